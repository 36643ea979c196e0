/*
 * Base class for the Realm repositories, holding one Realm model class and the provider whose
 * cached Realm all its queries and writes use. It offers queries, bulk and single deletes, object
 * creation and transaction helpers. The deletes and createOrUpdate each open and commit their own
 * transaction. The createEntity variants and beginEditing expect or leave a transaction open, so
 * they must be paired with a commit.
 */
package com.dradatix.tidy.infrastructure.realm;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

public class RealmRepository<T extends RealmObject> {
    private final Class<T> mRealmClass;
    private final RealmProvider mRealmProvider;

    public RealmRepository(RealmProvider realmProvider, Class<T> realmClass) {
        mRealmClass = realmClass;
        mRealmProvider = realmProvider;
    }

    /**
     * Repositories built on the same provider share one Realm instance and therefore one open
     * transaction state.
     */
    protected Realm getRealm() {
        return mRealmProvider.getRealm();
    }

    protected RealmQuery<T> getEntityQuery() {
        Realm realm = getRealm();
        return realm.where(mRealmClass);
    }

    /**
     * Queries another Realm class on the same instance, for example the locations and menu items
     * in the merchant repository.
     */
    protected <TRealm extends RealmObject> RealmQuery<TRealm> getEntityQuery(Class<TRealm> realmClass) {
        Realm realm = getRealm();
        return realm.where(realmClass);
    }

    protected void deleteAllEntities() {
        Realm realm = getRealm();
        realm.beginTransaction();
        // Every row of the repository's class is removed in one transaction.
        RealmResults<T> result = realm.allObjects(mRealmClass);
        result.clear();
        realm.commitTransaction();
    }

    /**
     * The main class and each extra class are cleared in one transaction, so they are deleted
     * together or not at all.
     */
    protected void deleteAllEntitiesPlus(List<Class<? extends RealmObject>> alsoDeleteTheseAsWell) {
        Realm realm = getRealm();
        realm.beginTransaction();

        RealmResults<T> mainResult = realm.allObjects(mRealmClass);
        mainResult.clear();
        for (Class<? extends RealmObject> realmClass : alsoDeleteTheseAsWell) {
            RealmResults extraResult = realm.allObjects(realmClass);
            extraResult.clear();
        }

        realm.commitTransaction();
    }

    protected T deleteEntity(T entity) {
        Realm realm = getRealm();
        realm.beginTransaction();
        // The entity must be managed by this Realm; after removal the returned reference no longer
        // has a stored row behind it.
        entity.removeFromRealm();
        realm.commitTransaction();

        return entity;
    }

    protected String notNull(String val) {
        // Turns null into "" for Realm string fields; any other value passes through.
        return val == null ? "" : val;
    }

    protected T createEntity() {
        Realm realm = getRealm();
        return createEntity(realm);
    }

    protected T createEntity(Realm realm) {
        // Realm only allows createObject inside an open transaction.
        return realm.createObject(mRealmClass);
    }

    /**
     * Paired with commitTransaction across separate calls, as RealmUserRepository.finishEditing
     * does.
     */
    protected void beginTransaction() {
        Realm realm = getRealm();
        realm.beginTransaction();
    }

    protected void commitTransaction() {
        Realm realm = getRealm();
        realm.commitTransaction();
    }

    protected <TCls extends RealmObject> TCls createEntity(Class<TCls> realmCls) {
        Realm realm = getRealm();
        return realm.createObject(realmCls);
    }

    protected <TObj extends RealmObject> TObj createOrUpdate(TObj object) {
        Realm realm = getRealm();
        TObj result = beginEditing(object, realm);
        // The value returned is the argument as passed in, because finishEditing returns its
        // object parameter.
        result = finishEditing(object, realm);

        return result;
    }

    /**
     * Leaves the transaction open and returns the managed copy; finishEditing must follow to
     * commit it. A null realm falls back to the provider's instance.
     */
    protected <TObj extends RealmObject> TObj beginEditing(TObj object, Realm realm) {
        if(realm==null){
            realm = getRealm();
        }
        realm.beginTransaction();
        return realm.copyToRealmOrUpdate(object);
    }

    protected <TObj extends RealmObject> TObj finishEditing(TObj object, Realm realm) {
        if(realm==null){
            realm = getRealm();
        }
        realm.commitTransaction();
        return object;
    }
}
