/*
 * Runs as a sticky foreground service that, apart from logging its lifecycle and process name,
 * does nothing and offers no binder. IpCallRemoteService binds to it with BIND_AUTO_CREATE to
 * start it.
 */
package com.welravia.ipcall.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.welravia.ipcall.helper.IpL;

public class IpCallService extends Service {

    private final String TAG = IpCallService.class.getSimpleName();
    private final int FOREGROUND_NOTF_ID = 556344;

    @Override
    public void onCreate() {
        IpL.init(isDebug());
        IpL.d(TAG, "--------:" + getCurrentProcessName());
        IpL.d(TAG, "local service start");
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null lets a bind create the service without handing the client an interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IpL.d(TAG, "local service onStartCommand");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses the "ipp_call" channel, which only IpCallRemoteService.createNotfChannel
            // creates, so on O and later that service must have run first.
            Notification notification = new NotificationCompat.Builder(this, "ipp_call").build();
            startForeground(FOREGROUND_NOTF_ID, notification);
        } else {
            startForeground(FOREGROUND_NOTF_ID, new Notification());
        }
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IpL.d(TAG, "local service ondestroy");
    }

    public boolean isDebug() {
        return (getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Matches this pid against the running app processes and returns null when none matches.
     */
    private String getCurrentProcessName() {
        String currentProcName = null;
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) this
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager
                .getRunningAppProcesses()) {
            if (process.pid == pid) {
                currentProcName = process.processName;
                break;
            }
        }
        return currentProcName;
    }
}
