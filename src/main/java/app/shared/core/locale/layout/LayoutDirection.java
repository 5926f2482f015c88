/*
 * Reports whether the default locale's language is laid out right to left, for example Arabic or
 * Hebrew.
 */
package app.shared.core.locale.layout;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/** The layout direction of the app's language. */
public final class LayoutDirection {
    private LayoutDirection() {
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
