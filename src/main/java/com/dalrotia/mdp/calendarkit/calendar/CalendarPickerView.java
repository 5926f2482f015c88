/*
 * Extends the times-square month picker so that each day cell shows its date number and, when
 * allowed, a low-fare line beneath it. Each setter that affects the cell text stores its value and
 * calls refresh. refresh rebuilds the decorator list from the caller's decorators plus one final
 * text decorator and hands that list to the base class. init records the date bounds, so
 * clearSelectedDates can re-run it. The text decorator reads the flags when cells are decorated,
 * so setInstantSearchEnabled, which only stores its flag, shows up at the next decoration.
 */
package com.dalrotia.mdp.calendarkit.calendar;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import com.squareup.timessquare.CalendarCellDecorator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.mobile.ui.booking.flow.model.ZallaRioData;
import app.zallario.calendar.CalendarUtils;

/**
 * The month calendar, with each day's low fare (cash, or miles when chosen) under its number
 * once the fares are loaded.
 */
public class CalendarPickerView extends com.squareup.timessquare.CalendarPickerView {
    /**
     * Only the caller's decorators. refresh appends the text decorator to a copy, so the text
     * decorator is never kept here and never added twice.
     */
    private final List<CalendarCellDecorator> decorators = new ArrayList<>();
    /**
     * Starts non-null, so the text decorator has fare data to pass even before any fares are set.
     */
    private ZallaRioData fares = new ZallaRioData();
    private boolean lowFaresVisible;
    private boolean milesEnabled;
    private boolean loading;
    private boolean instantSearchEnabled;
    private boolean returnDateSelected;
    private long returnDate;
    private String tripType;
    private Date minDate;
    private Date maxDate;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public FluentInitializer init(Date minDate, Date maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
        // The bounds are saved before super.init so clearSelectedDates can rebuild with the same
        // range. refresh then gives the base class the full decorator list again after
        // initialisation.
        FluentInitializer initializer = super.init(minDate, maxDate);
        refresh();
        return initializer;
    }

    /** Starts the selection afresh, in the mode of the trip type. */
    public void clearSelectedDates() {
        if (minDate != null) {
            // Nothing happens before the first init, because no bounds are known yet. A trip type
            // of "R" selects RANGE mode; any other value, including null, selects SINGLE.
            init(minDate, maxDate).inMode("R".equals(tripType) ? SelectionMode.RANGE : SelectionMode.SINGLE);
        }
    }

    @Override
    public void setDecorators(List<CalendarCellDecorator> list) {
        decorators.clear();
        decorators.addAll(list);
        refresh();
    }

    private void refresh() {
        // A fresh list on each call, with the caller's decorators first and the text decorator
        // appended at the end.
        List<CalendarCellDecorator> all = new ArrayList<>(decorators);
        all.add((cell, date) -> {
            // A fare appears only when all three hold: low fares visible, instant search on and
            // not loading. Otherwise the fare is empty and the cell shows just the day.
            CharSequence fare = lowFaresVisible && instantSearchEnabled && !loading
                    ? CalendarUtils.getPriceText(milesEnabled ? "miles" : "price", true, date, fares) : "";
            // Date.getDate gives the day of the month, 1 to 31, in the default time zone.
            String day = String.valueOf(date.getDate());
            // The fare line at half the day's size, so that it shows whole in the square cell.
            SpannableString text = new SpannableString(fare.length() == 0 ? day : day + "\n" + fare);
            // For example, day 7 with fare "120" gives "7\n120", and the span runs from index 1 to
            // 5, halving the newline and fare. With no fare, the span starts and ends at the text
            // length, so it is empty and the day keeps full size.
            text.setSpan(new RelativeSizeSpan(0.5f), day.length(), text.length(), 0);
            cell.getDayOfMonthTextView().setText(text);
        });
        super.setDecorators(all);
    }

    public void setZallaRioDataDepartureList(ZallaRioData data) {
        fares = data;
        // A non-empty fare list turns the fare line on, while an empty one keeps the current
        // setting, so this setter can never turn fares off.
        lowFaresVisible = !data.getFares().isEmpty() || lowFaresVisible;
        refresh();
    }

    public void setLowFaresVisible(boolean visible) {
        lowFaresVisible = visible;
        refresh();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        refresh();
    }

    public void setIsMilesEnabled(boolean milesEnabled) {
        this.milesEnabled = milesEnabled;
        refresh();
    }

    public void setInstantSearchEnabled(boolean enabled) {
        instantSearchEnabled = enabled;
    }

    public void setReturnDateSelected(boolean selected) {
        returnDateSelected = selected;
    }

    public void setReturnDate(long returnDate) {
        this.returnDate = returnDate;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }
}
