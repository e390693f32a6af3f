/*
 * Response wrapper extending RespBase whose data is one DistrictResBean.
 */
package com.uc56.ucexpress.beans.waybill;

import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.basedata.DistrictResBean;

public class DistrictBeanRes extends RespBase {
    public DistrictResBean data;
}
