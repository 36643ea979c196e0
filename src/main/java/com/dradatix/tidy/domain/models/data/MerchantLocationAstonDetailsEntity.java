/*
 * Describes per-location details: an id, a name, whether a limit is required, the current check-in
 * number and id, and the last refresh time as a java.util.Date.
 */
package com.dradatix.tidy.domain.models.data;

import java.util.Date;

public interface MerchantLocationAstonDetailsEntity {

    String getId();

    void setId(String id);

    boolean isRequiresLimit();

    void setRequiresLimit(boolean requiresLimit);

    String getName();

    void setName(String name);

    String getCurrentCheckinNumber();

    void setCurrentCheckinNumber(String currentCheckinNumber);

    String getCurrentCheckinId();

    void setCurrentCheckinId(String currentCheckinId);

    Date getLastRefresh();

    void setLastRefresh(Date lastRefresh);
}
