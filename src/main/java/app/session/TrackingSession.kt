package app.session

/** Which kind of search the user is tracked in, for analytics. */
object TrackingSession {
    private var multiCity = false
    private var roundTrip = false

    @JvmStatic
    fun setMultiCityTracking(value: Boolean) {
        multiCity = value
    }

    @JvmStatic
    fun setRoundTripTracking(value: Boolean) {
        roundTrip = value
    }

    fun describe(): String = "multiCity=$multiCity roundTrip=$roundTrip"
}
