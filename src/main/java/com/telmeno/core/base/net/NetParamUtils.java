/*
 * Copies request parameters through their JSON text, so the copy shares no objects with the
 * caller's JSONObject.
 */
package com.telmeno.core.base.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Prepares request parameters that are handed to another thread.
 */
public final class NetParamUtils {
    private NetParamUtils() {
    }

    /** a copy of the parameters (an empty object for null), so later changes of the caller do not leak in */
    public static JSONObject prepare(JSONObject param) {
        if (param == null) {
            return new JSONObject();
        }
        try {
            // Parsing the text form again gives a separate object tree; a parse failure falls back
            // to an empty object instead of throwing.
            return new JSONObject(param.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
