/*
 * Unassigned-list variant of DeliveryPresenter that adds fixed filters to the request map and
 * reports page position 1, which is where the activity's pager adapter places its root view.
 */
package com.uc56.ucexpress.activitys.deliveryprint;

import java.util.HashMap;

public class UnDeliveryPresenter extends DeliveryPresenter {
    public UnDeliveryPresenter(DeliveryPrintActivity activity, String mobile_es) {
        super(activity, mobile_es);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public HashMap<String, String> getMap(HashMap<String, String> map) {
        map.put("timeType", "2");
        map.put("problemTag", "1");
        map.put("dispatchStatus", "0");
        return map;
    }

    @Override
    public int getPagePosition() {
        return 1;
    }

}
