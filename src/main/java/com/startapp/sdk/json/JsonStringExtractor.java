/*
 * Collects one string per object from a JSON array, under a single decoded key, and merges them
 * with StringListUtils.combine into a one-element array, keeping input order.
 */
package com.startapp.sdk.json;

import shaded.core.util.text.lists.StringListUtils;

import com.startapp.sdk.adsbase.utils.StringDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonStringExtractor extends JsonArrayProcessor {
    /**
     * Decoded once, when the class loads; every object passed to extractStrings must contain this
     * key.
     */
    private static final String valueKey = StringDecoder.decode(new int[]{101, -15, 2, 8, -10, 6, -2, -23, 19, 12, -8});

    // Reads the keyed string from every object and returns their combined value as a single-element array.
    @Override
    public final JSONArray extractStrings(final JSONArray jsonArray) throws JSONException {
        JSONArray result = new JSONArray();
        ArrayList<String> arrayList = new ArrayList<>(jsonArray.length());
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            // Throws JSONException if an element is not a JSON object, which aborts the whole
            // extraction.
            JSONObject item = jsonArray.getJSONObject(i);
            if (item != null) {
                // A missing key raises JSONException rather than being skipped.
                arrayList.add(item.getString(valueKey));
            }
        }
        // One combined value is appended, so a three-object input gives a one-element result.
        result.put(StringListUtils.combine(arrayList));
        return result;
    }
}
