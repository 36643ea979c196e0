/*
 * Declares the presenter contract that the voucher view calls with the code the user typed.
 */
package com.dradatix.tidy.presentation.voucherapply;

import com.dradatix.tidy.presentation.BasePresenter;

public interface VoucherApplyPresenter extends BasePresenter<VoucherApplyView, VoucherApplyModel, VoucherApplyPresenter> {

    void applyVoucherCode(String voucherCode);
}
