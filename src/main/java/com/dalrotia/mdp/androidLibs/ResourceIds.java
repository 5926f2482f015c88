package com.dalrotia.mdp.androidLibs;

/**
 * View ids, by the names that the screens use.
 */
public final class ResourceIds {
    public static final int currencyRadioButton = R.id.currencyRadioButton;
    public static final int titleText = R.id.titleText;
    public static final int selectionIcon = R.id.selectionIcon;
    public static final int divider = R.id.divider;
    public static final int dhp_recent_card = R.id.dhp_recent_card;

    private ResourceIds() {
    }
}
