package app.zallario.calendar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Shared callback passed to CacheStore.remove after a failed round-trip fetch; it does no work.
 */
final class ResetZallaRioOnReturnAction extends Lambda implements Function0 {
    public static final ResetZallaRioOnReturnAction instance;

    ResetZallaRioOnReturnAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    static {
        instance = new ResetZallaRioOnReturnAction();
    }
}
