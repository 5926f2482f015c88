/*
 * Wraps a Material TabLayout in a frame and turns tab selections into calls of a Kotlin function
 * listener. setup fills the layout with one tab per TabSelection, storing each selection as that
 * tab's tag, and registers a selection listener that reads the tag back and passes it on. The
 * function in onTabSelected is looked up when a tab is selected, so setOnTabSelected can be called
 * before or after setup.
 */
package com.dalrotia.mdp.uikit.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import app.store.models.search.TabSelection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The trip-type tabs: a tab layout whose tabs hand their selection to the listener. */
public class TabView extends FrameLayout {
    private final TabLayout tabLayout;
    private Function1<? super TabSelection, Unit> onTabSelected;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new TabLayout(context);
        addView(tabLayout);
    }

    /** One tab per selection, each tagged with it. */
    public void setup(List<TabSelection> tabs) {
        tabLayout.removeAllTabs();
        for (TabSelection tab : tabs) {
            // Adding with setSelected false leaves each new tab unselected, so filling the layout
            // fires no selection callback by itself.
            tabLayout.addTab(tabLayout.newTab().setText(tab.getLabel()).setTag(tab), false);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selection made while no listener is set is dropped.
                if (onTabSelected != null) {
                    onTabSelected.invoke((TabSelection) tab.getTag());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public Function1<? super TabSelection, Unit> getOnTabSelected() {
        return onTabSelected;
    }

    public void setOnTabSelected(Function1<? super TabSelection, Unit> listener) {
        onTabSelected = listener;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }
}
