/*
 * Maps the RealmPromotion model onto a Realm table row: every accessor reads or writes one column
 * of the proxied row by a cached column index instead of a Java field. validateTable must run
 * before any accessor or getColumnIndices call, because it checks the stored schema and fills the
 * static column indices that all instances share. initTable creates the "class_RealmPromotion"
 * table with promotionId as an indexed primary key. copyOrUpdate takes an object that is unmanaged
 * or belongs to another Realm and either overwrites the existing row with the same promotionId
 * (update) or creates a new row (copy), turning null values into defaults on the way. equals and
 * hashCode treat two proxies as the same when they point at the same row of the same table in the
 * same Realm file.
 */
package io.realm;

import com.dradatix.tidy.infrastructure.models.realm.RealmPromotion;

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
 * Proxy objects carry no field values of their own; the realm and row used throughout come from
 * the superclass chain, and every getter and setter goes through row.
 */
public class RealmPromotionRealmProxy extends RealmPromotion
    implements RealmObjectProxy {

    /**
     * Column names in schema order; validateTable walks this list to build columnIndices, and its
     * 17 entries match the column count that validateTable requires.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("promotionId");
        fieldNames.add("type");
        fieldNames.add("subtype");
        fieldNames.add("rewardType");
        fieldNames.add("allLocations");
        fieldNames.add("locationIds");
        fieldNames.add("iconUrl");
        fieldNames.add("cardIconUrl");
        fieldNames.add("imageUrl");
        fieldNames.add("promotionTitle");
        fieldNames.add("promotionDetails");
        fieldNames.add("promotionConditions");
        fieldNames.add("promotionButtonText");
        fieldNames.add("cardButtonText");
        fieldNames.add("displayOrder");
        fieldNames.add("dateCreated");
        fieldNames.add("dateExpires");
        // Wrapped as unmodifiable so that callers of getFieldNames cannot add or remove names and
        // break validateTable's lookups.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Stays null until validateTable first runs; each later run replaces it with a fresh map of
     * field name to column index.
     */
    private static Map<String, Long> columnIndices;
    /**
     * These static column positions are shared by every proxy instance; they hold the Java default
     * 0 until validateTable assigns the real positions from the table.
     */
    private static long INDEX_PROMOTIONID;
    private static long INDEX_TYPE;
    private static long INDEX_SUBTYPE;
    private static long INDEX_REWARDTYPE;
    private static long INDEX_ALLLOCATIONS;
    private static long INDEX_LOCATIONIDS;
    private static long INDEX_ICONURL;
    private static long INDEX_CARDICONURL;
    private static long INDEX_IMAGEURL;
    private static long INDEX_PROMOTIONTITLE;
    private static long INDEX_PROMOTIONDETAILS;
    private static long INDEX_PROMOTIONCONDITIONS;
    private static long INDEX_PROMOTIONBUTTONTEXT;
    private static long INDEX_CARDBUTTONTEXT;
    private static long INDEX_DISPLAYORDER;
    private static long INDEX_DATECREATED;
    private static long INDEX_DATEEXPIRES;

    /**
     * Every accessor below first calls realm.checkIfValid and only then touches the row, so a
     * Realm that is closed or used from the wrong thread fails at the check and not inside the row
     * access.
     */
    @Override
    public String getPromotionId() {
        realm.checkIfValid();
        return row.getString(INDEX_PROMOTIONID);
    }

    @Override
    public void setPromotionId(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PROMOTIONID, value);
    }

    @Override
    public String getType() {
        realm.checkIfValid();
        return row.getString(INDEX_TYPE);
    }

    @Override
    public void setType(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TYPE, value);
    }

    @Override
    public String getSubtype() {
        realm.checkIfValid();
        return row.getString(INDEX_SUBTYPE);
    }

    @Override
    public void setSubtype(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SUBTYPE, value);
    }

    @Override
    public String getRewardType() {
        realm.checkIfValid();
        return row.getString(INDEX_REWARDTYPE);
    }

    @Override
    public void setRewardType(String value) {
        realm.checkIfValid();
        row.setString(INDEX_REWARDTYPE, value);
    }

    /**
     * Stored in a BOOLEAN column, so it goes through getBoolean and setBoolean, not the string
     * calls the other text fields use.
     */
    @Override
    public boolean isAllLocations() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_ALLLOCATIONS);
    }

    @Override
    public void setAllLocations(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_ALLLOCATIONS, value);
    }

    @Override
    public String getLocationIds() {
        realm.checkIfValid();
        return row.getString(INDEX_LOCATIONIDS);
    }

    @Override
    public void setLocationIds(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LOCATIONIDS, value);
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
    public String getImageUrl() {
        realm.checkIfValid();
        return row.getString(INDEX_IMAGEURL);
    }

    @Override
    public void setImageUrl(String value) {
        realm.checkIfValid();
        row.setString(INDEX_IMAGEURL, value);
    }

    @Override
    public String getPromotionTitle() {
        realm.checkIfValid();
        return row.getString(INDEX_PROMOTIONTITLE);
    }

    @Override
    public void setPromotionTitle(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PROMOTIONTITLE, value);
    }

    @Override
    public String getPromotionDetails() {
        realm.checkIfValid();
        return row.getString(INDEX_PROMOTIONDETAILS);
    }

    @Override
    public void setPromotionDetails(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PROMOTIONDETAILS, value);
    }

    @Override
    public String getPromotionConditions() {
        realm.checkIfValid();
        return row.getString(INDEX_PROMOTIONCONDITIONS);
    }

    @Override
    public void setPromotionConditions(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PROMOTIONCONDITIONS, value);
    }

    @Override
    public String getPromotionButtonText() {
        realm.checkIfValid();
        return row.getString(INDEX_PROMOTIONBUTTONTEXT);
    }

    @Override
    public void setPromotionButtonText(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PROMOTIONBUTTONTEXT, value);
    }

    @Override
    public String getCardButtonText() {
        realm.checkIfValid();
        return row.getString(INDEX_CARDBUTTONTEXT);
    }

    @Override
    public void setCardButtonText(String value) {
        realm.checkIfValid();
        row.setString(INDEX_CARDBUTTONTEXT, value);
    }

    /**
     * The column is INTEGER and read as a long, and the cast keeps only the low 32 bits; a stored
     * 4294967297 (2^32 + 1) would come back as 1.
     */
    @Override
    public int getDisplayOrder() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_DISPLAYORDER);
    }

    @Override
    public void setDisplayOrder(int value) {
        // The int argument widens to long without loss, so a value written here reads back
        // unchanged through getDisplayOrder.
        realm.checkIfValid();
        row.setLong(INDEX_DISPLAYORDER, value);
    }

    /**
     * DATE columns hold java.util.Date values; copy and update write the epoch, new Date(0L), in
     * place of a null date.
     */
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
    public Date getDateExpires() {
        realm.checkIfValid();
        return row.getDate(INDEX_DATEEXPIRES);
    }

    @Override
    public void setDateExpires(Date value) {
        realm.checkIfValid();
        row.setDate(INDEX_DATEEXPIRES, value);
    }

    /**
     * Creates the table only if the transaction lacks it, adding the 17 columns in the same order
     * as FIELD_NAMES; an existing table is returned as it is, with no schema check, which is left
     * to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmPromotion")) {
            Table table = transaction.getTable("class_RealmPromotion");
            table.addColumn(ColumnType.STRING, "promotionId");
            table.addColumn(ColumnType.STRING, "type");
            table.addColumn(ColumnType.STRING, "subtype");
            table.addColumn(ColumnType.STRING, "rewardType");
            table.addColumn(ColumnType.BOOLEAN, "allLocations");
            table.addColumn(ColumnType.STRING, "locationIds");
            table.addColumn(ColumnType.STRING, "iconUrl");
            table.addColumn(ColumnType.STRING, "cardIconUrl");
            table.addColumn(ColumnType.STRING, "imageUrl");
            table.addColumn(ColumnType.STRING, "promotionTitle");
            table.addColumn(ColumnType.STRING, "promotionDetails");
            table.addColumn(ColumnType.STRING, "promotionConditions");
            table.addColumn(ColumnType.STRING, "promotionButtonText");
            table.addColumn(ColumnType.STRING, "cardButtonText");
            table.addColumn(ColumnType.INTEGER, "displayOrder");
            table.addColumn(ColumnType.DATE, "dateCreated");
            table.addColumn(ColumnType.DATE, "dateExpires");
            // The search index goes on promotionId before it is made the primary key, and
            // validateTable later demands both, so removing either line makes a fresh table fail
            // validation.
            table.addSearchIndex(table.getColumnIndex("promotionId"));
            table.setPrimaryKey("promotionId");
            return table;
        }
        return transaction.getTable("class_RealmPromotion");
    }

    /**
     * Throws RealmMigrationNeededException, carrying the Realm path, at the first mismatch:
     * missing table, wrong column count, a missing field name, then per-field type, primary key
     * and index checks; on success it leaves columnIndices and all INDEX_ fields set.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmPromotion")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmPromotion class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmPromotion");
        // The exact count is required, so a table with an extra column fails here even when all 17
        // expected names are present.
        if (table.getColumnCount() != 17) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 17 but was " + table.getColumnCount());
        }
        // Name-to-type map over the 17 column positions, which the count check above has just
        // confirmed exist; the per-field type checks below read from it.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 17; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Rebuilt from scratch on every call; a lookup result of -1 means the name is absent, and
        // the loop stops at the first such name in FIELD_NAMES order.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmPromotion");
            }
            columnIndices.put(fieldName, index);
        }

        // The loop above has already thrown on any missing name, so each of these lookups returns
        // a real column position.
        INDEX_PROMOTIONID = table.getColumnIndex("promotionId");
        INDEX_TYPE = table.getColumnIndex("type");
        INDEX_SUBTYPE = table.getColumnIndex("subtype");
        INDEX_REWARDTYPE = table.getColumnIndex("rewardType");
        INDEX_ALLLOCATIONS = table.getColumnIndex("allLocations");
        INDEX_LOCATIONIDS = table.getColumnIndex("locationIds");
        INDEX_ICONURL = table.getColumnIndex("iconUrl");
        INDEX_CARDICONURL = table.getColumnIndex("cardIconUrl");
        INDEX_IMAGEURL = table.getColumnIndex("imageUrl");
        INDEX_PROMOTIONTITLE = table.getColumnIndex("promotionTitle");
        INDEX_PROMOTIONDETAILS = table.getColumnIndex("promotionDetails");
        INDEX_PROMOTIONCONDITIONS = table.getColumnIndex("promotionConditions");
        INDEX_PROMOTIONBUTTONTEXT = table.getColumnIndex("promotionButtonText");
        INDEX_CARDBUTTONTEXT = table.getColumnIndex("cardButtonText");
        INDEX_DISPLAYORDER = table.getColumnIndex("displayOrder");
        INDEX_DATECREATED = table.getColumnIndex("dateCreated");
        INDEX_DATEEXPIRES = table.getColumnIndex("dateExpires");

        // From here each field gets a presence check and then a type check against the type the
        // accessors expect; the text in each message names that expected Java type.
        if (!columnTypes.containsKey("promotionId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'promotionId'");
        }
        if (columnTypes.get("promotionId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'promotionId'");
        }
        // The table's primary key column must be exactly the promotionId column, matching what
        // initTable sets and what copyOrUpdate searches with findFirstString.
        if (table.getPrimaryKey() != table.getColumnIndex("promotionId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'promotionId'");
        }
        // Matches the addSearchIndex call in initTable; without it the table is treated as needing
        // migration.
        if (!table.hasSearchIndex(table.getColumnIndex("promotionId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'promotionId'");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type'");
        }
        if (columnTypes.get("type") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type'");
        }
        if (!columnTypes.containsKey("subtype")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'subtype'");
        }
        if (columnTypes.get("subtype") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'subtype'");
        }
        if (!columnTypes.containsKey("rewardType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'rewardType'");
        }
        if (columnTypes.get("rewardType") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'rewardType'");
        }
        if (!columnTypes.containsKey("allLocations")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'allLocations'");
        }
        if (columnTypes.get("allLocations") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'allLocations'");
        }
        if (!columnTypes.containsKey("locationIds")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'locationIds'");
        }
        if (columnTypes.get("locationIds") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'locationIds'");
        }
        if (!columnTypes.containsKey("iconUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'iconUrl'");
        }
        if (columnTypes.get("iconUrl") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'iconUrl'");
        }
        if (!columnTypes.containsKey("cardIconUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cardIconUrl'");
        }
        if (columnTypes.get("cardIconUrl") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cardIconUrl'");
        }
        if (!columnTypes.containsKey("imageUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'imageUrl'");
        }
        if (columnTypes.get("imageUrl") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'imageUrl'");
        }
        if (!columnTypes.containsKey("promotionTitle")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'promotionTitle'");
        }
        if (columnTypes.get("promotionTitle") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'promotionTitle'");
        }
        if (!columnTypes.containsKey("promotionDetails")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'promotionDetails'");
        }
        if (columnTypes.get("promotionDetails") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'promotionDetails'");
        }
        if (!columnTypes.containsKey("promotionConditions")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'promotionConditions'");
        }
        if (columnTypes.get("promotionConditions") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'promotionConditions'");
        }
        if (!columnTypes.containsKey("promotionButtonText")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'promotionButtonText'");
        }
        if (columnTypes.get("promotionButtonText") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'promotionButtonText'");
        }
        if (!columnTypes.containsKey("cardButtonText")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cardButtonText'");
        }
        if (columnTypes.get("cardButtonText") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cardButtonText'");
        }
        if (!columnTypes.containsKey("displayOrder")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'displayOrder'");
        }
        if (columnTypes.get("displayOrder") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'displayOrder'");
        }
        if (!columnTypes.containsKey("dateCreated")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dateCreated'");
        }
        if (columnTypes.get("dateCreated") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'dateCreated'");
        }
        if (!columnTypes.containsKey("dateExpires")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dateExpires'");
        }
        if (columnTypes.get("dateExpires") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'dateExpires'");
        }
    }

    /**
     * Same name that initTable and validateTable pass to the transaction.
     */
    public static String getTableName() {
        return "class_RealmPromotion";
    }

    /**
     * Returns the shared unmodifiable list, so callers see the schema order used by validateTable.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the map built by the last validateTable call, or null if it has not run yet.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * An object whose realm path equals the target's is already managed there and is returned
     * untouched; any other object, unmanaged or from a different Realm file, is copied in, or
     * written over an existing row when update is true and a row with its promotionId exists.
     */
    public static RealmPromotion copyOrUpdate(Realm realm, RealmPromotion object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm == null || !object.realm.getPath().equals(realm.getPath())) {
            RealmPromotion realmObject = null;
            // Starts as the caller's update flag and drops to false when no row matches, which
            // sends the object to copy instead.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(RealmPromotion.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The null check runs only on the update path; with update false, a null
                // promotionId goes straight to createObject in copy.
                if (object.getPromotionId() == null) {
                    throw new IllegalArgumentException("Primary key value must not be null.");
                }
                // Searches the primary key column for the object's promotionId; -1 means no row
                // has it.
                long rowIndex = table.findFirstString(pkColumnIndex, object.getPromotionId());
                if (rowIndex != -1L) {
                    // Wraps the found row in a new proxy bound to the target realm, and records it
                    // in the cache under the source object before update writes the fields.
                    realmObject = new RealmPromotionRealmProxy();
                    realmObject.realm = realm;
                    realmObject.row = table.getUncheckedRow(rowIndex);
                    cache.put(object, (RealmObjectProxy) realmObject);
                } else {
                    // With no existing row, copy is called with the original update flag, so it
                    // creates a new row under this promotionId.
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        } else {
            return object;
        }
    }

    /**
     * Creates the row with its primary key first, registers it in the cache under the source
     * object, then writes every field; null strings become "" and null dates become the epoch, so
     * the stored row never holds null in these columns.
     */
    public static RealmPromotion copy(Realm realm, RealmPromotion newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        RealmPromotion realmObject = realm.createObject(RealmPromotion.class, newObject.getPromotionId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Writes promotionId again after createObject has already set it, using "" when the source
        // value is null.
        realmObject.setPromotionId(newObject.getPromotionId() != null ? newObject.getPromotionId() : "");
        realmObject.setType(newObject.getType() != null ? newObject.getType() : "");
        realmObject.setSubtype(newObject.getSubtype() != null ? newObject.getSubtype() : "");
        realmObject.setRewardType(newObject.getRewardType() != null ? newObject.getRewardType() : "");
        realmObject.setAllLocations(newObject.isAllLocations());
        realmObject.setLocationIds(newObject.getLocationIds() != null ? newObject.getLocationIds() : "");
        realmObject.setIconUrl(newObject.getIconUrl() != null ? newObject.getIconUrl() : "");
        realmObject.setCardIconUrl(newObject.getCardIconUrl() != null ? newObject.getCardIconUrl() : "");
        realmObject.setImageUrl(newObject.getImageUrl() != null ? newObject.getImageUrl() : "");
        realmObject.setPromotionTitle(newObject.getPromotionTitle() != null ? newObject.getPromotionTitle() : "");
        realmObject.setPromotionDetails(newObject.getPromotionDetails() != null ? newObject.getPromotionDetails() : "");
        realmObject.setPromotionConditions(newObject.getPromotionConditions() != null ? newObject.getPromotionConditions() : "");
        realmObject.setPromotionButtonText(newObject.getPromotionButtonText() != null ? newObject.getPromotionButtonText() : "");
        realmObject.setCardButtonText(newObject.getCardButtonText() != null ? newObject.getCardButtonText() : "");
        realmObject.setDisplayOrder(newObject.getDisplayOrder());
        // A null date is stored as new Date(0L), the epoch, and reads back as that date, not as
        // null.
        realmObject.setDateCreated(newObject.getDateCreated() != null ? newObject.getDateCreated() : new Date(0L));
        realmObject.setDateExpires(newObject.getDateExpires() != null ? newObject.getDateExpires() : new Date(0L));
        return realmObject;
    }

    /**
     * Overwrites every field except promotionId, which already matches because copyOrUpdate found
     * this row by that key; the same null-to-"" and null-to-epoch defaults as copy apply, and the
     * cache argument is not read here.
     */
    static RealmPromotion update(Realm realm, RealmPromotion realmObject, RealmPromotion newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setType(newObject.getType() != null ? newObject.getType() : "");
        realmObject.setSubtype(newObject.getSubtype() != null ? newObject.getSubtype() : "");
        realmObject.setRewardType(newObject.getRewardType() != null ? newObject.getRewardType() : "");
        realmObject.setAllLocations(newObject.isAllLocations());
        realmObject.setLocationIds(newObject.getLocationIds() != null ? newObject.getLocationIds() : "");
        realmObject.setIconUrl(newObject.getIconUrl() != null ? newObject.getIconUrl() : "");
        realmObject.setCardIconUrl(newObject.getCardIconUrl() != null ? newObject.getCardIconUrl() : "");
        realmObject.setImageUrl(newObject.getImageUrl() != null ? newObject.getImageUrl() : "");
        realmObject.setPromotionTitle(newObject.getPromotionTitle() != null ? newObject.getPromotionTitle() : "");
        realmObject.setPromotionDetails(newObject.getPromotionDetails() != null ? newObject.getPromotionDetails() : "");
        realmObject.setPromotionConditions(newObject.getPromotionConditions() != null ? newObject.getPromotionConditions() : "");
        realmObject.setPromotionButtonText(newObject.getPromotionButtonText() != null ? newObject.getPromotionButtonText() : "");
        realmObject.setCardButtonText(newObject.getCardButtonText() != null ? newObject.getCardButtonText() : "");
        realmObject.setDisplayOrder(newObject.getDisplayOrder());
        realmObject.setDateCreated(newObject.getDateCreated() != null ? newObject.getDateCreated() : new Date(0L));
        realmObject.setDateExpires(newObject.getDateExpires() != null ? newObject.getDateExpires() : new Date(0L));
        return realmObject;
    }

    /**
     * A proxy whose isValid is false returns the fixed text without touching the row; otherwise it
     * lists each field in schema order, for example "RealmPromotion =
     * [{promotionId:p1},{type:...},...]", with dates shown through Date.toString.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmPromotion = [");
        stringBuilder.append("{promotionId:");
        stringBuilder.append(getPromotionId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtype:");
        stringBuilder.append(getSubtype());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rewardType:");
        stringBuilder.append(getRewardType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allLocations:");
        stringBuilder.append(isAllLocations());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locationIds:");
        stringBuilder.append(getLocationIds());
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
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(getImageUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{promotionTitle:");
        stringBuilder.append(getPromotionTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{promotionDetails:");
        stringBuilder.append(getPromotionDetails());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{promotionConditions:");
        stringBuilder.append(getPromotionConditions());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{promotionButtonText:");
        stringBuilder.append(getPromotionButtonText());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cardButtonText:");
        stringBuilder.append(getCardButtonText());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayOrder:");
        stringBuilder.append(getDisplayOrder());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateCreated:");
        stringBuilder.append(getDateCreated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateExpires:");
        stringBuilder.append(getDateExpires());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Built from the same three values equals compares: the Realm path, the table name and the row
     * index, so equal proxies always get equal hash codes.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Standard 17/31 mixing; each step multiplies the running result by 31 and adds the next
        // part's hash, counting a null path or table name as 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves; for row 5 the
        // high half is 0, so this adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and point at the same row index of the
     * same table in the same Realm path, whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // An exact class check, not instanceof, so a plain unmanaged RealmPromotion is never equal
        // to a proxy.
        if (getClass() != o.getClass()) return false;

        RealmPromotionRealmProxy aRealmPromotion = (RealmPromotionRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmPromotion.realm.getPath();
        // Null-safe comparison: two null paths count as equal, and a null on one side only is
        // unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmPromotion.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, after path and table name match, since the same index in
        // another table or file is a different object.
        if (row.getIndex() != aRealmPromotion.row.getIndex()) return false;

        return true;
    }

}
