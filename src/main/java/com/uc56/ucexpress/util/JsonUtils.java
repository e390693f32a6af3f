/*
 * Thin helpers over GsonHelper and org.json that turn objects into JSON text or string maps and
 * read string values.
 */
package com.uc56.ucexpress.util;

import com.uc56.lib.util.GsonHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class JsonUtils {

    public static String getJSONString(Object object) {
        return GsonHelper.objectToString(object);
    }

    /** The object's own non-null fields as strings (see GsonHelper.ConvertObjToMap). */
    public static HashMap<String, String> ConvertToStringMap(Object object) {
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, Object> fields = GsonHelper.ConvertObjToMap(object);
        if (fields == null) return map;
        // Null values are left out, so the caller cannot tell a null field from a missing one.
        // Other values go through String.valueOf, so 3 becomes "3".
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            if (entry.getValue() != null) map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return map;
    }

    /** The value under key as text, "" when absent or null. */
    public static String getString(JSONObject object, String key) {
        // A JSON null is caught by isNull before optString, so it gives "" rather than any text
        // for null.
        if (object == null || !object.has(key) || object.isNull(key)) return "";
        return object.optString(key, "");
    }
}
