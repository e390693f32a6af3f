/*
 * Holds scan-to-pay switches and amount thresholds; the BigDecimal thresholds are null when unset,
 * so check them before compareTo, and an unset forceScanType reads 0.
 */
package com.uc56.ucexpress.beans.basedata;

import java.io.Serializable;
import java.math.BigDecimal;

public class PaymentConfigBean implements Serializable {
    public int enableScanFlag;//是否开启可扫码支付开关 1：开
    public int forceScanType;//强制扫码类型 0：无后台强制开关 1:收件二次计费追加差额金额强制展示收银台 2:收件二次计费全额（追加发出金额+追加到达金额）强制展示收银台
    public BigDecimal forceDfAmount;// >0时，代表收件二次计费到付金额>=forceDfAmount时，强制展示收银台
    public BigDecimal forceDsAmount;//   >0时，代表收件二次计费寄付金额（追加发出金额）>=forceDsAmount时，强制展示收银台
    public BigDecimal forceOnlyDfAmount;// >0时，代表收件二次计费到付金额>=forceOnlyDfAmount时，强制展示收银台
}
