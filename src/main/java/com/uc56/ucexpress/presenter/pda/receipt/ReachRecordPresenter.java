/*
 * Keeps the scan state of one arrival task in memory and builds its upload. dataMap holds five
 * lists keyed by the constants: items not yet scanned, scanned items, extra codes not in the task,
 * a reused combined list, and the full expected list. generateData seeds the not-scanned and
 * expected lists. updataStatus moves a code from not-scanned to scanned, addSurplusData records an
 * extra code, and deleteData reverses either. uploadData stamps the scanned items with task
 * fields, serialises them with counts and a snapshot, and finishes the activity with RESULT_OK on
 * success.
 */
package com.uc56.ucexpress.presenter.pda.receipt;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.req.pda.PdaScanCountData;
import com.uc56.ucexpress.beans.req.pda.ReachUpload;
import com.uc56.ucexpress.beans.resp.ReceiptResp;
import com.uc56.ucexpress.beans.resp.receipt.ReachDetails;
import com.uc56.ucexpress.beans.resp.receipt.ReachDetailsBase;
import com.uc56.ucexpress.https.api4_0.PdaScanApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 到件业务处理类
 */
public class ReachRecordPresenter {

    /**
     * SCAN_SHOULD is also a dataMap key. Its list holds every item generateData received, and its
     * size is the expected total.
     */
    public static final int SCAN_SHOULD = 9; // 应扫数量
    public static final int SCAN_TYPE_NOT = 0;
    public static final int SCAN_TYPE_ALREADY = 1;
    public static final int SCAN_TYPE_SURPLUS = 2;
    /**
     * Key of the combined list that getTotalList rebuilds on each call.
     */
    public static final int SCAN_TYPE_ALL = 5;
    /**
     * The constructor maps each key to a list, and the getters use the lists they look up without
     * null checks. A map passed to setDataMap must therefore carry the same keys.
     */
    private HashMap<Integer, ArrayList<ReachDetails>> dataMap;
    private PdaScanApi pdaScanApi = new PdaScanApi();

    private CoreActivity coreActivity;

    /**
     * 初始化部分数据
     * type=0 未扫
     * type=1 已扫
     * type=2 多余
     * type=5 统计
     */
    public ReachRecordPresenter(CoreActivity coreActivity) {
        this.coreActivity = coreActivity;
        dataMap = new HashMap<>();
        dataMap.put(SCAN_TYPE_ALREADY, new ArrayList<ReachDetails>());
        dataMap.put(SCAN_TYPE_SURPLUS, new ArrayList<ReachDetails>());
        dataMap.put(SCAN_TYPE_NOT, new ArrayList<ReachDetails>());
        dataMap.put(SCAN_TYPE_ALL, new ArrayList<ReachDetails>());
        dataMap.put(SCAN_SHOULD, new ArrayList<ReachDetails>());
    }

    /**
     * Null or empty input returns null and leaves the map unchanged. Each given item is changed in
     * place: reset to zero scans, one expected and type 0, then appended to the not-scanned list.
     * That list is then appended to the expected list, and the live not-scanned list is returned.
     * Example: from an empty state, 3 items leave 3 entries in both lists, and getShouldCount
     * returns 3.
     */
    public ArrayList<ReachDetails> generateData(ArrayList<ReachDetails> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        //默认未扫状态
        ArrayList<ReachDetails> scanNotList = dataMap.get(SCAN_TYPE_NOT);//未扫描数据
        ArrayList<ReachDetails> shouldScanList = dataMap.get(SCAN_SHOULD);//应扫数据
        for (int i = 0; i < list.size(); i++) {
            ReachDetails data = list.get(i);
            data.setScanCount(0);
            data.setShouldCount(1);
            data.setsType(0);
            scanNotList.add(data);
        }
        shouldScanList.addAll(scanNotList);
        dataMap.put(SCAN_TYPE_NOT, scanNotList);
        dataMap.put(SCAN_SHOULD, shouldScanList);
        return scanNotList;
    }

    /**
     * 按照多余、未扫、已扫的顺序统计列表
     */
    public ArrayList<ReachDetails> getTotalList() {
        // Reuses the SCAN_TYPE_ALL list, so each call clears and refills the same object. A caller
        // holding an earlier result sees it change.
        ArrayList<ReachDetails> totalList = dataMap.get(SCAN_TYPE_ALL);
        ArrayList<ReachDetails> alreadyList = dataMap.get(SCAN_TYPE_ALREADY);
        ArrayList<ReachDetails> surplusList = dataMap.get(SCAN_TYPE_SURPLUS);
        ArrayList<ReachDetails> notList = dataMap.get(SCAN_TYPE_NOT);
        totalList.clear();
        totalList.addAll(surplusList);
        totalList.addAll(notList);
        totalList.addAll(alreadyList);
        return totalList;
    }

    /**
     * 按照多余、未扫、已扫的顺序生成所有单号的快照
     */
    public List<ReachDetailsBase> getSnapshot() {
        // Unlike getTotalList, this builds a fresh list of new ReachDetailsBase copies, each
        // tagged with the key of the list it came from. Later scans do not alter it.
        List<ReachDetailsBase> totalList = new ArrayList<>();
        ArrayList<ReachDetails> alreadyList = dataMap.get(SCAN_TYPE_ALREADY);
        ArrayList<ReachDetails> surplusList = dataMap.get(SCAN_TYPE_SURPLUS);
        ArrayList<ReachDetails> notList = dataMap.get(SCAN_TYPE_NOT);
        for (ReachDetails item : surplusList) {
            totalList.add(getReachDetailsBase(item, SCAN_TYPE_SURPLUS));
        }
        for (ReachDetails item : notList) {
            totalList.add(getReachDetailsBase(item, SCAN_TYPE_NOT));
        }
        for (ReachDetails item : alreadyList) {
            totalList.add(getReachDetailsBase(item, SCAN_TYPE_ALREADY));
        }

        return totalList;
    }

    /**
     * Copies the code, date and task number. The scan type is always 14, and sType is the given
     * key, not the item's own field.
     */
    public ReachDetailsBase getReachDetailsBase(ReachDetails item, int sType) {
        ReachDetailsBase base = new ReachDetailsBase();
        base.setScanCode(item.getScanCode());
        base.setScanDate(item.getScanDate());
        base.setScanType(14);
        base.setsType(sType);
        base.setTaskNo(item.getTaskNo());
        return base;
    }

    public ArrayList<ReachDetails> getAlreadyList() {
        return dataMap.get(SCAN_TYPE_ALREADY);
    }

    public ArrayList<ReachDetails> getSurplusList() {
        return dataMap.get(SCAN_TYPE_SURPLUS);
    }

    public ArrayList<ReachDetails> getNotList() {
        return dataMap.get(SCAN_TYPE_NOT);
    }

    /**
     * Counts every item generateData added to the expected list, whatever its scan state.
     */
    public int getShouldCount() {
        return dataMap.get(SCAN_SHOULD).size();
    }

    /**
     * Matches the code exactly against the surplus, not-scanned and scanned items, in that order.
     * It goes through getTotalList, which also rebuilds the combined list.
     */
    public boolean isExits(String scanCode) {
        ArrayList<ReachDetails> totalList = getTotalList();
        for (int i = 0; i < totalList.size(); i++) {
            ReachDetails data = totalList.get(i);
            if (data == null) {
                return false;
            }
            if (TextUtils.equals(scanCode, data.getScanCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the first matching item has a scan count of exactly 1. A code that is not
     * found, or is found with any other count, gives false. updataStatus raises an item from 0 to
     * 1, and extra codes start at 1.
     */
    public boolean isScaned(String scanCode) {
        ArrayList<ReachDetails> totalList = getTotalList();
        ReachDetails scanData = null;
        for (int i = 0; i < totalList.size(); i++) {
            ReachDetails data = totalList.get(i);
            if (data == null) {
                return false;
            }
            if (TextUtils.equals(scanCode, data.getScanCode())) {
                scanData = data;
                break;
            }
        }
        if (scanData == null) {
            return false;
        }
        if (scanData.getScanCount() == 1) {
            return true;
        }
        return false;
    }


    /**
     * A null or empty code is ignored. Nothing checks for duplicates here, so two calls with one
     * code add two entries.
     */
    public void addSurplusData(String scanCode) {
        if (TextUtils.isEmpty(scanCode)) {
            return;
        }
        ReachDetails data = new ReachDetails();
        // Extra codes get the service date but no scan time. updataStatus sets both.
        data.setScanDate(ServiceTimePresenter.getDate());
        data.setScanCode(scanCode);
        data.setScanCount(1);
        data.setShouldCount(0);
        data.setsType(ReachRecordPresenter.SCAN_TYPE_SURPLUS);
        ArrayList<ReachDetails> surplusList = dataMap.get(SCAN_TYPE_SURPLUS);
        surplusList.add(data);
        dataMap.put(SCAN_TYPE_SURPLUS, surplusList);
    }

    /**
     * 更新状态 0--->1
     */
    public void updataStatus(String scanCode) {
        // Only the first not-scanned item with this code moves, and a code missing from that list
        // changes nothing. The same object moves to the end of the scanned list. Its scan count
        // goes from 0 to 1, and it is stamped with the service date and time.
        if (TextUtils.isEmpty(scanCode)) {
            return;
        }
        ArrayList<ReachDetails> notList = dataMap.get(SCAN_TYPE_NOT);
        int deletePosition = -1;
        ReachDetails deleteBean = null;
        for (int i = 0; i < notList.size(); i++) {
            if (TextUtils.equals(notList.get(i).getScanCode(), scanCode)) {
                deleteBean = notList.get(i);
                deletePosition = i;
                break;
            }
        }
        if (deletePosition != -1) {
            // The item is removed by index after the loop, so the list is not changed while it is
            // being iterated.
            notList.remove(deletePosition);
        }
        dataMap.put(SCAN_TYPE_NOT, notList);

        if (deleteBean != null) {
            deleteBean.setsType(ReachRecordPresenter.SCAN_TYPE_ALREADY);
            deleteBean.setScanCount(deleteBean.getScanCount() + 1);
            deleteBean.setScanDate(ServiceTimePresenter.getDate());
            deleteBean.setScanTime(ServiceTimePresenter.getTime() + "");
            ArrayList<ReachDetails> alreadyList = dataMap.get(SCAN_TYPE_ALREADY);
            alreadyList.add(deleteBean);
            dataMap.put(SCAN_TYPE_ALREADY, alreadyList);
        }
    }

    /**
     * 删除数据并且回归未扫状态
     */
    public void deleteData(ReachDetails data) {
        // A surplus item is removed from the surplus list by code. A scanned item is removed from
        // the scanned list, its count drops by one (1 becomes 0), and the given object is appended
        // to the end of the not-scanned list. Items of any other type are left alone.
        int deletePosition = 0;
        if (data == null) {
            return;
        }
        int type = data.getsType();
        if (type == SCAN_TYPE_SURPLUS) {//删除多余的
            ArrayList<ReachDetails> surplusList = dataMap.get(type);
            deletePosition = -1;
            for (int i = 0; i < surplusList.size(); i++) {
                if (TextUtils.equals(data.getScanCode(), surplusList.get(i).getScanCode())) {
                    deletePosition = i;
                    break;
                }
            }
            if (deletePosition != -1) {
                surplusList.remove(deletePosition);
            }
            dataMap.put(type, surplusList);
        } else if (type == SCAN_TYPE_ALREADY) { //删除已扫，并且转换未扫
            ArrayList<ReachDetails> alreadyList = dataMap.get(type);
            deletePosition = -1;
            for (int i = 0; i < alreadyList.size(); i++) {
                if (TextUtils.equals(data.getScanCode(), alreadyList.get(i).getScanCode())) {
                    deletePosition = i;
                    break;
                }
            }
            if (deletePosition != -1) {
                alreadyList.remove(deletePosition);
            }
            dataMap.put(type, alreadyList);
            data.setsType(SCAN_TYPE_NOT);
            data.setScanCount(data.getScanCount() - 1);
            ArrayList<ReachDetails> notList = dataMap.get(SCAN_TYPE_NOT);
            notList.add(data);
            dataMap.put(SCAN_TYPE_NOT, notList);
        }
    }

    /**
     * Returns the live map, not a copy, so any change the caller makes shows up here.
     */
    public HashMap<Integer, ArrayList<ReachDetails>> getDataMap() {
        return dataMap;
    }

    /**
     * A null map is ignored and the current state is kept.
     */
    public void setDataMap(HashMap<Integer, ArrayList<ReachDetails>> data) {
        if (data == null) {
            return;
        }
        dataMap = data;
    }

    /**
     * @param nextStationcode 下站
     * @param cdataTaskFrom   下站
     * @param taskType        任务类型
     * @param taskNo          任务编号
     */
    public void uploadData(final String nextStationcode, final String cdataTaskFrom,
                           final int taskType, final String taskNo) {
        // Building the request also writes the task fields into every scanned item.
        ReachUpload req = getUploadData(nextStationcode, cdataTaskFrom, taskType, taskNo);
        pdaScanApi.padBackUpload(taskNo, req, new RestfulHttpCallback<ReceiptResp>(coreActivity, true) {
            @Override
            public void onSucess(ReceiptResp data) {
                super.onSucess(data);
                // On success the activity finishes with RESULT_OK. On failure it stays open with
                // its state intact.
                coreActivity.setResult(Activity.RESULT_OK);
                coreActivity.finish();
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                if (ex instanceof UceError) {
                    UIUtil.showToast(((UceError) ex).getMessageOrError());
                }
            }
        });
    }

    /**
     * Only the scanned list is stamped and sent as scan records. Surplus and not-scanned items
     * appear only in the counts and the snapshot.
     */
    private ReachUpload getUploadData(String nextStationcode,String cdataTaskFrom,int taskType, String taskNo){
        ArrayList<ReachDetails> totalList = getAlreadyList();
        for (int i = 0; i < totalList.size(); i++) {
            ReachDetails data = totalList.get(i);
            if (data == null) {
                continue;
            }
            data.setNextStation(cdataTaskFrom);
            data.setNextStationcode(nextStationcode);
            // taskType is stored twice, as the int scan type and as the string task type.
            data.setScanType(taskType);
            data.setTaskNo(taskNo);
            data.setTaskType(String.valueOf(taskType));
        }
        ReachUpload reachUpdata = new ReachUpload();
        String alreadyList = "";
        String pdaScanVos = "";
        Gson gson = new Gson();
        // Example: 10 expected items with 7 scanned and 1 extra give scanListCount 7 and counts of
        // 10 total, 7 scanned, 1 extra and 3 not scanned. The snapshot then holds 11 entries.
        reachUpdata.setScanListCount(totalList.size());
        try {
            alreadyList = gson.toJson(totalList);
            reachUpdata.setScanListValue(alreadyList);
            PdaScanCountData pdaUploadCount = new PdaScanCountData();
            pdaUploadCount.setTotalCount(getShouldCount());
            pdaUploadCount.setHasCount(getAlreadyList().size());
            pdaUploadCount.setMoreCount(getSurplusList().size());
            pdaUploadCount.setNoScanCount(getNotList().size());
            pdaUploadCount.setDiff(getSnapshot());
            pdaScanVos = gson.toJson(pdaUploadCount);
            reachUpdata.setPdaScanVos(pdaScanVos);
        } catch (Exception e) {
            // If serialising fails, both JSON fields are sent empty, while the scan-list count set
            // before the try remains.
            reachUpdata.setPdaScanVos("");
            reachUpdata.setScanListValue("");
        }
        return reachUpdata;
    }
}
