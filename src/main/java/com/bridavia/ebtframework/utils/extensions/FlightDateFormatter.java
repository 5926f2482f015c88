package com.bridavia.ebtframework.utils.extensions;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Turns a label's day of year (three digits) into a date: the first such day on or after the
 * reference date (yyyy-MM-dd), shown with the given pattern.
 */
public final class FlightDateFormatter {
    private FlightDateFormatter() {
    }

    public static String format(String dayOfYear, String referenceDate, String dateFormat) {
        LocalDate reference = LocalDate.parse(referenceDate);
        int day = Integer.parseInt(dayOfYear.trim());
        LocalDate date = reference.withDayOfYear(Math.min(day, reference.lengthOfYear()));
        if (date.isBefore(reference)) {
            LocalDate next = reference.plusYears(1).withDayOfYear(1);
            date = next.withDayOfYear(Math.min(day, next.lengthOfYear()));
        }
        return date.format(DateTimeFormatter.ofPattern(dateFormat, Locale.ENGLISH));
    }
}
