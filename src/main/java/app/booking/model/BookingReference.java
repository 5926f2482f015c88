/*
 * Holds a mutable, insertion-ordered map from string keys to PassengerName values. Equality,
 * hashing and text form are all delegated to that map. The no-argument constructor goes through
 * the masked constructor, which supplies a fresh empty map for callers to fill later.
 */
package app.booking.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class BookingReference {
    private LinkedHashMap<String, PassengerName> bookingReferenceMap;

    public BookingReference() {
        this(null, 1, null);
    }

    public BookingReference(LinkedHashMap<String, PassengerName> bookingReferenceMap) {
        Intrinsics.checkNotNullParameter(bookingReferenceMap, "bookingReferenceMap");
        this.bookingReferenceMap = bookingReferenceMap;
    }

    /**
     * When bit 1 of i is set, the passed map is ignored and a new empty LinkedHashMap is used
     * instead; the marker argument is never read.
     */
    public /* synthetic */ BookingReference(LinkedHashMap linkedHashMap, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? new LinkedHashMap() : linkedHashMap);
    }

    /**
     * Returns the field itself, so entries changed through it also change this object's equals and
     * hashCode results.
     */
    public final LinkedHashMap<String, PassengerName> getBookingReferenceMap() {
        return this.bookingReferenceMap;
    }

    public final void setBookingReferenceMap(LinkedHashMap<String, PassengerName> linkedHashMap) {
        Intrinsics.checkNotNullParameter(linkedHashMap, "<set-?>");
        this.bookingReferenceMap = linkedHashMap;
    }

    public String toString() {
        return "BookingReference(bookingReferenceMap=" + this.bookingReferenceMap + ")";
    }

    public int hashCode() {
        LinkedHashMap<String, PassengerName> linkedHashMap = this.bookingReferenceMap;
        if (linkedHashMap != null) {
            return linkedHashMap.hashCode();
        }
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof BookingReference) && Intrinsics.areEqual(this.bookingReferenceMap, ((BookingReference) obj).bookingReferenceMap);
        }
        return true;
    }
}
