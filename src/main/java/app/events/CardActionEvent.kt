package app.events

import org.json.JSONObject

/** An action on a home card, for analytics. */
class CardActionEvent(val name: String, val data: JSONObject)
