/*
 * Shows trips as TripCardHolder cards, each with the cities, booking reference, dates and a View
 * trip button. A tap on a card or its button goes to the presenter together with the current trip
 * count. The adapter keeps its own copy of the list, which updateTrips replaces and clear empties.
 */
package app.trips.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.lib.common.config.LocalizedStrings
import app.booking.model.TripObject
import app.dorrovik.domain.DorroVikPresenter
import app.dorrovik.domain.TripButtonType
import diagnostics.logging.AppLog

/** The trip cards of a trip list; a tap on a card or on its View trip button goes to the presenter. */
class DorroVikAdapter(trips: List<TripObject>, private val context: Context, private val presenter: DorroVikPresenter,
                      private val sessionId: String) : RecyclerView.Adapter<TripCardHolder>() {
    /**
     * A copy, so later changes to the caller's list appear only through updateTrips.
     */
    private val trips = ArrayList(trips)

    /**
     * The list is replaced without notifying the RecyclerView, so the caller must notify it for
     * the cards to change.
     */
    fun updateTrips(newTrips: List<TripObject>) {
        trips.clear()
        trips.addAll(newTrips)
    }

    fun clear() {
        trips.clear()
        notifyDataSetChanged()
    }

    fun onTripsDisplayed() = AppLog.info("${trips.size} trips shown, session $sessionId")

    override fun getItemCount() = trips.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TripCardHolder(context)

    override fun onBindViewHolder(holder: TripCardHolder, position: Int) {
        val trip = trips[position]
        holder.tripDepartureCity.text = trip.from
        holder.tripArrivalCity.text = trip.to
        holder.tripBookingRefText.text = trip.tripRef
        holder.tripTravelDates.text = trip.dates
        holder.tripPrimaryBtn.text = LocalizedStrings.getLocalizedString("tx_merciapps_view_trip")
        // trips.size is read when the tap happens, so the presenter gets the count at that moment,
        // not at bind time.
        holder.tripMainLayout.setOnClickListener { presenter.onTripClicked(trip, trips.size) }
        holder.tripPrimaryBtn.setOnClickListener { presenter.onTripButtonClicked(trip, TripButtonType.ViewTrip, trips.size) }
    }
}
