/*
 * Loads a waybill's print data and a layout template from the server, then hands both to a
 * listener so the caller can print a stub, a goods label, a dispatch sheet or a stowage label.
 * Each print method makes two requests in a row. The first gets the waybill data, unless a
 * matching JSON object was passed in, and stores it in jsonData. The second gets a template whose
 * directs JSON is parsed into one or two PrintConfig lists, kept in layout1 and layout2. Both
 * requests are set non-asynchronous because the code after the first one reads jsonData straight
 * away. These three fields are shared, so one instance should run one print call at a time.
 */
package com.uc56.ucexpress.https.ywt;

import com.alibaba.fastjson.JSONObject;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.lib.bean.PrintConfig;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.activitys.webView.print.PrintLayout;
import com.uc56.ucexpress.activitys.webView.print.PrintLayoutRes;
import com.uc56.ucexpress.activitys.webView.print.PrintLayoutXRes;
import com.uc56.ucexpress.backgroundprinting.service.PrinterResultListener;
import com.uc56.ucexpress.backgroundprinting.service.PrinterResultNewListener;
import com.uc56.ucexpress.beans.event.EventMainActivityToast;
import com.uc56.ucexpress.beans.other.PrintLogReq;
import com.uc56.ucexpress.beans.printer.PrintDataJson;
import com.uc56.ucexpress.beans.printer.PrintDataJsonList;
import com.uc56.ucexpress.beans.resp.online.PeerTrunPrintBena;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.YwtClientService;
import com.uc56.ucexpress.util.WaybillUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:打印相关接口
 */
public class PrinterService extends YwtClientService {

    /**
     * Waybill print data for the current call. It is filled from a cached object or a response.
     * When it is still null after the data step, the template step is skipped.
     */
    private JSONObject jsonData;

    /**
     * Children of the first and second top-level template nodes. layout2 stays null when the
     * template has one node, none, or more than two.
     */
    private List<PrintConfig> layout1;
    private List<PrintConfig> layout2;

    /**
     * 创建打印日志
     */
    public void createPrintLog(PrintLogReq mReq, RestfulHttpCallback callback) {
        // The request object is passed through whole rather than as a string map.
        doNet("createPrintLog", mReq, callback);
    }

    /**
     * Used by printByLayoutId, which sends a single "id" entry.
     */
    public void queryTemplateById(HashMap<String, String> map, RestfulHttpCallback callback) {
        doNet("queryTemplateById", map, callback);
    }

    /**
     * Template lookup by business attributes. The print methods send bizSource, currentDept,
     * productCode, businessAttribute, biz, netShell and isApp, and every one except printDispatch
     * also sends templateSize.
     */
    public void queryTemplate(HashMap<String, String> map, RestfulHttpCallback callback) {
        doNet("queryTemplate", map, callback);
    }

    /**
     * Goods-label data by waybillNo, used by printLabel.
     */
    public void queryPrintGoodsLabels(HashMap<String, String> map, RestfulHttpCallback callback) {
        doNet("queryPrintGoodsLabels", map, callback);
    }

    /**
     * Used by printDispatch with waybillNoList and printType "3"; the reply carries an array of
     * records.
     */
    public void queryDispatchPrintData(HashMap<String, String> map, RestfulHttpCallback callback) {
        doNet("queryDispatchPrintData", map, callback);
    }

    /**
     * Stub data by waybillNo, used by printStubSends.
     */
    public void queryPrintStubSends(HashMap<String, String> map, RestfulHttpCallback callback) {
        doNet("queryPrintStubSends", map, callback);
    }

    /**
     * Used by printByLayoutId, which sends its waybill argument as stowageNo.
     */
    public void queryPrintLabelModel(HashMap<String, String> map, RestfulHttpCallback callback) {
        doNet("queryPrintLabelModel", map, callback);
    }

    /**
     * Returns CPCL text, used by requestPrintData with billCode, printName and templateUrl.
     */
    public void qPrintCpcl(HashMap<String, String> map, RestfulHttpCallback callback) {
        doNet("qPrintCpcl", map, callback);
    }

    /**
     * Calls resultListener with the stub data and its layouts. If a request fails, or the template
     * has no layout manage id, it calls the listener with three nulls instead. temp is reused only
     * when its waybillNo equals the number WaybillUtils derives from waybill. printHeight is sent
     * as templateSize.
     */
    public void printStubSends(String waybill, String appScene, String paperCategory, String businessAttribute, int printHeight, JSONObject temp, PrinterResultListener resultListener) {
        // Cleared first so data left over from an earlier call cannot pass the null check below.
        jsonData = null;
        String waybillNo = WaybillUtils.getWaybillNo(waybill);
        // Reusing temp skips the stub request entirely. temp is expected to carry a waybillNo,
        // because equals is called on that value.
        if (temp != null && temp.getString("waybillNo").equals(waybillNo)) {
            jsonData = temp;
        } else {
            RestfulHttpCallback<PrintDataJson> callback;
            callback = new RestfulHttpCallback<PrintDataJson>() {
                @Override
                public void onSucess(PrintDataJson mResp) {
                    super.onSucess(mResp);
                    jsonData = mResp.getData();
                }

                @Override
                public void onFaile(Exception mException) {
                    super.onFaile(mException);
                    // The failure has already been reported to the listener here, and jsonData
                    // stays null, so the method returns at the check below.
                    EventBus.getDefault().post(new EventMainActivityToast(mException.getMessage()));
                    resultListener.onResult(null, null, null);
                }
            };
            // Non-asynchronous because the check below reads jsonData as soon as
            // queryPrintStubSends returns.
            callback.setAsyn(false);

            HashMap<String, String> map = new HashMap<>();
            map.put("waybillNo", waybillNo);
            queryPrintStubSends(map, callback);

        }
        if (jsonData == null) {
            return;
        }

        // Reset before the template request so layouts from an earlier call are never reported
        // with this waybill.
        layout1 = null;
        layout2 = null;
        RestfulHttpCallback<PrintLayoutRes> callback = new RestfulHttpCallback<PrintLayoutRes>() {
            @Override
            public void onSucess(PrintLayoutRes mResp) {
                super.onSucess(mResp);
                if (mResp.getData() != null
                        && mResp.getData().getLayout() != null
                        && mResp.getData().getLayout().getLayoutManageId() != null) {

                    String mDirects = mResp.getData().getLayout().getDirects();
                    // Example: directs holding nodes [A, B] gives A's children in layout1 and B's
                    // children in layout2. [A] gives A's children in layout1 only. An empty list
                    // or three nodes puts the whole list in layout1 and leaves layout2 null.
                    List<PrintConfig> list = GsonHelper.jsonToList(mDirects, PrintConfig.class);
                    if (list.size() == 1) {
                        layout1 = list.get(0).getChildren();
                    } else if (list.size() == 2) {
                        layout1 = list.get(0).getChildren();
                        layout2 = list.get(1).getChildren();
                    } else {
                        layout1 = list;
                    }
                    resultListener.onResult(jsonData, layout1, layout2);
                } else {
                    // Posted as a plain String, not as EventMainActivityToast like the other
                    // errors.
                    EventBus.getDefault().post("打印模板获取失败");
                    resultListener.onResult(null, null, null);
                }
            }

            @Override
            public void onFaile(Exception mException) {
                super.onFaile(mException);
                EventBus.getDefault().post(new EventMainActivityToast(mException.getMessage()));
                resultListener.onResult(null, null, null);
            }
        };
        callback.setAsyn(false);
        HashMap map = new HashMap<>();
        map.put("bizSource", paperCategory);
        // The department comes from sourceZoneCode and the product from productTypeName.
        // printLabel reads productType instead, and printDispatch reads destZoneCode.
        map.put("currentDept", jsonData.getString("sourceZoneCode"));
        map.put("productCode", jsonData.getString("productTypeName"));
        // appScene "2" forces businessAttribute "2"; any other scene takes businessModel from the
        // data.
        if ("2".equals(appScene)) {
            map.put("businessAttribute", "2");
        } else {
            map.put("businessAttribute", jsonData.getString("businessModel"));
        }
        // The businessAttribute argument is sent as "biz", while paperCategory goes as
        // "bizSource".
        map.put("biz", businessAttribute);
        map.put("netShell", "netShell");
        map.put("isApp", "1");
        map.put("templateSize", printHeight + "");
        queryTemplate(map, callback);
    }

    /**
     * Same two-step flow as printStubSends, but for goods labels, with a listener that takes a
     * fourth Double. When layouts are supplied, that Double is paperWidthLabel; otherwise it is
     * the template height. When either label list is passed in, no template request is made.
     * jsonData may be the caller's data object itself, so the childNo and serialNumber writes
     * below change that object.
     */
    public void printLabel(String waybill, String appScene, String paperCategory, String businessAttribute, String appFunction, int printHeight, JSONObject data, List<PrintConfig> paperFirstLabel, List<PrintConfig> paperSecondLabel, Double paperWidthLabel, PrinterResultNewListener resultListener) {
        jsonData = null;
        String waybillNo = WaybillUtils.getWaybillNo(waybill);
        if (data != null && data.getString("waybillNo").equals(waybillNo)) {
            jsonData = data;
        } else {
            RestfulHttpCallback<PrintDataJson> callback;
            callback = new RestfulHttpCallback<PrintDataJson>() {
                @Override
                public void onSucess(PrintDataJson mResp) {
                    super.onSucess(mResp);
                    jsonData = mResp.getData();
                }

                @Override
                public void onFaile(Exception mException) {
                    super.onFaile(mException);
                    // A failure message containing "无法补印标签" is replaced with one naming the
                    // waybill number, saying it is signed and its main or sub label cannot be
                    // reprinted.
                    if (mException.getMessage() != null && mException.getMessage().contains("无法补印标签")) {
                        String message = "运单" + WaybillUtils.getWaybillNo(waybill) + "已签收，无法补打主/子单";
                        EventBus.getDefault().post(new EventMainActivityToast(message));
                    } else {
                        EventBus.getDefault().post(new EventMainActivityToast(mException.getMessage()));
                    }
                    resultListener.onResult(null, null, null, null);
                }
            };
            callback.setAsyn(false);

            HashMap<String, String> map = new HashMap<>();
            map.put("waybillNo", waybillNo);
            queryPrintGoodsLabels(map, callback);
        }
        if (jsonData == null) {
            return;
        }
        //单号的长度>12，即有子单号存在
        if (waybill.length() > 12) {
            // A child number is present. childNo is the waybill as given, and serialNumber is
            // paperCategory, then "/", then quantity. For example, paperCategory "2" with quantity
            // "5" gives "2/5".
            String serialNumber = paperCategory + "/" + jsonData.getString("quantity");
            jsonData.put("childNo", waybill);
            jsonData.put("serialNumber", serialNumber);
        } else {
            // A main number only. For example, a 12-character number with quantity "3" gets
            // childNo equal to that number plus "001", and serialNumber "1/3".
            String serialNumber = "1/" + jsonData.getString("quantity");
            jsonData.put("childNo", waybill + "001");
            jsonData.put("serialNumber", serialNumber);
        }
        // The template is fetched only when both supplied lists are null. If just one list is
        // supplied, the request is skipped and the other list is reported as null.
        if (paperFirstLabel == null && paperSecondLabel == null) {
            RestfulHttpCallback<PrintLayoutRes> callback = new RestfulHttpCallback<PrintLayoutRes>() {
                @Override
                public void onSucess(PrintLayoutRes mResp) {
                    super.onSucess(mResp);
                    layout1 = null;
                    layout2 = null;
                    if (mResp.getData() != null
                            && mResp.getData().getLayout() != null
                            && mResp.getData().getLayout().getLayoutManageId() != null) {

                        PrintLayout layout = mResp.getData().getLayout();
                        String mDirects = layout.getDirects();
                        List<PrintConfig> list = GsonHelper.jsonToList(mDirects, PrintConfig.class);
                        if (list.size() == 1) {
                            layout1 = list.get(0).getChildren();
                        } else if (list.size() == 2) {
                            layout1 = list.get(0).getChildren();
                            layout2 = list.get(1).getChildren();
                        } else {
                            layout1 = list;
                        }
                        // The layout's height is reported to the listener as the fourth value.
                        double height = layout.getHeight();
                        resultListener.onResult(jsonData, layout1, layout2, height);
                    } else {
                        EventBus.getDefault().post("打印模板获取失败");
                        resultListener.onResult(null, null, null, null);
                    }
                }

                @Override
                public void onFaile(Exception mException) {
                    super.onFaile(mException);
                    layout1 = null;
                    layout2 = null;
                    EventBus.getDefault().post(new EventMainActivityToast(mException.getMessage()));
                    resultListener.onResult(null, null, null, null);
                }
            };
            callback.setAsyn(false);
            HashMap map = new HashMap<>();
            // Unlike printStubSends, bizSource takes businessAttribute and biz takes appFunction.
            // Here paperCategory only feeds serialNumber.
            map.put("bizSource", businessAttribute);
            map.put("currentDept", jsonData.getString("sourceZoneCode"));
            map.put("productCode", jsonData.getString("productType"));
            if ("2".equals(appScene)) {
                map.put("businessAttribute", "2");
            } else {
                map.put("businessAttribute", jsonData.getString("businessModel"));
            }
            map.put("biz", appFunction);
            map.put("netShell", "netShell");
            map.put("isApp", "1");
            map.put("templateSize", printHeight + "");
            queryTemplate(map, callback);
        } else {
            layout1 = paperFirstLabel;
            layout2 = paperSecondLabel;
            // paperWidthLabel goes to the listener in the position that otherwise holds the
            // template height.
            resultListener.onResult(jsonData, paperFirstLabel, paperSecondLabel, paperWidthLabel);
        }
    }

    /**
     * Dispatch variant of the same flow. It fetches dispatch data with printType "3", keeps the
     * first record of the returned array, and builds the template lookup from the destination zone
     * and businessType. No templateSize is sent.
     */
    public void printDispatch(String waybillNo, String appScene, String paperCategory, String businessAttribute, JSONObject temp, PrinterResultListener resultListener) {
        jsonData = null;
        // Only the first 12 characters are compared with temp. For example, "123456789012001" is
        // compared as "123456789012", but the full waybillNo is still what the request sends.
        String waybill = waybillNo.length() > 12 ? waybillNo.substring(0, 12) : waybillNo;
        if (temp != null && temp.getString("waybillNo").equals(waybill)) {
            jsonData = temp;
        } else {
            RestfulHttpCallback<PrintDataJsonList> callback;
            callback = new RestfulHttpCallback<PrintDataJsonList>() {
                @Override
                public void onSucess(PrintDataJsonList mResp) {
                    super.onSucess(mResp);
                    // Only the first record is used, even if the reply carries more.
                    jsonData = mResp.getData()[0];
                }

                @Override
                public void onFaile(Exception mException) {
                    super.onFaile(mException);
                    EventBus.getDefault().post(new EventMainActivityToast(mException.getMessage()));
                    resultListener.onResult(null, null, null);
                }
            };
            callback.setAsyn(false);

            HashMap<String, String> map = new HashMap<>();
            map.put("waybillNoList", waybillNo);
            map.put("printType", "3");
            queryDispatchPrintData(map, callback);

        }
        layout1 = null;
        layout2 = null;
        if (jsonData == null) {
            return;
        }
        RestfulHttpCallback<PrintLayoutRes> callback = new RestfulHttpCallback<PrintLayoutRes>() {
            @Override
            public void onSucess(PrintLayoutRes mResp) {
                super.onSucess(mResp);
                if (mResp.getData() != null
                        && mResp.getData().getLayout() != null
                        && mResp.getData().getLayout().getLayoutManageId() != null) {
                    String mDirects = mResp.getData().getLayout().getDirects();
                    List<PrintConfig> list = GsonHelper.jsonToList(mDirects, PrintConfig.class);
                    if (list.size() == 1) {
                        layout1 = list.get(0).getChildren();
                    } else if (list.size() == 2) {
                        layout1 = list.get(0).getChildren();
                        layout2 = list.get(1).getChildren();
                    } else {
                        layout1 = list;
                    }
                    resultListener.onResult(jsonData, layout1, layout2);
                } else {
                    EventBus.getDefault().post("打印模板获取失败");
                    resultListener.onResult(null, null, null);
                }
            }

            @Override
            public void onFaile(Exception mException) {
                super.onFaile(mException);
                EventBus.getDefault().post(new EventMainActivityToast(mException.getMessage()));
                // On template failure the listener still receives the loaded data, with null
                // layouts, unlike the stub and label methods.
                resultListener.onResult(jsonData, null, null);
            }
        };
        callback.setAsyn(false);
        HashMap map = new HashMap<>();
        map.put("bizSource", paperCategory);
        map.put("currentDept", jsonData.getString("destZoneCode"));
        map.put("productCode", jsonData.getString("productTypeName"));
        if ("2".equals(appScene)) {
            map.put("businessAttribute", "2");
        } else {
            // businessType is read as an int and turned into text. fastjson's getIntValue yields 0
            // for a missing key, so the value sent would then be "0".
            map.put("businessAttribute", jsonData.getIntValue("businessType") + "");
        }
        map.put("biz", businessAttribute);
        map.put("netShell", "netShell");
        map.put("isApp", "1");
        queryTemplate(map, callback);
    }

    /**
     * Loads label data by stowage number, then a template by its id; no cached data is accepted.
     * The id lookup returns the layout itself, so directs and layoutManageId are read straight
     * from getData().
     */
    public void printByLayoutId(String waybill, String layoutId, PrinterResultListener resultListener) {
        RestfulHttpCallback<PrintDataJson> callback;
        callback = new RestfulHttpCallback<PrintDataJson>() {
            @Override
            public void onSucess(PrintDataJson mResp) {
                super.onSucess(mResp);
                jsonData = mResp.getData();
            }

            @Override
            public void onFaile(Exception mException) {
                super.onFaile(mException);
                EventBus.getDefault().post(new EventMainActivityToast(mException.getMessage()));
                // Cleared here because this method does not reset jsonData before its request, and
                // the check below relies on null after a failure.
                jsonData = null;
                resultListener.onResult(null, null, null);
            }
        };
        callback.setAsyn(false);

        HashMap<String, String> map = new HashMap<>();
        map.put("stowageNo", waybill);
        queryPrintLabelModel(map, callback);
        layout1 = null;
        layout2 = null;
        if (jsonData == null) {
            return;
        }

        RestfulHttpCallback<PrintLayoutXRes> callback2 = new RestfulHttpCallback<PrintLayoutXRes>() {
            @Override
            public void onSucess(PrintLayoutXRes mResp) {
                super.onSucess(mResp);
                if (mResp.getData() != null
                        && mResp.getData().getLayoutManageId() != null) {
                    String mDirects = mResp.getData().getDirects();
                    List<PrintConfig> list = GsonHelper.jsonToList(mDirects, PrintConfig.class);
                    if (list.size() == 1) {
                        layout1 = list.get(0).getChildren();
                    } else if (list.size() == 2) {
                        layout1 = list.get(0).getChildren();
                        layout2 = list.get(1).getChildren();
                    } else {
                        layout1 = list;
                    }
                    resultListener.onResult(jsonData, layout1, layout2);
                } else {
                    EventBus.getDefault().post("打印模板获取失败");
                    resultListener.onResult(null, null, null);
                }
            }

            @Override
            public void onFaile(Exception mException) {
                super.onFaile(mException);
                EventBus.getDefault().post(new EventMainActivityToast(mException.getMessage()));
                // As in printDispatch, the loaded data is still reported when the template request
                // fails.
                resultListener.onResult(jsonData, null, null);
            }
        };
        callback2.setAsyn(false);
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("id", layoutId);
        queryTemplateById(map1, callback2);
    }

    /**
     * Fetches CPCL print text for one bill and writes it into data through setPrintData, with isx
     * sent as printName. No listener is called. A failure only posts a toast and leaves data as it
     * was.
     */
    public void requestPrintData(String isx, UceBillInfo data) {
        RestfulHttpCallback<PeerTrunPrintBena> callback = new RestfulHttpCallback<PeerTrunPrintBena>() {
            @Override
            public void onSucess(PeerTrunPrintBena mResp) {
                super.onSucess(mResp);
                String cpcl = mResp.getData().getRntData().getData();
                data.setPrintData(cpcl);
            }

            @Override
            public void onFaile(Exception mException) {
                super.onFaile(mException);
                EventBus.getDefault().post(new EventMainActivityToast(mException.getMessage()));
            }
        };
        callback.setAsyn(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("billCode", data.getBillCode());
        map.put("printName", isx);
        map.put("templateUrl", data.getTemplateUrl());
        qPrintCpcl(map, callback);
    }

}
