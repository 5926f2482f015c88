/*
 * Holds a passenger's billing address, six nullable strings, a boolean and a nullable Country, as
 * mutable state, and flattens it into an Android Parcel and back. writeToParcel emits the strings
 * in constructor-parameter order, then isSameAddress as an int, then a presence flag and the
 * nested Country. Creator.createFromParcel reads that sequence into the eight-argument
 * constructor. The no-argument and mask constructors, and copy$default with copy, all end in that
 * constructor. equals, hashCode and toString use all eight fields, so a setter call on an instance
 * held in a hash-based collection changes its hash.
 */
package booking.passenger;

import android.os.Parcel;
import android.os.Parcelable;

import booking.model.Country;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaxBillingAddress implements Parcelable {
    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so the name
     * and modifiers must stay.
     */
    public static final Parcelable.Creator<PaxBillingAddress> CREATOR = new Creator();
    private String addressLine1;
    private String addressLine2;
    /**
     * Kept apart from the country string; no code here keeps the two in step.
     */
    private Country billingAddressCountry;
    private String cityName;
    private String country;
    /**
     * The only primitive field, so its default is false rather than null; in this class the flag
     * alone changes no other field.
     */
    private boolean isSameAddress;
    private String state;
    private String zipCode;

    public PaxBillingAddress() {
        // 255 is 0xFF, all eight low bits, so every object field starts null and the flag false;
        // bit 0x40 would force false even if true were passed.
        this(null, null, null, null, null, null, false, null, 255, null);
    }

    public PaxBillingAddress(String cityName, String zipCode, String addressLine1, String addressLine2, String country, String state, boolean isSameAddress, Country billingAddressCountry) {
        this.cityName = cityName;
        this.zipCode = zipCode;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.country = country;
        this.state = state;
        this.isSameAddress = isSameAddress;
        this.billingAddressCountry = billingAddressCountry;
    }

    // Each set bit of mask replaces the matching argument with its default (null or false).
    public PaxBillingAddress(String cityName, String zipCode, String addressLine1, String addressLine2, String country, String state, boolean isSameAddress, Country billingAddressCountry, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x44 sets addressLine1 to null and isSameAddress to false and passes the
        // other six arguments through.
        this((mask & 1) != 0 ? null : cityName, (mask & 2) != 0 ? null : zipCode,
                (mask & 4) != 0 ? null : addressLine1, (mask & 8) != 0 ? null : addressLine2,
                (mask & 0x10) != 0 ? null : country, (mask & 0x20) != 0 ? null : state,
                (mask & 0x40) != 0 ? false : isSameAddress, (mask & 0x80) != 0 ? null : billingAddressCountry);
    }

    public final String getCityName() {
        return this.cityName;
    }

    /**
     * Setters store the value as given, with no check; null is accepted for every object field.
     */
    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public final String getAddressLine1() {
        return this.addressLine1;
    }

    public final void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public final String getAddressLine2() {
        return this.addressLine2;
    }

    public final void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final String getState() {
        return this.state;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final Country getBillingAddressCountry() {
        return this.billingAddressCountry;
    }

    public final void setBillingAddressCountry(Country country) {
        this.billingAddressCountry = country;
    }

    // Each set bit of mask keeps the current value of the matching field.
    public static PaxBillingAddress copy$default(PaxBillingAddress address, String cityName, String zipCode, String addressLine1, String addressLine2, String country, String state, boolean isSameAddress, Country billingAddressCountry, int mask, Object unused) {
        // Example: mask 0xBF has only bit 0x40 clear, so copy$default(a, null, null, null, null,
        // null, null, true, null, 0xBF, null) yields a copy of a with isSameAddress true and
        // everything else kept.
        return address.copy((mask & 1) != 0 ? address.cityName : cityName, (mask & 2) != 0 ? address.zipCode : zipCode,
                (mask & 4) != 0 ? address.addressLine1 : addressLine1,
                (mask & 8) != 0 ? address.addressLine2 : addressLine2,
                (mask & 0x10) != 0 ? address.country : country, (mask & 0x20) != 0 ? address.state : state,
                (mask & 0x40) != 0 ? address.isSameAddress : isSameAddress,
                (mask & 0x80) != 0 ? address.billingAddressCountry : billingAddressCountry);
    }

    public final PaxBillingAddress copy(String cityName, String zipCode, String addressLine1, String addressLine2, String country, String state, boolean isSameAddress, Country billingAddressCountry) {
        // Always a new instance; billingAddressCountry is stored by reference, so the copy can
        // share the same Country object with the source.
        return new PaxBillingAddress(cityName, zipCode, addressLine1, addressLine2, country, state, isSameAddress, billingAddressCountry);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once; otherwise isSameAddress is compared with == and the other
        // seven fields with Intrinsics.areEqual, which counts two nulls as equal.
        if (this != other) {
            if (other instanceof PaxBillingAddress) {
                PaxBillingAddress address = (PaxBillingAddress) other;
                if (Intrinsics.areEqual(this.cityName, address.cityName) && Intrinsics.areEqual(this.zipCode, address.zipCode)
                        && Intrinsics.areEqual(this.addressLine1, address.addressLine1)
                        && Intrinsics.areEqual(this.addressLine2, address.addressLine2)
                        && Intrinsics.areEqual(this.country, address.country) && Intrinsics.areEqual(this.state, address.state)
                        && this.isSameAddress == address.isSameAddress
                        && Intrinsics.areEqual(this.billingAddressCountry, address.billingAddressCountry)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Worked case: with every object field null the result is 0 when isSameAddress is false
        // and 31 when true, since the flag adds 1 before the final multiply by 31 and the null
        // Country adds 0.
        int result = (this.cityName != null ? this.cityName.hashCode() : 0) * 31;
        result = (result + (this.zipCode != null ? this.zipCode.hashCode() : 0)) * 31;
        result = (result + (this.addressLine1 != null ? this.addressLine1.hashCode() : 0)) * 31;
        result = (result + (this.addressLine2 != null ? this.addressLine2.hashCode() : 0)) * 31;
        result = (result + (this.country != null ? this.country.hashCode() : 0)) * 31;
        result = (result + (this.state != null ? this.state.hashCode() : 0)) * 31;
        result = (result + (this.isSameAddress ? 1 : 0)) * 31;
        return result + (this.billingAddressCountry != null ? this.billingAddressCountry.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints every field, null ones as the text null.
        return "PaxBillingAddress(cityName=" + this.cityName + ", zipCode=" + this.zipCode + ", addressLine1=" + this.addressLine1
                + ", addressLine2=" + this.addressLine2 + ", country=" + this.country + ", state=" + this.state + ", isSameAddress="
                + this.isSameAddress + ", billingAddressCountry=" + this.billingAddressCountry + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // This order is the parcel format and must match the reads in Creator.createFromParcel
        // exactly.
        parcel.writeString(this.cityName);
        parcel.writeString(this.zipCode);
        parcel.writeString(this.addressLine1);
        parcel.writeString(this.addressLine2);
        parcel.writeString(this.country);
        parcel.writeString(this.state);
        parcel.writeInt(this.isSameAddress ? 1 : 0);
        Country country = this.billingAddressCountry;
        // Writes 1 then the Country's data, or 0 alone; the return keeps a 0 from following a
        // present Country.
        if (country != null) {
            parcel.writeInt(1);
            country.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    public static final class Creator implements Parcelable.Creator<PaxBillingAddress> {
        @Override
        public final PaxBillingAddress createFromParcel(Parcel in) {
            // The two readInt calls run left to right: the first becomes isSameAddress and the
            // second is the Country presence flag, so their order must match the two writeInt
            // calls in writeToParcel.
            return new PaxBillingAddress(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readInt() != 0,
                    in.readInt() != 0 ? Country.CREATOR.createFromParcel(in) : null);
        }

        @Override
        public final PaxBillingAddress[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new PaxBillingAddress[size];
        }
    }
}
