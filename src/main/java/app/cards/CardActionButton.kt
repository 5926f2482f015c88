package app.cards

/** A button on a home card, with the action that it asks for. */
class CardActionButton(val label: String, val action: String)
