/*
 * Holds a searched passenger type with its count, UI flags and required details, plus the info
 * lines shown under the passenger list; both are parcelable so they can pass between screens.
 * Passenger packs its three flags into one boolean array and its details into a flat key/value
 * string list. Its creator reads these back in the same order.
 */
package app.mobile.core.data.booking.model

import android.os.Parcel
import android.os.Parcelable

/** A detail that a passenger of a type must give, such as a date of birth. */
data class PaxDetail(val key: String, var value: String = "")

/** A passenger type of the search and how many travel. */
class Passenger(
    val type: String,
    var count: Int = 0,
    var isModified: Boolean = false,
    var isExpanded: Boolean = false,
    var isSelected: Boolean = false,
    val paxDetails: MutableList<PaxDetail> = mutableListOf()
) : Parcelable {

    /**
     * Copies each detail too, and builds a new list, so editing the copy's detail values leaves
     * the original untouched.
     */
    fun duplicate() = Passenger(type, count, isModified, isExpanded, isSelected, paxDetails.map { it.copy() }.toMutableList())

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeInt(count)
        out.writeBooleanArray(booleanArrayOf(isModified, isExpanded, isSelected))
        // Details are flattened as key, value, key, value, so two details become a list of four
        // strings.
        out.writeStringList(paxDetails.flatMap { listOf(it.key, it.value) })
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Passenger> {
            override fun createFromParcel(source: Parcel): Passenger {
                val type = source.readString()!!
                val count = source.readInt()
                val flags = BooleanArray(3).also { source.readBooleanArray(it) }
                val details = ArrayList<String>().also { source.readStringList(it) }
                // chunked(2) pairs the flat list back up, so [k1, v1, k2, v2] becomes two details,
                // k1 to v1 and k2 to v2.
                return Passenger(type, count, flags[0], flags[1], flags[2], details.chunked(2) { PaxDetail(it[0], it[1]) }.toMutableList())
            }

            override fun newArray(size: Int) = arrayOfNulls<Passenger>(size)
        }
    }
}

/** A line of information under the passenger list; type "info" is shown only in edit mode. */
class PaxInfoType(val type: String, val text: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaxInfoType> {
            override fun createFromParcel(source: Parcel) = PaxInfoType(source.readString()!!, source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<PaxInfoType>(size)
        }
    }
}
