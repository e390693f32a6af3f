/*
 * Tests the stay-in-warehouse scan screen, opened from its menu entry through AtWork. AtWork
 * answers the waybill validation endpoint and collects the upload requests. Entered codes are
 * validated, counted and stored in the local GreenDao scan table, and are then sent on upload. The
 * stored row is kept afterwards with a changed status, and that local record makes a second entry
 * of the same code on the same day fail without a new request.
 */
package com.uc56.ucexpress.activitys.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonObject;
import com.uc56.ucexpress.AtWork;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** D3: stay-in-warehouse scan. */
@RunWith(RobolectricTestRunner.class)
public class StayWarehousingScanTest {
    /**
     * The validation reply carries status 2000 and echoes the waybill number.
     */
    static final String VALID = "/serial/dispensesection/getWaybillNoBizSource";
    static final String UPLOAD = "/galaxy-pda-business/scan/upRecord";
    private AtWork work;

    @Before
    public void setUp() throws Exception {
        work = new AtWork().answer(VALID, "{\"success\":true,\"status\":\"2000\",\"data\":{\"waybillNo\":\"123456789012\"}}");
    }

    @After
    public void tearDown() throws Exception {
        work.close();
    }

    /**
     * Tapping, typing and then sending IME_ACTION_DONE follows the same path as submitting from
     * the keyboard.
     */
    private static void enter(StayWarehousingScanActivity screen, String code) {
        OnScreen.tap(screen.waybillEditText);
        screen.waybillEditText.setText(code);
        screen.waybillEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Reads every row currently in the local scan table.
     */
    private static List<PdaScanBase> stored() {
        return GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao().loadAll();
    }

    @Test
    public void scannedBillIsUploadedAsStaying() throws Exception {
        StayWarehousingScanActivity screen = work.menu(R.string.stay_warehousing_scan, StayWarehousingScanActivity.class);
        enter(screen, "123456789012");
        String counted = screen.getString(R.string.haded_scan_);
        // The counter text is the haded_scan_ prefix plus the number of pending scans: 1 after
        // this entry and 0 once it is uploaded.
        AtWork.until(() -> (counted + "1").equals(screen.scanCountTv.getText().toString()));
        OnScreen.tap(screen.findViewById(R.id.upload));
        // Only the first record in the upload's list data is checked.
        JsonObject record = AtWork.listData(work.await(UPLOAD)).get(0).getAsJsonObject();
        assertEquals("123456789012", record.get("scanCode").getAsString());
        assertEquals("PDA_SCAN_TYPE_STAY", record.get("taskType").getAsString());
        assertEquals("A01", record.get("scanOrgCode").getAsString());
        AtWork.until(() -> (counted + "0").equals(screen.scanCountTv.getText().toString()));
        assertEquals(screen.getString(R.string.upload_sucess), ShadowToast.getTextOfLatestToast());
        // After upload the row stays in the table, with TaskUIStatus 1.
        assertEquals(1, stored().size());
        assertEquals(Integer.valueOf(1), stored().get(0).getTaskUIStatus());
    }

    @Test
    public void billScannedTodayIsRefusedEvenAfterItsUpload() throws Exception {
        StayWarehousingScanActivity screen = work.menu(R.string.stay_warehousing_scan, StayWarehousingScanActivity.class);
        enter(screen, "123456789012");
        AtWork.until(() -> stored().size() == 1);
        OnScreen.tap(screen.findViewById(R.id.upload));
        work.await(UPLOAD);
        AtWork.until(() -> Integer.valueOf(1).equals(stored().get(0).getTaskUIStatus()));

        // The same code entered again is refused with a toast and the field is cleared. The
        // validation endpoint is still asked only once and no second row is stored, so the check
        // relies on the local record.
        enter(screen, "123456789012");
        assertEquals(String.format(screen.getString(R.string.bill_scanned_please_verify), "123456789012"),
                ShadowToast.getTextOfLatestToast());
        assertEquals("", screen.waybillEditText.getText().toString());
        assertEquals(1, work.sent(VALID).size());
        assertTrue(stored().size() == 1);
    }
}
