/*
 * Exposes the success and error result drawables under several alias names. Each alias holds the
 * same resource id as resultSuccess or resultError.
 */
package com.bridavia.ebtframework;

/** The result icons of the tag screens. */
public final class DrawableIds {
    public static final int resultSuccess = R.drawable.bridavia_ic_update_success;
    public static final int resultError = R.drawable.bridavia_ic_update_error;
    public static final int successIcon = resultSuccess;
    public static final int errorIcon = resultError;
    public static final int REGISTER_SUCCESS_ICON = resultSuccess;
    public static final int REGISTER_ERROR_ICON = resultError;

    private DrawableIds() {
    }
}
