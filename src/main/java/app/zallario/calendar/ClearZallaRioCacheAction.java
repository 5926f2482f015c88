package app.zallario.calendar;

import g.g0.c.l_2;
import g.y;

/**
 * Shared callback passed to CacheStore.remove before a one-way fetch; e does no work.
 */
final class ClearZallaRioCacheAction extends l_2 implements g.g0.b.a {
    public static final ClearZallaRioCacheAction instance;

    ClearZallaRioCacheAction() {
        super(0);
    }

    @Override
    public Object e() {
        return y.a;
    }

    static {
        instance = new ClearZallaRioCacheAction();
    }
}
