/*
 * Authenticates through the Aston club service, carrying a Code alongside the login service name.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;
import com.dradatix.tidy.domain.enumeration.ExternalService;

public class AstonAuthRequest extends AuthRequest {
    @Expose
    private String Code;

    public AstonAuthRequest() {

        // Fixes the login service at construction; a later setLoginService call can still change
        // it.
        LoginService = ExternalService.ASTONCLUB.getVal();
	}

    public String getCode() {

        return Code;
    }

    public void setCode(final String code) {

        Code = code;
    }
}
