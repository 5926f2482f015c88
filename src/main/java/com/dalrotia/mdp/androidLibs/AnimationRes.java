package com.dalrotia.mdp.androidLibs;

/**
 * Dialog styles and window animations, by the names that the screens use.
 */
public final class AnimationRes {
    public static final int dialogAnimation = R.style.DialogAnimation;
    public static final int dialogTheme = R.style.DialogTheme;

    private AnimationRes() {
    }
}
