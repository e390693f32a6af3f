/*
 * A notice response holding one HomeNoticeData. The nested class of that name shadows the import,
 * so data uses the empty nested type.
 */
package com.uc56.ucexpress.beans.resp.home;

import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.resp.HomeNoticeData;

import java.io.Serializable;

public class HomeNoticeBean extends RespBase {

    public static class HomeNoticeData implements Serializable {
    }

    private HomeNoticeData data;

    public HomeNoticeData getData() {
        return data;
    }
}
