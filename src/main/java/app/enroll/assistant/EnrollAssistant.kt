/*
 * Drives a two-step enrolment form inside the page's injection container. setUp labels the fields,
 * wires the buttons and shows step one. The primary button goes through next, which checks the
 * current step's fields, moves to step two, posts the enrolment, or, after success, asks to go to
 * login. Title and suffix pickers are dialog fragments that target the fragment, and their choices
 * return through onActivityResult as indexes into lists read from remote config.
 */
package app.enroll.assistant

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.base.lib.common.config.LocalizedStrings.RemoteConfig
import app.bus.EventBus
import app.common.network.AirlineApi
import app.enroll.contract.EnrollPageView
import app.enroll.ui.AutoCompleteSelectorView
import app.enroll.ui.DynamicFieldSelectorView
import app.enroll.ui.SuffixSelectDialog
import app.enroll.ui.TitleSelectDialog
import app.events.SearchPageEvent
import app.login.LoginValidators
import app.login.service.LoginService
import app.mobile.client.shared.base.model.ListItem
import app.mobile.client.shared.base.model.SuffixItem
import com.dalrotia.mdp.androidLibs.IconRes
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The enrolment form in two steps: the name (title and suffix from their pickers, first and last
 * name), then the account (e-mail and password), which is sent to the sign-in service.
 */
class EnrollAssistant(
    private val context: Context,
    private val fragment: Fragment,
    private val activity: AppCompatActivity,
    private val view: EnrollPageView,
) {
    /**
     * Titles and suffixes come from semicolon-separated remote config values with empty pieces
     * dropped, so "Mr;;Ms;" gives two titles.
     */
    private val titles = ArrayList(RemoteConfig.getValue("loyaltyTitleList").split(';').filter { it.isNotEmpty() }.map { ListItem(it) })
    private val suffixes = ArrayList(RemoteConfig.getValue("loyaltySuffixList").split(';').filter { it.isNotEmpty() }.map { SuffixItem(it) })
    /**
     * Picked indexes into titles and suffixes; -1 means nothing is picked, and step one only
     * passes once a title is picked.
     */
    private var title = -1
    private var suffix = -1
    /**
     * The step shown, 1 or 2. enrolled is set once the service accepts the enrolment and switches
     * the buttons to the done state.
     */
    private var step = 1
    private var enrolled = false
    private var displayBack = false
    private val titleField = AutoCompleteSelectorView(context)
    private val suffixField = DynamicFieldSelectorView(context)
    private val firstName = input("tx_merciapps_first_name")
    private val lastName = input("tx_merciapps_last_name")
    private val email = input("tx_merciapps_lbl_email")
    private val password = input("tx_merci_dl_password")

    private fun input(label: String) = TextInput(context).apply { textInputLabel.text = RemoteConfig.getText(label) }

    fun setUp(displayBack: Boolean) {
        this.displayBack = displayBack
        view.registerHeader.pageHeaderText.text = RemoteConfig.getText("tx_merci_loyalty_enroll_title")
        titleField.autoCompleteLabel.text = RemoteConfig.getText("tx_merciapps_title")
        titleField.setOnClickListener { pick(TitleSelectDialog.factory.create(titles, title, view.enrollPresenter), TITLE) }
        suffixField.selectorTitle.text = RemoteConfig.getText("tx_merciapps_suffix")
        suffixField.selectorView.fieldSelectorArrow.setImageResource(IconRes.arrow)
        suffixField.selectorView.setOnClickListener { pick(SuffixSelectDialog.factory.create(suffixes, suffix, view.enrollPresenter), SUFFIX) }
        email.textInputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        password.textInputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        password.enablePasswordToggle()
        view.registerPrimaryButton.setOnClickListener { next() }
        // On step two before enrolment, the secondary button goes back to step one and keeps what
        // was typed; otherwise it acts as the system back.
        view.registerSecondaryButton.setOnClickListener { if (step == 2 && !enrolled) show(1) else activity.onBackPressed() }
        show(1)
    }

    @Suppress("DEPRECATION")
    private fun pick(dialog: androidx.fragment.app.DialogFragment, requestCode: Int) {
        // The target fragment and request code send the picker's result back to the fragment; the
        // code is how onActivityResult tells title from suffix.
        dialog.setTargetFragment(fragment, requestCode)
        dialog.show(activity.supportFragmentManager, "item_dialog")
    }

    /** A picker's choice comes back under "selection_key". */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A cancelled pick or missing data leaves the earlier choice.
        if (resultCode != AppCompatActivity.RESULT_OK || intent == null) return
        val selection = intent.getIntExtra("selection_key", -1)
        // An absent extra gives -1, which clears that choice.
        if (requestCode == TITLE) title = selection else if (requestCode == SUFFIX) suffix = selection
        showChoices()
    }

    private fun showChoices() {
        // getOrNull turns -1 or an out-of-range index into blank text rather than an exception.
        titleField.autoCompleteValue.text = titles.getOrNull(title)?.name ?: ""
        suffixField.selectorView.fieldSelectorText.text = suffixes.getOrNull(suffix)?.name ?: ""
    }

    private fun show(step: Int) {
        this.step = step
        view.registerPagination.setStep(step, 2)
        view.registerLabelView.text = RemoteConfig.getText(if (step == 1) "tx_merciapps_enroll_step_name" else "tx_merciapps_enroll_step_account")
        view.registerPrimaryButton.text = RemoteConfig.getText(if (step == 1) "tx_merciapps_next" else "tx_merciapps_join")
        view.registerSecondaryButton.text = RemoteConfig.getText(if (step == 1) "tx_merciapps_cancel" else "tx_merciapps_back")
        view.registerSecondaryButton.visibility = if (step == 1 && !displayBack) View.GONE else View.VISIBLE
        // Each step detaches and re-adds the same view objects, so text typed in step one survives
        // going to step two and back.
        val fields = if (step == 1) listOf(titleField, firstName, lastName, suffixField) else listOf(email, password)
        view.registerViewToInject.removeAllViews()
        fields.forEach { view.registerViewToInject.addView(it) }
        showChoices()
    }

    /** Marks each empty field; true when all are filled. */
    private fun filled(vararg inputs: TextInput): Boolean = inputs.map { input ->
        val empty = input.textInputEditText.text.toString().trim().isEmpty()
        // map runs over every input before all, so each empty field gets its error instead of
        // stopping at the first.
        if (empty) input.setError(RemoteConfig.getText("tx_merciapps_field_required")) else input.clearError()
        !empty
    }.all { it }

    private fun next() {
        when {
            // After a successful enrolment, the primary button asks the bus to go from enrolment
            // to the login page.
            enrolled -> EventBus.getInstance().dispatch(SearchPageEvent("ENROLL_FRAGMENT", "LOGIN_PAGE_FRAGMENT", WeakReference(activity), null))
            // Without a title the picker opens instead of showing an error; the suffix is
            // optional.
            step == 1 -> if (title < 0) titleField.performClick() else if (filled(firstName, lastName)) show(2)
            filled(email, password) -> {
                val address = email.textInputEditText.text.toString().trim()
                if (!LoginValidators.isValidEmail(address)) {
                    email.setError(RemoteConfig.getText("tx_merciapps_invalid_email"))
                    return
                }
                enroll(address)
            }
        }
    }

    private fun enroll(address: String) {
        // title is at least 0 here because step one only passes with one picked; an unpicked
        // suffix is sent as an empty string. The password is sent untrimmed, the names trimmed.
        val body = JSONObject().put("title", titles[title].name).put("firstName", text(firstName)).put("lastName", text(lastName))
            .put("suffix", suffixes.getOrNull(suffix)?.name ?: "").put("email", address).put("password", password.textInputEditText.text.toString())
        view.loadingDialog.show(RemoteConfig.getText("tx_merci_loading"))
        AirlineApi.post("enroll", body) { status, answer ->
            view.loadingDialog.dismiss()
            // On 200 the form is replaced by the done message, with the member id in place of {0},
            // and only the primary button stays.
            if (status == 200) {
                enrolled = true
                view.registerViewToInject.removeAllViews()
                view.registerLabelView.text = RemoteConfig.getText("tx_merciapps_enroll_done").replace("{0}", answer.optString("memberId"))
                view.registerPrimaryButton.text = RemoteConfig.getText("tx_merciapps_go_to_login")
                view.registerSecondaryButton.visibility = View.GONE
            } else {
                // A failure without a message shows the no-internet text on the e-mail field.
                email.setError(answer.optString("message").ifEmpty { RemoteConfig.getText("tx_merciapps_no_internet") })
            }
        }
    }

    private fun text(input: TextInput) = input.textInputEditText.text.toString().trim()

    fun onResume() = showChoices()

    fun onPause() = view.loadingDialog.dismiss()

    fun onDestroyView() = view.registerViewToInject.removeAllViews()

    private companion object {
        const val TITLE = 1
        const val SUFFIX = 2
    }
}
