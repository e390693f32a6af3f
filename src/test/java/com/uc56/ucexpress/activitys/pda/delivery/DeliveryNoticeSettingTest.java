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
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.fragments.main.Myself;
import com.uc56.ucexpress.presenter.DeliveryMsgTempPresenter;
import com.uc56.ucexpress.presenter.systemConfig.SystemConfigPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** E8: the overtime alert and the delivery notice template, from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryNoticeSettingTest {
    static final String CONFIG = "/bms25-main/param/list.action";
    private AtWork work;

    @Before
    public void setUp() throws Exception {
        work = new AtWork();
    }

    @After
    public void tearDown() throws Exception {
        work.close();
    }

    /** The Me tab's page. */
    private View me() {
        work.main.findViewById(R.id.line_myself).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment page : work.main.getSupportFragmentManager().getFragments()) {
            if (page instanceof Myself) {
                return page.getView();
            }
        }
        throw new AssertionError("no Me page");
    }

    @Test
    public void overtimeAlertIsOneChoiceKeptForTheNextVisit() throws Exception {
        me().findViewById(R.id.linear_delivery_overtime_notify).performClick();
        DeliveryTimeSetActivity screen = AtWork.next(work.main, DeliveryTimeSetActivity.class);
        OnScreen.tap(screen.hour6Cb);
        assertEquals(3, DeliveryTimeSetActivity.getFirstChoice());
        OnScreen.tap(screen.hour4Cb);
        assertFalse(screen.hour6Cb.isChecked());
        assertEquals(2, DeliveryTimeSetActivity.getFirstChoice());
        screen.finish();

        DeliveryTimeSetActivity again = AppRun.open(DeliveryTimeSetActivity.class, new Intent(work.main, DeliveryTimeSetActivity.class));
        assertTrue(again.hour4Cb.isChecked());
        OnScreen.tap(again.hour4Cb);
        assertEquals(0, DeliveryTimeSetActivity.getFirstChoice());
    }

    /**
     * The Me row of the template setting is hidden, and nothing loads the system parameters that
     * hold the templates (SystemConfigPresenter.syncSystemConfig has no caller), nor stores the
     * older login record the list reads the staff from: both are done here as the app's own code
     * does them.
     */
    @Test
    public void chosenNoticeTemplateIsTheOneSent() throws Exception {
        assertEquals(View.GONE, me().findViewById(R.id.linear_delivery_message_template_setting).getVisibility());
        DaoInfo staff = new DaoInfo();
        staff.setId(1L);
        staff.setPhone("13800000000");
        staff.setEmpName("张三");
        staff.setDeviceId(0);
        staff.setIsSavePassword(true);
        staff.setPositionFlag(0);
        BMSApplication.sBMSApplication.setDaoInfo(staff);
        work.answer(CONFIG, "{\"success\":true,\"optTime\":\"2024-01-01 00:00:00\",\"data\":[{\"paramId\":7,\"paramClass\":\"deliverySmsTemplate\","
                + "\"paramValue\":\"您的快件********正在派送==========快递员deliveryName(deliveryPhone)正在派送********\"}]}");
        new SystemConfigPresenter().syncSystemConfig();
        work.await(CONFIG);
        AtWork.until(() -> new DeliveryMsgTempPresenter().getMsgTemplates() != null);

        DeliveryMessageSetActivity screen = AppRun.open(DeliveryMessageSetActivity.class, new Intent(work.main, DeliveryMessageSetActivity.class));
        View second = OnScreen.row(screen.recyclerView, 1);
        assertEquals("快递员张三(13800000000)正在派送********", ((TextView) second.findViewById(R.id.content_tv)).getText().toString());
        OnScreen.tap(second.findViewById(R.id.choose_cb));
        DeliveryMsgTempPresenter templates = new DeliveryMsgTempPresenter();
        assertEquals("快递员张三(13800000000)正在派送123456789012",
                templates.getMsgTemplate(templates.getMsgTemplate(), "123456789012"));
    }
}
