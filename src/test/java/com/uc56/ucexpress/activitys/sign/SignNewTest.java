/*
 * Covers SignNewActivity's signing flow against AtWork's canned answers, and the rules documents
 * reached from the same screen. Most tests call setUp() themselves and then scanned(), which opens
 * signing from the menu and feeds the waybill by scanner broadcast. They then check what signing
 * sends or refuses: the photo, signer name and phone, proxy name, destination branch, delivery
 * status, a server refusal, and a refresh after a refusal. The rules-documents test runs through
 * AppRun and Session and never builds an AtWork, which is why tearDown checks for null. The path
 * constants and waybill() are package-level so that PayAtSignTest reuses them.
 */
package com.uc56.ucexpress.activitys.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltavex.pdfview.PdfRendererActivity;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.Areas;
import com.uc56.ucexpress.AtWork;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Start;
import com.uc56.ucexpress.activitys.FileDataActivity;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.NewLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** E3: signing for a delivery in SignNewActivity, and what signing requires; its 业务制度 documents (I6). */
@RunWith(RobolectricTestRunner.class)
public class SignNewTest {
    /**
     * Server paths that AtWork answers and records; PayAtSignTest imports these.
     */
    static final String WAYBILL = "/galaxy-waybill-business/api/waybill/queryWybillExtendVoByWaybillNoArray";
    static final String CONFIG = "/galaxy-mobile-business/dictionary/queryBatchDistValues";
    static final String DISPATCH = "/galaxy-dms-business/http/dispatch/queryDeliveryPaymentListToApp";
    static final String STOCK = "/galaxy-wms-business/inventoryTest/queryInventoryDms";
    static final String SIGN = "/galaxy-dms-business/delivery/http/nologin/updateSignByUcb";
    static final String RULES = "/app-webapi/simplifyAdministration/querySimplifyAdministrationPage";
    private AtWork work;

    private void setUp() throws Exception {
        work = new AtWork().bizSource("1").answer(WAYBILL, waybill("A01"))
                .answer(CONFIG, "{\"success\":true,\"data\":{\"sign_image_upload\":{\"1\":\"C01\"}}}")
                .answer(DISPATCH, "{\"success\":true,\"data\":[{\"waybillNo\":\"123456789012\",\"yingshouheji\":0}]}")
                .answer(STOCK, "{\"success\":true,\"data\":{\"nowInventory\":1}}");
    }

    @After
    public void tearDown() throws Exception {
        if (work != null) {
            work.close();
        }
    }

    /**
     * Builds a one-waybill lookup answer whose destination zone is dest: A01 is accepted and B02
     * is refused as another branch. The consignee and consigneePhone here are what the signer
     * fields fill with.
     */
    static String waybill(String dest) {
        return "{\"success\":true,\"data\":{\"waybillExtendList\":[{\"waybillNo\":123456789012,\"destZoneCode\":\"" + dest
                + "\",\"waybillStatus\":3,\"quantity\":1,\"consignee\":\"李四\",\"consigneePhone\":\"13900000000\","
                + "\"serviceType\":1,\"waybillType\":1,\"singBack\":false}]}}";
    }

    /** Opens signing from the menu and scans the waybill with the handheld's scanner. */
    private SignNewActivity scanned() throws Exception {
        SignNewActivity screen = work.menu(R.string.new_sign, SignNewActivity.class);
        OnScreen.tap(screen.mWaybillCode);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", "123456789012"));
        ShadowLooper.idleMainLooper();
        // Waits for the stock query before checking the filled-in name.
        work.await(STOCK);
        AtWork.until(() -> "李四".equals(screen.tv_name.getText().toString()));
        return screen;
    }

    /**
     * I6 with the stand-ins alone: 业务制度 lists the seed's documents, and one opens in the PDF viewer,
     * which downloads it (Robolectric's PdfRenderer draws no page) and can be left.
     */
    @Test
    public void theRulesListTheSeedsDocumentsAndOneOpensAsAPdf() throws Exception {
        // Logs in on the login screen and opens the main screen.
        MainActivity main = AppRun.open(MainActivity.class, Session.atStandIns(Start.launch(NewLoginActivity.class), Session.ACCOUNT, Session.PASSWORD));
        RecyclerView grid = main.findViewById(R.id.rv_main);
        // The main grid's adapter is set later, so the clock is advanced until it appears.
        AppRun.untilClock(() -> grid.getAdapter() != null);
        OnScreen.tap(OnScreen.withText(grid, R.id.tv_name, "签收").findViewById(R.id.rl_item));
        // Each screen a tap starts is opened from the intent that the previous screen started.
        SignNewActivity sign = AppRun.open(SignNewActivity.class, AppRun.started(main, SignNewActivity.class));
        OnScreen.tap(sign.findViewById(R.id.tv_zhidu));
        FileDataActivity rules = AppRun.open(FileDataActivity.class, AppRun.started(sign, FileDataActivity.class));
        RecyclerView rows = rules.findViewById(R.id.recyclerView);
        // This lookup's result is unused; it only finds the flowchart row in the list.
        OnScreen.withText(rows, R.id.file_name, "签收流程图");
        OnScreen.tap(OnScreen.withText(rows, R.id.file_name, "签收操作规范"));
        PdfRendererActivity viewer = AppRun.open(PdfRendererActivity.class, AppRun.started(rules, PdfRendererActivity.class));
        // A PDF file begins with %PDF-, so this waits until that header is in the cache file.
        AppRun.until(() -> downloaded(viewer).startsWith("%PDF-"));
        OnScreen.tap(viewer.findViewById(R.id.back_iv));
        assertTrue(viewer.isFinishing());
    }

    /** What the viewer has downloaded so far ("" before it starts). */
    private static String downloaded(Activity viewer) throws Exception {
        // Only cache files named with the preview prefix count; listFiles gives null if the
        // directory can't be listed, and only the first match is read.
        File[] files = viewer.getCacheDir().listFiles((dir, name) -> name.startsWith("preview"));
        return files == null || files.length == 0 ? "" : new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void scannedWaybillIsSignedByTheReceiver() throws Exception {
        setUp();
        SignNewActivity screen = scanned();
        // The phone field is filled from the waybill's consigneePhone.
        assertEquals("13900000000", screen.tv_phone.getText().toString());
        OnScreen.tap(screen.findViewById(R.id.tv_zhidu));
        // The rules button requests the rules list with keyWordCode=7.
        assertTrue(work.await(RULES).contains("keyWordCode=7"));
        // C01 gets past the photo rule, so no signature image is needed here.
        OnScreen.tap(screen.findViewById(R.id.upload));
        String sent = work.await(SIGN);
        // 101 is the type sent for the receiver signing; substitute signing sends 102. Quantity
        // and operator are sent as strings.
        assertTrue(sent, sent.contains("\"waybillNo\":\"123456789012\"") && sent.contains("\"signName\":\"李四\"")
                && sent.contains("\"signerMobile\":\"13900000000\"") && sent.contains("\"signExpressType\":\"101\"")
                && sent.contains("\"signOperator\":\"U1001\"") && sent.contains("\"quantity\":\"1\""));
        AtWork.until(() -> "签收成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful sign finishes with RESULT_OK for the caller.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
    }

    @Test
    public void theSignPadShowsAnAddressWhoseAreaHasNoParentInTheTable() throws Exception {
        setUp();
        // Seeds the area table that names the address code.
        Areas.seed();
        // Inserts an address code and a street address just before the consignee field of the
        // waybill JSON.
        work.answer(WAYBILL, waybill("A01").replace("\"consignee\":", "\"consigneeAddressCode\":\"110000\",\"consigneeAddress\":\"东四北大街1号\",\"consignee\":"));
        SignNewActivity screen = scanned();
        OnScreen.tap(screen.findViewById(R.id.electron_add));
        NewElectronSignActivity pad = AppRun.open(NewElectronSignActivity.class, AppRun.started(screen, NewElectronSignActivity.class));
        // The pad fills its form later, so this waits until the container has children.
        AtWork.until(() -> ((ViewGroup) pad.findViewById(R.id.container_layout)).getChildCount() > 0);
        // The area's name is put in front of the street address.
        assertEquals("收货人地址: 北京东四北大街1号", ((TextView) pad.findViewById(R.id.sign_form_address)).getText().toString());
    }

    @Test
    public void photoIsRequiredUnlessTheCompanyIsExempt() throws Exception {
        setUp();
        // C99 is not the company named for biz source 1, so a photo is required.
        work.answer(CONFIG, "{\"success\":true,\"data\":{\"sign_image_upload\":{\"1\":\"C99\"}}}");
        SignNewActivity screen = scanned();
        OnScreen.tap(screen.findViewById(R.id.upload));
        // Signing is refused with the photo prompt, upload stays enabled, and the dispatch list
        // was requested only once, by the scan.
        assertEquals("请上传签名面单/电子签名图片", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.upload.isEnabled());
        assertEquals(1, work.sent(DISPATCH).size());
    }

    @Test
    public void signerNameAndPhoneAreRequired() throws Exception {
        setUp();
        SignNewActivity screen = scanned();
        OnScreen.tap(screen.tv_name);
        // The name is cleared first and the phone afterwards; each gives its own prompt, and no
        // sign request is sent.
        screen.tv_name.setText("");
        OnScreen.tap(screen.findViewById(R.id.upload));
        assertEquals("请输入签收人", ShadowToast.getTextOfLatestToast());
        screen.tv_name.setText("李四");
        screen.tv_phone.setText("");
        OnScreen.tap(screen.findViewById(R.id.upload));
        assertEquals("请输入签收电话", ShadowToast.getTextOfLatestToast());
        assertTrue(work.sent(SIGN).isEmpty());
    }

    @Test
    public void refreshAfterARefusedSignDoesNotSign() throws Exception {
        setUp();
        SignNewActivity screen = scanned();
        // Makes the sign attempt fail on the screen before refreshing.
        screen.tv_name.setText("");
        OnScreen.tap(screen.findViewById(R.id.upload));
        assertEquals("请输入签收人", ShadowToast.getTextOfLatestToast());
        OnScreen.tap(screen.findViewById(R.id.tv_refresh));
        // Refresh first calls the inventory refresh endpoint.
        work.await("/galaxy-dms-business/delivery/notice/updateRefreshInventory");
        // Waits until the stock has been queried again or a sign has gone out, so the check below
        // is not made too early.
        AtWork.until(() -> work.sent(STOCK).size() >= 2 || !work.sent(SIGN).isEmpty());
        assertTrue(work.sent(SIGN).isEmpty());
    }

    @Test
    public void unknownWaybillIsReportedNotFound() throws Exception {
        setUp();
        // An empty list means the waybill is unknown, and the screen stops before querying stock.
        work.answer(WAYBILL, "{\"success\":true,\"data\":{\"waybillExtendList\":[]}}");
        work.menu(R.string.new_sign, SignNewActivity.class);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", "123456789012"));
        AtWork.until(() -> "未查询到该运单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(work.sent(STOCK).isEmpty());
    }

    @Test
    public void substituteSigningNeedsTheProxyName() throws Exception {
        setUp();
        SignNewActivity screen = scanned();
        // Switches to substitute signing; without a proxy name, upload shows a dialog asking for
        // one.
        OnScreen.tap(screen.findViewById(R.id.substitue_sign_tv));
        OnScreen.tap(screen.findViewById(R.id.upload));
        assertTrue(AtWork.dialogText().contains("请输入或选择代签人"));
        screen.et_input_sign_peopel.setText("王五");
        OnScreen.tap(screen.findViewById(R.id.upload));
        String sent = work.await(SIGN);
        // The proxy's name replaces the consignee as signName, with type 102.
        assertTrue(sent, sent.contains("\"signExpressType\":\"102\"") && sent.contains("\"signName\":\"王五\""));
    }

    @Test
    public void waybillOfAnotherBranchIsRefused() throws Exception {
        setUp();
        work.answer(WAYBILL, waybill("B02"));
        SignNewActivity screen = work.menu(R.string.new_sign, SignNewActivity.class);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", "123456789012"));
        AtWork.until(() -> AtWork.dialogText().contains("当前登陆网点与运单目的网点不一致，请查验"));
        // The scanned number is cleared from the field, and stock is never queried.
        assertEquals("", screen.mWaybillCode.getText().toString());
        assertTrue(work.sent(STOCK).isEmpty());
    }

    @Test
    public void signRefusedByTheServerIsShownAndCanBeRetried() throws Exception {
        setUp();
        // The server refuses with a message, which the screen shows as a toast.
        work.answer(SIGN, "{\"success\":false,\"message\":\"该运单已签收\"}");
        SignNewActivity screen = scanned();
        OnScreen.tap(screen.findViewById(R.id.upload));
        work.await(SIGN);
        AtWork.until(() -> "该运单已签收".equals(ShadowToast.getTextOfLatestToast()));
        // Upload is enabled again for a retry, and no result is set (0 is RESULT_CANCELED).
        assertTrue(screen.upload.isEnabled());
        assertEquals(0, Shadows.shadowOf(screen).getResultCode());
    }

    @Test
    public void waybillNotOutForDeliveryAsksToRefreshTheStock() throws Exception {
        setUp();
        // With no dispatch row and no payment record, the waybill is not out for delivery.
        work.answer(DISPATCH, "{\"success\":true,\"data\":[]}")
                .answer("/galaxy-dms-business/delivery/payment/queryPaymentPage", "{\"success\":true,\"data\":{\"records\":[]}}");
        work.menu(R.string.new_sign, SignNewActivity.class);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", "123456789012"));
        // The dialog asks to unload or dispatch before signing, and stock is not queried.
        AtWork.until(() -> AtWork.dialogText().contains("请先卸车/派送再签收"));
        assertTrue(work.sent(STOCK).isEmpty());
    }

    /** Signing watches for screenshots of the pay code while it is open, and no longer once it is closed. */
    @Test
    public void screenshotsAreNoLongerWatchedOnceSigningCloses() throws Exception {
        setUp();
        SignNewActivity screen = work.menu(R.string.new_sign, SignNewActivity.class);
        ShadowContentResolver media = Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // While the screen is open, exactly one observer watches external images.
        assertEquals(1, media.getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size());
        // The shadow's controller field holds the ActivityController that started the screen; it
        // is used here to drive the lifecycle.
        ActivityController<?> run = ReflectionHelpers.getField(Shadows.shadowOf(screen), "controller");
        run.pause().stop().destroy();
        // After destroy, the observer is gone.
        assertTrue(media.getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).isEmpty());
    }
}
