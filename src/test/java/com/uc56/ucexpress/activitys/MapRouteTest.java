package com.uc56.ucexpress.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.AtWork;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.activitys.delivery.DeliveryActivity;
import com.uc56.ucexpress.activitys.delivery.DeliverySearchActivity;
import com.uc56.ucexpress.activitys.piece.TakePiece;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.jpush.OpenClickActivity;

import backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * E2: the route map. The delivery search and the old pickup list hand their rows to the map,
 * which opens with their count. The search's rows and the list's today rows hold no position and
 * get no marker; the list's rows for the next days (the seed's orders, through the stand-ins) do,
 * one marker a point, and the route goes to the nearest, whose distance the info panel shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MapRouteTest {
    static final String LIST = "/galaxy-mobile-business/ucb/v1/waitSignDetail";
    private AtWork work;

    private void atWork() throws Exception {
        work = new AtWork().answer(LIST, "{\"success\":true,\"data\":{\"total\":1,\"list\":[{\"waybillNo\":\"123456789012\",\"dispatchStatus\":1}]}}");
    }

    @After
    public void tearDown() throws Exception {
        if (work != null) {
            work.close();
        }
    }

    @Test
    public void searchedWaybillsAreHandedToTheMap() throws Exception {
        atWork();
        OnScreen.tap(work.main.findViewById(R.id.ll_delivery_count));
        DeliveryActivity list = AtWork.next(work.main, DeliveryActivity.class);
        work.await(LIST);
        AtWork.until(() -> list.orderListPresenter.lanJob != null);
        list.searchTodayEditText.setText("123456789012");
        list.searchTodayEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        DeliverySearchActivity found = AtWork.next(list, DeliverySearchActivity.class);
        AtWork.until(() -> found.getPageManger().getData().size() == 1);
        OnScreen.tap(found.findViewById(R.id.tv_right));
        Intent map = AppRun.started(found);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(MapActivity.FROM_PAGE_DELEVRY, map.getIntExtra(MapActivity.PASS_FROM_KEY, 0));
        List<?> rows = (List<?>) map.getSerializableExtra(MapActivity.PASS_DATA_KEY_DELEVERY);
        assertEquals("123456789012", ((SignItem) rows.get(0)).waybillNo);
        assertOpenWithoutMarkers(AppRun.open(MapActivity.class, map), R.string.i_want_delivery_piece);
    }

    /** Taps a pickup notice (booking 0: today's tasks, 1: the next days'), then the list's map button. */
    private MapActivity mapFromPickupNotice(int booking) throws Exception {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), OpenClickActivity.class).putExtra("JMessageExtra", "{\"msg_id\":\"m1\",\"rom_type\":2,\"n_extras\":{\"booking\":" + booking + "}}");
        TakePiece tasks = AtWork.next(AppRun.open(OpenClickActivity.class, tap), TakePiece.class);
        AtWork.until(() -> !(booking == 0 ? tasks.todayTakePresenter : tasks.tomorrowTakePresenter).getPageManger().getData().isEmpty());
        OnScreen.tap(tasks.findViewById(R.id.tv_right));
        return AtWork.next(tasks, MapActivity.class);
    }

    @Test
    public void todaysPickupTasksAreHandedToTheMap() throws Exception {
        atWork();
        work.answer("/galaxy-order-business/order/ucbquerywaitreceive",
                "{\"success\":true,\"data\":{\"totalPage\":1,\"totalRecord\":1,\"records\":[{\"orderNo\":\"D200\",\"orderStatus\":5}]}}");
        assertOpenWithoutMarkers(mapFromPickupNotice(0), R.string.i_want_take_piece);
    }

    private static void assertOpenWithoutMarkers(MapActivity screen, int title) {
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(title) + "(1)", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(MapActivity.showNumMap.isEmpty());
    }

    /**
     * With the device at a position, the route is asked from there to the nearest point once its distance is known,
     * and the info panel shows that distance.
     */
    @Test
    public void theNextDaysTasksAtOnePointShareOneMarker() throws Exception {
        System.setProperty("baidu.location.latitude", "39.91");
        System.setProperty("baidu.location.longitude", "116.40");
        try {
            new Session(true).logIn();
            MapActivity screen = mapFromPickupNotice(1);
            assertEquals(screen.getString(R.string.i_want_take_piece) + "(3)",
                    ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(2, MapActivity.showNumMap.size());
            assertEquals(Integer.valueOf(2), MapActivity.showNumMap.get("39.93,116.42"));
            assertEquals(Integer.valueOf(1), MapActivity.showNumMap.get("39.95,116.41"));
            AppRun.untilClock(() -> Backend.running().requests.stream().anyMatch(sent -> sent.startsWith("/v4/direction/bicycling ")
                    && sent.contains("&origin=116.4,39.91&destination=116.42,39.93&")));
            AppRun.untilClock(() -> screen.infosForMap.getVisibility() == View.VISIBLE);
            TextView distance = screen.findViewById(R.id.navigation_distance_tv);
            OnScreen.reach(distance);
            assertEquals("2.80千米", distance.getText().toString());
        } finally {
            System.clearProperty("baidu.location.latitude");
            System.clearProperty("baidu.location.longitude");
        }
    }
}
