/*
 * Watches the system contacts provider and turns bursts of change notifications into one local
 * "refresh_local_contact" broadcast. registerObserver polls for READ_CONTACTS and, once it is
 * granted, registers mContactObserver. Each onChange cancels the pending CONTACT_CHANGE message
 * and schedules it again, so mHandler broadcasts only after the changes pause for ELAPSE_TIME.
 */
package com.welravia.ipcall.helper;

import android.Manifest;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v4.content.LocalBroadcastManager;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.base.permission.PermissionActivity;

/**
 * 联系人数据库的 ContentObserver
 */

public class PhoneContentObserver {
    private static final String TAG = PhoneContentObserver.class.getSimpleName();

    private static final int CHECK_PERMISSIN_SPAN = 1000;
    private static final int CONTACT_CHANGE  = 1002;
    /**
     * Debounce delay in milliseconds; for example, changes at 0 ms and 2000 ms give a single
     * broadcast at 5000 ms.
     */
    private static final int ELAPSE_TIME  = 3000;


    /**
     * Created when the class loads, so it runs on the Looper of the thread that first uses the
     * class; both the delayed message and the broadcast are handled there.
     */
    private static Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case CONTACT_CHANGE:
                    //广播刷新 联系人
                    LocalBroadcastManager.getInstance(IpApp.getApplication())
                            .sendBroadcast(new Intent("refresh_local_contact"));
                    break;
            }

        }
    };

    public static void registerObserver(){

        registerContactObserver(); //注册 联系人监听
    }


    public static ContentObserver mContactObserver = new ContentObserver(
            new Handler()) {

        @Override
        public void onChange(boolean b) {
            //广播刷新 联系人
            mHandler.removeMessages(CONTACT_CHANGE);
            mHandler.sendEmptyMessageDelayed(CONTACT_CHANGE, ELAPSE_TIME);


        }
    };


    private static void registerContactObserver(){
        final Handler handler = new Handler();

        //检查 IpApp是否有 联系人权限， 有 就 重新注册下 联系人监听
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean permission = PermissionActivity.checkPermission(Manifest.permission.READ_CONTACTS);
                if (permission) {
                    // notifyForDescendants is true, so changes to any URI below
                    // Contacts.CONTENT_URI also trigger onChange.
                    IpApp.getApplication().getContentResolver()
                            .registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, mContactObserver);
                    IpL.d(TAG, "PhoneContentObserver  permission ok");
                }else{
                    // Reposts the same Runnable every CHECK_PERMISSIN_SPAN ms with no limit, on
                    // the Looper of the thread that called registerObserver.
                    handler.postDelayed(this,
                            CHECK_PERMISSIN_SPAN);
                    IpL.e(TAG, "PhoneContentObserver no permission");
                }
            }
        });

    }
}
