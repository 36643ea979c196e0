/*
 * Untyped string-keyed map that JsonUtils' Gson decodes with KeyValueCollectionDeserializer.
 */
package com.dradatix.aston.client.json;

import java.util.HashMap;

public class KeyValueCollection extends HashMap<String,Object> {}
