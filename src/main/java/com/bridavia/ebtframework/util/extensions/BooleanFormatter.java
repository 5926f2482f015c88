/*
 * Turns a boolean into the text "yes" or "no".
 */
package com.bridavia.ebtframework.util.extensions;

public final class BooleanFormatter {
    private BooleanFormatter() {
    }

    public static String format(boolean value) {
        return value ? "yes" : "no";
    }
}
