/*
 * Five action codes, each prefixed LOGIN_, with no fields or behaviour.
 */
package com.bridavia.ebtframework.model.analytics;

public enum ActionCode {
    LOGIN_MORE_INFO,
    LOGIN_PROCEED,
    LOGIN_ACCEPT_TERMS_OF_SERVICE,
    LOGIN_TERMS_OF_SERVICE,
    LOGIN_EDIT_EMAIL,
}
