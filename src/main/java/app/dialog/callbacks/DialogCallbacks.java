/*
 * Callbacks a dialog reports: dismissal, primary action and secondary action.
 */
package app.dialog.callbacks;

public interface DialogCallbacks {
    void onDismiss();

    void onPrimaryAction();

    void onSecondaryAction();
}
