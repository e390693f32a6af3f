/*
 * Drives the signing screen through collecting a waybill's to-pay amount before signing, against
 * canned server answers that AtWork serves and records. Each test scans the waybill with scanned()
 * and opens the pay dialog from toPayBt. It then follows one path: QR-code payment that the status
 * polling later reports as paid, polling that keeps reporting unpaid, cash confirmed without any
 * QR request, or a configured limit that hides the cash choice. The upload button gates signing:
 * it is disabled while the amount is owed and enabled once payment is settled. Answers can be
 * swapped in the middle of a test, which is how polling moves from unpaid to paid.
 */
package com.uc56.ucexpress.activitys.sign;

import static com.uc56.ucexpress.activitys.sign.SignNewTest.CONFIG;
import static com.uc56.ucexpress.activitys.sign.SignNewTest.SIGN;
import static com.uc56.ucexpress.activitys.sign.SignNewTest.STOCK;
import static com.uc56.ucexpress.activitys.sign.SignNewTest.WAYBILL;
import static com.uc56.ucexpress.activitys.sign.SignNewTest.DISPATCH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.uc56.ucexpress.AtWork;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** E4: collecting the to-pay amount by QR code before signing, and the payment-status polling. */
@RunWith(RobolectricTestRunner.class)
public class PayAtSignTest {
    /**
     * Pre-sign check that carries the waybill number; the first test awaits it before the QR apply
     * request.
     */
    static final String CHECK = "/galaxy-dms-business/http/dispatch/validataByBeforeAppSign";
    /**
     * QR-code request; its body carries the waybill, the amount, a scene value and the operator
     * code.
     */
    static final String APPLY = "/fund/fundPaymentScanCode/applyPayQrCode";
    static final String STATUS = "/fund/fundPaymentScanCode/findPayQrCodeStatus";
    /**
     * Status poll answers: the tests treat this one as still unpaid and PAID as settled, and
     * switch between them with work.answer.
     */
    static final String UNPAID = "{\"success\":true,\"status\":10000}";
    static final String PAID = "{\"success\":true,\"status\":20000}";
    private AtWork work;

    @Before
    public void setUp() throws Exception {
        // The dispatch answer owes 20 on delivery, which becomes feeAmt "20.0" in the apply
        // request. sign_image_upload names C01 for biz source 1, which SignNewTest shows gets past
        // the photo rule, so only payment holds signing back. STATUS starts as UNPAID, so polling
        // waits until a test changes it.
        work = new AtWork().bizSource("1").answer(WAYBILL, SignNewTest.waybill("A01"))
                .answer(CONFIG, "{\"success\":true,\"data\":{\"sign_image_upload\":{\"1\":\"C01\"}}}")
                .answer(DISPATCH, "{\"success\":true,\"data\":[{\"waybillNo\":\"123456789012\",\"yingshouheji\":20,\"daofuheji\":20}]}")
                .answer(STOCK, "{\"success\":true,\"data\":{\"nowInventory\":1}}")
                .answer(APPLY, "{\"success\":true,\"qrAddress\":\"https://fund.payment.example/qr/1.png\",\"lostTime\":\"2099-01-01 00:00:00\"}")
                .answer(STATUS, UNPAID);
    }

    @After
    public void tearDown() throws Exception {
        work.close();
    }

    /**
     * Unlike SignNewTest's version, this neither taps the waybill field nor waits for the stock
     * query; it only waits for the consignee name to fill in.
     */
    private SignNewActivity scanned() throws Exception {
        SignNewActivity screen = work.menu(R.string.new_sign, SignNewActivity.class);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", "123456789012"));
        // Runs the broadcast's delivery on the main looper, so the scan reaches the screen before
        // the wait starts.
        ShadowLooper.idleMainLooper();
        AtWork.until(() -> "李四".equals(screen.tv_name.getText().toString()));
        return screen;
    }

    @Test
    public void toPayAmountIsCollectedByQrCodeThenSigned() throws Exception {
        SignNewActivity screen = scanned();
        // Signing is blocked while the 20 is still owed.
        assertFalse(screen.upload.isEnabled());
        OnScreen.tap(screen.toPayBt);
        Dialog pay = ShadowDialog.getLatestDialog();
        OnScreen.tap(pay.findViewById(R.id.alipay_tv));
        // The pre-sign check goes out with the waybill number, and then the QR apply request with
        // waybill, amount 20.0, scene 1 and operator U1001.
        assertTrue(work.await(CHECK).contains("123456789012"));
        String apply = work.await(APPLY);
        assertTrue(apply, apply.contains("\"bizNo\":\"123456789012\"") && apply.contains("\"feeAmt\":\"20.0\"")
                && apply.contains("\"payScen\":\"1\"") && apply.contains("\"userCode\":\"U1001\""));

        // From the next poll on, the server reports paid; the wait passes once a poll has seen
        // this and the screen has enabled upload.
        work.answer(STATUS, PAID);
        AtWork.until(() -> screen.upload.isEnabled());
        // After payment, the pay button switches to offering to cancel the collection.
        assertEquals("取消收款", screen.toPayBt.getText().toString());
        // Closes the pay dialog before signing.
        OnScreen.tap(pay.findViewById(R.id.iv_clear));
        OnScreen.tap(screen.upload);
        AtWork.until(() -> AtWork.dialogText().contains("确定签收？"));
        // Confirms the sign dialog; the sign request must then carry the waybill.
        ShadowDialog.getLatestDialog().findViewById(R.id.md_buttonDefaultPositive).performClick();
        String sign = work.await(SIGN);
        assertTrue(sign, sign.contains("\"waybillNo\":\"123456789012\""));
    }

    @Test
    public void signingWaitsWhilePollingSaysUnpaid() throws Exception {
        SignNewActivity screen = scanned();
        OnScreen.tap(screen.toPayBt);
        OnScreen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.alipay_tv));
        work.await(APPLY);
        // Counts the polls already sent, so the next wait proves at least two more go out after
        // the apply while the answer stays unpaid.
        int polled = work.sent(STATUS).size();
        work.await(STATUS, polled + 2);
        assertFalse(screen.upload.isEnabled());
        // The dialog's status line shows the unpaid text.
        assertEquals(screen.getString(R.string.unpayed),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pay_status_tv)).getText().toString());
    }

    @Test
    public void cashTakenIsConfirmedWithoutAQrCode() throws Exception {
        SignNewActivity screen = scanned();
        OnScreen.tap(screen.toPayBt);
        // tv_submit takes the cash path: the pay button is marked selected and upload is enabled
        // at once.
        OnScreen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        assertTrue(screen.toPayBt.isSelected());
        assertTrue(screen.upload.isEnabled());
        OnScreen.tap(screen.upload);
        AtWork.until(() -> AtWork.dialogText().contains("确定签收？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.md_buttonDefaultPositive).performClick();
        work.await(SIGN);
        // Cash never asks for a QR code.
        assertTrue(work.sent(APPLY).isEmpty());
    }

    @Test
    public void amountAtTheConfiguredLimitMustBePaidByQrCode() throws Exception {
        // A limit equal to the owed 20 puts the amount exactly at the limit.
        work.answer("/galaxy-dms-business/delivery/paymentNewConfig/queryPaymentConfigByDeptCompOrCodeNew",
                "{\"success\":true,\"data\":[{\"enableScanFlag\":1,\"forceOnlyDfAmount\":20}]}");
        SignNewActivity screen = scanned();
        OnScreen.tap(screen.toPayBt);
        Dialog pay = ShadowDialog.getLatestDialog();
        // The cash choice is hidden, and the QR apply request goes out without tapping alipay_tv.
        assertEquals(android.view.View.GONE, pay.findViewById(R.id.cash_tv).getVisibility());
        assertTrue(work.await(APPLY).contains("\"feeAmt\":\"20.0\""));
    }
}
