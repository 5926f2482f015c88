package com.bridavia.ebtframework.data.model;

import java.util.List;

/** A passenger of the boarding passes, with the booking reference and the flights. */
public final class Passenger {
    public String name;
    public String bookingReference;
    public List<Flight> flights;
}
