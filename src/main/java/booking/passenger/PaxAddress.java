/*
 * Holds one passenger's address fields, eight nullable strings plus a nullable Country, as mutable
 * state, and flattens them into an Android Parcel and back. writeToParcel emits the strings in
 * constructor-parameter order, then a presence flag and the nested Country.
 * Creator.createFromParcel reads the same sequence into the nine-argument constructor. The
 * no-argument and mask constructors, and copy$default with copy, all end in that constructor.
 * equals, hashCode and toString use all nine fields, so calling a setter on an instance held in a
 * hash-based collection changes its hash.
 */
package booking.passenger;

import android.os.Parcel;
import android.os.Parcelable;

import booking.model.Country;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaxAddress implements Parcelable {
    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so its name
     * and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<PaxAddress> CREATOR = new Creator();
    /**
     * Structured country stored beside the plain country string; the two are set separately and
     * nothing here keeps them consistent.
     */
    private Country addressCountryObject;
    private String addressLine1;
    private String cityName;
    private String companyName;
    private String country;
    private String email;
    private String nameField;
    private String state;
    private String zipCode;

    public PaxAddress() {
        // 511 is 0x1FF, all nine low bits, so every field starts null.
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }

    public PaxAddress(String cityName, String zipCode, String email, String nameField, String companyName, String addressLine1, String country, String state, Country addressCountryObject) {
        this.cityName = cityName;
        this.zipCode = zipCode;
        this.email = email;
        this.nameField = nameField;
        this.companyName = companyName;
        this.addressLine1 = addressLine1;
        this.country = country;
        this.state = state;
        this.addressCountryObject = addressCountryObject;
    }

    // Each set bit of mask replaces the matching argument with null.
    public PaxAddress(String cityName, String zipCode, String email, String nameField, String companyName, String addressLine1, String country, String state, Country addressCountryObject, int mask, DefaultConstructorMarker marker) {
        // Bit 0 maps to cityName and bit 8 (0x100) to addressCountryObject, following parameter
        // order; for example mask 0x41 nulls cityName and country and passes the other seven
        // through.
        this((mask & 1) != 0 ? null : cityName, (mask & 2) != 0 ? null : zipCode, (mask & 4) != 0 ? null : email,
                (mask & 8) != 0 ? null : nameField, (mask & 0x10) != 0 ? null : companyName,
                (mask & 0x20) != 0 ? null : addressLine1, (mask & 0x40) != 0 ? null : country,
                (mask & 0x80) != 0 ? null : state, (mask & 0x100) != 0 ? null : addressCountryObject);
    }

    public final String getCityName() {
        return this.cityName;
    }

    /**
     * Setters store the value as given, null included, with no format check.
     */
    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setNameField(String nameField) {
        this.nameField = nameField;
    }

    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public final void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final String getState() {
        return this.state;
    }

    public final Country getAddressCountryObject() {
        return this.addressCountryObject;
    }

    public final void setAddressCountryObject(Country country) {
        this.addressCountryObject = country;
    }

    // Each set bit of mask keeps the current value of the matching field.
    public static PaxAddress copy$default(PaxAddress address, String cityName, String zipCode, String email, String nameField, String companyName, String addressLine1, String country, String state, Country addressCountryObject, int mask, Object unused) {
        // Example: mask 0x1FE keeps every field except cityName, so only the supplied cityName
        // differs in the result; the source object is left unchanged.
        return address.copy((mask & 1) != 0 ? address.cityName : cityName, (mask & 2) != 0 ? address.zipCode : zipCode,
                (mask & 4) != 0 ? address.email : email, (mask & 8) != 0 ? address.nameField : nameField,
                (mask & 0x10) != 0 ? address.companyName : companyName,
                (mask & 0x20) != 0 ? address.addressLine1 : addressLine1,
                (mask & 0x40) != 0 ? address.country : country, (mask & 0x80) != 0 ? address.state : state,
                (mask & 0x100) != 0 ? address.addressCountryObject : addressCountryObject);
    }

    public final PaxAddress copy(String cityName, String zipCode, String email, String nameField, String companyName, String addressLine1, String country, String state, Country addressCountryObject) {
        // Always a new instance; the Country argument is stored by reference, so the copy and the
        // source can point at the same Country object.
        return new PaxAddress(cityName, zipCode, email, nameField, companyName, addressLine1, country, state, addressCountryObject);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once; otherwise the other object must be a PaxAddress whose
        // nine fields all match under Intrinsics.areEqual, which treats two nulls as equal and
        // otherwise calls equals on the first value.
        if (this != other) {
            if (other instanceof PaxAddress) {
                PaxAddress address = (PaxAddress) other;
                if (Intrinsics.areEqual(this.cityName, address.cityName) && Intrinsics.areEqual(this.zipCode, address.zipCode)
                        && Intrinsics.areEqual(this.email, address.email) && Intrinsics.areEqual(this.nameField, address.nameField)
                        && Intrinsics.areEqual(this.companyName, address.companyName)
                        && Intrinsics.areEqual(this.addressLine1, address.addressLine1)
                        && Intrinsics.areEqual(this.country, address.country) && Intrinsics.areEqual(this.state, address.state)
                        && Intrinsics.areEqual(this.addressCountryObject, address.addressCountryObject)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in parameter order with multiplier 31 and null as 0; if only cityName
        // is set, with hash h, the result is h times 31 to the eighth, wrapping on int overflow.
        int result = (this.cityName != null ? this.cityName.hashCode() : 0) * 31;
        result = (result + (this.zipCode != null ? this.zipCode.hashCode() : 0)) * 31;
        result = (result + (this.email != null ? this.email.hashCode() : 0)) * 31;
        result = (result + (this.nameField != null ? this.nameField.hashCode() : 0)) * 31;
        result = (result + (this.companyName != null ? this.companyName.hashCode() : 0)) * 31;
        result = (result + (this.addressLine1 != null ? this.addressLine1.hashCode() : 0)) * 31;
        result = (result + (this.country != null ? this.country.hashCode() : 0)) * 31;
        result = (result + (this.state != null ? this.state.hashCode() : 0)) * 31;
        return result + (this.addressCountryObject != null ? this.addressCountryObject.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Every field appears, email included, and null ones print as the text null.
        return "PaxAddress(cityName=" + this.cityName + ", zipCode=" + this.zipCode + ", email=" + this.email + ", nameField="
                + this.nameField + ", companyName=" + this.companyName + ", addressLine1=" + this.addressLine1 + ", country=" + this.country
                + ", state=" + this.state + ", addressCountryObject=" + this.addressCountryObject + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // This write order is the parcel format; Creator.createFromParcel must read the same
        // sequence or values land in the wrong fields.
        parcel.writeString(this.cityName);
        parcel.writeString(this.zipCode);
        parcel.writeString(this.email);
        parcel.writeString(this.nameField);
        parcel.writeString(this.companyName);
        parcel.writeString(this.addressLine1);
        parcel.writeString(this.country);
        parcel.writeString(this.state);
        Country country = this.addressCountryObject;
        // Writes 1 followed by the Country's own data, or just 0, so a null Country comes back as
        // null; the return stops a 0 being appended after a present Country.
        if (country != null) {
            parcel.writeInt(1);
            country.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    public static final class Creator implements Parcelable.Creator<PaxAddress> {
        @Override
        public final PaxAddress createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the eight readString calls take the
            // strings in written order before readInt reads the flag, and Country.CREATOR runs
            // only when that flag is nonzero.
            return new PaxAddress(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(),
                    in.readInt() != 0 ? Country.CREATOR.createFromParcel(in) : null);
        }

        @Override
        public final PaxAddress[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new PaxAddress[size];
        }
    }
}
