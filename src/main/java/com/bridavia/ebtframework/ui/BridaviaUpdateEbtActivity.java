/*
 * Hosts a navigation-driven update flow and reports its result when the flow closes. onCreate gets
 * a view model from the app graph's factory, copies the optional email address and access token
 * extras into it, and inflates the data-bound layout whose nav host fragment runs the screens. A
 * back press on the start destination, or a close request through FrameworkHost, opens a
 * confirmation dialog. Confirming logs analytics and calls finishWithResult, which passes the
 * library's result to the framework's exit listener and then finishes.
 */
package com.bridavia.ebtframework.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ActivityKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.bridavia.ebtframework.Analytics;
import com.bridavia.ebtframework.BridaviaFramework;
import com.bridavia.ebtframework.ExitCallback;
import com.bridavia.ebtframework.R;
import com.bridavia.ebtframework.databinding.UpdateEbtBinding;
import com.bridavia.ebtframework.di.AppGraph;
import com.bridavia.ebtframework.di.viewmodel.EbtViewModelFactory;
import com.bridavia.ebtframework.model.analytics.DeregisterActionCode;
import com.bridavia.ebtframework.model.FrameworkHost;
import com.bridavia.ebtlibrary.BridaviaEbtLibrary;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Activity hosting the update EBT flow. Its arguments are passed as intent extras.
 */
public final class BridaviaUpdateEbtActivity extends AppCompatActivity implements
    FrameworkHost {

  /**
   * Built on the first getValue call; in this class only finishWithResult reads it, so the library
   * is first created when the flow exits.
   */
  private final Lazy ebtLibrary = LazyKt.lazy(EbtLibraryFactory.instance);

  private BridaviaEbtLibrary getEbtLibrary() {
    // The cast is needed because the raw kotlin.Lazy returns Object from getValue.
    return (BridaviaEbtLibrary) ebtLibrary.getValue();
  }

  private UpdateEbtBinding binding;
  private EbtViewModel viewModel;

  /** Reports the result to the flow listener, if any, and finishes the activity. */
  public void finishWithResult() {
    // The exit listener is optional: without one the activity still finishes, but no result is
    // delivered.
    ExitCallback flowListener = BridaviaFramework.Companion.getInstance().getFlowListener();
    if (flowListener != null) {
      flowListener.onExit(getEbtLibrary().getResult());
    }

    finish();
  }

  /**
   * Pops up a dialog asking the user to confirm if they'd like to exit the current flow and close
   * the framework as a result.
   */
  @Override
  public void showCloseDialog() {
    // Analytics config may be null; the dialog still opens and only the event is skipped.
    Analytics analytics = BridaviaFramework.Companion.getInstance().getConfig();
    if (analytics != null) {
      analytics.logEvent(DeregisterActionCode.CLOSE_FRAMEWORK_DIALOG_OPEN, null);
    }

    new AlertDialog.Builder(this)
        .setTitle(getString(R.string.close_dialog_title))
        .setMessage(getString(R.string.close_dialog_message))
        .setPositiveButton(getString(R.string.close_dialog_proceed), (dialog, which) -> {
          // Dismissing first keeps the dialog from staying attached to an activity that
          // finishResult is about to finish.
          dialog.dismiss();

          Analytics config = BridaviaFramework.Companion.getInstance().getConfig();
          if (config != null) {
            config.logEvent(DeregisterActionCode.CLOSE_FRAMEWORK_DIALOG_PROCEED, null);
          }

          finishWithResult();
        })
        .setNegativeButton(getString(R.string.close_dialog_cancel), DialogCancelListener.instance)
        .create()
        .show();
  }

  /**
   * Delegates up navigation to the navigation controller of the nav host.
   */
  @Override
  public boolean onSupportNavigateUp() {
    // binding is assigned in onCreate, so up navigation relies on onCreate having run.
    FragmentContainerView navHostFragment = binding.navHostFragment;
    NavController controller =
        Navigation.findNavController(navHostFragment);

    // navigateUp returns false when the controller has no destination to go up to, letting the
    // framework fall back.
    return controller.navigateUp();
  }

  @Override
  public void onBackPressed() {
    // On the start destination of the flow, back asks for confirmation before closing.
    NavDestination destination =
        ActivityKt.findNavController(this, R.id.nav_host_fragment).getCurrentDestination();

    // Only the first screen of the flow asks for confirmation; deeper screens pop normally through
    // super. The null check covers a controller with no current destination yet.
    if (destination != null && destination.getId() == R.id.update_start) {
      showCloseDialog();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    EbtViewModelFactory factory = AppGraph.getInstance()
            .getViewModelFactory();

    // Scoped to this activity, so the same instance survives configuration changes and the extras
    // are re-applied to it on each recreation.
    viewModel = new ViewModelProvider(this, factory).get(EbtViewModel.class);

    Intent intent = getIntent();

    Bundle extras = intent.getExtras();
    if (extras != null) {
      // A missing bundle or key leaves the view model's current value untouched.
      String emailAddress = extras.getString("extra_email_address");
      if (emailAddress != null) {
        viewModel.setEmailAddress(emailAddress);
      }
    }

    binding = DataBindingUtil.setContentView(this,
        R.layout.bridavia_activity_update);

    // Without a lifecycle owner, LiveData bound in the layout would not push updates to the views.
    binding.setLifecycleOwner(this);

    intent = getIntent();

    Bundle tokenExtras = intent.getExtras();
    if (tokenExtras != null) {
      // Read the same way as the email: applied only when present.
      String accessToken = tokenExtras.getString("extra_access_token");
      if (accessToken != null) {
        viewModel.setAccessToken(accessToken);
      }
    }
  }

  public static final Companion companion = new Companion(null);

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
