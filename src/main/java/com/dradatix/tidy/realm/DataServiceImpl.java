/*
 * Implements DataService by turning each call into a start of the RealmService through the intent
 * builder made in the constructor. Every method passes its models or class plus a ResultReceiver
 * and returns at once; results, if any, come back asynchronously through the receiver rather than
 * as return values.
 */
package com.dradatix.tidy.realm;

import android.content.Context;
import android.os.ResultReceiver;

import com.dradatix.tidy.domain.models.data.DataModel;
import com.dradatix.tidy.infrastructure.realm.DataService;
import com.dradatix.tidy.service.RealmService_;

import java.util.List;

public class DataServiceImpl implements DataService {
    private RealmService_.IntentBuilder_ inner;

    public DataServiceImpl(Context context) {
        inner = RealmService_.intent(context);
    }

    @Override
    public void replaceAllDataModels(List<? extends DataModel> models, ResultReceiver receiver) {
        inner.replaceAllDataModels(models, receiver).start();
    }

    @Override
    public void replaceDataModel(DataModel model, ResultReceiver receiver) {
        inner.replaceDataModel(model, receiver).start();
    }

    @Override
    public void removeAllDataModels(Class<? extends DataModel> cls, ResultReceiver receiver) {
        inner.removeAllDataModels(cls, receiver).start();
    }

    @Override
    public void getDataModel(Class<? extends DataModel> cls, ResultReceiver receiver) {
        inner.getDataModel(cls, receiver).start();
    }
}
