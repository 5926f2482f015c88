/*
 * Connects the store returned by EventBus.getStore() to the forgot-password screen. It dispatches
 * request, cancel and loading actions to that store. Once subscribed, it receives only the
 * forgot-password part of the store state and turns each value into calls to the stored callbacks.
 * Callers assign the callbacks through the setters, call subscribe before results are needed, and
 * call unsubscribe when done.
 */
package app.forgotpassword.state;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.common.store.actions.CancelAction;
import app.common.store.actions.ForgotPasswordRequestAction;
import app.common.store.actions.LoadingAction;
import app.common.store.states.ForgotPasswordState;
import app.bus.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

import org.rekotlin.StoreSubscriber;

public final class ForgotPasswordStateHandler implements StoreSubscriber<ForgotPasswordState> {
    private Function1<? super String, Unit> onMessage;
    private Function0<Unit> onComplete;
    private Function0<Unit> onSuccess;
    private Function0<Unit> onError;

    private final String tag = "FORGOT_PASSWORD_TAG";
    /**
     * Held weakly, so this handler does not by itself keep the fragment or its context reachable.
     */
    private WeakReference<Context> contextRef;
    private WeakReference<Fragment> fragmentRef;

    public ForgotPasswordStateHandler(Fragment forgotPasswordFragment, Context context) {
        Intrinsics.checkNotNullParameter(forgotPasswordFragment, "forgotPasswordFragment");
        Intrinsics.checkNotNullParameter(context, "context");
        this.fragmentRef = new WeakReference<>(forgotPasswordFragment);
        this.contextRef = new WeakReference<>(context);
    }

    public final void postForgotPasswordRequest() {
        EventBus.getStore().dispatch(new ForgotPasswordRequestAction());
    }

    @Override
    public void newState(ForgotPasswordState state) {
        // A null state fires none of the callbacks.
        if (state != null) {
            // Exactly one of onSuccess or onError runs for each delivered state, chosen by
            // isSuccessful. A callback that is still null at delivery time is skipped.
            if (state.isSuccessful()) {
                Function0<Unit> onSuccess = this.onSuccess;
                if (onSuccess != null) {
                    onSuccess.invoke();
                }
            } else if (!state.isSuccessful()) {
                Function0<Unit> onError = this.onError;
                if (onError != null) {
                    onError.invoke();
                }
            }
            // Checked on its own after the success or error branch. For example, a state that is
            // both unsuccessful and completed runs onError and then onComplete.
            if (state.isCompleted()) {
                Function0<Unit> onComplete = this.onComplete;
                if (onComplete != null) {
                    onComplete.invoke();
                }
            }
        }
    }

    public final void subscribe() {
        // StateMapper narrows what is delivered and drops values equal to the previous one, so an
        // unchanged state does not fire the callbacks again.
        EventBus.getStore().subscribe(this, StateMapper.INSTANCE);
    }

    public final void unsubscribe() {
        EventBus.getStore().unsubscribe(this);
    }

    public final void setOnError(Function0<Unit> onError) {
        this.onError = onError;
    }

    public final void setOnComplete(Function0<Unit> onComplete) {
        this.onComplete = onComplete;
    }

    public final void setOnMessage(Function1<? super String, Unit> onMessage) {
        this.onMessage = onMessage;
    }

    public final void setOnSuccess(Function0<Unit> onSuccess) {
        this.onSuccess = onSuccess;
    }

    public final void postCancel() {
        EventBus.getStore().dispatch(new CancelAction());
    }

    public final void postLoadingState(boolean isLoading) {
        EventBus.getStore().dispatch(new LoadingAction(isLoading));
    }
}
