/*
 * Drives the sender identity-card flow under Robolectric. Each test first logs in and sets the
 * staff business source and company. It then seeds areas and registers canned waybill answers on a
 * WaybillDesk, which a LocalServer starts serving. Tests open the waybill entry for an order and
 * tap its card field to get the intent for the card screen. They type a number, then await or
 * inspect the body sent to the checkInfo path. Each test that expects a check registers its
 * checkInfo answer before opening any screen.
 */
package com.uc56.ucexpress.activitys.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.Areas;
import backend.LocalServer;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.WaybillDesk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

/** C5: the sender's identity card entered and checked with the server before a waybill is made. */
@RunWith(RobolectricTestRunner.class)
public class BillIdCardActivityTest {
    /**
     * An eighteen-character number that the accepted case sends and expects back. The check-digit
     * case uses the same number with only its last digit changed.
     */
    static final String CARD = "110101199003070011";
    /**
     * Holds the canned answers per request path. The server built in logIn serves from it, and
     * tests add answers to it or await request bodies on it.
     */
    private final WaybillDesk desk = new WaybillDesk();
    private LocalServer server;

    @Before
    public void logIn() throws Exception {
        new Session().logIn();
        // The card screen serves the Guangdong companies of business source 2.
        Staff.set("opBizSource", "2");
        // The same business source is also stored under the userMap-prefixed key, next to the
        // plain key above.
        Staff.set("userMap.opBizSource", "2");
        Staff.set("compCode", "hsguangdongsheng");
        Areas.seed();
        BillActivityTest.answerTheWaybillServers(desk);
        // The ywt_smz dictionary value 1 is what the last test reads back as bill.realNameDict.
        desk.answer("/queryDict", "ywt_smz", "{\"success\":true,\"data\":[{\"dictKey\":1,\"dictValue\":\"1\"}]}");
        // Started only after every answer above is on the desk.
        server = new LocalServer(desk);
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /** Taps the sender's card field on the waybill entry; returns the card screen's intent. */
    private static Intent openCard(BillActivity bill) throws Exception {
        // The tap starts the card screen. AppRun.started returns the intent the waybill activity
        // launched, which the tests reuse to open the card screen and to deliver its result back.
        OnScreen.tap(bill.findViewById(R.id.et_idcard_num));
        return AppRun.started(bill);
    }

    /** Types the number and moves on to the address, as the courier does (the fields as the screen binds them). */
    private static void typeCard(BillIdCardActivity card, String number) {
        EditText field = card.findViewById(R.id.et_idcard_num);
        // The number field takes focus before its text is set, and focus then moves to the address
        // field. In the tests, the check request or the check-digit dialog follows this move with
        // no other action.
        field.requestFocus();
        field.setText(number);
        card.findViewById(R.id.et_idcard_address).requestFocus();
    }

    @Test
    public void aCheckedCardGoesBackToTheSender() throws Exception {
        // The nested data.success true is the acceptance of the card. The refusal test answers
        // false in the same place.
        desk.answer("/ucb/waybill/checkInfo", "{\"success\":true,\"data\":{\"success\":true}}");
        BillActivity bill = BillActivityTest.openForOrder(BillActivityTest.ORDER);
        Intent intent = openCard(bill);
        assertEquals(BillIdCardActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("李四", intent.getStringExtra("sendName"));
        BillIdCardActivity card = AppRun.open(BillIdCardActivity.class, intent);
        typeCard(card, CARD);
        String check = desk.await("/ucb/waybill/checkInfo");
        // The sent body must carry the typed number as userCardId and the logged-in organisation
        // A01 as createOrg.
        assertTrue(check, check.contains("\"userCardId\":\"" + CARD + "\"") && check.contains("\"createOrg\":\"A01\""));
        // Backing out of the card screen is what sets RESULT_OK.
        card.onBackPressed();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(card).getResultCode());
        // Robolectric does not route results between activities by itself, so the card screen's
        // result intent is handed to the waybill screen here.
        Shadows.shadowOf(bill).receiveResult(intent, Activity.RESULT_OK, Shadows.shadowOf(card).getResultIntent());
        TextView sender = bill.findViewById(R.id.et_idcard_num);
        // The sender field shows a fixed text in place of the number, and the number rides as the
        // view's tag. The name kept by the send presenter matches the sendName extra checked
        // earlier.
        assertEquals("已存在实名信息", sender.getText().toString());
        assertEquals(CARD, sender.getTag());
        assertEquals("李四", bill.openSendPresenter.idCardMemoryNew.decryptName);
    }

    @Test
    public void aCardTheServerRefusesIsCleared() throws Exception {
        desk.answer("/ucb/waybill/checkInfo", "{\"success\":true,\"data\":{\"success\":false}}");
        Intent intent = openCard(BillActivityTest.openForOrder(BillActivityTest.ORDER));
        final BillIdCardActivity card = AppRun.open(BillIdCardActivity.class, intent);
        typeCard(card, CARD);
        desk.await("/ucb/waybill/checkInfo");
        // The dialog only follows the handled response, so its text is polled against the string
        // resource instead of being checked at once.
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return card.getString(R.string.please_donot_input_idcard).equals(OnScreen.dialogText());
            }
        });
        // The refused number is wiped from the card field.
        assertEquals("", ((TextView) card.findViewById(R.id.et_idcard_num)).getText().toString());
    }

    @Test
    public void aNumberWithAWrongCheckDigitIsNotSent() throws Exception {
        BillIdCardActivity card = AppRun.open(BillIdCardActivity.class, openCard(BillActivityTest.openForOrder(BillActivityTest.ORDER)));
        // The same number with its last digit changed. The dialog is checked at once with no
        // waiting.
        typeCard(card, "110101199003070012");
        assertEquals(card.getString(R.string.please_input_current_idcard_num), OnScreen.dialogText());
        // A null body means checkInfo was never requested for the rejected number.
        assertNull(desk.body("/ucb/waybill/checkInfo"));
    }

    @Test
    public void whereRealNamesAreRequiredAWaybillWithoutACardIsNotMade() throws Exception {
        BillActivity bill = BillActivityTest.openForOrder(BillActivityTest.ORDER);
        // Weight, goods name and route are filled in first, so the submit is refused for the
        // missing card alone.
        BillActivityTest.weighAndName(bill, "3", "衣服");
        BillActivityTest.awaitRoute(bill);
        assertEquals("1", bill.realNameDict);
        OnScreen.tap(bill.findViewById(R.id.submit));
        // With realNameDict 1, submit shows this dialog, and no next activity is started.
        assertEquals("请填写发货人身份证号码", OnScreen.dialogText());
        assertNull(Shadows.shadowOf(bill).getNextStartedActivity());
    }
}
