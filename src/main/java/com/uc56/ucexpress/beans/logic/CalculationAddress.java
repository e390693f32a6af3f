/*
 * Pairs a Baidu BDLocation with a RespWaitSigIn entry. The location is fixed at construction,
 * while the entry can be replaced through setmRespWaitSigIn. Both are returned by reference.
 */
package com.uc56.ucexpress.beans.logic;

import com.baidu.location.BDLocation;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;

public class CalculationAddress {
    private  BDLocation mBDLocation;
    private  RespWaitSigIn mRespWaitSigIn;

    public CalculationAddress(BDLocation BDLocation, RespWaitSigIn respWaitSigIn) {
        mBDLocation = BDLocation;
        mRespWaitSigIn = respWaitSigIn;
    }

    public void setmRespWaitSigIn(RespWaitSigIn mRespWaitSigIn) {
        this.mRespWaitSigIn = mRespWaitSigIn;
    }

    public RespWaitSigIn getRespWaitSigIn() {
        return mRespWaitSigIn;
    }

    public BDLocation getBDLocation() {
        return mBDLocation;
    }
}
