/*
 * Accessors a cookie-preference screen exposes: page header, title, content and footer text, five
 * toggle rows, three dividers, the accept button and a dismiss callback.
 */
package app.cookies.view;

import android.view.View;
import android.widget.TextView;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface CookieView {
    ActionButton getAcceptCookiesButton();

    TextView getCookieContent();

    ToggleInfoView getCookieFive();

    ToggleInfoView getCookieFour();

    PageHeader getCookieHeader();

    ToggleInfoView getCookieOne();

    TextView getCookieTitle();

    ToggleInfoView getCookieThree();

    ToggleInfoView getCookieTwo();

    View getDividerFive();

    View getDividerFour();

    View getDividerThree();

    TextView getPageFooter();

    /**
     * May return null; CookieFragment returns the callback given to its factory unchanged.
     */
    Function0<Unit> getOnDismissCallback();
}
