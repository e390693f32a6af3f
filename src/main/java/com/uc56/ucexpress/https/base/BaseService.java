/*
 * Sends the app's gateway requests on top of LibHttpService. Each doNet overload turns a parameter
 * object into JSON and wraps it with ParamUtil, adding the stored device id (or a caller's device
 * code) and the stored encrypt key. It then hands the resulting map to the base class's string,
 * Gson or XML sender. The base URL is read from DomainManager on each call, and every outgoing
 * request passes through okhttpInterceptor for common headers. An HttpCallback carries the service
 * name, the async choice and an optional loading dialog, and it receives every failure thrown
 * while the request is built or sent.
 */
package com.uc56.ucexpress.https.base;

import android.os.Looper;
import android.text.TextUtils;

import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.https.LibHttpService;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.presenter.domain.DomainManager;
import com.uc56.ucexpress.util.DeviceUtil;
import com.uc56.ucexpress.util.JsonUtils;
import com.uc56.ucexpress.util.ParamUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseService extends LibHttpService {

    /**
     * getUrl joins the current domain, this segment and BASE_GATEWAY; getUrl does not read
     * BASE_URL, so changing BASE_URL alone does not move where requests go.
     */
    public static String BASE_PORT = "bms25-main/";

    public static String BASE_GATEWAY = "/gateway/";
    public static String BASE_URL = "https://ucb.example/bms25-main/gateway/";
    public static String WEB_URL = "http://ucb.example/bms25-main/antLoan.html";

    public static String BASE_STATUS = "/ucb_status/";
    public static String BASE_STATUS_URL = "http://ucb.example/ucb_status/";

    public static String WEB_URL_DINGDING = "http://h5.example/h5/wallet/index.do";

    /**
     * Request kinds selected by the DoType argument of doNet; any other value sends nothing and
     * calls no handler on the callback.
     */
    public static final int DoType_String = 1;
    public static final int DoType_Gson = 2;
    public static final int DoType_Xml = 3;

    /**
     * Compares the main looper's thread with the caller's thread, so the loading dialog is shown
     * only when doNet runs on the UI thread.
     */
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    protected String getUrl() {
        // The domain is read on every call, so a domain switch in DomainManager applies to the
        // next request that is built.
        return DomainManager.getSingleton().getDomianUrl() + BASE_PORT + BASE_GATEWAY;
    }

    @Override
    protected String getStatusUrl() {
        return DomainManager.getSingleton().getDomianUrl() + BASE_STATUS;
    }

    @Override
    protected Class<? extends Object> getService() {
        return ApiService.class;
    }

    /**
     * Shortcut for the Gson kind that uses a do-nothing callback.
     */
    public void doNet(String serviceName, Object param) {
        doNet(DoType_Gson, serviceName, param);
    }

    public void doNet(String serviceName, Object param, HttpCallback httpCallback) {
        doNet(DoType_Gson, serviceName, param, httpCallback);
    }

    @Override
    protected Response okhttpInterceptor(Interceptor.Chain chain) throws IOException {
        // Runs for every request. Each header is removed before it is added because addHeader
        // appends, so a header set upstream would otherwise be sent twice.
        Request original = chain.request();

        Request.Builder requestBuilder = original.newBuilder()
                .removeHeader("Content-Type").addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                .removeHeader("version").addHeader("version", DeviceUtil.getAppInfo(BMSApplication.sBMSApplication));
        // grayFlag is sent only when the homeTesting preference is exactly "1"; an empty or
        // different value leaves any existing grayFlag header untouched.
        String value = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("homeTesting", "");
        if (!TextUtils.isEmpty(value) && TextUtils.equals("1", value)) {
            requestBuilder.removeHeader("grayFlag");
            requestBuilder.addHeader("grayFlag", value);
        }
        Request request = requestBuilder.build();
        return chain.proceed(request);
    }

    public void doNet(int DoType, String serviceName, Object param) {
        // An empty anonymous callback has no context and no dialog, so results only reach the
        // default handlers, which just call dismiss.
        HttpCallback httpCallback = new HttpCallback() {
        };
        doNet(DoType, serviceName, param, httpCallback);
    }

    public void doNet(int DoType, String serviceName, Object param, HttpCallback httpCallback) {
        // A name already set on the callback, for example through its constructor, wins over the
        // serviceName argument; the deviceCode variant below always overwrites it.
        if (TStringUtils.isEmpty(httpCallback.getServiceName())) {
            httpCallback.setServiceName(serviceName);
        }
        // canShowProgress needs both a context and a LoadingDialog, and the dialog is only created
        // for Activity contexts.
        if (httpCallback.canShowProgress() && isMainThread()) {
            httpCallback.showProgressDialog();
        }
        // isAsyn picks between the asynNet and synNet senders. Both catches forward to onFaile, so
        // errors from JSON conversion, ParamUtil or a blocking send reach the callback instead of
        // the caller.
        try {
            if (DoType == DoType_String) {
                HashMap<String, String> map = getRequestHashMap(httpCallback.getServiceName(), JsonUtils.getJSONString(param));
                if (httpCallback.isAsyn()) {
                    asynNetString(map, httpCallback);
                } else {
                    synNetString(map, httpCallback);
                }
            } else if (DoType == DoType_Gson) {
                HashMap<String, String> map = getRequestHashMap(httpCallback.getServiceName(), JsonUtils.getJSONString(param));
                if (httpCallback.isAsyn()) {
                    asynNetGson(map, httpCallback);
                } else {
                    synNetGson(map,  httpCallback);
                }
            } else if (DoType == DoType_Xml) {
                HashMap<String, String> map = getRequestXmlHashMap(httpCallback.getServiceName(), JsonUtils.getJSONString(param));
                if (httpCallback.isAsyn()) {
                    asynNetXml(map, httpCallback);
                } else {
                    synNetXml(map,  httpCallback);
                }
            }
        } catch (UceError e) {
            httpCallback.onFaile(e);
        } catch (Exception e) {
            httpCallback.onFaile(e);
        }
    }

    // Variants with an explicit device code; these always send asynchronously
    public void doNet(String serviceName, Object param, String deviceCode) {
        doNet(DoType_Gson, serviceName, param, deviceCode);
    }

    public void doNet(String serviceName, Object param, String deviceCode, HttpCallback httpCallback) {
        doNet(DoType_Gson, serviceName, param, deviceCode, httpCallback);
    }

    public void doNet(int DoType, String serviceName, Object param, String deviceCode) {
        HttpCallback httpCallback = new HttpCallback() {
        };
        doNet(DoType, serviceName, param, deviceCode, httpCallback);
    }

    public void doNet(int DoType, String serviceName, Object param, String deviceCode, HttpCallback httpCallback) {
        // This overload always replaces the callback's service name and never consults isAsyn.
        httpCallback.setServiceName(serviceName);
        if (httpCallback.canShowProgress() && isMainThread()) {
            httpCallback.showProgressDialog();
        }
        try {
            if (DoType == DoType_String) {
                // deviceCode takes the place of the stored device id as the toEmpId part of the
                // parameters.
                HashMap<String, String> map = getRequestHashMap(httpCallback.getServiceName(), JsonUtils.getJSONString(param), deviceCode);
                this.asynNetString(map, httpCallback);
            } else if (DoType == DoType_Gson) {
                HashMap<String, String> map = getRequestHashMap(httpCallback.getServiceName(), JsonUtils.getJSONString(param), deviceCode);
                this.asynNetGson(map, httpCallback);
            } else if (DoType == DoType_Xml) {
                HashMap<String, String> map = getRequestXmlHashMap(httpCallback.getServiceName(), JsonUtils.getJSONString(param), deviceCode);
                this.asynNetXml(map, httpCallback);
            }
        } catch (UceError e) {
            httpCallback.onFaile(e);
        } catch (Exception e) {
            httpCallback.onFaile(e);
        }
    }

    /**
     * toEmpId is the stored DaoInfo device id. With no DaoInfo it is the empty string, and a null
     * id becomes the text "null" through string concatenation; for example, id 42 gives "42".
     */
    private HashMap<String, String> getRequestHashMap(String serviceName, String detail) {
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        String toEmpId = "";
        if (daoInfo != null){
            toEmpId = daoInfo.getDeviceId() + "";
        }
        return getRequestHashMap(serviceName, detail, toEmpId);
    }

    private HashMap<String, String> getRequestXmlHashMap(String serviceName, String detail) {
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        String toEmpId = "";
        if (daoInfo != null){
            toEmpId = daoInfo.getDeviceId() + "";
        }
        return getRequestXmlHashMap(serviceName, detail, toEmpId);
    }

    private HashMap<String, String> getRequestHashMap(String serviceName, String detail, String toEmpId) {
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        // sign is the stored encrypt key, or empty when no DaoInfo is loaded. DaoInfo is read here
        // as well, so the deviceCode path also gets a key.
        String sign = daoInfo == null ? "" : daoInfo.getEncryptKey();
        return ParamUtil.getParam(serviceName, toEmpId, detail, sign);
    }

    /**
     * Same as getRequestHashMap above, but built with ParamUtil.getParamXml for the XML kind.
     */
    private HashMap<String, String> getRequestXmlHashMap(String serviceName, String detail, String toEmpId) {
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        String sign = daoInfo == null ? "" : daoInfo.getEncryptKey();
        return ParamUtil.getParamXml(serviceName, toEmpId, detail, sign);
    }

    /**
     * Sends a caller-built map unchanged, with no JSON conversion and no device id or key added,
     * always through the asynchronous sender.
     */
    public void doNetComm(String serviceName, HashMap<String, String> map, HttpCallback httpCallback) {
        httpCallback.setServiceName(serviceName);
        if (httpCallback.canShowProgress() && isMainThread()) {
            httpCallback.showProgressDialog();
        }
        try {
            this.asynNetComm(map, httpCallback);
        } catch (UceError e) {
            httpCallback.onFaile(e);
        } catch (Exception e) {
            httpCallback.onFaile(e);
        }
    }

    /**
     * Takes no request parameters; building the request is left to the base class's
     * asynNetCommStatus.
     */
    public void doNetCommStatus(String serviceName, HttpCallback httpCallback) {
        httpCallback.setServiceName(serviceName);
        if (httpCallback.canShowProgress() && isMainThread()) {
            httpCallback.showProgressDialog();
        }
        try {
            this.asynNetCommStatus(httpCallback);
        } catch (UceError e) {
            httpCallback.onFaile(e);
        } catch (Exception e) {
            httpCallback.onFaile(e);
        }
    }


}
