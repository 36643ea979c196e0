package au.com.melmeren.application.model;

/**
 * Distance class of a beacon, nearest first, so a smaller value means closer.
 */
public enum Proximity
{
    Immediate,
    Near,
    Far,
    Unknown
}
