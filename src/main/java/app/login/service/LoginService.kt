package app.login.service

import android.content.Context
import app.base.lib.common.config.LocalizedStrings.RemoteConfig
import app.base.lib.common.services.prefs.PreferenceStore
import app.common.network.AirlineApi
import app.forgotpassword.contract.ForgotPasswordChecker
import app.login.view.LoginView
import app.password.view.PasswordNavigator
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Client of the airline's sign-in service: login, the password-reset e-mail, the new password
 * and enrolment. Each call runs off the main thread and answers on it. The base URL is the
 * setting `mdp.api.url`.
 */
class LoginService(private val context: Context?) : ForgotPasswordChecker, PasswordNavigator {

    companion object {
        /** The login screen that shows the progress and the errors of a login. */
        @JvmStatic
        var view: WeakReference<LoginView>? = null
    }

    fun login(email: String, password: String, tag: String, onResult: (Boolean) -> Unit) {
        view?.get()?.showLoading()
        val body = JSONObject().put("email", email).put("password", password).put("tag", tag)
        AirlineApi.post("login", body) { status, answer ->
            view?.get()?.hideLoading()
            if (status != 200) {
                val message = if (status == 0) RemoteConfig.getText("tx_merciapps_no_internet") else answer.optString("message")
                view?.get()?.showError(message)
            } else {
                PreferenceStore.preferences().edit().putBoolean("isLoggedIn", true).putString("MEMBER_NUMBER", answer.optString("memberId")).apply()
            }
            onResult(status == 200)
        }
    }

    /** The login answer for the REFX booking flow, kept for the booking pages. */
    fun fetchRefxLoginResponse(email: String, password: String) {
        val body = JSONObject().put("email", email).put("password", password).put("bookingType", "REFX")
        AirlineApi.post("login", body) { status, answer ->
            if (status == 200 && context != null) {
                PreferenceStore.preferences().edit().putString("REFX_LOGIN_RESPONSE", answer.toString()).apply()
            }
        }
    }

    /** Asks for the password-reset e-mail to [email]; true when it was sent. */
    override fun sendPasswordResetEmail(email: String, contextRef: WeakReference<Context>,
                                        callback: Function1<in Boolean, Unit>) {
        AirlineApi.post("password/forgot", JSONObject().put("email", email)) { status, _ -> callback(status == 200) }
    }

    /** Sets [password] as the new password; true when the service took it. */
    override fun confirmPassword(password: String, contextRef: WeakReference<Context>, onResult: Function1<in Boolean, Unit>) {
        AirlineApi.post("password/confirm", JSONObject().put("password", password)) { status, _ -> onResult(status == 200) }
    }
}
