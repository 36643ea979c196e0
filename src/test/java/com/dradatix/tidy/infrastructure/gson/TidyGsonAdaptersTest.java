/*
 * Checks how TidyGson reads a Promotion: a numeric id becomes the string "7", the literal string
 * "null" and a JSON null both read as null, an ISO 8601 date with milliseconds round-trips through
 * TidyDate, and an unparseable date reads as null instead of failing.
 */
package com.dradatix.tidy.infrastructure.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dradatix.tidy.domain.models.data.Promotion;
import com.dradatix.tidy.domain.util.TidyDate;
import com.dradatix.tidy.infrastructure.util.TidyGson;
import org.junit.Test;

public class TidyGsonAdaptersTest {
    @Test public void datesAndNullStringsAreReadAsTheApiSendsThem() {
        Promotion p = TidyGson.instance().fromJson("{\"promotionId\":7,\"promotionTitle\":\"null\",\"type\":null,"
                + "\"dateCreated\":\"2016-03-01T10:20:30.456Z\",\"dateExpires\":\"tomorrow\"}", Promotion.class);
        assertEquals("7", p.getPromotionId());
        assertNull(p.getPromotionTitle());
        assertNull(p.getType());
        assertEquals(TidyDate.ISO8601Parse("2016-03-01T10:20:30.456Z"), p.getDateCreated());
        assertEquals("2016-03-01T10:20:30.456Z", TidyDate.ISO8601Format(p.getDateCreated()));
        assertNull(p.getDateExpires());
    }
}
