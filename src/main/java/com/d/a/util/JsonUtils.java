/*
 * Reads JSON string fields, mapping both an empty string and the literal text "null" to a Java
 * null.
 */
package com.d.a.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * getString throws JSONException for a missing key, whereas optString below yields "", which
     * then becomes null.
     */
    public static String getStringOrNull(JSONObject jsonObject, String key) throws JSONException {
        return nullIfEmpty(jsonObject.getString(key));
    }

    public static String optStringOrNull(JSONObject jsonObject, String key) {
        return nullIfEmpty(jsonObject.optString(key));
    }

    static String nullIfEmpty(String str) {
        return "null".equals(str) || "".equals(str) ? null : str;
    }
}
