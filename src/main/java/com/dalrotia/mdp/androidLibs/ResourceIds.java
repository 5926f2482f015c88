package com.dalrotia.mdp.androidLibs;

/**
 * View ids, by the names that the screens use.
 */
public final class ResourceIds {
    public static final int dhp_recent_card = R.id.dhp_recent_card;

    private ResourceIds() {
    }
}
