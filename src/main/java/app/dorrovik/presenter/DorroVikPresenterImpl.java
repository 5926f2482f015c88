/*
 * Presenter behind a trip list screen. It forwards card actions to the shared DorroVikModel
 * singleton, opens a trip through the fragment's trip data source, and keeps the fragment's
 * RecyclerView and empty view in step with that data source. start() registers two callbacks, so
 * that a finished load runs displayDorroVikList and an empty-state change runs toggleEmptyView.
 * The fragment interface is held strongly, the context and fragment only through weak references,
 * and displayDorroVikList does nothing once the context has been collected.
 */
package app.dorrovik.presenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.model.TripObject;
import app.base.lib.common.config.LocalizedStrings;
import app.common.ui.ContextUtils;
import app.dorrovik.domain.DorroVikModel;
import app.dorrovik.domain.DorroVikPresenter;
import app.dorrovik.domain.TripButtonType;
import app.dorrovik.fragment.DorroVikFragmentInterface;
import app.dorrovik.provider.SessionIdProvider;
import app.trips.ui.DorroVikAdapter;

import com.dalrotia.mdp.androidLibs.IconRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.List;

public class DorroVikPresenterImpl implements DorroVikPresenter {

    private final DorroVikModel model;
    private final DorroVikFragmentInterface tripFragment;

    private WeakReference<Fragment> fragmentRef;
    /**
     * Weak references do not keep the Android objects alive, so every read must handle a cleared
     * reference.
     */
    private WeakReference<Context> contextRef;

    public DorroVikPresenterImpl(Context context, Fragment fragment, DorroVikFragmentInterface tripFragment) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(tripFragment, "dorroVikFragmentInterface");

        // INSTANCE is a single shared object, so the model's state is shared by every presenter
        // instance.
        this.model = DorroVikModel.INSTANCE;
        this.tripFragment = tripFragment;
        this.contextRef = new WeakReference<>(context);
        this.fragmentRef = new WeakReference<>(fragment);

    }

    @Override
    public void onTripAction(TripObject tripObject) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        model.onTripAction(tripObject);
    }

    @Override
    public void onTripSecondaryAction(TripObject tripObject) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        model.onTripSecondaryAction(tripObject);
    }

    @Override
    public void onTripButtonClicked(TripObject tripObject, TripButtonType tripButtonType, int layoutLength) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        Intrinsics.checkNotNullParameter(tripButtonType, "tripButtonType");
        // Only the ViewTrip button type opens the trip here; for other button types this method
        // does nothing.
        if (tripButtonType instanceof TripButtonType.ViewTrip) {
            // The trip reference and last name are converted with String.valueOf, and the data
            // source does the actual opening.
            tripFragment.getTripDataSource().openTrip(String.valueOf(tripObject.getTripRef()),
                    String.valueOf(tripObject.getLastName()));
        }
    }

    @Override
    public void onTripClicked(TripObject tripObject, int layoutLength) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        // A tap on the card itself opens the trip the same way as the ViewTrip button.
        tripFragment.getTripDataSource().openTrip(String.valueOf(tripObject.getTripRef()),
                String.valueOf(tripObject.getLastName()));
    }

    @Override
    public void onTripButtonAction(TripObject tripObject, TripButtonType tripButtonType) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        Intrinsics.checkNotNullParameter(tripButtonType, "tripButtonType");
        model.onTripButtonAction(tripObject, tripButtonType);
    }

    @Override
    public void onTripButtonSelected(TripObject tripObject, TripButtonType tripButtonType, int layoutLength) {
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        Intrinsics.checkNotNullParameter(tripButtonType, "tripButtonType");
        model.onTripButtonSelected(tripObject, tripButtonType, layoutLength);
    }

    /**
     * Builds the adapter on the first load and reuses it afterwards. The first load creates a
     * DorroVikAdapter from the data source's current trips, the live context, this presenter as
     * listener and the current session id. A later load passes the new list to updateTrips and
     * calls notifyDataSetChanged, so every row is rebound.
     */
    public final void displayDorroVikList() {
        Context it = contextRef.get();
        // The context has been collected, so nothing is displayed.
        if (it == null) return;

        if (tripFragment.getDorroVikAdapter() == null) {
            // Creating an adapter instance
            List<TripObject> tripObjects = tripFragment.getTripDataSource().getTrips();
            DorroVikAdapter adapter = new DorroVikAdapter(
                    tripObjects,
                    it, // Using 'it' for context
                    this, // 'this' refers to the presenter
                    SessionIdProvider.getSessionId()
            );
            tripFragment.setDorroVikAdapter(adapter);
        } else {
            // Updating the existing adapter
            DorroVikAdapter adapter = tripFragment.getDorroVikAdapter();
            if (adapter != null) {
                adapter.updateTrips(tripFragment.getTripDataSource().getTrips());
            }
            RecyclerView.Adapter adapter2 = tripFragment.getDorroVikAdapter();
            if (adapter2 != null) {
                adapter2.notifyDataSetChanged();
            }
        }
        // Setting up the RecyclerView, once for each view, so that a reload keeps the scroll place
        if (tripFragment.getDorroVikRecyclerView().getAdapter() == null) {
            // Uses the live context for a default, vertical LinearLayoutManager.
            tripFragment.getDorroVikRecyclerView().setLayoutManager(new LinearLayoutManager(it));
            tripFragment.getDorroVikRecyclerView().setAdapter(tripFragment.getDorroVikAdapter());
        }

        // Read again from the fragment because the branch above may have just created it;
        // onTripsDisplayed runs at the end of every display pass.
        DorroVikAdapter adapter = tripFragment.getDorroVikAdapter();
        if (adapter != null) {
            adapter.onTripsDisplayed();
        }
    }

    /**
     * Nothing is redrawn here; redrawing happens in displayDorroVikList when the data source calls
     * its onTripsLoaded callback.
     */
    public void refreshTrips() {
        tripFragment.getTripDataSource().refreshTrips();
    }

    /**
     * Clears the data source first, then the adapter, which may not have been created yet.
     */
    public void clearTrips() {
        tripFragment.getTripDataSource().clearTrips();
        DorroVikAdapter adapter = tripFragment.getDorroVikAdapter();
        if (adapter != null) {
            adapter.clear();
        }
    }

    /**
     * Registers the data source callbacks; loads and empty-state changes reach this presenter
     * through them.
     */
    public void start() {
        registerCallbacks();
    }

    public final void showDorroVikList() {
        tripFragment.getDorroVikEmptyView().setVisibility(View.GONE);
        tripFragment.getDorroVikRecyclerView().setVisibility(View.VISIBLE);
    }
    /**
     * Wraps displayDorroVikList as a no-argument Kotlin function for the data source's
     * onTripsLoaded callback; the super call records arity 0, the receiver, the owner class, the
     * name and the signature of the referenced method.
     */
    class DisplayDorroVikListAction extends FunctionReferenceImpl implements Function0 {
        DisplayDorroVikListAction(DorroVikPresenterImpl presenter) {
            super(0, presenter, DorroVikPresenterImpl.class, "displayDorroVikList", "displayDorroVikList$androidLibs_release()V", 0);
        }

        @Override
        public Object invoke() {
            // invoke returns Unit.INSTANCE to meet the Function0 contract.
            displayList();
            return Unit.INSTANCE;
        }

        public final void displayList() { displayDorroVikList(); }


    }

    /**
     * One-argument counterpart used for empty-state changes; it reaches toggleEmptyView on the
     * enclosing presenter.
     */
    class ToggleEmptyViewAction extends FunctionReferenceImpl implements Function1 {
        ToggleEmptyViewAction(DorroVikPresenterImpl presenter) {
            super(1, presenter, DorroVikPresenterImpl.class, "toggleEmptyView", "toggleEmptyView$androidLibs_release(Z)V", 0);
        }

        @Override
        public Object invoke(Object p1) {
            // The argument must be a non-null Boolean, as it is cast and unboxed; a null would
            // throw a NullPointerException.
            toggle((Boolean) p1);
            return Unit.INSTANCE;
        }

        public final void toggle(boolean show) { toggleEmptyView(show); }


    }

    public void registerCallbacks() {
        DorroVikFragmentInterface tripFragment = this.tripFragment;
        // Both callbacks are new wrapper objects bound to this presenter; calling
        // registerCallbacks again hands the data source new ones.
        tripFragment.getTripDataSource().setOnTripsLoaded(new DisplayDorroVikListAction(this));
        tripFragment.getTripDataSource().setOnEmptyStateChanged(new ToggleEmptyViewAction(this));

     }

    /**
     * Hides the list before showing the empty view, so only one of the two is visible. It then
     * fills the heading and body from LocalizedStrings.RemoteConfig by key, and sets the no-trips
     * icon.
     */
    public final void showEmptyView() {
        tripFragment.getDorroVikRecyclerView().setVisibility(View.GONE);
        tripFragment.getDorroVikEmptyView().setVisibility(View.VISIBLE);

        // Set texts
        tripFragment.getDorroVikEmptyView().getEmptyHeadingText().setText(
                LocalizedStrings.RemoteConfig.get("tx_merciapps_no_trips_avail")
        );
        tripFragment.getDorroVikEmptyView().getEmptyContentText().setText(
                LocalizedStrings.RemoteConfig.get("tx_merciapps_add_trips_msg")
        );

        // Set image
        ImageView emptyIcon = tripFragment.getDorroVikEmptyView().getEmptyIcon();
        // The drawable is resolved with the icon view's own context, not the weakly held one, so a
        // cleared context reference does not matter here.
        emptyIcon.setImageDrawable(
                ContextUtils.getDrawable(
                        tripFragment.getDorroVikEmptyView().getEmptyIcon().getContext(),
                        IconRes.noTripsIcon
                )
        );
    }

    /**
     * true shows the empty state and false shows the list; ToggleEmptyViewAction calls this with
     * the data source's value.
     */
    public final void toggleEmptyView(boolean show) {
        if (show) {
            showEmptyView();
        } else {
            showDorroVikList();
        }
    }
}
