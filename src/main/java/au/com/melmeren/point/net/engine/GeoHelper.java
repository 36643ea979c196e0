/*
 * Static helpers that read zone models for the engine. One flattens a zone's spatial model into
 * its fence and beacon triggers, four read values from the zone's first check-in event, and one
 * converts a beacon into the BeaconInfo handed to listeners. No state is kept between calls, so
 * they can be called in any order.
 */
package au.com.melmeren.point.net.engine;

import au.com.melmeren.application.model.action.CheckinEvent;
import au.com.melmeren.application.model.trigger.spatial.BeaconTrigger;
import au.com.melmeren.application.model.trigger.spatial.FenceTrigger;
import au.com.melmeren.application.model.beacon.Beacon;
import au.com.melmeren.domain.model.event.ZoneEvent;
import au.com.melmeren.rules.model.spatial.SpatialModel;
import au.com.melmeren.rules.model.spatial.collection.SpatialCollection;
import au.com.melmeren.rules.model.trigger.BeaconModel;
import au.com.melmeren.rules.model.zone.ZoneModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

class GeoHelper {

    /**
     * Uses the same field mapping as the copy in NotificationDispatcher: the label becomes the MAC
     * address, the major value the range and the priority the tx power.
     */
    static BeaconInfo toBeaconInfo(Beacon beacon) {
        BeaconInfo beaconInfo = new BeaconInfo();
        beaconInfo.setDescription(beacon.getDescription());
        beaconInfo.setLocation(beacon.getLocation().getPoint());
        beaconInfo.setId(beacon.getID());
        beaconInfo.setMacAddress(beacon.getLabel());
        beaconInfo.setDescription(beacon.getDescription());
        beaconInfo.setName(beacon.getName());
        beaconInfo.setRange(beacon.getMajor());
        beaconInfo.setTxPower(beacon.getPriority());
        return beaconInfo;
    }

    /**
     * Returns each trigger once, because the HashSet drops duplicates by the triggers' own
     * equality. The list order follows the set's iteration order, not the order of the tree.
     */
    static ArrayList<BeaconModel> collectBeaconsAndFences(ZoneModel zoneModel) {
        HashSet<BeaconModel> result = new HashSet<>();
        collectInto(zoneModel.getSpatialModel(), result);
        return new ArrayList<>(result);
    }

    /**
     * Recurses depth-first through nested SpatialCollections and ignores every other spatial model
     * type. A null model matches no instanceof test, so it adds nothing.
     */
    private static void collectInto(SpatialModel spatialModel, Set<BeaconModel> result) {
        if (spatialModel instanceof SpatialCollection) {
            Collection<SpatialModel> spatialModels = ((SpatialCollection) spatialModel).getSpatialModels();
            for(SpatialModel model: spatialModels) {
                collectInto(model, result);
            }
        }
        else if (spatialModel instanceof FenceTrigger) {
            result.add((FenceTrigger)spatialModel);
        }
        else if (spatialModel instanceof BeaconTrigger) {
            result.add((BeaconTrigger)spatialModel);
        }
    }

    /**
     * Only the first CheckinEvent in the zone's events is read. With none, the retrigger seconds are 0;
     * the zone id, check-out and check-in event helpers below default to "", false and null.
     */
    static double getRetriggerSeconds(ZoneModel zoneModel) {
        for (ZoneEvent event : zoneModel.getEvents()) {
            if (event instanceof CheckinEvent) {
                return ((CheckinEvent) event).getRetriggerSeconds();
            }
        }
        return 0;
    }

    static String getZoneId(ZoneModel zoneModel) {
        for (ZoneEvent event : zoneModel.getEvents()) {
            if (event instanceof CheckinEvent) {
                return ((CheckinEvent) event).getZoneId();
            }
        }
        return "";
    }

    static boolean isCheckOutZone(ZoneModel zoneModel) {
        for (ZoneEvent event : zoneModel.getEvents()) {
            if (event instanceof CheckinEvent) {
                return ((CheckinEvent) event).isCheckOut();
            }
        }
        return false;
    }

    /**
     * Returns the same first CheckinEvent the three helpers above read, so a caller can take all
     * of its values at once.
     */
    static CheckinEvent getCheckinEvent(ZoneModel zoneModel) {
        for (ZoneEvent event : zoneModel.getEvents()) {
            if (event instanceof CheckinEvent) {
                return (CheckinEvent) event;
            }
        }
        return null;
    }
}
