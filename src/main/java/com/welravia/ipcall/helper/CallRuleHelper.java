/*
 * Fetches the call rule from the server, retries on failure, and caches the first rule it receives
 * in SettingCache. setSetting resets the retry counter and calls reqSetSetting. On failure,
 * reqSetSetting retries up to SET_RETRY_COUNT times, SET_CHECK_SPAN ms apart on the main looper,
 * before reporting onFailure. A success is reported only while MeetingHelper reports busy.
 * resetSetting returns early when no rule is cached or a meeting is busy; otherwise it cancels
 * pending retries and calls reqResetSetting.
 */
package com.welravia.ipcall.helper;

import android.os.Handler;
import android.os.Looper;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.data.cache.SettingCache;
import com.kl.voip.biz.api.request.CallRuleGetRequest;
import com.kl.voip.biz.api.request.ResponseListener;
import com.kl.voip.biz.api.response.CallRuleGetResponse;
import com.kl.voip.biz.data.model.McCallRule;

/**
 * <p>Description: 设置或重置呼叫规则<br>
 */
public class CallRuleHelper {

    private static CallRuleHelper mInstance;
    private final String TAG = CallRuleHelper.class.getSimpleName();
    /**
     * 复位校验间隔
     */
    private final int RESET_CHECK_SPAN = 1000;
    /**
     * 设置校验间隔
     */
    private final int SET_CHECK_SPAN = 2000;
    /**
     * 设置重试次数
     */
    private final int SET_RETRY_COUNT = 2;
    /**
     * 最大复位次数
     */
    private final int MAX_RESETTING_COUNT = 2;
    /**
     * Counts retries for the current setSetting call. Because setSetting resets it to 0 and
     * SET_RETRY_COUNT is 2, one call sends at most three requests.
     */
    private int mSetRetryCount;
    private int mReSettngCount;
    /**
     * Bound to the main looper, so delayed retries run on the UI thread; resetSetting drops any
     * pending ones with removeCallbacksAndMessages(null).
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private OnSetResultListener mListener;

    private CallRuleHelper() {
    }

    static CallRuleHelper getInstance() {
        if (mInstance == null) {
            mInstance = new CallRuleHelper();
        }
        return mInstance;
    }

    void setSetting(final OnSetResultListener listener) {
        mSetRetryCount = 0;
        reqSetSetting(listener);
    }

    /**
     * 请求呼叫规则
     *
     * @param listener 回调结果
     */
    private void reqSetSetting(final OnSetResultListener listener) {
        IpL.d(TAG, "reqSetSetting---");
        mListener = listener;
        new CallRuleGetRequest(IpApp.getApplication(), new ResponseListener<CallRuleGetResponse>() {
            @Override
            public void onRequestSuccess(CallRuleGetResponse callRuleGetResponse, int i) {
                // When no meeting is busy, the response is discarded and neither callback fires.
                if (!MeetingHelper.getInstance().isBusy()) {
                    IpL.d(TAG, "meeting not busy");
                    return;
                }
                McCallRule rule = callRuleGetResponse.getCallRule();
                IpL.d(TAG, "rule---" + JsonHelper.toJson(rule));
                // A rule that is already cached is left in place, so only the first fetched rule
                // is stored.
                if (SettingCache.getRingRule() == null) {
                    SettingCache.putRingRule(rule);
                }
                listener.onSuccess();
            }

            @Override
            public void onRequestFailure(String s, String s1, int i) {
                // Trace: the first and second failures each schedule a retry after 2000 ms; the
                // third failure calls onFailure with the second message string.
                if (mSetRetryCount < SET_RETRY_COUNT) {
                    mSetRetryCount++;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reqSetSetting(listener);
                        }
                    }, SET_CHECK_SPAN);
                } else {
                    listener.onFailure(s1);
                }
            }
        }).sendRequest();
    }


    void resetSetting() {
        // The reset proceeds only when a rule has been cached and no meeting is busy.
        if (SettingCache.getRingRule() == null || MeetingHelper.getInstance().isBusy()) {
            IpL.d(TAG, "reset rule null  or meeting busy");
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        reqResetSetting();
    }

    private void reqResetSetting() {

    }

    interface OnSetResultListener {
        void onSuccess();

        void onFailure(String desc);
    }
}
