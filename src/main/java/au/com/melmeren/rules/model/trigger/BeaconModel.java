package au.com.melmeren.rules.model.trigger;

import au.com.melmeren.model.geo.ISpatialObject;

/**
 * A spatial trigger: a fence trigger or a beacon trigger.
 */
public interface BeaconModel {
    ISpatialObject getSpatialObject();
}
