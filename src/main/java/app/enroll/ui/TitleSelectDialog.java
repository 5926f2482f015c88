/*
 * Shows a bottom-anchored sheet of title items from which one can be picked. Factory.create puts
 * the list and the starting index into the fragment arguments and stores the lifecycle listener.
 * onViewCreated reads the arguments back to build an ItemAdapter. A tap on a row returns the index
 * to the target fragment through onActivityResult and dismisses the sheet. The binding is inflated
 * in onCreateView and used in onViewCreated; onActivityCreated sets the window animation and
 * onStart sizes the window.
 */
package app.enroll.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.style.TextStyler;
import app.mobile.client.common.style.color.ColorResolver;
import app.base.lib.common.config.LocalizedStrings;
import app.client.modules.core.navigation.callbacks.FragmentCallbacks;
import app.mobile.client.shared.base.model.ListItem;

import com.dalrotia.mdp.androidLibs.AnimationRes;
import com.dalrotia.mdp.androidLibs.databinding.ActionSheetBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class TitleSelectDialog extends DialogFragment {
    /**
     * Set in onCreateView and returned by getBinding without a check, so code that reads it
     * depends on that callback having run first.
     */
    private ActionSheetBinding binding;
    /**
     * Assigned only in Factory.create and kept outside the arguments, so an instance built another
     * way sends no lifecycle events.
     */
    private FragmentCallbacks listener;
    /**
     * Required entry point for create, because the Factory constructor is private.
     */
    public static final TitleSelectDialog.Factory factory = new TitleSelectDialog.Factory();
    public TextView titleHeader;
    public ItemAdapter titleListAdapter;
    public RecyclerView titleListView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    // The window's show and hide animation is set by changing its attributes
                    // object in place.
                    attributes.windowAnimations = AnimationRes.dialogAnimation;
                }
            }
        }

        FragmentCallbacks callbacks = this.listener;
        if (callbacks != null) {
            // The same tag is reported again once the view is created, so one receiver can track
            // both steps.
            callbacks.onDialogCreated("item_dialog");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ActionSheetBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.getBinding().getRoot();
        return root;
    }

    private final ActionSheetBinding getBinding() {
        return this.binding;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bottom, full-width layout is reapplied each time the dialog starts.
        this.configureWindow();
    }

    // Anchors the dialog to the bottom, full width, with a transparent background.
    private final void configureWindow() {
        Dialog dialog = this.getDialog();
        // Null when there is no dialog, in which case every window step below is skipped.
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }

        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }

        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (window != null) {
            window.setBackgroundDrawable(null);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView listView = this.getBinding().actionListView;
        this.titleListView = listView;
        TextView header = this.getBinding().actionSheetHeader;
        this.titleHeader = header;
        // The header text comes from remote configuration by key, not from local resources.
        header.setText(LocalizedStrings.RemoteConfig.getString("tx_merciapps_loyalty_select_title"));
        TextStyler.applyStyle(this.titleHeader, "list3TitleText", this.getContext());
        this.titleHeader.setBackgroundColor(ColorResolver.getColor("list3TitleBg"));
        Bundle arguments = this.getArguments();
        // With no arguments the adapter stays null, and attaching it below leaves the list empty.
        if (arguments != null) {
            // Receives the tapped position and ends the sheet with it.
            Function1<Integer, Unit> onSelected = selected -> {
                this.finishWithSelection(selected);
                return Unit.INSTANCE;
            };
            // The keys mirror Factory.create. A missing "selection" reads as 0 through getInt's
            // default, which marks the first row.
            this.titleListAdapter = new ItemAdapter(this.getActivity(), arguments.getParcelableArrayList("item_list_key"), arguments.getInt("selection"), onSelected);
        }

        this.titleListView.setBackgroundColor(ColorResolver.getColor("list3SelectedBg"));
        this.titleListView.setAdapter(this.titleListAdapter);
        // A default LinearLayoutManager stacks the rows vertically.
        this.titleListView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        FragmentCallbacks callbacks = this.listener;
        if (callbacks != null) {
            callbacks.onDialogViewCreated("item_dialog");
        }

    }

    // Returns the picked index to the target fragment and closes the dialog.
    private final void finishWithSelection(int selection) {
        Intent intent = new Intent();
        // The target reads the chosen index back from this extra.
        intent.putExtra("selection_key", selection);
        Fragment target = this.getTargetFragment();
        if (target != null) {
            // -1 is Activity.RESULT_OK. The target is called directly with its request code; with
            // no target, nothing is delivered.
            target.onActivityResult(this.getTargetRequestCode(), -1, intent);
        }

        // Dismissal follows delivery, whether or not a target received the result.
        this.dismiss();
    }

    public static final class Factory {
        public final TitleSelectDialog create(ArrayList<ListItem> cabinList, int selection, FragmentCallbacks callbacks) {
            TitleSelectDialog dialog = new TitleSelectDialog();
            dialog.listener = callbacks;
            Bundle arguments = new Bundle();
            // Example: create(list, 0, cb) opens the sheet with the first row marked.
            arguments.putParcelableArrayList("item_list_key", cabinList);
            arguments.putInt("selection", selection);
            dialog.setArguments(arguments);
            return dialog;
        }

        private Factory() {
        }
    }
}
