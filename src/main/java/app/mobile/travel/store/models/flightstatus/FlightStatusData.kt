package app.mobile.travel.store.models.flightstatus

import app.store.models.search.DateSelection

/** The flight status form's state: the departure date chosen. */
data class FlightStatusData(val dateSelection: DateSelection)
