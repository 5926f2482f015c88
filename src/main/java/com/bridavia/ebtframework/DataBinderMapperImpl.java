/*
 * Maps this module's layout resource ids to their generated binding classes for the androidx data
 * binding runtime. A static table turns each layout id from LayoutResources into a local number
 * from 1 to 36. getDataBinder looks up that number, checks that the root view's tag names the same
 * layout, and builds the matching binding. getLayoutId goes the other way, from a tag string back
 * to a layout id, by reflection on LayoutResources. A layout that is not in the table gives null
 * or 0, and collectDependencies names the base adapters mapper as this mapper's one dependency.
 */
package com.bridavia.ebtframework;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bridavia.ebtframework.databinding.BagCheckInErrorLayoutBinding;
import com.bridavia.ebtframework.databinding.BagCheckInLoadingLayoutBinding;
import com.bridavia.ebtframework.databinding.BagCheckInSuccessLayoutBinding;
import com.bridavia.ebtframework.databinding.BarcodeLayoutBinding;
import com.bridavia.ebtframework.databinding.BluetoothDisabledBinding;
import com.bridavia.ebtframework.databinding.CheckingBagInBinding;
import com.bridavia.ebtframework.databinding.DeregisterActivityBinding;
import com.bridavia.ebtframework.databinding.DeregisterEbtFragmentBinding;
import com.bridavia.ebtframework.databinding.EbtInfoLayoutBinding;
import com.bridavia.ebtframework.databinding.EbtTextLayoutBinding;
import com.bridavia.ebtframework.databinding.EnablePermissionsBinding;
import com.bridavia.ebtframework.databinding.FirmwareActivityBinding;
import com.bridavia.ebtframework.databinding.FirmwareEbtFragmentBinding;
import com.bridavia.ebtframework.databinding.ImageActivityBinding;
import com.bridavia.ebtframework.databinding.ImageEbtFragmentBinding;
import com.bridavia.ebtframework.databinding.BridaviaFragmentLocationDisabledBinding;
import com.bridavia.ebtframework.databinding.BridaviaFragmentLocationPermissionDisabledBinding;
import com.bridavia.ebtframework.databinding.BridaviaFragmentNoDevicesFoundBinding;
import com.bridavia.ebtframework.databinding.NoRegisteredTagsFragmentBinding;
import com.bridavia.ebtframework.databinding.PassengerBagLayoutBinding;
import com.bridavia.ebtframework.databinding.PassengerBagLoadingLayoutBinding;
import com.bridavia.ebtframework.databinding.PassengerNameLayoutBinding;
import com.bridavia.ebtframework.databinding.PassengerNoBagsLayoutBinding;
import com.bridavia.ebtframework.databinding.PassengerUnableToGetFlightsLayoutBinding;
import com.bridavia.ebtframework.databinding.PopupProfileBinding;
import com.bridavia.ebtframework.databinding.BridaviaFragmentReadyToCheckInBagBinding;
import com.bridavia.ebtframework.databinding.ReadyToCheckInBoardingPassesFragmentBinding;
import com.bridavia.ebtframework.databinding.RegisterActivityBinding;
import com.bridavia.ebtframework.databinding.RegisterEbtFragmentBinding;
import com.bridavia.ebtframework.databinding.BridaviaFragmentStartBinding;
import com.bridavia.ebtframework.databinding.ToolbarBinding;
import com.bridavia.ebtframework.databinding.ToolbarEbtBinding;
import com.bridavia.ebtframework.databinding.UpdateEbtBinding;
import com.bridavia.ebtframework.databinding.FragmentUpdateEbtBinding;
import com.bridavia.ebtframework.databinding.UpdateEbtInfoLayoutBinding;
import com.bridavia.ebtframework.databinding.UpdateNfcSheetBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 and are never 0, because SparseIntArray.get returns 0 for a missing key
   * and getDataBinder treats 0 as an unknown layout. Ids 1 to 5 are the activity layouts, 6 the
   * bottom sheet and 7 to 21 the fragments. The rest are the smaller layouts, the popup and the
   * toolbars. Each value must stay distinct and needs both a put in the static block and a case in
   * getDataBinder.
   */
  private static final int LAYOUT_BAGTAGACTIVITYDEREGISTER = 1;

  private static final int LAYOUT_BAGTAGACTIVITYFIRMWARE = 2;

  private static final int LAYOUT_BAGTAGACTIVITYIMAGE = 3;

  private static final int LAYOUT_BAGTAGACTIVITYREGISTER = 4;

  private static final int LAYOUT_BAGTAGACTIVITYUPDATE = 5;

  private static final int LAYOUT_BAGTAGBOTTOMSHEETFRAGMENTUPDATENFC = 6;

  private static final int LAYOUT_BAGTAGFRAGMENTBLUETOOTHDISABLED = 7;

  private static final int LAYOUT_BAGTAGFRAGMENTCHECKINGBAGIN = 8;

  private static final int LAYOUT_BAGTAGFRAGMENTDEREGISTEREBT = 9;

  private static final int LAYOUT_BAGTAGFRAGMENTENABLEPERMISSIONS = 10;

  private static final int LAYOUT_BAGTAGFRAGMENTFIRMWAREEBT = 11;

  private static final int LAYOUT_BAGTAGFRAGMENTIMAGEEBT = 12;

  private static final int LAYOUT_BAGTAGFRAGMENTLOCATIONDISABLED = 13;

  private static final int LAYOUT_BAGTAGFRAGMENTLOCATIONPERMISSIONDISABLED = 14;

  private static final int LAYOUT_BAGTAGFRAGMENTNODEVICESFOUND = 15;

  private static final int LAYOUT_BAGTAGFRAGMENTNOREGISTEREDTAGS = 16;

  private static final int LAYOUT_BAGTAGFRAGMENTREADYTOCHECKINBAG = 17;

  private static final int LAYOUT_BAGTAGFRAGMENTREADYTOCHECKINBOARDINGPASSES = 18;

  private static final int LAYOUT_BAGTAGFRAGMENTREGISTEREBT = 19;

  private static final int LAYOUT_BAGTAGFRAGMENTSTART = 20;

  private static final int LAYOUT_BAGTAGFRAGMENTUPDATEEBT = 21;

  /**
   * Ids 22 to 33 are the bridavia_layout_* entries, in the same order in the static block and the
   * switch.
   */
  private static final int LAYOUT_BAGTAGLAYOUTBAGCHECKINERROR = 22;

  private static final int LAYOUT_BAGTAGLAYOUTBAGCHECKINLOADING = 23;

  private static final int LAYOUT_BAGTAGLAYOUTBAGCHECKINSUCCESS = 24;

  private static final int LAYOUT_BAGTAGLAYOUTBARCODE = 25;

  private static final int LAYOUT_BAGTAGLAYOUTEBTINFO = 26;

  private static final int LAYOUT_BAGTAGLAYOUTEBTTEXT = 27;

  private static final int LAYOUT_BAGTAGLAYOUTPASSENGERBAG = 28;

  private static final int LAYOUT_BAGTAGLAYOUTPASSENGERBAGLOADING = 29;

  private static final int LAYOUT_BAGTAGLAYOUTPASSENGERNAME = 30;

  private static final int LAYOUT_BAGTAGLAYOUTPASSENGERNOBAGS = 31;

  private static final int LAYOUT_BAGTAGLAYOUTPASSENGERUNABLETOGETFLIGHTS = 32;

  private static final int LAYOUT_BAGTAGLAYOUTUPDATEEBTINFO = 33;

  private static final int LAYOUT_BAGTAGPOPUPPROFILE = 34;

  private static final int LAYOUT_BAGTAGTOOLBAR = 35;

  /**
   * The last local id, 36, equals the count of entries and the initial capacity given to layoutIds
   * below.
   */
  private static final int LAYOUT_BAGTAGTOOLBAREBT = 36;

  /**
   * Keyed by Android layout resource id and valued by local id; a capacity of 36 holds all 36 puts
   * without the arrays having to grow.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(36);

  static {
    // Runs once when the class loads, before any getDataBinder call reads the table. Every key is
    // a LayoutResources field, so removing a layout resource without removing its put here stops
    // this class from compiling.
    layoutIds.put(LayoutResources.bridavia_activity_deregister, LAYOUT_BAGTAGACTIVITYDEREGISTER);
    layoutIds.put(LayoutResources.bridavia_activity_firmware, LAYOUT_BAGTAGACTIVITYFIRMWARE);
    layoutIds.put(LayoutResources.bridavia_activity_image, LAYOUT_BAGTAGACTIVITYIMAGE);
    layoutIds.put(LayoutResources.bridavia_activity_register, LAYOUT_BAGTAGACTIVITYREGISTER);
    // bridavia_activity_update maps to 5, and case 5 builds UpdateEbtBinding for it.
    layoutIds.put(LayoutResources.bridavia_activity_update, LAYOUT_BAGTAGACTIVITYUPDATE);
    layoutIds.put(LayoutResources.bridavia_bottom_sheet_fragment_update_nfc, LAYOUT_BAGTAGBOTTOMSHEETFRAGMENTUPDATENFC);
    layoutIds.put(LayoutResources.bridavia_fragment_bluetooth_disabled, LAYOUT_BAGTAGFRAGMENTBLUETOOTHDISABLED);
    layoutIds.put(LayoutResources.bridavia_fragment_checking_bag_in, LAYOUT_BAGTAGFRAGMENTCHECKINGBAGIN);
    layoutIds.put(LayoutResources.bridavia_fragment_deregister_ebt, LAYOUT_BAGTAGFRAGMENTDEREGISTEREBT);
    layoutIds.put(LayoutResources.bridavia_fragment_enable_permissions, LAYOUT_BAGTAGFRAGMENTENABLEPERMISSIONS);
    layoutIds.put(LayoutResources.bridavia_fragment_firmware_ebt, LAYOUT_BAGTAGFRAGMENTFIRMWAREEBT);
    layoutIds.put(LayoutResources.bridavia_fragment_image_ebt, LAYOUT_BAGTAGFRAGMENTIMAGEEBT);
    layoutIds.put(LayoutResources.bridavia_fragment_location_disabled, LAYOUT_BAGTAGFRAGMENTLOCATIONDISABLED);
    layoutIds.put(LayoutResources.bridavia_fragment_location_permission_disabled, LAYOUT_BAGTAGFRAGMENTLOCATIONPERMISSIONDISABLED);
    layoutIds.put(LayoutResources.bridavia_fragment_no_devices_found, LAYOUT_BAGTAGFRAGMENTNODEVICESFOUND);
    layoutIds.put(LayoutResources.bridavia_fragment_no_registered_tags, LAYOUT_BAGTAGFRAGMENTNOREGISTEREDTAGS);
    layoutIds.put(LayoutResources.bridavia_fragment_ready_to_check_in_bag, LAYOUT_BAGTAGFRAGMENTREADYTOCHECKINBAG);
    layoutIds.put(LayoutResources.bridavia_fragment_ready_to_check_in_boarding_passes, LAYOUT_BAGTAGFRAGMENTREADYTOCHECKINBOARDINGPASSES);
    layoutIds.put(LayoutResources.bridavia_fragment_register_ebt, LAYOUT_BAGTAGFRAGMENTREGISTEREBT);
    layoutIds.put(LayoutResources.bridavia_fragment_start, LAYOUT_BAGTAGFRAGMENTSTART);
    layoutIds.put(LayoutResources.bridavia_fragment_update_ebt, LAYOUT_BAGTAGFRAGMENTUPDATEEBT);
    layoutIds.put(LayoutResources.bridavia_layout_bag_check_in_error, LAYOUT_BAGTAGLAYOUTBAGCHECKINERROR);
    layoutIds.put(LayoutResources.bridavia_layout_bag_check_in_loading, LAYOUT_BAGTAGLAYOUTBAGCHECKINLOADING);
    layoutIds.put(LayoutResources.bridavia_layout_bag_check_in_success, LAYOUT_BAGTAGLAYOUTBAGCHECKINSUCCESS);
    layoutIds.put(LayoutResources.bridavia_layout_barcode, LAYOUT_BAGTAGLAYOUTBARCODE);
    layoutIds.put(LayoutResources.bridavia_layout_ebt_info, LAYOUT_BAGTAGLAYOUTEBTINFO);
    layoutIds.put(LayoutResources.bridavia_layout_ebt_text, LAYOUT_BAGTAGLAYOUTEBTTEXT);
    layoutIds.put(LayoutResources.bridavia_layout_passenger_bag, LAYOUT_BAGTAGLAYOUTPASSENGERBAG);
    layoutIds.put(LayoutResources.bridavia_layout_passenger_bag_loading, LAYOUT_BAGTAGLAYOUTPASSENGERBAGLOADING);
    layoutIds.put(LayoutResources.bridavia_layout_passenger_name, LAYOUT_BAGTAGLAYOUTPASSENGERNAME);
    layoutIds.put(LayoutResources.bridavia_layout_passenger_no_bags, LAYOUT_BAGTAGLAYOUTPASSENGERNOBAGS);
    layoutIds.put(LayoutResources.bridavia_layout_passenger_unable_to_get_flights, LAYOUT_BAGTAGLAYOUTPASSENGERUNABLETOGETFLIGHTS);
    layoutIds.put(LayoutResources.bridavia_layout_update_ebt_info, LAYOUT_BAGTAGLAYOUTUPDATEEBTINFO);
    layoutIds.put(LayoutResources.bridavia_popup_profile, LAYOUT_BAGTAGPOPUPPROFILE);
    layoutIds.put(LayoutResources.bridavia_toolbar, LAYOUT_BAGTAGTOOLBAR);
    // If two puts shared a layout resource id, the later would overwrite the earlier, and the
    // earlier local id's case could never be reached.
    layoutIds.put(LayoutResources.bridavia_toolbar_ebt, LAYOUT_BAGTAGTOOLBAREBT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call; capacity 1 fits its single entry, the androidx base
    // adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: an id missing from the table gives 0, skips the whole block and returns null;
    // bridavia_fragment_start gives 20 and reaches the LAYOUT_BAGTAGFRAGMENTSTART case.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is the only check here that the view matches the requested layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag throws a plain RuntimeException; a present but wrong tag throws
        // IllegalArgumentException from its own case.
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern. The tag must equal "layout/" plus the layout name plus
      // "_0", for example "layout/bridavia_fragment_start_0" for bridavia_fragment_start. Any other
      // tag throws IllegalArgumentException and names the layout along with the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_BAGTAGACTIVITYDEREGISTER: {
          // The literal calls equals on the tag, so a tag that is not a String, such as an
          // Integer, also fails and throws.
          if("layout/bridavia_activity_deregister_0".equals(tag)) {
            return new DeregisterActivityBinding(bindingComponent, view);
          }
          // The tag is concatenated into the message, so any tag type prints through its toString.
          throw new IllegalArgumentException("The tag for bridavia_activity_deregister is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGACTIVITYFIRMWARE: {
          if("layout/bridavia_activity_firmware_0".equals(tag)) {
            return new FirmwareActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_activity_firmware is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGACTIVITYIMAGE: {
          if("layout/bridavia_activity_image_0".equals(tag)) {
            return new ImageActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_activity_image is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGACTIVITYREGISTER: {
          if("layout/bridavia_activity_register_0".equals(tag)) {
            return new RegisterActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGACTIVITYUPDATE: {
          if("layout/bridavia_activity_update_0".equals(tag)) {
            // The binding class here is UpdateEbtBinding. Renaming the layout means changing the
            // LayoutResources field, the put, this tag literal and the message together.
            return new UpdateEbtBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_activity_update is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGBOTTOMSHEETFRAGMENTUPDATENFC: {
          if("layout/bridavia_bottom_sheet_fragment_update_nfc_0".equals(tag)) {
            return new UpdateNfcSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_bottom_sheet_fragment_update_nfc is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGFRAGMENTBLUETOOTHDISABLED: {
          if("layout/bridavia_fragment_bluetooth_disabled_0".equals(tag)) {
            return new BluetoothDisabledBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_bluetooth_disabled is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGFRAGMENTCHECKINGBAGIN: {
          if("layout/bridavia_fragment_checking_bag_in_0".equals(tag)) {
            return new CheckingBagInBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_checking_bag_in is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGFRAGMENTDEREGISTEREBT: {
          if("layout/bridavia_fragment_deregister_ebt_0".equals(tag)) {
            return new DeregisterEbtFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_deregister_ebt is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGFRAGMENTENABLEPERMISSIONS: {
          if("layout/bridavia_fragment_enable_permissions_0".equals(tag)) {
            return new EnablePermissionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_enable_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGFRAGMENTFIRMWAREEBT: {
          if("layout/bridavia_fragment_firmware_ebt_0".equals(tag)) {
            return new FirmwareEbtFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_firmware_ebt is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGFRAGMENTIMAGEEBT: {
          if("layout/bridavia_fragment_image_ebt_0".equals(tag)) {
            return new ImageEbtFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_image_ebt is invalid. Received: " + tag);
        }
        // These three bindings keep the Bridavia prefix of their layout names in the class name,
        // as the start and ready-to-check-in-bag bindings do.
        case  LAYOUT_BAGTAGFRAGMENTLOCATIONDISABLED: {
          if("layout/bridavia_fragment_location_disabled_0".equals(tag)) {
            return new BridaviaFragmentLocationDisabledBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_location_disabled is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGFRAGMENTLOCATIONPERMISSIONDISABLED: {
          if("layout/bridavia_fragment_location_permission_disabled_0".equals(tag)) {
            return new BridaviaFragmentLocationPermissionDisabledBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_location_permission_disabled is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGFRAGMENTNODEVICESFOUND: {
          if("layout/bridavia_fragment_no_devices_found_0".equals(tag)) {
            return new BridaviaFragmentNoDevicesFoundBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_no_devices_found is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGFRAGMENTNOREGISTEREDTAGS: {
          if("layout/bridavia_fragment_no_registered_tags_0".equals(tag)) {
            return new NoRegisteredTagsFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_no_registered_tags is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGFRAGMENTREADYTOCHECKINBAG: {
          // Example: a tag of layout/bridavia_fragment_ready_to_check_in_bag_1 fails equals and
          // throws, naming this layout and the received tag.
          if("layout/bridavia_fragment_ready_to_check_in_bag_0".equals(tag)) {
            return new BridaviaFragmentReadyToCheckInBagBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_ready_to_check_in_bag is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGFRAGMENTREADYTOCHECKINBOARDINGPASSES: {
          // equals compares whole strings, so the ready-to-check-in-bag tag above never matches
          // this boarding-passes case, even though the names share a prefix.
          if("layout/bridavia_fragment_ready_to_check_in_boarding_passes_0".equals(tag)) {
            return new ReadyToCheckInBoardingPassesFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_ready_to_check_in_boarding_passes is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGFRAGMENTREGISTEREBT: {
          if("layout/bridavia_fragment_register_ebt_0".equals(tag)) {
            return new RegisterEbtFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_register_ebt is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGFRAGMENTSTART: {
          if("layout/bridavia_fragment_start_0".equals(tag)) {
            return new BridaviaFragmentStartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_start is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGFRAGMENTUPDATEEBT: {
          if("layout/bridavia_fragment_update_ebt_0".equals(tag)) {
            // Case 21 builds FragmentUpdateEbtBinding, a class separate from the UpdateEbtBinding
            // built in case 5 for the activity layout.
            return new FragmentUpdateEbtBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_fragment_update_ebt is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGLAYOUTBAGCHECKINERROR: {
          if("layout/bridavia_layout_bag_check_in_error_0".equals(tag)) {
            return new BagCheckInErrorLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_bag_check_in_error is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGLAYOUTBAGCHECKINLOADING: {
          if("layout/bridavia_layout_bag_check_in_loading_0".equals(tag)) {
            return new BagCheckInLoadingLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_bag_check_in_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGLAYOUTBAGCHECKINSUCCESS: {
          if("layout/bridavia_layout_bag_check_in_success_0".equals(tag)) {
            return new BagCheckInSuccessLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_bag_check_in_success is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGLAYOUTBARCODE: {
          if("layout/bridavia_layout_barcode_0".equals(tag)) {
            return new BarcodeLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_barcode is invalid. Received: " + tag);
        }
        // bridavia_layout_ebt_info and bridavia_layout_update_ebt_info, case 33, differ only by
        // update_, and each tag matches only its own case.
        case  LAYOUT_BAGTAGLAYOUTEBTINFO: {
          if("layout/bridavia_layout_ebt_info_0".equals(tag)) {
            return new EbtInfoLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_ebt_info is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGLAYOUTEBTTEXT: {
          if("layout/bridavia_layout_ebt_text_0".equals(tag)) {
            return new EbtTextLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_ebt_text is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGLAYOUTPASSENGERBAG: {
          if("layout/bridavia_layout_passenger_bag_0".equals(tag)) {
            return new PassengerBagLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_passenger_bag is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGLAYOUTPASSENGERBAGLOADING: {
          if("layout/bridavia_layout_passenger_bag_loading_0".equals(tag)) {
            return new PassengerBagLoadingLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_passenger_bag_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGLAYOUTPASSENGERNAME: {
          if("layout/bridavia_layout_passenger_name_0".equals(tag)) {
            return new PassengerNameLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_passenger_name is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGLAYOUTPASSENGERNOBAGS: {
          if("layout/bridavia_layout_passenger_no_bags_0".equals(tag)) {
            return new PassengerNoBagsLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_passenger_no_bags is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGLAYOUTPASSENGERUNABLETOGETFLIGHTS: {
          if("layout/bridavia_layout_passenger_unable_to_get_flights_0".equals(tag)) {
            return new PassengerUnableToGetFlightsLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_passenger_unable_to_get_flights is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGLAYOUTUPDATEEBTINFO: {
          if("layout/bridavia_layout_update_ebt_info_0".equals(tag)) {
            return new UpdateEbtInfoLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_layout_update_ebt_info is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGPOPUPPROFILE: {
          if("layout/bridavia_popup_profile_0".equals(tag)) {
            return new PopupProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_popup_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGTOOLBAR: {
          if("layout/bridavia_toolbar_0".equals(tag)) {
            // For bridavia_toolbar the binding class is ToolbarBinding, not a name derived from the
            // layout name.
            return new ToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTAGTOOLBAREBT: {
          if("layout/bridavia_toolbar_ebt_0".equals(tag)) {
            // This is the last case, local id 36; a new layout needs a constant, a put and a case
            // like this one.
            return new ToolbarEbtBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bridavia_toolbar_ebt is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id missing from the table, since every positive local id hits a
    // case that returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before the table is read, so views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, including a layout found in the table,
    // so this form builds no binding.
    return null;
  }

  /** The layout of a root tag "layout/<name>_0", or 0 for a tag of no layout of this module. */
  @Override
  public int getLayoutId(String tag) {
    // A usable tag starts with layout/ and ends with _0. The shortest such string, layout/_0, has
    // nine characters, so the substring below never gets a negative range.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // substring(7, length - 2) drops the 7-character layout/ prefix and the 2-character _0
      // suffix. For layout/bridavia_toolbar_0 that leaves bridavia_toolbar, whose static field on
      // LayoutResources is then read with getInt(null).
      return LayoutResources.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
    } catch (ReflectiveOperationException e) {
      // getField finds only public fields, so an unknown or empty name throws
      // NoSuchFieldException, a ReflectiveOperationException, and gives 0, just as a malformed tag
      // does.
      return 0;
    }
  }

  /** The layouts of this module bind no variables through BR ids; 0 is "_all". */
  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0, negatives included, gives null.
    return localId == 0 ? "_all" : null;
  }
}
