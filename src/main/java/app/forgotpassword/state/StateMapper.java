package app.forgotpassword.state;

import app.common.store.states.ForgotPasswordState;
import app.data.model.BalanceSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import k.e.f_2;

// Narrows the subscription to the forgot password state and skips repeated values.
final class StateMapper extends Lambda<f_2<ForgotPasswordState>> implements Function1<f_2<BalanceSource>, f_2<ForgotPasswordState>> {
    /**
     * One shared stateless instance, which the state handler passes when subscribing.
     */
    public static final StateMapper INSTANCE = new StateMapper();

    StateMapper() {
        super(1);
    }

    @Override
    public final f_2<ForgotPasswordState> invoke(f_2<BalanceSource> it) {
        // A null source throws before anything is built.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.d(StateExtractor.INSTANCE).f(StateComparator.INSTANCE);
    }
}
