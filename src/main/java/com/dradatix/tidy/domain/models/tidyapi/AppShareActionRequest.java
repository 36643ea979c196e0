/*
 * Requests the app-share action, with no details attached.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import com.dradatix.tidy.domain.models.tidy.Action;

public class AppShareActionRequest extends ActionRequest {
    private static final String TAG = AppShareActionRequest.class.getName();

    public AppShareActionRequest() {

        // The single-argument super constructor leaves Details null.
        super(Action.ActionType.FACEBOOK_APP_SHARE);
	}

}
