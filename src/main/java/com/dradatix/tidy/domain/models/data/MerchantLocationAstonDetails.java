/*
 * Club-side details for one merchant location: its club id and name, whether a limit is required,
 * the current check-in's number and id, and when these were last refreshed. No field has @Expose,
 * so a Gson instance that requires that annotation skips all of them. Serializable lets it be
 * passed with its location.
 */
package com.dradatix.tidy.domain.models.data;

import java.io.Serializable;
import java.util.Date;

public class MerchantLocationAstonDetails implements MerchantLocationAstonDetailsEntity, Serializable {
    private String id;
    /**
     * Defaults to false until set.
     */
    private boolean requiresLimit;
    private String name;
    /**
     * Number and id are independent fields; nothing here keeps them in step.
     */
    private String currentCheckinNumber;
    private String currentCheckinId;
    /**
     * Only stored and returned; this class does not compare it with the clock.
     */
    private Date lastRefresh;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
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
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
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
