/*
 * Lets a class state, through shouldTrack, whether it should be tracked.
 */
package com.dradatix.tidy.analytics;

public interface TidyTrackable {
    boolean shouldTrack();
}
