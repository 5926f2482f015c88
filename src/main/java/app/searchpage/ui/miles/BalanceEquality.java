/*
 * Null-aware equality test on two MilesBalanceState values, wrapped as a two-argument Kotlin
 * function so that BalanceFlowMapper can pass its single shared instance to skipRepeats.
 */
package app.searchpage.ui.miles;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.loyalty.state.miles.MilesBalanceState;

final class BalanceEquality extends Lambda implements Function2 {
    public static final BalanceEquality INSTANCE = new BalanceEquality();

    BalanceEquality() {
        super(2);
    }

    public final boolean areBalancesEqual(MilesBalanceState prev, MilesBalanceState current) {
        // Two nulls count as equal.
        return prev != null ? prev.equals(current) : current == null;
    }

    @Override
    public Object invoke(Object first, Object second) {
        return areBalancesEqual((MilesBalanceState) first, (MilesBalanceState) second);
    }
}
