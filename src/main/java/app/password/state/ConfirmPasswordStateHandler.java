/*
 * Subscribes to the app state through the event bus and turns password state changes into callback
 * calls. subscribe registers the handler with a mapper that picks the PasswordState out of each
 * BalanceSource and drops repeats, and unsubscribe removes the handler again. For each state that
 * passes, newState calls either the valid or the invalid callback, and also the link callback when
 * the link is validated. The fragment and context are held only through weak references.
 */
package app.password.state;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.bus.EventBus;
import app.core.store.states.PasswordState;
import app.data.model.BalanceSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;

import org.rekotlin.StoreSubscriber;
import org.rekotlin.Subscription;

/**
 * Forwards each PasswordState arriving through newState to whichever callbacks are set. A callback left
 * null is silently skipped, so setters may be called in any order.
 */
public final class ConfirmPasswordStateHandler implements StoreSubscriber<PasswordState> {
    private final String confirmPasswordTag;
    private WeakReference<Context> contextRef;
    private WeakReference<Fragment> fragmentRef;
    private Function0<Unit> onLinkValidated;
    private Function1<? super String, Unit> onPasswordChanged;
    private Function0<Unit> onPasswordInvalid;
    private Function0<Unit> onPasswordValid;
    private final String validateLinkTag;

    public ConfirmPasswordStateHandler(Fragment confirmPasswordFragment, Context context) {
        Intrinsics.checkNotNullParameter(confirmPasswordFragment, "confirmPasswordFragment");
        Intrinsics.checkNotNullParameter(context, "context");
        this.confirmPasswordTag = "CONFIRM_PASSWORD_TAG";
        this.validateLinkTag = "VALIDATE_LINK_TAG";
        this.fragmentRef = new WeakReference<>(confirmPasswordFragment);
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Passes the shared StateStreamMapper, so this subscriber receives PasswordState values
     * instead of whole BalanceSource objects.
     */
    public final void subscribe() {
        EventBus.getInstance().subscribe(this, StateStreamMapper.instance);
    }

    @Override
    public void newState(PasswordState state) {
        // A null state triggers no callback at all.
        if (state != null) {
            // Exactly one of the valid and invalid callbacks runs for each non-null state. The
            // link check is separate, so a valid state with a validated link runs two callbacks,
            // the valid one first.
            if (state.isPasswordValid()) {
                Function0<Unit> validCallback = this.onPasswordValid;
                if (validCallback != null) {
                    validCallback.invoke();
                }
            } else if (!state.isPasswordValid()) {
                Function0<Unit> invalidCallback = this.onPasswordInvalid;
                if (invalidCallback != null) {
                    invalidCallback.invoke();
                }
            }
            if (state.isLinkValidated()) {
                Function0<Unit> linkCallback = this.onLinkValidated;
                if (linkCallback != null) {
                    linkCallback.invoke();
                }
            }
        }
    }

    public final void setOnPasswordInvalid(Function0<Unit> onPasswordInvalid) {
        this.onPasswordInvalid = onPasswordInvalid;
    }

    public final void setOnPasswordChanged(Function1<? super String, Unit> onPasswordChanged) {
        this.onPasswordChanged = onPasswordChanged;
    }

    public final void setOnPasswordValid(Function0<Unit> onPasswordValid) {
        this.onPasswordValid = onPasswordValid;
    }

    public final void setOnLinkValidated(Function0<Unit> onLinkValidated) {
        this.onLinkValidated = onLinkValidated;
    }

    public final void unsubscribe() {
        EventBus.getInstance().unsubscribe(this);
    }

    // Narrows the app state stream to the password state and skips repeated states.
    static final class StateStreamMapper extends Lambda<Subscription<PasswordState>> implements Function1<Subscription<BalanceSource>, Subscription<PasswordState>> {
        public static final StateStreamMapper instance = new StateStreamMapper();

        StateStreamMapper() {
            super(1);
        }

        @Override
        public final Subscription<PasswordState> invoke(Subscription<BalanceSource> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // The state is extracted first, so repeats are judged on the PasswordState alone and
            // not on the whole BalanceSource.
            return it.select(StateExtractor.instance).skipRepeats(StateEqualityComparator.instance);
        }

        static final class StateExtractor extends Lambda<PasswordState> implements Function1<BalanceSource, PasswordState> {
            public static final StateExtractor instance = new StateExtractor();

            StateExtractor() {
                super(1);
            }

            @Override
            public final PasswordState invoke(BalanceSource it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getPasswordState();
            }
        }

        /**
         * Returns true when two consecutive states count as the same, and skipRepeats then drops
         * the second one.
         */
        static final class StateEqualityComparator extends Lambda implements Function2 {
            public static final StateEqualityComparator instance = new StateEqualityComparator();

            StateEqualityComparator() {
                super(2);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                return Boolean.valueOf(invoke((PasswordState) obj, (PasswordState) obj2));
            }

            /**
             * Null-safe equality: (null, null) is true and (null, s) is false; otherwise the
             * equals method of the old state decides.
             */
            public final boolean invoke(PasswordState old, PasswordState next) {
                if (old != null) {
                    return Intrinsics.areEqual(old, next);
                }
                return next == null;
            }
        }
    }
}
