/*
 * One order line with decimal amount and tax; the boxed quantity may be null.
 */
package com.dradatix.aston.client.models;

import java.math.BigDecimal;

public class OrderRequestItem {
    public String name;
    public BigDecimal amount;
    public BigDecimal tax;
    public Integer quantity;
}
