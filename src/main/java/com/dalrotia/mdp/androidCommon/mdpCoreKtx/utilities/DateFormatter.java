package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Formats epoch milliseconds with a pattern, in the given site language. */
public final class DateFormatter {
    private final String pattern;
    private final Locale locale;
    private TimeZone timeZone = TimeZone.getDefault();

    public DateFormatter(String pattern, Locale locale) {
        this.pattern = pattern;
        this.locale = locale;
    }

    public void setTimeZone(String id) {
        timeZone = TimeZone.getTimeZone(id);
    }

    /** The formatted date, or null without one; an empty language keeps the formatter's locale. */
    public String format(Long millis, String language) {
        if (millis == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, language == null || language.isEmpty() ? locale : new Locale(language));
        format.setTimeZone(timeZone);
        return format.format(new Date(millis));
    }
}
