/*
 * Turns zone check-ins from fences and beacons into ZoneListener calls by splitting the zone's
 * name. Check-outs are not passed on.
 */
package com.zendezo.bluedottriggers;

import android.location.Location;
import android.util.Log;

import au.com.melmeren.application.model.Proximity;
import au.com.melmeren.application.model.geo.Fence;
import au.com.melmeren.point.ApplicationNotificationListener;
import au.com.melmeren.point.net.engine.BeaconInfo;
import au.com.melmeren.point.net.engine.ZoneInfo;

class ZoneListenerWrapper implements ApplicationNotificationListener {
  private static final String TAG = ZoneListenerWrapper.class.getSimpleName();
  private ZoneListener mZoneListener;

  public ZoneListenerWrapper(ZoneListener zoneListener) {
    this.mZoneListener = zoneListener;
  }

  /**
   * Splits at the first space: "42 Front door" gives id "42" and text "Front door". A name with no
   * space, or a null zone, sends nothing to the listener.
   */
  private void parseZone(ZoneInfo zone) {
    if (zone != null) {
      String name = zone.getZoneName();
      int firstSpace = name.indexOf(' ');
      if (firstSpace >= 0) {
        String id = name.substring(0, firstSpace);
        // Only the first space splits, so the text keeps any later spaces, and a trailing space
        // gives empty text.
        String text = name.substring(firstSpace+1);
        mZoneListener.onZoneEnter(id, text);
      }
    }
  }

  @Override
  public void onCheckIntoFence(Fence fence, ZoneInfo zoneInfo, Location location,
                               boolean isInBackground) {
    Log.d(TAG, "BlueDot onCheckIntoFence");
    parseZone(zoneInfo);
  }

  @Override
  public void onCheckedOutFromFence(Fence fence, ZoneInfo zoneInfo, int checkOutType) {

  }

  @Override
  public void onCheckIntoBeacon(BeaconInfo beaconInfo, ZoneInfo zoneInfo, Location location,
                                Proximity proximity, boolean isInBackground) {
    Log.d(TAG, "BlueDot onCheckIntoBeacon");
    parseZone(zoneInfo);
  }

  @Override
  public void onCheckedOutFromBeacon(BeaconInfo beaconInfo, ZoneInfo zoneInfo, int checkOutType) {

  }
}
