/*
 * Stores promotions in Realm and returns them wrapped as PromotionEntity, for all locations or
 * filtered by one location id. Saving replaces the whole set: old rows are deleted, then each
 * entity is copied or cloned into Realm inside one transaction. When an entity is cloned, its
 * location ids are joined into one comma-separated string, which the location filter then matches
 * as text.
 */
package com.dradatix.tidy.infrastructure.realm;

import com.dradatix.tidy.domain.interfaces.data.PromotionRepository;
import com.dradatix.tidy.domain.models.data.PromotionEntity;
import com.dradatix.tidy.infrastructure.models.realm.RealmPromotion;
import com.dradatix.tidy.infrastructure.models.realm.RealmPromotionWrapper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.StringUtils;

public class RealmPromotionRepository extends RealmRepository<RealmPromotion> implements PromotionRepository {
    public RealmPromotionRepository(RealmProvider realmProvider) {
        super(realmProvider, RealmPromotion.class);
    }

    @Override
    public List<PromotionEntity> getAll() {
        // Ordered by displayOrder ascending; within equal displayOrder, the newest dateCreated
        // comes first.
        return this.toEntityList(getEntityQuery().findAllSorted("displayOrder", true, "dateCreated", false));
    }

    @Override
    public List<PromotionEntity> getByLocation(String locationId) {
        // locationIds is stored as one comma-joined string (see cloneEntity), so this matches
        // the id as a whole element of that text. Rows flagged allLocations match whatever id is given.
        List<RealmPromotion> results = getEntityQuery()
                .equalTo("locationIds", locationId)
                .or().beginsWith("locationIds", locationId + ",")
                .or().endsWith("locationIds", "," + locationId)
                .or().contains("locationIds", "," + locationId + ",")
                .or().equalTo("allLocations", true)
                .findAllSorted("displayOrder", true, "dateCreated", false);

        return this.toEntityList(results);
    }

    @Override
    public List<PromotionEntity> getByAllLocations() {
        // Only rows flagged allLocations, with the same ordering as getAll.
        List<RealmPromotion> results = getEntityQuery()
                .equalTo("allLocations", true)
                .findAllSorted("displayOrder", true, "dateCreated", false);

        return this.toEntityList(results);
    }

    private List<PromotionEntity> toEntityList(List<RealmPromotion> promotions) {
        List<PromotionEntity> result = new ArrayList<>();
        for (RealmPromotion promotion : promotions) {
            // Each RealmPromotion is wrapped, so callers never get the Realm class directly.
            result.add(new RealmPromotionWrapper(promotion));
        }
        return result;
    }

    @Override
    public void deleteAll() {
        deleteAllEntities();
    }

    @Override
    public boolean hasPromotions() {
        return getEntityQuery().count() > 0;
    }

    @Override
    public void savePromotions(List<PromotionEntity> allPromotions) {
        // The delete commits in its own transaction before the insert transaction begins.
        deleteAll();
        Realm realm = getRealm();
        realm.beginTransaction();
        for (PromotionEntity entity : allPromotions) {
            addPromotionFromEntity(realm, entity);
        }
        realm.commitTransaction();
    }

    /**
     * The caller must have a transaction open on the given realm, as savePromotions does.
     */
    public void addPromotionFromEntity(Realm realm, PromotionEntity entity) {
        if (entity == null) return;
        if (entity instanceof RealmPromotionWrapper) {
            // It's already a realm promotion!  add it the easy way
            RealmPromotionWrapper wrapper = (RealmPromotionWrapper) entity;
            // The wrapper's inner RealmPromotion is copied into Realm as a new managed object.
            realm.copyToRealm(wrapper.getRealmPromotion());
        } else {
            // We have to add all the fields : (
            RealmPromotion promotion = createEntity(realm);
            cloneEntity(entity, promotion);
        }
    }

    private void cloneEntity(PromotionEntity source, RealmPromotion target) {
        // Spring joins the array with commas, so {"a","b"} becomes "a,b", the form getByLocation
        // searches; a null or empty array gives "".
        target.setLocationIds(StringUtils.arrayToCommaDelimitedString(source.getLocationIds()));
        // Copied so that getByLocation's allLocations clause still picks up the row.
        target.setAllLocations(source.isAllLocations());
        target.setCardButtonText(source.getCardButtonText());
        target.setPromotionTitle(source.getPromotionTitle());
        target.setPromotionDetails(source.getPromotionDetails());
        target.setPromotionButtonText(source.getPromotionButtonText());
        target.setPromotionConditions(source.getPromotionConditions());
        target.setPromotionId(source.getPromotionId());
        target.setDateCreated(source.getDateCreated());
        target.setDateExpires(source.getDateExpires());
        target.setImageUrl(source.getImageUrl());
        target.setCardIconUrl(source.getCardIconUrl());
        target.setIconUrl(source.getIconUrl());
        target.setType(source.getType());
        target.setSubtype(source.getSubtype());
        target.setRewardType(source.getRewardType());
        target.setDisplayOrder(source.getDisplayOrder());
    }
}
