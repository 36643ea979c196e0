/*
 * Reads stored Realm objects for a requested data model class and converts them to domain
 * DataModel objects. The mapper turns the data model class into its Realm class and each Realm
 * object into a DataModel; mapping errors are caught and produce a NullDataModel or an empty list
 * instead of an exception.
 */
package com.dradatix.tidy.infrastructure.realm;

import android.content.Context;

import com.dradatix.tidy.domain.models.data.DataModel;
import com.dradatix.tidy.domain.models.data.NullDataModel;
import com.dradatix.tidy.infrastructure.models.realm.DataModelMapper;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class RealmQueryHandler {
    private static final String TAG = RealmQueryHandler.class.getName();
    DataModelMapper mapper;
    Context context;
    private final RealmProvider mRealmProvider;

    public RealmQueryHandler(DataModelMapper mapper, Context context, RealmProvider realmProvider) {
        this.mapper = mapper;
        this.context = context;
        mRealmProvider = realmProvider;
    }

    private Realm getRealm() {
        return mRealmProvider.getRealm();
    }

    public DataModel queryForDataModel(Class<? extends DataModel> cls) {
        // The mapper decides which Realm class backs the requested data model class.
        Class<? extends RealmObject> realmClass = this.mapper.getRealmModelForDataModel(cls);
        Realm realm = this.getRealm();
        RealmQuery query = realm.where(realmClass);
        // findFirst returns null when the table is empty, and that null is passed straight to the
        // mapper.
        RealmObject realmObject = (RealmObject) query.findFirst();
        DataModel dataModel;
        try {
            dataModel = this.mapper.mapRealmModelToDataModel(realmObject);
        } catch (Exception e) {
            e.printStackTrace();
            dataModel = new NullDataModel();
        }
        return dataModel;
    }

    public List<DataModel> queryForDataModels(Class<? extends DataModel> cls) {
        Class<? extends RealmObject> realmClass = this.mapper.getRealmModelForDataModel(cls);
        Realm realm = this.getRealm();
        RealmQuery query = realm.where(realmClass);
        // One element that fails to map discards the whole list, and the method returns an empty
        // list.
        try {
            ArrayList<DataModel> list = new ArrayList<>();
            RealmResults results = query.findAll();
            for (int i = 0; i < results.size(); i++) {
                RealmObject realmObject = (RealmObject) results.get(i);
                DataModel dataModel = this.mapper.mapRealmModelToDataModel(realmObject);
                list.add(dataModel);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
