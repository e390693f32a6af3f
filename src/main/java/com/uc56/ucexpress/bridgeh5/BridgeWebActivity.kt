/*
 * Hosts a web page inside a YmBridgeWebView and loads it only after an SSO token request succeeds.
 * onCreate reads the URL and app id from the intent and builds the view. It then requests the
 * token, and on success registers a BridgeH5InterfaceImpl carrying the token and app id before
 * loading the URL. onActivityResult passes file-chooser picks back to the web view's pending
 * callbacks. It also turns a captured photo into a base64 data URI and publishes it through
 * cameraBridgeLiveData.
 */
package com.uc56.ucexpress.bridgeh5

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.support.v4.widget.SwipeRefreshLayout
import android.widget.FrameLayout

import cn.quavotia.bridge_h5.LogHelper
import cn.quavotia.bridge_h5.provider.BaseBridgeInfo

import com.google.gson.JsonObject
import com.uc56.ucexpress.R
import com.uc56.ucexpress.activitys.base.CoreActivity
import com.uc56.ucexpress.beans.resp.RespSSOToken
import com.uc56.ucexpress.listener.ICallBackResultListener
import com.uc56.ucexpress.presenter.LanWebPresenter
import com.uc56.ucexpress.util.MainOperateUtils
import com.uc56.ucexpress.util.toBase64ByFilePath

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BridgeWebActivity : CoreActivity() {

    /**
     * Read from CONST_BRIDGE_APPID in onCreate and passed unchanged to the bridge interface in
     * initWebView.
     */
    private var mAppId: String? = null

    private var mUrl: String? = null
    /**
     * token实体类
     */
    private var mTokenInfo: RespSSOToken.TokenInfo? = null

    /**
     * Taken from the intent with a default of false; startAct never puts this extra, so pages it
     * opens have pull-to-refresh disabled.
     */
    private var mSwipeRefreshEnable: Boolean = false

    /**
     * Assigned in initView; initWebView, the refresh listener and onActivityResult all touch it,
     * so they rely on initView having run.
     */
    private lateinit var mYmWebView : YmBridgeWebView

    //拍照获取再H5展示
    var mainOperateUtils: MainOperateUtils =  MainOperateUtils();
     /**
      * Nothing in this class assigns it; while it stays null, a photo result in onActivityResult
      * is computed and then dropped.
      */
     var cameraBridgeLiveData: MutableLiveData<BaseBridgeInfo>? = null
    companion object {

        /**
         * Intent extra keys that onCreate reads back; startAct writes the first two.
         */
        const val CONST_BRIDGE_URL = "BRIDGE_URL"
        const val CONST_BRIDGE_APPID = "BRIDGE_APPID"
        /**
         * 是否显示下拉刷新控件
         */
        const val CONST_SWIPE_REFRESH_ENABLE = "const_swipe_refresh_enable"
        /**
         * 相机
         */
        const val REQUEST_CODE_TAKE_PHOTO = 4097
        /**
         * Puts only the URL and app id on the intent, so the refresh flag falls back to false.
         */
        fun startAct(context: Context, url: String, appId: String) {
            val intent = Intent(context, BridgeWebActivity::class.java);
            intent.putExtra(CONST_BRIDGE_URL, url);
            intent.putExtra(CONST_BRIDGE_APPID, appId)
            context.startActivity(intent);
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bridge_web)
        mUrl = intent.getStringExtra(CONST_BRIDGE_URL)
        mAppId = intent.getStringExtra(CONST_BRIDGE_APPID)
        LogHelper.i("H5访问Url: $mUrl")

        // 默认不显示下拉刷新
        mSwipeRefreshEnable = intent.getBooleanExtra(CONST_SWIPE_REFRESH_ENABLE, false)

        // Without a URL the activity closes before any view or token request is created.
        if (mUrl == null) {
            finish()
            return
        }

        // Must run before the token request, because its callback calls initWebView and loadUrl on
        // mYmWebView.
        initView()

        // The bridge interface is registered once the token has come, before the page is loaded,
        // so the page's JS interface exists and hands that token to the page.
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                LanWebPresenter().getSSOToken(this@BridgeWebActivity, object : ICallBackResultListener {
                    override fun onCallBack(response: Any?) {
                        // A null response, a response of another type or one whose isSuccess is
                        // false all reach finish(), so the page is never shown without a token.
                        if (response != null && response is RespSSOToken) {
                            //构造Bridge的TokenInfo参数
                            if (response.isSuccess) {
                                mTokenInfo = response.data
                                initWebView()
                                mYmWebView.loadUrl(mUrl)
                                return
                            }
                        }
                        finish()
                    }
                })
            }
        }
    }

    /**
     * Creates the web view in code and fills the placeholder FrameLayout with it, then applies the
     * refresh flag read in onCreate.
     */
    override fun initView() {
        // 初始化YmBridgeWebView
        mYmWebView = YmBridgeWebView(this,null)

        //创建过程中，这里需要把YmBridgeWebView中的View添加到xml中占位View上
        val container = findViewById<FrameLayout>(R.id.webViewWrapper)
        container.addView(mYmWebView,FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        // 设置当前是否可以下拉刷新
        findViewById<android.support.v4.widget.SwipeRefreshLayout>(R.id.webViewRefreshLayout).isEnabled = mSwipeRefreshEnable
        
        // A pull reloads the page and clears the spinner straight away, without waiting for the
        // reload to finish.
        findViewById<android.support.v4.widget.SwipeRefreshLayout>(R.id.webViewRefreshLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                mYmWebView.reload()
                findViewById<android.support.v4.widget.SwipeRefreshLayout>(R.id.webViewRefreshLayout).isRefreshing = false
            }
        })
    }

    /**
     * Reads mTokenInfo, so it only gives the page a token when called after the successful token
     * response assigns it.
     */
    internal fun initWebView() {
        mYmWebView.putYmJsInterface(BridgeH5InterfaceImpl(this, mTokenInfo,mAppId))

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The page's file chooser gets the picked file, or null when cancelled, and is freed.
        val picked = if (resultCode == Activity.RESULT_OK) data?.data else null
        // The request codes are read from the web view instance, and each pending callback is
        // nulled after one delivery.
        when (requestCode) {
            mYmWebView.FILE_CHOOSER_RESULT_CODE -> { mYmWebView.mUploadMessage?.onReceiveValue(picked); mYmWebView.mUploadMessage = null }
            // The multi-file callback gets a one-element array holding the picked URI, or null.
            mYmWebView.FILE_CHOOSER_ARRAY_RESULT_CODE -> { mYmWebView.mUploadArrayMessages?.onReceiveValue(picked?.let { arrayOf(it) }); mYmWebView.mUploadArrayMessages = null }
        }
        // Other cancelled or failed results are ignored.
        if(resultCode==Activity.RESULT_OK){
              //表示拍摄好了
            when (requestCode) {
                REQUEST_CODE_TAKE_PHOTO ->{

                    // The photo is read from this fixed path under external storage rather than
                    // from the returned intent.
                    val pathName =  File(Environment.getExternalStorageDirectory(), "/images/temp.jpg").absolutePath

                    val _base64 =  toBase64ByFilePath(pathName)

                    // Takes the text after the last dot in the path, e.g. ".../images/temp.jpg"
                    // gives "jpg"; with no dot, "jpg" is used.
                    val _fileType = ( { _pathName :String?  ->
                        if (_pathName != null && _pathName.lastIndexOf('.' ) > -1)
                        _pathName.substring(_pathName.lastIndexOf('.')+1)
                        else  "jpg"
                    })(pathName)

                    // Builds a data URI such as "data:image/jpg;base64,<encoded bytes>".
                    val _raw:StringBuffer =  StringBuffer().append("data:image/").append(_fileType).append(";base64,").append(_base64)
                    //回画面回调;
                    cameraBridgeLiveData?.let { liveData ->

                        var localData = JsonObject().apply {
                            addProperty("localData", _raw.toString())

                        }

                        // Setting value delivers the JSON with its "localData" property to the
                        // LiveData's active observers.
                        liveData.value = BaseBridgeInfo(data = localData );
                    }
                    }

            }
        }
    }




}
