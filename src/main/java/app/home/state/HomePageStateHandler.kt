package app.home.state

import app.base.lib.common.config.LocalizedStrings
import app.home.view.HomePageView

/** Shows the home page's texts: the title, the welcome, and the nearest city once it is known. */
class HomePageStateHandler(private val view: HomePageView) {

    fun showWelcome(city: String?) {
        view.pageHeader.pageHeaderText.text = LocalizedStrings.getLocalizedString("tx_merciapps_home")
        view.welcomeText1.text = LocalizedStrings.getLocalizedString("tx_merciapps_welcome")
        view.welcomeText2.text = if (city.isNullOrEmpty()) LocalizedStrings.getLocalizedString("tx_merciapps_welcome_msg")
        else LocalizedStrings.getLocalizedString("tx_merciapps_nearest_city").replace("{0}", city)
    }
}
