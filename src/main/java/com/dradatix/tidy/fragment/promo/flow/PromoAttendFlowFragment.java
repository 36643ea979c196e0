/*
 * Builds a step with its own layout in which three toggles (yes, no, maybe) work as a single
 * choice, and picking any one of them enables the share button. It supplies no view fragments, so
 * the base class's step navigation has nothing to show, and the returned view is this layout.
 */
package com.dradatix.tidy.fragment.promo.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import com.dradatix.llib.ui.LokeToggleButton;
import com.dradatix.tidy.R;
import com.dradatix.tidy.fragment.promo.view.PromoCompleteViewFragment;
import com.dradatix.tidy.fragment.promo.view.PromoFlowViewFragment;

import java.util.ArrayList;

public class PromoAttendFlowFragment extends PromoFlowFragment {
    private static final String TAG = PromoAttendFlowFragment.class.getName();

    /**
     * The toggle picked last, null until the first pick. It is kept in a field so the shared
     * listener can clear it when another toggle is chosen.
     */
    private LokeToggleButton toggleLast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call still runs so the base builds its empty step list; the view that call
        // inflates is dropped in favour of this layout.
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_promo_flow_fbattend, container, false);
        layout2Setup(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected ArrayList<PromoFlowViewFragment> onCreateViewFragments() {
        // With an empty list, the base showViewFragment(0) does nothing. isFlowComplete sees index
        // -1, which equals size()-1, so it reports true.
        return new ArrayList<PromoFlowViewFragment> ();
    }

    private void layout1Setup(final View root) {
    }

    private void layout2Setup(final View root) {
        LokeToggleButton toggleYes = (LokeToggleButton)root.findViewById(R.id.fbattend_toggle_yes);
        LokeToggleButton toggleNo = (LokeToggleButton)root.findViewById(R.id.fbattend_toggle_no);
        LokeToggleButton toggleMaybe = (LokeToggleButton)root.findViewById(R.id.fbattend_toggle_maybe);
        final Button buttonShare = (Button)root.findViewById(R.id.fbattend_btn_share);

        // Only one toggle can be selected at a time; selecting one enables sharing
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Example: tapping Yes first disables Yes and enables share; tapping No then
                // unchecks and re-enables Yes and disables No. Disabling the chosen toggle keeps a
                // second tap from unchecking it. If unchecking the old toggle fires this listener,
                // toggleLast still refers to that toggle at that moment, so the call is ignored.
                if (toggleLast != compoundButton) {
                    if (toggleLast != null) {
                        toggleLast.setChecked(false);
                        toggleLast.setEnabled(true);
                    }
                    toggleLast = (LokeToggleButton) compoundButton;
                    toggleLast.setEnabled(false);
                    buttonShare.setEnabled(true);
                }
            }
        };

        toggleYes.setOnCheckListener(listener);
        toggleNo.setOnCheckListener(listener);
        toggleMaybe.setOnCheckListener(listener);
    }

    private void layout3Setup(final PromoCompleteViewFragment root) {
    }
}
