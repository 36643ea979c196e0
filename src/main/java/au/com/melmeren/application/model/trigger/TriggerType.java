package au.com.melmeren.application.model.trigger;

/**
 * The Enum TriggerType.
 */
public enum TriggerType
{

    /** The Location. */
    Location,
    /** The Location target accuracy. */
    LocationTargetAccuracy,

    /** The Motion. */
    Motion,

    /** The Bearing. */
    Bearing,

    /** The Battery level. */
    BatteryLevel,

    /** The Fences. */
    Fences,
    /**
     * The Beacons.
     */
    Beacons
}
