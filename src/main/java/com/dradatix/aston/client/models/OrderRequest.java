/*
 * Order body holding the item list, decimal total and tax, and the merchant and paying card ids.
 */
package com.dradatix.aston.client.models;

import java.math.BigDecimal;
import java.util.List;

public class OrderRequest {
    public List<OrderRequestItem> items;
    public BigDecimal total;
    public BigDecimal tax;
    public String merchantId;
    public String cardId;
}
