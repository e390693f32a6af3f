/*
 * Wraps the server calls for one scan task type (my tasks, pending tasks, task detail, scanned
 * records, upload and one-key arrival) and keeps local copies of uploaded scans. Each network
 * method passes a RestfulHttpCallback bound to the activity, then hands the response to an
 * ICallBackResultListener, or null on most failures. After a successful upload, the scanned items
 * are written to the local PdaScanBase table through the inherited insertOrUpdateScan and marked
 * as uploaded. getDataByUIStatus reads back a task's records that are still marked not uploaded.
 * Both constructors give the parent the task type 39, and the taskType used locally is the
 * inherited field.
 */
package com.uc56.ucexpress.presenter.pda.collar;

import android.text.TextUtils;

import com.thinkcore.utils.TAppUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.beans.req.pda.PdaScanCountData;
import com.uc56.ucexpress.beans.resp.ReachMyResp;
import com.uc56.ucexpress.beans.resp.ReachTaskResp;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.pda.PdaDiffScanData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTodoData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dao.PdaScanBaseDao;
import com.uc56.ucexpress.https.api4_0.PdaScanApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.presenter.pda.PdaDiffScanPresenter;
import com.uc56.ucexpress.util.UIUtil;

import java.util.List;

public class PdaCollarPiecesPresenter extends PdaDiffScanPresenter {


    /**
     * One API instance per presenter, shared by every request below.
     */
    private PdaScanApi pdaScanApi = new PdaScanApi();

    public PdaCollarPiecesPresenter(CoreActivity baseActivity) {
        // The local queries and inserts below filter and tag rows with the inherited taskType, not
        // with this literal directly.
        super(baseActivity, 39);
    }

    public PdaCollarPiecesPresenter(CoreActivity baseActivity, boolean background) {
        // The parent keeps background, which later decides whether upload shows a success toast
        // and what setAsyn receives.
        super(baseActivity, background, 39);
    }

    public void getMyTaskList(ICallBackResultListener resultListener){
        // The listener gets the ReachMyResp on success and null on failure, so a null argument
        // means the request failed; UceError messages are also toasted.
        pdaScanApi.pdaCollarPiecesMyTask(new RestfulHttpCallback<ReachMyResp>(baseActivity, true) {
            @Override
            public void onSucess(ReachMyResp respHead) {
                super.onSucess(respHead);
                if (resultListener != null)
                    resultListener.onCallBack(respHead);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (e instanceof UceError){
                    UIUtil.showToast(((UceError)e).getMessageOrError());
                }

                if (resultListener != null)
                    resultListener.onCallBack(null);
            }
        });
    }

    public void getPendingTaskList(ICallBackResultListener resultListener, String sitCode, String nextSiteCode){
        // Returns without any request and without calling the listener when either site code is
        // empty, so callers get no callback in that case.
        if (TextUtils.isEmpty(sitCode) || TextUtils.isEmpty(nextSiteCode))
            return;

        pdaScanApi.pdaCollarPiecesPendingTask(sitCode, nextSiteCode, new RestfulHttpCallback<ReachTaskResp>(baseActivity, true) {
            @Override
            public void onSucess(ReachTaskResp respHead) {
                super.onSucess(respHead);
                if (resultListener != null)
                    resultListener.onCallBack(respHead);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (e instanceof UceError){
                    UIUtil.showToast(((UceError)e).getMessageOrError());
                }

                if (resultListener != null)
                    resultListener.onCallBack(null);
            }
        });
    }

    public void getPendingTaskDetail(String taskId, ICallBackResultListener resultListener){
        // On failure only the UceError message is toasted and the listener is not called, unlike
        // the other queries here.
        pdaScanApi.pdaCollarPiecesPendingTaskDetail(taskId, new RestfulHttpCallback<RespHead<RespPdaTodoData>>(baseActivity, true) {
            @Override
            public void onSucess(RespHead<RespPdaTodoData> respHead) {
                super.onSucess(respHead);
                if (resultListener != null)
                    resultListener.onCallBack(respHead);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (e instanceof UceError){
                    UIUtil.showToast(((UceError)e).getMessageOrError());
                }
            }
        });
    }

    public void getScanedList(String taskId, ICallBackResultListener resultListener){
        // The listener receives the raw RespHead<String> on success and null on failure.
        pdaScanApi.pdaCollarPiecesScaned(taskId, new RestfulHttpCallback<RespHead<String>>(baseActivity, true) {
            @Override
            public void onSucess(RespHead<String> resp) {
                super.onSucess(resp);
                if (resultListener != null) {
                    resultListener.onCallBack(resp);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);

                if (e instanceof UceError){
                    UIUtil.showToast(((UceError)e).getMessageOrError());
                }

                if (resultListener != null) {
                    resultListener.onCallBack(null);
                }
            }
        });
    }

    /**
     * 确认上传
     */
    public void upload(final String taskId,final PdaScanCountData pdaScanCountData,final ICallBackResultListener resultListener,final List<PdaDiffScanData> pdaScanDatas){
        // Converts the list to an array and delegates, so a null list throws here before any
        // request is made.
        upload(taskId, pdaScanCountData, resultListener, pdaScanDatas.toArray(new PdaDiffScanData[pdaScanDatas.size()]));
    }

    public void upload(final String taskId,final PdaScanCountData pdaScanCountData,final ICallBackResultListener resultListener,final PdaDiffScanData... pdaDiffScanDataList){
        // Hides the soft keyboard before the request starts.
        if (baseActivity!= null)
            TAppUtils.hideInput(baseActivity);

        RestfulHttpCallback<RespBase> httpCallback = new RestfulHttpCallback<RespBase>(baseActivity, true){
            @Override
            public void onSucess(RespBase resp) {
                super.onSucess(resp);
                if(!background) {
                    UIUtil.showToast(R.string.upload_sucess);
                }

                // Local records are written only after the server accepted the upload. Each is
                // stored with upload status 1, so it never shows up in getDataByUIStatus, which
                // selects status 0.
                insertPdaScan(taskId,pdaDiffScanDataList);

                if (resultListener != null){
                    // Here the listener receives a Boolean: true on success, false on failure or
                    // cancel.
                    resultListener.onCallBack(true);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (e instanceof UceError){
                    // The failure toast uses the error's resource id, whereas the queries above
                    // show getMessageOrError.
                    UIUtil.showToast(((UceError)e).getErrorRecourceId());
                }

                if (resultListener != null){
                    resultListener.onCallBack(false);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (resultListener != null){
                    resultListener.onCallBack(false);
                }
            }
        };

        // Background uploads pass false to setAsyn and foreground uploads pass true.
        httpCallback.setAsyn(!background);

        pdaScanApi.packCollarPiecesUpload(httpCallback, taskId, pdaScanCountData, pdaDiffScanDataList);
    }

    public void oneKeyArrival(String taskId, ICallBackResultListener resultListener){
        // On success the RespBase is forwarded; on failure the error is toasted and null is
        // passed.
        pdaScanApi.pdaCollarPiecesOneKeyArrival(taskId, new RestfulHttpCallback<RespBase>(baseActivity, true) {
            @Override
            public void onSucess(RespBase resp) {
                super.onSucess(resp);

                if (resultListener != null) {
                    resultListener.onCallBack(resp);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (e instanceof UceError){
                    UIUtil.showToast(((UceError)e).getMessageOrError());
                }

                if (resultListener != null) {
                    resultListener.onCallBack(null);
                }
            }
        });
    }

    /**
     * 根据任务查询子表的未上传记录
     * @param taskId
     * @return
     */
    public List<PdaScanBase> getDataByUIStatus(String taskId){
        // Stays null if the query throws, so callers must handle null as well as an empty list.
        List<PdaScanBase> pdaScanBaseList=null;
        try {
            PdaScanBaseDao pdaScanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao();
            // detachAll clears greenDAO's identity cache, so the query builds fresh entities from
            // the table instead of handing back previously loaded objects.
            pdaScanBaseDao.detachAll();
            // Selects only rows with upload status 0 for this task type and task id, newest scan
            // time first.
            pdaScanBaseList = pdaScanBaseDao.queryBuilder()
                    .where(
                    PdaScanBaseDao.Properties.TaskUploadStatus.eq(0),
                    PdaScanBaseDao.Properties.TaskType.eq(taskType),
                    PdaScanBaseDao.Properties.TaskId.eq(taskId))
                    .orderDesc(PdaScanBaseDao.Properties.ScanTime)
                    .build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pdaScanBaseList;
    }
    /**
     * 批量保存扫描记录到本地
     * @param pdaDiffScanDataList
     */
    private void insertPdaScan(String taskId,PdaDiffScanData... pdaDiffScanDataList) {
        // Null or empty input writes nothing.
        if(pdaDiffScanDataList==null||pdaDiffScanDataList.length==0) {
            return ;
        }
        for(PdaDiffScanData pdaDiffScanData:pdaDiffScanDataList) {
            localInsertPdaScan(taskId,pdaDiffScanData);
        }
    }
    /**
     * 保存单条扫描记录到本地
     * @param pdaDiffScanData
     */
    private void localInsertPdaScan(String taskId,PdaDiffScanData pdaDiffScanData) {
        // Creator employee and organisation fields come from the application's current DaoInfo,
        // not from the scan data.
        DaoInfo info = BMSApplication.sBMSApplication.getDaoInfo();
        PdaScanBase base = new PdaScanBase();
        base.setScanCode(pdaDiffScanData.getScanCode());
        base.setTaskType(taskType);
        base.setTaskId(taskId);
        base.setTaskUploadStatus(1);
        base.setTaskUIStatus(1);
        base.setScanDate(pdaDiffScanData.getScanDate());
        // The scan time arrives as a string and is stored as a long via TStringUtils.toLong.
        base.setScanTime(TStringUtils.toLong(pdaDiffScanData.getScanTime()));
        base.setCrtEmpCode(info.getEmpCode());
        base.setCrtEmpName(info.getEmpName());
        base.setCrtOrgCode(info.getOrgCode());
        base.setCrtOrgName(info.getOrgName());
        base.setNextStationcode(pdaDiffScanData.getNextSitCode());
        base.setNextStation(pdaDiffScanData.getNextSitCodeName());
        // Saved through the parent's insertOrUpdateScan with 1 and 1, the same values set as
        // upload and UI status above.
        insertOrUpdateScan(1, 1, base);
    }

}
