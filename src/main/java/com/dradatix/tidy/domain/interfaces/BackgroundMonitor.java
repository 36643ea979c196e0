/*
 * Background monitoring contract, started for a merchant, a location and a check-in, which can be
 * stopped and queried.
 */
package com.dradatix.tidy.domain.interfaces;

public interface BackgroundMonitor {

    boolean isMonitoring();

    void startMonitoring(String merchantId, String locationId, String checkInId);

    void stopMonitoring();
}
