package com.uc56.ucexpress.bridgeh5

import android.app.Activity
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import cn.garrevio.common.utils.LogHelper
import cn.quavotia.bridge_h5.interf.IBridgeH5Interface
import cn.quavotia.bridge_h5.provider.BaseBridgeInfo

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.thinkcore.activity.TActivityManager
import com.thinkcore.activity.TActivityUtils
import com.thinkcore.activity.TActivityUtils.IActivityResult
import com.thinkcore.activity.TAppActivity
import com.thinkcore.utils.TStringUtils
import com.uc56.ucexpress.R
import com.uc56.ucexpress.activitys.EditOperateActivity
import com.uc56.ucexpress.activitys.NewLoginActivity
import com.uc56.ucexpress.activitys.base.CoreActivity
import com.uc56.ucexpress.activitys.piece.DeliveryPiece
import com.uc56.ucexpress.activitys.piece.TakePiece
import com.uc56.ucexpress.activitys.today.TodayAcceptedActivity
import com.uc56.ucexpress.activitys.today.TodaySignedActivity
import com.uc56.ucexpress.activitys.webView.ComWebViewActivity
import com.uc56.ucexpress.activitys.webView.LocalFileWebActivity
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebAcNew
import com.uc56.ucexpress.activitys.webView.activity.SsoWebAcNew
import com.uc56.ucexpress.backgroundprinting.service.controller.FloatActionController
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter
import com.uc56.ucexpress.beans.base.RespBase
import com.uc56.ucexpress.beans.main.OperateItem
import com.uc56.ucexpress.beans.resp.NoticeDetails
import com.uc56.ucexpress.beans.resp.RespDataLogin
import com.uc56.ucexpress.beans.resp.RespSSOToken
import com.uc56.ucexpress.config.BMSApplication.sBMSApplication
import com.uc56.ucexpress.https.YmpApi
import com.uc56.ucexpress.https.base.NewHttpCallback
import com.uc56.ucexpress.presenter.ICSPresenter
import com.uc56.ucexpress.util.DeviceUtil
import com.uc56.ucexpress.util.MainOperateUtils
import com.uc56.ucexpress.util.SharedPreferencesUtil
import com.uc56.ucexpress.util.UIUtil

import java.util.HashMap

/**
 * Several launches cast the activity to TAppActivity, so at runtime it has to be one. tokenInfo
 * and appId may be null; they only fill fields of the user-info payload.
 */
class BridgeH5InterfaceImpl(activity: CoreActivity, tokenInfo: RespSSOToken.TokenInfo?, appId: String?) : IBridgeH5Interface {

    var mainOperateUtils = MainOperateUtils()

    private val activity: CoreActivity = activity

    /**
     * When this is null, token, tokenId and otherOrgIdStr stay null in the user-info payload.
     */
    private val mTokenInfo: RespSSOToken.TokenInfo? = tokenInfo

    private val mAppId: String? = appId


    /**
     * refreshPage hands out this one instance, so every caller observes the same stream. This
     * class never sets its value; a holder of this object can post to it to reach those observers.
     */
    var dataRefreshPage: MutableLiveData<BaseBridgeInfo> = MutableLiveData()

    /**
     * Serializes the RespDataLogin to JSON and parses it back as a JsonObject, so the bridge
     * receives a generic tree. With Gson's default settings, null fields are left out, so a
     * missing token means no "token" key at all.
     */
    override fun getUserInfo(): LiveData<BaseBridgeInfo> {
        return MutableLiveData<BaseBridgeInfo>().apply {
            value = BaseBridgeInfo(data = Gson().fromJson(Gson().toJson(makeGetUserInfo()), JsonObject::class.java))
        }
    }

    /**
     * The "name" member picks the target in makeOpenOriginalPage. The reply is set right after the
     * launch starts, not when the opened screen closes.
     */
    override fun openOriginalPage(params: JsonObject?): LiveData<BaseBridgeInfo> {
        return MutableLiveData<BaseBridgeInfo>().apply {
            makeOpenOriginalPage(params?.get("name")?.asString, params)
            value = BaseBridgeInfo()
        }
    }


    /**
     * The LiveData itself is passed down so that makeOpenH5App can set the reply later, from an
     * activity result.
     */
    override fun openH5App(params: JsonObject?): LiveData<BaseBridgeInfo> {
        return MutableLiveData<BaseBridgeInfo>().apply {
            makeOpenH5App(params, this)
        }
    }

    /**
     * Logs out and returns to the login screen. The reply is set after that sequence has been
     * started.
     */
    override fun againSign(params: JsonObject?): LiveData<BaseBridgeInfo> {
        return MutableLiveData<BaseBridgeInfo>().apply {
            doExistLoginExe()
            value = BaseBridgeInfo()
        }
    }

    /**
     * The reply is set as soon as the request is sent. The server's answer only reaches the log,
     * never the page.
     */
    override fun dataBuried(params: JsonObject?): LiveData<BaseBridgeInfo> {
        return MutableLiveData<BaseBridgeInfo>().apply {
            doDataBuried(params)
            value = BaseBridgeInfo()
        }
    }

    /**
     * Ignores params and returns the shared dataRefreshPage.
     */
    override fun refreshPage(params: JsonObject?): LiveData<BaseBridgeInfo> {
        return dataRefreshPage
    }

    /**
     * A null argument skips the launch, but the page still gets the default reply. The web screen
     * is opened with an empty app id.
     */
    override fun openLinkUrl(params: JsonElement?): LiveData<BaseBridgeInfo> {
        return MutableLiveData<BaseBridgeInfo>().apply {
            val url = params?.asString
            if (url != null) {
                val bundle = Bundle()
                bundle.putString("manager_url", url)
                bundle.putString("manager_appid", "")
                CoreActivity.goToActivityCameraMap(
                    activity as TAppActivity,
                    SsoWebAcNew::class.java,
                    bundle,
                    null
                )
            }
            value = BaseBridgeInfo()
        }
    }

    /**
     * Gson turns the JSON object into a map. The dialer opens only when "phoneNum" exists and its
     * text is not empty, and the page gets the default reply either way.
     */
    override fun callPhone(params: com.google.gson.JsonObject?): LiveData<BaseBridgeInfo> {


        var result: HashMap<String, Object> = Gson().fromJson(params, HashMap::class.java) as HashMap<String, Object>

        if (result["phoneNum"] != null && !"".equals(result["phoneNum"].toString())) {
            CoreActivity.jumpToSystemCallActivity(activity, result["phoneNum"].toString())
        }

        return MutableLiveData<BaseBridgeInfo>().apply {
            value = BaseBridgeInfo()
        }
    }

    /**
     * doSpreadPage runs fully, including any toast or screen launch, before the reply object is
     * built.
     */
    override fun spreadPage(params: JsonElement?): LiveData<BaseBridgeInfo> {
        doSpreadPage(params)
        return MutableLiveData<BaseBridgeInfo>().apply {
            value = BaseBridgeInfo()
        }
    }

    /**
     * A false result from doGPSLocus is reported as code "0" with a failure message. A true result
     * gives the default reply.
     */
    override fun gpsLocus(params: JsonElement?): LiveData<BaseBridgeInfo> {
        var locusResult = doGPSLocus(params)
        return MutableLiveData<BaseBridgeInfo>().apply {
            if (locusResult) {
                value = BaseBridgeInfo()
            } else {
                value = BaseBridgeInfo("0", "失败", null)
            }
        }
    }

    private fun doOpenLinkUrl(params: JsonObject) {
    }


    private fun doGPSLocus(params: JsonElement?): Boolean {
        return true
    }


    /**
     * An empty detailFilePath shows a "data empty" toast and opens nothing. When isWeb is true,
     * the path goes to ComWebViewActivity as "com_web_url". Otherwise it goes to
     * LocalFileWebActivity as "homeUrl". For example, {"isWeb":false,"detailFilePath":"a.html"}
     * opens the local-file viewer with homeUrl "a.html".
     */
    private fun doSpreadPage(params: JsonElement?) {
        val notice: NoticeDetails = Gson().fromJson(params, NoticeDetails::class.java)
        if (TextUtils.isEmpty(notice.detailFilePath)) {
            UIUtil.showToast(R.string.data_empty)
            return
        }
        val bundle = Bundle()
        if (notice.isWeb) {
            bundle.putString("com_web_url", notice.detailFilePath)
            TActivityUtils.jumpToActivity(
                activity as Context,
                ComWebViewActivity::class.java,
                bundle
            )
            return
        }
        bundle.putString("homeUrl", notice.detailFilePath)
        CoreActivity.goToActivityCameraMap(
            activity as TAppActivity,
            LocalFileWebActivity::class.java,
            bundle,
            null
        )
    }


    /**
     * Converts the JSON object into a map and posts it through YmpApi. Both callbacks defer to the
     * base class first, then log the outcome.
     */
    private fun doDataBuried(params: JsonObject?) {
        val result = Gson().fromJson(params, HashMap::class.java) as HashMap<Any, Any>
        YmpApi().dataBuried(result, object : NewHttpCallback<RespBase>(activity as Context, false) {
            override fun onSucess(t: RespBase?) {
                super.onSucess(t)
                LogHelper.i("dataBuried埋点返回成功: " + Gson().toJson(t))
            }

            override fun onFaile(ex: Exception?) {
                super.onFaile(ex)
                LogHelper.i("dataBuried埋点返回失败: " + ex?.message)
                ex?.printStackTrace()

            }
        })

    }


    /**
     * Clears pending printing and stops the floating-action service, then finishes every tracked
     * activity. Next it sets the "login_41" preference to false. The login screen is started last,
     * after the stack has been cleared.
     */
    private fun doExistLoginExe() {
        UcePrinterPresenter.getInstance().clearPrint()
        FloatActionController.getInstance().stopMonkServer(activity)
        TActivityManager.getInstance().finishAllActivity()
        SharedPreferencesUtil(sBMSApplication).setValue("login_41", false)
        TActivityUtils.jumpToActivity(activity, NewLoginActivity::class.java)
    }

    /**
     * token feeds both token and tokenId. dataFrom and sysCode are fixed values. Employee,
     * organization, device and finance fields are copied only when getDaoInfo returns a record;
     * otherwise they stay unset.
     */
    private fun makeGetUserInfo(): RespDataLogin {
        val dataLogin = RespDataLogin()
        dataLogin.token = mTokenInfo?.token
        dataLogin.otherOrgIdStr = mTokenInfo?.otherOrgIdStr
        dataLogin.appId = mAppId
        dataLogin.tokenId = mTokenInfo?.token
        dataLogin.dataFrom = "ucb"
        dataLogin.sysCode = "UCB"
        val dao = sBMSApplication.getDaoInfo()
        if (dao != null) {
            dataLogin.empCode = dao.omgEmpCode
            dataLogin.orgId = dao.omgOrgId
            dataLogin.orgCode = dao.omgOrgCode
            dataLogin.empName = dao.omgEmpName
            dataLogin.orgName = dao.omgOrgName
            dataLogin.ymEmpCode = dao.ymEmpCode
            dataLogin.ucbToken = dao.encryptKey
            // String concatenation turns the device id into text; for example, 123 becomes "123".
            dataLogin.ucbDvcCode = "" + dao.deviceId
            dataLogin.ucbVersion = DeviceUtil.getAppInfo(sBMSApplication)
            dataLogin.phone = dao.phone
            dataLogin.handlePersonCode = dao.handlePersonCode
            dataLogin.handlePersonName = dao.handlePersonName
            dataLogin.financeOrgCode = dao.financeOrgCode
            dataLogin.financeOrgName = dao.financeOrgName
            dataLogin.financeCenterOrgCode = dao.financeCenterOrgCode
            dataLogin.financeCenterOrgName = dao.financeCenterOrgName
        }


        return dataLogin
    }


    /**
     * Dispatches on the page's name. A null or unknown name does nothing. Some branches read the
     * link from data.url and others from a top-level url; a missing link becomes "".
     */
    private fun makeOpenOriginalPage(name: String?, params: JsonObject?) {
        when (name) {
            "daiqiandailan", "daiqian" -> {
                sBMSApplication.onMobclickAgentNetEvent("操作-代办任务汇总-待签")
                // Reads a nested link, as in {"name":"daiqian","data":{"url":"u"}}, giving "u".
                // The web screen then opens under app id "25".
                var url = params?.get("data")?.asJsonObject?.get("url")?.asString ?: ""
                val bundle = Bundle()
                bundle.putString("manager_url", url)
                bundle.putString("manager_appid", "25")
                CoreActivity.goToActivityCameraMap(
                    activity as TAppActivity,
                    SsoWebAcNew::class.java,
                    bundle,
                    null
                )
            }
            "gongdan" -> {
                // Same nested-url launch as the "daiqian" branch; only the analytics event
                // differs.
                sBMSApplication.onMobclickAgentNetEvent("操作-代办任务汇总-工单")
                var url = params?.get("data")?.asJsonObject?.get("url")?.asString ?: ""
                val bundle = Bundle()
                bundle.putString("manager_url", url)
                bundle.putString("manager_appid", "25")
                CoreActivity.goToActivityCameraMap(
                    activity as TAppActivity,
                    SsoWebAcNew::class.java,
                    bundle,
                    null
                )
            }
            "gongdanronghe" -> {
                sBMSApplication.onMobclickAgentNetEvent("操作-工单融合")
                // Reads the top-level url here, not data.url, and passes it to DaJianWebAcNew as
                // "load_url".
                var url = params?.get("url")?.asString ?: ""
                val intent = Intent(activity, DaJianWebAcNew::class.java)
                intent.putExtra("load_url", url)
                TActivityUtils.jumpToActivity(activity, intent)
            }
            "wentijian" -> {
                sBMSApplication.onMobclickAgentNetEvent("操作-代办任务汇总-问题件")
                // Hands the top-level url and the activity to getSSOToken on a new ICSPresenter;
                // no screen is opened here directly.
                val sysManager = ICSPresenter()
                var url = params?.get("url")?.asString ?: ""
                sysManager?.getSSOToken(activity as Activity, url)

            }

            "woyaopaijian" -> {
                // Opened for a result, but the callback is empty, so the outcome is ignored.
                TActivityUtils.jumpToActivityForResult(
                    activity as TAppActivity,
                    DeliveryPiece::class.java,
                    null,
                    IActivityResult { resultCode, data -> })
            }
            "zhinengkefu" -> {
                sBMSApplication.onMobclickAgentNetEvent("操作-智能客服")
                // Same getSSOToken hand-off as the "wentijian" branch, with its own analytics
                // event.
                val sysManager = ICSPresenter()
                var url = params?.get("url")?.asString ?: ""
                sysManager?.getSSOToken(activity as Activity, url)
            }
            "wangdiancanmou" -> {
                sBMSApplication.onMobclickAgentNetEvent("操作-网点参谋")
                // Nested data.url again, opened under app id "25" like the "daiqian" branch.
                var url = params?.get("data")?.asJsonObject?.get("url")?.asString ?: ""
                val bundle = Bundle()
                bundle.putString("manager_url", url)
                bundle.putString("manager_appid", "25")
                CoreActivity.goToActivityCameraMap(
                    activity as TAppActivity,
                    SsoWebAcNew::class.java,
                    bundle,
                    null
                )
            }
            "jinriyilan" -> {
                TActivityUtils.jumpToActivity(
                    activity as Context,
                    TodayAcceptedActivity::class.java
                )
            }
            "jinriyiqian" -> {
                TActivityUtils.jumpToActivity(
                    activity as Context,
                    TodaySignedActivity::class.java
                )
            }
            "woyaolanjian" -> {
                // The page's "count" member is converted by TStringUtils.toInt and passed on as
                // "todayCollectCount". The result callback is empty.
                val bundle = Bundle()
                bundle.putInt(
                    "todayCollectCount",
                    TStringUtils.toInt(params?.get("count"))
                )
                TActivityUtils.jumpToActivityForResult(
                    activity as TAppActivity,
                    TakePiece::class.java,
                    bundle,
                    IActivityResult { resultCode, data -> })
            }
            "notice" -> {
                // Ignores params and opens a fixed notice page under app id "29".
                sBMSApplication.onMobclickAgentNetEvent("首页公告点击")
                val bundle = Bundle()
                bundle.putString(
                    "manager_url",
                    "https://notice.example/app-webapi/Notice/index.html#/"
                )
                bundle.putString("manager_appid", "29")
                CoreActivity.goToActivityCameraMap(
                    activity as TAppActivity,
                    SsoWebAcNew::class.java,
                    bundle,
                    null
                )
            }
            "duanxinyue" -> {
                //统计
                sBMSApplication.onMobclickAgentNetEvent("我的信息服务")
                // Ignores params and opens a fixed page with an empty app id.
                val bundle = Bundle()
                bundle.putString(
                    "manager_url",
                    "https://h5.example/myInfoService/"
                )
                bundle.putString("manager_appid", "")
                CoreActivity.goToActivityCameraMap(
                    activity as TAppActivity,
                    SsoWebAcNew::class.java,
                    bundle,
                    null
                )
            }
        }
    }

    /**
     * Re-serializes params into an OperateItem. An id of -1 opens EditOperateActivity and replies
     * only on RESULT_OK, so a cancelled edit leaves the LiveData without a value. Any other id
     * opens the item's url under that id as text and replies at once; for example, id 12 with url
     * "u" gives manager_url "u" and manager_appid "12".
     */
    fun makeOpenH5App(params: JsonObject?, liveData: MutableLiveData<BaseBridgeInfo>) {
        val item = Gson().fromJson(Gson().toJson(params), OperateItem::class.java)
        if (item.id == -1) {
            activity.goToActivityCamera(EditOperateActivity::class.java, IActivityResult { resultCode, data ->
                if (resultCode == Activity.RESULT_OK) {
                    liveData.value = BaseBridgeInfo()
                }
            })
        } else {
            val bundle = Bundle()
            bundle.putString("manager_url", item.url)
            bundle.putString("manager_appid", item.id.toString())
            CoreActivity.goToActivityCameraMap(activity as TAppActivity, SsoWebAcNew::class.java, bundle, null)
            liveData.value = BaseBridgeInfo()
        }
    }


}
