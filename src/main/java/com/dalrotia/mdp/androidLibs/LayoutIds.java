package com.dalrotia.mdp.androidLibs;

/**
 * Layouts, by the names that the screens use.
 */
public final class LayoutIds {
    public static final int item_dhp_recent_card = R.layout.item_dhp_recent_card;

    private LayoutIds() {
    }
}
