/*
 * Fills the areas of a recent-search card from a search, one function per area. Also keeps the
 * recent searches as a JSON array string in shared preferences. saveSearchData reads that array
 * through recentSearches, puts the current search in front and writes it back, so the stored order
 * is newest first.
 */
package app.home.cardbindings

import androidx.core.content.edit
import app.analytics.CardEventFactory
import app.balance.BalanceEvent
import app.balance.FareStyle
import app.balance.SearchPoint
import app.base.lib.common.config.LocalizedStrings
import app.base.lib.common.services.prefs.PreferenceStore
import app.bus.EventBus
import app.events.CardActionEvent
import app.session.TrackingSession
import com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard
import org.json.JSONArray

private const val RECENT_SEARCHES = "RECENT_SEARCHES"
private const val MAX_RECENT = 5

private fun text(key: String) = LocalizedStrings.getLocalizedString(key)

fun bindCard(card: DHPRecentCard, search: BalanceEvent) {
    card.routeText.text = "${search.origin.city} (${search.origin.code}) → ${search.destination.city} (${search.destination.code})"
}

fun bindCompact(card: DHPRecentCard, search: BalanceEvent) {
    card.datesText.text = search.searchInfo.departureDate
    card.priceText.visibility = android.view.View.GONE
}

fun bindDetails(card: DHPRecentCard, search: BalanceEvent) {
    // Empty dates are dropped, so a search with no return date shows only its departure and no
    // dangling separator.
    val dates = listOf(search.searchInfo.departureDate, search.searchInfo.returnDate).filter { it.isNotEmpty() }
    card.datesText.text = dates.joinToString(" – ") + " · " + text("tx_merciapps_pax_count").replace("{0}", search.searchInfo.passengers.toString())
}

fun bindPrice(card: DHPRecentCard, search: BalanceEvent) {
    card.priceText.visibility = android.view.View.VISIBLE
    card.priceText.text = text("tx_merciapps_from_price").replace("{0}", search.price)
}

/** The fare families of the card's position among the categories, when there are any. */
fun bindFares(card: DHPRecentCard, search: BalanceEvent, categories: ArrayList<LinkedHashMap<String, FareStyle>>?) {
    // Only the first category map is read; null or empty categories clear the text.
    card.faresText.text = categories?.firstOrNull()?.values?.joinToString(" · ") { it.name } ?: ""
}

fun bindFooter(card: DHPRecentCard, search: BalanceEvent) {
    card.footerText.text = text("tx_merciapps_search_again")
}

/** A search without a known price shows as a compact card. */
fun BalanceEvent.isCompact(): Boolean = price.isEmpty()

fun BalanceEvent.trackCardClick() = EventBus.getInstance().post(CardActionEvent("RECENT_CARD_CLICK",
    CardEventFactory.create("DHP_RECENT_CARD", "${origin.code}-${destination.code}", searchInfo.tripType, TrackingSession.describe(), 0)))

/** Puts this search first among the saved recent searches, keeping the newest five. */
fun BalanceEvent.saveSearchData() {
    // A search counts as the same when origin, destination and search info are all equal, so
    // repeating one moves it to the front instead of duplicating it.
    val others = recentSearches().filter { it.origin != origin || it.destination != destination || it.searchInfo != searchInfo }
    val list = JSONArray()
    (listOf(this) + others).take(MAX_RECENT).forEach { list.put(it.toJson()) }
    PreferenceStore.preferences().edit { putString(RECENT_SEARCHES, list.toString()) }
}

fun SearchPoint.saveOrigin() = PreferenceStore.preferences().edit { putString("SEARCH_ORIGIN", code) }

fun SearchPoint.saveDestination() = PreferenceStore.preferences().edit { putString("SEARCH_DESTINATION", code) }

/** The saved recent searches, newest first. */
fun recentSearches(): ArrayList<BalanceEvent> {
    // No stored value parses as an empty array, giving an empty list.
    val list = JSONArray(PreferenceStore.preferences().getString(RECENT_SEARCHES, null) ?: "[]")
    return ArrayList(List(list.length()) { BalanceEvent.fromJson(list.getJSONObject(it)) })
}
