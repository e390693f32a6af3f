/*
 * Sends the home screen's requests: tomorrow's waiting count, the latest notice for the company
 * code from getDaoInfoYh, and a testing-version check. Each request has its own field that is
 * non-null only while it is pending. A repeated call during that time returns at once without
 * calling its listener. Every callback path clears the field. The count and notice methods pass
 * their data to the listener on success and null on failure or cancel. getHomeTesting has no
 * listener: it writes the testing version under the preference key "homeTesting" and writes an
 * empty value whenever no version is available.
 */
package com.uc56.ucexpress.presenter;

import android.text.TextUtils;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.other.DataWaitCount;
import com.uc56.ucexpress.beans.resp.HomeTestingBean;
import com.uc56.ucexpress.beans.resp.RespWaitCount;
import com.uc56.ucexpress.beans.resp.home.HomeNoticeBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.Home;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.api4_0.YHHome;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.base.BasePresenter;
import com.uc56.ucexpress.util.UIUtil;

public class HomePresenter extends BasePresenter {

    private CoreActivity mBaseActivity;
    private Home homeApi;
    private Home tomorrowApi;
    private Home noticeHome;
    private Home testHome;
    private YHHome yhHome;

    public HomePresenter(CoreActivity mBaseActivity) {
        this.mBaseActivity = mBaseActivity;
    }

    /**
     * The listener receives a DataWaitCount on success and null on failure or cancel, so callers
     * must treat null as no count.
     */
    public void getTomorrowCount(final ICallBackResultListener iCallBackResultListener){
        if (tomorrowApi != null){
            return;
        }
        tomorrowApi = new Home();
        tomorrowApi.tomorrowCount(new RestfulHttpCallback<RespWaitCount>(){
            @Override
            public void onSucess(RespWaitCount respWaitCount) {
                // Here the guard is cleared before the super call, unlike the notice and testing
                // callbacks, which clear it after.
                tomorrowApi = null;
                super.onSucess(respWaitCount);
                DataWaitCount data = respWaitCount.getData();

                if (iCallBackResultListener != null){
                    iCallBackResultListener.onCallBack(data);
                }
            }

            @Override
            public void onFaile(Exception e) {
                tomorrowApi = null;
                super.onFaile(e);
                if(e instanceof UceError){
                    // The toast uses the error's resource id, not a message string.
                    UIUtil.showToast(((UceError)e).getErrorRecourceId());
                }

                // Failure and cancel both report null, so a sent request always produces exactly
                // one listener call.
                if (iCallBackResultListener != null){
                    iCallBackResultListener.onCallBack(null);
                }
            }

            @Override
            public void onCancel() {
                tomorrowApi = null;
                super.onCancel();

                if (iCallBackResultListener != null){
                    iCallBackResultListener.onCallBack(null);
                }
            }
        });
    }

    /**
     * The notice request is scoped by the company code from getDaoInfoYh, read at the moment of
     * the call.
     */
    public void getNewNotice(final ICallBackResultListener iCallBackResultListener) {
        if (yhHome != null){
            return;
        }
        yhHome = new YHHome();
        yhHome.YMNotice(BMSApplication.sBMSApplication.getDaoInfoYh().getCompCode(),new RestfulHttpCallback<HomeNoticeBean>(){
            @Override
            public void onSucess(HomeNoticeBean respHomeNotice) {
                super.onSucess(respHomeNotice);
                yhHome = null;
                super.onSucess(respHomeNotice);
                // The listener receives only the inner HomeNoticeData, not the whole response
                // bean.
                HomeNoticeBean.HomeNoticeData data = respHomeNotice.getData();

                if (iCallBackResultListener != null){
                    iCallBackResultListener.onCallBack(data);
                }
            }

            @Override
            public void onCancel() {
                yhHome = null;
                super.onCancel();
                if (iCallBackResultListener != null){
                    iCallBackResultListener.onCallBack(null);
                }
            }

            @Override
            public void onFaile(Exception e) {
                yhHome = null;
                super.onFaile(e);
                if(e instanceof UceError){
                    UIUtil.showToast(((UceError)e).getErrorRecourceId());
                }
                // As with the count request, every failure ends with null for the listener.
                if (iCallBackResultListener != null){
                    iCallBackResultListener.onCallBack(null);
                }
            }
        });
    }

    /**
     * Results are not returned; they are read later from the "homeTesting" preference.
     */
    public void getHomeTesting(){
        if (testHome != null) {
            return;
        }
        testHome = new Home();
        testHome.honmeTesting(new RestfulHttpCallback<HomeTestingBean>(){
            @Override
            public void onSucess(HomeTestingBean homeTestingBean) {
                super.onSucess(homeTestingBean);
                testHome = null;
                // A missing bean, missing data or empty version all overwrite any earlier stored
                // version, so the preference holds a version only after a response that carried
                // one.
                if (homeTestingBean == null || homeTestingBean.getData() == null || TextUtils.isEmpty(homeTestingBean.getData().getTestingVersion())) {
                    BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue("homeTesting", "");
                } else {
                    BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue("homeTesting", homeTestingBean.getData().getTestingVersion());
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                testHome = null;
                // Failure and cancel also clear the stored value, so an old version does not
                // survive a failed refresh.
                BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue("homeTesting", "");
            }

            @Override
            public void onCancel() {
                super.onCancel();
                testHome = null;
                BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue("homeTesting", "");
            }
        });
    }
}
