/*
 * Maps screen-facing names to drawable resource ids; backIcon and backArrow share one drawable, as
 * do arrowIcon and arrow, so either name works.
 */
package com.dalrotia.mdp.androidLibs;

/**
 * Icon drawables, by the names that the screens use.
 */
public final class IconRes {
    public static final int arrowIcon = R.drawable.ic_arrow;
    public static final int closeIcon = R.drawable.ic_close;
    public static final int backIcon = R.drawable.ic_back;
    public static final int backArrow = R.drawable.ic_back;
    public static final int arrow = R.drawable.ic_arrow;
    public static final int noTripsIcon = R.drawable.no_trips;

    private IconRes() {
    }
}
