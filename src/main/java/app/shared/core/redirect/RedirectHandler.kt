package app.shared.core.redirect

import androidx.appcompat.app.AppCompatActivity
import com.dalrotia.mdp.webview.launcher.WebViewLauncher

/** Sends the user to the web page that the config names under "redirectUrl", in the in-app web view. */
object RedirectHandler {
    fun handle(activity: AppCompatActivity) =
        WebViewLauncher.open(activity, "redirectUrl", "", "", "BOARDING_PASS_DETAILS")
}
