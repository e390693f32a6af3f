package backend;

import static backend.Backend.text;
import static backend.Backend.waybillStatus;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's servers for hub scans, delivery, signing, problem pieces, printing, tracking and the
 * outlet query (part of the {@link Backend} stand-in).
 */
final class Deliveries {
    private final Backend backend;
    /** The applications (return, cancel) made for each waybill, by number. */
    private final Map<String, JsonArray> applies = new ConcurrentHashMap<>();
    /** The payment QR codes handed out, by waybill number and payment scene ("no/scene"). */
    private final Map<String, JsonObject> codes = new ConcurrentHashMap<>();
    /** The files uploaded so far (signing photos and signatures). */
    private final AtomicInteger files = new AtomicInteger();
    /** The pieces handed over to partner carriers, by waybill number. */
    private final Map<String, JsonObject> transfers = new ConcurrentHashMap<>();
    /** The problems reported for each waybill, by number. */
    private final Map<String, JsonArray> problems = new ConcurrentHashMap<>();
    /** The QR codes paid, by waybill number. */
    private final Map<String, JsonObject> paid = new ConcurrentHashMap<>();

    Deliveries(Backend backend) {
        this.backend = backend;
        redate(backend.seed.getAsJsonArray("waybills"));
        backend.on("/serial/dispensesection/getWaybillNoBizSource", this::validWaybill);
        backend.on("/galaxy-pda-business/scan/upRecord", this::upRecord);
        backend.on("/scan/crtScan.action", this::pdaScans);
        backend.on("/api/waybill/queryWybillExtendVoByWaybillNoArray", this::queryWybill);
        backend.on("/sys/waybill/queryWaybillList", this::waybillList);
        backend.on("/waybillTrack/queryBeExistTrace", this::existTrace);
        backend.on("/Inventory/queryInventoryWaybillNum", this::stock);
        backend.on("/waybillApply/queryApplyByNo", this::applies);
        backend.on("/waybillApply/saveWaybillApply", this::apply);
        backend.on("/ucb/v1/waitSignDetail", call -> page(call, pieces(call, null)));
        backend.on("/ucb/waitSignDetail", call -> page(call, pieces(call, null)));
        backend.on("/ucb/v1/waitSignDetail/productType", call -> page(call, pieces(call, "timeEfficiency")));
        backend.on("/ucb/v1/waitSignCount", call -> counts(call, null));
        backend.on("/ucb/home/waitSignCount", call -> counts(call, null));
        backend.on("/ucb/v1/waitSignCount/productType", call -> counts(call, "timeEfficiency"));
        backend.on("/ucb/v1/waitSignCount/jp", call -> counts(call, "jingPinType"));
        backend.on("/ucb/waitSignCount", this::countsOld);
        backend.on("/http/dispatch/queryDeliveryPaymentListToApp", this::dispatchPayments);
        backend.on("/http/dispatch/queryDeliveryPaymentListToAppByPage", this::dispatchPaymentPage);
        backend.on("/delivery/payment/queryPaymentPage", this::payments);
        backend.on("/inventoryTest/queryInventoryDms", this::held);
        backend.on("/Inventory/queryInventoryInfo", this::inventory);
        backend.on("/delivery/sign/getDeliverySignEntity", this::signing);
        backend.on("/gisService/queryDeptInfoByCode", call -> outlet(call.param("deptCode")));
        backend.on("/paymentNewConfig/queryPaymentConfigByDeptCompOrCodeNew", this::paymentConfigs);
        backend.on("/http/dispatch/validataByBeforeAppSign", this::checkBeforeSign);
        backend.on("/fundPaymentScanCode/applyPayQrCode", this::payCode);
        backend.on("/fundPaymentScanCode/findPayQrCodeStatus", this::payStatus);
        backend.on("/delivery/http/nologin/updateSignByUcb", this::sign);
        backend.on("/galaxy-file-business/file/uploadFiles", this::upload);
        backend.on("/paymentNewConfig/queryPaymentConfigByDeptCompOrCode", call -> {
            JsonArray configs = ((JsonObject) paymentConfigs(call)).getAsJsonArray("data");
            return Backend.ok(configs.size() == 0 ? new JsonObject() : configs.get(0));
        });
        backend.on("/consumption/findType.action", this::problemReasons);
        backend.on("/consumption/findProblemListByBillCode.action", this::problems);
        backend.on("/consumption/findReceivingSiteByBillCodeV2.action", this::problemOutlet);
        backend.on("problemCheckType", this::problemCheck);
        backend.on("/consumption/createProblem.action", this::problem);
        backend.on("/ucb/peerTrun/checkPeerTrun2", this::peerCheck);
        backend.on("/ucb/peerTrun/qBaseInfo", this::peers);
        backend.on("/ucb/peerTrun/crtPeerInfo", this::peerTransfer);
        backend.on("/ucb/peerTrun/qPeerTrunRecord", this::peerTransfers);
        backend.on("/ucb/peerTrun/qPrintCpcl", this::peerLabel);
        backend.on("/ucb/print/queryPrintGoodsLabels", call -> printData(call.param("waybillNo"), true));
        backend.on("/print/queryPrintStubSends", call -> printData(call.param("waybillNo"), false));
        backend.on("/delivery/print/queryDispatchPrintData", this::dispatchPrintData);
        backend.on("/bdmPrintLayoutManage/queryTemplate", this::template);
        backend.on("/print/queryMonthPrintList", this::monthly);
        backend.on("/order/ucborderquery", this::merchantOrders);
        backend.on("/waybillTrack/queryHandTrackInfo", this::trace);
        backend.on("/gisService/getDeliveryZone", this::zone);
        backend.on("/rateLimit/checkLimitDept", this::limit);
        backend.on("/destinationDept/queryDestinationDeptByHCode", this::destination);
        backend.on("/ucb/waybill/manage/config/saveOrUpdate", this::saveBillSettings);
        backend.on("/ucb/waybill/manage/config/queryWaybillManageConfig", this::billSettings);
    }

    /** Moves the seeded waybills' days so that their newest step is of the last day it can be (the seed's pieces went out this morning). */
    private static void redate(JsonArray seeded) {
        String newest = "";
        for (JsonElement waybill : seeded) {
            for (JsonElement step : waybill.getAsJsonObject().getAsJsonArray("track")) {
                newest = text(step.getAsJsonObject(), "time").compareTo(newest) > 0 ? text(step.getAsJsonObject(), "time") : newest;
            }
        }
        long days = newest.isEmpty() ? 0 : ChronoUnit.DAYS.between(LocalDate.parse(newest.substring(0, 10)), LocalDate.now());
        if (!newest.isEmpty() && (LocalDate.now() + newest.substring(10)).compareTo(Backend.now()) > 0) {
            days--; // not later than now: the seed's morning is yesterday's while today's has not come
        }
        for (JsonElement waybill : seeded) {
            List<JsonObject> dated = new ArrayList<>();
            dated.add(waybill.getAsJsonObject());
            for (JsonElement step : waybill.getAsJsonObject().getAsJsonArray("track")) {
                dated.add(step.getAsJsonObject());
            }
            for (JsonObject each : dated) {
                String field = each.has("time") ? "time" : "createrTime";
                String time = text(each, field);
                each.addProperty(field, LocalDate.parse(time.substring(0, 10)).plusDays(days) + time.substring(10));
            }
        }
    }

    /** The last step of the waybill's track, or an empty one. */
    private static JsonObject last(JsonObject waybill) {
        JsonArray track = waybill.has("track") ? waybill.getAsJsonArray("track") : new JsonArray();
        return track.size() == 0 ? new JsonObject() : track.get(track.size() - 1).getAsJsonObject();
    }

    /** The waybill in the fields of the app's WayBillBean (the stored fields, with its status). */
    private JsonObject bean(JsonObject waybill) {
        JsonObject bean = new JsonObject();
        for (Map.Entry<String, JsonElement> field : waybill.entrySet()) {
            if (field.getValue().isJsonPrimitive() && !field.getValue().getAsString().isEmpty() && !"state".equals(field.getKey())) {
                bean.add(field.getKey(), field.getValue());
            }
        }
        bean.addProperty("waybillStatus", waybillStatus(waybill));
        if (!bean.has("bizSource")) {
            bean.add("bizSource", backend.staff().get("opBizSource"));
        }
        if (!bean.has("waybillType")) {
            bean.addProperty("waybillType", 1);
        }
        if (!bean.has("routeCode")) {
            bean.addProperty("routeCode", text(waybill, "sourceZoneCode") + "," + text(waybill, "destZoneCode"));
        }
        bean.addProperty("singBack", false);
        return bean;
    }

    /** A waybill number is known when it was handed out and stored. */
    private Object validWaybill(Backend.Call call) {
        JsonObject waybill = backend.waybill(call.param("waybillNo"));
        JsonObject data = new JsonObject();
        if (waybill == null) {
            data.addProperty("message", "运单" + call.param("waybillNo") + "不存在");
            JsonObject refused = Backend.refused("运单不存在");
            refused.addProperty("status", "1000");
            refused.add("data", data);
            return refused;
        }
        data.add("waybillNo", waybill.get("waybillNo"));
        data.add("bizSource", bean(waybill).get("bizSource"));
        data.addProperty("manualFlag", "0");
        return Backend.ok(data);
    }

    /** Hub and delivery scans: each scanned waybill moves to the scan's state. */
    private Object upRecord(Backend.Call call) {
        JsonElement list = call.json().get("listData");
        JsonArray records = list.isJsonArray() ? list.getAsJsonArray() : new JsonParser().parse(list.getAsString()).getAsJsonArray();
        for (JsonElement each : records) {
            JsonObject record = each.getAsJsonObject();
            JsonObject waybill = backend.waybill(text(record, "scanCode").length() > 12 ? text(record, "scanCode").substring(0, 12) : text(record, "scanCode"));
            if (waybill == null) {
                continue;
            }
            switch (text(record, "taskType")) {
                case "PDA_SCAN_TYPE_PACK_CREATE":
                    backend.track(waybill, "bagged", "已装袋，袋号" + text(record, "scanDataCode") + "，发往" + text(record, "scanDataCenterName"));
                    last(waybill).addProperty("bagNo", text(record, "scanDataCode"));
                    break;
                case "PDA_SCAN_TYPE_PACK_UNDO":
                    backend.track(waybill, "unbagged", "已拆袋，袋号" + text(record, "scanDataCode"));
                    last(waybill).addProperty("bagNo", text(record, "scanDataCode"));
                    break;
                case "PDA_SCAN_TYPE_STAY":
                    backend.track(waybill, "stored", "留仓");
                    break;
                case "PDA_SCAN_TYPE_DELIVERY":
                    backend.track(waybill, "delivering", "派送中，派件员" + text(record, "scanEmpName"));
                    break;
                default:
            }
        }
        return Backend.ok(null);
    }

    /** PDA scans sent again by the offline uploader: a stay scan (task type 8) stores the waybill. */
    private Object pdaScans(Backend.Call call) {
        for (JsonElement each : new JsonParser().parse(asked(call, "[]", "scanList")).getAsJsonArray()) {
            JsonObject waybill = backend.waybill(text(each.getAsJsonObject(), "scanCode"));
            if (waybill != null && "8".equals(text(each.getAsJsonObject(), "taskType"))) {
                backend.track(waybill, "stored", "留仓");
            }
        }
        return Backend.ok(null);
    }

    /** The waybills of the numbers asked (comma separated), as the waybill service gives them. */
    private Object queryWybill(Backend.Call call) {
        JsonArray list = new JsonArray();
        for (String no : String.valueOf(call.param("waybillNoArray")).split(",")) {
            JsonObject waybill = backend.waybill(no.trim());
            if (waybill != null) {
                list.add(bean(waybill));
            }
        }
        JsonObject data = new JsonObject();
        if (list.size() > 0) {
            data.add("waybillExtendList", list); // none found: no list, as the callers read it (未查询到该运单)
        }
        return Backend.ok(data);
    }

    /** The waybills of the numbers asked, with the audit state of their applications (1: one waits). */
    private Object waybillList(Backend.Call call) {
        JsonArray records = new JsonArray();
        for (String no : String.valueOf(call.param("waybillNoArr")).split(",")) {
            JsonObject waybill = backend.waybill(no.trim());
            if (waybill != null) {
                JsonObject record = bean(waybill);
                boolean waiting = applies.containsKey(no.trim());
                record.addProperty("applyAuditStatus", waiting ? 1 : 0);
                record.addProperty("applyAuditStatusName", waiting ? "待审核" : "");
                records.add(record);
            }
        }
        return Backend.records(records);
    }

    /** Whether the waybill has come to the outlet (a step of its track there). */
    private Object existTrace(Backend.Call call) {
        JsonObject waybill = backend.waybill(call.param("waybillNo"));
        boolean there = false;
        if (waybill != null && waybill.has("track")) {
            for (JsonElement step : waybill.getAsJsonArray("track")) {
                there |= text(step.getAsJsonObject(), "deptCode").equals(call.param("operDeptCode"));
            }
        }
        return Backend.ok(there);
    }

    /** The outlet's stock: the waybills whose last step was there and that are neither sent, out for delivery nor signed. */
    private Object stock(Backend.Call call) {
        JsonArray list = new JsonArray();
        synchronized (backend.waybills) {
            for (JsonObject waybill : backend.waybills.values()) {
                JsonObject step = last(waybill);
                String state = text(waybill, "state");
                if (text(step, "deptCode").equals(call.param("deptCode")) && !state.matches("sent|delivering|signed")) {
                    JsonObject item = new JsonObject();
                    item.add("waybillNo", waybill.get("waybillNo"));
                    item.add("quantity", waybill.get("quantity"));
                    item.add("column9", waybill.get("quantity"));
                    item.add("nowInventory", waybill.get("quantity"));
                    list.add(item);
                }
            }
        }
        return Backend.ok(list);
    }

    /** The applications made for the waybill (the number comes as waybillno or waybillNo). */
    private Object applies(Backend.Call call) {
        JsonArray list = applies.get(asked(call, "", "waybillno", "waybillNo"));
        return Backend.ok(list == null ? new JsonArray() : list);
    }

    /** An application for a known waybill (applyType 7: return it), waiting for its audit. */
    private Object apply(Backend.Call call) {
        JsonObject waybill = backend.waybill(call.param("waybillNo"));
        if (waybill == null) {
            return Backend.refused("运单" + call.param("waybillNo") + "不存在");
        }
        JsonObject apply = call.json().deepCopy();
        apply.add("waybillNo", waybill.get("waybillNo"));
        apply.addProperty("applyTime", Backend.now());
        applies.computeIfAbsent(waybill.get("waybillNo").getAsString(), no -> new JsonArray()).add(apply);
        return Backend.ok(null);
    }

    /** The outlet of the seed with the code as the base data give it (its brand is the staff's). */
    private Object outlet(String code) {
        JsonObject dept = outletOf(code).deepCopy();
        if (dept.size() == 0) {
            return Backend.refused("网点" + code + "不存在");
        }
        dept.add("bizSource", backend.staff().get("opBizSource"));
        dept.addProperty("status", 1);
        return Backend.ok(dept);
    }

    /**
     * Where the waybill stands for the outlet and courier of the call: 1 out for delivery with
     * them, 2 a problem piece with them, 0 arrived there and not yet given out, -1 none of these.
     */
    private int dispatchStatus(JsonObject waybill, Backend.Call call) {
        JsonObject step = last(waybill);
        String dept = asked(call, text(backend.staff(), "deptCode"), "dispatchDept");
        String salesman = asked(call, "", "salesmanCode").equals(text(backend.staff(), "ymWorkNum")) ? text(backend.staff(), "userCode") : asked(call, "", "salesmanCode");
        boolean here = text(step, "deptCode").equals(dept);
        boolean mine = salesman.isEmpty() || salesman.equals(text(step, "empCode"));
        switch (text(waybill, "state")) {
            case "delivering":
                return here && mine ? 1 : -1;
            case "problem":
                return here && mine ? 2 : -1;
            case "unbagged":
            case "stored":
            case "collected":
                return here && text(waybill, "destZoneCode").equals(dept) ? 0 : -1;
            default:
                return -1;
        }
    }

    /**
     * The waybills a delivery list asks for: by dispatchStatus (or problemTag alone: 1 all the
     * courier holds, 2 problem pieces), the day of their last step within startTime..endTime, the
     * search text in number, name, phone or address; with a mark, only those having it (a
     * time limit, a fine line).
     */
    private List<JsonObject> pieces(Backend.Call call, String mark) {
        String wanted = call.param("dispatchStatus");
        String from = asked(call, "", "startTime", "beginTm");
        String to = asked(call, "", "endTime", "endTm");
        String search = asked(call, "", "mergeCondition").trim();
        List<JsonObject> list = new ArrayList<>();
        synchronized (backend.waybills) {
            for (JsonObject waybill : backend.waybills.values()) {
                int status = dispatchStatus(waybill, call);
                boolean asked = wanted != null && !wanted.isEmpty() ? String.valueOf(status).equals(wanted)
                        : "2".equals(call.param("problemTag")) ? status == 2 : status == 1 || status == 2;
                String day = text(last(waybill), "time");
                day = day.length() < 10 ? "" : day.substring(0, 10);
                boolean inTime = (from.length() < 10 || day.compareTo(from.substring(0, 10)) >= 0) && (to.length() < 10 || day.compareTo(to.substring(0, 10)) <= 0);
                boolean found = search.isEmpty();
                for (String field : new String[]{"waybillNo", "consignee", "consigneePhone"}) {
                    found |= text(waybill, field).contains(search);
                }
                found |= (Orders.district(backend, text(waybill, "consigneeAddressCode")) + text(waybill, "consigneeAddress")).contains(search);
                if (asked && inTime && found && (mark == null || !text(waybill, mark).isEmpty())) {
                    list.add(waybill);
                }
            }
        }
        return list;
    }

    /** The waybill as a row of the delivery lists (the app's SignItem). */
    private JsonObject signItem(JsonObject waybill, int dispatchStatus) {
        JsonObject item = new JsonObject();
        JsonObject step = last(waybill);
        boolean toPay = "2".equals(text(waybill, "paymentType"));
        String[][] same = {{"waybillNo", "waybillNo"}, {"sourceZoneCode", "sourceZoneCode"}, {"destZoneCode", "destZoneCode"},
                {"senderName", "sender"}, {"senderAddress", "senderAddress"}, {"sendPhone", "sendPhone"}, {"sendMobile", "sendPhone"},
                {"consigneeName", "consignee"}, {"consigneeMobile", "consigneePhone"}, {"consigneePhone", "consigneePhone"},
                {"goodsName", "consignName"},
                {"consignName", "consignName"}, {"quantity", "quantity"}, {"realWeight", "realWeight"}, {"volume", "volume"},
                {"totalFreight", "totalFreight"}, {"paymentTypeCode", "paymentType"}, {"productType", "productType"},
                {"productTypeName", "productName"}, {"createrTime", "createrTime"}, {"dispatchDeptCode", "sourceZoneCode"},
                {"relationWaybillNo", "relationWaybillNo"}, {"column44", "vipOnlinePayStatus"}};
        for (String[] pair : same) {
            if (!text(waybill, pair[1]).isEmpty()) {
                item.add(pair[0], waybill.get(pair[1]));
            }
        }
        // The receiver's address in its two parts, the district and the street, as the lists join them.
        String district = Orders.district(backend, text(waybill, "consigneeAddressCode"));
        item.addProperty("consigneeAddress", district);
        item.addProperty("consigneeAddressName", district);
        item.addProperty("consigneeDetailAddress", text(waybill, "consigneeAddress"));
        item.addProperty("consigneeAddressInfo", text(waybill, "consigneeAddress"));
        item.addProperty("waybillStatus", waybillStatus(waybill));
        item.addProperty("dispatchStatus", dispatchStatus);
        item.addProperty("problemTag", dispatchStatus == 2 ? "2" : "1");
        item.addProperty("scanTime", text(step, "time"));
        item.addProperty("receiveSignTime", text(step, "time"));
        item.addProperty("dispatchEmpCode", text(step, "empCode"));
        item.addProperty("deptCode", text(step, "deptCode"));
        item.add("bizSource", bean(waybill).get("bizSource"));
        item.addProperty("waybillType", 1);
        item.addProperty("daofuheji", toPay ? text(waybill, "totalFreight") : "0");
        item.addProperty("yingshouheji", toPay ? text(waybill, "totalFreight") : "0");
        item.addProperty("toPay", toPay ? text(waybill, "totalFreight") : "0");
        return item;
    }

    /** The first of the parameters the call has (searches name them differently), else the default. */
    private static String asked(Backend.Call call, String otherwise, String... names) {
        for (String name : names) {
            if (call.param(name) != null) {
                return call.param(name);
            }
        }
        return otherwise;
    }

    /** One page (pageIndex, pageNo or currentPage, pageSize) of the waybills, with their total. */
    private Object page(Backend.Call call, List<JsonObject> waybills) {
        int size = Integer.parseInt(asked(call, "10", "pageSize"));
        int first = (Integer.parseInt(asked(call, "1", "pageIndex", "pageNo", "currentPage")) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = Math.max(first, 0); i < waybills.size() && i < first + size; i++) {
            list.add(signItem(waybills.get(i), dispatchStatus(waybills.get(i), call)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", waybills.size());
        data.add("list", list);
        return Backend.ok(data);
    }

    /** The delivery counts (with a mark, of the waybills having it): out for delivery, not yet given out, problem pieces, and what the courier holds. */
    private Object counts(Backend.Call call, String mark) {
        int[] counts = new int[3];
        synchronized (backend.waybills) {
            for (JsonObject waybill : backend.waybills.values()) {
                int status = dispatchStatus(waybill, call);
                if (status >= 0 && (mark == null || !text(waybill, mark).isEmpty())) {
                    counts[status]++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("waitSignTotal", counts[1]);
        data.addProperty("noWaitSignTotal", counts[0]);
        data.addProperty("problemTotal", counts[2]);
        data.addProperty("total", counts[1] + counts[2]);
        return Backend.ok(data);
    }

    /** The old list's counts: all the courier holds, and the problem pieces, as text. */
    private Object countsOld(Backend.Call call) {
        JsonObject counts = ((JsonObject) counts(call, null)).getAsJsonObject("data");
        JsonObject data = new JsonObject();
        data.addProperty("totalOdd", String.valueOf(counts.get("total").getAsInt()));
        data.addProperty("problemTotalOdd", String.valueOf(counts.get("problemTotal").getAsInt()));
        return Backend.ok(data);
    }

    /** Whether the staff's outlet holds the waybill: its last step was there and it is neither sent on nor signed. */
    private boolean held(JsonObject waybill) {
        return waybill != null && text(last(waybill), "deptCode").equals(text(backend.staff(), "deptCode"))
                && !text(waybill, "state").matches("sent|signed");
    }

    /** The delivery payment record of a waybill out for delivery from the staff's outlet. */
    private Object dispatchPayments(Backend.Call call) {
        JsonObject waybill = backend.waybill(call.param("waybillNo"));
        JsonArray list = new JsonArray();
        if (held(waybill) && text(waybill, "state").matches("delivering|problem")) {
            list.add(signItem(waybill, "delivering".equals(text(waybill, "state")) ? 1 : 2));
        }
        return Backend.ok(list);
    }

    /** The delivery payment records of the waybills the courier holds, a page of them (the old delivery list). */
    private Object dispatchPaymentPage(Backend.Call call) {
        List<JsonObject> waybills = pieces(call, null);
        JsonObject data = ((JsonObject) page(call, waybills)).getAsJsonObject("data");
        int size = Integer.parseInt(asked(call, "10", "pageSize"));
        data.add("records", data.remove("list"));
        data.addProperty("totalRecord", waybills.size());
        data.addProperty("totalPage", (waybills.size() + size - 1) / size);
        return Backend.ok(data);
    }

    /** The payment records of the waybills held at the outlet (unloaded there), each with its dispatch record. */
    private Object payments(Backend.Call call) {
        JsonArray records = new JsonArray();
        for (String no : String.valueOf(call.param("waybillNoList")).split(",")) {
            JsonObject waybill = backend.waybill(no.trim());
            if (held(waybill)) {
                JsonObject record = new JsonObject();
                record.add("waybillNo", waybill.get("waybillNo"));
                record.add("dispatchSoon", signItem(waybill, 0));
                records.add(record);
            }
        }
        return Backend.records(records);
    }

    /** The pieces of the waybill the outlet holds (none: no data). */
    private Object held(Backend.Call call) {
        JsonObject waybill = backend.waybill(call.param("waybillNo"));
        if (!held(waybill)) {
            return Backend.ok(null);
        }
        JsonObject store = new JsonObject();
        store.add("waybillNo", waybill.get("waybillNo"));
        store.add("quantity", waybill.get("quantity"));
        store.add("nowInventory", waybill.get("quantity"));
        return Backend.ok(store);
    }

    /** The waybill, if the outlet holds it, with the pieces held (column10, a number). */
    private Object inventory(Backend.Call call) {
        JsonObject waybill = backend.waybill(call.param("waybillNo"));
        if (!held(waybill)) {
            return Backend.ok(null);
        }
        JsonObject held = bean(waybill);
        held.add("column10", waybill.get("quantity"));
        return Backend.ok(held);
    }

    /** The waybill's signing so far: the images uploaded with it. */
    private Object signing(Backend.Call call) {
        JsonObject waybill = backend.waybill(call.param("waybillNo"));
        JsonObject entity = new JsonObject();
        if (waybill != null) {
            entity.add("waybillNo", waybill.get("waybillNo"));
            entity.addProperty("imageUpload", text(waybill, "signImage"));
            entity.addProperty("column2", text(waybill, "electronicImage"));
        }
        return Backend.ok(entity);
    }

    /** The scan-payment settings of the seed for the outlet or its company and brand. */
    private Object paymentConfigs(Backend.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement config : backend.seed.getAsJsonArray("paymentConfigs")) {
            JsonObject each = config.getAsJsonObject();
            if ((text(each, "deptCode").equals(call.param("deptCode")) || text(each, "compCode").equals(call.param("compCode")))
                    && text(each, "bizSource").equals(call.param("bizSource"))) {
                list.add(each);
            }
        }
        return Backend.ok(list);
    }

    /** Before money is taken at signing: the waybills must be known, unsigned and not yet paid by QR code. */
    private Object checkBeforeSign(Backend.Call call) {
        JsonElement items = call.json().get("delDisSoonEntityList");
        for (JsonElement item : items == null ? new JsonArray() : items.getAsJsonArray()) {
            String no = text(item.getAsJsonObject(), "waybillNo");
            JsonObject waybill = backend.waybill(no);
            if (waybill == null) {
                return Backend.refused("运单" + no + "不存在");
            }
            if ("signed".equals(text(waybill, "state"))) {
                return Backend.refused("运单" + no + "已签收");
            }
            if (paid.containsKey(no)) {
                return Backend.refused("运单" + no + "扫码已支付");
            }
        }
        return Backend.ok(null);
    }

    /** A payment QR code for the waybill's amount, valid for ten minutes. */
    private Object payCode(Backend.Call call) {
        JsonObject waybill = backend.waybill(call.param("bizNo"));
        if (waybill == null) {
            return Backend.refused("运单" + call.param("bizNo") + "不存在");
        }
        JsonObject code = Backend.ok(null);
        code.remove("data");
        code.add("bizNo", waybill.get("waybillNo"));
        code.addProperty("feeAmt", call.param("feeAmt"));
        code.addProperty("payScen", call.param("payScen"));
        code.addProperty("userCode", call.param("userCode"));
        code.addProperty("deptCode", call.param("deptCode"));
        code.addProperty("outOrderNo", "P" + System.currentTimeMillis());
        code.addProperty("createrTime", Backend.now());
        code.addProperty("lostTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 600000)));
        code.addProperty("qrAddress", "https://fund.payment.example/qr/" + code.get("outOrderNo").getAsString() + ".png");
        codes.put(waybill.get("waybillNo").getAsString() + "/" + call.param("payScen"), code);
        return code;
    }

    /**
     * Whether the waybill's QR code is paid (status 20000) or not (10000). The customer, who is
     * not part of this stand-in, pays a code as soon as it is shown: a code applied for is paid.
     */
    private Object payStatus(Backend.Call call) {
        JsonObject code = codes.get(call.param("bizNo") + "/" + call.param("payScen"));
        JsonObject status = Backend.ok(null);
        status.remove("data");
        status.addProperty("status", code == null ? 10000 : 20000);
        if (code != null) {
            paid.put(call.param("bizNo"), code);
            status.add("feeAmt", code.get("feeAmt"));
        }
        return status;
    }

    /** Signs for the waybill: it becomes signed, with the signer, the time and the images of the signing. */
    private Object sign(Backend.Call call) {
        JsonObject waybill = backend.waybill(call.param("waybillNo"));
        if (waybill == null) {
            return Backend.refused("运单" + call.param("waybillNo") + "不存在");
        }
        if ("signed".equals(text(waybill, "state"))) {
            return Backend.refused("该运单已签收");
        }
        for (String field : new String[]{"signName", "signerMobile", "signExpressType", "signOperator", "signType", "signImage",
                "electronicImage", "signGoodsImage", "normalQuantity", "abnormalQuantity", "abnormalDetail"}) {
            if (call.param(field) != null) {
                waybill.addProperty(field, call.param(field));
            }
        }
        waybill.addProperty("signTime", Backend.now());
        backend.track(waybill, "signed", ("102".equals(call.param("signExpressType")) ? "已签收，代签人：" : "已签收，签收人：") + call.param("signName"));
        return Backend.ok(null);
    }

    /** Takes each file of a multipart upload and hands out a key for it. */
    private Object upload(Backend.Call call) {
        JsonArray keys = new JsonArray();
        Matcher part = Pattern.compile("filename=\"([^\"]*)\"").matcher(call.body);
        while (part.find()) {
            JsonObject file = new JsonObject();
            file.addProperty("fileKey", "upload/" + files.incrementAndGet() + "/" + part.group(1));
            file.addProperty("name", part.group(1));
            keys.add(file);
        }
        return keys.size() == 0 ? Backend.refused("没有文件") : Backend.ok(keys);
    }

    /** The problem reasons of the seed. */
    private Object problemReasons(Backend.Call call) {
        JsonObject reasons = backend.seed.getAsJsonObject("problemReasons");
        JsonObject answer = Backend.ok(reasons.get("reasons"));
        answer.add("switchFlag", reasons.get("switchFlag"));
        return answer;
    }

    /** The problems reported for the waybill. */
    private Object problems(Backend.Call call) {
        JsonArray list = problems.get(String.valueOf(call.param("billCode")));
        return Backend.ok(list == null ? new JsonArray() : list);
    }

    /** The outlet that takes a problem of the waybill: the one it was collected at. */
    private Object problemOutlet(Backend.Call call) {
        JsonObject waybill = backend.waybill(call.param("billCode"));
        if (waybill == null) {
            return Backend.refused("运单" + call.param("billCode") + "不存在");
        }
        JsonObject org = new JsonObject();
        org.add("orgCode", waybill.get("sourceZoneCode"));
        org.add("orgName", waybill.get("sourceZoneName"));
        return Backend.ok(org);
    }

    /** Whether a problem may be reported for the waybill (errCode 1): it is known and not signed. */
    private Object problemCheck(Backend.Call call) {
        JsonObject asked = new JsonParser().parse(call.param("detail")).getAsJsonObject().getAsJsonObject("validateBill");
        JsonObject waybill = backend.waybill(text(asked, "billCode"));
        JsonObject data = new JsonObject();
        data.addProperty("errCode", waybill != null && !"signed".equals(text(waybill, "state")) ? 1 : 2);
        JsonObject response = Backend.ok(data);
        JsonObject answer = new JsonObject();
        answer.add("response", response);
        return answer;
    }

    /** A problem reported for the waybill: kept with it, and a problem step in its track. */
    private Object problem(Backend.Call call) {
        JsonObject report = new JsonParser().parse(call.param("data")).getAsJsonObject();
        JsonObject waybill = backend.waybill(text(report, "billCode"));
        if (waybill == null) {
            return Backend.refused("运单" + text(report, "billCode") + "不存在");
        }
        String reason = text(report, "reason");
        for (JsonElement each : backend.seed.getAsJsonObject("problemReasons").getAsJsonArray("reasons")) {
            if (reason.equals(text(each.getAsJsonObject(), "typeCode"))) {
                reason = text(each.getAsJsonObject(), "typeName");
            }
        }
        JsonArray list = problems.computeIfAbsent(text(report, "billCode"), key -> new JsonArray());
        JsonObject record = new JsonObject();
        record.addProperty("id", text(report, "billCode") + "-" + (list.size() + 1));
        record.addProperty("billCode", text(report, "billCode"));
        record.addProperty("reason", reason);
        record.addProperty("content", text(report, "content"));
        record.addProperty("date", Backend.now());
        record.addProperty("state", 0);
        record.addProperty("stateShow", "待处理");
        list.add(record);
        backend.track(waybill, "problem", "问题件：" + reason + ("".equals(text(report, "content")) ? "" : "，" + text(report, "content")));
        return Backend.ok(null);
    }

    /** The seed's outlet of the code (empty when there is none). */
    private JsonObject outletOf(String code) {
        return orEmpty(backend.seedRecord("outlets", "deptCode", code));
    }

    private static JsonObject orEmpty(JsonObject record) {
        return record == null ? new JsonObject() : record;
    }

    /** A piece may go to a partner carrier once: the waybill as the transfer form starts from. */
    private Object peerCheck(Backend.Call call) {
        JsonObject waybill = backend.waybill(call.param("billCode"));
        if (waybill == null) {
            return Backend.refused("运单" + call.param("billCode") + "不存在");
        }
        if (transfers.containsKey(call.param("billCode"))) {
            return Backend.refused("单号已登记转件");
        }
        JsonObject from = orEmpty(backend.seedRecord("outlets", "countyCode", text(waybill, "sendAddressCode")));
        JsonObject to = orEmpty(backend.seedRecord("outlets", "countyCode", text(waybill, "consigneeAddressCode")));
        JsonObject bill = new JsonObject();
        bill.add("billCode", waybill.get("waybillNo"));
        bill.add("qty", waybill.get("quantity"));
        bill.add("weight", waybill.get("realWeight"));
        bill.add("goodsName", waybill.get("consignName"));
        bill.add("sendUserName", waybill.get("sender"));
        bill.add("sendMobile", waybill.get("sendPhone"));
        bill.add("sendTelephone", waybill.get("sendPhone"));
        bill.add("sendAddress", waybill.get("senderAddress"));
        bill.add("recUserName", waybill.get("consignee"));
        bill.add("recMobile", waybill.get("consigneePhone"));
        bill.add("recTelephone", waybill.get("consigneePhone"));
        bill.add("recAddress", waybill.get("consigneeAddress"));
        bill.add("recOrgCode", waybill.get("destZoneCode"));
        bill.add("recOrgName", waybill.get("destZoneName"));
        for (String[] area : new String[][]{{"Province", "province"}, {"City", "city"}, {"County", "county"}}) {
            bill.add("send" + area[0] + "Code", from.get(area[1] + "Code"));
            bill.add("send" + area[0] + "Name", from.get(area[1] + "Name"));
            bill.add("rec" + area[0] + "Code", to.get(area[1] + "Code"));
            bill.add("rec" + area[0] + "Name", to.get(area[1] + "Name"));
        }
        bill.addProperty("toPayment", "2".equals(text(waybill, "paymentType")) ? text(waybill, "totalFreight") : "0");
        return Backend.ok(bill);
    }

    /** The partner carriers of the seed the staff may hand pieces to, with the staff as the one who asks. */
    private Object peers(Backend.Call call) {
        JsonObject auth = new JsonObject();
        auth.add("userName", backend.staff().get("userName"));
        auth.add("userMobile", backend.staff().get("phoneNum"));
        auth.add("userPhone", backend.staff().get("phoneNum"));
        JsonObject org = new JsonObject();
        org.add("authInfo", auth);
        org.add("waybillApplySubscriptionCols", backend.seed.get("partnerCarriers"));
        JsonObject vo = new JsonObject();
        vo.add("data", org);
        JsonObject data = new JsonObject();
        data.add("baseOrgVo", vo);
        return Backend.ok(data);
    }

    /** Hands the piece to the partner carrier: kept as a transfer record, and a step in the waybill's track. */
    private Object peerTransfer(Backend.Call call) {
        JsonObject waybill = backend.waybill(call.param("billCode"));
        JsonArray errors = new JsonArray();
        if (waybill == null || transfers.containsKey(call.param("billCode"))) {
            JsonObject error = new JsonObject();
            error.addProperty("failReason", waybill == null ? "运单不存在" : "单号已登记转件");
            errors.add(error);
        } else {
            JsonObject record = new JsonObject();
            for (Map.Entry<String, JsonElement> field : call.json().entrySet()) {
                if (!field.getValue().isJsonPrimitive() || !field.getValue().getAsString().matches("|null")) {
                    record.add(field.getKey(), field.getValue());
                }
            }
            record.addProperty("createdDate", Backend.now());
            record.addProperty("lastModifiedDate", Backend.now());
            record.add("createdOrgCode", backend.staff().get("deptCode"));
            record.addProperty("printFlag", false);
            transfers.put(call.param("billCode"), record);
            backend.track(waybill, text(waybill, "state"), "已转件至" + call.param("peerName") + "-" + call.param("peerOrgName"));
        }
        JsonObject result = new JsonObject();
        result.add("error", errors);
        JsonObject data = new JsonObject();
        data.add("data", result);
        return Backend.ok(data);
    }

    /** The transfer records (of the number asked, or all). */
    private Object peerTransfers(Backend.Call call) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> each : transfers.entrySet()) {
            if (asked(call, "", "billCode").isEmpty() || each.getKey().equals(call.param("billCode"))) {
                list.add(each.getValue());
            }
        }
        JsonObject rnt = new JsonObject();
        rnt.addProperty("page", 1);
        rnt.addProperty("size", list.size());
        rnt.addProperty("total", list.size());
        rnt.add("data", list);
        JsonObject data = new JsonObject();
        data.add("rntData", rnt);
        return Backend.ok(data);
    }

    /** The partner carrier's label of a transferred piece, as the printer's CPCL commands. */
    private Object peerLabel(Backend.Call call) {
        JsonObject transfer = transfers.get(asked(call, "", "billCode"));
        if (transfer == null) {
            return Backend.refused("无转件信息");
        }
        transfer.addProperty("printFlag", true);
        String cpcl = "! 0 200 200 800 1\r\n"
                + "TEXT 4 0 24 24 " + text(transfer, "peerName") + " " + text(transfer, "peerOrgName") + "\r\n"
                + "BARCODE 128 1 1 80 24 90 " + text(transfer, "billCode") + "\r\n"
                + "TEXT 7 0 24 180 " + text(transfer, "billCode") + "\r\n"
                + "TEXT 4 0 24 230 " + text(transfer, "recUserName") + " " + text(transfer, "recTelephone") + "\r\n"
                + "TEXT 7 0 24 290 " + text(transfer, "recProvinceName") + text(transfer, "recCityName") + text(transfer, "recCountyName")
                + text(transfer, "recAddress") + "\r\n"
                + "TEXT 7 0 24 340 " + text(transfer, "sendUserName") + " " + text(transfer, "sendTelephone") + " " + text(transfer, "sendAddress") + "\r\n"
                + "TEXT 7 0 24 390 " + text(transfer, "goodsName") + " " + text(transfer, "qty") + "\r\n"
                + "PRINT\r\n";
        JsonObject rnt = new JsonObject();
        rnt.addProperty("data", cpcl);
        JsonObject data = new JsonObject();
        data.add("rntData", rnt);
        return Backend.ok(data);
    }

    /** What a label or copy of the waybill prints: its fields, its status and the names the templates show. */
    private JsonObject printRecord(JsonObject waybill) {
        JsonObject record = bean(waybill);
        boolean toPay = "2".equals(text(waybill, "paymentType"));
        record.add("productTypeName", waybill.get("productName"));
        record.addProperty("businessModel", "1");
        record.addProperty("businessType", 1);
        record.addProperty("toPayment", toPay ? text(waybill, "totalFreight") : "0");
        record.addProperty("paymentTypeName", toPay ? "到付" : "寄付");
        record.addProperty("printTime", Backend.now());
        record.addProperty("senderAddress", Orders.district(backend, text(waybill, "sendAddressCode")) + text(waybill, "senderAddress"));
        record.addProperty("consigneeAddress", Orders.district(backend, text(waybill, "consigneeAddressCode")) + text(waybill, "consigneeAddress"));
        return record;
    }

    /** The print data of a label (refused once the waybill is signed) or of the sender's stub. */
    private Object printData(String no, boolean label) {
        JsonObject waybill = backend.waybill(no == null || no.length() <= 12 ? no : no.substring(0, 12));
        if (waybill == null) {
            return Backend.refused("运单" + no + "不存在");
        }
        if (label && "signed".equals(text(waybill, "state"))) {
            return Backend.refused("运单已签收，无法补印标签");
        }
        return Backend.ok(printRecord(waybill));
    }

    /** The dispatch print data of the waybills asked. */
    private Object dispatchPrintData(Backend.Call call) {
        JsonArray list = new JsonArray();
        for (String no : asked(call, "", "waybillNoList").split(",")) {
            JsonObject waybill = backend.waybill(no.length() <= 12 ? no : no.substring(0, 12));
            if (waybill != null) {
                list.add(printRecord(waybill));
            }
        }
        return list.size() == 0 ? Backend.refused("运单不存在") : Backend.ok(list);
    }

    /** The seed's print template for the print scene (biz), as the layout service gives it. */
    private Object template(Backend.Call call) {
        for (JsonElement each : backend.seed.getAsJsonArray("printTemplates")) {
            JsonObject template = each.getAsJsonObject();
            for (JsonElement biz : template.getAsJsonArray("biz")) {
                if (biz.getAsString().equals(call.param("biz"))) {
                    JsonArray pages = new JsonArray();
                    for (JsonElement children : template.getAsJsonArray("pages")) {
                        JsonObject page = new JsonObject();
                        page.addProperty("type", "page");
                        page.add("children", children);
                        pages.add(page);
                    }
                    JsonObject layout = new JsonObject();
                    layout.addProperty("layoutManageId", "L" + call.param("biz"));
                    layout.add("height", template.get("height"));
                    layout.addProperty("directs", pages.toString());
                    JsonObject data = new JsonObject();
                    data.add("layout", layout);
                    return Backend.ok(data);
                }
            }
        }
        return Backend.refused("没有该打印场景的模板");
    }

    /** A page of the monthly-statement customer's waybills entered between beginTime and endTime. */
    private Object monthly(Backend.Call call) {
        JsonArray records = new JsonArray();
        String from = asked(call, "", "beginTime");
        String to = asked(call, "", "endTime");
        synchronized (backend.waybills) {
            for (JsonObject waybill : backend.waybills.values()) {
                String time = text(waybill, "createrTime");
                if (text(waybill, "consignCode").equals(call.param("customerCode")) && time.compareTo(from) >= 0
                        && (to.isEmpty() || time.substring(0, Math.min(time.length(), to.length())).compareTo(to) <= 0)) {
                    JsonObject record = new JsonObject();
                    String[][] names = {{"waybill_no", "waybillNo"}, {"sender", "sender"}, {"send_phone", "sendPhone"},
                            {"sender_address", "senderAddress"}, {"consignee", "consignee"}, {"consignee_phone", "consigneePhone"},
                            {"consignee_address", "consigneeAddress"}, {"quantity", "quantity"}, {"express_fee", "totalFreight"},
                            {"payment_type", "paymentType"}, {"creater_time", "createrTime"}, {"relation_waybill_no", "relationWaybillNo"}};
                    for (String[] name : names) {
                        record.addProperty(name[0], text(waybill, name[1]));
                    }
                    record.addProperty("sender_address_4lvl", Orders.district(backend, text(waybill, "sendAddressCode")));
                    record.addProperty("consignee_address_4lvl", Orders.district(backend, text(waybill, "consigneeAddressCode")));
                    records.add(record);
                }
            }
        }
        int size = Integer.parseInt(asked(call, "10", "pageSize"));
        int first = (Integer.parseInt(asked(call, "1", "pageIndex")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(first, 0); i < records.size() && i < first + size; i++) {
            page.add(records.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("records", page);
        data.addProperty("pageNo", first / size + 1);
        data.addProperty("pageSize", size);
        data.addProperty("total", records.size());
        return Backend.ok(data);
    }

    /** The merchant orders to print: the stored orders of the channels, states and outlet asked that have a waybill. */
    private Object merchantOrders(Backend.Call call) {
        JsonObject asked = call.json();
        JsonArray records = new JsonArray();
        synchronized (backend.orders) {
            for (JsonObject order : backend.orders.values()) {
                boolean matches = !text(order, "waybillNo").isEmpty();
                for (String[] field : new String[][]{{"sourceZoneCode", "sourceZoneCode"}, {"salesmanCode", "salesmanCode"},
                        {"orderNo", "orderNo"}, {"waybillNo", "waybillNo"}, {"sendCustCode", "sendCustCode"}}) {
                    matches &= !asked.has(field[0]) || !order.has(field[1]) || text(asked, field[0]).equals(text(order, field[1]));
                }
                if (asked.has("orderStatusList") && order.has("orderStatus")) {
                    JsonArray states = asked.getAsJsonArray("orderStatusList");
                    // State 0 (the filter 全部) is all of them.
                    matches &= states.contains(new JsonPrimitive(0)) || states.contains(order.get("orderStatus"));
                }
                if (asked.has("channelCodeList") && order.has("orderChannel")) {
                    matches &= asked.getAsJsonArray("channelCodeList").contains(order.get("orderChannel"));
                }
                if (matches) {
                    records.add(order);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("totalRecord", records.size());
        data.addProperty("totalPage", 1);
        return Backend.ok(data);
    }

    /** The code[name] of an outlet, as the trace service writes outlets. */
    private String named(String code) {
        return code + "[" + text(outletOf(code), "deptName") + "]";
    }

    /** The waybill's track as the trace service gives it: newest first, each step with its scan type code and the outlets it passed. */
    private Object trace(Backend.Call call) {
        JsonObject waybill = backend.waybill(call.param("waybillNo"));
        JsonArray list = new JsonArray();
        if (waybill == null) {
            return Backend.ok(list);
        }
        List<String> passed = new ArrayList<>();
        for (JsonElement step : waybill.getAsJsonArray("track")) {
            String at = text(step.getAsJsonObject(), "deptName") + "[" + text(step.getAsJsonObject(), "deptCode") + "]";
            if (passed.isEmpty() || !passed.get(passed.size() - 1).equals(at)) {
                passed.add(at);
            }
        }
        String route = String.join("-", passed);
        JsonObject types = backend.seed.getAsJsonObject("operTypes");
        JsonArray track = waybill.getAsJsonArray("track");
        for (int i = track.size() - 1; i >= 0; i--) {
            JsonObject step = track.get(i).getAsJsonObject();
            JsonObject trace = new JsonObject();
            trace.add("waybillNo", waybill.get("waybillNo"));
            trace.add("operTypeCode", types.get(text(step, "state")));
            trace.addProperty("createrTime", text(step, "time"));
            trace.addProperty("operTime", text(step, "time"));
            trace.addProperty("operDeptCode", text(step, "deptCode"));
            trace.addProperty("operDeptName", text(step, "deptCode") + "[" + text(step, "deptName") + "]");
            trace.addProperty("operator", text(step, "empCode"));
            trace.addProperty("operatorName", text(step, "empName") + "[" + text(step, "empCode") + "]");
            trace.addProperty("stowageBillNo", text(step, "bagNo"));
            trace.addProperty("column2", text(step, "text"));
            trace.addProperty("realRoute", route);
            if ("sent".equals(text(step, "state")) || "bagged".equals(text(step, "state"))) {
                trace.addProperty("destDeptCode", text(waybill, "destZoneCode"));
                trace.addProperty("destDeptName", named(text(waybill, "destZoneCode")));
            }
            list.add(trace);
        }
        return Backend.ok(list);
    }

    /** The seed's delivery zone of the outlet (empty when it has none). */
    private JsonObject zoneOf(String code) {
        return orEmpty(backend.seedRecord("deliveryZones", "deptCode", code));
    }

    /** The delivery zone of the outlet asked: its phones, the areas it does not serve and its extra fees. */
    private Object zone(Backend.Call call) {
        JsonObject zone = zoneOf(call.param("deptCode")).deepCopy();
        zone.remove("deptCode");
        zone.remove("limitMessage");
        zone.remove("detailAddress");
        zone.add("list", new JsonArray());
        zone.add("keywords", new JsonArray());
        return Backend.ok(zone);
    }

    /** The destination outlet's limit on what it takes today (no message when it has none). */
    private Object limit(Backend.Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("message", text(zoneOf(call.param("destZoneCode")), "limitMessage"));
        return Backend.ok(data);
    }

    /** The destination outlet's information: the seed's outlet with its address and phone. */
    private Object destination(Backend.Call call) {
        JsonArray list = new JsonArray();
        JsonObject outlet = outletOf(call.param("deptCode"));
        if (outlet.size() > 0) {
            JsonObject dept = outlet.deepCopy();
            dept.add("detailAddress", zoneOf(call.param("deptCode")).get("detailAddress"));
            dept.add("contactPhone", zoneOf(call.param("deptCode")).get("contactPhone"));
            list.add(dept);
        }
        return Backend.ok(list);
    }

    /** A user's waybill entry and print settings, kept as saved. */
    private Object saveBillSettings(Backend.Call call) {
        backend.settings.put("waybillManageConfig/" + call.param("userCode"), call.body);
        return Backend.ok(null);
    }

    /** The settings the user saved; before the first save, none set for the user and outlet. */
    private Object billSettings(Backend.Call call) {
        String saved = backend.settings.get("waybillManageConfig/" + call.param("userCode"));
        JsonObject none = new JsonObject();
        none.addProperty("userCode", call.param("userCode"));
        none.addProperty("orgCode", call.param("orgCode"));
        return Backend.ok(saved == null ? none : new JsonParser().parse(saved));
    }
}
