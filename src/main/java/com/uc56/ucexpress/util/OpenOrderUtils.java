/*
 * Static navigation helpers that open waybill, order, cancel, transfer and pickup-time screens,
 * each with a Bundle carrying the bill or order under a fixed key. Most order-opening methods go
 * through CoreActivity.goToActivityCameraMap to the class held in mClass and can pass a callback
 * listener. The cancel, transfer and pickup-time methods use
 * TActivityUtils.jumpToActivityForResult and pass only a result callback. isOpenCodeForSuccess
 * checks a bill or order code against the last successful codes stored in app preferences under
 * the two public keys.
 */
package com.uc56.ucexpress.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.activitys.CancelOrderActivity;
import com.uc56.ucexpress.activitys.OrderReardActivity;
import com.uc56.ucexpress.activitys.ReplayToTakeTimeActivity;
import com.uc56.ucexpress.activitys.WaybilltrackingDetails;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.bill.BillActivity;
import com.uc56.ucexpress.activitys.billdetail.WaybillDetailsMainActivity;
import com.uc56.ucexpress.activitys.orderreard.OrderReardNewActivity;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ICallBackListener;

public class OpenOrderUtils {
    public static final String KEY_OPEN_BILL_CODE_LAST_SUCCESS = "open_bill_code_last_success";
    public static final String KEY_OPEN_ORDER_CODE_LAST_SUCCESS = "open_order_code_last_success";
    /**
     * The shared target for every order-opening method below; it is static, package-visible and
     * not final, so any change here redirects all of them.
     */
    static Class<?> mClass = BillActivity.class;

    public static void jumpBillDetailActivity(CoreActivity mActivity, String billCode, boolean isNewPage, TActivityUtils.IActivityResult iActivityResult) {
        Bundle bundle = new Bundle();
        // The bill code is sent under "waybill_no"; both detail screens read it from the bundle.
        bundle.putSerializable("waybill_no", billCode);
        Class<?> aimClass;
        // isNewPage picks the newer waybill details screen; otherwise the tracking details screen
        // opens.
        if (isNewPage) {
            aimClass = WaybillDetailsMainActivity.class;
        } else {
            aimClass = WaybilltrackingDetails.class;
        }
        CoreActivity.goToActivityCameraMap(mActivity, aimClass, bundle, iActivityResult, null);
    }

    public static void jumpOpenNoOrderActivity(CoreActivity mActivity, RespWaitSigIn bean, TActivityUtils.IActivityResult iActivityResult, ICallBackListener callBackListener) {
        // Delegates with a null bundle, so the target screen gets no extras from this path.
        jumpOpenNoOrderActivity(mActivity, bean, iActivityResult, callBackListener, null);
    }

    public static void jumpOpenNoOrderActivity(CoreActivity mActivity, RespWaitSigIn bean, TActivityUtils.IActivityResult iActivityResult, ICallBackListener callBackListener, Bundle bundle) {
        // The given bundle is passed on as it is and may be null.
        CoreActivity.goToActivityCameraMap(mActivity, mClass, bundle, iActivityResult, callBackListener);
    }

    public static void jumpOrderActivity(CoreActivity mActivity, WayBillBean bean, TActivityUtils.IActivityResult iActivityResult, ICallBackListener callBackListener) {
        Bundle bundle = new Bundle();
        // The target screen reads this waybill bean under the "lanitem" key.
        bundle.putSerializable("lanitem", bean);
        CoreActivity.goToActivityCameraMap(mActivity, mClass, bundle, iActivityResult, callBackListener);
    }

    public static void jumpOrderActivityYh(CoreActivity mActivity, OrderItem bean, TActivityUtils.IActivityResult iActivityResult, ICallBackListener callBackListener) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bill", bean);
        CoreActivity.goToActivityCameraMap(mActivity, mClass, bundle, iActivityResult, callBackListener);
    }

    public static void jumpOrderActivityYh(CoreActivity mActivity, String outWaybillNo, TActivityUtils.IActivityResult iActivityResult, ICallBackListener callBackListener) {
        Bundle bundle = new Bundle();
        // Only the external waybill number string is sent, under "outWaybillNo", unlike the
        // overload above that sends the whole OrderItem under "bill".
        bundle.putString("outWaybillNo", outWaybillNo);
        CoreActivity.goToActivityCameraMap(mActivity, mClass, bundle, iActivityResult, callBackListener);
    }

    public static void jumpCancelOrderOrderActivity(CoreActivity mActivity, RespWaitSigIn last, TActivityUtils.IActivityResult iActivityResult) {
        Bundle bundle = new Bundle();
        // Cancel and transfer screens all receive their record under "bill", whether it is a
        // RespWaitSigIn or an OrderItem.
        bundle.putSerializable("bill", last);
        TActivityUtils.jumpToActivityForResult(mActivity, CancelOrderActivity.class, bundle, iActivityResult);
    }

    public static void jumpCancelOrderOrderActivityYh(CoreActivity mActivity, OrderItem last, TActivityUtils.IActivityResult iActivityResult) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bill", last);
        TActivityUtils.jumpToActivityForResult(mActivity, CancelOrderActivity.class, bundle, iActivityResult);
    }

    public static void jumpTransferorderOrderOrderActivity(CoreActivity mActivity, RespWaitSigIn last, TActivityUtils.IActivityResult iActivityResult) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bill", last);
        // Unlike the OrderItem variants below, this one does not clear
        // OrderReardActivity.mBatchList before opening.
        TActivityUtils.jumpToActivityForResult(mActivity, OrderReardActivity.class, bundle, iActivityResult);
    }

    public static void jumpTransferorderOrderOrderActivityYh(CoreActivity mActivity, OrderItem last, TActivityUtils.IActivityResult iActivityResult) {
        // Clears the static batch list on OrderReardActivity so the screen does not start with
        // items left from an earlier use.
        OrderReardActivity.mBatchList.clear();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bill", last);
        TActivityUtils.jumpToActivityForResult(mActivity, OrderReardActivity.class, bundle, iActivityResult);
    }

    public static void jumpTransferOrderNew(CoreActivity mActivity, OrderItem last, TActivityUtils.IActivityResult iActivityResult) {
        // This clears OrderReardActivity's static list even though the screen opened is
        // OrderReardNewActivity.
        OrderReardActivity.mBatchList.clear();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bill", last);
        TActivityUtils.jumpToActivityForResult(mActivity, OrderReardNewActivity.class, bundle, iActivityResult);
    }

    public static void jumpReplayToTakeTimeOrderOrderActivity(CoreActivity mActivity, OrderItem last, TActivityUtils.IActivityResult iActivityResult) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bill", last);
        TActivityUtils.jumpToActivityForResult(mActivity, ReplayToTakeTimeActivity.class, bundle, iActivityResult);
    }

    public static boolean isOpenCodeForSuccess(String billCode, String orderCode) {
        // Returns false when both codes are empty; if only one is given, only that one is checked.
        if (TextUtils.isEmpty(billCode) && TextUtils.isEmpty(orderCode)) {
            return false;
        }
        if (!TextUtils.isEmpty(billCode)) {
            // The bill code is checked first, ignoring case, against the stored value, which
            // defaults to "" when nothing is saved; a stored "ab12" matches a billCode of "AB12".
            String ret = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_OPEN_BILL_CODE_LAST_SUCCESS, "");
            if (ret.equalsIgnoreCase(billCode)) {
                return true;
            }
        }
        if (!TextUtils.isEmpty(orderCode)) {
            // The order code is checked only when the bill code is empty or did not match.
            String ret = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_OPEN_ORDER_CODE_LAST_SUCCESS, "");
            if (ret.equalsIgnoreCase(orderCode)) {
                return true;
            }
        }
        return false;
    }
}
