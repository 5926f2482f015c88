/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, passing each changed value to it
 * and ignoring its result.
 */
package com.bridavia.ebtframework.ui.ebt.update;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

final class FunctionObserver implements Observer {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }
}
