/*
 * Runnable that, when run, sends EVENT_COOLOFF_TIMEOUT to BlueDotBLEService.handleEvent on the
 * service it was built with.
 */
package au.com.melmeren.point.beacon;

/**
 * Ends a cool-off period.
 */
class CoolOffTimeoutRunnable implements Runnable {

    private final BlueDotBLEService service;

    CoolOffTimeoutRunnable(BlueDotBLEService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.handleEvent(BleServiceEvent.EVENT_COOLOFF_TIMEOUT);
    }
}
