/*
 * Holds the settings for a speech synthesizer: the app id, key and secret, the synthesis mode and
 * a parameter map. The constructor sets them once and they cannot change; AutoCheck reads the
 * three keys.
 */
package com.uc56.ucexpress.baidutts;

import com.baidu.tts.client.TtsMode;

import java.util.Map;

/**
 * The settings a Baidu speech synthesizer is started with: the app's keys, the mode and the
 * synthesis parameters.
 */
public class InitConfig {
    private final String appId;
    private final String appKey;
    private final String secretKey;
    private final TtsMode ttsMode;
    private final Map<String, String> params;

    public InitConfig(String appId, String appKey, String secretKey, TtsMode ttsMode, Map<String, String> params) {
        this.appId = appId;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.ttsMode = ttsMode;
        // The map is stored as given, not copied, so later changes by the caller show through
        // getParams.
        this.params = params;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public TtsMode getTtsMode() {
        return ttsMode;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
