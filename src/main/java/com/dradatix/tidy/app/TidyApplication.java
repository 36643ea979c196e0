/*
 * Application entry point that builds the Dagger application component and injects its own
 * background monitor and error reporter, then runs Initialization and the Facebook SDK setup. When
 * the app enters the background while the monitor is active, a handler schedules stopMonitoring
 * five minutes later. Returning to the foreground before then cancels that message, so monitoring
 * continues.
 */
package com.dradatix.tidy.app;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.facebook.FacebookSdk;
import com.dradatix.llib.util.LokeApplication;
import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.interfaces.BackgroundMonitor;
import com.dradatix.tidy.domain.interfaces.ErrorReporter;
import com.dradatix.tidy.ioc.ApplicationComponentProvider;
import com.dradatix.tidy.ioc.components.ApplicationComponent;
import com.dradatix.tidy.ioc.components.DaggerApplicationComponent;
import com.dradatix.tidy.ioc.modules.ApplicationModule;

import javax.inject.Inject;

public class TidyApplication extends LokeApplication implements ApplicationComponentProvider {

    private static final String TAG = TidyApplication.class.getName();
    protected TidyAnalyticHandler analyticTracker;
    private ApplicationComponent applicationComponent;
    /**
     * 5 * 60 * 1000 = 300000 milliseconds, which is five minutes.
     */
    private static final int KEEP_ALIVE_TIMEOUT = 5 * 60 * 1000;
    /**
     * Used only as the message code that handleMessage matches and onEnterForeground removes.
     */
    private static final int END_KEEPALIVE_MSG = 3000;

    @Inject
    BackgroundMonitor mBackgroundMonitor;
    @Inject ErrorReporter mErrorReporter;

    private Handler mKeepAliveHandler;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override public void onCreate() {
        super.onCreate();
        // Injection has to come first: initializeInjector calls mErrorReporter, which is null
        // until inject fills it.
        this.initializeInjector();
        Initialization.init(TidyApplication.this);
        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    private void initializeInjector() {
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        applicationComponent.inject(this);
        mErrorReporter.handleUncaught(true);
    }

    @Override
    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    @Override
    protected void onEnterBackground() {
        super.onEnterBackground();
        if(mBackgroundMonitor != null && mBackgroundMonitor.isMonitoring()) {
            // The no-argument Handler binds to the calling thread's Looper, so stopMonitoring runs
            // on that thread. A new handler is created on each background entry, and only the
            // latest one is kept for cancellation.
            mKeepAliveHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if(msg.what == END_KEEPALIVE_MSG && mBackgroundMonitor != null) {
                        mBackgroundMonitor.stopMonitoring();
                    }
                }
            };
            mKeepAliveHandler.sendEmptyMessageDelayed(END_KEEPALIVE_MSG, KEEP_ALIVE_TIMEOUT);
        }
    }

    @Override
    protected void onEnterForeground() {
        super.onEnterForeground();
        if(mKeepAliveHandler != null){
            mKeepAliveHandler.removeMessages(END_KEEPALIVE_MSG);
            mKeepAliveHandler = null;
        }
    }
}
