package app.balance

import java.io.Serializable

/** How a fare family is shown on a card: its name and colour key. */
data class FareStyle(val name: String, val colorKey: String) : Serializable
