package com.bridavia.ebtframework.data.api;

import com.bridavia.ebtframework.data.model.Passenger;
import com.bridavia.ebtlibrary.data.api.PreflightResponse;
import com.bridavia.ebtlibrary.data.api.request.PreflightRequest;
import com.bridavia.ebtlibrary.model.DecodedLabelData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** The DCS API. */
public interface ApiService {
    /** Reads the boarding passes (BCBP strings). */
    @POST("boardingpasses")
    Call<List<Passenger>> getPassengers(@Header("X-App-Uuid") String appUuid, @Body List<String> bcbps);

    /** Checks in a bag of the passenger and returns its label. */
    @POST("checkin")
    Call<DecodedLabelData> checkIn(@Header("X-App-Uuid") String appUuid, @Header("Authorization") String authorization,
            @Body Passenger passenger);

    /** Prepares a tag update: the tag protocol and the commands that write the label. */
    @POST("ebt/preflight")
    Call<PreflightResponse> preflight(@Body PreflightRequest request);
}
