/*
 * Turns a success result into a typed callback: the base receiver passes the result Bundle here,
 * which pulls out one serialized DataModel and hands it to onOperationComplete(DataModel) for
 * subclasses to override.
 */
package com.dradatix.tidy.infrastructure.realm.receiver;

import android.os.Bundle;

import com.dradatix.tidy.domain.models.data.DataModel;

public class RealmDataModelReceiver extends RealmResultReceiver {
    public static final String EXTRA_DATA_MODEL = "EXTRA_DATA_MODEL";
    private static final String TAG = RealmDataModelReceiver.class.getName();

    // Derived classes should override onOperationComplete(DataModel) instead of this one
    @Override
    public void onOperationComplete(Bundle resultData) {
        // Gives null if the key is missing, and throws ClassCastException if another type was
        // stored under it.
        DataModel dataModel = (DataModel) resultData.getSerializable(EXTRA_DATA_MODEL);
        onOperationComplete(dataModel);
    }

    public void onOperationComplete(DataModel dataModel) {

    }

}
