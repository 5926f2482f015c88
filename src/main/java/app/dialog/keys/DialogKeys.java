/*
 * Two string keys for dialog arguments, a title and a progress drawable, exposed through static
 * getters.
 */
package app.dialog.keys;

public final class DialogKeys {
    private static final String dialogTitleKey = "DIALOG_TITLE";
    private static final String progressDrawableKey = "PROGRESS_DRAWABLE";

    public static final String getDialogTitleKey() {
        return dialogTitleKey;
    }

    public static final String getProgressDrawableKey() {
        return progressDrawableKey;
    }
}
