package app.searchpage.ui.miles;

import g.g0.b.p;
import g.g0.c.l_2;

import app.loyalty.state.miles.MilesBalanceState;

final class BalanceEquality extends l_2 implements p {
    public static final BalanceEquality INSTANCE = new BalanceEquality();

    BalanceEquality() {
        super(2);
    }

    /**
     * Two nulls are equal, null and non-null are not; otherwise prev.equals(current) decides.
     */
    public final boolean areBalancesEqual(MilesBalanceState prev, MilesBalanceState current) {
        return prev != null ? prev.equals(current) : current == null;
    }

    @Override // g.g0.b.p
    public Object k(Object first, Object second) {
        // Arguments that are not MilesBalanceState throw ClassCastException.
        return areBalancesEqual((MilesBalanceState) first, (MilesBalanceState) second);
    }
}
