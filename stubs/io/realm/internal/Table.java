// Stand-in for Realm's io.realm.internal.Table (native table, not rebuilt): columns and rows of one model
// class in memory. Rows keep their index for life; a removed row is only marked, and links to it are cleared.
package io.realm.internal;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class Table {
    private final ImplicitTransaction transaction;
    private final String name;
    private final List<String> names = new ArrayList<>();
    private final List<ColumnType> types = new ArrayList<>();
    private final List<Table> targets = new ArrayList<>();
    private final Set<Long> indexed = new HashSet<>();
    private final List<Row> rows = new ArrayList<>();
    private long primaryKey = -2;

    Table(ImplicitTransaction transaction, String name) {
        this.transaction = transaction;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long addColumn(ColumnType type, String name) {
        return addColumnLink(type, name, null);
    }

    public long addColumnLink(ColumnType type, String name, Table target) {
        names.add(name);
        types.add(type);
        targets.add(target);
        return names.size() - 1;
    }

    public void addSearchIndex(long column) {
        indexed.add(column);
    }

    public boolean hasSearchIndex(long column) {
        return indexed.contains(column);
    }

    /** "" means no primary key. */
    public void setPrimaryKey(String column) {
        // Only the column's index is recorded, and nothing checks that its values stay unique,
        // whereas Realm refuses a duplicate primary key value.
        primaryKey = column.isEmpty() ? -2 : getColumnIndex(column);
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    public long getColumnCount() {
        return names.size();
    }

    public String getColumnName(long column) {
        return names.get((int) column);
    }

    public ColumnType getColumnType(long column) {
        return types.get((int) column);
    }

    public long getColumnIndex(String name) {
        return names.indexOf(name);
    }

    public Table getLinkTarget(long column) {
        return targets.get((int) column);
    }

    public boolean hasSameSchema(Table other) {
        return names.equals(other.names) && types.equals(other.types);
    }

    public long findFirstString(long column, String value) {
        return findFirst(column, value);
    }

    public long findFirst(long column, Object value) {
        for (Row row : rows()) {
            if (Objects.equals(row.get(column), value)) {
                return row.getIndex();
            }
        }
        return -1;
    }

    public Row getUncheckedRow(long index) {
        synchronized (transaction) {
            return rows.get((int) index);
        }
    }

    /** The live rows, in insertion order. */
    public List<Row> rows() {
        synchronized (transaction) {
            List<Row> live = new ArrayList<>();
            for (Row row : rows) {
                if (row.isAttached()) {
                    live.add(row);
                }
            }
            return live;
        }
    }

    public Object defaultValue(long column) {
        switch (types.get((int) column)) {
            case INTEGER: return 0L;
            case BOOLEAN: return false;
            case STRING: return "";
            case DOUBLE: return 0.0;
            case DATE: return new Date(0);
            case LINK_LIST: return new ArrayList<Long>();
            default: return null;
        }
    }

    public Row addRow() {
        synchronized (transaction) {
            transaction.checkWrite();
            Object[] cells = new Object[names.size()];
            for (int i = 0; i < cells.length; i++) {
                cells[i] = defaultValue(i);
            }
            // The new row's index is its position in the list and stays fixed after later
            // removals, unlike Realm, where removing a row shifts or moves other rows to new
            // indexes.
            Row row = new Row(this, rows.size(), cells);
            rows.add(row);
            return row;
        }
    }

    @SuppressWarnings("unchecked")
    public void remove(Row row) {
        synchronized (transaction) {
            transaction.checkWrite();
            row.detach();
            Long index = row.getIndex();
            for (Table table : transaction.tables()) {
                for (int c = 0; c < table.targets.size(); c++) {
                    if (table.targets.get(c) != this) continue;
                    for (Row other : table.rows()) {
                        if (table.types.get(c) == ColumnType.LINK_LIST) {
                            ((List<Long>) other.get(c)).removeIf(index::equals);
                        } else if (index.equals(other.get(c))) {
                            other.set(c, null);
                        }
                    }
                }
            }
        }
    }

    void drop() {
        for (Row row : rows) {
            row.detach();
        }
    }

    ImplicitTransaction getTransaction() {
        return transaction;
    }
}
