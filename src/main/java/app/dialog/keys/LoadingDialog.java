/*
 * Builds a non-cancelable progress dialog in code: a centered vertical layout of title, spinner
 * and message, with the title and message set just before each showing.
 */
package app.dialog.keys;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;

/**
 * A modal progress dialog with a message. The map may carry a title under
 * {@link DialogKeys#getDialogTitleKey()}.
 */
public class LoadingDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24 dp in pixels; at density 2.0 this gives 48 px of padding on every side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        messageView = new TextView(context);
        layout.addView(titleView);
        layout.addView(new ProgressBar(context));
        layout.addView(messageView);
        setContentView(layout);
    }

    public void show(String message) {
        show(message, null);
    }

    public void show(String message, Map<String, Object> options) {
        // A missing map, key or value leaves the title blank rather than keeping the previous one.
        Object title = options == null ? null : options.get(DialogKeys.getDialogTitleKey());
        titleView.setText(title == null ? "" : title.toString());
        messageView.setText(message);
        show();
    }

    /**
     * Lets callers allow back-press dismissal after the constructor turned it off.
     */
    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
    }
}
