/*
 * Contract for presenters that can start a step given its numeric id.
 */
package com.dradatix.tidy.presentation;

public interface BaseStepPresenter {
    void startStep(int stepId);
}
