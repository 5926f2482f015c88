/*
 * Feeds a ViewPager from a list of ready-made page views. The page count is the list size.
 * instantiateItem adds the view at a position to the container and returns that same view as the
 * page key. destroyItem removes it again, which is why isViewFromObject can compare by identity.
 */
package com.dalrotia.mdp.boardingpasspage.boardingpassdetailspage;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import app.shared.core.boardingpass.ui.pages.BoardingPassPage;

/** The boarding pass pages of the pager; each page is its own view. */
public final class BoardingPassPagerAdapter extends PagerAdapter {
    /**
     * Kept by reference as given; the constructor does not copy it.
     */
    private final List<BoardingPassPage> pages;

    public BoardingPassPagerAdapter(List<BoardingPassPage> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BoardingPassPage page = pages.get(position);
        // Each page is a single view instance, and a view can have only one parent. destroyItem
        // must therefore remove a page before the pager instantiates that position again, or
        // addView throws IllegalStateException.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
