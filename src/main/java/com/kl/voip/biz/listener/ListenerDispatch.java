/*
 * Fans SIP registration, call, init, conference, kick and message-server events out to registered
 * listeners, always on the Android main thread. Each event kind keeps a static ArrayList of
 * listeners and a static Handler bound to the main looper. The add and remove methods edit the
 * list, and each notify or on method captures its arguments and posts a Runnable that walks the
 * list once the main thread reaches it. All the handlers share the one main looper, so posted
 * events run in the order they were posted, whatever their kind. The list is read when the
 * Runnable runs, not when it is posted, so a listener added in between still receives the event.
 */
package com.kl.voip.biz.listener;

import android.os.Handler;
import android.os.Looper;

import com.kl.voip.biz.core.SipBuddy;
import com.kl.voip.biz.data.model.conf.McConference;
import com.kl.voip.biz.data.model.sip.CallingMediaType;
import com.kl.voip.biz.data.model.sip.CallingState;
import com.kl.voip.biz.data.model.sip.InitState;
import com.kl.voip.biz.data.model.sip.SipLoginState;
import com.kl.voip.biz.listener.conf.ConfUpdateListener;
import com.kl.voip.biz.listener.conf.MsgServerConnectListener;
import com.kl.voip.log.SipL;

import java.util.ArrayList;
import java.util.List;

public class ListenerDispatch {

    private final static String TAG = "klsip:" + ListenerDispatch.class.getSimpleName();

    /**
     * Every handler here is bound to the main looper, so they all feed the same message queue;
     * having separate Handler objects does not give separate threads.
     */
    private static Handler mMediaHandler = new Handler(Looper
            .getMainLooper());
    private static Handler mRegHandler = new Handler(Looper
            .getMainLooper());
    private static Handler mCallHandler = new Handler(Looper
            .getMainLooper());
    private static Handler mCallStateHandler = new Handler(Looper
            .getMainLooper());
    private static Handler mSipInitHandler = new Handler(Looper
            .getMainLooper());
    private static Handler mConfUpdtHandler = new Handler(Looper
            .getMainLooper());
    private static Handler mKickHandler = new Handler(Looper
            .getMainLooper());
    private static Handler mUdpConnectHandler = new Handler(Looper
            .getMainLooper());

    /**
     * These are plain ArrayLists with no duplicate check: a listener added twice is called twice
     * per event, and one remove call drops only one of its entries.
     */
    private static List<SipRegListener> mSipRegListenerList = new ArrayList<>();
    private static List<IncomingCallListener> mIncomingCallListenerList = new ArrayList<>();
    private static List<CallStateListener> mCallStateListenerList = new ArrayList<>();
    private static List<InitListener> mInitListenerList = new ArrayList<>();
    private static List<ConfUpdateListener> mConfUpdtListener = new ArrayList<>();
    private static List<OnKickListener> mOnKickListenerList = new ArrayList<>();
    private static List<MsgServerConnectListener> mMsgServerConnectListenerList = new ArrayList<>();

    public static void addSipRegListener(SipRegListener listener) {
        mSipRegListenerList.add(listener);
    }

    public static void removeSipRegListener(SipRegListener listener) {
        if (listener != null) {
            mSipRegListenerList.remove(listener);
        }
    }

    /**
     * The callback is chosen from status: SIP_LOGING goes to onSipReging, SIP_LOGIN_SUCCESS to
     * onSipRegSuccess and SIP_DELOGIN to onSipDeReg. Every other value, null included, goes to
     * onSipRegFailure, which is the only callback that receives msg.
     */
    public static void notifyRegState(final SipLoginState status, final String msg) {

        SipL.d(TAG,"status:"+status);

        mRegHandler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mSipRegListenerList.size(); i++) {
                    if (status == SipLoginState.SIP_LOGING) {
                        mSipRegListenerList.get(i).onSipReging(status);
                    } else if (status == SipLoginState.SIP_LOGIN_SUCCESS) {
                        mSipRegListenerList.get(i).onSipRegSuccess(status);

                    }else if (status == SipLoginState.SIP_DELOGIN){
                        mSipRegListenerList.get(i).onSipDeReg(status);

                    }else {
                        mSipRegListenerList.get(i).onSipRegFailure(status, msg);
                    }
                }
            }
        });



    }

    public static void addIncomingCallListener(IncomingCallListener listener) {
        mIncomingCallListenerList.add(listener);
    }

    public static void removeIncomingCallListener(IncomingCallListener listener) {
        if (listener != null) {
            mIncomingCallListenerList.remove(listener);
        }
    }

    /**
     * callId is captured at call time and passed unchanged to each non-null listener on the main
     * thread.
     */
    public static void notifyIncomingCall(final String callId) {

        mCallHandler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mIncomingCallListenerList.size(); i++) {
                    if (mIncomingCallListenerList.get(i) != null) {
                        mIncomingCallListenerList.get(i).onIncomingCall(callId);
                    }
                }
            }
        });

    }

    public static void addCallStatusListener(CallStateListener listener) {
        mCallStateListenerList.add(listener);

    }

    public static void removeCallStatusListener(CallStateListener listener) {
        if (listener != null) {
            mCallStateListenerList.remove(listener);
        }
    }

    /**
     * status must not be null: its code is read for the log on the caller's thread before anything
     * is posted, so a null would throw there; isIcm and callId are forwarded as given.
     */
    public static void notifyCallState(final CallingState status, final boolean isIcm, final String callId) {
        SipL.d(TAG,"notifyCallState--"+status.getCode());

        mCallStateHandler.post(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < mCallStateListenerList.size(); i++) {
                    if (mCallStateListenerList.get(i) != null) {
                        mCallStateListenerList.get(i).onCallStateChange(status, isIcm, callId);
                    }
                }
            }
        });


    }


    /**
     * Media changes reuse the call-state listener list, so each non-null CallStateListener gets
     * onNotifyCallMediaState as well as onCallStateChange.
     */
    public static void notifyCallMediaState(final CallingMediaType mediaType, final String callId) {
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mCallStateListenerList.size(); i++) {
                    if (mCallStateListenerList.get(i) != null) {
                        mCallStateListenerList.get(i).onNotifyCallMediaState(mediaType, callId);
                    }
                }
            }
        });

    }

    /**
     * A fresh main-looper Handler is built on each call, and it posts a task that only writes a
     * debug line; no listener list is consulted.
     */
    public static void notifyBuddyState(final SipBuddy buddy) {
        Handler mainHandler = new Handler(Looper
                .getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SipL.d(TAG, "notifyBuddyState do nothing");
            }
        });
    }


    public static void addSipInitListener(InitListener listener) {
        mInitListenerList.add(listener);
    }

    public static void removeSipInitListener(InitListener listener) {
        if (listener != null) {
            mInitListenerList.remove(listener);

        }
    }

    /**
     * Each of the six InitState values maps to its own callback; a state outside these six, or
     * null, reaches no listener.
     */
    public static void notifySipInit(final InitState status) {
        mSipInitHandler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mInitListenerList.size(); i++) {
                    if (mInitListenerList.get(i) != null) {
                        if (status == InitState.SIP_INITING) {
                            mInitListenerList.get(i).onIniting(status);
                        }
                        else if (status == InitState.SIP_INIT_CONN_ERROR) {
                            mInitListenerList.get(i).onConnError(status);
                        }
                        else if (status == InitState.SIP_INIT_FAILURE) {
                            mInitListenerList.get(i).onInitFailure(status);
                        }
                        else if (status == InitState.SIP_INIT_SUCCESS) {
                            mInitListenerList.get(i).onInitSuccess(status);

                        }else if (status == InitState.SIP_DEINITING){
                            mInitListenerList.get(i).onDeIniting(status);

                        }else if (status == InitState.SIP_DEINIT){
                            mInitListenerList.get(i).onDeInit(status);
                        }
                    }
                }
            }
        });

    }

    //-----------会议更新回调--------
    public static void addConfUpdateListener(ConfUpdateListener listener){
        mConfUpdtListener.add(listener);
    }

    public static void removeConfUpdateListener(ConfUpdateListener listener){
        mConfUpdtListener.remove(listener);
    }

    /**
     * The same McConference instance is handed to each listener in turn on the main thread.
     */
    public static void onConfUpdate(final McConference conference){
        mConfUpdtHandler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mConfUpdtListener.size(); i++) {
                    mConfUpdtListener.get(i).onConfUpdate(conference);
                }
            }
        });

    }


    //---------被服务器踢出的回调--------
    public static void addOnKickListener(OnKickListener listener){
        mOnKickListenerList.add(listener);
    }

    public static void removeOnKickListener(OnKickListener listener){
        mOnKickListenerList.remove(listener);
    }

    /**
     * This carries no data; each registered OnKickListener simply gets onKick on the main thread.
     */
    public  static void onKick(){
        mKickHandler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mOnKickListenerList.size(); i++) {
                    mOnKickListenerList.get(i).onKick();
                }
            }
        });
    }

    //-------消息服务器的连接通知----------------

    public static void addMsgSvrListener(MsgServerConnectListener listener){
        mMsgServerConnectListenerList.add(listener);
    }

    public static void removeMsgSvrListener(MsgServerConnectListener listener){
        mMsgServerConnectListenerList.remove(listener);
    }

    /**
     * action is matched against the literals connected, heart_beat and stop. Any other string, or
     * null, calls nothing, because equals is called on the literal and returns false for null.
     */
    public static void onMsgSvrAction(final String action){
        mUdpConnectHandler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mMsgServerConnectListenerList.size(); i++) {
                    if ("connected".equals(action)){
                        mMsgServerConnectListenerList.get(i).onConnected();
                    }else if ("heart_beat".equals(action)){
                        mMsgServerConnectListenerList.get(i).onHeartBeat();
                    }else if ("stop".equals(action)){
                        mMsgServerConnectListenerList.get(i).onStop();
                    }
                }
            }
        });
    }

}
