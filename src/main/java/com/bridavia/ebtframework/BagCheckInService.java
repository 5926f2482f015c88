package com.bridavia.ebtframework;

import com.bridavia.ebtframework.data.model.Passenger;
import com.bridavia.ebtlibrary.data.api.EbtApiService;
import com.bridavia.ebtlibrary.model.DecodedLabelData;

import java.io.IOException;

/** Checks a passenger's bag in and returns its label; also serves the tag library's EBT API calls. */
public interface BagCheckInService extends EbtApiService {
    DecodedLabelData checkIn(Passenger passenger, String accessToken) throws IOException;
}
