/*
 * Publishes string ids for status and message texts, with three alias sets for the tag screens.
 * The statusX names hold the generic texts, the bare upper-case names the register texts, and the
 * UPDATE_FIRMWARE_ names the firmware texts. The sending, success and error texts differ per set.
 */
package com.bridavia.ebtframework;

/** String resources of the location and tag screens. */
public final class LocationStrings {
    public static final int LOCATION_PERMISSION_DISABLED_DESCRIPTION = R.string.bridavia_location_permission_disabled_description;

    // The tag screens' texts: deregister and image, register, firmware; the toast of a tag released too early
    public static final int statusDeviceFound = R.string.bridavia_update_nfc_detected;
    public static final int statusConnecting = R.string.bridavia_update_connecting;
    public static final int statusUpdating = R.string.bridavia_tag_sending;
    public static final int statusVerifying = R.string.bridavia_tag_verify;
    public static final int statusSuccess = R.string.bridavia_tag_success;
    public static final int statusError = R.string.bridavia_tag_error;
    /**
     * DEVICE_FOUND, CONNECTING and VERIFYING alias the status ids. Changing statusDeviceFound,
     * statusConnecting or statusVerifying therefore also changes these register texts and the
     * firmware ones below.
     */
    public static final int DEVICE_FOUND = statusDeviceFound;
    public static final int CONNECTING = statusConnecting;
    public static final int UPDATING = R.string.bridavia_register_sending;
    public static final int VERIFYING = statusVerifying;
    public static final int SUCCESS = R.string.bridavia_register_success;
    public static final int ERROR = R.string.bridavia_register_error;
    public static final int UPDATE_FIRMWARE_DEVICE_FOUND = statusDeviceFound;
    public static final int UPDATE_FIRMWARE_CONNECTING = statusConnecting;
    public static final int UPDATE_FIRMWARE_UPDATING = R.string.bridavia_firmware_sending;
    public static final int UPDATE_FIRMWARE_VERIFYING = statusVerifying;
    public static final int UPDATE_FIRMWARE_SUCCESS = R.string.bridavia_firmware_success;
    public static final int UPDATE_FIRMWARE_ERROR = R.string.bridavia_firmware_error;
    /**
     * Four names point at one string, so giving retryToastMessage another resource also changes
     * restartMessage, genericError and TOAST_MESSAGE.
     */
    public static final int retryToastMessage = R.string.bridavia_released_early;
    public static final int restartMessage = retryToastMessage;
    public static final int genericError = retryToastMessage;
    public static final int TOAST_MESSAGE = retryToastMessage;

    private LocationStrings() {
    }
}
