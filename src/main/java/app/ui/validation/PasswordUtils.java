/*
 * Static helpers for a password field: an emptiness check, and passing an error message to a
 * TextInput.
 */
package app.ui.validation;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

public final class PasswordUtils {
    public static boolean isPasswordEmpty(String password) {
        // A whitespace-only password counts as non-empty, and a null password throws
        // NullPointerException.
        return password.isEmpty();
    }

    public static void showError(TextInput passwordInput, String error) {
        passwordInput.setError(error);
    }
}
