package app.zallario.calendar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Shared callback passed to CacheStore.remove when Done drops fares during a round-trip load; it
 * does no work.
 */
final class ResetZallaRioOnDoneAction extends Lambda implements Function0 {
    public static final ResetZallaRioOnDoneAction instance;

    ResetZallaRioOnDoneAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    static {
        instance = new ResetZallaRioOnDoneAction();
    }
}
