/*
 * Stand-in for the StartApp SDK's JsonArrayProcessor (not served here): the parent of
 * JsonStringExtractor, a step that turns one JSON array into another.
 */
package com.startapp.sdk.json;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class JsonArrayProcessor {
    public abstract JSONArray extractStrings(JSONArray jsonArray) throws JSONException;
}
