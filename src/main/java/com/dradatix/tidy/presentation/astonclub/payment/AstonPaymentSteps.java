/*
 * Holds the step id that the presenter's startStep matches for the limit step.
 */
package com.dradatix.tidy.presentation.astonclub.payment;

public class AstonPaymentSteps {
    public static int STEP_SET_LIMIT = 100;
}
