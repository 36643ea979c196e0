/*
 * Rebuilds LocationServiceNotEnabledError objects from a Parcel and makes typed arrays of them,
 * serving as the error class's CREATOR; both interface methods forward to the public helpers
 * below.
 */
package au.com.melmeren.point;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
final class LocationServiceNotEnabledErrorCreator implements Parcelable.Creator<LocationServiceNotEnabledError> {
    @Override
    public LocationServiceNotEnabledError createFromParcel(Parcel source) {
        return readFromParcel(source);
    }


    @Override
    public LocationServiceNotEnabledError[] newArray(int size) {
        return createArray(size);
    }

    public LocationServiceNotEnabledError readFromParcel(Parcel source) {
        return new LocationServiceNotEnabledError(source);

    }
    public LocationServiceNotEnabledError[] createArray(int size) {
        return new LocationServiceNotEnabledError[size];
    }

}
