package com.dradatix.aston.client.models;

/**
 * The data transfer object for app header authorization.
 *
 */
public class Authorization {
    /**
     * No SerializedName is used, so these field names must match the JSON members exactly.
     */
    public String grant_type;
    public String username;
    public String password;
    public String scope;
    public String app_id;
    public String client_id;
}
