/*
 * Opens fifteen bill, order and open-order screens one after another under Robolectric after a
 * staff login, each with only the extras it reads, and checks that a chosen view of each screen
 * exists and is shown. A failure does not stop the run: it is added to one buffer, and a single
 * assertion at the end reports every screen that failed. A second test types a sender name into
 * the open-order screen and checks that the institution field receives a copy. served is started
 * before each test and stopped after it.
 */
package com.uc56.ucexpress.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Served;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.activitys.bill.BillActivity;
import com.uc56.ucexpress.activitys.bill.BillIdCardActivity;
import com.uc56.ucexpress.activitys.bill.SupplierListActivity;
import com.uc56.ucexpress.activitys.openOrder.DeptListActivity;
import com.uc56.ucexpress.activitys.openOrder.ModifyOrderActivity;
import com.uc56.ucexpress.activitys.openOrder.OpenOrderActivity;
import com.uc56.ucexpress.activitys.openOrder.PackerActivity;
import com.uc56.ucexpress.activitys.openOrder.ReceiptDetailActivity;
import com.uc56.ucexpress.activitys.openOrder.SendMechNameActivity;
import com.uc56.ucexpress.activitys.openOrder.ValumeActivity;
import com.uc56.ucexpress.activitys.order.OrderNewActivity;
import com.uc56.ucexpress.activitys.order.OrderRefusedActivity;
import com.uc56.ucexpress.activitys.orderreard.OrderReardNewActivity;
import com.uc56.ucexpress.activitys.prebill.BillPreActivity;
import com.uc56.ucexpress.beans.waybill.WayBillBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The bill and open-order screens open under Robolectric, as a logged-in member of staff
 * reaches them, and each shows its layout's key view.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensOpenOrderTest {
    private Served served;
    /**
     * JUnit makes a new instance for each test method, so this buffer starts empty in each test.
     * Each failing screen adds one line, so two failing screens give a two-line assertion message.
     */
    private final StringBuilder failures = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        Staff.logInAtBizSourceOne();
        served = new Served().start();
    }

    @After
    public void tearDown() throws Exception {
        served.stop();
    }

    private void opens(Class<? extends Activity> screen, Intent intent, int keyView) {
        // new Intent() carries no component, so setClass binds it to the screen here. Extras the
        // caller already put on it are kept.
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        try {
            // Any Throwable is caught and recorded under the screen's simple name, including a
            // crash while the screen is created or an AssertionError, so the screens after it
            // still open.
            Activity activity = AppRun.open(screen, intent);
            // Tasks posted to the main looper while the screen was created run here, before the
            // key view is checked.
            ShadowLooper.idleMainLooper();
            View key = activity.findViewById(keyView);
            // A missing id gives null, and isShown is false when the view or an ancestor is not
            // visible. Either case counts as one failure line.
            if (key == null || !key.isShown()) {
                failures.append(screen.getSimpleName()).append(": key view not shown\n");
            }
        } catch (Throwable e) {
            failures.append(screen.getSimpleName()).append(": ").append(e).append('\n');
        }
    }

    @Test
    public void billAndOpenOrderScreensOpenWithTheirKeyView() {
        opens(BillActivity.class, new Intent(), R.id.submit);
        opens(BillPreActivity.class, new Intent(), R.id.submit);
        opens(BillIdCardActivity.class, new Intent(), R.id.radioGroup_sex);
        opens(SupplierListActivity.class, new Intent(), R.id.editText);
        opens(OpenOrderActivity.class, new Intent(), R.id.waybill_code);
        // Only screens that read an extra get one. Here the extra is an int under bizSource.
        opens(DeptListActivity.class, new Intent().putExtra("bizSource", 1), R.id.editText);
        opens(ReceiptDetailActivity.class, new Intent(), R.id.check_1);
        opens(SendMechNameActivity.class, new Intent(), R.id.editText);
        opens(ValumeActivity.class, new Intent().putExtra("waybill", "880000000017"), R.id.volume_text);
        opens(PackerActivity.class, new Intent(), R.id.volume_text);
        // The bean is parsed from JSON by GsonHelper and put whole under KEY_DATA. This compiles
        // only because WayBillBean fits one of Intent's putExtra overloads.
        opens(ModifyOrderActivity.class, new Intent().putExtra(ModifyOrderActivity.KEY_DATA,
                GsonHelper.jsonToClazz("{\"waybillNo\":880000000017,\"bizSource\":1,\"consignee\":\"王五\","
                        + "\"quantity\":1,\"realWeight\":3}", WayBillBean.class)), R.id.submit);
        opens(OrderNewActivity.class, new Intent(), R.id.item_list);
        opens(OrderRefusedActivity.class, new Intent().putExtra("orderNo", "D100"), R.id.refused_list);
        opens(OrderReardNewActivity.class, new Intent(), R.id.left_list);
        opens(CancelOrderActivity.class, new Intent(), R.id.returnbackRv);
        // The buffer's text is the assertion message, so it names each failing screen together
        // with its reason.
        assertTrue(failures.toString(), failures.length() == 0);
    }

    /** A sender name typed letter by letter is copied whole into the empty institution name. */
    @Test
    public void aSenderNameTypedLetterByLetterIsCopiedWholeToTheInstitution() throws Exception {
        OpenOrderActivity screen = AppRun.open(OpenOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OpenOrderActivity.class));
        ShadowLooper.idleMainLooper();
        // openSendPresenter and both of its fields are read directly, so they must stay reachable
        // from this test's package.
        EditText name = screen.openSendPresenter.senderNameEditText;
        OnScreen.tap(name);
        // The name goes in as two separate appends, and the check runs only after both, so the
        // institution field must end up holding the whole name.
        name.append("张");
        name.append("三");
        assertEquals("张三", screen.openSendPresenter.mechNameEditText.getText().toString());
    }
}
