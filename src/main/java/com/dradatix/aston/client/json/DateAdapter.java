/*
 * Converts Dates to and from UTC ISO 8601 text with milliseconds and a literal Z. write and read
 * delegate to the static helpers, and each helper call builds a fresh formatter fixed to UTC.
 * Failed parsing or formatting prints the stack trace and returns null.
 */
package com.dradatix.aston.client.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

class DateAdapter extends TypeAdapter<Date> {

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(ISO8601Format(value));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        Date date;
        // A JSON null is consumed and mapped to the epoch (zero milliseconds) rather than to null.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            date = new Date(0);
        } else {
            // Text that does not match the pattern yields null, not an exception.
            date = ISO8601Parse(in.nextString());
        }

        return date;
    }

    //region DateFormatting
    public static String ISO8601FormatString() {
        // Z is a quoted literal, so an input offset such as +02:00 fails to parse.
        return "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    }

    public static SimpleDateFormat ISO8601Formatter() {
        // SimpleDateFormat is not thread-safe, so a new one is made per call instead of being
        // shared.
        SimpleDateFormat isoDateFormatter = new SimpleDateFormat(ISO8601FormatString());
        TimeZone tz = TimeZone.getTimeZone("UTC");
        // Without UTC, the literal Z would be written next to local clock time.
        isoDateFormatter.setTimeZone(tz);
        return isoDateFormatter;
    }

    public static Date ISO8601Parse(String string) {
        Date date;

        try {
            date = ISO8601Formatter().parse(string);
        } catch (Exception e) {
            e.printStackTrace();
            date = null;
        }

        return date;
    }

    public static String ISO8601Format(Date date) {
        String s;

        try {
            s = ISO8601Formatter().format(date);
        } catch (Exception e) {
            e.printStackTrace();
            s = null;
        }

        return s;
    }
    //endregion
}
