// Stand-in for Realm's RealmObject: base of the models. A managed object is an instance of the model's
// proxy (io.realm.<Model>RealmProxy) whose realm and row are set; an unmanaged one keeps its own fields.
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {
    protected Realm realm;
    protected Row row;

    public boolean isValid() {
        return row != null && row.isAttached();
    }

    public void removeFromRealm() {
        realm.checkIfValid();
        row.getTable().remove(row);
    }
}
