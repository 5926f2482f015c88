/*
 * Colours a recent-search card by its trip type and lists a set of card views in one scrolling
 * dialog. Both functions keep no state, and @JvmStatic lets Java callers reach them as static
 * methods.
 */
package com.dalrotia.mdp.dhpPage.dhprecentsearchcard

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.balance.BalanceEvent
import app.mobile.client.common.style.color.ColorResolver

/** Draws recent-search cards: a card's background by trip type, and all the cards in one sheet. */
object RecentCardRenderer {
    @JvmStatic
    fun setBackground(view: View?, search: BalanceEvent, context: Context) {
        // A null view is skipped; trip type "M" gets the cardMultiCity colour and every other trip
        // type gets cardRecent.
        view?.setBackgroundColor(ColorResolver.getColor(if (search.searchInfo.tripType == "M") "cardMultiCity" else "cardRecent"))
    }

    @JvmStatic
    fun showAll(cards: List<View>, activity: AppCompatActivity) {
        val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        // Each card is added to this list, so it must not already have a parent, or addView
        // throws.
        cards.forEach { list.addView(it) }
        AlertDialog.Builder(activity).setView(ScrollView(activity).apply { addView(list) }).show()
    }
}
