/*
 * Hosts three profile sections behind a row of toggle buttons that behave as a single-choice tab
 * bar. The caller picks the first section through an intent extra, init selects the matching
 * toggle, and onCheckedChanged swaps in the fragment and title for whichever toggle becomes
 * checked. mToggleLast remembers the current selection, so checking another toggle unchecks it,
 * and it tells the first load apart from a later switch. The injected Navigator is used only by
 * the right menu button, to open settings.
 */
package com.dradatix.tidy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.dradatix.llib.ui.LokeToggleButton;
import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.fragment.profile.ProfileAboutFragment;
import com.dradatix.tidy.fragment.profile.ProfileDetailsFragment;
import com.dradatix.tidy.fragment.profile.ProfileOffersFragment_;
import com.dradatix.tidy.ioc.components.ActivityComponent;

import javax.inject.Inject;

public class ProfileActivity extends TidyFragmentActivity implements CompoundButton.OnCheckedChangeListener{

    private static final String TAG = ProfileActivity.class.getName();

    /**
     * Intent extra key holding a Section value string; getIntent writes it and init reads it.
     */
    private static final String EXTRA_INITIAL = "INITIAL_FRAGMENT";

    @Inject
    Navigator mNavigator;

    /**
     * Each constant carries a string equal to its own name; getVal is what travels in the intent
     * extra and what init compares against.
     */
    public enum Section {
        DETAILS("DETAILS"),
        ABOUT("ABOUT"),
        OFFERS("OFFERS");

        private String val;

        Section(String val) {
            this.val = val;
        }

        public String getVal() {
            return val;
        }
    };

    private LokeToggleButton mToggleDetails;
    private LokeToggleButton mToggleAbout;
    private LokeToggleButton mToggleOffers;

    /**
     * Currently selected toggle, null until the first selection; it also shows whether a fragment
     * is already displayed.
     */
    private LokeToggleButton mToggleLast;

    @Override
    protected boolean hasNotificationDrawer() {
        return false;
    }

    @Override
    public void rightMenuButton(View v) {
        mNavigator.goToSettings();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mToggleDetails = (LokeToggleButton) findViewById(R.id.toggleDetails);
        mToggleAbout = (LokeToggleButton) findViewById(R.id.toggleAbout);
        mToggleOffers = (LokeToggleButton) findViewById(R.id.toggleOffers);

        setNavigationMode(TidyActivity.NavigationMode.BACK);

        init();
    }

    /**
     * Listeners are attached before the initial toggle is checked, and then onCheckedChanged is
     * also called directly. If setChecked already notified the listener, that direct call finds
     * mToggleLast equal to the button and only re-checks it, so the fragment is still loaded once.
     * An extra matching no section leaves every toggle unchecked and loads no fragment.
     */
    public void init() {
        mToggleDetails.setOnCheckListener(this);
        mToggleAbout.setOnCheckListener(this);
        mToggleOffers.setOnCheckListener(this);

        LokeToggleButton initial = null;
        Intent intent = getIntent();
        String section = intent.getStringExtra(EXTRA_INITIAL);

        if (section.equals(Section.ABOUT.getVal()))
            initial = mToggleAbout;
        else if (section.equals(Section.DETAILS.getVal()))
            initial = mToggleDetails;
        else if (section.equals(Section.OFFERS.getVal()))
            initial = mToggleOffers;

        if (initial != null) {
            initial.setChecked(true);
            onCheckedChanged(initial, true);
        }

    }


    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // False only for the very first selection; for example, opening on ABOUT and then
            // tapping DETAILS calls loadFragment first with false, then with true.
            boolean isSwitching = mToggleLast != null;

            // The same toggle checked again keeps its checked state and does not reload the
            // fragment.
            if (mToggleLast == buttonView) {
                buttonView.setChecked(true);
            } else {
                if (mToggleLast != null) {
                    // Unchecking the previous toggle gives single selection; if this fires the
                    // listener with false, the outer isChecked test ignores it.
                    mToggleLast.setChecked(false);
                }
                mToggleLast = (LokeToggleButton) buttonView;

                if (buttonView == mToggleDetails) {
                    setTitleText("Profile");
                    loadFragment(new ProfileDetailsFragment(), isSwitching);
                } else if (buttonView == mToggleAbout) {
                    setTitleText("About");
                    loadFragment(new ProfileAboutFragment(), isSwitching);
                } else {
                    setTitleText("My Saved Offers");
                    loadFragment(new ProfileOffersFragment_(), isSwitching);
                }
            }
        }
    }

    /**
     * initial must be non-null, because getVal is called on it to fill the extra.
     */
    public static Intent getIntent(Context context, Section initial) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra(EXTRA_INITIAL, initial.getVal());
        return intent;
    }

    public static void start(Context context, Section initial) {
        context.startActivity(ProfileActivity.getIntent(context, initial));
    }
}
