package com.bridavia.ebtframework.data.api;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import timber.log.Timber;

/**
 * Builds the DCS API client for a base URL. The system property {@value #HOST_PROPERTY} (for example
 * "http://127.0.0.1:8080/") replaces the URL's host, so the client can be pointed at another server.
 */
public final class ApiConfig {
    public static final String HOST_PROPERTY = "bridavia.dcs.host";
    private static final String DEFAULT_HOST = "https://dcs-api.example/";

    private final String baseUrl;
    private final boolean logRequests;

    public ApiConfig(String baseUrl, boolean logRequests) {
        this.baseUrl = baseUrl;
        this.logRequests = logRequests;
    }

    public ApiService createApiService() {
        String host = System.getProperty(HOST_PROPERTY);
        String url = host == null ? baseUrl : baseUrl.replace(DEFAULT_HOST, host);
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (logRequests) {
            client.addInterceptor(chain -> {
                Request request = chain.request();
                Timber.d("%s %s", request.method(), request.url());
                return chain.proceed(request);
            });
        }
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
