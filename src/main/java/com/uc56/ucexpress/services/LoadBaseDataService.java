package com.uc56.ucexpress.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.uc56.ucexpress.beans.event.EventLoadBaseData;
import com.uc56.ucexpress.https.client.DownDataService;
import com.uc56.ucexpress.util.db.AreaHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Downloads the base data (the district table) from the time of the newest local row on, page by
 * page through DownDataService, and stops when DownDataService posts EventLoadBaseData. A start
 * while a download runs is ignored.
 */
public class LoadBaseDataService extends Service {
    private boolean loading;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!loading) {
            loading = true;
            try {
                String lastTime = AreaHelper.districtDao.queryLastBean();
                new DownDataService().startSyncServerData(AreaHelper.districtDao.getTableDao().getTableName(),
                        lastTime == null ? "" : lastTime);
            } catch (Exception e) {
                EventBus.getDefault().post(new EventLoadBaseData("基础数据下载错误"));
            }
        }
        return START_NOT_STICKY;
    }

    @Subscribe
    public void onEvent(EventLoadBaseData event) {
        loading = false;
        stopSelf();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
