/*
 * Extra waybill attributes, such as weight-to-volume ratio identifiers, a township value and two
 * string columns, sent alongside the main entity as WaybillSaveBean.waybillEntityExt.
 */
package com.uc56.ucexpress.beans.waybill;

import java.io.Serializable;

public class WaybillSaveWaybillEntityExt implements Serializable {
    public String column39;
    public String column35;
    public String weightVolumeRatio;
    public String gisTownShip;
    public String weightRatioNo;
    public String customerWeightRatioNo;
    public String specialWeightRatioNo;
}
