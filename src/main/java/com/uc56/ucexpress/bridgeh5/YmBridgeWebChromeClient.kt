/*
 * Handles browser-chrome events for a YmBridgeWebView: it grants location requests, swaps the page
 * for a full-screen view and back, sends page file uploads to a system image picker, and shows
 * script alerts in the host activity's dialog. It shares state with the bridge view. The file
 * chooser stores the pending upload callback in the view's mUploadMessage or mUploadArrayMessages
 * field and starts the picker with the view's request codes. onShowCustomView saves the views that
 * onHideCustomView later restores.
 */
package com.uc56.ucexpress.bridgeh5

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.uc56.ucexpress.activitys.base.CoreActivity

class YmBridgeWebChromeClient(private val bridgeView: YmBridgeWebView) : WebChromeClient() {
    override fun onProgressChanged(p0: WebView?, p1: Int) {
        super.onProgressChanged(p0, p1)
    }

    /**
     * Every origin is granted: invoke(origin, true, false) allows the request without keeping the
     * decision, so each later request from the same origin comes through here again.
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String?, gc: GeolocationPermissionsCallback?) {
        if (gc != null) {
            gc.invoke(origin, true, false)
        }
        super.onGeolocationPermissionsShowPrompt(origin, gc)
    }

    override fun onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt()
    }

    override fun onJsConfirm(p0: WebView?, p1: String?, p2: String?, p3: JsResult?): Boolean {
        return super.onJsConfirm(p0, p1, p2, p3)
    }

    var  myVideoView:View?=null
    var  myNormalView:View?=null
    var  callback: IX5WebChromeClient.CustomViewCallback?=null
    /**
     * The bridge view must be attached to a ViewGroup, or the cast throws. Both views and the
     * callback are kept for onHideCustomView.
     */
    override fun onShowCustomView(view: View, customViewCallback: IX5WebChromeClient.CustomViewCallback) {
        val parent=bridgeView.parent as ViewGroup
        parent.removeView(bridgeView)
        parent.addView(view)
        myVideoView=view
        myNormalView=bridgeView
        callback=customViewCallback
    }

    override fun onHideCustomView() {
        // The callback is cleared after it is notified, so a second hide does not notify it again.
        if (callback != null) {
            callback!!.onCustomViewHidden()
            callback = null
        }
        myVideoView?.apply {
            // The parent is nullable, so if the full-screen view is already detached, nothing is
            // swapped back.
            val parent=myVideoView?.parent as ViewGroup?
            parent?.removeView(this)
            parent?.addView(myNormalView)
        }
    }

    override fun openFileChooser(uploadFile: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
        super.openFileChooser(uploadFile, acceptType, capture)
        // The picker result for request code FILE_CHOOSER_RESULT_CODE (2) belongs to this stored
        // callback. If the context is not an Activity, no picker opens.
        bridgeView.mUploadMessage=uploadFile
        val mIntent = Intent(Intent.ACTION_GET_CONTENT)
        mIntent.addCategory(Intent.CATEGORY_OPENABLE)
        mIntent.type = "image/*"
        (bridgeView.context as? Activity).apply {
            this?.startActivityForResult(Intent.createChooser(mIntent, "选择照片"), bridgeView.FILE_CHOOSER_RESULT_CODE)
        }
    }

    /**
     * Both branches do the same thing. For any mode, the callback goes into mUploadArrayMessages
     * and an image picker opens with FILE_CHOOSER_ARRAY_RESULT_CODE (3).
     */
    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        val mIntent = Intent(Intent.ACTION_GET_CONTENT)
        if (fileChooserParams!=null&&fileChooserParams.mode== FileChooserParams.MODE_OPEN) {
            bridgeView.mUploadArrayMessages=filePathCallback
            mIntent.addCategory(Intent.CATEGORY_OPENABLE)
            mIntent.type = "image/*"
            (bridgeView.context as? Activity).apply {
                this?.startActivityForResult(Intent.createChooser(mIntent, "选择照片"), bridgeView.FILE_CHOOSER_ARRAY_RESULT_CODE)
            }
        }else{
            bridgeView.mUploadArrayMessages=filePathCallback
            mIntent.addCategory(Intent.CATEGORY_OPENABLE)
            mIntent.type = "image/*"
            (bridgeView.context as? Activity).apply {
                this?.startActivityForResult(Intent.createChooser(mIntent, "选择照片"), bridgeView.FILE_CHOOSER_ARRAY_RESULT_CODE)
            }
        }
        // Returning true tells the WebView that this client handles the request.
        return true

    }

    override fun onJsAlert(p0: WebView?, p1: String?, p2: String?, p3: JsResult?): Boolean {
        if(((bridgeView.context as? FragmentActivity))?.supportFragmentManager!=null){
            (bridgeView.mActivity as CoreActivity).showConfirmDialog(p1+"-"+p2)
        }

        return super.onJsAlert(null, p1, p2, p3)
    }
}
