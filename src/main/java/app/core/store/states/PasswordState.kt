package app.core.store.states

/** The new-password request: whether the service took the password, and whether it has answered. */
data class PasswordState(val isPasswordValid: Boolean = false, val isLinkValidated: Boolean = false)
