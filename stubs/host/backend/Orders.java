package backend;

import static backend.Backend.text;
import static backend.Backend.waybillStatus;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's servers for pickup orders and waybill entry: orders, bill and quick entry, ID check,
 * address recognition, modify, today's lists, receive scan, merged tickets and outside numbers
 * (part of the {@link Backend} stand-in).
 */
final class Orders {
    /** Order states as the app reads them: not accepted, accepted, collected, waybill made, refused, collection failed. */
    static final int NEW = 4, ACCEPTED = 5, COLLECTED = 2, BILLED = 1, REFUSED = 3, FAILED = 6;
    private static final long DAY = 86400000L;
    private static final String[] STATE_NAMES = {"", "已开单", "已揽收", "已拒绝", "未受理", "已受理", "揽收失败"};
    private final Backend backend;
    /** Drafts of waybills (tempSave), by number. */
    private final Map<String, JsonObject> drafts = Collections.synchronizedMap(new LinkedHashMap<String, JsonObject>());
    /** The boxes of merged orders scanned in (pda receive scans), oldest first. */
    private final List<JsonObject> boxScans = new CopyOnWriteArrayList<>();

    Orders(Backend backend) {
        this.backend = backend;
        // The seed's orders were placed today, a little before the run starts.
        long placed = Math.max(System.currentTimeMillis() - 3600000L, today().getTime());
        for (JsonObject order : backend.orders.values()) {
            placed += 60000L;
            if (!order.has("createrTime")) {
                order.addProperty("createrTime", gmt(new Date(placed), "yyyy-MM-dd HH:mm:ss"));
                order.addProperty("orderTime", gmt(new Date(placed), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
            }
            // An order to be picked up on a coming day (pickupInDays on), at ten in the morning.
            if (order.has("pickupInDays")) {
                order.addProperty("claimGoodsTime", gmt(new Date(today().getTime() + order.get("pickupInDays").getAsLong() * DAY + 36000000L),
                        "yyyy-MM-dd HH:mm:ss"));
            }
        }
        backend.on("/order/ywtQueryOrderPage", this::orderPage);
        backend.on("/order/ywtQueryOrderCount", this::orderCount);
        backend.on("/order/ucbquerywaitreceive", this::orderPage);
        backend.on("/collect/waitList.action", this::waitList);
        backend.on("/api/order/mobileOrderAccept", this::accept);
        backend.on("/api/order/mobileLanhuoOrder", this::accept);
        backend.on("/order/ucbupdatereceivetime", this::reschedule);
        backend.on("/order/verifyCheckPddPickCode", this::verifyPickCode);
        backend.on("/ucb/oms/elecfs/findBillInfoByBillCode", this::orderByWaybill);
        backend.on("/ucb/api/order/transferOrder", this::transfer);
        backend.on("/order/manDispatchOrder", this::dispatch);
        backend.on("/yhUser/querySiteEmp", this::couriers);
        backend.on("/yhEmp/findEmployee", this::courier);
        backend.on("/dept/fuzzyQueryDeptsByPage", this::outletPage);
        backend.on("/deptBaseInfo/queryDeptBaseInfo", this::outletPage);
        backend.on("/deptBaseInfo/queryDeptBaseInfoByHSHL", this::outletPage);
        for (JsonElement outlet : backend.seed.getAsJsonArray("outlets")) {
            final JsonObject dept = outlet.getAsJsonObject();
            backend.on("/queryDepartmentByDeptCode/" + text(dept, "deptCode"), call -> Backend.ok(outlet(dept)));
        }
        backend.on("/yhGis/queryDeptByAddress", this::outletByAddress);
        backend.on("/address/analysisByGis", call -> Backend.ok(place(call.param("content"))));
        backend.on("/api/dept/queryBusinessAttribute", this::businessModel);
        backend.on("/lineHttp/lineOnlyFusionNew", this::route);
        backend.on("/routeConfig/matchRouteConfig", this::routeConfig);
        backend.on("/lineHttp/planTime", this::planTime);
        backend.on("/pro/manage/query", call -> Backend.ok(page(products(), call)));
        backend.on("/productLine/getProductByZone", this::productsByZone);
        backend.on("/salesProgramme/getFreight", this::freight);
        backend.on("/discountSal/getSalePriceDiscount", this::discount);
        backend.on("/serial/getAllAccountBalance", this::balances);
        backend.on("/goods/info/page", this::goods);
        backend.on("/crmCustomerAddress/api/query", this::customers);
        backend.on("/contrabandConfig/queryContrabandConfig", this::contraband);
        backend.on("/element/getWayBillConfigPage", call -> Backend.ok(new JsonParser().parse("{\"mvs\":[]}")));
        backend.on("/dictionary/queryBatchDictConfigValueListByParam", this::dictLists);
        backend.on("/sys/waybill/generateWaybill", call -> Backend.ok(backend.newWaybillNo()));
        backend.on("/waybillno/getWaybillNoBizSource", this::checkNumber);
        backend.on("/waybillno/validatewaybillno", call -> backend.waybill(call.param("waybillNo")) == null ? Backend.ok(null)
                : Backend.refused("运单号" + call.param("waybillNo") + "已使用"));
        backend.on("/ucb/waybill/save1", this::save);
        backend.on("/ucb/waybill/quickSave", this::quickSave);
        backend.on("/ucb/waybill/tempSave", this::draft);
        backend.on("/ucb/waybill/queryTempPage", this::drafts);
        backend.on("/ucb/waybill/deletebywaybillnoarray", this::dropDrafts);
        backend.on("/sys/waybill/querywaybilldto", this::savedWaybill);
        backend.on("/ucb/waybill/checkInfo", this::checkCard);
        backend.on("/ucb/waybill/ocr/parse", this::ocr);
        backend.on("/waybillApply/dealApplyChangeInfo", this::applyChange);
        backend.on("/ucb/waybill/update1", this::update);
        backend.on("/ucb/queryCollectByPage", call -> Backend.ok(page(today(call), call)));
        backend.on("/ucb/queryCollectCount", call -> Backend.ok(today(call).size()));
        backend.on("/ucb/querySumByCondition", this::freightToday);
        backend.on("/dispatch/querySignListByAppPage", this::signedToday);
        backend.on("/sys/waybillMonitor/queryMonitorByUcb", call -> Backend.ok(page(new ArrayList<JsonObject>(), call)));
        backend.on("/api/waybill/checkWaybillNoExist", call -> Backend.ok(backend.waybill(call.param("waybillNo")) != null));
        backend.on("/ucb/scan/recive", this::receive);
        backend.on("/ucb/oms/api/detail", this::orderByBox);
        backend.on("/galaxy-pda-business/scan/recive", this::boxScan);
        backend.on("/rh/scan/records/page", this::boxScans);
        backend.on("/api/waybill/queryWaybillOutSideNo", this::outsideOrder);
        backend.on("/api/waybill/bindingOutSideNo", this::bindBox);
    }

    // ---- pickup orders (C1, C2, C9) ----

    /**
     * The orders the query names (outlet, courier, states, search text, time), a page of them; the
     * print tabs (pageType 0, 1) list the orders made into waybills whose labels are not printed, or are.
     */
    private Object orderPage(Backend.Call call) {
        String printTab = call.param("pageType");
        List<JsonObject> found = matching(call, printTab == null ? statuses(call) : Collections.singletonList(BILLED));
        if (printTab != null) {
            for (JsonObject order : new ArrayList<>(found)) {
                if (printTab.equals("1") != "1".equals(text(order, "printStatus"))) {
                    found.remove(order);
                }
            }
        }
        return Backend.ok(page(found, call));
    }

    /** The counts of the order list's tabs: all, not accepted, accepted, collected; the made ones printed or not. */
    private Object orderCount(Backend.Call call) {
        int[] counts = new int[12];
        int printed = 0;
        for (JsonObject order : matching(call, null)) {
            counts[order.get("orderStatus").getAsInt()]++;
            printed += "1".equals(text(order, "printStatus")) ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("wyslTotal", counts[NEW] + counts[ACCEPTED] + counts[COLLECTED]);
        data.addProperty("wslTotal", counts[NEW]);
        data.addProperty("yslTotal", counts[ACCEPTED]);
        data.addProperty("lscgTotal", counts[COLLECTED]);
        data.addProperty("wdyTotal", counts[BILLED] - printed);
        data.addProperty("ydyTotal", printed);
        return Backend.ok(data);
    }

    /**
     * The old task list's tasks of the next two days (searchScope 2; 1 is today): the member of
     * staff's orders not yet collected whose pickup time falls then, with the sender's position.
     */
    private Object waitList(Backend.Call call) {
        int scope = number(call.param("searchScope"), 1);
        String from = gmt(new Date(today().getTime() + (scope == 2 ? DAY : 0)), "yyyy-MM-dd HH:mm:ss");
        String to = gmt(new Date(today().getTime() + (scope == 2 ? 3 : 1) * DAY), "yyyy-MM-dd HH:mm:ss");
        String[][] fields = {{"orderCode", "orderNo"}, {"orderStatus", "orderStatus"}, {"senderName", "sender"}, {"senderMobile", "sendPhone"},
                {"senderAddress", "senderAddress"}, {"receiverName", "consignee"}, {"receiverMobile", "consigneePhone"},
                {"receiverAddress", "consigneeAddress"}, {"appointmentTime", "claimGoodsTime"}, {"createTime", "createrTime"},
                {"goodsWeight", "weight"}, {"qty", "quantity"}, {"latitude", "latitude"}, {"longitude", "longitude"}};
        JsonArray tasks = new JsonArray();
        for (JsonObject order : snapshot()) {
            int status = order.get("orderStatus").getAsInt();
            String time = text(order, "claimGoodsTime");
            if ((status == NEW || status == ACCEPTED) && text(order, "salesmanCode").equals(text(backend.staff(), "userCode"))
                    && time.compareTo(from) >= 0 && time.compareTo(to) < 0) {
                JsonObject task = new JsonObject();
                for (String[] field : fields) {
                    task.add(field[0], order.get(field[1]));
                }
                tasks.add(task);
            }
        }
        JsonObject answer = Backend.ok(tasks);
        answer.addProperty("total", tasks.size());
        answer.addProperty("totalPageNo", 1);
        return answer;
    }

    /** The states asked for: a comma list (query) or a JSON list (body); null for any. */
    private static List<Integer> statuses(Backend.Call call) {
        List<Integer> wanted = new ArrayList<>();
        if (call.json().has("orderStatusList") && call.json().get("orderStatusList").isJsonArray()) {
            for (JsonElement status : call.json().getAsJsonArray("orderStatusList")) {
                wanted.add(status.getAsInt());
            }
        } else if (call.param("orderStatusList") != null && !call.param("orderStatusList").isEmpty()) {
            for (String status : call.param("orderStatusList").split(",")) {
                wanted.add(Integer.valueOf(status.trim()));
            }
        }
        return wanted.isEmpty() ? null : wanted;
    }

    private List<JsonObject> matching(Backend.Call call, List<Integer> states) {
        String search = call.param("fuzzyCondition");
        String from = call.param("orderStartTime");
        String to = call.param("orderEndTime");
        if (number(call.param("dateType"), 0) == 1) {
            from = gmt(today(), "yyyy-MM-dd HH:mm:ss");
        }
        List<JsonObject> found = new ArrayList<>();
        synchronized (backend.orders) {
            for (JsonObject order : backend.orders.values()) {
                String time = text(order, "createrTime");
                if (same(call, order, "sourceZoneCode") && same(call, order, "salesmanCode") && same(call, order, "orderNo")
                        && same(call, order, "waybillNo")
                        && (states == null || states.contains(order.get("orderStatus").getAsInt()))
                        && (search == null || search.isEmpty() || search.equals(text(order, "orderNo"))
                        || search.equals(text(order, "waybillNo")) || text(order, "sender").contains(search)
                        || text(order, "sendPhone").contains(search))
                        && (from == null || from.isEmpty() || time.compareTo(from) >= 0)
                        && (to == null || to.isEmpty() || time.compareTo(to) <= 0)) {
                    found.add(order);
                }
            }
        }
        return found;
    }

    /**
     * Accepts (operType 5: the order becomes the accepting courier's, with the pickup time asked
     * for), refuses (11, only a new one) or, through the collection call, fails (6) the orders.
     */
    private Object accept(Backend.Call call) {
        JsonObject request = call.json();
        int operType = request.get("operType").getAsInt();
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement no : request.getAsJsonArray("orderNoArray")) {
            JsonObject order = backend.orders.get(no.getAsString());
            if (order == null) {
                return Backend.refused("订单" + no.getAsString() + "不存在");
            }
            int status = order.get("orderStatus").getAsInt();
            if (status != NEW && (operType == 11 || status != ACCEPTED)) {
                return Backend.refused("订单" + no.getAsString() + STATE_NAMES[status] + "，不能" + (operType == 5 ? "受理" : operType == 11 ? "拒绝" : "退回"));
            }
            orders.add(order);
        }
        for (JsonObject order : orders) {
            if (operType == 5) {
                order.addProperty("orderStatus", ACCEPTED);
                order.add("salesmanCode", request.get("driverCode"));
                order.addProperty("claimGoodsTime", gmtText(text(request, "claimGoodsTime")));
                order.addProperty("acceptTime", gmt(new Date(), "yyyy-MM-dd HH:mm:ss"));
                order.add("acceptPerson", request.get("driverName"));
            } else {
                order.addProperty("orderStatus", operType == 11 ? REFUSED : FAILED);
                order.add("acceptFailureReason", request.has("acceptFailureReason") ? request.get("acceptFailureReason") : request.get("reason"));
            }
        }
        return Backend.ok(operType == 5 ? "受理成功" : operType == 11 ? "拒绝成功" : "操作成功");
    }

    /** A new pickup time (and remark) for an accepted order. */
    private Object reschedule(Backend.Call call) {
        JsonObject order = backend.orders.get(call.param("orderNo"));
        if (order == null) {
            return Backend.refused("订单不存在");
        }
        order.addProperty("claimGoodsTime", call.param("newClaimGoodsTime"));
        if (call.param("column2") != null) {
            order.addProperty("column2", call.param("column2"));
        }
        return Backend.ok("修改成功");
    }

    /** The customer's pickup code checked against the order's: the answer inside the answer says which. */
    private Object verifyPickCode(Backend.Call call) {
        JsonObject order = backend.orders.get(call.param("orderNo"));
        JsonObject result = new JsonObject();
        boolean right = order != null && text(order, "pickCode").equals(call.param("pickCode"));
        result.addProperty("success", right);
        result.addProperty("data", right ? "核销成功" : "取件码不正确");
        if (right) {
            order.addProperty("pddVerifyStatus", 1);
        }
        return Backend.ok(result);
    }

    /** The order that a waybill number was handed out for, with its addresses. */
    private Object orderByWaybill(Backend.Call call) {
        for (JsonObject order : snapshot()) {
            if (text(order, "waybillNo").equals(call.param("waybillNo"))) {
                JsonObject data = new JsonObject();
                data.add("order", order);
                data.add("address", order);
                return Backend.ok(data);
            }
        }
        return Backend.ok(new JsonObject());
    }

    /** An order handed to another courier of the outlet (one order, or a list of them). */
    private Object transfer(Backend.Call call) {
        JsonObject request = call.json();
        JsonArray items = request.has("requestList") ? request.getAsJsonArray("requestList") : new JsonArray();
        if (items.size() == 0) {
            items.add(request);
        }
        for (JsonElement each : items) {
            JsonObject item = each.getAsJsonObject();
            JsonObject order = backend.orders.get(text(item, "orderNo"));
            if (order == null) {
                return Backend.refused("订单不存在");
            }
            int status = order.get("orderStatus").getAsInt();
            if (status != NEW && status != ACCEPTED) {
                return Backend.refused("订单已揽收，不能转单");
            }
        }
        for (JsonElement each : items) {
            JsonObject item = each.getAsJsonObject();
            JsonObject order = backend.orders.get(text(item, "orderNo"));
            order.add("salesmanCode", item.get("newSalesmanCode"));
            order.add("salesmanName", item.get("newSalesmanName"));
            order.add("salesmanPhone", item.get("newSalesmanPhone"));
            order.addProperty("orderStatus", NEW);
        }
        return Backend.ok(null);
    }

    /** Orders handed to another outlet: they leave this outlet's list, not yet taken by anyone there. */
    private Object dispatch(Backend.Call call) {
        String outlet = text(call.json().getAsJsonObject("order"), "sourceZoneCode");
        for (JsonElement each : call.json().getAsJsonArray("orderList")) {
            JsonObject order = backend.orders.get(text(each.getAsJsonObject(), "orderNo"));
            if (order == null) {
                return Backend.refused("订单不存在");
            }
            order.addProperty("sourceZoneCode", outlet);
            order.remove("salesmanCode");
            order.addProperty("orderStatus", NEW);
        }
        return Backend.ok(null);
    }

    /** The staff of an outlet (the seed's member of staff and the couriers), found by name or number. */
    private Object couriers(Backend.Call call) {
        String keyword = call.param("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject person : staff()) {
            if (text(person, "deptCode").equals(call.param("siteCode")) && (keyword == null || keyword.isEmpty()
                    || text(person, "userName").contains(keyword) || text(person, "userCode").contains(keyword))) {
                JsonObject row = new JsonObject();
                row.add("userCode", person.get("userCode"));
                row.add("userName", person.get("userName"));
                row.add("column3", person.get("userCode"));
                row.add("column5", person.get("ymWorkNum"));
                found.add(row);
            }
        }
        return Backend.ok(page(found, call));
    }

    private Object courier(Backend.Call call) {
        for (JsonObject person : staff()) {
            if (text(person, "userCode").equals(call.param("userCode"))) {
                JsonObject employee = new JsonObject();
                employee.add("userName", person.get("userName"));
                employee.add("phoneNum", person.get("phoneNum"));
                employee.add("column3", person.get("userCode"));
                employee.add("siteCode", person.get("deptCode"));
                return Backend.ok(employee);
            }
        }
        return Backend.refused("未找到该员工");
    }

    private List<JsonObject> staff() {
        List<JsonObject> all = new ArrayList<>();
        all.add(backend.staff());
        for (JsonElement courier : backend.seed.getAsJsonArray("couriers")) {
            all.add(courier.getAsJsonObject());
        }
        return all;
    }

    // ---- outlets ----

    /** The outlets whose code or name holds the search text (the transfer screen's, or the outlet list's). */
    private Object outletPage(Backend.Call call) {
        String search = call.param("searchParam") != null ? call.param("searchParam") : call.param("name");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement each : backend.seed.getAsJsonArray("outlets")) {
            JsonObject dept = each.getAsJsonObject();
            if (search == null || search.isEmpty() || text(dept, "deptCode").contains(search) || text(dept, "deptName").contains(search)) {
                found.add(outlet(dept));
            }
        }
        return Backend.ok(page(found, call));
    }

    /** The outlet with its region as the dept bean reads it. */
    static JsonObject outlet(JsonObject dept) {
        JsonObject answer = dept.deepCopy();
        JsonObject region = new JsonObject();
        for (String part : new String[]{"Province", "City", "County"}) {
            region.add("the" + part + "Code", dept.get(part.toLowerCase(Locale.ROOT) + "Code"));
            region.add("the" + part + "Name", dept.get(part.toLowerCase(Locale.ROOT) + "Name"));
        }
        answer.add("districtTheRegionVo", region);
        answer.add("districtCode", dept.get("countyCode"));
        return answer;
    }

    JsonObject outlet(String code) {
        return backend.seedRecord("outlets", "deptCode", code);
    }

    // ---- waybill entry (C3, C4, C6) ----

    /** The outlet in the district (county code), or null: each of the seed's outlets serves its own. */
    JsonObject serving(String county) {
        return backend.seedRecord("outlets", "countyCode", county);
    }

    /** The outlet serving the receiver's district. */
    private Object outletByAddress(Backend.Call call) {
        JsonObject dept = serving(call.param("targetAreaCode"));
        JsonObject found = new JsonObject();
        if (dept == null) {
            found.addProperty("errMessage", "该地址无可派送网点");
            return Backend.ok(found);
        }
        found.add("deptCode", dept.get("deptCode"));
        found.add("deptName", dept.get("deptName"));
        found.addProperty("deptSrv", "");
        found.addProperty("intraProvince", text(dept, "provinceCode").equals(text(outlet(text(backend.staff(), "deptCode")), "provinceCode")) ? "1" : "0");
        return Backend.ok(found);
    }

    /**
     * Name, phone, district and street read from a text such as "王五 13700000000 上海市黄浦区南京路2号"
     * or, labelled as a person types it, "收件人：王五，电话13700000000，地址上海市黄浦区南京路2号" (the districts
     * known are those of the seed's outlets).
     */
    JsonObject place(String content) {
        String text = content == null ? "" : content.replaceAll("(收件人|寄件人|收货人|发货人|联系人|姓名|手机号码|手机号|手机|电话号码|电话|详细地址|地址)[:：]?|[，,；;。]", " ");
        JsonObject found = new JsonObject();
        Matcher phone = Pattern.compile("1\\d{10}").matcher(text);
        if (phone.find()) {
            found.addProperty("phoneNumber", phone.group());
            text = text.substring(0, phone.start()) + " " + text.substring(phone.end());
        }
        int start = text.length();
        int end = 0;
        JsonObject best = null;
        int level = 0;
        for (JsonElement each : backend.seed.getAsJsonArray("outlets")) {
            JsonObject dept = each.getAsJsonObject();
            int[] province = locate(text, text(dept, "provinceName"), 0, 0);
            int[] city = locate(text, text(dept, "cityName"), province == null ? 0 : province[0], province == null ? 0 : province[1]);
            int[] before = city != null ? city : province;
            int[] county = locate(text, text(dept, "countyName"), before == null ? 0 : before[0], before == null ? 0 : before[1]);
            int matched = county != null ? 3 : city != null ? 2 : province != null ? 1 : 0;
            if (matched > level) {
                level = matched;
                best = dept;
                start = text.length();
                end = 0;
                for (int[] span : new int[][]{province, city, county}) {
                    if (span != null) {
                        start = Math.min(start, span[0]);
                        end = Math.max(end, span[1]);
                    }
                }
            }
        }
        if (best != null) {
            String[] names = {"provinceName", "cityName", "areaName"};
            String[] parts = {"province", "city", "county"};
            for (int i = 0; i < level; i++) {
                found.add(names[i], best.get(parts[i] + "Name"));
                found.add(names[i].replace("Name", "Code"), best.get(parts[i] + "Code"));
            }
            String street = text.substring(end).replaceAll("^[\\s-]+", "").trim();
            if (!street.isEmpty()) {
                found.addProperty("address", street);
            }
        }
        String name = text.substring(0, Math.min(start, text.length())).replace("-", " ").trim();
        if (!name.isEmpty()) {
            found.addProperty("phoneName", name.split("\\s+")[0]);
        }
        return found;
    }

    /**
     * Where the place name stands in the text (from "from" on), or its short form without the last
     * character ("上海市" as "上海", from "shortFrom" on); null when neither does.
     */
    private static int[] locate(String text, String name, int from, int shortFrom) {
        int at = name.isEmpty() ? -1 : text.indexOf(name, from);
        if (at >= 0) {
            return new int[]{at, at + name.length()};
        }
        String brief = name.length() > 2 ? name.substring(0, name.length() - 1) : "";
        at = brief.isEmpty() ? -1 : text.indexOf(brief, shortFrom);
        return at < 0 ? null : new int[]{at, at + brief.length()};
    }

    /** The business model between two known outlets (1); none to an unknown one. */
    private Object businessModel(Backend.Call call) {
        if (outlet(call.param("targetDeptCode")) == null) {
            return Backend.refused("目的网点" + call.param("targetDeptCode") + "不存在");
        }
        return Backend.ok(1);
    }

    /** The route between two outlets: source-destination, through each one's forwarding hub. */
    private Object route(Backend.Call call) {
        JsonObject source = outlet(call.param("sourceZoneCode"));
        JsonObject dest = outlet(call.param("destZoneCode"));
        JsonObject route = new JsonObject();
        // The app reads "exception" true as a route found.
        route.addProperty("exception", source != null && dest != null);
        if (source == null || dest == null) {
            route.addProperty("exceptionMsg", "无可用路由");
            return Backend.ok(route);
        }
        route.addProperty("route", text(source, "deptCode") + "-" + text(dest, "deptCode"));
        route.add("srcAllot", source.get("belongForward"));
        route.add("destAllot", dest.get("belongForward"));
        route.addProperty("routeLevel", 0);
        return Backend.ok(route);
    }

    /** The route configuration that the destination outlet's address matches: a plain one (level 0) at a known outlet. */
    private Object routeConfig(Backend.Call call) {
        if (outlet(call.param("deptCode")) == null) {
            return Backend.refused("目的网点" + call.param("deptCode") + "不存在");
        }
        JsonObject config = new JsonObject();
        config.addProperty("routeLevel", 0);
        return Backend.ok(config);
    }

    /** The planned arrival between two known outlets: at six the next evening within a province, a day later between provinces. */
    private Object planTime(Backend.Call call) {
        JsonObject source = outlet(call.param("sourceZoneCode"));
        JsonObject dest = outlet(call.param("destZoneCode"));
        if (source == null || dest == null) {
            return Backend.refused("无可用路由");
        }
        int days = text(source, "provinceCode").equals(text(dest, "provinceCode")) ? 1 : 2;
        JsonObject plan = new JsonObject();
        plan.addProperty("arriveDate", gmt(new Date(today().getTime() + days * DAY + 64800000L), "yyyy-MM-dd HH:mm:ss"));
        plan.addProperty("signEffect", days == 1 ? "次日达" : "隔日达");
        return Backend.ok(plan);
    }

    private List<JsonObject> products() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement each : backend.seed.getAsJsonArray("products")) {
            all.add(each.getAsJsonObject());
        }
        return all;
    }

    /** The products offered between two known outlets. */
    private Object productsByZone(Backend.Call call) {
        JsonArray offered = new JsonArray();
        if (outlet(call.param("sourceZoneCityCode")) != null && outlet(call.param("destZoneCityCode")) != null) {
            for (JsonObject product : products()) {
                offered.add(product);
            }
        }
        JsonObject data = new JsonObject();
        data.add("mvs", offered);
        return Backend.ok(data);
    }

    /** The product's price for the weight: the first kilogram, then each kilogram begun. */
    private Object freight(Backend.Call call) {
        JsonObject product = null;
        for (JsonObject each : products()) {
            if (text(each, "productCode").equals(call.param("productCode"))) {
                product = each;
            }
        }
        if (product == null || outlet(call.param("destDeptCode")) == null) {
            return Backend.refused("该产品无报价");
        }
        BigDecimal weight = decimal(call.param("weight"));
        BigDecimal fee = product.get("firstWeightFee").getAsBigDecimal();
        if (weight.compareTo(BigDecimal.ONE) > 0) {
            fee = fee.add(product.get("extraWeightFee").getAsBigDecimal()
                    .multiply(weight.subtract(BigDecimal.ONE).setScale(0, RoundingMode.CEILING)));
        }
        JsonObject price = new JsonObject();
        price.addProperty("resultFee", fee);
        price.addProperty("calFee", fee);
        price.addProperty("fee", fee);
        price.add("schemeCode", product.get("productCode"));
        return Backend.ok(price);
    }

    /** A walk-in sender has no discount: the fee stays. */
    private Object discount(Backend.Call call) {
        JsonObject price = new JsonObject();
        price.addProperty("fee", decimal(call.param("fee")));
        return Backend.ok(price);
    }

    /** The outlet's accounts (by kind) and their balances. */
    private Object balances(Backend.Call call) {
        JsonObject dept = outlet(call.param("orgCode"));
        JsonObject accounts = new JsonObject();
        if (dept != null && dept.has("accountBalance")) {
            for (Map.Entry<String, JsonElement> each : dept.getAsJsonObject("accountBalance").entrySet()) {
                JsonObject account = new JsonObject();
                account.addProperty("id", text(dept, "deptCode") + "-" + each.getKey());
                account.addProperty("accountId", text(dept, "deptCode") + "-" + each.getKey());
                account.add("accountBalance", each.getValue());
                accounts.add(each.getKey(), account);
            }
        }
        JsonObject data = new JsonObject();
        data.add("allHttpResourceMap", accounts);
        return Backend.ok(data);
    }

    /** The contraband that the goods' name holds (the seed's list), none when it holds none. */
    private Object contraband(Backend.Call call) {
        JsonObject config = new JsonObject();
        for (JsonElement each : backend.seed.getAsJsonArray("contraband")) {
            if (String.valueOf(call.param("consignName")).contains(each.getAsString())) {
                config.add("contrabandName", each);
                config.addProperty("destZoneCode", call.param("destZoneCode"));
            }
        }
        return Backend.ok(config);
    }

    /** The kinds of goods, found by name. */
    private Object goods(Backend.Call call) {
        String name = call.param("name");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement each : backend.seed.getAsJsonArray("goods")) {
            if (name == null || text(each.getAsJsonObject(), "name").contains(name)) {
                found.add(each.getAsJsonObject());
            }
        }
        return Backend.ok(page(found, call));
    }

    /** The outlet's customers (the seed's) of the name or phone looked up, a page of them. */
    private Object customers(Backend.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement each : backend.seed.getAsJsonArray("customers")) {
            JsonObject customer = each.getAsJsonObject();
            if (same(call, customer, "deptCode") && same(call, customer, "userName") && same(call, customer, "phone")) {
                found.add(customer);
            }
        }
        return Backend.ok(page(found, call));
    }

    /** The dictionaries (of the seed's "dicts") that the body names, each under its code. */
    private Object dictLists(Backend.Call call) {
        JsonArray data = new JsonArray();
        JsonObject dicts = backend.seed.getAsJsonObject("dicts");
        for (String code : call.json().keySet()) {
            if (dicts.has(code)) {
                JsonObject list = new JsonObject();
                list.add("data", dicts.get(code));
                JsonObject one = new JsonObject();
                one.add(code, list);
                data.add(one);
            }
        }
        return Backend.ok(data);
    }

    /** A number is free for a new waybill (manual flag 0) unless a waybill holds it already. */
    private Object checkNumber(Backend.Call call) {
        JsonObject valid = new JsonObject();
        if (backend.waybill(call.param("waybillNo")) == null) {
            valid.addProperty("manualFlag", "0");
            return Backend.ok(valid);
        }
        JsonObject answer = Backend.ok(valid);
        answer.addProperty("message", "运单号" + call.param("waybillNo") + "已使用");
        return answer;
    }

    /** A waybill entered on the bill screen: kept with its addresses and charges, collected here now. */
    private Object save(Backend.Call call) {
        JsonObject bean = call.json();
        JsonObject entity = bean.getAsJsonObject("waybillEntity");
        String no = text(entity, "waybillNo");
        if (backend.waybill(no) != null) {
            return Backend.refused("运单号" + no + "已存在");
        }
        JsonObject record = entity.deepCopy();
        JsonObject address = bean.has("receiveAddress") ? bean.getAsJsonObject("receiveAddress") : new JsonObject();
        for (Map.Entry<String, JsonElement> each : address.entrySet()) {
            if (!record.has(each.getKey())) {
                record.add(each.getKey(), each.getValue());
            }
        }
        record.add("receiveAddress", address);
        if (bean.has("serviceList")) {
            record.add("serviceList", bean.get("serviceList"));
        }
        if (bean.has("realName")) {
            record.add("realName", bean.get("realName"));
        }
        collect(record);
        JsonObject data = new JsonObject();
        data.add("waybillEntity", record);
        return Backend.ok(data);
    }

    /** A waybill from quick entry (flat fields, full addresses): kept and collected like one from the bill screen. */
    private Object quickSave(Backend.Call call) {
        JsonObject entity = call.json();
        String no = text(entity, "waybillNo");
        if (backend.waybill(no) != null) {
            return Backend.refused("运单号" + no + "已存在");
        }
        JsonObject record = entity.deepCopy();
        // The parties' districts and streets as typed (type 1 the sender, 2 the receiver).
        JsonObject address = new JsonObject();
        JsonArray book = entity.has("ucbAddressList") ? entity.getAsJsonArray("ucbAddressList") : new JsonArray();
        for (JsonElement each : book) {
            JsonObject party = each.getAsJsonObject();
            boolean sender = "1".equals(text(party, "type"));
            address.add(sender ? "sender" : "consignee", party.get("userName"));
            address.add(sender ? "sendPhone" : "consigneePhone", party.get("phone"));
            address.add(sender ? "senderAddress" : "consigneeAddress", party.get("address"));
            address.add(sender ? "sendAddressCode" : "consigneeAddressCode", party.get("districtCode"));
        }
        record.add("receiveAddress", address);
        for (String field : new String[]{"sendAddressCode", "senderAddress", "consigneeAddressCode", "consigneeAddress"}) {
            record.add(field, address.get(field));
        }
        JsonObject dest = serving(text(address, "consigneeAddressCode"));
        if (dest != null) {
            record.add("destZoneCode", dest.get("deptCode"));
            record.add("destZoneName", dest.get("deptName"));
        }
        JsonArray payTypes = backend.seed.getAsJsonObject("dicts").getAsJsonArray("pay_type");
        for (int i = 0; payTypes != null && i < payTypes.size(); i++) {
            if (text(payTypes.get(i).getAsJsonObject(), "dictValue").equals(text(entity, "paymentTypeName"))) {
                record.add("paymentType", payTypes.get(i).getAsJsonObject().get("dictKey"));
            }
        }
        if (entity.has("batchServiceFees")) {
            record.add("serviceList", entity.get("batchServiceFees"));
        }
        // Quick entry names the service by its name only.
        int service = Arrays.asList("港到门", "港到港", "门到门", "门到港").indexOf(text(entity, "serviceTypeName"));
        if (service >= 0) {
            record.addProperty("serviceType", service + 1);
        }
        collect(record);
        return Backend.ok(null);
    }

    /** Stamps the waybill as entered by the staff now, stores it, marks its order and starts its track. */
    private void collect(JsonObject record) {
        whole(record);
        JsonObject staff = backend.staff();
        if (text(record, "creater").isEmpty()) {
            record.add("creater", staff.get("userCode"));
        }
        record.addProperty("createrTime", Backend.now());
        record.add("createrName", staff.get("userName"));
        if (text(record, "sourceZoneCode").isEmpty()) {
            record.add("sourceZoneCode", staff.get("deptCode"));
            record.add("sourceZoneName", staff.get("deptName"));
        }
        record.addProperty("waybillStatus", 1);
        record.addProperty("recordVersion", 1);
        // What the servers set on entry where the app sent none: a normal waybill of the outlets'
        // business model, of the route's first product, charged by its weight.
        for (String[] field : new String[][]{{"waybillType", "1"}, {"businessModel", "1"}, {"bizType", "0"}, {"isBigGoods", "0"},
                {"chargeableUnit", "1"}, {"dataSourceType", "0"}}) {
            if (!record.has(field[0])) {
                record.addProperty(field[0], Integer.valueOf(field[1]));
            }
        }
        if (text(record, "productType").isEmpty()) {
            record.add("productType", products().get(0).get("productCode"));
            record.add("productName", products().get(0).get("productName"));
        }
        if (!record.has("chargeableWeight")) {
            record.add("chargeableWeight", record.get("realWeight"));
        }
        if (!record.has("paymentTypeExt") && record.has("paymentType")) {
            record.add("paymentTypeExt", record.get("paymentType"));
        }
        JsonArray charges = record.has("serviceList") ? record.getAsJsonArray("serviceList") : new JsonArray();
        for (JsonElement charge : charges) {
            if ("CT01".equals(text(charge.getAsJsonObject(), "serviceTypeCode"))) {
                record.add("expressFee", charge.getAsJsonObject().get("inFeeAmt"));
            }
        }
        backend.waybills.put(text(record, "waybillNo"), record);
        drafts.remove(text(record, "waybillNo"));
        JsonObject order = backend.orders.get(text(record, "orderNo"));
        if (order != null) {
            order.addProperty("orderStatus", BILLED);
            order.add("waybillNo", record.get("waybillNo"));
            for (String field : new String[]{"sendCustCode", "outBoxes"}) {
                if (order.has(field) && !record.has(field)) {
                    record.add(field, order.get(field));
                }
            }
            if (order.has("deliveryCode")) {
                record.add("outSideNo", order.get("deliveryCode"));
            }
        }
        backend.track(record, "collected", "【" + staff.get("deptName").getAsString() + "】的【" + staff.get("userName").getAsString() + "】已收件");
    }

    /**
     * The district of the county code (of the outlet there) as an address writes it before the street:
     * province, city and county, the province left out where the city's name holds it ("北京市东城区").
     */
    static String district(Backend backend, String county) {
        JsonObject dept = backend.seedRecord("outlets", "countyCode", county);
        String province = text(dept, "provinceName");
        String city = text(dept, "cityName");
        return (city.startsWith(province) ? "" : province) + city + text(dept, "countyName");
    }

    /** A draft kept by its number until the waybill is saved. */
    private Object draft(Backend.Call call) {
        String no = text(call.json().getAsJsonObject("waybillEntity"), "waybillNo");
        JsonObject kept = call.json().deepCopy();
        kept.addProperty("createrTime", Backend.now());
        drafts.put(no, kept);
        return Backend.ok(null);
    }

    /** The drafts whose number or parties' names hold the search text, newest first. */
    private Object drafts(Backend.Call call) {
        String search = call.param("nameOrNo");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject draft : new ArrayList<>(drafts.values())) {
            JsonObject entity = draft.getAsJsonObject("waybillEntity");
            if (search == null || search.isEmpty() || text(entity, "waybillNo").contains(search)
                    || text(entity, "sender").contains(search) || text(entity, "consignee").contains(search)) {
                found.add(0, draft);
            }
        }
        return Backend.ok(page(found, call));
    }

    private Object dropDrafts(Backend.Call call) {
        for (JsonElement no : call.json().getAsJsonArray("wayBillNos")) {
            drafts.remove(no.getAsString());
        }
        return Backend.ok(null);
    }

    /** A saved waybill as the bill beans read it: the entity, the addresses and the charges. */
    private Object savedWaybill(Backend.Call call) {
        JsonObject record = backend.waybill(call.param("waybillNo"));
        if (record == null) {
            return Backend.refused("运单" + call.param("waybillNo") + "不存在");
        }
        return Backend.ok(bean(record));
    }

    JsonObject bean(JsonObject record) {
        JsonObject entity = record.deepCopy();
        for (String kept : new String[]{"receiveAddress", "serviceList", "realName", "track"}) {
            entity.remove(kept);
        }
        JsonObject address = record.has("receiveAddress") ? record.getAsJsonObject("receiveAddress").deepCopy() : new JsonObject();
        for (String field : new String[]{"sender", "sendPhone", "senderAddress", "sendAddressCode", "consignee", "consigneePhone",
                "consigneeAddress", "consigneeAddressCode", "sendCompName", "consigneeCompName"}) {
            if (!address.has(field) && record.has(field)) {
                address.add(field, record.get(field));
            }
        }
        address.add("waybillNo", record.get("waybillNo"));
        JsonObject bean = new JsonObject();
        bean.add("waybillNo", record.get("waybillNo"));
        bean.add("waybillEntity", entity);
        bean.add("receiveAddress", address);
        bean.add("serviceList", record.has("serviceList") ? record.get("serviceList") : new JsonArray());
        if (record.has("realName")) {
            bean.add("realName", record.get("realName"));
        }
        return bean;
    }

    // ---- ID check, photo text (C5, C6) ----

    /** A card number is accepted when it is a well-formed ID number (its check digit right). */
    private Object checkCard(Backend.Call call) {
        String card = String.valueOf(call.param("userCardId")).toUpperCase(Locale.ROOT);
        boolean valid = card.matches("\\d{17}[\\dX]");
        if (valid) {
            int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (card.charAt(i) - '0') * weights[i];
            }
            valid = "10X98765432".charAt(sum % 11) == card.charAt(17);
        }
        JsonObject result = new JsonObject();
        result.addProperty("success", valid);
        return Backend.ok(result);
    }

    /** There is no text reader here: a photo gives no text. */
    private Object ocr(Backend.Call call) {
        return Backend.refused("未识别到文字");
    }

    // ---- modify (C7) ----

    /** The change applied for: what it says, and its fee (2 once the waybill has left the outlet); none once out for delivery. */
    private Object applyChange(Backend.Call call) {
        JsonObject apply = call.json().getAsJsonObject("waybillApply");
        JsonObject record = backend.waybill(text(apply, "waybillNo"));
        if (record == null) {
            return refusal("运单" + text(apply, "waybillNo") + "不存在");
        }
        String state = text(record, "state");
        if ("delivering".equals(state) || "signed".equals(state)) {
            return refusal("signed".equals(state) ? "运单已签收，不能修改" : "运单派送中，不能修改");
        }
        JsonArray changes = call.json().has("changInfo") ? call.json().getAsJsonArray("changInfo") : new JsonArray();
        StringBuilder content = new StringBuilder();
        for (JsonElement each : changes) {
            JsonObject change = each.getAsJsonObject();
            String field = text(change, "fieldName").replaceAll(".*\\.", "");
            String name = FIELD_NAMES.containsKey(field) ? FIELD_NAMES.get(field) : field;
            content.append(content.length() > 0 ? ";" : "").append(name).append("修改为：").append(text(change, "newValue"));
        }
        if (content.length() == 0) {
            content.append(text(apply, "applyContent"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("applyContent", content.toString());
        answer.addProperty("applyFee", "collected".equals(state) ? 0 : 2);
        answer.addProperty("labelFee", 0);
        answer.addProperty("formalitiesFee", 0);
        JsonObject data = new JsonObject();
        data.add("waybillApply", answer);
        data.add("changInfo", changes);
        return Backend.ok(data);
    }

    /** The changed waybill stored over the old one (entity, addresses, charges), a version on. */
    private Object update(Backend.Call call) {
        JsonObject dto = call.json().getAsJsonObject("waybillDto");
        JsonObject apply = call.json().getAsJsonObject("waybillApply");
        whole(call.json());
        JsonObject record = backend.waybill(text(apply, "waybillNo"));
        if (record == null || dto == null) {
            return refusal("运单" + text(apply, "waybillNo") + "不存在");
        }
        for (Map.Entry<String, JsonElement> each : dto.getAsJsonObject("waybillEntity").entrySet()) {
            if (!"waybillNo".equals(each.getKey())) {
                record.add(each.getKey(), each.getValue());
            }
        }
        if (dto.has("receiveAddress")) {
            JsonObject address = dto.getAsJsonObject("receiveAddress");
            for (Map.Entry<String, JsonElement> each : address.entrySet()) {
                if (!"waybillNo".equals(each.getKey())) {
                    record.add(each.getKey(), each.getValue());
                }
            }
            record.add("receiveAddress", address);
        }
        if (dto.has("serviceList")) {
            record.add("serviceList", dto.get("serviceList"));
        }
        record.addProperty("recordVersion", record.get("recordVersion").getAsInt() + 1);
        record.add("applyContent", apply.get("applyContent"));
        JsonObject data = bean(record).getAsJsonObject("waybillEntity");
        data.addProperty("waybillStatus", waybillStatus(record));
        return Backend.ok(data);
    }

    /** The refusal as the modify screen reads it (its message in errorMessages). */
    private static JsonObject refusal(String message) {
        JsonObject answer = Backend.refused(message);
        JsonArray messages = new JsonArray();
        messages.add(message);
        answer.add("errorMessages", messages);
        return answer;
    }

    private static final Map<String, String> FIELD_NAMES = new HashMap<>();

    static {
        String[] names = {"realWeight", "重量", "quantity", "件数", "volume", "体积", "consignName", "货物名称", "consignee", "收件人",
            "consigneePhone", "收件人电话", "consigneeAddress", "收件地址", "sender", "寄件人", "sendPhone", "寄件人电话",
            "senderAddress", "寄件地址", "paymentType", "付款方式", "memo", "备注", "productType", "产品类型", "destZoneCode", "目的网点",
            "chargeableWeight", "计费重量", "transferWeight", "中转重量", "CT01", "运费"};
        for (int i = 0; i < names.length; i += 2) {
            FIELD_NAMES.put(names[i], names[i + 1]);
        }
    }

    // ---- today's lists (C8) ----

    /** The step of the waybill's track in that state (the last one), or null. */
    private static JsonObject step(JsonObject record, String state) {
        JsonArray track = record.has("track") ? record.getAsJsonArray("track") : new JsonArray();
        for (int i = track.size() - 1; i >= 0; i--) {
            if (state.equals(text(track.get(i).getAsJsonObject(), "state"))) {
                return track.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The waybills collected (searchType 1: entered at the source outlet, by the creater if named)
     * or signed (2: at the destination outlet) between startTime and endTime, newest first.
     */
    private List<JsonObject> today(Backend.Call call) {
        boolean signed = "2".equals(call.param("searchType"));
        String search = call.param("searchByUcbParams");
        List<JsonObject> found = new ArrayList<>();
        synchronized (backend.waybills) {
            for (JsonObject record : backend.waybills.values()) {
                JsonObject step = step(record, signed ? "signed" : "collected");
                String time = step == null ? "" : text(step, "time");
                if (step != null && same(call, record, "sourceZoneCode") && same(call, record, "destZoneCode")
                        && (signed || same(call, record, "creater"))
                        && (!signed || call.param("creater") == null || call.param("creater").equals(text(step, "empCode")))
                        && same(call, record, "paymentType")
                        && (search == null || text(record, "waybillNo").contains(search) || text(record, "consignee").contains(search)
                        || text(record, "consigneePhone").contains(search))
                        && time.compareTo(String.valueOf(call.param("startTime"))) >= 0
                        && time.compareTo(String.valueOf(call.param("endTime"))) <= 0) {
                    found.add(0, row(record, step));
                }
            }
        }
        return found;
    }

    /** The freight of the waybills of the list. */
    private Object freightToday(Backend.Call call) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject row : today(call)) {
            sum = sum.add(decimal(text(row, "totalFreight")));
        }
        return Backend.ok(sum);
    }

    /** A waybill as the lists read it: its fields, status, freight, product and sign time (and the addresses as the signed list reads them). */
    private JsonObject row(JsonObject record, JsonObject step) {
        JsonObject row = record.deepCopy();
        for (String kept : new String[]{"receiveAddress", "serviceList", "realName", "track"}) {
            row.remove(kept);
        }
        row.addProperty("waybillStatus", waybillStatus(record));
        row.add("freight", record.get("totalFreight"));
        row.add("productCode", record.get("productType"));
        row.add("consignorTime", record.get("createrTime"));
        if ("signed".equals(text(step, "state"))) {
            row.add("signTime", step.get("time"));
            row.add("receiveSignTime", step.get("time"));
            row.add("consigneeName", record.get("consignee"));
            row.add("senderName", record.get("sender"));
            row.add("goodsName", record.get("consignName"));
            row.addProperty("consigneeAddress", district(backend, text(record, "consigneeAddressCode")) + text(record, "consigneeAddress"));
            JsonObject from = serving(text(record, "sendAddressCode"));
            for (String part : new String[]{"Province", "City", "County"}) {
                row.addProperty("send" + part + "Name", text(from, part.toLowerCase(Locale.ROOT) + "Name"));
            }
        }
        return row;
    }

    /** The waybills this member of staff signed between beginTm and endTm. */
    private Object signedToday(Backend.Call call) {
        List<JsonObject> found = new ArrayList<>();
        String staff = text(backend.staff(), "userCode");
        synchronized (backend.waybills) {
            for (JsonObject record : backend.waybills.values()) {
                JsonObject step = step(record, "signed");
                String time = step == null ? "" : text(step, "time");
                if (step != null && staff.equals(text(step, "empCode"))
                        && time.compareTo(String.valueOf(call.param("beginTm"))) >= 0
                        && time.compareTo(String.valueOf(call.param("endTm"))) <= 0) {
                    found.add(0, row(record, step));
                }
            }
        }
        return Backend.ok(page(found, call));
    }

    // ---- receive scan, merged tickets, outside numbers (C10, C11, C12) ----

    /**
     * A parcel received by scanning its number: kept as a waybill collected here, from its order
     * where one holds the number, with the weight and volume the scan gives.
     */
    private Object receive(Backend.Call call) {
        JsonObject scan = call.json().getAsJsonObject("scanReciveDto");
        JsonObject update = call.json().has("updateOrderDto") ? call.json().getAsJsonObject("updateOrderDto") : new JsonObject();
        String no = text(scan, "childWaybillNo");
        no = no.length() > 12 ? no.substring(0, 12) : no;
        if (backend.waybill(no) != null) {
            return Backend.refused(no + "已录单");
        }
        JsonObject record = new JsonObject();
        record.addProperty("waybillNo", no);
        for (JsonObject order : snapshot()) {
            if (no.equals(text(order, "waybillNo"))) {
                record = fromOrder(order);
            }
        }
        if (scan.has("weight") && !text(scan, "weight").isEmpty()) {
            record.add("realWeight", scan.get("weight"));
        }
        for (String field : new String[]{"volume", "consignCode", "consignName", "productType", "serviceType", "paymentType"}) {
            if (update.has(field) && !text(update, field).isEmpty()) {
                record.add(field, update.get(field));
            }
        }
        record.add("stowageNo", scan.get("stowageNo"));
        collect(record);
        return Backend.ok(null);
    }

    /** A new waybill's fields taken from the order it is made from. */
    private JsonObject fromOrder(JsonObject order) {
        JsonObject record = new JsonObject();
        for (String field : new String[]{"waybillNo", "orderNo", "sender", "sendPhone", "senderAddress", "sendAddressCode", "consignee",
                "consigneePhone", "consigneeAddress", "consigneeAddressCode", "sendCompName", "consigneeCompName", "quantity",
                "paymentType", "serviceType", "productType", "destZoneCode", "sourceZoneCode", "bizSource", "sendCustCode"}) {
            if (order.has(field)) {
                record.add(field, order.get(field));
            }
        }
        record.add("realWeight", order.get("weight"));
        record.add("destZoneName", order.get("destZone"));
        return record;
    }

    /** The order one of whose boxes (outBoxNumbers) is scanned, with that box's place among them; or the order of a waybill number. */
    private Object orderByBox(Backend.Call call) {
        String box = call.param("outBoxNumber");
        if (box == null) {
            return orderByWaybill(call);
        }
        for (JsonObject order : snapshot()) {
            JsonArray boxes = order.has("outBoxNumbers") ? order.getAsJsonArray("outBoxNumbers") : new JsonArray();
            for (int i = 0; i < boxes.size(); i++) {
                if (boxes.get(i).getAsString().equals(box)) {
                    JsonObject found = order.deepCopy();
                    found.addProperty("outBoxIndex", i + 1);
                    found.addProperty("outBoxNumber", box);
                    JsonObject data = new JsonObject();
                    data.add("order", found);
                    return Backend.ok(data);
                }
            }
        }
        return Backend.ok(new JsonObject());
    }

    /** One box of a merged order scanned in (weight and volume kept by its child number). */
    private Object boxScan(Backend.Call call) {
        JsonObject scan = call.json().deepCopy();
        String child = text(scan, "childWaybillNo");
        scan.addProperty("waybillNo", child.length() > 12 ? child.substring(0, 12) : child);
        scan.add("column7", scan.get("weight"));
        scan.addProperty("operTime", Backend.now());
        boxScans.add(scan);
        return Backend.ok(null);
    }

    /** The boxes scanned in for the waybill numbers asked for. */
    private Object boxScans(Backend.Call call) {
        List<String> numbers = Arrays.asList(String.valueOf(call.param("billNos")).split(","));
        JsonArray records = new JsonArray();
        for (JsonObject scan : boxScans) {
            if (numbers.contains(text(scan, "waybillNo"))) {
                records.add(scan);
            }
        }
        return Backend.records(records);
    }

    /**
     * The customer's outside order (by the customer code, or the channel) whose waybill number is
     * handed out: its pieces, each with the outside box bound to it.
     */
    private Object outsideOrder(Backend.Call call) {
        boolean byChannel = "1".equals(call.param("chooseType"));
        for (JsonObject order : snapshot()) {
            if (text(order, "deliveryCode").equals(call.param("outSideNo")) && !text(order, "waybillNo").isEmpty()
                    && (byChannel ? text(order, "orderChannel").equals(call.param("dataSourceType"))
                    : text(order, "sendCustCode").equals(call.param("sendCusCode")))) {
                String no = text(order, "waybillNo");
                JsonObject bound = order.has("outBoxes") ? order.getAsJsonObject("outBoxes") : new JsonObject();
                JsonObject data = new JsonObject();
                data.addProperty("waybillNo", no);
                data.addProperty("outSideNo", text(order, "deliveryCode"));
                data.addProperty("childNum", order.get("quantity").getAsInt());
                data.addProperty("childNo", no + "001");
                JsonArray children = new JsonArray();
                for (int i = 1; i <= order.get("quantity").getAsInt(); i++) {
                    JsonObject child = new JsonObject();
                    String childNo = no + String.format(Locale.ROOT, "%03d", i);
                    child.addProperty("waybillNo", no);
                    child.addProperty("childNo", childNo);
                    child.addProperty("outSideNo", text(order, "deliveryCode"));
                    child.add("outBoxNo", bound.get(childNo));
                    child.addProperty("isPrint", 0);
                    children.add(child);
                }
                data.add("childVos", children);
                return Backend.ok(data);
            }
        }
        return Backend.refused("未查询到外部单号" + call.param("outSideNo") + "的运单");
    }

    /** An outside box bound to a piece of the outside order (kept on the order and on its waybill once made); a box binds one piece only. */
    private Object bindBox(Backend.Call call) {
        String box = call.param("outBoxNo");
        JsonObject order = null;
        for (JsonObject each : snapshot()) {
            JsonObject bound = each.has("outBoxes") ? each.getAsJsonObject("outBoxes") : new JsonObject();
            for (Map.Entry<String, JsonElement> child : bound.entrySet()) {
                if (child.getValue().getAsString().equals(box) && !child.getKey().equals(call.param("childNo"))) {
                    return Backend.refused("箱号已被其他运单使用");
                }
            }
            if (text(each, "waybillNo").equals(call.param("waybillNo"))) {
                order = each;
            }
        }
        if (order == null) {
            return Backend.refused("运单" + call.param("waybillNo") + "不存在");
        }
        if (!order.has("outBoxes")) {
            order.add("outBoxes", new JsonObject());
        }
        order.getAsJsonObject("outBoxes").addProperty(call.param("childNo"), box);
        JsonObject record = backend.waybill(call.param("waybillNo"));
        if (record != null) {
            record.add("outBoxes", order.get("outBoxes"));
        }
        return Backend.ok(null);
    }

    // ---- helpers ----

    private List<JsonObject> snapshot() {
        synchronized (backend.orders) {
            return new ArrayList<>(backend.orders.values());
        }
    }

    /** True when the request does not name the field or names the record's value. */
    private static boolean same(Backend.Call call, JsonObject record, String field) {
        String wanted = call.param(field);
        return wanted == null || wanted.isEmpty() || wanted.equals(text(record, field));
    }

    /** One page of the records, as the app's page beans read it (currentPage and pageSize of the request). */
    static JsonObject page(List<JsonObject> records, Backend.Call call) {
        int size = number(call.param("pageSize"), 10);
        int current = number(call.param("currentPage"), 1);
        JsonObject page = new JsonObject();
        JsonArray rows = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(records.size(), current * size); i++) {
            rows.add(records.get(i));
        }
        page.addProperty("currentPage", current);
        page.addProperty("pageSize", size);
        page.addProperty("totalRecord", records.size());
        page.addProperty("total", records.size());
        page.addProperty("totalPage", Math.max(1, (records.size() + size - 1) / size));
        page.add("records", rows);
        return page;
    }

    /**
     * Writes whole numbers without a fraction, as the servers keep them in their typed fields (the
     * app sends its beans through a map, which makes 1 into 1.0).
     */
    static void whole(JsonElement json) {
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> each : json.getAsJsonObject().entrySet()) {
                JsonElement value = each.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber() && value.getAsDouble() == Math.rint(value.getAsDouble())
                        && Math.abs(value.getAsDouble()) < 1e15) {
                    each.setValue(new JsonPrimitive(value.getAsLong()));
                } else {
                    whole(value);
                }
            }
        } else if (json.isJsonArray()) {
            for (JsonElement each : json.getAsJsonArray()) {
                whole(each);
            }
        }
    }

    private static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    /** A number of the request (bodies sent through a map carry 2 as 2.0). */
    private static int number(String text, int otherwise) {
        try {
            return (int) Double.parseDouble(text);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    static String gmt(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }

    /** A time the app sends as "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", as the servers keep it ("yyyy-MM-dd HH:mm:ss", GMT). */
    static String gmtText(String iso) {
        return iso.contains("T") ? iso.substring(0, 19).replace('T', ' ') : iso;
    }

    /** Local midnight today. */
    static Date today() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTime();
    }
}
