package app.data.model

import app.loyalty.state.miles.MilesBalanceState

/** The app's root state in the store. Each dispatched action makes the next state. */
class BalanceSource(val milesBalanceState: MilesBalanceState? = null) {
    fun reduce(action: Any): BalanceSource = when (action) {
        is MilesBalanceState -> BalanceSource(action)
        else -> this
    }
}
