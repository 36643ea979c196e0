/*
 * Promo flow step holding a status view and a loading text; setLoadingText only stores the string,
 * init does nothing, and isInputNeeded always returns true.
 */
package com.dradatix.tidy.fragment.promo.view;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.component.StatusView;

import butterknife.Bind;

public class PromoLoadingViewFragment extends PromoFlowViewFragment {
    private static final String TAG = PromoLoadingViewFragment.class.getName();

    @Bind(R.id.view_status)
    StatusView viewStatus;

    String loadingText;

    public void init() {
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }

    @Override
    public boolean isInputNeeded() {
        return true;
    }
}
