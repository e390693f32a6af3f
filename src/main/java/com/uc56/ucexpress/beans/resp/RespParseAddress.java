/*
 * Response envelope whose data holds one parsed address result; @Expose marks the field for Gson
 * when exposure filtering is enabled.
 */
package com.uc56.ucexpress.beans.resp;

import com.google.gson.annotations.Expose;
import com.uc56.ucexpress.beans.base.RespBase;

public class RespParseAddress extends RespBase {
    @Expose
    private RespParseAddressData data;

    public RespParseAddressData getData() {
        return data;
    }

    public void setData(RespParseAddressData data) {
        this.data = data;
    }
}
