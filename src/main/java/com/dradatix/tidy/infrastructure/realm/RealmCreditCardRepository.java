/*
 * Stores and reads credit cards through Realm, where each RealmCreditCard is itself a
 * CreditCardEntity, so reads hand back stored objects unwrapped. Saving replaces the whole set:
 * the old cards are deleted, then each given card is copied or cloned into Realm inside one
 * transaction.
 */
package com.dradatix.tidy.infrastructure.realm;

import com.dradatix.tidy.domain.interfaces.data.CreditCardRepository;
import com.dradatix.tidy.domain.models.data.CreditCardEntity;
import com.dradatix.tidy.infrastructure.models.realm.RealmCreditCard;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class RealmCreditCardRepository extends RealmRepository<RealmCreditCard> implements CreditCardRepository {
    public RealmCreditCardRepository(RealmProvider realmProvider) {
        super(realmProvider, RealmCreditCard.class);
    }

    @Override
    public List<CreditCardEntity> getAll() {
        // Sorts isDefault descending, so default cards come first, then by mask ascending.
        return this.toEntityList(getEntityQuery().findAllSorted("isDefault", false, "mask", true));
    }

    @Override
    public CreditCardEntity get(String id) {
        // Returns the stored RealmCreditCard itself, or null when no card has that id.
        return getEntityQuery().equalTo("id", id).findFirst();
    }

    private List<CreditCardEntity> toEntityList(List<RealmCreditCard> items) {
        List<CreditCardEntity> result = new ArrayList<>();
        //noinspection Convert2streamapi
        for(CreditCardEntity entity:items){
            result.add(entity);
        }
        return result;
    }

    @Override
    public void deleteAll() {
        deleteAllEntities();
    }

    @Override
    public boolean hasCards() {
        return getEntityQuery().count() > 0;
    }

    @Override
    public void saveCards(List<CreditCardEntity> allCards) {
        // The delete commits in its own transaction before the insert transaction begins, so the
        // two steps are not one atomic change.
        deleteAll();
        Realm realm = getRealm();
        realm.beginTransaction();
        for (CreditCardEntity entity : allCards) {
            addPromotionFromEntity(realm, entity);
        }
        realm.commitTransaction();
    }

    /**
     * The caller must already have a transaction open on the given realm; savePromotions-style use
     * here comes from saveCards.
     */
    public void addPromotionFromEntity(Realm realm, CreditCardEntity entity) {
        if (entity == null) return;
        if (entity instanceof RealmCreditCard) {
            // It's already a realm cc!  add it the easy way
            RealmCreditCard realmCard = (RealmCreditCard) entity;
            // copyToRealm stores a managed copy of an object that Realm does not yet manage.
            realm.copyToRealm(realmCard);
        } else {
            // We have to add all the fields : (
            RealmCreditCard card = createEntity(realm);
                // createEntity makes a managed row inside the open transaction, and the fields are
                // then written onto it.
                cloneEntity(entity, card);
        }
    }

    private void cloneEntity(CreditCardEntity source, RealmCreditCard target) {
        target.setCardType(source.getCardType());
        target.setId(source.getId());
        target.setIsDefault(source.isDefault());
        target.setMask(source.getMask());
        // A null name or last4 is stored as an empty string; the other fields are copied
        // unchanged.
        target.setName(source.getName() == null ? "" : source.getName());
        target.setLast4(source.getLast4() == null ? "" : source.getLast4());
    }
}
