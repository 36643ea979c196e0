/*
 * Holds a reason string and a fatal flag for an error raised when location services are off, and
 * carries both through an Android Parcel, reason first, then the flag as an int.
 */
package au.com.melmeren.point;

import android.os.Parcel;
import android.os.Parcelable;

import au.com.melmeren.point.net.engine.BDError;

/**
 * Error reported when location services are not enabled.
 */
public class LocationServiceNotEnabledError extends BDError {

    public LocationServiceNotEnabledError(String reason, boolean isFatal) {
        this.reason = reason;
        this.isFatal = isFatal;
    }


    LocationServiceNotEnabledError(Parcel in) {
        this.reason = in.readString();
        // Must read in the same order that writeToParcel writes; any int other than 1 becomes
        // false.
        this.isFatal = in.readInt() ==1 ? true:false;
    }

    //region Method(s)
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reason);
        dest.writeInt(isFatal ? 1 : 0);
    }
    //endregion

    //region Class Field(s)
    private String reason;
    private boolean isFatal;

    public static final Parcelable.Creator<LocationServiceNotEnabledError> CREATOR = new LocationServiceNotEnabledErrorCreator();
    //endregion
}
