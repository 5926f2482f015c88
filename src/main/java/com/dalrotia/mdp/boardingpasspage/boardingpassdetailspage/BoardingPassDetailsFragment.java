/*
 * Shows a list of boarding passes, read from the "boardingPassData" argument, as swipeable pages
 * with tab indicators, and keeps the screen at full brightness while the fragment is resumed.
 * onCreateView reads the arguments, keeps the host activity and inflates the binding.
 * onViewCreated then either hands control to the redirect handler or builds one page per pass,
 * wires the pager and tabs, and sets up the header. When enabled, it also shows a check-in button
 * that passes the raw pass data to a lazily created framework, and it reports the screen and entry
 * source to trackers attached through the Factory. The brightness value is saved on resume and
 * written back on pause.
 */
package com.dalrotia.mdp.boardingpasspage.boardingpassdetailspage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.shared.core.boardingpass.ui.pages.BoardingPassPage;
import app.base.lib.common.config.LocalizedStrings;
import app.common.style.TextStyler;
import app.mobile.client.common.style.color.ColorResolver;
import app.base.lib.common.utils.helpers.BooleanFlags;
import app.common.ui.ContextUtils;
import app.common.core.tracking.EntryTracker;
import app.client.modules.core.navigation.callbacks.FragmentCallbacks;
import app.shared.core.data.boardingpass.model.BoardingPassDetails;
import app.shared.core.locale.layout.LayoutDirection;
import app.shared.core.redirect.RedirectHandler;

import com.dalrotia.mdp.androidLibs.DialogRes;
import com.dalrotia.mdp.androidLibs.IconRes;
import com.dalrotia.mdp.androidLibs.databinding.FragmentBoardingPassDetailsBinding;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.bridavia.ebtframework.BridaviaFramework;
import com.google.android.material.tabs.TabLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public final class BoardingPassDetailsFragment extends Fragment {
    /**
     * Single shared factory instance; create() attaches both trackers through setters, so they
     * live only in fields, may be null, and are null-checked before each use.
     */
    public static final Factory factory = new Factory(null);
    private BoardingPassPagerAdapter boardingPassAdapter;
    private ArrayList<BoardingPassDetails> boardingPassDetailsViews;
    private List<BoardingPassPage> boardingPassPages;
    private FragmentBoardingPassDetailsBinding binding;
    private EntryTracker detailsListener;
    private TabLayout tabLayout;
    /**
     * Null means nothing is saved; maximizeScreenBrightness fills it and restoreScreenBrightness
     * clears it, so a restore only acts after a matching maximize.
     */
    private Float savedScreenBrightness;
    private FragmentCallbacks screenTracker;
    private AppCompatActivity safeActivity;
    private ViewPager viewPager;

    /**
     * Built on first getValue(), which happens only when the check-in button is tapped;
     * createEbtFramework calls requireActivity(), so the fragment must be attached at that moment.
     */
    private final Lazy<BridaviaFramework> ebtFrameworkLazy;

    public BoardingPassDetailsFragment() {
        final class EbtFrameworkInitializer extends Lambda<BridaviaFramework> implements Function0<BridaviaFramework> {
            @Override
            public final BridaviaFramework invoke() {
                return BoardingPassDetailsFragment.initEbtFramework(BoardingPassDetailsFragment.this);
            }

            EbtFrameworkInitializer() {
                super(0);
            }
        }
        ebtFrameworkLazy = LazyKt.lazy(new EbtFrameworkInitializer());
    }

    /**
     * Static bridge so the check-in click listener can reach the private lazy getter.
     */
    public static final BridaviaFramework frameworkOf(BoardingPassDetailsFragment boardingPassDetailsFragment) {
        return boardingPassDetailsFragment.getEbtFramework();
    }

    /**
     * Static bridge used by the lazy initializer to reach the private factory method.
     */
    public static final BridaviaFramework initEbtFramework(BoardingPassDetailsFragment boardingPassDetailsFragment) {
        return boardingPassDetailsFragment.createEbtFramework();
    }

    private final BridaviaFramework getEbtFramework() {
        return ebtFrameworkLazy.getValue();
    }

    private final FragmentBoardingPassDetailsBinding getBinding() {
        return binding;
    }

    private final void updateTabVisibility(List<BoardingPassPage> list) {
        // Tabs are VISIBLE when there is at least one page and GONE when there are none.
        if (!list.isEmpty()) {
            tabLayout.setVisibility(View.VISIBLE);
            return;
        }
        tabLayout.setVisibility(View.GONE);
    }

    /**
     * Acts only when the host is an AppCompatActivity. A window with no brightness override
     * reports -1.0; that value is saved and later written back, which returns control to the
     * system setting.
     */
    private final void maximizeScreenBrightness() {
        FragmentActivity hostActivity = getActivity();
        Activity activityOfType = hostActivity instanceof AppCompatActivity ? (AppCompatActivity) hostActivity : null;
        if (activityOfType != null) {
            Window window = activityOfType.getWindow();
            // Must be read before the attributes are changed, or the restore would write back 1.0
            // instead of the original level.
            savedScreenBrightness = Float.valueOf(window.getAttributes().screenBrightness);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.screenBrightness = 1.0f;
            window.setAttributes(attributes);
        }
    }

    private final void setupPageHeader() {
        PageHeader pageHeader = getBinding().pageHeader;
        RelativeLayout pageHeaderLayout = pageHeader.getPageHeaderLayout();
        Context context = safeActivity;
        pageHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, DialogRes.headerBackground));
        // The header uses only the first pass's origin and destination; String.valueOf turns a
        // null field into the text "null".
        String origin = String.valueOf(boardingPassDetailsViews.get(0).getOrigin());
        String destination = String.valueOf(boardingPassDetailsViews.get(0).getDestination());
        // The remote-config template receives its arguments in this order: origin first, then
        // destination.
        pageHeader.getPageHeaderText().setText(BooleanFlags.formatWithArgs(LocalizedStrings.RemoteConfig.getText("tx_merciapps_mbp_from_to"), CollectionsKt.listOf(origin, destination)));
        TextStyler.applyStyle(pageHeader.getPageHeaderText(), "headerText2", pageHeader.getContext());
        pageHeader.getPageHeaderIcon().setImageDrawable(ContextCompat.getDrawable(pageHeader.getContext(), IconRes.backArrow));
        pageHeader.getPageHeaderIcon().getDrawable().setTint(ColorResolver.getColor("tintBoardingPassBackArrow"));
        pageHeader.getPageHeaderIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // getActivity() can be null if the tap arrives after the fragment is detached, so
                // back handling is skipped then.
                FragmentActivity activity = BoardingPassDetailsFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    private final BridaviaFramework createEbtFramework() {
        // The app identifier comes from remote config; the framework is bound to the current
        // activity.
        String appUuid = LocalizedStrings.RemoteConfig.getValue("bridaViaAppUUID");
        return BridaviaFramework.Companion.initialize(requireActivity(), appUuid, "", new BridaViaEventListener(), null);
    }

    /**
     * Writes the saved level back into the window attributes and clears the field, so a second
     * pause without a resume between them does nothing.
     */
    private final void restoreScreenBrightness() {
        Float brightness = savedScreenBrightness;
        if (brightness != null) {
            float floatValue = brightness.floatValue();
            Activity activity = getActivity();
            Window window;
            WindowManager.LayoutParams layoutParams;
            if (activity != null && (window = activity.getWindow()) != null) {
                layoutParams = window.getAttributes();
            } else {
                layoutParams = null;
            }
            if (layoutParams != null) {
                layoutParams.screenBrightness = floatValue;
            }
            Activity activity2 = getActivity();
            if (activity2 != null) {
                Window window3 = activity2.getWindow();
                if (window3 != null) {
                    window3.setAttributes(layoutParams);
                }
            }
            savedScreenBrightness = null;
        }
    }

    private final void applyScreenColor() {
        Context context = getContext();
        if (context != null) {
            ContextUtils.applyColor(context, this, DialogRes.screenColor);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The list is read twice; this first read only logs its size, or "null" when the key
            // is absent.
            ArrayList<BoardingPassDetails> parcelableArrayList = arguments.getParcelableArrayList("boardingPassData");
            ArrayList<BoardingPassDetails> arrayList = null;
            Timber.d(String.valueOf(parcelableArrayList != null ? Integer.valueOf(parcelableArrayList.size()) : null));
            Bundle arguments2 = getArguments();
            if (arguments2 != null) {
                arrayList = arguments2.getParcelableArrayList("boardingPassData");
            }
            boardingPassDetailsViews = arrayList;
        }
        FragmentActivity hostActivity = getActivity();
        if (hostActivity != null) {
            // Kept as the Context for the header colour and as the target of the redirect in
            // onViewCreated.
            safeActivity = (AppCompatActivity) hostActivity;
        }
        applyScreenColor();
        // Inflated with attachToParent false because the fragment manager adds the returned root
        // view itself.
        binding = FragmentBoardingPassDetailsBinding.inflate(layoutInflater, viewGroup, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view binding so views aren't held past the view lifecycle; getBinding()
        // returns null afterwards.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Raised on every resume, after a redirect too, as onPause puts it back each time.
        maximizeScreenBrightness();
    }

    @Override
    public void onPause() {
        super.onPause();
        restoreScreenBrightness();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The redirect branch skips all page setup, so pager, tabs, header and tracking are left
        // untouched and tabLayout stays null.
        if (LocalizedStrings.RemoteConfig.shouldRedirect()) {
            RedirectHandler.INSTANCE.handle(safeActivity);
        } else {
            ArrayList<BoardingPassPage> pages = new ArrayList<>();
            // One page per pass, in argument order; this unreversed list is what boardingPassPages
            // keeps.
            for (BoardingPassDetails details : boardingPassDetailsViews) {
                pages.add(new BoardingPassPage(requireContext(), details, null));
            }
            boardingPassPages = pages;
            viewPager = getBinding().viewPager;
            boardingPassAdapter = new BoardingPassPagerAdapter(pages);
            // Right-to-left layouts show the pages in reverse order
            if (LayoutDirection.isRtl()) {
                List<BoardingPassPage> reversedPages = CollectionsKt.reversed(pages);
                boardingPassAdapter = new BoardingPassPagerAdapter(reversedPages);
            }
            viewPager.setAdapter(boardingPassAdapter);
            // A limit equal to the page count keeps every page alive; for example, 3 passes give a
            // limit of 3, so swiping never rebuilds a page.
            viewPager.setOffscreenPageLimit(pages.size());
            tabLayout = getBinding().tabLayout;
            // autoRefresh true makes the tabs follow later adapter changes.
            tabLayout.setupWithViewPager(viewPager, true);
            if (LayoutDirection.isRtl()) {
                // With the reversed adapter, the last index holds the first pass. For example,
                // passes [A,B,C] become [C,B,A] and item 2 is A. Rotating the tabs 180 degrees
                // makes the indicators read right to left to match.
                viewPager.setCurrentItem(pages.size() - 1);
                tabLayout.setRotation(180.0f);
            }
            if (BooleanFlags.isEnabled(LocalizedStrings.RemoteConfig.getValue("enableBridaVia"))) {
                ArrayList<String> checkInData = new ArrayList<>();
                // Passes without boarding pass data are skipped, so the list may be shorter than
                // the number of pages; it is built once and captured by the click listener.
                for (BoardingPassDetails details : boardingPassDetailsViews) {
                    String data = details.getBoardingPassData();
                    if (data != null) {
                        checkInData.add(data);
                    }
                }
                getBinding().buttonBridaViaCheckIn.setVisibility(View.VISIBLE);
                getBinding().buttonBridaViaCheckIn.setText(LocalizedStrings.RemoteConfig.getText("tx_merci_text_bag_tag_check_in"));
                getBinding().buttonBridaViaCheckIn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view2) {
                        BoardingPassDetailsFragment.frameworkOf(BoardingPassDetailsFragment.this).startWithBoardingPasses(checkInData, false, null);
                    }
                });
            }
            // Only emptiness matters here, so passing the unreversed list gives the same result in
            // either layout direction.
            updateTabVisibility(boardingPassPages);
            setupPageHeader();
            FragmentCallbacks fragmentCallbacks = screenTracker;
            if (fragmentCallbacks != null) {
                // Reported after the pages and header are ready, and never on the redirect path.
                fragmentCallbacks.onScreenOpened("BOARDING_PASS_DETAILS");
            }
            String source = "";
            // The source defaults to an empty string when the argument is missing or is not a
            // String.
            Bundle arguments = getArguments();
            Object obj = arguments != null ? arguments.get("SOURCE") : null;
            String sourceArgument = obj instanceof String ? (String) obj : null;
            if (sourceArgument != null) {
                source = sourceArgument;
            }
            EntryTracker entryTracker = detailsListener;
            if (entryTracker != null) {
                entryTracker.trackEntry(source, "BOARDING_PASS_DETAILS");
            }
        }
    }

    /**
     * Must be set before onViewCreated for the entry to be tracked; a later call has no effect on
     * this view.
     */
    public final void setDetailsListener(EntryTracker entryTracker) {
        detailsListener = entryTracker;
    }

    /**
     * Same timing rule as setDetailsListener: the screen-opened event is sent only once, from
     * onViewCreated.
     */
    public final void setScreenTracker(FragmentCallbacks fragmentCallbacks) {
        screenTracker = fragmentCallbacks;
    }

    /**
     * The no-argument constructor is private; the marker constructor exists only so the static
     * field can be built.
     */
    public static final class Factory {
        private Factory() {
        }

        public final BoardingPassDetailsFragment create(FragmentCallbacks screenTracker, EntryTracker detailsListener) {
            BoardingPassDetailsFragment boardingPassDetailsFragment = new BoardingPassDetailsFragment();
            boardingPassDetailsFragment.setScreenTracker(screenTracker);
            boardingPassDetailsFragment.setDetailsListener(detailsListener);
            return boardingPassDetailsFragment;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
