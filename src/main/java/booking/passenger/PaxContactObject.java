/*
 * Holds a passenger's phone contact details, nine nullable strings and a nullable Country, as
 * mutable state, and flattens them into an Android Parcel and back. writeToParcel emits the
 * strings in constructor-parameter order, which differs from field declaration order, then a
 * presence flag and the nested Country. Creator.createFromParcel reads that sequence into the
 * ten-argument constructor. The no-argument and mask constructors, and copy$default with copy, all
 * end in that constructor. equals, hashCode and toString use all ten fields, so changing one
 * through a setter while the object sits in a hash-based collection changes its hash.
 */
package booking.passenger;

import android.os.Parcel;
import android.os.Parcelable;

import booking.model.Country;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaxContactObject implements Parcelable {
    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so the name
     * and modifiers must stay.
     */
    public static final Parcelable.Creator<PaxContactObject> CREATOR = new Creator();
    /**
     * Fields are declared in a different order from the constructor; the mask bits, copy, equals,
     * hashCode and the parcel layout all follow the constructor order.
     */
    private String businessPhone;
    private String contactPointMobile;
    private String emergencyPhone;
    private String emergencyPhoneCountry;
    private String homePhone;
    private String homePhoneOc;
    private String mobileOc;
    private String mobilePhone;
    private String mobilePhoneCountry;
    /**
     * Structured country kept beside the mobilePhoneCountry string; the two are set separately and
     * nothing here keeps them consistent.
     */
    private Country mobileCountryObject;

    public PaxContactObject() {
        // 1023 is 0x3FF, all ten low bits, so every field starts null.
        this(null, null, null, null, null, null, null, null, null, null, 1023, null);
    }

    public PaxContactObject(String contactPointMobile, String homePhone, String businessPhone, String mobilePhone, String homePhoneOc, String mobileOc, String mobilePhoneCountry, String emergencyPhoneCountry, String emergencyPhone, Country mobileCountryObject) {
        this.contactPointMobile = contactPointMobile;
        this.homePhone = homePhone;
        this.businessPhone = businessPhone;
        this.mobilePhone = mobilePhone;
        this.homePhoneOc = homePhoneOc;
        this.mobileOc = mobileOc;
        this.mobilePhoneCountry = mobilePhoneCountry;
        this.emergencyPhoneCountry = emergencyPhoneCountry;
        this.emergencyPhone = emergencyPhone;
        this.mobileCountryObject = mobileCountryObject;
    }

    // Each set bit of mask replaces the matching argument with null.
    public PaxContactObject(String contactPointMobile, String homePhone, String businessPhone, String mobilePhone, String homePhoneOc, String mobileOc, String mobilePhoneCountry, String emergencyPhoneCountry, String emergencyPhone, Country mobileCountryObject, int mask, DefaultConstructorMarker marker) {
        // Bit 0 maps to contactPointMobile and bit 9 (0x200) to mobileCountryObject, in parameter
        // order; for example mask 0x108 nulls mobilePhone and emergencyPhone and passes the other
        // eight through.
        this((mask & 1) != 0 ? null : contactPointMobile, (mask & 2) != 0 ? null : homePhone,
                (mask & 4) != 0 ? null : businessPhone, (mask & 8) != 0 ? null : mobilePhone,
                (mask & 0x10) != 0 ? null : homePhoneOc, (mask & 0x20) != 0 ? null : mobileOc,
                (mask & 0x40) != 0 ? null : mobilePhoneCountry, (mask & 0x80) != 0 ? null : emergencyPhoneCountry,
                (mask & 0x100) != 0 ? null : emergencyPhone, (mask & 0x200) != 0 ? null : mobileCountryObject);
    }

    public final String getMobileOc() {
        return this.mobileOc;
    }

    /**
     * Setters store the value as given, null included, with no format check of the phone text.
     */
    public final void setMobileOc(String mobileOc) {
        this.mobileOc = mobileOc;
    }

    public final String getMobilePhoneCountry() {
        return this.mobilePhoneCountry;
    }

    public final void setMobilePhoneCountry(String mobilePhoneCountry) {
        this.mobilePhoneCountry = mobilePhoneCountry;
    }

    public final String getMobilePhone() {
        return this.mobilePhone;
    }

    public final Country getMobileCountryObject() {
        return this.mobileCountryObject;
    }

    public final void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public final void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public final void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public final void setHomePhoneOc(String homePhoneOc) {
        this.homePhoneOc = homePhoneOc;
    }

    public final void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }

    public final void setContactPointMobile(String contactPointMobile) {
        this.contactPointMobile = contactPointMobile;
    }

    // Each set bit of mask keeps the current value of the matching field.
    public static PaxContactObject copy$default(PaxContactObject contact, String contactPointMobile, String homePhone, String businessPhone, String mobilePhone, String homePhoneOc, String mobileOc, String mobilePhoneCountry, String emergencyPhoneCountry, String emergencyPhone, Country mobileCountryObject, int mask, Object unused) {
        // Example: mask 0x3F7 clears only bit 0x8, so the result keeps every field of contact
        // except mobilePhone, which takes the supplied value; contact itself is unchanged.
        return contact.copy((mask & 1) != 0 ? contact.contactPointMobile : contactPointMobile,
                (mask & 2) != 0 ? contact.homePhone : homePhone,
                (mask & 4) != 0 ? contact.businessPhone : businessPhone,
                (mask & 8) != 0 ? contact.mobilePhone : mobilePhone,
                (mask & 0x10) != 0 ? contact.homePhoneOc : homePhoneOc,
                (mask & 0x20) != 0 ? contact.mobileOc : mobileOc,
                (mask & 0x40) != 0 ? contact.mobilePhoneCountry : mobilePhoneCountry,
                (mask & 0x80) != 0 ? contact.emergencyPhoneCountry : emergencyPhoneCountry,
                (mask & 0x100) != 0 ? contact.emergencyPhone : emergencyPhone,
                (mask & 0x200) != 0 ? contact.mobileCountryObject : mobileCountryObject);
    }

    public final PaxContactObject copy(String contactPointMobile, String homePhone, String businessPhone, String mobilePhone, String homePhoneOc, String mobileOc, String mobilePhoneCountry, String emergencyPhoneCountry, String emergencyPhone, Country mobileCountryObject) {
        // Always a new instance; mobileCountryObject is stored by reference, so the copy and the
        // source can share one Country object.
        return new PaxContactObject(contactPointMobile, homePhone, businessPhone, mobilePhone, homePhoneOc, mobileOc,
                mobilePhoneCountry, emergencyPhoneCountry, emergencyPhone, mobileCountryObject);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once; otherwise all ten fields must match under
        // Intrinsics.areEqual, which counts two nulls as equal and otherwise calls equals on the
        // first value.
        if (this != other) {
            if (other instanceof PaxContactObject) {
                PaxContactObject contact = (PaxContactObject) other;
                if (Intrinsics.areEqual(this.contactPointMobile, contact.contactPointMobile)
                        && Intrinsics.areEqual(this.homePhone, contact.homePhone)
                        && Intrinsics.areEqual(this.businessPhone, contact.businessPhone)
                        && Intrinsics.areEqual(this.mobilePhone, contact.mobilePhone)
                        && Intrinsics.areEqual(this.homePhoneOc, contact.homePhoneOc)
                        && Intrinsics.areEqual(this.mobileOc, contact.mobileOc)
                        && Intrinsics.areEqual(this.mobilePhoneCountry, contact.mobilePhoneCountry)
                        && Intrinsics.areEqual(this.emergencyPhoneCountry, contact.emergencyPhoneCountry)
                        && Intrinsics.areEqual(this.emergencyPhone, contact.emergencyPhone)
                        && Intrinsics.areEqual(this.mobileCountryObject, contact.mobileCountryObject)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in parameter order with multiplier 31 and null as 0; if only
        // contactPointMobile is set, with hash h, the result is h times 31 to the ninth, wrapping
        // on int overflow.
        int result = (this.contactPointMobile != null ? this.contactPointMobile.hashCode() : 0) * 31;
        result = (result + (this.homePhone != null ? this.homePhone.hashCode() : 0)) * 31;
        result = (result + (this.businessPhone != null ? this.businessPhone.hashCode() : 0)) * 31;
        result = (result + (this.mobilePhone != null ? this.mobilePhone.hashCode() : 0)) * 31;
        result = (result + (this.homePhoneOc != null ? this.homePhoneOc.hashCode() : 0)) * 31;
        result = (result + (this.mobileOc != null ? this.mobileOc.hashCode() : 0)) * 31;
        result = (result + (this.mobilePhoneCountry != null ? this.mobilePhoneCountry.hashCode() : 0)) * 31;
        result = (result + (this.emergencyPhoneCountry != null ? this.emergencyPhoneCountry.hashCode() : 0)) * 31;
        result = (result + (this.emergencyPhone != null ? this.emergencyPhone.hashCode() : 0)) * 31;
        return result + (this.mobileCountryObject != null ? this.mobileCountryObject.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Every field appears, phone numbers included, and null ones print as the text null.
        return "PaxContactObject(contactPointMobile=" + this.contactPointMobile + ", homePhone=" + this.homePhone
                + ", businessPhone=" + this.businessPhone + ", mobilePhone=" + this.mobilePhone + ", homePhoneOc=" + this.homePhoneOc
                + ", mobileOc=" + this.mobileOc + ", mobilePhoneCountry=" + this.mobilePhoneCountry + ", emergencyPhoneCountry="
                + this.emergencyPhoneCountry + ", emergencyPhone=" + this.emergencyPhone + ", mobileCountryObject="
                + this.mobileCountryObject + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // This write order is the parcel format and follows the constructor, not the field
        // declarations; Creator.createFromParcel must read the same sequence.
        parcel.writeString(this.contactPointMobile);
        parcel.writeString(this.homePhone);
        parcel.writeString(this.businessPhone);
        parcel.writeString(this.mobilePhone);
        parcel.writeString(this.homePhoneOc);
        parcel.writeString(this.mobileOc);
        parcel.writeString(this.mobilePhoneCountry);
        parcel.writeString(this.emergencyPhoneCountry);
        parcel.writeString(this.emergencyPhone);
        Country country = this.mobileCountryObject;
        // Writes 1 then the Country's own data, or 0 alone, so a null Country comes back null; the
        // return stops a 0 from being appended after a present Country.
        if (country != null) {
            parcel.writeInt(1);
            country.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    public static final class Creator implements Parcelable.Creator<PaxContactObject> {
        @Override
        public final PaxContactObject createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the nine readString calls consume the
            // strings in written order before readInt reads the flag; Country.CREATOR is called
            // only when that flag is nonzero.
            return new PaxContactObject(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readInt() != 0 ? Country.CREATOR.createFromParcel(in) : null);
        }

        @Override
        public final PaxContactObject[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new PaxContactObject[size];
        }
    }
}
