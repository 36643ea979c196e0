/*
 * Gson target for the page's order JSON; Gson fills the package-private fields by reflection too.
 */
package com.dradatix.aston.client.jsinterface;

import java.math.BigDecimal;
import java.util.List;

public class Order {

    String orderRef;
    public String orderStoreId;
    public String merchantId;
    public List<OrderItem> items;
    String title;
    BigDecimal total;
    BigDecimal tax;

}
