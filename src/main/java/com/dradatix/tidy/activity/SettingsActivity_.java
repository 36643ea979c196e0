/*
 * AndroidAnnotations subclass of SettingsActivity that binds the views and the logout click each
 * time content is set. Its onCreate routes view-change registration to this activity's own
 * notifier and seeds the two providers. It then lets the base onCreate run and sets the layout,
 * which fires onViewChanged to bind the list and call init.
 */
package com.dradatix.tidy.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.provider.SettingsProvider_;
import com.dradatix.tidy.provider.UserProvider_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Sets R.layout.activity_settings after SettingsActivity.onCreate (getLayoutId is 0), so the list
 * is bound and init runs once the component has injected the providers.
 */
public final class SettingsActivity_
    extends SettingsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this activity's notifier the current one, so the registration in
        // init_ lands on it; the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_settings);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Replaced by the injected providers in super.onCreate.
        settingsProvider = SettingsProvider_.getInstance_(this);
        userProvider = UserProvider_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so onViewChanged, and with it init, runs again on
        // every call.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null when the layout has no view with this id, which leaves
        // listviewSettings null.
        listviewSettings = ((ListView) hasViews.findViewById(R.id.listviewSettings));
        {
            // logout has no other caller; a button with this id in the layout reaches it.
            View view = hasViews.findViewById(R.id.logout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SettingsActivity_.this.logout();
                    }

                }
                );
            }
        }
        // Called last, after listviewSettings and the logout click are bound, so init can use the
        // list.
        init();
    }

}
