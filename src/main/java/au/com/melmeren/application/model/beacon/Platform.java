package au.com.melmeren.application.model.beacon;

/**
 * Platforms on which a Beacon is supported.
 * 
 */
public enum Platform
{

    /** iOS. */
    IOS,
    /** Android. */
    Android,

    /** Both Android and iOS. */
    Both
}
