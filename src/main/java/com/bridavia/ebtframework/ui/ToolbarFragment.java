/*
 * Base for flow fragments that share a toolbar, back handling and prerequisite checks. onCreate
 * takes the bluetooth, location and permission helpers from the app graph, and onStart registers a
 * back callback that closes the profile popup before passing back on. Subclasses call setupToolbar
 * or setupEbtToolbar during view setup to wire the back, close and profile buttons. Both setups
 * build the popup the back callback reads, so one of them must run before back is pressed.
 * checkPrerequisites and getFlowDestination turn device state and flow state into navigation
 * targets, and a single Handler drives the dot animation that stopAnimation cancels.
 */
package com.bridavia.ebtframework.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.FragmentKt;

import com.bridavia.ebtframework.Analytics;
import com.bridavia.ebtframework.BridaviaFramework;
import com.bridavia.ebtframework.R;
import com.bridavia.ebtframework.databinding.PopupProfileBinding;
import com.bridavia.ebtframework.databinding.ToolbarBinding;
import com.bridavia.ebtframework.databinding.ToolbarEbtBinding;
import com.bridavia.ebtframework.di.AppGraph;
import com.bridavia.ebtframework.model.analytics.DeregisterActionCode;
import com.bridavia.ebtframework.model.FlowState;
import com.bridavia.ebtframework.model.FrameworkHost;
import com.bridavia.ebtframework.util.helper.BluetoothHelper;
import com.bridavia.ebtframework.util.helper.PermissionHelper;
import com.bridavia.ebtlibrary.util.LocationHelper;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import java.util.HashMap;

/**
 * Base fragment with a common toolbar, including suite of responsibilities as well, like asking for
 * permission
 * if it doesn't already have it.
 */
public abstract class ToolbarFragment extends Fragment {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Helpers are fetched here, so checkPrerequisites and the getters are usable only after
    // onCreate.
    bluetoothHelper = AppGraph.getInstance().getBluetoothHelper();
    locationHelper = AppGraph.getInstance().getLocationHelper();
    permissionHelper = AppGraph.getInstance().getPermissionHelper();
  }

  @Override
  public void onStart() {
    super.onStart();

    // Tied to this fragment's lifecycle, so the callback takes part in back dispatch only while
    // the fragment is at least started.
    requireActivity()
        .getOnBackPressedDispatcher()
        .addCallback(this, backCallback);
  }

  /**
   * Navigates to the screen for the first missing prerequisite and returns whether all of them are
   * met.
   */
  protected final boolean checkPrerequisites() {
    // Checks run in a fixed order, and only the first failure navigates. For example, with a
    // permission missing and bluetooth off, only permission_required is shown; bluetooth_disabled
    // comes up on a later call once permissions are granted.
    if (!permissionHelper.hasPermissions()) {
      FragmentKt.findNavController(this)
          .navigate(R.id.permission_required);

      return false;
    }

    if (!locationHelper.isLocationEnabled()) {
      FragmentKt.findNavController(this)
          .navigate(R.id.location_disabled);

      return false;
    }

    if (!bluetoothHelper.isBluetoothEnabled()) {
      FragmentKt.findNavController(this)
          .navigate(R.id.bluetooth_disabled);

      return false;
    }

    return true;
  }

  /**
   * Maps each flow state to its nav graph destination id.
   */
  protected final int getFlowDestination(FlowState state) {
    switch (state) {
      case CHECK_IN_FLOW:
        return R.id.check_in_flow;

      case BOARDING_PASSES_FLOW:
        return R.id.boarding_passes_flow;

      case REGISTER_EBT_FLOW:
        return R.id.register_ebt_flow;

      // Any state outside the three handled cases throws instead of returning an id.
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  // region Our instances

  private BluetoothHelper bluetoothHelper;

  protected final PermissionHelper getPermissionHelper() {
    return permissionHelper;
  }

  /**
   * Exposed both directly to subclasses and through the final getter above.
   */
  protected PermissionHelper permissionHelper;

  protected final LocationHelper getLocationHelper() {
    return locationHelper;
  }

  protected LocationHelper locationHelper;

  // endregion

  // region Toolbar

  private HashMap cache;

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Emptied each time the view is destroyed; clearCache tolerates a null map.
    clearCache();
  }

  public void clearCache() {
    HashMap map = this.cache;
    if (map != null) {
      map.clear();
    }
  }

  /**
   * Recreated by every toolbar setup and read by the back callback and showPopupAsDropDown.
   */
  private PopupWindow popupWindow;

  /**
   * The binding is kept so showPopupAsDropDown can anchor the popup to its profile button.
   */
  protected final void setupToolbar(final ToolbarBinding binding, boolean showProfile,
      boolean showClose, boolean showBack) {
    toolbarBinding = binding;

    toolbarBinding.btnBack.setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        ComponentActivity activity = ToolbarFragment.this.getActivity();
        if (activity != null) {
          // Routing through the activity means both backCallback and the activity's own
          // onBackPressed handling apply, exactly as for the system back key.
          activity.onBackPressed();
        }
      }
    });
    toolbarBinding.btnClose.setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        FrameworkHost host;
        FragmentActivity activity = ToolbarFragment.this.getActivity();
        // Close acts only when the hosting activity implements FrameworkHost; otherwise the tap
        // does nothing.
        if (!(activity instanceof FrameworkHost)) {
          activity = null;
        }
        host = (FrameworkHost) activity;
        if (host != null) {
          host.showCloseDialog();
        }
      }
    });

    toolbarBinding.btnProfile.setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        ToolbarFragment.this.showPopup();

        // A missing analytics config only skips the event; the popup is already shown.
        Analytics analytics = BridaviaFramework.Companion.getInstance().getConfig();
        if (analytics != null) {
          analytics.logEvent(DeregisterActionCode.PROFILE_OPEN, null);
        }
      }
    });

    ImageButton button = binding.btnBack;
    // Each button is either shown or removed from layout (GONE), never merely invisible.
    button.setVisibility(showBack ? View.VISIBLE : View.GONE);

    ImageButton closeButton = binding.btnClose;
    closeButton.setVisibility(showClose ? View.VISIBLE : View.GONE);

    button = binding.btnProfile;
    button.setVisibility(showProfile ? View.VISIBLE : View.GONE);

    this.setupProfilePopup();
  }

  /**
   * The EBT toolbar variant has no profile button, so it takes no showProfile flag.
   */
  protected final void setupEbtToolbar(final ToolbarEbtBinding binding, boolean showClose,
                              boolean showBack) {
    toolbarEbtBinding = binding;

    toolbarEbtBinding.btnBack.setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        ComponentActivity activity = ToolbarFragment.this.getActivity();
        if (activity != null) {
          activity.onBackPressed();
        }
      }
    });

    toolbarEbtBinding.btnClose.setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        FrameworkHost host;
        FragmentActivity activity = ToolbarFragment.this.getActivity();
        if (!(activity instanceof FrameworkHost)) {
          activity = null;
        }
        host = (FrameworkHost) activity;
        if (host != null) {
          host.showCloseDialog();
        }
      }
    });

    ImageButton button = binding.btnBack;
    button.setVisibility(showBack ? View.VISIBLE : View.GONE);

    ImageButton closeButton = binding.btnClose;
    closeButton.setVisibility(showClose ? View.VISIBLE : View.GONE);

    // When both are requested, back wins and close is hidden, so at most one of the two is shown.
    if (showClose && showBack)
      binding.btnClose.setVisibility(View.GONE);

    // The popup is built even without a profile button, so popupWindow is non-null when the back
    // callback checks it.
    this.setupProfilePopup();
  }

  private ToolbarBinding toolbarBinding;
  private ToolbarEbtBinding toolbarEbtBinding;

  /**
   * Inflated without a parent and filled with the profile's email from the app graph.
   */
  private void setupProfilePopup() {
    PopupProfileBinding binding = PopupProfileBinding.inflate(
            LayoutInflater.from(this.requireContext()));

    binding.setProfile(AppGraph.getInstance().getProfile().getEmail());

    // WRAP_CONTENT for both sizes. Being outside-touchable lets a tap outside the popup
    // dismiss it.
    popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setOutsideTouchable(true);

    binding.getRoot().setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        // A tap on the popup opens the register EBT flow, logs the event if analytics is
        // configured, then dismisses the popup.
        FragmentKt.findNavController(ToolbarFragment.this)
                .navigate(R.id.register_ebt_flow);

        Analytics analytics = BridaviaFramework.Companion.getInstance().getConfig();
        if (analytics != null) {
          analytics.logEvent(DeregisterActionCode.PROFILE_CHANGE_EMAIL, null);
        }

        popupWindow.dismiss();
      }
    });
  }

  /** Calls setupToolbar, using the default value for each argument whose bit is set in mask. */
  public static void setupToolbarWithDefaults(ToolbarFragment instance, ToolbarBinding binding,
      boolean showProfile, boolean showClose, boolean showBack, int mask, Object superMarker) {
    // A non-null marker is rejected outright, before any defaults are applied.
    if (superMarker != null) {
      throw new UnsupportedOperationException(
          "Super calls with default arguments not supported in this target, function: setupToolbar");
    } else {
      // Mask bits choose the defaults: 2 sets showProfile false, 4 sets showClose true, 8 sets
      // showBack false, and bit 1 is not checked. For example, mask 14 always calls
      // setupToolbar(binding, false, true, false), whatever flags were passed.
      if ((mask & 2) != 0) {
        showProfile = false;
      }

      if ((mask & 4) != 0) {
        showClose = true;
      }

      if ((mask & 8) != 0) {
        showBack = false;
      }

      instance.setupToolbar(binding, showProfile, showClose, showBack);
    }
  }

  private final void showPopupAsDropDown() {
    // Reached only from the profile button listener that setupToolbar installs after assigning
    // toolbarBinding.
    popupWindow.showAsDropDown(toolbarBinding.btnProfile);
  }

  private void showPopup() {
    this.showPopupAsDropDown();
  }

  /**
   * Built with no Looper argument, so it posts to the thread that constructed the fragment. It is
   * shared by all animations, so stopAnimation cancels every pending post.
   */
  private final Handler handler = new Handler();
  private final OnBackPressedCallback backCallback =
      new OnBackPressedCallback(true) {
        public void handleOnBackPressed() {
          // While the popup is open, the first back press only closes it and is consumed here.
          if (popupWindow.isShowing()) {
            popupWindow.dismiss();
          } else {
            // Disabling itself first is what keeps the activity's onBackPressed from dispatching
            // straight back into this callback in a loop.
            this.setEnabled(false);
            ComponentActivity activity = ToolbarFragment.this.getActivity();
            if (activity != null) {
              activity.onBackPressed();
            }
          }
        }
      };

  // endregion

  // region Utilities

  public final void showWirelessSettingsDialog() {
    (new AlertDialog.Builder(this.requireContext()))
        .setTitle(R.string.enable_wireless_dialog_title)
        .setMessage(R.string.enable_wireless_dialog_message)
        .setPositiveButton(R.string.enable_wireless_dialog_text,
            new DialogInterface.OnClickListener() {
              @Override
              public final void onClick(DialogInterface dialog, int which) {
                // Opens the system wireless settings screen through its intent action string.
                ToolbarFragment.this.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                dialog.dismiss();
              }
            }).setNegativeButton(R.string.enable_wireless_dialog_cancel,
                DialogCancelListener.instance).create().show();
  }

  @SuppressLint("SetTextI18n")
  public final void showAnimatedText(final TextView textView, final String text) {
    // Clears any earlier animation first, so two runnables never write to the same or different
    // views at once.
    stopAnimation();
    StringBuilder builder = new StringBuilder();
    // Three trailing spaces keep the width the same as every later frame, which always adds
    // exactly three characters.
    textView.setText(builder.append(text).append(StringsKt.repeat(" ", 3)).toString());
    final Runnable animationRunnable = new Runnable() {
      private int dotCount = 1;

      public void run() {
        StringBuilder builder = new StringBuilder();
        StringBuilder withDots = builder.append(text).append(StringsKt.repeat(".", this.dotCount));
        // Frames cycle as text plus ".  ", then ".. ", then "...", then back to one dot, so the
        // text width never changes.
        textView.setText(withDots.append(StringsKt.repeat(" ", 3 - this.dotCount)).toString());
        ++this.dotCount;
        if (this.dotCount > 3) {
          this.dotCount = 1;
        }

        // Reposts itself every 800 ms indefinitely; only stopAnimation ends the cycle.
        ToolbarFragment.this.handler.postDelayed(this, 800L);
      }
    };
    handler.post(animationRunnable);
  }

  public final void stopAnimation() {
    // A null token removes every pending callback and message on this handler, not only the
    // animation runnable.
    handler.removeCallbacksAndMessages(null);
  }
}
