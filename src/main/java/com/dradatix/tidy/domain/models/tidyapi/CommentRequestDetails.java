/*
 * Carries a comment title plus merchant and check-in attributes for a comment request.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentRequestDetails {

    @Expose
    private String title;

    /**
     * The explicit names contain spaces, which Gson writes verbatim as JSON keys.
     */
    @Expose
    @SerializedName("Aston Merchant ID")
    private String merchantId;

    @Expose
    @SerializedName("Aston Merchant Name")
    private String merchantName;

    @Expose
    @SerializedName("Aston CheckIn ID")
    private String checkInId;

    /**
     * A primitive int, so JSON built from an unrated comment still carries Rating 0.
     */
    @Expose
    @SerializedName("Rating")
    private int rating;

    /**
     * Sets only the title; the merchant, check-in and rating fields keep their defaults.
     */
    public CommentRequestDetails(final String comment) {

        title = comment;
    }

    public CommentRequestDetails() {

    }

    public String getTitle() {

        return title;
    }

    public void setTitle(final String comment) {

        title = comment;
    }
}
