/*
 * Picks the forgot-password state out of the whole store state. A null store state is rejected by
 * the parameter check, which throws. Otherwise it returns whatever the getter gives, which may be
 * null.
 */
package app.forgotpassword.state;

import app.common.store.states.ForgotPasswordState;
import app.data.model.BalanceSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StateExtractor extends Lambda<ForgotPasswordState> implements Function1<BalanceSource, ForgotPasswordState> {
    public static final StateExtractor INSTANCE = new StateExtractor();

    StateExtractor() {
        super(1);
    }

    @Override
    public final ForgotPasswordState invoke(BalanceSource it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getForgotPasswordState();
    }
}
