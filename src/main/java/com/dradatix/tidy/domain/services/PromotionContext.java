/*
 * Serves promotions cache-first. If the promotion repository has any, queries are answered from it
 * directly; otherwise all promotions are fetched from the API in a background task, numbered in
 * list order and saved, and the query is then answered from the repository. It also turns a set of
 * location ids into a comma-separated list of their names.
 */
package com.dradatix.tidy.domain.services;

import android.os.AsyncTask;
import android.util.Log;

import com.dradatix.tidy.domain.async.AsyncResultPassthroughListener;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.data.MerchantRepository;
import com.dradatix.tidy.domain.interfaces.data.PromotionRepository;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.domain.models.data.PromotionEntity;

import java.util.List;

import org.springframework.web.client.HttpClientErrorException;

public class PromotionContext {
    private static final String TAG = PromotionContext.class.getName();

    private final MerchantRepository mMerchantRepository;
    private PromotionRepository mPromotionRepository;
    private TidyApiClient mTidyApiClient;

    public PromotionContext(PromotionRepository promotionRepository, MerchantRepository merchantRepository, TidyApiClient tidyApiClient) {
        mPromotionRepository = promotionRepository;
        mMerchantRepository = merchantRepository;
        mTidyApiClient = tidyApiClient;
    }

    /**
     * Any cached promotion counts as a full cache, so only an empty repository triggers a fetch.
     */
    public void getAllPromotions(final AsyncResultCallback<List<PromotionEntity>> listener) {
        if (mPromotionRepository.hasPromotions()) {
            listener.onSuccess(mPromotionRepository.getAll());

        } else {
            getAllPromotionsFromApi(listener);
        }
    }

    public void getPromotionsForAllLocations(final AsyncResultCallback<List<PromotionEntity>> listener) {
        if (mPromotionRepository.hasPromotions()) {
            listener.onSuccess(mPromotionRepository.getByAllLocations());

        } else {
            // After the fetch fills the repository, the filtered answer is read from what was just
            // saved, not from the fetched list.
            getAllPromotionsFromApi(new AsyncResultPassthroughListener<List<PromotionEntity>>(listener) {
                @Override
                public void onSuccess(List<PromotionEntity> result) {
                    listener.onSuccess(mPromotionRepository.getByAllLocations());
                }
            });
        }
    }

    /**
     * Same cache-first flow, filtered by one location id.
     */
    public void getPromotionsForLocation(final String locationId, final AsyncResultCallback<List<PromotionEntity>> listener) {
        if (mPromotionRepository.hasPromotions()) {
            listener.onSuccess(mPromotionRepository.getByLocation(locationId));

        } else {
            getAllPromotionsFromApi(new AsyncResultPassthroughListener<List<PromotionEntity>>(listener) {
                @Override
                public void onSuccess(List<PromotionEntity> result) {
                    passThroughSuccess(mPromotionRepository.getByLocation(locationId));
                }
            });
        }
    }

    public void clearCache() {
        mPromotionRepository.deleteAll();
    }

    public void cachePromotions(List<PromotionEntity> allPromotions) {
        mPromotionRepository.savePromotions(allPromotions);
    }

    /**
     * Each call runs its own background fetch, so two calls made before the cache fills both hit
     * the API.
     */
    protected void getAllPromotionsFromApi(final AsyncResultCallback<List<PromotionEntity>> listener) {
        AsyncTask<Void, Void, List<PromotionEntity>> task = new AsyncTask<Void, Void, List<PromotionEntity>>() {
            private Exception mException;

            @Override
            protected List<PromotionEntity> doInBackground(Void... params) {
                List<PromotionEntity> result = null;
                try {
                    // HTTP client errors have their response body logged before being stored,
                    // while any other exception is only stored.
                    result = mTidyApiClient.getPromotions();
                } catch(HttpClientErrorException httpEx) {
                    mException = httpEx;
                    Log.e(TAG, httpEx.getResponseBodyAsString());
                } catch (Exception ex) {
                    mException = ex;
                }
                return result;
            }

            @Override
            protected void onPostExecute(List<PromotionEntity> promotionEntities) {
                if (mException != null) {
                    listener.onFail(mException);

                } else {
                    // Display order follows the API's list order starting at zero, so a list of
                    // three gets 0, 1 and 2.
                    int order = 0;
                    for (PromotionEntity promo : promotionEntities) {
                        promo.setDisplayOrder(order++);
                    }

                    // cache promotions
                    cachePromotions(promotionEntities);

                    // return fetched promotions
                    listener.onSuccess(promotionEntities);
                }
            }
        };
        task.execute();
    }

    /**
     * Joins the names of the locations the repository returns, in its order, with a comma and
     * space. Example: Central, Harbour, Mall gives "Central, Harbour, Mall", and an empty result
     * gives an empty string.
     */
    public String getLocationsStringFromIds(String[] locationIds) {
        List<MerchantLocationEntity> locations = mMerchantRepository.getLocationsByIds(locationIds);

        StringBuilder sb = new StringBuilder();
        int size = locations.size();
        for(int i=0; i<size; i++) {
            MerchantLocationEntity loc = locations.get(i);

            sb.append(loc.getName());
            // The separator is skipped after the last name, so the string has no trailing comma.
            if(i != size - 1) {
                sb.append(", ");
            }
        }

        return sb.toString();
    }
}
