package app.bus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import app.data.model.BalanceSource;
import kotlin.jvm.functions.Function1;
import org.rekotlin.StoreSubscriber;
import org.rekotlin.Subscription;

/**
 * The app's event bus and store. Every posted event goes, on the posting thread, to each
 * registered subscriber; the host subscribes to the navigation events. A dispatched action
 * ({@link #dispatch}) makes the next root state, goes to the store's subscribers that it changes, and
 * is posted as an event too.
 */
public final class EventBus {
    private static final EventBus instance = new EventBus();

    private final List<Consumer<Object>> subscribers = new CopyOnWriteArrayList<>();
    private final Map<StoreSubscriber<?>, Subscription<BalanceSource>> subscriptions = new ConcurrentHashMap<>();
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
    public void dispatch(Object action) {
        BalanceSource oldState;
        synchronized (this) {
            oldState = state;
            state = state.reduce(action);
        }
        for (Subscription<BalanceSource> subscription : subscriptions.values()) {
            subscription.newValues(oldState, state);
        }
        post(action);
    }

    /** Subscribes: the subscriber gets the current state through its subscription, then each change. */
    public <S> void subscribe(StoreSubscriber<S> subscriber, Function1<? super Subscription<BalanceSource>, ? extends Subscription<S>> transform) {
        Subscription<BalanceSource> root = new Subscription<>();
        transform.invoke(root).deliverTo(subscriber);
        subscriptions.put(subscriber, root);
        root.newValues(null, state);
    }

    /** Unsubscribes. */
    public void unsubscribe(StoreSubscriber<?> subscriber) {
        subscriptions.remove(subscriber);
    }
}
