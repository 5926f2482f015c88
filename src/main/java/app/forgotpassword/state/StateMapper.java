/*
 * Transforms the subscription requested when the forgot-password handler subscribes to the store.
 * Given a subscription to the whole store state, it maps each value through StateExtractor and
 * then filters the result with StateComparator, passing on a value only when it differs from the
 * last one passed.
 */
package app.forgotpassword.state;

import app.common.store.states.ForgotPasswordState;
import app.data.model.BalanceSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.rekotlin.Subscription;

// Narrows the subscription to the forgot password state and skips repeated values.
final class StateMapper extends Lambda<Subscription<ForgotPasswordState>> implements Function1<Subscription<BalanceSource>, Subscription<ForgotPasswordState>> {
    public static final StateMapper INSTANCE = new StateMapper();

    StateMapper() {
        super(1);
    }

    @Override
    public final Subscription<ForgotPasswordState> invoke(Subscription<BalanceSource> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Selection comes before skipRepeats, so changes elsewhere in the store state do not count
        // as new values for this subscriber.
        return it.select(StateExtractor.INSTANCE).skipRepeats(StateComparator.INSTANCE);
    }
}
