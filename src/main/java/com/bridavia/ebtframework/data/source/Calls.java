package com.bridavia.ebtframework.data.source;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/** Runs a DCS API call and returns its body, or throws when the server refuses. */
final class Calls {
    private Calls() {
    }

    static <T> T body(Call<T> call) throws IOException {
        Response<T> response = call.execute();
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("DCS API answered " + response.code());
        }
        return response.body();
    }
}
