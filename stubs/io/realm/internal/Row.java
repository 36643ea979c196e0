// Stand-in for Realm's io.realm.internal.Row (native row accessor, not rebuilt): one row's typed cells.
// A link cell holds the target row's index (null for no link); a link-list cell holds a List<Long> of them.
package io.realm.internal;

import java.util.Date;
import java.util.List;

public class Row {
    private final Table table;
    private final long index;
    private final Object[] cells;
    private volatile boolean attached = true;

    Row(Table table, long index, Object[] cells) {
        this.table = table;
        this.index = index;
        this.cells = cells;
    }

    public long getIndex() {
        return index;
    }

    public Table getTable() {
        return table;
    }

    public boolean isAttached() {
        return attached;
    }

    void detach() {
        attached = false;
    }

    public Object get(long column) {
        if (!attached) {
            throw new IllegalStateException("Row/Object is no longer valid to operate on. Was it deleted?");
        }
        return cells[(int) column];
    }

    public void set(long column, Object value) {
        get(column);
        table.getTransaction().checkWrite();
        cells[(int) column] = value;
    }

    public long getLong(long column) {
        return (Long) get(column);
    }

    public void setLong(long column, long value) {
        set(column, value);
    }

    public String getString(long column) {
        return (String) get(column);
    }

    public void setString(long column, String value) {
        set(column, value);
    }

    public double getDouble(long column) {
        return (Double) get(column);
    }

    public void setDouble(long column, double value) {
        set(column, value);
    }

    public boolean getBoolean(long column) {
        return (Boolean) get(column);
    }

    public void setBoolean(long column, boolean value) {
        set(column, value);
    }

    public Date getDate(long column) {
        Date value = (Date) get(column);
        return value == null ? null : new Date(value.getTime());
    }

    public void setDate(long column, Date value) {
        set(column, value == null ? null : new Date(value.getTime()));
    }

    public long getLink(long column) {
        return (Long) get(column);
    }

    public void setLink(long column, long value) {
        set(column, value);
    }

    public boolean isNullLink(long column) {
        return get(column) == null;
    }

    public void nullifyLink(long column) {
        set(column, null);
    }

    @SuppressWarnings("unchecked")
    public List<Long> getLinkList(long column) {
        // Returns the stored list itself, so adding or removing indexes through it passes no write
        // check, while Realm's link lists cannot be changed outside a write transaction.
        return (List<Long>) get(column);
    }
}
