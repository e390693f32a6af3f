/*
 * Tests ModifyOrderActivity, which edits a saved waybill. logIn sets the biz-source flags, seeds
 * areas and scripts WaybillDesk with BillActivityTest's waybill answers plus query, change-check
 * and update answers, serving them through LocalServer. openSaved passes WAYBILL in the intent as
 * a WayBillBean and waits for the screen to load. reweigh and submitAndConfirm mimic the courier's
 * input. One test instead runs the whole flow, from an order to a printed waybill, on
 * Backend.running().
 */
package com.uc56.ucexpress.activitys.openOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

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
import com.uc56.ucexpress.activitys.GoodsPageDataActivity;
import com.uc56.ucexpress.activitys.bill.BillActivity;
import com.uc56.ucexpress.activitys.bill.BillActivityTest;
import com.uc56.ucexpress.activitys.order.OrderPrintActivity;
import com.uc56.ucexpress.beans.waybill.WayBillBean;

import printer.PrinterSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** C7: a saved waybill changed on the modify screen (its route with the arrival date) and the change applied by the servers. */
@RunWith(RobolectricTestRunner.class)
public class ModifyOrderActivityTest {
    /**
     * The waybill as the list passes it: waybillNo is a number, with 3 kg, express fee 20 and
     * recordVersion 1.
     */
    static final String WAYBILL = "{\"waybillNo\":880000000017,\"orderNo\":\"D100\",\"bizSource\":1,\"dataSourceType\":10,"
            + "\"sender\":\"李四\",\"sendPhone\":\"13900000000\",\"senderAddress\":\"长安街1号\",\"sendAddressCode\":\"110101\","
            + "\"consignee\":\"王五\",\"consigneePhone\":\"13700000000\",\"consigneeAddress\":\"南京路2号\",\"consigneeAddressCode\":\"310101\","
            + "\"consignName\":\"衣服\",\"quantity\":1,\"realWeight\":3,\"chargeableWeight\":3,\"volume\":0,\"productType\":\"CP02\",\"productTypeName\":\"标准快运\","
            + "\"serviceType\":1,\"paymentType\":\"1\",\"paymentTypeName\":\"寄付\",\"paymentTypeExt\":\"1\",\"paymentTypeNameExt\":\"寄付\",\"expressFee\":20,\"totalFreight\":20,\"sourceZoneCode\":\"A01\",\"sourceZoneName\":\"测试网点\","
            + "\"destZoneCode\":\"B02\",\"destZoneName\":\"黄浦网点\",\"createrTime\":\"2026-12-14 08:00:00\",\"recordVersion\":1,\"waybillStatus\":1,\"businessModel\":1,\"waybillType\":1,\"bizType\":0,\"isBigGoods\":0,\"waybillFlag\":0,\"chargeableUnit\":1}";
    /**
     * Answer to querywaybilldto: entity, both addresses and one service, CT01, at fee 20.
     */
    static final String SAVED = "{\"success\":true,\"data\":{\"waybillNo\":\"880000000017\",\"waybillEntity\":{\"waybillNo\":\"880000000017\","
            + "\"orderNo\":\"D100\",\"sender\":\"李四\",\"sendPhone\":\"13900000000\",\"consignee\":\"王五\",\"consigneePhone\":\"13700000000\","
            + "\"consignName\":\"衣服\",\"quantity\":\"1\",\"realWeight\":\"3\",\"productType\":\"CP02\",\"serviceType\":\"1\","
            + "\"paymentType\":1,\"destZoneCode\":\"B02\",\"sourceZoneCode\":\"A01\",\"routeCode\":\"A01-B02\",\"bizSource\":\"1\"},"
            + "\"receiveAddress\":{\"sender\":\"李四\",\"sendPhone\":\"13900000000\",\"senderAddress\":\"长安街1号\",\"sendAddressCode\":\"110101\","
            + "\"consignee\":\"王五\",\"consigneePhone\":\"13700000000\",\"consigneeAddress\":\"南京路2号\",\"consigneeAddressCode\":\"310101\"},"
            + "\"serviceList\":[{\"serviceTypeCode\":\"CT01\",\"inFeeAmt\":\"20\",\"attribute1\":\"20\"}]}}";
    private final WaybillDesk desk = new WaybillDesk();
    private LocalServer server;

    private void logIn() throws Exception {
        new Session().logIn();
        // Both keys are set to "1", matching the waybill's bizSource.
        Staff.set("opBizSource", "1");
        Staff.set("userMap.opBizSource", "1");
        Areas.seed();
        BillActivityTest.answerTheWaybillServers(desk);
        desk.answer("/sys/waybill/querywaybilldto", SAVED);
        // The change check reports a single changed field, realWeight, with applyFee 2.
        desk.answer("/waybillApply/dealApplyChangeInfo", "{\"success\":true,\"data\":{\"waybillApply\":{\"applyContent\":\"重量修改为：5\","
                + "\"applyFee\":2,\"labelFee\":0,\"formalitiesFee\":0},\"changInfo\":[{\"field\":\"waybillEntity.realWeight\"}]}}");
        // The update answers with recordVersion 2, one above the opened waybill.
        desk.answer("/ucb/waybill/update1", "{\"success\":true,\"data\":{\"waybillNo\":880000000017,\"realWeight\":5,\"recordVersion\":2}}");
        server = new LocalServer(desk);
    }

    @After
    public void stop() throws Exception {
        // server stays null in tests that skip logIn.
        if (server != null) {
            server.stop();
        }
    }

    /** Opens the modify screen as the day's list does, and waits for the saved waybill to show. */
    static ModifyOrderActivity openSaved() throws Exception {
        return openSaved(WAYBILL);
    }

    static ModifyOrderActivity openSaved(String waybill) throws Exception {
        Intent intent = new Intent();
        intent.putExtra("key_data", GsonHelper.jsonToClazz(waybill, WayBillBean.class));
        final ModifyOrderActivity screen = AppRun.open(ModifyOrderActivity.class, intent);
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Returns only once the receiver name, businessModel 1 and a route are all
                // present, so the later steps act on a loaded screen.
                return ((TextView) screen.findViewById(R.id.et_rec_name)).length() > 0
                        && screen.businessModel == 1 && screen.routeBean != null;
            }
        });
        return screen;
    }

    /** The courier puts the parcel on the scale again and moves on; the new weight is priced. */
    void reweigh(ModifyOrderActivity screen, final String weight) throws Exception {
        EditText field = screen.findViewById(R.id.et_good_weight);
        OnScreen.tap(field);
        field.requestFocus();
        field.setText(weight);
        // Moving focus off the weight field is what the test waits on to see the new weight
        // priced.
        screen.findViewById(R.id.et_good_name).requestFocus();
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Without a LocalServer (the full-flow test), it searches every request recorded
                // by Backend; otherwise it reads the getFreight body.
                String priced = server == null ? Backend.running().requests.toString() : desk.body("/salesProgramme/getFreight");
                return priced != null && priced.contains("\"weight\":\"" + weight + "\"");
            }
        });
    }

    static void submitAndConfirm(ModifyOrderActivity screen) throws Exception {
        OnScreen.tap(screen.findViewById(R.id.submit));
        // Submit shows a popup holding tv_weight_count; its tv_submit confirms the change.
        OnScreen.tap(OnScreen.popupWith(R.id.tv_weight_count).getContentView().findViewById(R.id.tv_submit));
    }

    /** Through the stand-ins alone: the seed's accepted order D101 made into its waybill, then reweighed. */
    @Test
    public void aNewWeightIsAppliedAndTheWaybillUpdated() throws Exception {
        new Session(true).logIn();
        Areas.seed();
        // The seeded order D101 is made into a waybill on the bill screen, then printed.
        BillActivity bill = BillActivityTest.openForOrder(Backend.running().orders.get("D101").toString());
        BillActivityTest.weighAndName(bill, "3", "衣服");
        BillActivityTest.submitAndConfirm(bill);
        OnScreen.tap(AppRun.open(OrderPrintActivity.class, AppRun.started(bill)).findViewById(R.id.ok));
        // Waits until the printer socket has received the waybill number.
        AppRun.untilClock(() -> PrinterSocket.written().contains("880000000017"));
        BluePrinter.printed();
        // Reopens the waybill as Backend now stores it.
        final ModifyOrderActivity screen = openSaved(Backend.running().waybill("880000000017").toString());
        // The route must carry an arrival date before reweighing.
        AppRun.until(() -> screen.routeBean != null && screen.routeBean.arriveDate != null);
        reweigh(screen, "5");
        submitAndConfirm(screen);
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertEquals(screen.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        JsonObject updated = Backend.running().waybill("880000000017");
        assertEquals("5", updated.get("realWeight").getAsString());
        // applyContent starts with the weight-change text for 5, followed by a semicolon.
        assertTrue(updated.get("applyContent").getAsString().startsWith("重量修改为：5;"));
    }

    @Test
    public void aChangeTheServerRefusesIsShownAndNothingIsUpdated() throws Exception {
        logIn();
        // The first entry of errorMessages becomes the toast.
        desk.answer("/waybillApply/dealApplyChangeInfo", "{\"success\":false,\"errorMessages\":[\"运单已签收，不能修改\"]}");
        ModifyOrderActivity screen = openSaved();
        reweigh(screen, "5");
        submitAndConfirm(screen);
        desk.await("/waybillApply/dealApplyChangeInfo");
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "运单已签收，不能修改".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A refused change check means the update is never requested and the screen stays open.
        assertNull(desk.body("/ucb/waybill/update1"));
        assertTrue(!screen.isFinishing());
    }

    /** The receiver's drive distance comes back (in metres); the delivery fee is asked for it in kilometres. */
    @Test
    public void theDriveDistanceFoundIsPricedForTheDeliveryFee() throws Exception {
        logIn();
        desk.answer("/gisService/getStreetByAddress", "{\"success\":true,\"data\":{\"streetCode\":\"310101001\"}}");
        // 12500 metres must reach the over-send fee request as 12.5 kilometres.
        desk.answer("/gisService/getDriveDistance", "{\"success\":true,\"data\":\"12500\"}");
        desk.answer("/gisService/verifyAdditional", "{\"success\":true,\"data\":{\"distance\":\"10\",\"additionalFlag\":1}}");
        ModifyOrderActivity screen = openSaved();
        reweigh(screen, "5");
        assertTrue(desk.await("/specialFee/getNewOverSendFee").contains("\"driveDistance\":\"12.5\""));
    }

    @Test
    public void aGoodsNamePickedFromTheGoodsPageIsShown() throws Exception {
        logIn();
        desk.answer("/goods/info/page", "{\"success\":true,\"data\":{\"records\":[{\"code\":1702,\"name\":\"鞋子\"}]}}");
        ModifyOrderActivity screen = openSaved();
        OnScreen.tap(screen.findViewById(R.id.good_name_right));
        // The goods page is built from the intent the screen started, so it returns to it.
        GoodsPageDataActivity goods = AppRun.open(GoodsPageDataActivity.class, AppRun.started(screen, GoodsPageDataActivity.class));
        OnScreen.tap(OnScreen.withText((RecyclerView) goods.findViewById(R.id.RecyclerOrg), R.id.text_view, "鞋子"));
        // Passes the goods page's result back to the modify screen.
        AtWork.returnResult(screen, goods);
        assertEquals("鞋子", ((EditText) screen.findViewById(R.id.et_good_name)).getText().toString());
    }

    /** A weight of 0, which the field takes, beside a volume: no volume ratio, and the screen stays. */
    @Test
    public void aWeightOfZeroBesideAVolumeGivesNoRatio() throws Exception {
        logIn();
        ModifyOrderActivity screen = openSaved();
        EditText volume = screen.findViewById(R.id.et_good_volume);
        OnScreen.tap(volume);
        volume.requestFocus();
        volume.setText("0.5");
        EditText weight = screen.findViewById(R.id.et_good_weight);
        OnScreen.tap(weight);
        weight.requestFocus();
        weight.setText("0");
        screen.findViewById(R.id.et_good_name).requestFocus();
        // volumeRatio stays null when the weight is 0.
        assertNull(screen.modifyGoodsInfoPresenter.volumeRatio);
    }

    @Test
    public void aReceiverWithoutANameIsRefused() throws Exception {
        logIn();
        ModifyOrderActivity screen = openSaved();
        OnScreen.tap(screen.findViewById(R.id.et_rec_name));
        ((EditText) screen.findViewById(R.id.et_rec_name)).setText("");
        // Submitting with an empty receiver name shows pl_input_rec_name, and the change check is
        // never requested.
        OnScreen.tap(screen.findViewById(R.id.submit));
        assertEquals(screen.getString(R.string.pl_input_rec_name), OnScreen.dialogText());
        assertNull(desk.body("/waybillApply/dealApplyChangeInfo"));
    }

    @Test
    public void withoutAWaybillTheScreenCloses() throws Exception {
        logIn();
        // An intent without key_data gives the toast and closes the screen at once.
        ModifyOrderActivity screen = AppRun.open(ModifyOrderActivity.class, new Intent());
        assertEquals("数据异常!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
