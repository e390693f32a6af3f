/*
 * Response whose data field is a list of RespPdaTaskData, null until set; it has the same shape as
 * ReachTaskResp.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTaskData;

import java.util.List;

public class ReachMyResp  extends RespBase {

    private List<RespPdaTaskData> data;

    public List<RespPdaTaskData> getData() {
        return data;
    }

    public void setData(List<RespPdaTaskData> data) {
        this.data = data;
    }
}
