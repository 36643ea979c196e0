/*
 * Final step of the redeem flow: it shows the completion screen, and its close button asks the
 * hosting listener to close the dialog.
 */
package com.dradatix.tidy.fragment.redeem;

import com.dradatix.tidy.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment
public class RedeemCompleteFragment extends RedeemFragment {

    private static final String TAG = RedeemCompleteFragment.class.getName();

    @Click(R.id.button_close_iv)
    public void done() {
        listener.OnFragmentClose();
    }

    @Override
    public boolean shouldTrack() {
        return true;
    }
}
