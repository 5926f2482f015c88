/*
 * Tests two forgot-password states for equality so that repeats can be skipped. Two nulls are
 * equal, and a null paired with a non-null is not; otherwise the result follows the first state's
 * equals. It is exposed as a two-argument Kotlin function through its singleton.
 */
package app.forgotpassword.state;

import app.common.store.states.ForgotPasswordState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StateComparator extends Lambda implements Function2 {
    public static final StateComparator INSTANCE = new StateComparator();

    StateComparator() {
        super(2);
    }

    public final boolean areStatesEqual(ForgotPasswordState state1, ForgotPasswordState state2) {
        // Intrinsics.areEqual also returns false when only state2 is null, so the pair (s, null)
        // gives false.
        return state1 != null ? Intrinsics.areEqual(state1, state2) : state2 == null;
    }

    @Override
    public Object invoke(Object first, Object second) {
        // Both arguments are cast, so a value of another type throws ClassCastException. The
        // boolean result is boxed to fit the Object return type.
        return areStatesEqual((ForgotPasswordState) first, (ForgotPasswordState) second);
    }
}
