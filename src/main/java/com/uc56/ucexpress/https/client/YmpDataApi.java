package com.uc56.ucexpress.https.client;

import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtService;

import java.util.HashMap;

/**
 * Usage data sent to the app management platform: business records (dataBuried) and behaviour
 * records (record).
 */
public class YmpDataApi extends YwtService {

    public void dataBuried(HashMap params, RestfulHttpCallback callback) {
        doNet("dataBuried", params, callback);
    }

    public void record(HashMap<String, String> params, RestfulHttpCallback callback) {
        doNet("record", params, callback);
    }
}
