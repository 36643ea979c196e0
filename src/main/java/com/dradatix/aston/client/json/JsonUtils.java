/*
 * Builds the Gson instance that applies the custom date, timestamp, key-value and card-fee
 * converters.
 */
package com.dradatix.aston.client.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.sql.Timestamp;
import java.util.Date;

public class JsonUtils {

    /**
     * Each call returns a new Gson. registerTypeAdapter matches exact types only, so Timestamp
     * needs its own entry even though it extends Date.
     */
    public static Gson createGson() {
        //create GsonBuilder to register customized converters
        return new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateAdapter())
            .registerTypeAdapter(Timestamp.class, new TimestampDeserializer())
            .registerTypeAdapter(KeyValueCollection.class, new KeyValueCollectionDeserializer())
            .registerTypeAdapter(CardFees.class, new CardFeesDeserializer())
            .create();
    }

}
