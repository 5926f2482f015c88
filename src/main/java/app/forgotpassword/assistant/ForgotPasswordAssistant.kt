/*
 * Runs the forgot-password screen. setUp fills the texts and wires the buttons and the state
 * handler's callbacks; send validates the address and starts the request; the outcome comes back
 * through the state handler. The error callback sets a flag that the completion callback reads,
 * and completion also closes the loading dialog. onStart and onStop subscribe and unsubscribe the
 * handler.
 */
package app.forgotpassword.assistant

import android.content.Context
import android.text.InputType
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.base.lib.common.config.LocalizedStrings.RemoteConfig
import app.bus.EventBus
import app.events.SearchPageEvent
import app.forgotpassword.contract.ForgotPasswordView
import app.login.LoginValidators
import app.login.service.LoginService
import java.lang.ref.WeakReference

/** The forgot-password screen's logic: sends the reset e-mail and shows the outcome from the store. */
class ForgotPasswordAssistant(
    private val context: Context,
    private val fragment: Fragment,
    private val activity: AppCompatActivity,
    private val view: ForgotPasswordView,
) {
    /**
     * Set by the error callback and cleared by the success callback; read when the request
     * completes.
     */
    private var failed = false

    fun setUp() {
        view.pageHeader.pageTitle.text = RemoteConfig.getText("tx_merci_forgot_pwd")
        view.forgotPasswordLabel.text = RemoteConfig.getText("tx_merciapps_forgot_pwd_label")
        view.forgotPasswordDescription1.text = RemoteConfig.getText("tx_merciapps_forgot_pwd_desc")
        // The sent-confirmation line stays hidden until a success is reported.
        view.forgotPasswordDescription2.visibility = View.GONE
        with(view.emailInput) {
            textInputLabel.text = RemoteConfig.getText("tx_merciapps_lbl_email")
            textInputEditText.hint = RemoteConfig.getText("tx_merciapps_hint_email")
            textInputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        view.sendEmailButton.text = RemoteConfig.getText("tx_merciapps_send_email")
        view.sendEmailButton.setOnClickListener { send() }
        view.goToHomeButton.text = RemoteConfig.getText("tx_merciapps_go_to_home")
        view.goToHomeButton.setOnClickListener {
            EventBus.getStore().dispatch(SearchPageEvent("FORGOT_PASSWORD_FRAGMENT", "HOME", WeakReference(activity), null))
        }
        with(view.stateHandler) {
            setOnSuccess {
                failed = false
                view.forgotPasswordDescription2.text = RemoteConfig.getText("tx_merciapps_forgot_pwd_sent")
                view.forgotPasswordDescription2.visibility = View.VISIBLE
            }
            setOnError { failed = true }
            setOnComplete {
                view.loadingDialog.dismiss()
                // The unknown-address error is shown only on completion, after the dialog is
                // dismissed.
                if (failed) view.emailInput.setError(RemoteConfig.getText("tx_merciapps_forgot_pwd_unknown"))
            }
        }
    }

    private fun send() {
        val email = view.emailInput.textInputEditText.text.toString().trim()
        // An invalid address stops here, with no request and no loading dialog.
        if (!LoginValidators.isValidEmail(email)) {
            view.emailInput.setError(RemoteConfig.getText("tx_merciapps_invalid_email"))
            return
        }
        view.emailInput.clearError()
        // Hides any earlier confirmation so an old success does not show during a new request.
        view.forgotPasswordDescription2.visibility = View.GONE
        view.loadingDialog.show(RemoteConfig.getText("tx_merci_loading"))
        view.stateHandler.postLoadingState(true)
        // A sent e-mail posts the forgot-password request and anything else posts a cancel; both
        // go through the state handler.
        LoginService(context).sendPasswordResetEmail(email, WeakReference(context)) { sent ->
            if (sent) view.stateHandler.postForgotPasswordRequest() else view.stateHandler.postCancel()
        }
    }

    fun onStart() = view.stateHandler.subscribe()

    fun onStop() = view.stateHandler.unsubscribe()

    /** Leaving the screen clears the last outcome. */
    fun onDestroy() = view.stateHandler.postLoadingState(false)
}
