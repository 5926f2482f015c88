package com.dalrotia.mdp.androidLibs;

/**
 * View animation resources, by the names that the screens use.
 */
public final class Animations {
    public static final int viewAnimation = R.anim.view_animation;

    private Animations() {
    }
}
