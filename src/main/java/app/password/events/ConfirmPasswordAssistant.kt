/*
 * Drives the set-new-password screen. setUp fills the texts, makes both inputs password fields
 * with a visibility toggle, and wires the buttons and the state handler's callbacks. confirm
 * checks the two inputs, sends the password through LoginService, and passes the outcome on after
 * closing the loading dialog. start and stop subscribe and unsubscribe the state handler, so its
 * callbacks run only between them. The refused flag links an invalid-password result to the later
 * link-validated callback, which then shows the refusal.
 */
package app.password.events

import android.content.Context
import android.text.InputType
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.base.lib.common.config.LocalizedStrings.RemoteConfig
import app.bus.EventBus
import app.core.store.states.PasswordState
import app.events.SearchPageEvent
import app.login.service.LoginService
import app.password.view.ConfirmPasswordView
import app.ui.validation.PasswordUtils
import java.lang.ref.WeakReference

/** The set-new-password screen's logic: checks the pair, sends it and shows the outcome from the store. */
class ConfirmPasswordAssistant(
    private val context: Context,
    private val fragment: Fragment,
    private val activity: AppCompatActivity,
    private val view: ConfirmPasswordView,
) {
    private var refused = false

    /**
     * Call once before start; the back arrow is shown and wired only when displayBack is true.
     */
    fun setUp(displayBack: Boolean) {
        if (displayBack) {
            view.pageHeader.pageBack.visibility = View.VISIBLE
            view.pageHeader.pageBack.setOnClickListener { activity.onBackPressed() }
        }
        view.confirmPageLabel.text = RemoteConfig.getText("tx_merciapps_set_new_password")
        view.confirmPageDescription.text = RemoteConfig.getText("tx_merciapps_new_password_desc")
        for ((input, label) in listOf(view.passwordInput to "tx_merciapps_new_password", view.repeatPasswordInput to "tx_merciapps_repeat_password")) {
            input.textInputLabel.text = RemoteConfig.getText(label)
            input.textInputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            input.enablePasswordToggle()
        }
        view.confirmPasswordButton.text = RemoteConfig.getText("tx_merciapps_save_password")
        view.confirmPasswordButton.setOnClickListener { confirm() }
        view.goToLoginButton.text = RemoteConfig.getText("tx_merciapps_go_to_login")
        view.goToLoginButton.setOnClickListener {
            // Dispatches navigation from this screen to the login page.
            EventBus.getInstance().dispatch(SearchPageEvent("CONFIRM_PASSWORD_FRAGMENT", "LOGIN_PAGE_FRAGMENT", WeakReference(activity), null))
        }
        with(view.confirmPasswordStateHandler) {
            setOnPasswordValid {
                // A success clears any earlier refusal and hides the save button, so the password
                // cannot be sent again from this page.
                refused = false
                view.confirmPageDescription.text = RemoteConfig.getText("tx_merciapps_password_changed")
                view.confirmPasswordButton.visibility = View.GONE
            }
            setOnPasswordInvalid { refused = true }
            setOnLinkValidated {
                // The refusal is shown only once the link is validated, and only if the last
                // result was invalid.
                if (refused) PasswordUtils.showError(view.passwordInput, RemoteConfig.getText("tx_merciapps_password_refused"))
            }
        }
    }

    /** Both fields must be filled and the same before the new password goes to the service. */
    private fun confirm() {
        val password = view.passwordInput.textInputEditText.text.toString()
        val repeat = view.repeatPasswordInput.textInputEditText.text.toString()
        // Old errors are cleared first, so only the first failing check below shows one.
        view.passwordInput.clearError()
        view.repeatPasswordInput.clearError()
        val required = RemoteConfig.getText("tx_merciapps_password_required")
        // The checks run in order and stop at the first failure: an empty first field, then an
        // empty repeat, then a mismatch.
        when {
            PasswordUtils.isPasswordEmpty(password) -> PasswordUtils.showError(view.passwordInput, required)
            PasswordUtils.isPasswordEmpty(repeat) -> PasswordUtils.showError(view.repeatPasswordInput, required)
            password != repeat -> PasswordUtils.showError(view.repeatPasswordInput, RemoteConfig.getText("tx_merciapps_password_mismatch"))
            else -> {
                view.loadingDialog.show(RemoteConfig.getText("tx_merci_loading"))
                EventBus.getInstance().dispatch(PasswordState()) // a new request, so that a second refusal is no repeat
                // The loading dialog is dismissed in the callback, whatever the result, before the
                // result is dispatched.
                LoginService(context).confirmPassword(password, WeakReference(context)) { taken ->
                    view.loadingDialog.dismiss()
                    DispatchEventsAction.INSTANCE.dispatch(taken)
                }
            }
        }
    }

    fun start() = view.confirmPasswordStateHandler.subscribe()

    fun stop() = view.confirmPasswordStateHandler.unsubscribe()
}
