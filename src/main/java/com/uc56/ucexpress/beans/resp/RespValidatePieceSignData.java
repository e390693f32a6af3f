/*
 * Extends the single-bill sign validation result with signInfos, a list of further results, so one
 * object carries the inherited fields and each entry's own result.
 */
package com.uc56.ucexpress.beans.resp;

import java.util.List;

/**
 * @description: 子单验证签收返回
 */
public class RespValidatePieceSignData extends RespValidateSignData {

    private List<RespValidateSignData> signInfos;

    public List<RespValidateSignData> getSignInfos() {
        return signInfos;
    }

    public void setSignInfos(List<RespValidateSignData> signInfos) {
        this.signInfos = signInfos;
    }
}
