package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

/** The search page's input helper slot. */
public final class InputHelper {
}
