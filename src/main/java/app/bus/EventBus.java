package app.bus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import app.data.model.BalanceSource;
import k.e.e_2;
import k.e.f_2;
import kotlin.jvm.functions.Function1;

/**
 * The app's event bus and store. Every posted event goes, on the posting thread, to each
 * registered subscriber; the host subscribes to the navigation events. A dispatched action
 * ({@link #c}) makes the next root state, goes to the store's subscribers that it changes, and
 * is posted as an event too.
 */
public final class EventBus {
    private static final EventBus instance = new EventBus();

    private final List<Consumer<Object>> subscribers = new CopyOnWriteArrayList<>();
    private final Map<e_2<?>, f_2<BalanceSource>> subscriptions = new ConcurrentHashMap<>();
    private BalanceSource state = new BalanceSource();

    public static EventBus getInstance() {
        return instance;
    }

    public static EventBus getDefault() {
        return getInstance();
    }

    public static EventBus get() {
        return getInstance();
    }

    public static EventBus getStore() {
        return getInstance();
    }

    public static EventBus store() {
        return getInstance();
    }

    public void register(Consumer<Object> subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Consumer<Object> subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        for (Consumer<Object> subscriber : subscribers) {
            subscriber.accept(event);
        }
    }

    public BalanceSource getState() {
        return state;
    }

    /** Dispatches an action. */
    public void c(Object action) {
        BalanceSource oldState;
        synchronized (this) {
            oldState = state;
            state = state.reduce(action);
        }
        for (f_2<BalanceSource> subscription : subscriptions.values()) {
            subscription.newValues(oldState, state);
        }
        post(action);
    }

    /** Subscribes: the subscriber gets the current state through its subscription, then each change. */
    public <S> void g(e_2<S> subscriber, Function1<? super f_2<BalanceSource>, ? extends f_2<S>> transform) {
        f_2<BalanceSource> root = new f_2<>();
        transform.invoke(root).deliverTo(subscriber);
        subscriptions.put(subscriber, root);
        root.newValues(null, state);
    }

    /** Unsubscribes. */
    public void h(e_2<?> subscriber) {
        subscriptions.remove(subscriber);
    }
}
