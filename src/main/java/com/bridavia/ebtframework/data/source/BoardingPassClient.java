/*
 * Posts the boarding-pass strings given at construction to the DCS API and returns the passengers
 * read from them, blocking until the reply arrives. The app UUID is fetched from the provider on
 * every call. Calls.body turns a failed status or an empty body into IOException.
 */
package com.bridavia.ebtframework.data.source;

import com.bridavia.ebtframework.BoardingPassService;
import com.bridavia.ebtframework.data.api.ApiService;
import com.bridavia.ebtframework.data.model.Passenger;

import java.io.IOException;
import java.util.List;

/** Reads the flow's boarding passes with the DCS API. */
public final class BoardingPassClient implements BoardingPassService {
    private final ApiService api;
    private final AppUuidProvider appUuidProvider;
    private final List<String> bcbps;

    public BoardingPassClient(ApiService api, AppUuidProvider appUuidProvider, List<String> bcbps) {
        this.api = api;
        this.appUuidProvider = appUuidProvider;
        this.bcbps = bcbps;
    }

    @Override
    public List<Passenger> getPassengers() throws IOException {
        return Calls.body(api.getPassengers(appUuidProvider.provide().getAppUuid(), bcbps));
    }
}
