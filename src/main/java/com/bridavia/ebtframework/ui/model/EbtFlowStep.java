/*
 * Declares ten flow step constants, from ON_APPEAR through SUCCESS and ERROR.
 */
package com.bridavia.ebtframework.ui.model;

public enum EbtFlowStep {
	ON_APPEAR,
	EBT_CLOSE,
	TRY_AGAIN,
	ACTIVATE_NFC,
	DEVICE_FOUND, 
	CONNECTING,
	SENDING,
	VERIFYING,
	SUCCESS,
	ERROR,
}
