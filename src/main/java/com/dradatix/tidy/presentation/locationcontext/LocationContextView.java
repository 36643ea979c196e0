/*
 * Screen contract for location context: it shows the selected location and transaction number,
 * renders a list of locations to choose from, and toggles the control.
 */
package com.dradatix.tidy.presentation.locationcontext;

import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.presentation.BaseView;

import java.util.List;

public interface LocationContextView extends BaseView<LocationContextPresenter, LocationContextView> {
    void setLocation(MerchantLocationEntity location);
    void renderLocations(List<MerchantLocationEntity> locationEntities);
    void setTransactionNumber(String number);
    void showControl(boolean showControl);
}
