package com.bridavia.ebtframework.data.source;

import com.bridavia.ebtframework.BoardingPassService;
import com.bridavia.ebtframework.data.model.Passenger;

import java.util.Collections;
import java.util.List;

/** Stands for a flow started without boarding passes: there are no passengers. */
public final class NoBoardingPasses implements BoardingPassService {
    public static final NoBoardingPasses INSTANCE = new NoBoardingPasses();

    private NoBoardingPasses() {
    }

    @Override
    public List<Passenger> getPassengers() {
        return Collections.emptyList();
    }
}
