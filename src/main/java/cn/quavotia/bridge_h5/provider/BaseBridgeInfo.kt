package cn.quavotia.bridge_h5.provider

import com.google.gson.JsonObject

/**
 * Leaving out code and message gives code "1" with message "成功"; data defaults to none.
 */
data class BaseBridgeInfo(var code: String? = "1", var message: String? = "成功", var data: JsonObject? = null)
