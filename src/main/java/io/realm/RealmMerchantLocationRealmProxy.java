/*
 * Binds the RealmMerchantLocation model to a Realm table named class_RealmMerchantLocation. The
 * proxy subclass overrides every accessor to read and write the backing row directly, using column
 * indices held in static fields. initTable creates the 22-column table: 21 string or double
 * columns plus a link to the RealmAstonMerchant table, with id as the indexed primary key.
 * validateTable checks an existing table against that layout and fills in the column indices, so
 * it must run before any accessor is used. copyOrUpdate, copy and update bring a plain object into
 * a Realm, following the astonMerchant link through RealmAstonMerchantRealmProxy and sharing one
 * cache map so that each input object maps to a single managed row. toString, hashCode and equals
 * work from the realm path, table name and row index rather than from field values.
 */
package io.realm;

import com.dradatix.tidy.infrastructure.models.realm.RealmAstonMerchant;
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
 * An instance is usable only once its inherited realm and row fields are set, as copyOrUpdate does
 * for a row it has found. Every overridden accessor then goes straight to that row and never to
 * any state kept in the superclass.
 */
public class RealmMerchantLocationRealmProxy extends RealmMerchantLocation
        implements RealmObjectProxy {
    /**
     * Column positions for each field, shared by all proxies of this class. They are assigned only
     * in validateTable, from the table's actual layout. Until that has run they hold the Java
     * default 0, so every accessor would address column 0.
     */
    private static long INDEX_ADDRESSCOUNTRY;
    private static long INDEX_OPENINGHOURSTEXT;
    private static long INDEX_INSTAGRAMLINK;
    private static long INDEX_PHONE;
    private static long INDEX_ADDRESSREGION;
    private static long INDEX_PREORDERINGLINK;
    private static long INDEX_FACEBOOKLINK;
    private static long INDEX_LAT;
    private static long INDEX_ASTONID;
    private static long INDEX_YOUTUBELINK;
    private static long INDEX_PREORDERINGID;
    private static long INDEX_ADDRESSSTREET;
    private static long INDEX_ADDRESSLOCALITY;
    private static long INDEX_WEBSITE;
    private static long INDEX_TWITTERLINK;
    private static long INDEX_LNG;
    private static long INDEX_NAME;
    private static long INDEX_ID;
    private static long INDEX_YELPLINK;
    private static long INDEX_ASTONLINK;
    private static long INDEX_ASTONMERCHANT;
    private static long INDEX_ADDRESSPOSTALCODE;

    /**
     * Map from field name to column index. Each validateTable call builds it afresh and
     * getColumnIndices returns it. It is null before the first validation.
     */
    private static Map<String, Long> columnIndices;
    /**
     * Persisted field names, in the same order initTable adds their columns, with the link field
     * last. validateTable walks this list to require that each column exists.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Built in a mutable list and then wrapped, so callers of getFieldNames get a read-only
        // view with 22 entries.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("astonId");
        fieldNames.add("name");
        fieldNames.add("phone");
        fieldNames.add("lat");
        fieldNames.add("lng");
        fieldNames.add("website");
        fieldNames.add("openingHoursText");
        fieldNames.add("astonLink");
        fieldNames.add("facebookLink");
        fieldNames.add("twitterLink");
        fieldNames.add("instagramLink");
        fieldNames.add("youtubeLink");
        fieldNames.add("yelpLink");
        fieldNames.add("preorderingId");
        fieldNames.add("preorderingLink");
        fieldNames.add("addressStreet");
        fieldNames.add("addressLocality");
        fieldNames.add("addressRegion");
        fieldNames.add("addressPostalCode");
        fieldNames.add("addressCountry");
        fieldNames.add("astonMerchant");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Like each scalar accessor below, this first checks that the owning Realm is still usable and
     * only then reads the column whose index validateTable stored.
     */
    @Override
    public String getId() {
        realm.checkIfValid();
        return row.getString(INDEX_ID);
    }

    /**
     * Writes straight into the id column, which initTable made the primary key. copy calls this
     * right after createObject was given the same id.
     */
    @Override
    public void setId(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ID, value);
    }

    /**
     * astonId is an ordinary string column, separate from the link to RealmAstonMerchant held in
     * astonMerchant. Nothing in this class keeps the two in step.
     */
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
    public String getPhone() {
        realm.checkIfValid();
        return row.getString(INDEX_PHONE);
    }

    @Override
    public void setPhone(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PHONE, value);
    }

    /**
     * Read with getDouble because initTable creates lat as a DOUBLE column and validateTable
     * rejects any other type.
     */
    @Override
    public double getLat() {
        realm.checkIfValid();
        return row.getDouble(INDEX_LAT);
    }

    @Override
    public void setLat(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_LAT, value);
    }

    @Override
    public double getLng() {
        realm.checkIfValid();
        return row.getDouble(INDEX_LNG);
    }

    @Override
    public void setLng(double value) {
        realm.checkIfValid();
        row.setDouble(INDEX_LNG, value);
    }

    @Override
    public String getWebsite() {
        realm.checkIfValid();
        return row.getString(INDEX_WEBSITE);
    }

    @Override
    public void setWebsite(String value) {
        realm.checkIfValid();
        row.setString(INDEX_WEBSITE, value);
    }

    @Override
    public String getOpeningHoursText() {
        realm.checkIfValid();
        return row.getString(INDEX_OPENINGHOURSTEXT);
    }

    @Override
    public void setOpeningHoursText(String value) {
        realm.checkIfValid();
        row.setString(INDEX_OPENINGHOURSTEXT, value);
    }

    @Override
    public String getAstonLink() {
        realm.checkIfValid();
        return row.getString(INDEX_ASTONLINK);
    }

    @Override
    public void setAstonLink(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ASTONLINK, value);
    }

    @Override
    public String getFacebookLink() {
        realm.checkIfValid();
        return row.getString(INDEX_FACEBOOKLINK);
    }

    @Override
    public void setFacebookLink(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FACEBOOKLINK, value);
    }

    @Override
    public String getTwitterLink() {
        realm.checkIfValid();
        return row.getString(INDEX_TWITTERLINK);
    }

    @Override
    public void setTwitterLink(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TWITTERLINK, value);
    }

    @Override
    public String getInstagramLink() {
        realm.checkIfValid();
        return row.getString(INDEX_INSTAGRAMLINK);
    }

    @Override
    public void setInstagramLink(String value) {
        realm.checkIfValid();
        row.setString(INDEX_INSTAGRAMLINK, value);
    }

    @Override
    public String getYoutubeLink() {
        realm.checkIfValid();
        return row.getString(INDEX_YOUTUBELINK);
    }

    @Override
    public void setYoutubeLink(String value) {
        realm.checkIfValid();
        row.setString(INDEX_YOUTUBELINK, value);
    }

    @Override
    public String getYelpLink() {
        realm.checkIfValid();
        return row.getString(INDEX_YELPLINK);
    }

    @Override
    public void setYelpLink(String value) {
        realm.checkIfValid();
        row.setString(INDEX_YELPLINK, value);
    }

    @Override
    public String getPreorderingId() {
        realm.checkIfValid();
        return row.getString(INDEX_PREORDERINGID);
    }

    @Override
    public void setPreorderingId(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PREORDERINGID, value);
    }

    @Override
    public String getPreorderingLink() {
        realm.checkIfValid();
        return row.getString(INDEX_PREORDERINGLINK);
    }

    @Override
    public void setPreorderingLink(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PREORDERINGLINK, value);
    }

    @Override
    public String getAddressStreet() {
        realm.checkIfValid();
        return row.getString(INDEX_ADDRESSSTREET);
    }

    @Override
    public void setAddressStreet(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ADDRESSSTREET, value);
    }

    @Override
    public String getAddressLocality() {
        realm.checkIfValid();
        return row.getString(INDEX_ADDRESSLOCALITY);
    }

    @Override
    public void setAddressLocality(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ADDRESSLOCALITY, value);
    }

    @Override
    public String getAddressRegion() {
        realm.checkIfValid();
        return row.getString(INDEX_ADDRESSREGION);
    }

    @Override
    public void setAddressRegion(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ADDRESSREGION, value);
    }

    @Override
    public String getAddressPostalCode() {
        realm.checkIfValid();
        return row.getString(INDEX_ADDRESSPOSTALCODE);
    }

    @Override
    public void setAddressPostalCode(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ADDRESSPOSTALCODE, value);
    }

    /**
     * Last of the string columns. Like the others, it may hold an empty string where the copied
     * object had null, because copy and update replace null with "".
     */
    @Override
    public String getAddressCountry() {
        realm.checkIfValid();
        return row.getString(INDEX_ADDRESSCOUNTRY);
    }

    @Override
    public void setAddressCountry(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ADDRESSCOUNTRY, value);
    }

    /**
     * Returns null when the link cell is empty. Otherwise it asks the Realm for a
     * RealmAstonMerchant bound to the linked row index in the target table.
     */
    @Override
    public RealmAstonMerchant getAstonMerchant() {
        return row.isNullLink(INDEX_ASTONMERCHANT) ? null : (RealmAstonMerchant) realm.get(RealmAstonMerchant.class, row.getLink(INDEX_ASTONMERCHANT));
    }

    /**
     * A null value clears the link. Otherwise only the row index of value is stored, so value must
     * already be backed by a row in the linked table. copy and update ensure this by passing each
     * merchant through the cache or RealmAstonMerchantRealmProxy.copyOrUpdate first.
     */
    @Override
    public void setAstonMerchant(RealmAstonMerchant value) {
        if (value == null) {
            row.nullifyLink(INDEX_ASTONMERCHANT);
            return;
        }
        row.setLink(INDEX_ASTONMERCHANT, value.row.getIndex());
    }

    /**
     * Creates the table and its columns when the table is absent, and otherwise returns the
     * existing table untouched. A table with a different layout is therefore not detected here;
     * that check is done by validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        if (!transaction.hasTable("class_RealmMerchantLocation")) {
            // hasTable has just reported the table absent. The columns are then added to the table
            // getTable returns, in the same order as FIELD_NAMES.
            table = transaction.getTable("class_RealmMerchantLocation");
            table.addColumn(ColumnType.STRING, "id");
            table.addColumn(ColumnType.STRING, "astonId");
            table.addColumn(ColumnType.STRING, "name");
            table.addColumn(ColumnType.STRING, "phone");
            table.addColumn(ColumnType.DOUBLE, "lat");
            table.addColumn(ColumnType.DOUBLE, "lng");
            table.addColumn(ColumnType.STRING, "website");
            table.addColumn(ColumnType.STRING, "openingHoursText");
            table.addColumn(ColumnType.STRING, "astonLink");
            table.addColumn(ColumnType.STRING, "facebookLink");
            table.addColumn(ColumnType.STRING, "twitterLink");
            table.addColumn(ColumnType.STRING, "instagramLink");
            table.addColumn(ColumnType.STRING, "youtubeLink");
            table.addColumn(ColumnType.STRING, "yelpLink");
            table.addColumn(ColumnType.STRING, "preorderingId");
            table.addColumn(ColumnType.STRING, "preorderingLink");
            table.addColumn(ColumnType.STRING, "addressStreet");
            table.addColumn(ColumnType.STRING, "addressLocality");
            table.addColumn(ColumnType.STRING, "addressRegion");
            table.addColumn(ColumnType.STRING, "addressPostalCode");
            table.addColumn(ColumnType.STRING, "addressCountry");
            // The link column needs its target table to exist, so the merchant table is set up
            // first when it is missing.
            if (!transaction.hasTable("class_RealmAstonMerchant")) {
                RealmAstonMerchantRealmProxy.initTable(transaction);
            }
            // The astonMerchant column is added last, after the 21 scalar columns, giving the 22
            // columns that validateTable expects.
            table.addColumnLink(ColumnType.LINK, "astonMerchant", transaction.getTable("class_RealmAstonMerchant"));
            // id gets a search index and becomes the primary key. validateTable later demands
            // both, and copyOrUpdate looks rows up by this key with findFirstString.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
        } else {
            table = transaction.getTable("class_RealmMerchantLocation");
        }
        return table;
    }

    /**
     * Throws RealmMigrationNeededException, carrying the Realm file path, on the first mismatch
     * with the layout initTable builds. On success it leaves columnIndices and every INDEX_ field
     * pointing at the table's real columns. The checks run in this order: table present, column
     * count, each named column found, then the type of each field. For id it also checks the
     * primary key and index, and for astonMerchant the link target.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_RealmMerchantLocation")) {
            Table table = transaction.getTable("class_RealmMerchantLocation");
            // An added or dropped column fails here, before any name lookup. For example, a table
            // with 23 columns gives the message expected 22 but was 23.
            if (table.getColumnCount() != 22) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 22 but was " + table.getColumnCount());
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Collects name to type for columns 0 to 21. The count check above guarantees these
            // positions exist.
            for (long i = 0; i < 22; i += 1) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }
            // A new map is assigned before the lookups. If one of them throws, the static map is
            // left holding only the names found before it.
            columnIndices = new HashMap<String, Long>();
            for (String fieldName : getFieldNames()) {
                long index = table.getColumnIndex(fieldName);
                // getColumnIndex returns -1 for a name the table lacks, which is treated as a
                // missing field.
                if (index == -1) {
                    throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type RealmMerchantLocation");
                }
                columnIndices.put(fieldName, index);
            }
            // Indices come from the table by name, not from position in FIELD_NAMES. A table whose
            // columns appear in a different order still maps each field correctly.
            INDEX_ID = table.getColumnIndex("id");
            INDEX_ASTONID = table.getColumnIndex("astonId");
            INDEX_NAME = table.getColumnIndex("name");
            INDEX_PHONE = table.getColumnIndex("phone");
            INDEX_LAT = table.getColumnIndex("lat");
            INDEX_LNG = table.getColumnIndex("lng");
            INDEX_WEBSITE = table.getColumnIndex("website");
            INDEX_OPENINGHOURSTEXT = table.getColumnIndex("openingHoursText");
            INDEX_ASTONLINK = table.getColumnIndex("astonLink");
            INDEX_FACEBOOKLINK = table.getColumnIndex("facebookLink");
            INDEX_TWITTERLINK = table.getColumnIndex("twitterLink");
            INDEX_INSTAGRAMLINK = table.getColumnIndex("instagramLink");
            INDEX_YOUTUBELINK = table.getColumnIndex("youtubeLink");
            INDEX_YELPLINK = table.getColumnIndex("yelpLink");
            INDEX_PREORDERINGID = table.getColumnIndex("preorderingId");
            INDEX_PREORDERINGLINK = table.getColumnIndex("preorderingLink");
            INDEX_ADDRESSSTREET = table.getColumnIndex("addressStreet");
            INDEX_ADDRESSLOCALITY = table.getColumnIndex("addressLocality");
            INDEX_ADDRESSREGION = table.getColumnIndex("addressRegion");
            INDEX_ADDRESSPOSTALCODE = table.getColumnIndex("addressPostalCode");
            INDEX_ADDRESSCOUNTRY = table.getColumnIndex("addressCountry");
            INDEX_ASTONMERCHANT = table.getColumnIndex("astonMerchant");
            // The id column must be a string, must be the table's primary key column and must
            // carry a search index, matching what initTable sets up.
            if (!columnTypes.containsKey("id")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
            } else if (columnTypes.get("id") != ColumnType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'id'");
            } else if (table.getPrimaryKey() != table.getColumnIndex("id")) {
                  throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
            } else if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
                      throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
                  }
            // Each remaining scalar field is checked only for presence and column type. All are
            // STRING except lat and lng, which must be DOUBLE.
            if (!columnTypes.containsKey("astonId")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'astonId'");
            } else if (columnTypes.get("astonId") != ColumnType.STRING) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'astonId'");
                    }
            if (!columnTypes.containsKey("name")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'name'");
            } else if (columnTypes.get("name") != ColumnType.STRING) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'name'");
                    }
            if (!columnTypes.containsKey("phone")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'phone'");
            } else if (columnTypes.get("phone") != ColumnType.STRING) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'phone'");
                    }
            // The coordinates must be DOUBLE columns to match getDouble and setDouble in the
            // accessors.
            if (!columnTypes.containsKey("lat")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lat'");
            } else if (columnTypes.get("lat") != ColumnType.DOUBLE) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lat'");
                    }
            if (!columnTypes.containsKey("lng")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lng'");
            } else if (columnTypes.get("lng") != ColumnType.DOUBLE) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lng'");
                    }
            if (!columnTypes.containsKey("website")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'website'");
            } else if (columnTypes.get("website") != ColumnType.STRING) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'website'");
                    }
            if (!columnTypes.containsKey("openingHoursText")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'openingHoursText'");
            } else if (columnTypes.get("openingHoursText") != ColumnType.STRING) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'openingHoursText'");
                    }
            if (!columnTypes.containsKey("astonLink")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'astonLink'");
            } else if (columnTypes.get("astonLink") != ColumnType.STRING) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'astonLink'");
                    }
            if (!columnTypes.containsKey("facebookLink")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'facebookLink'");
            } else if (columnTypes.get("facebookLink") != ColumnType.STRING) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'facebookLink'");
                    }
            if (!columnTypes.containsKey("twitterLink")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'twitterLink'");
            } else if (columnTypes.get("twitterLink") != ColumnType.STRING) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'twitterLink'");
                    }
            if (!columnTypes.containsKey("instagramLink")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'instagramLink'");
            } else if (columnTypes.get("instagramLink") != ColumnType.STRING) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'instagramLink'");
                    }
            if (!columnTypes.containsKey("youtubeLink")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'youtubeLink'");
            } else if (columnTypes.get("youtubeLink") != ColumnType.STRING) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'youtubeLink'");
                    }
            if (!columnTypes.containsKey("yelpLink")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'yelpLink'");
            } else if (columnTypes.get("yelpLink") != ColumnType.STRING) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'yelpLink'");
                    }
            if (!columnTypes.containsKey("preorderingId")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'preorderingId'");
            } else if (columnTypes.get("preorderingId") != ColumnType.STRING) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'preorderingId'");
                    }
            if (!columnTypes.containsKey("preorderingLink")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'preorderingLink'");
            } else if (columnTypes.get("preorderingLink") != ColumnType.STRING) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'preorderingLink'");
                    }
            if (!columnTypes.containsKey("addressStreet")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'addressStreet'");
            } else if (columnTypes.get("addressStreet") != ColumnType.STRING) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'addressStreet'");
                    }
            if (!columnTypes.containsKey("addressLocality")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'addressLocality'");
            } else if (columnTypes.get("addressLocality") != ColumnType.STRING) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'addressLocality'");
                    }
            if (!columnTypes.containsKey("addressRegion")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'addressRegion'");
            } else if (columnTypes.get("addressRegion") != ColumnType.STRING) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'addressRegion'");
                    }
            if (!columnTypes.containsKey("addressPostalCode")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'addressPostalCode'");
            } else if (columnTypes.get("addressPostalCode") != ColumnType.STRING) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'addressPostalCode'");
                    }
            if (!columnTypes.containsKey("addressCountry")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'addressCountry'");
            } else if (columnTypes.get("addressCountry") != ColumnType.STRING) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'addressCountry'");
                    }
            // The link field must be a LINK column, and the RealmAstonMerchant table must exist
            // before its schema can be compared.
            if (!columnTypes.containsKey("astonMerchant")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'astonMerchant'");
            } else if (columnTypes.get("astonMerchant") != ColumnType.LINK) {
                        throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RealmAstonMerchant' for field 'astonMerchant'");
                    } else if (!transaction.hasTable("class_RealmAstonMerchant")) {
                            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RealmAstonMerchant' for field 'astonMerchant'");
                        }
            // The table the link column actually points to must have the same schema as
            // class_RealmAstonMerchant; otherwise the Realm needs migration.
            Table table_29 = transaction.getTable("class_RealmAstonMerchant");
            if (!table.getLinkTarget(INDEX_ASTONMERCHANT).hasSameSchema(table_29)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'astonMerchant': '" + table.getLinkTarget(INDEX_ASTONMERCHANT).getName() + "' expected - was '" + table_29.getName() + "'");
            }
        } else {
            // Absence of the table is also reported as a need for migration; validation never
            // creates it.
            throw new RealmMigrationNeededException(transaction.getPath(), "The RealmMerchantLocation class is missing from the schema for this Realm.");
        }
    }

    /**
     * Fixed table name, the same string that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_RealmMerchantLocation";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the map from the last validateTable call, or null if none has run yet.
     */
    public static Map<String, Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Maps a plain object, or one from another Realm, to a managed one in realm. The cache pairs
     * each input object with the managed object made for it. It is shared with copy, update and
     * the merchant proxy across one whole copy, so linked objects are not duplicated.
     */
    public static RealmMerchantLocation copyOrUpdate(Realm realm, RealmMerchantLocation object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object already managed by a Realm with the same file path is returned as is, with no
        // copy and no cache entry.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RealmMerchantLocation realmObject = null;
        boolean canUpdate = update;
        // With update requested, the primary key decides. A row whose id equals object's id is
        // updated in place; if none exists, the flag drops to false and a new row is copied.
        if (canUpdate) {
            Table table = realm.getTable(RealmMerchantLocation.class);
            long pkColumnIndex = table.getPrimaryKey();
            // A null id cannot be looked up, so update mode rejects it with
            // IllegalArgumentException before searching.
            if (object.getId() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            // findFirstString returns -1 when no row has this id. For example, an id "loc-7" that
            // is absent gives -1, and the call falls through to copy.
            long rowIndex = table.findFirstString(pkColumnIndex, object.getId());
            if (rowIndex != -1L) {
                // Wraps the found row in a fresh proxy and caches it before update runs, so the
                // same input object, if met again through links, resolves to this row.
                realmObject = new RealmMerchantLocationRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                canUpdate = false;
            }
        }
        // Reached only when a matching row was found, so realmObject is non-null here.
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        }
        // The caller's update flag, not canUpdate, is passed on. A newly created location row can
        // therefore still update an existing linked merchant.
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by newObject's id and copies every field into it. The cache entry is
     * written before any field or link is copied. A lookup of newObject later in the same copy,
     * such as through a chain of links, therefore finds this row instead of creating another.
     */
    public static RealmMerchantLocation copy(Realm realm, RealmMerchantLocation newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        RealmMerchantLocation realmObject = realm.createObject(RealmMerchantLocation.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Null strings are stored as empty strings throughout, so a field copied from null reads
        // back as "" rather than null.
        realmObject.setId(newObject.getId()!=null ? newObject.getId() : "");
        realmObject.setAstonId(newObject.getAstonId()!=null ? newObject.getAstonId() : "");
        realmObject.setName(newObject.getName()!=null ? newObject.getName() : "");
        realmObject.setPhone(newObject.getPhone()!=null ? newObject.getPhone() : "");
        // Doubles are copied unchanged; primitives cannot be null, so no default is needed.
        realmObject.setLat(newObject.getLat());
        realmObject.setLng(newObject.getLng());
        realmObject.setWebsite(newObject.getWebsite()!=null ? newObject.getWebsite() : "");
        realmObject.setOpeningHoursText(newObject.getOpeningHoursText()!=null ? newObject.getOpeningHoursText() : "");
        realmObject.setAstonLink(newObject.getAstonLink()!=null ? newObject.getAstonLink() : "");
        realmObject.setFacebookLink(newObject.getFacebookLink()!=null ? newObject.getFacebookLink() : "");
        realmObject.setTwitterLink(newObject.getTwitterLink()!=null ? newObject.getTwitterLink() : "");
        realmObject.setInstagramLink(newObject.getInstagramLink()!=null ? newObject.getInstagramLink() : "");
        realmObject.setYoutubeLink(newObject.getYoutubeLink()!=null ? newObject.getYoutubeLink() : "");
        realmObject.setYelpLink(newObject.getYelpLink()!=null ? newObject.getYelpLink() : "");
        realmObject.setPreorderingId(newObject.getPreorderingId()!=null ? newObject.getPreorderingId() : "");
        realmObject.setPreorderingLink(newObject.getPreorderingLink()!=null ? newObject.getPreorderingLink() : "");
        realmObject.setAddressStreet(newObject.getAddressStreet()!=null ? newObject.getAddressStreet() : "");
        realmObject.setAddressLocality(newObject.getAddressLocality()!=null ? newObject.getAddressLocality() : "");
        realmObject.setAddressRegion(newObject.getAddressRegion()!=null ? newObject.getAddressRegion() : "");
        realmObject.setAddressPostalCode(newObject.getAddressPostalCode()!=null ? newObject.getAddressPostalCode() : "");
        realmObject.setAddressCountry(newObject.getAddressCountry()!=null ? newObject.getAddressCountry() : "");

        // A null merchant leaves the new row's link unset. Otherwise a merchant already copied in
        // this pass is reused from the cache, and any other merchant goes through the merchant
        // proxy's copyOrUpdate with the same update flag.
        RealmAstonMerchant astonMerchantObj = newObject.getAstonMerchant();
        if (astonMerchantObj != null) {
            RealmAstonMerchant cacheastonMerchant = (RealmAstonMerchant) cache.get(astonMerchantObj);
            if (cacheastonMerchant != null) {
                realmObject.setAstonMerchant(cacheastonMerchant);
            } else {
                realmObject.setAstonMerchant(RealmAstonMerchantRealmProxy.copyOrUpdate(realm, astonMerchantObj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Overwrites every field of an existing managed row with newObject's values. id is not
     * written, because the row was found by that id. Unlike copy, it always passes true as the
     * update flag to the merchant proxy's copyOrUpdate.
     */
    static RealmMerchantLocation update(Realm realm, RealmMerchantLocation realmObject, RealmMerchantLocation newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // Follows the same null-to-empty-string rule as copy, so updating with a null field blanks
        // the stored value rather than keeping the old one.
        realmObject.setAstonId(newObject.getAstonId()!=null ? newObject.getAstonId() : "");
        realmObject.setName(newObject.getName()!=null ? newObject.getName() : "");
        realmObject.setPhone(newObject.getPhone()!=null ? newObject.getPhone() : "");
        realmObject.setLat(newObject.getLat());
        realmObject.setLng(newObject.getLng());
        realmObject.setWebsite(newObject.getWebsite()!=null ? newObject.getWebsite() : "");
        realmObject.setOpeningHoursText(newObject.getOpeningHoursText()!=null ? newObject.getOpeningHoursText() : "");
        realmObject.setAstonLink(newObject.getAstonLink()!=null ? newObject.getAstonLink() : "");
        realmObject.setFacebookLink(newObject.getFacebookLink()!=null ? newObject.getFacebookLink() : "");
        realmObject.setTwitterLink(newObject.getTwitterLink()!=null ? newObject.getTwitterLink() : "");
        realmObject.setInstagramLink(newObject.getInstagramLink()!=null ? newObject.getInstagramLink() : "");
        realmObject.setYoutubeLink(newObject.getYoutubeLink()!=null ? newObject.getYoutubeLink() : "");
        realmObject.setYelpLink(newObject.getYelpLink()!=null ? newObject.getYelpLink() : "");
        realmObject.setPreorderingId(newObject.getPreorderingId()!=null ? newObject.getPreorderingId() : "");
        realmObject.setPreorderingLink(newObject.getPreorderingLink()!=null ? newObject.getPreorderingLink() : "");
        realmObject.setAddressStreet(newObject.getAddressStreet()!=null ? newObject.getAddressStreet() : "");
        realmObject.setAddressLocality(newObject.getAddressLocality()!=null ? newObject.getAddressLocality() : "");
        realmObject.setAddressRegion(newObject.getAddressRegion()!=null ? newObject.getAddressRegion() : "");
        realmObject.setAddressPostalCode(newObject.getAddressPostalCode()!=null ? newObject.getAddressPostalCode() : "");
        realmObject.setAddressCountry(newObject.getAddressCountry()!=null ? newObject.getAddressCountry() : "");

        // Unlike copy, a null merchant in newObject clears an existing link instead of leaving it
        // as it was.
        RealmAstonMerchant astonMerchantObj = newObject.getAstonMerchant();
        if (astonMerchantObj != null) {
            RealmAstonMerchant cacheastonMerchant = (RealmAstonMerchant) cache.get(astonMerchantObj);
            if (cacheastonMerchant != null) {
                realmObject.setAstonMerchant(cacheastonMerchant);
            } else {
                realmObject.setAstonMerchant(RealmAstonMerchantRealmProxy.copyOrUpdate(realm, astonMerchantObj, true, cache));
            }
        } else {
            realmObject.setAstonMerchant(null);
        }
        return realmObject;
    }

    /**
     * When isValid reports false, the result is just Invalid object and no column is read.
     * Otherwise fields appear in FIELD_NAMES order as braced name:value pairs, for example
     * RealmMerchantLocation = [{id:a},{astonId:b},...,{astonMerchant:null}]. A null string is
     * printed as null.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmMerchantLocation = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{astonId:");
        stringBuilder.append(getAstonId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(getPhone());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lat:");
        stringBuilder.append(getLat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lng:");
        stringBuilder.append(getLng());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{website:");
        stringBuilder.append(getWebsite());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{openingHoursText:");
        stringBuilder.append(getOpeningHoursText());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{astonLink:");
        stringBuilder.append(getAstonLink());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{facebookLink:");
        stringBuilder.append(getFacebookLink());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{twitterLink:");
        stringBuilder.append(getTwitterLink());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{instagramLink:");
        stringBuilder.append(getInstagramLink());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{youtubeLink:");
        stringBuilder.append(getYoutubeLink());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{yelpLink:");
        stringBuilder.append(getYelpLink());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{preorderingId:");
        stringBuilder.append(getPreorderingId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{preorderingLink:");
        stringBuilder.append(getPreorderingLink());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressStreet:");
        stringBuilder.append(getAddressStreet());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressLocality:");
        stringBuilder.append(getAddressLocality());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressRegion:");
        stringBuilder.append(getAddressRegion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressPostalCode:");
        stringBuilder.append(getAddressPostalCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressCountry:");
        stringBuilder.append(getAddressCountry());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{astonMerchant:");
        // The linked merchant is shown only by its type name, so printing does not descend into
        // the other object.
        stringBuilder.append(getAstonMerchant() != null ? "RealmAstonMerchant" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the Realm file path, table name and row index with the usual 17 and 31 multipliers.
     * Two proxies of the same row hash alike whatever their field values, because field contents
     * play no part.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR of its high and low halves. Any index below
        // 2^32, say 5, contributes just 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only to another proxy of exactly this class bound to the same row index of the same
     * table, in a Realm with the same path, which keeps it consistent with hashCode. A plain
     * RealmMerchantLocation is never equal to a proxy, because getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmMerchantLocationRealmProxy other = (RealmMerchantLocationRealmProxy) o;

        String path = realm.getPath();
        String otherPath = other.realm.getPath();
        // Null-tolerant comparison: two null paths match, while one null path and one non-null
        // path do not. Table names are compared the same way below.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = other.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != other.row.getIndex()) return false;

        return true;
    }

}
