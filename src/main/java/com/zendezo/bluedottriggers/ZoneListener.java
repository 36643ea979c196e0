/*
 * Receives zone entries, with the zone name split into an id and text.
 */
package com.zendezo.bluedottriggers;

public interface ZoneListener {
  void onZoneEnter(String id, String text);
}
