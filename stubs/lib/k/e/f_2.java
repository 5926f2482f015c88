package k.e;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the store library, which no registry serves: a subscription to the store's state,
 * under the name that the code calls. {@link #d} narrows it to a part of the state, {@link #f}
 * drops a new value that the function calls a repeat of the old one. The store pushes each
 * change as the old and the new state; the first push has no old state.
 */
public class f_2<S> {
    private Function2<? super S, ? super S, ?> next;

    public void newValues(S oldValue, S newValue) {
        if (next != null) {
            next.invoke(oldValue, newValue);
        }
    }

    public <R> f_2<R> d(Function1<? super S, ? extends R> selector) {
        f_2<R> child = new f_2<>();
        next = (oldValue, newValue) -> {
            child.newValues(oldValue == null ? null : selector.invoke(oldValue), selector.invoke(newValue));
            return null;
        };
        return child;
    }

    public f_2<S> f(Function2<? super S, ? super S, Boolean> isRepeat) {
        f_2<S> child = new f_2<>();
        next = (oldValue, newValue) -> {
            if (oldValue == null || !isRepeat.invoke(oldValue, newValue)) {
                child.newValues(oldValue, newValue);
            }
            return null;
        };
        return child;
    }

    /** Hands each value that reaches the end of the chain to the subscriber. */
    public void deliverTo(e_2<S> subscriber) {
        next = (oldValue, newValue) -> {
            subscriber.h(newValue);
            return null;
        };
    }
}
