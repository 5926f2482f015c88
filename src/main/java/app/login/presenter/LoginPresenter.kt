package app.login.presenter

import app.login.service.LoginService
import app.login.view.LoginView
import java.lang.ref.WeakReference

/** Hands the login screen to the login service, which shows its progress and errors on it. */
class LoginPresenter(private val view: LoginView) {
    fun start() {
        LoginService.view = WeakReference(view)
    }
}
