package com.bridavia.ebtframework.util.livedata;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Observes an event stream: calls the function once per event, so a new view does not replay it. */
public final class LiveDataObserver<T> implements Observer<Event<T>> {
    private final Function1<? super T, Unit> onEvent;

    public LiveDataObserver(Function1<? super T, Unit> onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public void onChanged(Event<T> event) {
        T content = event == null ? null : event.getContentIfNotHandled();
        if (content != null) {
            onEvent.invoke(content);
        }
    }
}
