package com.dalrotia.mdp.androidLibs;

/**
 * View ids, by the names that the screens use.
 */
public final class ResourceIds {
    public static final int currencyRadioButton = R.id.currencyRadioButton;

    private ResourceIds() {
    }
}
