/*
 * Exposes the forgot-password screen's widgets and its state handler as getters. Code that holds
 * only this interface can read the email input, fill the header, label and descriptions, wire both
 * action buttons, show the loading dialog and reach the state handler.
 */
package app.forgotpassword.contract;

import android.widget.TextView;

import app.dialog.keys.LoadingDialog;
import app.forgotpassword.state.ForgotPasswordStateHandler;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge;

public interface ForgotPasswordView {
    ActionButton getGoToHomeButton();

    LoadingDialog getLoadingDialog();

    TextInput getEmailInput();

    TextView getForgotPasswordDescription1();

    TextView getForgotPasswordDescription2();

    TextView getForgotPasswordLabel();

    PageHeaderLarge getPageHeader();

    ActionButton getSendEmailButton();

    ForgotPasswordStateHandler getStateHandler();
}
