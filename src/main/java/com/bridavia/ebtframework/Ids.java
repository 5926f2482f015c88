/*
 * Copies five navigation action ids from the framework's R class into public constants of a class
 * that cannot be instantiated, under mixed naming styles.
 */
package com.bridavia.ebtframework;

/** Navigation ids of the flow's actions. */
public final class Ids {
    public static final int ACTION_TO_SCAN_FOR_DEVICES = R.id.action_to_scan_for_devices;
    public static final int ACTION_TO_CONNECT_DEVICE = R.id.action_to_connect_device;
    public static final int ACTION_TO_READY_TO_CHECK_IN = R.id.action_to_ready_to_check_in;
    public static final int permissionDenied = R.id.action_permission_denied;
    public static final int checkInSuccess = R.id.action_check_in_success;

    private Ids() {
    }
}
