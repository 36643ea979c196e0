/*
 * Maps a row with two string columns to the RealmAuth getters and setters, so every read and write
 * goes straight to the stored row rather than to Java fields. initTable creates the table when it
 * is absent, and validateTable checks an existing table and fills the static column indices. The
 * accessors read those shared statics, so they can be used only after validateTable has run.
 * copyOrUpdate and copy turn an unmanaged RealmAuth into a managed one, and equals and hashCode
 * identify an object by Realm path, table name and row index.
 */
package io.realm;

import com.dradatix.tidy.infrastructure.models.realm.RealmAuth;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Row-backed RealmAuth in table class_RealmAuth (no primary key). Column indices are set by validateTable.
 */
public class RealmAuthRealmProxy extends RealmAuth implements RealmObjectProxy {

    /**
     * Column positions shared by all instances. They stay 0 until validateTable assigns them, so
     * an accessor called earlier would read column 0.
     */
    private static long INDEX_SESSIONID;
    private static long INDEX_SESSIONKEY;
    /**
     * Maps each field name to its column index. It is null before the first validateTable call, is
     * rebuilt on each call, and getColumnIndices hands it out as is.
     */
    private static Map<String, Long> columnIndices;
    private static final List<String> FIELD_NAMES;
    static {
        // The order here sets the order in which validateTable checks the fields. The list is
        // wrapped as unmodifiable, so callers of getFieldNames cannot change it.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("sessionId");
        fieldNames.add("sessionKey");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public String getSessionId() {
        // Checks that the owning Realm is still usable before the row is read; the setters below
        // do the same before writing.
        realm.checkIfValid();
        return row.getString(INDEX_SESSIONID);
    }

    @Override
    public void setSessionId(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SESSIONID, value);
    }

    @Override
    public String getSessionKey() {
        realm.checkIfValid();
        return row.getString(INDEX_SESSIONKEY);
    }

    @Override
    public void setSessionKey(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SESSIONKEY, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Columns are added only to a missing table. An existing table is returned without any
        // check, which is left to validateTable.
        if (!transaction.hasTable("class_RealmAuth")) {
            Table table = transaction.getTable("class_RealmAuth");
            table.addColumn(ColumnType.STRING, "sessionId");
            table.addColumn(ColumnType.STRING, "sessionKey");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmAuth");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmAuth")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmAuth class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmAuth");
        // The count check comes first so the loop below can read positions 0 and 1 without running
        // past the end of the table.
        if (table.getColumnCount() != 2) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 2 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 2; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // getColumnIndex returns -1 for an unknown name. That case is reported per field before
        // any index is stored in the statics.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmAuth");
            }
            columnIndices.put(fieldName, index);
        }

        INDEX_SESSIONID = table.getColumnIndex("sessionId");
        INDEX_SESSIONKEY = table.getColumnIndex("sessionKey");

        // Types are compared through the name-keyed map, so only the name and type of each column
        // matter, not its position.
        if (!columnTypes.containsKey("sessionId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sessionId'");
        }
        if (columnTypes.get("sessionId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sessionId'");
        }
        if (!columnTypes.containsKey("sessionKey")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sessionKey'");
        }
        if (columnTypes.get("sessionKey") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sessionKey'");
        }
    }

    public static String getTableName() {
        return "class_RealmAuth";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    public static RealmAuth copyOrUpdate(Realm realm, RealmAuth object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object already stored in a Realm with the same path is returned unchanged. An
        // unmanaged object (realm null) or one from another file is copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static RealmAuth copy(Realm realm, RealmAuth newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        RealmAuth realmObject = realm.createObject(RealmAuth.class);
        // The source is cached against its new managed row so that later lookups in the same copy
        // reuse it.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // A null string is stored as an empty string, so a copied session with no id reads back as
        // "" rather than null.
        realmObject.setSessionId(newObject.getSessionId() != null ? newObject.getSessionId() : "");
        realmObject.setSessionKey(newObject.getSessionKey() != null ? newObject.getSessionKey() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        return "RealmAuth = [" +
                "{sessionId:" + getSessionId() +
                "},{sessionKey:" + getSessionKey() +
                "}]";
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded to 32 bits by xoring its high and low halves. For index 5
        // the high half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the exact classes are compared, an unmanaged RealmAuth is never equal to a
        // proxy, even when the field values match.
        if (o == null || getClass() != o.getClass()) return false;

        RealmAuthRealmProxy aRealmAuth = (RealmAuthRealmProxy) o;

        String path = realm.getPath();
        String otherPath = aRealmAuth.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmAuth.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealmAuth.row.getIndex()) return false;

        return true;
    }

}
