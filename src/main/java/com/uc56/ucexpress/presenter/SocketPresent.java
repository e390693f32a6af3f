/*
 * Handles the socket id used for server socket communication. updataSocketId sends an id to the
 * server through Home, and the home field doubles as a guard so only one update runs at a time.
 * getUUID picks the id to use: it prefers a server-provided id from DaoInfo, and otherwise falls
 * back to a random UUID kept in preferences. The two static methods start and stop YIMIServer as
 * an Android service.
 */
package com.uc56.ucexpress.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.Home;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.services.YIMIServer;
import com.uc56.ucexpress.util.UIUtil;

import java.util.UUID;

public class SocketPresent {

    public final static String SAVE_UUID = "save_uuid";

    private CoreActivity coreActivity;

    private Home home;

    public SocketPresent(CoreActivity coreActivity) {
        this.coreActivity = coreActivity;
    }


    /**
     * 更新服务器记录的socketid
     */
    public void updataSocketId(String socketId, final ICallBackResultListener iCallBackListener) {
        // An empty id, or an update already in flight, returns without calling the listener.
        if (TextUtils.isEmpty(socketId) || home != null) {
            return;
        }

        home = new Home();
        home.updateSocketId(socketId, new RestfulHttpCallback<RespBase>(coreActivity, true) {
            @Override
            public void onSucess(RespBase bean) {
                super.onSucess(bean);
                // home is reset in success, failure and cancel alike, so the next call can start a
                // new request.
                home = null;
                if (iCallBackListener != null)
                    iCallBackListener.onCallBack(bean);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                home = null;
                if (e instanceof UceError) {

                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
                if (iCallBackListener != null)
                    iCallBackListener.onCallBack(false);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                home = null;
                if (iCallBackListener != null)
                    iCallBackListener.onCallBack(false);
            }
        });

    }

    /**
     * 获取唯一的UUID
     */
    public static String getUUID() {
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        String sid = null;
        // A server-provided id takes priority and erases the locally saved UUID. If the server id
        // later disappears, a new random UUID is generated.
        if (daoInfo != null && !TextUtils.isEmpty(daoInfo.getSocketId())) { //服务器取的socketid 要传给服务器
            sid = daoInfo.getSocketId();
            BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(SAVE_UUID, "");//清除 cokcetid
        } else {//自己生存的 只在本地保存
            sid = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(SAVE_UUID, "");
            // The first call without a server id creates and saves a UUID, and later calls return
            // that same value.
            if (TextUtils.isEmpty(sid)) {
                sid = UUID.randomUUID().toString();
                BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(SAVE_UUID, sid);
            }
        }

        return sid;
    }

    /**
     * 停止意米和服务器的socket通信
     */
    public static void stopYimiSocket(Context context) {
        try {
            // Exceptions from stopping or starting the service are only printed, so the caller is
            // not told whether the call worked.
            context.stopService(new Intent(context, YIMIServer.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动意米和服务器的socket通信
     */
    public static void startYimiSocket(Context context) {
        try {
            context.startService(new Intent(context, YIMIServer.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
