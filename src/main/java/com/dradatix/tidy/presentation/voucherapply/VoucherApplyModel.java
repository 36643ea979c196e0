/*
 * Declares the model-side contract for redeeming a voucher: the code goes out and the response
 * comes back through the supplied callback.
 */
package com.dradatix.tidy.presentation.voucherapply;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.VoucherResp;
import com.dradatix.tidy.presentation.BaseModel;

public interface VoucherApplyModel extends BaseModel<VoucherApplyPresenter, VoucherApplyModel> {

    void voucherCodeApply(String voucherCode, AsyncResultCallback<VoucherResp> callback);
}
