/*
 * Edge cases of JsonStringExtractor.extractStrings: an empty array still yields one combined
 * string, which is empty, and an element object that lacks the key it reads makes the call throw
 * JSONException.
 */
package com.startapp.sdk.json;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class JsonStringExtractorTest {
    @Test
    public void emptyArrayGivesOneEmptyCombinedString() throws JSONException {
        JSONArray result = new JsonStringExtractor().extractStrings(new JSONArray());
        assertEquals(1, result.length());
        assertEquals("", result.getString(0));
    }

    @Test(expected = JSONException.class)
    public void objectWithoutTheKeyFailsTheCall() throws JSONException {
        new JsonStringExtractor().extractStrings(new JSONArray().put(new JSONObject().put("other", "x")));
    }
}
