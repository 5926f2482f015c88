package app.common.store.states

/** The password-reset e-mail request: sent or refused once completed, and whether it is running. */
data class ForgotPasswordState(
    val isSuccessful: Boolean = false,
    val isCompleted: Boolean = false,
    val isLoading: Boolean = false,
)
