/*
 * Answers the app's home, menu, message, chat, ranking, salary, wallet, e-waybill and document
 * paths by registering a handler for each on the Backend. Each handler builds its reply from the
 * seed JSON, the run's waybills and the state kept in this object's maps. The constructor
 * deep-copies the seed's chats and wallets, so later changes leave the seed as it was, and moves
 * each wallet trade's date into the current month. It also registers one route per seeded chat,
 * document and banner address; chatOpen registers a route for each new chat while the app runs.
 * Read and deleted messages, pins, votes, chats, shortcuts, passwords and withdrawals are kept
 * only in these maps and copies for the run, while eRecharge changes the seed's e-waybill accounts
 * in place.
 */
package backend;

import static backend.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * The app's servers for the home screen, menus, messages, chat, banners, ranking, money, documents
 * and H5 pages (part of the {@link Backend} stand-in). The menus are the seed's, per job; the home
 * shortcuts, read messages, chats, wallets and e-waybill balances change as the app saves them.
 */
final class Desk {
    private final Backend backend;
    /** The home shortcuts saved by each member of staff, by staff code and outlet. */
    private final Map<String, JsonArray> shortcuts = new ConcurrentHashMap<>();
    /** The ids of the messages read and deleted, and the message types deleted, in this run. */
    private final Set<String> read = ConcurrentHashMap.newKeySet();
    private final Set<String> deleted = ConcurrentHashMap.newKeySet();
    /** The work chats by id, each with its messages (newest last). */
    private final Map<String, JsonObject> chats = Collections.synchronizedMap(new LinkedHashMap<String, JsonObject>());
    /** The wallets by staff code, and the SMS codes sent for them by phone. */
    private final Map<String, JsonObject> wallets = new ConcurrentHashMap<>();
    private final Map<String, String> walletCodes = new ConcurrentHashMap<>();

    Desk(final Backend backend) {
        this.backend = backend;
        for (JsonElement chat : backend.seed.getAsJsonObject("chat").getAsJsonArray("chats")) {
            addChat(chat.getAsJsonObject().deepCopy());
        }
        for (Map.Entry<String, JsonElement> wallet : backend.seed.getAsJsonObject("wallet").entrySet()) {
            if (wallet.getValue().isJsonObject()) {
                wallets.put(wallet.getKey(), wallet.getValue().getAsJsonObject().deepCopy());
                // the seed's trades are of its month: they move by whole months into this one
                for (JsonElement trade : wallets.get(wallet.getKey()).getAsJsonArray("trades")) {
                    String time = text(trade.getAsJsonObject(), "createTime");
                    long months = ChronoUnit.MONTHS.between(YearMonth.parse(time.substring(0, 7)), YearMonth.now());
                    trade.getAsJsonObject().addProperty("createTime", LocalDate.parse(time.substring(0, 10)).plusMonths(months) + time.substring(10));
                }
            }
        }
        // the home dashboard
        backend.on("/risk/controller/queryRiskMoneyByDeptCode", this::riskMoney);
        backend.on("/qc2/abn/abnormal/queryAbnormalAppPage", this::problemCount);
        // menus and shortcuts
        backend.on("/userEmployee/queryUserJobAndPrivilege", this::privileges);
        backend.on("/ympMenu/queryMenu", this::shortcuts);
        backend.on("/ympMenu/saveMenu", this::saveShortcuts);
        backend.on("/ympBanner/query", this::banners);
        // the record of a function's opening: its callback reads the data as the reply, so that is the plain success too
        backend.on("/ympBusinessRecord/add", call -> Backend.ok(new JsonParser().parse(Backend.OK)));
        // messages
        backend.on("/message/findMessageTypeList", this::messageTypes);
        backend.on("/message/reqMessageLogPage", this::messages);
        backend.on("/message/updateReadStatus", call -> mark(read, call.param("messageId")));
        backend.on("/message/updateReadListStatus", call -> mark(read, call.json().getAsJsonArray("data"), "messageId"));
        backend.on("/message/deleteMessages", call -> mark(deleted, call.json().getAsJsonArray("messageCodeList"), null));
        backend.on("/message/deleteMessageType", call -> mark(deleted, call.param("messageCd")));
        // the work chat
        backend.on("/yszy-api/ywt/chat/page", this::chatPage);
        backend.on("/yszy-api/ywt/chat/message/page", this::chatMessages);
        backend.on("/yszy-api/ywt/chat/open", this::chatOpen);
        backend.on("/yszy-api/ywt/chat", this::chatAnswer);
        backend.on("/vote", call -> chatUpdate(call, "/vote", "voteStatus"));
        backend.on("/top", call -> chatUpdate(call, "/top", "isPinned"));
        backend.on("/top/cancel", call -> chatUpdate(call, "/top/cancel", "isPinned"));
        // the ranking and money
        backend.on("/bi/queryAchievement", this::ranking);
        backend.on("/wage/getSalaryByEmp", this::salary);
        backend.on("/wallet/findAccountInfo.action", call -> Backend.ok(account(wallet(call))));
        backend.on("/wallet/findTrade.action", call -> Backend.ok(trades(call)));
        backend.on("/wallet/queryTradeTotalMoney.action", call -> Backend.ok(total(trades(call), "tradeMoney").toPlainString()));
        backend.on("/wallet/findTransferRecord.action", this::transfers);
        backend.on("/wallet/queryUwConfig.action", call -> Backend.ok(backend.seed.getAsJsonObject("wallet").get("limits")));
        backend.on("/wallet/getVerificationCode.action", this::walletCode);
        backend.on("/wallet/updateAccountTransPassword.action", this::walletPassword);
        backend.on("/wallet/createThirdAccount.action", this::walletAlipay);
        backend.on("/wallet/createTransfer.action", this::withdraw);
        backend.on("qWalletAccountRet", this::oldWallet);
        backend.on("qWallettradeRet", this::oldTrades);
        backend.on("/serial/account/getAccountPage", this::eAccounts);
        backend.on("/serial/account/customerRecharge", this::eRecharge);
        backend.on("qWxUserList", this::wxCustomers);
        backend.on("qScanRecordErrorList", this::failedRecords);
        backend.on("/emp/getQcodeUrl.action", this::qrCode);
        backend.on("/mdpSysOrg/queryLeaderPhone", call -> Backend.ok(seedOf("leaders", call.param("orgCode"))));
        // tokens for the H5 pages
        backend.on("/home/v1/getSSOToken.action", this::ssoToken);
        backend.on("/sso/user/createToken", call -> Backend.ok("T" + Long.toHexString(System.nanoTime())));
        backend.on("/mdp/queryOrgBaseByOrgCode", this::orgBase);
        // documents (PDFs), and the pictures of banners and guides
        backend.on("/querySimplifyAdministrationPage", this::documents);
        for (JsonElement each : backend.seed.getAsJsonArray("documents")) {
            JsonObject document = each.getAsJsonObject();
            serve(text(document, "fileUrl"));
        }
        for (JsonElement each : backend.seed.getAsJsonArray("banners")) {
            JsonObject banner = each.getAsJsonObject();
            serve(text(banner, "pngUrl"));
            for (JsonElement url : banner.has("pngListUrl") ? banner.getAsJsonArray("pngListUrl") : new JsonArray()) {
                serve(url.getAsString());
            }
        }
    }

    private Object riskMoney(Backend.Call call) {
        JsonElement money = backend.seed.getAsJsonObject("riskMoney").get(String.valueOf(call.param("deptCode")));
        return Backend.ok(money == null ? BigDecimal.ZERO : money);
    }

    /** The problem pieces of the staff's outlet that wait for an answer (the main screen's badge). */
    private Object problemCount(Backend.Call call) {
        int count = 0;
        String dept = text(backend.staff(), "deptCode");
        synchronized (backend.waybills) {
            for (JsonObject waybill : backend.waybills.values()) {
                JsonArray track = waybill.getAsJsonArray("track");
                if ("problem".equals(text(waybill, "state")) && track != null
                        && dept.equals(text(track.get(track.size() - 1).getAsJsonObject(), "deptCode"))) {
                    count++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("notifyCount", count);
        data.addProperty("dealCount", 0);
        return Backend.ok(data);
    }

    /** The seed's menu groups of the staff's job, without the default shortcuts. */
    private Object privileges(Backend.Call call) {
        JsonArray data = new JsonArray();
        if (text(backend.staff(), "userCode").equals(call.param("userCode"))) {
            JsonObject group = job();
            if (group != null) {
                group = group.deepCopy();
                group.remove("home");
                data.add(group);
            }
        }
        return Backend.ok(data);
    }

    private JsonObject job() {
        for (JsonElement group : backend.seed.getAsJsonArray("menus")) {
            if (text(backend.staff(), "job").equals(text(group.getAsJsonObject(), "job"))) {
                return group.getAsJsonObject();
            }
        }
        return null;
    }

    /** The home shortcuts: those saved last, else the job's default ones in their order. */
    private Object shortcuts(Backend.Call call) {
        JsonArray menus = shortcuts.get(call.param("empCode") + "@" + call.param("orgCode"));
        if (menus == null) {
            menus = new JsonArray();
            JsonObject group = job();
            if (group != null && text(backend.staff(), "userCode").equals(call.param("empCode"))) {
                for (JsonElement code : group.getAsJsonArray("home")) {
                    JsonObject menu = new JsonObject();
                    menu.add("menuCode", code);
                    menu.addProperty("sorted", menus.size());
                    menus.add(menu);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("orgCode", call.param("orgCode"));
        data.addProperty("empCode", call.param("empCode"));
        data.add("menuLists", menus);
        data.addProperty("appSysCode", call.param("appSysCode"));
        return Backend.ok(data);
    }

    private Object saveShortcuts(Backend.Call call) {
        JsonElement menus = call.json().get("menuLists");
        if (menus == null || !menus.isJsonArray()) {
            return Backend.refused("菜单不能为空");
        }
        JsonArray saved = new JsonArray();
        for (JsonElement each : menus.getAsJsonArray()) {
            JsonObject menu = new JsonObject();
            menu.add("menuCode", each.getAsJsonObject().get("menuCode"));
            menu.addProperty("sorted", number(each.getAsJsonObject(), "sorted", BigDecimal.ZERO).intValue());
            saved.add(menu);
        }
        shortcuts.put(call.param("empCode") + "@" + call.param("orgCode"), saved);
        return null;
    }

    /**
     * The seed's banners of the type; a screen's guide (operationGuideAppcode) only from banners
     * made for that screen.
     */
    private Object banners(Backend.Call call) {
        JsonArray details = new JsonArray();
        for (JsonElement each : backend.seed.getAsJsonArray("banners")) {
            JsonObject banner = each.getAsJsonObject();
            if (text(banner, "bannerTypeCode").equals(call.param("bannerTypeCode"))
                    && text(banner, "appCode").equals(call.param("operationGuideAppcode") == null ? "" : call.param("operationGuideAppcode"))) {
                details.add(banner);
            }
        }
        JsonArray data = new JsonArray();
        if (details.size() > 0) {
            JsonObject banner = new JsonObject();
            banner.add("detailList", details);
            data.add(banner);
        }
        return Backend.ok(data);
    }

    /** The seed's documents of the keyword (7 is 业务制度), in the fields of the app's FileBean. */
    private Object documents(Backend.Call call) {
        JsonArray records = new JsonArray();
        for (JsonElement each : backend.seed.getAsJsonArray("documents")) {
            JsonObject document = each.getAsJsonObject();
            if (text(document, "keyWordCode").equals(call.param("keyWordCode"))) {
                records.add(document);
            }
        }
        return Backend.records(records);
    }

    /** The address gives a plain one-page PDF (a .pdf address), or a plain small image. */
    private void serve(String url) {
        backend.on(URI.create(url).getPath(), call -> {
            if (url.endsWith(".pdf")) {
                return new MockResponse().setHeader("Content-Type", "application/pdf").setBody(onePagePdf());
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", png);
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
        });
    }

    /** A PDF of one blank A4 page. */
    private static String onePagePdf() {
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        return pdf + xref.toString() + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + pdf.length() + "\n%%EOF\n";
    }

    /** The message types that hold messages not deleted, each with its latest one. */
    private Object messageTypes(Backend.Call call) {
        JsonArray data = new JsonArray();
        for (JsonElement each : backend.seed.getAsJsonArray("messages")) {
            JsonObject type = each.getAsJsonObject();
            List<JsonObject> list = messagesOf(type);
            if (deleted.contains(text(type, "code")) || list.isEmpty()) {
                continue;
            }
            JsonObject shown = new JsonObject();
            shown.add("code", type.get("code"));
            shown.add("name", type.get("name"));
            shown.add("messageContent", list.get(0).get("content"));
            shown.add("datetime", list.get(0).get("dateTime"));
            data.add(shown);
        }
        return Backend.ok(data);
    }

    /** A page of the messages of one type, newest first, with their read state. */
    private Object messages(Backend.Call call) {
        JsonObject filter = call.json().getAsJsonObject("data");
        int index = Math.max(1, call.json().get("pageIndex").getAsInt());
        int size = Math.max(1, call.json().get("pageSize").getAsInt());
        JsonArray data = new JsonArray();
        for (JsonElement each : backend.seed.getAsJsonArray("messages")) {
            if (filter != null && text(each.getAsJsonObject(), "code").equals(text(filter, "messageCd"))
                    && !deleted.contains(text(filter, "messageCd"))) {
                List<JsonObject> list = messagesOf(each.getAsJsonObject());
                for (int i = (index - 1) * size; i < list.size() && i < index * size; i++) {
                    data.add(list.get(i));
                }
            }
        }
        return Backend.ok(data);
    }

    private List<JsonObject> messagesOf(JsonObject type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement each : type.getAsJsonArray("list")) {
            JsonObject message = each.getAsJsonObject().deepCopy();
            if (!deleted.contains(text(message, "id"))) {
                message.add("messageCd", type.get("code"));
                message.addProperty("dateTime", millis(text(message, "dateTime")));
                message.addProperty("read", read.contains(text(message, "id")));
                list.add(message);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.get("dateTime").getAsLong(), a.get("dateTime").getAsLong()));
        return list;
    }

    private static Object mark(Set<String> ids, String id) {
        if (id == null) {
            return Backend.refused("参数不能为空");
        }
        ids.add(id);
        return null;
    }

    private static Object mark(Set<String> ids, JsonArray list, String field) {
        if (list == null || list.size() == 0) {
            return Backend.refused("参数不能为空");
        }
        for (JsonElement each : list) {
            JsonElement id = field == null ? each : each.getAsJsonObject().get(field);
            // the app's numbers come as 12.0: the id is 12
            ids.add(id.getAsJsonPrimitive().isNumber() ? id.getAsBigDecimal().stripTrailingZeros().toPlainString() : id.getAsString());
        }
        return null;
    }

    private void addChat(JsonObject chat) {
        chat.add("messages", new JsonArray());
        chats.put(text(chat, "chatId"), chat);
        backend.on("/yszy-api/ywt/chat/" + text(chat, "chatId"), call -> {
            chats.remove(text(chat, "chatId"));
            return null;
        });
    }

    /** The chats of the staff, pinned ones first, ten a page. */
    private Object chatPage(Backend.Call call) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (chats) {
            for (JsonObject chat : chats.values()) {
                JsonObject shown = chat.deepCopy();
                shown.remove("messages");
                list.add(shown);
            }
        }
        Collections.sort(list, (a, b) -> b.get("isPinned").getAsInt() - a.get("isPinned").getAsInt());
        return page(list, call.param("current"), call.param("size"));
    }

    /** A page of a chat's messages, newest first. */
    private Object chatMessages(Backend.Call call) {
        JsonObject chat = chats.get(String.valueOf(call.param("chatId")));
        List<JsonObject> list = new ArrayList<>();
        if (chat != null) {
            for (JsonElement message : chat.getAsJsonArray("messages")) {
                list.add(0, message.getAsJsonObject());
            }
        }
        return page(list, call.param("current"), call.param("size"));
    }

    private static JsonObject page(List<JsonObject> list, String current, String size) {
        int index = Math.max(1, toInt(current, 1));
        int rows = Math.max(1, toInt(size, 10));
        JsonArray data = new JsonArray();
        for (int i = (index - 1) * rows; i < list.size() && i < index * rows; i++) {
            data.add(list.get(i));
        }
        JsonObject answer = Backend.ok(data);
        answer.addProperty("page", index);
        answer.addProperty("total", list.size());
        return answer;
    }

    private Object chatOpen(Backend.Call call) {
        JsonObject chat = new JsonObject();
        chat.addProperty("chatId", "c" + Long.toHexString(System.nanoTime()));
        chat.addProperty("name", call.param("name"));
        chat.addProperty("isPinned", 0);
        addChat(chat);
        return Backend.ok(text(chat, "chatId"));
    }

    /** Pins, unpins or rates: the chat or message id stands in the path before the action. */
    private Object chatUpdate(Backend.Call call, String action, String field) {
        String path = call.path.substring(0, call.path.length() - action.length());
        String id = path.substring(path.lastIndexOf('/') + 1);
        synchronized (chats) {
            for (JsonObject chat : chats.values()) {
                if ("isPinned".equals(field) && id.equals(text(chat, "chatId"))) {
                    chat.addProperty(field, "/top".equals(action) ? 1 : 0);
                    return null;
                }
                for (JsonElement message : chat.getAsJsonArray("messages")) {
                    if (id.equals(text(message.getAsJsonObject(), "messageId"))) {
                        message.getAsJsonObject().addProperty(field, toInt(call.param(field), 0));
                        return null;
                    }
                }
            }
        }
        return call.path.contains("/yszy-api/ywt/chat/") ? Backend.refused("会话不存在") : null;
    }

    /**
     * The answer to a question, streamed a few characters a line ("data: {answer, id, isEnd}"):
     * the seed's answer whose keyword the question holds, else the seed's note that none is known.
     */
    private Object chatAnswer(Backend.Call call) {
        JsonObject chat = chats.get(String.valueOf(call.param("chat_id")));
        String question = call.param("message");
        if (chat == null || question == null || question.trim().isEmpty()) {
            return Backend.refused("会话不存在");
        }
        JsonObject seed = backend.seed.getAsJsonObject("chat");
        String answer = null;
        for (JsonElement each : seed.getAsJsonArray("answers")) {
            for (JsonElement keyword : each.getAsJsonObject().getAsJsonArray("keywords")) {
                if (answer == null && question.contains(keyword.getAsString())) {
                    answer = text(each.getAsJsonObject(), "answer");
                }
            }
        }
        answer = answer != null ? answer : String.format(text(seed, "unknown"), question);
        String id = "m" + Long.toHexString(System.nanoTime());
        synchronized (chats) {
            chat.getAsJsonArray("messages").add(chatMessage(id + "q", question, "1"));
            chat.getAsJsonArray("messages").add(chatMessage(id, answer, "2"));
        }
        StringBuilder stream = new StringBuilder();
        int line = 0;
        for (int at = 0; at < answer.length(); at += 4) {
            JsonObject piece = new JsonObject();
            piece.addProperty("answer", answer.substring(at, Math.min(answer.length(), at + 4)));
            piece.addProperty("id", id);
            piece.addProperty("isEnd", at + 4 >= answer.length());
            String text = "data: " + piece + "\n";
            stream.append(text);
            line = Math.max(line, text.getBytes(StandardCharsets.UTF_8).length);
        }
        return new MockResponse().setHeader("Content-Type", "text/event-stream").setBody(stream.toString())
                .throttleBody(line, 100, TimeUnit.MILLISECONDS);
    }

    private static JsonObject chatMessage(String id, String content, String source) {
        JsonObject message = new JsonObject();
        message.addProperty("messageId", id);
        message.addProperty("messageContent", content);
        message.addProperty("messageSource", source);
        message.addProperty("voteStatus", "2".equals(source) ? 1 : 0);
        return message;
    }

    /**
     * The staff's pickups (scanState 1) or signings (2) per day or month of the time list, from
     * the waybills of the run: the last slot's pieces, tickets and weight, the rank among the
     * outlet's staff, the outlet's and the province's average per person, and the same slots a
     * week (days) or a year (months) before.
     */
    private Object ranking(Backend.Call call) {
        boolean days = "1".equals(call.param("dayFlag"));
        boolean signs = "2".equals(call.param("scanState"));
        String emp = String.valueOf(call.param("empCode"));
        String org = String.valueOf(call.param("orgCode"));
        String[] slots = String.valueOf(call.param("timeList")).split(",");
        String last = slots[slots.length - 1];
        List<String> current = new ArrayList<>();
        List<String> previous = new ArrayList<>();
        for (String slot : slots) {
            current.add(String.valueOf(pieces(signs, emp, null, slot, days)[0]));
            previous.add(String.valueOf(pieces(signs, emp, null, shift(slot, days), days)[0]));
        }
        Map<String, Integer> staff = new LinkedHashMap<>();
        staff.put(emp, 0);
        for (JsonObject event : events(signs)) {
            if (org.equals(text(event, "deptCode")) && !staff.containsKey(text(event, "empCode"))) {
                staff.put(text(event, "empCode"), 0);
            }
        }
        int rank = 1;
        BigDecimal mine = pieces(signs, emp, null, last, days)[0];
        for (String other : staff.keySet()) {
            if (pieces(signs, other, null, last, days)[0].compareTo(mine) > 0) {
                rank++;
            }
        }
        BigDecimal[] at = pieces(signs, emp, null, last, days);
        JsonObject record = new JsonObject();
        record.addProperty("num", at[0].toPlainString());
        record.addProperty("qty", at[1].toPlainString());
        record.addProperty("weight", at[2].toPlainString());
        record.addProperty("numRank", String.valueOf(rank));
        record.addProperty("empNum", String.valueOf(staff.size()));
        record.addProperty("allAvgNum", average(signs, outletsOf(org, false), slots, days, staff.size()));
        record.addProperty("proAvgNum", average(signs, outletsOf(org, true), slots, days, staff.size()));
        record.addProperty("currentArray", String.join(",", current));
        record.addProperty("previousArray", String.join(",", previous));
        JsonArray records = new JsonArray();
        records.add(record);
        JsonObject data = new JsonObject();
        data.add("records", records);
        return Backend.ok(data);
    }

    /** Pickups (the waybill's entry) or signings (its signed steps): who, where and when. */
    private List<JsonObject> events(boolean signs) {
        List<JsonObject> events = new ArrayList<>();
        synchronized (backend.waybills) {
            for (JsonObject waybill : backend.waybills.values()) {
                if (!signs) {
                    JsonObject event = new JsonObject();
                    event.addProperty("empCode", text(waybill, "creater"));
                    event.addProperty("deptCode", text(waybill, "sourceZoneCode"));
                    event.addProperty("time", text(waybill, "createrTime"));
                    event.add("waybill", waybill);
                    events.add(event);
                } else if (waybill.has("track")) {
                    for (JsonElement step : waybill.getAsJsonArray("track")) {
                        if ("signed".equals(text(step.getAsJsonObject(), "state"))) {
                            JsonObject event = step.getAsJsonObject().deepCopy();
                            event.add("waybill", waybill);
                            events.add(event);
                        }
                    }
                }
            }
        }
        return events;
    }

    /**
     * Pieces, tickets and weight of the employee (or of the outlets, when emp is null) in the
     * slot (yyyyMMdd, yyyyMM).
     */
    private BigDecimal[] pieces(boolean signs, String emp, List<String> outlets, String slot, boolean days) {
        BigDecimal[] sum = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        for (JsonObject event : events(signs)) {
            String time = text(event, "time").replace("-", "");
            if ((emp == null ? outlets.contains(text(event, "deptCode")) : emp.equals(text(event, "empCode")))
                    && time.length() >= 8 && time.substring(0, days ? 8 : 6).equals(slot)) {
                JsonObject waybill = event.getAsJsonObject("waybill");
                sum[0] = sum[0].add(number(waybill, "quantity", BigDecimal.ONE));
                sum[1] = sum[1].add(BigDecimal.ONE);
                sum[2] = sum[2].add(number(waybill, "realWeight", BigDecimal.ZERO));
            }
        }
        return sum;
    }

    /** The average pieces per slot and person of the outlets (the staff's outlet's head count each). */
    private String average(boolean signs, List<String> outlets, String[] slots, boolean days, int people) {
        BigDecimal sum = BigDecimal.ZERO;
        for (String slot : slots) {
            sum = sum.add(pieces(signs, null, outlets, slot, days)[0]);
        }
        return sum.divide(BigDecimal.valueOf((long) slots.length * people * outlets.size()), 1, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /** The outlet, or every outlet of its province. */
    private List<String> outletsOf(String org, boolean province) {
        JsonObject own = backend.seedRecord("outlets", "deptCode", org);
        String code = own == null ? null : text(own, "provinceCode");
        List<String> outlets = new ArrayList<>();
        for (JsonElement outlet : backend.seed.getAsJsonArray("outlets")) {
            String dept = text(outlet.getAsJsonObject(), "deptCode");
            if (dept.equals(org) || province && code != null && code.equals(text(outlet.getAsJsonObject(), "provinceCode"))) {
                outlets.add(dept);
            }
        }
        if (outlets.isEmpty()) {
            outlets.add(org);
        }
        return outlets;
    }

    /** The slot a week (days) or a year (months) before. */
    private static String shift(String slot, boolean days) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(days ? "yyyyMMdd" : "yyyyMM", Locale.CHINA);
            Calendar at = Calendar.getInstance();
            at.setTime(format.parse(slot));
            at.add(days ? Calendar.DATE : Calendar.YEAR, days ? -7 : -1);
            return format.format(at.getTime());
        } catch (ParseException e) {
            return slot;
        }
    }

    /**
     * The month's salary of the staff: the seed's base, rates and deductions, with the pickup and
     * signing wages from the month's waybills of the run. A month to come is not yet out.
     */
    private Object salary(Backend.Call call) {
        String month = String.valueOf(call.param("salaryMonth"));
        JsonElement seed = backend.seed.getAsJsonObject("salary").get(String.valueOf(call.param("empCode")));
        if (seed == null || !month.matches("\\d{4}-\\d{2}")
                || month.compareTo(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date())) > 0) {
            return Backend.refused("工资未发布");
        }
        JsonObject rates = seed.getAsJsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("title", month.replace("-", "年") + "月工资");
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal deduct = BigDecimal.ZERO;
        for (String field : new String[]{"baseSalary", "rewardWage", "subsidiesWage", "otherWage"}) {
            data.addProperty(field, number(rates, field, BigDecimal.ZERO).toPlainString());
            income = income.add(number(rates, field, BigDecimal.ZERO));
        }
        String emp = String.valueOf(call.param("empCode"));
        BigDecimal send = pieces(false, emp, null, month.replace("-", ""), false)[0].multiply(number(rates, "collectRate", BigDecimal.ZERO));
        BigDecimal rec = pieces(true, emp, null, month.replace("-", ""), false)[0].multiply(number(rates, "signRate", BigDecimal.ZERO));
        data.addProperty("sendWage", send.toPlainString());
        data.addProperty("recWage", rec.toPlainString());
        income = income.add(send).add(rec);
        for (String field : new String[]{"alimony", "materialFee", "deductMonth", "borrowMoney", "riskFund", "fineWage",
                "socialSecurity", "otherDeduct"}) {
            data.addProperty(field, number(rates, field, BigDecimal.ZERO).toPlainString());
            deduct = deduct.add(number(rates, field, BigDecimal.ZERO));
        }
        data.addProperty("totalIncome", income.toPlainString());
        data.addProperty("totalDeduct", deduct.toPlainString());
        return Backend.ok(data);
    }

    /** The wallet of the staff code or account id the call names. */
    private JsonObject wallet(Backend.Call call) {
        if (call.param("empCode") != null && wallets.containsKey(call.param("empCode"))) {
            return wallets.get(call.param("empCode"));
        }
        for (JsonObject wallet : wallets.values()) {
            if (text(wallet, "accountId").equals(call.param("accountId"))) {
                return wallet;
            }
        }
        return null;
    }

    /**
     * The old wallet's gateway: the account of the staff code that the detail (JSON text sent as a
     * JSON string) names, in hundredths of a yuan.
     */
    private Object oldWallet(Backend.Call call) {
        JsonObject wallet = wallets.get(text(detail(call).getAsJsonObject("account"), "empCode"));
        if (wallet == null) {
            return gateway(Backend.refused("钱包账户不存在"));
        }
        JsonObject account = account(wallet);
        for (String field : new String[]{"accountMoney", "availMoney", "lockMoney"}) {
            account.addProperty(field, number(account, field, BigDecimal.ZERO).movePointRight(2));
        }
        JsonObject response = new JsonParser().parse(Backend.OK).getAsJsonObject();
        response.add("account", account);
        return gateway(response);
    }

    /** The gateway call's detail: JSON text, sent as it is or as a JSON string. */
    private static JsonObject detail(Backend.Call call) {
        JsonElement detail = new JsonParser().parse(String.valueOf(call.param("detail")));
        return (detail.isJsonPrimitive() ? new JsonParser().parse(detail.getAsString()) : detail).getAsJsonObject();
    }

    /** The gateway's plain success whose list holds the one entry. */
    private static JsonObject listed(JsonObject entry) {
        JsonObject response = new JsonParser().parse(Backend.OK).getAsJsonObject();
        response.add("list", new JsonArray());
        response.getAsJsonArray("list").add(entry);
        return response;
    }

    /** The gateway's answer around its response. */
    private static JsonObject gateway(JsonObject response) {
        JsonObject answer = new JsonObject();
        answer.add("response", response);
        return answer;
    }

    /**
     * The old wallet's bills: a page of the account's trades between the detail's times, their
     * amounts in hundredths of a yuan.
     */
    private Object oldTrades(Backend.Call call) {
        JsonObject query = detail(call).getAsJsonObject("histrade");
        JsonArray rows = new JsonArray();
        for (JsonObject wallet : wallets.values()) {
            if (!text(wallet, "accountId").equals(text(query, "accountId"))) {
                continue;
            }
            for (JsonElement each : wallet.getAsJsonArray("trades")) {
                String time = text(each.getAsJsonObject(), "createTime");
                if (time.compareTo(text(query, "tradeBeginTime")) >= 0 && time.compareTo(text(query, "tradeEndTime")) <= 0) {
                    JsonObject row = new JsonObject();
                    row.addProperty("dataString", text(each.getAsJsonObject(), "dataSourceString"));
                    row.addProperty("tradeMoney", number(each.getAsJsonObject(), "tradeMoney", BigDecimal.ZERO).movePointRight(2));
                    row.addProperty("createTime", time);
                    rows.add(row);
                }
            }
        }
        int size = query.get("pageSize").getAsInt();
        int from = (query.get("currentPage").getAsInt() - 1) * size;
        JsonObject page = new JsonObject();
        page.add("histrade", new JsonArray());
        for (int i = from; i < Math.min(from + size, rows.size()); i++) {
            page.getAsJsonArray("histrade").add(rows.get(i));
        }
        JsonObject response = listed(page);
        response.addProperty("totalPage", (rows.size() + size - 1) / size);
        return gateway(response);
    }

    private static JsonObject account(JsonObject wallet) {
        if (wallet == null) {
            return null;
        }
        JsonObject account = new JsonObject();
        account.add("accountId", wallet.get("accountId"));
        BigDecimal avail = number(wallet, "availMoney", BigDecimal.ZERO);
        BigDecimal lock = number(wallet, "lockMoney", BigDecimal.ZERO);
        account.addProperty("accountMoney", avail.add(lock).toPlainString());
        account.addProperty("availMoney", avail.toPlainString());
        account.addProperty("lockMoney", lock.toPlainString());
        account.add("thirdAccount", wallet.get("thirdAccount"));
        account.addProperty("transPasswordFlag", String.valueOf(!text(wallet, "transPassword").isEmpty()));
        return account;
    }

    /** The wallet's trades of the day or month (dateTime), income (1), spending (0) or all. */
    private JsonArray trades(Backend.Call call) {
        JsonArray list = new JsonArray();
        JsonObject wallet = wallet(call);
        String type = String.valueOf(call.param("tradeType"));
        if (wallet != null) {
            for (JsonElement each : wallet.getAsJsonArray("trades")) {
                JsonObject trade = each.getAsJsonObject();
                boolean in = number(trade, "tradeMoney", BigDecimal.ZERO).signum() > 0;
                if (text(trade, "createTime").startsWith(String.valueOf(call.param("dateTime")))
                        && ("1".equals(type) ? in : !"0".equals(type) || !in)) {
                    list.add(trade);
                }
            }
        }
        return list;
    }

    private static BigDecimal total(JsonArray list, String field) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement each : list) {
            sum = sum.add(number(each.getAsJsonObject(), field, BigDecimal.ZERO));
        }
        return sum;
    }

    private Object transfers(Backend.Call call) {
        JsonArray list = new JsonArray();
        JsonObject wallet = wallet(call);
        if (wallet != null && wallet.has("transfers")) {
            for (JsonElement each : wallet.getAsJsonArray("transfers")) {
                JsonObject transfer = each.getAsJsonObject();
                if (text(transfer, "createTime").startsWith(String.valueOf(call.param("dateTime")))
                        && (call.param("status") == null || call.param("status").isEmpty() || call.param("status").equals(text(transfer, "status")))) {
                    list.add(transfer);
                }
            }
        }
        return Backend.ok(list);
    }

    /** Sends a six-digit code to the phone for the wallet's password: here it is printed. */
    private Object walletCode(Backend.Call call) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        walletCodes.put(String.valueOf(call.param("mobile")), code);
        System.out.println("SMS to " + call.param("mobile") + ": wallet verification code " + code);
        return null;
    }

    /** Sets the trade password: the old one or the SMS code must match, unless none was set. */
    private Object walletPassword(Backend.Call call) {
        JsonObject wallet = wallet(call);
        if (wallet == null) {
            return Backend.refused("钱包账户不存在");
        }
        String old = text(wallet, "transPassword");
        if (!old.isEmpty() && !old.equals(call.param("transPassword"))
                && (call.param("verifyCode") == null || !call.param("verifyCode").equals(walletCodes.get(call.param("mobile"))))) {
            return Backend.refused(call.param("verifyCode") == null ? "原交易密码错误" : "验证码错误");
        }
        wallet.addProperty("transPassword", call.param("newTransPassword"));
        return null;
    }

    private Object walletAlipay(Backend.Call call) {
        JsonObject wallet = wallet(call);
        if (wallet == null || !text(wallet, "transPassword").equals(call.param("transPassword"))) {
            return Backend.refused("交易密码错误");
        }
        wallet.addProperty("thirdAccount", call.param("thirdAccount"));
        return null;
    }

    /** A withdrawal to the bound account: checked against the password, the balance and the limits. */
    private Object withdraw(Backend.Call call) {
        JsonObject wallet = wallet(call);
        BigDecimal money;
        try {
            money = new BigDecimal(String.valueOf(call.param("transMoney")));
        } catch (NumberFormatException e) {
            return Backend.refused("提现金额不正确");
        }
        if (wallet == null || !text(wallet, "transPassword").equals(call.param("transPassword"))) {
            return Backend.refused("交易密码错误");
        }
        JsonArray limits = backend.seed.getAsJsonObject("wallet").getAsJsonArray("limits");
        if (money.compareTo(number(limits.get(0).getAsJsonObject(), "configValue", BigDecimal.ZERO)) < 0
                || money.compareTo(number(limits.get(limits.size() - 1).getAsJsonObject(), "configValue", money)) > 0
                || money.compareTo(number(wallet, "availMoney", BigDecimal.ZERO)) > 0) {
            return Backend.refused("提现金额超出可提现范围");
        }
        wallet.addProperty("availMoney", number(wallet, "availMoney", BigDecimal.ZERO).subtract(money).toPlainString());
        JsonObject trade = new JsonObject();
        trade.addProperty("tradeId", "T" + Long.toHexString(System.nanoTime()));
        trade.addProperty("tradeMoney", money.negate().toPlainString());
        trade.addProperty("dataSourceString", "提现");
        trade.addProperty("createTime", Backend.now());
        wallet.getAsJsonArray("trades").add(trade);
        JsonObject transfer = new JsonObject();
        transfer.add("accountId", wallet.get("accountId"));
        transfer.addProperty("transAccount", call.param("transAccount"));
        transfer.addProperty("transMoney", money.toPlainString());
        transfer.addProperty("status", 1);
        transfer.addProperty("statusRemark", "提现成功");
        transfer.addProperty("createTime", Backend.now());
        transfer.addProperty("transferNo", trade.get("tradeId").getAsString());
        if (!wallet.has("transfers")) {
            wallet.add("transfers", new JsonArray());
        }
        wallet.getAsJsonArray("transfers").add(transfer);
        return null;
    }

    /**
     * The e-waybill accounts of the outlet (siteId, else the staff's) that match the query (its
     * "data" form field).
     */
    private Object eAccounts(Backend.Call call) {
        JsonObject filter = new JsonParser().parse(String.valueOf(call.param("data"))).getAsJsonObject();
        String site = filter.has("siteId") ? text(filter, "siteId") : text(backend.staff(), "deptCode");
        JsonArray data = new JsonArray();
        for (JsonElement each : backend.seed.getAsJsonArray("eAccounts")) {
            JsonObject account = each.getAsJsonObject();
            boolean matches = text(account, "orgCode").equals(site);
            for (String field : new String[]{"accountProperty", "platformType", "billCodeType", "enabled"}) {
                matches &= !filter.has(field) || text(filter, field).equals(text(account, field));
            }
            if (matches) {
                data.add(account);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "2000");
        answer.add("data", data);
        return answer;
    }

    /** Adds the bought waybill numbers to the account's balance. */
    private Object eRecharge(Backend.Call call) {
        JsonObject answer = new JsonObject();
        int count = toInt(call.param("orderCount"), 0);
        for (JsonElement each : backend.seed.getAsJsonArray("eAccounts")) {
            JsonObject account = each.getAsJsonObject();
            if (count > 0 && text(account, "id").equals(call.param("id"))) {
                account.addProperty("accountBalance", number(account, "accountBalance", BigDecimal.ZERO).add(BigDecimal.valueOf(count)));
                answer.addProperty("status", "2000");
                answer.addProperty("data", "充值成功");
                return answer;
            }
        }
        answer.addProperty("status", "5001");
        answer.addProperty("data", count > 0 ? "账户不存在" : "充值数量不正确");
        return answer;
    }

    /** The WeChat users bound to the employee id (qkEmpId) the gateway call names, and those lost. */
    private Object wxCustomers(Backend.Call call) throws Exception {
        String asked = URLDecoder.decode(call.body, "UTF-8");
        JsonArray users = new JsonArray();
        int lost = 0;
        for (Map.Entry<String, JsonElement> emp : backend.seed.getAsJsonObject("wxCustomers").entrySet()) {
            if (asked.contains("\"qkEmpId\":\"" + emp.getKey() + "\"")) {
                for (JsonElement each : emp.getValue().getAsJsonArray()) {
                    JsonObject user = each.getAsJsonObject().deepCopy();
                    user.addProperty("updateTime", String.valueOf(millis(text(user, "updateTime"))));
                    lost += "DONE".equals(text(user, "bindingStatus")) ? 0 : 1;
                    users.add(user);
                }
            }
        }
        JsonObject list = new JsonObject();
        list.add("wxUser", users);
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", users.size());
        data.addProperty("lossCount", lost);
        data.add("list", new JsonArray());
        data.getAsJsonArray("list").add(list);
        return gateway(Backend.ok(data));
    }

    /**
     * The gateway's failed record entries of the staff code that the detail's scanRecord names
     * (those whose number holds its billCodeMsg), one group a day in the seed's order (newest first).
     */
    private Object failedRecords(Backend.Call call) {
        JsonObject asked = detail(call).getAsJsonObject("scanRecord");
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonElement each : backend.seed.getAsJsonArray("failedRecords")) {
            JsonObject record = each.getAsJsonObject();
            if (text(record, "operateEmpCode").equals(text(asked, "empCode")) && text(record, "scanCode").contains(text(asked, "billCodeMsg"))) {
                days.computeIfAbsent(text(record, "createTime").substring(0, 10), day -> new JsonArray()).add(record);
            }
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject records = new JsonObject();
            records.add("scanRecord", day.getValue());
            JsonObject group = new JsonObject();
            group.addProperty("showTime", day.getKey());
            group.addProperty("dashCount", day.getValue().size());
            group.addProperty("count", day.getValue().size());
            group.add("recordArr", records);
            groups.add(group);
        }
        JsonObject list = new JsonObject();
        list.add("scanRecordAll", groups);
        return gateway(listed(list));
    }

    /** The address of the staff's WeChat QR code page. */
    private Object qrCode(Backend.Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("qcodeUrl", "https://applet.courier.example/salesman/qrcode?empCode=" + text(backend.staff(), "userCode"));
        return Backend.ok(data);
    }

    private Object ssoToken(Backend.Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("token", "S" + Long.toHexString(System.nanoTime()));
        data.addProperty("otherOrgIdStr", text(backend.staff(), "orgId"));
        return Backend.ok(data);
    }

    /** The outlet's id (its place in the seed) and the ids of its company and itself. */
    private Object orgBase(Backend.Call call) {
        JsonArray outlets = backend.seed.getAsJsonArray("outlets");
        for (int i = 0; i < outlets.size(); i++) {
            if (text(outlets.get(i).getAsJsonObject(), "deptCode").equals(call.param("orgCode"))) {
                JsonObject data = new JsonObject();
                data.addProperty("id", i + 1);
                data.addProperty("orgFullId", text(outlets.get(i).getAsJsonObject(), "compCode") + "." + (i + 1));
                return Backend.ok(data);
            }
        }
        return Backend.refused("机构不存在");
    }

    /** The entry of a seed section (an object keyed by code), or null. */
    private JsonElement seedOf(String section, String key) {
        return key == null ? null : backend.seed.getAsJsonObject(section).get(key);
    }

    private static BigDecimal number(JsonObject object, String field, BigDecimal otherwise) {
        try {
            return new BigDecimal(text(object, field));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static int toInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Milliseconds of a time as the servers write it (yyyy-MM-dd HH:mm:ss). */
    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
