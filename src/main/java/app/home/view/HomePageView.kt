/*
 * Lists the home page's views that the presenter and state handler write to; the recent cards go
 * into the injection layout.
 */
package app.home.view

import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.home.state.HomePageStateHandler
import com.dalrotia.mdp.uikit.pageheader.PageHeader

/** The home page's views, as its presenter fills them. */
interface HomePageView {
    var pageHeader: PageHeader
    var layoutForInjection: LinearLayout
    var welcomeText1: TextView
    var welcomeText2: TextView
    var pageContainer: ScrollView
    var homePageStateHandler: HomePageStateHandler
}
