/*
 * Binds the RealmUser model to a Realm table named class_RealmUser, so that each getter and setter
 * reads or writes one column of the row a proxy points at. Before each access it asks the owning
 * Realm to check itself. Static column positions are shared by all proxies and are filled in only
 * by validateTable, so that method must run against the open Realm before any accessor is used.
 * initTable creates the 14-column table, with customerId as indexed primary key, when it is
 * absent. copyOrUpdate, copy and update move a plain RealmUser into a Realm, either overwriting
 * the row with the same customerId or creating a new one, and record each source-to-managed pair
 * in a caller-supplied cache. Equality and hashing go by Realm path, table name and row index, not
 * by field values.
 */
package io.realm;

import com.dradatix.tidy.infrastructure.models.realm.RealmUser;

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
 * Overrides every accessor of RealmUser so that it goes through the inherited realm and row
 * fields. An instance works only once both are set, as copyOrUpdate does right after construction.
 */
public class RealmUserRealmProxy extends RealmUser implements RealmObjectProxy {

    /**
     * Column positions for each field, shared by every proxy. In this class they are assigned only
     * in validateTable. Until it runs each stays 0, so every accessor would address the first
     * column.
     */
    private static long INDEX_CUSTOMERID;
    private static long INDEX_FACEBOOKID;
    private static long INDEX_DATECREATED;
    private static long INDEX_FIRSTNAME;
    private static long INDEX_LASTNAME;
    private static long INDEX_EMAIL;
    private static long INDEX_MOBILE;
    private static long INDEX_GENDER;
    private static long INDEX_PHOTOURL;
    private static long INDEX_POINTS;
    private static long INDEX_ASTONID;
    private static long INDEX_ASTONACCESSTOKEN;
    private static long INDEX_ASTONVERIFIED;
    private static long INDEX_ASTONACCOUNTLOADED;
    /**
     * Maps each name in FIELD_NAMES to its column position. It is null until validateTable runs,
     * and each call to validateTable replaces it with a new map.
     */
    private static Map<String, Long> columnIndices;
    private static final List<String> FIELD_NAMES;
    static {
        // Kept in the same order as the columns initTable adds. The list is wrapped as
        // unmodifiable, so callers of getFieldNames cannot change the list that validateTable
        // iterates.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("customerId");
        fieldNames.add("facebookId");
        fieldNames.add("dateCreated");
        fieldNames.add("firstName");
        fieldNames.add("lastName");
        fieldNames.add("email");
        fieldNames.add("mobile");
        fieldNames.add("gender");
        fieldNames.add("photoUrl");
        fieldNames.add("points");
        fieldNames.add("astonId");
        fieldNames.add("astonAccessToken");
        fieldNames.add("astonVerified");
        fieldNames.add("astonAccountLoaded");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public String getCustomerId() {
        // Every accessor follows this pattern: it first asks the owning Realm to check itself,
        // then touches the column at the static index set by validateTable.
        realm.checkIfValid();
        return row.getString(INDEX_CUSTOMERID);
    }

    @Override
    public void setCustomerId(String value) {
        realm.checkIfValid();
        // Writes straight through to the stored row. Unlike copy and update, no null replacement
        // happens here.
        row.setString(INDEX_CUSTOMERID, value);
    }

    @Override
    public String getFacebookId() {
        realm.checkIfValid();
        return row.getString(INDEX_FACEBOOKID);
    }

    @Override
    public void setFacebookId(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FACEBOOKID, value);
    }

    @Override
    public Date getDateCreated() {
        realm.checkIfValid();
        // Read from the DATE column whose type validateTable requires.
        return row.getDate(INDEX_DATECREATED);
    }

    @Override
    public void setDateCreated(Date value) {
        realm.checkIfValid();
        row.setDate(INDEX_DATECREATED, value);
    }

    @Override
    public String getFirstName() {
        realm.checkIfValid();
        return row.getString(INDEX_FIRSTNAME);
    }

    @Override
    public void setFirstName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FIRSTNAME, value);
    }

    @Override
    public String getLastName() {
        realm.checkIfValid();
        return row.getString(INDEX_LASTNAME);
    }

    @Override
    public void setLastName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_LASTNAME, value);
    }

    @Override
    public String getEmail() {
        realm.checkIfValid();
        return row.getString(INDEX_EMAIL);
    }

    @Override
    public void setEmail(String value) {
        realm.checkIfValid();
        row.setString(INDEX_EMAIL, value);
    }

    @Override
    public String getMobile() {
        realm.checkIfValid();
        return row.getString(INDEX_MOBILE);
    }

    @Override
    public void setMobile(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MOBILE, value);
    }

    @Override
    public String getGender() {
        realm.checkIfValid();
        return row.getString(INDEX_GENDER);
    }

    @Override
    public void setGender(String value) {
        realm.checkIfValid();
        row.setString(INDEX_GENDER, value);
    }

    @Override
    public String getPhotoUrl() {
        realm.checkIfValid();
        return row.getString(INDEX_PHOTOURL);
    }

    @Override
    public void setPhotoUrl(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PHOTOURL, value);
    }

    @Override
    public int getPoints() {
        realm.checkIfValid();
        // The column holds a long, and the cast keeps only its low 32 bits, so a stored 4294967297
        // (2^32 + 1) would read back as 1.
        return (int) row.getLong(INDEX_POINTS);
    }

    @Override
    public void setPoints(int value) {
        realm.checkIfValid();
        // An int widens to long without loss, so any int written here reads back unchanged through
        // getPoints.
        row.setLong(INDEX_POINTS, value);
    }

    @Override
    public String getAstonId() {
        realm.checkIfValid();
        return row.getString(INDEX_ASTONID);
    }

    @Override
    public void setAstonId(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ASTONID, value);
    }

    @Override
    public String getAstonAccessToken() {
        realm.checkIfValid();
        return row.getString(INDEX_ASTONACCESSTOKEN);
    }

    @Override
    public void setAstonAccessToken(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ASTONACCESSTOKEN, value);
    }

    @Override
    public boolean isAstonVerified() {
        realm.checkIfValid();
        // Both flags live in BOOLEAN columns, which validateTable checks for.
        return row.getBoolean(INDEX_ASTONVERIFIED);
    }

    @Override
    public void setAstonVerified(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_ASTONVERIFIED, value);
    }

    @Override
    public boolean isAstonAccountLoaded() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_ASTONACCOUNTLOADED);
    }

    @Override
    public void setAstonAccountLoaded(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_ASTONACCOUNTLOADED, value);
    }

    /**
     * Creates class_RealmUser with 14 columns if the transaction lacks it; otherwise it returns
     * the existing table untouched. The shape of an existing table is not checked here, since that
     * is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmUser")) {
            Table table = transaction.getTable("class_RealmUser");
            // Columns are added in FIELD_NAMES order, so in a fresh table customerId is column 0
            // and astonAccountLoaded is column 13.
            table.addColumn(ColumnType.STRING, "customerId");
            table.addColumn(ColumnType.STRING, "facebookId");
            table.addColumn(ColumnType.DATE, "dateCreated");
            table.addColumn(ColumnType.STRING, "firstName");
            table.addColumn(ColumnType.STRING, "lastName");
            table.addColumn(ColumnType.STRING, "email");
            table.addColumn(ColumnType.STRING, "mobile");
            table.addColumn(ColumnType.STRING, "gender");
            table.addColumn(ColumnType.STRING, "photoUrl");
            table.addColumn(ColumnType.INTEGER, "points");
            table.addColumn(ColumnType.STRING, "astonId");
            table.addColumn(ColumnType.STRING, "astonAccessToken");
            table.addColumn(ColumnType.BOOLEAN, "astonVerified");
            table.addColumn(ColumnType.BOOLEAN, "astonAccountLoaded");
            // The search index and the primary key both go on customerId. validateTable later
            // demands both, so a table lacking either is rejected.
            table.addSearchIndex(table.getColumnIndex("customerId"));
            table.setPrimaryKey("customerId");
            return table;
        }
        return transaction.getTable("class_RealmUser");
    }

    /**
     * Checks that the stored table matches the shape this class expects and caches its column
     * positions. Each mismatch throws RealmMigrationNeededException carrying the Realm path. It
     * has to run before any accessor, because it is the only place the INDEX_ fields get set.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmUser")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmUser class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmUser");
        // The count is checked first so that the loop below reads exactly columns 0 to 13 and
        // never goes past the end of the table. A table with 13 or 15 columns fails here.
        if (table.getColumnCount() != 14) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 14 but was " + table.getColumnCount());
        }
        // A name-to-type map, filled from the table and consulted by the per-field type checks
        // further down.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 14; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            // getColumnIndex gives -1 for a name the table lacks. That case throws here, so none
            // of the INDEX_ assignments below ever receives -1.
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmUser");
            }
            columnIndices.put(fieldName, index);
        }

        // Positions are looked up by name rather than assumed from FIELD_NAMES order. A table
        // whose columns were added in another order therefore still maps each accessor to the
        // right column.
        INDEX_CUSTOMERID = table.getColumnIndex("customerId");
        INDEX_FACEBOOKID = table.getColumnIndex("facebookId");
        INDEX_DATECREATED = table.getColumnIndex("dateCreated");
        INDEX_FIRSTNAME = table.getColumnIndex("firstName");
        INDEX_LASTNAME = table.getColumnIndex("lastName");
        INDEX_EMAIL = table.getColumnIndex("email");
        INDEX_MOBILE = table.getColumnIndex("mobile");
        INDEX_GENDER = table.getColumnIndex("gender");
        INDEX_PHOTOURL = table.getColumnIndex("photoUrl");
        INDEX_POINTS = table.getColumnIndex("points");
        INDEX_ASTONID = table.getColumnIndex("astonId");
        INDEX_ASTONACCESSTOKEN = table.getColumnIndex("astonAccessToken");
        INDEX_ASTONVERIFIED = table.getColumnIndex("astonVerified");
        INDEX_ASTONACCOUNTLOADED = table.getColumnIndex("astonAccountLoaded");

        if (!columnTypes.containsKey("customerId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customerId'");
        }
        // Each field's stored type is compared with the type its accessors use. For example, a
        // points column stored as STRING would fail at the INTEGER check with the 'int' message.
        if (columnTypes.get("customerId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'customerId'");
        }
        // Compares column positions, so the table must declare customerId as its primary key, not
        // merely contain the column.
        if (table.getPrimaryKey() != table.getColumnIndex("customerId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'customerId'");
        }
        // Mirrors the addSearchIndex call in initTable.
        if (!table.hasSearchIndex(table.getColumnIndex("customerId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'customerId'");
        }
        if (!columnTypes.containsKey("facebookId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'facebookId'");
        }
        if (columnTypes.get("facebookId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'facebookId'");
        }
        if (!columnTypes.containsKey("dateCreated")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dateCreated'");
        }
        if (columnTypes.get("dateCreated") != ColumnType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'dateCreated'");
        }
        if (!columnTypes.containsKey("firstName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'firstName'");
        }
        if (columnTypes.get("firstName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'firstName'");
        }
        if (!columnTypes.containsKey("lastName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastName'");
        }
        if (columnTypes.get("lastName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'lastName'");
        }
        if (!columnTypes.containsKey("email")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'email'");
        }
        if (columnTypes.get("email") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'email'");
        }
        if (!columnTypes.containsKey("mobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mobile'");
        }
        if (columnTypes.get("mobile") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'mobile'");
        }
        if (!columnTypes.containsKey("gender")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'gender'");
        }
        if (columnTypes.get("gender") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'gender'");
        }
        if (!columnTypes.containsKey("photoUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'photoUrl'");
        }
        if (columnTypes.get("photoUrl") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'photoUrl'");
        }
        if (!columnTypes.containsKey("points")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'points'");
        }
        // INTEGER is required because the points accessors use getLong and setLong.
        if (columnTypes.get("points") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'points'");
        }
        if (!columnTypes.containsKey("astonId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'astonId'");
        }
        if (columnTypes.get("astonId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'astonId'");
        }
        if (!columnTypes.containsKey("astonAccessToken")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'astonAccessToken'");
        }
        if (columnTypes.get("astonAccessToken") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'astonAccessToken'");
        }
        if (!columnTypes.containsKey("astonVerified")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'astonVerified'");
        }
        if (columnTypes.get("astonVerified") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'astonVerified'");
        }
        if (!columnTypes.containsKey("astonAccountLoaded")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'astonAccountLoaded'");
        }
        if (columnTypes.get("astonAccountLoaded") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'astonAccountLoaded'");
        }
    }

    /**
     * The same literal is used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_RealmUser";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the shared map built by the latest validateTable call, or null if it has not run
     * yet.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Returns a managed RealmUser for object. If object already belongs to a Realm at the same
     * path, it is returned as is. With update true, it looks for the row whose customerId equals
     * object's; if one is found, a new proxy is wrapped around that row and overwritten through
     * update. When update is false or no row matches, copy creates a new row.
     */
    public static RealmUser copyOrUpdate(Realm realm, RealmUser object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The comparison is by file path, so an object held by a different Realm instance opened
        // on the same path also counts as already present.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmUser realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmUser.class);
            long pkColumnIndex = table.getPrimaryKey();
            // A null key is rejected only on this update path. The copy path passes customerId to
            // createObject unchecked.
            if (object.getCustomerId() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            // findFirstString returns -1 when no row matches. That clears canUpdate, which sends
            // control to copy instead of update.
            long rowIndex = table.findFirstString(pkColumnIndex, object.getCustomerId());
            if (rowIndex != -1L) {
                realmObject = new RealmUserRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The pair is cached before any field is written, so the cache already holds the
                // proxy while update runs.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by newObject's customerId, then writes all 14 fields. A null string is
     * stored as "", and a null date as new Date(0), that is, epoch millisecond 0. For example, an
     * email of null becomes "", and a missing dateCreated reads back with getTime() of 0.
     */
    public static RealmUser copy(Realm realm, RealmUser newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        RealmUser realmObject = realm.createObject(RealmUser.class, newObject.getCustomerId());
        // Caches the pair right after creation, as copyOrUpdate does for a found row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Rewrites the key with the value createObject already received; only a null key turns
        // into "" at this step.
        realmObject.setCustomerId(newObject.getCustomerId() != null ? newObject.getCustomerId() : "");
        realmObject.setFacebookId(newObject.getFacebookId() != null ? newObject.getFacebookId() : "");
        realmObject.setDateCreated(newObject.getDateCreated() != null ? newObject.getDateCreated() : new Date(0));
        realmObject.setFirstName(newObject.getFirstName() != null ? newObject.getFirstName() : "");
        realmObject.setLastName(newObject.getLastName() != null ? newObject.getLastName() : "");
        realmObject.setEmail(newObject.getEmail() != null ? newObject.getEmail() : "");
        realmObject.setMobile(newObject.getMobile() != null ? newObject.getMobile() : "");
        realmObject.setGender(newObject.getGender() != null ? newObject.getGender() : "");
        realmObject.setPhotoUrl(newObject.getPhotoUrl() != null ? newObject.getPhotoUrl() : "");
        // Primitive fields are copied directly, since they have no null case.
        realmObject.setPoints(newObject.getPoints());
        realmObject.setAstonId(newObject.getAstonId() != null ? newObject.getAstonId() : "");
        realmObject.setAstonAccessToken(newObject.getAstonAccessToken() != null ? newObject.getAstonAccessToken() : "");
        realmObject.setAstonVerified(newObject.isAstonVerified());
        realmObject.setAstonAccountLoaded(newObject.isAstonAccountLoaded());
        return realmObject;
    }

    /**
     * Overwrites every field except customerId, which is the key the row was found by and already
     * equals newObject's value. The null replacements are the same as in copy.
     */
    static RealmUser update(Realm realm, RealmUser realmObject, RealmUser newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setFacebookId(newObject.getFacebookId() != null ? newObject.getFacebookId() : "");
        realmObject.setDateCreated(newObject.getDateCreated() != null ? newObject.getDateCreated() : new Date(0));
        realmObject.setFirstName(newObject.getFirstName() != null ? newObject.getFirstName() : "");
        realmObject.setLastName(newObject.getLastName() != null ? newObject.getLastName() : "");
        realmObject.setEmail(newObject.getEmail() != null ? newObject.getEmail() : "");
        realmObject.setMobile(newObject.getMobile() != null ? newObject.getMobile() : "");
        realmObject.setGender(newObject.getGender() != null ? newObject.getGender() : "");
        realmObject.setPhotoUrl(newObject.getPhotoUrl() != null ? newObject.getPhotoUrl() : "");
        realmObject.setPoints(newObject.getPoints());
        realmObject.setAstonId(newObject.getAstonId() != null ? newObject.getAstonId() : "");
        realmObject.setAstonAccessToken(newObject.getAstonAccessToken() != null ? newObject.getAstonAccessToken() : "");
        realmObject.setAstonVerified(newObject.isAstonVerified());
        realmObject.setAstonAccountLoaded(newObject.isAstonAccountLoaded());
        return realmObject;
    }

    @Override
    public String toString() {
        // Returns fixed text for an invalid object, so none of the getters below are called on it.
        if (!isValid()) {
            return "Invalid object";
        }
        // The output looks like "RealmUser = [{customerId:c1},{facebookId:...},...]". A null
        // string value, which setters can store directly, prints as "null".
        return "RealmUser = [" +
                "{customerId:" + getCustomerId() +
                "},{facebookId:" + getFacebookId() +
                "},{dateCreated:" + getDateCreated() +
                "},{firstName:" + getFirstName() +
                "},{lastName:" + getLastName() +
                "},{email:" + getEmail() +
                "},{mobile:" + getMobile() +
                "},{gender:" + getGender() +
                "},{photoUrl:" + getPhotoUrl() +
                "},{points:" + getPoints() +
                "},{astonId:" + getAstonId() +
                "},{astonAccessToken:" + getAstonAccessToken() +
                "},{astonVerified:" + isAstonVerified() +
                "},{astonAccountLoaded:" + isAstonAccountLoaded() +
                "}]";
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares (Realm path, table name and row
        // index), so equal proxies always get equal hashes. It combines them with the usual 17 and
        // 31 multipliers.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XORing its halves. Row 5 gives 5, and row
        // 2^32 gives 1 ^ 2^32, which casts to 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal when they point at the same row index in the same table of a Realm
        // at the same path. Two different rows holding identical field values are not equal.
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a plain RealmUser is never equal
        // to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        RealmUserRealmProxy aRealmUser = (RealmUserRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmUser.realm.getPath();
        // Written to also accept a null path on both sides; a null on one side only makes the
        // objects unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmUser.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after the path and table name have already matched.
        if (row.getIndex() != aRealmUser.row.getIndex()) return false;

        return true;
    }

}
