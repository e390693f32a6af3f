/*
 * Pending-pickup response in the newer shape: a single result object held as a field with a getter
 * and setter, on a class marked Serializable.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

import java.io.Serializable;

public class RespQStayGetNew extends RespBase implements Serializable {

    private RespDataQStayGetResultNew stayGetResult;

    public RespDataQStayGetResultNew getStayGetResult() {
        return stayGetResult;
    }

    public void setStayGetResult(RespDataQStayGetResultNew stayGetResult) {
        this.stayGetResult = stayGetResult;
    }

}
