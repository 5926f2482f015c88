/*
 * Shows the departure and return dates side by side, each column a title over a date, and marks in
 * bold the date still to be set. The four text views are created here and handed out by getters
 * for callers to fill. clearReturnSelection and completeSelection change only the style of the two
 * date texts, and a new picker starts with the return date bold.
 */
package com.dalrotia.mdp.uikit.datepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The chosen departure and return dates above the calendar, each under its title. The date that
 * the next tap sets is shown in bold.
 */
public class DatePicker extends RelativeLayout {
    /**
     * Field initializers run after the RelativeLayout constructor, so getContext() already returns
     * the context passed in.
     */
    private final TextView departureTitle = new TextView(getContext());
    private final TextView departureDate = new TextView(getContext());
    private final TextView returnTitle = new TextView(getContext());
    private final TextView returnDate = new TextView(getContext());

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        // Each column has zero width and weight 1, so the two split the row equally.
        row.addView(column(context, departureTitle, departureDate), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(column(context, returnTitle, returnDate), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        clearReturnSelection();
    }

    private static LinearLayout column(Context context, TextView title, TextView date) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(16, 8, 16, 8);
        column.addView(title);
        column.addView(date);
        return column;
    }

    /** The return date is the next to be set. */
    public void clearReturnSelection() {
        // With a null typeface TextView uses the default family in the given style, so only the
        // weight changes.
        departureDate.setTypeface(null, Typeface.NORMAL);
        returnDate.setTypeface(null, Typeface.BOLD);
    }

    /** Both dates are set. */
    public void completeSelection() {
        departureDate.setTypeface(null, Typeface.NORMAL);
        returnDate.setTypeface(null, Typeface.NORMAL);
    }

    public TextView getDepartureTitle() {
        return departureTitle;
    }

    public TextView getDepartureDate() {
        return departureDate;
    }

    public TextView getReturnTitle() {
        return returnTitle;
    }

    public TextView getReturnDate() {
        return returnDate;
    }
}
