/*
 * Builds rules from the "rules" array of a JSON string, sorts them by priority, and evaluates each
 * one into a RuleResult.
 */
package app.rules;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.JsonUtils;

import tools.logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RuleList {

    private JSONObject ruleJson;
    private ArrayList<Rule> rules;
    private ArrayList<RuleResult> results;

    public RuleList(String ruleJsonString) {
        ruleJson = new JSONObject();
        rules = new ArrayList<>();
        results = new ArrayList<>();

        try {
            ruleJson = JsonUtils.parseObject(ruleJsonString, null, 1, null);
            // A missing or non-array "rules" key throws JSONException, which leaves the rule list
            // empty.
            JSONArray rulesList = ruleJson.getJSONArray("rules");
            int length = rulesList.length();
            for (int i = 0; i < length; i++) {
                JSONObject ruleObject = rulesList.getJSONObject(i);
                rules.add(new Rule(ruleObject));
            }
            //sort rule by priority here
            if (rules.size() > 1) {
                // Ascending by priority with null priorities first, so 3, null, 1 become null, 1,
                // 3; the sort is stable, so equal priorities keep their JSON order.
                Collections.sort(rules, Comparator.comparing(Rule::getPriority,
                        Comparator.nullsFirst(Comparator.naturalOrder())));
            }

            Logger.info("Rule List Created");
        } catch (JSONException ex) {
            // A failure partway through the loop keeps the rules added so far, unsorted, and
            // evaluate() still runs on them.
            Logger.error(ex);
        }

    }

    public final List<RuleResult> evaluate() {
        // Each call starts a new list with one result per rule in priority order, false ones
        // included.
        results = new ArrayList<>();
        int size = rules.size();
        for (int i = 0; i < size; i++) {
            boolean truthy = rules.get(i).evaluate();
            Logger.info("Rule truthyness : " + truthy);
            RuleResult ruleResult = new RuleResult(rules.get(i).getResultJson(), truthy);
            results.add(ruleResult);
        }
        return results;
    }

}
