// Stand-in for Realm's RealmList: a plain list on an unmanaged object; on a managed one, a view of a
// link-list cell (row indexes into the target class's table), so only managed objects can be added.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E extends RealmObject> extends AbstractList<E> {
    private final List<E> unmanaged;
    private final Class<E> clazz;
    private final List<Long> links;
    private final Realm realm;

    public RealmList() {
        unmanaged = new ArrayList<>();
        clazz = null;
        links = null;
        realm = null;
    }

    RealmList(Class<E> clazz, List<Long> links, Realm realm) {
        unmanaged = null;
        this.clazz = clazz;
        this.links = links;
        this.realm = realm;
    }

    @Override
    public E get(int location) {
        if (realm == null) return unmanaged.get(location);
        realm.checkIfValid();
        return realm.get(clazz, links.get(location));
    }

    @Override
    public int size() {
        return realm == null ? unmanaged.size() : links.size();
    }

    @Override
    public void add(int location, E object) {
        if (realm == null) {
            unmanaged.add(location, object);
        } else {
            realm.checkWrite();
            links.add(location, object.row.getIndex());
        }
        modCount++;
    }

    @Override
    public E remove(int location) {
        if (realm == null) return unmanaged.remove(location);
        E removed = get(location);
        realm.checkWrite();
        links.remove(location);
        modCount++;
        return removed;
    }
}
