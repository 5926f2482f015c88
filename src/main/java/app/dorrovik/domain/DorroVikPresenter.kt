package app.dorrovik.domain

import app.booking.model.TripObject

/** What a trip card hands on: taps on the card and on its buttons. */
interface DorroVikPresenter {
    fun onTripAction(tripObject: TripObject)
    fun onTripSecondaryAction(tripObject: TripObject)
    fun onTripButtonClicked(tripObject: TripObject, tripButtonType: TripButtonType, layoutLength: Int)
    fun onTripClicked(tripObject: TripObject, layoutLength: Int)
    fun onTripButtonAction(tripObject: TripObject, tripButtonType: TripButtonType)
    fun onTripButtonSelected(tripObject: TripObject, tripButtonType: TripButtonType, layoutLength: Int)
}
