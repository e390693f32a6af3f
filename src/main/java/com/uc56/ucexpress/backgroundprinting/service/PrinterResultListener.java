/*
 * Callback that delivers a print result: the source JSON plus two lists of PrintConfig entries.
 */
package com.uc56.ucexpress.backgroundprinting.service;

import com.alibaba.fastjson.JSONObject;
import com.uc56.lib.bean.PrintConfig;

import java.util.List;

public interface PrinterResultListener {
    /**
     * 通知打印结果
     */
    void onResult(JSONObject source, List<PrintConfig> data, List<PrintConfig> otherData);
}
