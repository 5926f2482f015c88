package app.common.store.actions

/** The password-reset e-mail was sent. */
class ForgotPasswordRequestAction

/** The password-reset e-mail was refused. */
class CancelAction

/** A password-reset request starts (true) or is left (false); the last outcome is cleared. */
class LoadingAction(val isLoading: Boolean)
