/*
 * Persists one merchant with its locations, menu items and settings in Realm, and reads them back
 * wrapped in domain entities. Saves accept either Realm-backed objects, which are used directly,
 * or other entity types, which are first cloned field by field into new Realm objects. Those
 * clones replace null strings with empty ones and serialize settings and menu item details to JSON
 * with Gson. Each save and delete runs in its own transaction through the base repository.
 */
package com.dradatix.tidy.infrastructure.realm;

import com.google.gson.Gson;
import com.dradatix.tidy.domain.interfaces.data.MerchantRepository;
import com.dradatix.tidy.domain.models.data.MenuItemEntity;
import com.dradatix.tidy.domain.models.data.MerchantEntity;
import com.dradatix.tidy.domain.models.data.MerchantLocationAstonDetailsEntity;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.infrastructure.models.realm.RealmAstonMerchant;
import com.dradatix.tidy.infrastructure.models.realm.RealmMenuItem;
import com.dradatix.tidy.infrastructure.models.realm.RealmMenuItemWrapper;
import com.dradatix.tidy.infrastructure.models.realm.RealmMerchant;
import com.dradatix.tidy.infrastructure.models.realm.RealmMerchantLocation;
import com.dradatix.tidy.infrastructure.models.realm.RealmMerchantLocationWrapper;
import com.dradatix.tidy.infrastructure.models.realm.RealmMerchantSettings;
import com.dradatix.tidy.infrastructure.models.realm.RealmMerchantWrapper;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RealmMerchantRepository extends RealmRepository<RealmMerchant> implements MerchantRepository {
    public RealmMerchantRepository(RealmProvider realmProvider) {
        super(realmProvider, RealmMerchant.class);
    }

    @Override
    public boolean hasMerchant() {
        // True when at least one RealmMerchant row exists.
        return this.getEntityQuery().count() > 0;
    }

    @Override
    public MerchantEntity create() {
        // The wrapped RealmMerchant is unmanaged, so nothing is stored until saveActive is called.
        return new RealmMerchantWrapper(new RealmMerchant());
    }

    @Override
    public MerchantEntity getActive() {
        // Takes the first merchant row with no sort order; returns null when none is stored.
        RealmMerchant merchant = this.getEntityQuery().findFirst();
        return merchant == null ? null : new RealmMerchantWrapper(merchant);
    }

    @Override
    public void saveActive(MerchantEntity entity) {
        if (entity == null) return;

        RealmMerchant merchant;
        // A wrapper supplies its inner RealmMerchant directly; any other entity is cloned into a
        // fresh RealmMerchant together with its locations and menu items.
        if (!(entity instanceof RealmMerchantWrapper)) {
            merchant = new RealmMerchant();
            cloneMerchantEntity(entity, merchant);
        } else {
            merchant = ((RealmMerchantWrapper) entity).getInner();
        }
        // copyToRealmOrUpdate inside createOrUpdate writes over a stored row with the same primary
        // key or inserts a new one.
        this.createOrUpdate(merchant);
    }

    @Override
    public void saveLocation(MerchantLocationEntity entity) {
        if (entity != null) {
            RealmMerchantLocation location;
            // Anything that is not itself a RealmMerchantLocation is cloned into a new one before
            // it is stored.
            if (!(entity instanceof RealmMerchantLocation)) {
                location = new RealmMerchantLocation();
                cloneMerchantLocationEntity(entity, location);
            } else {
                location = (RealmMerchantLocation) entity;
            }

            this.createOrUpdate(location);
        }
    }

    @Override
    public void deleteActive() {
        // Locations, menu items and settings are cleared along with the merchants, all in the same
        // transaction.
        ArrayList<Class<? extends RealmObject>> extraClasses = new ArrayList<>();
        extraClasses.add(RealmMerchantLocation.class);
        extraClasses.add(RealmMenuItem.class);
        extraClasses.add(RealmMerchantSettings.class);

        deleteAllEntitiesPlus(extraClasses);
    }

    @Override
    public List<MerchantLocationEntity> getLocations() {
        // Ordered by name, ascending.
        RealmResults<RealmMerchantLocation> results = this
                .getEntityQuery(RealmMerchantLocation.class)
                .findAllSorted("name");

        return this.mapLocationResults(results);
    }

    private List<MerchantLocationEntity> mapLocationResults(RealmResults<RealmMerchantLocation> locations) {
        // Each result is wrapped, so callers see MerchantLocationEntity rather than the Realm
        // class.
        List<MerchantLocationEntity> results = new ArrayList<>(locations.size());
        for (RealmMerchantLocation location : locations) {
            results.add(new RealmMerchantLocationWrapper(location));
        }
        return results;
    }

    @Override
    public List<MerchantLocationEntity> getLocationsByIds(String... ids) {
        // The ids become one grouped OR chain; for ids "a" and "b" the query is (id == "a" OR id
        // == "b"), sorted by name.
        RealmQuery<RealmMerchantLocation> q = getEntityQuery(RealmMerchantLocation.class).beginGroup();

        // Match any of the given ids
        boolean first = true;
        for (String id : ids) {
            // The first flag keeps or() out of the front of the chain, placing it only between two
            // equalTo conditions.
            if (!first) {
                q = q.or();
            }
            //noinspection resource
            q = q.equalTo("id", id);
            first = false;
        }

        RealmResults<RealmMerchantLocation> results = q
                .endGroup()
                .findAllSorted("name");

        return this.mapLocationResults(results);
    }

    @Override
    public MerchantLocationEntity getLocationById(String id) {
        RealmMerchantLocation result = this
                .getEntityQuery(RealmMerchantLocation.class)
                .equalTo("id", id)
                .findFirst();
        // Null when no location has that id.
        return result == null ? null : new RealmMerchantLocationWrapper(result);
    }

    @Override
    public List<MenuItemEntity> getMenuItems() {
        // Sorted by order ascending, then by title ascending within equal orders.
        RealmResults<RealmMenuItem> results = this.getEntityQuery(RealmMenuItem.class)
                .findAllSorted("order", true, "title", true);

        return this.mapMenuItemResults(results);
    }

    private List<MenuItemEntity> mapMenuItemResults(RealmResults<RealmMenuItem> items) {
        List<MenuItemEntity> results = new ArrayList<>(items.size());
        for (RealmMenuItem item : items) {
            results.add(new RealmMenuItemWrapper(item));
        }
        return results;
    }

    /**
     * Called only from saveActive with a newly built RealmMerchant; the locations list is cleared
     * before refilling, while menu items are appended.
     */
    private void cloneMerchantEntity(MerchantEntity source, RealmMerchant target) {
        target.setId(notNull(source.getId()));
        target.setName(notNull(source.getName()));
        // Gson turns a null settings value into the text "null".
        target.setSettings(new Gson().toJson(source.getSettings()));

        RealmList<RealmMerchantLocation> locations = target.getLocations();
        if (locations.size() > 0) {
            locations.clear();
        }

        List<MerchantLocationEntity> otherLocations = source.getLocations();
        // A null or empty source list leaves the target's list empty.
        if ((otherLocations != null) && (otherLocations.size() > 0)) {
            List<RealmMerchantLocation> targetLocations = target.getLocations();
            for (MerchantLocationEntity entity : otherLocations) {
                RealmMerchantLocation location = new RealmMerchantLocation();
                cloneMerchantLocationEntity(entity, location);

                targetLocations.add(location);
            }
        }

        List<MenuItemEntity> otherMenuItems = source.getMenuItems();
        if ((otherMenuItems != null) && (otherMenuItems.size() > 0)) {
            List<RealmMenuItem> targetMenuItems = target.getMenuItems();
            for (MenuItemEntity entity : otherMenuItems) {
                RealmMenuItem item = new RealmMenuItem();
                cloneMenuItemEntity(entity, item);

                targetMenuItems.add(item);
            }
        }
    }

    /**
     * Every text field goes through notNull, so a null source value is stored as ""; lat and lng
     * are copied unchanged.
     */
    private void cloneMerchantLocationEntity(MerchantLocationEntity source, RealmMerchantLocation target) {
        target.setId(notNull(source.getId()));
        target.setAstonId(notNull(source.getAstonId()));
        target.setName(notNull(source.getName()));
        target.setPhone(notNull(source.getPhone()));
        target.setLat(source.getLat());
        target.setLng(source.getLng());
        target.setWebsite(notNull(source.getWebsite()));
        target.setOpeningHoursText(notNull(source.getOpeningHoursText()));
        target.setAstonLink(notNull(source.getAstonLink()));
        target.setFacebookLink(notNull(source.getFacebookLink()));
        target.setTwitterLink(notNull(source.getTwitterLink()));
        target.setInstagramLink(notNull(source.getInstagramLink()));
        target.setYoutubeLink(notNull(source.getYoutubeLink()));
        target.setYelpLink(notNull(source.getYelpLink()));
        target.setPreorderingId(notNull(source.getPreorderingId()));
        target.setPreorderingLink(notNull(source.getPreorderingLink()));

        target.setAddressStreet(notNull(source.getAddressStreet()));
        target.setAddressLocality(notNull(source.getAddressLocality()));
        target.setAddressRegion(notNull(source.getAddressRegion()));
        target.setAddressPostalCode(notNull(source.getAddressPostalCode()));
        target.setAddressCountry(notNull(source.getAddressCountry()));

        MerchantLocationAstonDetailsEntity astonDetails = source.getAstonDetails();
        // Aston details are only written when the source has them; otherwise the target's nested
        // object is left as it was.
        if (astonDetails != null) {
            // An existing nested RealmAstonMerchant is reused and overwritten instead of being
            // replaced.
            if (target.getAstonMerchant() == null) {
                target.setAstonMerchant(new RealmAstonMerchant());
            }
            cloneAstonMerchant(astonDetails, target.getAstonMerchant());
        }
    }

    private void cloneMenuItemEntity(MenuItemEntity source, RealmMenuItem target) {
        target.setTitle(notNull(source.getTitle()));
        target.setIconName(notNull(source.getIconName()));
        target.setIconURL(notNull(source.getIconURL()));
        // ref and order are copied unchanged, with no null substitution.
        target.setRef(source.getRef());
        target.setOrder(source.getOrder());
        target.setColor(notNull(source.getColor()));

        Gson gson = new Gson();

        // Details become JSON; for example, a map with key size and value 2 is stored as
        // {"size":2}.
        HashMap<String, Object> details = source.getDetails();
        if (details != null) {
            String detailsJson = gson.toJson(details);
            target.setJsonDetails(detailsJson);
        } else {
            // Stores the same text Gson produces for null, so both branches leave a JSON value in
            // jsonDetails.
            target.setJsonDetails("null");
        }
    }

    /**
     * requiresLimit and lastRefresh are copied unchanged; the string fields go through notNull.
     */
    private void cloneAstonMerchant(MerchantLocationAstonDetailsEntity source, RealmAstonMerchant target) {
        target.setId(notNull(source.getId()));
        target.setName(notNull(source.getName()));
        target.setRequiresLimit(source.isRequiresLimit());
        target.setCurrentCheckinId(notNull(source.getCurrentCheckinId()));
        target.setCurrentCheckinNumber(notNull(source.getCurrentCheckinNumber()));
        target.setLastRefresh(source.getLastRefresh());
    }
}
