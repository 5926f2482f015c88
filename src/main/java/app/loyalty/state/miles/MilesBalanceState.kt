package app.loyalty.state.miles

/** The miles balance's part of the app state: whether the balance is loading. */
data class MilesBalanceState(val isLoading: Boolean = false)
