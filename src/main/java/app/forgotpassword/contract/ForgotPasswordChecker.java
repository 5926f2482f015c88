/*
 * Declares how to request a password-reset email for an address, with the outcome reported as a
 * Boolean through a Kotlin callback.
 */
package app.forgotpassword.contract;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;

public interface ForgotPasswordChecker {
    void sendPasswordResetEmail(String email, WeakReference<Context> contextRef,
                                Function1<? super Boolean, Unit> callback);
}
