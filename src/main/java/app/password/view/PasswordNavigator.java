/*
 * Confirms a password and reports the Boolean result through onResult.
 */
package app.password.view;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;

public interface PasswordNavigator {
    void confirmPassword(String password, WeakReference<Context> contextRef, Function1<? super Boolean, Unit> onResult);
}
