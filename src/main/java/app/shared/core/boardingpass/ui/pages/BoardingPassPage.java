/*
 * Builds a boarding pass page in code as a vertical, horizontally centred column of four text
 * lines: the passenger, origin and destination joined by an arrow, the flight, and the seat.
 */
package app.shared.core.boardingpass.ui.pages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.shared.core.data.boardingpass.model.BoardingPassDetails;

/** One boarding pass as a page: passenger, route, flight and seat. */
public final class BoardingPassPage extends LinearLayout {

    public BoardingPassPage(Context context, BoardingPassDetails details, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 24 dp to pixels. At a density of 2.0 this is 48 px, applied on every side.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        line(details.getPassenger(), 20f);
        line(details.getOrigin() + " → " + details.getDestination(), 28f);
        line(details.getFlight(), 18f);
        line(details.getSeat(), 18f);
    }

    /**
     * Each call appends one TextView below the previous ones. setTextSize with a bare float takes
     * its size in sp.
     */
    private void line(String text, float size) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(size);
        addView(view);
    }
}
