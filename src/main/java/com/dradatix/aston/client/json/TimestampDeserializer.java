package com.dradatix.aston.client.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Reads a timestamp given either as epoch milliseconds or as a date string in DateAdapter's
 * pattern. Anything else gives null.
 */
class TimestampDeserializer implements JsonDeserializer<Timestamp> {
    @Override
    public Timestamp deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive p = json.getAsJsonPrimitive();
        if (p.isNumber()) {
            return new Timestamp(p.getAsLong());
        }
        Date date = DateAdapter.ISO8601Parse(p.getAsString());
        return date == null ? null : new Timestamp(date.getTime());
    }
}
