/*
 * Extends the home presenter so that each bind, and therefore each reload, also rebuilds the
 * recent-search list under the welcome texts.
 */
package app.home.presenter

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.lib.common.config.LocalizedStrings
import app.home.cardbindings.recentSearches
import app.home.recentcards.HomePageFragment
import app.home.recentcards.RecentCardsAdapter
import app.home.view.HomePageView
import java.lang.ref.WeakReference

/** The home page with the recent-search cards injected below the welcome, newest first. */
class HomePresenterWithCards(context: Context, view: HomePageView, activity: AppCompatActivity, fragment: HomePageFragment) :
    HomePresenter(context, view, activity, fragment) {

    override fun bindViews() {
        super.bindViews()
        // Clears earlier cards first, so repeated binds do not stack duplicate headings and lists.
        view.layoutForInjection.removeAllViews()
        val cards = recentSearches()
        // With no saved searches nothing is added, not even the heading.
        if (cards.isEmpty()) return
        view.layoutForInjection.addView(TextView(context).apply {
            text = LocalizedStrings.getLocalizedString("tx_merciapps_recent_searches")
            textSize = 18f
        })
        view.layoutForInjection.addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter receives the activity through a weak reference.
            adapter = RecentCardsAdapter(cards, null, WeakReference(activity))
        })
    }
}
