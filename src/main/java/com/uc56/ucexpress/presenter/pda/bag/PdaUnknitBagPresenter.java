/*
 * Wraps the unpack-bag network calls and local scan records on top of the diff-scan parent
 * presenter. Most request methods pass the RespHead to the caller's listener on success. On
 * failure they show a UceError message and pass null; createTask instead sends nothing to the
 * listener on failure. upload sends scanned codes for a task and, once the server accepts them,
 * stores most codes locally through insertPdaScan, marked as uploaded. getDataByUIStatus reads
 * back stored scans for a task that are still marked not uploaded.
 */
package com.uc56.ucexpress.presenter.pda.bag;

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
import com.uc56.ucexpress.beans.req.pda.ReqPdaSendCreate;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.pda.PdaDiffScanData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaSendCreateData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTaskData;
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

/**
 * 卸包
 */
public class PdaUnknitBagPresenter extends PdaDiffScanPresenter {

    /**
     * One API instance is shared by every request this presenter makes.
     */
    private PdaScanApi pdaScanApi = new PdaScanApi();

    /**
     * Both constructors pass the fixed value 6 to the parent; the second also sets the background
     * flag that upload reads.
     */
    public PdaUnknitBagPresenter(CoreActivity baseActivity) {
        super(baseActivity, 6);
    }

    public PdaUnknitBagPresenter(CoreActivity baseActivity, boolean background) {
        super(baseActivity, background, 6);
    }

    /**
     * Listeners get the raw RespHead, so callers must cast and check getData themselves, as the UI
     * presenter does.
     */
    public void getMyTaskList(final ICallBackResultListener iCallBackResultListener) {
        pdaScanApi.pdaUnknitBagMyTask(new RestfulHttpCallback<RespHead<List<RespPdaTaskData>>>(baseActivity, true) {

            @Override
            public void onSucess(RespHead<List<RespPdaTaskData>> listRespHead) {
                super.onSucess(listRespHead);

                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(listRespHead);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);

                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }

                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(null);
                }
            }
        });
    }

    public void getPendingTaskList(final ICallBackResultListener iCallBackResultListener, String bagCodesString, String nextSitCode, String nextSitCodeName, String assetsCode) {
        // A missing bag code, station code or station name returns without a request and without
        // calling the listener. Any spinner the caller started will then not be stopped here. The
        // asset code may be empty.
        if (TextUtils.isEmpty(bagCodesString) || TextUtils.isEmpty(nextSitCode) || TextUtils.isEmpty(nextSitCodeName)) {
            return;
        }
        pdaScanApi.pdaUnknitBagPendingTask(new RestfulHttpCallback<RespHead<RespPdaTaskData>>(baseActivity, true) {

            @Override
            public void onSucess(RespHead<RespPdaTaskData> listRespHead) {
                super.onSucess(listRespHead);

                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(listRespHead);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);

                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }

                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(null);
                }
            }
        }, bagCodesString, nextSitCode, nextSitCodeName, assetsCode);
    }

    /**
     * 创建任务
     *
     * @param sendData                  传递对象
     * @param iCallBackResultListener 返回对象
     */
    public void createTask(ReqPdaSendCreate sendData, final ICallBackResultListener iCallBackResultListener) {
        // A null request is ignored. On failure only a toast appears, and the listener is never
        // called.
        if (sendData == null) {
            return;
        }

        pdaScanApi.crtSendTask(sendData, new RestfulHttpCallback<RespHead<RespPdaSendCreateData>>(baseActivity, true) {

            @Override
            public void onSucess(RespHead<RespPdaSendCreateData> listRespHead) {
                super.onSucess(listRespHead);

                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(listRespHead);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);

                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
            }
        });
    }

    /**
     * No input is checked here, so a null taskId from a screen that has not refreshed is sent as
     * is.
     */
    public void getScanList(String bagCode, String nextSitCode, String nextSitCodeName, String assetsCode, String taskId, final ICallBackResultListener iCallBackResultListener) {
        pdaScanApi.pdaUnknitBagScanList(bagCode, nextSitCode, nextSitCodeName, assetsCode, taskId, new RestfulHttpCallback<RespHead<RespPdaTodoData>>(baseActivity, true) {

            @Override
            public void onSucess(RespHead<RespPdaTodoData> listRespHead) {
                super.onSucess(listRespHead);

                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(listRespHead);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);

                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }

                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(null);
                }
            }
        });
    }

    /**
     * 扫描过的列表
     *
     * @param iCallBackResultListener 返回对象
     */
    public void getScanedList(String taskId, final ICallBackResultListener iCallBackResultListener) {
        // The detail response is typed as a plain string, passed through unparsed.
        pdaScanApi.pdaUnknitBagDetails(taskId, new RestfulHttpCallback<RespHead<String>>(baseActivity, true) {

            @Override
            public void onSucess(RespHead<String> listRespHead) {
                super.onSucess(listRespHead);
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(listRespHead);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);

                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(null);
                }
            }
        });
    }


    /**
     * Converts the list to varargs; an empty list gives an empty array, which insertPdaScan
     * ignores.
     */
    public void upload(final String taskId, PdaScanCountData scanCountData, final ICallBackResultListener iCallBackResultListener, final List<PdaDiffScanData> pdaScanDataList) {
        upload(taskId, scanCountData, iCallBackResultListener, pdaScanDataList.toArray(new PdaDiffScanData[pdaScanDataList.size()]));
    }

    public void upload(final String taskId,final PdaScanCountData scanCountData, final ICallBackResultListener iCallBackResultListener, final PdaDiffScanData... pdaDiffScanData) {

        // Hides the soft keyboard before sending, when an activity is present.
        if (baseActivity != null) {
            TAppUtils.hideInput(baseActivity);
        }

        RestfulHttpCallback<RespBase> restfulHttpCallback = new RestfulHttpCallback<RespBase>(baseActivity, true) {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                // In background mode the success toast is skipped, but local storage and the
                // callback still happen.
                if (!background) {
                    UIUtil.showToast(R.string.upload_sucess);
                }
                // Codes are stored locally before the listener gets true, so a caller that reads
                // the local table in its callback already sees them.
                insertPdaScan(taskId,pdaDiffScanData);
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(true);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);

                if (e instanceof UceError) {
                    // This path shows the error's resource id rather than its message, unlike the
                    // other requests here.
                    UIUtil.showToast(((UceError) e).getErrorRecourceId());
                }

                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(false);
                }
            }

            @Override
            public void onCancel() {
                // A cancelled upload is reported as false, the same as a failure.
                super.onCancel();

                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(false);
                }
            }
        };
        // The asynchronous flag is the inverse of background.
        restfulHttpCallback.setAsyn(!background);
        pdaScanApi.packUndoUpload(restfulHttpCallback, taskId, scanCountData, pdaDiffScanData);
    }

    /**
     * 获取未上传的数据
     */
    public List<PdaScanBase> getDataByUIStatus(String taskId) {

        // Stays null if the query throws; otherwise a list, possibly empty, is returned.
        List<PdaScanBase> scanList = null;
        try {
            PdaScanBaseDao pdaShippingScanDao = GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao();
            // Clearing GreenDAO's cached entities makes the query return rows as stored now, not
            // earlier in-memory copies.
            pdaShippingScanDao.detachAll();
            // Keeps rows with upload status 0 for this presenter's task type and the given task,
            // newest scan time first.
            scanList = pdaShippingScanDao
                    .queryBuilder().
                            where(PdaScanBaseDao.Properties.TaskUploadStatus.eq(0),
                                    PdaScanBaseDao.Properties.TaskType.eq(taskType),PdaScanBaseDao.Properties.TaskId.eq(taskId))
                            .orderDesc(PdaScanBaseDao.Properties.ScanTime)
                            .build()
                            .list();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return scanList;
    }

    /**
     * 插入本地扫描单号记录
     */
    private void insertPdaScan(String taskId, PdaDiffScanData... pdaDiffScanDataList) {
        // Null or empty input stores nothing.
        if (pdaDiffScanDataList == null || pdaDiffScanDataList.length == 0) {
            return;
        }
        // For example, "G1001" and "3300" are not stored, while "1234" is stored.
        for (PdaDiffScanData scanShioping : pdaDiffScanDataList) {
            // 跳过以 G 或 33 开头的单号
            if (!(scanShioping.getScanCode().startsWith("G") || scanShioping.getScanCode().startsWith("33"))) {
                localInsertPdaScan(taskId,scanShioping);
            }
        }
    }

    private void localInsertPdaScan(String taskId, PdaDiffScanData scanShioping) {
        // The creator fields come from the app-wide login info held by BMSApplication.
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        PdaScanBase scanBase = new PdaScanBase();//数据保本地库
        scanBase.setScanCode(scanShioping.getScanCode());
        scanBase.setTaskType(taskType);
        scanBase.setTaskId(taskId);
        // Both statuses are set to 1, so getDataByUIStatus, which selects upload status 0, never
        // returns these records.
        scanBase.setTaskUploadStatus(1);
        scanBase.setTaskUIStatus(1);
        scanBase.setScanDate(scanShioping.getScanDate());
        // The scan time arrives as a string and is converted with TStringUtils.toLong before
        // storage.
        scanBase.setScanTime(TStringUtils.toLong(scanShioping.getScanTime()));
        scanBase.setCrtEmpCode(daoInfo.getEmpCode());
        scanBase.setCrtEmpName(daoInfo.getEmpName());
        scanBase.setCrtOrgCode(daoInfo.getOrgCode());
        scanBase.setCrtOrgName(daoInfo.getOrgName());
        scanBase.setNextStationcode(scanShioping.getNextSitCode());
        scanBase.setNextStation(scanShioping.getNextSitCodeName());
        scanBase.setAssetsCode(scanShioping.getAssetsCode());
        scanBase.setBagNumber(scanShioping.getDataCode());
        // The parent's insertOrUpdateScan writes the record, called with 1 and 1.
        insertOrUpdateScan(1, 1, scanBase);
    }
}
