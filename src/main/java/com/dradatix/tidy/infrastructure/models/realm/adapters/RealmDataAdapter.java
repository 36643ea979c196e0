/*
 * Base for adapters that hold one domain model and copy its fields to or from a matching Realm
 * object. Subclasses supply the two field-by-field copy methods.
 */
package com.dradatix.tidy.infrastructure.models.realm.adapters;

import com.dradatix.tidy.domain.models.data.DataModel;

import io.realm.RealmObject;

public abstract class RealmDataAdapter<TDataModel extends DataModel, TRealmObject extends RealmObject> {
    protected RealmDataAdapter(TDataModel dataModel) {
        this.dataModel = dataModel;
    }

    protected TDataModel dataModel;

    public TDataModel getDataModel() {
        return dataModel;
    }

    public void setDataModel(TDataModel dataModel) {
        this.dataModel = dataModel;
    }

    public abstract TDataModel softCopyFrom(TRealmObject from);
    public abstract TRealmObject softCopyTo(TRealmObject to);

    /**
     * Maps null to an empty string and returns any other value unchanged.
     */
    protected String notNull(String val) {
        return val == null ? "" : val;
    }
}
