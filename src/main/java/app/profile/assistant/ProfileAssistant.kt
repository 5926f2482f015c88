/*
 * Runs the profile page. setUp sets the localized texts of the toolbar, tiles and logout button,
 * and wires the vouchers tile and logout to navigation. start shows a loading dialog and loads the
 * profile, then fills in the name, email, tier, member number and miles when the answer arrives.
 * The started flag is set by start and cleared by stop, so a late answer after stop does nothing.
 */
package app.profile.assistant

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.base.lib.common.config.LocalizedStrings
import app.base.lib.common.services.prefs.PreferenceStore
import app.bus.EventBus
import app.events.SearchPageEvent
import app.profile.view.ProfileView
import java.lang.ref.WeakReference
import java.text.NumberFormat

/**
 * The profile page: its texts, the member's name, email, card and miles from the server, the
 * vouchers tile that opens the vouchers page, and logout, which forgets the sign-in and goes home.
 */
class ProfileAssistant(private val context: Context, fragment: Fragment, private val activity: AppCompatActivity,
                       private val view: ProfileView) {
    private var started = false

    fun setUp() {
        val text = LocalizedStrings::getLocalizedString
        view.toolbarText.text = text("tx_merciapps_my_profile")
        val tiles = listOf(view.travelCompanionsTile to "tx_merciapps_travel_companions", view.passportDetailsTile to "tx_merciapps_passport_details",
            view.contactDetailsTile to "tx_merciapps_contact_details", view.personalInformationTile to "tx_merciapps_personal_information",
            view.preferencesTile to "tx_merciapps_preferences", view.accountInformationTile to "tx_merciapps_account_information",
            view.milesActivitiesTile to "tx_merciapps_miles_activities", view.redeemMilesTile to "tx_merciapps_redeem_miles",
            view.claimMissingMilesTile to "tx_merciapps_claim_missing_miles", view.vouchersTile to "tx_merciapps_vouchers")
        // Each tile gets the localized text of its key; only the vouchers tile and the logout
        // button get a click action here.
        tiles.forEach { (tile, key) -> tile.text = text(key) }
        view.vouchersTile.setOnClickListener { go("VOUCHERS") }
        view.logoutButton.text = text("tx_merciapps_logout")
        view.logoutButton.setOnClickListener {
            // Logout removes the sign-in flag and the member number before navigating home.
            PreferenceStore.preferences().edit { remove("isLoggedIn").remove("MEMBER_NUMBER") }
            go("HOME")
        }
    }

    fun start() {
        started = true
        view.loadingDialog.show(LocalizedStrings.getLocalizedString("tx_merci_loading"))
        // An answer that arrives after stop is ignored, leaving the views and the dialog
        // untouched.
        view.profileService.loadProfile { profile ->
            if (!started) return@loadProfile
            view.loadingDialog.dismiss()
            view.profileModel = profile
            // For a null profile, only the name field shows an unavailable text; the other fields
            // keep what they had.
            if (profile == null) {
                view.profileName.text = LocalizedStrings.getLocalizedString("tx_merciapps_profile_unavailable")
                return@loadProfile
            }
            // Groups digits by the device locale, so 12500 miles may show as 12,500.
            val number = NumberFormat.getIntegerInstance()
            view.profileName.text = "${profile.firstName} ${profile.lastName}"
            view.profileEmail.text = profile.email
            view.profileCardName.text = profile.tier
            view.cardFreqFlyerNumber.text = profile.memberNumber
            view.mileBox.setMiles(LocalizedStrings.getLocalizedString("tx_merciapps_miles"), number.format(profile.miles))
            // The expiring box's label appends the expiry date after a space.
            view.expiringMileBox.setMiles(LocalizedStrings.getLocalizedString("tx_merciapps_expiring_miles") + " " + profile.expiryDate,
                number.format(profile.expiringMiles))
        }
    }

    fun stop() {
        started = false
        view.loadingDialog.dismiss()
    }

    /**
     * Both targets are posted as a navigation event coming from this profile page.
     */
    private fun go(target: String) =
        EventBus.getInstance().post(SearchPageEvent("VIEW_PROFILE", target, WeakReference(activity), null))
}
