/*
 * Print-result callback like PrinterResultListener, with an extra image height passed as a Double.
 */
package com.uc56.ucexpress.backgroundprinting.service;

import com.alibaba.fastjson.JSONObject;
import com.uc56.lib.bean.PrintConfig;

import java.util.List;

public interface PrinterResultNewListener {
    void onResult(JSONObject source, List<PrintConfig> data, List<PrintConfig> otherData,Double imgHeight);
}
