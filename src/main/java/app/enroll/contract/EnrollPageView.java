/*
 * Exposes the enrolment page's views to the assistant that fills them. The form's fields go into
 * the view-to-inject container, which is emptied and refilled at each step.
 */
package app.enroll.contract;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.client.modules.core.navigation.callbacks.FragmentCallbacks;
import app.dialog.keys.LoadingDialog;
import app.enroll.state.EnrollPageStateHandler;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.pagination.PaginationSelector;

/** The enrolment page's views, as its assistant reaches them. */
public interface EnrollPageView {
    TextView getRegisterLabelView();

    PageHeader getRegisterHeader();

    PaginationSelector getRegisterPagination();

    ActionButton getRegisterPrimaryButton();

    ActionButton getRegisterSecondaryButton();

    LinearLayout getDatePickerView();

    LinearLayout getRegisterViewToInject();

    LoadingDialog getLoadingDialog();

    /**
     * Passed to the title and suffix pickers when they are created.
     */
    FragmentCallbacks getEnrollPresenter();

    EnrollPageStateHandler getEnrollPageStateHandler();
}
