/*
 * A RespBase response whose data is a plain list of scanned waybill beans.
 */
package com.uc56.ucexpress.beans.mobile;

import com.uc56.ucexpress.beans.base.RespBase;

import java.util.List;

public class ScanWaybillCountRes extends RespBase {

    public List<ScanWaybillBean> data;
}
