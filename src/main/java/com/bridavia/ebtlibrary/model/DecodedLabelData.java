package com.bridavia.ebtlibrary.model;

/**
 * The bag label: passenger, booking provider, the flight segments (comma-separated; each is the
 * flight code [0,6), the day of year [6,9), class and sequence [9,13) and the destination [13,16)),
 * the date the days of year count from (yyyy-MM-dd), the pattern to show dates in, and the final
 * destination.
 */
public record DecodedLabelData(String passengerName, String bookingProvider, String flightInfo,
        String referenceDate, String dateFormat, String finalDestination) {
}
