/*
 * Stores the ring type and call rule for the current account in a store whose name ends with that
 * account, and derives the ring type from the call rule fetched from the server. The store is
 * opened when the class first loads, so after the account changes, refresh must run before any
 * read or write, or values go to the previous account's store. getRuleConfigFromServer works
 * asynchronously: its listener picks one RingType from the rule's answer flags and transfer
 * target, then saves it with putRingType.
 */
package com.welravia.ipcall.data.cache;

import android.text.TextUtils;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.data.IpCallConstants;
import com.welravia.ipcall.data.model.RingType;
import com.welravia.ipcall.helper.IpL;
import com.welravia.ipcall.helper.JsonHelper;
import com.welravia.ipcall.helper.SPrefHelper;
import com.kl.voip.biz.api.request.CallRuleGetRequest;
import com.kl.voip.biz.api.request.ResponseListener;
import com.kl.voip.biz.api.response.CallRuleGetResponse;
import com.kl.voip.biz.data.model.McCallRule;

public class SettingCache {

    public static SPrefHelper mSPrefHelper = new SPrefHelper(IpCallConstants.SETTING_CACHE_SCHEMA + IpAccountCache.getAccount());

    public static void putRingType(String type) {
        mSPrefHelper.put(IpCallConstants.SETTING_RING_TYPE, type);
    }

    public static String getRingType() {
        return mSPrefHelper.getString(IpCallConstants.SETTING_RING_TYPE);
    }

    /**
     * A null rule removes the key, so getRingRule then returns null instead of the old JSON.
     */
    public static void putRingRule(McCallRule callRule) {
        if (callRule == null) {
            mSPrefHelper.remove(IpCallConstants.SETTING_RING_RULE);
        } else {
            mSPrefHelper.put(IpCallConstants.SETTING_RING_RULE, JsonHelper.toJson(callRule));
        }

    }

    public static McCallRule getRingRule() {
        String ringValue = mSPrefHelper.getString(IpCallConstants.SETTING_RING_RULE);
        if (!TextUtils.isEmpty(ringValue)) {
            return JsonHelper.getObjectByStr(ringValue, McCallRule.class);
        } else {
            return null;
        }

    }


    public static void clear() {
        mSPrefHelper.clear();
    }

    /**
     * Only the store name changes; values saved under the previous account's store stay there.
     */
    public static void refresh() {
        mSPrefHelper = new SPrefHelper(IpCallConstants.SETTING_CACHE_SCHEMA + IpAccountCache.getAccount());
    }


    public static void getRuleConfigFromServer() {
        CallRuleGetRequest mCallRuleGetRequest = new CallRuleGetRequest(IpApp.getApplication(),
                new ResponseListener<CallRuleGetResponse>() {

                    @Override
                    public void onRequestSuccess(CallRuleGetResponse response, int requestCode) {

                        IpL.d("SettingCache rule--", JsonHelper.toJson(response));
                        McCallRule callRule = response.getCallRule();


                        // A reply that arrives after logout is dropped, so nothing is written once
                        // the account is empty.
                        if (!IpAccountCache.isSipLogined()) {
                            return;
                        }
                        // Branches are tried in order. App and landline on, mobile off and no
                        // transfer target gives APP_EXT. Landline alone gives SIP_LAND_LINE, and
                        // mobile alone gives MOBILE, both with no target. Landline alone with
                        // target "BindMob" gives TRANSFER. Any other case with the app off gives
                        // NO_APP, for example landline alone with target "APP". With the app on in
                        // any other combination, such as app plus mobile, no branch matches and
                        // the stored ring type stays unchanged.
                        if (callRule.getTcvRule().tcvApp && callRule.getTcvRule().tcvIpPhone
                                && !callRule.getTcvRule().tcvMobile
                                && TextUtils.isEmpty(callRule.getTransRule().referTo)) {//应答优先级未设置  App>固话，App优先
                            SettingCache.putRingType(RingType.APP_EXT.getValue());
                        } else if (!callRule.getTcvRule().tcvApp && callRule.getTcvRule().tcvIpPhone &&
                                !callRule.getTcvRule().tcvMobile
                                && TextUtils.isEmpty(callRule.getTransRule().referTo)) {
                            SettingCache.putRingType(RingType.SIP_LAND_LINE.getValue());
                        } else if (!callRule.getTcvRule().tcvApp && !callRule.getTcvRule().tcvIpPhone &&
                                callRule.getTcvRule().tcvMobile
                                && TextUtils.isEmpty(callRule.getTransRule().referTo)) {
                            SettingCache.putRingType(RingType.MOBILE.getValue());
                        } else if (!callRule.getTcvRule().tcvApp && callRule.getTcvRule().tcvIpPhone &&
                                !callRule.getTcvRule().tcvMobile
                                && !TextUtils.isEmpty(callRule.getTransRule().referTo)
                                && IpCallConstants.REFER_TO_BINDMOB.equals(callRule.getTransRule().referTo)) {
                            SettingCache.putRingType(RingType.TRANSFER.getValue());
                        } else if (!callRule.getTcvRule().tcvApp) {
                            SettingCache.putRingType(RingType.NO_APP.getValue());
                        }

                        IpL.d("SettingCache--", SettingCache.getRingType());
                    }

                    @Override
                    public void onRequestFailure(String errorCode, String errorMsg, int requestCode) {

                    }
                });
        mCallRuleGetRequest.sendRequest();

    }
}
