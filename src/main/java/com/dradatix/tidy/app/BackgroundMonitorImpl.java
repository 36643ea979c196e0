/*
 * Keeps an active check-in's notification current while monitoring. startMonitoring records the
 * check-in, merchant id and merchant name, gets an emitter and a client from the factory, and
 * subscribes itself to the emitter. stopMonitoring unsubscribes and drops both, so the next start
 * builds fresh ones. Every check-in or transaction event triggers refresh, which fetches the
 * merchant's check-in and then either updates or clears the notification, vibrating on changes.
 */
package com.dradatix.tidy.app;

import android.util.Log;

import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AstonClubClientFactory;
import com.dradatix.tidy.domain.interfaces.AstonClubEventEmitter;
import com.dradatix.tidy.domain.interfaces.BackgroundMonitor;
import com.dradatix.tidy.domain.interfaces.HapticFeedbackService;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.models.astonclub.AstonClubEvent;
import com.dradatix.tidy.domain.models.astonclub.CheckIn;
import com.dradatix.tidy.domain.models.astonclub.TransactionEvent;

public class BackgroundMonitorImpl implements AstonClubEventEmitter.Listener, BackgroundMonitor {

    private static final String TAG = BackgroundMonitorImpl.class.getName();
    private final NotificationService mNotificationService;
    private final AstonClubClientFactory mFactory;
    private AstonClubEventEmitter mAstonClubEventEmitter;

    private final HapticFeedbackService mHapticFeedback;
    private String mLastTotal;
    private String mCheckInId;
    private boolean mIsMonitoring;
    private boolean mIsRefreshing;
    private String mMerchantName;
    private AstonClubClient mAstonClubClient;
    private String mMerchantId;

    public BackgroundMonitorImpl(NotificationService notificationService, AstonClubClientFactory astonClubClientFactory, HapticFeedbackService hapticFeedbackService){
        this.mNotificationService = notificationService;
        this.mFactory = astonClubClientFactory;
        this.mHapticFeedback = hapticFeedbackService;
    }

    @Override
    public void startMonitoring(String checkInId, String merchantId, String merchantName) {
        // The ids are stored even when monitoring is already on, so a second call switches later
        // refreshes to the new merchant without rebinding.
        this.mCheckInId = checkInId;
        this.mMerchantId = merchantId;
        this.mMerchantName = merchantName;
        if(!this.isMonitoring()){
            if(mAstonClubEventEmitter == null)
                this.mAstonClubEventEmitter = this.mFactory.getEventEmitter();
            if(mAstonClubClient == null)
                this.mAstonClubClient = this.mFactory.getClient();
            this.tryBind();
        }
    }

    @Override
    public void stopMonitoring(){
        if(this.isMonitoring()) {
            this.tryUnbind();
            mAstonClubEventEmitter = null;
            mAstonClubClient = null;
        }
    }

    @Override
    public boolean isMonitoring(){
        return mIsMonitoring;
    }

    private void tryUnbind(){
        if(this.mAstonClubEventEmitter != null){
            this.mIsMonitoring = false;
            this.mAstonClubEventEmitter.removeListener(this);
        }
    }

    private void tryBind(){
        if(this.mAstonClubEventEmitter != null){
            // mIsMonitoring changes only when an emitter exists. If the factory returns a null
            // emitter, isMonitoring stays false and stopMonitoring does nothing.
            this.mIsMonitoring = true;
            this.mAstonClubEventEmitter.addListener(this);
        }
    }

    @Override
    public void onCheckinEvent(String s, AstonClubEvent astonClubEvent) {
        this.refresh();
    }

    @Override
    public void onTransactionEvent(String s, TransactionEvent transactionEvent) {
        this.refresh();
    }

    private void refresh(){
        // Events arriving while a fetch is in flight are dropped, not queued. For example, a
        // check-in event followed by a transaction event before the first response yields a single
        // getCheckIn call. Both callbacks reset the flag so the next event can fetch again.
        if(!mIsRefreshing){
            mIsRefreshing = true;
            this.mAstonClubClient.getCheckIn(this.mMerchantId, new AstonClubClient.ResponseHandler<CheckIn>() {
                @Override
                public void onResult(CheckIn result) {
                    mIsRefreshing = false;
                    // A null check-in clears the notification and fires an alert vibration. It
                    // also resets the stored total, so the next non-null total vibrates.
                    if(result == null){
                        mNotificationService.clearNotification(1000);
                        mHapticFeedback.vibrateAlert();
                        mLastTotal = null;
                    }
                    else{
                        String total = result.getChargeTotal();
                        mNotificationService.sendActiveTransactionNotification(
                                result.getNumber(),
                                mMerchantName,
                                total);
                        // Example: last null with total "12.00" vibrates; last "10.00" with
                        // "12.00" vibrates; equal totals do not. A null total after "10.00" does
                        // not vibrate but sets mLastTotal to null.
                        boolean tryShow = (mLastTotal == null) || (total != null && !mLastTotal.equals(total));
                        if (tryShow) {
                            mHapticFeedback.vibratePositive();
                        }
                        mLastTotal = total;
                    }
                }

                @Override
                public void onError(AstonClubException ex) {
                    mIsRefreshing = false;
                    Log.e(TAG, String.valueOf(ex.getMessage()));
                }
            });
        }
    }
}
