/*
 * Shows the profile about screen for one location as the only fragment of an activity with back
 * navigation. start puts the location id into the intent, and onCreate reads it back under the
 * same key and passes it to ProfileAboutFragment.create.
 */
package com.dradatix.tidy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dradatix.tidy.fragment.profile.ProfileAboutFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;

public class ContactActivity extends TidyFragmentActivity {

    public static final String EXTRA_LOCATION_ID = "ContactActivity.LOCATION_ID";
    private static final String TAG = ContactActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra gives null when the activity is started without this extra (for example,
        // not through start), and that null is passed on to the fragment.
        final String locationId = getIntent().getStringExtra(EXTRA_LOCATION_ID);
        final ProfileAboutFragment profileAboutFragment = ProfileAboutFragment.create(locationId);
        loadFragment(profileAboutFragment, false);
        setNavigationMode(NavigationMode.BACK);
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    public static void start(Context context, String locationId) {
        Intent intent = new Intent(context, ContactActivity.class);
        intent.putExtra(ContactActivity.EXTRA_LOCATION_ID, locationId);
        context.startActivity(intent);
    }
}
