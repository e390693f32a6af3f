/*
 * Fetches zone/GIS data for a ReqGis through Discover, either from a cache keyed by the request's
 * toString() (getCache/putCache) or from the network, and reports each outcome to an
 * ICallBackResultListener. It also runs one reverse address lookup at a time through AddressApi.
 * The listener gets an Object whose kind tells the outcome: the response on success, the Exception
 * on failure, and null on cancel where cancel is handled. openDiscover holds the current non-330
 * query, so the next queryGis or queryGis1 call can destroy it before starting its own.
 */
package com.uc56.ucexpress.presenter.gis;

import android.text.TextUtils;

import com.uc56.lib.activity.LibAppActivity;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.beans.req.ReqGis;
import com.uc56.ucexpress.beans.resp.RespZoneBulkGis;
import com.uc56.ucexpress.beans.resp.ReverseArea;
import com.uc56.ucexpress.https.Discover;
import com.uc56.ucexpress.https.api4_0.AddressApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;

public class GisPresenter extends GisInnerPresenter {
    /**
     * Last Discover started by the non-330 path of queryGis or queryGis1; each callback of that
     * query and each new call reset it to null.
     */
    private Discover openDiscover = null;

    public GisPresenter(LibAppActivity activity) {
        super(activity);
    }

    /**
     * Same as the five-argument form with isNew330 false, so a network fetch goes through
     * destBigPenQuery.
     */
    public void queryGis(ReqGis req, ICallBackResultListener listener, boolean isshow, boolean isForeNet) {
        queryGis(req, listener, isshow, isForeNet, false);
    }

    /**
     * Returns without calling the listener if either argument is null; isshow is handed to
     * HttpCallback.
     */
    public void queryGis(final ReqGis reqGis, final ICallBackResultListener listener, boolean isshow, boolean isForeNet, boolean isNew330) {
        if (listener == null || reqGis == null) return;

        // Destroys a query still in flight from an earlier call, even when the cache answers
        // below.
        if (openDiscover != null) {
            openDiscover.destory();
        }
        openDiscover = null;

        //找缓存
        RespZoneBulkGis libRespGis1 = getCache(reqGis.toString());
        // Example: with isForeNet false and a cached entry for the same request string, the
        // listener gets the cached object synchronously and no request is made.
        if (isForeNet || libRespGis1 == null) {//判断缓存是否存在或者是否强制更新
            HttpCallback httpCallback = new HttpCallback<RespZoneBulkGis>(baseActivity, isshow) {
                @Override
                public void onSucess(RespZoneBulkGis resp) {
                    // Cleared first, so a new call made from inside the listener does not destroy
                    // this finished Discover.
                    openDiscover = null;
                    super.onSucess(resp);
                    //下载成功后添加缓存
                    putCache(reqGis.toString(), resp);
                    if (listener != null) {
                        listener.onCallBack(resp);
                    }
                }

                @Override
                public void onFaile(Exception e) {
                    openDiscover = null;
                    super.onFaile(e);
                    if (listener != null) {
                        listener.onCallBack(e);
                    }
                }

                @Override
                public void onCancel() {
                    openDiscover = null;
                    super.onCancel();
                    if (listener != null) {
                        listener.onCallBack(null);
                    }
                }
            };
            // The 330 query is kept only in a local, so a later call's destroy step does not reach
            // it.
            if (isNew330) {
                Discover discover = new Discover();
                discover.destBigPenQueryOpen330(reqGis, httpCallback);
            } else {
                openDiscover = new Discover();
                openDiscover.destBigPenQuery(reqGis, httpCallback);
            }
        } else {
            if (listener != null) {
                listener.onCallBack(libRespGis1);
            }
        }
    }

    public void queryGis1(ReqGis req, ICallBackResultListener listener, boolean isshow, boolean isForeNet) {
        queryGis1(req, listener, isshow, isForeNet, false);
    }

    /**
     * Never reads the cache and always goes to the network, though a success is still stored in
     * the cache; isForeNet is not consulted.
     */
    public void queryGis1(final ReqGis reqGis, final ICallBackResultListener listener, boolean isshow, boolean isForeNet, boolean isNew330) {
        if (listener == null || reqGis == null) return;

        if (openDiscover != null) {
            openDiscover.destory();
        }
        openDiscover = null;

        HttpCallback httpCallback = new HttpCallback<RespZoneBulkGis>(baseActivity, isshow) {
            @Override
            public void onSucess(RespZoneBulkGis resp) {
                openDiscover = null;
                super.onSucess(resp);
                //下载成功后添加缓存
                putCache(reqGis.toString(), resp);
                if (listener != null) {
                    listener.onCallBack(resp);
                }
            }

            @Override
            public void onFaile(Exception e) {
                openDiscover = null;
                super.onFaile(e);
                if (listener != null) {
                    listener.onCallBack(e);
                }
            }

            @Override
            public void onCancel() {
                openDiscover = null;
                super.onCancel();
                if (listener != null) {
                    listener.onCallBack(null);
                }
            }
        };
        if (isNew330) {
            Discover discover = new Discover();
            discover.destBigPenQueryOpen330(reqGis, httpCallback);
        } else {
            openDiscover = new Discover();
            openDiscover.destBigPenQuery(reqGis, httpCallback);
        }

    }

    /**
     * True when the response has a zone address whose isGoodsPay() or isCanBackBill() is true;
     * false for a null response or a missing zone address.
     */
    public boolean isGoodsPayAndCanBackBill(RespZoneBulkGis bulkGisResponse) {
        if (null != bulkGisResponse && null != bulkGisResponse.getZoneAdr()) {
            return (bulkGisResponse.getZoneAdr().isGoodsPay() || bulkGisResponse.getZoneAdr().isCanBackBill());
        }
        return false;
    }

    /**
     * Uses the cache like queryGis but fetches through destBigPenQueryNew and leaves openDiscover
     * alone. A non-empty bill code that fails WaybillUtils.checkBill ends the call with no
     * callback. reqGis must not be null, since it is read before any check.
     */
    public void queryGisForDest(final ReqGis reqGis, final ICallBackResultListener listener, boolean isshow, boolean isForeNet) {
        if (listener == null) return;

        if (!TextUtils.isEmpty(reqGis.getBillCode()) && !WaybillUtils.checkBill(reqGis.getBillCode())) {
            return;
        }

        //找缓存
        RespZoneBulkGis libRespGis1 = getCache(reqGis.toString());
        if (isForeNet || libRespGis1 == null) {//判断缓存是否存在或者是否强制更新
            HttpCallback httpCallback = new HttpCallback<RespZoneBulkGis>(baseActivity, isshow) {
                @Override
                public void onSucess(RespZoneBulkGis resp) {
                    super.onSucess(resp);
                    //下载成功后添加缓存
                    putCache(reqGis.toString(), resp);
                    listener.onCallBack(resp);
                }

                // There is no onCancel override here, so a cancelled request never reaches the
                // listener.
                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);
                    listener.onCallBack(e);
                }
            };
            new Discover().destBigPenQueryNew(reqGis, httpCallback);
        } else {
            if (listener != null) {
                listener.onCallBack(libRespGis1);
            }
        }
    }



    /**
     * Non-null while a reverse lookup is in flight; each of its callbacks resets it.
     */
    private AddressApi addressApi;

    /**
     * 逆地址解析
     */
    public void reverseAddress(final String adr, final ICallBackResultListener  listener) {
        // A call made while another lookup is pending, or with an empty address, is dropped and
        // its listener is never called.
        if (null == addressApi && !TextUtils.isEmpty(adr)) {
            addressApi = new AddressApi();
            addressApi.parseReverseArea(adr, new RestfulHttpCallback<ReverseArea>(baseActivity, true) {
                @Override
                public void onSucess(ReverseArea resp) {
                    addressApi = null;
                    super.onSucess(resp);
                    if(null != listener){
                        // The listener gets resp.getData(), not the whole ReverseArea.
                        listener.onCallBack(resp.getData());
                    }
                }

                @Override
                public void onFaile(Exception e) {
                    addressApi = null;
                    super.onFaile(e);
                    // A UceError carries a string resource id that is shown as a toast; other
                    // exceptions show none. Either way the listener then gets null, the same as on
                    // cancel.
                    if (e instanceof UceError) {
                        UIUtil.showToast(((UceError) e).getErrorRecourceId());
                    }
                    if(null != listener){
                        listener.onCallBack(null);
                    }
                }

                @Override
                public void onCancel() {
                    addressApi = null;
                    super.onCancel();
                    if(null != listener){
                        listener.onCallBack(null);
                    }
                }
            });
        }
    }

}
