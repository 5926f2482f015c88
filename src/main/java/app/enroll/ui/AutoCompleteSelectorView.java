/*
 * A composite selector row that inflates its own layout into itself, copies six of the inflated
 * children into public fields and then styles them. Only the constructor fills the fields.
 * setUpStyle reads them through getters that throw UninitializedPropertyAccessException while a
 * field is null, so it has to run after all six assignments. The setters reject null, but the
 * fields are public and can be set to null directly, which brings back the throwing path. The
 * binding and the fields are separate references, so setBinding alone leaves every getter pointing
 * at the old views.
 */
package app.enroll.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.androidLibs.IconRes;
import com.dalrotia.mdp.androidLibs.databinding.LayoutAutoCompleteBinding;

import app.common.style.TextStyler;
import app.base.lib.ui.drawables.BorderDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class AutoCompleteSelectorView extends ConstraintLayout {
    /**
     * Public mutable view references, each filled from the binding in the constructor; a null in
     * any of them makes the matching getter throw.
     */
    public ConstraintLayout autoCompleteSelectorContainer;
    public TextView autoCompleteLabel;
    public TextView autoCompleteValue;
    public FrameLayout iconFrame1;
    public ImageView autoCompleteImage;
    public ImageView autoCompleteArrow;
    /**
     * Holds the inflated layout. It is independent of the fields above, so replacing it does not
     * update them.
     */
    private LayoutAutoCompleteBinding binding;

    public AutoCompleteSelectorView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Passing this with attachToRoot true inflates the layout straight into this view, so no
        // addView call is needed afterwards.
        LayoutAutoCompleteBinding inflated = LayoutAutoCompleteBinding.inflate(LayoutInflater.from(context), this, true);
        // Each of these checks throws NullPointerException, with the given text as its message, if
        // the binding child is null.
        Intrinsics.checkNotNullExpressionValue(inflated, "LayoutAutoCompleteBindin…rom(context), this, true)");
        this.binding = inflated;
        ConstraintLayout constraintLayout = inflated.autoCompleteSelectorContainer;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.autoCompleteSelectorContainer");
        setAutoCompleteSelectorContainer(constraintLayout);
        TextView textView = this.binding.autoCompleteLabel;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.autoCompleteLabel");
        setAutoCompleteLabel(textView);
        // The value field is filled from the binding's autoCompleteView child, so the field name
        // and the layout id differ.
        TextView textView2 = this.binding.autoCompleteView;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.autoCompleteView");
        setAutoCompleteValue(textView2);
        FrameLayout frameLayout = this.binding.iconFrame1;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.iconFrame1");
        setIconFrame1(frameLayout);
        ImageView image = this.binding.autoCompleteImage;
        Intrinsics.checkNotNullExpressionValue(image, "binding.autoCompleteImage");
        setAutoCompleteImage(image);
        ImageView imageView = this.binding.autoCompleteArrow;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.autoCompleteArrow");
        setAutoCompleteArrow(imageView);
        // Must stay last, because setUpStyle reads every field through the throwing getters.
        setUpStyle();
    }

    /**
     * The label and value get different text-style keys. The icon frame is made INVISIBLE rather
     * than GONE, so it still takes up layout space and views constrained to it keep their
     * positions. The container gets a new BorderDrawable built from the given style keys.
     */
    private final void setUpStyle() {
        TextStyler.applyTextStyle(getAutoCompleteLabel(), "inputTextTitle", getContext());
        TextStyler.applyTextStyle(getAutoCompleteValue(), "inputText", getContext());
        getIconFrame1().setVisibility(View.INVISIBLE);
        getAutoCompleteArrow().setImageResource(IconRes.arrow);
        getAutoCompleteSelectorContainer().setBackground(new BorderDrawable("widgetBorder", 1, "widgetBg", "widgetBorderShadow", ""));
    }

    /**
     * Pattern shared by every view getter here: return the field, or throw
     * UninitializedPropertyAccessException naming it. That call always throws, so the throw null
     * after it is never reached; it only gives the method the ending Java requires.
     */
    public ImageView getAutoCompleteArrow() {
        ImageView imageView = this.autoCompleteArrow;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("autoCompleteArrow");
        throw null;
    }

    public ImageView getAutoCompleteImage() {
        ImageView imageView = this.autoCompleteImage;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("autoCompleteImage");
        throw null;
    }

    public TextView getAutoCompleteLabel() {
        TextView textView = this.autoCompleteLabel;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("autoCompleteLabel");
        throw null;
    }

    public ConstraintLayout getAutoCompleteSelectorContainer() {
        ConstraintLayout constraintLayout = this.autoCompleteSelectorContainer;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("autoCompleteSelectorContainer");
        throw null;
    }

    public TextView getAutoCompleteValue() {
        TextView textView = this.autoCompleteValue;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("autoCompleteValue");
        throw null;
    }

    /**
     * Never null after construction, since the constructor stores a checked inflation result and
     * setBinding rejects null.
     */
    public final LayoutAutoCompleteBinding getBinding() {
        return this.binding;
    }

    /**
     * Every setter here throws NullPointerException on null through the parameter check. It only
     * stores the reference and does not add, move or restyle the view, so a replacement view is
     * not placed in this layout.
     */
    public void setAutoCompleteArrow(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.autoCompleteArrow = imageView;
    }

    public void setAutoCompleteImage(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.autoCompleteImage = imageView;
    }

    public FrameLayout getIconFrame1() {
        FrameLayout frameLayout = this.iconFrame1;
        if (frameLayout != null) {
            return frameLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("iconFrame1");
        throw null;
    }

    public void setIconFrame1(FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(frameLayout, "<set-?>");
        this.iconFrame1 = frameLayout;
    }

    public void setAutoCompleteSelectorContainer(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.autoCompleteSelectorContainer = constraintLayout;
    }

    public void setAutoCompleteLabel(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.autoCompleteLabel = textView;
    }

    public void setAutoCompleteValue(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.autoCompleteValue = textView;
    }

    /**
     * Replaces only the binding; the six view fields still point at views from the earlier
     * binding.
     */
    public final void setBinding(LayoutAutoCompleteBinding layoutAutoCompleteBinding) {
        Intrinsics.checkNotNullParameter(layoutAutoCompleteBinding, "<set-?>");
        this.binding = layoutAutoCompleteBinding;
    }
}
