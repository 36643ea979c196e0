package au.com.melmeren.point.beacon;

/**
 * Events fed to the BlueDotBLEService state machine.
 */
enum BleServiceEvent {
    EVENT_START_REQUEST,
    EVENT_STOP_REQUEST,
    EVENT_RESUME_REQUEST,
    EVENT_BLUETOOTH_ON,
    EVENT_BLUETOOTH_OFF,
    EVENT_DISCOVERY_TIMEOUT,
    EVENT_COOLOFF_TIMEOUT
}
