/*
 * Turns a BalanceSource subscription into a MilesBalanceState one; MilesFieldPresenter.register
 * hands this mapper to the EventBus.
 */
package app.searchpage.ui.miles;

import app.data.model.BalanceSource;
import app.loyalty.state.miles.MilesBalanceState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.rekotlin.Subscription;

final class BalanceFlowMapper extends Lambda<Subscription<MilesBalanceState>> implements Function1<Subscription<BalanceSource>, Subscription<MilesBalanceState>> {
    public static final BalanceFlowMapper INSTANCE = new BalanceFlowMapper();

    BalanceFlowMapper() {
        super(1);
    }

    @Override // Function1
    public final Subscription<MilesBalanceState> invoke(Subscription<BalanceSource> subscription) {
        Intrinsics.checkNotNullParameter(subscription, "it");
        // select narrows each source to its miles balance, and skipRepeats then drops any state
        // equal to the one before it, so newState does not see an unchanged balance twice,
        // including null after null.
        return subscription.select(BalanceExtractor.INSTANCE).skipRepeats(BalanceEquality.INSTANCE);
    }
}
