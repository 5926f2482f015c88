package com.dalrotia.mdp.androidLibs;

/**
 * Layouts, by the names that the screens use.
 */
public final class LayoutIds {
    public static final int selectionListItem = R.layout.selection_list_item;
    public static final int item_dhp_recent_card = R.layout.item_dhp_recent_card;

    private LayoutIds() {
    }
}
