/*
 * Holds the immutable root state and its reducer: each action yields a new copy with one sub-state
 * replaced or updated, and unknown actions return the same instance.
 */
package app.data.model

import app.common.store.actions.CancelAction
import app.common.store.actions.ForgotPasswordRequestAction
import app.common.store.actions.LoadingAction
import app.common.store.states.ForgotPasswordState
import app.core.store.actions.CompleteAction
import app.core.store.actions.SuccessAction
import app.core.store.states.PasswordState
import app.loyalty.state.miles.MilesBalanceState

/** The app's root state in the store. Each dispatched action makes the next state. */
data class BalanceSource(
    val passwordState: PasswordState = PasswordState(),
    val forgotPasswordState: ForgotPasswordState = ForgotPasswordState(),
    val milesBalanceState: MilesBalanceState? = null,
) {
    /**
     * Matches on the action's runtime type, so whole sub-states replace themselves and marker
     * actions flip one flag; e.g. SuccessAction on the default state gives a PasswordState of true
     * and false. LoadingAction builds a fresh ForgotPasswordState, so its other fields fall back
     * to their defaults.
     */
    fun reduce(action: Any): BalanceSource = when (action) {
        is MilesBalanceState -> copy(milesBalanceState = action)
        is PasswordState -> copy(passwordState = action)
        is SuccessAction -> copy(passwordState = passwordState.copy(isPasswordValid = true))
        is CompleteAction -> copy(passwordState = passwordState.copy(isLinkValidated = true))
        // A sent reset e-mail starts a new password flow.
        is ForgotPasswordRequestAction -> copy(passwordState = PasswordState(), forgotPasswordState = ForgotPasswordState(true, true))
        is CancelAction -> copy(forgotPasswordState = ForgotPasswordState(false, true))
        is LoadingAction -> copy(forgotPasswordState = ForgotPasswordState(isLoading = action.isLoading))
        else -> this
    }
}
