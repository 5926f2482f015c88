package com.bridavia.ebtframework.model;

/** State of the bag check-in. */
public enum RegisterResult {
    Loading,
    Success,
    Error,
}
