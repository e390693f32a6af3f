/*
 * Sends two partner queries through the inherited doNet: a list call with an empty parameter map
 * and a detail call keyed by partnerId.
 */
package com.uc56.ucexpress.https.api4_0;

import com.uc56.ucexpress.https.base.UcbService;

import java.util.HashMap;

public class BackgroundApi extends UcbService {


    /** 获取合作伙伴列表 */
    public void getPartnerList(RestfulHttpCallback rhc) {
        HashMap<String, String> map = new HashMap<>();
        doNet("partnerList", map, rhc);
    }

    /** 获取合作伙伴详情 */
    public void getPartnerDetails(String id, RestfulHttpCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("partnerId", id);
        doNet("partnerInfo", map, callback);
    }

}
