/*
 * Realm record of a merchant location's club check-in state, persisted field by field and exposed
 * through MerchantLocationAstonDetailsEntity, so domain code can read and change it without Realm
 * types. Each accessor only stores or returns its field; nothing here checks that the check-in
 * number and id agree or refreshes lastRefresh on a change.
 */
package com.dradatix.tidy.infrastructure.models.realm;

import com.dradatix.tidy.domain.models.data.MerchantLocationAstonDetailsEntity;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Aston Club details of a merchant location, keyed by id; linked from RealmMerchantLocation.
 */
public class RealmAstonMerchant extends RealmObject implements MerchantLocationAstonDetailsEntity {
    private String id;
    private String name;
    /**
     * A primitive, so a record stored without it reads back as false.
     */
    private boolean requiresLimit;
    private String currentCheckinNumber;
    private String currentCheckinId;
    /**
     * Null on a new object until a refresh time is stored; no setter here updates it.
     */
    private Date lastRefresh;

    /**
     * On a managed object Realm sends these accessors to the stored row, so every setter then
     * needs an open write transaction.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isRequiresLimit() {
        return requiresLimit;
    }

    @Override
    public void setRequiresLimit(boolean requiresLimit) {
        this.requiresLimit = requiresLimit;
    }

    @Override
    public String getCurrentCheckinNumber() {
        return currentCheckinNumber;
    }

    @Override
    public void setCurrentCheckinNumber(String currentCheckinNumber) {
        this.currentCheckinNumber = currentCheckinNumber;
    }

    @Override
    public String getCurrentCheckinId() {
        return currentCheckinId;
    }

    @Override
    public void setCurrentCheckinId(String currentCheckinId) {
        this.currentCheckinId = currentCheckinId;
    }

    @Override
    public Date getLastRefresh() {
        return lastRefresh;
    }

    @Override
    public void setLastRefresh(Date lastRefresh) {
        this.lastRefresh = lastRefresh;
    }
}
