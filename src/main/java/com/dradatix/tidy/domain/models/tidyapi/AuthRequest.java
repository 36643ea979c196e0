/*
 * Abstract base holding the login service name shared by all authentication requests.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;

public abstract class AuthRequest {

    /**
     * Protected so subclass constructors can assign the service value directly.
     */
    @Expose
    protected String LoginService;

    public String getLoginService() {

        return LoginService;
    }

    public void setLoginService(final String loginService) {

        LoginService = loginService;
    }

}
