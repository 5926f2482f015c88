package app.core.store.actions

/** The service took the new password. */
class SuccessAction

/** The service answered the new-password request. */
class CompleteAction
