/*
 * Keeps a process-wide cache of the phone's contacts for the singleton instance. init registers a
 * local receiver for "refresh_local_contact" and starts a background load; each refresh reloads
 * the list on a new thread and then sends "refresh_local_contact_finish". Every write to mLoctData
 * and the check in getLoctData happen while holding mLoctData's lock, and nothing is loaded
 * without READ_CONTACTS permission.
 */
package com.welravia.ipcall.helper;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.base.permission.PermissionActivity;
import com.welravia.ipcall.data.localontact.LocalContactDao;
import com.welravia.ipcall.data.model.LocalContact;

import java.util.ArrayList;
import java.util.List;

public class LocalContactHelper {
    private static LocalContactHelper mInstance;

    /**
     * Used both as the data and as the lock object, so it is never reassigned.
     */
    private List<LocalContact> mLoctData = new ArrayList<>();

    private BroadcastReceiver mReceiver;

    public static synchronized LocalContactHelper getInstance() {
        if (mInstance == null) {
            mInstance = new LocalContactHelper();
        }
        return mInstance;
    }


    private LocalContactHelper() {

    }

    public void init() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("refresh_local_contact".equals(intent.getAction())) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            if (PermissionActivity.checkPermission(Manifest.permission.READ_CONTACTS)) {
                                synchronized (mLoctData) {
                                    mLoctData.clear();
                                    mLoctData.addAll(LocalContactDao.getInstance().getAllContactFromPhone());
                                }
                            }
                            // Sent even when the permission check fails, so listeners always get a
                            // finish signal after a refresh request.
                            LocalBroadcastManager.getInstance(IpApp.getApplication()).sendBroadcast(new Intent("refresh_local_contact_finish"));
                        }
                    }.start();

                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_local_contact");

        LocalBroadcastManager.getInstance(IpApp.getApplication()).registerReceiver(mReceiver, intentFilter);

        loadData();
    }

    private void loadData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (PermissionActivity.checkPermission(Manifest.permission.READ_CONTACTS)) {
                    synchronized (mLoctData) {
                        mLoctData.clear();
                        mLoctData.addAll(LocalContactDao.getInstance().getAllContactFromPhone());
                    }
                }
            }
        }.start();

    }

    /**
     * If the cache is empty and permission is granted, contacts are loaded on the calling thread
     * while holding the lock. The shared list itself is returned, not a copy, so its contents
     * change when a refresh runs.
     */
    public List<LocalContact> getLoctData() {
        synchronized (mLoctData) {
            if(mLoctData.size() == 0 && PermissionActivity.checkPermission(Manifest.permission.READ_CONTACTS)) {
                mLoctData.clear();
                mLoctData.addAll(LocalContactDao.getInstance().getAllContactFromPhone());
            }
        }
        return mLoctData;
    }
}
