/*
 * Delivery list tab at page position 3 that keeps all loading from DeliveryListPresenter and only
 * adds problemTag 2 and dispatchStatus 2 to the request map.
 */
package com.uc56.ucexpress.activitys.delivery;

import java.util.HashMap;

public class ProblemListPresenter extends DeliveryListPresenter {
    public ProblemListPresenter(DeliveryActivity coreActivity, String mobile_es) {
        super(coreActivity, mobile_es);
        this.emptyMessage = "";
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public int getPagePosition() {
        return 3;
    }

    @Override
    public HashMap<String, String> getMap(HashMap<String, String> map) {
        map.put("problemTag", "2");
        map.put("dispatchStatus", "2");
        return map;
    }
}
