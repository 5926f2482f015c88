/*
 * Holds a passenger's first and last name as non-null strings that default to empty and can be
 * replaced through setters that reject null. Equality compares both names. Hashing combines them
 * as 31 times the first-name hash plus the last-name hash.
 */
package app.booking.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PassengerName {
    private String firstName;
    private String lastName;

    public PassengerName() {
        this(null, null, 3, null);
    }

    public PassengerName(String firstName, String lastName) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public /* synthetic */ PassengerName(String str, String str2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of i gives an empty first name and bit 2 an empty last name; the no-argument
        // constructor passes 3 to take both.
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2);
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final void setFirstName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.firstName = str;
    }

    public final void setLastName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.lastName = str;
    }

    public String toString() {
        return "PassengerName(firstName=" + this.firstName + ", lastName=" + this.lastName + ")";
    }

    public int hashCode() {
        String str = this.firstName;
        int i = 0;
        // For first name "A" and last name "B" the hash is 65 * 31 + 66 = 2081, and two empty
        // names give 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.lastName;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PassengerName) {
                PassengerName passengerName = (PassengerName) obj;
                if (Intrinsics.areEqual(this.firstName, passengerName.firstName) && Intrinsics.areEqual(this.lastName, passengerName.lastName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
