/*
 * Shows a list of BalanceEvent entries as recent-search cards in a RecyclerView. Binding a row
 * installs its click handler, applies trip type and background, then fills either the compact or
 * the detailed sections, and finally the footer. A click records tracking, saves the search,
 * origin and destination, and posts a SearchPageEvent on the EventBus. The activity is held only
 * through a WeakReference, so navigation and showAllCards do nothing once it has been collected.
 */
package app.home.recentcards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CardEventFactory
import app.balance.BalanceEvent
import app.balance.FareStyle
import app.bus.EventBus
import app.cards.list.CardListBuilder
import app.events.CardActionEvent
import app.events.SearchPageEvent
import app.home.cardbindings.bindCard
import app.home.cardbindings.bindCompact
import app.home.cardbindings.bindDetails
import app.home.cardbindings.bindFares
import app.home.cardbindings.bindFooter
import app.home.cardbindings.bindPrice
import app.home.cardbindings.isCompact
import app.home.cardbindings.saveDestination
import app.home.cardbindings.saveOrigin
import app.home.cardbindings.saveSearchData
import app.home.cardbindings.trackCardClick
import app.session.TrackingSession
import com.dalrotia.mdp.androidLibs.LayoutIds
import com.dalrotia.mdp.androidLibs.ResourceIds
import com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard
import com.dalrotia.mdp.dhpPage.dhprecentsearchcard.RecentCardRenderer
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Adapter positions index cards directly; cardCategories may be null and is passed as is to
 * bindFares.
 */
class RecentCardsAdapter(private val cards: ArrayList<BalanceEvent>,
                         private val cardCategories: ArrayList<LinkedHashMap<String, FareStyle>>?,
                         private val activityRef: WeakReference<AppCompatActivity>)                         : RecyclerView.Adapter<RecentCardsAdapter.CardViewHolder?>() {

    /**
     * Builds a list from every card and hands it to the renderer; nothing happens if the activity
     * is gone.
     */
    fun showAllCards() {
        activityRef.get()?.let { safeActivityRef ->
            RecentCardRenderer.showAll(CardListBuilder.build(cards, safeActivityRef),safeActivityRef)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_dhp_recent_card, parent, false)
        return CardViewHolder(view)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val searchData = cards[position]
        // bind replaces any click listener left on a recycled holder with one that captures this
        // BalanceEvent.
        holder.bind(searchData, activityRef)
        val recentSearchCard = holder.card
        // The trip type is applied to the card before the bind helpers run.
        recentSearchCard.setTripType(searchData.searchInfo.tripType)
        recentSearchCard.setRecentFareStyles(searchData.searchInfo.tripType)

        val cardBackgroundView = recentSearchCard.getCardBackground()
        val context = recentSearchCard.getContext()
        RecentCardRenderer.setBackground(cardBackgroundView, searchData, context)


        bindCard(recentSearchCard, searchData)


        // Compact cards get only the compact section; other cards get details, price and fares,
        // and both kinds get the footer.
        if (searchData.isCompact()) {
            bindCompact(recentSearchCard, searchData)
        } else {
            bindDetails(recentSearchCard, searchData)
            bindPrice(recentSearchCard,  searchData)
            bindFares(recentSearchCard, searchData, cardCategories)
        }
        bindFooter(recentSearchCard, searchData)

    }

    override fun getItemCount(): Int {
        return cards.size
    }

    fun trackCardAction() {
        // The payload is the same for every card, whichever card was clicked.
        val cardJson: JSONObject = CardEventFactory.create("DHP_RECENT_CARD",
            "DHP_RECENT_CARD", "CARD_CATEGORY_STANDARD",
            "ACTION_CARD", 0)
        EventBus.getInstance().post(CardActionEvent(
            "CARD_ACTION", cardJson))
    }

    /**
     * Only the keys are used, as item positions; the URLs are ignored, so {2: "a", 5: "b"}
     * refreshes items 2 and 5.
     */
    fun notifyImagesChanged(imagesMap: Map<Int, String>) {
        for (index in imagesMap.keys) {
            notifyItemChanged(index)
        }
    }

    inner class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val card: DHPRecentCard = view.requireViewById(ResourceIds.dhp_recent_card)
        fun bind(balance: BalanceEvent, activityRef: WeakReference<AppCompatActivity>) {
            // The bundle is built at bind time and carries the BalanceEvent under "searchData".
            val bundle = bundleOf( "searchData" to balance)
            card.dhpRecentCardContainer.setOnClickListener {
                // Trip type "M" turns multi-city tracking off; every other trip type turns
                // round-trip tracking off.
                if (balance.searchInfo.tripType == "M") {
                    TrackingSession.setMultiCityTracking(false)
                } else {
                    TrackingSession.setRoundTripTracking(false)
                }
                // Tracking and saving run before navigation, so they still happen when the
                // activity has been collected and no event is posted.
                trackCardAction()
                balance.trackCardClick()
                balance.saveSearchData()
                balance.origin.saveOrigin()
                balance.destination.saveDestination()
                activityRef.get()?.let { safeActivityRef ->
                    EventBus.getInstance().post(SearchPageEvent(
                        safeActivityRef::class.java.simpleName,"SEARCH_PAGE", activityRef, bundle))
                }
            }
        }
    }
}
