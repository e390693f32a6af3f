package com.uc56.ucexpress.activitys.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.uc56.ucexpress.AtWork;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** E3: signing for a delivery in SignNewActivity, and what signing requires. */
@RunWith(RobolectricTestRunner.class)
public class SignNewTest {
    static final String WAYBILL = "/galaxy-waybill-business/api/waybill/queryWybillExtendVoByWaybillNoArray";
    static final String CONFIG = "/galaxy-mobile-business/dictionary/queryBatchDistValues";
    static final String DISPATCH = "/galaxy-dms-business/http/dispatch/queryDeliveryPaymentListToApp";
    static final String STOCK = "/galaxy-wms-business/inventoryTest/queryInventoryDms";
    static final String SIGN = "/galaxy-dms-business/delivery/http/nologin/updateSignByUcb";
    static final String RULES = "/app-webapi/simplifyAdministration/querySimplifyAdministrationPage";
    private AtWork work;

    @Before
    public void setUp() throws Exception {
        work = new AtWork().bizSource("1").answer(WAYBILL, waybill("A01"))
                .answer(CONFIG, "{\"success\":true,\"data\":{\"sign_image_upload\":{\"1\":\"C01\"}}}")
                .answer(DISPATCH, "{\"success\":true,\"data\":[{\"waybillNo\":\"123456789012\",\"yingshouheji\":0}]}")
                .answer(STOCK, "{\"success\":true,\"data\":{\"nowInventory\":1}}");
    }

    @After
    public void tearDown() throws Exception {
        work.close();
    }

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
        work.await(STOCK);
        AtWork.until(() -> "李四".equals(screen.tv_name.getText().toString()));
        return screen;
    }

    @Test
    public void scannedWaybillIsSignedByTheReceiver() throws Exception {
        SignNewActivity screen = scanned();
        assertEquals("13900000000", screen.tv_phone.getText().toString());
        OnScreen.tap(screen.findViewById(R.id.tv_zhidu));
        assertTrue(work.await(RULES).contains("keyWordCode=7"));
        OnScreen.tap(screen.findViewById(R.id.upload));
        String sent = work.await(SIGN);
        assertTrue(sent, sent.contains("\"waybillNo\":\"123456789012\"") && sent.contains("\"signName\":\"李四\"")
                && sent.contains("\"signerMobile\":\"13900000000\"") && sent.contains("\"signExpressType\":\"101\"")
                && sent.contains("\"signOperator\":\"U1001\"") && sent.contains("\"quantity\":\"1\""));
        AtWork.until(() -> "签收成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
    }

    @Test
    public void photoIsRequiredUnlessTheCompanyIsExempt() throws Exception {
        work.answer(CONFIG, "{\"success\":true,\"data\":{\"sign_image_upload\":{\"1\":\"C99\"}}}");
        SignNewActivity screen = scanned();
        OnScreen.tap(screen.findViewById(R.id.upload));
        assertEquals("请上传签名面单/电子签名图片", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.upload.isEnabled());
        assertEquals(1, work.sent(DISPATCH).size());
    }

    @Test
    public void signerNameAndPhoneAreRequired() throws Exception {
        SignNewActivity screen = scanned();
        OnScreen.tap(screen.tv_name);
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
    public void substituteSigningNeedsTheProxyName() throws Exception {
        SignNewActivity screen = scanned();
        OnScreen.tap(screen.findViewById(R.id.substitue_sign_tv));
        OnScreen.tap(screen.findViewById(R.id.upload));
        assertTrue(AtWork.dialogText().contains("请输入或选择代签人"));
        screen.et_input_sign_peopel.setText("王五");
        OnScreen.tap(screen.findViewById(R.id.upload));
        String sent = work.await(SIGN);
        assertTrue(sent, sent.contains("\"signExpressType\":\"102\"") && sent.contains("\"signName\":\"王五\""));
    }

    @Test
    public void waybillOfAnotherBranchIsRefused() throws Exception {
        work.answer(WAYBILL, waybill("B02"));
        SignNewActivity screen = work.menu(R.string.new_sign, SignNewActivity.class);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", "123456789012"));
        AtWork.until(() -> AtWork.dialogText().contains("当前登陆网点与运单目的网点不一致，请查验"));
        assertEquals("", screen.mWaybillCode.getText().toString());
        assertTrue(work.sent(STOCK).isEmpty());
    }

    @Test
    public void signRefusedByTheServerIsShownAndCanBeRetried() throws Exception {
        work.answer(SIGN, "{\"success\":false,\"message\":\"该运单已签收\"}");
        SignNewActivity screen = scanned();
        OnScreen.tap(screen.findViewById(R.id.upload));
        work.await(SIGN);
        AtWork.until(() -> "该运单已签收".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.upload.isEnabled());
        assertEquals(0, Shadows.shadowOf(screen).getResultCode());
    }

    @Test
    public void waybillNotOutForDeliveryAsksToRefreshTheStock() throws Exception {
        work.answer(DISPATCH, "{\"success\":true,\"data\":[]}")
                .answer("/galaxy-dms-business/delivery/payment/queryPaymentPage", "{\"success\":true,\"data\":{\"records\":[]}}");
        work.menu(R.string.new_sign, SignNewActivity.class);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", "123456789012"));
        AtWork.until(() -> AtWork.dialogText().contains("请先卸车/派送再签收"));
        assertTrue(work.sent(STOCK).isEmpty());
    }
}
