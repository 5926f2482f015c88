package d.a.a;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the toast library, which no registry serves, under the name that the code calls:
 * a plain toast with the message.
 */
public final class d_2 {
    private d_2() {
    }

    public static Toast s(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
