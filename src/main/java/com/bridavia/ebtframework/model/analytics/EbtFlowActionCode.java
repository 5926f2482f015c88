/*
 * Nine action codes for the tag flow, as plain constants with no fields or behaviour.
 */
package com.bridavia.ebtframework.model.analytics;

public enum EbtFlowActionCode {
    REQUEST_PERMISSIONS,
    LOCATION_DISABLED,
    BLUETOOTH_DISABLED,
    CHECK_IN_LOADING,
    UPDATE_EBT,
    DEREGISTER_EBT,
    REGISTER_EBT,
    UPDATE_FIRMWARE_EBT,
    UPDATE_IMAGE_EBT,
}
