/*
 * Delivery list tab at page position 1 whose request map adds problemTag 1, dispatchStatus 0 and
 * timeType 2, and whose empty message asks the user to redo unloading and retry.
 */
package com.uc56.ucexpress.activitys.delivery;

import com.uc56.ucexpress.util.DateHelper;

import java.util.HashMap;

public class UnDeliveryListPresenter extends DeliveryListPresenter {
    public UnDeliveryListPresenter(DeliveryActivity coreActivity, String mobile_es) {
        super(coreActivity, mobile_es);
        this.emptyMessage = "若未展示您需派送的运单，请重新操作下卸车后重试";
        emptyKey = "unListPresenter";
        // The hint flag is read from coreSharedUtil under emptyKey plus today's date, defaulting
        // to true, so it is kept separately for each day.
        showHint = coreActivity.coreSharedUtil.getValue(emptyKey+"_"+ DateHelper.getToday(), true);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public int getPagePosition() {
        return 1;
    }

    @Override
    public HashMap<String, String> getMap(HashMap<String, String> map) {
        map.put("problemTag", "1");
        map.put("dispatchStatus", "0");
        map.put("timeType", "2");
        return map;
    }


}
