/*
 * Boolean feature switches for the authentication options, the pay button and the AstonClub
 * integration, plus whether a limit is required.
 */
package com.dradatix.tidy.domain.interfaces;

public interface FeatureFlags {

    boolean isRequireLimit();

    boolean hasFacebookAuthentication();

    boolean hasAstonAuthentication();

    boolean hasEmailAuthentication();

    boolean hasAstonPayButton();

    boolean isAstonIntegrated();

}
