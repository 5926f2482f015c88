/*
 * Plays a shared view animation resource on a view with a caller-chosen duration, through the
 * static instance companion.
 */
package app.ui.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dalrotia.mdp.androidLibs.Animations;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ViewAnimator {

    public static final Companion instance = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final void playAnimation(View view, int duration, Context context) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(context, "context");
            // Loading on each call yields a fresh Animation object, so the duration set here does
            // not affect other views.
            Animation loadAnimation = AnimationUtils.loadAnimation(context, Animations.viewAnimation);
            Intrinsics.checkNotNullExpressionValue(loadAnimation, "animation");
            // The int duration is widened to the milliseconds value that Animation expects.
            loadAnimation.setDuration(duration);
            view.startAnimation(loadAnimation);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
