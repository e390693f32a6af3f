// Stand-in for the com.thinkcore utils library, which no registry serves: null-safe JSON reads.
package com.thinkcore.utils;

import org.json.JSONObject;

public class TJBsonUtils {
    /** The int under key, or 0 when the object is null or has no such int. */
    public static int getInt(JSONObject object, String key) {
        return object == null ? 0 : object.optInt(key, 0);
    }
}
