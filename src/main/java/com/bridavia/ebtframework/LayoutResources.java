/*
 * Mirrors layout resource ids as public constants of a class that cannot be instantiated, each
 * named exactly like the R.layout field it copies, so a renamed layout stops compilation here
 * until its line is changed. BagCheckInErrorLayoutBinding, BagCheckInLoadingLayoutBinding,
 * BagCheckInSuccessLayoutBinding and BarcodeLayoutBinding inflate four of these layouts, but they
 * read R.layout directly rather than these constants.
 */
package com.bridavia.ebtframework;

/** The framework's data-binding layouts. */
public final class LayoutResources {
    /**
     * Activity layouts, one per tag operation. Their fragment counterparts, such as
     * bridavia_fragment_register_ebt, follow further down.
     */
    public static final int bridavia_activity_deregister = R.layout.bridavia_activity_deregister;
    public static final int bridavia_activity_firmware = R.layout.bridavia_activity_firmware;
    public static final int bridavia_activity_image = R.layout.bridavia_activity_image;
    public static final int bridavia_activity_register = R.layout.bridavia_activity_register;
    public static final int bridavia_activity_update = R.layout.bridavia_activity_update;
    /**
     * The only bottom-sheet layout listed in this class.
     */
    public static final int bridavia_bottom_sheet_fragment_update_nfc = R.layout.bridavia_bottom_sheet_fragment_update_nfc;
    /**
     * Within each prefix group the entries run in alphabetical order of name, not in the order the
     * screens appear.
     */
    public static final int bridavia_fragment_bluetooth_disabled = R.layout.bridavia_fragment_bluetooth_disabled;
    public static final int bridavia_fragment_checking_bag_in = R.layout.bridavia_fragment_checking_bag_in;
    public static final int bridavia_fragment_deregister_ebt = R.layout.bridavia_fragment_deregister_ebt;
    public static final int bridavia_fragment_enable_permissions = R.layout.bridavia_fragment_enable_permissions;
    public static final int bridavia_fragment_firmware_ebt = R.layout.bridavia_fragment_firmware_ebt;
    public static final int bridavia_fragment_image_ebt = R.layout.bridavia_fragment_image_ebt;
    public static final int bridavia_fragment_location_disabled = R.layout.bridavia_fragment_location_disabled;
    public static final int bridavia_fragment_location_permission_disabled = R.layout.bridavia_fragment_location_permission_disabled;
    public static final int bridavia_fragment_no_devices_found = R.layout.bridavia_fragment_no_devices_found;
    public static final int bridavia_fragment_no_registered_tags = R.layout.bridavia_fragment_no_registered_tags;
    public static final int bridavia_fragment_ready_to_check_in_bag = R.layout.bridavia_fragment_ready_to_check_in_bag;
    public static final int bridavia_fragment_ready_to_check_in_boarding_passes = R.layout.bridavia_fragment_ready_to_check_in_boarding_passes;
    public static final int bridavia_fragment_register_ebt = R.layout.bridavia_fragment_register_ebt;
    public static final int bridavia_fragment_start = R.layout.bridavia_fragment_start;
    public static final int bridavia_fragment_update_ebt = R.layout.bridavia_fragment_update_ebt;
    /**
     * The three bag check-in result layouts. Their binding classes inflate them, and only the
     * error binding exposes a view, its try-again button.
     */
    public static final int bridavia_layout_bag_check_in_error = R.layout.bridavia_layout_bag_check_in_error;
    public static final int bridavia_layout_bag_check_in_loading = R.layout.bridavia_layout_bag_check_in_loading;
    public static final int bridavia_layout_bag_check_in_success = R.layout.bridavia_layout_bag_check_in_success;
    /**
     * Inflated by BarcodeLayoutBinding, which looks up a name, a booking text and three rows of
     * flight views in it.
     */
    public static final int bridavia_layout_barcode = R.layout.bridavia_layout_barcode;
    public static final int bridavia_layout_ebt_info = R.layout.bridavia_layout_ebt_info;
    public static final int bridavia_layout_ebt_text = R.layout.bridavia_layout_ebt_text;
    public static final int bridavia_layout_passenger_bag = R.layout.bridavia_layout_passenger_bag;
    public static final int bridavia_layout_passenger_bag_loading = R.layout.bridavia_layout_passenger_bag_loading;
    public static final int bridavia_layout_passenger_name = R.layout.bridavia_layout_passenger_name;
    public static final int bridavia_layout_passenger_no_bags = R.layout.bridavia_layout_passenger_no_bags;
    public static final int bridavia_layout_passenger_unable_to_get_flights = R.layout.bridavia_layout_passenger_unable_to_get_flights;
    public static final int bridavia_layout_update_ebt_info = R.layout.bridavia_layout_update_ebt_info;
    public static final int bridavia_popup_profile = R.layout.bridavia_popup_profile;
    public static final int bridavia_toolbar = R.layout.bridavia_toolbar;
    public static final int bridavia_toolbar_ebt = R.layout.bridavia_toolbar_ebt;

    private LayoutResources() {
    }
}
