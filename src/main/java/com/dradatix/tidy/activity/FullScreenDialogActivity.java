/*
 * Base for full-screen dialog activities. A subclass calls super.onCreate to get the shared layout
 * and nav button, then swaps TidyFragments into the fragment container with showFragment.
 * Depending on its navigation mode, the nav button either finishes the activity or acts as Back,
 * which pops back-stacked fragments one at a time. While loading, the fragment container is hidden
 * behind the status overlay until clearLoading brings it back.
 */
package com.dradatix.tidy.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.fragment.TidyFragment;
import com.dradatix.tidy.ui.button.NavButton;
import com.dradatix.tidy.ui.component.StatusView;

public abstract class FullScreenDialogActivity extends TidyAAActivity implements TidyFragment.TidyFragmentListener {
    private static final String TAG = FullScreenDialogActivity.class.getName();
    protected NavButton navButton;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_dialog);
        navButton = (NavButton) findViewById(R.id.navButton);
        navButton.setOnClickListener(new View.OnClickListener() {
        @Override
            public void onClick(View view) {
                // In CLOSE mode the whole activity finishes even when fragments are on the back
                // stack; any other mode pops them through onBackPressed.
                if (navButton.getNavigationMode() == NavButton.NavigationMode.CLOSE) {
                    finish();
                } else {
                    onBackPressed();
                }
            }
        });
    }

    protected void setNavigationMode(NavButton.NavigationMode navigationMode) {
        navButton.setNavigationMode(navigationMode);
    }

    public void showFragment(TidyFragment fragment, boolean addToBackStack) {
        // Set before the transaction runs, so the listener is in place by the time the fragment is
        // attached.
        fragment.setFragmentListener(this);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragmentContainer, fragment);
        if (addToBackStack) {
            ft.addToBackStack(String.valueOf(fragment.hashCode()));
        }
        ft.commit();
        // Runs the transaction now instead of on a later main-loop pass, so the new fragment is in
        // place when showFragment returns.
        fm.executePendingTransactions();
    }

    public void showFragment(TidyFragment fragment) {
        // The one-argument form always adds a back stack entry, so Back returns to the previous
        // fragment.
        showFragment(fragment, true);
    }

    public void goBack() {
        onBackPressed();
    }

    public void showLoading(String message) {
        showLoading(true, message);
    }

    public void clearLoading() {
        showLoading(false, null);
    }

    private void showLoading(boolean withLoadingIndicator, String message) {
        StatusView statusView = findViewById(R.id.overlay_loading);
        FrameLayout frameLayout = findViewById(R.id.fragmentContainer);

        statusView.showLoading(withLoadingIndicator);

        // While loading, the container is GONE so only the overlay shows; clearLoading passes
        // false, which makes it VISIBLE again.
        frameLayout.setVisibility(withLoadingIndicator ? View.GONE : View.VISIBLE);
    }

    protected void setHeading(String newHeading) {
        TextView headingTV = findViewById(R.id.text_heading);
        headingTV.setText(newHeading);
    }

}
