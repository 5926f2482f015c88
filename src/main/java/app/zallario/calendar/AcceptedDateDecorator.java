/*
 * Greys the day-of-month text of each calendar cell whose date may not be picked. A date passes
 * when it is not before startDate or isSameDay matches it. With a non-null acceptedDates it must
 * also match one of those dates. Cells that pass are left untouched and keep their current colour.
 */
package app.zallario.calendar;

import android.graphics.Color;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import java.util.Date;
import java.util.Set;

import app.ui.util.DateUtils;

/** Greys out the days before the start date and, when a set is given, the days not in it. */
final class AcceptedDateDecorator implements CalendarCellDecorator {
    private final Set<Date> acceptedDates;
    private final Date startDate;

    AcceptedDateDecorator(Set<Date> acceptedDates, Date startDate) {
        this.acceptedDates = acceptedDates;
        this.startDate = startDate;
    }

    @Override
    public void decorate(CalendarCellView cellView, Date date) {
        boolean accepted = !date.before(startDate) || DateUtils.isSameDay(date, startDate);
        if (accepted && acceptedDates != null) {
            accepted = false;
            // A null set skips this loop, so every date from the start day on stays accepted. An
            // empty set rejects all dates, since accepted was just reset to false.
            for (Date acceptedDate : acceptedDates) {
                accepted |= DateUtils.isSameDay(date, acceptedDate);
            }
        }
        if (!accepted) {
            cellView.getDayOfMonthTextView().setTextColor(Color.LTGRAY);
        }
    }
}
