/*
 * Gson adapter for String fields: writing passes the value straight to the JsonWriter, while
 * reading first peeks at the token type and then picks the matching reader call.
 */
package com.dradatix.tidy.infrastructure.gson;

import com.dradatix.tidy.infrastructure.util.TidyGson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads JSON null and the string TidyGson.NULL_VALUE as null; numbers and booleans as their text.
 */
public class StringAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // nextString also accepts a number and returns its literal text, so 42 reads as "42"; a
        // boolean token must go through nextBoolean, because nextString throws on it.
        String value = token == JsonToken.BOOLEAN ? Boolean.toString(in.nextBoolean()) : in.nextString();
        return TidyGson.NULL_VALUE.equals(value) ? null : value;
    }
}
