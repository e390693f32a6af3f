/*
 * Robolectric tests of BillActivity, the waybill entry screen, in two setups. Tests that call
 * logIn answer each server path from a WaybillDesk of canned JSON, served by LocalServer, and then
 * read the bodies the screen posted. The tests that call new Session(true) and Areas.seed instead
 * accept a seeded order from the order list and read back what Backend.running() stored. The
 * shared helpers open the screen for an order and wait for outlet B02, type the weight and goods
 * name with focus moves that start the screen's lookups, wait for a stable route, and submit
 * through the summary popup. Other test classes can reuse the public static helpers.
 */
package com.uc56.ucexpress.activitys.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.AtWork;
import com.uc56.ucexpress.Areas;
import com.uc56.ucexpress.BluePrinter;
import backend.Backend;
import backend.LocalServer;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.WaybillDesk;
import com.uc56.ucexpress.activitys.AddressBookActivity;
import com.uc56.ucexpress.activitys.AddressSelectActivity;
import com.uc56.ucexpress.activitys.GoodsPageDataActivity;
import com.uc56.ucexpress.activitys.crm.CustomerAddressActivity;
import com.uc56.ucexpress.activitys.order.OrderNewActivity;
import com.uc56.ucexpress.activitys.order.OrderPrintActivity;
import com.uc56.ucexpress.activitys.temp.TempListActivity;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.presenter.PushPresenter;
import com.uc56.ucexpress.presenter.blue.ScalerDeviceManagerPresenter;

import printer.PrinterSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * C3: a pickup order made into a waybill on the waybill entry screen: the sender and receiver
 * come from the order, the courier weighs and names the goods, the outlet, route with its arrival
 * date, product and price come from the servers, and the waybill is saved before its label prints.
 */
@RunWith(RobolectricTestRunner.class)
public class BillActivityTest {
    /**
     * Order D100 sends from area 110101 to 310101 with destination zone B02, so it matches the
     * desk's B02 answers; its waybill number 880000000017 is the one the draft tests expect.
     */
    static final String ORDER = "{\"orderNo\":\"D100\",\"waybillNo\":\"880000000017\",\"orderStatus\":5,\"orderChannel\":10,"
            + "\"sender\":\"李四\",\"sendPhone\":\"13900000000\",\"senderAddress\":\"长安街1号\",\"sendAddressCode\":\"110101\","
            + "\"consignee\":\"王五\",\"consigneePhone\":\"13700000000\",\"consigneeAddress\":\"南京路2号\","
            + "\"consigneeAddressCode\":\"310101\",\"orderTime\":\"2026-12-14T08:00:00.000Z\",\"quantity\":1,\"weight\":2,"
            + "\"paymentType\":1,\"serviceType\":1,\"destZoneCode\":\"B02\"}";
    /**
     * JUnit makes a new instance for each test, so each test starts with a fresh desk; tests add
     * answers after logIn and before the screen opens, so the answers are there when the screen
     * asks.
     */
    private final WaybillDesk desk = new WaybillDesk();
    /**
     * Stays null in the tests that never call logIn, which is why stop checks it.
     */
    private LocalServer server;

    /**
     * The order matters: the session and staff fields are set and the areas seeded before the
     * canned answers, and the server starts last, on the desk that is already filled.
     */
    private void logIn() throws Exception {
        new Session().logIn();
        Staff.set("opBizSource", "1");
        Staff.set("userMap.opBizSource", "1");
        Areas.seed();
        answerTheWaybillServers(desk);
        server = new LocalServer(desk);
    }

    @After
    public void stop() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    /** The outlets (A01 here in Beijing, B02 in Shanghai), the route, product, dictionaries and accounts. */
    public static void answerTheWaybillServers(WaybillDesk desk) {
        // A template with six %s slots. For example, "31","上海","31","上海","31","黄浦区" gives province
        // 310000 上海, city 310100 上海市 and county 310101 黄浦区.
        String region = "\"districtTheRegionVo\":{\"theProvinceCode\":\"%s0000\",\"theProvinceName\":\"%s\",\"theCityCode\":\"%s0100\","
                + "\"theCityName\":\"%s市\",\"theCountyCode\":\"%s0101\",\"theCountyName\":\"%s\"}";
        desk.answer("/queryDepartmentByDeptCode/A01", "{\"success\":true,\"data\":{\"deptCode\":\"A01\",\"deptName\":\"测试网点\","
                + "\"compCode\":\"C01\"," + String.format(region, "11", "北京", "11", "北京", "11", "东城区") + "}}");
        desk.answer("/queryDepartmentByDeptCode/B02", "{\"success\":true,\"data\":{\"deptCode\":\"B02\",\"deptName\":\"黄浦网点\","
                + "\"compCode\":\"C02\",\"bizSource\":1,\"status\":1,\"endAttribute1\":\"7,9,10\","
                + String.format(region, "31", "上海", "31", "上海", "31", "黄浦区") + "}}");
        desk.answer("/address/analysisByGis", "{\"success\":true,\"data\":{\"provinceName\":\"上海\",\"provinceCode\":\"310000\","
                + "\"cityName\":\"上海市\",\"cityCode\":\"310100\",\"areaName\":\"黄浦区\",\"areaCode\":\"310101\",\"address\":\"南京路2号\"}}");
        // The outlet found for the receiver's address is B02, which openForOrder waits for as the
        // destination.
        desk.answer("/yhGis/queryDeptByAddress", "{\"success\":true,\"data\":{\"deptCode\":\"B02\",\"deptName\":\"黄浦网点\",\"deptSrv\":\"\"}}");
        desk.answer("/queryDict", "{\"success\":true,\"data\":[]}");
        desk.answer("/getWaybillNoBizSource", "{\"success\":true,\"data\":{\"manualFlag\":0}}");
        desk.answer("/queryBusinessAttribute", "{\"success\":true,\"data\":1}");
        // The route A01-B02 is the routeCode that the saved waybill is later expected to carry.
        desk.answer("/lineHttp/lineOnlyFusionNew", "{\"success\":true,\"data\":{\"exception\":true,\"route\":\"A01-B02\","
                + "\"srcAllot\":\"F01\",\"destAllot\":\"F02\"}}");
        // CP02 is the product code that awaitRoute waits for.
        desk.answer("/productLine/getProductByZone", "{\"success\":true,\"data\":{\"mvs\":[{\"productCode\":\"CP02\",\"productName\":\"标准快运\"}]}}");
        desk.answer("/getWayBillConfigPage", "{\"success\":true,\"data\":{\"mvs\":[]}}");
        // Account 1 has a balance of 500 and the others have 0; awaitRoute needs the screen's
        // accountBalance to be set from this answer.
        desk.answer("/serial/getAllAccountBalance", "{\"success\":true,\"data\":{\"allHttpResourceMap\":{\"1\":{\"accountBalance\":500},"
                + "\"2\":{\"accountBalance\":0},\"3\":{\"accountBalance\":0}}}}");
        desk.answer("/goods/info/page", "{\"success\":true,\"data\":{\"records\":[]}}");
        desk.answer("/dictionary/queryBatchDistValues", "{\"success\":true,\"data\":{\"service_type\":{\"1\":\"送货上门\",\"2\":\"自提\"}}}");
        desk.answer("/dictionary/queryBatchDictConfigValueListByParam", "{\"success\":true,\"data\":[{\"pay_type\":{\"data\":["
                + "{\"dictKey\":1,\"dictValue\":\"寄付\"},{\"dictKey\":2,\"dictValue\":\"到付\"}]}}]}");
    }

    /** Opens the waybill entry for an order as OpenOrderUtils does, and waits for the outlet to be found. */
    public static BillActivity openForOrder(String order) throws Exception {
        Intent intent = new Intent();
        // The order JSON is parsed into an OrderItem and passed under the "bill" extra.
        intent.putExtra("bill", GsonHelper.jsonToClazz(order, OrderItem.class));
        return openForOrder(intent);
    }

    /** Opens the waybill entry for the order that the intent carries, and waits for the outlet to be found. */
    static BillActivity openForOrder(Intent intent) throws Exception {
        final BillActivity screen = AppRun.open(BillActivity.class, intent);
        // Polls until both the destination outlet is B02 and the business model is 1, since the
        // outlet alone can arrive first.
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "B02".equals(screen.getDestDeptCode()) && screen.businessModel == 1;
            }
        });
        return screen;
    }

    /** The courier weighs the parcel and names the goods, moving from field to field. */
    public static void weighAndName(BillActivity screen, String weight, String goods) throws Exception {
        EditText weightField = screen.findViewById(R.id.et_good_weight);
        // The field is tapped and focused before its text is set, so the screen sees the field
        // being entered and then left.
        OnScreen.tap(weightField);
        weightField.requestFocus();
        weightField.setText(weight);
        EditText name = screen.findViewById(R.id.et_good_name);
        name.requestFocus();
        name.setText(goods);
        // Moving focus to the freight field is what makes the screen leave the goods-name field.
        screen.findViewById(R.id.et_freight).requestFocus();
    }

    /**
     * Waits until the route and product for the outlet are known (the screen asks to wait before).
     * Each field the courier leaves asks for the route again, some of it after a delay, and the
     * route is unknown while a lookup is pending, so it has to stay known for a while, as the
     * courier's pause before the next tap gives it.
     */
    public static void awaitRoute(final BillActivity screen) throws Exception {
        // A one-element array, so the anonymous Callable can update the time across polls.
        final long[] knownSince = {0};
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Runs 100 ms of main-looper time on each poll, so the screen's delayed route
                // requests can fire.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                boolean known = "CP02".equals(screen.openGoodsPresenter.getProductCode()) && screen.routeBean != null
                        && screen.accountBalance != null;
                // A known poll keeps the first time it was seen, and any unknown poll resets it to
                // 0. For example, known at t=0 and t=600 but unknown at t=800 starts the wait
                // over, and known again from t=900 first passes after t=1900.
                knownSince[0] = !known ? 0 : knownSince[0] == 0 ? System.currentTimeMillis() : knownSince[0];
                return known && System.currentTimeMillis() - knownSince[0] > 1000;
            }
        });
    }

    /** Taps submit and confirms the summary that pops up; returns that summary. */
    public static PopupWindow submitAndConfirm(final BillActivity screen) throws Exception {
        awaitRoute(screen);
        OnScreen.tap(screen.findViewById(R.id.submit));
        // The summary popup is found by its weight-count view.
        PopupWindow summary = OnScreen.popupWith(R.id.tv_weight_count);
        OnScreen.tap(summary.getContentView().findViewById(R.id.tv_submit));
        return summary;
    }

    /** Through the stand-ins alone: the seed's order D103 (郑一), accepted from the order list and opened for entry. */
    private static BillActivity openTheSeedsOrderD103() throws Exception {
        // There is no desk or LocalServer here; the order list and the save go to the seeded
        // backend.
        new Session(true).logIn();
        Areas.seed();
        OrderNewActivity orders = AppRun.open(OrderNewActivity.class, new Intent());
        // Finds the order row whose sender is 郑一 and taps that row's open-order button.
        OnScreen.tap(OnScreen.withText((RecyclerView) orders.findViewById(R.id.recyclerView), R.id.txt_sender_name, "郑一").findViewById(R.id.txt_open_order));
        // The list's started intent opens the entry screen, so the order arrives the way a courier
        // would open it.
        return openForOrder(AppRun.started(orders));
    }

    /** Through the stand-ins alone: the seed's order D103, paid on arrival, accepted from the order list. */
    @Test
    public void anOrderBecomesAWaybillThatIsSavedBeforeItsLabelPrints() throws Exception {
        final BillActivity screen = openTheSeedsOrderD103();
        assertEquals("订单导入开单", ((TextView) screen.findViewById(R.id.title_txt)).getText().toString());
        // The order's waybill number stands in the locked field.
        String no = "880000000090";
        assertEquals(no, ((EditText) screen.findViewById(R.id.waybill_code)).getText().toString());
        weighAndName(screen, "4", "衣服");
        awaitRoute(screen);
        // awaitRoute does not check the arrival date, so this waits for it separately before
        // submitting.
        AppRun.until(() -> screen.routeBean != null && screen.routeBean.arriveDate != null);
        PopupWindow summary = submitAndConfirm(screen);
        assertTrue(((TextView) summary.getContentView().findViewById(R.id.tv_weight_count)).getText().toString().contains("4"));
        Intent print = AppRun.started(screen);
        assertEquals(OrderPrintActivity.class.getName(), print.getComponent().getClassName());
        assertEquals(no, ((WaybillSaveBean) print.getSerializableExtra("saveBean")).waybillNo);
        OrderPrintActivity printScreen = AppRun.open(OrderPrintActivity.class, print);
        OnScreen.tap(printScreen.findViewById(R.id.ok));
        // Runs until the label bytes sent to the printer socket contain the waybill number.
        AppRun.untilClock(() -> PrinterSocket.written().contains(no));
        BluePrinter.printed();
        JsonObject saved = Backend.running().waybill(no);
        // Each pair is a field name and its expected saved value, and the field name doubles as
        // the assertion message.
        for (String[] field : new String[][]{{"orderNo", "D103"}, {"sender", "郑一"}, {"consignee", "王五"}, {"consignName", "衣服"},
                {"realWeight", "4"}, {"destZoneCode", "B02"}, {"productType", "CP02"}, {"routeCode", "A01-B02"}, {"paymentType", "2"}}) {
            assertEquals(field[0], field[1], saved.get(field[0]).getAsString());
        }
        assertTrue(saved.get("column10").getAsString(), saved.get("column10").getAsString().startsWith("隔日达,"));
        // Saving the waybill leaves the seeded order with status 1.
        assertEquals(1, Backend.running().orders.get("D103").get("orderStatus").getAsInt());
    }

    /** Through the stand-ins alone: a receiver's phone that the outlet's customers hold offers their address. */
    @Test
    public void aKnownReceiverIsPickedFromTheCustomers() throws Exception {
        new Session(true).logIn();
        Areas.seed();
        final BillActivity screen = AppRun.open(BillActivity.class, new Intent());
        // The number is typed and focus then moves to the name field, and leaving the phone field
        // is what makes the screen open the customer picker that the next line expects.
        EditText phone = screen.openRecPresenter.recPhoneEditText;
        OnScreen.tap(phone);
        phone.requestFocus();
        phone.setText("13700000000");
        screen.openRecPresenter.recNameEditText.requestFocus();
        // AppRun.started with a class picks the intent started for that activity.
        CustomerAddressActivity picker = AppRun.open(CustomerAddressActivity.class, AppRun.started(screen, CustomerAddressActivity.class));
        OnScreen.tap(OnScreen.withText((RecyclerView) picker.findViewById(R.id.RecyclerOrg), R.id.orgId, "王五"));
        // Hands the picker's result back to the entry screen, as its activity result.
        AtWork.returnResult(screen, picker);
        assertEquals("上海-上海市-黄浦区", screen.openRecPresenter.recPlaceTextView.getText().toString());
        assertEquals("南京路2号", screen.openRecPresenter.recAddressEditText.getText().toString());
        // Once the picked address is in place, the destination outlet is looked up again and has
        // to come out as B02.
        AppRun.until(() -> "B02".equals(screen.getDestDeptCode()));
    }

    /** Through the stand-ins alone: the address list opens from the receiver's place, and its province and city are picked. */
    @Test
    public void theReceiversDistrictIsPickedFromTheAddressList() throws Exception {
        new Session(true).logIn();
        Areas.seed();
        final BillActivity screen = AppRun.open(BillActivity.class, new Intent());
        OnScreen.tap(screen.openRecPresenter.recPlaceTextView);
        AddressSelectActivity picker = AppRun.open(AddressSelectActivity.class, AppRun.started(screen, AddressSelectActivity.class));
        pick(picker, 0, "北京");
        pick(picker, 1, "北京市");
        // The second tab takes the name of the city that was picked.
        assertEquals("北京市", ((TabLayout) picker.findViewById(R.id.tabs)).getTabAt(1).getText().toString());
    }

    /** Waits for the address picker to slide to the level (stepped, as Robolectric draws no frames), then taps the row of the name. */
    private static void pick(AddressSelectActivity picker, int level, String name) throws Exception {
        final ViewPager pager = picker.findViewById(R.id.view_pager);
        AppRun.untilClock(() -> {
            pager.computeScroll();
            // The page counts as reached only when its scroll ends exactly at width times level;
            // for example, at level 1 with a width of 480 that is a scrollX of 480.
            return pager.getCurrentItem() == level && pager.getScrollX() == pager.getWidth() * level;
        });
        ListView list = picker.mSectionsPagerAdapter.getItem(level).getView().findViewById(R.id.list_view);
        // Only the rows now drawn are searched, and a row's adapter position is the first visible
        // position plus its child index.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((DistrictBean) list.getItemAtPosition(list.getFirstVisiblePosition() + i)).getName())) {
                OnScreen.reach(list.getChildAt(i));
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                return;
            }
        }
        // A name that is not among the drawn rows fails the test, even if it is further down the
        // list.
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void withoutAGoodsNameNothingIsSaved() throws Exception {
        logIn();
        final BillActivity screen = openForOrder(ORDER);
        weighAndName(screen, "3", "");
        OnScreen.tap(screen.findViewById(R.id.submit));
        // The empty name is refused at once, before any route wait, and no print screen starts.
        assertEquals("货物名称不能为空", OnScreen.dialogText());
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aZeroWeightIsRefusedBeforeSaving() throws Exception {
        logIn();
        final BillActivity screen = openForOrder(ORDER);
        weighAndName(screen, "0", "衣服");
        awaitRoute(screen);
        OnScreen.tap(screen.findViewById(R.id.submit));
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "填写重量必须大于0".equals(OnScreen.dialogText());
            }
        });
        // No save body reached the desk, so the refusal came before any request.
        assertNull(desk.body("/ucb/waybill/save1"));
    }

    @Test
    public void aZeroWeightWithAVolumeIsRefusedBeforeSaving() throws Exception {
        logIn();
        final BillActivity screen = openForOrder(ORDER);
        EditText volume = screen.findViewById(R.id.et_good_volume);
        OnScreen.tap(volume);
        volume.requestFocus();
        // The volume is filled in first, so the test shows that a volume does not make a weight of
        // 0 acceptable.
        volume.setText("0.5");
        weighAndName(screen, "0", "衣服");
        awaitRoute(screen);
        OnScreen.tap(screen.findViewById(R.id.submit));
        AppRun.until(() -> "填写重量必须大于0".equals(OnScreen.dialogText()));
        assertNull(desk.body("/ucb/waybill/save1"));
    }

    /** The phone turns while the delivery zone dialog is up: the screen comes back, without the dialog whose zones it lost. */
    @Test
    public void theDeliveryZoneDialogClosesWhenThePhoneTurns() throws Exception {
        logIn();
        // With these extra dictionary entries and the delivery zone answer, the screen shows its
        // zone dialog, which is found by the fragment tag "BillActivity".
        desk.answer("/dictionary/queryBatchDistValues", "{\"success\":true,\"data\":{\"service_type\":{\"1\":\"送货上门\",\"2\":\"自提\"},"
                + "\"ywt_tsqyjs\":{\"1\":\"1\"},\"town_fee_swtich_flag\":{\"1\":\"open\"}}}");
        desk.answer("/gisService/getDeliveryZone", "{\"success\":true,\"data\":{\"servicePhone\":\"021-5550001\","
                + "\"list\":[{\"fullAddress\":\"南京路\",\"matchFlag\":1}]}}");
        try {
            final BillActivity screen = openForOrder(ORDER);
            AppRun.until(() -> screen.getFragmentManager().findFragmentByTag("BillActivity") != null);
            screen.recreate();
            // Robolectric's activity controller is read from the shadow, because after recreate it
            // holds the new activity instance.
            ActivityController<?> turn = ReflectionHelpers.getField(Shadows.shadowOf(screen), "controller");
            // Waits for the new instance first, because the old one still holds the dialog.
            AppRun.until(() -> turn.get() != screen);
            AppRun.until(() -> ((Activity) turn.get()).getFragmentManager().findFragmentByTag("BillActivity") == null);
        } finally {
            // These static fields outlive the activity, so they are cleared for the tests that
            // follow.
            BillActivity.driverZoneNew = null;
            BillActivity.driverZoneYh = false;
        }
    }

    /** The goods name is picked from the goods page, and the courier then edits it. */
    @Test
    public void aGoodsNamePickedFromTheGoodsPageCanBeEdited() throws Exception {
        logIn();
        // The goods page lists one item, 衣服 with code 1701.
        desk.answer("/goods/info/page", "{\"success\":true,\"data\":{\"records\":[{\"code\":1701,\"name\":\"衣服\"}]}}");
        final BillActivity screen = openForOrder(ORDER);
        EditText name = screen.findViewById(R.id.et_good_name);
        OnScreen.tap(screen.findViewById(R.id.good_name_right));
        GoodsPageDataActivity goods = AppRun.open(GoodsPageDataActivity.class, AppRun.started(screen, GoodsPageDataActivity.class));
        OnScreen.tap(OnScreen.withText((RecyclerView) goods.findViewById(R.id.RecyclerOrg), R.id.text_view, "衣服"));
        AtWork.returnResult(screen, goods);
        assertEquals("衣服", name.getText().toString());
        name.setText("衣服鞋子");
        assertEquals("衣服鞋子", name.getText().toString());
    }

    @Test
    public void theFreightIsTheRoutePriceAfterTheCustomersDiscount() throws Exception {
        logIn();
        desk.answer("/salesProgramme/getFreight", "{\"success\":true,\"data\":{\"resultFee\":20,\"calFee\":20}}");
        // Worked case: the route price is 20, the discount answer is 18, and the freight field
        // must show 18, not 20.
        desk.answer("/discountSal/getSalePriceDiscount", "{\"success\":true,\"data\":{\"fee\":18}}");
        final BillActivity screen = openForOrder(ORDER);
        weighAndName(screen, "3", "衣服");
        final EditText freight = screen.findViewById(R.id.et_freight);
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "18".equals(freight.getText().toString());
            }
        });
        String priced = desk.body("/salesProgramme/getFreight");
        assertTrue(priced, priced.contains("\"weight\":\"3\"") && priced.contains("\"destDeptCode\":\"B02\""));
        // The discount request carries the route fee as fee=20 in its body.
        assertTrue(desk.body("/discountSal/getSalePriceDiscount").contains("fee=20"));
    }

    @Test
    public void aSaveTheServerRefusesIsShownAndSubmitCanBeTappedAgain() throws Exception {
        logIn();
        PushPresenter.getInstance().setNotPrintSwitch(false);
        // The save is refused with a message, and the screen has to show it as a toast, keep
        // submit enabled and stay open.
        desk.answer("/ucb/waybill/save1", "{\"success\":false,\"message\":\"代收金额不得超过上限\"}");
        final BillActivity screen = openForOrder(ORDER);
        weighAndName(screen, "3", "衣服");
        submitAndConfirm(screen);
        // Waits until the save request has reached the desk before looking for the toast.
        desk.await("/ucb/waybill/save1");
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "代收金额不得超过上限".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(screen.findViewById(R.id.submit).isEnabled());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aDraftIsKeptOnTheServer() throws Exception {
        logIn();
        final BillActivity screen = openForOrder(ORDER);
        weighAndName(screen, "3", "衣服");
        OnScreen.tap(screen.findViewById(R.id.temp_submit));
        String draft = desk.await("/ucb/waybill/tempSave");
        // The draft carries the order's waybill number and the typed goods name.
        assertTrue(draft, draft.contains("\"waybillNo\":\"880000000017\"") && draft.contains("\"consignName\":\"衣服\""));
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "暂存成功,运单号：880000000017".equals(OnScreen.dialogText());
            }
        });
    }

    /**
     * Through the stand-ins alone: 查看路由 shows the route and its close shuts it; a draft kept
     * with 暂存 is fetched back from 草稿箱 into a new waybill entry.
     */
    @Test
    public void aKeptDraftIsFetchedFromTheDrafts() throws Exception {
        BillActivity screen = openTheSeedsOrderD103();
        weighAndName(screen, "4", "衣服");
        awaitRoute(screen);
        OnScreen.tap(screen.findViewById(R.id.look_route));
        Dialog route = ShadowDialog.getLatestDialog();
        OnScreen.tap(route.findViewById(R.id.menu_close));
        assertFalse(route.isShowing());
        OnScreen.tap(screen.findViewById(R.id.temp_submit));
        AppRun.until(() -> "暂存成功,运单号：880000000090".equals(OnScreen.dialogText()));
        // The neutral button of the success dialog starts a fresh entry screen, which the next
        // line opens.
        OnScreen.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEUTRAL));
        BillActivity next = AppRun.open(BillActivity.class, AppRun.started(screen, BillActivity.class));
        OnScreen.tap(next.findViewById(R.id.temp_read));
        TempListActivity drafts = AppRun.open(TempListActivity.class, AppRun.started(next, TempListActivity.class));
        // Reads the first draft in the list by its read button.
        OnScreen.tap(OnScreen.first(drafts.findViewById(R.id.recyclerView), R.id.bt_read).findViewById(R.id.bt_read));
        AtWork.returnResult(next, drafts);
        // Returning the picked draft makes the screen start another entry screen, which is filled
        // from the draft.
        BillActivity fetched = AppRun.open(BillActivity.class, AppRun.started(next, BillActivity.class));
        AppRun.until(() -> "衣服".equals(((EditText) fetched.findViewById(R.id.et_good_name)).getText().toString()));
        assertEquals("880000000090", ((EditText) fetched.findViewById(R.id.waybill_code)).getText().toString());
    }

    /** The chosen scale's popup (F7's 电子秤) closes with 取消, its only way out without a reading (the back key is kept). */
    @Test
    public void theScalesPopupClosesWithCancel() throws Exception {
        logIn();
        // With a default scale address set, the weigh button opens the scale popup, which is found
        // by its cancel view.
        ScalerDeviceManagerPresenter.setDefaultScalerBle("00:AA:BB:CC:DD:02");
        BillActivity screen = openForOrder(ORDER);
        OnScreen.tap(screen.findViewById(R.id.tv_get_weight));
        PopupWindow scale = OnScreen.popupWith(R.id.tv_cancel);
        OnScreen.tap(scale.getContentView().findViewById(R.id.tv_cancel));
        assertFalse(scale.isShowing());
    }

    /** The receiver is picked from 地址簿, after a search that found no one. */
    @Test
    public void theReceiverIsPickedFromTheAddressBook() throws Exception {
        logIn();
        desk.answer("/ucb/address/query", "{\"success\":true,\"data\":{\"list\":[{\"addressId\":\"7\",\"userName\":\"赵六\",\"phone\":\"13600000000\","
                + "\"province\":\"上海\",\"city\":\"上海市\",\"district\":\"黄浦区\",\"address\":\"南京路2号\"}]}}");
        BillActivity screen = openForOrder(ORDER);
        OnScreen.tap(screen.findViewById(R.id.linear_address_book));
        AddressBookActivity book = AppRun.open(AddressBookActivity.class, AppRun.started(screen, AddressBookActivity.class));
        RecyclerView contacts = book.findViewById(R.id.recyclerView);
        // Waits for the first contact row before searching, so the search runs on a loaded list.
        OnScreen.first(contacts, R.id.tv_name);
        EditText search = book.findViewById(R.id.filterFaceEditText);
        OnScreen.tap(search);
        // "李" matches no one in the answered list; the search that follows, "赵", finds 赵六.
        search.setText("李");
        OnScreen.tap(search);
        search.setText("赵");
        // After the "赵" search, row 0 is 赵六, whose name the receiver field has to take.
        OnScreen.tap(OnScreen.row(contacts, 0));
        AtWork.returnResult(screen, book);
        assertEquals("赵六", ((EditText) screen.findViewById(R.id.et_rec_name)).getText().toString());
    }
}
