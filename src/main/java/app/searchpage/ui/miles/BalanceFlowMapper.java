package app.searchpage.ui.miles;

import app.data.model.BalanceSource;
import app.loyalty.state.miles.MilesBalanceState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import k.e.f_2;

/**
 * Maps each BalanceSource to its miles balance state through BalanceExtractor, then applies
 * BalanceEquality to the resulting states.
 */
final class BalanceFlowMapper extends Lambda<f_2<MilesBalanceState>> implements Function1<f_2<BalanceSource>, f_2<MilesBalanceState>> {
    public static final BalanceFlowMapper INSTANCE = new BalanceFlowMapper();

    BalanceFlowMapper() {
        super(1);
    }

    @Override // Function1
    public final f_2<MilesBalanceState> invoke(f_2<BalanceSource> subscription) {
        Intrinsics.checkNotNullParameter(subscription, "it");
        return subscription.d(BalanceExtractor.INSTANCE).f(BalanceEquality.INSTANCE);
    }
}
