package com.uc56.ucexpress.activitys.billdetail;

import com.uc56.ucexpress.activitys.WaybillTrackingImages;

/**
 * 运单图片 of the waybill details: the waybill-tracking image screen, with the same extras
 * ("bill", and "sign" when there is a sign record).
 */
public class WaybillImagesActivity extends WaybillTrackingImages {
}
