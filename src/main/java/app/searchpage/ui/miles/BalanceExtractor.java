/*
 * Kotlin one-argument function that picks the MilesBalanceState out of a BalanceSource.
 * BalanceFlowMapper passes its INSTANCE to select, so subscribers see only that part of the
 * source.
 */
package app.searchpage.ui.miles;

import app.data.model.BalanceSource;
import app.loyalty.state.miles.MilesBalanceState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BalanceExtractor extends Lambda<MilesBalanceState> implements Function1<BalanceSource, MilesBalanceState> {
    public static final BalanceExtractor INSTANCE = new BalanceExtractor();

    BalanceExtractor() {
        super(1);
    }

    @Override // Function1
    public final MilesBalanceState invoke(BalanceSource balanceSource) {
        // A null source fails here, before the getter is called.
        Intrinsics.checkNotNullParameter(balanceSource, "it");
        return balanceSource.getMilesBalanceState();
    }
}
