/*
 * Binds the fragment_profile layout, rooted in a CoordinatorLayout, to fields for a loyalty card
 * and collapsible content, a QR thumbnail, a toolbar with its icon and texts, name, email and card
 * texts, an app bar, ten profile tiles, two miles boxes, a logout button and a nested scroll view.
 * inflate builds the tree and passes the root to bind, which resolves all twenty-seven children
 * into locals and then builds the binding in a single constructor call. The binding keeps
 * references only; it sets no listeners, text or visibility on any view.
 */
package com.dalrotia.mdp.androidLibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.expiringMilesBox.ExpiringMilesBox;
import com.dalrotia.mdp.uikit.milesbox.MilesBox;
import com.dalrotia.mdp.uikit.profiletile.ProfileTile;
import com.google.android.material.appbar.AppBarLayout;
import com.joooonho.SelectableRoundedImageView;

import androidx.viewbinding.ViewBinding;

import com.dalrotia.mdp.androidLibs.R;

public final class FragmentProfileBinding implements ViewBinding {
    /**
     * The root is a CoordinatorLayout, which getRoot returns and which bind requires; any other
     * root type makes the cast in bind throw.
     */
    private final CoordinatorLayout rootView;

    public final LinearLayout profileLoyaltyCard;
    public final LinearLayout collapsibleContent;
    public final SelectableRoundedImageView qrCodeThumbnail;
    public final Toolbar mainToolbar;
    public final ActionButton logoutButton;
    public final ImageView toolbarNavIcon;
    public final TextView toolbarText;
    /**
     * name, email, cardName and cardFreqFlyerNumber are plain TextViews; nothing in this class
     * sets their text.
     */
    public final TextView name;
    public final TextView email;
    public final TextView toolbarEndAction;
    public final TextView cardName;
    public final TextView cardFreqFlyerNumber;
    public final AppBarLayout mainAppbar;
    public final Space headerSpace;
    /**
     * The ten ProfileTile fields share one type, so only their position in the constructor call
     * ties each to its id.
     */
    public final ProfileTile travelCompanionsTile;
    public final ProfileTile passportDetailsTile;
    public final ProfileTile contactDetailsTile;
    public final ProfileTile personalInformationTile;
    public final ProfileTile preferencesTile;
    public final ProfileTile accountInformationTile;
    public final ProfileTile milesActivitiesTile;
    public final ProfileTile redeemMilesTile;
    public final ProfileTile claimmissingMilesTile;
    public final ProfileTile vouchersTile;
    public final MilesBox milesBox;
    public final ExpiringMilesBox expiringMilesBox;
    public final NestedScrollView mainScroll;

    /**
     * Assigns twenty-eight references, the root plus twenty-seven children, in parameter order;
     * with this many same-typed parameters, a reordering here or in bind would compile and put
     * views in the wrong fields.
     */
    private FragmentProfileBinding(CoordinatorLayout rootView, LinearLayout profileLoyaltyCard, LinearLayout collapsibleContent, SelectableRoundedImageView qrCodeThumbnail, Toolbar mainToolbar, ActionButton logoutButton, ImageView toolbarNavIcon, TextView toolbarText, TextView name, TextView email, TextView toolbarEndAction, TextView cardName, TextView cardFreqFlyerNumber, AppBarLayout mainAppbar, Space headerSpace, ProfileTile travelCompanionsTile, ProfileTile passportDetailsTile, ProfileTile contactDetailsTile, ProfileTile personalInformationTile, ProfileTile preferencesTile, ProfileTile accountInformationTile, ProfileTile milesActivitiesTile, ProfileTile redeemMilesTile, ProfileTile claimmissingMilesTile, ProfileTile vouchersTile, MilesBox milesBox, ExpiringMilesBox expiringMilesBox, NestedScrollView mainScroll) {
        this.rootView = rootView;
        this.profileLoyaltyCard = profileLoyaltyCard;
        this.collapsibleContent = collapsibleContent;
        this.qrCodeThumbnail = qrCodeThumbnail;
        this.mainToolbar = mainToolbar;
        this.logoutButton = logoutButton;
        this.toolbarNavIcon = toolbarNavIcon;
        this.toolbarText = toolbarText;
        this.name = name;
        this.email = email;
        this.toolbarEndAction = toolbarEndAction;
        this.cardName = cardName;
        this.cardFreqFlyerNumber = cardFreqFlyerNumber;
        this.mainAppbar = mainAppbar;
        this.headerSpace = headerSpace;
        this.travelCompanionsTile = travelCompanionsTile;
        this.passportDetailsTile = passportDetailsTile;
        this.contactDetailsTile = contactDetailsTile;
        this.personalInformationTile = personalInformationTile;
        this.preferencesTile = preferencesTile;
        this.accountInformationTile = accountInformationTile;
        this.milesActivitiesTile = milesActivitiesTile;
        this.redeemMilesTile = redeemMilesTile;
        this.claimmissingMilesTile = claimmissingMilesTile;
        this.vouchersTile = vouchersTile;
        this.milesBox = milesBox;
        this.expiringMilesBox = expiringMilesBox;
        this.mainScroll = mainScroll;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation is detached so the returned view is the CoordinatorLayout itself; parent, when
        // non-null, only lends layout params until the optional addView, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentProfileBinding bind(View root) {
        // Casting first means a wrong root type fails with ClassCastException before any lookup
        // runs.
        CoordinatorLayout rootView = (CoordinatorLayout) root;
        // findViewById searches the whole tree under the root and returns the first match or null,
        // so nested views are found as readily as direct children, and a missing id leaves that
        // local null.
        LinearLayout profileLoyaltyCard = rootView.findViewById(R.id.profileLoyaltyCard);
        LinearLayout collapsibleContent = rootView.findViewById(R.id.collapsibleContent);
        // The lookup is generic, so if the view under this id is not a SelectableRoundedImageView
        // the assignment throws ClassCastException.
        SelectableRoundedImageView qrCodeThumbnail = rootView.findViewById(R.id.qrCodeThumbnail);
        Toolbar mainToolbar = rootView.findViewById(R.id.mainToolbar);
        ActionButton logoutButton = rootView.findViewById(R.id.logoutButton);
        ImageView toolbarNavIcon = rootView.findViewById(R.id.toolbarNavIcon);
        TextView toolbarText = rootView.findViewById(R.id.toolbarText);
        TextView name = rootView.findViewById(R.id.name);
        TextView email = rootView.findViewById(R.id.email);
        TextView toolbarEndAction = rootView.findViewById(R.id.toolbarEndAction);
        TextView cardName = rootView.findViewById(R.id.cardName);
        TextView cardFreqFlyerNumber = rootView.findViewById(R.id.cardFreqFlyerNumber);
        AppBarLayout mainAppbar = rootView.findViewById(R.id.mainAppbar);
        Space headerSpace = rootView.findViewById(R.id.headerSpace);
        // Tile lookups run in the same order the constructor takes them, which keeps the final
        // call easy to check against the parameter list.
        ProfileTile travelCompanionsTile = rootView.findViewById(R.id.travelCompanionsTile);
        ProfileTile passportDetailsTile = rootView.findViewById(R.id.passportDetailsTile);
        ProfileTile contactDetailsTile = rootView.findViewById(R.id.contactDetailsTile);
        ProfileTile personalInformationTile = rootView.findViewById(R.id.personalInformationTile);
        ProfileTile preferencesTile = rootView.findViewById(R.id.preferencesTile);
        ProfileTile accountInformationTile = rootView.findViewById(R.id.accountInformationTile);
        ProfileTile milesActivitiesTile = rootView.findViewById(R.id.milesActivitiesTile);
        ProfileTile redeemMilesTile = rootView.findViewById(R.id.redeemMilesTile);
        ProfileTile claimmissingMilesTile = rootView.findViewById(R.id.claimmissingMilesTile);
        ProfileTile vouchersTile = rootView.findViewById(R.id.vouchersTile);
        MilesBox milesBox = rootView.findViewById(R.id.milesBox);
        ExpiringMilesBox expiringMilesBox = rootView.findViewById(R.id.expiringMilesBox);
        NestedScrollView mainScroll = rootView.findViewById(R.id.mainScroll);
        // Every local goes into the constructor in declaration order; nulls from missing ids pass
        // through unchanged into the public fields.
        return new FragmentProfileBinding(rootView, profileLoyaltyCard, collapsibleContent, qrCodeThumbnail, mainToolbar, logoutButton, toolbarNavIcon, toolbarText, name, email, toolbarEndAction, cardName, cardFreqFlyerNumber, mainAppbar, headerSpace, travelCompanionsTile, passportDetailsTile, contactDetailsTile, personalInformationTile, preferencesTile, accountInformationTile, milesActivitiesTile, redeemMilesTile, claimmissingMilesTile, vouchersTile, milesBox, expiringMilesBox, mainScroll);
    }
}
