/*
 * Builds the request parameters for the PDA scanning operations (scan creation, dispatch, return
 * receipts, bagging, unbagging, piece unloading and pickup) and passes each map, with an operation
 * name and the caller's callback, to the inherited doNet. Every public method starts a fresh
 * HashMap, fills it from its arguments or beans and ends in one doNet call, so calls share no
 * state and need no order. Batch uploads turn each bean into a flat string map through a private
 * builder, collect the maps in a list and send that list as one JSON string field such as scanList
 * or scanListValue. Several uploads change the payload's shape depending on whether there is scan
 * data: with none they send only the task number, otherwise the serialized list.
 */
package com.uc56.ucexpress.https.api4_0;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.beans.req.pda.PdaScanCountData;
import com.uc56.ucexpress.beans.req.pda.ReachUpload;
import com.uc56.ucexpress.beans.req.pda.ReceiptUpload;
import com.uc56.ucexpress.beans.req.pda.RepPdaReceiptBuildTask;
import com.uc56.ucexpress.beans.req.pda.ReqPdaSendCreate;
import com.uc56.ucexpress.beans.resp.pda.PdaDiffScanData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaScanData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaSendVehicleData;
import com.uc56.ucexpress.https.base.UcbService;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PdaScanApi extends UcbService {

    /**
     * 创建自动任务，并创建扫单
     * @param taskType
     * @param callback
     * @param beans
     */
    public void pdaScan(int taskType,RestfulHttpCallback callback,PdaScanBase...beans){
        HashMap<String,String> params=new HashMap<>();
        List<HashMap<String,String>> dataMapList=new ArrayList<>();
        // The method's taskType argument picks the builder for every bean, but the taskType value
        // written into each map comes from the bean itself. A taskType other than 8, 45 or 1 adds
        // nothing for any bean, so scanList is built from an empty list.
        for (PdaScanBase baseBean:beans){
            if (taskType==8){//到件滞留
                dataMapList.add(getPdaStayScan(baseBean));
            }else if (taskType==45){//接货
                dataMapList.add(getPdaEnterScan(baseBean));
            }else if (taskType==1){//到件
                dataMapList.add(getPdaRecScan(baseBean));
            }
        }
        // The whole batch goes out as one JSON string under scanList because the parameter map can
        // only hold string values.
        params.put("scanList", JsonUtils.getJSONString(dataMapList));
        doNet("pdaCrtScan", params, callback);
    }

    /**
     * Stay scans and enter scans (getPdaEnterScan) send the same three keys, scanCode, taskType
     * and scanTime; the numeric fields are turned into text with +"".
     */
    private HashMap<String,String> getPdaStayScan(PdaScanBase bean){
        HashMap<String,String> map=new HashMap<>();
        map.put("scanCode",bean.getScanCode());
        map.put("taskType",bean.getTaskType()+"");
        map.put("scanTime",bean.getScanTime()+"");
        return map;
    }
    /**
     * Arrival scans add goodsWeight and overLengthFlag to the three common keys.
     */
    private HashMap<String,String> getPdaRecScan(PdaScanBase bean){
        HashMap<String,String> map=new HashMap<>();
        map.put("scanCode",bean.getScanCode());
        map.put("goodsWeight",bean.getGoodsWeight());
        map.put("taskType",bean.getTaskType()+"");
        map.put("scanTime",bean.getScanTime()+"");
        // A missing overLengthFlag is sent as "0" and a flag of 1 is sent as "1", so this key
        // always carries a number.
        map.put("overLengthFlag",(bean.getOverLengthFlag()==null?0:bean.getOverLengthFlag().intValue())+"");
        return map;
    }
    private HashMap<String,String> getPdaEnterScan(PdaScanBase bean){
        HashMap<String,String> map=new HashMap<>();
        map.put("scanCode",bean.getScanCode());
        map.put("taskType",bean.getTaskType()+"");
        map.put("scanTime",bean.getScanTime()+"");
        return map;
    }


    /**
     * 到件滞留及其子菜单的【滞留原因】
     * @param callback
     */
    public void pdaStayReason(RestfulHttpCallback callback){
        // The reason list query takes no parameters, so an empty map is sent.
        doNet("pdaStayReason", new HashMap<String, String>(), callback);
    }

    /**
     * 创建发货任务
     * @param bean
     * @param callback
     */
    public void crtSendTask(ReqPdaSendCreate bean, RestfulHttpCallback callback) {
        // crtSendTask and crtSendTaskV1 build identical maps and differ only in the operation name
        // given to doNet, so a field change must be made in both.
        HashMap<String,String> map=new HashMap<>();
        map.put("taskType","2");//只支持 2 创建发货任务
        map.put("nextStationcode",bean.getNextStationcode());
        map.put("nextStation",bean.getNextStation());
        map.put("carMark",bean.getCarMark());
        map.put("carNumber",bean.getCarNumber());
        map.put("groupName",bean.getGroupName());
        map.put("departureTime",bean.getDepartureTime());
        map.put("arrivalTime",bean.getArrivalTime());
        map.put("utf2",bean.getUtf2());
        doNet("crtSendTask", map, callback);
    }

    /**
     * 创建发货任务版本一
     * @param bean
     * @param callback
     */
    public void crtSendTaskV1(ReqPdaSendCreate bean, RestfulHttpCallback callback) {
        // Same payload as crtSendTask; only the operation name differs.
        HashMap<String,String> map=new HashMap<>();
        map.put("taskType","2");//只支持 2 创建发货任务
        map.put("nextStationcode",bean.getNextStationcode());
        map.put("nextStation",bean.getNextStation());
        map.put("carMark",bean.getCarMark());
        map.put("carNumber",bean.getCarNumber());
        map.put("groupName",bean.getGroupName());
        map.put("departureTime",bean.getDepartureTime());
        map.put("arrivalTime",bean.getArrivalTime());
        map.put("utf2",bean.getUtf2());
        doNet("crtSendTaskV1", map, callback);
    }

    /**
     * 查询发货班次
     * @param callback
     */
    public void pdaSendVehicle(String carMark, String nextStation, RestfulHttpCallback callback){
        HashMap<String,String> map=new HashMap<>();
        // The carMark argument is sent under the key carNumber. The station goes under
        // nextStationCode with a capital C, unlike the nextStationcode key used elsewhere in this
        // class, and the keys must stay as written.
        map.put("carNumber", carMark);
        map.put("nextStationCode", nextStation);
        doNet("qSiteRunPlan", map, callback);
    }

    /**
     * 查询当期员工 - 发货待完成任务
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void pdaSendTask(int pageIndex, int pageSize, RestfulHttpCallback callback){
        // Paging numbers are sent as decimal text, so pageIndex 1 and pageSize 20 become "1" and
        // "20"; taskType 2 marks dispatch.
        HashMap<String,String> map=new HashMap<>();
        map.put("taskType","2");
        map.put("pageIndex", pageIndex+"");
        map.put("pageSize", pageSize+"");
        doNet("qSendTaskList", map, callback);
    }

    /**
     * 查询当期员工 - 发货待完成任务
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void pdaSendTaskV1(int pageIndex, int pageSize, RestfulHttpCallback callback){
        // Same parameters as pdaSendTask; only the operation name differs.
        HashMap<String,String> map=new HashMap<>();
        map.put("taskType","2");
        map.put("pageIndex", pageIndex+"");
        map.put("pageSize", pageSize+"");
        doNet("qSendTaskListV1", map, callback);
    }

    /**
     * 查询当期员工 - 发货当前的扫描列表
     * @param pageIndex
     * @param pageSize
     * @param id
     * @param userType
     * @param callback
     */
    public void pdaSendScanList(int pageIndex, int pageSize, String id, int userType, RestfulHttpCallback callback){
        // The task id is sent as taskNo and userType as qUserType, together with the fixed
        // dispatch taskType 2.
        HashMap<String,String> map=new HashMap<>();
        map.put("taskType","2");
        map.put("pageIndex", pageIndex+"");
        map.put("pageSize", pageSize+"");
        map.put("taskNo", id);
        map.put("qUserType", userType+"");
        doNet("qSendScanList", map, callback);
    }

    /**
     * 完成发货 - 将待完成任务更改为已完成状态
     * @param taskId
     * @param carMark
     * @param carNumber
     */
    public void pdaSendDone(String taskId, String carMark, String carNumber, RestfulHttpCallback callback){
        HashMap<String,String> map=new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", and in either case taskNo is left out of
        // the map instead of being sent blank; carMark and carNumber are put in every case, even
        // when null.
        if(!TextUtils.isEmpty(taskId))
            map.put("taskNo", taskId);
        map.put("carMark", carMark);
        map.put("carNumber", carNumber);
        map.put("taskType","2");
        doNet("toUpdTaskDone", map, callback);
    }

    /**
     * 删除不需要的发货扫描条码
     * @param data
     * @param callback
     */
    public void pdaSendDelete(RespPdaScanData data, RestfulHttpCallback callback){
        // Takes the task number, scan code and device data id from a scanned row and passes them
        // to the string overload.
        pdaSendDelete(data.getTaskNo(), data.getScanCode(), data.getDeviceDataId(), callback);
    }

    /**
     * 删除不需要的发货扫描条码
     * @param taskNo
     * @param scanCode
     * @param callback
     */
    public void pdaSendDelete(String taskNo, String scanCode, String deviceDataId, RestfulHttpCallback callback){
        HashMap<String,String> map=new HashMap<>();
        map.put("taskNo", taskNo);
        map.put("taskType", "2");
        map.put("scanCode", scanCode);
        // String concatenation turns a null deviceDataId into the text "null" instead of leaving
        // the value null.
        map.put("deviceDataId", deviceDataId+"");
        doNet("deleteSendScan", map, callback);
    }

    /**
     * 创建发货到件扫描
     * @param beans
     */
    public void pdaSendUpload(RestfulHttpCallback callback,PdaScanBase...beans){
        // Unlike pdaScan, every bean goes through the dispatch builder whatever its task type.
        HashMap<String,String> params=new HashMap<>();
        List<HashMap<String,String>> dataMapList=new ArrayList<>();
        for (PdaScanBase baseBean:beans){
            dataMapList.add(getPdaSendScan(baseBean));
        }
        params.put("scanList", JsonUtils.getJSONString(dataMapList));
        doNet("crtSendDotFrom", params, callback);
    }
    public void pdaSendUploadByOne(RestfulHttpCallback callback,boolean oneByOne,PdaScanBase bean){
        HashMap<String,String> params=new HashMap<>();
        List<HashMap<String,String>> dataMapList=new ArrayList<>();
        dataMapList.add(getPdaSendScan(bean));
        params.put("scanList", JsonUtils.getJSONString(dataMapList));
        // This sends exactly one scan through its own operation name; oneByOne true becomes
        // passFlag "1" and false becomes "0".
        params.put("passFlag", oneByOne?"1":"0");
        doNet("crtSendDotFromSingle", params, callback);
    }

    /**
     * Builds a dispatch scan map. The bean's getVehicleNumber value goes out as carMark and
     * getTaskId as taskNo, so each bean carries its own task and vehicle.
     */
    private HashMap<String,String> getPdaSendScan(PdaScanBase bean){
        HashMap<String,String> map=new HashMap<>();
        map.put("scanCode",bean.getScanCode());
        map.put("goodsWeight",bean.getGoodsWeight());
        map.put("taskType",bean.getTaskType()+"");
        map.put("scanTime",bean.getScanTime()+"");
        map.put("carNumber",bean.getCarNumber());
        map.put("carMark",bean.getVehicleNumber());
        map.put("taskNo", bean.getTaskId());
        map.put("nextStationcode", bean.getNextStationcode());
        return map;
    }

    /**
     * 创建待派件
     * @param bean
     * @param callback
     */
    public void pdaReceiptBuildTask(RepPdaReceiptBuildTask bean, RestfulHttpCallback callback){
        HashMap<String,String> map=new HashMap<>();
        // The task type comes from the request bean as a string instead of a fixed value.
        map.put("taskType", bean.getTaskType());
        map.put("nextStationcode", bean.getNextStationcode());
        map.put("nextStation", bean.getNextStation());
        doNet("backSendCrtTask", map, callback);
    }

    /**
     * 待派件列表查询
     * @param callback
     */
    public void pdaReceiptFindTaskList(RestfulHttpCallback callback){
        doNet("backSendFindTask", new HashMap<String, String>(), callback);
    }

    /**
     * 待派件提交上传 - 无扫描数据时传任务ID和下一站编码，否则传扫描列表
     * @param taskId
     * @param nextStationcode
     * @param scans
     * @param callback
     */
    public void pdaReceiptSendUpload(String taskId, String nextStationcode, ArrayList<ReceiptUpload> scans, RestfulHttpCallback callback){
        HashMap<String,String> map=new HashMap<>();
        // scans must not be null, because size() is called on it directly. With no scans only
        // taskNo and nextStationcode are sent; with scans only scanList is sent.
        if(scans.size()==0) {
            map.put("taskNo", taskId);
            map.put("nextStationcode", nextStationcode);
        }else{
            // The ReceiptUpload objects are serialized directly, without a builder map.
            map.put("scanList", JsonUtils.getJSONString(scans));
        }
        doNet("backSendUpload", map, callback);
    }


    /**
     * 【自动派件扫描】选中的待派件里面的已扫描列表
     * @param pageIndex
     * @param pageSize
     * @param taskId
     * @param callback
     */
    public void pdabackSendFindTaskDetail(int pageIndex, int pageSize, String taskId, RestfulHttpCallback callback){
        HashMap<String,String> map=new HashMap<>();
        map.put("pageIndex", pageIndex+"");
        map.put("pageSize", pageSize+"");
        map.put("taskNo", taskId);
        doNet("backSendFindTaskDetail", map, callback);
    }

    /**
     * 待到点任务【库存】
     * @param taskType
     * @param nextStationcode
     * @param nextStation
     * @param callback
     */
    public void pdaBackRecFindTask(String taskType, String nextStationcode, String nextStation, RestfulHttpCallback callback){
        HashMap<String,String> map=new HashMap<>();
        map.put("taskType", taskType);
        map.put("nextStationcode", nextStationcode);
        map.put("nextStation", nextStation);
        doNet("backRecFindTaskTodo", map, callback);
    }

    /**
     * pdaBackRecFindTask 查询下级任务的已没有任务编号的数据集合
     * @param nextStation
     * @param nextStationcode
     * @param taskNos
     * @param callback
     */
    public void pdaBackRecFindTaskTodoDetail(String nextStation, String nextStationcode, String taskNos, RestfulHttpCallback callback){
        HashMap<String,String> map=new HashMap<>();
        // taskNos is passed through as one prepared string; this method does no joining of
        // multiple numbers.
        map.put("taskNos", taskNos);
        map.put("nextStation", nextStation);
        map.put("nextStationcode", nextStationcode);
        doNet("backRecFindTaskTodoDetail", map, callback);

    }

    /**
     * 回单点收点到达
     * 待到点任务[个人]
     * @param callback
     */
    public void pdaBackRecFindTaskMy(RestfulHttpCallback callback){
        doNet("backRecFindTask", new HashMap<String, String>(), callback);
    }

    /**
     * 回单 - 查询待回单点中某一个自动任务下面的【已扫描】内容
     * @param taskType
     * @param taskId
     * @param callback
     */
    public void pdaBackRecFindTaskDetail(String taskId, String taskType, RestfulHttpCallback callback){
        // The arguments come in the order (taskId, taskType), which is the reverse of the
        // parameter list in the doc comment above.
        HashMap<String,String> map=new HashMap<>();
        map.put("taskNo", taskId);
        map.put("taskType",taskType);
        doNet("backRecFindTaskDetail", map, callback);
    }

    /**
     * 回单点收点信息上传
     * @param taskId
     * @param reachUpload
     * @param callback
     */
    public void padBackUpload(String taskId, ReachUpload reachUpload, RestfulHttpCallback callback){
        HashMap<String,String> map=new HashMap<>();
        // A scan count of zero sends only taskNo; otherwise the prepared scanListValue string from
        // ReachUpload replaces it. pdaScanVos is sent in both cases.
        if(reachUpload.getScanListCount()==0)
            map.put("taskNo", taskId);
        else
            map.put("scanListValue", reachUpload.getScanListValue());
        map.put("pdaScanVos", reachUpload.getPdaScanVos());
        doNet("backRecUpload", map, callback);
    }

    /**
     * 创建打包任务
     * @param scanDataCode
     * @param nextStationCode
     * @param nextStation
     * @param assetsCode
     * @param callback
     */
    public void pdaBagCreate(String scanDataCode, String nextStationCode, String nextStation, String assetsCode, RestfulHttpCallback callback){
        HashMap<String,String> map=new HashMap<>();
        map.put("scanDataCode", scanDataCode);
        // Appending "" turns a null argument into the text "null". taskType 5 is also the value
        // pdaBagScanList sends.
        map.put("nextStationcode", nextStationCode+"");
        map.put("nextStation", nextStation+"");
        map.put("assetNo", assetsCode+"");
        map.put("taskType", "5");
        doNet("packCreateCrtTask", map, callback);
    }

    /**
     * 查询待完成打包任务
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void pdaBagTask(int pageIndex, int pageSize, RestfulHttpCallback callback){
        HashMap<String,String> map=new HashMap<>();
        map.put("pageIndex", pageIndex+"");
        map.put("pageSize", pageSize+"");
        doNet("packCreateFindTask", map, callback);
    }

    /**
     * 打包扫描上传
     * 有扫描数据时上传扫描列表；
     * 没有扫描数据时，只提交 taskNo/scanDataCode 这两个值（针对的是某一个包）
     * @param callback
     * @param taskNo
     * @param scanDataCode
     * @param beans
     */
    public void pdaBagUpload(RestfulHttpCallback callback,String taskNo, String scanDataCode,PdaScanBase...beans){
        HashMap<String,String> params=new HashMap<>();
        // Leaving out the varargs gives an empty array and passing null gives null; both send only
        // taskNo and scanDataCode for the one bag. Otherwise only scanList is sent, and each entry
        // carries its own bag, station and task fields.
        if(beans==null||beans.length==0) {
            params.put("taskNo", taskNo);
            params.put("scanDataCode",scanDataCode);
        }else {
            List<HashMap<String,String>> dataMapList=new ArrayList<>();
            for (PdaScanBase baseBean:beans){
                dataMapList.add(getPdaBagScan(baseBean));
            }
            params.put("scanList", JsonUtils.getJSONString(dataMapList));
        }
        doNet("packCreateUpload", params, callback);
    }

    /**
     * The bean's bag number and assets code are renamed to scanDataCode and assetNo, the keys
     * pdaBagCreate uses.
     */
    private HashMap<String,String> getPdaBagScan(PdaScanBase bean){
        HashMap<String,String> map=new HashMap<>();
        map.put("scanCode",bean.getScanCode());
        map.put("taskType",bean.getTaskType()+"");
        map.put("scanTime",bean.getScanTime()+"");
        map.put("scanDataCode",bean.getBagNumber());
        map.put("assetNo",bean.getAssetsCode());
        map.put("nextStation",bean.getNextStation());
        map.put("nextStationcode",bean.getNextStationcode());
        map.put("taskNo",bean.getTaskId());
        return map;
    }

    /**
     * 查询某一个打包任务下面的已扫描列表
     * @param pageIndex
     * @param pageSize
     * @param taskId
     * @param callback
     */
    public void pdaBagScanList(int pageIndex, int pageSize, String taskId, RestfulHttpCallback callback){
        HashMap<String,String> map=new HashMap<>();
        // The fixed taskType 5 matches the one pdaBagCreate sends.
        map.put("taskType", "5");
        map.put("pageIndex", pageIndex+"");
        map.put("pageSize", pageSize+"");
        map.put("taskNo", taskId);
        doNet("packCreateFindTaskDetailByTaskNo", map, callback);
    }

    /**
     * 查询未拆包任务（我自己的）
     * @param callback
     */
    public void pdaUnknitBagMyTask(RestfulHttpCallback callback){
        doNet("packUndoFindTask", new HashMap<String, String>(), callback);
    }

    /**
     * 未拆包-自动拆包-扫描包号查询拆包任务
     */
    public void pdaUnknitBagPendingTask(RestfulHttpCallback callback, String packageDataCodes, String nextStationcode, String nextStation, String assetNo){
        HashMap<String,String> map=new HashMap<>();
        // Calling toString on a String returns the same string, so the value passes unchanged; a
        // null packageDataCodes throws NullPointerException here.
        map.put("scanDataCodes", packageDataCodes.toString());
        map.put("nextStationcode", nextStationcode);
        map.put("nextStation", nextStation);
        map.put("assetNo", assetNo);
        doNet("packUndoFindTaskNo", map, callback);
    }

    /**
     * 未拆包-自动拆包-开始拆包
     * @param callback
     * @param taskId
     * @param diffScanCount
     * @param beans
     */
    public void packUndoUpload(RestfulHttpCallback callback,String taskId, PdaScanCountData diffScanCount, PdaDiffScanData... beans){
        HashMap<String,String> params=new HashMap<>();
        // The shape switches the same way as in pdaBagUpload, but the list goes under
        // scanListValue. The summary counts in diffScanCount are sent as JSON under pdaScanVos in
        // both cases.
        if(beans==null||beans.length==0) {
            params.put("taskNo", taskId);
        }else {
            List<HashMap<String,String>> dataMapList=new ArrayList<>();
            for (PdaDiffScanData diffBean:beans){
                // Each entry gets the method's taskId, not a value read from the bean.
                dataMapList.add(getPdaUnknitBagScan(taskId, diffBean));
            }
            params.put("scanListValue", JsonUtils.getJSONString(dataMapList));
        }
        params.put("pdaScanVos", JsonUtils.getJSONString(diffScanCount));
        doNet("packUndoUpload", params, callback);
    }

    /**
     * Unbagging entries are fixed to taskType 6. The asset code, bag data code and scan date are
     * turned into text with +"", so any null among them becomes "null".
     */
    private HashMap<String,String> getPdaUnknitBagScan(String taskId, PdaDiffScanData bean){
        HashMap<String,String> map=new HashMap<>();
        map.put("scanCode",bean.getScanCode());
        map.put("taskType","6");
        map.put("taskNo",taskId);
        map.put("nextStationcode",bean.getNextSitCode());
        map.put("nextStation",bean.getNextSitCodeName());
        map.put("assetNo",bean.getAssetsCode()+"");
        map.put("scanDataCode",bean.getDataCode()+"");
        map.put("scanTime",bean.getScanDate()+"");
        return map;
    }

    /**
     * 未拆包-自动拆包-选中的某一个任务下面的已扫描列表。
     * @param packageDataCodes
     * @param nextStationcode
     * @param nextStation
     * @param assetNo
     * @param taskId
     * @param callback
     */
    public void pdaUnknitBagScanList(String packageDataCodes, String nextStationcode, String nextStation, String assetNo, String taskId, RestfulHttpCallback callback){
        HashMap<String,String> map=new HashMap<>();
        // Here scanDataCodes is stored without toString, so a null value goes into the map as null
        // rather than failing.
        map.put("scanDataCodes", packageDataCodes);
        map.put("nextStationcode", nextStationcode);
        map.put("nextStation", nextStation);
        map.put("assetNo", assetNo);
        map.put("taskNo",taskId);
        doNet("packUndoFindTaskTodo", map, callback);
    }
    /**
     * 未拆包-自动拆包-查询任务详情-在我的任务表里面
     * @param taskId
     * @param callback
     */
    public void pdaUnknitBagDetails(String taskId, RestfulHttpCallback callback){
        HashMap<String,String> map=new HashMap<>();
        map.put("taskNo", taskId);
        // The fixed taskType 6 matches the entries built by getPdaUnknitBagScan.
        map.put("taskType", "6");
        doNet("getUnknitBagDetail", map, callback);
    }

    /**
     * 分件卸货任务-待完成-创建待卸货任务
     * @param nextStation
     * @param nextStationcode
     * @param callback
     */
    public void pdaToPiecesPendingTask(String nextStation, String nextStationcode, RestfulHttpCallback callback){
        HashMap<String,String> map=new HashMap<>();
        // taskType 3 marks piece unloading; pdaToPiecesScaned and the entries of
        // packToPiecesUpload use it as well.
        map.put("taskType", "3");
        map.put("nextStation", nextStation);
        map.put("nextStationcode", nextStationcode);
        doNet("receiveFindTaskTodo", map, callback);
    }

    /**
     * 分件卸货任务-待完成-选中某一个下面的已扫描列表
     * @param taskId
     * @param callback
     */
    public void pdaToPiecesPendingTaskDetail(String taskId, RestfulHttpCallback callback){
        HashMap<String,String> map=new HashMap<>();
        // The single taskId is sent under the plural key taskNos, the same key
        // backRecFindTaskTodoDetail uses for its joined string.
        map.put("taskNos", taskId);
        doNet("receiveFindTaskTodoDetail", map, callback);
    }

    /**
     * 分件卸货任务-进行中-查询【我的分件卸货任务】中【任务列表】
     * @param callback
     */
    public void pdaToPiecesMyTask(RestfulHttpCallback callback){
        doNet("receiveFindTask", new HashMap<String, String>(), callback);
    }
    /**
     * 分件卸货任务-进行中-查询某一个自动任务下面的【已扫描】列表
     * @param taskId
     * @param callback
     */
    public void pdaToPiecesScaned(String taskId, RestfulHttpCallback callback){
        HashMap<String,String> map=new HashMap<>();
        map.put("taskNo", taskId);
        map.put("taskType", "3");
        doNet("receiveFindTaskDetail", map, callback);
    }

    /**
     * 分件卸货任务卸货
     * @param callback
     * @param taskId
     * @param diffScanCount
     * @param beans
     */
    public void packToPiecesUpload(RestfulHttpCallback callback,String taskId, PdaScanCountData diffScanCount, PdaDiffScanData... beans){
        HashMap<String,String> params=new HashMap<>();
        // Same shape switch and pdaScanVos handling as packUndoUpload; getPdaPiecesScan tags each
        // entry with taskType 3.
        if(beans==null||beans.length==0) {
            params.put("taskNo", taskId);
        }else {
            List<HashMap<String,String>> dataMapList=new ArrayList<>();
            for (PdaDiffScanData diffBean:beans){
                dataMapList.add(getPdaPiecesScan(taskId, diffBean, 3));
            }
            params.put("scanListValue", JsonUtils.getJSONString(dataMapList));
        }
        params.put("pdaScanVos", JsonUtils.getJSONString(diffScanCount));
        doNet("receiveUpload", params, callback);
    }
    /**
     * Shared by the unloading (3) and pickup (39) uploads. It differs from getPdaUnknitBagScan in
     * that it sends no asset or bag data codes and takes the task type as a parameter.
     */
    private HashMap<String,String> getPdaPiecesScan(String taskId, PdaDiffScanData bean, int taskType){
        HashMap<String,String> map=new HashMap<>();
        map.put("scanCode",bean.getScanCode());
        map.put("taskType",""+ taskType);
        map.put("taskNo",taskId);
        map.put("nextStationcode",bean.getNextSitCode());
        map.put("nextStation",bean.getNextSitCodeName());
        map.put("scanTime",bean.getScanDate()+"");
        return map;
    }

    /**
     * 领件扫描卸货任务-待完成-创建待领件任务
     * @param nextStation
     * @param nextStationcode
     * @param callback
     */
    public void pdaCollarPiecesPendingTask(String nextStation, String nextStationcode, RestfulHttpCallback callback){
        HashMap<String,String> map=new HashMap<>();
        // taskType 39 marks pickup; pdaCollarPiecesScaned and the entries of
        // packCollarPiecesUpload use it as well.
        map.put("taskType", "39");
        map.put("nextStation", nextStation);
        map.put("nextStationcode", nextStationcode);
        doNet("leadFindTaskTodo", map, callback);
    }

    /**
     * 领件扫描卸货任务-待完成-选中某一个下面的已扫描列表
     * @param taskId
     * @param callback
     */
    public void pdaCollarPiecesPendingTaskDetail(String taskId, RestfulHttpCallback callback){
        HashMap<String,String> map=new HashMap<>();
        // The single taskId goes under the plural key taskNos, as in pdaToPiecesPendingTaskDetail.
        map.put("taskNos", taskId);
        doNet("leadFindTaskTodoDetail", map, callback);
    }

    /**
     * 领件扫描卸货任务-进行中-查询【我的领件任务】中【任务列表】
     * @param callback
     */
    public void pdaCollarPiecesMyTask(RestfulHttpCallback callback){
        doNet("leadFindTask", new HashMap<String, String>(), callback);
    }
    /**
     * 领件扫描卸货任务-进行中-查询某一个自动任务下面的【已扫描】列表
     * @param taskId
     * @param callback
     */
    public void pdaCollarPiecesScaned(String taskId, RestfulHttpCallback callback){
        HashMap<String,String> map=new HashMap<>();
        map.put("taskNo", taskId);
        map.put("taskType", "39");
        doNet("leadFindTaskDetail", map, callback);
    }

    /**
     * 领件扫描卸货任务卸货
     * @param callback
     * @param taskId
     * @param diffScanCount
     * @param beans
     */
    public void packCollarPiecesUpload(RestfulHttpCallback callback,String taskId, PdaScanCountData diffScanCount, PdaDiffScanData... beans){
        HashMap<String,String> params=new HashMap<>();
        // Identical to packToPiecesUpload except for entry taskType 39 and the operation name
        // leadUpload.
        if(beans==null||beans.length==0) {
            params.put("taskNo", taskId);
        }else {
            List<HashMap<String,String>> dataMapList=new ArrayList<>();
            for (PdaDiffScanData diffBean:beans){
                dataMapList.add(getPdaPiecesScan(taskId, diffBean, 39));
            }
            params.put("scanListValue", JsonUtils.getJSONString(dataMapList));
        }
        params.put("pdaScanVos", JsonUtils.getJSONString(diffScanCount));
        doNet("leadUpload", params, callback);
    }
    /**
     * 一键到件（领件）
     * @param runningPlanId
     * @param callback
     */
    public void pdaCollarPiecesOneKeyArrival(String runningPlanId, RestfulHttpCallback callback){
        HashMap<String,String> map=new HashMap<>();
        map.put("taskNo", runningPlanId);
        // One-key arrival uses taskType 40, not the 39 of the other pickup calls, and sends the
        // running plan id as taskNo.
        map.put("taskType", "40");
        doNet("leadOneReceiveUpload", map, callback);
    }


    /**
     * 获取一键发货车次记录（分页）
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void pdaGetOneKeyRecSendList(String pageIndex, String pageSize, RestfulHttpCallback callback) {
        HashMap<String,String> map=new HashMap<String,String>();
        // The paging values are already strings and are passed through unchanged, so the caller
        // formats them.
        map.put("pageIndex",pageIndex);
        map.put("pageSize",pageSize);
        doNet("qScanRecordList", map, callback);
    }

    /**
     * 一键到点发货
     * @param waybillNos 待操作的单号
     * @param vehicle 待操作的车次信息
     * @param callback
     */
    public void pdaUploadListOneKeyRecSend(List<PdaDiffScanData> waybillNos, RespPdaSendVehicleData vehicle, RestfulHttpCallback callback) {
        HashMap<String,String> map=new HashMap<String,String>();
        List<HashMap<String,String>> scanMapList = new ArrayList<>();
        // A null or empty list still sends pdaScanVoList, built from an empty list, and then only
        // pdaTaskVo carries data.
        if(waybillNos != null && !waybillNos.isEmpty()) {
            for (int i = 0; i < waybillNos.size(); i++) {
                // Each scan entry copies its car and station fields from the same vehicle. Because
                // getPdaSendScan reads the vehicle without a null check, vehicle must be non-null
                // whenever the list has items.
                scanMapList.add(getPdaSendScan(waybillNos.get(i), vehicle));
            }
        }
        map.put("pdaScanVoList",
                JsonUtils.getJSONString(scanMapList));//（待发单号的数据值）
        map.put("pdaTaskVo",
                JsonUtils.getJSONString((Object) getPdaSendTaskVo(vehicle)));//(车辆信息)
        doNet("crtSendDotFromList", map, callback);
    }

    /**
     * 组装一键到点发货的待发货单号数据
     * @param bean 单号数据
     * @param vehicle 待办运单号的车辆信息
     * @return
     */
    private HashMap<String,String> getPdaSendScan(PdaDiffScanData bean, RespPdaSendVehicleData vehicle) {
        HashMap<String,String> map=new HashMap<>();
        // A null element gives an empty map, which is still added, so the number of entries always
        // equals the size of the input list.
        if(bean == null)
            return map;
        map.put("scanCode",bean.getScanCode());
        // A missing weight defaults to "0.00": a weight of null or "" is sent as "0.00", while
        // "1.5" is sent as is.
        map.put("goodsWeight",TextUtils.isEmpty(bean.getWeight())?"0.00":bean.getWeight());
        map.put("taskType","2");
        // A missing scan time is replaced by ServiceTimePresenter.getTime() as text, so each
        // non-null entry carries a time.
        map.put("scanTime",TextUtils.isEmpty(bean.getScanTime())?
                ServiceTimePresenter.getTime()+"":bean.getScanTime());
        map.put("carNumber", vehicle.getCarNumber());
        map.put("carMark", vehicle.getCarMark());
        map.put("nextStationcode", vehicle.getNextStationCode());
        return map;
    }


    /**
     * 组装一键到点发货的车次数据
     * @param vehicleData 车次数据
     */
    private HashMap<String,String> getPdaSendTaskVo(RespPdaSendVehicleData vehicleData) {
        // Renames the vehicle fields to the keys crtSendTask sends: expected arrival and departure
        // become arrivalTime and departureTime, and the station name becomes nextStation. taskType
        // is fixed to 2 as in the other dispatch calls.
        HashMap<String,String> map=new HashMap<>();
        if(vehicleData == null)
            return map;
        map.put("arrivalTime",vehicleData.getExpectArriveTime());
        map.put("carMark",vehicleData.getCarMark());
        map.put("carNumber",vehicleData.getCarNumber());
        map.put("departureTime",vehicleData.getExpectDepartTime());
        map.put("groupName",vehicleData.getGroupName());
        map.put("nextStation",vehicleData.getNextStationName());
        map.put("nextStationcode",vehicleData.getNextStationCode());
        map.put("taskType","2");
        return map;
    }
}
