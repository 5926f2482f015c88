/*
 * Holds one boarding pass's six strings and carries them between Android components as a
 * Parcelable. writeToParcel and CREATOR write and read the strings in the same order: passenger,
 * origin, destination, flight, seat, then pass data. createFromParcel depends on that order, so
 * any change to one side must be made to the other.
 */
package app.shared.core.data.boardingpass.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One boarding pass: the passenger, the flight and, when the pass has one, its BCBP string (the
 * data of its barcode).
 */
public final class BoardingPassDetails implements Parcelable {
    private final String passenger;
    private final String origin;
    private final String destination;
    private final String flight;
    private final String seat;
    /**
     * Parcel.writeString and readString both carry null, so a pass without this data comes back
     * from a parcel with null here.
     */
    private final String boardingPassData;

    public BoardingPassDetails(String passenger, String origin, String destination, String flight, String seat,
            String boardingPassData) {
        this.passenger = passenger;
        this.origin = origin;
        this.destination = destination;
        this.flight = flight;
        this.seat = seat;
        this.boardingPassData = boardingPassData;
    }

    public String getPassenger() {
        return passenger;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public String getFlight() {
        return flight;
    }

    public String getSeat() {
        return seat;
    }

    public String getBoardingPassData() {
        return boardingPassData;
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order of these six writes must match the order of the reads in createFromParcel.
        out.writeString(passenger);
        out.writeString(origin);
        out.writeString(destination);
        out.writeString(flight);
        out.writeString(seat);
        out.writeString(boardingPassData);
    }

    public static final Creator<BoardingPassDetails> CREATOR = new Creator<BoardingPassDetails>() {
        @Override
        public BoardingPassDetails createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the six reads fill the constructor's
            // parameters in the order writeToParcel wrote them.
            return new BoardingPassDetails(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString());
        }

        @Override
        public BoardingPassDetails[] newArray(int size) {
            // Lets the platform build arrays of this type when it reads several passes from a
            // parcel.
            return new BoardingPassDetails[size];
        }
    };
}
