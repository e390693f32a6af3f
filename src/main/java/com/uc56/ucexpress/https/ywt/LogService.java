/*
 * Records a volume bill log by passing a VolumeLogReq bean, not a map, with the callback to doNet
 * under saveLogBillRecordLog.
 */
package com.uc56.ucexpress.https.ywt;

import com.uc56.ucexpress.beans.other.VolumeLogReq;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtService;

/**
 * 日志操作
 */
public class LogService extends YwtService {

    /**
     * 体积快递日志记录
     * @param vLog
     * @param hcallback
     */
    public void saveLogBillRecordLog(VolumeLogReq vLog, RestfulHttpCallback hcallback ) {
        doNet("saveLogBillRecordLog",vLog,hcallback);
    }



}
