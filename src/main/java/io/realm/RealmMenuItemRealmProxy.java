/*
 * Maps the menu item model onto a row of a Realm table: every getter and setter checks the Realm
 * is valid and then reads or writes the inherited row at a column index kept in a static field.
 * initTable creates the seven-column table when it is absent. validateTable verifies the stored
 * table's column count, names and types and records the column indices that all accessors share,
 * so it must run before any property access. copyOrUpdate and copy make a managed row from an
 * unmanaged object, and equals and hashCode identify a proxy by Realm path, table name and row
 * index.
 */
package io.realm;

import com.dradatix.tidy.infrastructure.models.realm.RealmMenuItem;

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

public class RealmMenuItemRealmProxy extends RealmMenuItem
    implements RealmObjectProxy {

    /**
     * Column positions set by validateTable; before it runs they are all 0.
     */
    private static long INDEX_ORDER;
    private static long INDEX_TITLE;
    private static long INDEX_REF;
    private static long INDEX_ICONURL;
    private static long INDEX_ICONNAME;
    private static long INDEX_COLOR;
    private static long INDEX_JSONDETAILS;
    
    
    /**
     * Field name to column index, replaced on each validateTable call and null until then.
     */
    private static Map<String, Long> columnIndices;

    /**
     * The column holds a 64-bit integer that is narrowed to int; a stored value of 4294967303
     * would come back as 7.
     */
    @Override
    public int getOrder() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ORDER);
    }

    /**
     * The int widens to long without loss, so values written here always read back unchanged.
     */
    @Override
    public void setOrder(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ORDER, value);
    }

    /**
     * String getters read the row at the index validateTable cached, after checking the owning
     * Realm is still valid.
     */
    @Override
    public String getTitle() {
        realm.checkIfValid();
        return row.getString(INDEX_TITLE);
    }

    /**
     * Writes go straight to the row, so every proxy of the same row sees the new value.
     */
    @Override
    public void setTitle(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TITLE, value);
    }

    @Override
    public String getRef() {
        realm.checkIfValid();
        return row.getString(INDEX_REF);
    }

    @Override
    public void setRef(String value) {
        realm.checkIfValid();
        row.setString(INDEX_REF, value);
    }

    @Override
    public String getIconURL() {
        realm.checkIfValid();
        return row.getString(INDEX_ICONURL);
    }

    @Override
    public void setIconURL(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ICONURL, value);
    }

    @Override
    public String getIconName() {
        realm.checkIfValid();
        return row.getString(INDEX_ICONNAME);
    }

    @Override
    public void setIconName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ICONNAME, value);
    }

    @Override
    public String getColor() {
        realm.checkIfValid();
        return row.getString(INDEX_COLOR);
    }

    @Override
    public void setColor(String value) {
        realm.checkIfValid();
        row.setString(INDEX_COLOR, value);
    }

    @Override
    public String getJsonDetails() {
        realm.checkIfValid();
        return row.getString(INDEX_JSONDETAILS);
    }

    @Override
    public void setJsonDetails(String value) {
        realm.checkIfValid();
        row.setString(INDEX_JSONDETAILS, value);
    }

    /**
     * Creates the table only if it does not exist, with columns in FIELD_NAMES order, so a new
     * table has "order" at 0 through "jsonDetails" at 6.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_RealmMenuItem")) {
            Table table = transaction.getTable("class_RealmMenuItem");
            table.addColumn(ColumnType.INTEGER, "order");
            table.addColumn(ColumnType.STRING, "title");
            table.addColumn(ColumnType.STRING, "ref");
            table.addColumn(ColumnType.STRING, "iconURL");
            table.addColumn(ColumnType.STRING, "iconName");
            table.addColumn(ColumnType.STRING, "color");
            table.addColumn(ColumnType.STRING, "jsonDetails");
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned without checking its columns; validateTable does that.
        return transaction.getTable("class_RealmMenuItem");
    }

    /**
     * Throws RealmMigrationNeededException on any mismatch: missing table, column count other than
     * 7, a field name not found, or a column of the wrong type.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmMenuItem")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmMenuItem class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmMenuItem");
        // Exact match required, so a table with 8 columns fails with "expected 7 but was 8".
        if (table.getColumnCount() != 7) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Positions 0 to 6 are valid because the count was just confirmed as 7.
        for (long i = 0; i < 7; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for(String fieldName : getFieldNames()) {
            // -1 marks a field name absent from the table and aborts validation.
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmMenuItem");
            }
            columnIndices.put(fieldName, index);
        }

        // The cached indices reflect where each column actually sits in the stored table.
        INDEX_ORDER = table.getColumnIndex("order");
        INDEX_TITLE = table.getColumnIndex("title");
        INDEX_REF = table.getColumnIndex("ref");
        INDEX_ICONURL = table.getColumnIndex("iconURL");
        INDEX_ICONNAME = table.getColumnIndex("iconName");
        INDEX_COLOR = table.getColumnIndex("color");
        INDEX_JSONDETAILS = table.getColumnIndex("jsonDetails");

        // "order" must be an INTEGER column, matching the int property; the rest must be STRING
        // columns.
        if (!columnTypes.containsKey("order")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'order'");
        } else if (columnTypes.get("order") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'order'");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'title'");
        } else if (columnTypes.get("title") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'title'");
        }
        if (!columnTypes.containsKey("ref")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ref'");
        } else if (columnTypes.get("ref") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ref'");
        }
        if (!columnTypes.containsKey("iconURL")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'iconURL'");
        } else if (columnTypes.get("iconURL") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'iconURL'");
        }
        if (!columnTypes.containsKey("iconName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'iconName'");
        } else if (columnTypes.get("iconName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'iconName'");
        }
        if (!columnTypes.containsKey("color")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'color'");
        } else if (columnTypes.get("color") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'color'");
        }
        if (!columnTypes.containsKey("jsonDetails")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'jsonDetails'");
        } else if (columnTypes.get("jsonDetails") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'jsonDetails'");
        }
    }

    /**
     * Matches the table name used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_RealmMenuItem";
    }

    /**
     * Names in column-creation order; the unmodifiable wrapper keeps callers of getFieldNames from
     * altering the list validateTable walks.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(new ArrayList<String>() {{
            add("order");
            add("title");
            add("ref");
            add("iconURL");
            add("iconName");
            add("color");
            add("jsonDetails");
            
        }});

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Null until validateTable has been called.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * An unmanaged object (null realm) or one from a different Realm file is copied into this
     * Realm.
     */
    public static RealmMenuItem copyOrUpdate(Realm realm, RealmMenuItem object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Objects already managed by this Realm are returned as they are
        if (object.realm == null || !object.realm.getPath().equals(realm.getPath())) {
            return copy(realm, object, update, cache);
        }
        return object;
    }

    public static RealmMenuItem copy(Realm realm, RealmMenuItem newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Creates a new row in this Realm and returns its proxy, which makes the cast below valid.
        RealmMenuItem realmObject = realm.createObject(RealmMenuItem.class);
        // The source is mapped to its managed copy before any field is written.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        
        // Add all non-"object reference" fields
                            realmObject.setOrder(newObject.getOrder());
                            // Null strings are stored as empty strings; order is a primitive int
                            // and is copied as it is.
                            realmObject.setTitle(newObject.getTitle() != null ? newObject.getTitle() : "");
                            realmObject.setRef(newObject.getRef() != null ? newObject.getRef() : "");
                            realmObject.setIconURL(newObject.getIconURL() != null ? newObject.getIconURL() : "");
                            realmObject.setIconName(newObject.getIconName() != null ? newObject.getIconName() : "");
                            realmObject.setColor(newObject.getColor() != null ? newObject.getColor() : "");
                            realmObject.setJsonDetails(newObject.getJsonDetails() != null ? newObject.getJsonDetails() : "");
                        
        
        return realmObject;
    }


    @Override
    public String toString() {
        // An invalid object gets a fixed marker instead of a row read that would fail.
        if (!isValid()) {
            return "Invalid object";
        }
        // Gives text like RealmMenuItem = [{order:1},{title:Home},...,{jsonDetails:{}}], with null
        // strings printed as "null".
        StringBuilder stringBuilder = new StringBuilder("RealmMenuItem = [");
        
        stringBuilder.append("{order:");
        stringBuilder.append(getOrder());
        stringBuilder.append("}");
        stringBuilder.append(",");
                    
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
                    
        stringBuilder.append("{ref:");
        stringBuilder.append(getRef());
        stringBuilder.append("}");
        stringBuilder.append(",");
                    
        stringBuilder.append("{iconURL:");
        stringBuilder.append(getIconURL());
        stringBuilder.append("}");
        stringBuilder.append(",");
                    
        stringBuilder.append("{iconName:");
        stringBuilder.append(getIconName());
        stringBuilder.append("}");
        stringBuilder.append(",");
                    
        stringBuilder.append("{color:");
        stringBuilder.append(getColor());
        stringBuilder.append("}");
        stringBuilder.append(",");
                    
        stringBuilder.append("{jsonDetails:");
        stringBuilder.append(getJsonDetails());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Uses the same fields equals compares, keeping equal proxies' hash codes equal.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the high and low 32 bits of the row index: index 3 gives 3, and 4294967296 gives
        // 1 after the cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact proxy class, so an unmanaged RealmMenuItem never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        RealmMenuItemRealmProxy aRealmMenuItem = (RealmMenuItemRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmMenuItem.realm.getPath();
        // Two null paths match; a null and a non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmMenuItem.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path and table equal, the row index alone decides whether both point at the same
        // stored row.
        if (row.getIndex() != aRealmMenuItem.row.getIndex()) return false;

        return true;
    }

}
