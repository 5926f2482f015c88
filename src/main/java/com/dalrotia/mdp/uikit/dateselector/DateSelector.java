/*
 * Builds the travel dates field in code: a title over a row of departure and return columns, each
 * a large date number beside its month and year over its weekday. Callers fill the text through
 * the getters. The two trip switches and animateIn each make one visibility change through after,
 * either at once or later on the main thread, and then call the given callback.
 */
package com.dalrotia.mdp.uikit.dateselector;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The travel dates field: a title over the departure date (day, month and year, weekday) and, for
 * a round trip, the return date beside it.
 */
public class DateSelector extends LinearLayout {
    private final TextView titleView;
    private final TextView depDateView = new TextView(getContext());
    private final TextView depMonthYearView = new TextView(getContext());
    private final TextView depDayView = new TextView(getContext());
    private final TextView arrDateView = new TextView(getContext());
    private final TextView arrMonthYearView = new TextView(getContext());
    private final TextView arrDayView = new TextView(getContext());
    private final LinearLayout returnColumn;

    public DateSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView);
        LinearLayout row = new LinearLayout(context);
        // Both columns have zero width and weight 1, so each keeps half of the row.
        row.addView(column(context, depDateView, depMonthYearView, depDayView), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        returnColumn = column(context, arrDateView, arrMonthYearView, arrDayView);
        row.addView(returnColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(row);
        depDateView.setTextSize(24);
        arrDateView.setTextSize(24);
    }

    private static LinearLayout column(Context context, TextView date, TextView monthYear, TextView day) {
        LinearLayout column = new LinearLayout(context);
        column.addView(date);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.addView(monthYear);
        texts.addView(day);
        column.addView(texts);
        return column;
    }

    /** Hides the return date after [delay] ms, then calls [onDone]. */
    public void switchToOneWay(long delay, Function0<Unit> onDone) {
        // INVISIBLE rather than GONE keeps the return column's space, so the departure column
        // keeps its width when the trip becomes one-way.
        after(delay, () -> returnColumn.setVisibility(INVISIBLE), onDone);
    }

    /** Shows the return date after [delay] ms, then calls [onDone]. */
    public void switchToRoundTrip(long delay, Function0<Unit> onDone) {
        after(delay, () -> returnColumn.setVisibility(VISIBLE), onDone);
    }

    /** Shows the field after [delay] ms, then calls [onDone]. */
    public void animateIn(long delay, Function0<Unit> onDone) {
        // A plain visibility change with no transition of its own.
        after(delay, () -> setVisibility(VISIBLE), onDone);
    }

    private void after(long delay, Runnable change, Function0<Unit> onDone) {
        // The callback runs right after the change in the same step, so onDone already sees the
        // new visibility.
        Runnable step = () -> {
            change.run();
            onDone.invoke();
        };
        // Example: a delay of 0 or -5 applies the change and calls onDone before this method
        // returns; 300 posts the step to run about 300 ms later, after this method has returned.
        if (delay <= 0) {
            step.run();
        } else {
            // Posting to the main looper keeps the view change on the UI thread whatever thread
            // calls in; each call makes its own Handler and keeps no reference, so a posted step
            // runs when its delay ends even if another switch has come since.
            new Handler(Looper.getMainLooper()).postDelayed(step, delay);
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getDepDateView() {
        return depDateView;
    }

    public TextView getDepMonthYearView() {
        return depMonthYearView;
    }

    public TextView getDepDayView() {
        return depDayView;
    }

    public TextView getArrDateView() {
        return arrDateView;
    }

    public TextView getArrMonthYearView() {
        return arrMonthYearView;
    }

    public TextView getArrDayView() {
        return arrDayView;
    }
}
