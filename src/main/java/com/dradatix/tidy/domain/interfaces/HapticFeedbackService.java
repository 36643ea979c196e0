/*
 * Vibration feedback in three forms: alert, positive and negative.
 */
package com.dradatix.tidy.domain.interfaces;

public interface HapticFeedbackService {

    void vibrateAlert();

    void vibratePositive();

    void vibrateNegative();
}
