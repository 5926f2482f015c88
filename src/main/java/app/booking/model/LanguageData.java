/*
 * Bundles a language code and a culture code, both non-null strings that default to empty, and
 * moves them through Android Parcels as two consecutive strings. The creator reads them in the
 * order writeToParcel writes them, so languageCode always comes first. Equality and hashing cover
 * both fields.
 */
package app.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageData implements Parcelable {
    public static final Creator<LanguageData> CREATOR = new LanguageDataCreator();
    private String cultureCode;
    private String languageCode;

    public static final class LanguageDataCreator implements Creator<LanguageData> {
        @Override // android.os.Parcelable.Creator
        public final LanguageData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates arguments left to right, so the first string read becomes
            // languageCode and the second becomes cultureCode. A null read would fail the
            // constructor's non-null checks.
            return new LanguageData(parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final LanguageData[] newArray(int size) {
            return new LanguageData[size];
        }
    }

    public LanguageData() {
        this(null, null, 3, null);
    }

    public LanguageData(String languageCode, String cultureCode) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(cultureCode, "cultureCode");
        this.languageCode = languageCode;
        this.cultureCode = cultureCode;
    }

    public /* synthetic */ LanguageData(String str, String str2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 1 substitutes an empty language code and bit 2 an empty culture code; the
        // no-argument constructor passes 3 to take both defaults.
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2);
    }

    public final String getLanguageCode() {
        return this.languageCode;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "LanguageData(languageCode=" + this.languageCode + ", cultureCode=" + this.cultureCode + ")";
    }

    public int hashCode() {
        String str = this.languageCode;
        int i = 0;
        // Combines the two hashes as 31 * h(languageCode) + h(cultureCode). For "a" and "b" that
        // is 31 * 97 + 98 = 3105.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.cultureCode;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LanguageData) {
                LanguageData languageData = (LanguageData) obj;
                if (Intrinsics.areEqual(this.languageCode, languageData.languageCode) && Intrinsics.areEqual(this.cultureCode, languageData.cultureCode)) {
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
        parcel.writeString(this.languageCode);
        parcel.writeString(this.cultureCode);
    }
}
