/*
 * Hosts a dialog layout that holds a tooltip, a full-screen overlay and a container for child
 * screens. Tapping the overlay hides the overlay and dismisses the tooltip. loadFragment picks an
 * animation pair from the navigation direction and then replaces the container's contents.
 */
package com.dradatix.tidy.fragment.astonclub.connect;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.dradatix.tidy.R;
import com.dradatix.tidy.fragment.TidyFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.astonclub.connect.AstonConnectView;
import com.dradatix.tidy.ui.control.ToolTipLayout;

public class DialogFragment extends TidyFragment implements View.OnClickListener {

    public static DialogFragment create() {
        return new DialogFragment();
    }

    private FrameLayout mOverlay;
    private ToolTipLayout mTipContainer;


    /**
     * Reached only through onClick when the source is mOverlay.
     */
    private void overlayClick() {
        mOverlay.setVisibility(View.GONE);
        mTipContainer.dismiss(false);
    }


    @Override
    protected void afterCreateView(View view) {
        super.afterCreateView(view);

        mTipContainer = (ToolTipLayout) view.findViewById(R.id.tipContainer);
        mOverlay = (FrameLayout) view.findViewById(R.id.overlay);
        mOverlay.setOnClickListener(this);
    }


    /**
     * FORWARD uses the left-sliding enter and exit pair, and any other direction, including null,
     * uses the right-sliding pair. The animations are set before replace so that they apply to
     * this transaction's operation.
     */
    public void loadFragment(Fragment fragment, AstonConnectView.Direction direction) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();

        if (direction == AstonConnectView.Direction.FORWARD) {
            ft.setCustomAnimations(R.animator.fade_slide_left_in, R.animator.slide_left_out);
        } else {
            ft.setCustomAnimations(R.animator.fade_slide_right_in, R.animator.fade_slide_right_out);
        }

        ft.replace(R.id.astonClubFragmentContainer, fragment).commit();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_astonclub;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onClick(View view) {
        // The identity check means that only the overlay triggers the dismissal, even if this
        // listener is attached to other views.
        if (view == mOverlay) {
            overlayClick();
        }
    }
}
