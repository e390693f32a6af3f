package com.uc56.ucexpress.util;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the form fields of gateway requests and their signatures. A signature is the MD5 of the
 * signed text followed by the key.
 */
public class ParamUtil {

    /** serviceName, toEmpId, detail (the JSON body) and sign (MD5 of detail + key). */
    public static HashMap<String, String> getParam(String serviceName, String toEmpId, String detail, String key) {
        HashMap<String, String> map = new HashMap<>();
        map.put("serviceName", serviceName);
        map.put("toEmpId", toEmpId);
        map.put("detail", detail);
        map.put("sign", MD5Util.MD5Encode(detail + key));
        return map;
    }

    /** As getParam, for services that answer in XML. */
    public static HashMap<String, String> getParamXml(String serviceName, String toEmpId, String detail, String key) {
        HashMap<String, String> map = getParam(serviceName, toEmpId, detail, key);
        map.put("dataType", "xml");
        return map;
    }

    /** serviceName and detail for the UOP gateway, signed without a key. */
    public static HashMap<String, String> getUopParam(String serviceName, String detail) {
        HashMap<String, String> map = new HashMap<>();
        map.put("serviceName", serviceName);
        map.put("detail", detail);
        map.put("sign", MD5Util.MD5Encode(detail));
        return map;
    }

    /** The MD5 of the parameters as key=value joined by '&' in key order, then deviceCode and key. */
    public static String sign(HashMap<String, String> params, String deviceCode, String key) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (builder.length() > 0) builder.append('&');
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        builder.append(deviceCode).append(key);
        return MD5Util.MD5Encode(builder.toString());
    }
}
