package app.shared.util

/** Checks input against a configured pattern; an unset pattern matches nothing. */
class InputValidator {
    fun matches(input: String, regex: String): Boolean = regex.isNotEmpty() && Regex(regex).matches(input)
}
