package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;

/**
 * Support comment: the text, with the title carried in CommentRequestDetails.
 */
public class CommentRequest {

    @Expose
    private String Text;

    @Expose
    private CommentRequestDetails Details;

    public CommentRequest(final String text, final String title) {

        Text = text;
        Details = new CommentRequestDetails(title);
    }
}
