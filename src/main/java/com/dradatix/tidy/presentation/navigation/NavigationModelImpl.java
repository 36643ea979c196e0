/*
 * Empty model; the navigation presenter gets its data from services.
 */
package com.dradatix.tidy.presentation.navigation;

public class NavigationModelImpl implements NavigationModel {
}
