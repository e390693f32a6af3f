/*
 * Opens the payment screen for a logged-in user with editing allowed and a waybill that carries a
 * 16-digit bank card. It checks that the card is shown masked, and that tapping upload finishes
 * the screen with result code 101 and the whole card as the bank_card extra.
 */
package com.uc56.ucexpress.activitys;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.beans.waybill.WayBillBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The payment screen: upload hands back the amount and, where editing is allowed, the bank card. */
@RunWith(RobolectricTestRunner.class)
public class CollectionofmoneyActivityTest {

    @Test
    public void theWaybillsCardShownMaskedIsHandedBackWhole() throws Exception {
        new Session().logIn();
        WayBillBean bill = new WayBillBean();
        bill.setBankCardNo("1234567890123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionofmoneyActivity.class)
                .putExtra(CollectionofmoneyActivity.MONEY_EDIT, true).putExtra("billModify", bill);
        CollectionofmoneyActivity screen = AppRun.open(CollectionofmoneyActivity.class, intent);
        // The mask keeps the first four and last four digits, so 1234567890123456 shows as 1234,
        // eight stars, then 3456.
        assertEquals("1234********3456", screen.bankCard.getText().toString());
        OnScreen.tap(screen.findViewById(R.id.upload));
        assertEquals(101, Shadows.shadowOf(screen).getResultCode());
        assertEquals("1234567890123456", Shadows.shadowOf(screen).getResultIntent().getStringExtra("bank_card"));
    }
}
