/*
 * Response carrying a single download record, readable only through its getter.
 */
package com.uc56.ucexpress.beans.resp;

import com.uc56.ucexpress.beans.base.RespBase;

public class RespQAnyiDiInfo extends RespBase {

    private RespDataQAnyiDiInfo download;

    public RespDataQAnyiDiInfo getDownload() {
        return download;
    }

}
