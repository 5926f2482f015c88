/*
 * Holds a push-notification record of four strings (action, creation date, booking reference and
 * Firebase token) plus an optional OperationalPushNotificationRequestBody, and serialises it
 * through Android Parcels. writeToParcel writes the strings in constructor order, then an int
 * presence flag, then the nested body when the flag is 1. The creator reads in exactly that order,
 * so the two methods must change together. The strings are non-null and settable, while the body
 * may be null, and equality and hashing cover all five fields.
 */
package app.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OperationalPushNotificationData implements Parcelable {
    public static final Creator<OperationalPushNotificationData> CREATOR = new OperationalPushNotificationDataCreator();
    /**
     * The fields are declared in a different order from the constructor. The constructor, parcel
     * layout, equals and hashCode all use the order action, creationDate, bookingRef,
     * firebaseToken, requestBody.
     */
    private String action;
    private String bookingRef;
    private String creationDate;
    private String firebaseToken;
    private OperationalPushNotificationRequestBody requestBody;

    public static final class OperationalPushNotificationDataCreator implements Creator<OperationalPushNotificationData> {
        @Override // android.os.Parcelable.Creator
        public final OperationalPushNotificationData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // The int flag is read before the nested creator runs. A 0 means no body was written,
            // so nothing more is read for it and requestBody becomes null.
            return new OperationalPushNotificationData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? OperationalPushNotificationRequestBody.CREATOR.createFromParcel(parcel) : null);
        }

        @Override // android.os.Parcelable.Creator
        public final OperationalPushNotificationData[] newArray(int size) {
            return new OperationalPushNotificationData[size];
        }
    }

    public OperationalPushNotificationData() {
        // Mask 31 sets bits 1, 2, 4, 8 and 16, so all four strings become empty and requestBody
        // becomes null.
        this(null, null, null, null, null, 31, null);
    }

    public OperationalPushNotificationData(String action, String creationDate, String bookingRef, String firebaseToken, OperationalPushNotificationRequestBody operationalPushNotificationRequestBody) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(creationDate, "creationDate");
        Intrinsics.checkNotNullParameter(bookingRef, "bookingRef");
        Intrinsics.checkNotNullParameter(firebaseToken, "firebaseToken");
        this.action = action;
        this.creationDate = creationDate;
        this.bookingRef = bookingRef;
        this.firebaseToken = firebaseToken;
        this.requestBody = operationalPushNotificationRequestBody;
    }

    public /* synthetic */ OperationalPushNotificationData(String str, String str2, String str3, String str4, OperationalPushNotificationRequestBody operationalPushNotificationRequestBody, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Each bit of i replaces one argument with its default. Bits 1 to 8 give an empty string
        // for the four strings in order, and bit 16 gives a null request body; for example, mask
        // 16 keeps the four strings and drops the body.
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2, (i & 4) != 0 ? "" : str3, (i & 8) != 0 ? "" : str4, (i & 16) != 0 ? null : operationalPushNotificationRequestBody);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final void setAction(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.action = str;
    }

    public final void setBookingRef(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.bookingRef = str;
    }

    public final void setCreationDate(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.creationDate = str;
    }

    public final void setFirebaseToken(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.firebaseToken = str;
    }

    /**
     * Unlike the string setters, this setter accepts null, which writeToParcel encodes as a 0
     * flag.
     */
    public final void setRequestBody(OperationalPushNotificationRequestBody operationalPushNotificationRequestBody) {
        this.requestBody = operationalPushNotificationRequestBody;
    }

    public String toString() {
        return "OperationalPushNotificationData(action=" + this.action + ", creationDate=" + this.creationDate + ", bookingRef=" + this.bookingRef + ", firebaseToken=" + this.firebaseToken + ", requestBody=" + this.requestBody + ")";
    }

    public int hashCode() {
        String str = this.action;
        int i = 0;
        // Folds the five field hashes in constructor order with a multiplier of 31, counting null
        // as 0. With every field at its default, the result is 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.creationDate;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.bookingRef;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.firebaseToken;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        OperationalPushNotificationRequestBody operationalPushNotificationRequestBody = this.requestBody;
        if (operationalPushNotificationRequestBody != null) {
            i = operationalPushNotificationRequestBody.hashCode();
        }
        return hashCode4 + i;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OperationalPushNotificationData) {
                OperationalPushNotificationData operationalPushNotificationData = (OperationalPushNotificationData) obj;
                if (Intrinsics.areEqual(this.action, operationalPushNotificationData.action) && Intrinsics.areEqual(this.creationDate, operationalPushNotificationData.creationDate) && Intrinsics.areEqual(this.bookingRef, operationalPushNotificationData.bookingRef) && Intrinsics.areEqual(this.firebaseToken, operationalPushNotificationData.firebaseToken) && Intrinsics.areEqual(this.requestBody, operationalPushNotificationData.requestBody)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.action);
        parcel.writeString(this.creationDate);
        parcel.writeString(this.bookingRef);
        parcel.writeString(this.firebaseToken);
        // The 1 or 0 written here is the presence flag that createFromParcel tests before reading
        // a nested body. The body then writes itself with flags 0.
        OperationalPushNotificationRequestBody operationalPushNotificationRequestBody = this.requestBody;
        if (operationalPushNotificationRequestBody != null) {
            parcel.writeInt(1);
            operationalPushNotificationRequestBody.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }
}
