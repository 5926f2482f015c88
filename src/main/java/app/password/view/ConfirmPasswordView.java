/*
 * Contract through which the confirm password screen exposes its header, texts, inputs, buttons,
 * loading dialog and state handler to the code that drives it; ConfirmPasswordFragment implements
 * it.
 */
package app.password.view;

import android.widget.TextView;

import app.dialog.keys.LoadingDialog;
import app.password.state.ConfirmPasswordStateHandler;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge;

public interface ConfirmPasswordView {
    ActionButton getConfirmPasswordButton();

    ConfirmPasswordStateHandler getConfirmPasswordStateHandler();

    TextView getConfirmPageDescription();

    TextView getConfirmPageLabel();

    ActionButton getGoToLoginButton();

    LoadingDialog getLoadingDialog();

    PageHeaderLarge getPageHeader();

    TextInput getPasswordInput();

    TextInput getRepeatPasswordInput();
}
