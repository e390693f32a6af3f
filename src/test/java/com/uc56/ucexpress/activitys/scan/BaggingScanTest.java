/*
 * Tests the bagging scan screen through an AtWork harness that answers the waybill check (VALID)
 * and the upload (UPLOAD) and records what was sent. open sets a bag code and picks a destination
 * by returning a DistrictBean as the area picker's result. enter types a waybill and fires the
 * Done action, and stored reads every ScanBase row from the GreenDao database. Tests follow a scan
 * from check, to stored row, to upload, and read identityCode "1" against "0" on stored rows to
 * tell uploaded records from pending ones. The constants and the static helpers are
 * package-visible so UnpackingScanTest reuses them.
 */
package com.uc56.ucexpress.activitys.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.uc56.ucexpress.AtWork;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.QareaAllActivity;
import com.uc56.ucexpress.beans.dao.ScanBase;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.SingletonLazy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** D1: bagging scan, its checks and its uploads. */
@RunWith(RobolectricTestRunner.class)
public class BaggingScanTest {
    /**
     * VALID is the waybill check path, UPLOAD the scan upload path, and FOUND a successful check
     * answer for waybill 123456789012.
     */
    static final String VALID = "/serial/dispensesection/getWaybillNoBizSource";
    static final String UPLOAD = "/galaxy-pda-business/scan/upRecord";
    static final String FOUND = "{\"success\":true,\"status\":\"2000\",\"data\":{\"waybillNo\":\"123456789012\"}}";
    private AtWork work;

    @Before
    public void setUp() throws Exception {
        // Each test starts with VALID answering FOUND, so a scanned waybill is reported as known
        // unless the test registers another answer.
        work = new AtWork().answer(VALID, FOUND);
    }

    @After
    public void tearDown() throws Exception {
        work.close();
    }

    /**
     * The destination is set by answering the activity that the destination tap starts for result,
     * reusing its request intent so the result is matched to it.
     */
    private BaggingScanActivity open() throws Exception {
        BaggingScanActivity screen = work.menu(R.string.new_bagging_scan, BaggingScanActivity.class);
        screen.bgCodeEdit.setText("330000000001");
        OnScreen.tap(screen.mDestination);
        DistrictBean area = new DistrictBean();
        area.setCode(310000);
        area.setName("上海中心");
        Intent request = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        // Code 310000 and name 上海中心 reach the upload as scanDataCenterCode and scanDataCenterName.
        Shadows.shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("area", area));
        return screen;
    }

    static void enter(EditText field, String code) {
        OnScreen.tap(field);
        field.setText(code);
        // The Done editor action triggers the scan handling for the typed code.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    static void tickRow(RecyclerView list, int row) {
        OnScreen.tap(OnScreen.row(list, row).findViewById(R.id.choose_cb));
    }

    /**
     * loadAll returns rows from every screen, in the order they were stored; the tests index into
     * that order.
     */
    static List<ScanBase> stored() {
        return GreenDaoPresenter.getInstance().getDaoSession().getScanBaseDao().loadAll();
    }

    @Test
    public void scannedBillIsUploadedWithBagAndDestination() throws Exception {
        BaggingScanActivity screen = open();
        enter(screen.waybillCodeEditText, "123456789012");
        // The check request carries the code as the form field waybillNo.
        assertTrue(work.await(VALID).contains("waybillNo=123456789012"));
        AtWork.until(() -> screen.recyclerView.getAdapter().getItemCount() == 1);
        tickRow(screen.recyclerView, 0);
        OnScreen.tap(screen.findViewById(R.id.upload_btn));
        JsonObject record = AtWork.listData(work.await(UPLOAD)).get(0).getAsJsonObject();
        assertEquals("123456789012", record.get("scanCode").getAsString());
        // PACK_CREATE marks bagging; the unbagging test expects PACK_UNDO instead.
        assertEquals("PDA_SCAN_TYPE_PACK_CREATE", record.get("taskType").getAsString());
        assertEquals("330000000001", record.get("scanDataCode").getAsString());
        assertEquals("上海中心", record.get("scanDataCenterName").getAsString());
        assertEquals("310000", record.get("scanDataCenterCode").getAsString());
        assertEquals("U1001", record.get("scanEmpCode").getAsString());
        // identityCode turns "1" only after a successful upload; scanType "05" marks bagging rows,
        // and the uploaded row leaves the list.
        AtWork.until(() -> "1".equals(stored().get(0).getIdentityCode()));
        assertEquals("05", stored().get(0).getScanType());
        assertEquals(0, screen.recyclerView.getAdapter().getItemCount());
    }

    /** On the first start the destinations are the areas that the app ships (no base data loaded yet). */
    @Test
    public void destinationIsChosenFromTheShippedAreasOnTheFirstStart() throws Exception {
        // Waits for the shipped area list to be loaded before opening the screen, since the picker
        // reads from it.
        AtWork.until(() -> SingletonLazy.getInstanceLocked().getAreaListBean() != null);
        BaggingScanActivity screen = work.menu(R.string.new_bagging_scan, BaggingScanActivity.class);
        // The areas may load as soon as the destination screen starts them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        OnScreen.tap(screen.mDestination);
        QareaAllActivity areas = AtWork.next(screen, QareaAllActivity.class);
        RecyclerView list = areas.findViewById(R.id.RecyclerOrg);
        AtWork.until(() -> list.getAdapter() != null);
        // Six top-level areas are listed, with 上海 at row 1; tapping it returns its name and its
        // code as the tag.
        assertEquals(6, list.getAdapter().getItemCount());
        View province = OnScreen.row(list, 1);
        assertEquals("上海", ((TextView) province.findViewById(R.id.orgName)).getText().toString());
        OnScreen.tap(province);
        AtWork.returnResult(screen, areas);
        assertEquals("上海", screen.mDestination.getText().toString());
        assertEquals("310000", screen.mDestination.getTag());
    }

    @Test
    public void invalidOrRepeatedBillIsRefusedWithoutAsking() throws Exception {
        BaggingScanActivity screen = open();
        // A seven-digit code fails the local format check: the field is cleared and the
        // input_waybill toast shows.
        enter(screen.waybillCodeEditText, "1234567");
        assertEquals("", screen.waybillCodeEditText.getText().toString());
        assertEquals(screen.getString(R.string.input_waybill), ShadowToast.getTextOfLatestToast());
        enter(screen.waybillCodeEditText, "123456789012");
        AtWork.until(() -> stored().size() == 1);
        // Scanning the same code again is refused with new_bill_scanned_please_verify before any
        // server call, so VALID is sent once and one row stays stored.
        enter(screen.waybillCodeEditText, "123456789012");
        assertEquals(String.format(screen.getString(R.string.new_bill_scanned_please_verify), "123456789012"),
                ShadowToast.getTextOfLatestToast());
        assertEquals(1, work.sent(VALID).size());
        assertEquals(1, stored().size());
    }

    @Test
    public void billTheServerDoesNotKnowIsNotStored() throws Exception {
        // A failed check shows a toast naming the waybill, and no row is stored.
        work.answer(VALID, "{\"success\":false,\"status\":\"1000\",\"data\":{\"message\":\"无此单\"}}");
        BaggingScanActivity screen = open();
        enter(screen.waybillCodeEditText, "123456789012");
        AtWork.until(() -> "该运单123456789012不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(stored().isEmpty());
    }

    @Test
    public void failedUploadKeepsTheRecordForTheNextVisit() throws Exception {
        // Uploads answer HTTP 500 until the test registers a success.
        work.fail(UPLOAD, 500);
        BaggingScanActivity screen = open();
        enter(screen.waybillCodeEditText, "123456789012");
        AtWork.until(() -> screen.recyclerView.getAdapter().getItemCount() == 1);
        tickRow(screen.recyclerView, 0);
        OnScreen.tap(screen.findViewById(R.id.upload_btn));
        work.await(UPLOAD);
        AtWork.until(() -> true);
        // After the failed upload the row stays marked "0", which is what lets a later visit offer
        // it again.
        assertEquals("0", stored().get(0).getIdentityCode());
        screen.finish();

        // A new screen opened after the first one finished lists the leftover row from the
        // database, and the second upload request, await(UPLOAD, 2), sends it.
        work.answer(UPLOAD, AtWork.OK);
        BaggingScanActivity again = open();
        assertEquals(1, again.recyclerView.getAdapter().getItemCount());
        tickRow(again.recyclerView, 0);
        OnScreen.tap(again.findViewById(R.id.upload_btn));
        assertEquals("123456789012", AtWork.listData(work.await(UPLOAD, 2)).get(0).getAsJsonObject().get("scanCode").getAsString());
        AtWork.until(() -> "1".equals(stored().get(0).getIdentityCode()));
    }

    @Test
    public void laterUploadDoesNotMarkTheRecordOfAFailedOne() throws Exception {
        // The first upload fails, then a second waybill is scanned while the failed one is still
        // listed.
        work.fail(UPLOAD, 500);
        BaggingScanActivity screen = open();
        enter(screen.waybillCodeEditText, "123456789012");
        AtWork.until(() -> screen.recyclerView.getAdapter().getItemCount() == 1);
        tickRow(screen.recyclerView, 0);
        OnScreen.tap(screen.findViewById(R.id.upload_btn));
        work.await(UPLOAD);
        AtWork.until(() -> true);

        work.answer(UPLOAD, AtWork.OK);
        enter(screen.waybillCodeEditText, "123456789013");
        AtWork.until(() -> screen.recyclerView.getAdapter().getItemCount() == 2);
        // Leaves only the 123456789013 row ticked, whatever each checkbox's starting state, so the
        // upload sends that row alone.
        for (int row = 0; row < 2; row++) {
            View view = OnScreen.row(screen.recyclerView, row);
            CheckBox box = view.findViewById(R.id.choose_cb);
            boolean second = ((TextView) view.findViewById(R.id.billcode_tv)).getText().toString().contains("123456789013");
            if (box.isChecked() != second) {
                OnScreen.tap(box);
            }
        }
        // Waits 600 ms and runs queued main-thread work before the next tap on the upload button.
        Thread.sleep(600);
        ShadowLooper.idleMainLooper();
        OnScreen.tap(screen.findViewById(R.id.upload_btn));
        JsonArray sent = AtWork.listData(work.await(UPLOAD, 2));
        assertEquals(1, sent.size());
        assertEquals("123456789013", sent.get(0).getAsJsonObject().get("scanCode").getAsString());
        // Only the uploaded row is marked "1"; the row from the failed upload keeps "0".
        AtWork.until(() -> stored().stream().anyMatch(s -> "123456789013".equals(s.getScanCode()) && "1".equals(s.getIdentityCode())));
        assertEquals("0", stored().stream().filter(s -> "123456789012".equals(s.getScanCode())).findFirst().get().getIdentityCode());
    }

    @Test
    public void secondUploadOfOneVisitMarksItsRecordUploaded() throws Exception {
        BaggingScanActivity screen = open();
        enter(screen.waybillCodeEditText, "123456789012");
        AtWork.until(() -> screen.recyclerView.getAdapter().getItemCount() == 1);
        tickRow(screen.recyclerView, 0);
        OnScreen.tap(screen.findViewById(R.id.upload_btn));
        work.await(UPLOAD);
        AtWork.until(() -> screen.recyclerView.getAdapter().getItemCount() == 0 && "1".equals(stored().get(0).getIdentityCode()));

        // A new bag code starts a second bagging within the same visit.
        screen.bgCodeEdit.setText("330000000002");
        enter(screen.waybillCodeEditText, "123456789013");
        AtWork.until(() -> screen.recyclerView.getAdapter().getItemCount() == 1);
        tickRow(screen.recyclerView, 0);
        Thread.sleep(600);
        ShadowLooper.idleMainLooper();
        OnScreen.tap(screen.findViewById(R.id.upload_btn));
        assertEquals(1, AtWork.listData(work.await(UPLOAD, 2)).size());
        // Index 1 is the second stored row, the one for 123456789013.
        AtWork.until(() -> "1".equals(stored().get(1).getIdentityCode()));
        assertEquals(0, screen.recyclerView.getAdapter().getItemCount());
    }
}
