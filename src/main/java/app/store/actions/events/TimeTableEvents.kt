package app.store.actions.events

/** A route restriction applies around the chosen airport. */
class AirportSelectedEvent(val message: String, val radius: Int)

/** The timetable's departure airport was chosen. */
class TimeTableDataEvent(val departureCode: String)

/** A timetable was shown. */
class TimeTableRefreshEvent
