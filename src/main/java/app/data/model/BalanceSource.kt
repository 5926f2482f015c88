package app.data.model

/** The app's root state in the store. Each dispatched action makes the next state. */
class BalanceSource {
    fun reduce(action: Any): BalanceSource = this
}
