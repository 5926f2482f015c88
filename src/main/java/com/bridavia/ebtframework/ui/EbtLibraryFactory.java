/*
 * A shared function that fetches the tag library from the AppGraph singleton each time it is
 * called, so the graph is built on first use.
 */
package com.bridavia.ebtframework.ui;

import com.bridavia.ebtframework.di.AppGraph;
import com.bridavia.ebtlibrary.BridaviaEbtLibrary;

import kotlin.jvm.functions.Function0;

/** Hands out the graph's tag library. */
final class EbtLibraryFactory {
    static final Function0<BridaviaEbtLibrary> instance = () -> AppGraph.getInstance().getBridaviaEbtLibrary();

    private EbtLibraryFactory() {
    }
}
