// Stand-in for Realm's io.realm.internal.ImplicitTransaction (native shared group, not rebuilt): here the
// in-memory store of one realm path, shared by every Realm on that path, with its tables and its write lock.
package io.realm.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImplicitTransaction {
    private final String path;
    private final Map<String, Table> tables = new HashMap<>();
    private final Set<Class<?>> ready = new HashSet<>();
    private Thread writer;
    private int depth;

    public ImplicitTransaction(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public synchronized boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    public synchronized Table getTable(String name) {
        return tables.computeIfAbsent(name, n -> new Table(this, n));
    }

    synchronized List<Table> tables() {
        return new ArrayList<>(tables.values());
    }

    /** Runs schema (create and validate a model's table) once per model class and store. */
    public synchronized void prepare(Class<?> model, Runnable schema) {
        if (!ready.contains(model)) {
            schema.run();
            ready.add(model);
        }
    }

    /** Drops every table; rows already handed out become invalid. */
    public synchronized void clear() {
        for (Table table : tables.values()) {
            table.drop();
        }
        tables.clear();
        ready.clear();
    }

    /** One writing thread per store at a time; the same thread may nest. */
    public synchronized void beginWrite() {
        Thread current = Thread.currentThread();
        while (writer != null && writer != current) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        writer = current;
        depth++;
    }

    public synchronized void endWrite() {
        checkWrite();
        if (--depth == 0) {
            writer = null;
            notifyAll();
        }
    }

    public synchronized void checkWrite() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
