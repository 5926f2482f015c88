/*
 * Carries a string-to-string map across Android Parcels. writeToParcel emits the entry count
 * followed by each key and value, and the nested creator reads that count and those pairs back
 * into a new LinkedHashMap. Both sides walk the map in insertion order, so a round trip keeps the
 * original order. Equality, hashing and text form delegate to the map.
 */
package app.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BookingReferenceData implements Parcelable {
    public static final Creator<BookingReferenceData> CREATOR = new BookingReferenceDataCreator();
    private LinkedHashMap<String, String> bookingReferenceMap;

    public static final class BookingReferenceDataCreator implements Creator<BookingReferenceData> {
        @Override // android.os.Parcelable.Creator
        public final BookingReferenceData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // This is the count written by writeToParcel; a count of zero gives an empty map,
            // because the loop body never runs.
            int readInt = parcel.readInt();
            LinkedHashMap linkedHashMap = new LinkedHashMap(readInt);
            while (readInt != 0) {
                // The key is read before the value, matching the write order. A repeated key would
                // overwrite the earlier entry and leave fewer entries than the count.
                linkedHashMap.put(parcel.readString(), parcel.readString());
                readInt--;
            }
            return new BookingReferenceData(linkedHashMap);
        }

        @Override // android.os.Parcelable.Creator
        public final BookingReferenceData[] newArray(int size) {
            return new BookingReferenceData[size];
        }
    }

    public BookingReferenceData() {
        this(null, 1, null);
    }

    public BookingReferenceData(LinkedHashMap<String, String> bookingReferenceMap) {
        Intrinsics.checkNotNullParameter(bookingReferenceMap, "bookingReferenceMap");
        this.bookingReferenceMap = bookingReferenceMap;
    }

    /**
     * When bit 1 of i is set, the given map is replaced by a new empty LinkedHashMap.
     */
    public /* synthetic */ BookingReferenceData(LinkedHashMap linkedHashMap, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? new LinkedHashMap() : linkedHashMap);
    }

    public final LinkedHashMap<String, String> getBookingReferenceMap() {
        return this.bookingReferenceMap;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "BookingReferenceData(bookingReferenceMap=" + this.bookingReferenceMap + ")";
    }

    public int hashCode() {
        LinkedHashMap<String, String> linkedHashMap = this.bookingReferenceMap;
        if (linkedHashMap != null) {
            return linkedHashMap.hashCode();
        }
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof BookingReferenceData) && Intrinsics.areEqual(this.bookingReferenceMap, ((BookingReferenceData) obj).bookingReferenceMap);
        }
        return true;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        LinkedHashMap<String, String> linkedHashMap = this.bookingReferenceMap;
        // The size prefix tells createFromParcel how many key/value pairs follow; for example, a
        // map of two entries writes 2 and then four strings.
        parcel.writeInt(linkedHashMap.size());
        for (Map.Entry<String, String> entry : linkedHashMap.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeString(entry.getValue());
        }
    }
}
