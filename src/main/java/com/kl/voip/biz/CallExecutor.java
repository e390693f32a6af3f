/*
 * Places one outgoing SIP call on the SIP thread pool and reports the outcome to a
 * MakeCallListener on the main thread. Each attempt runs SipBiz.makeCall on a worker and branches
 * on the returned status. Success and final failures post a listener callback followed by
 * release(). Statuses 3005, 3007 and 3001 schedule the same exeCall again after two seconds. The
 * retry counter and the isReleased flag live on the instance, so every retry of one executor
 * shares them, and release() stops further success callbacks.
 */
package com.kl.voip.biz;

import android.os.Handler;
import android.os.Looper;

import com.kl.voip.biz.data.cache.SipLoginInfoCache;
import com.kl.voip.biz.data.model.sip.MakeCallResult;
import com.kl.voip.biz.data.model.sip.MakeCallState;
import com.kl.voip.biz.listener.MakeCallListener;
import com.kl.voip.log.SipL;

public class CallExecutor {
    private final String TAG=CallExecutor.class.getSimpleName();
    /**
     * Tag handed to SipRunnable, which logs it when each attempt finishes.
     */
    private final String MAKE_CALL="makeCall";
    private final int ONE_SECOND = 1000;
    /**
     * Delay between attempts: 2 * 1000 = 2000 ms.
     */
    private final int MAKE_CALLRETRY__SPAN = 2 * ONE_SECOND;

    private final int CALL_MAX_RETRY_COUNT = 3;

    /**
     * Counts retries across all retryable statuses and is never reset, so a 3005 followed by a
     * 3001 uses two of the three retries. It is incremented before the limit check: counts 1 to 3
     * retry and the fourth failure reports to the listener, so one executor makes at most four
     * makeCall attempts.
     */
    private int mMakeCallRetryCount;
    /**
     * Set only by release(). It is read both on the worker thread and inside posted main-thread
     * runnables.
     */
    private boolean isReleased;


    /**
     * Returns this at once; the attempt itself runs later on the pool, so the result arrives only
     * through the listener.
     */
    protected CallExecutor exeCall(final String toNum, final MakeCallListener listener, final SipBiz mSipBiz){
        SipThreadPool.getInstance().add(new SipRunnable(MAKE_CALL) {
            @Override
            public void execute() {
                VoipManager.getInstance().setThread();
                String serverUrl = SipLoginInfoCache.getLoginInfo().getServerUrl();
                final MakeCallResult callResult = mSipBiz.makeCall(serverUrl,toNum);
                final int status = callResult.getStatus();
                SipL.e(TAG, "call status----------------------:" + status+"   "+serverUrl+"  ");


                // Released while the call was being placed: a call that did start is hung up, and
                // the listener hears nothing for this attempt.
                if(isReleased) {
                    SipL.e(TAG,  "hanguped");
                    if(status == 3000) {
                        VoipManager.getInstance().hangupCall(callResult.getCallId());
                    }
                }else {
                    if (status == 3000) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because release() may run between posting and this
                                // runnable executing; the started call is then hung up instead of
                                // reported.
                                if (isReleased) {
                                    VoipManager.getInstance().hangupCall(callResult.getCallId());
                                    return;
                                }
                                listener.onMakeCallSuccess(MakeCallState.CALL_SUCCESS, callResult.getCallId());
                                // Ends the executor once the call has started; the call itself
                                // goes on under the call ID handed to the listener.
                                release();
                            }
                        });
                    } else if (status == 3004) {
                        SipL.d(TAG, "make call, not login");
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onMakeCallFailure(MakeCallState.CALL_FAILURE_NOT_LOGIN, "make call failure sip not login");
                                release();
                            }
                        });
                    } else if (status == 3005) {
                        mMakeCallRetryCount++;

                        //失败重试逻辑
                        if (mMakeCallRetryCount <= CALL_MAX_RETRY_COUNT) {
                            // Asks VoipManager to resume the SIP stack before the next attempt;
                            // the 3007 branch does not do this.
                            VoipManager.getInstance().resumeSip();
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Re-enters exeCall on the same instance, so the counter and
                                    // isReleased carry over. A release() during the delay does not
                                    // cancel this post, but the next attempt's isReleased check
                                    // hangs up any call it places.
                                    exeCall(toNum,listener,mSipBiz);
                                }
                            }, MAKE_CALLRETRY__SPAN);
                        } else {

                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onMakeCallFailure(MakeCallState.CALL_FAILURE, "sip call timeout");
                                    release();
                                }
                            });
                        }

                    } else if(status ==3007){
                        mMakeCallRetryCount++;

                        //失败重试逻辑
                        if (mMakeCallRetryCount <= 3) {
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    exeCall(toNum,listener,mSipBiz);
                                }
                            }, MAKE_CALLRETRY__SPAN);
                        } else {

                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onMakeCallFailure(MakeCallState.CALL_NET_WORK_NOT_AVAILABLE, "sip call no network");
                                    release();
                                }
                            });
                        }
                    }else if (status == 3002) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Status 3002 is not retried and is reported as a CALLING failure.
                                listener.onMakeCallFailure(MakeCallState.CALLING, "sip calling");
                                release();
                            }
                        });
                    } else if (status == 3001) {
                        mMakeCallRetryCount++;
                        if (mMakeCallRetryCount <= CALL_MAX_RETRY_COUNT) {
                            VoipManager.getInstance().resumeSip();
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    exeCall(toNum,listener,mSipBiz);
                                }
                            }, MAKE_CALLRETRY__SPAN);
                        } else {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onMakeCallFailure(MakeCallState.CALL_TIME_OUT, "sip call timeout");
                                    release();
                                }
                            });
                        }
                    }
                }
            }
        });

        return this;
    }

    /**
     * Sets the flag before notifying VoipManager. Every terminal callback calls this, and a caller
     * can also call it to abandon attempts still pending.
     */
    public CallExecutor release() {
        isReleased = true;
        VoipManager.getInstance().releaseCallExecutor();
        return this;
    }
}
