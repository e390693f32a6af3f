/*
 * Checks bagging and asset codes with the server and caches each outcome, keyed by code plus type,
 * in a static map shared by all instances. volidateCode answers from the cache when it can: a
 * cached RespBase reports true, and a cached non-network UceError shows its error dialog again.
 * Anything else sends a new request. The billApi and customDialog fields mark an in-flight request
 * or an open error dialog, which isVolidating reports. isValidateOk reads only the cache and never
 * calls the server.
 */
package com.uc56.ucexpress.presenter;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.https.api4_0.BillApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.base.BasePresenter;
import com.uc56.ucexpress.widgets.CustomDialog;

import java.util.HashMap;

public class CodeVolidatePresenter extends BasePresenter {

    private CoreActivity baseActivity;
    /**
     * Non-null while a request is in flight; volidateCode then returns at once without calling the
     * listener.
     */
    private volatile BillApi billApi = null;
    private volatile CustomDialog customDialog = null;
    /**
     * Values are either the success response or the failure exception. The map is cleared only by
     * release, which empties it for every instance.
     */
    private static volatile HashMap<String, Object> recordObject = new HashMap<>();//缓存验证对象是RespBase或者是UceError
    private static final String TYPE_BAGGING = "4";
    private static final String TYPE_ASSET = "5";

    public CodeVolidatePresenter(CoreActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void release() {
        recordObject.clear();
    }

    /**
     * 按TYPE_BAGGING类型校验
     */
    public void volidateCodeTypeBagging(final String bagging, final ICallBackResultListener iCallBackResultListener) {
        volidateCode(bagging, TYPE_BAGGING, iCallBackResultListener);
    }

    /**
     * 资产码校验
     */
    public void volidateCodeTypeAsset(final String asset, final ICallBackResultListener iCallBackResultListener) {
        volidateCode(asset, TYPE_ASSET, iCallBackResultListener);
    }

    /**
     * 按类型校验码，结果按码+类型缓存
     */
    public void volidateCode(final String code, final String type, final ICallBackResultListener iCallBackResultListener) {
        if (billApi != null) {
            return;
        }
        // Example key: code "B100" with TYPE_BAGGING gives "B1004".
        Object o = recordObject.get(code + type);
        if (o != null) {
            // Any cached RespBase passes here, and its isSuccess is not checked.
            if (o instanceof RespBase) {
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(true);
                }
                return;
            } else if (o instanceof UceError) {
                UceError ce = (UceError) o;
                // A cached network error falls through and sends the request again, so a
                // connection failure is retried instead of replayed.
                if (ce.isNetError()) {
                } else {
                    // With no listener, no dialog is shown, but the method still returns without
                    // sending a request.
                    if (iCallBackResultListener != null) {
                        customDialog = baseActivity.showReturnConfirmDialog(ce.getMessageOrError(), new ICallBackListener() {
                            @Override
                            public void onCallBack() {
                                customDialog = null;
                                iCallBackResultListener.onCallBack(false);
                            }
                        });
                    }
                    return;
                }
            }
        }
        // Reached on a cache miss, a cached network error, or a cached exception that is not a
        // UceError.
        billApi = new BillApi();
        billApi.validateCode(code, type, new RestfulHttpCallback<RespBase>(baseActivity, true) {

            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                // The response is cached whatever isSuccess reports.
                recordObject.put(code + type, respBase);
                billApi = null;
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(true);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                // A cancelled request caches nothing, so the next call asks the server again.
                billApi = null;
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(false);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                billApi = null;
                // Every failure is cached, including network errors, which the cache check above
                // skips.
                recordObject.put(code + type, e);
                if (e instanceof UceError) {
                    // customDialog stays set until the user confirms, so isVolidating stays true
                    // while the error is on screen.
                    customDialog = baseActivity.showReturnConfirmDialog(((UceError) e).getMessageOrError(), new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            customDialog = null;
                            if (iCallBackResultListener != null) {
                                iCallBackResultListener.onCallBack(false);
                            }
                        }
                    });
                } else if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(false);
                }
            }
        });
    }

    /**
     * 是否正在校验中
     */
    public boolean isVolidating() {
        // True while a request is outstanding or an error dialog is waiting for confirmation.
        return billApi != null || customDialog != null;
    }

    /**
     * 校验码是否已经校验通过
     */
    public boolean isValidateOkBagging(final String bagging) {
        return isValidateOk(bagging, TYPE_BAGGING);
    }

    /**
     * 校验码是否已经校验通过
     */
    public boolean isValidateOkAsset(final String asset) {
        return isValidateOk(asset, TYPE_ASSET);
    }


    /**
     * 校验码是否已经校验通过
     */
    private boolean isValidateOk(final String code, final String type) {
        Object o = recordObject.get(code + type);
        if (o == null) {
            return false;
        }
        if (o instanceof RespBase) {
            RespBase baseAll = (RespBase) o;
            // Only a cached RespBase whose isSuccess is true counts; cached errors and cache
            // misses give false.
            if (baseAll.isSuccess()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

}
