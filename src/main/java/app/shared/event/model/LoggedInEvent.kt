package app.shared.event.model

/** Tells the app that the user has logged in. */
class LoggedInEvent
