/*
 * Serves the home screen: it gathers badge counts from four remote queries and keeps the
 * employee's customised grids of operation, search, scan and organisation-management entries.
 * getHomeCount merges four Observables, each wrapping one callback-based request that writes its
 * result into a public counter field and then completes; when all have completed, the sum of three
 * counters goes to the caller. Menu lists are read from a JSON-serialised Operate stored in app
 * preferences under a key per employee id, and fall back to lists built from string-array
 * resources when nothing usable is stored. One shared instance comes from getIntance and is
 * dropped by release, so the counters and the cached ICS count live until then.
 */
package com.uc56.ucexpress.presenter;

import android.text.TextUtils;

import cn.garrevio.common.utils.LogHelper;

import com.google.gson.Gson;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.IntegerDataResponse;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.main.Operate;
import com.uc56.ucexpress.beans.main.OperateItem;
import com.uc56.ucexpress.beans.mobile.AliToken;
import com.uc56.ucexpress.beans.mobile.ScanWaybillBean;
import com.uc56.ucexpress.beans.mobile.ScanWaybillCountRes;
import com.uc56.ucexpress.beans.other.AbnormalAppCount;
import com.uc56.ucexpress.beans.other.WorkOrderRes;
import com.uc56.ucexpress.beans.resp.RespICS;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.Home;
import com.uc56.ucexpress.https.api4_0.ICSApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.QcService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.Log;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ========================================
 * 描述：主页-查询-机构查询-机构管理 数据处理Presenter
 */
public class OperatePresenter {
    /**
     * Lazily created shared instance; release sets it back to null so the next getIntance call
     * builds a fresh one with zeroed counters.
     */
    private static OperatePresenter operatePresenter;
    //保存操作
    public static final String SAVE_OPERATE = "save_operate";

    private Home homeApi;
    private ICSApi icsApi;
    /**
     * Last ICS count text from getICSSumReqeust; getIcsSum maps null or empty to "0", and release
     * resets it to empty.
     */
    private String icsSum;
    /**
     * Listener notified after a successful ICS count request; it is set through setCallBack and
     * may be null.
     */
    private ICallBackListener callBack;
    /**
     * Used to upload the operation layout; it is created with the instance and destroyed by
     * release.
     */
    private Home home = new Home();
    //未回复异常件
    public int unReplySize = 0;
    //扫描异常数
    public int scanFailedCount = 0;
    //工单数
    public int workOrder = 0;
    //风控件数量
    public int riskCount = 0;
    private QcService qcApi = new QcService();
    private WaybillService waybillApi = new WaybillService();
    private BaseDataService baseApi = new BaseDataService();
    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner one stops two threads that both passed the outer test from each creating an instance.
     */
    public static OperatePresenter getIntance(){
        if(operatePresenter == null){
            synchronized (OperatePresenter.class){
                if(operatePresenter == null){
                    operatePresenter = new OperatePresenter();
                }
            }
        }
        return operatePresenter;
    }

    //获取签收页面
    public void getSignPage(CoreActivity activity, String compCode, ICallBackResultListener callBack){
        // Asks the dictionary for the ds_scan_switch entries; each entry pairs a company code
        // (dictValue) with a switch value (externalParam1).
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "ds_scan_switch");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>(activity, true) {
            @Override
            public void onSucess(RespTListBase<DictBean> base) {
                super.onSucess(base);
                List<DictBean> data = base.getData();
                // null means no switch data came back, which callers can tell apart from an
                // explicit false.
                if(data == null || data.isEmpty()){
                    callBack.onCallBack(null);
                }else{
                    // Only an entry that matches compCode and has externalParam1 exactly "open"
                    // yields true; e.g. compCode "A" with entries ("A","closed") and ("A","open")
                    // gives true on the second. compCode must not be null, since equals is called
                    // on it.
                    for(DictBean bean: data){
                        if(compCode.equals(bean.dictValue) && "open".equals(bean.externalParam1)){
                            callBack.onCallBack(true);
                            return;
                        }
                    }
                    callBack.onCallBack(false);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                //即使请求失败,也给一个"扫描"功能
                callBack.onCallBack(true);
            }
        });
    }

    /**
     * 获取首页数字
     */
    public void getHomeCount(final Boolean SignPage ,String compCode, String userCode,String deptCode,String token,
                             final ICallBackResultListener callBack){


        // merge completes only after all four sources complete, so every request below calls
        // onComplete on both its success and failure paths; a source that never completed would
        // hold back the total. Each source subscribes on the io scheduler and delivers on the main
        // thread.
        Observable.merge(
                //查询异常件数量
                Observable.create(e -> queryAbnormalAppPage(e)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                //查询签收失败数量
                Observable.create(e -> queryReceiveScanCount(SignPage, userCode, e)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                //查询工单数量
                Observable.create(e -> searchHandleCount(compCode, userCode, deptCode, token, e)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                //查询风控件数量
                Observable.create(e -> queryRiskControlDeptCount(e)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        )
                .subscribe(new DisposableObserver<Object>() {

                    @Override
                    public void onNext(Object str) {
                        // Emitted values are only markers ("1", "2") for logging; the counts
                        // themselves travel through the instance fields.
                        Log.LogGson("onComplete== ",String.valueOf(str));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // The total is unReplySize + scanFailedCount + workOrder; riskCount is
                        // fetched alongside but stays in its own field. A failed query leaves its
                        // counter at its previous value, so the sum can combine fresh and earlier
                        // numbers.
                        if (null != callBack){
                            callBack.onCallBack((unReplySize + scanFailedCount + workOrder));
                        }
                    }
                });
    }

    /**异常件数量**/
    public void queryAbnormalAppPage(ObservableEmitter<Object> e) {
        qcApi.queryAbnormalAppPage(
                qcApi.initMap(),
                new RestfulHttpCallback<AbnormalAppCount>() {
                    @Override
                    public void onSucess(AbnormalAppCount data) {
                        super.onSucess(data);
                        AbnormalAppCount.DataBean bean = data.getData();
                        // Unreplied count is notifyCount minus dealCount; e.g. 10 notified and 3
                        // dealt with today gives unReplySize 7. The result is not clamped, so a
                        // dealCount above notifyCount gives a negative value. When data is null
                        // nothing is emitted, but the source still completes so the merged total
                        // is still delivered.
                        if(bean != null){
                            //获取总数
                            unReplySize = bean.getNotifyCount();
                            //获取当天处理数
                            int dealCount = bean.getDealCount();
                            //未回复异常件=总数-当天处理数
                            unReplySize = unReplySize - dealCount;
                            e.onNext("1");
                        }
                        e.onComplete();
                    }

                    @Override
                    public void onFaile(Exception e1) {
                        super.onFaile(e1);
                        // Failure completes without emitting and leaves unReplySize unchanged.
                        e.onComplete();
                    }
                }
        );
    }

    /**查询过去一天内签收失败的运单**/
    public void queryReceiveScanCount(Boolean SignPage,String createrEmp, ObservableEmitter<Object> e) {
        //判断标识
        if(SignPage != null && !SignPage){
            // Only an explicit Boolean false skips the query; null is treated like true.
            // Completing here, rather than just returning, lets the merged total still fire.
            e.onComplete();
            return;
        }

        // The window runs from the time DateHelper.getDifferenceTime(-1) gives up to now, both
        // sent as GMT strings and filtered to the given creator.
        long time = DateHelper.getDifferenceTime(-1);
        Date startTime = new Date(time);
        HashMap<String, String> map = waybillApi.initMap();
        map.put("createrStartTime", DateHelper.convertTimeToGmt(startTime));
        map.put("createrEndTime", DateHelper.convertTimeToGmt());
        map.put("createrEmp", createrEmp);
        waybillApi.queryCountMonitorByUcb(map, new RestfulHttpCallback<ScanWaybillCountRes>() {

            @Override
            public void onSucess(ScanWaybillCountRes res) {
                super.onSucess(res);

                //拿到list数据
                List<ScanWaybillBean> list = res.data;
                // flag records whether any entry had enterState 2; without it the count from an
                // earlier call would persist when the server no longer reports that state.
                boolean flag = false;
                //根据state获取签收失败数量
                if(list != null && !list.isEmpty()){
                    // The first entry with enterState 2 supplies scanFailedCount; later entries
                    // with the same state are ignored.
                    for(ScanWaybillBean temp : list){
                        if((temp).enterState==2){
                            flag = true;
                            scanFailedCount = (temp).countNum;
                            break;
                        }
                    }
                }
                if(!flag){
                    scanFailedCount = 0;
                }
                e.onNext("2");
                e.onComplete();
            }

            @Override
            public void onFaile(Exception e1) {
                super.onFaile(e1);
                e.onComplete();
            }
        });
    }

    /**查询当前机构工单数**/
    public void searchHandleCount(String company, String creator, String handleDepartmentCode, String token, ObservableEmitter<Object> e) {
        // The body is the qcApi base map plus the department; identity goes in headers, with the
        // token sent as a CASTGC cookie.
        HashMap<String, String> map = qcApi.initMap();
        map.put("handleDepartmentCode", handleDepartmentCode);
        OkHttpUtils.postString().url("https://api.express.example/galaxy-mobile-business/ucb/searchHandleCount")
                .content(GsonHelper.objectToString(map))
                .addHeader("cookie", "CASTGC=" + token)
                .addHeader("CompCode", company)
                .addHeader("DeptCode", handleDepartmentCode)
                .addHeader("UserCode", creator).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new Callback() {
            @Override
            public boolean validateReponse(Response response, int id) {
                // A 500 status is accepted as a valid response, so its body still reaches
                // parseNetworkResponse and the error fields in it are read.
                if (response.code() == 500){
                    return true;
                }
                return super.validateReponse(response, id);
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The trimmed body must be a JSON object; the JSONObject constructor throws
                // JSONException otherwise.
                String resStr = response.body().string().trim();
                return new JSONObject(resStr);
            }

            @Override
            public void onError(Call call, Exception e1, int id) {
                e.onComplete();
            }

            @Override
            public void onResponse(Object jsonObj, int id) {
                JSONObject json = (JSONObject) jsonObj;
                String msg = "";
                String success="";
                LogHelper.e(json);
                // The reply counts as good only when its success field is the string "success";
                // msg is then reused to hold the data field, a JSON string carrying the work-order
                // count. Otherwise the error text is collected into msg, but only completion
                // follows.
                if(!json.isNull("success")){
                    try {
                        success =json.getString("success");
                        if(!"success".equals(success)){
                            if(!json.isNull("errorMessages") && json.getJSONArray("errorMessages").length()>0){
                                msg = json.getJSONArray("errorMessages").getString(0);
                            } else if(!json.isNull("msg")){
                                msg = json.getString("msg");
                            }

                            e.onComplete();
                            return;
                        }else{
                            msg = json.getString("data");
                        }
                    } catch (JSONException e1) {
                        // A malformed field completes the source without touching workOrder.
                        e1.printStackTrace();
                        e.onComplete();
                        return;
                    }
                }

                //校验请求结果和data参数的json
                if (msg == null) {
                    e.onComplete();
                    return;
                }

                //将目的jsonStr转object
                WorkOrderRes workOrderRes = GsonHelper.jsonToClazz(msg, WorkOrderRes.class);
                // workOrder is updated only when the data parses into a WorkOrderRes; the marker
                // is emitted either way.
                if (null != workOrderRes) {
                    workOrder = workOrderRes.getCount();
                }

                e.onNext("1");
                e.onComplete();
            }
        });
    }

    /**查询需要处理的风控件数量**/
    public void queryRiskControlDeptCount(final ObservableEmitter<Object> e) {
        qcApi.queryRiskControlDeptCount(
                qcApi.initMap(),
                new RestfulHttpCallback<IntegerDataResponse>() {
                    @Override
                    public void onSucess(IntegerDataResponse data) {
                        super.onSucess(data);
                        // A null data value keeps the previous riskCount but still emits and
                        // completes.
                        Integer integer = data.getData();
                        if(integer != null) riskCount = integer;
                        e.onNext("1");
                        e.onComplete();
                    }

                    @Override
                    public void onFaile(Exception e1) {
                        super.onFaile(e1);
                        e.onComplete();
                    }
                }
        );
    }

    public String getIcsSum(){
        // Returns "0" while no count has been fetched or after release cleared it.
        if (TextUtils.isEmpty(icsSum)){
            return "0";
        }else {
            return icsSum;
        }
    }

    public void setCallBack(ICallBackListener callBack){
        this.callBack = callBack;
    }

    /**
     * True when the operate grid holds the 智能客服 entry, the one whose badge shows getIcsSum.
     */
    public boolean isCheckSum(){
        // Reads the operation list from preferences or the resource defaults, so the answer
        // follows the user's saved layout.
        for (OperateItem item : getOperate()) {
            if ("智能客服".equalsIgnoreCase(item.getTitle())) {
                return true;
            }
        }
        return false;
    }

    //获取智能客服工单数,成功后回调刷新
    public void getICSSumReqeust(){
        // Requires the logged-in DaoInfo, whose employee and org codes identify the request.
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        // A new ICSApi replaces the field on each call, so release destroys the latest one.
        icsApi = new ICSApi();
        icsApi.getICSSum(daoInfo.getOmgEmpCode(), daoInfo.getOmgOrgCode(), new RestfulHttpCallback<RespICS>() {
            @Override
            public void onSucess(RespICS data) {
                super.onSucess(data);
                icsSum = data.getData();
                // Only success notifies the listener; on failure icsSum keeps its previous value.
                if (callBack != null) {
                    callBack.onCallBack();
                }
            }
        });
    }

    public void updataOperationList(ArrayList<OperateItem> commonList, ArrayList<OperateItem> operations,
                                    ArrayList<OperateItem> searchList, ArrayList<OperateItem> orgScan, ArrayList<OperateItem> orgManager){
        // Bundles the five lists into one Operate, stores it locally first and then uploads it;
        // the local copy is kept whatever the upload outcome, so the getters below return the new
        // layout at once.
        Operate operate = new Operate();
        operate.setSelected(commonList);
        operate.setOperation(operations);
        operate.setSearch(searchList);
        operate.setOrgScan(orgScan);
        operate.setOrgManager(orgManager);
        setSaveOperate(operate);
        home.updateOperation(operate, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
            }

            @Override
            public void onFaile(Exception t) {
                super.onFaile(t);
            }
        });
    }

    /**
     * 常用Operation
     * @return
     */
    public List<OperateItem> getCommonList() {
        // Each getOperationFromSP call reads and parses the stored JSON again. A stored Operate
        // without a selected list falls back to the resource defaults, while an empty but present
        // list is returned as is.
        if(getOperationFromSP() != null &&
                getOperationFromSP().getSelected() != null){
            return getOperationFromSP().getSelected();
        }

        return generateCommon();
    }

    /**
     * 生成小版常用Operation
     * @return
     */
    private List<OperateItem> generateSmallCommon() {
        // Builds items from two parallel resource arrays, titles and types, paired by index; the
        // type array needs at least as many entries as the title array or get throws. Every item
        // starts selected ("1") with id equal to its position.
        List<OperateItem> smallOperateItems = new ArrayList<OperateItem>();
        ArrayList<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(BMSApplication.sBMSApplication.getApplicationContext().getResources().getStringArray(R.array.shortcut_oper_small)));
        ArrayList<String> typeList = new ArrayList<>();
        typeList.addAll(Arrays.asList(BMSApplication.sBMSApplication.getApplicationContext().getResources().getStringArray(R.array.shortcut_oper_type_small)));
        for(int i=0;i<list.size();i++){
            OperateItem operateItem= new OperateItem();
            operateItem.setId(i);
            operateItem.setIsSelect("1");
            operateItem.setTitle(list.get(i));
            operateItem.setType(typeList.get(i));
            smallOperateItems.add(operateItem);
        }
        return smallOperateItems;
    }

    /**
     * 操作List
     * @return
     */
    public List<OperateItem> getOperate() {
        // Same fallback rule as getCommonList, with generateOperate as the default.
        if(getOperationFromSP() != null &&
                getOperationFromSP().getOperation() != null){
            return getOperationFromSP().getOperation();
        }

        return generateOperate();
    }

    /**
     * 查询List
     * @return
     */
    public List<OperateItem> getSearch() {
        if(getOperationFromSP() != null &&
                getOperationFromSP().getSearch() != null){
            return getOperationFromSP().getSearch();
        }

        return generateSearch();
    }

    /**
     * Scan entries fall back to generateScan, whose items all start unselected.
     */
    public List<OperateItem> getScan() {
        if(getOperationFromSP() != null &&
                getOperationFromSP().getOrgScan() != null){
            return getOperationFromSP().getOrgScan();
        }
        return generateScan();
    }

    /**
     * 机构管理栏目
     * @return
     */
    public List<OperateItem> getNetAdminister() {
        // This section has no resource default: null is returned when nothing is stored, and also
        // when the stored Operate has no orgManager list.
        if (getOperationFromSP() == null) {
            return null;
        }

        return getOperationFromSP().getOrgManager();
    }

    /**
     * 从SP获取
     * @return
     */
    private Operate getOperationFromSP(){
        String operateString = getDataString();
        // Empty or missing preference text means no saved layout. Any Gson failure is swallowed
        // and gives null, so an unparsable value makes callers use the defaults.
        if(TextUtils.isEmpty(operateString)) return null;
        Operate operate = null;
        try{
            Gson gson = new Gson();
            operate = gson.fromJson(operateString, Operate.class);
        }catch(Exception e){

        }

        return operate;
    }

    /**
     * 保存操作列表
     * @param operate
     */
    private void setSaveOperate(Operate operate){
        // A null operate is ignored, leaving the last saved layout in place.
        if(operate == null) return;
        Gson gson = new Gson();
        setDataString(gson.toJson(operate));
    }

    /**
     * 保存到SP
     * @param operateString
     */
    private void setDataString(String operateString){
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        // Without a logged-in DaoInfo nothing is written; the key appends the employee id so each
        // employee keeps a separate layout.
        if(daoInfo == null){
            return;
        }
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(SAVE_OPERATE + daoInfo.getEmpId(), operateString);
    }

    /**
     * 获取SP
     * @return
     */
    private String getDataString(){
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        if(daoInfo == null){
            // Returning empty here makes getOperationFromSP report no saved layout.
            return "";
        }
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(SAVE_OPERATE + daoInfo.getEmpId(), "");
    }

    /**
     * 生成常用Operation
     * @return
     */
    private List<OperateItem> generateCommon() {

        // Same index pairing as generateSmallCommon, using the full shortcut arrays.
        List<OperateItem> operateItems = new ArrayList<OperateItem>();

        ArrayList<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(BMSApplication.sBMSApplication.getApplicationContext().getResources().getStringArray(R.array.shortcut_oper)));
        ArrayList<String> typeList = new ArrayList<>();
        typeList.addAll(Arrays.asList(BMSApplication.sBMSApplication.getApplicationContext().getResources().getStringArray(R.array.shortcut_oper_type)));
        for(int i=0;i<list.size();i++){
            OperateItem operateItem= new OperateItem();
            operateItem.setId(i);
            operateItem.setIsSelect("1");
            operateItem.setTitle(list.get(i));
            operateItem.setType(typeList.get(i));
            operateItems.add(operateItem);
        }
        return operateItems;
    }

    /**
     * 生成网点管理Menu（机构暂停使用）
     * @return
     */
    private List<OperateItem> generateOrgPauseMenu() {

        // Same pattern again, using the org-pause arrays; every item starts selected.
        List<OperateItem> operateItems = new ArrayList<OperateItem>();

        ArrayList<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(BMSApplication.sBMSApplication.getApplicationContext().getResources().getStringArray(R.array.shortcut_oper_org_pause)));
        ArrayList<String> typeList = new ArrayList<>();
        typeList.addAll(Arrays.asList(BMSApplication.sBMSApplication.getApplicationContext().getResources().getStringArray(R.array.shortcut_oper_type_org_pause)));
        for(int i=0;i<list.size();i++){
            OperateItem operateItem= new OperateItem();
            operateItem.setId(i);
            operateItem.setIsSelect("1");
            operateItem.setTitle(list.get(i));
            operateItem.setType(typeList.get(i));
            operateItems.add(operateItem);
        }
        return operateItems;
    }

    /**
     * 生成Operation
     * @return
     */
    private List<OperateItem> generateOperate() {
        // Items take operId rather than id, and the selection state comes from the parallel choose
        // array: "1" (any case) marks selected, anything else gives "2"; e.g. choose ["1","0"]
        // gives isSelect "1" then "2". All items share the business_oper type string.
        List<OperateItem> operateItems = new ArrayList<OperateItem>();

        ArrayList<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(BMSApplication.sBMSApplication.getApplicationContext().getResources().getStringArray(R.array.business_oper)));
        ArrayList<String> choose = new ArrayList<>();
        choose.addAll(Arrays.asList(BMSApplication.sBMSApplication.getApplicationContext().getResources().getStringArray(R.array.business_oper_choose)));
        for(int i=0;i<list.size();i++){
            OperateItem operateItem= new OperateItem();
            operateItem.setOperId(i);
            if (choose.get(i).equalsIgnoreCase("1")){
                operateItem.setIsSelect("1");
            }else{
                operateItem.setIsSelect("2");
            }
            operateItem.setTitle(list.get(i));
            operateItem.setType(BMSApplication.sBMSApplication.getApplicationContext().getResources().getString(R.string.business_oper));
            operateItems.add(operateItem);
        }
        return operateItems;
    }

    /**
     * 生成查询
     * @return
     */
    private List<OperateItem> generateSearch() {
        // Same rule as generateOperate, using the common_query arrays and type.
        List<OperateItem> searchItems = new ArrayList<OperateItem>();

        ArrayList<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(BMSApplication.sBMSApplication.getApplicationContext().getResources().getStringArray(R.array.common_query)));
        ArrayList<String> choose = new ArrayList<>();
        choose.addAll(Arrays.asList(BMSApplication.sBMSApplication.getApplicationContext().getResources().getStringArray(R.array.common_query_choose)));
        for(int i=0;i<list.size();i++){
            OperateItem operateItem= new OperateItem();
            operateItem.setOperId(i);
            if (choose.get(i).equalsIgnoreCase("1")){
                operateItem.setIsSelect("1");
            }else{
                operateItem.setIsSelect("2");
            }
            operateItem.setTitle(list.get(i));
            operateItem.setType(BMSApplication.sBMSApplication.getApplicationContext().getResources().getString(R.string.common_query));
            searchItems.add(operateItem);
        }
        return searchItems;
    }

    /**
     * 生成机构扫描
     * @return
     */
    private List<OperateItem> generateScan() {
        // There is no choose array here, so every scan item starts as "2".
        List<OperateItem> scans = new ArrayList<OperateItem>();

        ArrayList<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(BMSApplication.sBMSApplication.getApplicationContext().getResources().getStringArray(R.array.net_scan)));
        for(int i=0;i<list.size();i++){
            OperateItem operateItem= new OperateItem();
            operateItem.setOperId(i);

            operateItem.setIsSelect("2");

            operateItem.setTitle(list.get(i));
            operateItem.setType(BMSApplication.sBMSApplication.getApplicationContext().getResources().getString(R.string.net_scan));
            scans.add(operateItem);
        }
        return scans;
    }

    /**
     * Destroys the request helpers, clears the cached ICS count and drops the shared instance; the
     * counter fields stay on this object, but a later getIntance returns a new one.
     */
    public void release(){
        if(homeApi != null){
            homeApi.destory();
        }
        if(icsApi != null){
            icsApi.destory();
        }

        homeApi = null;
        icsApi = null;

        icsSum = "";
        home.destory();
        operatePresenter = null;
    }


    private String getString(int res){
        return BMSApplication.sBMSApplication.getApplicationContext().getString(res);
    }

    /**
     * 获取语音阿里巴巴token
     */
    public void getAliBaBaToken(ICallBackResultListener callBack){
        HashMap<String, String> map = new HashMap<>();

        // Sends an empty parameter map; on success the token and its expiry are cached in
        // preferences under voice_ali_token and voice_ali_token_time before the caller gets the
        // AliToken.
        waybillApi.getAliToken(map, new RestfulHttpCallback<RespTBase<AliToken>>() {
            @Override
            public void onSucess(RespTBase<AliToken> data) {
                super.onSucess(data);
                AliToken aliToken = data.getData();
                // If the reply carries no data the callback is not called at all, while the
                // failure path reports null.
                if (null != aliToken) {
                    BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue("voice_ali_token_time", aliToken.expireTime);
                    BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue("voice_ali_token", aliToken.token);
                    callBack.onCallBack(aliToken);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                callBack.onCallBack(null);
            }

        });
    }
}
