/*
 * Redeems a voucher entered on the view. applyVoucherCode builds a callback and hands it with the
 * code to the model. When the model answers, the callback shows a blocking message on the view,
 * records an analytics event and, on success, resets the input. Results that arrive while no view
 * is attached are dropped without being tracked.
 */
package com.dradatix.tidy.presentation.voucherapply;

import android.content.Context;
import android.util.Log;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.VoucherResp;
import com.dradatix.tidy.presentation.BasePresenterImpl;

public class VoucherApplyPresenterImpl extends BasePresenterImpl<VoucherApplyView, VoucherApplyModel, VoucherApplyPresenter> implements VoucherApplyPresenter {

    private final static String TAG = VoucherApplyPresenterImpl.class.getSimpleName();

    private TidyAnalyticHandler mTidyAnalyticHandler;
    private Context mContext;

    /**
     * The title constant is not referenced in this class, since the failure dialog passes its own
     * title literal.
     */
    private static final String ERROR_TITLE = "Error";
    private static final String ANALYTICS_CATEGORY = "Voucher";
    private static final String ANALYTICS_ACTION_SUCCESS = "redeemed";
    private static final String ANALYTICS_ACTION_FAILURE = "failed";

    public VoucherApplyPresenterImpl(VoucherApplyModel model, final Context context, TidyAnalyticHandler tidyAnalyticHandler) {
        super(model);
        this.mContext = context;
        this.mTidyAnalyticHandler = tidyAnalyticHandler;
    }

    @Override
    public void applyVoucherCode(String voucherCode) {
        Log.v(TAG, "Calling tidy api client to apply voucher code");
        AsyncResultCallback<VoucherResp> callback = new AsyncResultCallback<VoucherResp>() {
            @Override
            public void onSuccess(VoucherResp result) {
                // A null result is treated as neither success nor failure, so nothing is shown or
                // tracked.
                if (result != null) {
                    // getView() is checked each time a result arrives, because the view may have
                    // detached while the request was pending.
                    if (getView() != null) {
                        getView().showBlockingMessage(result.getTitle(), result.getMessage());
                        mTidyAnalyticHandler.trackEvent(ANALYTICS_CATEGORY, ANALYTICS_ACTION_SUCCESS, "voucher", 1L);
                        // Input is reset only on this success path, after the message is shown.
                        getView().resetInputIfSuccess(true);
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {
                if (getView() != null) {
                    // The exception's message is shown as the dialog body.
                    getView().showBlockingMessage("Cannot apply voucher", ex.getMessage());
                    mTidyAnalyticHandler.trackEvent(ANALYTICS_CATEGORY, ANALYTICS_ACTION_FAILURE, "voucher", 1L);
                }
            }
        };
        // The request starts here, and both callbacks run later.
        getModel().voucherCodeApply(voucherCode, callback);
    }
}
