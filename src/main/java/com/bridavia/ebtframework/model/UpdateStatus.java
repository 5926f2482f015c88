package com.bridavia.ebtframework.model;

/** Steps of a tag update as the update screen shows them. */
public enum UpdateStatus {
    NFC_DETECTED,
    CONNECTING,
    UPDATING,
    VERIFYING,
    SUCCESS,
    ERROR,
}
