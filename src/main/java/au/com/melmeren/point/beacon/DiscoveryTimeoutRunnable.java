/*
 * Runnable that, when run, sends EVENT_DISCOVERY_TIMEOUT to BlueDotBLEService.handleEvent on the
 * service it was built with.
 */
package au.com.melmeren.point.beacon;

/**
 * Ends a discovery window.
 */
class DiscoveryTimeoutRunnable implements Runnable {

    private final BlueDotBLEService service;

    DiscoveryTimeoutRunnable(BlueDotBLEService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.handleEvent(BleServiceEvent.EVENT_DISCOVERY_TIMEOUT);
    }
}
