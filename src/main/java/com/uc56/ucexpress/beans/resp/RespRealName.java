/*
 * Real-name verification response wrapping one partner record, with a check for whether that
 * partner is verified.
 */
package com.uc56.ucexpress.beans.resp;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.util.StringUtil;

/**
 * <pre>
 *     desc   : 实名认证信息
 * </pre>
 */
public class RespRealName extends RespBase {
    private RespDataRealName partner;

    public RespDataRealName getPartner() {
        return partner;
    }

    public void setPartner(RespDataRealName partner) {
        this.partner = partner;
    }

    // 是否实名制
    public boolean isPartnerRealname() {
        // True only when a partner exists, its flag is non-empty as seen through
        // StringUtil.getValueEmpty, and the flag equals "1" ignoring case. A missing partner or a
        // flag of "0" gives false.
        return getPartner() != null && !TextUtils.isEmpty(StringUtil.getValueEmpty(getPartner().getRealNameFlag()))
                && getPartner().getRealNameFlag().equalsIgnoreCase("1");
    }
}
