/*
 * Three flow states as plain constants, with no fields or behaviour.
 */
package com.bridavia.ebtframework.model;

public enum FlowState {
    BOARDING_PASSES_FLOW,
    CHECK_IN_FLOW,
    REGISTER_EBT_FLOW,
}
