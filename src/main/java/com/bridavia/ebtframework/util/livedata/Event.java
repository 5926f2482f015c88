package com.bridavia.ebtframework.util.livedata;

/** A value handed out once, for LiveData that carries events rather than state. */
public final class Event<T> {
    private final T content;
    private boolean handled;

    public Event(T content) {
        this.content = content;
    }

    public T getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }
}
