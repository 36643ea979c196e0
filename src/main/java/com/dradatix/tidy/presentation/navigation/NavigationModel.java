/*
 * Model contract for the navigation screen; it declares no operations.
 */
package com.dradatix.tidy.presentation.navigation;

import com.dradatix.tidy.presentation.BaseModel;

public interface NavigationModel extends BaseModel<NavigationPresenter , NavigationModel> {
}
