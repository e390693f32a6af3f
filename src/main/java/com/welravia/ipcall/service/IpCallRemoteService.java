/*
 * Keeps a service in the foreground, has it started again when it is destroyed, and hands binding
 * clients an IRemoteService binder that reports this process's pid and this class's name.
 * onStartCommand creates the "ipp_call" notification channel on Android O and later, then promotes
 * the service to the foreground. IpCallService posts to the same channel id but never creates it.
 * Once checkMainProcess is called, a self-rescheduling task binds IpCallService every CHECK_SPAN
 * milliseconds. IpCallServiceHelper binds here and uses getPid to kill this process.
 */
package com.welravia.ipcall.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;

import com.welravia.ipcall.IRemoteService;
import com.welravia.ipcall.helper.IpL;

public class IpCallRemoteService extends Service {

    private final String TAG = IpCallRemoteService.class.getSimpleName();
    private Handler mHandler;
    /**
     * Foreground notification id, distinct from the 556344 used by IpCallService, so the two
     * services hold separate notifications.
     */
    private final int FOREGROUND_NOTF_ID = 556343;

    /**
     * 1000 * 30 30秒检测
     */
    private final int CHECK_SPAN = 1000 * 30;

    @Override
    public IBinder onBind(Intent intent) {
        return mRemoteServiceBinder;
    }

    @Override
    public void onCreate() {
        // IpL.init receives the debuggable flag before any other IpL call in this service.
        IpL.init(isDebug());
        mHandler = new Handler();
        super.onCreate();
    }

    private void checkMainProcess() {
        // Clearing every pending callback first means a repeated call replaces the loop instead of
        // starting a second one beside it.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                IpL.d(TAG, "start local service ");
                // BIND_AUTO_CREATE creates IpCallService if it is not running; the connection
                // callbacks are empty, so the bind is made only to start it.
                bindService(new Intent(IpCallRemoteService.this, IpCallService.class), new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
                // Reposting this same Runnable repeats the bind every CHECK_SPAN milliseconds
                // until the handler's callbacks are removed.
                mHandler.postDelayed(this, CHECK_SPAN);
            }
        }, CHECK_SPAN);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a foreground notification must name an existing channel, so the
            // channel is created before the notification is built on it.
            createNotfChannel();
            Notification notification = new NotificationCompat.Builder(this, "ipp_call").build();
            startForeground(FOREGROUND_NOTF_ID, notification);
        } else {
            startForeground(FOREGROUND_NOTF_ID, new Notification());
        }

        // START_STICKY asks the system to recreate the service after it has been killed.
        return Service.START_STICKY;
    }

    public void createNotfChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getAppName();
            String channelDesc = getAppName();
            NotificationChannel notfChannel = new NotificationChannel("ipp_call", channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notfChannel.setDescription(channelDesc);
            notfChannel.enableLights(true);
            notfChannel.enableVibration(true);
            // Vibration pattern in milliseconds: wait 0, vibrate 180, pause 80, vibrate 120.
            notfChannel.setVibrationPattern(new long[]{0, 180, 80, 120});
            NotificationManager notfManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            notfManager.createNotificationChannel(notfChannel);
        }
    }

    /**
     * Resolves the application's label resource id to a string. It returns null if the lookup
     * throws, for example when the label is not a resource and labelRes is 0.
     */
    public String getAppName() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IpL.d(TAG, "service ondestroy");
        try {
            Intent intent = new Intent();
            intent.setClass(this, IpCallRemoteService.class);
            // Starts the service again as it is destroyed. Above Android O this uses
            // startForegroundService, otherwise plain startService; any failure is only printed.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isDebug() {
        return (getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Looks up this pid among the running app processes and returns that process's name, or null
     * when no entry matches.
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

    public final IRemoteService.Stub mRemoteServiceBinder = new IRemoteService.Stub() {

        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat,
                               double aDouble, String aString)
                throws RemoteException {
        }

        @Override
        public int getPid() throws RemoteException {
            IpL.i(TAG, "Remote Service ----> IRemoteService & getPid()");
            return android.os.Process.myPid();
        }

        @Override
        public String getName() throws RemoteException {
            return IpCallRemoteService.class.getName();
        }

    };

}
