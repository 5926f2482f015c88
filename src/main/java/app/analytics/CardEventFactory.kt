package app.analytics

import org.json.JSONObject

/** The analytics record of an action on a home card. */
object CardEventFactory {
    @JvmStatic
    fun create(cardId: String, cardName: String, category: String, action: String, position: Int): JSONObject =
        JSONObject().put("cardId", cardId).put("cardName", cardName).put("category", category).put("action", action).put("position", position)
}
