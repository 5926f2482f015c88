package com.bridavia.ebtframework;

/** String resources of the location screens. */
public final class LocationStrings {
    public static final int LOCATION_PERMISSION_DISABLED_DESCRIPTION = R.string.bridavia_location_permission_disabled_description;

    private LocationStrings() {
    }
}
