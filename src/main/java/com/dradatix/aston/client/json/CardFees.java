/*
 * String-keyed map of decimal fees, decoded by CardFeesDeserializer through JsonUtils' Gson.
 */
package com.dradatix.aston.client.json;

import java.math.BigDecimal;
import java.util.HashMap;

public class CardFees extends HashMap<String, BigDecimal> {}
