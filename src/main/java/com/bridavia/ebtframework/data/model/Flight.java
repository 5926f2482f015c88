package com.bridavia.ebtframework.data.model;

/** One flight of a boarding pass: carrier, flight number, day of year, route, class and check-in sequence. */
public final class Flight {
    public String carrier;
    public String number;
    public String dayOfYear;
    public String origin;
    public String destination;
    public String compartment;
    public String sequence;
}
