/*
 * Bridges a web page in the WebView and native code: the page calls CallApp with a JSON string
 * naming an action, optional params and an optional jsCallBackId. judgeJsAction looks up that
 * action in businessJs, runs the matching IBridgeH5Interface method on the main thread and
 * observes the LiveData it returns. Each emitted result is wrapped with the callback id and passed
 * to appProvide, which calls ISJSBridge.AppCallBack in the page.
 */
package com.uc56.ucexpress.bridgeh5

import android.arch.lifecycle.Observer
import android.os.Build
import android.support.v4.app.FragmentActivity
import android.webkit.JavascriptInterface

import cn.quavotia.bridge_h5.LogHelper
import cn.quavotia.bridge_h5.interf.IBridgeH5Interface

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BridgeH5Interface(
    internal val webView: WebView,
    private val iBridgeH5Interface: IBridgeH5Interface
) {


    /**
     * 交互js和java Function
     * return LiveData<BaseBridgeInfo> BaseBridgeInfo(code:数据错误码，data:数据实体，message:错误信息)
     * param  [json 数据]类型: JsonElement使用property?.asXXX即可获取
     */
    internal val businessJs = hashMapOf(
        "getUserInfo" to { json: JsonElement? -> iBridgeH5Interface.getUserInfo() },
        "openOriginalPage" to { json: JsonElement? -> iBridgeH5Interface.openOriginalPage(json?.asJsonObject) },
        "openH5App" to { json: JsonElement? -> iBridgeH5Interface.openH5App(json?.asJsonObject) },
        "againSign" to { json: JsonElement? -> iBridgeH5Interface.againSign(json?.asJsonObject) },
        "dataBuried" to { json: JsonElement? -> iBridgeH5Interface.dataBuried(json?.asJsonObject) },
        "refreshPage" to { json: JsonElement? -> iBridgeH5Interface.refreshPage(json?.asJsonObject) },
        "openLinkUrl" to { json: JsonElement? -> iBridgeH5Interface.openLinkUrl(json) },
        "callPhone" to { json: JsonElement? -> iBridgeH5Interface.callPhone(json?.asJsonObject) },
        "spreadPage" to { json: JsonElement? -> iBridgeH5Interface.spreadPage(json) },
        "gpsLocus" to { json: JsonElement? -> iBridgeH5Interface.gpsLocus(json) }
    )


    /*------ Js to App ------*/
    @JavascriptInterface
    fun CallApp(paramsStr: String) {
        LogHelper.i("JS-APP-JSON: $paramsStr")

        // paramsStr must parse as a JSON object holding "action"; a missing "action" fails at the
        // get below, while jsCallBackId and params may be absent.
        val json = Gson().fromJson(paramsStr, JsonObject::class.java)

        val jsCallBackId = json.get("jsCallBackId")?.asString
        val action = json.get("action").asString
        val params = json.get("params")

        LogHelper.i("JS-APP: $jsCallBackId , $action , $params")

        judgeJsAction(jsCallBackId, action, params)
    }



    private fun judgeJsAction(jsCallBackId: String?, action: String, params: JsonElement?) {
        // An action not in businessJs leaves key null, so no handler runs and the page receives no
        // callback.
        val key = businessJs.keys.firstOrNull { it == action }
        // JavascriptInterface calls arrive off the main thread, so the handler and observer
        // registration are moved to Main.
        GlobalScope.launch(Dispatchers.Main) {
            val liveData = key?.run { businessJs[this] }?.invoke(params)

            // The WebView must have been built with a FragmentActivity context; the observer
            // follows that activity's lifecycle, so every later emission sends another callback.
            liveData?.observe(webView.context as FragmentActivity, Observer { bridgeInfo ->

                LogHelper.i("JS-APP返回: $jsCallBackId , $action , $params , $bridgeInfo")

                val resResult = JsonObject().apply {
                    add("data", bridgeInfo?.data as JsonElement?)
                    // A null bridgeInfo still yields a reply: data null, code "1", message
                    // "success".
                    addProperty("code", bridgeInfo?.code ?: "1")
                    addProperty("message", bridgeInfo?.message ?: "success")
                    addProperty("jsCallBackId", jsCallBackId)
                }

                appProvide(resResult)

            })
        }
    }

    /*------ App to Js 内部使用 ------*/
    internal fun appProvide(paramsJson: JsonObject) {
        GlobalScope.launch(Dispatchers.Main) {
            webView.clearCache(true)

            LogHelper.i("APP返回JS参数: $paramsJson")

            // Serializing the JSON text as a string gives a quoted, escaped JS literal, e.g.
            // {"code":"1"} becomes "{\"code\":\"1\"}", so AppCallBack receives a string.
            val paramsLiteral = Gson().toJson(paramsJson.toString())

            // Before KitKat the script runs through loadUrl; otherwise evaluateJavascript runs it
            // and the returned value is ignored.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                webView.loadUrl("javascript:ISJSBridge.AppCallBack(${paramsLiteral})")
            } else {
                webView.evaluateJavascript(
                    "javascript:ISJSBridge.AppCallBack(${paramsLiteral})",
                    object : ValueCallback<String> {
                        override fun onReceiveValue(s: String) {
                        }
                    })
            }
        }

    }

}
