package com.dradatix.llib.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Application base that keeps the current instance and resumed activity, and calls
 * onEnterBackground / onEnterForeground when the last started activity stops or the first starts
 * again.
 */
public class LokeApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static LokeApplication sInstance;

    private Activity mCurrentActivity;
    private int mStartedCount;
    private boolean mInBackground;

    public static LokeApplication currentApplication() {
        return sInstance;
    }

    public Activity currentActivity() {
        return mCurrentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(this);
    }

    protected void onEnterBackground() {
    }

    protected void onEnterForeground() {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mStartedCount++ == 0 && mInBackground) {
            mInBackground = false;
            onEnterForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A configuration change stops and restarts the activity; that is not a move to the background.
        if (--mStartedCount == 0 && !activity.isChangingConfigurations()) {
            mInBackground = true;
            onEnterBackground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
