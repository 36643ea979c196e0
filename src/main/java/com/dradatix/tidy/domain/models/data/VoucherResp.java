package com.dradatix.tidy.domain.models.data;

/**
 * Answer to a voucher redemption, shown to the user as a dialog.
 */
public class VoucherResp {
    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
