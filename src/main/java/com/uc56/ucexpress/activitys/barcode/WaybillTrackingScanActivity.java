/*
 * Scan screen that turns a scanned code into a waybill number and opens the tracking details
 * screen for it. It also provides a static helper that fetches a waybill's tracking record and
 * hands it to a listener. deNet sends the request through Discover and supplies its own getBean,
 * which walks the response JSON by hand into a RespDataWaybill holding one list entry with one
 * track. Four add helpers each fill one list of that track, accept nested sections either as
 * arrays or as single objects, and catch their own errors.
 */
package com.uc56.ucexpress.activitys.barcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.WaybilltrackingDetails;
import com.uc56.ucexpress.beans.resp.waybill.RespBackBillScans;
import com.uc56.ucexpress.beans.resp.waybill.RespDataBackBillScan;
import com.uc56.ucexpress.beans.resp.waybill.RespDataBillInfo;
import com.uc56.ucexpress.beans.resp.waybill.RespDataChildBillScan;
import com.uc56.ucexpress.beans.resp.waybill.RespDataChildBillScans;
import com.uc56.ucexpress.beans.resp.waybill.RespDataExpressTrack;
import com.uc56.ucexpress.beans.resp.waybill.RespDataExpressTrackList;
import com.uc56.ucexpress.beans.resp.waybill.RespDataProblemInfo;
import com.uc56.ucexpress.beans.resp.waybill.RespDataProblemInfos;
import com.uc56.ucexpress.beans.resp.waybill.RespDataScanInfo;
import com.uc56.ucexpress.beans.resp.waybill.RespDataScanInfos;
import com.uc56.ucexpress.beans.resp.waybill.RespDataWaybill;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.Discover;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.util.JsonUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.VibratorUtil;
import com.uc56.ucexpress.util.WaybillUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class WaybillTrackingScanActivity extends ScanBarcodeBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title comes only from the intent extra; unlike SignBarcodeActivity, there is no
        // fallback string when it is missing.
        initTitle(getIntent().getStringExtra("title"));
    }


    @Override
    protected boolean processBarcode(String barcode) {
        // Same gate as the other scan screens: a fast repeat, a showing request or an inactive
        // activity drops the scan without feedback.
        if (isFast() || HttpCallback.isShowing() || !isActivityByStatus()) {
            return false;
        }

        // The empty check runs before upper-casing here, so a null or empty code is reported as a
        // failed scan.
        if (TextUtils.isEmpty(barcode)) {
            UIUtil.showToast(R.string.scan_failed);
            playBeepSoundAndVibrate(false);
            return false;
        }

        barcode = barcode.toUpperCase();
        VibratorUtil.Vibrate(this, 300);
        // Accepts lengths 8 through 15 inclusive: a 7-character code fails, while codes of 8 and
        // 15 characters pass.
        if (8 > barcode.length() || 15 < barcode.length()) {
            UIUtil.showToast(R.string.scan_failed);
            playBeepSoundAndVibrate(false);
        } else {
            // Stores the accepted code in the inherited mLastScannerContent field before any
            // navigation.
            mLastScannerContent = barcode;
            playBeepSoundAndVibrate(true);

            Bundle bundle = new Bundle();
            // The details screen receives the number derived by WaybillUtils.getWaybillNo from the
            // upper-cased code. The caller's result below carries the whole scanned code instead.
            String waybillNo = WaybillUtils.getWaybillNo(barcode);
            bundle.putSerializable("waybill_no", waybillNo);
            TActivityUtils.jumpToActivity(this, WaybilltrackingDetails.class, bundle);

            // The caller gets RESULT_OK with the scanned code under "code". This screen finishes
            // right after starting the details screen, so leaving details returns past the
            // scanner.
            Intent intent = new Intent();
            intent.putExtra("code", barcode);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }

        return false;
    }


    /**
     * Returns without sending anything when WaybillUtils.checkBill rejects the number, and the
     * listener is then never called. A null trackingResult is allowed; a success then runs only
     * the base handling.
     */
    public static void deNet(Context context, String waybillNo, IWaybillTrackingResult trackingResult) {
        if (!WaybillUtils.checkBill(waybillNo)) return;

        // Logs a named network event through the application object before the request is sent.
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent("运单跟踪");
        Discover discover = new Discover();
        discover.waybilltracking(waybillNo, new HttpCallback<RespDataWaybill>(context, true) {
            @Override
            public void onSucess(RespDataWaybill respDataWaybill) {
                // Base success handling runs first, then the listener receives the parsed result.
                super.onSucess(respDataWaybill);
                if (trackingResult != null) {
                    trackingResult.onResult(respDataWaybill);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // Only a UceError shows a toast, using its resource id. Other exceptions get only
                // the base handling, and in every failure case the listener is not told.
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getErrorRecourceId());
                }
            }

            @Override
            public RespDataWaybill getBean(Response response) {
                // Replaces the default parsing: the body's toString text is parsed as JSON.
                String info = response.body().toString();

                // Builds the skeleton before parsing, so even when parsing fails the caller gets a
                // result whose list holds one entry with one track. That track's four lists are
                // empty rather than null.
                RespDataWaybill respData = new RespDataWaybill();
                respData.setList(new ArrayList<RespDataExpressTrackList>());
                respData.getList().add(new RespDataExpressTrackList());
                respData.getList().get(0).setExpressTrack(new ArrayList<RespDataExpressTrack>());
                RespDataExpressTrack trackData = new RespDataExpressTrack();
                respData.getList().get(0).getExpressTrack().add(trackData);
                trackData.setChildBillScans(new ArrayList<RespDataChildBillScans>());
                trackData.setBackBillScans(new ArrayList<RespBackBillScans>());
                trackData.setScanInfos(new ArrayList<RespDataScanInfos>());
                trackData.setProblemInfos(new ArrayList<RespDataProblemInfos>());

                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    JSONObject jsonRespObj = jsonObject.getJSONObject("response");
                    if (jsonRespObj.has("errorCode")) {
                        // errorCode is copied whenever present, so a failed response still carries
                        // it.
                        respData.setErrorCode(jsonRespObj.getString("errorCode"));
                    }
                    if (jsonRespObj.has("success")) {
                        boolean success = jsonRespObj.getBoolean("success");
                        respData.setSuccess(success);
                        // When "success" is present and false, the skeleton is returned at once
                        // with success false and nothing else filled.
                        if (!success) {
                            return respData;
                        }
                    }

                    // A missing or non-array "list" throws here, and the outer catch only prints
                    // it. The method then falls through to the billCode check with an empty track.
                    JSONArray jsonArrayList = jsonRespObj.getJSONArray("list");
                    if (null == jsonArrayList || jsonArrayList.length() == 0) {
                        return respData;
                    }

                    // expressTrack may be sent either as an array or as a single object
                    JSONObject jsonExpressTrackObj;
                    try {
                        // Only the first element of "list" is read, and when expressTrack is an
                        // array, only its first element. If the single-object read also throws,
                        // the outer catch takes over.
                        jsonExpressTrackObj = jsonArrayList.getJSONObject(0).getJSONArray("expressTrack").getJSONObject(0);
                    } catch (Exception ex) {
                        jsonExpressTrackObj = jsonArrayList.getJSONObject(0).getJSONObject("expressTrack");
                    }
                    trackData.setBillCode(JsonUtils.getString(jsonExpressTrackObj, "billCode"));

                    if (jsonExpressTrackObj.has("billInfo")) {
                        try {
                            // billInfo is read as a string and parsed by Gson. A failure leaves
                            // billInfo unset without stopping the sections below.
                            trackData.setBillInfo(gson.fromJson(jsonExpressTrackObj.getString("billInfo"), RespDataBillInfo.class));
                        } catch (Exception ex) {

                        }
                    }

                    // Each helper catches its own exceptions, so a bad section leaves its list
                    // partly filled without stopping the sections after it.
                    addChildBillScans(trackData, jsonExpressTrackObj);
                    addBackBillScans(trackData, jsonExpressTrackObj);
                    addScanInfo(trackData, jsonExpressTrackObj);
                    addProblemInfo(trackData, jsonExpressTrackObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Any track that yielded a non-empty billCode marks the result successful, even
                // when "success" was absent. Otherwise success keeps whatever was set above.
                if (!TextUtils.isEmpty(trackData.getBillCode())) {
                    respData.setSuccess(true);
                }

                return respData;
            }
        });
    }

    /**
     * Adds one RespDataChildBillScans per child bill found under childBillScans, with its
     * childBillCode and scans. Each element's ChildBillScan is read as an array of objects, or as
     * a single object when that read throws JSONException. For example,
     * [{"ChildBillScan":{"childBillCode":"A","scanInfoList":[{"scanInfo":{...}}]}}] yields one
     * wrapper holding one scan.
     */
    private static void addChildBillScans(RespDataExpressTrack trackData, JSONObject jsonObject) {
        Gson gson = new Gson();
        try {
            if (jsonObject.has("childBillScans")) {
                JSONArray jsonArray = jsonObject.getJSONArray("childBillScans");
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        // A JSONException anywhere in this block, not only from this read, sends
                        // control to the single-object path below. Child bills already added stay
                        // in the list.
                        JSONArray jsonChildBillScanArray = jsonArray.getJSONObject(i).getJSONArray("ChildBillScan");
                        for (int j = 0; j < jsonChildBillScanArray.length(); j++) {
                            JSONObject jsonChildBillScanObj = jsonChildBillScanArray.getJSONObject(j);
                            RespDataChildBillScan childBillScan = new RespDataChildBillScan();
                            childBillScan.setChildBillCode(JsonUtils.getString(jsonChildBillScanObj, "childBillCode"));
                            childBillScan.setScanInfoList(new ArrayList<RespDataScanInfo>());

                            RespDataChildBillScans childBillScans = new RespDataChildBillScans();
                            childBillScans.setChildBillScan(childBillScan);
                            // The wrapper is added before its scans are read, so a child bill
                            // whose scans fail still appears with a partial or empty scan list.
                            trackData.getChildBillScans().add(childBillScans);

                            if (jsonChildBillScanObj.has("scanInfoList")) {
                                JSONArray jsonChildBillScanScanInfoListArray = jsonChildBillScanObj.getJSONArray("scanInfoList");
                                for (int k = 0; k < jsonChildBillScanScanInfoListArray.length(); k++) {
                                    String value = jsonChildBillScanScanInfoListArray.getString(k);
                                    // An entry contributes only if it is an object with a scanInfo
                                    // field; entries without scanInfo are skipped.
                                    if (!TextUtils.isEmpty(value) && jsonChildBillScanScanInfoListArray.getJSONObject(k).has("scanInfo")) {
                                        try {
                                            // scanInfo is read first as an array of items, each
                                            // parsed by Gson. If that throws, it is parsed as a
                                            // single object.
                                            JSONArray jsonChildBillScanScanInfoArray = jsonChildBillScanScanInfoListArray.getJSONObject(k).getJSONArray("scanInfo");
                                            for (int l = 0; l < jsonChildBillScanScanInfoArray.length(); l++) {
                                                RespDataScanInfo scanInfo = gson.fromJson(jsonChildBillScanScanInfoArray.getString(l), RespDataScanInfo.class);
                                                childBillScan.getScanInfoList().add(scanInfo);
                                            }
                                        } catch (Exception ex) {
                                            RespDataScanInfo scanInfo = gson.fromJson(jsonChildBillScanScanInfoListArray.getJSONObject(k).getString("scanInfo"), RespDataScanInfo.class);
                                            childBillScan.getScanInfoList().add(scanInfo);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException ex) {
                        // Single-object form: the same steps as the array branch for exactly one
                        // child bill.
                        JSONObject jsonChildBillScanObj = jsonArray.getJSONObject(i).getJSONObject("ChildBillScan");
                        RespDataChildBillScan childBillScan = new RespDataChildBillScan();
                        childBillScan.setChildBillCode(JsonUtils.getString(jsonChildBillScanObj, "childBillCode"));
                        childBillScan.setScanInfoList(new ArrayList<RespDataScanInfo>());

                        RespDataChildBillScans childBillScans = new RespDataChildBillScans();
                        childBillScans.setChildBillScan(childBillScan);
                        trackData.getChildBillScans().add(childBillScans);

                        if (jsonChildBillScanObj.has("scanInfoList")) {
                            JSONArray jsonChildBillScanScanInfoListArray = jsonChildBillScanObj.getJSONArray("scanInfoList");
                            for (int k = 0; k < jsonChildBillScanScanInfoListArray.length(); k++) {
                                String value = jsonChildBillScanScanInfoListArray.getString(k);
                                if (!TextUtils.isEmpty(value) && jsonChildBillScanScanInfoListArray.getJSONObject(k).has("scanInfo")) {
                                    try {
                                        JSONArray jsonChildBillScanScanInfoArray = jsonChildBillScanScanInfoListArray.getJSONObject(k).getJSONArray("scanInfo");
                                        for (int l = 0; l < jsonChildBillScanScanInfoArray.length(); l++) {
                                            RespDataScanInfo scanInfo = gson.fromJson(jsonChildBillScanScanInfoArray.getString(l), RespDataScanInfo.class);
                                            childBillScan.getScanInfoList().add(scanInfo);
                                        }
                                    } catch (Exception ex0) {
                                        RespDataScanInfo scanInfo = gson.fromJson(jsonChildBillScanScanInfoListArray.getJSONObject(k).getString("scanInfo"), RespDataScanInfo.class);
                                        childBillScan.getScanInfoList().add(scanInfo);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Adds one RespDataScanInfos group per element of scanInfos, filled from that element's
     * scanInfo read as an array or as a single object. The group is added before filling, so an
     * element without scanInfo still leaves an empty group.
     */
    private static void addScanInfo(RespDataExpressTrack trackData, JSONObject jsonObject) {
        Gson gson = new Gson();
        try {
            if (jsonObject.has("scanInfos")) {
                JSONArray jsonArray = jsonObject.getJSONArray("scanInfos");
                for (int i = 0; i < jsonArray.length(); i++) {
                    RespDataScanInfos scanInfos = new RespDataScanInfos();
                    scanInfos.setScanInfo(new ArrayList<RespDataScanInfo>());
                    trackData.getScanInfos().add(scanInfos);

                    // A non-object element throws after its empty group was added. The outer catch
                    // then ends the loop, dropping later elements.
                    JSONObject jsonScanInfosObj = jsonArray.getJSONObject(i);
                    if (jsonScanInfosObj.has("scanInfo")) {
                        try {
                            JSONArray jsonScanInfosScanInfoArray = jsonScanInfosObj.getJSONArray("scanInfo");
                            for (int j = 0; j < jsonScanInfosScanInfoArray.length(); j++) {
                                RespDataScanInfo scanInfo = gson.fromJson(jsonScanInfosScanInfoArray.getString(j), RespDataScanInfo.class);
                                scanInfos.getScanInfo().add(scanInfo);
                            }
                        } catch (Exception ex) {
                            RespDataScanInfo scanInfo = gson.fromJson(jsonScanInfosObj.getString("scanInfo"), RespDataScanInfo.class);
                            scanInfos.getScanInfo().add(scanInfo);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the other helpers, this creates a single RespDataProblemInfos for the whole
     * problemInfos array and collects every element's problemInfo into it. For example, two
     * elements with two problems each give one group of four. The group is added before the array
     * is read, so it exists even when the array is empty or unreadable.
     */
    private static void addProblemInfo(RespDataExpressTrack trackData, JSONObject jsonObject) {
        Gson gson = new Gson();
        try {
            if (jsonObject.has("problemInfos")) {
                RespDataProblemInfos problemInfos = new RespDataProblemInfos();
                problemInfos.setProblemInfo(new ArrayList<RespDataProblemInfo>());
                trackData.getProblemInfos().add(problemInfos);

                JSONArray jsonArray = jsonObject.getJSONArray("problemInfos");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonProblemInfosObj = jsonArray.getJSONObject(i);
                    if (jsonProblemInfosObj.has("problemInfo")) {
                        try {
                            JSONArray jsonProblemInfosArray = jsonProblemInfosObj.getJSONArray("problemInfo");
                            for (int j = 0; j < jsonProblemInfosArray.length(); j++) {
                                RespDataProblemInfo problemInfo = gson.fromJson(jsonProblemInfosArray.getString(j), RespDataProblemInfo.class);
                                problemInfos.getProblemInfo().add(problemInfo);
                            }
                        } catch (JSONException ex) {
                            RespDataProblemInfo problemInfo = gson.fromJson(jsonArray.getJSONObject(i).getString("problemInfo"), RespDataProblemInfo.class);
                            problemInfos.getProblemInfo().add(problemInfo);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Mirrors addChildBillScans for backBillScans: BackBillScan is read as an array or a single
     * object, and one RespBackBillScans wrapper is added per back bill with its backBillCode and
     * scans.
     */
    private static void addBackBillScans(RespDataExpressTrack trackData, JSONObject jsonObject) {
        Gson gson = new Gson();
        try {
            if (jsonObject.has("backBillScans")) {
                JSONArray jsonArray = jsonObject.getJSONArray("backBillScans");
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONArray jsonBackBillScanArray = jsonArray.getJSONObject(i).getJSONArray("BackBillScan");
                        for (int j = 0; j < jsonBackBillScanArray.length(); j++) {
                            JSONObject jsonBackBillScanObj = jsonBackBillScanArray.getJSONObject(j);
                            RespDataBackBillScan backBillScan = new RespDataBackBillScan();
                            backBillScan.setBackBillCode(JsonUtils.getString(jsonBackBillScanObj, "backBillCode"));
                            backBillScan.setScanInfoList(new ArrayList<RespDataScanInfo>());

                            RespBackBillScans backBillScans = new RespBackBillScans();
                            backBillScans.setBackBillScan(backBillScan);
                            // Added before the scans are read, so a back bill keeps its entry even
                            // when its scans fail.
                            trackData.getBackBillScans().add(backBillScans);

                            if (jsonBackBillScanObj.has("scanInfoList")) {
                                JSONArray jsonBackBillScanScanInfoListArray = jsonBackBillScanObj.getJSONArray("scanInfoList");
                                for (int k = 0; k < jsonBackBillScanScanInfoListArray.length(); k++) {
                                    String value = jsonBackBillScanScanInfoListArray.getString(k);
                                    if (!TextUtils.isEmpty(value) && jsonBackBillScanScanInfoListArray.getJSONObject(k).has("scanInfo")) {
                                        try {
                                            JSONArray jsonBackBillScanScanInfoArray = jsonBackBillScanScanInfoListArray.getJSONObject(k).getJSONArray("scanInfo");
                                            for (int l = 0; l < jsonBackBillScanScanInfoArray.length(); l++) {
                                                RespDataScanInfo scanInfo = gson.fromJson(jsonBackBillScanScanInfoArray.getString(l), RespDataScanInfo.class);
                                                backBillScan.getScanInfoList().add(scanInfo);
                                            }
                                        } catch (Exception ex) {
                                            RespDataScanInfo scanInfo = gson.fromJson(jsonBackBillScanScanInfoListArray.getJSONObject(k).getString("scanInfo"), RespDataScanInfo.class);
                                            backBillScan.getScanInfoList().add(scanInfo);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException ex) {
                        // Single-object form: the same steps as the array branch for exactly one
                        // back bill.
                        JSONObject jsonBackBillScanObj = jsonArray.getJSONObject(i).getJSONObject("BackBillScan");
                        RespDataBackBillScan backBillScan = new RespDataBackBillScan();
                        backBillScan.setBackBillCode(JsonUtils.getString(jsonBackBillScanObj, "backBillCode"));
                        backBillScan.setScanInfoList(new ArrayList<RespDataScanInfo>());

                        RespBackBillScans backBillScans = new RespBackBillScans();
                        backBillScans.setBackBillScan(backBillScan);
                        trackData.getBackBillScans().add(backBillScans);

                        if (jsonBackBillScanObj.has("scanInfoList")) {
                            JSONArray jsonBackBillScanScanInfoListArray = jsonBackBillScanObj.getJSONArray("scanInfoList");
                            for (int k = 0; k < jsonBackBillScanScanInfoListArray.length(); k++) {
                                String value = jsonBackBillScanScanInfoListArray.getString(k);
                                if (!TextUtils.isEmpty(value) && jsonBackBillScanScanInfoListArray.getJSONObject(k).has("scanInfo")) {
                                    try {
                                        JSONArray jsonBackBillScanScanInfoArray = jsonBackBillScanScanInfoListArray.getJSONObject(k).getJSONArray("scanInfo");
                                        for (int l = 0; l < jsonBackBillScanScanInfoArray.length(); l++) {
                                            RespDataScanInfo scanInfo = gson.fromJson(jsonBackBillScanScanInfoArray.getString(l), RespDataScanInfo.class);
                                            backBillScan.getScanInfoList().add(scanInfo);
                                        }
                                    } catch (Exception ex0) {
                                        RespDataScanInfo scanInfo = gson.fromJson(jsonBackBillScanScanInfoListArray.getJSONObject(k).getString("scanInfo"), RespDataScanInfo.class);
                                        backBillScan.getScanInfoList().add(scanInfo);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Listener for deNet; onResult gets the parsed waybill only after a successful request.
     */
    public interface IWaybillTrackingResult {
        void onResult(RespDataWaybill info);
    }

}
