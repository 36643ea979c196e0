package com.dradatix.aston.client.jsinterface;

import java.math.BigDecimal;

/**
 * One order line parsed from JSON, later copied into OrderRequestItem.
 */
public class OrderItem {

    public BigDecimal amount;
    public int quantity;
    public String name;
    public BigDecimal tax;
}
