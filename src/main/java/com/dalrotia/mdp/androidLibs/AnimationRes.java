package com.dalrotia.mdp.androidLibs;

/**
 * Dialog themes and window animation styles, by the names that the screens use.
 */
public final class AnimationRes {
    public static final int calendarDialogTheme = R.style.CalendarDialogTheme;
    public static final int calendarDialogAnimation = R.style.DialogAnimation;
    public static final int dialogAnimation = R.style.DialogAnimation;
    public static final int dialogTheme = R.style.DialogTheme;

    private AnimationRes() {
    }
}
