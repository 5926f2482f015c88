/*
 * Pure string checks for the login form; the emptiness checks do not trim, and e-mails must match
 * Android's address pattern.
 */
package app.login

import android.util.Patterns

/** The checks of the login form's fields. */
object LoginValidators {
    @JvmStatic
    fun isFilledField(value: String): Boolean = value.isNotEmpty()

    @JvmStatic
    fun isEmptyField(value: String): Boolean = value.isEmpty()

    @JvmStatic
    fun isValidEmail(value: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(value).matches()
}
