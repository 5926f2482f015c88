package com.dalrotia.mdp.androidLibs;

/**
 * Dialog themes and window animations, by the names that the screens use.
 */
public final class AnimationRes {
    public static final int calendarDialogTheme = R.style.CalendarDialogTheme;
    public static final int calendarDialogAnimation = R.style.DialogAnimation;

    private AnimationRes() {
    }
}
