/*
 * Zone monitoring contract that is configured from a merchant context, with a configuration check
 * and start and stop controls.
 */
package com.dradatix.tidy.domain.event;

import com.dradatix.tidy.domain.services.MerchantContext;

public interface ZoneMonitor {

    boolean checkConfig();

    void startMonitoring();

    void stopMonitoring();

    void setConfig(MerchantContext merchantContext);
}
