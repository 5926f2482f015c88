/*
 * Two parameter keys as plain constants, with no fields or behaviour.
 */
package com.bridavia.ebtframework.model.analytics;

public enum ParamKey {
    EMAIL,
    TERMS_OF_SERVICE_CHECKED,
}
