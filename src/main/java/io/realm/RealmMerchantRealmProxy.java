/*
 * Presents a merchant row with three string columns and two link-list columns, which point at the
 * merchant location and menu item tables. initTable also creates those target tables when they are
 * absent. validateTable checks the id primary key, its search index and both link targets, and
 * stores the shared column indices that the accessors depend on. When update is set, copyOrUpdate
 * looks an incoming merchant up by id and routes to update for an existing row and to copy
 * otherwise; both walk the two child lists through the child proxies' copyOrUpdate. The cache map
 * passed through every call keeps one managed copy per source object across the whole traversal.
 */
package io.realm;

import com.dradatix.tidy.infrastructure.models.realm.RealmMenuItem;
import com.dradatix.tidy.infrastructure.models.realm.RealmMerchant;
import com.dradatix.tidy.infrastructure.models.realm.RealmMerchantLocation;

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
 * Row-backed RealmMerchant in table class_RealmMerchant, keyed by id. locations and menuItems are link lists
 * into class_RealmMerchantLocation and class_RealmMenuItem; update replaces their contents.
 */
public class RealmMerchantRealmProxy extends RealmMerchant implements RealmObjectProxy {

    /**
     * Column positions shared by all merchant proxies. validateTable also uses INDEX_LOCATIONS and
     * INDEX_MENUITEMS to reach the link targets.
     */
    private static long INDEX_ID;
    private static long INDEX_NAME;
    private static long INDEX_SETTINGS;
    private static long INDEX_LOCATIONS;
    private static long INDEX_MENUITEMS;
    /**
     * This is null until validateTable first runs, and it is replaced by a new map on each run.
     */
    private static Map<String, Long> columnIndices;
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("settings");
        fieldNames.add("locations");
        fieldNames.add("menuItems");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    @Override
    public String getId() {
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
    public String getSettings() {
        realm.checkIfValid();
        return row.getString(INDEX_SETTINGS);
    }

    @Override
    public void setSettings(String value) {
        realm.checkIfValid();
        row.setString(INDEX_SETTINGS, value);
    }

    @Override
    public RealmList<RealmMerchantLocation> getLocations() {
        realm.checkIfValid();
        // Each call wraps the row's link list in a new RealmList, so changes made through the list
        // act on the stored links, not on a Java field.
        return new RealmList<RealmMerchantLocation>(RealmMerchantLocation.class, row.getLinkList(INDEX_LOCATIONS), realm);
    }

    @Override
    public RealmList<RealmMenuItem> getMenuItems() {
        realm.checkIfValid();
        // Menu items follow the same pattern: two calls return two wrappers over the same stored
        // list.
        return new RealmList<RealmMenuItem>(RealmMenuItem.class, row.getLinkList(INDEX_MENUITEMS), realm);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmMerchant")) {
            Table table = transaction.getTable("class_RealmMerchant");
            table.addColumn(ColumnType.STRING, "id");
            table.addColumn(ColumnType.STRING, "name");
            table.addColumn(ColumnType.STRING, "settings");
            // The target table must exist before addColumnLink can point at it, so a missing
            // location table is created here first.
            if (!transaction.hasTable("class_RealmMerchantLocation")) {
                RealmMerchantLocationRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "locations", transaction.getTable("class_RealmMerchantLocation"));
            // A missing menu item table is created the same way, before its link column is added.
            if (!transaction.hasTable("class_RealmMenuItem")) {
                RealmMenuItemRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "menuItems", transaction.getTable("class_RealmMenuItem"));
            // The search index is added before id becomes the primary key, and validateTable
            // rejects a table that lacks either one.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_RealmMerchant");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmMerchant")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmMerchant class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmMerchant");
        // The two link-list columns count toward the five expected columns, just as the string
        // columns do.
        if (table.getColumnCount() != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + table.getColumnCount());
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 5; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmMerchant");
            }
            columnIndices.put(fieldName, index);
        }

        INDEX_ID = table.getColumnIndex("id");
        INDEX_NAME = table.getColumnIndex("name");
        INDEX_SETTINGS = table.getColumnIndex("settings");
        INDEX_LOCATIONS = table.getColumnIndex("locations");
        INDEX_MENUITEMS = table.getColumnIndex("menuItems");

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        }
        if (columnTypes.get("id") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'id'");
        }
        // getPrimaryKey returns a column index, so the check requires id itself to be the key, not
        // merely some key.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        // copyOrUpdate finds rows by id with findFirstString on this column, and validation passes
        // only when the column also has a search index.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'name'");
        }
        if (columnTypes.get("name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'name'");
        }
        if (!columnTypes.containsKey("settings")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'settings'");
        }
        if (columnTypes.get("settings") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'settings'");
        }
        if (!columnTypes.containsKey("locations")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'locations'");
        }
        if (columnTypes.get("locations") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmMerchantLocation' for field 'locations'");
        }
        // A link-list column alone is not enough; the table it targets must also exist in this
        // file.
        if (!transaction.hasTable("class_RealmMerchantLocation")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmMerchantLocation' for field 'locations'");
        }
        Table table_3 = transaction.getTable("class_RealmMerchantLocation");
        // hasSameSchema compares the table that the column links to with the location table, so a
        // link to a table of a different shape fails here.
        if (!table.getLinkTarget(INDEX_LOCATIONS).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'locations': '" + table.getLinkTarget(INDEX_LOCATIONS).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("menuItems")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'menuItems'");
        }
        if (columnTypes.get("menuItems") != ColumnType.LINK_LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmMenuItem' for field 'menuItems'");
        }
        if (!transaction.hasTable("class_RealmMenuItem")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmMenuItem' for field 'menuItems'");
        }
        Table table_4 = transaction.getTable("class_RealmMenuItem");
        if (!table.getLinkTarget(INDEX_MENUITEMS).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'menuItems': '" + table.getLinkTarget(INDEX_MENUITEMS).getName() + "' expected - was '" + table_4.getName() + "'");
        }
    }

    public static String getTableName() {
        return "class_RealmMerchant";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    public static RealmMerchant copyOrUpdate(Realm realm, RealmMerchant object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Objects with the same path are returned untouched, so passing in an existing managed
        // merchant performs no writes.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmMerchant realmObject = null;
        // canUpdate starts as the caller's flag and drops to false when no row has this id, which
        // makes the call fall through to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmMerchant.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The id is needed for the lookup, so a null id fails here only on the update path;
            // with update false, copy runs without this check.
            if (object.getId() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            // findFirstString returns the index of the first matching row or -1. For id "m1"
            // stored at row 3 it returns 3, and that row is wrapped.
            long rowIndex = table.findFirstString(pkColumnIndex, object.getId());
            if (rowIndex != -1L) {
                // A new proxy is pointed at the found row directly rather than through
                // createObject, so no row is added.
                realmObject = new RealmMerchantRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Caching before the update means any later lookup of this source object in the
                // same traversal reuses the found row.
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

    public static RealmMerchant copy(Realm realm, RealmMerchant newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The row is created with the id already set as its primary key value. The setId below
        // writes the same value, or "" if the id was null.
        RealmMerchant realmObject = realm.createObject(RealmMerchant.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId() != null ? newObject.getId() : "");
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        realmObject.setSettings(newObject.getSettings() != null ? newObject.getSettings() : "");

        // A null source list leaves the new row's list empty; otherwise the items are appended in
        // source order.
        RealmList<RealmMerchantLocation> locationsList = newObject.getLocations();
        if (locationsList != null) {
            RealmList<RealmMerchantLocation> locationsRealmList = realmObject.getLocations();
            for (int i = 0; i < locationsList.size(); i++) {
                RealmMerchantLocation locationsItem = locationsList.get(i);
                // A child already copied in this traversal is linked again rather than copied a
                // second time. If the caller shares one cache, two merchants holding the same
                // location source end up sharing one row.
                RealmMerchantLocation cachelocations = (RealmMerchantLocation) cache.get(locationsItem);
                if (cachelocations != null) {
                    locationsRealmList.add(cachelocations);
                } else {
                    // The caller's update flag is passed on, so with update true each child
                    // follows the same copy-or-update rule as the merchant.
                    locationsRealmList.add(RealmMerchantLocationRealmProxy.copyOrUpdate(realm, locationsItem, update, cache));
                }
            }
        }

        RealmList<RealmMenuItem> menuItemsList = newObject.getMenuItems();
        if (menuItemsList != null) {
            RealmList<RealmMenuItem> menuItemsRealmList = realmObject.getMenuItems();
            for (int i = 0; i < menuItemsList.size(); i++) {
                RealmMenuItem menuItemsItem = menuItemsList.get(i);
                RealmMenuItem cachemenuItems = (RealmMenuItem) cache.get(menuItemsItem);
                if (cachemenuItems != null) {
                    menuItemsRealmList.add(cachemenuItems);
                } else {
                    // Menu items are handled the same way, with the same cache and the same update
                    // flag.
                    menuItemsRealmList.add(RealmMenuItemRealmProxy.copyOrUpdate(realm, menuItemsItem, update, cache));
                }
            }
        }
        return realmObject;
    }

    static RealmMerchant update(Realm realm, RealmMerchant realmObject, RealmMerchant newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // The id is not written here, because the row was found by that id and already matches it.
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        realmObject.setSettings(newObject.getSettings() != null ? newObject.getSettings() : "");

        RealmList<RealmMerchantLocation> locationsList = newObject.getLocations();
        // The existing links are cleared before the list is refilled, so the result holds exactly
        // the new list; for example, old locations [A, B] and new [C] leave [C], and a null new
        // list leaves none.
        realmObject.getLocations().clear();
        if (locationsList != null) {
            // The list is fetched again after clearing; it wraps the same stored list, which is
            // now empty.
            RealmList<RealmMerchantLocation> locationsRealmList = realmObject.getLocations();
            for (int i = 0; i < locationsList.size(); i++) {
                RealmMerchantLocation locationsItem = locationsList.get(i);
                RealmMerchantLocation cachelocations = (RealmMerchantLocation) cache.get(locationsItem);
                if (cachelocations != null) {
                    locationsRealmList.add(cachelocations);
                } else {
                    // Children are always passed update true here, whatever flag the caller first
                    // gave to copyOrUpdate.
                    locationsRealmList.add(RealmMerchantLocationRealmProxy.copyOrUpdate(realm, locationsItem, true, cache));
                }
            }
        }

        RealmList<RealmMenuItem> menuItemsList = newObject.getMenuItems();
        // Menu items are replaced the same way: the list is cleared first and then refilled in
        // source order, so a null list leaves none.
        realmObject.getMenuItems().clear();
        if (menuItemsList != null) {
            RealmList<RealmMenuItem> menuItemsRealmList = realmObject.getMenuItems();
            for (int i = 0; i < menuItemsList.size(); i++) {
                RealmMenuItem menuItemsItem = menuItemsList.get(i);
                RealmMenuItem cachemenuItems = (RealmMenuItem) cache.get(menuItemsItem);
                if (cachemenuItems != null) {
                    menuItemsRealmList.add(cachemenuItems);
                } else {
                    menuItemsRealmList.add(RealmMenuItemRealmProxy.copyOrUpdate(realm, menuItemsItem, true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        return "RealmMerchant = [" +
                "{id:" + getId() +
                "},{name:" + getName() +
                "},{settings:" + getSettings() +
                "},{locations:" + "RealmList<RealmMerchantLocation>[" + getLocations().size() + "]" +
                "},{menuItems:" + "RealmList<RealmMenuItem>[" + getMenuItems().size() + "]" +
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
        // The high and low 32 bits of the row index are xored together, so rows 1 and 4294967296
        // both add 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the exact classes must match, an unmanaged RealmMerchant with the same id is
        // never equal to this proxy.
        if (o == null || getClass() != o.getClass()) return false;

        RealmMerchantRealmProxy aRealmMerchant = (RealmMerchantRealmProxy) o;

        String path = realm.getPath();
        String otherPath = aRealmMerchant.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmMerchant.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies from separate copyOrUpdate calls that found the row for the same id compare
        // equal here, because they share path, table and index.
        if (row.getIndex() != aRealmMerchant.row.getIndex()) return false;

        return true;
    }

}
