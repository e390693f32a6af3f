/*
 * Shows at most one popup per day with counts of undelivered items, once the configured alert time
 * of day plus a random delay has passed. showUnDelivery330 checks several conditions in order: an
 * activity is running and active, both config values exist, today's popup hasn't been recorded,
 * and the alert time is reached. Only then does get330UnDelivery fetch the counts. The static
 * deliveryApi doubles as an in-flight flag shared by all instances, so only one request runs at a
 * time. The day marker is today's date string stored in app preferences under KEY_TODAY_SHOW.
 */
package com.uc56.ucexpress.presenter.pda.delivery;

import android.app.Activity;
import android.text.TextUtils;

import com.thinkcore.activity.TActivityManager;
import com.thinkcore.utils.TTimeUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.RespUnDelivery330Data;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.DeliveryApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.systemConfig.SystemConfigPresenter;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.widgets.CustomDialog;

import java.util.Random;

public class Delivery330AlertPresenter {

    /**
     * Preference key, prefixed with the class's canonical name.
     */
    public static final String KEY_TODAY_SHOW = Delivery330AlertPresenter.class.getCanonicalName() + ".KEY_TODAY_SHOW";

    /**
     * Non-null exactly while a request is in flight; each callback clears it.
     */
    private static volatile DeliveryApi deliveryApi = null;

    private static volatile CustomDialog noteDialog = null;

    //十分钟之内的随机
    long randomTime = new Random().nextInt(600) * 1000;

    public Delivery330AlertPresenter() {
    }

    public void showUnDelivery330() {
        //APP是否运行的状态
        if (1 > TActivityManager.getInstance().getSizeOfActivityStack())  //APP进程不存在
        {
            return;
        }

        final Activity curActivity = TActivityManager.getInstance().currentActivity();
        // The popup is raised only over a live CoreActivity that passes isActivityByStatus. The
        // activity is captured now and rechecked when the response arrives.
        if (null == curActivity || curActivity.isFinishing() || !(curActivity instanceof CoreActivity)
                || !((CoreActivity) curActivity).isActivityByStatus())//当前页面 正在显示
        {
            return;
        }

        if (!isRequirement())  //参数不齐全
        {
            return;
        }

        //今天已经提醒过
        if (isTodayShowed()) {
            return;
        }

        //当前时间还没到设置的提醒时间
        if (!isRequirementByAlertTime()){
            return;
        }

        get330UnDelivery(new ICallBackResultListener() {
            @Override
            public void onCallBack(Object data) {
                if (data == null || (!(data instanceof RespUnDelivery330Data))) {
                    return;
                }

                if (curActivity == null || curActivity.isFinishing()) {
                    return;
                }
                try {
                    // Marked as shown before the data is validated, so an invalid response also
                    // suppresses the popup for the rest of the day.
                    setTodayShowed(true);
                    final RespUnDelivery330Data respUnDelivery330Data = (RespUnDelivery330Data) data;
                    if (!respUnDelivery330Data.isValidData()) {
                        return;
                    }
                    // The dialog is built on the UI thread whatever thread delivered the callback,
                    // and any exception while building it is swallowed.
                    curActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ((CoreActivity) curActivity).showConfirmDialog(curActivity.getString(R.string._330_delay_note), getDelivery330AlertContent(respUnDelivery330Data.getWaitSignNum(),
                                        respUnDelivery330Data.getNoSignNum(),
                                        respUnDelivery330Data.getNoSignNoProblem()));
                            } catch (Exception e) {

                            }
                        }
                    });
                } catch (Exception e) {

                }
            }
        });
    }

    public boolean isShowing() {
        // A pending request counts as showing, so callers can avoid starting another check.
        return deliveryApi != null || (noteDialog != null && noteDialog.isShowing());
    }

    //查询330未派送数据，同一时间只发起一个请求
    public void get330UnDelivery(final ICallBackResultListener resultListener) {
        // Drops the call entirely while a request is pending, and this caller's listener is never
        // invoked.
        if (deliveryApi != null) {
            return;
        }
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent(R.string.undelivery_330_note);
        deliveryApi = new DeliveryApi();
        deliveryApi.doUnDelivery330(new RestfulHttpCallback<RespHead<RespUnDelivery330Data>>() {
            @Override
            public void onSucess(RespHead<RespUnDelivery330Data> resp) {
                // Cleared before calling super, so a new request can start even if later handling
                // throws.
                deliveryApi = null;
                super.onSucess(resp);
                if (resultListener != null) {
                    resultListener.onCallBack(resp.getData());
                }
            }

            @Override
            public void onFaile(Exception e) {
                deliveryApi = null;
                // Failures do not reach the listener.
                super.onFaile(e);
            }

            @Override
            public void onCancel() {
                deliveryApi = null;
                super.onCancel();
            }
        });
    }

    public String getDelivery330AlertTimeString() {
        return new SystemConfigPresenter().getValue("delivery330AlertTime");

    }

    public long getDelivery330AlertTime() {
        String delivery330AlertTimeString = this.getDelivery330AlertTimeString();
        if (TextUtils.isEmpty(delivery330AlertTimeString)) {
            return 0;
        }

        // Appends the configured time after today's date string with a space, parses the result
        // and adds randomTime. It returns 0 when the time is unset, and isRequirementByAlertTime
        // treats 0 as already reached.
        return DateUtil.getMillisFromDate(TTimeUtils.getYearMonDay(System.currentTimeMillis()) + " " + delivery330AlertTimeString) + randomTime;
    }

    public String getDeliveryAlertContentString() {
        return new SystemConfigPresenter().getValue("deliveryAlertContent");
    }

    /**
     * 按顺序替换提醒内容中的 number0、number1、number2
     */
    public String getDelivery330AlertContent(String number0, String number1, String number2) {
        String deliveryAlertContentString = this.getDeliveryAlertContentString();
        if (TextUtils.isEmpty(deliveryAlertContentString)) {
            return "";
        }
        // Each placeholder is replaced once, in order; for example, "number0 wait, number1 left,
        // number2 ok" with 5, 3 and 2 gives "5 wait, 3 left, 2 ok".
        return deliveryAlertContentString.replaceFirst("number0", number0)
                .replaceFirst("number1", number1)
                .replaceFirst("number2", number2);
    }

    public boolean isRequirementByAlertTime() {
        long millisFromDate = getDelivery330AlertTime();
        return millisFromDate <= System.currentTimeMillis();
    }

    public boolean isRequirement() {
        // Both the alert time and the content template must be configured.
        return !TextUtils.isEmpty(getDelivery330AlertTimeString()) && !TextUtils.isEmpty(getDeliveryAlertContentString());
    }

    public void setTodayShowed(boolean showed) {
        // Passing false stores an empty string, which never equals a date, so the popup may show
        // again today.
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_TODAY_SHOW, showed ? TTimeUtils.getYearMonDay(System.currentTimeMillis()) : "");
    }

    public boolean isTodayShowed() {
        // Only a stored value equal to today's date counts, so a marker from an earlier day fails
        // the comparison and the check resets each day without cleanup.
        return TextUtils.equals(TTimeUtils.getYearMonDay(System.currentTimeMillis()), BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_TODAY_SHOW, ""));
    }

}
