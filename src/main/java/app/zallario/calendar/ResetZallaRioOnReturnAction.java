package app.zallario.calendar;

import g.g0.c.l_2;
import g.y;

/**
 * Shared callback passed to CacheStore.remove after a failed round-trip fetch; e does no work.
 */
final class ResetZallaRioOnReturnAction extends l_2 implements g.g0.b.a {
    public static final ResetZallaRioOnReturnAction instance;

    ResetZallaRioOnReturnAction() {
        super(0);
    }

    @Override
    public Object e() {
        return y.a;
    }

    static {
        instance = new ResetZallaRioOnReturnAction();
    }
}
