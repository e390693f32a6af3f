/*
 * Loads the delivery list tab at page position 2 from mobileApi.waitLimitData, ten rows per page.
 * getDataNew builds the query from the activity's time range, time type and sort order plus the
 * login's user and department codes. It appends each returned page to the shared PageManger and
 * hands that list to the adapter. The reported total sets the page count, which decides whether
 * the refresh view keeps auto load-more on.
 */
package com.uc56.ucexpress.activitys.delivery;

import android.view.View;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.dms.SignItemMobileRes;
import com.uc56.ucexpress.beans.other.PageManger;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.UIUtil;

import java.math.BigDecimal;
import java.util.HashMap;

public class LimitListPresenter extends DeliveryListPresenter {
    public LimitListPresenter(DeliveryActivity coreActivity, String mobile_es) {
        super(coreActivity, mobile_es);
        this.emptyMessage = "";
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public int getPagePosition() {
        return 2;
    }

    @Override
    public HashMap<String, String> getMap(HashMap<String, String> map) {
        // Returns the map unchanged, so this tab adds no problemTag or dispatchStatus filter.
        return map;
    }

    @Override
    public void getDataNew(final PageManger pageManger) {
        // Drops the call if the last fetch, by lastGetTime, was no more than 1000 ms ago, or if no
        // page remains.
        if (System.currentTimeMillis() - lastGetTime <= 1000) {
            return;
        }
        if (!pageManger.hasMore()) {
            return;
        }
        HashMap<String, String> map = mobileApi.initMap();
        map.put("mergeCondition", "");
        map.put("startTime", coreActivity.startTime);
        map.put("endTime", coreActivity.endTime);
        // salesmanCode goes out when lanJob is off, or when it is on and checkSelf is true; with
        // lanJob on and checkSelf null or false the key is left out.
        if(!lanJob){
            map.put("salesmanCode", loginInfoBean.getUserCode());
        }
        if(lanJob && coreActivity.checkSelf!=null && coreActivity.checkSelf){
            map.put("salesmanCode", loginInfoBean.getUserCode());
        }
        // Page size 10 must match the divisor in the page-total step below; the same page index is
        // sent as both pageIndex and pageNo.
        map.put("pageSize", "" + 10);
        map.put("pageIndex", "" + pageManger.getPageIndex());
        map.put("pageNo", "" + pageManger.getPageIndex());
        map.put("dispatchDept", loginInfoBean.getDeptCode());
        map.put("timeType", coreActivity.timeType + "");
        map.put("sortType", coreActivity.sortForDesc ? "1" : "2");
        if(outOrder){
            map.put("type", "5");
        }else {
            map.put("type", "0");
        }
        mobileApi.waitLimitData(mobile_es, map, new RestfulHttpCallback<SignItemMobileRes>(coreActivity, true) {
            @Override
            public void onSucess(SignItemMobileRes res) {
                super.onSucess(res);
                // On a null or empty list the page manager is reset and the cleared list and empty
                // state are shown, and then the common steps below still run.
                if (res.data.list == null || res.data.list.size() == 0) {
                    UIUtil.showToast(R.string.data_empty2);
                    pageManger.reset();
                    takePieceAdapter.setData(pageManger.getData());
                    takePieceAdapter.notifyDataSetChanged();
                    xrefreshview.stopRefresh(true);
                    xrefreshview.setVisibility(View.VISIBLE);
                    updateEmpty();
                }
                if (res.data.list != null) {
                    pageManger.getData().addAll(res.data.list);
                }
                takePieceAdapter.setData(pageManger.getData());
                takePieceAdapter.notifyDataSetChanged();
                // For a total of 25 this gives 2.5, which NumberUtils.getValueModel_2 turns into
                // the page count that hasMore checks.
                BigDecimal decimal = new BigDecimal(res.data.total).divide(new BigDecimal(10));
                BigDecimal totalPage = NumberUtils.getValueModel_2(decimal);
                pageManger.setTotalPage(totalPage.intValue());
                xrefreshview.stopRefresh(true);
                xrefreshview.setVisibility(View.VISIBLE);
                if(pageManger.hasMore()){
                    xrefreshview.setAutoLoadMore(true);
                    xrefreshview.stopLoadMore(false);
                }else {
                    xrefreshview.setAutoLoadMore(false);
                    xrefreshview.stopLoadMore(true);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // Steps the page index back with decreasePageIndex, then ends both indicators and
                // shows the error message.
                pageManger.decreasePageIndex();
                UIUtil.showToast(e.getMessage());
                xrefreshview.stopRefresh(true);
                xrefreshview.stopLoadMore();
                xrefreshview.setVisibility(View.VISIBLE);
            }
        });
    }
}
