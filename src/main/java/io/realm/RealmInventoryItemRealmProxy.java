/*
 * Backs the inventory item model with a row of a Realm table: each property getter and setter
 * reads or writes a cell of the inherited row at a column index held in a static field. initTable
 * creates the table with its eight columns. validateTable checks an existing table's names, count
 * and types and fills in the column indices. Those indices are shared by all instances, so
 * validateTable has to run before any accessor is used. copyOrUpdate and copy turn an unmanaged
 * object into a new managed row, and equals and hashCode identify an object by Realm path, table
 * name and row index.
 */
package io.realm;

import com.dradatix.tidy.infrastructure.models.realm.RealmInventoryItem;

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

public class RealmInventoryItemRealmProxy extends RealmInventoryItem
    implements RealmObjectProxy {

    /**
     * Column positions of each property, set only by validateTable; until it runs they all hold
     * the default 0, so every accessor would address column 0.
     */
    private static long INDEX_INVENTORYITEMID;
    private static long INDEX_ICONURL;
    private static long INDEX_CARDICONURL;
    private static long INDEX_TITLE;
    private static long INDEX_CONDITIONS;
    private static long INDEX_DATEEXPIRES;
    private static long INDEX_DATECREATED;
    private static long INDEX_DATEUSED;
    
    
    /**
     * Field name to column index, rebuilt from scratch on every validateTable call and null before
     * the first one.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Each getter first checks that the owning Realm is still usable, then reads the cell at the
     * cached column index, so the value always comes from the stored row rather than from a Java
     * field.
     */
    @Override
    public String getInventoryItemId() {
        realm.checkIfValid();
        return row.getString(INDEX_INVENTORYITEMID);
    }

    /**
     * Writes straight into the stored row; nothing is kept on the Java object, so the change is
     * visible to every proxy of the same row.
     */
    @Override
    public void setInventoryItemId(String value) {
        realm.checkIfValid();
        row.setString(INDEX_INVENTORYITEMID, value);
    }

    @Override
    public String getIconUrl() {
        realm.checkIfValid();
        return row.getString(INDEX_ICONURL);
    }

    @Override
    public void setIconUrl(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ICONURL, value);
    }

    @Override
    public String getCardIconUrl() {
        realm.checkIfValid();
        return row.getString(INDEX_CARDICONURL);
    }

    @Override
    public void setCardIconUrl(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CARDICONURL, value);
    }

    @Override
    public String getTitle() {
        realm.checkIfValid();
        return row.getString(INDEX_TITLE);
    }

    @Override
    public void setTitle(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TITLE, value);
    }

    @Override
    public String getConditions() {
        realm.checkIfValid();
        return row.getString(INDEX_CONDITIONS);
    }

    @Override
    public void setConditions(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CONDITIONS, value);
    }

    /**
     * Date columns are read through the row's date accessor at the column index cached by
     * validateTable.
     */
    @Override
    public Date getDateExpires() {
        realm.checkIfValid();
        return row.getDate(INDEX_DATEEXPIRES);
    }

    @Override
    public void setDateExpires(Date value) {
        realm.checkIfValid();
        row.setDate(INDEX_DATEEXPIRES, value);
    }

    @Override
    public Date getDateCreated() {
        realm.checkIfValid();
        return row.getDate(INDEX_DATECREATED);
    }

    @Override
    public void setDateCreated(Date value) {
        realm.checkIfValid();
        row.setDate(INDEX_DATECREATED, value);
    }

    @Override
    public Date getDateUsed() {
        realm.checkIfValid();
        return row.getDate(INDEX_DATEUSED);
    }

    @Override
    public void setDateUsed(Date value) {
        realm.checkIfValid();
        row.setDate(INDEX_DATEUSED, value);
    }

    /**
     * Builds the table only when it is absent, adding columns in the same order as FIELD_NAMES so
     * a fresh table gets indices 0 to 7 in that order.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_RealmInventoryItem")) {
            Table table = transaction.getTable("class_RealmInventoryItem");
            table.addColumn(ColumnType.STRING, "inventoryItemId");
            table.addColumn(ColumnType.STRING, "iconUrl");
            table.addColumn(ColumnType.STRING, "cardIconUrl");
            table.addColumn(ColumnType.STRING, "title");
            table.addColumn(ColumnType.STRING, "conditions");
            table.addColumn(ColumnType.DATE, "dateExpires");
            table.addColumn(ColumnType.DATE, "dateCreated");
            table.addColumn(ColumnType.DATE, "dateUsed");
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned as it is; its columns are not inspected here, which is
        // left to validateTable.
        return transaction.getTable("class_RealmInventoryItem");
    }

    /**
     * Throws RealmMigrationNeededException when the stored table no longer matches this class:
     * missing table, wrong column count, a missing field or a wrong column type.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmInventoryItem")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmInventoryItem class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmInventoryItem");
        // The count must match exactly, so extra columns fail too; a table with 9 columns gives
        // "expected 8 but was 9".
        if (table.getColumnCount() != 8) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Reading positions 0 to 7 is within range because the count was just checked to be 8; the
        // map lets the type checks below look columns up by name.
        for (long i = 0; i < 8; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        // getColumnIndex returns -1 for a name that is not in the table, which stops validation
        // before any index is stored for later fields.
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmInventoryItem");
            }
            columnIndices.put(fieldName, index);
        }

        // These static indices are what every accessor uses, so their values depend on the actual
        // column order in the file, not on FIELD_NAMES order.
        INDEX_INVENTORYITEMID = table.getColumnIndex("inventoryItemId");
        INDEX_ICONURL = table.getColumnIndex("iconUrl");
        INDEX_CARDICONURL = table.getColumnIndex("cardIconUrl");
        INDEX_TITLE = table.getColumnIndex("title");
        INDEX_CONDITIONS = table.getColumnIndex("conditions");
        INDEX_DATEEXPIRES = table.getColumnIndex("dateExpires");
        INDEX_DATECREATED = table.getColumnIndex("dateCreated");
        INDEX_DATEUSED = table.getColumnIndex("dateUsed");

        // Each field is checked for presence and for the column type matching its Java type; the
        // message names the Java type that was expected.
        if (!columnTypes.containsKey("inventoryItemId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'inventoryItemId'");
        } else if (columnTypes.get("inventoryItemId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'inventoryItemId'");
        }
        if (!columnTypes.containsKey("iconUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'iconUrl'");
        } else if (columnTypes.get("iconUrl") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'iconUrl'");
        }
        if (!columnTypes.containsKey("cardIconUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cardIconUrl'");
        } else if (columnTypes.get("cardIconUrl") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cardIconUrl'");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'title'");
        } else if (columnTypes.get("title") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'title'");
        }
        if (!columnTypes.containsKey("conditions")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'conditions'");
        } else if (columnTypes.get("conditions") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'conditions'");
        }
        if (!columnTypes.containsKey("dateExpires")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dateExpires'");
        } else if (columnTypes.get("dateExpires") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'dateExpires'");
        }
        if (!columnTypes.containsKey("dateCreated")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dateCreated'");
        } else if (columnTypes.get("dateCreated") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'dateCreated'");
        }
        if (!columnTypes.containsKey("dateUsed")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dateUsed'");
        } else if (columnTypes.get("dateUsed") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'dateUsed'");
        }
    }

    /**
     * Same table name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_RealmInventoryItem";
    }

    /**
     * Property names in column-creation order, wrapped as unmodifiable so callers of getFieldNames
     * cannot change what validateTable iterates.
     */
    private static final List<String> FIELD_NAMES = Collections.unmodifiableList(new ArrayList<String>() {{
            add("inventoryItemId");
            add("iconUrl");
            add("cardIconUrl");
            add("title");
            add("conditions");
            add("dateExpires");
            add("dateCreated");
            add("dateUsed");
            
        }});

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns null until validateTable has run at least once.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * A null realm means the object is not managed; a different path means it belongs to another
     * Realm file, and both cases produce a new copy in this Realm.
     */
    public static RealmInventoryItem copyOrUpdate(Realm realm, RealmInventoryItem object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Objects already managed by this Realm are returned as they are
        if (object.realm == null || !object.realm.getPath().equals(realm.getPath())) {
            return copy(realm, object, update, cache);
        }
        return object;
    }

    public static RealmInventoryItem copy(Realm realm, RealmInventoryItem newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Adds a new row to this Realm's table and returns its proxy, which is why the cast on the
        // next line holds.
        RealmInventoryItem realmObject = realm.createObject(RealmInventoryItem.class);
        // The source object is recorded against its managed copy before the fields are filled in.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        
        // Add all non-"object reference" fields
                            realmObject.setInventoryItemId(newObject.getInventoryItemId() != null ? newObject.getInventoryItemId() : "");
                            // Null strings from the source are stored as empty strings, so a
                            // copied object never holds null in these columns.
                            realmObject.setIconUrl(newObject.getIconUrl() != null ? newObject.getIconUrl() : "");
                            realmObject.setCardIconUrl(newObject.getCardIconUrl() != null ? newObject.getCardIconUrl() : "");
                            realmObject.setTitle(newObject.getTitle() != null ? newObject.getTitle() : "");
                            realmObject.setConditions(newObject.getConditions() != null ? newObject.getConditions() : "");
                            // Null dates become new Date(0), the epoch, so a source with no expiry
                            // date is stored as an epoch date.
                            realmObject.setDateExpires(newObject.getDateExpires() != null ? newObject.getDateExpires() : new Date(0));
                            realmObject.setDateCreated(newObject.getDateCreated() != null ? newObject.getDateCreated() : new Date(0));
                            realmObject.setDateUsed(newObject.getDateUsed() != null ? newObject.getDateUsed() : new Date(0));
                        
        
        return realmObject;
    }


    @Override
    public String toString() {
        // A removed or closed object prints a fixed marker instead of reading its row, which would
        // fail.
        if (!isValid()) {
            return "Invalid object";
        }
        // Produces text such as RealmInventoryItem =
        // [{inventoryItemId:a1},{iconUrl:u},...,{dateUsed:...}], with null values printed as
        // "null".
        StringBuilder stringBuilder = new StringBuilder("RealmInventoryItem = [");
        
        stringBuilder.append("{inventoryItemId:");
        stringBuilder.append(getInventoryItemId());
        stringBuilder.append("}");
        stringBuilder.append(",");
                    
        stringBuilder.append("{iconUrl:");
        stringBuilder.append(getIconUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
                    
        stringBuilder.append("{cardIconUrl:");
        stringBuilder.append(getCardIconUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
                    
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
                    
        stringBuilder.append("{conditions:");
        stringBuilder.append(getConditions());
        stringBuilder.append("}");
        stringBuilder.append(",");
                    
        stringBuilder.append("{dateExpires:");
        stringBuilder.append(getDateExpires());
        stringBuilder.append("}");
        stringBuilder.append(",");
                    
        stringBuilder.append("{dateCreated:");
        stringBuilder.append(getDateCreated());
        stringBuilder.append("}");
        stringBuilder.append(",");
                    
        stringBuilder.append("{dateUsed:");
        stringBuilder.append(getDateUsed());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Built from the same three values that equals compares, so equal proxies always get equal
        // hash codes.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int: index 5 gives 5, while 4294967297 gives
        // 4294967297 ^ 1 = 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison means a plain unmanaged model object is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        RealmInventoryItemRealmProxy aRealmInventoryItem = (RealmInventoryItemRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmInventoryItem.realm.getPath();
        // Null-safe comparison: two null paths count as equal, one null and one non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmInventoryItem.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same Realm and table, so matching row indices mean the same stored row.
        if (row.getIndex() != aRealmInventoryItem.row.getIndex()) return false;

        return true;
    }

}
