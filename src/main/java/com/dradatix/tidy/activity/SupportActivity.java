/*
 * Opens a screen that shows a SupportFragment for an optional subject under an optional title. The
 * static start overloads store subject and title as intent extras, passing null for any that is
 * omitted. onCreate reads them back, falls back to the default title when none was given, switches
 * to back navigation and loads the fragment.
 */
package com.dradatix.tidy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dradatix.tidy.fragment.SupportFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;

public class SupportActivity extends TidyFragmentActivity {

    /**
     * Extra keys are shared between start and onCreate, so a change to either key must keep both
     * sides in step.
     */
    private static final String EXTRA_SUBJECT = "SupportFragment.SUBJECT";
    private static final String EXTRA_TITLE = "SupportFragment.TITLE";

    private static final String DEFAULT_TITLE = "Feedback and Support";

    public static void start(Context context) {
        start(context, null, null);
    }

    public static void start(Context context, String subject) {
        start(context, subject, null);
    }

    /**
     * A null subject or title is stored as a null extra, and getStringExtra reads it back as null
     * in onCreate.
     */
    public static void start(Context context, String subject, String title) {
        Intent i = getIntent(context);
        i.putExtra(EXTRA_SUBJECT, subject);
        i.putExtra(EXTRA_TITLE, title);
        context.startActivity(i);
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i = getIntent();
        String subject = i.getStringExtra(EXTRA_SUBJECT);
        String title = i.getStringExtra(EXTRA_TITLE);

        // Only a missing title gets the default. An empty string is passed to setTitleText
        // unchanged.
        if (title == null) {
            title = DEFAULT_TITLE;
        }

        setTitleText(title);
        setNavigationMode(NavigationMode.BACK);

        // The subject may be null here when the activity was started through start(context). It is
        // passed on to the fragment as is.
        loadFragment(SupportFragment.create(subject, null), false);
    }

    /**
     * Used by start and usable on its own to build a launch intent without extras, which onCreate
     * then treats as no subject and the default title.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, SupportActivity.class);
    }
}
