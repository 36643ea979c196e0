/*
 * Shows a list of settings and offers logout. @EActivity hands the class to AndroidAnnotations,
 * which supplies the @ViewById list and the @Bean providers, while Preferences is filled through
 * the Dagger activity component. init sets the list adapter from SettingsProvider. It is marked
 * @AfterViews and is also called on every resume, so the adapter is rebuilt each time the screen
 * returns to the foreground. logout signs the user out through UserProvider and then clears stored
 * user data.
 */
package com.dradatix.tidy.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.provider.SettingsProvider;
import com.dradatix.tidy.provider.UserProvider;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import javax.inject.Inject;

@EActivity
public class SettingsActivity extends TidyAAActivity {

    private static final String TAG = SettingsActivity.class.getName();

    @ViewById
    public ListView listviewSettings;

    @Bean
    SettingsProvider settingsProvider;

    @Bean
    UserProvider userProvider;

    @Inject
    Preferences mPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects through the activity component right after super.onCreate, so mPreferences is
        // set before onResume or logout use it; injectUsing makes the same inject call.
        getActivityComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    @AfterViews
    public void init() {
        listviewSettings.setAdapter(settingsProvider.getSettingsAdapter(this));
    }

    /**
     * The UserProvider logout runs before the local user preferences are cleared.
     */
    public void logout(){
        userProvider.currentUserLogout(this);
        mPreferences.clearAllUser();
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return false;
    }

    @Override
    protected boolean hasNotificationDrawer() {
        return false;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean shouldTrack() {
        return true;
    }
}
