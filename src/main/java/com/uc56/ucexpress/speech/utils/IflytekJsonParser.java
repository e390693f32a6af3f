package com.uc56.ucexpress.speech.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the text out of an iFlytek dictation result: the first candidate word ("cw"[0]."w") of
 * every word segment ("ws"), joined.
 */
public class IflytekJsonParser {

    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        if (json == null) return "";
        try {
            JSONArray words = new JSONObject(json).optJSONArray("ws");
            if (words == null) return "";
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).optJSONArray("cw");
                if (candidates != null && candidates.length() > 0) {
                    text.append(candidates.getJSONObject(0).optString("w", ""));
                }
            }
        } catch (JSONException e) {
            return text.toString();
        }
        return text.toString();
    }
}
