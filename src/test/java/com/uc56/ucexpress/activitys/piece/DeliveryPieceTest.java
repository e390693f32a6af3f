/*
 * Tests of the old delivery list that login opens after a push message is tapped, and of signing
 * one of its rows in SignActivity. PushPresenter.jpushClick is a static flag that steers login to
 * DeliveryPiece; tearDown resets it and closes the work context when one was built. atWork
 * supplies replies for the list, waybill detail, config, dispatch payment, stock and risk queries.
 * signFromTheList opens the list from the login's first intent and taps sign on the first row. It
 * then waits until SignActivity shows the consignee from the waybill reply. The signing tests then
 * tap upload and check either the sign request or the risk dialog.
 */
package com.uc56.ucexpress.activitys.piece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.AtWork;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.activitys.sign.SignActivity;
import com.uc56.ucexpress.presenter.PushPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** E5: after a tap on a push message the login opens the old delivery list; a row is signed in SignActivity. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryPieceTest {
    /**
     * The list path. One test also answers it per problemTag by appending the tag to the path.
     */
    static final String LIST = "/galaxy-mobile-business/ucb/waitSignDetail";
    static final String WAYBILL = "/galaxy-waybill-business/api/waybill/queryWybillExtendVoByWaybillNoArray";
    static final String CONFIG = "/galaxy-mobile-business/dictionary/queryBatchDistValues";
    static final String DISPATCH = "/galaxy-dms-business/http/dispatch/queryDeliveryPaymentListToApp";
    static final String STOCK = "/galaxy-wms-business/inventoryTest/queryInventoryDms";
    /**
     * A risk result of false lets signing go on; true stops it with a review dialog.
     */
    static final String RISK = "/galaxy-qc-v2-business/qc2/risk/queryRiskControlWaybillNoCount";
    static final String SIGN = "/galaxy-dms-business/delivery/http/nologin/updateSignByUcb";
    /**
     * Left null by the test that logs in through Session, which is why tearDown checks for null.
     */
    private AtWork work;

    private void atWork() throws Exception {
        // consigneePhone and consignee here become the signer's mobile and the name SignActivity
        // shows.
        work = new AtWork(true).bizSource("1")
                .answer(LIST, "{\"success\":true,\"data\":{\"total\":1,\"list\":[{\"waybillNo\":\"123456789012\",\"consigneeName\":\"李四\"}]}}")
                .answer(WAYBILL, "{\"success\":true,\"data\":{\"waybillExtendList\":[{\"waybillNo\":123456789012,\"destZoneCode\":\"A01\","
                        + "\"quantity\":1,\"consignee\":\"李四\",\"consigneePhone\":\"13900000000\",\"serviceType\":1,\"waybillType\":1,\"singBack\":false}]}}")
                .answer(CONFIG, "{\"success\":true,\"data\":{\"sign_image_upload\":{\"1\":\"C01\"}}}")
                .answer(DISPATCH, "{\"success\":true,\"data\":[{\"waybillNo\":\"123456789012\",\"yingshouheji\":0}]}")
                .answer(STOCK, "{\"success\":true,\"data\":{\"nowInventory\":1}}")
                .answer(RISK, "{\"success\":true,\"data\":false}");
    }

    @After
    public void tearDown() throws Exception {
        // The flag is static, so it is cleared here so that it cannot steer the login of the next
        // test.
        PushPresenter.jpushClick = false;
        if (work != null) {
            work.close();
        }
    }

    /** The list that the login opened, once its first row shows the waybill; returns that row. */
    private static View firstRow(DeliveryPiece list, String waybillNo) throws Exception {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list fills once its reply arrives, so this polls the adapter before reading row 0.
        AtWork.until(() -> list.deliveryPieceAdapter.getAdapterItemCount() > 0);
        View row = OnScreen.row(rows, 0);
        assertEquals(waybillNo, ((TextView) row.findViewById(R.id.txt_waybill)).getText().toString());
        return row;
    }

    private SignActivity signFromTheList() throws Exception {
        // The login must have chosen the delivery list as its first screen for this flow to apply.
        assertEquals(DeliveryPiece.class.getName(), work.first.getComponent().getClassName());
        DeliveryPiece list = AppRun.open(DeliveryPiece.class, work.first);
        // The list request must carry the logged-in salesman's code.
        assertTrue(work.await(LIST).contains("\"salesmanCode\":\"U1001\""));
        OnScreen.tap(firstRow(list, "123456789012").findViewById(R.id.txt_sign));
        SignActivity screen = AtWork.next(list, SignActivity.class);
        // The consignee name appears only once the waybill detail has loaded, so signing is not
        // attempted before then.
        AtWork.until(() -> "李四".equals(((TextView) screen.findViewById(R.id.tv_name)).getText().toString()));
        return screen;
    }

    /** Through the stand-ins alone: the seed's waybills out for delivery, each with its address once; 选择 filters them (代收). */
    @Test
    public void thePushedListShowsTheWaybillsOutForDelivery() throws Exception {
        PushPresenter.jpushClick = true;
        // Set before logging in so that the push-tap flag steers the first intent.
        Intent first = new Session(true).logIn();
        assertEquals(DeliveryPiece.class.getName(), first.getComponent().getClassName());
        DeliveryPiece list = AppRun.open(DeliveryPiece.class, first);
        // No answer() replies are set here, so the row's waybill and address come from the
        // backend's own data.
        View row = firstRow(list, "880000000101");
        assertEquals("收件地址：北京市东城区东四北大街1号", ((TextView) row.findViewById(R.id.txt_receiver_addres)).getText().toString());
        OnScreen.tap(list.findViewById(R.id.linear_select));
        // The filter popup's 代收 entry relabels the option field, whose text starts with 代收(
        // followed by a count.
        OnScreen.tap(OnScreen.popupWith(R.id.tv_coll).getContentView().findViewById(R.id.tv_coll));
        AtWork.until(() -> ((TextView) list.findViewById(R.id.tv_option_lable)).getText().toString().startsWith("代收("));
    }

    /** The all tab's first page is empty, so the list turns to 问题件 once: its page is asked for once and its row shows once. */
    @Test
    public void emptyAllTabTurnsToTheProblemTabWhoseRowShowsOnce() throws Exception {
        // Replies are keyed by problemTag in the body. Tag "1" (the all tab) gets an empty page
        // and tag "2" gets one row.
        work = new AtWork(true).bizSource("1")
                .answer(LIST + "?\"problemTag\":\"1\"", "{\"success\":true,\"data\":{\"total\":0,\"list\":[]}}")
                .answer(LIST + "?\"problemTag\":\"2\"", "{\"success\":true,\"data\":{\"total\":1,\"list\":[{\"waybillNo\":\"123456789012\",\"consigneeName\":\"李四\"}]}}");
        DeliveryPiece list = AppRun.open(DeliveryPiece.class, work.first);
        firstRow(list, "123456789012");
        // Waits a further second so that any repeated tab switch or page request would have time
        // to happen.
        long settle = System.currentTimeMillis() + 1000;
        AtWork.until(() -> System.currentTimeMillis() > settle);
        // Two requests in total means the all tab was asked once and the problem tab once.
        assertEquals(2, work.sent(LIST).size());
        assertEquals(1, list.deliveryPieceAdapter.getAdapterItemCount());
    }

    @Test
    public void rowOfThePushedListIsSigned() throws Exception {
        atWork();
        SignActivity screen = signFromTheList();
        OnScreen.tap(screen.findViewById(R.id.upload));
        String sent = work.await(SIGN);
        // The first argument is the sent body, shown on failure. The signer's mobile comes from
        // consigneePhone in the waybill reply, and sign type 101 is what this row sends.
        assertTrue(sent, sent.contains("\"waybillNo\":\"123456789012\"") && sent.contains("\"signExpressType\":\"101\"")
                && sent.contains("\"signerMobile\":\"13900000000\""));
        AtWork.until(() -> "签收成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void waybillWithRiskToReviewWaitsForTheCourier() throws Exception {
        atWork();
        // The risk result is set to true before the list is opened, so the upload hits the review
        // check.
        work.answer(RISK, "{\"success\":true,\"data\":true}");
        SignActivity screen = signFromTheList();
        OnScreen.tap(screen.findViewById(R.id.upload));
        AtWork.until(() -> AtWork.dialogText().contains("该运单存在风控数据待复核"));
        // The review dialog stops the flow before any sign request is sent.
        assertTrue(work.sent(SIGN).isEmpty());
    }
}
