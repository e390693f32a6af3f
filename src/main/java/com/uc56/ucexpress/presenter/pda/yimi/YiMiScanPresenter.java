/*
 * Uploads PDA scan records through YiMiBillApi and reports the outcome to an optional listener.
 * The yiMiBillApi field doubles as an in-flight guard: it is set just before the request and
 * cleared first in every callback, so a second upload call made while one is pending returns
 * without doing anything. On success the scanned records are written back through
 * insertOrUpdatePdaScan. The background flag set at construction turns off the asynchronous mode,
 * the foreground handling and the error toasts.
 */
package com.uc56.ucexpress.presenter.pda.yimi;

import com.thinkcore.utils.TAppUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.api4_0.YiMiBillApi;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.pda.PdaScanPresenter;
import com.uc56.ucexpress.util.UIUtil;

import java.util.List;

/**
 * 易米上传
 */
public class YiMiScanPresenter extends  PdaScanPresenter {

    /**
     * Non-null only while a request is pending; upload checks it to refuse overlapping requests.
     */
    private YiMiBillApi yiMiBillApi;

    public YiMiScanPresenter(CoreActivity activity) {
        super(activity);
    }

    public YiMiScanPresenter(CoreActivity activity, boolean background) {
        super(activity,background);
    }

    @Override
    public void upload(int forType, ICallBackResultListener callBackResultListener, PdaScanBase... scanBases) {
        // Empty input or a pending request returns silently, and the listener is never called in
        // that case.
        if(scanBases!=null && scanBases.length!=0 && yiMiBillApi==null) {
            if(mBaseActivity!=null) {
                TAppUtils.hideInput(mBaseActivity);
            }
            // The second constructor argument and setAsyn below both receive !background, so a
            // background presenter runs the request without the asynchronous, foreground handling.
            RestfulHttpCallback<RespBase> httpCallback = new RestfulHttpCallback<RespBase>(mBaseActivity,!background) {
                @Override
                public void onSucess(RespBase o) {
                    // The guard is cleared before anything else so that a later upload can start
                    // even if the code after it throws.
                    yiMiBillApi = null;
                    super.onSucess(o);
                    // Local records are updated only after the server accepts the batch.
                    insertOrUpdatePdaScan(1,1,scanBases);
                    if(callBackResultListener!=null)callBackResultListener.onCallBack(true);
                }

                @Override
                public void onFaile(Exception e) {
                    yiMiBillApi = null;
                    super.onFaile(e);
                    // Only UceError carries a message resource, and it is shown only when the
                    // presenter is not running in the background.
                    if(e instanceof UceError && !background){
                        UIUtil.showToast(((UceError) e).getErrorRecourceId());
                    }
                    if(callBackResultListener!=null)callBackResultListener.onCallBack(false);
                }

                @Override
                public void onCancel() {
                    yiMiBillApi = null;
                    super.onCancel();
                    if(callBackResultListener!=null)callBackResultListener.onCallBack(false);
                }
            };
            httpCallback.setAsyn(!background);
            yiMiBillApi = new YiMiBillApi();
            yiMiBillApi.createScanForYM(forType,httpCallback, scanBases);
        }
    }

    @Override
    public void upload(int forType, ICallBackResultListener callBackResultListener, List<PdaScanBase> scanBases) {
        if(scanBases!=null && !scanBases.isEmpty()){
            // A null or empty list is dropped here; otherwise it is copied into an array and
            // handled by the varargs overload.
            this.upload(forType,callBackResultListener,scanBases.toArray(new PdaScanBase[scanBases.size()]));
        }
    }
}
