/*
 * Runs the empty-vehicle queries for one screen and hands each result to the caller's
 * ICallBackResultListener, with null standing for failure or cancellation. The emptyWarehouseApi
 * field doubles as an in-flight marker: most methods return without calling back while it is set,
 * and LocalHttpCallBack clears it when a request succeeds, fails or is cancelled, so only one such
 * request runs at a time. release destroys any pending request and clears the marker. Organization
 * data is cached after the first success and replayed to later callers.
 */
package com.uc56.ucexpress.presenter.empty;

import android.content.Context;
import android.text.TextUtils;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.req.empty.EmptyPageManger;
import com.uc56.ucexpress.beans.req.empty.ReqEmptyPriceQueryData;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyMonthRevenue;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyOrg;
import com.uc56.ucexpress.https.api4_0.EmptyWarehouseApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.base.BasePresenter;
import com.uc56.ucexpress.util.UIUtil;

public class EmptyWarehousePresenter extends BasePresenter {
    /**
     * Passed to each callback that shows a dialog, and checked for isFinishing before the monthly
     * revenue result is delivered.
     */
    protected CoreActivity coreActivity;
    /**
     * Non-null while a request started through it is pending; set to null again by
     * LocalHttpCallBack or release.
     */
    private EmptyWarehouseApi emptyWarehouseApi;
    /**
     * Filled by the first successful organization query and returned directly on later calls that
     * pass a callback.
     */
    private RespEmptyOrg recordRespEmptyOrg = null;
    private RespEmptyMonthRevenue recordRespEmptyMonthRevenue;

    public EmptyWarehousePresenter(CoreActivity coreActivity) {
        this.coreActivity = coreActivity;
    }

    public void getEmptyOrgList(ICallBackResultListener callback) {
        // The cache is used only when a callback is given; with a null callback and a cached
        // value, the method goes on to issue a new request.
        if (recordRespEmptyOrg != null && callback != null) {
            callback.onCallBack(recordRespEmptyOrg);
            return;
        }

        // A request already in flight makes this return silently, and the callback is never
        // called.
        if (null != emptyWarehouseApi) return;
        emptyWarehouseApi = new EmptyWarehouseApi();
        emptyWarehouseApi.emptyOrgList(new LocalHttpCallBack<RespEmptyOrg>(coreActivity, true) {
            @Override
            public void onSucess(RespEmptyOrg respEmptyOrg) {
                // The base class clears the in-flight marker; its own listener is null here, so
                // only the callback below receives the result.
                super.onSucess(respEmptyOrg);
                recordRespEmptyOrg = respEmptyOrg;
                if (null != callback) {
                    callback.onCallBack(respEmptyOrg);
                }
            }

            @Override
            public void onFaile(Exception error) {
                // The base class shows the server message for a UceError and clears the marker
                // before the caller gets null.
                super.onFaile(error);
                if (null != callback) {
                    callback.onCallBack(null);
                }
            }
        });
    }

    /**
     * 空车信息列表查询接口
     */
    public void getEmptyLineQuery(EmptyPageManger mEmptyPageManger, ICallBackResultListener callBackResultListener) {
        // Needs the page manager to pick both the query mode and the paging values, so a null one
        // ends the call with no callback.
        if (emptyWarehouseApi != null || mEmptyPageManger == null) return;
        emptyWarehouseApi = new EmptyWarehouseApi();
        LocalHttpCallBack localHttpCallBack = new LocalHttpCallBack<>(coreActivity, true).setCallBackResultListener(callBackResultListener);
        if (mEmptyPageManger.isDate()) {
            // Page index and size are sent as strings built by concatenation, so a page index of 1
            // goes out as "1". The date branch sends the begin and end times, while the site
            // branch sends the start and end center codes.
            emptyWarehouseApi.emptyLineQueryByDate(mEmptyPageManger.getBeginTime(), mEmptyPageManger.getEndTime(), mEmptyPageManger.getPageIndex() + "", mEmptyPageManger.getPageSize() + "", localHttpCallBack);
        } else {
            emptyWarehouseApi.emptyLineQueryBySite(mEmptyPageManger.getStartCenterCode(), mEmptyPageManger.getEndCenterCode(), mEmptyPageManger.getPageIndex() + "", mEmptyPageManger.getPageSize() + "", localHttpCallBack);
        }
    }


    /**
     * 空车线路费用信息查询接口
     */
    public void queryEmptyPrice(ReqEmptyPriceQueryData data, ICallBackResultListener callBackResultListener) {
        // Unlike the other query methods, this does not check data for null before sending it.
        if (null != emptyWarehouseApi) return;
        emptyWarehouseApi = new EmptyWarehouseApi();
        LocalHttpCallBack localHttpCallBack = new LocalHttpCallBack<>(coreActivity, true).setCallBackResultListener(callBackResultListener);
        emptyWarehouseApi.emptyPriceQuery(data, localHttpCallBack);
    }

    /**
     * 按单编辑获取线路费用信息
     *
     * @param billStr                数据字符串
     * @param iCallBackResultListener 回调
     */

    public void queryEmptyPriceByBillEdit(String billStr, ICallBackResultListener iCallBackResultListener) {
        // An empty bill string is rejected before the marker is set, so a later valid call can
        // still run.
        if (null != emptyWarehouseApi || TextUtils.isEmpty(billStr)) return;
        emptyWarehouseApi = new EmptyWarehouseApi();
        LocalHttpCallBack localHttpCallBack = new LocalHttpCallBack<>(coreActivity, true).setCallBackResultListener(iCallBackResultListener);
        emptyWarehouseApi.emptyPriceQueryByBillEdit(billStr, localHttpCallBack);
    }


    /**
     * 获取空车月收益总额
     */
    public void getEmptyMonthTotalRevenue(String summaryMonth, ICallBackResultListener callback) {
        if (recordRespEmptyMonthRevenue != null && callback != null) {
            callback.onCallBack(recordRespEmptyMonthRevenue);
            return;
        }
        // Uses its own EmptyWarehouseApi that is never stored, so this query is not blocked by,
        // and does not block, the other requests, and release cannot destroy it.
        new EmptyWarehouseApi().emptyMonthTotalRevenue(summaryMonth, new RestfulHttpCallback<RespEmptyMonthRevenue>() {
            @Override
            public void onSucess(RespEmptyMonthRevenue respEmptyMonthRevenue) {
                super.onSucess(respEmptyMonthRevenue);
                // A success is dropped once the activity is finishing or gone, but a failure below
                // still calls back with null.
                if (null != callback && null != coreActivity && !coreActivity.isFinishing()) {
                    callback.onCallBack(respEmptyMonthRevenue);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                if (null != callback) {
                    callback.onCallBack(null);
                }
            }
        });

    }

    /**
     * 空车收益详情查询
     */
    public void getEmptyWarehouseRouteList(String summaryMonth, ICallBackResultListener callback) {
        // Same single-request guard as the other query methods: while a request is pending, this
        // returns with no callback.
        if (null != emptyWarehouseApi) {
            return;
        }
        emptyWarehouseApi = new EmptyWarehouseApi();
        LocalHttpCallBack localHttpCallBack = new LocalHttpCallBack<>(coreActivity, true).setCallBackResultListener(callback);
        emptyWarehouseApi.emptyWarehouseRouteList(summaryMonth, localHttpCallBack);
    }

    /**
     * 空车收益线路明细查询
     */
    public void getEmptyWarehouseDetails(EmptyPageManger mEmptyPageManger, ICallBackResultListener callback) {
        if (null != emptyWarehouseApi || mEmptyPageManger == null) return;
        emptyWarehouseApi = new EmptyWarehouseApi();
        LocalHttpCallBack localHttpCallBack = new LocalHttpCallBack(coreActivity, true).setCallBackResultListener(callback);
        emptyWarehouseApi.emptyWarehouseDetails(mEmptyPageManger, localHttpCallBack);
    }


    /**
     * 空车收益线路明细查询扩展
     */
    public void getEmptyWarehouseDetailsExtend(EmptyPageManger mEmptyPageManger, ICallBackResultListener callback) {
        if (null != emptyWarehouseApi || mEmptyPageManger == null) return;
        emptyWarehouseApi = new EmptyWarehouseApi();
        LocalHttpCallBack localHttpCallBack = new LocalHttpCallBack(coreActivity, true).setCallBackResultListener(callback);
        // Same as getEmptyWarehouseDetails, except that it calls the overload that takes true as
        // its first argument.
        emptyWarehouseApi.emptyWarehouseDetails(true, mEmptyPageManger, localHttpCallBack);
    }


    /**
     * 释放相关资源
     */
    public void release() {
        // Destroys the pending request, if any, and clears the marker so the next query can start.
        if (null != emptyWarehouseApi) {
            emptyWarehouseApi.destory();
        }
        emptyWarehouseApi = null;
    }

    /**
     * An inner, non-static class so each callback can clear the outer emptyWarehouseApi field when
     * its request ends.
     */
    private class LocalHttpCallBack<T extends RespBase> extends RestfulHttpCallback<T> {
        private ICallBackResultListener iCallBackResultListener = null;

        public LocalHttpCallBack() {
            super();
        }

        public LocalHttpCallBack(Context context, boolean isShowDialog) {
            super(context, isShowDialog);
        }

        public LocalHttpCallBack(String dailogContent) {
            super(dailogContent);
        }

        /**
         * Returns this so it can be chained right after the constructor, as the query methods do.
         */
        public EmptyWarehousePresenter.LocalHttpCallBack setCallBackResultListener(ICallBackResultListener iCallBackResultListener) {
            this.iCallBackResultListener = iCallBackResultListener;
            return this;
        }

        @Override
        public void onSucess(T t) {
            super.onSucess(t);
            // Cleared before the listener runs, so a listener that starts another query from its
            // callback is not blocked.
            emptyWarehouseApi = null;
            if (iCallBackResultListener != null) {
                iCallBackResultListener.onCallBack(t);
            }
        }

        @Override
        public void onFaile(Exception error) {
            super.onFaile(error);
            emptyWarehouseApi = null;
            // Only a UceError gives a toast; any other exception reaches the listener as a bare
            // null.
            if (error instanceof UceError) {
                UIUtil.showToast(((UceError) error).getMessageOrError());
            }
            if (iCallBackResultListener != null) {
                iCallBackResultListener.onCallBack(null);
            }
        }

        @Override
        public void onCancel() {
            super.onCancel();
            // A cancelled request frees the marker and reports null, the same as a failure but
            // without a toast.
            emptyWarehouseApi = null;
            if (iCallBackResultListener != null) {
                iCallBackResultListener.onCallBack(null);
            }
        }
    }


}
