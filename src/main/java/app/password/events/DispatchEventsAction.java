/*
 * Turns a Boolean outcome into event bus actions. Success dispatches SuccessAction and then
 * CompleteAction, while failure dispatches only CompleteAction, so CompleteAction is sent in both
 * cases.
 */
package app.password.events;

import app.bus.EventBus;
import app.core.store.actions.CompleteAction;
import app.core.store.actions.SuccessAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DispatchEventsAction extends Lambda implements Function1 {
    public static final DispatchEventsAction INSTANCE = new DispatchEventsAction();

    DispatchEventsAction() {
        super(1);
    }

    public final void dispatch(boolean success) {
        if (success) {
            EventBus.getInstance().dispatch(new SuccessAction());
            EventBus.getInstance().dispatch(new CompleteAction());
            return;
        }
        EventBus.getInstance().dispatch(new CompleteAction());
    }

    @Override
    public Object invoke(Object p1) {
        // The argument must be a non-null Boolean: null fails when unboxed and any other type
        // fails the cast.
        dispatch(((Boolean) p1).booleanValue());
        return Unit.INSTANCE;
    }
}
