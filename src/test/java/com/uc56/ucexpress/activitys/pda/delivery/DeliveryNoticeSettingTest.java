/*
 * Checks two delivery settings reached from the Me tab of the main screen, after a full login.
 * setUp logs in through NewLoginActivity with the Session account and password and opens the
 * resulting MainActivity. The overtime-alert test checks that its options exclude each other and
 * that the choice is kept after the screen is reopened. The template test waits for the templates
 * synced at startup and checks that the chosen one is filled with a waybill number.
 */
package com.uc56.ucexpress.activitys.pda.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.AtWork;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Start;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.fragments.main.Myself;
import com.uc56.ucexpress.presenter.DeliveryMsgTempPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** E8: the overtime alert and the delivery notice template, from the Me tab, through the stand-in servers alone. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryNoticeSettingTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh login, so the main screen's startup sync runs again.
        main = AppRun.open(MainActivity.class, Session.atStandIns(Start.launch(NewLoginActivity.class), Session.ACCOUNT, Session.PASSWORD));
    }

    /** The Me tab's page. */
    private View me() {
        // Tapping the tab commits the fragment change only once the main looper is idled; the view
        // of the Myself fragment is then returned, or the test fails if none is attached.
        OnScreen.tap(main.findViewById(R.id.line_myself));
        ShadowLooper.idleMainLooper();
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof Myself) {
                return page.getView();
            }
        }
        throw new AssertionError("no Me page");
    }

    @Test
    public void overtimeAlertIsOneChoiceKeptForTheNextVisit() throws Exception {
        OnScreen.tap(me().findViewById(R.id.linear_delivery_overtime_notify));
        DeliveryTimeSetActivity screen = AtWork.next(main, DeliveryTimeSetActivity.class);
        // Ticking hour6 stores choice 3 and ticking hour4 stores 2 while unticking hour6, so at
        // most one option is on.
        OnScreen.tap(screen.hour6Cb);
        assertEquals(3, DeliveryTimeSetActivity.getFirstChoice());
        OnScreen.tap(screen.hour4Cb);
        assertFalse(screen.hour6Cb.isChecked());
        assertEquals(2, DeliveryTimeSetActivity.getFirstChoice());
        screen.finish();

        // A newly opened screen shows hour4 still ticked, and unticking it stores choice 0.
        DeliveryTimeSetActivity again = AppRun.open(DeliveryTimeSetActivity.class, new Intent(main, DeliveryTimeSetActivity.class));
        assertTrue(again.hour4Cb.isChecked());
        OnScreen.tap(again.hour4Cb);
        assertEquals(0, DeliveryTimeSetActivity.getFirstChoice());
    }

    /**
     * The Me row of the template setting is hidden, so the screen is opened as that row would; its
     * templates are the system parameters that the main screen synced at the start.
     */
    @Test
    public void chosenNoticeTemplateIsTheOneSent() throws Exception {
        assertEquals(View.GONE, me().findViewById(R.id.linear_delivery_message_template_setting).getVisibility());
        // Polls until the templates synced by the main screen are available.
        AtWork.until(() -> new DeliveryMsgTempPresenter().getMsgTemplates() != null);

        DeliveryMessageSetActivity screen = AppRun.open(DeliveryMessageSetActivity.class, new Intent(main, DeliveryMessageSetActivity.class));
        View second = OnScreen.row(screen.recyclerView, 1);
        // The listed template shows the waybill number masked with asterisks.
        assertEquals("您的快件********正在派送，快递员张三(13800000000)稍后送达", ((TextView) second.findViewById(R.id.content_tv)).getText().toString());
        OnScreen.tap(second.findViewById(R.id.choose_cb));
        DeliveryMsgTempPresenter templates = new DeliveryMsgTempPresenter();
        // Once the second row is chosen, getMsgTemplate returns its text with the given waybill
        // number in place of the mask.
        assertEquals("您的快件123456789012正在派送，快递员张三(13800000000)稍后送达",
                templates.getMsgTemplate(templates.getMsgTemplate(), "123456789012"));
    }
}
