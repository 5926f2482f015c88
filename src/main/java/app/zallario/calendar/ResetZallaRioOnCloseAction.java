package app.zallario.calendar;

import g.g0.c.l_2;
import g.y;

/**
 * Shared callback passed to CacheStore.remove when close drops fares during a round-trip load; e
 * does no work.
 */
final class ResetZallaRioOnCloseAction extends l_2 implements g.g0.b.a {
    public static final ResetZallaRioOnCloseAction instance;

    ResetZallaRioOnCloseAction() {
        super(0);
    }

    @Override
    public Object e() {
        return y.a;
    }

    static {
        instance = new ResetZallaRioOnCloseAction();
    }
}
