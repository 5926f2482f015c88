/*
 * Builds a trip card in code as a padded vertical LinearLayout holding the departure city, arrival
 * city, booking reference, travel dates and a primary ActionButton, and exposes it through
 * TripCardView. The constructor creates these five children and stores them through the
 * interface's own setters, so their getters return exactly what is on screen. Every other view is
 * stored only when its setter is called, and its getter returns null until then. Six setters keep
 * nothing at all.
 */
package app.trips.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import app.trip.card.TripCardView;

/**
 * One trip card of a trip list: the route, the booking reference, the dates and a View trip button.
 */
public final class TripCardHolder extends RecyclerView.ViewHolder implements TripCardView {
    /**
     * The card's root, set to itemView by the constructor.
     */
    private LinearLayout mainLayout;
    /**
     * These three layouts stay null unless their setters are called, because the constructor never
     * sets them.
     */
    private ConstraintLayout buttonLayout;
    private ConstraintLayout buttonLayout2;
    private LinearLayout messageLayout;
    private ImageView cardImage;
    /**
     * Created and added by the constructor, as are arrivalCity, bookingRef and travelDates.
     * cityCount, messageText and msg stay null unless set.
     */
    private TextView departureCity;
    private TextView arrivalCity;
    private TextView bookingRef;
    private TextView cityCount;
    private TextView travelDates;
    private TextView messageText;
    private TextView msg;
    /**
     * Of the four buttons, only primaryBtn is created by the constructor. The others stay null
     * unless set.
     */
    private ActionButton secondaryBtn;
    private ActionButton overflowBtn;
    private ActionButton primaryBtn;
    private ActionButton shareButton;
    /**
     * Null unless set, because the card builds no divider or overlay of its own.
     */
    private View buttonDivider;
    private View overlay;

    public TripCardHolder(Context context) {
        // The root view must exist before super runs, so it is created inline and read back as
        // itemView on the next line.
        super(new LinearLayout(context));
        LinearLayout card = (LinearLayout) itemView;
        card.setOrientation(LinearLayout.VERTICAL);
        // These are raw pixels, not dp: 32 px on the sides and 24 px top and bottom on every
        // screen.
        card.setPadding(32, 24, 32, 24);
        // Full list width and as tall as its content. RecyclerView.LayoutParams is used because
        // the card is a direct child of the list.
        card.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // These setters fill the fields that the addView calls below read, so they must come
        // first, since addView throws on a null child.
        setTripMainLayout(card);
        setTripDepartureCity(new TextView(context));
        setTripArrivalCity(new TextView(context));
        setTripBookingRefText(new TextView(context));
        setTripTravelDates(new TextView(context));
        setTripPrimaryBtn(new ActionButton(context, null));
        // The order of these calls is the top-to-bottom order on the card.
        card.addView(departureCity);
        card.addView(arrivalCity);
        card.addView(bookingRef);
        card.addView(travelDates);
        card.addView(primaryBtn);
    }

    /**
     * Each getter returns its stored field, or null for a view that was never set.
     */
    @Override public LinearLayout getTripMainLayout() { return mainLayout; }
    @Override public ConstraintLayout getTripButtonLayout() { return buttonLayout; }
    @Override public ConstraintLayout getTripButtonLayout2() { return buttonLayout2; }
    @Override public LinearLayout getTripMessageLayout() { return messageLayout; }
    @Override public ImageView getTripCardImage() { return cardImage; }
    @Override public TextView getTripDepartureCity() { return departureCity; }
    @Override public ActionButton getTripSecondaryBtn() { return secondaryBtn; }
    @Override public TextView getTripArrivalCity() { return arrivalCity; }
    @Override public TextView getTripBookingRefText() { return bookingRef; }
    @Override public TextView getCityCountText() { return cityCount; }
    @Override public TextView getTripTravelDates() { return travelDates; }
    @Override public TextView getTripMessageText() { return messageText; }
    @Override public TextView getTripMsg() { return msg; }
    @Override public ActionButton getTripOverFlowBtn() { return overflowBtn; }
    @Override public ActionButton getTripPrimaryBtn() { return primaryBtn; }
    @Override public ActionButton getShareButton() { return shareButton; }
    @Override public View getTripButtonDivider() { return buttonDivider; }
    @Override public View getTripOverlay() { return overlay; }
    @Override public void setTripMainLayout(LinearLayout linearLayout) { mainLayout = linearLayout; }
    /**
     * The layout is taken but not kept, and no getter in this class returns it.
     */
    @Override public void setTripCardImageLayout(RelativeLayout relativeLayout) { }
    @Override public void setTripButtonLayout(ConstraintLayout constraintLayout) { buttonLayout = constraintLayout; }
    @Override public void setTripButtonLayout2(ConstraintLayout constraintLayout) { buttonLayout2 = constraintLayout; }
    @Override public void setTripMessageLayout(LinearLayout linearLayout) { messageLayout = linearLayout; }
    /**
     * Like the card image layout, the container is not kept.
     */
    @Override public void setTripCardContainer(FrameLayout frameLayout) { }
    @Override public void setTripCardImage(ImageView imageView) { cardImage = imageView; }
    /**
     * The arrow image is not kept.
     */
    @Override public void setTripArrowImage(ImageView imageView) { }
    @Override public void setTripDepartureCity(TextView textView) { departureCity = textView; }
    @Override public void setTripSecondaryBtn(ActionButton actionButton) { secondaryBtn = actionButton; }
    @Override public void setTripArrivalCity(TextView textView) { arrivalCity = textView; }
    @Override public void setTripBookingRefText(TextView textView) { bookingRef = textView; }
    @Override public void setCityCountText(TextView textView) { cityCount = textView; }
    @Override public void setTripTravelDates(TextView textView) { travelDates = textView; }
    @Override public void setTripMessageText(TextView textView) { messageText = textView; }
    /**
     * Neither the animation holder nor the animation view below is kept.
     */
    @Override public void setTripFlightAnimationHolder(LinearLayout linearLayout) { }
    @Override public void setTripFlightAnimationView(LottieAnimationView lottieAnimationView) { }
    @Override public void setTripMsg(TextView textView) { msg = textView; }
    @Override public void setTripOverFlowBtn(ActionButton actionButton) { overflowBtn = actionButton; }
    @Override public void setTripPrimaryBtn(ActionButton actionButton) { primaryBtn = actionButton; }
    @Override public void setShareButton(ActionButton actionButton) { shareButton = actionButton; }
    @Override public void setTripButtonDivider(View view) { buttonDivider = view; }
    @Override public void setTripOverlay(View view) { overlay = view; }
    /**
     * The message icon is not kept, and no getter returns one.
     */
    @Override public void setTripMessageIcon(ImageView imageView) { }
}
