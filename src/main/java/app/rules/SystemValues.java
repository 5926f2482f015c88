/*
 * Supplies system values that rules can read by key: the current time and the default locale's
 * language.
 */
package app.rules;

import java.util.Date;
import java.util.Locale;

public final class SystemValues {

    public static final SystemValues INSTANCE = new SystemValues();

    private SystemValues() {}

    public final String getCurrentTime() {
        // Milliseconds since the Unix epoch, as a decimal string.
        return String.valueOf(new Date().getTime());
    }

    public final String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    public final String getSystemValue(String key) {
        // Keys match case-sensitively; any other key returns "", and a null key throws
        // NullPointerException.
        switch (key) {
            case "currenttime": return getCurrentTime();
            case "languagecode": return getLanguageCode();
        }
        return "";
    }
}
