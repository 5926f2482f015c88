package com.dalrotia.mdp.dhpPage.dhprecentsearchcard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/** A recent-search card: trip type, route, dates, price, fares and a footer. */
class DHPRecentCard(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val dhpRecentCardContainer: View get() = this
    val tripTypeText = TextView(context)
    val routeText = TextView(context).apply { textSize = 18f }
    val datesText = TextView(context)
    val priceText = TextView(context)
    val faresText = TextView(context)
    val footerText = TextView(context)

    init {
        orientation = VERTICAL
        setPadding(32, 24, 32, 24)
        listOf(tripTypeText, routeText, datesText, priceText, faresText, footerText).forEach { addView(it) }
    }

    fun getCardBackground(): View? = this

    fun setTripType(tripType: String) {
        tripTypeText.text = app.base.lib.common.config.LocalizedStrings.getLocalizedString(
            when (tripType) { "M" -> "tx_merci_multiCity"; "O" -> "tx_merci_text_tt_one_way"; else -> "tx_merci_text_tt_round_trip" })
    }

    /** Fare styles are shown for round trips and one-way trips; a multi-city card has none. */
    fun setRecentFareStyles(tripType: String) {
        faresText.visibility = if (tripType == "M") GONE else VISIBLE
    }
}
