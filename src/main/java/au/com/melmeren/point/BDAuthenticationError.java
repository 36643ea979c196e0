/*
 * Parcelable error carrying a reason string. writeToParcel writes only that string, and CREATOR
 * reads it back with readString, so the reason survives a trip through a Parcel.
 */
package au.com.melmeren.point;

import android.os.Parcel;
import android.os.Parcelable;

import au.com.melmeren.point.net.engine.BDError;

/**
 * Error reported when authentication with the backend fails.
 */
public class BDAuthenticationError extends BDError {

    private final String reason;

    public BDAuthenticationError(String reason) {
        this.reason = reason;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes and reads must stay in step: one string written here, one string read in
        // createFromParcel. A new field has to be written and read in the same order in both
        // places.
        dest.writeString(reason);
    }

    public static final Parcelable.Creator<BDAuthenticationError> CREATOR = new Parcelable.Creator<BDAuthenticationError>() {
        @Override
        public BDAuthenticationError createFromParcel(Parcel source) {
            return new BDAuthenticationError(source.readString());
        }

        @Override
        public BDAuthenticationError[] newArray(int size) {
            return new BDAuthenticationError[size];
        }
    };
}
