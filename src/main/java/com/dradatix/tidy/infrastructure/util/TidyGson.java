/*
 * Builds a Gson set up for the model classes: only @Expose fields are handled, null fields are
 * still written, and Strings and Dates go through custom adapters.
 */
package com.dradatix.tidy.infrastructure.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dradatix.tidy.domain.util.TidyDate;
import com.dradatix.tidy.infrastructure.gson.DateAdapter;
import com.dradatix.tidy.infrastructure.gson.StringAdapter;

import java.util.Date;

public class TidyGson {

    // Constant for storing "null" (String) in DataModel, so that it can be parsed as null
    public static final String NULL_VALUE = "null";

    /**
     * Each call builds a new instance, so callers share no Gson state.
     */
    public static Gson instance() {
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .setDateFormat(TidyDate.ISO8601FormatString())
                .serializeNulls()
                .setPrettyPrinting()
                .registerTypeAdapter(String.class, new StringAdapter())
                .registerTypeAdapter(Date.class, new DateAdapter())
                .create();

    }
}
