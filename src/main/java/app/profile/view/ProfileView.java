/*
 * Declares what a profile page hands its assistant: the ProfileService that loads the member, the
 * loading dialog, and the widgets of the toolbar, header, loyalty card, scroll area, miles boxes
 * and section tiles. Three getter and setter pairs, for the profile model, the profile image and
 * the card image, let the page hold what the assistant has loaded.
 */
package app.profile.view;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.expiringMilesBox.ExpiringMilesBox;
import com.dalrotia.mdp.uikit.milesbox.MilesBox;
import com.dalrotia.mdp.uikit.profiletile.ProfileTile;
import com.google.android.material.appbar.AppBarLayout;
import com.joooonho.SelectableRoundedImageView;

import app.dialog.keys.LoadingDialog;
import app.profile.service.ProfileService;
import booking.passenger.ProfileModel;

/**
 * The profile page as its assistant drives it.
 */
public interface ProfileView {
    /**
     * The page supplies the service, so the assistant uses whichever instance the page owns.
     */
    ProfileService getProfileService();
    ProfileModel getProfileModel();
    /**
     * Paired with getProfileModel, so the loaded profile can be kept on the page.
     */
    void setProfileModel(ProfileModel profileModel);
    Bitmap getProfileImage();
    /**
     * Paired with getProfileImage for the member's picture. The card image below works the same
     * way.
     */
    void setProfileImage(Bitmap bitmap);
    Bitmap getCardImage();
    void setCardImage(Bitmap bitmap);
    LoadingDialog getLoadingDialog();
    /**
     * Image view that shows the QR code of the virtual loyalty card.
     */
    SelectableRoundedImageView getVirtualCardQrCodeImageView();
    LinearLayout getLoyaltyCard();
    Toolbar getToolbar();
    ImageView getToolbarNavIcon();
    TextView getToolbarText();
    TextView getToolbarEndAction();
    ActionButton getLogoutButton();
    AppBarLayout getMainAppbar();
    NestedScrollView getMainScrollView();
    LinearLayout getMainCollapsibleContent();
    TextView getProfileName();
    TextView getProfileEmail();
    TextView getProfileCardName();
    TextView getCardFreqFlyerNumber();
    Space getHeaderSpace();
    ProfileTile getTravelCompanionsTile();
    ProfileTile getPassportDetailsTile();
    ProfileTile getContactDetailsTile();
    ProfileTile getPersonalInformationTile();
    ProfileTile getPreferencesTile();
    ProfileTile getAccountInformationTile();
    /**
     * The last three tiles lead to miles activity, redeeming and missing-miles claims.
     * getVouchersTile leads to the vouchers page.
     */
    ProfileTile getMilesActivitiesTile();
    ProfileTile getRedeemMilesTile();
    ProfileTile getClaimMissingMilesTile();
    ProfileTile getVouchersTile();
    MilesBox getMileBox();
    ExpiringMilesBox getExpiringMileBox();
}
