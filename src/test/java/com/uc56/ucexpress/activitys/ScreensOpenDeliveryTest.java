/*
 * Opens each listed sign, delivery and PDA-scan screen with AtWork's main screen as context and
 * bizSource 1. For each, it checks that one view from the screen's layout exists and is visible.
 * The shows helper builds the intent from name-value pairs of string extras; the three tests only
 * group the screens.
 */
package com.uc56.ucexpress.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.AtWork;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.delivery.DeliveryActivity;
import com.uc56.ucexpress.activitys.delivery.DeliverySearchActivity;
import com.uc56.ucexpress.activitys.pda.EnterWarehousingScanActivity;
import com.uc56.ucexpress.activitys.pda.ReasonStayListActivity;
import com.uc56.ucexpress.activitys.pda.StayWarehousingScanActivity;
import com.uc56.ucexpress.activitys.pda.delivery.DeliveryMessageSetActivity;
import com.uc56.ucexpress.activitys.pda.delivery.DeliveryTimeSetActivity;
import com.uc56.ucexpress.activitys.pda.delivery.NewDeliveryScanActivity;
import com.uc56.ucexpress.activitys.piece.DeliveryPiece;
import com.uc56.ucexpress.activitys.scan.BaggingScanActivity;
import com.uc56.ucexpress.activitys.scan.UnpackingScanActivity;
import com.uc56.ucexpress.activitys.sign.NewElectronSignActivity;
import com.uc56.ucexpress.activitys.sign.SignActivity;
import com.uc56.ucexpress.activitys.sign.SignNewActivity;
import com.uc56.ucexpress.activitys.sign.SignPeopleManagerAc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sample of the sign, delivery and PDA-scan screens opens and shows its layout's key view. */
@RunWith(RobolectricTestRunner.class)
public class ScreensOpenDeliveryTest {
    private AtWork work;

    @Before
    public void setUp() throws Exception {
        // One AtWork per test serves every shows call and is closed in tearDown.
        work = new AtWork().bizSource("1");
    }

    @After
    public void tearDown() throws Exception {
        work.close();
    }

    /**
     * Extras are read in name-value pairs: even indexes are names and the next index is the value.
     * An odd count therefore throws ArrayIndexOutOfBoundsException on the last name.
     */
    private void shows(Class<? extends Activity> screen, int keyView, String... extras) {
        Intent intent = new Intent(work.main, screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        Activity opened = AppRun.open(screen, intent);
        View view = opened.findViewById(keyView);
        // The screen's simple name is the failure message, so a missing or hidden view names its
        // screen.
        assertNotNull(screen.getSimpleName(), view);
        assertEquals(screen.getSimpleName(), View.VISIBLE, view.getVisibility());
    }

    @Test
    public void signScreensOpen() {
        // With the extras the delivery lists pass.
        shows(SignNewActivity.class, R.id.upload, "scanType", "15", "scanCategory", "101", "sign_flag", "01", "billcode", "123456789012");
        // The older sign screen is given the same extras as the new one.
        shows(SignActivity.class, R.id.upload, "scanType", "15", "scanCategory", "101", "sign_flag", "01", "billcode", "123456789012");
        shows(SignPeopleManagerAc.class, R.id.recyclerView);
        // This screen takes the bill code under its own key constant, not under "billcode".
        shows(NewElectronSignActivity.class, R.id.tv_sign_submit, NewElectronSignActivity.KEY_BILLCODE, "123456789012");
    }

    @Test
    public void deliveryScreensOpen() {
        shows(DeliveryActivity.class, R.id.viewPager);
        // The search screen gets the waybill number under "code".
        shows(DeliverySearchActivity.class, R.id.text_search, "code", "123456789012");
        shows(DeliveryPiece.class, R.id.recyclerView);
        shows(DeliveryMessageSetActivity.class, R.id.empty_view);
        shows(DeliveryTimeSetActivity.class, R.id.choose_3_cb);
    }

    @Test
    public void pdaScanScreensOpen() {
        shows(BaggingScanActivity.class, R.id.destination_sc);
        shows(UnpackingScanActivity.class, R.id.bg_code);
        shows(StayWarehousingScanActivity.class, R.id.waybill_code);
        shows(NewDeliveryScanActivity.class, R.id.waybillCodeEditText);
        shows(EnterWarehousingScanActivity.class, R.id.upload);
        shows(ReasonStayListActivity.class, R.id.RecyclerOrg);
    }
}
