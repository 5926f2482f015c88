package app.dorrovik.domain

/** The buttons of a trip card. */
sealed class TripButtonType {
    object ViewTrip : TripButtonType()
}
