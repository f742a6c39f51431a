/*
 * Chooses object or array parsing by the first non-blank character and indents by two spaces.
 */
package com.telmeno.core.base.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pretty-prints JSON text for the logs; text that is not JSON comes back unchanged.
 */
public final class JsonFormatUtils {
    private JsonFormatUtils() {
    }

    public static String formatJson(String json) {
        if (json == null) {
            return null;
        }
        // Trimming lets text with leading whitespace or newlines still count as JSON.
        String trimmed = json.trim();
        try {
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(2);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(2);
            }
        } catch (JSONException e) {
            // not JSON: as it is
        }
        // Returns the untrimmed input, so plain text and broken JSON keep their surrounding
        // whitespace.
        return json;
    }
}
