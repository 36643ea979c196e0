package au.com.melmeren.point.beacon;

/**
 * States of the BlueDotBLEService state machine.
 */
enum BleServiceState {
    STATE_DISABLED,
    STATE_DISABLED_SCANPENDING,
    STATE_STOPPED,
    STATE_DISCOVERING,
    STATE_COOLINGOFF
}
