package app.ui.util;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    public static final boolean isSameDay(Date first, Date second) {
        Intrinsics.checkNotNullParameter(first, "first");
        Intrinsics.checkNotNullParameter(second, "second");
        // Both dates are formatted as year-month-day in the default time zone, so the comparison
        // follows the device's local calendar days.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyMMdd", Locale.getDefault());
        return Intrinsics.areEqual((Object) simpleDateFormat.format(first), (Object) simpleDateFormat.format(second));
    }

    // True when date1 lies between date2 and date3, in either order.
    public static final boolean isBetween(Date date1, Date date2, Date date3) {
        Intrinsics.checkNotNullParameter(date1, "date1");
        Intrinsics.checkNotNullParameter(date2, "date2");
        Intrinsics.checkNotNullParameter(date3, "date3");
        // Date.compareTo returns only -1, 0 or 1, so the product cannot overflow. Equality with
        // either bound gives zero, so both ends are inclusive.
        return date2.compareTo(date1) * date1.compareTo(date3) >= 0;
    }
}
