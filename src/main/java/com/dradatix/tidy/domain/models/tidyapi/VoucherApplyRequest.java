/*
 * Sends one voucher code as the JSON key VoucherCode.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoucherApplyRequest {

    @Expose
    @SerializedName("VoucherCode")
    private String mVoucherCode;

    /**
     * There is no setter, so the code cannot change after construction.
     */
    public VoucherApplyRequest (String VoucherCode) {

        this.mVoucherCode = VoucherCode;
    }
}
