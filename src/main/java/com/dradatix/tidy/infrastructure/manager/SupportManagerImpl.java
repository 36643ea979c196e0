/*
 * Sends a titled support message through the injected API client off the main thread and reports
 * the outcome to a callback. The request runs in an AsyncTask background step, and any exception
 * is kept so that, back on the UI thread, it decides between onFail and onSuccess.
 */
package com.dradatix.tidy.infrastructure.manager;

import android.os.AsyncTask;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.SupportManager;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;

public class SupportManagerImpl implements SupportManager {

    private TidyApiClient mTidyApiClient;

    public SupportManagerImpl(TidyApiClient tidyApiClient) {
        mTidyApiClient = tidyApiClient;
    }
    @Override
    public void sendSupportRequest(final String title, final String text, final AsyncCallback callback) {
        new AsyncTask<Void, Void, Void>() {

            // Holds the exception from the background step so onPostExecute, which runs later on
            // the UI thread, can choose the callback branch.
            Exception mErr;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    mTidyApiClient.sendFeedback(title, text);
                } catch (Exception e) {
                    mErr = e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (mErr != null) {
                    callback.onFail(mErr);
                } else {
                    callback.onSuccess();
                }
            }
        }.execute();
    }

}
