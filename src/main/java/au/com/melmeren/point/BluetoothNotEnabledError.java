/*
 * Parcelable error with no fields. Nothing is written to the parcel and CREATOR builds a fresh
 * instance, so receivers can only distinguish it by its class.
 */
package au.com.melmeren.point;

import android.os.Parcel;
import android.os.Parcelable;

import au.com.melmeren.point.net.engine.BDError;

/**
 * Error reported when Bluetooth is switched off.
 */
public class BluetoothNotEnabledError extends BDError {

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, which matches createFromParcel reading nothing; adding a field means
     * changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<BluetoothNotEnabledError> CREATOR = new Parcelable.Creator<BluetoothNotEnabledError>() {
        @Override
        public BluetoothNotEnabledError createFromParcel(Parcel source) {
            return new BluetoothNotEnabledError();
        }

        @Override
        public BluetoothNotEnabledError[] newArray(int size) {
            return new BluetoothNotEnabledError[size];
        }
    };
}
