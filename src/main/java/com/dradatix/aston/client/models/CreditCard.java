package com.dradatix.aston.client.models;

import com.google.gson.annotations.SerializedName;

/**
 * The data transfer object for holding a credit card on a customer model.
 *
 */
public class CreditCard {
    @SerializedName("_id")
    public String id;
    public String mask;
    /**
     * default is a Java keyword, so that JSON member is mapped onto isDefault.
     */
    @SerializedName("default")
    public boolean isDefault;
    @SerializedName("cardtype")
    public String cardType;
    public String last4;
    public String name;
    public String added;
}
