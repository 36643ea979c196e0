/*
 * Exposes a six-column credit card row through the RealmCreditCard accessors: five string columns
 * and one boolean default flag. The static column indices are shared by all proxies and are filled
 * only by validateTable, so it must succeed before any getter or setter runs. initTable builds the
 * table on a fresh schema, and copy writes every field of an unmanaged card into a newly created
 * row. copyOrUpdate skips that copy when the card already lives in the same Realm file. Identity
 * for equals and hashCode is the Realm path, table name and row index, not the card fields.
 */
package io.realm;

import com.dradatix.tidy.infrastructure.models.realm.RealmCreditCard;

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
 * Row-backed RealmCreditCard in table class_RealmCreditCard (no primary key: cards are replaced by deleting
 * all rows first). Column indices are set by validateTable.
 */
public class RealmCreditCardRealmProxy extends RealmCreditCard implements RealmObjectProxy {

    /**
     * Each index holds the column position of one field. All six are assigned together near the
     * end of validateTable.
     */
    private static long INDEX_ID;
    private static long INDEX_CARDTYPE;
    private static long INDEX_LAST4;
    private static long INDEX_ISDEFAULT;
    private static long INDEX_MASK;
    private static long INDEX_NAME;
    /**
     * Holds the same mapping as the INDEX_ fields, keyed by field name, for callers of
     * getColumnIndices. It is replaced with a fresh map on every validation.
     */
    private static Map<String, Long> columnIndices;
    private static final List<String> FIELD_NAMES;
    static {
        // The six names are listed in the same order in which initTable adds the columns.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("cardType");
        fieldNames.add("last4");
        fieldNames.add("isDefault");
        fieldNames.add("mask");
        fieldNames.add("name");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public String getId() {
        // Every accessor checks the Realm first, so using a card after its Realm can no longer be
        // used fails here rather than in the row read.
        realm.checkIfValid();
        return row.getString(INDEX_ID);
    }

    @Override
    public void setId(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ID, value);
    }

    @Override
    public String getCardType() {
        realm.checkIfValid();
        return row.getString(INDEX_CARDTYPE);
    }

    @Override
    public void setCardType(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CARDTYPE, value);
    }

    @Override
    public String getLast4() {
        realm.checkIfValid();
        return row.getString(INDEX_LAST4);
    }

    @Override
    public void setLast4(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LAST4, value);
    }

    @Override
    public boolean isDefault() {
        realm.checkIfValid();
        // Reads the BOOLEAN column, so the value is a primitive and never null, unlike the values
        // from the string getters.
        return row.getBoolean(INDEX_ISDEFAULT);
    }

    @Override
    public void setIsDefault(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_ISDEFAULT, value);
    }

    @Override
    public String getMask() {
        realm.checkIfValid();
        return row.getString(INDEX_MASK);
    }

    @Override
    public void setMask(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MASK, value);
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

    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmCreditCard")) {
            Table table = transaction.getTable("class_RealmCreditCard");
            table.addColumn(ColumnType.STRING, "id");
            table.addColumn(ColumnType.STRING, "cardType");
            table.addColumn(ColumnType.STRING, "last4");
            // isDefault is the only non-string column. validateTable expects BOOLEAN for it and
            // STRING for all the others.
            table.addColumn(ColumnType.BOOLEAN, "isDefault");
            table.addColumn(ColumnType.STRING, "mask");
            table.addColumn(ColumnType.STRING, "name");
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned as is, even if its columns differ; a mismatch is detected
        // by validateTable, not here.
        return transaction.getTable("class_RealmCreditCard");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmCreditCard")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmCreditCard class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmCreditCard");
        // A table with extra or dropped columns fails here with both counts in the message; for
        // example, 7 columns gives "expected 6 but was 7".
        if (table.getColumnCount() != 6) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 6 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Reading positions 0 to 5 stays in range because the count has just been checked to be
        // exactly 6.
        for (long i = 0; i < 6; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        // Each name must resolve to a column. A renamed column gives index -1 and stops validation
        // before any of the statics is set.
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmCreditCard");
            }
            columnIndices.put(fieldName, index);
        }

        // These lookups repeat those in the loop above. Every name is known to exist by this
        // point, so none of them returns -1.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_CARDTYPE = table.getColumnIndex("cardType");
        INDEX_LAST4 = table.getColumnIndex("last4");
        INDEX_ISDEFAULT = table.getColumnIndex("isDefault");
        INDEX_MASK = table.getColumnIndex("mask");
        INDEX_NAME = table.getColumnIndex("name");

        // The per-field checks run in list order, so the first missing or mistyped field is the
        // one reported.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'id'");
        }
        if (!columnTypes.containsKey("cardType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cardType'");
        }
        if (columnTypes.get("cardType") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cardType'");
        }
        if (!columnTypes.containsKey("last4")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'last4'");
        }
        if (columnTypes.get("last4") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'last4'");
        }
        if (!columnTypes.containsKey("isDefault")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isDefault'");
        }
        if (columnTypes.get("isDefault") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isDefault'");
        }
        if (!columnTypes.containsKey("mask")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mask'");
        }
        if (columnTypes.get("mask") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'mask'");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'name'");
        }
        if (columnTypes.get("name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'name'");
        }
    }

    public static String getTableName() {
        return "class_RealmCreditCard";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    public static RealmCreditCard copyOrUpdate(Realm realm, RealmCreditCard object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // No existing row is looked up, so a card that is not already in this Realm always becomes
        // a new row, whatever the value of update.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static RealmCreditCard copy(Realm realm, RealmCreditCard newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // createObject adds a new row and returns its proxy, which the setters below then fill in.
        RealmCreditCard realmObject = realm.createObject(RealmCreditCard.class);
        // Registering the source before its fields are copied lets any later lookup in this cache
        // map the same source card to this one row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Each null string is stored as "", so a card with no mask reads back an empty mask after
        // copying.
        realmObject.setId(newObject.getId() != null ? newObject.getId() : "");
        realmObject.setCardType(newObject.getCardType() != null ? newObject.getCardType() : "");
        realmObject.setLast4(newObject.getLast4() != null ? newObject.getLast4() : "");
        // The boolean is copied directly, because a primitive needs no null substitute.
        realmObject.setIsDefault(newObject.isDefault());
        realmObject.setMask(newObject.getMask() != null ? newObject.getMask() : "");
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // When isValid is false, no column is read and a fixed text is returned.
        if (!isValid()) {
            return "Invalid object";
        }
        // The output looks like RealmCreditCard =
        // [{id:7},{cardType:debit},{last4:1234},{isDefault:true},...], with the fields in
        // field-list order.
        return "RealmCreditCard = [" +
                "{id:" + getId() +
                "},{cardType:" + getCardType() +
                "},{last4:" + getLast4() +
                "},{isDefault:" + isDefault() +
                "},{mask:" + getMask() +
                "},{name:" + getName() +
                "}]";
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // The hash is seeded with 17 and mixed with the multiplier 31. It depends only on path,
        // table name and row index, the same values that equals compares.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // For row index 4294967297, xoring with its high half of 1 gives 4294967296, whose int
        // cast is 0, so 0 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmCreditCardRealmProxy aRealmCreditCard = (RealmCreditCardRealmProxy) o;

        String path = realm.getPath();
        String otherPath = aRealmCreditCard.realm.getPath();
        // Paths are compared in a null-aware way, so two proxies whose paths are both null count
        // as the same file.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmCreditCard.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same file and table plus the same row index mean that both proxies wrap one stored
        // card.
        if (row.getIndex() != aRealmCreditCard.row.getIndex()) return false;

        return true;
    }

}
