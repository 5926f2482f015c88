package com.dalrotia.mdp.androidLibs;

/**
 * Icon drawables, by the names that the screens use.
 */
public final class IconRes {
    public static final int arrowIcon = R.drawable.ic_arrow;
    public static final int noTripsIcon = R.drawable.no_trips;

    private IconRes() {
    }
}
