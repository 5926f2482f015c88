/*
 * Turns each recent search into a new DHPRecentCard for the activity, setting its trip type and
 * then binding it with bindCard and bindCompact. The views come back in list order, and an empty
 * list gives none.
 */
package app.cards.list

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.balance.BalanceEvent
import app.home.cardbindings.bindCard
import app.home.cardbindings.bindCompact
import com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard

/** One compact card view per recent search. */
object CardListBuilder {
    @JvmStatic
    fun build(cards: ArrayList<BalanceEvent>, activity: AppCompatActivity): List<View> = cards.map { search ->
        DHPRecentCard(activity).also {
            it.setTripType(search.searchInfo.tripType)
            bindCard(it, search)
            bindCompact(it, search)
        }
    }
}
