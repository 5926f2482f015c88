package com.dalrotia.mdp.androidLibs;

/**
 * Dialog colours, by the names that the screens use.
 */
public final class DialogRes {
    public static final int statusBarColor = R.color.statusBarColor;
    public static final int dialogStyle = R.color.dialogBackground;

    private DialogRes() {
    }
}
