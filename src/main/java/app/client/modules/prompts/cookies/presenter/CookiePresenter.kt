/*
 * Fills the screen's texts from remote config keys and sets each of the five toggles from its
 * stored flag, which is false when never stored. Nothing is saved until the accept button is
 * pressed; then all five flags are written in one batch.
 */
package app.client.modules.prompts.cookies.presenter

import android.content.Context
import app.base.lib.common.config.LocalizedStrings.RemoteConfig
import app.base.lib.common.services.prefs.PreferenceStore
import app.cookies.view.CookieView
import app.mobile.client.common.style.color.ColorResolver

/**
 * The cookie-preference screen's logic: five choices, each stored under `COOKIE_PREFERENCE_<n>`.
 * The first (needed cookies) is always on; accept stores them and closes the screen.
 */
class CookiePresenter(private val context: Context, private val view: CookieView) {

    fun initialize() {
        view.cookieHeader.pageHeaderText.text = RemoteConfig.getText("tx_merciapps_cookie_header")
        view.cookieTitle.text = RemoteConfig.getText("tx_merciapps_cookie_title")
        view.cookieContent.text = RemoteConfig.getText("tx_merciapps_cookie_content")
        view.pageFooter.text = RemoteConfig.getText("tx_merciapps_cookie_footer")
        val prefs = PreferenceStore.preferences()
        val toggles = listOf(view.cookieOne, view.cookieTwo, view.cookieThree, view.cookieFour, view.cookieFive)
        toggles.forEachIndexed { i, toggle ->
            toggle.text = RemoteConfig.getText("tx_merciapps_cookie_${i + 1}")
            // The first toggle shows as checked whatever is stored. For i = 2 the key is
            // COOKIE_PREFERENCE_3.
            toggle.isChecked = i == 0 || prefs.getBoolean("COOKIE_PREFERENCE_${i + 1}", false)
        }
        // It is disabled so the user cannot clear it, which means accept always saves it as true.
        view.cookieOne.isEnabled = false
        listOf(view.dividerThree, view.dividerFour, view.dividerFive).forEach { it.setBackgroundColor(ColorResolver.getColor("divider1")) }
        view.acceptCookiesButton.text = RemoteConfig.getText("tx_merciapps_cookie_accept")
        view.acceptCookiesButton.setOnClickListener {
            val editor = prefs.edit()
            toggles.forEachIndexed { i, toggle -> editor.putBoolean("COOKIE_PREFERENCE_${i + 1}", toggle.isChecked) }
            // apply() writes in the background. The dismiss callback may be null, in which case
            // the screen only saves.
            editor.apply()
            view.onDismissCallback?.invoke()
        }
    }
}
