/*
 * Talks to two Yimi bill endpoints through the inherited doNet: scanYmBill looks up bill
 * information, and createScanForYM uploads scan records as one JSON list. getService exposes
 * YiMiServiceApi, whose method names match the names passed to doNet. Before serialization,
 * getPdaRecScan flattens each scan record into a string map.
 */
package com.uc56.ucexpress.https.api4_0;

import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.RespYiMiBillData;
import com.uc56.ucexpress.https.base.UcbService;
import com.uc56.ucexpress.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 亿米订单相关
 */
public class YiMiBillApi extends UcbService {

    interface YiMiServiceApi {
        @FormUrlEncoded
        @POST("bill/scanYmBillInfoV1.action")
        Call<RespHead<RespYiMiBillData>> scanYmBillInfo(@FieldMap HashMap<String, String> params);

        @FormUrlEncoded
        @POST("scan/crtScanForYM.action")
        Call<RespBase> crtScanForYM(@FieldMap HashMap<String, String> params);
    }

    /**
     * 上传亿米扫描记录，仅类型 1 的记录加入列表
     */
    public void createScanForYM(int scanType, RestfulHttpCallback callback, PdaScanBase... beans) {
        // scanType applies to the whole batch, not to each bean. With 2, for example, all three
        // given beans are skipped and an empty scanList is still sent, and the same happens when
        // no beans are passed.
        HashMap<String, String> params = new HashMap<>();
        List<HashMap<String, String>> mapList = new ArrayList<>();
        for (PdaScanBase bean : beans) {
            switch (scanType) {
                case 1:
                    mapList.add(getPdaRecScan(bean));
                    break;
                default:
                    break;
            }
        }
        params.put("scanList", JsonUtils.getJSONString(mapList));
        doNet("crtScanForYM", params, callback);
    }

    private HashMap<String, String> getPdaRecScan(PdaScanBase recBillBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("scanCode", recBillBean.getScanCode());
        // taskType and scanTime are turned into text by string concatenation, so the map holds
        // only strings for the form body.
        map.put("taskType", recBillBean.getTaskType()+"");
        map.put("scanTime", recBillBean.getScanTime()+"");// 扫描时间
        return map;
    }


    @Override
    protected Class<? extends Object> getService() {
        return YiMiServiceApi.class;
    }

    public void scanYmBill(String sendManMobile, int checkGisAreaType, RestfulHttpCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The sendManMobile argument is sent under the key billCode, and checkGisAreaType becomes
        // its decimal text, so 1 gives "1".
        params.put("billCode", sendManMobile);
        params.put("checkGisAreaType", checkGisAreaType+"");
        doNet("scanYmBillInfo", params, callback);
    }

}
