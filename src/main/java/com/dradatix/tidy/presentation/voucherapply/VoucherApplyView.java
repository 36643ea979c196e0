/*
 * Declares what the voucher presenter may ask of its screen: a blocking message dialog and
 * clearing the input after success.
 */
package com.dradatix.tidy.presentation.voucherapply;

import com.dradatix.tidy.presentation.BaseView;

public interface VoucherApplyView extends BaseView<VoucherApplyPresenter, VoucherApplyView> {

    void showBlockingMessage(String title, String message);

    void resetInputIfSuccess(boolean success);
}
