/*
 * Serves the active merchant, its locations and its menu items from a local repository, fetching
 * from the API in a background task when nothing is cached or a refresh is forced. A reentrant
 * lock serialises loads: getCurrent takes it and releases it itself when the cache answers or
 * throws, but otherwise hands it to the fetch, whose completion releases it. A refresh replaces
 * the cached merchant, records whether there are several locations and, for a single location,
 * stores its id as the selected one. The derived lookups all go through getCurrent first, so the
 * cache is filled before they read from the repository.
 */
package com.dradatix.tidy.domain.services;

import android.os.AsyncTask;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.data.MerchantRepository;
import com.dradatix.tidy.domain.models.data.MenuItemEntity;
import com.dradatix.tidy.domain.models.data.MerchantEntity;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class MerchantContext {
    private final Preferences mPreferences;
    private final MerchantRepository mMerchantRepository;
    private final TidyApiClient mTidyApiClient;
    /**
     * A ReentrantLock can only be unlocked by the thread that locked it. Because the fetch
     * releases it in onPostExecute, which AsyncTask runs on the main thread, loads that reach the
     * API must be started on the main thread.
     */
    private final ReentrantLock mLock = new ReentrantLock();

    public MerchantContext(MerchantRepository merchantRepository, TidyApiClient tidyApiClient, Preferences preferences) {
        mPreferences = preferences;
        mMerchantRepository = merchantRepository;
        mTidyApiClient = tidyApiClient;
    }

    /**
     * Exactly one location gives false, and none also gives false here, unlike the stored
     * preference in forceRefresh, which treats zero as multiple.
     */
    public void hasMultipleLocations(final AsyncResultCallback<Boolean> listener) {
        getCurrent(new AsyncResultCallback<MerchantEntity>() {
            @Override
            public void onSuccess(MerchantEntity result) {
                listener.onSuccess(result.getLocations().size() > 1);
            }

            @Override
            public void onFail(Exception ex) {
                listener.onFail(ex);
            }
        });
    }

    public void getCurrent(final AsyncResultCallback<MerchantEntity> listener) {
        // Taken before reading the cache so that a refresh already in progress on another thread
        // finishes first.
        mLock.lock();
        try {
            MerchantEntity merchant = mMerchantRepository.getActive();

            if (merchant != null) {
                // merchant is cached, return
                listener.onSuccess(merchant);
                mLock.unlock(); // unlock on success only
                return;
            }
        } catch (Exception ex) {
            listener.onFail(ex);
            mLock.unlock(); // unlock on fail only

            return;
        }

        // merchant not cached, get from api
        forceRefresh(listener, false);
    }

    public void getLocations(final AsyncResultCallback<List<MerchantLocationEntity>> listener) {
        getCurrent(new AsyncResultCallback<MerchantEntity>() {
            @Override
            public void onSuccess(MerchantEntity result) {
                // The merchant result only signals that the cache is filled; the list itself is
                // read back from the repository.
                listener.onSuccess(mMerchantRepository.getLocations());
            }

            @Override
            public void onFail(Exception ex) {
                listener.onFail(ex);
            }
        });
    }

    /**
     * Same pattern as getLocations, narrowed to one id.
     */
    public void getLocation(final String id, final AsyncResultCallback<MerchantLocationEntity> listener) {
        getCurrent(new AsyncResultCallback<MerchantEntity>() {
            @Override
            public void onSuccess(MerchantEntity result) {
                listener.onSuccess(mMerchantRepository.getLocationById(id));
            }

            @Override
            public void onFail(Exception ex) {
                listener.onFail(ex);
            }
        });
    }

    public void getMenuItems(final AsyncResultCallback<List<MenuItemEntity>> listener) {
        getCurrent(new AsyncResultCallback<MerchantEntity>() {
            @Override
            public void onSuccess(MerchantEntity result) {
                listener.onSuccess(mMerchantRepository.getMenuItems());
            }

            @Override
            public void onFail(Exception ex) {
                listener.onFail(ex);
            }
        });
    }

    public void forceRefresh(AsyncResultCallback<MerchantEntity> listener) {
        forceRefresh(listener, true);
    }

    /**
     * Lock is false only when the caller already holds the lock, as getCurrent does. Either way,
     * onPostExecute unlocks exactly once.
     */
    public void forceRefresh(final AsyncResultCallback<MerchantEntity> listener, boolean lock) {
        if (lock) mLock.lock();

        // async task because we have to call the api
        AsyncTask<Void, Void, MerchantEntity> task = new AsyncTask<Void, Void, MerchantEntity>() {
            Exception mException;

            @Override
            protected MerchantEntity doInBackground(Void... params) {
                // Exceptions are captured rather than thrown because doInBackground cannot report
                // them itself, and onPostExecute reads the field afterwards on the main thread.
                MerchantEntity merchant = null;
                try {
                    merchant = mTidyApiClient.getMerchantDetails();
                } catch (Exception ex) {
                    mException = ex;
                }
                return merchant;
            }

            @Override
            protected void onPostExecute(MerchantEntity merchant) {
                try {
                    // The finally releases the lock even if the listener's own callback throws.
                    if (mException != null) {
                        listener.onFail(mException);

                    } else {
                        // Any exception from the repository or preferences between here and the
                        // listener call is reported through onFail instead of the merchant.
                        try {
                            // delete cached merchant
                            mMerchantRepository.deleteActive();

                            // cache new merchant
                            mMerchantRepository.saveActive(merchant);

                            // figure out if we have multiple locations
                            boolean hasMultiple = merchant.getLocations().size() != 1;

                            // store in prefs
                            mPreferences.setHasMultipleLocations(hasMultiple);

                            // single locations aren't allowed user selection
                            if (!hasMultiple) {
                                // Reached only with exactly one location, since hasMultiple is
                                // size != 1. With zero locations hasMultiple is true and no id is
                                // stored. Example: a single location "7" stores "7", while three
                                // locations store nothing.
                                mPreferences.setLocationId(merchant.getLocations().get(0).getId());
                            }

                            // return cached merchant
                            listener.onSuccess(mMerchantRepository.getActive());
                        } catch (Exception ex) {
                            // on any db error, return
                            listener.onFail(ex);
                        }
                    }
                } finally {
                    // unlock whether success or fail
                    mLock.unlock();
                }
            }
        };
        task.execute();
    }

    /**
     * Once the cached merchant is gone, the next getCurrent fetches from the API.
     */
    public void clearCache() {
        mMerchantRepository.deleteActive();
    }

    /**
     * Reads the cached merchant directly, without getCurrent or the lock, so the merchant must
     * already be loaded. The value is cast to String.
     */
    public String getStringSetting(String value) {
        return (String) mMerchantRepository.getActive().getSettings().get(value);
    }
}
