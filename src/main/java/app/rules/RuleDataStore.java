/*
 * Holds one JSONObject in a static field shared by every caller, and reads its values back as
 * strings.
 */
package app.rules;

import org.json.JSONException;
import org.json.JSONObject;

public final class RuleDataStore {

    public static JSONObject data;
    public static final RuleDataStore INSTANCE = new RuleDataStore();

    private RuleDataStore() {}

    public final String getString(String key) throws JSONException {

        if (data.has(key) && data.get(key) != null) {
            return data.get(key).toString();
        }
        // A missing key gives ""; data must be set first, or getString throws
        // NullPointerException.
        return "";
    }

    public final void setData(JSONObject data) {
        RuleDataStore.data = data;
    }
}
