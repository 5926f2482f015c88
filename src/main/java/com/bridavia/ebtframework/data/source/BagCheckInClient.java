/*
 * Runs DCS check-in and EBT preflight requests with Retrofit's execute, blocking the caller until
 * the server answers. Check-in goes through Calls.body, which turns a failed status or an empty
 * body into IOException. Preflight returns the raw Response, leaving status handling to the
 * caller, and wraps transport failures in UncheckedIOException because this override declares no
 * checked exception.
 */
package com.bridavia.ebtframework.data.source;

import com.bridavia.ebtframework.BagCheckInService;
import com.bridavia.ebtframework.data.api.ApiService;
import com.bridavia.ebtframework.data.model.Passenger;
import com.bridavia.ebtlibrary.data.api.PreflightResponse;
import com.bridavia.ebtlibrary.data.api.request.PreflightRequest;
import com.bridavia.ebtlibrary.model.DecodedLabelData;

import java.io.IOException;
import java.io.UncheckedIOException;

import retrofit2.Response;

/** Checks bags in with the DCS API, and makes its EBT preflight calls. */
public final class BagCheckInClient implements BagCheckInService {
    private final ApiService api;
    private final AppUuidProvider appUuidProvider;

    public BagCheckInClient(ApiService api, AppUuidProvider appUuidProvider) {
        this.api = api;
        this.appUuidProvider = appUuidProvider;
    }

    @Override
    public DecodedLabelData checkIn(Passenger passenger, String accessToken) throws IOException {
        // With a null token no Authorization header is sent, since Retrofit omits null @Header
        // values. Otherwise a token abc becomes "Bearer abc".
        String authorization = accessToken == null ? null : "Bearer " + accessToken;
        return Calls.body(api.checkIn(appUuidProvider.provide().getAppUuid(), authorization, passenger));
    }

    @Override
    public Response<PreflightResponse> preflight(PreflightRequest request) {
        try {
            return api.preflight(request).execute();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
