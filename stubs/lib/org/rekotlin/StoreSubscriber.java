package org.rekotlin;

/**
 * Stand-in for the store library, which no registry serves: a subscriber of the store. It gets
 * each new state that its subscription lets through.
 */
public interface StoreSubscriber<S> {
    void newState(S state);
}
