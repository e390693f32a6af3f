/*
 * Robolectric tests of the dispatch-out scan screen. Each test starts from the replies set in
 * setUp and may replace one of them to force a case. It opens the screen from the menu and feeds
 * codes in through the scanner broadcast. It then checks the requests sent, the ScanBase rows in
 * the local database and the toasts or dialogs shown. The stock query goes out when the screen
 * opens. A scanned code then passes the valid-number, waybill-status, change-application and
 * arrival-trace queries before it is stored and listed. The refusal tests show that a failed
 * status check stops the application query, and a pending change stops the trace query. Uploading
 * a checked row posts it and sets its stored identity code from "0" to "1".
 */
package com.uc56.ucexpress.activitys.pda.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.uc56.ucexpress.AtWork;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Shown;
import com.uc56.ucexpress.beans.dao.ScanBase;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** D4: dispatch-out scan, the checks a scanned waybill must pass and its upload. */
@RunWith(RobolectricTestRunner.class)
public class NewDeliveryScanTest {
    /**
     * Paths that the tests answer and whose sent requests they inspect. STOCK goes out as the
     * screen opens, UPLOAD when the upload button is pressed, and the rest as a code is scanned.
     */
    static final String STOCK = "/galaxy-wms-business/Inventory/queryInventoryWaybillNum";
    static final String VALID = "/serial/dispensesection/getWaybillNoBizSource";
    static final String WAYBILL = "/galaxy-waybill-business/api/waybill/queryWybillExtendVoByWaybillNoArray";
    static final String APPLY = "/galaxy-waybill-business/waybillApply/queryApplyByNo";
    static final String TRACE = "/galaxy-trace-business/interal/waybillTrack/queryBeExistTrace";
    /**
     * The path ends in department code A01, the same code the waybill reply gives as destZoneCode.
     */
    static final String DEPT = "/galaxy-base-business/api/dept/queryDepartmentByDeptCode/A01";
    static final String UPLOAD = "/galaxy-pda-business/scan/upRecord";
    /**
     * Built fresh in setUp, so a reply replaced with answer() inside a test lasts only for that
     * test.
     */
    private AtWork work;

    @Before
    public void setUp() throws Exception {
        // With these defaults a scan of 123456789012 passes every check: empty stock, a valid
        // number, status 1, no change applications and a trace result of true. Each refusal test
        // overrides exactly one of them.
        work = new AtWork().answer(STOCK, "{\"success\":true,\"data\":[]}")
                .answer(VALID, "{\"success\":true,\"status\":\"2000\",\"data\":{\"waybillNo\":\"123456789012\"}}")
                .answer(WAYBILL, waybill(1))
                .answer(APPLY, "{\"success\":true,\"data\":[]}")
                .answer(TRACE, "{\"success\":true,\"data\":true}")
                .answer(DEPT, "{\"success\":true,\"data\":{\"column26\":\"1\",\"bizSource\":1}}");
    }

    @After
    public void tearDown() throws Exception {
        work.close();
    }

    /**
     * Builds the waybill-detail reply with the given waybillStatus. The tests pass 1 for a waybill
     * that may go out and 5 for a signed one, which the screen refuses.
     */
    private static String waybill(int status) {
        return "{\"success\":true,\"data\":{\"waybillExtendList\":[{\"waybillNo\":123456789012,\"destZoneCode\":\"A01\",\"waybillStatus\":"
                + status + "}]}}";
    }

    private NewDeliveryScanActivity open() throws Exception {
        NewDeliveryScanActivity screen = work.menu(R.string.new_send_scan, NewDeliveryScanActivity.class);
        // Scans are only handled once appWaybillList is set, so callers wait for it before
        // scanning.
        AtWork.until(() -> screen.appWaybillList != null);
        return screen;
    }

    /** The handheld's scanner reads a code (its broadcast, as CoreActivity listens for it). */
    private static void scan(String code) {
        // Sends the same action and extra key that the scanner hardware broadcasts. Idling the
        // main looper runs the receiver before scan returns, but replies to the requests it starts
        // can still arrive later, so callers poll with until().
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", code));
        ShadowLooper.idleMainLooper();
    }

    private static List<ScanBase> stored() {
        return GreenDaoPresenter.getInstance().getDaoSession().getScanBaseDao().loadAll();
    }

    private static RecyclerView list(NewDeliveryScanActivity screen) {
        return (RecyclerView) screen.findViewById(R.id.recyclerView);
    }

    @Test
    public void scannedWaybillIsUploadedOutForDelivery() throws Exception {
        NewDeliveryScanActivity screen = open();
        OnScreen.tap(screen.waybillCodeEditText);
        scan("123456789012");
        AtWork.until(() -> list(screen).getAdapter().getItemCount() == 1);
        // The arrival-trace check is asked for by the waybill number as a query parameter.
        assertTrue(work.sent(TRACE).get(0).contains("waybillNo=123456789012"));
        // A dispatch-out scan is stored with scan type "04".
        assertEquals("04", stored().get(0).getScanType());
        RecyclerView list = list(screen);
        // Only checked rows are uploaded, so the row's checkbox is ticked first.
        OnScreen.tap(OnScreen.row(list, 0).findViewById(R.id.choose_cb));
        OnScreen.tap(screen.findViewById(R.id.upload_btn));
        // The upload body carries a list of records; the scanned waybill is its first entry.
        JsonObject record = AtWork.listData(work.await(UPLOAD)).get(0).getAsJsonObject();
        assertEquals("123456789012", record.get("scanCode").getAsString());
        assertEquals("PDA_SCAN_TYPE_DELIVERY", record.get("taskType").getAsString());
        assertEquals("U1001", record.get("scanEmpCode").getAsString());
        // After a successful upload the stored row's identity code turns from "0" to "1" and the
        // row leaves the list.
        AtWork.until(() -> "1".equals(stored().get(0).getIdentityCode()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void waybillScannedAfterAStockQueryRefusalIsStored() throws Exception {
        // Only the stock query is refused here. The test shows that scanning still works and the
        // waybill is stored and listed.
        work.answer(STOCK, "{\"success\":false,\"message\":\"库存服务维护中\"}");
        NewDeliveryScanActivity screen = work.menu(R.string.new_send_scan, NewDeliveryScanActivity.class);
        work.await(STOCK);
        AtWork.until(() -> true);
        scan("123456789012");
        AtWork.until(() -> stored().size() == 1);
        AtWork.until(() -> list(screen).getAdapter().getItemCount() == 1);
    }

    @Test
    public void waybillSignedSinceItsScanIsNotUploaded() throws Exception {
        NewDeliveryScanActivity screen = open();
        scan("123456789012");
        AtWork.until(() -> list(screen).getAdapter().getItemCount() == 1);
        // The reply is changed after the scan, so the status queried again at upload time now
        // reads signed (5).
        work.answer(WAYBILL, waybill(5));
        OnScreen.tap(OnScreen.row(list(screen), 0).findViewById(R.id.choose_cb));
        OnScreen.tap(screen.findViewById(R.id.upload_btn));
        AtWork.until(() -> "该运单(123456789012)状态为已签收状态，不允许派送".equals(ShadowToast.getTextOfLatestToast()));
        // Absence of a request cannot be awaited, so this waits one second for any upload before
        // asserting that none was sent.
        long end = System.currentTimeMillis() + 1000;
        AtWork.until(() -> !work.sent(UPLOAD).isEmpty() || System.currentTimeMillis() > end);
        assertTrue(work.sent(UPLOAD).isEmpty());
        // With no upload the stored row keeps identity code "0".
        assertEquals("0", stored().get(0).getIdentityCode());
    }

    @Test
    public void codeOfWrongLengthIsRefused() throws Exception {
        open();
        // A 10-digit code is refused on the device with a toast, before any valid-number query
        // goes out.
        scan("1234567890");
        assertEquals("请输入正确的单号", ShadowToast.getTextOfLatestToast());
        assertTrue(work.sent(VALID).isEmpty());
    }

    @Test
    public void samePieceTwiceIsRefusedAnotherPieceJoinsItsWaybill() throws Exception {
        NewDeliveryScanActivity screen = open();
        scan("123456789012");
        AtWork.until(() -> stored().size() == 1);
        AtWork.until(() -> list(screen).getAdapter().getItemCount() == 1);
        // A second scan of the same 12-digit code is refused from local state: the toast names it
        // and no second valid-number query is sent.
        scan("123456789012");
        assertEquals(String.format(screen.getString(R.string.new_bill_scanned_please_verify), "123456789012"),
                ShadowToast.getTextOfLatestToast());
        assertEquals(1, work.sent(VALID).size());
        // A 15-digit code is the 12-digit waybill number plus a piece suffix (003). It joins the
        // stored row rather than adding one, and the remark lists the first scan as piece 001 and
        // this one as 003.
        scan("123456789012003");
        AtWork.until(() -> work.sent(TRACE).size() == 2 && "001,003".equals(stored().get(0).getRemark()));
        assertEquals(1, stored().size());
    }

    @Test
    public void signedWaybillIsNotTakenOut() throws Exception {
        // Status 5 (signed) makes the screen stop at the waybill check with a dialog.
        work.answer(WAYBILL, waybill(5));
        open();
        scan("123456789012");
        AtWork.until(() -> AtWork.dialogText().contains("该运单状态为已签收状态，不允许派送"));
        // A refusal at the status check means the change-application query is never sent.
        assertTrue(work.sent(APPLY).isEmpty());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void waybillWithAPendingChangeIsNotTakenOut() throws Exception {
        // An application with auditStatus 1 counts as a pending change and blocks dispatch.
        work.answer(APPLY, "{\"success\":true,\"data\":[{\"auditStatus\":1}]}");
        open();
        scan("123456789012");
        AtWork.until(() -> AtWork.dialogText().contains("发起了更改单申请，需审核后才能分派"));
        // A refusal at the change-application check means the arrival-trace query is never sent.
        assertTrue(work.sent(TRACE).isEmpty());
        assertTrue(stored().isEmpty());
    }

    /** A piece's code asks for the changes of its waybill's number. */
    @Test
    public void pieceOfAWaybillWithAPendingChangeIsNotTakenOut() throws Exception {
        work.answer(APPLY, "{\"success\":true,\"data\":[{\"auditStatus\":1}]}");
        open();
        scan("123456789012003");
        AtWork.until(() -> AtWork.dialogText().contains("发起了更改单申请，需审核后才能分派"));
        // The first argument is the request itself, shown if the assertion fails. The application
        // query must carry the 12-digit waybill number, not the 15-digit piece code.
        assertTrue(work.sent(APPLY).get(0), !work.sent(APPLY).get(0).contains("123456789012003"));
    }

    @Test
    public void waybillNotYetArrivedIsNotTakenOut() throws Exception {
        // A trace result of false means no arrival scan exists; the toast says so and nothing is
        // stored.
        work.answer(TRACE, "{\"success\":true,\"data\":false}");
        open();
        scan("123456789012");
        AtWork.until(() -> "该运单123456789012未做到件扫描".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(stored().isEmpty());
    }

    @Test
    public void stockQueryRefusalIsShown() throws Exception {
        work.answer(STOCK, "{\"success\":false,\"message\":\"库存服务维护中\"}");
        work.menu(R.string.new_send_scan, NewDeliveryScanActivity.class);
        // A refusal answered within the 5 ms before the screen's loading dialog shows stays under it.
        AtWork.until(() -> ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .anyMatch(dialog -> Shown.texts(dialog.getWindow().getDecorView()).contains("库存服务维护中")));
    }
}
