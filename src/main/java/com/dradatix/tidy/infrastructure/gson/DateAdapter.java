/*
 * Gson adapter that turns Date values into strings through TidyDate and back.
 */
package com.dradatix.tidy.infrastructure.gson;

import com.dradatix.tidy.domain.util.TidyDate;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

/**
 * Dates in TidyDate's ISO 8601 pattern. JSON null and unparsable strings give null.
 */
public class DateAdapter extends TypeAdapter<Date> {

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(TidyDate.ISO8601Format(value));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // The null token must be consumed, or the reader would stay on it and the next read
            // would see that null instead of the following value.
            in.nextNull();
            return null;
        }
        // nextString also accepts a JSON number, returning its text; objects, arrays and booleans
        // throw IllegalStateException.
        return TidyDate.ISO8601Parse(in.nextString());
    }
}
