package com.kl.voip.biz.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * JSON of the SDK's messages (Gson), and the gzip form they travel in.
 */
public class SipJson {
    private static final Gson GSON = new Gson();
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * The object the JSON text describes, or null when the text is empty or not of that shape.
     */
    public static <T> T getObjectByStr(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T getObjectByStr(String json, TypeToken<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type.getType());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The object as JSON, gzip-compressed.
     */
    public static byte[] encryptGz(Object data) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(toJson(data).getBytes(UTF8));
        } catch (IOException e) {
            return new byte[0];
        }
        return bytes.toByteArray();
    }

    /**
     * The text of gzip-compressed bytes, or null when they are not gzip.
     */
    public static String getJsonByGz(byte[] data) {
        if (data == null) {
            return null;
        }
        try (GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = gz.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), UTF8);
        } catch (IOException e) {
            return null;
        }
    }
}
