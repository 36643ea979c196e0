/*
 * Checks the Gson built by JsonUtils.createGson for its custom handling of card fee maps, UTC
 * dates, timestamps and nested key-value objects.
 */
package com.dradatix.aston.client.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dradatix.aston.client.models.Config;
import com.google.gson.Gson;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import org.junit.Test;

public class JsonUtilsTest {
    private final Gson gson = JsonUtils.createGson();

    @Test public void configCardFeesTakePlainRatesAndUserFeeRateObjects() {
        // Each fee may be a bare number or an object with userFeeRate; an empty object keeps its
        // key with a null value, so the map still holds 3 entries.
        Config config = gson.fromJson("{\"live\":true,\"cardUserFees\":{\"visa\":0.015,\"amex\":{\"userFeeRate\":0.03},\"diners\":{}}}", Config.class);
        assertEquals(new BigDecimal("0.015"), config.cardUserFees.get("visa"));
        assertEquals(new BigDecimal("0.03"), config.cardUserFees.get("amex"));
        assertNull(config.cardUserFees.get("diners"));
        assertEquals(3, config.cardUserFees.size());
    }

    @Test public void datesAreUtcWithMillisAndNullIsTheEpoch() {
        // Dates read and write as ISO 8601 with milliseconds and a Z suffix; JSON null becomes
        // time 0, and text that does not parse becomes null.
        assertEquals(1456827630456L, gson.fromJson("\"2016-03-01T10:20:30.456Z\"", Date.class).getTime());
        assertEquals("\"2016-03-01T10:20:30.456Z\"", gson.toJson(new Date(1456827630456L)));
        assertEquals(0L, gson.fromJson("null", Date.class).getTime());
        assertNull(gson.fromJson("\"1 March 2016\"", Date.class));
    }

    @Test public void timestampsAreEpochMillisOrDateStrings() {
        // A timestamp accepts either a number of epoch milliseconds or the same date string;
        // anything else gives null.
        assertEquals(1456827630456L, gson.fromJson("1456827630456", Timestamp.class).getTime());
        assertEquals(1456827630456L, gson.fromJson("\"2016-03-01T10:20:30.456Z\"", Timestamp.class).getTime());
        assertNull(gson.fromJson("\"soon\"", Timestamp.class));
    }

    @Test public void keyValueCollectionsNestObjects() {
        KeyValueCollection kv = gson.fromJson("{\"a\":\"x\",\"b\":{\"c\":2}}", KeyValueCollection.class);
        assertEquals("x", kv.get("a"));
        // Nested objects become KeyValueCollection instances, and numbers come back as Double, so
        // 2 reads as 2.0.
        assertEquals(2.0, ((KeyValueCollection) kv.get("b")).get("c"));
    }
}
