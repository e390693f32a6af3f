/*
 * Hosts a bridge web view that shows an H5 page and passes login-token, refresh and camera data to
 * it. onCreateView inflates the root view and reads the URL and app id. It then adds the web view
 * (initView) and starts loading (loadData). loadData creates a BridgeH5InterfaceImpl without a
 * token, asks for an SSO token, and on success builds a new interface with the token and loads the
 * URL. Later events reach the page through LiveData: onResume posts to the current interface's
 * dataRefreshPage, and a photo result is posted to cameraBridgeLiveData as a base64 data URI.
 * initView must run before initWebView, because mYmWebView is lateinit.
 */
package com.uc56.ucexpress.activitys

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.os.Bundle
import android.content.Intent
import android.os.Environment
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cn.quavotia.bridge_h5.LogHelper
import cn.quavotia.bridge_h5.provider.BaseBridgeInfo

import com.google.gson.JsonObject
import com.uc56.ucexpress.R
import com.uc56.ucexpress.beans.resp.RespSSOToken
import com.uc56.ucexpress.bridgeh5.BridgeH5InterfaceImpl
import com.uc56.ucexpress.bridgeh5.YmBridgeWebView
import com.uc56.ucexpress.fragments.base.BaseFragment
import com.uc56.ucexpress.listener.ICallBackResultListener
import com.uc56.ucexpress.presenter.LanWebPresenter
import com.uc56.ucexpress.util.toBase64ByFilePath

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Open so subclasses can supply their own layout, URL and token-failure handling through the
 * overridable members below.
 */
open class BridgeWebFragment : BaseFragment() {

    private lateinit var mYmWebView: YmBridgeWebView
    protected var mUrl:String? = null
    private var mAppId: String? = null
    /**
     * Assigned from outside; while it is null, a returned photo is encoded but not delivered.
     */
    var cameraBridgeLiveData: MutableLiveData<BaseBridgeInfo>? = null

    /**
     * onCreateView sets this to false before initView runs, so pull-to-refresh starts disabled.
     */
    private var mSwipeRefreshEnable: Boolean = false

    /**
     * Null until a successful token response, so the first initWebView call passes a null token.
     */
    private var mTokenInfo: RespSSOToken.TokenInfo? = null

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * Replaced on every initWebView call, so onResume always posts to the most recently registered
     * interface.
     */
    private var mBridgeH5InterfaceImpl: BridgeH5InterfaceImpl? = null

    companion object {
        const val CONST_SWIPE_REFRESH_ENABLE = "const_swipe_refresh_enable"
        const val CONST_BRIDGE_URL = "BRIDGE_URL"
        const val CONST_BRIDGE_APPID = "BRIDGE_APPID"
        const val REQUEST_CODE_TAKE_PHOTO = 0x1001

        /**
         * Puts the URL and app id into the arguments bundle, where onCreateView reads them back
         * under the same keys.
         */
        fun getInstance(context: Context, url: String, appId: String): BridgeWebFragment {
            val bridgeWebFragment = BridgeWebFragment()
            val bundle = Bundle()
            bundle.putString(CONST_BRIDGE_URL, url)
            bundle.putString(CONST_BRIDGE_APPID, appId)
            bridgeWebFragment.arguments = bundle
            return bridgeWebFragment
        }
    }


    override fun onResume() {
        super.onResume()
        LogHelper.i("页面刷新: onResume")
        // Each resume posts a fresh empty BaseBridgeInfo; before loadData has created an interface
        // this does nothing.
        mBridgeH5InterfaceImpl?.dataRefreshPage?.let{
            it.value = BaseBridgeInfo(null, null, JsonObject())
        }
    }

    protected open fun getCustomRootView(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): View = inflater.inflate(R.layout.activity_bridge_web, container, false)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = getCustomRootView(inflater, container)
        // A non-null customUrl from a subclass takes precedence over the argument; the base getter
        // returns null.
        mUrl = customUrl ?: arguments?.getString(CONST_BRIDGE_URL)
        mAppId = arguments?.getString(CONST_BRIDGE_APPID)
        LogHelper.i("H5访问Url: $mUrl")
        mSwipeRefreshEnable = false
        // initView must come first because initWebView, called from loadData, uses mYmWebView.
        initView()
        loadData()
        return mRootView
    }


    fun loadData() {
        // The JS interface is registered on the main thread before the token request and again,
        // with the token, once a successful token response comes, before the URL loads; so a
        // failed request leaves the page blank and calls onSSOTokenFail instead.
        GlobalScope.launch(Dispatchers.Main) {
            initWebView()
            withContext(Dispatchers.IO) {
                LanWebPresenter().getSSOToken(mBaseActivity, object : ICallBackResultListener {
                    override fun onCallBack(respObj: Any?) {
                        if (respObj == null || respObj !is RespSSOToken) {
                            onSSOTokenFail()
                        } else {
                            if (!respObj.isSuccess) {
                                onSSOTokenFail()
                            } else {
                                mTokenInfo = respObj.data
                                initWebView()
                                mYmWebView.loadUrl(mUrl)
                            }
                        }
                    }
                })
            }
        }

    }

    /**
     * Called when the response is null, is not a RespSSOToken, or reports isSuccess false; the
     * base class does nothing.
     */
    open fun onSSOTokenFail() {

    }

    override fun initView() {
        mYmWebView = YmBridgeWebView(mBaseActivity, null)
        mRootView.findViewById<FrameLayout>(R.id.webViewWrapper)?.addView(
                mYmWebView,
                FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        )

        mRootView.findViewById<SwipeRefreshLayout>(R.id.webViewRefreshLayout)?.isEnabled = mSwipeRefreshEnable
        mRootView.findViewById<SwipeRefreshLayout>(R.id.webViewRefreshLayout)?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            //设置下拉刷新的监听
            override fun onRefresh() {
                mYmWebView.reload() //刷新页面
                // The spinner is cleared right after reload is called, without waiting for the
                // page to finish loading.
                mRootView.findViewById<SwipeRefreshLayout>(R.id.webViewRefreshLayout).setRefreshing(false)
            }
        })

    }

    fun initWebView() {
        // A new interface is built from the current token and app id and registered on the web
        // view in place of the earlier one.
        var bridgeH5InterfaceImpl = BridgeH5InterfaceImpl(mBaseActivity, mTokenInfo, mAppId)
        mBridgeH5InterfaceImpl = bridgeH5InterfaceImpl
        mBridgeH5InterfaceImpl?.let {
            mYmWebView.putYmJsInterface(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK is ignored.
        if (resultCode != Activity.RESULT_OK) /*比如返回键返回等*/
            return

        when (requestCode) {
            REQUEST_CODE_TAKE_PHOTO -> {
                // file extension after the last '.', "jpg" if there is none
                val getExtension = fun(filePath: String?): String {
                    val index = filePath?.lastIndexOf('.') ?: -1
                    return if (filePath != null && index > -1) filePath.substring(index + 1) else "jpg"
                }
                // The image is read from this fixed external-storage path, not from the returned
                // intent, so the camera must have written its photo there.
                val path = File(Environment.getExternalStorageDirectory(), "/images/temp.jpg").absolutePath

                val strBase64 = path.toBase64ByFilePath()
                // For ".../images/temp.jpg" the extension is "jpg", so the string becomes
                // "data:image/jpg;base64," followed by the encoded file.
                val sb = StringBuffer().append("data:image/")
                        .append(getExtension(path))
                        .append(";base64,")
                        .append(strBase64)

                cameraBridgeLiveData?.let {
                    var jsonObject = JsonObject()
                    jsonObject.addProperty("localData", sb.toString())
                    val baseBridgeInfo = BaseBridgeInfo(null, null, jsonObject)
                    it.value = baseBridgeInfo
                }

            }
        }
    }


    /**
     * Overridden by subclasses to replace the URL given in the arguments.
     */
    protected open val customUrl: String?
        get() = null

}
