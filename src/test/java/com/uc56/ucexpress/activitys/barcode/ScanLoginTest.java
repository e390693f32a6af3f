/*
 * Drives the PC tab of the scan screen by handing the shadowed camera a generated QR code frame,
 * then checks the login requests and screens that follow. openThePcTab logs in, opens the scan
 * screen from the main screen and taps the PC tab. It then waits, through ScanView2's private
 * fields, until a camera is open, spotting is on and a listener is registered, so that a frame
 * sent by show gets decoded. A URL code with a state parameter goes to WEB_LOGIN and opens
 * confirmation with type 1; a plain code goes to UUID_LOGIN with type 0, and that path's data
 * value decides whether confirmation opens or the scan screen closes.
 */
package com.uc56.ucexpress.activitys.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uc56.scancore.ScanView2;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.activitys.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** A12: a PC login QR code read by the camera on the scan screen's PC tab logs the PC in once confirmed. */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginTest {
    private static final String WEB_LOGIN = "/galaxy-user-business/sso/wechat/ywtSmLogin";
    private static final String UUID_LOGIN = "/galaxy-user-business/sys/user/changeScanUuid";
    private Staff staff;
    private MainActivity main;
    private ScanDataActivity scan;

    @Before
    public void openThePcTab() throws Exception {
        staff = new Staff().logIn();
        main = staff.openMain();
        OnScreen.tap(main.findViewById(R.id.scan_img));
        scan = AppRun.open(ScanDataActivity.class, AppRun.started(main));
        Thread.sleep(650);
        OnScreen.tap(scan.findViewById(R.id.login_pc));
        final ScanView2 view = scan.findViewById(R.id.scanner_view);
        AppRun.untilClock(() -> ReflectionHelpers.getField(view, "camera") != null
                && (Boolean) ReflectionHelpers.getField(view, "spotting")
                && !((java.util.List<?>) ReflectionHelpers.getField(view, "listeners")).isEmpty());
    }

    @After
    public void stop() throws Exception {
        staff.stop();
    }

    /** The camera sees the QR code: one landscape NV21 preview frame with the code in its middle. */
    private void show(String text) throws Exception {
        Camera camera = ReflectionHelpers.getField(scan.findViewById(R.id.scanner_view), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code's side is three quarters of the shorter preview side; for a 640x480 preview
        // that is 360.
        int side = Math.min(size.width, size.height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 is a full-size luma plane followed by interleaved chroma at half that size, so
        // width*height*3/2 bytes, 460800 for 640x480.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Luma 255 makes the frame white and chroma 128 makes it colourless, so only the dark
        // modules carry the code.
        Arrays.fill(frame, (byte) 255);
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        // Centres the code; for 640x480 with side 360, left is 140 and top is 60.
        int left = (size.width - side) / 2;
        int top = (size.height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Each dark module sets luma 0 at its row and column in the luma plane only,
                    // leaving chroma neutral.
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        // Hands the frame to the preview callback the scan view registered on the shadowed camera.
        Shadows.shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void aWebLoginCodeIsConfirmedAndThePcLoggedIn() throws Exception {
        staff.answers.put(WEB_LOGIN, "{\"success\":true,\"data\":\"ok\"}");
        show("https://pc.example/login?state=abc123&from=pc");
        String check = staff.waitFor(WEB_LOGIN);
        // The check sends the state value both as uuid and as state.
        assertTrue(check, check.contains("uuid=abc123") && check.contains("state=abc123"));
        Intent confirm = AppRun.started(scan);
        assertEquals(ScanLoginActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("abc123", confirm.getStringExtra(ScanLoginActivity.UUID));
        // Type 1 marks a URL login code; the plain code in the next test gives 0.
        assertEquals(1, confirm.getIntExtra(ScanLoginActivity.QRCODE_TYPE, -1));
        ScanLoginActivity login = AppRun.open(ScanLoginActivity.class, confirm);
        // Clears the requests recorded so far, so the next wait finds the confirmation request,
        // which carries the token, and not the earlier check.
        staff.sent.clear();
        OnScreen.tap(login.findViewById(R.id.button_commit));
        assertTrue(staff.waitFor(WEB_LOGIN).contains("token="));
        // Confirming starts the main screen and finishes the confirm screen.
        assertEquals(MainActivity.class.getName(), AppRun.started(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aPlainCodeWaitingForConfirmationGoesThroughTheUuidCheck() throws Exception {
        // data 2 leads on to the confirmation screen, while data 3 in
        // anExpiredCodeIsReportedAndTheScreenCloses closes the scan screen.
        staff.answers.put(UUID_LOGIN, "{\"success\":true,\"data\":2}");
        show("9f8e7d6c");
        assertTrue(staff.waitFor(UUID_LOGIN).contains("9f8e7d6c"));
        Intent confirm = AppRun.started(scan);
        assertEquals("9f8e7d6c", confirm.getStringExtra(ScanLoginActivity.UUID));
        assertEquals(0, confirm.getIntExtra(ScanLoginActivity.QRCODE_TYPE, -1));
        ScanLoginActivity login = AppRun.open(ScanLoginActivity.class, confirm);
        staff.sent.clear();
        OnScreen.tap(login.findViewById(R.id.button_commit));
        assertTrue(staff.waitFor(UUID_LOGIN).contains("token"));
        assertEquals(MainActivity.class.getName(), AppRun.started(login).getComponent().getClassName());
    }

    @Test
    public void anExpiredCodeIsReportedAndTheScreenCloses() throws Exception {
        staff.answers.put(UUID_LOGIN, "{\"success\":true,\"data\":3}");
        show("9f8e7d6c");
        staff.waitFor(UUID_LOGIN);
        AppRun.until(scan::isFinishing);
        assertEquals("二维码已失效!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedConfirmationShowsTheServersMessage() throws Exception {
        staff.answers.put(WEB_LOGIN, "{\"success\":true,\"data\":\"ok\"}");
        show("https://pc.example/login?state=abc123");
        ScanLoginActivity login = AppRun.open(ScanLoginActivity.class, AppRun.started(scan));
        // The reply is swapped only after the first check has passed, so only the confirmation is
        // refused.
        staff.answers.put(WEB_LOGIN, "{\"success\":false,\"message\":\"二维码已过期\"}");
        OnScreen.tap(login.findViewById(R.id.button_commit));
        AppRun.until(() -> "二维码已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }
}
