/*
 * Opens NewDeliveryScanActivity with an empty Bundle through CoreActivity.goToActivityCameraMap
 * and passes along the given activity-result and callback listeners unchanged.
 */
package com.uc56.ucexpress.util;

import android.os.Bundle;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.pda.delivery.NewDeliveryScanActivity;
import com.uc56.ucexpress.listener.ICallBackListener;

//ucb界面跳转
public class UcbActiviyUtils {

    public static void  jumpDeliveryActivity(CoreActivity coreActivity, TActivityUtils.IActivityResult ipathResult, ICallBackListener iCallBackListener){
        CoreActivity.goToActivityCameraMap(coreActivity, NewDeliveryScanActivity.class, new Bundle(),ipathResult, iCallBackListener);
    }

}
