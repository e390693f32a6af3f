/*
 * Drives the screen that reads a sender or receiver from pasted text or a photo, under
 * Robolectric, against a LocalServer that serves the answers registered on a WaybillDesk. The main
 * path types text, taps recognise, waits for the name field to fill, checks name, phone and place,
 * submits, and then feeds the result back into the waybill entry screen. logIn must run before a
 * test needs the server, because the server is only created after the session and staff field are
 * set. Other tests cover the 100-character limit, the refusal of a province-only place, and the
 * photo path that posts the image as base64 to the OCR endpoint.
 */
package com.uc56.ucexpress.activitys.recognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import backend.LocalServer;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.WaybillDesk;
import com.uc56.ucexpress.activitys.prebill.BillPreActivity;
import com.uc56.ucexpress.activitys.prebill.BillPrePresenterRec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/** C6: a sender or receiver read from pasted text or from a photo of it, and the entry screen filled. */
@RunWith(RobolectricTestRunner.class)
public class IntelligentRecognitionActivityTest {
    /**
     * Holds the canned answers and records each request body, which the tests read back through
     * body and await; answers registered after the server starts still apply.
     */
    private final WaybillDesk desk = new WaybillDesk();
    private LocalServer server;

    /**
     * The order is session, then staff field, then server; the server is built over desk, so desk
     * must already exist.
     */
    private void logIn() throws Exception {
        new Session().logIn();
        Staff.set("userMap.opBizSource", "1");
        server = new LocalServer(desk);
    }

    @After
    public void stop() throws Exception {
        // The pasted-receiver test logs in through its own Session and never calls logIn, so
        // server stays null there.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The type extra under KEY_TYPE_STRING selects sender or receiver mode, for example TYPE_SEND
     * or TYPE_REC.
     */
    private static IntelligentRecognitionActivity readerFor(int type) {
        Intent intent = new Intent();
        intent.putExtra(IntelligentRecognitionActivity.KEY_TYPE_STRING, type);
        return AppRun.open(IntelligentRecognitionActivity.class, intent);
    }

    /**
     * Recognition answers asynchronously, so a non-empty name field marks the moment the answer
     * has been applied; asserting earlier would race it.
     */
    private static void awaitName(final Activity reader) throws Exception {
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) reader.findViewById(R.id.et_name)).getText().length() > 0;
            }
        });
    }

    /** Through the stand-ins alone, with the labels that a person types. */
    @Test
    public void aPastedReceiverFillsTheQuickEntry() throws Exception {
        new Session(true).logIn();
        BillPreActivity bill = AppRun.open(BillPreActivity.class, new Intent());
        OnScreen.tap(bill.findViewById(R.id.tv_intelligent_recognition2));
        Intent intent = AppRun.started(bill);
        // The receiver-side recognise link must start the reader in TYPE_REC mode; the default of
        // -1 makes a missing extra fail the check.
        assertEquals(IntelligentRecognitionActivity.TYPE_REC, intent.getIntExtra(IntelligentRecognitionActivity.KEY_TYPE_STRING, -1));
        IntelligentRecognitionActivity reader = AppRun.open(IntelligentRecognitionActivity.class, intent);
        ((EditText) reader.findViewById(R.id.et_content)).setText("收件人：柏青松，电话15866554433，地址上海市黄浦区延安东路58号");
        OnScreen.tap(reader.findViewById(R.id.tv_intelligent_recognition));
        awaitName(reader);
        assertEquals("柏青松", ((TextView) reader.findViewById(R.id.et_name)).getText().toString());
        assertEquals("15866554433", ((TextView) reader.findViewById(R.id.et_phone)).getText().toString());
        // The place is shown as province, city and district joined by dashes, while the address
        // field later keeps only the street part.
        assertEquals("上海-上海市-黄浦区", ((TextView) reader.findViewById(R.id.tv_place)).getText().toString());
        OnScreen.tap(reader.findViewById(R.id.submit));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(reader).getResultCode());
        // The reader's result intent is delivered back to bill against the same request intent, as
        // if the reader had returned to it.
        Shadows.shadowOf(bill).receiveResult(intent, Activity.RESULT_OK, Shadows.shadowOf(reader).getResultIntent());
        BillPrePresenterRec receiver = bill.openRecPresenter;
        assertEquals("柏青松", receiver.recNameEditText.getText().toString());
        assertEquals("15866554433", receiver.recPhoneEditText.getText().toString());
        assertEquals("延安东路58号", receiver.recAddressEditText.getText().toString());
        // The district's county code is stored on the receiver presenter along with the text
        // fields.
        assertEquals("310101", receiver.recCountyCode1);
    }

    @Test
    public void textOverAHundredCharactersIsNotSent() throws Exception {
        logIn();
        IntelligentRecognitionActivity reader = readerFor(IntelligentRecognitionActivity.TYPE_SEND);
        StringBuilder text = new StringBuilder();
        // 101 characters is one over the limit of 100, so the tap must be stopped before any
        // request is made.
        for (int i = 0; i < 101; i++) {
            text.append('字');
        }
        ((EditText) reader.findViewById(R.id.et_content)).setText(text);
        OnScreen.tap(reader.findViewById(R.id.tv_intelligent_recognition));
        assertEquals("解析内容字数超过限制，请重新输入", ShadowToast.getTextOfLatestToast());
        // The count label is switched to its selected state to flag the overflow.
        assertTrue(((TextView) reader.findViewById(R.id.tv_countdesc)).isSelected());
        // A null body means the GIS analysis endpoint never received a request.
        assertNull(desk.body("/address/analysisByGis"));
    }

    @Test
    public void aPlaceWithoutCityAndDistrictIsNotTakenBack() throws Exception {
        logIn();
        // The answer carries a province only, with no city or district codes.
        desk.answer("/address/analysisByGis", "{\"success\":true,\"data\":{\"phoneName\":\"李四\",\"provinceName\":\"北京\",\"provinceCode\":\"110000\"}}");
        final IntelligentRecognitionActivity reader = readerFor(IntelligentRecognitionActivity.TYPE_SEND);
        ((EditText) reader.findViewById(R.id.et_content)).setText("李四 北京");
        OnScreen.tap(reader.findViewById(R.id.tv_intelligent_recognition));
        awaitName(reader);
        OnScreen.tap(reader.findViewById(R.id.submit));
        // Submitting shows the sender_real_area dialog instead of returning a result, and the
        // reader stays open.
        assertEquals(reader.getString(R.string.sender_real_area), OnScreen.dialogText());
        assertTrue(!reader.isFinishing());
    }

    @Test
    public void aPhotoOfTheAddressIsReadByTheServer() throws Exception {
        logIn();
        desk.answer("/ucb/waybill/ocr/parse", "{\"success\":true,\"data\":{\"ocrResult\":\"王五 13700000000 上海市黄浦区南京路2号\"}}");
        // A real 200x120 JPEG is written so the photo screen has an image it can decode and
        // encode.
        File photo = File.createTempFile("label", ".jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent();
        intent.putExtra(IntelligentRecognitionPhotoActivity.KEY_FILE_PATH_STRING, photo.getPath());
        IntelligentRecognitionPhotoActivity camera = AppRun.open(IntelligentRecognitionPhotoActivity.class, intent);
        OnScreen.tap(camera.findViewById(R.id.btn_shear));
        String ocr = desk.await("/ucb/waybill/ocr/parse");
        // The OCR body must carry a base64 field of at least 100 characters; the character class
        // also admits escaped line breaks, which line-wrapping Base64 encoders produce.
        assertTrue(ocr, ocr.matches(".*\"base64\":\"[A-Za-z0-9+/=\\\\n]{100,}\".*"));
        final Activity shot = camera;
        // The photo screen finishes only after the OCR answer arrives, so its result is read after
        // the wait.
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shot.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(camera).getResultCode());
        // The OCR text comes back unchanged under the "result" extra.
        assertEquals("王五 13700000000 上海市黄浦区南京路2号", Shadows.shadowOf(camera).getResultIntent().getStringExtra("result"));
    }
}
