/*
 * Declares the native actions the H5 bridge exposes, such as re-review, maps, calls, casting, user
 * info, opening pages and data tracking. Every action takes nullable Gson JSON parameters, except
 * getUserInfo, which takes none. Each returns a LiveData of BaseBridgeInfo, so callers observe the
 * result rather than receive it directly.
 */
package cn.quavotia.bridge_h5.interf

import android.arch.lifecycle.LiveData
import cn.quavotia.bridge_h5.provider.BaseBridgeInfo
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * gpsLocus, spreadPage and openLinkUrl accept any JsonElement, so arrays or primitives are also
 * allowed there; the other parameterized methods take only a JsonObject or null.
 */
interface IBridgeH5Interface {
    /**
     * 远程复审
     */
    fun againSign(params: JsonObject?) : LiveData<BaseBridgeInfo>

    /**
     * 进入地图
     */
    fun gpsLocus(params: JsonElement?) : LiveData<BaseBridgeInfo>

    /**
     * 关闭或刷新当前页
     */
    fun refreshPage(params: JsonObject?) : LiveData<BaseBridgeInfo>

    /**
     * 打电话
     */
    fun callPhone(params: JsonObject?) : LiveData<BaseBridgeInfo>

    /**
     * 界面投屏
     */
    fun spreadPage(params: JsonElement?): LiveData<BaseBridgeInfo>

    /**
     * 获得当前用户的基础信息
     */
    fun getUserInfo() : LiveData<BaseBridgeInfo>

    /**
     * 打开原生界面
     */
    fun openOriginalPage(params: JsonObject?) : LiveData<BaseBridgeInfo>

    /**
     * 打开H5界面
     */
    fun openH5App(params: JsonObject?) : LiveData<BaseBridgeInfo>

    /**
     * 打开外部链接的界面
     */
    fun openLinkUrl(params: JsonElement?) : LiveData<BaseBridgeInfo>

    /**
     * 数据埋点
     */
    fun dataBuried(params: JsonObject?) : LiveData<BaseBridgeInfo>
}
