/*
 * Event emitter that also exposes an underlying emitter and a second, unbound registry of
 * listeners.
 */
package com.dradatix.tidy.domain.interfaces;

public interface AstonClubEventClient extends AstonClubEventEmitter {

    AstonClubEventEmitter getEmitter();

    void addUnboundListener(Listener listener);

    void removeUnboundListener(Listener listener);

}
