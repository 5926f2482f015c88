package com.dalrotia.mdp.androidLibs;

/**
 * Dialog colours, by the names that the screens use.
 */
public final class DialogRes {
    public static final int statusBarColor = R.color.statusBarColor;
    public static final int dialogStyle = R.color.dialogBackground;
    public static final int headerBackground = R.color.headerBackground;
    public static final int screenColor = R.color.screenColor;

    private DialogRes() {
    }
}
