/*
 * Asks SiteApi for the details of the site with a given organisation code and hands the payload to
 * the caller's listener. The listener is called only when the response is non-null and flagged
 * successful. A failed call shows a toast when the error is a UceError and reports nothing to the
 * listener.
 */
package com.uc56.ucexpress.presenter;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.resp.RespDestination;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.api4_0.SiteApi;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.UIUtil;

public class DestinationPresenter {
    private CoreActivity coreActivity;
    private SiteApi siteApi = new SiteApi();
    public DestinationPresenter(CoreActivity coreActivity){
        this.coreActivity = coreActivity;
    }

    /**
     * 获取网点详细信息
     * @param orgCode
     * @param listener
     */
    public void getSiteDetailData(String orgCode , final ICallBackResultListener listener){
        siteApi.getQOrgDetail(orgCode, new RestfulHttpCallback<RespDestination>(coreActivity, true) {

            @Override
            public void onSucess(RespDestination data) {
                // super is called first so the base callback's own handling runs before the result
                // is passed on.
                super.onSucess(data);
                if (data != null && data.isSuccess()) {
                    if(listener != null){
                        listener.onCallBack(data.getData());
                    }
                }
            }

            @Override
            public void onFaile(Exception uceError) {
                super.onFaile(uceError);
                // Other exception types get no toast here.
                if(uceError instanceof UceError){
                    UIUtil.showToast(((UceError) uceError).getErrorRecourceId());
                }
            }
        });
    }
}
