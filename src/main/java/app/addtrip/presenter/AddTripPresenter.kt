package app.addtrip.presenter

import android.content.Context
import androidx.core.content.edit
import app.addtrip.fragment.AddTripFragment
import app.addtrip.view.AddTripView
import app.base.lib.common.config.LocalizedStrings
import app.base.lib.common.services.prefs.PreferenceStore
import app.mobile.travel.flightstatus.util.DateTab

/**
 * The add-trip form: the kind of reference (booking reference or ticket number), the reference and
 * the last name. Done refuses an empty field; else it stores the last name, hands the three values
 * to the caller and closes the form.
 */
class AddTripPresenter(private val context: Context, private val view: AddTripView, private val fragment: AddTripFragment) {

    private var tripRefType = "PNR"

    fun init() {
        val text = LocalizedStrings::getLocalizedString
        view.header.pageHeaderText.text = text("tx_merciapps_add_trip")
        val types = listOf(DateTab(text("tx_merciapps_booking_ref"), "PNR"), DateTab(text("tx_merciapps_ticket_number"), "ETKT"))
        view.tripRefSelector.setTabs(types, 0) { tab, _ -> tripRefType = tab.value }
        view.tripRefInput.textInputLabel.text = text("tx_merciapps_trip_reference")
        view.lastNameInput.textInputLabel.text = text("tx_merciapps_last_name")
        view.doneButton.text = text("tx_merciapps_done")
        view.doneButton.setOnClickListener { onDone() }
    }

    private fun onDone() {
        val ref = view.tripRefInput.textInputEditText
        val lastName = view.lastNameInput.textInputEditText
        var valid = true
        for (field in listOf(ref, lastName)) {
            if (field.text.isBlank()) {
                field.error = LocalizedStrings.getLocalizedString("tx_merciapps_field_required")
                valid = false
            }
        }
        if (!valid) return
        PreferenceStore.preferences().edit { putString("ADD_TRIP_LAST_NAME", lastName.text.toString().trim()) }
        fragment.requestParams.invoke(tripRefType, ref.text.toString().trim(), lastName.text.toString().trim())
        fragment.dismiss()
    }
}
