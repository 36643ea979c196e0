/*
 * Declares operations that get, replace or remove stored data models by their class, each taking
 * an Android ResultReceiver instead of returning a value.
 */
package com.dradatix.tidy.infrastructure.realm;

import android.os.ResultReceiver;

import com.dradatix.tidy.domain.models.data.DataModel;

import java.util.List;

public interface DataService {
    void getDataModel(Class<? extends DataModel> cls, ResultReceiver receiver);

    void replaceDataModel(DataModel model, ResultReceiver receiver);

    void removeAllDataModels(Class<? extends DataModel> cls, ResultReceiver receiver);

    void replaceAllDataModels(List<? extends DataModel> models, ResultReceiver receiver);
}
