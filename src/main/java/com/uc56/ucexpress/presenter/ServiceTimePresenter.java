/*
 * Keeps the difference between the server clock and the device clock in app preferences, so
 * getTime and getDate can return server-adjusted time without a network call. getServiceTime
 * requests the server time, and getBean records the local time adjusted for the round trip. On
 * success, setTime stores serviceTime minus localTime. A non-null personalApi blocks overlapping
 * requests; it is cleared on failure, cancel or unusable data, but stays set after a successful
 * sync, so the same instance does not request again.
 */
package com.uc56.ucexpress.presenter;

import com.thinkcore.utils.TTimeUtils;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.PersonalApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.presenter.base.BasePresenter;
import com.uc56.ucexpress.util.DateUtil;

import org.json.JSONException;

import retrofit2.Response;

public class ServiceTimePresenter extends BasePresenter {
    public final static String KEY_SERVICE_TIME = ServiceTimePresenter.class.getCanonicalName() + ".KEY_SERVICE_TIME";
    private PersonalApi personalApi;

    public void getServiceTime() {
        if (personalApi != null) {
            return;
        }
        personalApi = new PersonalApi();
        personalApi.getServiceTime(new RestfulHttpCallback<RespHead<String>>() {
            // Filled in getBean, which runs before onSucess; it stays 0 if getBean was never
            // reached.
            private long localTime = 0;

            @Override
            public void onSucess(RespHead<String> bean) {
                super.onSucess(bean);
                long serviceTime = DateUtil.getDayTimeByDate(bean.getData());
                // A zero value means the server date did not parse or the local time was never
                // recorded. Clearing the guard allows a retry.
                if (serviceTime != 0L && localTime != 0) {
                    setTime(serviceTime, localTime);
                } else {
                    personalApi = null;
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                personalApi = null;
            }

            @Override
            public void onCancel() {
                super.onCancel();
                personalApi = null;
            }

            @Override
            protected RespHead<String> getBean(Response response) throws JSONException {
                // Example: request sent at 1,000 ms, response received at 1,300 ms, current time
                // 5,000 ms gives localTime 4,700.
                localTime = System.currentTimeMillis() - (response.raw().receivedResponseAtMillis() - response.raw().sentRequestAtMillis());
                return super.getBean(response);
            }
        });


    }

    public void setTime(long serviceTime, long localTime) {
        // Example: serviceTime 10,000 and localTime 9,400 store an offset of 600, so getTime
        // returns the device time plus 600.
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_SERVICE_TIME, serviceTime - localTime);
    }

    public static long getTime() {
        // Without a stored offset the default is 0, so the plain device time is returned.
        long time = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_SERVICE_TIME, 0L);
        return System.currentTimeMillis() + time;
    }

    public static String getDate() {
        return TTimeUtils.getFullTime(getTime());
    }
}
