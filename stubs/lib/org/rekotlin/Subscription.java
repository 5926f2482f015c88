package org.rekotlin;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the store library, which no registry serves: a subscription to the store's state.
 * {@link #select} narrows it to a part of the state, {@link #skipRepeats}
 * drops a new value that the function calls a repeat of the old one. The store pushes each
 * change as the old and the new state; the first push has no old state.
 */
public class Subscription<S> {
    private Function2<? super S, ? super S, ?> next;

    public void newValues(S oldValue, S newValue) {
        if (next != null) {
            next.invoke(oldValue, newValue);
        }
    }

    public <R> Subscription<R> select(Function1<? super S, ? extends R> selector) {
        Subscription<R> child = new Subscription<>();
        next = (oldValue, newValue) -> {
            child.newValues(oldValue == null ? null : selector.invoke(oldValue), selector.invoke(newValue));
            return null;
        };
        return child;
    }

    public Subscription<S> skipRepeats(Function2<? super S, ? super S, Boolean> isRepeat) {
        Subscription<S> child = new Subscription<>();
        next = (oldValue, newValue) -> {
            if (oldValue == null || !isRepeat.invoke(oldValue, newValue)) {
                child.newValues(oldValue, newValue);
            }
            return null;
        };
        return child;
    }

    /** Hands each value that reaches the end of the chain to the subscriber. */
    public void deliverTo(StoreSubscriber<S> subscriber) {
        next = (oldValue, newValue) -> {
            subscriber.newState(newValue);
            return null;
        };
    }
}
