/*
 * Callback that receives a RespWaitSigIn result from reverse geocoding.
 */
package com.uc56.ucexpress.listener.baidu;

import com.uc56.ucexpress.beans.base.RespWaitSigIn;

public interface BMOnGetGeoCoderResultListener {

    // 逆地理编码
    void onUploadAdress(RespWaitSigIn respWaitSigIn);
}
