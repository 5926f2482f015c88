package d.a.a;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the toast library, which no registry serves, under the name that the code calls:
 * a plain toast of the message.
 */
public final class d_2 {
    private d_2() {
    }

    public static Toast t(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast s(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
