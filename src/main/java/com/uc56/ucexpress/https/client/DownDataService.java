/*
 * Downloads one server table page by page and stores each page in the local area database. It
 * posts an EventLoadBaseData when the sync ends or fails. startSyncServerData sends one page
 * request through doNet, and its success callback hands the page to saveDistrictData.
 * saveDistrictData writes the page on an io thread, then on the main thread advances the
 * instance's page counters and either requests the next page or posts the completion event.
 */
package com.uc56.ucexpress.https.client;

import com.uc56.ucexpress.beans.event.EventLoadBaseData;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtClientService;
import com.uc56.ucexpress.ormlite.area.SyncDistrictResponse;
import com.uc56.ucexpress.util.db.AreaHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownDataService extends YwtClientService {

    /**
     * Page number sent with the next request; starts at 1, grows by one after each stored page,
     * and carries over between calls on the same instance.
     */
    private int startIndex = 1;
    private final int pageSize = 500;
    /**
     * Rows counted as fetched. It rises by a full pageSize per page even when a page held fewer
     * records, and is compared with the server's total to decide whether to continue.
     */
    private int dataSize = 0;

    public void getSyncServerData(HashMap<String, String> param, RestfulHttpCallback callBack) {
        doNet("getSyncServerData", param, callBack);
    }

    /**
     * 开始同步
     *
     * @param tableName
     * @param lastTime
     */
    public void startSyncServerData(final String tableName, final String lastTime) {
        RestfulHttpCallback callBack = new RestfulHttpCallback<SyncDistrictResponse>() {
            @Override
            public void onSucess(SyncDistrictResponse mResponse) {
                super.onSucess(mResponse);
                saveDistrictData(mResponse, tableName, lastTime);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // A failed request ends the chain here; the event carries the exception message,
                // or a fixed text when that message is null.
                EventBus.getDefault().post(new EventLoadBaseData(e.getMessage() == null ? "基础数据下载错误" : e.getMessage()));
            }
        };
        HashMap<String, String> param = new HashMap<>();
        param.put("startIndex", String.valueOf(startIndex));
        param.put("pageSize", String.valueOf(pageSize));
        param.put("tableName", tableName);
        param.put("cdstatus", "all");
        param.put("fromType", "2");
        param.put("lastTime", lastTime);
        getSyncServerData(param, callBack);
    }

    /**
     * 保存地址库
     *
     * @param mResponse
     */
    private void saveDistrictData(SyncDistrictResponse mResponse, String tableName, String lastTime) {
        // A null or empty list skips the database write but still completes, so paging still
        // advances.
        List districtList = mResponse.getData().getRecords();
        Observable.<Void>create(emitter -> {
            if (districtList != null && !districtList.isEmpty()) {
                AreaHelper.districtDao.syncListBean(districtList);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Void>() {

                    @Override
                    public void onNext(Void aVoid) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A database write error stops the chain and posts a fixed error text
                        // instead of fetching more pages.
                        EventBus.getDefault().post(new EventLoadBaseData("基础数据下载错误"));
                    }

                    @Override
                    public void onComplete() {
                        // Example with totalSize 1200: after page 1 dataSize is 500, so page 2 is
                        // requested; after page 2 it is 1000, so page 3 follows; after page 3 it
                        // is 1500, not below 1200, so the null-message event is posted and
                        // startIndex is 4.
                        dataSize += pageSize;
                        // true while the server still has more pages to fetch
                        boolean isFinish = mResponse.getData().getTotalSize() > dataSize;
                        startIndex = startIndex + 1;
                        if (isFinish) {
                            startSyncServerData(tableName, lastTime);
                        } else {
                            EventBus.getDefault().post(new EventLoadBaseData(null));
                        }
                    }
                });


    }
}
