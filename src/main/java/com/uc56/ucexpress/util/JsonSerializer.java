package com.uc56.ucexpress.util;

import com.uc56.lib.util.GsonHelper;

public class JsonSerializer {

    /** The JSON text as an object of the class; null when it doesn't parse. */
    public static <T> T deSerialize(String json, Class<T> clazz) {
        return GsonHelper.jsonToClazz(json, clazz);
    }
}
