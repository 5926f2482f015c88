package app.zallario.calendar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Shared callback passed to CacheStore.remove before a one-way fetch; it does no work.
 */
final class ClearZallaRioCacheAction extends Lambda implements Function0 {
    public static final ClearZallaRioCacheAction instance;

    ClearZallaRioCacheAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }

    static {
        instance = new ClearZallaRioCacheAction();
    }
}
