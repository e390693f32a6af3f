/*
 * Tests of the problem-piece report screen, opened for waybill 123456789012 as the delivery print
 * list opens it. setUp answers the records, reasons, receiving-site and gateway-check queries and
 * stores a staff record through setDaoInfo. Opening queries earlier records by bill code. Picking
 * a reason in ProblemReasonListActivity looks up the receiving site with that reason's id. Upload
 * runs the gateway check and then the create request, and keeps the report as a CrtProblem with
 * state 1 after success or 0 after a refusal. The last test recreates the screen while the camera
 * is open and checks that the photo still shows.
 */
package com.uc56.ucexpress.activitys.problem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.AtWork;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.dao.CrtProblem;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * E6: reporting a problem piece for a waybill of the delivery list. The screen and its API read
 * the staff member from the older login record (getDaoInfo), which the current login does not
 * store: these tests store it as that login did, else the screen stops on open.
 */
@RunWith(RobolectricTestRunner.class)
public class ProblemPiecesTest {
    static final String RECORDS = "/bms25-main/consumption/findProblemListByBillCode.action";
    static final String REASONS = "/bms25-main/consumption/findType.action";
    static final String SITE = "/bms25-main/consumption/findReceivingSiteByBillCodeV2.action";
    /**
     * The double slash is part of the path the screen requests.
     */
    static final String CHECK = "/bms25-main//gateway/gatewayCrtBill.action";
    static final String CREATE = "/bms25-main/consumption/createProblem.action";
    private AtWork work;

    @Before
    public void setUp() throws Exception {
        // The check reply is nested under "response". An errCode of 1 lets a report through, while
        // 2 is refused with the bill_has_undo toast.
        work = new AtWork().answer(RECORDS, "{\"success\":true,\"data\":[]}").answer(REASONS, "{\"success\":true,\"switchFlag\":\"true\",\"data\":[{\"typeCode\":\"11\",\"typeName\":\"客户拒收\"}]}")
                .answer(SITE, "{\"success\":true,\"data\":{\"orgCode\":\"B02\",\"orgName\":\"始发网点\"}}")
                .answer(CHECK, "{\"response\":{\"success\":true,\"data\":{\"errCode\":1}}}");
        // The staff record's org A01 later appears as toSite in the sent report.
        DaoInfo staff = new DaoInfo();
        staff.setId(1L);
        staff.setPhone("13800000000");
        staff.setEmpCode("U1001");
        staff.setEmpName("张三");
        staff.setOrgCode("A01");
        staff.setOrgName("测试网点");
        staff.setDeviceId(0);
        staff.setIsSavePassword(true);
        staff.setPositionFlag(0);
        BMSApplication.sBMSApplication.setDaoInfo(staff);
    }

    @After
    public void tearDown() throws Exception {
        work.close();
        // the file provider keeps the folders of the test that first used it; each test has its own
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** As the delivery print list opens it for one of its waybills. */
    private ProblemPiecesActivity open() throws Exception {
        // bill_code picks the waybill; isList 11 is the value the delivery print list passes.
        Intent intent = new Intent(work.main, ProblemPiecesActivity.class).putExtra("bill_code", "123456789012").putExtra("isList", 11);
        ProblemPiecesActivity screen = AppRun.open(ProblemPiecesActivity.class, intent);
        // The records query carries the bill code as a form parameter.
        assertTrue(work.await(RECORDS).contains("billCode=123456789012"));
        RecyclerView records = screen.findViewById(R.id.problem_detail);
        // The records adapter is set only after the reply, so later steps wait for it.
        AtWork.until(() -> records.getAdapter() != null);
        return screen;
    }

    /** Picks the first reason of the reason list the screen opens. */
    private static void pickReason(ProblemPiecesActivity screen) throws Exception {
        OnScreen.tap(screen.findViewById(R.id.problem));
        ProblemReasonListActivity reasons = AtWork.next(screen, ProblemReasonListActivity.class);
        // Taps the first reason (typeCode 11) and hands the reason screen's result back to the
        // report screen.
        OnScreen.tap(OnScreen.row(reasons.findViewById(R.id.RecyclerOrg), 0));
        AtWork.returnResult(screen, reasons);
    }

    /** Picks the reason; the receiving branch for it is then looked up and shown. */
    private void pickReasonAndBranch(ProblemPiecesActivity screen) throws Exception {
        pickReason(screen);
        // The site lookup carries the picked reason's typeCode as reasonId.
        assertTrue(work.await(SITE).contains("reasonId=11"));
        TextView branch = screen.findViewById(R.id.tv_rec_org);
        AtWork.until(() -> "始发网点".equals(branch.getText().toString()));
    }

    /** The problem the app sent (form field "data", JSON). */
    private String report() throws Exception {
        // The create body is URL-encoded form data, decoded here so that its JSON text can be
        // matched.
        return java.net.URLDecoder.decode(work.await(CREATE), "UTF-8");
    }

    private static List<CrtProblem> kept() {
        return GreenDaoPresenter.getInstance().getDaoSession().getCrtProblemDao().loadAll();
    }

    @Test
    public void problemIsReportedForTheWaybill() throws Exception {
        ProblemPiecesActivity screen = open();
        pickReasonAndBranch(screen);
        assertEquals("客户拒收", ((TextView) screen.findViewById(R.id.problem)).getText().toString());
        OnScreen.tap(screen.findViewById(R.id.problem_Text));
        ((TextView) screen.findViewById(R.id.problem_Text)).setText("收件人拒收");
        OnScreen.tap(screen.findViewById(R.id.upload));
        String sent = report();
        // The first argument is the body, shown on failure. toAccOrg comes from the site reply
        // (B02) and toSite from the staff record's org (A01).
        assertTrue(sent, sent.contains("\"billCode\":\"123456789012\"") && sent.contains("\"reason\":\"11\"")
                && sent.contains("\"toAccOrg\":\"B02\"") && sent.contains("\"content\":\"收件人拒收\"") && sent.contains("\"toSite\":\"A01\""));
        AtWork.until(screen::isFinishing);
        assertEquals(screen.getString(R.string.upload_sucess), ShadowToast.getTextOfLatestToast());
        // A report the server accepted is kept with state 1.
        assertEquals(Integer.valueOf(1), kept().get(0).getState());
    }

    @Test
    public void reasonAndReceivingBranchAreRequired() throws Exception {
        // A site reply without data means no receiving branch is ever set.
        work.answer(SITE, "{\"success\":true}");
        ProblemPiecesActivity screen = open();
        // With no reason chosen, the gateway check is still sent before the missing-reason toast.
        OnScreen.tap(screen.findViewById(R.id.upload));
        work.await(CHECK);
        AtWork.until(() -> screen.getString(R.string.note_please_input_person).equals(ShadowToast.getTextOfLatestToast()));
        pickReason(screen);
        work.await(SITE);
        OnScreen.tap(screen.findViewById(R.id.upload));
        // With a reason but no branch, upload is refused with the branch toast.
        AtWork.until(() -> screen.getString(R.string.pl_take_rec_org).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(work.sent(CREATE).isEmpty());
    }

    @Test
    public void waybillTheCheckRefusesIsNotReported() throws Exception {
        work.answer(CHECK, "{\"response\":{\"success\":true,\"data\":{\"errCode\":2}}}");
        ProblemPiecesActivity screen = open();
        pickReasonAndBranch(screen);
        OnScreen.tap(screen.findViewById(R.id.upload));
        // errCode 2 stops the report with the bill_has_undo toast.
        AtWork.until(() -> screen.getString(R.string.bill_has_undo).equals(ShadowToast.getTextOfLatestToast()));
        // The second upload tap sends no second check, so the check count stays at one and no
        // create request goes out.
        OnScreen.tap(screen.findViewById(R.id.upload));
        assertEquals(1, work.sent(CHECK).size());
        assertTrue(work.sent(CREATE).isEmpty());
    }

    @Test
    public void refusedReportIsShownAndKeptToSendAgain() throws Exception {
        // The create request is refused with a message.
        work.answer(CREATE, "{\"success\":false,\"message\":\"问题件系统维护中\"}");
        ProblemPiecesActivity screen = open();
        pickReasonAndBranch(screen);
        OnScreen.tap(screen.findViewById(R.id.upload));
        report();
        AtWork.until(() -> "问题件系统维护中".equals(ShadowToast.getTextOfLatestToast()));
        // The refused report stays stored with state 0 under its bill code, and the screen stays
        // open.
        assertEquals(Integer.valueOf(0), kept().get(0).getState());
        assertEquals("123456789012", kept().get(0).getBillCode());
        assertTrue(!screen.isFinishing());
    }

    /** The system recreates the screen while the camera is open, as it does on a phone short of memory: the photo taken is shown. */
    @Test
    public void photoTakenWhileTheScreenIsRecreatedIsShown() throws Exception {
        ProblemPiecesActivity screen = open();
        // Camera and storage permissions are granted before the tap, so the photo dialog can start
        // the camera.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OnScreen.tap(screen.findViewById(R.id.addRl));
        ArrayList<View> rows = new ArrayList<>();
        // The photo option is found in the latest dialog by its text 拍照.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(rows, "拍照", View.FIND_VIEWS_WITH_TEXT);
        OnScreen.tap(rows.get(0));
        Intent camera = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        // Writes a JPEG to the screen's cameraFile path, as the camera app would, before the
        // screen is recreated.
        try (OutputStream photo = new FileOutputStream((File) ReflectionHelpers.getField(screen, "cameraFile"))) {
            Bitmap.createBitmap(640, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        // The shadow's controller recreates the activity; run.get() then returns the new instance.
        ActivityController<?> run = ReflectionHelpers.getField(Shadows.shadowOf(screen), "controller");
        run.recreate();
        ProblemPiecesActivity again = (ProblemPiecesActivity) run.get();
        // The camera's OK result goes to the recreated instance, whose first photo slot must then
        // become visible.
        Shadows.shadowOf(again).receiveResult(camera, Activity.RESULT_OK, null);
        AtWork.until(() -> again.findViewById(R.id.problemRl1).getVisibility() == View.VISIBLE);
    }
}
