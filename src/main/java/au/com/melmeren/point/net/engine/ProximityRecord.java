/*
 * Groups the zones found together with a beacon model and a spatial object. The fields are set
 * only by the constructor, and getItems returns the caller's own list, so any change to it is
 * shared.
 */
package au.com.melmeren.point.net.engine;

import au.com.melmeren.rules.model.trigger.BeaconModel;
import au.com.melmeren.rules.model.zone.ZoneModel;
import au.com.melmeren.model.geo.ISpatialObject;

import java.util.ArrayList;

class ProximityRecord {

    private ArrayList<ZoneModel> items;
    private BeaconModel beaconModel;
    private ISpatialObject spatialObject;

    public ProximityRecord(ArrayList<ZoneModel> items, BeaconModel beaconModel, ISpatialObject spatialObject) {
        this.items = items;
        this.beaconModel = beaconModel;
        this.spatialObject = spatialObject;
    }

    ISpatialObject getSpatialObject() {
        return spatialObject;
    }

    BeaconModel getBeaconModel() {
        return beaconModel;
    }

    ArrayList<ZoneModel> getItems() {
        return items;
    }
}
