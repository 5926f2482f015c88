/*
 * Contract the add-trip dialog fulfils: getters hand out the trip-reference selector and input,
 * last-name input, header and done button, and setters let the host store them, with the container
 * and form views offered as setters only.
 */
package app.addtrip.view;

import android.widget.LinearLayout;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabselector.TabSelector;

public interface AddTripView {

    TextInput getLastNameInput();

    PageHeader getHeader();

    ActionButton getDoneButton();

    TabSelector getTripRefSelector();

    TextInput getTripRefInput();

    void setContainerView(LinearLayout linearLayout);

    void setFormView(LinearLayout linearLayout);

    void setHeader(PageHeader pageHeader);

    void setDoneButton(ActionButton actionButton);
    void setTripRefSelector(TabSelector tabSelector);

    void setTripRefInput(TextInput textInput);

    void setLastNameInput(TextInput textInput);
}
