/*
 * A parcelable pick-list entry that holds only its display name, written to and read back from a
 * parcel as a single string.
 */
package app.mobile.client.shared.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/** An entry of a pick list, by its shown name. */
public class ListItem implements Parcelable {
    /**
     * Reads back the single string that writeToParcel writes, so both must change together if
     * fields are added.
     */
    public static final Creator<ListItem> CREATOR = new Creator<ListItem>() {
        @Override
        public ListItem createFromParcel(Parcel in) {
            return new ListItem(in.readString());
        }

        @Override
        public ListItem[] newArray(int size) {
            return new ListItem[size];
        }
    };

    private final String name;

    public ListItem() {
        this("");
    }

    public ListItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
    }
}
