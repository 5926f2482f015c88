package com.bridavia.ebtframework.model;

/** The host app's uuid, as sent to the DCS API. */
public final class AppUuidSource {
    private final String appUuid;

    public AppUuidSource(String appUuid) {
        this.appUuid = appUuid;
    }

    public String getAppUuid() {
        return appUuid;
    }
}
