/*
 * Stores and reads data models in a Realm database on the worker thread of an IntentService. Each
 * action looks up the Realm class paired with the model's class in DataModelMapper, opens the
 * Realm lazily through getRealm, runs one query or write transaction, replies through an optional
 * ResultReceiver and then closes the Realm. onHandleIntent is empty here; RealmService_ overrides
 * it to route each intent action to one of these methods. The replace actions first call
 * removeAllDataModels with a null receiver. That call closes the Realm itself, so the insert that
 * follows reopens it and commits in a separate transaction from the delete.
 */
package com.dradatix.tidy.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.DataModel;
import com.dradatix.tidy.domain.models.data.NullDataModel;
import com.dradatix.tidy.infrastructure.models.realm.DataModelMapper;
import com.dradatix.tidy.infrastructure.models.realm.adapters.RealmDataAdapter;
import com.dradatix.tidy.infrastructure.realm.DataService;
import com.dradatix.tidy.infrastructure.realm.RealmProvider;
import com.dradatix.tidy.infrastructure.realm.receiver.RealmResultReceiver;
import com.dradatix.tidy.ioc.ApplicationComponentProvider;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.exceptions.RealmMigrationNeededException;

import java.io.Serializable;
import java.util.List;

import org.androidannotations.annotations.EIntentService;
import org.androidannotations.annotations.ServiceAction;
import org.androidannotations.annotations.res.StringRes;

/**
 * RealmService run on a seperate Transaction thread of type IntentService.
 * To pass data to and from this service a ResultReceiver must have been instantiated.
 * Data models are passed in as Data Models and converted to Realm objects.
 */

@EIntentService
public class RealmService extends IntentService implements DataService {

    /**
     * Also names the worker thread, through the no-argument constructor.
     */
    private static final String TAG = RealmService.class.getName();

    /**
     * Sent when getDataModel is asked for a null class.
     */
    String ERROR_NULL_DATAMODEL = "Null datamodel requested";
    
    /**
     * Used as a format string with the model's canonical class name as its one argument;
     * RealmService_.init_ loads it in onCreate.
     */
    @StringRes(R.string.error_data_map_missing)
    String ERROR_DATA_MAP_MISSING;
    
    /**
     * Opened on first use by getRealm and closed by closeRealm at the end of each action.
     */
    private Realm realm = null;
    /**
     * Pairs each DataModel class with its Realm class and adapter, and copies fields between the
     * two in both directions.
     */
    private DataModelMapper mapper = new DataModelMapper();

    /**
     * Built during field initialisation with the service itself as its argument, which is before
     * onCreate runs.
     */
    private RealmProvider mRealmProvider = new RealmProvider(this);

    /**
     * The name is passed to IntentService and used for its worker thread.
     */
    public RealmService(String name) {
        super(name);
    }

    /**
     * Android instantiates services through a public no-argument constructor, so this one has to
     * exist.
     */
    public RealmService(){
        this(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        doInject();
    }

    /**
     * The Application must implement ApplicationComponentProvider, or this cast throws while the
     * service is being created.
     */
    private void doInject(){
        ((ApplicationComponentProvider)getApplication()).getApplicationComponent().inject(RealmService.this);
    }

    /**
     * Reuses the open Realm within one action. When the schema needs migration, it calls
     * deleteRealm and retries once instead of migrating, so existing stored data is not carried
     * over; a second failure propagates to the caller.
     */
    private Realm getRealm() {
        if (realm == null) {
            try {
                realm = mRealmProvider.getRealm();
            } catch (RealmMigrationNeededException e) {
                mRealmProvider.deleteRealm();
                realm = mRealmProvider.getRealm();
            }
        }
        return realm;
    }

    /**
     * Clearing the field makes the next getRealm open a fresh instance, and a second call in a row
     * does nothing.
     */
    private void closeRealm() {
        if (realm != null) {
            mRealmProvider.close();
            realm = null;
        }
    }


    /**
     * Left empty because RealmService_ calls super first and then does the dispatch itself.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // Do not do anything here
    }

    /**
     * Every reply helper skips sending when the receiver is null, so callers can pass null to get
     * no reply.
     */
    private void handleReceiverSuccess(ResultReceiver resultReceiver){
        if (resultReceiver != null) {
            resultReceiver.send(RealmResultReceiver.RESULT_SUCCESS, null);
        }
    }

    private void handleReceiverError(ResultReceiver resultReceiver, String errorMessage){
        if (resultReceiver != null) {
            Bundle bundle = new Bundle();
            bundle.putString(RealmResultReceiver.EXTRA_ERROR,errorMessage);
            resultReceiver.send(RealmResultReceiver.RESULT_FAILURE, bundle);
        }
    }

    private void handleReceiverDataModel(ResultReceiver resultReceiver, DataModel dataModel){
        if (resultReceiver != null) {
            Bundle bundle = new Bundle();
            // The key is a literal here, so readers of the bundle must use exactly
            // "EXTRA_DATA_MODEL".
            bundle.putSerializable("EXTRA_DATA_MODEL",dataModel);
            resultReceiver.send(RealmResultReceiver.RESULT_SUCCESS, bundle);
        }
    }

    private void handleReceiverDataModels(ResultReceiver resultReceiver, List<? extends DataModel> dataModels){
        if (resultReceiver!=null){
            Bundle bundle = new Bundle();
            // The list is put into the bundle as a Serializable, so its implementation must be
            // serializable or this cast throws ClassCastException.
            bundle.putSerializable("EXTRA_DATA_MODELS",(Serializable)dataModels);
            resultReceiver.send(RealmResultReceiver.RESULT_SUCCESS, bundle);
        }
    }

    @ServiceAction
    @Override
    public void getDataModel(Class<? extends DataModel> dataModelClass, ResultReceiver resultReceiver){
        Class<? extends RealmObject> realmObjectClass = mapper.getRealmModelForDataModel(dataModelClass);
        Class<? extends RealmDataAdapter<?, ? extends RealmObject>> adapterClass = mapper.getAdapterForDataModel(dataModelClass);
        // Either missing mapping is reported as an error. The message is the null-class text when
        // dataModelClass is null, and otherwise the formatted missing-map text.
        if (realmObjectClass == null || adapterClass == null){
            handleReceiverError(resultReceiver, dataModelClass == null ? ERROR_NULL_DATAMODEL : String.format(ERROR_DATA_MAP_MISSING, dataModelClass.getCanonicalName()));
        } else {
            Realm realm = getRealm();
            // Only the first stored object is read, even when several objects of this class were
            // inserted.
            RealmObject realmObject = realm.where(realmObjectClass).findFirst();
            try{
                DataModel dataModel = null;
                if (realmObject!=null){
                    dataModel = mapper.mapRealmModelToDataModel(realmObject,adapterClass);
                }
                // Both "no stored object" and "adapter returned null" become a NullDataModel, so a
                // success reply always carries a model.
                if (dataModel == null){
                    dataModel = new NullDataModel();
                }
                handleReceiverDataModel(resultReceiver,dataModel);
            } catch (Exception e){
                e.printStackTrace();
                handleReceiverError(resultReceiver,e.getMessage());
            }
            closeRealm();
        }
    }

    @ServiceAction
    @Override
    public void removeAllDataModels(Class<? extends DataModel> dataModelClass, ResultReceiver resultReceiver){
        // Deletes every stored object of the mapped class in one transaction, then replies with
        // success and no payload.
        Class<? extends RealmObject> realmObject = mapper.getRealmModelForDataModel(dataModelClass);
        Realm realm = getRealm();
        realm.beginTransaction();
        realm.allObjects(realmObject).clear();
        realm.commitTransaction();
        handleReceiverSuccess(resultReceiver);
        // Closing here means callers such as replaceDataModel must call getRealm again afterwards.
        closeRealm();
    }

    @ServiceAction
    @Override
    public void replaceDataModel(DataModel dataModel, ResultReceiver resultReceiver){
        // A null model is ignored and no reply is sent.
        if (dataModel != null){
            Class<? extends RealmObject> realmObject = mapper.getRealmModelForDataModel(dataModel.getClass());
            // Passing null suppresses the delete step's success reply, so the caller receives only
            // the single reply sent below.
            removeAllDataModels(dataModel.getClass(), null);
            Realm realm = getRealm();
            realm.beginTransaction();
            RealmObject newObject = realm.createObject(realmObject);
            mapper.mapDataModelToRealmModel(dataModel,newObject);
            realm.commitTransaction();
            // Replies with the model that was passed in, not with a copy read back from Realm.
            handleReceiverDataModel(resultReceiver,dataModel);
            closeRealm();
        }
    }

    @ServiceAction
    @Override
    public void replaceAllDataModels(List<? extends DataModel> dataModel, ResultReceiver resultReceiver){
        // An empty list leaves the stored data untouched: for example, replacing with zero items
        // replies with that same empty list and deletes nothing.
        if (dataModel.size() == 0){
            handleReceiverDataModels(resultReceiver, dataModel);
        } else {
            // The first element's class decides which Realm class is cleared and created, and
            // every element in the list is stored as that class.
            Class<? extends DataModel> dataClass = dataModel.get(0).getClass();
            Class<? extends RealmObject> realmClass = mapper.getRealmModelForDataModel(dataClass);
            // Remove all previous instances
            removeAllDataModels(dataClass, null);
            // Insert new ones
            Realm realm = getRealm();
            // All inserts share one transaction, so they commit together when the loop ends.
            realm.beginTransaction();
            for (DataModel model : dataModel){
                RealmObject newObject = realm.createObject(realmClass);
                mapper.mapDataModelToRealmModel(model,newObject);
            }
            realm.commitTransaction();
            handleReceiverDataModels(resultReceiver,dataModel);
            closeRealm();
        }
    }

    @ServiceAction
    void insertDataModel(DataModel model, ResultReceiver receiver){
        Class<? extends DataModel> data = model.getClass();
        Class<? extends RealmObject> realmObjectClass = mapper.getRealmModelForDataModel(data);
        Realm realm = getRealm();
        realm.beginTransaction();
        RealmObject realmObject = realm.createObject(realmObjectClass);
        mapper.mapDataModelToRealmModel(model,realmObject);
        realm.commitTransaction();
        handleReceiverDataModel(receiver, model);
        closeRealm();
    }


}
