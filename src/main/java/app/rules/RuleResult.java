/*
 * Pairs a rule's result JSON with whether that rule evaluated true; both are set in the
 * constructor and only read afterwards.
 */
package app.rules;

import org.json.JSONObject;

public final class RuleResult {

    private JSONObject result;
    private boolean truthy;

    public RuleResult(JSONObject result, boolean truthy) {
        this.result = new JSONObject();
        this.result = result;
        this.truthy = truthy;
    }

    public final JSONObject getResult() {
        return this.result;
    }

    public final boolean isTruthy() {
        return this.truthy;
    }

}
