/*
 * Bottom-docked dialog that asks the user to rate the app. showIfNeeded displays it only when
 * RatingConfig says a prompt is due and the stored rated flag is unset. onCreateView captures the
 * context and inflates the binding, and onViewCreated builds a RatingClickHandler around weak
 * references to that context and this dialog and binds it to the layout. onActivityCreated sets
 * the window animation and onStart sizes and places the window. Clicks reach the handler through
 * onClick, and the navigation callbacks hear of view and activity creation under the rating_dialog
 * tag.
 */
package app.rating.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.client.modules.core.config.rating.RatingConfig;
import app.client.modules.core.navigation.callbacks.FragmentCallbacks;
import app.base.lib.common.services.prefs.PreferenceStore;

import com.dalrotia.mdp.androidLibs.AnimationRes;
import com.dalrotia.mdp.androidLibs.databinding.RatingDialogBinding;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class RatingDialog extends DialogFragment implements View.OnClickListener {
    public static final Companion companion = new Companion(null);
    /**
     * Preference key for the already-rated flag; this class only reads it, in showIfNeeded.
     */
    private final String ratedKey = "APPLICATION_ALREADY_RATED";
    /**
     * Null until onViewCreated, so onClick does nothing before then.
     */
    private RatingClickHandler clickHandler;
    /**
     * Public widget fields are set only through their setters; each getter throws
     * UninitializedPropertyAccessException naming the field while it is still null.
     */
    public Button laterButton;
    private FragmentCallbacks fragmentCallbacks;
    /**
     * Set in onCreateView; getBinding throws a NullPointerException while it is still null.
     */
    private RatingDialogBinding binding;
    public ActionButton negativeButton;
    public ActionButton positiveButton;
    /**
     * Captured in onCreateView and required by onViewCreated, which throws if it was never set.
     */
    private Context ratingContext;
    public TextView ratingSubtitle;
    public TextView ratingTitle;

    public static final class Companion {
        private Companion() {
        }

        public final RatingDialog create(FragmentCallbacks fragmentCallbacks) {
            // The factory rejects null callbacks by throwing, though setFragmentCallbacks itself
            // accepts null.
            Intrinsics.checkNotNullParameter(fragmentCallbacks, "fragmentCallbacks");
            RatingDialog ratingDialog = new RatingDialog();
            ratingDialog.setFragmentCallbacks(fragmentCallbacks);
            return ratingDialog;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private final RatingDialogBinding getBinding() {
        RatingDialogBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private final void applyWindowAnimation() {
        // Each step does nothing when the dialog, window or attributes object is missing; the
        // animation resource is written straight into the window's current attributes object.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null && window.getAttributes() != null) {
                Dialog currentDialog = getDialog();
                if (currentDialog != null) {
                    Window currentWindow = currentDialog.getWindow();
                    if (currentWindow != null) {
                        WindowManager.LayoutParams attributes = currentWindow.getAttributes();
                        if (attributes != null) {
                            attributes.windowAnimations = AnimationRes.dialogAnimation;
                        }
                    }
                }
            }
        }
    }

    // Bottom-aligned, full width, wrapped height, no window background.
    private final void configureWindow() {
        // Called from onStart, by which point DialogFragment has created its dialog; each of the
        // three window changes is skipped when there is no window.
        Window window;
        Dialog dialog = getDialog();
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
            // A null background removes the window's default dialog background, leaving only the
            // inflated layout visible.
            window.setBackgroundDrawable(null);
        }
    }

    public Button getLaterButton() {
        Button button = this.laterButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("laterButton");
        }
        return button;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // The animation is set once the dialog exists and before onStart shows it; the callbacks
        // are then told the activity was created.
        super.onActivityCreated(bundle);
        applyWindowAnimation();
        FragmentCallbacks fragmentCallbacks = getFragmentCallbacks();
        if (fragmentCallbacks != null) {
            fragmentCallbacks.onFragmentActivityCreated("rating_dialog");
        }
    }

    public ActionButton getNegativeButton() {
        ActionButton actionButton = this.negativeButton;
        if (actionButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("negativeButton");
        }
        return actionButton;
    }

    public ActionButton getPositiveButton() {
        ActionButton actionButton = this.positiveButton;
        if (actionButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("positiveButton");
        }
        return actionButton;
    }

    public TextView getRatingSubtitle() {
        TextView textView = this.ratingSubtitle;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ratingSubtitle");
        }
        return textView;
    }

    public TextView getRatingTitle() {
        TextView textView = this.ratingTitle;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ratingTitle");
        }
        return textView;
    }

    public FragmentCallbacks getFragmentCallbacks() {
        return this.fragmentCallbacks;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Every click is passed on unchanged; the handler decides what the view means.
        RatingClickHandler ratingClickHandler = this.clickHandler;
        if (ratingClickHandler != null) {
            ratingClickHandler.handleClick(view);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Context context = getContext();
        // Stores the context only when attached; onViewCreated depends on it being set here or on
        // an earlier pass.
        if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "it");
            this.ratingContext = context;
        }
        // attachToRoot is false; the returned root becomes the dialog's content view.
        this.binding = RatingDialogBinding.inflate(layoutInflater, viewGroup, false);
        LinearLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Gravity and size are applied on every start, after the superclass has shown the dialog.
        configureWindow();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Context context = this.ratingContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ratingContext");
        }
        // WeakReferences mean the handler alone does not keep the context or this dialog
        // reachable.
        RatingClickHandler ratingClickHandler = new RatingClickHandler(new WeakReference(context), new WeakReference(this));
        this.clickHandler = ratingClickHandler;
        if (ratingClickHandler != null) {
            // Binding hands the inflated layout to the handler; a new handler replaces the
            // previous one on each view creation.
            ratingClickHandler.bind(getBinding());
        }
        FragmentCallbacks fragmentCallbacks = getFragmentCallbacks();
        if (fragmentCallbacks != null) {
            // Reported only after the handler is bound.
            fragmentCallbacks.onFragmentViewCreated("rating_dialog");
        }
    }

    public void setFragmentCallbacks(FragmentCallbacks fragmentCallbacks) {
        this.fragmentCallbacks = fragmentCallbacks;
    }

    public void setLaterButton(Button button) {
        Intrinsics.checkNotNullParameter(button, "<set-?>");
        this.laterButton = button;
    }

    public void setNegativeButton(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        this.negativeButton = actionButton;
    }

    public void setPositiveButton(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        this.positiveButton = actionButton;
    }

    public void setRatingSubtitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.ratingSubtitle = textView;
    }

    public void setRatingTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.ratingTitle = textView;
    }

    // Shown only when rating is due and the app has not been rated yet.
    public final void showIfNeeded(FragmentManager fragmentManager) {
        // A missing key reads as false, so the app counts as not yet rated until the flag is
        // stored.
        boolean alreadyRated = PreferenceStore.companion.getPreferences().getBoolean(this.ratedKey, false);
        // All three conditions must hold; with a null FragmentManager nothing is shown even when a
        // prompt is due.
        if (RatingConfig.companion.shouldPromptRating() && !alreadyRated && fragmentManager != null) {
            // The tag matches the one sent to the navigation callbacks.
            show(fragmentManager, "rating_dialog");
        }
    }
}
