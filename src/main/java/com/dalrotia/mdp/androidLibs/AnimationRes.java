package com.dalrotia.mdp.androidLibs;

/**
 * Window animation styles, by the names that the screens use.
 */
public final class AnimationRes {
    public static final int dialogAnimation = R.style.DialogAnimation;

    private AnimationRes() {
    }
}
