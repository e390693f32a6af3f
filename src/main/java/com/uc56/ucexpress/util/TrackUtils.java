/*
 * Sends tracking events to the backend through a single lazily created instance that holds one
 * YmpApi and one YmpDataApi client. Each method builds a string map from login details and event
 * fields and posts it. The callbacks only call their super methods, so any response handling comes
 * from RestfulHttpCallback itself.
 */
package com.uc56.ucexpress.util;

import com.jph.takephoto.uitl.TUtils;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.resp.home.HomeBannerBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.YmpApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.client.YmpDataApi;

import java.util.HashMap;

public class TrackUtils {

   private YmpApi ympApi;

   private YmpDataApi ympDataApi;

    private TrackUtils() {
        ympApi    = new YmpApi();
        ympDataApi= new YmpDataApi();
    }

    /**
     * The JVM initializes the holder class the first time getInstance reads it, so INSTANCE is
     * built once, without explicit locking.
     */
    private static class  TrackUtilsHolder {
        private static final TrackUtils INSTANCE = new TrackUtils();
    }

    public static  TrackUtils getInstance() {
        return TrackUtilsHolder.INSTANCE;
    }


    /**
     * 点击具体消息传给后台
     *
     * @param tabBeanBanner
     */
    public void trackBannnerClickEvent(HomeBannerBean.Detail tabBeanBanner) {
        // User, department and company fields come from the login info the application holds at
        // click time.
        LoginInfoBean loginInfoBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        HashMap<String, String>  paramMap  = new HashMap<>();
        // Concatenating with "" turns the ids into strings, so a null id is sent as the text
        // "null".
        paramMap.put("managerId", ""+tabBeanBanner.getManagerId());
        paramMap.put("detailId", ""+tabBeanBanner.getId());
        paramMap.put("empName", loginInfoBean.getUserName());
        paramMap.put("empCode", loginInfoBean.getYmEmpCode());
        paramMap.put("deptCode", loginInfoBean.getDeptCode());
        paramMap.put("deptName", loginInfoBean.getDeptName());
        paramMap.put("company", loginInfoBean.getCompName());
        paramMap.put("companyCode", loginInfoBean.getCompCode());
        ympApi.clickBanner(paramMap, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
            }
        });
    }

    /**
     * Maps ajCode to "appName" and ajName to "name", and takes the employee and organization
     * fields from the loginInfoBean passed in instead of the application's copy.
     */
    public void ympMdj(LoginInfoBean loginInfoBean,  String ajCode,String ajName){
        HashMap<String, String>  paramMap  = new HashMap<>();
        paramMap.put("appName", ajCode);
        paramMap.put("name",  ajName);
        paramMap.put("sysCode", "UCB-AHC" /*sysCode锁定*/ );
        paramMap.put("empCode", loginInfoBean.getYmEmpCode());
        paramMap.put("empName", loginInfoBean.getUserName());
        paramMap.put("orgId", loginInfoBean.getDeptCode());
        paramMap.put("orgName", loginInfoBean.getDeptName());
        // The version sent is this fixed literal, not a value read at run time.
        paramMap.put("version", "2.8.7");
        // Brand and model are joined with no separator between them.
        paramMap.put("deviceName", TUtils.getDeviceBrand() + TUtils.getSystemModel());
        ympDataApi.dataBuried(paramMap, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }



}
