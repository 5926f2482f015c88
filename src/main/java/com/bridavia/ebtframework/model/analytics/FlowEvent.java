/*
 * One flow event constant, LOGIN_INFO, with no fields or behaviour.
 */
package com.bridavia.ebtframework.model.analytics;

public enum FlowEvent {
    LOGIN_INFO,
}
