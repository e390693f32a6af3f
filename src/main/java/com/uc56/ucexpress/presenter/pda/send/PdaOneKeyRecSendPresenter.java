/*
 * Keeps an in-memory list of waybill scans for one-key receive-and-send, merges in entries fetched
 * from the server, and uploads the list, splitting it into chunks when it exceeds
 * PdaDeleveryPresenter.UPLOAD_DELIVERY_NUM_MAX. Local scans built by getPdaDiffScanBySend go to
 * the front of scanList, while server entries are flagged as should-scan and appended at the end,
 * replacing the previous flagged set. The pdaScanApi field doubles as an in-flight marker: the
 * fetch and the upload entry point return without calling back while it is non-null, and every
 * callback path resets it. After a successful upload each sent item is written through the
 * inherited insertOrUpdatePdaScan and removed from scanList.
 */
package com.uc56.ucexpress.presenter.pda.send;

import android.text.TextUtils;

import cn.quavotia.bridge_h5.LogHelper;

import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.pda.PdaDiffScanData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaOneKeyRecSendScanData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaSendVehicleData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.PdaScanApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.presenter.pda.delivery.PdaDeleveryPresenter;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class PdaOneKeyRecSendPresenter extends PdaSendPresenter {

    /**
     * Newest local scans sit at index 0; entries from the server carry isShould() true and are
     * appended after them. The lookups below match entries on getScanCode().
     */
    private List<PdaDiffScanData> scanList= new ArrayList<>();
    /**
     * Non-null while a fetch or upload request is outstanding; getOneKeyRecSendList and
     * uploadOneKeyRecSendList treat that as busy and return, and each success, failure and cancel
     * callback sets it back to null.
     */
    private PdaScanApi pdaScanApi = null;

    public PdaOneKeyRecSendPresenter(CoreActivity ctx) {
        super(ctx);
    }

    public PdaOneKeyRecSendPresenter(CoreActivity ctx,boolean overLengthFlag) {
        super(ctx,overLengthFlag);
    }

    public List<PdaDiffScanData> getScanList() {
        return scanList;
    }

    /**
     * Builds the entry from the current operator and service time and inserts it at the front, so
     * the list reads newest first; no duplicate check is made here, while isShouldScan reports
     * whether the code is already present.
     */
    public PdaDiffScanData addScanList(String billCode, String weight, boolean overLengthFlag) {
        PdaDiffScanData pdaDiffScanData=getPdaDiffScanBySend(billCode,weight,overLengthFlag);
        scanList.add(0,pdaDiffScanData);
        return pdaDiffScanData;
    }

    public void removeScanList(String billCode) {
        if(TextUtils.isEmpty(billCode))return;
        if(scanList==null||scanList.isEmpty())return;
        // Walks from the end and removes only the first match it meets, which is the match with
        // the highest index; empty codes and an empty list are ignored.
        for (int i=scanList.size()-1;i>=0;i--){
            if(TextUtils.equals(scanList.get(i).getScanCode(),billCode)){
                scanList.remove(i);
                return;
            }
        }
    }

    /**
     * Returns true when any entry, flagged or not, has exactly this scan code; null entries and
     * entries without a code are skipped, and an empty code gives false.
     */
    public boolean isShouldScan(String billCode) {
        if(!TextUtils.isEmpty(billCode)) {
            if (scanList != null && !scanList.isEmpty()) {
                for (PdaDiffScanData pdaDiffScanData : scanList) {
                    if(pdaDiffScanData==null)continue;
                    if(TextUtils.isEmpty(pdaDiffScanData.getScanCode()))continue;
                    if (TextUtils.equals(billCode,pdaDiffScanData.getScanCode())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Uses the same match as isShouldScan but returns the lowest-index matching entry, or null
     * when none matches.
     */
    public PdaDiffScanData getPdaScanByBillCode(String billCode) {
        if(!TextUtils.isEmpty(billCode)) {
            if (scanList != null && !scanList.isEmpty()) {
                for (PdaDiffScanData pdaDiffScanData : scanList) {
                    if(pdaDiffScanData==null)continue;
                    if(TextUtils.isEmpty(pdaDiffScanData.getScanCode()))continue;
                    if (TextUtils.equals(billCode,pdaDiffScanData.getScanCode())) {
                        return pdaDiffScanData;
                    }
                }
            }
        }
        return null;
    }
    /**
     * Returns the index of the first matching entry; when nothing matches it falls back to 0, the
     * same value as a match at the front.
     */
    public int getIndexByBillCode(String billCode) {
        if(!TextUtils.isEmpty(billCode)) {
            if (scanList != null && !scanList.isEmpty()) {
                for (int i=0;i<scanList.size();i++) {
                    if(scanList.get(i)==null)continue;
                    if(TextUtils.isEmpty(scanList.get(i).getScanCode()))continue;
                    if (TextUtils.equals(billCode,scanList.get(i).getScanCode())) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Drops every server-flagged entry while keeping local scans; iterating backwards keeps the
     * remaining indices valid after each remove.
     */
    public void clearShouldScanList() {
        if(scanList!=null&&!scanList.isEmpty()){
            for (int i=scanList.size()-1;i>=0;i--){
                if(scanList.get(i).isShould()){
                    scanList.remove(i);
                }
            }
        }
    }

    /**
     * Empties the list in place; pdaScanApi is left as it is.
     */
    public void release(){
        scanList.clear();
    }

    /**
     * Fetches the server's pending list and merges it into scanList; the listener is called on
     * success and on failure, but not on cancel and not at all when a request is already running.
     */
    public void getOneKeyRecSendList(ICallBackListener iCallBackListener){
        if(pdaScanApi != null){
            return;
        }

        pdaScanApi = new PdaScanApi();
        pdaScanApi.pdaGetOneKeyRecSendList("1", "1000", new RestfulHttpCallback<RespHead<List<PdaDiffScanData>>>(mBaseActivity,true) {
            @Override
            public void onSucess(RespHead<List<PdaDiffScanData>> resultData) {
                super.onSucess(resultData);
                pdaScanApi=null;
                // An empty or missing result returns early, so the previously flagged entries stay
                // in the list instead of being cleared.
                if(resultData==null||resultData.getData()==null||resultData.getData().isEmpty()){
                    if(iCallBackListener!=null){
                        iCallBackListener.onCallBack();
                    }
                    return;
                }
                // Old flagged entries are removed before the new batch is flagged and appended, so
                // repeated fetches replace rather than duplicate the server set.
                clearShouldScanList();
                for (PdaDiffScanData data : resultData.getData()) {
                    if(data==null)continue;
                    data.setShould(true);
                }
                scanList.addAll(resultData.getData());
                if(iCallBackListener!=null){
                    iCallBackListener.onCallBack();
                }
            }

            @Override
            public void onFaile(Exception ex) {
                pdaScanApi = null;
                super.onFaile(ex);
                // Only UceError is shown as a toast; other exceptions produce no toast here.
                if (ex instanceof UceError) {
                    UIUtil.showToast(((UceError) ex).getMessageOrError());
                }
                if(iCallBackListener!=null){
                    iCallBackListener.onCallBack();
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                // Cancel clears the busy marker without notifying the listener.
                pdaScanApi=null;
            }
        });
    }
    /**
     * Returns without any callback when busy or given nothing to send. Up to
     * UPLOAD_DELIVERY_NUM_MAX items go in one request and the listener gets that request's data,
     * or null on failure; larger lists are split and the listener gets one merged result.
     */
    public void uploadOneKeyRecSendList(List<PdaDiffScanData> scanList, RespPdaSendVehicleData respPdaDrivingDetail, ICallBackResultListener iCallBackListener){
        if(pdaScanApi != null || scanList == null || scanList.isEmpty()){
            return;
        }
        // Large lists are uploaded in chunks; the results are merged once every chunk has answered
        if(scanList.size()>PdaDeleveryPresenter.UPLOAD_DELIVERY_NUM_MAX){
            // splitNum rounds up: if the maximum were 100, 250 items give 2 full chunks plus a
            // remainder of 50, so splitNum becomes 3 and the chunks cover indices 0-100, 100-200
            // and 200-250.
            int splitNum=scanList.size()/PdaDeleveryPresenter.UPLOAD_DELIVERY_NUM_MAX;
            int splitLast=scanList.size()%PdaDeleveryPresenter.UPLOAD_DELIVERY_NUM_MAX;
            if(splitLast!=0) {
                splitNum+=1;
            }
            // Collects one result per chunk, including null from failed chunks, so the count check
            // below still reaches splitNum when some chunks fail; a cancelled chunk adds nothing,
            // and the merged callback then never fires.
            List<Object> responseDataList=new ArrayList<>();
            for (int i=0;i<splitNum;i++){
                List<PdaDiffScanData> splitList;
                // Only the last chunk can be short, and only when there is a remainder.
                if(splitLast!=0&&i==splitNum-1){
                    LogHelper.i("分拆列表: "+i+" : "+(PdaDeleveryPresenter.UPLOAD_DELIVERY_NUM_MAX*i)+" > "+(PdaDeleveryPresenter.UPLOAD_DELIVERY_NUM_MAX*i+splitLast));
                    // subList returns views over the caller's list, not copies.
                    splitList=scanList.subList(PdaDeleveryPresenter.UPLOAD_DELIVERY_NUM_MAX*i,PdaDeleveryPresenter.UPLOAD_DELIVERY_NUM_MAX*i+splitLast);
                }else {
                    LogHelper.i("分拆列表: "+i+" : "+(PdaDeleveryPresenter.UPLOAD_DELIVERY_NUM_MAX*i)+" > "+(PdaDeleveryPresenter.UPLOAD_DELIVERY_NUM_MAX*(i+1)));
                    splitList=scanList.subList(PdaDeleveryPresenter.UPLOAD_DELIVERY_NUM_MAX*i,PdaDeleveryPresenter.UPLOAD_DELIVERY_NUM_MAX*(i+1));
                }
                // Copied into an effectively final local so the anonymous listener can capture it.
                int finalSplitNum = splitNum;
                // Chunks are sent one after another without waiting for answers, and each call
                // replaces pdaScanApi with its own request.
                reqUploadOneKeyRecSendList(splitList,respPdaDrivingDetail, new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object result) {
                        LogHelper.i("分拆列表结果: "+String.valueOf(result));
                        responseDataList.add(result);
                        // Merging happens once, when the last outstanding chunk reports, whatever
                        // order the chunks answer in.
                        if(responseDataList.size()==finalSplitNum) {
                            LogHelper.i("分拆列表成功回调");
                            List<String> jltjCodeList=new ArrayList<>();
                            List<String> ljCodeList=new ArrayList<>();
                            List<String> jlzjCodeList=new ArrayList<>();
                            List<String> bkdCodeList=new ArrayList<>();
                            RespPdaOneKeyRecSendScanData data = new RespPdaOneKeyRecSendScanData();
                            int jltjCount=0, ljCount = 0, jlzjCount = 0, bkdCount = 0;
                            for (int i=0;i<responseDataList.size();i++){
                                Object data2=responseDataList.get(i);
                                if(data2 != null) {
                                    if (data2 instanceof RespPdaOneKeyRecSendScanData) {
                                        RespPdaOneKeyRecSendScanData data1 = (RespPdaOneKeyRecSendScanData) data2;
                                        // Counts arrive as strings and are summed only when
                                        // numeric; a non-numeric count adds nothing. Example:
                                        // chunk counts "3" and "4" merge to "7".
                                        if(TStringUtils.isNumeric(data1.getJltjCounts())){
                                            jltjCount=jltjCount+Integer.parseInt(data1.getJltjCounts());
                                        }
                                        if(TStringUtils.isNumeric(data1.getLjCounts())){
                                            ljCount=ljCount+Integer.parseInt(data1.getLjCounts());
                                        }
                                        if(TStringUtils.isNumeric(data1.getJlzjCounts())){
                                            jlzjCount=jlzjCount+Integer.parseInt(data1.getJlzjCounts());
                                        }
                                        if(TStringUtils.isNumeric(data1.getBkdCounts())){
                                            bkdCount=bkdCount+Integer.parseInt(data1.getBkdCounts());
                                        }
                                        // Code lists are concatenated in the order the chunks
                                        // answered, not the order they were sent.
                                        jltjCodeList.addAll(data1.getJltjCodes());
                                        ljCodeList.addAll(data1.getLjCodes());
                                        jlzjCodeList.addAll(data1.getJlzjCodes());
                                        bkdCodeList.addAll(data1.getBkdCodes());
                                    }
                                }
                            }
                            // If every chunk failed, the merged result still arrives, with counts
                            // "0" and empty lists rather than null.
                            data.setJltjCounts(jltjCount+"");
                            data.setLjCounts(ljCount+"");
                            data.setJlzjCounts(jlzjCount+"");
                            data.setBkdCounts(bkdCount+"");
                            data.setJltjCodes(jltjCodeList);
                            data.setLjCodes(ljCodeList);
                            data.setJlzjCodes(jlzjCodeList);
                            data.setBkdCodes(bkdCodeList);
                            iCallBackListener.onCallBack(data);
                        }
                    }
                });
            }
        }else {
            // Small lists skip merging; the listener gets the raw response data, or null on
            // failure.
            reqUploadOneKeyRecSendList(scanList, respPdaDrivingDetail, iCallBackListener);
        }
    }

    /**
     * Sends one batch with no busy check of its own, so the chunk loop above can call it
     * repeatedly. The parameter scanList shadows the field; the success handler reads the batch
     * and removes matches from the field.
     */
    public void reqUploadOneKeyRecSendList(List<PdaDiffScanData> scanList, RespPdaSendVehicleData respPdaDrivingDetail, ICallBackResultListener iCallBackListener){

        pdaScanApi = new PdaScanApi();
        pdaScanApi.pdaUploadListOneKeyRecSend(scanList, respPdaDrivingDetail, new RestfulHttpCallback<RespHead<RespPdaOneKeyRecSendScanData>>(mBaseActivity,true) {
            @Override
            public void onSucess(RespHead<RespPdaOneKeyRecSendScanData> resultData) {
                pdaScanApi=null;
                super.onSucess(resultData);
                // Each uploaded item is saved through the inherited insertOrUpdatePdaScan and
                // dropped from the pending list by scan code, one entry per item.
                for (PdaDiffScanData data : scanList) {
                    insertOrUpdatePdaScan(1, 1, getPdaScanBySend(data));
                    removeScanList(data.getScanCode());
                }
                if(iCallBackListener!=null){
                    iCallBackListener.onCallBack(resultData.getData());
                }
            }

            @Override
            public void onFaile(Exception ex) {
                pdaScanApi = null;
                super.onFaile(ex);
                if (ex instanceof UceError) {
                    UIUtil.showToast(((UceError) ex).getMessageOrError());
                }
                // Failure reports null, which the chunk merge skips.
                if(iCallBackListener!=null){
                    iCallBackListener.onCallBack(null);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                pdaScanApi=null;
            }
        });
    }

    /**
     * Converts an uploaded entry into a PdaScanBase; the scan date comes from the entry, but the
     * scan time is read fresh from ServiceTimePresenter when the record is built.
     */
    public PdaScanBase getPdaScanBySend(PdaDiffScanData data){
        PdaScanBase scan=new PdaScanBase();
        scan.setScanCode(data.getScanCode());
        scan.setTaskType(taskType);
        scan.setScanDate(data.getScanDate());
        scan.setScanTime(ServiceTimePresenter.getTime());
        scan.setCrtEmpName(data.getScanEmpName());
        scan.setCrtOrgCode(data.getScanEmpCode());
        scan.setCrtOrgCode(data.getScanOrgCode());
        scan.setGoodsWeight(data.getWeight());
        scan.setOverLengthFlag(data.getOverLengthFlag());
        return scan;
    }


    /**
     * Stamps a new scan with the logged-in employee and organisation from DaoInfo and the current
     * service date and time; taskType and time are stored as strings and the over-length flag as 1
     * or 0.
     */
    public PdaDiffScanData getPdaDiffScanBySend(String billCode, String weight, boolean overLengthFlag){
        DaoInfo daoInfo= BMSApplication.sBMSApplication.getDaoInfo();
        PdaDiffScanData data=new PdaDiffScanData();
        data.setScanCode(billCode);
        data.setTaskType(taskType+"");
        data.setScanDate(ServiceTimePresenter.getDate());
        data.setScanTime(ServiceTimePresenter.getTime()+"");
        data.setScanEmpCode(daoInfo.getEmpCode());
        data.setScanEmpName(daoInfo.getEmpName());
        data.setScanOrgCode(daoInfo.getOrgCode());
        data.setScanOrgName(daoInfo.getOrgName());
        data.setWeight(weight);
        data.setOverLengthFlag(overLengthFlag?1:0);
        return data;
    }

}
