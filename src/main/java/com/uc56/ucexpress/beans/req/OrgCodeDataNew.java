/*
 * Same shape as OrgCodeData plus an int realNameFlag. updateTime and lastDate stay null unless
 * they are supplied.
 */
package com.uc56.ucexpress.beans.req;

public class OrgCodeDataNew {
    private String orgCode;                        //网点编码
    private String updateTime;
    private String lastDate;                    //最后一个版本号
    /**
     * Primitive int, so it cannot be null and reads 0 until setRealNameFlag is called.
     */
    private int realNameFlag;                    //是否开启实名校验判断

    public OrgCodeDataNew(String orgCode, String updateTime) {
        this.orgCode = orgCode;
        this.updateTime = updateTime;
    }

    public OrgCodeDataNew(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public void setRealNameFlag(int realNameFlag) {
        this.realNameFlag = realNameFlag;
    }
}
