/*
 * Extends RealmAstonMerchant so that every getter and setter reads or writes a column of the
 * object's table row instead of Java fields, checking the Realm first. initTable creates the
 * schema, and validateTable checks an existing table against the six expected fields and fills the
 * static column indices that all accessors use, so validation has to run before any accessor.
 * copyOrUpdate brings a plain object into a Realm, either by copying it into a new row or by
 * overwriting the row with the same id, and records each source and its proxy in the shared cache.
 */
package io.realm;

import com.dradatix.tidy.infrastructure.models.realm.RealmAstonMerchant;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Row-backed RealmAstonMerchant in table class_RealmAstonMerchant, keyed by id. Column indices are set by
 * validateTable; null strings and dates are stored as "" and new Date(0) by copy and update.
 */
public class RealmAstonMerchantRealmProxy extends RealmAstonMerchant implements RealmObjectProxy {

    /**
     * These are static and shared by all proxies. Each stays 0 until validateTable sets it, so an
     * accessor called before then would use column 0.
     */
    private static long INDEX_ID;
    private static long INDEX_NAME;
    private static long INDEX_REQUIRESLIMIT;
    private static long INDEX_CURRENTCHECKINNUMBER;
    private static long INDEX_CURRENTCHECKINID;
    private static long INDEX_LASTREFRESH;
    /**
     * The name-to-index map from the last validateTable run; it is null before that, and
     * getColumnIndices returns it as is.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Holds the same names, in the same order, as the columns initTable adds. validateTable looks
     * them up by name, so column order in an existing file does not matter.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("requiresLimit");
        fieldNames.add("currentCheckinNumber");
        fieldNames.add("currentCheckinId");
        fieldNames.add("lastRefresh");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public String getId() {
        // Every accessor checks the Realm before touching the row; realm and row are fields the
        // proxy inherits.
        realm.checkIfValid();
        return row.getString(INDEX_ID);
    }

    @Override
    public void setId(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ID, value);
    }

    @Override
    public String getName() {
        realm.checkIfValid();
        return row.getString(INDEX_NAME);
    }

    @Override
    public void setName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_NAME, value);
    }

    @Override
    public boolean isRequiresLimit() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_REQUIRESLIMIT);
    }

    @Override
    public void setRequiresLimit(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_REQUIRESLIMIT, value);
    }

    @Override
    public String getCurrentCheckinNumber() {
        realm.checkIfValid();
        return row.getString(INDEX_CURRENTCHECKINNUMBER);
    }

    @Override
    public void setCurrentCheckinNumber(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CURRENTCHECKINNUMBER, value);
    }

    @Override
    public String getCurrentCheckinId() {
        realm.checkIfValid();
        return row.getString(INDEX_CURRENTCHECKINID);
    }

    @Override
    public void setCurrentCheckinId(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CURRENTCHECKINID, value);
    }

    @Override
    public Date getLastRefresh() {
        realm.checkIfValid();
        return row.getDate(INDEX_LASTREFRESH);
    }

    @Override
    public void setLastRefresh(Date value) {
        realm.checkIfValid();
        row.setDate(INDEX_LASTREFRESH, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Only an absent table is built. An existing one is returned unchanged, even if its schema
        // differs, and validateTable is what catches that.
        if (!transaction.hasTable("class_RealmAstonMerchant")) {
            Table table = transaction.getTable("class_RealmAstonMerchant");
            table.addColumn(ColumnType.STRING, "id");
            table.addColumn(ColumnType.STRING, "name");
            table.addColumn(ColumnType.BOOLEAN, "requiresLimit");
            table.addColumn(ColumnType.STRING, "currentCheckinNumber");
            table.addColumn(ColumnType.STRING, "currentCheckinId");
            table.addColumn(ColumnType.DATE, "lastRefresh");
            // The id column gets a search index and becomes the primary key; validateTable later
            // requires both.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_RealmAstonMerchant");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmAstonMerchant")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmAstonMerchant class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmAstonMerchant");
        // Extra columns fail just as missing ones do: a table with 7 columns gives "expected 6 but
        // was 7".
        if (table.getColumnCount() != 6) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 6 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Builds a name-to-type map for the six columns; the bound of 6 holds because the count
        // was just checked.
        for (long i = 0; i < 6; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        // Each expected name must resolve to a column; getColumnIndex returns -1 for an unknown
        // name.
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmAstonMerchant");
            }
            columnIndices.put(fieldName, index);
        }

        // These static indices are what the accessors read, and they follow each column's actual
        // position in this file.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_NAME = table.getColumnIndex("name");
        INDEX_REQUIRESLIMIT = table.getColumnIndex("requiresLimit");
        INDEX_CURRENTCHECKINNUMBER = table.getColumnIndex("currentCheckinNumber");
        INDEX_CURRENTCHECKINID = table.getColumnIndex("currentCheckinId");
        INDEX_LASTREFRESH = table.getColumnIndex("lastRefresh");

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        // Each field must have exactly its declared column type, and id must also be the primary
        // key and carry a search index.
        if (columnTypes.get("id") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'id'");
        }
        // getPrimaryKey gives the key column's index, which must equal the index of id.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'name'");
        }
        if (columnTypes.get("name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'name'");
        }
        if (!columnTypes.containsKey("requiresLimit")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'requiresLimit'");
        }
        if (columnTypes.get("requiresLimit") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'requiresLimit'");
        }
        if (!columnTypes.containsKey("currentCheckinNumber")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'currentCheckinNumber'");
        }
        if (columnTypes.get("currentCheckinNumber") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'currentCheckinNumber'");
        }
        if (!columnTypes.containsKey("currentCheckinId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'currentCheckinId'");
        }
        if (columnTypes.get("currentCheckinId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'currentCheckinId'");
        }
        if (!columnTypes.containsKey("lastRefresh")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastRefresh'");
        }
        if (columnTypes.get("lastRefresh") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'lastRefresh'");
        }
    }

    public static String getTableName() {
        return "class_RealmAstonMerchant";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    public static RealmAstonMerchant copyOrUpdate(Realm realm, RealmAstonMerchant object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object already backed by a Realm at the same path is returned as is. An object with
        // no Realm (realm is null), or with a Realm at another path, is copied in.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmAstonMerchant realmObject = null;
        boolean canUpdate = update;
        // An existing row is looked up only when update is requested; otherwise a new row is
        // always created.
        if (canUpdate) {
            Table table = realm.getTable(RealmAstonMerchant.class);
            long pkColumnIndex = table.getPrimaryKey();
            // On the update path, a null id is rejected before any lookup.
            if (object.getId() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            // findFirstString returns -1 when no row has this id, and the code then falls back to
            // copy; for example, an id not yet stored gets a new row.
            long rowIndex = table.findFirstString(pkColumnIndex, object.getId());
            if (rowIndex != -1L) {
                realmObject = new RealmAstonMerchantRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The found row is cached against its source before its fields are overwritten.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        }
        return copy(realm, object, update, cache);
    }

    public static RealmAstonMerchant copy(Realm realm, RealmAstonMerchant newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The row is created with the id as its key, and the cache entry is made before the fields
        // are copied.
        RealmAstonMerchant realmObject = realm.createObject(RealmAstonMerchant.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId() != null ? newObject.getId() : "");
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        realmObject.setRequiresLimit(newObject.isRequiresLimit());
        realmObject.setCurrentCheckinNumber(newObject.getCurrentCheckinNumber() != null ? newObject.getCurrentCheckinNumber() : "");
        realmObject.setCurrentCheckinId(newObject.getCurrentCheckinId() != null ? newObject.getCurrentCheckinId() : "");
        realmObject.setLastRefresh(newObject.getLastRefresh() != null ? newObject.getLastRefresh() : new Date(0));
        return realmObject;
    }

    /**
     * The id is not written, because the row was found by that id. Every other column is
     * overwritten, so a null field on the source replaces stored data with its default; for
     * example, a null name stores "".
     */
    static RealmAstonMerchant update(Realm realm, RealmAstonMerchant realmObject, RealmAstonMerchant newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        realmObject.setRequiresLimit(newObject.isRequiresLimit());
        realmObject.setCurrentCheckinNumber(newObject.getCurrentCheckinNumber() != null ? newObject.getCurrentCheckinNumber() : "");
        realmObject.setCurrentCheckinId(newObject.getCurrentCheckinId() != null ? newObject.getCurrentCheckinId() : "");
        // A null lastRefresh stores new Date(0), which is the epoch.
        realmObject.setLastRefresh(newObject.getLastRefresh() != null ? newObject.getLastRefresh() : new Date(0));
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object, such as one whose row was deleted, returns this text without reading
        // the row.
        if (!isValid()) {
            return "Invalid object";
        }
        return "RealmAstonMerchant = [" +
                "{id:" + getId() +
                "},{name:" + getName() +
                "},{requiresLimit:" + isRequiresLimit() +
                "},{currentCheckinNumber:" + getCurrentCheckinNumber() +
                "},{currentCheckinId:" + getCurrentCheckinId() +
                "},{lastRefresh:" + getLastRefresh() +
                "}]";
    }

    @Override
    public int hashCode() {
        // Identity is where the row lives, not what its fields hold: two proxies for the same row
        // of the same file produce the same hash.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its two halves, so row 5 contributes
        // 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a plain RealmAstonMerchant never equals a proxy, even
        // if it has the same id.
        if (o == null || getClass() != o.getClass()) return false;

        RealmAstonMerchantRealmProxy aRealmAstonMerchant = (RealmAstonMerchantRealmProxy) o;

        String path = realm.getPath();
        String otherPath = aRealmAstonMerchant.realm.getPath();
        // The paths must match, and a null path equals only another null path.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmAstonMerchant.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same path and table with a different row index means a different object.
        if (row.getIndex() != aRealmAstonMerchant.row.getIndex()) return false;

        return true;
    }

}
