package au.com.melmeren.point.beacon;

/**
 * Stops discovery once no zone rule is left.
 */
class IdleRunnable implements Runnable {

    private final BlueDotBLEService service;

    IdleRunnable(BlueDotBLEService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.handleEvent(BleServiceEvent.EVENT_STOP_REQUEST);
    }
}
