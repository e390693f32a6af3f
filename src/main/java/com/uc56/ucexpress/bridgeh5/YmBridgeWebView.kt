/*
 * A WebView subclass whose constructors all run init with the context as a FragmentActivity. init
 * attaches the view and chrome clients, turns on JavaScript, DOM storage, zoom, geolocation and an
 * app cache in private app directories, and adds a marker to the user agent. putYmJsInterface
 * gives page scripts a native bridge object. The upload callback fields and request codes are
 * shared with YmBridgeWebChromeClient, which fills them when a page asks for a file.
 */
package com.uc56.ucexpress.bridgeh5

import android.content.Context
import android.net.Uri
import android.os.Build
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet

import cn.quavotia.bridge_h5.LogHelper
import cn.quavotia.bridge_h5.interf.IBridgeH5Interface

import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

class YmBridgeWebView : WebView {
    /**
     * Property initializers run after the super constructor and before any constructor body, so
     * this client exists when init attaches it.
     */
    private val mWebViewClient= YmBridgeWebViewClient()


    /**
     * Set in init. YmBridgeWebChromeClient casts it to CoreActivity to show alerts.
     */
    lateinit var mActivity: FragmentActivity

    /**
     * A context that is not a FragmentActivity fails this cast with ClassCastException. A null
     * context reaches init and throws there.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context,attrs){
        init(context as FragmentActivity?)
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyle:Int) : super(context,attrs,defStyle){
        init(context as FragmentActivity?)
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyle:Int, privateMode:Boolean) : super(context,attrs,defStyle,privateMode){
        init(context as FragmentActivity?)
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int, mPackageNames: MutableMap<String, Any>?, privateMode: Boolean) : super(context,attrs,defStyle,mPackageNames,privateMode){
        init(context as FragmentActivity?)
    }

    constructor(context: Context?) : super(context){
        init(context as FragmentActivity?)
    }

    /**
     * This is declared below the constructors but is still built before their bodies run, so init
     * can attach it. It gets this view so it can reach the upload fields and request codes.
     */
    private val mWebChromeClient = YmBridgeWebChromeClient(this)

    fun init(activity: FragmentActivity?) {
        if (activity == null) {
            throw RuntimeException("YmBridgeWebView's activity is NULL")
        }
        mActivity = activity
        webViewClient = mWebViewClient
        webChromeClient = mWebChromeClient

        // This lets a desktop debugger inspect page contents. The KITKAT block below does the same
        // for the platform WebView.
        WebView.setWebContentsDebuggingEnabled(true)
        val webSetting = settings
        webSetting.allowFileAccess = true
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSetting.setSupportZoom(true)
        webSetting.builtInZoomControls = true
        webSetting.useWideViewPort = true
        webSetting.setSupportMultipleWindows(false)
        webSetting.setAppCacheEnabled(true)
        webSetting.domStorageEnabled = true
        webSetting.javaScriptEnabled = true
        webSetting.setGeolocationEnabled(true)
        // Long.MAX_VALUE sets no practical size limit on the app cache.
        webSetting.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)

        // getDir creates each directory under private app storage if it is missing.
        var filepath = context.getDir("appcache", Context.MODE_PRIVATE)?.path
        webSetting.setAppCachePath(filepath)
        filepath = context.getDir("databases", Context.MODE_PRIVATE)?.path
        webSetting.setDatabasePath(filepath)
        filepath = context.getDir("geolocation", Context.MODE_PRIVATE)
                .path
        webSetting.setGeolocationDatabasePath(filepath)
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND)
        webSetting.setBlockNetworkImage(false)
        val settings=this.settings
        // The marker is added with no separator. For example, "...Safari/537.36" becomes
        // "...Safari/537.36YMDD".
        webSetting.userAgentString = settings.userAgentString + "YMDD"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure content.
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        }

        // 启用localStorage 和 essionStorage
        webSetting.domStorageEnabled = true
        // Resources come from the network rather than the HTTP cache, even though the app cache is
        // on.
        webSetting.cacheMode = WebSettings.LOAD_NO_CACHE


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            android.webkit.WebView.setWebContentsDebuggingEnabled(true)
        }
        // createInstance must run before getInstance.
        CookieSyncManager.createInstance(context)
        CookieSyncManager.getInstance().sync()
    }

    fun putYmJsInterface(iBridgeH5Interface: IBridgeH5Interface) {
        LogHelper.i("插上H5交互接口")
        // Page scripts reach the object as window.ISANDNative. A page that is already loaded sees
        // it only after it reloads.
        addJavascriptInterface(BridgeH5Interface(this, iBridgeH5Interface), "ISANDNative")
    }

    var mUploadMessage: com.tencent.smtt.sdk.ValueCallback<Uri>? = null
    var mUploadArrayMessages: android.webkit.ValueCallback<Array<Uri>>? = null
    /**
     * Request codes that the chrome client passes to startActivityForResult: 2 for the single-Uri
     * callback and 3 for the array callback.
     */
    val FILE_CHOOSER_RESULT_CODE =2
    val FILE_CHOOSER_ARRAY_RESULT_CODE =3
}
