/*
 * Maps a RealmMerchantSettings object onto one row of the "class_RealmMerchantSettings" table:
 * each getter and setter reads or writes a single column of the backing row through a static
 * column index. initTable creates that table with nine columns when it is absent. validateTable
 * checks an existing table and fills the column indices and name-to-index map that every instance
 * shares, so it has to run before any accessor is used. copyOrUpdate and copy place an object into
 * a realm by creating a new row and copying each field into it, while equals and hashCode identify
 * an instance by realm path, table name and row index rather than by field values.
 */
package io.realm;

import com.dradatix.tidy.infrastructure.models.realm.RealmMerchantSettings;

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

public class RealmMerchantSettingsRealmProxy extends RealmMerchantSettings
        implements RealmObjectProxy {

    /**
     * Column positions of the nine fields, assigned only in validateTable; until then each holds
     * 0, the Java default for a static long, so every accessor would read or write column 0.
     */
    private static long INDEX_TUTORIALPAYMENT;
    private static long INDEX_TUTORIALMENU;
    private static long INDEX_TUTORIALALERTS;
    private static long INDEX_TUTORIALPROMOTION;
    private static long INDEX_TUTORIALLOCATIONS;
    private static long INDEX_SHOWPAYBUTTON;
    private static long INDEX_DEFAULTTIP;
    private static long INDEX_BTNPREORDER;
    private static long INDEX_BTNPAYINSTORE;

    /**
     * Listed in the same order initTable adds the columns; validateTable walks this list to look
     * up each column's index.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("tutorialPayment");
        fieldNames.add("tutorialMenu");
        fieldNames.add("tutorialAlerts");
        fieldNames.add("tutorialPromotion");
        fieldNames.add("tutorialLocations");
        fieldNames.add("showPayButton");
        fieldNames.add("defaultTip");
        fieldNames.add("btnPreorder");
        fieldNames.add("btnPayInStore");
        // Wrapped as unmodifiable so callers of getFieldNames cannot change the list validateTable
        // depends on.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Stays null until validateTable runs, and is replaced by a fresh map on every validation, so
     * getColumnIndices returns null before the first call.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Each accessor follows this shape: realm.checkIfValid() is called before the row is touched,
     * then the value is read from or written to the row at this field's static index.
     */
    public String getTutorialPayment() {
        realm.checkIfValid();
        return row.getString(INDEX_TUTORIALPAYMENT);
    }

    public void setTutorialPayment(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TUTORIALPAYMENT, (String) value);
    }

    public String getTutorialMenu() {
        realm.checkIfValid();
        return row.getString(INDEX_TUTORIALMENU);
    }

    public void setTutorialMenu(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TUTORIALMENU, (String) value);
    }

    public String getTutorialAlerts() {
        realm.checkIfValid();
        return row.getString(INDEX_TUTORIALALERTS);
    }

    public void setTutorialAlerts(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TUTORIALALERTS, (String) value);
    }

    public String getTutorialPromotion() {
        realm.checkIfValid();
        return row.getString(INDEX_TUTORIALPROMOTION);
    }

    public void setTutorialPromotion(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TUTORIALPROMOTION, (String) value);
    }

    public String getTutorialLocations() {
        realm.checkIfValid();
        return row.getString(INDEX_TUTORIALLOCATIONS);
    }

    public void setTutorialLocations(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TUTORIALLOCATIONS, (String) value);
    }

    /**
     * Backed by a BOOLEAN column, the only one of the nine that is not a string or a double.
     */
    public boolean isShowPayButton() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_SHOWPAYBUTTON);
    }

    public void setShowPayButton(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_SHOWPAYBUTTON, (boolean) value);
    }

    /**
     * The casts here and in the setter are no-ops; the column is already DOUBLE, as validateTable
     * requires.
     */
    public double getDefaultTip() {
        realm.checkIfValid();
        return (double) row.getDouble(INDEX_DEFAULTTIP);
    }

    public void setDefaultTip(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_DEFAULTTIP, (double) value);
    }

    public String getBtnPreorder() {
        realm.checkIfValid();
        return row.getString(INDEX_BTNPREORDER);
    }

    public void setBtnPreorder(String value) {
        realm.checkIfValid();
        row.setString(INDEX_BTNPREORDER, (String) value);
    }

    public String getBtnPayInStore() {
        realm.checkIfValid();
        return row.getString(INDEX_BTNPAYINSTORE);
    }

    public void setBtnPayInStore(String value) {
        realm.checkIfValid();
        row.setString(INDEX_BTNPAYINSTORE, (String) value);
    }

    /**
     * Builds the table only when the transaction lacks it; an existing table is returned as it is,
     * without any column check, which is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmMerchantSettings")) {
            Table table = transaction.getTable("class_RealmMerchantSettings");
            table.addColumn(ColumnType.STRING, "tutorialPayment");
            table.addColumn(ColumnType.STRING, "tutorialMenu");
            table.addColumn(ColumnType.STRING, "tutorialAlerts");
            table.addColumn(ColumnType.STRING, "tutorialPromotion");
            table.addColumn(ColumnType.STRING, "tutorialLocations");
            table.addColumn(ColumnType.BOOLEAN, "showPayButton");
            table.addColumn(ColumnType.DOUBLE, "defaultTip");
            table.addColumn(ColumnType.STRING, "btnPreorder");
            table.addColumn(ColumnType.STRING, "btnPayInStore");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RealmMerchantSettings");
    }

    /**
     * Checks run in a fixed order (table present, exactly nine columns, every expected name found,
     * then each column's type), and the first mismatch throws RealmMigrationNeededException
     * carrying the realm's path.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmMerchantSettings")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmMerchantSettings class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmMerchantSettings");
        // An exact count is required, so a table with ten columns fails here even when all nine
        // expected names are present.
        if (table.getColumnCount() != 9) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 9 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // The fixed bound of 9 is only valid because the count check above passed; the loop
        // records each column's name and type for the type checks further down.
        for (long i = 0; i < 9; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            // An index of -1 means no column has that name, for example after a field is renamed,
            // and validation stops at that field.
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmMerchantSettings");
            }
            columnIndices.put(fieldName, index);
        }
        // These statics are shared by all instances and reassigned on every validation, so
        // accessors always use the indices of the most recently validated table.
        INDEX_TUTORIALPAYMENT = table.getColumnIndex("tutorialPayment");
        INDEX_TUTORIALMENU = table.getColumnIndex("tutorialMenu");
        INDEX_TUTORIALALERTS = table.getColumnIndex("tutorialAlerts");
        INDEX_TUTORIALPROMOTION = table.getColumnIndex("tutorialPromotion");
        INDEX_TUTORIALLOCATIONS = table.getColumnIndex("tutorialLocations");
        INDEX_SHOWPAYBUTTON = table.getColumnIndex("showPayButton");
        INDEX_DEFAULTTIP = table.getColumnIndex("defaultTip");
        INDEX_BTNPREORDER = table.getColumnIndex("btnPreorder");
        INDEX_BTNPAYINSTORE = table.getColumnIndex("btnPayInStore");

        // Every name was already found by the loop above, so these presence checks cannot fail at
        // this point; a failure here comes from a type check, e.g. defaultTip stored in a
        // non-DOUBLE column throws at the defaultTip check.
        if (!columnTypes.containsKey("tutorialPayment")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tutorialPayment'");
        }
        if (columnTypes.get("tutorialPayment") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tutorialPayment'");
        }
        if (!columnTypes.containsKey("tutorialMenu")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tutorialMenu'");
        }
        if (columnTypes.get("tutorialMenu") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tutorialMenu'");
        }
        if (!columnTypes.containsKey("tutorialAlerts")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tutorialAlerts'");
        }
        if (columnTypes.get("tutorialAlerts") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tutorialAlerts'");
        }
        if (!columnTypes.containsKey("tutorialPromotion")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tutorialPromotion'");
        }
        if (columnTypes.get("tutorialPromotion") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tutorialPromotion'");
        }
        if (!columnTypes.containsKey("tutorialLocations")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tutorialLocations'");
        }
        if (columnTypes.get("tutorialLocations") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tutorialLocations'");
        }
        if (!columnTypes.containsKey("showPayButton")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'showPayButton'");
        }
        if (columnTypes.get("showPayButton") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'showPayButton'");
        }
        if (!columnTypes.containsKey("defaultTip")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'defaultTip'");
        }
        if (columnTypes.get("defaultTip") != ColumnType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'defaultTip'");
        }
        if (!columnTypes.containsKey("btnPreorder")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'btnPreorder'");
        }
        if (columnTypes.get("btnPreorder") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'btnPreorder'");
        }
        if (!columnTypes.containsKey("btnPayInStore")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'btnPayInStore'");
        }
        if (columnTypes.get("btnPayInStore") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'btnPayInStore'");
        }
    }

    public static String getTableName() {
        return "class_RealmMerchantSettings";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * An object whose realm has the same path as the target is returned unchanged; anything else,
     * including an object whose realm field is null, is passed to copy along with update and
     * cache.
     */
    public static RealmMerchantSettings copyOrUpdate(Realm realm, RealmMerchantSettings object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        return object.realm != null && object.realm.getPath().equals(realm.getPath()) ? object : copy(realm, object, update, cache);
    }

    /**
     * A new row is created through realm.createObject, and the source-to-proxy pair is put in the
     * cache before any field is copied. Null strings are stored as the empty string, so a source
     * whose getBtnPreorder() returns null yields a stored btnPreorder of ""; the boolean and
     * double fields are copied as they are.
     */
    public static RealmMerchantSettings copy(Realm realm, RealmMerchantSettings newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        RealmMerchantSettings realmObject = realm.createObject(RealmMerchantSettings.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setTutorialPayment(((RealmMerchantSettings) newObject).getTutorialPayment() != null ? ((RealmMerchantSettings) newObject).getTutorialPayment() : "");
        realmObject.setTutorialMenu(((RealmMerchantSettings) newObject).getTutorialMenu() != null ? ((RealmMerchantSettings) newObject).getTutorialMenu() : "");
        realmObject.setTutorialAlerts(((RealmMerchantSettings) newObject).getTutorialAlerts() != null ? ((RealmMerchantSettings) newObject).getTutorialAlerts() : "");
        realmObject.setTutorialPromotion(((RealmMerchantSettings) newObject).getTutorialPromotion() != null ? ((RealmMerchantSettings) newObject).getTutorialPromotion() : "");
        realmObject.setTutorialLocations(((RealmMerchantSettings) newObject).getTutorialLocations() != null ? ((RealmMerchantSettings) newObject).getTutorialLocations() : "");
        realmObject.setShowPayButton(((RealmMerchantSettings) newObject).isShowPayButton());
        realmObject.setDefaultTip(((RealmMerchantSettings) newObject).getDefaultTip());
        realmObject.setBtnPreorder(((RealmMerchantSettings) newObject).getBtnPreorder() != null ? ((RealmMerchantSettings) newObject).getBtnPreorder() : "");
        realmObject.setBtnPayInStore(((RealmMerchantSettings) newObject).getBtnPayInStore() != null ? ((RealmMerchantSettings) newObject).getBtnPayInStore() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // When isValid() reports false, a placeholder is returned without calling any getter.
        // Otherwise the result reads like "RealmMerchantSettings =
        // [{tutorialPayment:a},{tutorialMenu:b},...,{btnPayInStore:i}]", with fields in column
        // order.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmMerchantSettings = [");
        stringBuilder.append("{tutorialPayment:");
        stringBuilder.append(getTutorialPayment());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tutorialMenu:");
        stringBuilder.append(getTutorialMenu());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tutorialAlerts:");
        stringBuilder.append(getTutorialAlerts());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tutorialPromotion:");
        stringBuilder.append(getTutorialPromotion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tutorialLocations:");
        stringBuilder.append(getTutorialLocations());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showPayButton:");
        stringBuilder.append(isShowPayButton());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultTip:");
        stringBuilder.append(getDefaultTip());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{btnPreorder:");
        stringBuilder.append(getBtnPreorder());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{btnPayInStore:");
        stringBuilder.append(getBtnPayInStore());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash combines realm path, table name and row index with multiplier 31 and seed 17, so it
     * follows the row's position and not its contents. Worked step: with a null path and a null
     * table name, result is 31*(31*17)+fold = 16337+fold. The fold XORs the index with its upper
     * 32 bits, so a row index of 5 contributes 5, giving 16342.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RealmMerchantSettingsRealmProxy aRealmMerchantSettings = (RealmMerchantSettingsRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmMerchantSettings.realm.getPath();
        // Null paths are handled on both sides, so two null paths match while a null and a
        // non-null path do not; the same rule applies to the table names below.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmMerchantSettings.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealmMerchantSettings.row.getIndex()) return false;

        return true;
    }

}
