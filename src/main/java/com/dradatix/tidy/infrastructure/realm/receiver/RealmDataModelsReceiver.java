/*
 * Turns a success result into a typed callback: the base receiver passes the result Bundle here,
 * which pulls out a serialized list of DataModel and hands it to onOperationComplete(List) for
 * subclasses to override.
 */
package com.dradatix.tidy.infrastructure.realm.receiver;

import android.os.Bundle;

import com.dradatix.tidy.domain.models.data.DataModel;

import java.util.List;

public class RealmDataModelsReceiver extends RealmResultReceiver {
    public static final String EXTRA_DATA_MODELS = "EXTRA_DATA_MODELS";
    private static final String TAG = RealmDataModelsReceiver.class.getName();

    // Derived classes should override onOperationComplete(List) instead of this one
    @Override
    public void onOperationComplete(Bundle resultData) {
        // Generics are erased at runtime, so only the List type is checked here; an element of the
        // wrong type fails later, when a caller reads it as a DataModel.
        @SuppressWarnings("unchecked")
        List<DataModel> dataModels = (List<DataModel>) resultData.getSerializable(EXTRA_DATA_MODELS);
        onOperationComplete(dataModels);
    }

    public void onOperationComplete(List<DataModel> dataModels) {

    }

}
