/*
 * A titled field-selector row that inflates its layout into itself and copies three children into
 * public fields. It removes the selector's icon frame from the layout and styles the title and the
 * selector's text. All fields are filled in the constructor before setUpStyle, whose getters throw
 * UninitializedPropertyAccessException if a field is still null. The context passed in is also
 * kept in a private field, and the styling uses that copy.
 */
package app.enroll.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.androidLibs.databinding.LayoutDynamicFieldSelectorBinding;
import com.dalrotia.mdp.launchpage.FieldSelector;

import app.common.style.TextStyler;

import kotlin.jvm.internal.Intrinsics;

public final class DynamicFieldSelectorView extends ConstraintLayout {
    public ConstraintLayout selectorHolder;
    public TextView selectorTitle;
    public FieldSelector selectorView;
    /**
     * Holds the constructor's context argument, separate from the View's own getContext();
     * setUpStyle passes this copy to the styler.
     */
    private Context context;
    private LayoutDynamicFieldSelectorBinding binding;

    public DynamicFieldSelectorView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Inflates straight into this view with attachToRoot true, so no separate addView follows.
        LayoutDynamicFieldSelectorBinding inflated = LayoutDynamicFieldSelectorBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflated, "LayoutDynamicFieldSelect…safeContext), this, true)");
        this.binding = inflated;
        ConstraintLayout constraintLayout = inflated.selectorHolder;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.selectorHolder");
        setSelectorHolder(constraintLayout);
        TextView textView = this.binding.selectorTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.selectorTitle");
        setSelectorTitle(textView);
        FieldSelector fieldSelector = this.binding.selectorView;
        Intrinsics.checkNotNullExpressionValue(fieldSelector, "binding.selectorView");
        setSelectorView(fieldSelector);
        // GONE takes the icon frame out of the layout so it uses no space, unlike the INVISIBLE
        // frame in the auto-complete row. This reaches into FieldSelector's own child, so it must
        // come after setSelectorView.
        getSelectorView().getFieldSelectorIconFrame().setVisibility(View.GONE);
        // Last step, because it needs selectorTitle and selectorView already assigned.
        setUpStyle();
    }

    /**
     * The title and the selector text get the same style keys as the auto-complete row's label and
     * value.
     */
    private final void setUpStyle() {
        TextStyler.applyTextStyle(getSelectorTitle(), "inputTextTitle", this.context);
        TextStyler.applyTextStyle(getSelectorView().getFieldSelectorText(), "inputText", this.context);
    }

    public final LayoutDynamicFieldSelectorBinding getBinding() {
        return this.binding;
    }

    /**
     * Replaces only the binding; the three view fields keep the earlier views.
     */
    public final void setBinding(LayoutDynamicFieldSelectorBinding layoutDynamicFieldSelectorBinding) {
        Intrinsics.checkNotNullParameter(layoutDynamicFieldSelectorBinding, "<set-?>");
        this.binding = layoutDynamicFieldSelectorBinding;
    }

    /**
     * Returns the field or throws UninitializedPropertyAccessException naming it. The throw null
     * is never reached and only ends the method for Java. The other two getters follow the same
     * pattern.
     */
    public FieldSelector getSelectorView() {
        FieldSelector fieldSelector = this.selectorView;
        if (fieldSelector != null) {
            return fieldSelector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectorView");
        throw null;
    }

    /**
     * Rejects null. It only stores the reference: the new selector is not added to this layout,
     * and its icon frame is not hidden again.
     */
    public void setSelectorView(FieldSelector fieldSelector) {
        Intrinsics.checkNotNullParameter(fieldSelector, "<set-?>");
        this.selectorView = fieldSelector;
    }

    public ConstraintLayout getSelectorHolder() {
        ConstraintLayout constraintLayout = this.selectorHolder;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectorHolder");
        throw null;
    }

    public void setSelectorHolder(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.selectorHolder = constraintLayout;
    }

    public TextView getSelectorTitle() {
        TextView textView = this.selectorTitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectorTitle");
        throw null;
    }

    public void setSelectorTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.selectorTitle = textView;
    }
}
