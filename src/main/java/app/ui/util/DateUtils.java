/*
 * Static date helpers: a same-calendar-day test and an inclusive range check.
 */
package app.ui.util;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    public static final boolean isSameDay(Date first, Date second) {
        Intrinsics.checkNotNullParameter(first, "first");
        Intrinsics.checkNotNullParameter(second, "second");
        // A new formatter per call avoids sharing a SimpleDateFormat across threads; both dates
        // are formatted in the default time zone, so equal strings mean the same local date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyMMdd", Locale.getDefault());
        return Intrinsics.areEqual(simpleDateFormat.format(first), simpleDateFormat.format(second));
    }

    // True when date lies between bound and otherBound, in either order.
    public static final boolean isBetween(Date date, Date bound, Date otherBound) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(bound, "bound");
        Intrinsics.checkNotNullParameter(otherBound, "otherBound");
        // Date.compareTo yields -1, 0 or 1, so the product cannot overflow. Bounds Jan 1 and Jan
        // 10 with date Jan 5 give -1 * -1 = 1, swapped bounds give 1 * 1, Jan 12 gives -1 * 1 =
        // -1, and a date equal to a bound gives 0, so bounds count as inside.
        return bound.compareTo(date) * date.compareTo(otherBound) >= 0;
    }
}
