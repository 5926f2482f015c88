/*
 * Hosts the profile screen: it inflates a view-binding layout, stores each inflated view in a
 * field, and exposes those views through the ProfileView getters so that a ProfileAssistant can
 * drive the screen. onCreateView creates the service, the loading dialog and the assistant, then
 * inflates the binding. onViewCreated wires every view, reports entry and screen tracking, and
 * calls the assistant's setUp. onStart and onStop forward to the assistant's start and stop. Each
 * view getter throws while its field is unassigned, so views are only reachable once onViewCreated
 * has stored them; the profile model and the two bitmaps are plain holders that other code reads
 * and replaces.
 */
package app.profile.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalrotia.mdp.androidLibs.databinding.FragmentProfileBinding;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.expiringMilesBox.ExpiringMilesBox;
import com.dalrotia.mdp.uikit.milesbox.MilesBox;
import com.dalrotia.mdp.uikit.profiletile.ProfileTile;
import com.google.android.material.appbar.AppBarLayout;
import com.joooonho.SelectableRoundedImageView;

import booking.passenger.ProfileModel;
import app.common.core.tracking.EntryTracker;
import app.client.modules.core.navigation.callbacks.FragmentCallbacks;
import app.dialog.keys.LoadingDialog;
import app.profile.assistant.ProfileAssistant;
import app.profile.service.ProfileService;
import app.profile.view.ProfileView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment showing the user's profile, loyalty card and profile tiles.
 */
public final class ProfileFragment extends Fragment implements ProfileView {

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView, which sets it back to
     * null. Read it through getBinding, not directly.
     */
    private FragmentProfileBinding binding;
    /**
     * Screen-tracking callbacks injected by Factory.create. This may be null, and onViewCreated
     * then skips screen tracking.
     */
    private FragmentCallbacks tracker;
    /**
     * Entry tracker injected by Factory.create. This may be null, and the entry event is then
     * skipped.
     */
    private EntryTracker entryTracker;
    /**
     * Overwritten only when getContext returns non-null, so a null context keeps the previous
     * value, which is null on the first call.
     */
    private Context safeContext;
    /**
     * Follows the same rule as safeContext. It holds the host activity cast to AppCompatActivity.
     */
    private AppCompatActivity safeActivity;
    /**
     * Stored and returned for callers of the view interface. This class itself only keeps the
     * bitmap.
     */
    private Bitmap profileImage;
    private Bitmap cardImage;
    /**
     * Stays null until setProfileModel is called, and the getter returns it unchecked.
     */
    private ProfileModel profileModel;
    /**
     * Created in onCreateView. Before that, getLoadingDialog returns null rather than throwing.
     */
    private LoadingDialog loadingDialog;

    /**
     * Throws when binding is null, that is, before onCreateView or after onDestroyView. Any call
     * must fall inside the view lifecycle.
     */
    private FragmentProfileBinding getBinding() {
        FragmentProfileBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        return currentBinding;
    }

    /**
     * Shared entry point for building the fragment with its trackers. A fragment built any other
     * way, such as by the framework's no-argument recreation, has both trackers null.
     */
    public static final Factory factory = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        /**
         * Ignores its marker argument and delegates to the private constructor. This gives the
         * static factory field a constructor it can call with null.
         */
        public /* synthetic */ Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Injects both trackers through the setters. Either may be null, because each use in
         * onViewCreated checks for null first.
         */
        public final ProfileFragment create(FragmentCallbacks fragmentCallbacks, EntryTracker entryTracker) {
            ProfileFragment fragment = new ProfileFragment();
            fragment.setTracker(fragmentCallbacks);
            fragment.setEntryTracker(entryTracker);
            return fragment;
        }
    }

    public FragmentCallbacks getTracker() {
        return this.tracker;
    }

    public EntryTracker getEntryTracker() {
        return this.entryTracker;
    }

    /**
     * Unlike the view setters, this one has no null check, because the tracker is optional.
     */
    public void setTracker(FragmentCallbacks fragmentCallbacks) {
        this.tracker = fragmentCallbacks;
    }

    public void setEntryTracker(EntryTracker entryTracker) {
        this.entryTracker = entryTracker;
    }

    /**
     * Runs before onViewCreated. It must create profileService, loadingDialog and profileAssistant
     * here, because their getters and onStart depend on them existing from this point on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // When getContext is null, safeContext keeps its old value, and the dialog and assistant
        // below receive that value, possibly null.
        Context context = getContext();
        if (context != null) {
            safeContext = context;
        }

        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            safeActivity = (AppCompatActivity) activity;
        }

        // Each call replaces the service and assistant with new instances. A view recreated after
        // onDestroyView therefore gets fresh ones.
        setProfileService(new ProfileService());
        loadingDialog = new LoadingDialog(safeContext);
        // The assistant is created before the layout is inflated, while every view getter would
        // still throw. It is first handed the views in setUp, called from onViewCreated.
        setProfileAssistant(new ProfileAssistant(safeContext, this, safeActivity, this));

        // Passes false for attachToParent because the fragment manager attaches the returned root
        // itself.
        binding = FragmentProfileBinding.inflate(inflater, container, false);

        // The returned root becomes the fragment's view, and onViewCreated receives it next.
        CoordinatorLayout cl = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(cl, "binding.root");
        return cl;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each block below reads one view from the binding, checks it for null and stores it
        // through its setter. A missing view fails here instead of later inside a getter.
        super.onViewCreated(view, savedInstanceState);
        LinearLayout llProfileCard = getBinding().profileLoyaltyCard;
        Intrinsics.checkNotNullExpressionValue(llProfileCard, "binding.profileLoyaltyCard");
        setLoyaltyCard(llProfileCard);

        SelectableRoundedImageView scanCard = getBinding().qrCodeThumbnail;
        Intrinsics.checkNotNullExpressionValue(scanCard, "binding.qrCodeThumbnail");
        setVirtualCardQrCodeImageView(scanCard);


        Toolbar toolbar = getBinding().mainToolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.mainToolbar");
        setToolbar(toolbar);

        ActionButton lb = getBinding().logoutButton;
        Intrinsics.checkNotNullExpressionValue(lb, "binding.logoutButton");
        setLogoutButton(lb);

        ImageView ivToolbarNav = getBinding().toolbarNavIcon;
        Intrinsics.checkNotNullExpressionValue(ivToolbarNav, "binding.toolbarNavIcon");
        setToolbarNavIcon(ivToolbarNav);

        TextView tvToolbar = getBinding().toolbarText;
        Intrinsics.checkNotNullExpressionValue(tvToolbar, "binding.toolbarText");
        setToolbarText(tvToolbar);

        AppBarLayout appbar = getBinding().mainAppbar;
        Intrinsics.checkNotNullExpressionValue(appbar, "binding.mainAppbar");
        setMainAppbar(appbar);

        TextView profileName = getBinding().name;
        Intrinsics.checkNotNullExpressionValue(profileName, "binding.name");
        setProfileName(profileName);

        TextView profileEmail = getBinding().email;
        Intrinsics.checkNotNullExpressionValue(profileEmail, "binding.email");
        setProfileEmail(profileEmail);

        TextView toolbarEndAction = getBinding().toolbarEndAction;
        Intrinsics.checkNotNullExpressionValue(toolbarEndAction, "binding.toolbarEndAction");
        setToolbarEndAction(toolbarEndAction);

        // setCardName stores into profileCardName, and getProfileCardName is its matching getter.
        TextView cardName = getBinding().cardName;
        Intrinsics.checkNotNullExpressionValue(cardName, "binding.cardName");
        setCardName(cardName);

        TextView cardFreqFlyerNumber = getBinding().cardFreqFlyerNumber;
        Intrinsics.checkNotNullExpressionValue(cardFreqFlyerNumber, "binding.cardFreqFlyerNumber");
        setCardFreqFlyerNumber(cardFreqFlyerNumber);

        Space headerSpace = getBinding().headerSpace;
        Intrinsics.checkNotNullExpressionValue(headerSpace, "binding.headerSpace");
        setHeaderSpace(headerSpace);

        ProfileTile travelCompanions = getBinding().travelCompanionsTile;
        Intrinsics.checkNotNullExpressionValue(travelCompanions, "binding.travelCompanionsTile");
        setTravelCompanionsTile(travelCompanions);

        ProfileTile passportDetails = getBinding().passportDetailsTile;
        Intrinsics.checkNotNullExpressionValue(passportDetails, "binding.passportDetailsTile");
        setPassportDetailsTile(passportDetails);

        ProfileTile contactDetails = getBinding().contactDetailsTile;
        Intrinsics.checkNotNullExpressionValue(contactDetails, "binding.contactDetailsTile");
        setContactDetailsTile(contactDetails);

        ProfileTile personalInformation = getBinding().personalInformationTile;
        Intrinsics.checkNotNullExpressionValue(personalInformation, "binding.personalInformationTile");
        setPersonalInformationTile(personalInformation);

        ProfileTile preferences = getBinding().preferencesTile;
        Intrinsics.checkNotNullExpressionValue(preferences, "binding.preferencesTile");
        setPreferencesTile(preferences);

        ProfileTile accountInformation = getBinding().accountInformationTile;
        Intrinsics.checkNotNullExpressionValue(accountInformation, "binding.accountInformationTile");
        setAccountInformationTile(accountInformation);

        ProfileTile milesActivities = getBinding().milesActivitiesTile;
        Intrinsics.checkNotNullExpressionValue(milesActivities, "binding.milesActivitiesTile");
        setMilesActivitiesTile(milesActivities);

        ProfileTile redeemMiles = getBinding().redeemMilesTile;
        Intrinsics.checkNotNullExpressionValue(redeemMiles, "binding.redeemMilesTile");
        setRedeemMilesTile(redeemMiles);

        ProfileTile claimMissingMiles = getBinding().claimmissingMilesTile;
        Intrinsics.checkNotNullExpressionValue(claimMissingMiles, "binding.claimmissingMilesTile");
        setClaimMissingMilesTile(claimMissingMiles);

        ProfileTile vouchers = getBinding().vouchersTile;
        Intrinsics.checkNotNullExpressionValue(vouchers, "binding.vouchersTile");
        setVouchersTile(vouchers);

        MilesBox milesBox = getBinding().milesBox;
        Intrinsics.checkNotNullExpressionValue(milesBox, "binding.milesBox");
        // The binding names this view milesBox, while the field and getter use the name mileBox.
        setMileBox(milesBox);

        ExpiringMilesBox expiringMilesBox = getBinding().expiringMilesBox;
        Intrinsics.checkNotNullExpressionValue(expiringMilesBox, "binding.expiringMilesBox");
        setExpiringMileBox(expiringMilesBox);

        NestedScrollView mainScroll = getBinding().mainScroll;
        Intrinsics.checkNotNullExpressionValue(mainScroll, "binding.mainScroll");
        setMainScrollView(mainScroll);

        LinearLayout ll = getBinding().collapsibleContent;
        Intrinsics.checkNotNullExpressionValue(ll, "binding.collapsibleContent");
        setMainCollapsibleContent(ll);

        // Report where the profile screen was opened from
        Bundle args = getArguments();
        // Without an arguments bundle no entry event is sent at all. A bundle whose SOURCE is
        // missing or not a String reports an empty source instead.
        if (args != null) {
            Object found = args.get("SOURCE");
            // For example, a SOURCE holding the Integer 42 is reported as the empty string, while
            // a SOURCE holding "home" is reported as "home".
            String src = found instanceof String ? (String) found : "";

            // This local is the entry tracker. It is a separate object from the screen-tracking
            // callbacks read after setUp.
            EntryTracker tracker = getEntryTracker();
            if (tracker != null) {
                tracker.trackEntry(src, "VIEW_PROFILE");
            }
        }

        // Runs only after every view field above is assigned, since each getter throws while its
        // field is still unset.
        getProfileAssistant().setUp();

        // The screen event is sent after setUp, so it follows any work setUp performs.
        FragmentCallbacks tracker = getTracker();
        if (tracker != null) {
            tracker.trackScreen("VIEW_PROFILE");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with stop in onStop, so the assistant's start and stop alternate with the
        // fragment's visibility.
        getProfileAssistant().start();
    }

    @Override
    public void onStop() {
        super.onStop();
        getProfileAssistant().stop();
    }

    @Override
    public void onDestroyView() {
        // Only the binding is cleared here. The stored view fields keep the old views until the
        // next onViewCreated replaces them.
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Assigned in onCreateView. Until then, getProfileService throws.
     */
    public ProfileService profileService;

    @Override
    public ProfileService getProfileService() {
        ProfileService ps = this.profileService;
        if (ps == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profileService");
        }
        return ps;
    }

    /**
     * Rejects null, so once the service is set, the getter can only throw before the first
     * assignment.
     */
    public void setProfileService(ProfileService profileService) {
        Intrinsics.checkNotNullParameter(profileService, "<set-?>");
        this.profileService = profileService;
    }

    @Override
    public void setProfileModel(ProfileModel profileModel) {
        // Accepts null, which resets the model to its initial state.
        this.profileModel = profileModel;
    }

    @Override
    public ProfileModel getProfileModel() {
        return this.profileModel;
    }

    /**
     * Returns null until setProfileImage stores a bitmap.
     */
    @Override
    public Bitmap getProfileImage() {
        return profileImage;
    }

    @Override
    public void setProfileImage(Bitmap bitmap) {
        profileImage = bitmap;
    }

    @Override
    public Bitmap getCardImage() {
        return this.cardImage;
    }

    /**
     * Like setProfileImage, this accepts null and keeps the reference as given.
     */
    @Override
    public void setCardImage(Bitmap bitmap) {
        this.cardImage = bitmap;
    }

    /**
     * The field is declared further down, but the getter still works because field order does not
     * matter here. It throws until onViewCreated stores the thumbnail from the binding.
     */
    @Override
    public SelectableRoundedImageView getVirtualCardQrCodeImageView() {
        SelectableRoundedImageView virtualCardQrCodeImageView = this.virtualCardQrCodeImageView;
        if (virtualCardQrCodeImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("virtualCardQrCodeImageView");
        }
        return virtualCardQrCodeImageView;
    }

    public void setVirtualCardQrCodeImageView(SelectableRoundedImageView srv) {
        Intrinsics.checkNotNullParameter(srv, "<set-?>");
        this.virtualCardQrCodeImageView = srv;
    }

    /**
     * Set in onCreateView. onViewCreated, onStart and onStop all reach it through the throwing
     * getter, which relies on onCreateView having run first.
     */
    public ProfileAssistant profileAssistant;

    public ProfileAssistant getProfileAssistant() {
        ProfileAssistant pa = this.profileAssistant;
        if (pa == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profileAssistant");
        }
        return pa;
    }

    public void setProfileAssistant(ProfileAssistant profileAssistant) {
        Intrinsics.checkNotNullParameter(profileAssistant, "<set-?>");
        this.profileAssistant = profileAssistant;
    }

    public SelectableRoundedImageView virtualCardQrCodeImageView;

    /**
     * Returns the loyalty card container stored in onViewCreated. It throws if called earlier.
     */
    @Override
    public LinearLayout getLoyaltyCard() {
        LinearLayout ll = this.loyaltyCard;
        if (ll == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loyaltyCard");
        }
        return ll;
    }

    public void setLoyaltyCard(LinearLayout loyaltyCard) {
        Intrinsics.checkNotNullParameter(loyaltyCard, "<set-?>");
        this.loyaltyCard = loyaltyCard;
    }

    public LinearLayout loyaltyCard;

    /**
     * This and the other toolbar getters below follow the same rule: they throw until
     * onViewCreated assigns them.
     */
    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = this.toolbar;
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
        }
        return toolbar;
    }

    public void setToolbar(Toolbar toolbar) {
        Intrinsics.checkNotNullParameter(toolbar, "<set-?>");
        this.toolbar = toolbar;
    }

    public Toolbar toolbar;

    @Override
    public ImageView getToolbarNavIcon() {
        ImageView iv = this.toolbarNavIcon;
        if (iv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarNavIcon");
        }
        return iv;
    }

    public void setToolbarNavIcon(ImageView toolbarNavIcon) {
        Intrinsics.checkNotNullParameter(toolbarNavIcon, "<set-?>");
        this.toolbarNavIcon = toolbarNavIcon;
    }

    public ImageView toolbarNavIcon;

    @Override
    public TextView getToolbarText() {
        TextView tv = this.toolbarText;
        if (tv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarText");
        }
        return tv;
    }

    public void setToolbarText(TextView toolbarText) {
        Intrinsics.checkNotNullParameter(toolbarText, "<set-?>");
        this.toolbarText = toolbarText;
    }

    public TextView toolbarText;

    @Override
    public TextView getToolbarEndAction() {
        TextView tv = this.toolbarEndAction;
        if (tv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarEndAction");
        }
        return tv;
    }

    public void setToolbarEndAction(TextView toolbarEndAction) {
        Intrinsics.checkNotNullParameter(toolbarEndAction, "<set-?>");
        this.toolbarEndAction = toolbarEndAction;
    }

    public TextView toolbarEndAction;

    /**
     * Unlike the view getters, this returns the field unchecked, giving null instead of an
     * exception before onCreateView.
     */
    @Override
    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    @Override
    public ActionButton getLogoutButton() {
        ActionButton lb = this.logoutButton;
        if (lb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logoutButton");
        }
        return lb;
    }

    public void setLogoutButton(ActionButton logoutButton) {
        Intrinsics.checkNotNullParameter(logoutButton, "<set-?>");
        this.logoutButton = logoutButton;
    }

    public ActionButton logoutButton;

    @Override
    public AppBarLayout getMainAppbar() {
        AppBarLayout appbar = this.mainAppbar;
        if (appbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainAppbar");
        }
        return appbar;
    }

    public void setMainAppbar(AppBarLayout mainAppbar) {
        Intrinsics.checkNotNullParameter(mainAppbar, "<set-?>");
        this.mainAppbar = mainAppbar;
    }

    public AppBarLayout mainAppbar;

    /**
     * Returns the main scroll view stored in onViewCreated. It throws while unset, like every
     * other view getter.
     */
    @Override
    public NestedScrollView getMainScrollView() {
        NestedScrollView scroll = this.mainScrollView;
        if (scroll == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainScrollView");
        }
        return scroll;
    }

    public void setMainScrollView(NestedScrollView mainScrollView) {
        Intrinsics.checkNotNullParameter(mainScrollView, "<set-?>");
        this.mainScrollView = mainScrollView;
    }

    public NestedScrollView mainScrollView;

    @Override
    public LinearLayout getMainCollapsibleContent() {
        LinearLayout cc = this.mainCollapsibleContent;
        if (cc == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainCollapsibleContent");
        }
        return cc;
    }

    public void setMainCollapsibleContent(LinearLayout mainCollapsibleContent) {
        Intrinsics.checkNotNullParameter(mainCollapsibleContent, "<set-?>");
        this.mainCollapsibleContent = mainCollapsibleContent;
    }

    public LinearLayout mainCollapsibleContent;

    @Override
    public TextView getProfileName() {
        TextView tv = this.profileName;
        if (tv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profileName");
        }
        return tv;
    }

    public void setProfileName(TextView profileName) {
        Intrinsics.checkNotNullParameter(profileName, "<set-?>");
        this.profileName = profileName;
    }

    public TextView profileName;

    @Override
    public TextView getProfileEmail() {
        TextView tv = this.profileEmail;
        if (tv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profileEmail");
        }
        return tv;
    }

    public void setProfileEmail(TextView profileEmail) {
        Intrinsics.checkNotNullParameter(profileEmail, "<set-?>");
        this.profileEmail = profileEmail;
    }

    public TextView profileEmail;

    /**
     * Reads the field that setCardName assigns, even though the names differ.
     */
    @Override
    public TextView getProfileCardName() {
        TextView tv = this.profileCardName;
        if (tv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profileCardName");
        }
        return tv;
    }

    /**
     * Writes profileCardName. No setProfileCardName exists, so this is the only way to set that
     * field.
     */
    public void setCardName(TextView cardName) {
        Intrinsics.checkNotNullParameter(cardName, "<set-?>");
        this.profileCardName = cardName;
    }

    public TextView profileCardName;

    @Override
    public TextView getCardFreqFlyerNumber() {
        TextView tv = this.cardFreqFlyerNumber;
        if (tv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cardFreqFlyerNumber");
        }
        return tv;
    }

    public void setCardFreqFlyerNumber(TextView cardFreqFlyerNumber) {
        Intrinsics.checkNotNullParameter(cardFreqFlyerNumber, "<set-?>");
        this.cardFreqFlyerNumber = cardFreqFlyerNumber;
    }

    public TextView cardFreqFlyerNumber;

    /**
     * Returns the header space view. It throws until onViewCreated assigns it from
     * binding.headerSpace.
     */
    @Override
    public Space getHeaderSpace() {
        Space headerSpace = this.headerSpace;
        if (headerSpace == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerSpace");
        }
        return headerSpace;
    }

    public void setHeaderSpace(Space headerSpace) {
        Intrinsics.checkNotNullParameter(headerSpace, "<set-?>");
        this.headerSpace = headerSpace;
    }

    public Space headerSpace;

    /**
     * Each tile getter below returns the ProfileTile that onViewCreated stored from the binding,
     * and throws while that tile is unset.
     */
    @Override
    public ProfileTile getTravelCompanionsTile() {
        ProfileTile pt = this.travelCompanionsTile;
        if (pt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("travelCompanionsTile");
        }
        return pt;
    }

    public void setTravelCompanionsTile(ProfileTile travelCompanionsTile) {
        Intrinsics.checkNotNullParameter(travelCompanionsTile, "<set-?>");
        this.travelCompanionsTile = travelCompanionsTile;
    }

    public ProfileTile travelCompanionsTile;

    @Override
    public ProfileTile getPassportDetailsTile() {
        ProfileTile pt = this.passportDetailsTile;
        if (pt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("passportDetailsTile");
        }
        return pt;
    }

    public void setPassportDetailsTile(ProfileTile passportDetailsTile) {
        Intrinsics.checkNotNullParameter(passportDetailsTile, "<set-?>");
        this.passportDetailsTile = passportDetailsTile;
    }

    public ProfileTile passportDetailsTile;

    @Override
    public ProfileTile getContactDetailsTile() {
        ProfileTile pt = this.contactDetailsTile;
        if (pt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contactDetailsTile");
        }
        return pt;
    }

    public void setContactDetailsTile(ProfileTile contactDetailsTile) {
        Intrinsics.checkNotNullParameter(contactDetailsTile, "<set-?>");
        this.contactDetailsTile = contactDetailsTile;
    }

    public ProfileTile contactDetailsTile;

    @Override
    public ProfileTile getPersonalInformationTile() {
        ProfileTile pt = this.personalInformationTile;
        if (pt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("personalInformationTile");
        }
        return pt;
    }

    public void setPersonalInformationTile(ProfileTile personalInformationTile) {
        Intrinsics.checkNotNullParameter(personalInformationTile, "<set-?>");
        this.personalInformationTile = personalInformationTile;
    }

    public ProfileTile personalInformationTile;

    @Override
    public ProfileTile getPreferencesTile() {
        ProfileTile pt = this.preferencesTile;
        if (pt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferencesTile");
        }
        return pt;
    }

    public void setPreferencesTile(ProfileTile preferencesTile) {
        Intrinsics.checkNotNullParameter(preferencesTile, "<set-?>");
        this.preferencesTile = preferencesTile;
    }

    public ProfileTile preferencesTile;

    @Override
    public ProfileTile getAccountInformationTile() {
        ProfileTile pt = this.accountInformationTile;
        if (pt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountInformationTile");
        }
        return pt;
    }

    public void setAccountInformationTile(ProfileTile accountInformationTile) {
        Intrinsics.checkNotNullParameter(accountInformationTile, "<set-?>");
        this.accountInformationTile = accountInformationTile;
    }

    public ProfileTile accountInformationTile;

    @Override
    public ProfileTile getMilesActivitiesTile() {
        ProfileTile pt = this.milesActivitiesTile;
        if (pt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("milesActivitiesTile");
        }
        return pt;
    }

    public void setMilesActivitiesTile(ProfileTile milesActivitiesTile) {
        Intrinsics.checkNotNullParameter(milesActivitiesTile, "<set-?>");
        this.milesActivitiesTile = milesActivitiesTile;
    }

    public ProfileTile milesActivitiesTile;

    @Override
    public ProfileTile getRedeemMilesTile() {
        ProfileTile pt = this.redeemMilesTile;
        if (pt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("redeemMilesTile");
        }
        return pt;
    }

    public void setRedeemMilesTile(ProfileTile redeemMilesTile) {
        Intrinsics.checkNotNullParameter(redeemMilesTile, "<set-?>");
        this.redeemMilesTile = redeemMilesTile;
    }

    public ProfileTile redeemMilesTile;

    @Override
    public ProfileTile getClaimMissingMilesTile() {
        ProfileTile pt = this.claimMissingMilesTile;
        if (pt == null) {
            // The matching view comes from binding.claimmissingMilesTile, whose name differs in
            // case from this field.
            Intrinsics.throwUninitializedPropertyAccessException("claimMissingMilesTile");
        }
        return pt;
    }

    public void setClaimMissingMilesTile(ProfileTile claimMissingMilesTile) {
        Intrinsics.checkNotNullParameter(claimMissingMilesTile, "<set-?>");
        this.claimMissingMilesTile = claimMissingMilesTile;
    }

    public ProfileTile claimMissingMilesTile;

    @Override
    public ProfileTile getVouchersTile() {
        ProfileTile pt = this.vouchersTile;
        if (pt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vouchersTile");
        }
        return pt;
    }

    public void setVouchersTile(ProfileTile vouchersTile) {
        Intrinsics.checkNotNullParameter(vouchersTile, "<set-?>");
        this.vouchersTile = vouchersTile;
    }

    public ProfileTile vouchersTile;

    /**
     * Backed by binding.milesBox. It throws until onViewCreated has stored that view.
     */
    @Override
    public MilesBox getMileBox() {
        MilesBox mb = this.mileBox;
        if (mb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mileBox");
        }
        return mb;
    }

    public void setMileBox(MilesBox mileBox) {
        Intrinsics.checkNotNullParameter(mileBox, "<set-?>");
        this.mileBox = mileBox;
    }

    public MilesBox mileBox;

    /**
     * Backed by binding.expiringMilesBox. It follows the same unset rule as the other view
     * getters.
     */
    @Override
    public ExpiringMilesBox getExpiringMileBox() {
        ExpiringMilesBox emb = this.expiringMileBox;
        if (emb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("expiringMileBox");
        }
        return emb;
    }

    public void setExpiringMileBox(ExpiringMilesBox expiringMileBox) {
        Intrinsics.checkNotNullParameter(expiringMileBox, "<set-?>");
        this.expiringMileBox = expiringMileBox;
    }

    /**
     * Assigned only through setExpiringMileBox, which rejects null.
     */
    public ExpiringMilesBox expiringMileBox;

}
