/*
 * Request carrying one scan, sign or problem record inside an inner list holder. The id-only
 * constructor leaves the holder null, and the getters return null when it is absent. toString
 * retries once, without the problem picture, if building the string runs out of memory.
 */
package com.uc56.ucexpress.beans.req;

import com.uc56.ucexpress.beans.base.ReqBase;
import com.uc56.ucexpress.beans.dao.CrtProblem;
import com.uc56.ucexpress.beans.dao.CrtSign;
import com.uc56.ucexpress.beans.dao.ScanBase;

public class ReqcrtScan extends ReqBase {

    // field name is part of the serialized request
    private list list_4;
    private ScanBase realName;

    public ReqcrtScan(String reqId, ScanBase base) {
        super(reqId);
        list_4=new list();
        list_4.scaning=base;
    }
    public ReqcrtScan(String reqId, CrtSign sign) {
        super(reqId);
        list_4 = new list();
        list_4.signing = sign;
    }

    public ReqcrtScan(String reqId, CrtProblem problem) {
        super(reqId);
        list_4 = new list();
        list_4.probleming = problem;
    }

    /**
     * Leaves list_4 null, so the three holder getters return null; realName can still be set.
     */
    public ReqcrtScan(String reqId) {
        super(reqId);
    }

    public void setRealName(ScanBase realName) {
        this.realName = realName;
    }

    public ScanBase getRealName() {
        return realName;
    }
    public ScanBase getScaning() {
        return null == list_4 ? null : list_4.scaning;
    }
    public CrtProblem getProbleming() {
        return null == list_4 ? null : list_4.probleming;
    }

    public CrtSign getCrtSign() {
        return null == list_4 ? null : list_4.signing;
    }

    /**
     * Each constructor fills just one of these three fields and leaves the other two null.
     */
    public class list{
        private ScanBase scaning;
        private CrtProblem probleming;
        private CrtSign signing;
    }


    @Override
    public String toString(){
        String retStr = null;
        try {
            retStr = super.toString();
        } catch (OutOfMemoryError e) {
            // drop the problem picture and retry with a smaller payload
            if(list_4!=null&&list_4.probleming!=null){
                list_4.probleming.setProblemPic("");
            }
            retStr = super.toString();
        }
        return retStr;
    }
}
