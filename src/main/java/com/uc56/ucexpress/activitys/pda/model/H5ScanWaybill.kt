package com.uc56.ucexpress.activitys.pda.model

/**
 * One scanned waybill record; every field is a non-null string.
 */
data class H5ScanWaybill(
        val waybillNo:String,//运单号
        val operTime:String,//操作时间
        val operPersonNames:String,//操作人
        val routeCode:String//路由号码
)
