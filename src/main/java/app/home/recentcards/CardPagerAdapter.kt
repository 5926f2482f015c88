/*
 * Feeds a ViewPager whose pages are ready-made views kept in a list, so each page object is the
 * view itself, added to and removed from the container as pages come and go. setCards swaps the
 * list and notifies, and getItemPosition then drops pages whose view is no longer listed.
 */
package app.home.recentcards

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class CardPagerAdapter(cardsToBeInjected: List<Any>) : PagerAdapter() {

    private var cards: List<Any> = cardsToBeInjected

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Every element of cards must be a View, or this cast throws ClassCastException.
        val view: View = cards[position] as View
        container.addView(view)
        return cards[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        val view: View = any as View
        container.removeView(view)
    }

    override fun getCount(): Int {
        return cards.size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean = view === any

    /** A page whose view is no longer among the cards is removed, so that setCards shows the new ones. */
    override fun getItemPosition(any: Any): Int = cards.indexOf(any).takeIf { it >= 0 } ?: POSITION_NONE

    fun setCards(cardsToBeInjected: List<Any>) {
        this@CardPagerAdapter.cards = cardsToBeInjected
        notifyDataSetChanged()
    }
}
