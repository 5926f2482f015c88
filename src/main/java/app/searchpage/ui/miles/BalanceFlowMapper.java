package app.searchpage.ui.miles;

import app.domain.state.BalanceSource;
import app.loyalty.state.miles.MilesBalanceState;

import g.g0.c.k_2;
import g.g0.c.l_2;

import k.e.f_2;

/**
 * Maps each BalanceSource to its miles balance state through BalanceExtractor, then applies
 * BalanceEquality to the resulting states.
 */
final class BalanceFlowMapper extends l_2<f_2<MilesBalanceState>> implements g.g0.b.l_2<f_2<BalanceSource>, f_2<MilesBalanceState>> {
    public static final BalanceFlowMapper INSTANCE = new BalanceFlowMapper();

    BalanceFlowMapper() {
        super(1);
    }

    @Override // g.g0.b.l_2
    public final f_2<MilesBalanceState> l(f_2<BalanceSource> subscription) {
        k_2.e(subscription, "it");
        return subscription.d(BalanceExtractor.INSTANCE).f(BalanceEquality.INSTANCE);
    }
}
