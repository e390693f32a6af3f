/*
 * Carries four groups of scanned codes, each as a list of codes paired with a separate count held
 * as text. isValidData reports whether any group holds at least one code. The count strings are
 * stored and returned but never checked against the list sizes.
 */
package com.uc56.ucexpress.beans.resp.pda;

import java.io.Serializable;
import java.util.List;

public class RespPdaOneKeyRecSendScanData implements Serializable {
    //交接提交
    protected List<String> jltjCodes;
    protected String jltjCounts;
    //到件(在途端点接收)
    protected List<String> ljCodes;
    protected String ljCounts;
    //交接处理
    protected List<String> jlzjCodes;
    protected String jlzjCounts;
    //异动发件
    protected List<String> bkdCodes;
    protected String bkdCounts;


    public List<String> getJltjCodes() {
        return jltjCodes;
    }

    public void setJltjCodes(List<String> jltjCodes) {
        this.jltjCodes = jltjCodes;
    }

    public List<String> getLjCodes() {
        return ljCodes;
    }

    public void setLjCodes(List<String> ljCodes) {
        this.ljCodes = ljCodes;
    }

    public List<String> getJlzjCodes() {
        return jlzjCodes;
    }

    public void setJlzjCodes(List<String> jlzjCodes) {
        this.jlzjCodes = jlzjCodes;
    }

    public String getJltjCounts() {
        return jltjCounts;
    }

    public void setJltjCounts(String jltjCounts) {
        this.jltjCounts = jltjCounts;
    }

    public String getLjCounts() {
        return ljCounts;
    }

    public void setLjCounts(String ljCounts) {
        this.ljCounts = ljCounts;
    }

    public String getJlzjCounts() {
        return jlzjCounts;
    }

    public void setJlzjCounts(String jlzjCounts) {
        this.jlzjCounts = jlzjCounts;
    }

    public List<String> getBkdCodes() {
        return bkdCodes;
    }

    public void setBkdCodes(List<String> bkdCodes) {
        this.bkdCodes = bkdCodes;
    }

    public String getBkdCounts() {
        return bkdCounts;
    }

    public void setBkdCounts(String bkdCounts) {
        this.bkdCounts = bkdCounts;
    }

    /**
     * Checks each list in turn and returns true at the first one that is non-null and non-empty,
     * so the order of checks does not change the result. For example, three null lists with
     * bkdCodes holding one code gives true, while all four null or empty gives false. Only the
     * code lists matter, so a count of "5" beside an empty list still gives false.
     */
    public boolean isValidData() {
        if (jltjCodes != null && !jltjCodes.isEmpty()) {
            return true;
        }

        if (ljCodes != null && !ljCodes.isEmpty()) {
            return true;
        }

        if (jlzjCodes != null && !jlzjCodes.isEmpty()) {
            return true;
        }

        if (bkdCodes != null && !bkdCodes.isEmpty()) {
            return true;
        }

        return false;
    }
}
