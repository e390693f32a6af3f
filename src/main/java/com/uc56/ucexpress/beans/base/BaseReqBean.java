package com.uc56.ucexpress.beans.base;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of one request, filled through getMap().
 */
public class BaseReqBean implements Serializable {
    private Map<String, Object> map = new HashMap<>();

    public Map<String, Object> getMap() {
        return map;
    }

    /**
     * The parameters as text, ready to send: strings as they are, other values in their JSON form
     * (numbers as digits, maps and lists as JSON); null values are left out.
     */
    public Map<String, String> getReqMap() {
        Gson gson = new Gson();
        Map<String, String> reqMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            reqMap.put(entry.getKey(), value instanceof String ? (String) value : gson.toJson(value));
        }
        return reqMap;
    }
}
