/*
 * Listener registry for AstonClub events, which come as check-in events or transaction events
 * tagged with a merchant id.
 */
package com.dradatix.tidy.domain.interfaces;

import com.dradatix.tidy.domain.models.astonclub.AstonClubEvent;
import com.dradatix.tidy.domain.models.astonclub.TransactionEvent;

public interface AstonClubEventEmitter {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /**
     * Each callback receives the merchant id that its event belongs to.
     */
    public interface Listener {
        void onCheckinEvent(String merchantId, AstonClubEvent event);

        void onTransactionEvent(String merchantId, TransactionEvent event);
    }
}
