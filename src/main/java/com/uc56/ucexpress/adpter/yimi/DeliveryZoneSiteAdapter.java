package com.uc56.ucexpress.adpter.yimi;

import com.uc56.ucexpress.beans.mobile.DeliveryZoneBean;

import java.util.List;

/**
 * 网点查询的配送区域：the zone rows of DeliveryZoneNewAdapter, without key-word marking.
 */
public class DeliveryZoneSiteAdapter extends DeliveryZoneNewAdapter {

    public DeliveryZoneSiteAdapter(List<DeliveryZoneBean> data) {
        super(data, null, false);
    }
}
