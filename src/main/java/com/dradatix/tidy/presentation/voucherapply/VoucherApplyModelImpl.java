/*
 * Implements the voucher model by passing the code and callback straight to the API client, so the
 * result reaches the presenter's callback unchanged.
 */
package com.dradatix.tidy.presentation.voucherapply;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.data.VoucherResp;

public class VoucherApplyModelImpl implements VoucherApplyModel {

    private TidyApiClient mTidyApiClient;
    private String mVoucherCode;

    /**
     * The client passed in here handles every voucher request this model makes.
     */
    public VoucherApplyModelImpl(TidyApiClient tidyApiClient) {
        mTidyApiClient = tidyApiClient;
    }

    @Override
    public void voucherCodeApply(String voucherCode, AsyncResultCallback<VoucherResp> callback) {
        // The call returns right away, and success or failure arrives later on the callback.
        this.mTidyApiClient.applyVoucherCode(voucherCode, callback);
    }
}
