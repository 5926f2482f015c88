/*
 * Lays out a departure column, a switch icon and an arrival column in one row, each column a large
 * code over a city. The code and city views are built here and handed out through getters, so
 * callers set their text. The two listener setters attach a Kotlin function to a column, and that
 * function gets the column's code and city as they read at tap time. Nothing here reacts to taps
 * on the switch icon.
 */
package com.dalrotia.mdp.uikit.airportselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The departure and arrival airports side by side, each a code over a city, with a switch icon
 * between them. A tap on a side hands its code and city to that side's listener. It is the airport
 * pair field, as the search page holds it.
 */
public class AirportSelector extends LinearLayout {
    private final LinearLayout departureContainer;
    private final LinearLayout arrivalContainer;
    private final TextView departureAirportCode;
    private final TextView departureAirportCity;
    private final TextView arrivalAirportCode;
    private final TextView arrivalAirportCity;
    private final ImageView switchIcon;

    public AirportSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        departureAirportCode = new TextView(context);
        departureAirportCity = new TextView(context);
        arrivalAirportCode = new TextView(context);
        arrivalAirportCity = new TextView(context);
        departureContainer = column(context, departureAirportCode, departureAirportCity);
        arrivalContainer = column(context, arrivalAirportCode, arrivalAirportCity);
        switchIcon = new ImageView(context);
        // Both columns have zero width and weight 1, so they split equally what is left after the
        // icon's fixed 48 by 48 pixels.
        addView(departureContainer, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(switchIcon, new LayoutParams(48, 48));
        addView(arrivalContainer, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // setTextSize with one argument takes scaled pixels, so the codes grow with the user's
        // font size.
        departureAirportCode.setTextSize(24);
        arrivalAirportCode.setTextSize(24);
    }

    /**
     * Shared by both sides so the departure and arrival columns are built the same way: centred,
     * with the code above the city.
     */
    private static LinearLayout column(Context context, TextView code, TextView city) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.addView(code);
        column.addView(city);
        return column;
    }

    public void setOnDepartureSelected(Function2<? super String, ? super String, Unit> listener) {
        // The code and city are read when the tap happens, not when the listener is set, so later
        // text changes reach the listener; a second call replaces the earlier listener, since a
        // view keeps one click listener.
        departureContainer.setOnClickListener(v -> listener.invoke(departureAirportCode.getText().toString(), departureAirportCity.getText().toString()));
    }

    public void setOnArrivalSelected(Function2<? super String, ? super String, Unit> listener) {
        arrivalContainer.setOnClickListener(v -> listener.invoke(arrivalAirportCode.getText().toString(), arrivalAirportCity.getText().toString()));
    }

    public LinearLayout getDepartureContainer() {
        return departureContainer;
    }

    public LinearLayout getArrivalContainer() {
        return arrivalContainer;
    }

    public TextView getDepartureAirportCode() {
        return departureAirportCode;
    }

    public TextView getDepartureAirportCity() {
        return departureAirportCity;
    }

    public TextView getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public TextView getArrivalAirportCity() {
        return arrivalAirportCity;
    }

    public ImageView getSwitchIcon() {
        return switchIcon;
    }
}
