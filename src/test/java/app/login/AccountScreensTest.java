/*
 * Robolectric tests that open the login, forgot-password, confirm-password, enrolment and cookie
 * screens through MainActivity, using an extra that names the screen, and drive them by typing
 * into fields and clicking buttons against a local HTTP server started for each test. Server
 * answers arrive off the main thread, so the tests poll with await, which sleeps and then runs
 * queued main-looper work, instead of idling once. Fragments are found by tag, mostly the tag
 * MainActivity reports as its current screen, and assertions read the shown texts gathered from
 * the view tree or the latest toast.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.base.lib.common.services.prefs.PreferenceStore;
import app.bus.EventBus;
import app.cookies.fragment.CookieFragment;
import app.enroll.ui.EnrollFragment;
import app.enroll.ui.SuffixSelectDialog;
import app.enroll.ui.TitleSelectDialog;
import app.forgotpassword.ui.ForgotPasswordFragment;
import app.login.ui.LoginFragment;
import app.password.fragment.ConfirmPasswordFragment;
import app.shared.event.model.LoggedInEvent;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import standin.AirlineServer;

/** The account screens, each opened through the start activity, against the stand-in sign-in service. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Every activity a test opens is kept here so the after-method can destroy all of them,
     * including earlier ones that a later open replaced.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();
    private HttpServer server;
    /**
     * The last opened activity; screen and the await conditions read it.
     */
    private MainActivity activity;

    @Before
    public void startServer() throws Exception {
        // A new server is started before each test and stopped after it.
        server = AirlineServer.start();
    }

    @After
    public void stopServer() {
        started.forEach(ActivityController::destroy);
        // A delay of 0 closes the server at once instead of waiting for open exchanges to finish.
        server.stop(0);
    }

    private MainActivity open(String screen) {
        // MainActivity reads EXTRA_SCREEN to decide which screen to show first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.EXTRA_SCREEN, screen);
        // setup drives the activity through create, start, resume and visible before it is stored.
        started.add(Robolectric.buildActivity(MainActivity.class, intent).setup());
        activity = started.get(started.size() - 1).get();
        idle();
        return activity;
    }

    private static void idle() {
        // Advances the main looper's clock by 100 ms and runs every task due within that time,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits for the stand-in service to answer. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of a 20 ms sleep plus a 100 ms looper idle: about 2 s of real time
        // and 10 s of looper time, after which the assert fails the test if the condition never
        // held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private <T> T screen(String tag) {
        @SuppressWarnings("unchecked")
        T fragment = (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment;
    }

    private static List<String> texts(View view, List<String> out) {
        // Only shown text views with non-empty text count; isShown also needs every ancestor
        // visible, so texts in hidden error views or steps are skipped.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // A view's own text is added before its children's, so texts come out in depth-first tree
        // order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static boolean shows(View root, String text) {
        // Matches a whole text exactly, not a substring.
        return texts(root, new ArrayList<>()).contains(text);
    }

    private static void type(TextInput input, String text) {
        // setText fires the field's text watchers just as typing would, which is what makes the
        // format error at the invalid address appear without a click.
        input.getTextInputEditText().setText(text);
    }

    @Test
    public void loginWithAKnownAccountGoesHomeAndTellsTheApp() throws Exception {
        List<Object> events = new ArrayList<>();
        Consumer<Object> listener = events::add;
        // Registered before the activity opens so no event posted during login is missed.
        EventBus.getInstance().register(listener);
        LoginFragment login = screen(open("LOGIN_PAGE_FRAGMENT").getCurrentScreen());
        // The password field must mask what is typed.
        assertTrue(login.getPasswordTextInput().getTextInputEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
        type(login.getEmailTextInput(), "anna.berg@example.com");
        type(login.getPasswordTextInput(), "Fjord2024");
        login.getLoginButton().performClick();
        // Reaching the home screen needs the server's answer, so the test polls instead of idling
        // once.
        await(() -> "home_page_fragment".equals(activity.getCurrentScreen()));
        assertTrue(events.stream().anyMatch(e -> e instanceof LoggedInEvent));
        EventBus.getInstance().unregister(listener);
    }

    @Test
    public void loginShowsTheFieldErrorsAndTheServiceRefusal() throws Exception {
        LoginFragment login = screen(open("LOGIN_PAGE_FRAGMENT").getCurrentScreen());
        // Both required-field messages must show right after the click, with no wait, so these
        // checks are made before any server answer.
        login.getLoginButton().performClick();
        assertTrue(shows(login.requireView(), "Enter your e-mail address."));
        assertTrue(shows(login.requireView(), "Enter your password."));

        type(login.getEmailTextInput(), "anna.berg");
        assertTrue(shows(login.requireView(), "Enter a valid e-mail address."));
        type(login.getEmailTextInput(), "anna.berg@example.com");
        type(login.getPasswordTextInput(), "wrong-one");
        login.getLoginButton().performClick();
        // Waits for any toast, then checks that it is the refusal and that the screen stayed on
        // login.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The e-mail address or the password is wrong.", ShadowToast.getTextOfLatestToast());
        assertEquals("LOGIN_PAGE_FRAGMENT", activity.getCurrentScreen());
    }

    @Test
    public void forgotPasswordFromLoginSendsTheMailOrShowsTheUnknownAddress() throws Exception {
        LoginFragment login = screen(open("LOGIN_PAGE_FRAGMENT").getCurrentScreen());
        login.getForgotPasswordText().performClick();
        idle();
        assertEquals("FORGOT_PASSWORD_FRAGMENT", activity.getCurrentScreen());
        ForgotPasswordFragment forgot = screen("FORGOT_PASSWORD_FRAGMENT");

        type(forgot.getEmailInput(), "nobody@example.com");
        forgot.getSendEmailButton().performClick();
        // Each send waits for its own message and the assertFalse after it checks that the other
        // message was hidden, so the two messages replace each other in both directions.
        await(() -> shows(forgot.requireView(), "We found no account with this e-mail address."));

        type(forgot.getEmailInput(), "louis.martin@example.fr");
        forgot.getSendEmailButton().performClick();
        await(() -> shows(forgot.requireView(), "We have sent you an e-mail with a link to set a new password."));
        assertFalse(shows(forgot.requireView(), "We found no account with this e-mail address."));

        type(forgot.getEmailInput(), "nobody@example.com");
        forgot.getSendEmailButton().performClick();
        await(() -> shows(forgot.requireView(), "We found no account with this e-mail address."));
        assertFalse(shows(forgot.requireView(), "We have sent you an e-mail with a link to set a new password."));

        // Going back from forgot-password must find the login fragment again.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(screen("LOGIN_PAGE_FRAGMENT") != null);
    }

    private void logIn(String email, String password) {
        LoginFragment login = screen(activity.getCurrentScreen());
        type(login.getEmailTextInput(), email);
        type(login.getPasswordTextInput(), password);
        login.getLoginButton().performClick();
    }

    @Test
    public void newPasswordReplacesThatOfTheAccountThatAskedForTheReset() throws Exception {
        // The reset is requested here and the confirm screen is opened afterwards as a separate
        // activity with no e-mail field, so the account it changes comes from this earlier
        // request.
        ForgotPasswordFragment forgot = screen(open("FORGOT_PASSWORD_FRAGMENT").getCurrentScreen());
        type(forgot.getEmailInput(), "louis.martin@example.fr");
        forgot.getSendEmailButton().performClick();
        await(() -> shows(forgot.requireView(), "We have sent you an e-mail with a link to set a new password."));

        ConfirmPasswordFragment confirm = screen(open("CONFIRM_PASSWORD_FRAGMENT").getCurrentScreen());
        type(confirm.getPasswordInput(), "Harbour99");
        type(confirm.getRepeatPasswordInput(), "Harbour98");
        confirm.getConfirmPasswordButton().performClick();
        // A mismatch is caught without the server, so it shows with no wait.
        assertTrue(shows(confirm.requireView(), "The two passwords are not the same."));
        // Both passwords are under the 8 characters that the refusal message names.
        for (String refused : new String[] {"short", "tiny"}) {
            type(confirm.getPasswordInput(), refused);
            type(confirm.getRepeatPasswordInput(), refused);
            confirm.getConfirmPasswordButton().performClick();
            await(() -> shows(confirm.requireView(), "This password was refused. Use at least 8 characters."));
        }

        type(confirm.getPasswordInput(), "Harbour99");
        type(confirm.getRepeatPasswordInput(), "Harbour99");
        confirm.getConfirmPasswordButton().performClick();
        await(() -> shows(confirm.requireView(), "Your password is changed. You can log in with it now."));
        confirm.getGoToLoginButton().performClick();
        idle();
        assertEquals("LOGIN_PAGE_FRAGMENT", activity.getCurrentScreen());
        // The old password must now fail and the new one must succeed, which shows the change
        // reached the account that asked for the reset.
        logIn("louis.martin@example.fr", "Soleil-77");
        await(() -> "The e-mail address or the password is wrong.".equals(ShadowToast.getTextOfLatestToast()));
        logIn("louis.martin@example.fr", "Harbour99");
        await(() -> "home_page_fragment".equals(activity.getCurrentScreen()));
    }

    private void pick(String itemName) {
        // The title and suffix pickers share the tag item_dialog, so the dialog's class decides
        // which list is searched.
        androidx.fragment.app.DialogFragment dialog = screen("item_dialog");
        RecyclerView list = dialog instanceof TitleSelectDialog ? ((TitleSelectDialog) dialog).titleListView : ((SuffixSelectDialog) dialog).suffixListView;
        // The list is measured and laid out by hand at 1000 by 2000 pixels so it creates its rows;
        // without a layout pass it has no children to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Every row whose shown text matches exactly is clicked.
            if (shows(row, itemName)) {
                row.performClick();
            }
        }
        idle();
    }

    @Test
    public void enrolmentWalksItsStepsWithThePickers() throws Exception {
        LoginFragment login = screen(open("LOGIN_PAGE_FRAGMENT").getCurrentScreen());
        login.getRegisterButton().performClick();
        idle();
        EnrollFragment enroll = screen("ENROLL_FRAGMENT");
        View page = enroll.requireView();
        // Enrolment has two steps, and this counter text tells which one is shown.
        assertTrue(shows(page, "1 / 2"));
        // Fields are taken by position from the injected container, which holds the second step's
        // fields after the page changes, so the indices start again at 0 there.
        ViewGroup fields = enroll.getRegisterViewToInject();
        type((TextInput) fields.getChildAt(1), "Mia");
        type((TextInput) fields.getChildAt(2), "Lund");
        // With the names typed, the first primary click opens the title picker.
        enroll.getRegisterPrimaryButton().performClick();
        idle();
        TitleSelectDialog titles = screen("item_dialog");
        assertEquals("Select your title", titles.titleHeader.getText().toString());
        pick("Mrs");
        // The suffix picker opens from the selector view inside the fourth field.
        fields.getChildAt(3).findViewById(com.dalrotia.mdp.androidLibs.R.id.selectorView).performClick();
        idle();
        pick("II");
        assertTrue(shows(page, "Mrs"));
        assertTrue(shows(page, "II"));

        // With title and suffix picked, the same button moves on to step two.
        enroll.getRegisterPrimaryButton().performClick();
        assertTrue(shows(page, "2 / 2"));
        type((TextInput) fields.getChildAt(0), "anna.berg@example.com");
        type((TextInput) fields.getChildAt(1), "Meadow123");
        enroll.getRegisterPrimaryButton().performClick();
        // An address that already has an account is refused by the server while the page stays on
        // step two, so only the address is changed before trying again.
        await(() -> shows(page, "This e-mail address already has an account."));
        type((TextInput) fields.getChildAt(0), "mia.lund@example.com");
        enroll.getRegisterPrimaryButton().performClick();
        // The server gives the new member DA100003, the number after DA100001 and DA100002 that
        // the profile tests expect for the existing members.
        await(() -> shows(page, "Welcome aboard! Your member number is DA100003."));
    }

    @Test
    public void cookieChoicesAreStoredAndComeBackOnReopening() {
        CookieFragment cookies = screen(open("COOKIE_PREFERENCE").getCurrentScreen());
        // The first cookie option starts checked.
        assertTrue(cookies.getCookieOne().isChecked());
        cookies.getCookieThree().performClick();
        cookies.getCookieFive().performClick();
        cookies.getAcceptCookiesButton().performClick();
        idle();
        assertEquals("home_page_fragment", activity.getCurrentScreen());
        // Option three's choice is saved under the key COOKIE_PREFERENCE_3.
        assertTrue(PreferenceStore.preferences().getBoolean("COOKIE_PREFERENCE_3", false));

        // A second activity on the same screen reads the saved choices back; option two was never
        // clicked and stays off.
        CookieFragment again = screen(open("COOKIE_PREFERENCE").getCurrentScreen());
        assertTrue(again.getCookieThree().isChecked());
        assertTrue(again.getCookieFive().isChecked());
        assertFalse(again.getCookieTwo().isChecked());
    }
}
