/*
 * Implements the verification model by passing each request to the club client and turning its
 * response handlers into the app's AsyncResultCallback. The submit result arrives as a primitive
 * boolean and is boxed for the listener. AstonClubException errors are passed on unchanged as the
 * failure. Support is opened as an activity, using the held Activity and two string resources.
 */
package com.dradatix.tidy.presentation.astonclub.verify;

import android.app.Activity;

import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.SupportActivity;
import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;

public class AstonVerifyModelImpl implements AstonVerifyModel {
    private final Activity mActivity;
    private final AstonClubClient mAstonClubClient;

    public AstonVerifyModelImpl(final Activity activity, final AstonClubClient astonClubClient) {
        mActivity = activity;
        mAstonClubClient = astonClubClient;
    }

    @Override
    public void openSupport() {
        // The activity supplies the subject and title strings and is also the context
        // SupportActivity starts from.
        SupportActivity.start(mActivity, mActivity.getString(R.string.subject_verification_support), mActivity.getString(R.string.title_verification_help));
    }

    @Override
    public void requestNewVerificationCode(final AsyncResultCallback<String> listener) {
        mAstonClubClient.requestNewVerificationCode(new AstonClubClient.ResponseHandler<String>() {
            @Override
            public void onResult(String result) {
                // The client's string is passed on as is; the presenter shows it as the mobile
                // number the new code was sent to.
                listener.onSuccess(result);
            }

            @Override
            public void onError(AstonClubException ex) {
                listener.onFail(ex);
            }
        });
    }

    @Override
    public void submitVerificationCode(final String code, final AsyncResultCallback<Boolean> listener) {
        mAstonClubClient.submitVerificationCode(code, new AstonClubClient.BooleanResponseHandler() {
            @Override
            public void onResult(boolean result) {
                // Any boolean from the client, false included, goes through onSuccess; only a
                // client error takes the onFail path.
                listener.onSuccess(result);
            }

            @Override
            public void onError(AstonClubException ex) {
                listener.onFail(ex);
            }
        });
    }
}
