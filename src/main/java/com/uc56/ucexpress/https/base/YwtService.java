/*
 * Builds the HTTP client for one group of backend services and funnels requests through a shared
 * set of entry methods before handing them to request methods inherited from LibHttpService. A
 * caller passes a service name, parameters and an HttpCallback. Each entry method makes sure the
 * callback carries a service name and shows its progress dialog when allowed on the main thread.
 * It then dispatches to an inherited string, Gson, XML, path, list or plain call and passes
 * exceptions thrown while starting to the callback's onFaile. The lazily built OkHttpClient runs
 * okhttpInterceptor on outgoing requests to attach a stored cookie, a token and codes from the
 * current login record, while its network interceptor stores the CASTGC Set-Cookie value from
 * login and captcha responses for later requests. The nested Retrofit interface declares each
 * endpoint's verb, path, parameter style and response type.
 */
package com.uc56.ucexpress.https.base;

import android.os.Looper;
import android.text.TextUtils;

import cn.garrevio.common.utils.LogHelper;

import com.google.gson.Gson;
import com.uc56.lib.https.LibHttpService;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.scanwaybill.ModifyWaybillBean;
import com.uc56.ucexpress.activitys.webView.print.PrintLayoutRes;
import com.uc56.ucexpress.activitys.webView.print.PrintLayoutXRes;
import com.uc56.ucexpress.beans.AnyDataResponse;
import com.uc56.ucexpress.beans.BigDecimalDataResponse;
import com.uc56.ucexpress.beans.BooleanDataResponse;
import com.uc56.ucexpress.beans.FreightDataBean;
import com.uc56.ucexpress.beans.IntegerDataResponse;
import com.uc56.ucexpress.beans.MapDataResponse;
import com.uc56.ucexpress.beans.MapDictResponse;
import com.uc56.ucexpress.beans.MapResponse;
import com.uc56.ucexpress.beans.OutWaybillBean;
import com.uc56.ucexpress.beans.StringDataLoginResponse;
import com.uc56.ucexpress.beans.StringDataResponse;
import com.uc56.ucexpress.beans.SuccessDataResponse;
import com.uc56.ucexpress.beans.WaybillStoreBean;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespProductList;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.base.okgo.AddressBookDataBean;
import com.uc56.ucexpress.beans.basedata.AddressDistrict;
import com.uc56.ucexpress.beans.basedata.CalculateWeightBean;
import com.uc56.ucexpress.beans.basedata.CalculateWeightBeanVip;
import com.uc56.ucexpress.beans.basedata.CollectDeptBean;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.basedata.DictBeanPageRes;
import com.uc56.ucexpress.beans.basedata.DistrictResBean;
import com.uc56.ucexpress.beans.basedata.DuoDuoVolume;
import com.uc56.ucexpress.beans.basedata.ForwardBean;
import com.uc56.ucexpress.beans.basedata.OrgNameBean;
import com.uc56.ucexpress.beans.basedata.PaymentConfigBean;
import com.uc56.ucexpress.beans.basedata.WareHouseNameRes;
import com.uc56.ucexpress.beans.bi.DeptBeanPageRes;
import com.uc56.ucexpress.beans.collection.CheckWaybillRes;
import com.uc56.ucexpress.beans.crm.CustomerAddressRes;
import com.uc56.ucexpress.beans.crm.PartnerRes;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.dms.SignCount;
import com.uc56.ucexpress.beans.dms.SignCountMobileRes;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.beans.dms.SignItemMobileRes;
import com.uc56.ucexpress.beans.dms.SignItemRes;
import com.uc56.ucexpress.beans.dms.SignItemSearchRes;
import com.uc56.ucexpress.beans.login.CheckFalseTimesRes;
import com.uc56.ucexpress.beans.login.CompanyResponse;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.login.LoginInfoResponse;
import com.uc56.ucexpress.beans.login.PhoneReponse;
import com.uc56.ucexpress.beans.login.SendMessageResponse;
import com.uc56.ucexpress.beans.login.UpdatePasswordRes;
import com.uc56.ucexpress.beans.main.PrivilegeBeanRes;
import com.uc56.ucexpress.beans.mobile.AccountBeanResponse;
import com.uc56.ucexpress.beans.mobile.AliToken;
import com.uc56.ucexpress.beans.mobile.BIncomeBean;
import com.uc56.ucexpress.beans.mobile.DeliveryAreaBean;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneRes;
import com.uc56.ucexpress.beans.mobile.EmpSalaryBean;
import com.uc56.ucexpress.beans.mobile.GoodsPageRes;
import com.uc56.ucexpress.beans.mobile.IncomeBean;
import com.uc56.ucexpress.beans.mobile.JobConfigBean;
import com.uc56.ucexpress.beans.mobile.RankingBean;
import com.uc56.ucexpress.beans.mobile.ScanWaybillCountRes;
import com.uc56.ucexpress.beans.mobile.ScanWaybillRes;
import com.uc56.ucexpress.beans.mobile.TempPageRes;
import com.uc56.ucexpress.beans.mobile.VillageConf;
import com.uc56.ucexpress.beans.order.EmployeeBeanRes;
import com.uc56.ucexpress.beans.order.OrderCountRes;
import com.uc56.ucexpress.beans.order.OrderCountRes2;
import com.uc56.ucexpress.beans.order.OrderOmsOut;
import com.uc56.ucexpress.beans.order.OrderOmsRes;
import com.uc56.ucexpress.beans.order.OrderPageRes;
import com.uc56.ucexpress.beans.order.PdcPageRes;
import com.uc56.ucexpress.beans.order.PddOrderImages;
import com.uc56.ucexpress.beans.order.UserListBeanRes;
import com.uc56.ucexpress.beans.other.AbnormalAppCount;
import com.uc56.ucexpress.beans.other.AvailableAmount;
import com.uc56.ucexpress.beans.other.BillValidBeans;
import com.uc56.ucexpress.beans.other.BillValidNewBeans;
import com.uc56.ucexpress.beans.printer.PrintDataJson;
import com.uc56.ucexpress.beans.printer.PrintDataJsonList;
import com.uc56.ucexpress.beans.product.FreightBean;
import com.uc56.ucexpress.beans.product.ProductListRes;
import com.uc56.ucexpress.beans.qc.AbnormalBean;
import com.uc56.ucexpress.beans.qc.AbnormalPageRes;
import com.uc56.ucexpress.beans.qc.ProblemPageRes;
import com.uc56.ucexpress.beans.qc.RiskWaybill;
import com.uc56.ucexpress.beans.resp.RespIDCardMemoryNew;
import com.uc56.ucexpress.beans.resp.RespIDCardMemoryWx;
import com.uc56.ucexpress.beans.resp.RespParseAddressData;
import com.uc56.ucexpress.beans.resp.RespPerformanceData;
import com.uc56.ucexpress.beans.resp.Supplier;
import com.uc56.ucexpress.beans.resp.SupplierPageRes;
import com.uc56.ucexpress.beans.resp.home.HomeNoticeBean;
import com.uc56.ucexpress.beans.resp.online.ApplyTrunBean;
import com.uc56.ucexpress.beans.resp.online.BaseNetInfoBean;
import com.uc56.ucexpress.beans.resp.online.CheckPeerTrunBean;
import com.uc56.ucexpress.beans.resp.online.PeerTrunPrintBena;
import com.uc56.ucexpress.beans.resp.online.PeerTrunRecordBean;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.beans.stl.CostFeeBean;
import com.uc56.ucexpress.beans.stl.QrCodeBean;
import com.uc56.ucexpress.beans.traceInfo.TraceInfoBean;
import com.uc56.ucexpress.beans.user.UserPartBean;
import com.uc56.ucexpress.beans.waybill.ABNetConfig;
import com.uc56.ucexpress.beans.waybill.ApplyReasonRes;
import com.uc56.ucexpress.beans.waybill.CheckLimitDeptBean;
import com.uc56.ucexpress.beans.waybill.ContrabandConfig;
import com.uc56.ucexpress.beans.waybill.InsuranceConfig;
import com.uc56.ucexpress.beans.waybill.PrintTagDetail;
import com.uc56.ucexpress.beans.waybill.ReturnGoodWaybillCost;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillBeanQueryRes;
import com.uc56.ucexpress.beans.waybill.WayBillBeanRes;
import com.uc56.ucexpress.beans.waybill.WayBillModifyRes;
import com.uc56.ucexpress.beans.waybill.WaybillDefaultDataRes;
import com.uc56.ucexpress.beans.waybill.WaybillPageConfigRes;
import com.uc56.ucexpress.beans.waybill.WaybillQueryRes;
import com.uc56.ucexpress.beans.waybill.WaybillSaveAccountBalance;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBeanRes;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
import com.uc56.ucexpress.beans.waybill.modify.WaybillApply;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.fragments.bean.LeaderPhone;
import com.uc56.ucexpress.ormlite.area.SyncDistrictResponse;
import com.uc56.ucexpress.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Overrides four LibHttpService methods, for the service interface, the HTTP client, the request
 * interceptor and the base URL. The doNet, doNetPath, doPostList and doNetComm methods below are
 * the entry points callers use.
 */
public class YwtService extends LibHttpService {
    /**
     * Selects the call pair that doNet(int, ...) dispatches to: 1 takes
     * asynNetString/synNetString, 2 the Gson pair and 3 the Xml pair. Any other value matches no
     * branch, so no request is made. Overloads without a doType pass DoType_Gson.
     */
    public static final int DoType_String = 1;
    public static final int DoType_Gson = 2;
    public static final int DoType_Xml = 3;
    /**
     * Returns a new empty mutable HashMap on every call, so each caller fills its own parameter
     * map without sharing entries with another request.
     */
    public HashMap<String, String> initMap() {
        HashMap<String, String> map = new HashMap<>();
        return map;
    }

    /**
     * True only on the thread that owns the main Looper. The entry methods check it before
     * showProgressDialog because Android views may only be touched from that thread, so background
     * callers skip the dialog rather than touching the UI off the main thread.
     */
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Supplies the Retrofit interface declared at the end of this class. Its annotated methods
     * define the verb, relative path, headers, parameter style and response type of each endpoint
     * this service reaches.
     */
    @Override
    protected Class<? extends Object> getService() {
        return ApiServiceInner.class;
    }

    /**
     * Builds the client once and caches it in the inherited httpClient field. Later calls return
     * that same instance, so the TLS settings, timeouts and interceptors configured here apply to
     * every request made through this service.
     */
    @Override
    protected OkHttpClient getOkHttpClient() {
        // Null only until the first build completes; after that the cached client is returned
        // directly and this block is skipped.
        if (httpClient == null) {
            X509TrustManager trustManager = null;
            SSLSocketFactory sslSocketFactory = null;
            try {
                // 使用系统默认的证书校验
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Initialising the factory with a null KeyStore makes it load the platform's
                // default trusted CA certificates, so server certificates are checked against the
                // device's system trust store.
                trustManagerFactory.init((KeyStore) null);
                // The first trust manager from the default algorithm is cast to X509TrustManager.
                // OkHttp's sslSocketFactory(factory, trustManager) needs this same manager passed
                // alongside the factory so it can build and check certificate chains.
                trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
                // A TLS context initialised with no key managers, meaning no client certificate,
                // with the default source of randomness, and with the single trust manager
                // obtained above.
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                sslSocketFactory = sslContext.getSocketFactory();
            } catch (GeneralSecurityException e) {
                // A GeneralSecurityException here means TLS or the trust store could not be set
                // up. It is rethrown unchecked, so getOkHttpClient fails outright and httpClient
                // stays null instead of caching a half-configured client.
                throw new RuntimeException(e);
            }

            // Derives from the client held by OkHttpUtils through newBuilder, which keeps that
            // client's connection pool, dispatcher and any interceptors it already has. The
            // builder then replaces the TLS settings and sets connect, read and write timeouts of
            // 15 seconds each.
            OkHttpClient.Builder builder = OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(15L, TimeUnit.SECONDS)
                    .writeTimeout(15L, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        // Application interceptor: OkHttp runs it once per call, before redirects
                        // and retries are handled, and it adds the headers built in
                        // okhttpInterceptor.
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            return okhttpInterceptor(chain);
                        }
                    })
                    .addNetworkInterceptor(new Interceptor() {
                        // Network interceptor: OkHttp runs it for each request actually sent over
                        // the wire, so it sees the server's raw response headers, including every
                        // Set-Cookie. It also passes the request through okhttpInterceptor before
                        // proceeding.
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // The cookie check below matches on the URL of the request that
                            // produced this response. Only the login and captcha endpoints in the
                            // interface contain those path fragments.
                            Response response = okhttpInterceptor(chain);
                            //取银和平台登录时候的cookies
                            if (response.request().url().toString().contains("galaxy-sso-business/login")
                                    || response.request().url().toString().contains("galaxy-sso-business/captcha")) {
                                HashSet<String> cookies = new HashSet<>();
                                // response.headers returns every Set-Cookie value in order. Each
                                // value is examined as one whole string, attributes such as Path
                                // included, for the CASTGC marker.
                                for (String header : response.headers("Set-Cookie")) {
                                    if (header.contains("CASTGC")){
                                        cookies.add(header);
                                        // Persists the whole Set-Cookie value under yinhe_cookie.
                                        // A later match in the same response overwrites it, so the
                                        // last matching header wins. okhttpInterceptor reads this
                                        // key on each subsequent request to build the Cookie
                                        // header.
                                        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue("yinhe_cookie",header);
                                    }
                                    if (header.contains("VCODE")){
                                        cookies.add(header);
                                    }
                                }
                            }
                            return response.newBuilder()
                                    .removeHeader("Pragma")
                                    .removeHeader("Cache-Control")
                                    .build();

                        }
                    })
                    .cache(null);
            // The cache(null) call just above disables OkHttp's response cache for this client, so
            // every call goes to the network. build() freezes the configuration into the client
            // that is cached and returned.
            httpClient = builder.build();
        }
        return httpClient;
    }

    /**
     * Delegates to doNet(int, ...) with DoType_Gson. That overload supplies an anonymous callback
     * with only default behaviour, so the caller gets no result back.
     */
    public void doNet(String serviceName, HashMap<String, String> params) {
        doNet(DoType_Gson, serviceName, params);
    }

    /**
     * Same as the overload above but with the caller's own callback. The callback receives
     * serviceName only if it does not already carry a name.
     */
    public void doNet(String serviceName, HashMap<String, String> params, HttpCallback callback) {
        doNet(DoType_Gson, serviceName, params, callback);
    }

    /**
     * Delegates to the four-argument doPostList for callers that send a list of strings rather
     * than a key-value map.
     */
    public void doPostList(String serviceName, List<String> params, HttpCallback callback) {
        doPostList(DoType_Gson, serviceName, params, callback);
    }

    /**
     * Creates an anonymous HttpCallback that overrides nothing. Its default canShowProgress,
     * isAsyn and onFaile then decide whether a dialog appears, which branch runs and how failures
     * are handled.
     */
    public void doNet(int doType, String serviceName, HashMap<String, String> params) {
        doNet(doType, serviceName, params, new HttpCallback() {
        });
    }

    /**
     * Sends a single string parameter through the inherited asynNetGsonPath instead of a parameter
     * map. Unlike doNet, it never consults callback.isAsyn.
     */
    public void doNetPath(String serviceName, String params, HttpCallback callback) {
        // The name is written only when the callback has none, so a callback prepared with its own
        // name keeps it. doNetComm and the Object overload of doNet overwrite it instead.
        if (TextUtils.isEmpty(callback.getServiceName())) {
            callback.setServiceName(serviceName);
        }


        // The dialog is shown before the request starts, and only when the callback allows it and
        // the current thread is the main thread.
        if (callback.canShowProgress() && isMainThread()) {
            callback.showProgressDialog();
        }

        // UceError and every other Exception thrown while starting the request go to onFaile, so
        // setup failures reach the caller through the callback instead of propagating out of this
        // method.
        try {
            asynNetGsonPath(params, callback);
        } catch (UceError e) {
            callback.onFaile(e);
        } catch (Exception e) {
            callback.onFaile(e);
        }
    }


    /**
     * Works like doNetPath but also passes an id string to the inherited asynNetGsonPath2, with
     * the same naming, progress and failure handling.
     */
    public void doNetPath2(String serviceName, String params, String id,HttpCallback callback) {
        if (TextUtils.isEmpty(callback.getServiceName())) {
            callback.setServiceName(serviceName);
        }


        if (callback.canShowProgress() && isMainThread()) {
            callback.showProgressDialog();
        }

        try {
            asynNetGsonPath2(params,id, callback);
        } catch (UceError e) {
            callback.onFaile(e);
        } catch (Exception e) {
            callback.onFaile(e);
        }
    }

    /**
     * Central dispatcher. It names the callback and shows its progress dialog when allowed on the
     * main thread. It then picks the call pair by doType and, within that pair, the asynchronous
     * or synchronous variant by callback.isAsyn. Example: doType 2 with isAsyn() returning false
     * runs synNetGson.
     */
    public void doNet(int doType, String serviceName, HashMap<String, String> params, HttpCallback callback) {
        if (TextUtils.isEmpty(callback.getServiceName())) {
            callback.setServiceName(serviceName);
        }


        if (callback.canShowProgress() && isMainThread()) {
            callback.showProgressDialog();
        }
        try {
            // A doType outside 1 to 3 matches none of the three branches, so no request is made.
            if (doType == DoType_String) {
                if (callback.isAsyn()) {
                    asynNetString(params, callback);
                } else {
                    synNetString(params, callback);
                }

            } else if (doType == DoType_Gson) {
                // The Gson pair is the path taken by every overload that omits doType.
                if (callback.isAsyn()) {
                    asynNetGson(params, callback);
                } else {
                    synNetGson(params, callback);
                }

            } else if (doType == DoType_Xml) {
                if (callback.isAsyn()) {
                    asynNetXml(params, callback);
                } else {
                    synNetXml(params, callback);
                }
            }
        } catch (UceError e) {
            // Exceptions raised by the synchronous variants are caught here too, so onFaile is the
            // single failure route for both modes.
            callback.onFaile(e);
        } catch (Exception e) {
            callback.onFaile(e);
        }
    }

    /**
     * Sends a list of strings through the inherited asynPostList, always asynchronously. Naming,
     * progress and failure handling match doNet.
     */
    public void doPostList(int doType, String serviceName, List<String> params, HttpCallback callback) {
        if (TextUtils.isEmpty(callback.getServiceName())) {
            callback.setServiceName(serviceName);
        }


        if (callback.canShowProgress() && isMainThread()) {
            callback.showProgressDialog();
        }
        try {
            asynPostList(params, callback);

        } catch (UceError e) {
            callback.onFaile(e);
        } catch (Exception e) {
            callback.onFaile(e);
        }
    }

    /**
     * Unlike most entry points, it always overwrites the callback's service name. It then sends
     * the map through the inherited asynNetComm.
     */
    public void doNetComm(String serviceName, HashMap<String, String> params, HttpCallback callback) {
        callback.setServiceName(serviceName);
        if (callback.canShowProgress() && isMainThread()) {
            callback.showProgressDialog();
        }
        try {
            asynNetComm(params, callback);

        } catch (UceError e) {
            callback.onFaile(e);
        } catch (Exception e) {
            callback.onFaile(e);
        }
    }

    /**
     * Serialises an arbitrary object with JsonUtils, parses the JSON back into a map and sends it
     * through asynNetGsonApplicationJson. The callback's service name is always overwritten with
     * serviceName first.
     */
    public void doNet(String serviceName, Object params, HttpCallback callback) {
        callback.setServiceName(serviceName);
        if (callback.canShowProgress() && isMainThread()) {
            callback.showProgressDialog();
        }
        try {
            // The conversion runs inside the try, so a serialisation or parsing failure reaches
            // onFaile the same way as any other exception thrown while starting the request.
            asynNetGsonApplicationJson(getRequestHashMap(callback.getServiceName(), JsonUtils.getJSONString(params)), callback);
        } catch (UceError e) {
            callback.onFaile(e);
        } catch (Exception e) {
            callback.onFaile(e);
        }
    }

    /**
     * Logs the JSON text, then parses it into a raw HashMap with Gson. Gson turns untyped JSON
     * numbers into Double and nested objects into maps. For example, a field holding 3 comes back
     * as 3.0, and the request body is rebuilt from these values.
     */
    private HashMap<String, String> getRequestHashMap(String ServiceName, String params) {
        LogHelper.i("dataBuried: >>>>>>>>>!!!!!!!!!!!! " + params);
        Gson gson = new Gson();
        return gson.fromJson(params, HashMap.class);
    }

    /**
     * Adds identity data to each outgoing request: a Cookie header from the stored cookie, a fixed
     * AppOrigin header, company, department, org and user code headers from the current login
     * record, and two URL-specific headers. While no cookie is stored and no login record is set,
     * only AppOrigin and any matching URL-specific header are added.
     */
    @Override
    protected Response okhttpInterceptor(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        // Both preference reads fall back to an empty string, and the cookie check treats empty as
        // absent. They are read on every request, so a newly stored cookie or token takes effect
        // on the next call without rebuilding the client.
        String cookie = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("yinhe_cookie","");
        String token = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("dld_token", "");
        // The login record may be null. When present, it supplies the codes used both inside the
        // Cookie string and as separate headers.
        LoginInfoBean daoInfoYh = BMSApplication.sBMSApplication.getDaoInfoYh();
        if (!TextUtils.isEmpty(cookie)) {
            // Example: a stored value X with CompCode C1 and UserCode U1 gives a header that
            // starts X;CompCode=C1; and ends UserCode=U1;, with DeptCode and OrgCode pairs
            // between. With no login record, the header is just X;.
            StringBuilder cookies = new StringBuilder(cookie).append(";");
            if (daoInfoYh != null) {
                cookies.append("CompCode=").append(daoInfoYh.getCompCode() + ";")
                        .append("DeptCode=").append(daoInfoYh.getDeptCode() + ";")
                        .append("OrgCode=").append(daoInfoYh.getDeptCode() + ";")
                        .append("UserCode=").append(daoInfoYh.getUserCode() + ";");
            }
            // Sent only when a cookie has been stored. addHeader appends rather than replaces, so
            // any Cookie header already on the request stays alongside this one.
            requestBuilder.addHeader("Cookie", cookies.toString());
        }
        // Matched by substring on the full URL, so a path containing querySiteEmp, such as
        // listEmpsByDeptCode's in the interface below, gets the key header with the application's
        // KEY_EMP value.
        if (request.url().toString().contains("querySiteEmp")) {
            requestBuilder.addHeader("key", BMSApplication.sBMSApplication.KEY_EMP);
        }
        // Every request through this interceptor carries this fixed origin value, whether or not a
        // login record exists.
        requestBuilder.addHeader("AppOrigin", "ucb-android");
        if (daoInfoYh != null) {
            // OkHttp rejects null header values, so the code headers are added only when all three
            // getters return non-null. A record missing any code adds none of them rather than a
            // partial set.
            if (daoInfoYh.getCompCode() != null && daoInfoYh.getDeptCode() != null && daoInfoYh.getUserCode() != null) {
                requestBuilder.addHeader("CompCode", daoInfoYh.getCompCode());
                requestBuilder.addHeader("DeptCode", daoInfoYh.getDeptCode());
                requestBuilder.addHeader("OrgCode", daoInfoYh.getDeptCode());
                requestBuilder.addHeader("UserCode", daoInfoYh.getUserCode());
            }
        }
        // Among the declared paths, only scanReceive's matches, so only it gets a bearer token
        // from dld_token. With no stored token, the value sent is just Bearer followed by a space.
        if (request.url().toString().contains("galaxy-mobile-business/ucb/scan/recive")) {
            requestBuilder.addHeader("Authorization", "Bearer " + token);
        }
        // OkHttp requests are immutable, so the rebuilt copy carrying the added headers replaces
        // the original before it proceeds down the chain.
        request = requestBuilder.build();
        return chain.proceed(request);
    }

    /**
     * The base URL Retrofit resolves every relative path in the interface against. Paths starting
     * with a slash resolve from the host root, which gives the same result here because the base
     * path is only the root.
     */
    @Override
    protected String getUrl() {
        return "https://api.ywt.example/";
    }

    public interface ApiServiceInner {
        /**
         * Posts the map as a JSON body and reads back a list-shaped TraceInfoBean response.
         * queryHandTrackInfo and queryOneChildTrack read the same bean type by GET.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-trace-business/waybillTrack/queryChildsTrack")
        Call<RespTListBase<TraceInfoBean>> queryChildsTrack(@Body HashMap<String, String> params);

        /**
         * Its URL is the one matched by the bearer-token check in okhttpInterceptor, so this
         * request also carries an Authorization header built from the dld_token preference.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/scan/recive")
        Call<RespBase> scanReceive(@Body HashMap<String, String> params);

        /**
         * Shares WaybillSaveBeanRes with saveWaybill and queryCalcWayCostFee, which post to
         * sibling paths under the same ucb/waybill prefix.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/waybill/save1")
        Call<WaybillSaveBeanRes> saveWaybill1(@Body HashMap<String, String> params);

        /**
         * Takes a raw HashMap body, so maps built by getRequestHashMap, whose values may be
         * Doubles or nested maps, serialise as given. record further down uses the same raw form.
         */
        @POST("ympBusinessRecord/add")
        Call<RespBase> dataBuried(@Body HashMap params);

        @GET("galaxy-user-business/sso/user/createToken")
        @Headers({"Content-Type: application/json"})
        Call<StringDataResponse> createToken(@QueryMap HashMap<String, String> params);

        /**
         * Reads a BooleanDataResponse; orderMonitorAdd below posts to the add path of the same
         * orderlossmonitor resource.
         */
        @GET("waybillmonitor/orderlossmonitor/checkReported")
        @Headers({"Content-Type: application/json"})
        Call<BooleanDataResponse> checkExists(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("waybillmonitor/orderlossmonitor/add")
        Call<RespBase> orderMonitorAdd(@Body HashMap<String, String> params);

        @GET("galaxy-qc-v2-business/api/abnormal/fingAbnormals")
        @Headers({"Content-Type: application/json"})
        Call<AbnormalPageRes> fingAbnormals(@QueryMap HashMap<String, String> params);

        /**
         * findPayQrCodeStatus and applyPayQrCode post to the same fundPaymentScanCode resource and
         * both read a QrCodeBean.
         */
        @Headers({"Content-Type: application/json"})
        @POST("fundPaymentScanCode/findPayQrCodeStatus")
        Call<QrCodeBean> findPayQrCodeStatus(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("fundPaymentScanCode/applyPayQrCode")
        Call<QrCodeBean> applyPayQrCode(@Body HashMap<String, String> params);

        /**
         * Returns OrderPageRes, the same page type as ucborderquery and ucbquerywaitreceive, which
         * send their filters as a JSON body instead of a query string.
         */
        @GET("galaxy-order-business/order/ywtQueryOrderPage")
        @Headers({"Content-Type: application/json"})
        Call<OrderPageRes> ywtQueryOrderPage(@QueryMap HashMap<String, String> params);

        @GET("galaxy-user-business/sys/user/changeCurrentUser")
        @Headers({"Content-Type: application/json"})
        Call<RespBase> changeCurrentUser(@QueryMap HashMap<String, String> params);

        /**
         * Reads a single SignItem wrapped in RespTBase; queryDispatchByWaybillNo reads the same
         * wrapper from the payment resource.
         */
        @GET("galaxy-dms-business/delivery/sign/getDeliverySignEntity")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<SignItem>> getDeliverySignEntity(@QueryMap HashMap<String, String> params);

        /**
         * queryWybill and queryWybillExtendVoByWaybillNoArray2 hit neighbouring paths and decode
         * into the same WayBillBeanRes.
         */
        @GET("galaxy-waybill-business/api/waybill/queryWybillExtendVoByWaybillNoArray")
        @Headers({"Content-Type: application/json"})
        Call<WayBillBeanRes> queryWybill(@QueryMap HashMap<String, String> params);
        @GET("galaxy-waybill-business/api/waybill/queryWybillExtendVoByWaybillNoArray2")
        @Headers({"Content-Type: application/json"})
        Call<WayBillBeanRes> queryWybillExtendVoByWaybillNoArray2(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/waybill/manage/config/saveOrUpdate")
        Call<RespBase> saveOrUpdateWaybillManageConfig(@Body HashMap<String, String> params);

        /**
         * Served by galaxy-mobile-business and decoded as PrintDataJson. The next method queries a
         * path of the same name under galaxy-waybillconfig-business and decodes
         * RespTBase<PrintTagDetail>.
         */
        @GET("galaxy-mobile-business/ucb/waybill/manage/config/queryWaybillManageConfig")
        @Headers({"Content-Type: application/json"})
        Call<PrintDataJson> queryWaybillManageConfig2(@QueryMap HashMap<String, String> params);


        @GET("galaxy-waybillconfig-business/waybill/manage/config/queryWaybillManageConfig")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<PrintTagDetail>> queryWaybillManageConfig(@QueryMap HashMap<String, String> params);

        @GET("galaxy-waybillconfig-business/waybill/manage/config/queryWaybillManageConfigDataSource")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<WaybillDefaultDataRes>> queryWaybillManageConfigDataSource(@QueryMap HashMap<String, String> params);

        /**
         * Returns the raw ResponseBody without conversion, so the caller owns it and must read or
         * close it to release the connection. Its URL matches the cookie capture in the network
         * interceptor.
         */
        @GET("galaxy-sso-business/captcha")
        Call<ResponseBody> captcha(@QueryMap HashMap<String, String> params);

        // 检测是否锁定用户
        @GET("galaxy-user-business/sys/user/checkLoginFalseTimes")
        Call<CheckFalseTimesRes> checkLoginFalseTimes(@QueryMap HashMap<String, String> params);

        /**
         * Its URL contains galaxy-sso-business/login, so a CASTGC Set-Cookie in the response is
         * saved under yinhe_cookie and then attached by okhttpInterceptor to later requests.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-sso-business/login")
        Call<LoginInfoResponse> login(@Body HashMap<String, String> params); // 登录接口

        @GET("galaxy-user-business/user/yhEmp/findEmployee")
        Call<EmployeeBeanRes> findEmployee(@QueryMap HashMap<String, String> params);

        @GET("galaxy-base-business/api/company/findCompany")
        @Headers({"Content-Type: application/json"})
        Call<CompanyResponse> findCompany(@QueryMap HashMap<String, String> params);

        @GET("galaxy-base-business/api/dept/queryDepartmentByDeptCode/{phone}")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<DeptBean>> queryDepartmentByDeptCode(@Path("phone") String phone);

        @GET("galaxy-user-business/api/userDept/getCurrentUser")
        Call<LoginInfoResponse> getCurrentUser(@QueryMap HashMap<String, String> params);

        // 派件员扫码检测
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-order-business/api/order/mobileLanhuoOrder")
        Call<StringDataResponse> updatePrinOrdStatus(@Body HashMap<String, String> params);

        // 派件员扫码检测
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-order-business/api/order/mobileOrderAccept")
        Call<StringDataResponse> mobileOrderAccept(@Body HashMap<String, String> params);

        /**
         * Posts to the same path, with the same response type, as updatePrinOrdStatus above, so
         * the two methods send identical requests for the same map.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-order-business/api/order/mobileLanhuoOrder")
        Call<StringDataResponse> mobileLanhuoOrder(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-order-business/order/ucborderquery")
        Call<OrderPageRes> ucborderquery(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-order-business/order/ucbquerywaitreceive")
        Call<OrderPageRes> ucbquerywaitreceive(@Body HashMap<String, String> params);

        // 人员取件修改
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-order-business/order/ucbupdatereceivetime")
        Call<StringDataResponse> ucbupdatereceivetime(@Body HashMap<String, String> params);

        /**
         * Posts the change as a JSON body; getPhone and sendMessage read by GET from the same
         * sys/user resource.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-user-business/sys/user/updaPassWordByPhone")
        Call<UpdatePasswordRes> updatePassWord(@Body HashMap<String, String> params);

        @GET("galaxy-user-business/sys/user/getPhoneAndPasswordStrength")
        @Headers({"Content-Type: application/json"})
        Call<PhoneReponse> getPhone(@QueryMap HashMap<String, String> params);

        @GET("galaxy-user-business/sys/user/sendMessage")
        @Headers({"Content-Type: application/json"})
        Call<SendMessageResponse> sendMessage(@QueryMap HashMap<String, String> params);

        // 暂存件列表
        @GET("galaxy-mobile-business/ucb/waybill/queryTempPage")
        @Headers({"Content-Type: application/json"})
        Call<TempPageRes> tempList(@QueryMap HashMap<String, String> params);

        // 暂存件删除
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/waybill/deletebywaybillnoarray")
        Call<RespBase> tempDelete(@Body HashMap<String, String> params);

        /**
         * sensitiveSave and tempSave both post a JSON body to galaxy-mobile-business and decode
         * only the base RespBase envelope.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/sensitive/save")
        Call<RespBase> sensitiveSave(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/waybill/tempSave")
        Call<RespBase> tempSave(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-log-business/log/billRecord/saveLogBillRecordLog")
        Call<RespBase> saveLogBillRecordLog(@Body HashMap<String, String> params);

        // 手持接口面单及运单拦截
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-waybill-record/sys/waybill/valid/waybillGoodsValid")
        Call<RespTBase<String>> waybillGoodsValid(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-appmanage-business/deptLoginLocation/uploadDeptLoginLog")
        Call<RespBase> uploadDeptLoginLog(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-waybill-business/sys/waybill/save")
        Call<RespBase> waybillSave(@Body HashMap<String, String> params);

        /**
         * Decodes into WareHouseNameRes, a dedicated response type, rather than the generic
         * RespTBase or RespTListBase wrappers most other endpoints use.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/getWarehouseList")
        Call<WareHouseNameRes> getWarehouseList(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/waybill/save")
        Call<WaybillSaveBeanRes> saveWaybill(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-waybill-business/waybill/monitor/kafka")
        Call<RespBase> waybillMonitor(@Body HashMap<String, String> params);

        /**
         * Reads a single CostFeeBean inside RespTBase, carried in the generic wrapper rather than
         * a dedicated response class.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-stl-business/api/stl/cost/calcWayCostFeeAndSendFee")
        Call<RespTBase<CostFeeBean>> calcWayCostFeeAndSendFee(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/waybill/checkInfo")
        Call<SuccessDataResponse> checkInfo(@Body HashMap<String, String> params);

        /**
         * This method and fuzzyQueryDeptsByPage decode the imported DeptBeanPageRes from the bi
         * package, while fuzzyQueryDeptsPage below names the basedata package's class of the same
         * simple name in full.
         */
        @GET("galaxy-mobile-business/ucb/newApi/dept/fuzzyQueryDeptsByCustomPage")
        @Headers({"Content-Type: application/json"})
        Call<DeptBeanPageRes> fuzzyQueryDeptsByCustomPage(@QueryMap HashMap<String, String> params);

        @GET("galaxy-base-business/api/dept/fuzzyQueryDeptsPage")
        @Headers({"Content-Type: application/json"})
        Call<com.uc56.ucexpress.beans.basedata.DeptBeanPageRes> fuzzyQueryDeptsPage(@QueryMap HashMap<String, String> params);

        @GET("galaxy-base-business/newApi/dept/fuzzyQueryDeptsByPage")
        @Headers({"Content-Type: application/json"})
        Call<DeptBeanPageRes> fuzzyQueryDeptsByPage(@QueryMap HashMap<String, String> params);

        /**
         * Both dictionary calls reach the same mobile dictionary resource: one by GET into
         * MapDataResponse, the other by a JSON body into MapDictResponse.
         */
        @GET("galaxy-mobile-business/dictionary/queryBatchDistValues")
        @Headers({"Content-Type: application/json"})
        Call<MapDataResponse> queryBatchDistValues(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/dictionary/queryBatchDictConfigValueListByParam")
        Call<MapDictResponse> queryBatchDictConfigValueListByParam(@Body HashMap<String, String> params);

        // 扫面单关闭订单 没有运单
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-order-business/api/order/updatePrinOrdStatus")
        Call<StringDataResponse> lanshouAction(@Body HashMap<String, String> params);

        //PDA运单录入
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-pda-business/scan/recive")
        Call<StringDataResponse> recive(@Body HashMap<String, String> params);

        //PDC运单录入
        @Headers({"Content-Type: application/json"})
        @POST("pdc-ms/rh/scan/records/page")
        Call<PdcPageRes> recivePage(@Body HashMap<String, String> params);

        /**
         * lineOnly, planTime, lineOnlyTime, lineOnlyMobile and matchRouteConfig all decode
         * RespTBase<RouteBean>. lineOnlyMobile requests the same lineHttp/lineOnlyFusionNew path
         * under galaxy-mobile-business instead.
         */
        @GET("galaxy-route-business/lineHttp/lineOnlyFusionNew")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<RouteBean>> lineOnly(@QueryMap HashMap<String, String> params);

        @GET("galaxy-route-business/lineHttp/planTime")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<RouteBean>> planTime(@QueryMap HashMap<String, String> params);


        @GET("galaxy-qc-v2-business/qc2/abn/abnormal/queryAbnormalAppPage")
        @Headers({"Content-Type: application/json"})
        Call<AbnormalAppCount> queryAbnormalAppPage(@QueryMap HashMap<String, String> params); // 异常件列表
        /**
         * Uses a different service path from the method above and decodes ProblemPageRes instead
         * of AbnormalAppCount.
         */
        @GET("galaxy-qc-v2-business/qc/v2/problemShipment/queryAbnormalAppPage")
        @Headers({"Content-Type: application/json"})
        Call<ProblemPageRes> queryAbnormalAppPageNew(@QueryMap HashMap<String, String> params); // 异常件列表

        @GET("galaxy-mobile-business/ucb/queryCollectByPage")
        @Headers({"Content-Type: application/json"})
        Call<WaybillQueryRes> queryWaybillByNo4Ucb(@QueryMap HashMap<String, String> params); // 揽件查询列表

        /**
         * Sends the same query as the previous method to the galaxy-mobile-es prefix. Callers
         * choose between the pair, and the _Es suffix marks the same pairing for the count, sum
         * and wait-sign endpoints that follow.
         */
        @GET("galaxy-mobile-es/ucb/queryCollectByPage")
        @Headers({"Content-Type: application/json"})
        Call<WaybillQueryRes> queryWaybillByNo4Ucb_Es(@QueryMap HashMap<String, String> params); // 揽件查询列表

        /**
         * Count and sum queries share the collect-query prefix but decode IntegerDataResponse and
         * BigDecimalDataResponse respectively.
         */
        @GET("galaxy-mobile-business/ucb/queryCollectCount")
        @Headers({"Content-Type: application/json"})
        Call<IntegerDataResponse> queryWaybillCountByNo4Ucb(@QueryMap HashMap<String, String> params);

        @GET("galaxy-mobile-es/ucb/queryCollectCount")
        @Headers({"Content-Type: application/json"})
        Call<IntegerDataResponse> queryWaybillCountByNo4Ucb_Es(@QueryMap HashMap<String, String> params);

        @GET("galaxy-mobile-business/ucb/querySumByCondition")
        @Headers({"Content-Type: application/json"})
        Call<BigDecimalDataResponse> queryWaybillFreightByNo4Ucb(@QueryMap HashMap<String, String> params);

        @GET("galaxy-mobile-es/ucb/querySumByCondition")
        @Headers({"Content-Type: application/json"})
        Call<BigDecimalDataResponse> queryWaybillFreightByNo4Ucb_Es(@QueryMap HashMap<String, String> params);

        @GET("galaxy-waybill-business/api/waybill/queryWaybillByNo4AppNew")
        @Headers({"Content-Type: application/json"})
        Call<WaybillQueryRes> queryWaybillByNo4AppNew(@QueryMap HashMap<String, String> params); // 揽件查询列表

        @GET("galaxy-mobile-business/ucb/api/mdpSysOrg/queryLeaderPhone")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<LeaderPhone>> queryLeaderPhone(@QueryMap HashMap<String, String> params); // 派件超时提醒-查询部门领导联系方式

        @GET("galaxy-base-business/api/dept/queryBusinessAttribute")
        @Headers({"Content-Type: application/json"})
        Call<IntegerDataResponse> queryBusinessAttribute(@QueryMap HashMap<String, String> params);

        /**
         * Requests the generateWaybill path; the querywaybilldto path is reached through
         * querywaybill below.
         */
        @GET("galaxy-waybill-business/sys/waybill/generateWaybill")
        @Headers({"Content-Type: application/json"})
        Call<StringDataResponse> querywaybilldto(@QueryMap HashMap<String, String> params);

        // 运单查询验证
        @GET("galaxy-waybill-business/sys/waybill/querywaybilldto")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<WaybillSaveBean>> querywaybill(@QueryMap HashMap<String, String> params);

        // 清财帐余额查询
        @GET("galaxy-accountmanager-business/outside/feeAmount/queryDeptAvailableAmount")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<AvailableAmount>> queryDeptAvailableAmount(@QueryMap HashMap<String, String> params);

        /**
         * Reads an IntegerDataResponse keyed by the waybill parameters passed in the query map.
         */
        @GET("galaxy-mobile-business/bank/queryPayLogByWaybill")
        @Headers({"Content-Type: application/json"})
        Call<IntegerDataResponse> queryPayLogByWaybill(@QueryMap HashMap<String, String> params);

        // 清财客户查询
        @GET("galaxy-base-business/api/deptBaseInfo/queryDeptBaseInfoByBelongForwardAndOtherParam")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<DeptBean>> queryDeptBaseInfoByBelongForwardAndOtherParam(@QueryMap HashMap<String, String> params);

        // 获取字典配置
        @GET("galaxy-basedict-business/api/dictConfig/queryDictConfigValueListByParam")
        @Headers({"Content-Type: application/json"})
        Call<RespTListBase<DictBean>> queryDictConfigValueListByParam(@QueryMap HashMap<String, String> params);

        // 基础目的地查询
        @GET("galaxy-addressdb-business/addlib/http/queryDeptCodeHByAddress")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<DeptBean>> queryDeptCodeHByAddress(@QueryMap HashMap<String, String> params);

        /**
         * The risk-control group decodes a Boolean, an Integer, a list of RiskWaybill and a
         * BigDecimal, each from its own path.
         */
        @GET("galaxy-qc-v2-business/qc2/risk/queryRiskControlWaybillNoCount")
        @Headers({"Content-Type: application/json"})
        Call<BooleanDataResponse> queryRiskControlWaybillNoCount(@QueryMap HashMap<String, String> params);

        @GET("galaxy-qc-v2-business/qc2/risk/queryRiskControlDeptCount")
        @Headers({"Content-Type: application/json"})
        Call<IntegerDataResponse> queryRiskControlDeptCount(@QueryMap HashMap<String, String> params);

        @GET("galaxy-qc-v2-business/api/risk/controller/queryRiskListByWaybillNos")
        @Headers({"Content-Type: application/json"})
        Call<RespTListBase<RiskWaybill>> queryRiskListByWaybillNos(@QueryMap HashMap<String, String> params);


        @GET("galaxy-qc-v2-business/api/risk/controller/queryRiskMoneyByDeptCode")
        @Headers({"Content-Type: application/json"})
        Call<BigDecimalDataResponse> queryRiskMoneyByDeptCode(@QueryMap HashMap<String, String> params); // 风控客户禁止寄件

        /**
         * The three inventory calls decode a single entity, a list and a single store bean
         * respectively, from two different wms resources.
         */
        @GET("galaxy-wms-business/Inventory/queryInventoryInfo")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<WaybillSaveWaybillEntity>> queryInventoryInfo(@QueryMap HashMap<String, String> params);

        @GET("galaxy-wms-business/Inventory/queryInventoryWaybillNum")
        @Headers({"Content-Type: application/json"})
        Call<RespTListBase<WaybillStoreBean>> queryInventoryWaybillNum(@QueryMap HashMap<String, String> params);

        @GET("galaxy-wms-business/inventoryTest/queryInventoryDms")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<WaybillStoreBean>> queryInventoryDms(@QueryMap HashMap<String, String> params);

        @GET("galaxy-trace-business/waybillTrack/queryHandTrackInfo")
        @Headers({"Content-Type: application/json"})
        Call<RespTListBase<TraceInfoBean>> queryHandTrackInfo(@QueryMap HashMap<String, String> params);

        /**
         * Posts a print log to the appmanage service; createPrintLog posts to a separate log
         * service path.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-appmanage-business/print/log")
        Call<RespBase> printLog(@Body HashMap<String, String> params);
        /**
         * Posts an address as a JSON body and reads back the single DeptBean for it.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/yhGis/queryDeptByAddress")
        Call<RespTBase<DeptBean>> orgQuery(@Body HashMap<String, String> params);

        /**
         * queryPaymentPage and queryDeliveryPaymentListToAppByPage decode SignItemRes pages, while
         * queryDeliveryPaymentListToApp returns an unpaged list of SignItem.
         */
        @GET("galaxy-dms-business/delivery/payment/queryPaymentPage")
        @Headers({"Content-Type: application/json"})
        Call<SignItemRes> queryPaymentPage(@QueryMap HashMap<String, String> params);

        @GET("galaxy-dms-business/http/dispatch/queryDeliveryPaymentListToApp")
        @Headers({"Content-Type: application/json"})
        Call<RespTListBase<SignItem>> queryDeliveryPaymentListToApp(@QueryMap HashMap<String, String> params);

        @GET("galaxy-dms-business/http/dispatch/queryDeliveryPaymentListToAppByPage")
        @Headers({"Content-Type: application/json"})
        Call<SignItemRes> queryDeliveryPaymentListToAppByPage(@QueryMap HashMap<String, String> params);

        /**
         * queryTemplate and queryTemplateById read print layouts into PrintLayoutRes and
         * PrintLayoutXRes respectively.
         */
        @GET("galaxy-base-business/sys/bdmPrintLayoutManage/queryTemplate")
        @Headers({"Content-Type: application/json"})
        Call<PrintLayoutRes> queryTemplate(@QueryMap HashMap<String, String> params);
        @GET("galaxy-base-business/sys/bdmPrintLayoutManage/queryById")
        @Headers({"Content-Type: application/json"})
        Call<PrintLayoutXRes> queryTemplateById(@QueryMap HashMap<String, String> params);

        /**
         * queryPrintGoodsLabels, queryPrintLabelModel and queryPrintStubSends all decode
         * PrintDataJson from different services; queryDispatchPrintData decodes the list form.
         */
        @GET("galaxy-mobile-business/ucb/print/queryPrintGoodsLabels")
        @Headers({"Content-Type: application/json"})
        Call<PrintDataJson> queryPrintGoodsLabels(@QueryMap HashMap<String, String> params);

        @GET("galaxy-waybillconfig-business/waybill/reasonConfig/query")
        @Headers({"Content-Type: application/json"})
        Call<ApplyReasonRes> reasonConfig(@QueryMap HashMap<String, String> params);

        @GET("galaxy-tms-business/depart/queryPrintLabelModel")
        @Headers({"Content-Type: application/json"})
        Call<PrintDataJson> queryPrintLabelModel(@QueryMap HashMap<String, String> params);

        @GET("galaxy-mobile-business/bi/queryAchievement")
        @Headers({"Content-Type: application/json"})
        Call<RespPerformanceData> getPerformanceRanking(@QueryMap HashMap<String, String> params);

        @GET("galaxy-qc-v2-business/api/abnormal/queryAbnormalByWaybillNo")
        @Headers({"Content-Type: application/json"})
        Call<RespTListBase<AbnormalBean>> queryAbnormalByWaybillNo(@QueryMap HashMap<String, String> params);

        /**
         * Reads a StringDataLoginResponse by GET; unlike login, its path does not match the cookie
         * capture, so no cookie is stored from this response.
         */
        @GET("galaxy-user-business/sso/wechat/ywtSmLogin")
        @Headers({"Content-Type: application/json"})
        Call<StringDataLoginResponse> ywtSmLogin(@QueryMap HashMap<String, String> params);

        @GET("galaxy-user-business/api/userDept/queryUserInfo")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<PhoneReponse.DataBean>> queryUserInfo(@QueryMap HashMap<String, String> params);

        /**
         * lockScan, querySelfDataByUcb, insertSignChild and updateSignByUcb share the
         * delivery/http/nologin segment of the dms service.
         */
        @GET("galaxy-dms-business/delivery/http/nologin/lockScan")
        @Headers({"Content-Type: application/json"})
        Call<RespBase> lockScan(@QueryMap HashMap<String, String> params);

        //更新消息提醒
        @GET("galaxy-appmanage-business/bannerManager/getNewestAdvertising")
        @Headers({"Content-Type: application/json"})
        Call<HomeNoticeBean> getNewestAdvertising(@QueryMap HashMap<String, String> params);

        @GET("galaxy-user-business/http/userEmployee/queryUserJobAndPrivilege")
        @Headers({"Content-Type: application/json"})
        Call<PrivilegeBeanRes> queryUserJobAndPrivilege(@QueryMap HashMap<String, String> params);

        //获取系统公告列表
        @GET("galaxy-appmanage-business/bannerManager/getAdvertising")
        @Headers({"Content-Type: application/json"})
        Call<HomeNoticeBean> getAdvertising(@QueryMap HashMap<String, String> params);

        /**
         * Resolved against the same base URL as every other method; paramsMap entries become query
         * parameters.
         */
        @GET("v3/ip")
        @Headers({"Content-Type: application/json"})
        Call<RespBase> getCity(@QueryMap HashMap<String,String> paramsMap);

        /**
         * The unpaged search returns SignItemSearchRes, and the paged variant returns SignItemRes.
         */
        @GET("galaxy-dms-business/http/dispatch/querySignListByApp")
        @Headers({"Content-Type: application/json"})
        Call<SignItemSearchRes> querySignListByApp(@QueryMap HashMap<String, String> params);

        @GET("galaxy-dms-business/http/dispatch/querySignListByAppPage")
        @Headers({"Content-Type: application/json"})
        Call<SignItemRes> querySignListByAppPage(@QueryMap HashMap<String, String> params);

        @GET("galaxy-dms-business/delivery/http/nologin/querySelfDataByUcb")
        @Headers({"Content-Type: application/json"})
        Call<RespTListBase<SignItem>> querySelfDataByUcb(@QueryMap HashMap<String, String> params);

        /**
         * Like dataBuried, it takes a raw HashMap body, so values keep whatever types the caller
         * put into the map.
         */
        @POST("ympBehavior/record")
        Call<RespBase> record(@Body HashMap params);

        //获取配置字典数据
        @GET("galaxy-mobile-business/ucb/sysParam/query")
        @Headers({"Content-Type: application/json"})
        Call<BooleanDataResponse> dictQuery(@QueryMap HashMap<String, String> params);

        // 保存配置字典数据
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/sysParam/save")
        Call<RespBase> dictSave(@Body HashMap<String, String> params);


        /**
         * The StringDataResponse sits inside a RespTBase, so the payload is an envelope within an
         * envelope; uploadCollectionVoucher uses the same nesting.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-order-business/order/verifyCheckPddPickCode")
        Call<RespTBase<StringDataResponse>> verifyCheckPddPickCode(@Body HashMap<String, String> params);

        @GET("galaxy-route-business/api/businessType/query")
        @Headers({"Content-Type: application/json"})
        Call<IntegerDataResponse> bizType(@QueryMap HashMap<String, String> params);

        /**
         * Both partner searches decode PartnerRes, but from different customer paths.
         */
        @GET("galaxy-crm-business/customer/api/queryCustListByDeptCode")
        @Headers({"Content-Type: application/json"})
        Call<PartnerRes> findPageByDeptCodeAndCode(@QueryMap HashMap<String, String> params); // 合伙人查询

        @GET("galaxy-crm-business/customer/api/findPageByDeptCodeAndCode")
        @Headers({"Content-Type: application/json"})
        Call<PartnerRes> findPageByDeptCodeAndCodeNew(@QueryMap HashMap<String, String> params); // 新的合伙人查询

        @GET("galaxy-crm-business/crmCustomerAddress/api/query")
        @Headers({"Content-Type: application/json"})
        Call<CustomerAddressRes> queryCustomerAddress(@QueryMap HashMap<String, String> params);

        @GET("galaxy-dms-business/delivery/payment/queryDispatchByWaybillNo")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<SignItem>> queryDispatchByWaybillNo(@QueryMap HashMap<String, String> params);

        /**
         * The body is a list of strings serialised as a JSON array, the shape doPostList carries
         * instead of a key-value map.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-crm-business/customer/api/queryCustomerName")
        Call<RespTListBase<PartnerVo>> queryCustomerName(@Body List<String> list);

        /**
         * queryRealNameRecord posts a map and reads one record, while queryRealNameInfoByWxId
         * posts a JSON array of strings and reads a list.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/waybill/queryRealNameRecord")
        Call<RespTBase<RespIDCardMemoryNew>> queryRealNameRecord(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/waybill/queryRealNameInfoByWxId")
        Call<RespTListBase<RespIDCardMemoryWx>> queryRealNameInfoByWxId(@Body List<String> list);

        /**
         * 批量改单申请. The body is a JSON array of change requests; the answer lists the rows that failed.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/waybill/batchChangeBillApply")
        Call<RespTListBase<WayBillModifyRes>> batchChangeBillApply(@Body List<ModifyWaybillBean> list);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/address/query")
        Call<AddressBookDataBean> addressQuery(@Body HashMap<String, String> params);

        @GET("galaxy-base-business/api/district/queryDistrictByCode")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<DistrictResBean>> queryDistrictByCode(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/getCollectAreaList")
        Call<RespTListBase<CollectDeptBean>> getCollectAreaList(@Body HashMap<String, String> params);

        /**
         * The path starts with a slash, so Retrofit resolves it from the host root rather than
         * from the base URL's path.
         */
        @GET("/galaxy-waybill-business/api/waybill/checkWaybillNoExist")
        @Headers({"Content-Type: application/json"})
        Call<CheckWaybillRes> checkWaybill(@QueryMap HashMap<String, String> params);

        /**
         * Decodes RespProductList, a base list response; productQuery further down reads
         * ProductListRes from a different product path.
         */
        @GET("galaxy-product-business/pro/productLine/getProductByZone")
        @Headers({"Content-Type: application/json"})
        Call<RespProductList> getProductByZone(@QueryMap HashMap<String, String> params);

        //返回部门信息
        @GET("galaxy-base-business/api/deptBaseInfo/queryDeptBaseInfo")
        @Headers({"Content-Type: application/json"})
        Call<DeptBeanPageRes> queryDeptBaseInfo(@QueryMap HashMap<String, String> params);

        //返回部门中含有合伙人的信息
        @GET("galaxy-base-business/api/deptBaseInfo/queryDeptBaseInfoByHSHL")
        @Headers({"Content-Type: application/json"})
        Call<DeptBeanPageRes> queryDeptBaseInfoH(@QueryMap HashMap<String, String> params);

        /**
         * Returns a list of DeptBean, while several other department queries return a single
         * DeptBean in RespTBase.
         */
        @GET("galaxy-mobile-business/destinationDept/queryDestinationDeptByHCode")
        @Headers({"Content-Type: application/json"})
        Call<RespTListBase<DeptBean>> queryDestinationDeptByHCode(@QueryMap HashMap<String, String> params);

        // 提货待签收
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/v1/waitSignCount/jp")
        Call<RespTBase<SignCount>> waitSignCountJp(@Body HashMap<String, String> params);
         // 提货待签收
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-es/ucb/v1/waitSignCount/jp")
        Call<RespTBase<SignCount>> waitSignCountJp_Es(@Body HashMap<String, String> params);

        //待签收列表
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/waitSignCount")
        Call<RespTBase<SignCountMobileRes>> waitSignCount(@Body HashMap<String, String> params);

        //待签收数
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/v1/waitSignCount")
        Call<RespTBase<SignCount>> waitSignCountNew(@Body HashMap<String, String> params);

        //待签收数
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-es/ucb/v1/waitSignCount")
        Call<RespTBase<SignCount>> waitSignCountNew_Es(@Body HashMap<String, String> params);

        //待签收数
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-es/ucb/home/waitSignCount")
        Call<RespTBase<SignCount>> waitSignCountHome_Es(@Body HashMap<String, String> params);

        //待签收数
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/home/waitSignCount")
        Call<RespTBase<SignCount>> waitSignCountHome(@Body HashMap<String, String> params);

        //待签收详情
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/waitSignDetail")
        Call<SignItemMobileRes> waitSignDetail(@Body HashMap<String, String> params);

        //待签收详情
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/v1/waitSignDetail")
        Call<SignItemMobileRes> waitSignDetailNew(@Body HashMap<String, String> params);

        //待签收详情
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-es/ucb/v1/waitSignDetail")
        Call<SignItemMobileRes> waitSignDetailNew_Es(@Body HashMap<String, String> params);

        //清財快速查询
        @GET("galaxy-crm-business/customer/api/queryCustInfoListByCustCode")
        @Headers({"Content-Type: application/json"})
        Call<RespTListBase<PartnerVo>> queryListByCustCode(@QueryMap HashMap<String, String> params);

        /**
         * Reads one DeliveryAreaBean inside RespTBase from the statDeliveryArea resource.
         */
        @GET("galaxy-mobile-business/ucb/statDeliveryArea/queryStatDeliveryArea")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<DeliveryAreaBean>> queryStatDeliveryArea(@QueryMap HashMap<String, String> paramsMap);

        /**
         * The income and ranking methods below take their Java names from their path segments and
         * each decode a single bean in RespTBase.
         */
        @GET("galaxy-mobile-business/v1/dcs/get_dept_income_add_fee_sum")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<IncomeBean>> get_dept_income_add_fee_sum(@QueryMap HashMap<String, String> params);

        @GET("galaxy-mobile-business/ucb/v1/dcs/get_adi_mgt_net_out_shpmt_rank_interface")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<RankingBean>> get_adi_mgt_net_out_shpmt_rank_interface(@QueryMap HashMap<String, String> paramsMap);

        @GET("galaxy-mobile-business/ucb/v1/dcs/get_b_revenue_sum_interface")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<BIncomeBean>> get_b_revenue_sum_interface(@QueryMap HashMap<String, String> paramsMap);

        /**
         * Decodes SyncDistrictResponse, the only response type here from the ormlite area package.
         */
        @GET("galaxy-mobile-business/sync/getSyncServerData")
        @Headers({"Content-Type: application/json"})
        Call<SyncDistrictResponse> getSyncServerData(@QueryMap HashMap<String, String> params);

        //计算体积称
        @GET("galaxy-baseweightratio-business/api/heavyBubbleRatio/queryWeightVolumnRatiobyTimeTow")
        @Headers({"Content-Type: application/json"})
        Call<BigDecimalDataResponse> queryWeightVolumnRatiobyTimeTow(@QueryMap HashMap<String, String> paramsMap);

        //获取总公斤数
        @GET("galaxy-baseweightratio-business/api/heavyBubbleRatio/calculateMarketingWeightRatio")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<CalculateWeightBeanVip>> calculateMarketingWeightRatio(@QueryMap HashMap<String, String> paramsMap);

        //获取总公斤数
        @GET("galaxy-baseweightratio-business/api/heavyBubbleRatio/calculateWeightRatio")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<CalculateWeightBean>> calculateWeightRatio(@QueryMap HashMap<String, String> paramsMap);

        /**
         * Posts to the batch createWaybill path and decodes only the base envelope.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-waybill-business/sys/batch/createWaybill")
        Call<RespBase> openWaybill(@Body HashMap<String, String> params);

        //生成回单号
        @GET("galaxy-waybill-business/sys/waybill/generateReceiptNo")
        @Headers({"Content-Type: application/json"})
        Call<StringDataResponse> generateReceiptNo(@QueryMap HashMap<String,String> map);

        //电子签收单回执
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-dms-business/http/dispatch/updateDispatchByAppSignPayment")
        Call<RespBase> updateDispatchByAppSignPayment(@Body HashMap<String, String> params);

        /**
         * Reads one DuoDuoVolume per waybill query from the waybill service.
         */
        @GET("galaxy-waybill-business/waybill/pdd/dws/queryPddDwsByWaybillNo")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<DuoDuoVolume>> queryPddDwsByWaybillNo(@QueryMap HashMap<String, String> params);

        //变更客户需求
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/oms/elecfs/findBillInfoByBillCode")
        Call<OrderOmsRes> findBillInfoByBillCode(@Body HashMap<String, String> hashMap);

        /**
         * findBillInfoByBillCode and detail both post a JSON body and decode OrderOmsRes from
         * sibling oms paths.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/oms/api/detail")
        Call<OrderOmsRes> detail(@Body HashMap<String, String> hashMap);

        //外箱号查子单号
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/oms/api/queryChildByOutNo")
        Call<RespTBase<OrderOmsOut>> queryChildByOutNo(@Body HashMap<String, String> hashMap);

        //人员列表查询
        @GET("galaxy-user-business/user/yhUser/querySiteEmp")
        Call<UserListBeanRes> listEmpsByDeptCode(@QueryMap HashMap<String, String> hashMap);

        //快转接口
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/peerTrun/crtPeerInfo")
        Call<ApplyTrunBean> crtPeerInfo(@Body HashMap<String, String> hashMap);

        //检查快转运单是否已存在
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/peerTrun/checkPeerTrun2")
        Call<CheckPeerTrunBean> checkPeerTrun2(@Body HashMap<String, String> hashMap);

        //修改状态
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/peerTrun/toTrunRecord")
        Call<PeerTrunPrintBena> toTrunRecord(@Body HashMap<String, String> hashMap);

        //获取快转运单必要信息
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/peerTrun/qBaseInfo")
        Call<BaseNetInfoBean> qBaseInfo(@Body HashMap<String, String> hashMap);

        //获取快转运单打印信息
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/peerTrun/qPrintCpcl")
        Call<PeerTrunPrintBena> qPrintCpcl(@Body HashMap<String, String> hashMap);

        //资金-对公收款方二维码生成
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/bank/paymentOrderNew")
        Call<RespTBase<QrCodeBean>> paymentOrderNew(@Body HashMap<String, String> hashMap);

        //资金-轮询二维码状态
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/bank/queryQrResult")
        Call<IntegerDataResponse> queryQrResult(@Body HashMap<String, String> hashMap);

        //快转打印记录
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/peerTrun/qPeerTrunRecord")
        Call<PeerTrunRecordBean> qPeerTrunRecord(@Body HashMap<String, String> hashMap);

        //获取提货代收款配置列表
        @GET("galaxy-dms-business/delivery/paymentNewConfig/queryPaymentConfigByDeptCompOrCode")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<PaymentConfigBean>> queryPaymentConfigByDeptCompOrCode(@QueryMap HashMap<String,String> map);

        //获取提货代收款配置列表
        @GET("galaxy-dms-business/delivery/paymentNewConfig/queryPaymentConfigByDeptCompOrCodeNew")
        @Headers({"Content-Type: application/json"})
        Call<RespTListBase<PaymentConfigBean>> queryPaymentConfigByDeptCompOrCodeNew(@QueryMap HashMap<String,String> map);

        //获取单号挂失上传
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-waybill-business/waybillApply/saveWaybillApply")
        Call<RespBase> saveWaybillApply(@Body HashMap<String, String> map);

        //取消代收款锁定订单
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-dms-business/delivery/payment/updateDispatchByCancelAllot")
        Call<RespBase> updateDispatchByCancelAllot(@Body HashMap<String, String> map);

        /**
         * Posts a cancellation to the waybillApply resource; saveWaybillApply posts to the same
         * resource.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-waybill-business/waybillApply/addCancelWaybillPayment")
        Call<RespBase> addCancelWaybillPayment(@Body HashMap<String, String> params);

        /**
         * Sends its record as a GET, so every field travels in the query string rather than in a
         * body.
         */
        @GET("galaxy-msg-business/notice/simplifyAdministration/addSimplifyAdministrationRecord")
        @Headers({"Content-Type: application/json"})
        Call<RespBase> addPdfRecord(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/channelCommon/address/analysisByGis")
        Call<RespTBase<RespParseAddressData>> addressAutoAnalysis(@Body HashMap<String, String> params);

        /**
         * The first-level query decodes MapResponse and the second-level query decodes
         * DictBeanPageRes.
         */
        @GET("galaxy-order-business/order/appQueryFirstCondLevel")
        @Headers({"Content-Type: application/json"})
        Call<MapResponse> appQueryFirstCondLevel(@QueryMap HashMap<String, String> params);

        @GET("galaxy-order-business/order/appQuerySenCondLevel")
        @Headers({"Content-Type: application/json"})
        Call<DictBeanPageRes> appQuerySenCondLevel(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-waybill-business/api/waybill/bindingOutSideNo")
        Call<RespBase> bindingOutSideNo(@Body HashMap<String, String> params);

        @GET("galaxy-waybill-business/waybillApply/calcReturnGoodWaybillCost")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<ReturnGoodWaybillCost>> calcReturnGoodWaybillCost(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-user-business/sys/user/changeScanUuid")
        Call<IntegerDataResponse> changeScanUuid(@Body HashMap<String, String> params);

        @GET("galaxy-waybillconfig-business/waybill/rateLimit/checkLimitDept")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<CheckLimitDeptBean>> checkLimitDept(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-log-business/logManage/createPrintLog")
        Call<RespBase> createPrintLog(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/waybill/quickSave")
        Call<RespBase> createWaybill(@Body HashMap<String, String> params);

        @GET("galaxy-mobile-business/aliyun/token")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<AliToken>> getAliToken(@QueryMap HashMap<String, String> params);

        @GET("galaxy-waybillconfig-business/serial/getAllAccountBalance")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<WaybillSaveAccountBalance>> getAllAccountBalance(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-gis-business/gisService/getDeliveryZone")
        Call<DeliveryZoneRes> getDeliveryZone(@Body HashMap<String, String> params);

        /**
         * Starts with a slash, so it resolves from the host root; it carries no Content-Type
         * header.
         */
        @GET("/galaxy-user-business//api/ifTest/getEncrypt")
        Call<StringDataResponse> getEncrypt(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-product-business/pro/salesProgramme/getFreight")
        Call<RespTBase<FreightBean>> getFreight(@Body HashMap<String, String> params);

        @GET("galaxy-waybillconfig-business/supplier/getLikeSupplierName")
        @Headers({"Content-Type: application/json"})
        Call<SupplierPageRes> getLikeSupplierName(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-product-business/pro/specialFee/getNewOverSendFee")
        Call<AnyDataResponse> getNewOverSendFee(@Body HashMap<String, String> params);

        @GET("galaxy-product-business/sal/destCharge/getPriceByRate")
        @Headers({"Content-Type: application/json"})
        Call<BigDecimalDataResponse> getPriceByRate(@QueryMap HashMap<String, String> params);

        /**
         * Posts to the same path as the next method; the two differ only in decoding the result as
         * FreightBean or FreightDataBean.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-product-business/newServiceFee/getProductNewServiceFee")
        Call<RespTBase<FreightBean>> getProductNewServiceFee(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-product-business/newServiceFee/getProductNewServiceFee")
        Call<RespTBase<FreightDataBean>> getProductNewServiceFee_63(@Body HashMap<String, String> params);

        /**
         * Posts to the same path as the next method; the two differ only in decoding the result as
         * FreightBean or FreightDataBean.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-product-business/newVasFee/getProductNewVasFee")
        Call<RespTBase<FreightBean>> getProductNewVasFee(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-product-business/newVasFee/getProductNewVasFee")
        Call<RespTBase<FreightDataBean>> getProductNewVasFee_63(@Body HashMap<String, String> params);

        /**
         * getSalServiceFee, getTowerFee and getPriceByRate return a bare BigDecimalDataResponse
         * rather than a bean.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-product-business/pro/salServiceFee/getSalServiceFee")
        Call<BigDecimalDataResponse> getSalServiceFee(@Body HashMap<String, String> params);

        @GET("galaxy-promotion-business/dis/discountSal/getSalePriceDiscount")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<FreightBean>> getSalePriceDiscount(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-waybillconfig-business/supplier/getSupplierListByCodes")
        Call<RespTListBase<Supplier>> getSupplierListByCodes(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-product-business/sal/tower/getTowerFee")
        Call<BigDecimalDataResponse> getTowerFee(@Body HashMap<String, String> params);

        @GET("galaxy-mobile-business/ucb/yhGis/getTownByAddress")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<AddressDistrict>> getTownByAddress(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-gis-business/gisService/getVillageConf")
        Call<RespTBase<VillageConf>> getVillageConf(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-product-business/bigCustom/getBigCustomSaleFreight")
        Call<RespTBase<FreightBean>> getVipFreight(@Body HashMap<String, String> params);

        @GET("galaxy-waybillconfig-business/waybill/config/element/getWayBillConfigPage")
        @Headers({"Content-Type: application/json"})
        Call<WaybillPageConfigRes> getWayBillConfigPage(@QueryMap HashMap<String, String> params);

        @GET("galaxy-basedict-business/goods/info/page")
        @Headers({"Content-Type: application/json"})
        Call<GoodsPageRes> goodsInfoPage(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-dms-business/delivery/http/nologin/updateSignByExpress")
        Call<RespBase> insertSignChild(@Body HashMap<String, String> params);

        @GET("galaxy-mobile-business/ucb/lineHttp/lineOnlyFusionNew")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<RouteBean>> lineOnlyMobile(@QueryMap HashMap<String, String> params);

        @GET("galaxy-route-business/lineHttp/lineOnlyTime")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<RouteBean>> lineOnlyTime(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-order-business/order/manDispatchOrder")
        Call<RespBase> manDispatchOrder(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-waybillconfig-business/waybill/goodsInsuranceConfig/matchGoodsInsuranceConfig")
        Call<RespTBase<InsuranceConfig>> matchGoodsInsuranceConfig(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-waybillconfig-business/waybill/routeConfig/matchRouteConfig")
        Call<RespTBase<RouteBean>> matchRouteConfig(@Body HashMap<String, String> params);

        /**
         * Decodes the data as a HashMap of strings, so field names come from the response rather
         * than a fixed bean.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/waybill/ocr/parse")
        Call<RespTBase<HashMap<String, String>>> ocrParse(@Body HashMap<String, String> params);

        @GET("galaxy-product-business/pro/manage/query")
        @Headers({"Content-Type: application/json"})
        Call<ProductListRes> productQuery(@QueryMap HashMap<String, String> params);

        @GET("galaxy-mobile-business/mobile/changeAccount/queryAccountList")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<AccountBeanResponse>> queryAccountList(@QueryMap HashMap<String, String> params);

        @GET("galaxy-waybill-business/waybillApply/queryApplyByNo")
        @Headers({"Content-Type: application/json"})
        Call<RespTListBase<WaybillApply>> queryApplyByNo(@QueryMap HashMap<String, String> params);

        //改单前校验扫码支付
        @GET("galaxy-waybill-business/waybillApply/checkScan")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<String>> checkScan(@QueryMap HashMap<String, String> params);

        /**
         * Shares WaybillSaveBeanRes with the save endpoints, so one response type serves both
         * saving and cost calculation.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/waybill/queryCalcWayCostFee")
        Call<WaybillSaveBeanRes> queryCalcWayCostFee(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/job/queryConfigItem")
        Call<RespTBase<JobConfigBean>> queryConfigItem(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-waybillconfig-business/waybill/contrabandConfig/queryContrabandConfig")
        Call<RespTBase<ContrabandConfig>> queryContrabandConfig(@Body HashMap<String, String> params);

        /**
         * This method and queryMonitorByUcb read count and list results from the same
         * waybillMonitor resource.
         */
        @GET("galaxy-waybill-business//sys/waybillMonitor/queryCountMonitorByUcb")
        @Headers({"Content-Type: application/json"})
        Call<ScanWaybillCountRes> queryCountMonitorByUcb(@QueryMap HashMap<String, String> params);

        @GET("galaxy-basedict-business/api/dict/queryDict")
        @Headers({"Content-Type: application/json"})
        Call<RespTListBase<DictBean>> queryDict(@QueryMap HashMap<String, String> params);

        @GET("galaxy-dms-business/delivery/print/queryDispatchPrintData")
        @Headers({"Content-Type: application/json"})
        Call<PrintDataJsonList> queryDispatchPrintData(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/service/queryFeeList")
        Call<AnyDataResponse> queryFeeList(@Body HashMap<String, String> params);

        @GET("galaxy-base-business/api/forwardZone/queryForwardFee")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<ForwardBean>> queryForwardFee(@QueryMap HashMap<String, String> params);

        @GET("galaxy-mobile-business/job/queryConfigs")
        @Headers({"Content-Type: application/json"})
        Call<RespTListBase<JobConfigBean>> queryJobConfigs(@QueryMap HashMap<String, String> params);

        @GET("galaxy-mobile-business/ucb/waybill/queryCustInfoListByCustCode")
        @Headers({"Content-Type: application/json"})
        Call<RespTListBase<PartnerVo>> queryListByCustCodeNew(@QueryMap HashMap<String, String> params);

        @GET("galaxy-waybill-business//sys/waybillMonitor/queryMonitorByUcb")
        @Headers({"Content-Type: application/json"})
        Call<ScanWaybillRes> queryMonitorByUcb(@QueryMap HashMap<String, String> params);

        @GET("galaxy-waybillconfig-business/waybillChange/ABNetConfig/queryNewABNetConfigByZoneCode")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<ABNetConfig>> queryNewABNetConfigByZoneCode(@QueryMap HashMap<String, String> params);

        @GET("galaxy-trace-business/waybillTrack/queryOneChildTrack")
        @Headers({"Content-Type: application/json"})
        Call<RespTListBase<TraceInfoBean>> queryOneChildTrack(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-order-business/interal/order/queryOrderOrdVoucher")
        Call<RespTBase<PddOrderImages>> queryOrderOrdVoucher(@Body HashMap<String, String> params);

        @GET("galaxy-mobile-business/mdp/queryOrgBaseByOrgCode")
        @Headers({"Content-Type: application/json"})
        Call<RespTBase<OrgNameBean>> queryOrgBaseByOrgCode(@QueryMap HashMap<String, String> params);

        @GET("galaxy-waybill-business/print/queryPrintStubSends")
        @Headers({"Content-Type: application/json"})
        Call<PrintDataJson> queryPrintStubSends(@QueryMap HashMap<String, String> params);

        @GET("galaxy-user-business/user/yhUser/queryUserPartTimeInfo")
        @Headers({"Content-Type: application/json"})
        Call<RespTListBase<UserPartBean>> queryUserPartTimeInfo(@QueryMap HashMap<String, String> params);

        @GET("galaxy-waybill-business/sys/waybill/queryWaybillList")
        @Headers({"Content-Type: application/json"})
        Call<WayBillBeanQueryRes> queryWaybillList(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-waybill-business/api/waybill/queryWaybillOutSideNo")
        Call<RespTBase<OutWaybillBean>> queryWaybillOutSideNo(@Body HashMap<String, String> params);

        @GET("galaxy-mobile-business/mobile/changeAccount/removeAccount")
        @Headers({"Content-Type: application/json"})
        Call<RespBase> removeAccount(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/mobile/changeAccount/saveAccount")
        Call<RespBase> saveAccount(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/wage/searchEmpSalary")
        Call<RespTBase<EmpSalaryBean>> searchEmpSalary(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/api/order/transferOrder")
        Call<RespBase> transferOrder(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-order-business/order/ucbwaitreceivecount")
        Call<RespTBase<OrderCountRes2>> ucbwaitreceivecount(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/job/updateConfig")
        Call<RespBase> updateConfig(@Body HashMap<String, String> params);

        @GET("galaxy-dms-business/delivery/operate/updateDispatchSoonStandby")
        @Headers({"Content-Type: application/json"})
        Call<RespBase> updateDispatchSoonStandby(@QueryMap HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-dms-business/delivery/notice/updateRefreshInventory")
        Call<RespBase> updateRefreshInventory(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-dms-business/delivery/http/nologin/updateSignByUcb")
        Call<RespBase> updateSignByUcb(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-order-business/interal/order/uploadCollectionVoucher")
        Call<RespTBase<StringDataResponse>> uploadCollectionVoucher(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-dms-business/http/dispatch/validataByBeforeAppSign")
        Call<RespBase> validataByBeforeAppSign(@Body HashMap<String, String> params);

        /**
         * validateWaybillnoMobile and validateWaybillnoNew hit sibling serial paths and decode
         * BillValidNewBeans and BillValidBeans respectively.
         */
        @GET("galaxy-waybillconfig-business/serial/validateWaybillno")
        @Headers({"Content-Type: application/json"})
        Call<BillValidNewBeans> validateWaybillnoMobile(@QueryMap HashMap<String, String> params);

        @GET("galaxy-waybillconfig-business/serial/validateWaybillnoNew")
        @Headers({"Content-Type: application/json"})
        Call<BillValidBeans> validateWaybillnoNew(@QueryMap HashMap<String, String> params);

        /**
         * Both path values are URL-encoded into their segments. A waybill number containing a
         * slash is therefore escaped rather than splitting the path.
         */
        @GET("galaxy-base-business/api/waybillno/validatewaybillno/{deptCode}/{waybillNo}")
        @Headers({"Content-Type: application/json"})
        Call<RespBase> validatewaybillno(@Path("deptCode") String deptCode, @Path("waybillNo") String waybillNo);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-gis-business/gisService/verifyAdditional")
        Call<DeliveryZoneRes> verifyAdditional(@Body HashMap<String, String> params);

        /**
         * The productType wait-sign count and detail calls each have an _Es twin under
         * galaxy-mobile-es with the same response type.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/v1/waitSignCount/productType")
        Call<RespTBase<SignCount>> waitLimitCount(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-es/ucb/v1/waitSignCount/productType")
        Call<RespTBase<SignCount>> waitLimitCount_Es(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-business/ucb/v1/waitSignDetail/productType")
        Call<SignItemMobileRes> waitLimitData(@Body HashMap<String, String> params);

        @Headers({"Content-Type: application/json"})
        @POST("galaxy-mobile-es/ucb/v1/waitSignDetail/productType")
        Call<SignItemMobileRes> waitLimitData_Es(@Body HashMap<String, String> params);

        /**
         * Posts a JSON body and reads one WayBillBean inside RespTBase.
         */
        @Headers({"Content-Type: application/json"})
        @POST("galaxy-order-business/order/ywtDecryptInfo")
        Call<RespTBase<WayBillBean>> ywtDecryptInfo(@Body HashMap<String, String> params);

        /**
         * Reads OrderCountRes by GET; ucbwaitreceivecount posts a body and reads OrderCountRes2
         * inside RespTBase instead.
         */
        @GET("galaxy-order-business/order/ywtQueryOrderCount")
        @Headers({"Content-Type: application/json"})
        Call<OrderCountRes> ywtQueryOrderCount(@QueryMap HashMap<String, String> params);

    }
}
