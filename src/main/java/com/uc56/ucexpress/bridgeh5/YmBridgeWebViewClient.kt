/*
 * Logs the start and end of each page load with the URL decoded, and lets the WebView load every
 * URL itself.
 */
package com.uc56.ucexpress.bridgeh5

import android.graphics.Bitmap

import cn.quavotia.bridge_h5.LogHelper

import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.net.URLDecoder

class YmBridgeWebViewClient : WebViewClient() {
    override fun onPageStarted(p0: WebView?, p1: String?, p2: Bitmap?) {
        super.onPageStarted(p0, p1, p2)
        LogHelper.i("WebView onPageStarted: "+ decodeForLog(p1))
    }

    override fun onPageFinished(p0: WebView?, p1: String?) {
        super.onPageFinished(p0, p1)
        LogHelper.i("WebView onPageFinished: "+ decodeForLog(p1))
    }

    /**
     * Returning false for every URL keeps all navigation, including links and redirects, inside
     * this WebView.
     */
    override fun shouldOverrideUrlLoading(p0: WebView?, p1: String?): Boolean {
        return false
    }

    /**
     * Percent escapes are decoded so logs are easier to read. A bad escape such as "%zz" throws
     * IllegalArgumentException, and then the raw URL is logged.
     */
    private fun decodeForLog(url: String?): String? {
        return try {
            URLDecoder.decode(url, "UTF-8")
        } catch (e: IllegalArgumentException) {
            url
        }
    }
}
