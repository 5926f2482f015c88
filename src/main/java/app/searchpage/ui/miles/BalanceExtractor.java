package app.searchpage.ui.miles;

import app.domain.state.BalanceSource;
import app.loyalty.state.miles.MilesBalanceState;

import g.g0.c.k_2;
import g.g0.c.l_2;

final class BalanceExtractor extends l_2<MilesBalanceState> implements g.g0.b.l_2<BalanceSource, MilesBalanceState> {
    public static final BalanceExtractor INSTANCE = new BalanceExtractor();

    BalanceExtractor() {
        super(1);
    }

    @Override // g.g0.b.l_2
    public final MilesBalanceState l(BalanceSource balanceSource) {
        k_2.e(balanceSource, "it");
        return balanceSource.getMilesBalanceState();
    }
}
