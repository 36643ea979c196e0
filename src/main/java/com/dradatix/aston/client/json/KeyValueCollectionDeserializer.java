package com.dradatix.aston.client.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Turns a JSON object into a KeyValueCollection. Nested objects become nested collections; other
 * values take Gson's plain types (String, Double, Boolean, List, null).
 */
class KeyValueCollectionDeserializer implements JsonDeserializer<KeyValueCollection> {
    @Override
    public KeyValueCollection deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        KeyValueCollection map = new KeyValueCollection();
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            map.put(entry.getKey(), value.isJsonObject()
                    ? deserialize(value, typeOfT, context)
                    : context.deserialize(value, Object.class));
        }
        return map;
    }
}
