package app.loyalty.ui.events

/** A change of the miles balance. */
class BalanceEvent
