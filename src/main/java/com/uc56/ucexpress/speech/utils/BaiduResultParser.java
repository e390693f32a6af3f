package com.uc56.ucexpress.speech.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the JSON the Baidu recognizer sends with its events: an error code (with a sub-code), or
 * the recognized texts ("results_recognition") and what kind of result they are ("result_type":
 * final_result, partial_result or nlu_result). Unreadable JSON reads as error -1.
 */
public class BaiduResultParser {
    private int error;
    private int subError;
    private String resultType = "";
    private String[] resultsRecognition = new String[0];

    public static BaiduResultParser parseJson(String json) {
        BaiduResultParser result = new BaiduResultParser();
        try {
            JSONObject object = new JSONObject(json);
            result.error = object.optInt("error", 0);
            result.subError = object.optInt("sub_error", 0);
            result.resultType = object.optString("result_type", "");
            JSONArray texts = object.optJSONArray("results_recognition");
            if (texts != null) {
                result.resultsRecognition = new String[texts.length()];
                for (int i = 0; i < texts.length(); i++) {
                    result.resultsRecognition[i] = texts.optString(i, "");
                }
            }
        } catch (JSONException | NullPointerException e) {
            result.error = -1;
        }
        return result;
    }

    public boolean hasError() {
        return error != 0;
    }

    public int getError() {
        return error;
    }

    public int getSubError() {
        return subError;
    }

    public String[] getResultsRecognition() {
        return resultsRecognition;
    }

    public boolean isFinalResult() {
        return "final_result".equals(resultType);
    }

    public boolean isPartialResult() {
        return "partial_result".equals(resultType);
    }

    public boolean isNluResult() {
        return "nlu_result".equals(resultType);
    }
}
