/*
 * Authenticates through Facebook by sending a Facebook token and ID together with the login
 * service name.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;
import com.dradatix.tidy.domain.enumeration.ExternalService;

public class FacebookAuthRequest extends AuthRequest {

    /**
     * Package-private fields, so other classes in this package can read or write them without the
     * accessors.
     */
    @Expose
    String FacebookToken;

    @Expose
    String FacebookID;

    public FacebookAuthRequest() {

        // Sets the login service so that subclass callers never need to supply it.
        LoginService = ExternalService.FACEBOOK.getVal();
	}

    public String getFacebookToken() {

        return FacebookToken;
    }

    public void setFacebookToken(final String facebookToken) {

        FacebookToken = facebookToken;
    }

    public String getFacebookID() {

        return FacebookID;
    }

    public void setFacebookID(final String facebookID) {

        FacebookID = facebookID;
    }
}
