package app.booking.events

/** Tells the trip lists that the trips changed and are to be loaded again. */
class TripsUpdatedEvent
