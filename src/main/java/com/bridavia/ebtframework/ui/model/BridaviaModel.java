/*
 * Declares three model constants: RIMOWA, BRIDAVIA and BRIDAVIA_FLEX.
 */
package com.bridavia.ebtframework.ui.model;

public enum BridaviaModel {
	RIMOWA,
	BRIDAVIA,
	BRIDAVIA_FLEX,
}
