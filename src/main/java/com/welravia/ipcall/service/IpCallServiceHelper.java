/*
 * Provides static helpers around IpCallRemoteService: a shared connection that stores the remote
 * binder and rebinds when the link drops, plus stop, kill and is-running checks. killProcess
 * depends on the binder that onServiceConnected stores.
 */
package com.welravia.ipcall.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.welravia.ipcall.IRemoteService;
import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.helper.IpL;

import java.util.List;

public class IpCallServiceHelper {

    private static final String TAG = IpCallServiceHelper.class.getSimpleName();
    /**
     * Replaced on every connection and null until the first one.
     */
    private static IRemoteService mRemoteService;

    public static final ServiceConnection mRemoteServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            IpL.d(TAG, "onservice disconnected");
            // Binds again with BIND_AUTO_CREATE as soon as the remote service is lost, so it is
            // recreated and reconnected.
            bindService();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mRemoteService = IRemoteService.Stub.asInterface(service);
            IpL.d(TAG, "onservice onServiceConnected");
            final IRemoteService mStub = IRemoteService.Stub.asInterface(service);
            // asInterface gives null for a null binder, so such a connection is logged and
            // ignored.
            if (mStub == null) {
                IpL.e(TAG, "the mStub is null");
                return;
            }
            try {
                // getPid is a binder call; a RemoteException is only printed.
                IpL.d(TAG, "phonestateservice pid=" + mStub.getPid());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };

    private static void bindService() {
        Intent iConnectService = new Intent(IpApp.getApplication(), IpCallRemoteService.class);
        iConnectService.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IpApp.getApplication().bindService(iConnectService, mRemoteServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public static void startService() {
    }

    public static void stopService() {
        Intent intent = new Intent(IpApp.getApplication(), IpCallRemoteService.class);
        IpApp.getApplication().stopService(intent);
        IpL.d(TAG, "servicestop");
    }

    public static void killProcess() {
        try {
            // Kills the process whose pid the remote binder reports. Any failure, including a
            // binder that was never connected, is printed and ignored.
            android.os.Process.killProcess(mRemoteService.getPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when any of up to 200 running services has exactly this fully qualified class
     * name, e.g. IpCallRemoteService.class.getName(). An empty or null name gives false.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        if (TextUtils.isEmpty(className)) {
            return isRunning;
        }
        ActivityManager activityManager = (ActivityManager) mContext
                .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(200);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                IpL.d(TAG, "classname=" + className);
                break;
            }
        }
        return isRunning;
    }
}
