/*
 * Turns a JSON object into a CardFees map with one entry per member. deserialize hands the object
 * to createMapFromJsonObject, which calls getValueFromJsonElement for each value. A bare number is
 * used as is, a nested object is read through its "userFeeRate" member, and anything else becomes
 * null.
 */
package com.dradatix.aston.client.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Map;

class CardFeesDeserializer implements JsonDeserializer<Map<String, BigDecimal>> {
    @Override
    public Map<String, BigDecimal> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws IllegalStateException if the top-level element is not a JSON
        // object.
        return createMapFromJsonObject(json.getAsJsonObject());
    }

    private BigDecimal getValueFromJsonElement(JsonElement je) {
        BigDecimal decimal = null;
        // a fee object without "userFeeRate" yields a missing element
        if (je == null) {
            return decimal;
        }
        if (je.isJsonObject()) {
            // Recurses once into the member, so {"userFeeRate": 3} yields 3 and {"userFeeRate":
            // null} yields null.
            decimal = getValueFromJsonElement(je.getAsJsonObject().get("userFeeRate"));
        } else if (je.isJsonArray() || je.isJsonNull()) {
        } else {
            // Strings and booleans are not numbers, so they leave the value null.
            JsonPrimitive p = je.getAsJsonPrimitive();
            if (p.isNumber()) {
                // Building from the string keeps the exact digits; 0.1 stays 0.1 instead of
                // passing through a binary double.
                decimal = new BigDecimal(p.getAsString());
            }
        }

        return decimal;
    }

    private Map<String, BigDecimal> createMapFromJsonObject(JsonObject jo) {
        // Built as CardFees so the result can be assigned where Gson expects that type.
        Map<String, BigDecimal> map = new CardFees();
        for (Map.Entry<String, JsonElement> entry : jo.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            map.put(key, getValueFromJsonElement(value));
        }

        return map;
    }
}
