/*
 * Two progress event constants, with no fields or behaviour.
 */
package com.bridavia.ebtframework.model.analytics;

public enum ProgressEvent {
    TERMS_OF_SERVICE_CHECKED,
    LOGIN_EMAIL_NOT_VALID,
}
