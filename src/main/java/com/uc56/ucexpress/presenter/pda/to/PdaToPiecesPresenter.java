/*
 * Handles server calls and local storage for the PDA "to pieces" scan flow, passing 3 to the
 * superclass constructor. The query methods call PdaScanApi and pass the response object to an
 * ICallBackResultListener; on a UceError they show its message. upload sends scan data, and only
 * after the server accepts it saves each item locally through insertOrUpdateScan, reporting true
 * or false to the listener. getDataByUIStatus reads this task's records whose upload status is 0
 * from the greenDAO table, newest scan first, for the inherited taskType.
 */
package com.uc56.ucexpress.presenter.pda.to;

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
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.presenter.pda.PdaDiffScanPresenter;
import com.uc56.ucexpress.util.UIUtil;

import java.util.List;

public class PdaToPiecesPresenter extends PdaDiffScanPresenter {

    private PdaScanApi pdaScanApi = new PdaScanApi();

    public PdaToPiecesPresenter(CoreActivity baseActivity) {
        super(baseActivity, 3);
    }

    /**
     * This constructor also takes the inherited background flag, which upload reads to suppress
     * its success toast and to set the callback's async flag.
     */
    public PdaToPiecesPresenter(CoreActivity coreActivity, boolean background) {
        super(coreActivity, background, 3);
    }

    public void getMyTaskList(ICallBackResultListener iCallBackResultListener) {
        pdaScanApi.pdaToPiecesMyTask(new RestfulHttpCallback<ReachMyResp>(baseActivity, true) {
            @Override
            public void onSucess(ReachMyResp resp) {
                super.onSucess(resp);
                if (null != iCallBackResultListener) {
                    iCallBackResultListener.onCallBack(resp);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                // Only a UceError shows a toast; other exceptions are left to super.onFaile. In
                // every case the listener then receives null.
                if (error instanceof UceError) {
                    UIUtil.showToast(((UceError) error).getMessageOrError());
                }
                if (null != iCallBackResultListener) {
                    iCallBackResultListener.onCallBack(null);
                }
            }
        });
    }

    public void getPendingTaskList(ICallBackResultListener iCallBackResultListener, String startTime, String endTime) {
        // If either time is empty, no request is made and the listener is never called.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            pdaScanApi.pdaToPiecesPendingTask(startTime, endTime, new RestfulHttpCallback<ReachTaskResp>(baseActivity, true) {
                @Override
                public void onSucess(ReachTaskResp resp) {
                    super.onSucess(resp);
                    if (null != iCallBackResultListener) {
                        iCallBackResultListener.onCallBack(resp);
                    }
                }

                @Override
                public void onFaile(Exception error) {
                    super.onFaile(error);
                    if (error instanceof UceError) {
                        UIUtil.showToast(((UceError) error).getMessageOrError());
                    }
                    if (null != iCallBackResultListener) {
                        iCallBackResultListener.onCallBack(null);
                    }
                }
            });
        }
    }

    public void getPendingTaskDetail(String taskId, final ICallBackResultListener iCallBackResultListener) {
        pdaScanApi.pdaToPiecesPendingTaskDetail(taskId, new RestfulHttpCallback<RespHead<RespPdaTodoData>>(baseActivity, true) {
            @Override
            public void onSucess(RespHead<RespPdaTodoData> resp) {
                super.onSucess(resp);
                if (null != iCallBackResultListener) {
                    iCallBackResultListener.onCallBack(resp);
                }
            }

            @Override
            public void onFaile(Exception error) {
                // On failure this method only shows the toast; the listener receives nothing.
                super.onFaile(error);
                if (error instanceof UceError) {
                    UIUtil.showToast(((UceError) error).getMessageOrError());
                }
            }
        });
    }

    public void getScanedList(String taskId, ICallBackResultListener iCallBackResultListener) {
        pdaScanApi.pdaToPiecesScaned(taskId, new RestfulHttpCallback<RespHead<String>>(baseActivity, true) {
            @Override
            public void onSucess(RespHead<String> respHead) {
                super.onSucess(respHead);
                if (null != iCallBackResultListener) {
                    iCallBackResultListener.onCallBack(respHead);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                if (error instanceof UceError) {
                    UIUtil.showToast(((UceError) error).getMessageOrError());
                }
                if (null != iCallBackResultListener) {
                    iCallBackResultListener.onCallBack(null);
                }
            }
        });
    }

    public void upload(String taskId, PdaScanCountData pdaScanCountData, ICallBackResultListener iCallBackResultListener, List<PdaDiffScanData> dataList) {
        // Converts the list to an array for the varargs overload; dataList must not be null.
        upload(taskId, pdaScanCountData, iCallBackResultListener, dataList.toArray(new PdaDiffScanData[dataList.size()]));
    }

    public void upload(final String taskId, PdaScanCountData pdaScanCountData, final ICallBackResultListener iCallBackResultListener, final PdaDiffScanData... pdaScanBaseDaoList) {
        if (null != baseActivity) {
            // Hides the soft keyboard before uploading, but only when an activity is present.
            TAppUtils.hideInput(baseActivity);
        }
        RestfulHttpCallback<RespBase> httpCallback = new RestfulHttpCallback<RespBase>(baseActivity, true) {
            @Override
            public void onSucess(RespBase resp) {
                super.onSucess(resp);
                // When background is true the success toast is skipped; the local insert and the
                // callback still happen.
                if (!background) {
                    UIUtil.showToast(R.string.upload_sucess);
                }
                // Records are written locally only after the server accepts them, with upload
                // status 1. getDataByUIStatus selects status 0, so uploaded items drop out of its
                // results.
                insertPdaScan(taskId, pdaScanBaseDaoList);
                if (null != iCallBackResultListener) {
                    iCallBackResultListener.onCallBack(true);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                if (error instanceof UceError) {
                    // Unlike the query methods, the failure toast here uses the error's resource
                    // id.
                    UIUtil.showToast(((UceError) error).getErrorRecourceId());
                }
                if (null != iCallBackResultListener) {
                    iCallBackResultListener.onCallBack(false);
                }
            }

            // A cancelled request is reported as false, the same as a failure.
            @Override
            public void onCancel() {
                super.onCancel();
                if (null != iCallBackResultListener) {
                    iCallBackResultListener.onCallBack(false);
                }
            }
        };
        // The callback's async flag is set to the opposite of background.
        httpCallback.setAsyn(!background);
        pdaScanApi.packToPiecesUpload(httpCallback, taskId, pdaScanCountData, pdaScanBaseDaoList);
    }

    public List<PdaScanBase> getDataByUIStatus(String taskId) {
        List<PdaScanBase> resultScanBaseList = null;
        try {
            PdaScanBaseDao scanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao();
            // detachAll clears greenDAO's identity scope, so the query builds entities from
            // current table rows instead of returning cached objects.
            scanBaseDao.detachAll();
            // Matches upload status 0, the inherited taskType and this taskId, ordered by ScanTime
            // descending. If the query throws, the trace is printed and null is returned; no match
            // gives an empty list.
            resultScanBaseList = scanBaseDao.queryBuilder().where(
                    PdaScanBaseDao.Properties.TaskUploadStatus.eq(0),
                    PdaScanBaseDao.Properties.TaskType.eq(taskType),
                    PdaScanBaseDao.Properties.TaskId.eq(taskId)
            ).orderDesc(PdaScanBaseDao.Properties.ScanTime).build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultScanBaseList;
    }

    private void insertPdaScan(String taskId, PdaDiffScanData... pdaScanBaseList) {
        // A null or empty array stores nothing.
        if (null != pdaScanBaseList && pdaScanBaseList.length != 0) {
            for (PdaDiffScanData pdaScanBase : pdaScanBaseList) {
                localInsertPdaScan(taskId, pdaScanBase);
            }
        }
    }

    private void localInsertPdaScan(String taskId, PdaDiffScanData pdaScanBase) {
        // Creator employee and organisation fields come from the logged-in user's DaoInfo.
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        PdaScanBase resultPdaScanBase = new PdaScanBase();
        resultPdaScanBase.setScanCode(pdaScanBase.getScanCode());
        resultPdaScanBase.setTaskType(taskType);
        resultPdaScanBase.setTaskId(taskId);
        // Both the upload status and the UI status are set to 1.
        resultPdaScanBase.setTaskUploadStatus(1);
        resultPdaScanBase.setTaskUIStatus(1);
        // The scan date comes from ServiceTimePresenter, while the scan time is the item's own
        // time string parsed to a long.
        resultPdaScanBase.setScanDate(ServiceTimePresenter.getDate());
        resultPdaScanBase.setScanTime(TStringUtils.toLong(pdaScanBase.getScanTime()));
        resultPdaScanBase.setCrtEmpCode(daoInfo.getEmpCode());
        resultPdaScanBase.setCrtEmpName(daoInfo.getEmpName());
        resultPdaScanBase.setCrtOrgCode(daoInfo.getOrgCode());
        resultPdaScanBase.setCrtOrgName(daoInfo.getOrgName());
        resultPdaScanBase.setNextStationcode(pdaScanBase.getNextSitCode());
        resultPdaScanBase.setNextStation(pdaScanBase.getNextSitCodeName());
        resultPdaScanBase.setAssetsCode(pdaScanBase.getAssetsCode());
        // The item's data code is stored as the bag number.
        resultPdaScanBase.setBagNumber(pdaScanBase.getDataCode());
        insertOrUpdateScan(1, 1, resultPdaScanBase);
    }

}
