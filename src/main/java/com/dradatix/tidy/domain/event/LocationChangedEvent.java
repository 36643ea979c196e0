/*
 * Event carrying a snapshot of a merchant location's id, name, AstonClub id and preordering id.
 * The values are copied from the entity at construction, so later changes to the entity do not
 * alter the event.
 */
package com.dradatix.tidy.domain.event;

import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;

public class LocationChangedEvent {

    private final String mId;
    private final String mName;
    private final String mAstonId;
    private final String mPreorderingId;

    /**
     * The location must be non-null, and each of its four values is read once, here.
     */
    public LocationChangedEvent(MerchantLocationEntity location) {
        this.mId = location.getId();
        this.mName = location.getName();
        this.mAstonId = location.getAstonId();
        this.mPreorderingId = location.getPreorderingId();
    }

    public String getName() {
        return mName;
    }

    public String getId() {
        return mId;
    }

    public String getAstonId() {
        return mAstonId;
    }

    public String getPreorderingId() {
        return mPreorderingId;
    }
}
