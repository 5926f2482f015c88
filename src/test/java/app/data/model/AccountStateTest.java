/*
 * Tests the account store's reducer and the two screen handlers that react to it. The first test
 * feeds actions straight to BalanceSource.reduce and compares the resulting forgot-password and
 * password states field by field. The second dispatches through the shared EventBus and records,
 * in order, the callbacks each handler runs while subscribed.
 */
package app.data.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.bus.EventBus;
import app.common.store.actions.CancelAction;
import app.common.store.actions.ForgotPasswordRequestAction;
import app.common.store.actions.LoadingAction;
import app.common.store.states.ForgotPasswordState;
import app.core.store.actions.CompleteAction;
import app.core.store.actions.SuccessAction;
import app.core.store.states.PasswordState;
import app.forgotpassword.state.ForgotPasswordStateHandler;
import app.password.state.ConfirmPasswordStateHandler;
import kotlin.Unit;

/** The store's password and forgot-password rules, and how the screens' handlers read them. */
public class AccountStateTest {

    @Test
    public void actionsMakeThePasswordAndResetStates() {
        // LoadingAction(true) sets only the third forgot-password flag; the cancel checked next
        // clears it and sets the second one instead.
        BalanceSource state = new BalanceSource().reduce(new LoadingAction(true));
        assertEquals(new ForgotPasswordState(false, false, true), state.getForgotPasswordState());
        assertEquals(new ForgotPasswordState(false, true, false), state.reduce(new CancelAction()).getForgotPasswordState());

        // Success followed by complete sets both password flags, which the reset request below
        // must clear again.
        state = state.reduce(new SuccessAction()).reduce(new CompleteAction());
        assertEquals(new PasswordState(true, true), state.getPasswordState());
        // A sent reset e-mail starts a new password flow.
        state = state.reduce(new ForgotPasswordRequestAction());
        assertEquals(new ForgotPasswordState(true, true, false), state.getForgotPasswordState());
        assertEquals(new PasswordState(false, false), state.getPasswordState());
        // LoadingAction(false) brings the forgot-password state back to its no-argument default,
        // and an action the reducer does not know must return a state equal to its input.
        assertEquals(new ForgotPasswordState(), state.reduce(new LoadingAction(false)).getForgotPasswordState());
        assertEquals(state, state.reduce(new Object()));
    }

    @Test
    public void handlersRunOneOutcomeThenCompletionAndSkipRepeats() {
        EventBus store = EventBus.getInstance();
        // Dispatched before any handler subscribes, so it only sets the store's starting loading
        // state for this test.
        store.dispatch(new LoadingAction(false));
        List<String> calls = new ArrayList<>();
        ForgotPasswordStateHandler forgot = new ForgotPasswordStateHandler(new androidx.fragment.app.Fragment(), new android.content.ContextWrapper(null));
        forgot.setOnSuccess(() -> add(calls, "sent"));
        forgot.setOnError(() -> add(calls, "not sent"));
        forgot.setOnComplete(() -> add(calls, "done"));
        forgot.subscribe();
        forgot.postCancel();
        forgot.postCancel();
        forgot.postLoadingState(true);
        forgot.postForgotPasswordRequest();
        forgot.unsubscribe();
        forgot.postCancel();
        // Four posts while subscribed give six calls in this exact order; the cancel posted after
        // unsubscribe must add nothing.
        assertEquals(List.of("not sent", "not sent", "done", "not sent", "sent", "done"), calls);

        calls.clear();
        ConfirmPasswordStateHandler confirm = new ConfirmPasswordStateHandler(new androidx.fragment.app.Fragment(), new android.content.ContextWrapper(null));
        confirm.setOnPasswordValid(() -> add(calls, "valid"));
        confirm.setOnPasswordInvalid(() -> add(calls, "invalid"));
        confirm.setOnLinkValidated(() -> add(calls, "answered"));
        confirm.subscribe();
        store.dispatch(new CompleteAction());
        store.dispatch(new CompleteAction());
        store.dispatch(new SuccessAction());
        confirm.unsubscribe();
        // Three dispatches give five calls; the expected order fixes where the link-validated
        // callback fires relative to the valid and invalid ones.
        assertEquals(List.of("invalid", "invalid", "answered", "valid", "answered"), calls);
    }

    /**
     * Returns Unit.INSTANCE so a Java lambda can serve as a Kotlin function returning Unit.
     */
    private static Unit add(List<String> calls, String call) {
        calls.add(call);
        return Unit.INSTANCE;
    }
}
