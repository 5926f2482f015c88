/*
 * Describes a push-notification registration request: a platform name, an optional UTC expiry
 * string, an optional LanguageData and an optional list of notification type strings. It
 * round-trips through Android Parcels as platform, expiry, a presence flag with the nested
 * LanguageData, and a string list. The creator reads these in the same order and passes them to
 * the constructor by position. Only the platform is checked for null, and it has no setter, so it
 * stays fixed after construction.
 */
package app.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class OperationalPushNotificationRequestBody implements Parcelable {
    public static final Creator<OperationalPushNotificationRequestBody> CREATOR = new OperationalPushNotificationRequestBodyCreator();
    private String expiryDateUtc;
    private LanguageData language;
    private List<String> notificationTypes;
    private String pushPlatform;

    public static final class OperationalPushNotificationRequestBodyCreator implements Creator<OperationalPushNotificationRequestBody> {
        @Override // android.os.Parcelable.Creator
        public final OperationalPushNotificationRequestBody createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // The int flag is read before LanguageData, so a 0 leaves language null without
            // consuming its two strings. createStringArrayList returns null when writeStringList
            // was given a null list, so a null notificationTypes survives the round trip.
            return new OperationalPushNotificationRequestBody(parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? LanguageData.CREATOR.createFromParcel(parcel) : null, parcel.createStringArrayList());
        }

        @Override // android.os.Parcelable.Creator
        public final OperationalPushNotificationRequestBody[] newArray(int size) {
            return new OperationalPushNotificationRequestBody[size];
        }
    }

    public OperationalPushNotificationRequestBody() {
        // Mask 15 sets bits 1 to 8, which gives platform "firebase", a null expiry, a null
        // language and an empty mutable list.
        this(null, null, null, null, 15, null);
    }

    public OperationalPushNotificationRequestBody(String pushPlatform, String str, LanguageData languageData, List<String> notificationTypes) {
        Intrinsics.checkNotNullParameter(pushPlatform, "pushPlatform");
        this.pushPlatform = pushPlatform;
        this.expiryDateUtc = str;
        this.language = languageData;
        this.notificationTypes = notificationTypes;
    }

    public /* synthetic */ OperationalPushNotificationRequestBody(String str, String str2, LanguageData languageData, List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Unlike the other defaults, bit 8 yields a new empty ArrayList, so each default instance
        // gets its own list instead of null.
        this((i & 1) != 0 ? "firebase" : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : languageData, (i & 8) != 0 ? new ArrayList() : list);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final void setExpiryDateUtc(String str) {
        this.expiryDateUtc = str;
    }

    public final void setLanguage(LanguageData languageData) {
        this.language = languageData;
    }

    public final void setNotificationTypes(List<String> list) {
        this.notificationTypes = list;
    }

    public String toString() {
        return "OperationalPushNotificationRequestBody(pushPlatform=" + this.pushPlatform + ", expiryDateUtc=" + this.expiryDateUtc + ", language=" + this.language + ", notificationTypes=" + this.notificationTypes + ")";
    }

    public int hashCode() {
        String str = this.pushPlatform;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.expiryDateUtc;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        LanguageData languageData = this.language;
        // This uses the same 31-multiplier fold as the other models, in constructor order with
        // null counted as 0. An empty list contributes 1 and a null list contributes 0, so a
        // default-built instance and a null-list instance hash differently.
        int hashCode3 = (hashCode2 + (languageData != null ? languageData.hashCode() : 0)) * 31;
        List<String> list = this.notificationTypes;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode3 + i;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OperationalPushNotificationRequestBody) {
                OperationalPushNotificationRequestBody operationalPushNotificationRequestBody = (OperationalPushNotificationRequestBody) obj;
                if (Intrinsics.areEqual(this.pushPlatform, operationalPushNotificationRequestBody.pushPlatform) && Intrinsics.areEqual(this.expiryDateUtc, operationalPushNotificationRequestBody.expiryDateUtc) && Intrinsics.areEqual(this.language, operationalPushNotificationRequestBody.language) && Intrinsics.areEqual(this.notificationTypes, operationalPushNotificationRequestBody.notificationTypes)) {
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
        parcel.writeString(this.pushPlatform);
        parcel.writeString(this.expiryDateUtc);
        LanguageData languageData = this.language;
        if (languageData != null) {
            parcel.writeInt(1);
            languageData.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // The list is written last, after the LanguageData block, to match the final
        // createStringArrayList read.
        parcel.writeStringList(this.notificationTypes);
    }
}
