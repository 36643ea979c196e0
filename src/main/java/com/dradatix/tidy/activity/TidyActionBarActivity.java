/*
 * Base for activities that show one replaceable TidyFragment in a container under a LokeMenubar,
 * plus an overlay slot for a loading fragment. onCreate installs its own layout, finds the
 * container and bar, then sets back navigation. showFragment swaps fragments with fade animations
 * and registers the activity as the fragment's listener. showOverlay and hideOverlay swap the
 * overlay fragment and toggle the overlay view's visibility. The navigation mode is kept in this
 * class's own navMode field, not in TidyActivity's.
 */
package com.dradatix.tidy.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.dradatix.llib.ui.LokeMenubar;
import com.dradatix.tidy.R;
import com.dradatix.tidy.fragment.FloatingLoader;
import com.dradatix.tidy.fragment.TidyFragment;

public abstract class TidyActionBarActivity
        extends TidyAAActivity
        implements TidyFragment.TidyFragmentListener
{
    private static final String TAG = TidyActionBarActivity.class.getName();

    private LokeMenubar menuBar;
    private FrameLayout fragmentContainer;

    /**
     * Written by setNavigationMode here; TidyActivity's getNavigationMode reads a different field,
     * which this class does not update.
     */
    private NavigationMode navMode;

    /**
     * Holds the loader currently in the overlay, or null once hideOverlay has run.
     */
    private FloatingLoader mLoader;

    /**
     * menuBar is only set in onCreate, so calls made before then are ignored.
     */
    protected void setTitleText(String title) {
        if (menuBar != null) {
            menuBar.setTitleText(title);
        }
    }

    /**
     * This overrides TidyActivity's setNavigationMode and has no null guard, so menuBar must
     * already have been found in onCreate before it is called.
     */
    protected void setNavigationMode(TidyActivity.NavigationMode mode) {
        this.navMode = mode;

        switch(mode) {
            case MENU:
                menuBar.setLeftButtonImage(R.drawable.ic_menu_white_36dp);
                break;
            case DOWN:
                menuBar.setLeftButtonImage(R.drawable.ic_keyboard_arrow_down_white_36dp);
                break;
            case BACK:
                menuBar.setLeftButtonImage(R.drawable.ic_arrow_back_white_36dp);
                break;
            case CLOSE:
                menuBar.setLeftButtonImage(R.drawable.ic_close_white_36dp);
                break;
            case NONE:
                menuBar.setLeftButtonImage(null);
                break;
        }
    }

    protected void showOverlay() {
        // A new loader is created on each call and replaces whatever fragment the overlay held.
        mLoader = FloatingLoader.create();
        FragmentManager fm = getFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();

        ft.replace(R.id.overlay, mLoader);
        ft.commit();

        // commit only schedules the transaction, so the overlay view becomes visible before the
        // loader fragment is actually attached.
        FrameLayout overlay = (FrameLayout)findViewById(R.id.overlay);
        overlay.setVisibility(View.VISIBLE);
    }
    protected void hideOverlay() {
        FragmentManager fm = getFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();

        // The loader is removed by putting an empty Fragment in its place rather than by removing
        // it, so the overlay container always holds some fragment after the first show.
        ft.replace(R.id.overlay, new Fragment());
        ft.commit();

        FrameLayout overlay = (FrameLayout)findViewById(R.id.overlay);
        overlay.setVisibility(View.GONE);
        mLoader = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This layout replaces any content view that TidyActivity.onCreate may already have set
        // from getLayoutId.
        setContentView(R.layout.activity_actionbar);

        fragmentContainer = (FrameLayout)findViewById(R.id.fragmentContainer);
        // The menubar must be found before the default navigation mode is applied just below,
        // because setNavigationMode dereferences it.
        menuBar = (LokeMenubar)findViewById(R.id.menuBar);

        // initial navigation mode is BACK unless overridden
        setNavigationMode(NavigationMode.BACK);
    }

    @Override
    public void showFragment(TidyFragment fragment, boolean addToBackStack) {
        // Each shown fragment reports back to this activity through TidyFragmentListener.
        fragment.setFragmentListener(this);

        FragmentManager fm = getFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();

        // The four animators are, in order, enter, exit, pop-enter and pop-exit, so going back
        // fades the same way as going forward.
        ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in,android.R.animator.fade_out);

        ft.replace(R.id.fragmentContainer, fragment);

        if (addToBackStack) {
            // The back-stack entry is named after the fragment's hash code, so entries can only be
            // told apart as far as those hashes differ.
            ft.addToBackStack(String.valueOf(fragment.hashCode()));
        }

        ft.commit();
    }
    /**
     * Defaults to adding the fragment to the back stack, so back returns to the previous fragment.
     */
    public void showFragment(TidyFragment fragment) {
        showFragment(fragment, true);
    }

    /**
     * onBackPressed first pops the fragment back stack; it finishes the activity only when the
     * stack is empty.
     */
    public void goBack() {
        onBackPressed();
    }
}
