/*
 * Uploads problem-parcel records, saves each outcome in a local GreenDao table, and runs three
 * lookups: the problem reasons, the receiving organisation of a bill code, and a bill's problem
 * history. All network calls share the problemApi field as one in-flight guard. While it is
 * non-null, each request method returns at once without calling its listener, and each callback of
 * every request sets it back to null. Problem reasons are cached after the first success until
 * release clears them.
 */
package com.uc56.ucexpress.presenter;

import android.text.TextUtils;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.dao.CrtProblem;
import com.uc56.ucexpress.beans.dao.QOrg;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.RespProblemReason;
import com.uc56.ucexpress.beans.resp.problem.RespProblemRecordData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dao.CrtProblemDao;
import com.uc56.ucexpress.https.api4_0.ProblemApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.base.BasePresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.io.File;
import java.util.List;

public class ProblemPresenter extends BasePresenter {
    private CoreActivity coreActivity;
    private ProblemApi problemApi;
    private RespProblemReason cacheRespProblemReason;
    /**
     * When true, success and failure toasts are suppressed and the upload callback gets
     * setAsyn(false).
     */
    private boolean background = false;

    public ProblemPresenter(CoreActivity coreActivity) {
        this.coreActivity = coreActivity;
    }

    public ProblemPresenter(CoreActivity coreActivity, boolean background) {
        this.coreActivity = coreActivity;
        this.background = background;
    }

    public void startProblem(CrtProblem crtProblem) {
        startProblem(crtProblem, null);
    }

    public void startProblem(CrtProblem crtProblem, ICallBackResultListener iCallBackResultListener) {
        problemHttp(crtProblem, iCallBackResultListener);
    }


    /**
     * Returns silently when crtProblem is null or another request is pending. The picture field is
     * rewritten in place: each comma-separated path becomes its file's Base64 text, so the
     * caller's object no longer holds paths afterwards. If encoding runs out of memory, the
     * pictures are dropped and the record is sent without them.
     */
    private void problemHttp(final CrtProblem crtProblem, final ICallBackResultListener iCallBackResultListener) {
        if (crtProblem == null)
            return;
        if (problemApi != null)
            return;
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent(BMSApplication.sBMSApplication.getResources().getString(R.string.problem_piece));

        try {
            if (!TextUtils.isEmpty(crtProblem.getProblemPic())) {
                String[] imgs = crtProblem.getProblemPic().split(",");
                if (imgs != null) {
                    String temp = "";
                    for (int i = 0; i < imgs.length; i++) {
                        // No comma follows the last image, so two paths become two Base64 strings
                        // joined by exactly one comma.
                        if (i == imgs.length - 1) {
                            temp += StringUtil.fileToBase64(new File(imgs[i]));
                        } else {
                            temp += StringUtil.fileToBase64(new File(imgs[i])) + ",";
                        }
                    }
                    crtProblem.setProblemPic(temp);
                }
            }
        } catch (OutOfMemoryError oot) {
            crtProblem.setProblemPic("");
        }
        problemApi = new ProblemApi();
        RestfulHttpCallback<RespBase> restfulHttpCallback = new RestfulHttpCallback<RespBase>(coreActivity, true) {
            @Override
            public void onSucess(RespBase respBase) {
                problemApi = null;
                super.onSucess(respBase);
                if (!background) {
                    UIUtil.showToast(R.string.upload_sucess);
                }
                // The Base64 data is cleared before the local save so it is not written to the
                // table.
                crtProblem.setProblemPic("");
                insertTotheWarehousing(1, crtProblem);
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(true);
                }
            }

            @Override
            public void onFaile(Exception ce) {
                problemApi = null;
                super.onFaile(ce);
                String errorCode = "";
                if (ce instanceof UceError) {
                    UceError t = (UceError) ce;
                    errorCode = t.getErrorCode();
                    if (t.isNetError()) {
                        if (!background) {
                            UIUtil.showToast(R.string.net_fail_rety_second);
                        }
                    } else {
                        if (!background) {
                            UIUtil.showToast(t.getMessageOrError());
                        }
                    }
                }
                // Error codes S0001 and S0000 save state 2. Any other failure saves state 0,
                // including an exception that is not a UceError, whose code stays empty.
                if (errorCode.equalsIgnoreCase("S0001") || errorCode.equalsIgnoreCase("S0000")) {
                    insertTotheWarehousing(2, crtProblem);
                } else {
                    insertTotheWarehousing(0, crtProblem);
                }
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(false);
                }
            }

            @Override
            public void onCancel() {
                problemApi = null;
                super.onCancel();
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(false);
                }
            }
        };
        // Background uploads run with setAsyn(false); foreground uploads run with setAsyn(true).
        restfulHttpCallback.setAsyn(!background);
        problemApi.uploadProblem(crtProblem, restfulHttpCallback);
    }

    /**
     * 插入问题件数据库
     */
    public static void insertTotheWarehousing(int state, CrtProblem crtProblem) {
        if (crtProblem == null) {
            return;
        }
        if (!GreenDaoPresenter.getInstance().isDBValid())
            return;
        // Works as an upsert by bill code. detachAll empties GreenDao's entity cache so the query
        // reads fresh rows. The first matching row's id is reused, so insertOrReplace overwrites
        // that row instead of adding a duplicate. With no match, the id is set to null and a new
        // row is inserted.
        CrtProblemDao crtProblemDao = GreenDaoPresenter.getInstance().getDaoSession().getCrtProblemDao();
        crtProblemDao.detachAll();
        List<CrtProblem> crtProblems = crtProblemDao.queryBuilder().where(CrtProblemDao.Properties.BillCode.eq(crtProblem.getBillCode())).build().list();
        if (crtProblems != null && !crtProblems.isEmpty()) {
            crtProblem.setId(crtProblems.get(0).getId());
        } else {
            crtProblem.setId(null);
        }
        if (state == 1) {
            crtProblem.setProblemPic("");
        }
        crtProblem.setState(state);
        // The state and the scan time are replaced on every save, so a retry after a failure
        // updates both.
        crtProblem.setScanDate(ServiceTimePresenter.getDate());
        GreenDaoPresenter.getInstance().getDaoSession().getCrtProblemDao().insertOrReplace(crtProblem);
    }

    /**
     * A pending request blocks even a cached answer. The cache is used only when a listener is
     * given; with a null listener the reasons are fetched again.
     */
    public void findProblemReasonList(final ICallBackResultListener iCallBackResultListener) {
        if (problemApi != null)
            return;

        if (cacheRespProblemReason != null && iCallBackResultListener != null) {
            iCallBackResultListener.onCallBack(cacheRespProblemReason);
            return;
        }
        problemApi = new ProblemApi();
        RestfulHttpCallback<RespProblemReason> callback = new RestfulHttpCallback<RespProblemReason>(coreActivity, true) {
            @Override
            public void onFaile(Exception ce) {
                super.onFaile(ce);
                problemApi = null;
                if (ce instanceof UceError) {
                    UceError t = (UceError) ce;
                    UIUtil.showToast(t.getMessageOrError());
                }
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(null);
                }
            }

            @Override
            public void onSucess(RespProblemReason respProblemReason) {
                super.onSucess(respProblemReason);
                problemApi = null;
                cacheRespProblemReason = respProblemReason;
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(respProblemReason);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                problemApi = null;
            }
        };
        problemApi.queryReasonList(callback);
    }

    /**
     * Calls destory on any pending api and drops the cached reasons, so the next
     * findProblemReasonList call goes back to the network.
     */
    public void release() {
        if (problemApi != null) {
            problemApi.destory();
        }
        problemApi = null;
        cacheRespProblemReason = null;
    }

    /**
     * An empty bill code returns with no callback. On success the listener gets the response's
     * QOrg; on failure it gets null, with a toast for a UceError. A cancel only clears the guard.
     */
    public void getOrgByBillCode(String billcode,String operCode, final ICallBackResultListener iCallBackResultListener) {
        if(problemApi != null)
            return;
        if(TextUtils.isEmpty(billcode))
            return;
        problemApi = new ProblemApi();
        problemApi.doFindReceivingSiteByBillCode(billcode, operCode,   new RestfulHttpCallback<RespHead<QOrg>>(coreActivity,true){
            @Override
            public void onSucess(RespHead<QOrg> t) {
                super.onSucess(t);
                problemApi = null;
                if(iCallBackResultListener   != null){
                    iCallBackResultListener.onCallBack(t.getData());
                }
            }

            @Override
            public void onFaile(Exception ce) {
                super.onFaile(ce);
                problemApi = null;
                if(ce instanceof UceError){
                    UceError t = (UceError)ce;
                    UIUtil.showToast(t.getMessageOrError());
                }
                if(iCallBackResultListener   != null){
                    iCallBackResultListener.onCallBack(null);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                problemApi = null;
            }
        });
    }

    public void getProblemListByBillCode(String billcode, final ICallBackResultListener iCallBackResultListener) {
        if(problemApi != null)
            return;
        if(TextUtils.isEmpty(billcode))
            return;
        problemApi = new ProblemApi();
        // Unlike the other requests, this callback uses the no-argument constructor, so no
        // activity is passed to it.
        problemApi.findProblemListByBillCode(billcode,   new RestfulHttpCallback<RespProblemRecordData>(){
            @Override
            public void onSucess(RespProblemRecordData t) {
                super.onSucess(t);
                problemApi = null;
                if(iCallBackResultListener   != null){
                    iCallBackResultListener.onCallBack(t);
                }
            }

            @Override
            public void onFaile(Exception ce) {
                super.onFaile(ce);
                problemApi = null;
                if(ce instanceof UceError){
                    UceError t = (UceError)ce;
                    UIUtil.showToast(t.getMessageOrError());
                }
                if(iCallBackResultListener   != null){
                    iCallBackResultListener.onCallBack(null);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                problemApi = null;
            }
        });
    }
}
