/*
 * Tracks the user's check-in at the merchant location saved in preferences. refresh walks from the
 * saved location id through MerchantContext to that location's Aston merchant id, asks the Aston
 * Club client for the check-in there and hands the result to setCheckIn. setCheckIn updates the
 * cached fields and the persisted active flag, tells observers, and posts or clears the
 * notification and background monitoring. Checkout, tip, card and transaction calls first get the
 * check-in through getCheckIn, which uses the cache or refreshes. Merchant and check-in ids are
 * static fields, so every instance shares them.
 */
package com.dradatix.tidy.domain.services;

import android.app.Activity;
import android.util.Log;

import com.dradatix.tidy.domain.async.AsyncPassthroughListener;
import com.dradatix.tidy.domain.async.AsyncResultPassthroughListener;
import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AstonClubEventEmitter;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.BackgroundMonitor;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.models.astonclub.AstonClubEvent;
import com.dradatix.tidy.domain.models.astonclub.CheckIn;
import com.dradatix.tidy.domain.models.astonclub.Merchant;
import com.dradatix.tidy.domain.models.astonclub.Transaction;
import com.dradatix.tidy.domain.models.astonclub.TransactionEvent;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TransactionContext implements AstonClubEventEmitter.Listener
{
    private static final String TAG = TransactionContext.class.getSimpleName();
    /**
     * Static, so all instances share them. refresh and setCheckIn write them, and a new instance
     * starts with whatever an earlier one left; a null sCheckInId means no known check-in.
     */
    private static String sMerchantId, sMerchantName, sCheckInId, sCheckInNum;
    /**
     * Merchant id to name cache shared by all instances; the private getMerchantName adds entries
     * only when the server returns a merchant.
     */
    private static HashMap<String, String> sMerchantNames;
    private final Activity mActivity;
    private final UserContext mUserContext;
    private final MerchantContext mMerchantContext;
    private final Preferences mPreferences;
    private final AstonClubClient mAstonClubClient;
    private final AstonClubEventEmitter mAstonClubEventEmitter;
    private final NotificationService mNotificationService;
    /**
     * Cached check-in; null means either none or not fetched yet, and getCheckIn then fetches
     * again rather than trusting it.
     */
    private CheckIn mCheckIn;
    private BackgroundMonitor mBackgroundMonitor;
    private ArrayList<OnTransactionChangedListener> mObservers;

    public TransactionContext(Activity activity, MerchantContext merchantContext, UserContext userContext, Preferences preferences,
                              AstonClubClient astonClubClient, AstonClubEventEmitter astonClubEventEmitter,
                              NotificationService notificationService, BackgroundMonitor backgroundMonitor)
    {
        mActivity = activity;
        mMerchantContext = merchantContext;
        mUserContext = userContext;
        mPreferences = preferences;
        mAstonClubClient = astonClubClient;
        mAstonClubEventEmitter = astonClubEventEmitter;
        mNotificationService = notificationService;
        mBackgroundMonitor = backgroundMonitor;
        mObservers = new ArrayList<>();

        // Created only once, so names fetched by an earlier instance are reused.
        if (sMerchantNames == null)
            sMerchantNames = new HashMap<>();

        // Restores state only when the persisted flag says a check-in was active; refresh
        // completes asynchronously, so getters can return null right after construction.
        if (preferences.hasActiveCheckIn())
            refresh();
    }

    public interface OnTransactionChangedListener
    {
        void onTransactionChanged(CheckIn transaction);
    }

    /**
     * Subscribes to the emitter only when the first observer arrives. The same listener added
     * twice is stored twice, gets each change twice, and must be removed twice before the emitter
     * subscription ends.
     */
    public synchronized void addOnTransactionChangedListener(OnTransactionChangedListener listener)
    {
        if (listener != null)
        {
            mObservers.add(listener);

            if (mObservers.size() == 1)
                mAstonClubEventEmitter.addListener(this);
        }
    }

    /**
     * remove drops one occurrence; the emitter subscription ends only when the list becomes empty.
     * Null or unknown listeners are ignored.
     */
    public synchronized void removeOnTransactionChangedListener(OnTransactionChangedListener listener)
    {
        if (listener != null && mObservers.contains(listener))
        {
            mObservers.remove(listener);

            if (mObservers.size() == 0)
                mAstonClubEventEmitter.removeListener(this);
        }
    }

    /**
     * Reads the shared static id, unlike hasActiveCheckIn, which reads the persisted flag and can
     * be true before refresh has fetched anything.
     */
    public boolean hasCheckIn() { return sCheckInId != null; }

    public String getCheckInId() { return sCheckInId; }

    public boolean hasActiveCheckIn() { return mPreferences.hasActiveCheckIn(); }

    public String getMerchantId() { return sMerchantId; }

    public String getCardId() { return mCheckIn == null ? null : mCheckIn.getCardId(); }

    public String getChargeTotal() { return mCheckIn == null ? null : mCheckIn.getChargeTotal(); }

    public String getLimit() { return mCheckIn == null ? null : mCheckIn.getLimit(); }

    public String getLimitRemaining() { return mCheckIn == null ? null : mCheckIn.getLimitRemaining(); }

    public String getName() { return mCheckIn == null ? null : mCheckIn.getName(); }

    /**
     * Comes from the static field, so it stays set after updateCheckInCard drops mCheckIn, while
     * the getters that read mCheckIn return null.
     */
    public String getNumber() { return sCheckInNum; }

    public String getTipAmount() { return mCheckIn == null ? null : mCheckIn.getTipAmount(); }

    /**
     * 0 stands for no check-in, since a float cannot be null.
     */
    public float getTipRate() { return mCheckIn == null ? 0 : mCheckIn.getTipRate(); }


    /**
     * A cached check-in is passed back at once on the caller's thread; otherwise the answer comes
     * from refresh and may be null when there is no check-in here.
     */
    public void getCheckIn(final AsyncResultCallback<CheckIn> listener)
    {
        if (mCheckIn != null)
        {
            listener.onSuccess(mCheckIn);
        }
        else
        {
            refresh(listener);
        }
    }

    public void refresh() { refresh(null); }

    /**
     * Order of checks: without an Aston Club connection the check-in is cleared and null reported;
     * without a saved location the merchant fields are cleared too; otherwise the location's Aston
     * id becomes the merchant id and its check-in is fetched. When the location lookup fails, only
     * the error is passed on, and the existing check-in and merchant id stay as they were.
     */
    public void refresh(final AsyncResultCallback<CheckIn> listener)
    {
        if (!mUserContext.isAstonClubConnected())
        {
            setCheckIn(null);

            if (listener != null)
                listener.onSuccess(null);

            return;
        }

        getCurrentLocation(new AsyncResultCallback<MerchantLocationEntity>()
        {
            @Override public void onSuccess(MerchantLocationEntity result)
            {
                if (result == null)
                {
                    setCheckIn(null);
                    // Cleared so getMerchantId(callback) goes back to refresh instead of returning
                    // an old merchant.
                    sMerchantId = null;
                    sMerchantName = null;

                    if (listener != null)
                        listener.onSuccess(null);
                }
                else
                {
                    // Stored before the fetch, so the merchant id stays set even when that
                    // merchant has no check-in and setCheckIn(null) runs.
                    sMerchantId = result.getAstonId();

                    getCheckInForMerchant(sMerchantId, new AsyncResultCallback<CheckIn>()
                    {
                        @Override public void onSuccess(CheckIn result)
                        {
                            setCheckIn(result);

                            if (listener != null)
                                listener.onSuccess(result);
                        }

                        @Override public void onFail(Exception ex)
                        {
                            // Any failure other than not found, which getCheckInForMerchant maps
                            // to null, clears the check-in, hiding the notification and stopping
                            // monitoring.
                            setCheckIn(null);
                            Log.e(TAG, String.valueOf(ex.getMessage()));

                            if (listener != null)
                                listener.onFail(ex);
                        }
                    });
                }
            }

            @Override public void onFail(Exception ex)
            {
                Log.e(TAG, String.valueOf(ex.getMessage()));

                if (listener != null)
                    listener.onFail(ex);
            }
        });
    }

    /**
     * With no check-in, reports success without contacting the server. The server is given the
     * merchant id, not the check-in id.
     */
    public void checkOut(final AsyncCallback listener)
    {
        getCheckIn(new AsyncResultCallback<CheckIn>()
        {
            @Override public void onSuccess(CheckIn result)
            {
                if (result == null)
                {
                    listener.onSuccess();
                }
                else
                {
                    mAstonClubClient.checkOut(getMerchantId(), new AstonClubClient.BooleanResponseHandler()
                    {
                        @Override public void onResult(boolean result)
                        {
                            // Runs for either boolean value, so the local check-in is cleared even
                            // when the server answers false.
                            setCheckIn(null);

                            listener.onSuccess();
                        }

                        @Override public void onError(AstonClubException ex)
                        {
                            listener.onFail(ex);
                        }
                    });
                }
            }

            @Override public void onFail(Exception ex)
            {
                listener.onFail(ex);
            }
        });
    }

    /**
     * The CheckIn returned by setTip is not stored, so getTipAmount and getTipRate keep the cached
     * values until a refresh or check-in event replaces mCheckIn. With no check-in, the call
     * reports success and does nothing.
     */
    public void updateCheckInTip(final float newTip, final AsyncCallback listener)
    {
        getCheckIn(new AsyncResultCallback<CheckIn>()
        {
            @Override public void onSuccess(CheckIn result)
            {
                if (result == null)
                {
                    listener.onSuccess();
                }
                else
                {
                    mAstonClubClient.setTip(getMerchantId(), newTip, new AstonClubClient.ResponseHandler<CheckIn>()
                    {
                        @Override public void onResult(CheckIn result)
                        {
                            listener.onSuccess();
                        }

                        @Override public void onError(AstonClubException ex)
                        {
                            listener.onFail(ex);
                        }
                    });
                }
            }

            @Override public void onFail(Exception ex) { listener.onFail(ex); }
        });
    }

    /**
     * Assigns the card to the current merchant's check-in; with no check-in it reports success and
     * does nothing. Afterwards only the cache is dropped, so observers, the persisted flag and the
     * static ids are left as they were.
     */
    public void updateCheckInCard(final String cardId, final AsyncCallback listener)
    {
        getCheckIn(new AsyncResultCallback<CheckIn>()
        {
            @Override public void onSuccess(CheckIn result)
            {
                if (result == null)
                {
                    listener.onSuccess();
                }
                else
                {
                    mAstonClubClient.setCard(getMerchantId(), cardId, new AstonClubClient.ResponseHandler<CheckIn>()
                    {
                        @Override public void onResult(CheckIn result)
                        {
                            // Drops the cache only. The next getCheckIn fetches the check-in again.
                            mCheckIn = null;

                            listener.onSuccess();
                        }

                        @Override public void onError(AstonClubException ex)
                        {
                            listener.onFail(ex);
                        }
                    });
                }
            }

            @Override public void onFail(Exception ex) { listener.onFail(ex); }
        });
    }

    /**
     * An empty array, not null, stands for no check-in, so callers can iterate the result either
     * way. Transactions are looked up by check-in id.
     */
    public void getTransactions(final AsyncResultCallback<Transaction[]> listener)
    {
        getCheckIn(new AsyncResultCallback<CheckIn>()
        {
            @Override public void onSuccess(CheckIn result)
            {
                if (result == null)
                {
                    listener.onSuccess(new Transaction[0]);
                    return;
                }

                mAstonClubClient.getTransactionsForCheckIn(result.getId(), new AstonClubClient.ResponseHandler<Transaction[]>()
                {
                    @Override public void onResult(Transaction[] result)
                    {
                        listener.onSuccess(result);
                    }

                    @Override public void onError(AstonClubException ex)
                    {
                        listener.onFail(ex);
                    }
                });
            }

            @Override public void onFail(Exception ex) { listener.onFail(ex); }
        });
    }

    /**
     * synchronized covers only the immediate part; a refresh started here completes later, outside
     * the lock. After the refresh, the check-in's own merchant id overwrites the one refresh took
     * from the location, and a null check-in yields null even if refresh stored a merchant id.
     */
    public synchronized void getMerchantId(final AsyncResultCallback<String> listener)
    {
        String id = getMerchantId();

        if (id != null)
        {
            listener.onSuccess(id);
        }
        else
        {
            refresh(new AsyncPassthroughListener<CheckIn, String>(listener)
            {
                @Override public void onSuccess(CheckIn result)
                {
                    if (result == null)
                    {
                        passThroughSuccess(null);
                        return;
                    }

                    sMerchantId = result.getMerchantId();
                    passThroughSuccess(result.getMerchantId());
                }
            });
        }
    }

    /**
     * Resolves the merchant id first, then its name, and remembers the last name in sMerchantName.
     * A name already in the cache is returned without a network call.
     */
    public void getMerchantName(final AsyncResultCallback<String> listener)
    {
        getMerchantId(new AsyncResultPassthroughListener<String>(listener)
        {
            @Override public void onSuccess(String id)
            {
                getMerchantName(id, new AsyncResultPassthroughListener<String>(listener)
                {
                    @Override
                    public void onSuccess(String result)
                    {
                        sMerchantName = result;

                        passThroughSuccess(result);
                    }
                });
            }
        });
    }

    /**
     * Only non-null merchants are cached, so a merchant the server does not return is asked for
     * again on each call.
     */
    private void getMerchantName(final String merchantId, final AsyncResultCallback<String> listener)
    {
        if (sMerchantNames.containsKey(merchantId))
        {
            listener.onSuccess(sMerchantNames.get(merchantId));
        }
        else
        {
            mAstonClubClient.getMerchant(merchantId, new AstonClubClient.ResponseHandler<Merchant>()
            {
                @Override public void onResult(Merchant result)
                {
                    if (result != null)
                        sMerchantNames.put(merchantId, result.getName());

                    listener.onSuccess(result == null ? null : result.getName());
                }

                @Override public void onError(AstonClubException ex)
                {
                    listener.onFail(ex);
                }
            });
        }
    }

    /**
     * State is updated before observers and the notification run, so they see getters that match
     * the new check-in. Every call notifies, even when the check-in is unchanged, which posts the
     * notification again.
     */
    public synchronized void setCheckIn(CheckIn checkIn)
    {
        mCheckIn = checkIn;

        if (checkIn == null)
        {
            sCheckInId = null;
            sCheckInNum = null;

            mPreferences.setHasActiveCheckIn(false);
        }
        else
        {
            sCheckInId = checkIn.getId();
            sCheckInNum = checkIn.getNumber();

            mPreferences.setHasActiveCheckIn(true);
        }

        updateObservers(checkIn);
        notifyUser(checkIn);
    }

    /**
     * A throwing observer is logged and skipped so the rest are still told. Observers run on
     * whatever thread called setCheckIn.
     */
    private void updateObservers(CheckIn transaction)
    {
        for (OnTransactionChangedListener listener : mObservers)
        {
            try
            {
                listener.onTransactionChanged(transaction);
            }
            catch (Throwable throwable)
            {
                Log.e(TAG, throwable.toString());
            }
        }
    }

    /**
     * For a check-in, the merchant name is fetched first, possibly over the network; only then are
     * the notification (number, name, charge total) posted and monitoring started. If the name
     * lookup fails, neither happens. Monitoring reads sCheckInId and sMerchantId when the name
     * arrives, not when this method was called.
     */
    private void notifyUser(final CheckIn transaction)
    {
        if (transaction == null)
        {
            mNotificationService.clearNotification(1000);
            mBackgroundMonitor.stopMonitoring();
        }
        else
        {
            getMerchantName(new AsyncResultCallback<String>()
            {
                @Override public void onSuccess(String name)
                {
                    mNotificationService.sendActiveTransactionNotification(transaction.getNumber(), name, transaction.getChargeTotal());
                    mBackgroundMonitor.startMonitoring(sCheckInId, sMerchantId, name);
                }

                @Override public void onFail(Exception ex) { }
            });
        }
    }

    /**
     * A NOT_FOUND status becomes a null success, meaning no check-in at this merchant, so refresh
     * clears the state instead of failing.
     */
    private void getCheckInForMerchant(String astonMerchantId, final AsyncResultCallback<CheckIn> listener)
    {
        mAstonClubClient.getCheckIn(astonMerchantId, new AstonClubClient.ResponseHandler<CheckIn>()
        {
            @Override public void onResult(CheckIn result)
            {
                listener.onSuccess(result);
            }

            @Override public void onError(AstonClubException ex)
            {
                if (ex.getStatusCode() == AstonClubException.NOT_FOUND)
                    listener.onSuccess(null);
                else
                    listener.onFail(ex);
            }
        });
    }

    private void getCheckInForMerchants(final List<String> astonMerchantIds, final AsyncResultCallback<CheckIn> listener)
    {
        mAstonClubClient.listCheckedIn(new AstonClubClient.ResponseHandler<CheckIn[]>()
        {
            @Override public void onResult(CheckIn[] results)
            {
                for (CheckIn checkIn : results)
                {
                    String merchantId = checkIn.getMerchantId();
                    if (astonMerchantIds.contains(merchantId))
                    {
                        listener.onSuccess(checkIn);
                        break;
                    }
                }
            }

            @Override public void onError(AstonClubException ex)
            {
                listener.onFail(ex);
            }
        });
    }

    /**
     * A null or empty location id answers null at once, which refresh treats as no location.
     */
    private void getCurrentLocation(AsyncResultCallback<MerchantLocationEntity> listener)
    {
        String locationId = mPreferences.getLocationId();

        if (locationId == null || locationId.equals(""))
            listener.onSuccess(null);
        else
            mMerchantContext.getLocation(locationId, listener);
    }

    /**
     * Only events for the current merchant and check-in trigger a refresh; while no check-in is
     * known, every event is ignored. The refresh is posted to the activity's UI thread.
     */
    @Override public void onCheckinEvent(String name, AstonClubEvent data)
    {
        String merchantId = data.getMerchantId();
        String checkInId = data.getCheckinId();

        if (sMerchantId != null && sMerchantId.equals(merchantId)
                && sCheckInId != null && sCheckInId.equals(checkInId))
        {
            mActivity.runOnUiThread(new Runnable()
            {
                @Override public void run()
                {
                    refresh();
                }
            });
        }
    }

    @Override public void onTransactionEvent(String name, TransactionEvent data) { }
}
