// Stand-in for Realm's RealmResults: the rows a query matched when it ran, read as managed objects;
// clear() deletes them from the realm (inside a transaction).
package io.realm;

import io.realm.internal.Row;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Row> rows;

    RealmResults(Realm realm, Class<E> clazz, List<Row> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return realm.get(clazz, rows.get(location));
    }

    @Override
    public int size() {
        return rows.size();
    }

    @Override
    public void clear() {
        realm.checkWrite();
        for (Row row : rows) {
            if (row.isAttached()) {
                row.getTable().remove(row);
            }
        }
        rows.clear();
    }
}
