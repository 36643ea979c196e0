/*
 * Supplies the AstonClub client and its companion event emitter.
 */
package com.dradatix.tidy.domain.interfaces;

public interface AstonClubClientFactory {

    AstonClubEventEmitter getEventEmitter();

    AstonClubClient getClient();
}
