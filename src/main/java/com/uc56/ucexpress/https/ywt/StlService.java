/*
 * Sends a CostFeeRequest object to the combined cost and send fee calculation service; the reply
 * comes back through the callback.
 */
package com.uc56.ucexpress.https.ywt;

import com.uc56.ucexpress.beans.stl.req.CostFeeRequest;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtService;

public class StlService extends YwtService {


    public void calcWayCostFeeAndSendFee(CostFeeRequest mParam, RestfulHttpCallback mCallBack) {
        doNet("calcWayCostFeeAndSendFee", mParam, mCallBack);
    }

}
