// Stand-in for Realm Java 0.8x's io.realm.Realm (native database, not rebuilt). Every Realm on one path
// shares one in-memory store (an ImplicitTransaction) for the life of the process; nothing is written to disk.
// A model's table is made and checked by its proxy's initTable/validateTable the first time the class is used
// on a store. Writes need beginTransaction on the writing thread; other threads' transactions wait for commit.
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Realm {
    private static final Map<String, ImplicitTransaction> STORES = new HashMap<>();
    private static final Map<Class<?>, Class<?>> PROXIES = new ConcurrentHashMap<>();

    private final RealmConfiguration configuration;
    private final ImplicitTransaction transaction;
    private volatile boolean closed;

    private Realm(RealmConfiguration configuration, ImplicitTransaction transaction) {
        this.configuration = configuration;
        this.transaction = transaction;
    }

    /**
     * Each call makes a new Realm and never checks the thread; Realm Java hands back a cached
     * instance per thread and throws when an instance is used from another thread.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            return new Realm(configuration, STORES.computeIfAbsent(configuration.path, ImplicitTransaction::new));
        }
    }

    public static Realm getInstance(Context context) {
        return getInstance(new RealmConfiguration.Builder(context).build());
    }

    /** Empties the store of the path; open Realms on it stay usable and see it empty. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        // Open instances are not checked for here; Realm Java throws IllegalStateException when
        // any Realm on the path is still open.
        ImplicitTransaction store;
        synchronized (STORES) {
            store = STORES.get(configuration.path);
        }
        if (store != null) {
            store.clear();
        }
        return true;
    }

    public String getPath() {
        return configuration.path;
    }

    public void close() {
        // Only this instance is marked closed; Realm Java counts open instances per thread and
        // releases the file when the last one closes.
        closed = true;
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkWrite() {
        checkIfValid();
        transaction.checkWrite();
    }

    public void beginTransaction() {
        checkIfValid();
        transaction.beginWrite();
    }

    public void commitTransaction() {
        checkIfValid();
        transaction.endWrite();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz, getTable(clazz));
    }

    public <E extends RealmObject> RealmResults<E> allObjects(Class<E> clazz) {
        return where(clazz).findAll();
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        return createObject(clazz, null);
    }

    <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKey) {
        checkWrite();
        Table table = getTable(clazz);
        long pk = table.getPrimaryKey();
        Object key = pk < 0 ? null : primaryKey != null ? primaryKey : table.defaultValue(pk);
        if (key != null && table.findFirst(pk, key) != -1) {
            throw new IllegalArgumentException("Primary key constraint broken. Value already exists: " + key);
        }
        Row row = table.addRow();
        if (key != null) {
            row.set(pk, key);
        }
        return get(clazz, row);
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        return copy(object, false);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return copy(object, true);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copy(E object, boolean update) {
        checkWrite();
        Class<?> model = modelOf(object.getClass());
        return (E) call(proxyOf(model), "copyOrUpdate", new Class<?>[]{Realm.class, model, boolean.class, Map.class},
                this, object, update, new HashMap<RealmObject, RealmObjectProxy>());
    }

    Table getTable(Class<? extends RealmObject> clazz) {
        Class<?> model = modelOf(clazz);
        transaction.prepare(model, () -> {
            try {
                schema(model);
            } catch (RealmMigrationNeededException e) {
                if (!configuration.deleteRealmIfMigrationNeeded) throw e;
                transaction.clear();
                schema(model);
            }
        });
        return transaction.getTable("class_" + model.getSimpleName());
    }

    private void schema(Class<?> model) {
        Class<?>[] types = {ImplicitTransaction.class};
        call(proxyOf(model), "initTable", types, transaction);
        call(proxyOf(model), "validateTable", types, transaction);
    }

    <E extends RealmObject> E get(Class<E> clazz, long rowIndex) {
        return get(clazz, getTable(clazz).getUncheckedRow(rowIndex));
    }

    @SuppressWarnings("unchecked")
    <E extends RealmObject> E get(Class<E> clazz, Row row) {
        try {
            E object = (E) proxyOf(modelOf(clazz)).getDeclaredConstructor().newInstance();
            object.realm = this;
            object.row = row;
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> modelOf(Class<?> clazz) {
        return RealmObjectProxy.class.isAssignableFrom(clazz) ? clazz.getSuperclass() : clazz;
    }

    private static Class<?> proxyOf(Class<?> model) {
        return PROXIES.computeIfAbsent(model, m -> {
            try {
                return Class.forName("io.realm." + m.getSimpleName() + "RealmProxy", true, m.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(m.getSimpleName() + " is not part of the schema for this Realm", e);
            }
        });
    }

    private static Object call(Class<?> proxy, String name, Class<?>[] types, Object... args) {
        try {
            return proxy.getMethod(name, types).invoke(null, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
