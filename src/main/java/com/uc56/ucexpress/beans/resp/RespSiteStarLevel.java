/*
 * Response holding one site star level record in the package-visible data field, with a plain
 * getter and setter.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespSiteStarLevel extends RespBase {
    RespDataSiteStarLevel data;

    public RespDataSiteStarLevel getData() {
        return data;
    }

    public void setData(RespDataSiteStarLevel data) {
        this.data = data;
    }
}
