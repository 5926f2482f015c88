package app.dorrovik.domain

import app.booking.model.TripObject

/** The trip that the user last acted on, and with which button, shared by the trip lists. */
object DorroVikModel {
    var selectedTrip: TripObject? = null
        private set
    var selectedButton: TripButtonType? = null
        private set

    fun onTripAction(tripObject: TripObject) = onTripButtonAction(tripObject, TripButtonType.ViewTrip)

    fun onTripSecondaryAction(tripObject: TripObject) {
        selectedTrip = tripObject
        selectedButton = null
    }

    fun onTripButtonAction(tripObject: TripObject, tripButtonType: TripButtonType) {
        selectedTrip = tripObject
        selectedButton = tripButtonType
    }

    fun onTripButtonSelected(tripObject: TripObject, tripButtonType: TripButtonType, layoutLength: Int) =
        onTripButtonAction(tripObject, tripButtonType)
}
