package com.bridavia.ebtframework;

import com.bridavia.ebtframework.data.model.Passenger;

import java.io.IOException;
import java.util.List;

/** The passengers and flights of the boarding passes the flow was started with. */
public interface BoardingPassService {
    List<Passenger> getPassengers() throws IOException;
}
