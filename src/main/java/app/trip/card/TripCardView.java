/*
 * Accessor contract for the views of a single trip card: an implementing view stores each widget
 * through a setter, and callers read the widgets back through getters. The getters cover a main
 * layout, two button layouts, a message layout and the card image. They also cover the departure,
 * arrival, booking reference, city count, travel date and message texts, the primary, secondary,
 * overflow and share buttons, a divider and an overlay. Every getter has a matching setter.
 */
package app.trip.card;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

public interface TripCardView {

    LinearLayout getTripMainLayout();

    ConstraintLayout getTripButtonLayout();

    ConstraintLayout getTripButtonLayout2();

    LinearLayout getTripMessageLayout();

    ImageView getTripCardImage();

    TextView getTripDepartureCity();

    ActionButton getTripSecondaryBtn();

    TextView getTripArrivalCity();

    TextView getTripBookingRefText();

    TextView getCityCountText();
    TextView getTripTravelDates();

    TextView getTripMessageText();

    TextView getTripMsg();

    ActionButton getTripOverFlowBtn();

    ActionButton getTripPrimaryBtn();

    ActionButton getShareButton();

    View getTripButtonDivider();

    View getTripOverlay();

    void setTripMainLayout(LinearLayout linearLayout);

    /**
     * Setter-only members: the card image layout, card container, arrow image, flight animation
     * holder, Lottie flight animation view and message icon can be stored, but this interface
     * offers no getter for them.
     */
    void setTripCardImageLayout(RelativeLayout relativeLayout);

    void setTripButtonLayout(ConstraintLayout constraintLayout);

    void setTripButtonLayout2(ConstraintLayout constraintLayout);

    void setTripMessageLayout(LinearLayout linearLayout);

    void setTripCardContainer(FrameLayout frameLayout);

    void setTripCardImage(ImageView imageView);

    void setTripArrowImage(ImageView imageView);

    void setTripDepartureCity(TextView textView);

    void setTripSecondaryBtn(ActionButton actionButton);

    void setTripArrivalCity(TextView textView);

    void setTripBookingRefText(TextView textView);

    void setCityCountText(TextView textView);

    void setTripTravelDates(TextView textView);

    void setTripMessageText(TextView textView);

    void setTripFlightAnimationHolder(LinearLayout linearLayout);

    void setTripFlightAnimationView(LottieAnimationView lottieAnimationView);

    void setTripMsg(TextView textView);

    void setTripOverFlowBtn(ActionButton actionButton);

    void setTripPrimaryBtn(ActionButton actionButton);

    void setShareButton(ActionButton actionButton);

    void setTripButtonDivider(View view);

    void setTripOverlay(View view);

    void setTripMessageIcon(ImageView imageView);
}
