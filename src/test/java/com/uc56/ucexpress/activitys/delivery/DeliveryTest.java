/*
 * Tests the delivery list opened from the home screen's count tile, and the checks made when a
 * listed waybill is opened for signing. Most tests call atWork for an AtWork with a waiting-count
 * answer. open then registers a LIST answer built from item strings, taps the tile and waits for
 * the request and for the adapter to hold every item. One test logs in with a Session instead and
 * also runs a district search. tearDown closes work only when a test created it.
 */
package com.uc56.ucexpress.activitys.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.AtWork;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.sign.SignNewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** E1: my deliveries, the list of waybills out for delivery, and the checks before signing one. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {
    static final String LIST = "/galaxy-mobile-business/ucb/v1/waitSignDetail";
    static final String COUNT = "/galaxy-mobile-business/ucb/v1/waitSignCount";
    static final String DICT = "/galaxy-basedict-business/api/dict/queryDict";
    private AtWork work;

    private void atWork() throws Exception {
        // Answers the home count tile with 2 waiting and no problem waybills.
        work = new AtWork().answer(COUNT, "{\"success\":true,\"data\":{\"waitSignTotal\":2,\"problemTotal\":0}}");
    }

    @After
    public void tearDown() throws Exception {
        if (work != null) {
            work.close();
        }
    }

    /**
     * Builds one list entry as JSON text with a fixed consignee, phone, quantity 1 and
     * dataSourceType TB. extra is spliced in before the closing brace, so it must be empty or
     * start with a comma.
     */
    private static String item(String waybillNo, String extra) {
        return "{\"waybillNo\":\"" + waybillNo + "\",\"consigneeName\":\"李四\",\"consigneeMobile\":\"13900000000\",\"quantity\":1,"
                + "\"dispatchStatus\":1,\"dataSourceType\":\"TB\"" + extra + "}";
    }

    private DeliveryActivity open(String... items) throws Exception {
        // total is the number of items, and the items are joined with commas into the list array.
        // With no items, the answer has total 0 and an empty list.
        work.answer(LIST, "{\"success\":true,\"data\":{\"total\":" + items.length + ",\"list\":[" + String.join(",", items) + "]}}");
        OnScreen.tap(work.main.findViewById(R.id.ll_delivery_count));
        DeliveryActivity screen = AtWork.next(work.main, DeliveryActivity.class);
        work.await(LIST);
        // Waits until the adapter holds as many rows as items were given.
        AtWork.until(() -> screen.orderListPresenter.takePieceAdapter.getAdapterItemCount() == items.length);
        return screen;
    }

    private static View row(DeliveryActivity screen, int index) {
        return OnScreen.row(screen.orderListPresenter.recyclerView, index);
    }

    /** Through the stand-ins alone: the seed's waybills out for delivery, each with its address once. */
    @Test
    public void myWaybillsOutForDeliveryAreListed() throws Exception {
        MainActivity main = AppRun.open(MainActivity.class, new Session(true).logIn());
        OnScreen.tap(main.findViewById(R.id.ll_delivery_count));
        DeliveryActivity screen = AtWork.next(main, DeliveryActivity.class);
        // Waits for the three waybills the session's data holds.
        AtWork.until(() -> screen.orderListPresenter.takePieceAdapter.getAdapterItemCount() == 3);
        assertEquals("880000000101", ((TextView) row(screen, 0).findViewById(R.id.txt_waybill)).getText().toString());
        assertEquals("北京市东城区东四北大街1号", ((TextView) row(screen, 0).findViewById(R.id.txt_rec_addres)).getText().toString());
        assertEquals("880000000102", ((TextView) row(screen, 1).findViewById(R.id.txt_waybill)).getText().toString());
        assertEquals("北京市东城区王府井大街20号", ((TextView) row(screen, 1).findViewById(R.id.txt_rec_addres)).getText().toString());
        // The tab title shows the count 3 once the list has loaded.
        AtWork.until(() -> "派送中(3)".equals(((TextView) screen.findViewById(R.id.tv_list)).getText().toString()));
        // The search finds them by the district that their rows show.
        screen.searchTodayEditText.setText("东城区");
        // The DONE action submits the search and starts DeliverySearchActivity, which must find
        // all three rows.
        screen.searchTodayEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        DeliverySearchActivity found = AtWork.next(screen, DeliverySearchActivity.class);
        AtWork.until(() -> found.getPageManger().getData().size() == 3);
    }

    @Test
    public void unpaidWaybillCannotBeSigned() throws Exception {
        atWork();
        // column44 set to 1 is the unpaid case. Tapping open order shows the toast and starts no
        // activity.
        DeliveryActivity screen = open(item("123456789012", ",\"column44\":\"1\""));
        OnScreen.tap(row(screen, 0).findViewById(R.id.txt_open_order));
        assertEquals("该运单暂未支付运费，暂不能签收，请联系营销中心催缴", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void customerWhoMustBeCalledFirstIsCalledBeforeSigning() throws Exception {
        atWork();
        // The switch lists TB with externalParam1 1, and TB matches the item's dataSourceType. In
        // this test that requires a call before signing.
        work.answer(DICT + "?sign_contact_switch", "{\"success\":true,\"data\":[{\"dictValue\":\"TB\",\"externalParam1\":\"1\"}]}");
        DeliveryActivity screen = open(item("123456789012", ""));
        // The tap waits until the dictionary request has been sent, so its answer can apply to the
        // waybill.
        AtWork.until(() -> work.sent(DICT).stream().anyMatch(s -> s.contains("sign_contact_switch")));
        View row = row(screen, 0);
        OnScreen.tap(row.findViewById(R.id.txt_open_order));
        // The first tap shows the call reminder instead of opening the sign screen.
        assertTrue(AtWork.dialogText(), AtWork.dialogText().contains("电联提醒"));

        // With CALL_PHONE granted, tapping the phone starts ACTION_DIAL to the consignee's number.
        Shadows.shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        OnScreen.tap(row.findViewById(R.id.txt_receiver_phone));
        Intent call = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13900000000", call.getData().toString());
        // After the call, the same tap opens SignNewActivity with the waybill number as billcode.
        OnScreen.tap(row.findViewById(R.id.txt_open_order));
        Intent sign = AppRun.started(screen);
        assertEquals(SignNewActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("123456789012", sign.getStringExtra("billcode"));
    }

    @Test
    public void listRefusalIsShown() throws Exception {
        atWork();
        // With success false, the list's message shows as a toast once the delivery screen has
        // asked.
        work.answer(LIST, "{\"success\":false,\"message\":\"派件服务繁忙\"}");
        OnScreen.tap(work.main.findViewById(R.id.ll_delivery_count));
        AtWork.next(work.main, DeliveryActivity.class);
        AtWork.until(() -> "派件服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
    }
}
