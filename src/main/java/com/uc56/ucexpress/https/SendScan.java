/*
 * Forwards both string arguments and the callback unchanged to the inherited three-argument doNet.
 */
package com.uc56.ucexpress.https;

import com.uc56.ucexpress.https.base.BaseService;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.util.DateUtil;

public class SendScan extends BaseService {
    private static final long TODAY_START = DateUtil.getStartDayTime();

    public void generatesendtask(final String sendCount, String orgCode, HttpCallback callback) {
        doNet(sendCount, orgCode, callback);
    }
}
