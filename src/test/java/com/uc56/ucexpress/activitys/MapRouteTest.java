package com.uc56.ucexpress.activitys;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.AtWork;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.delivery.DeliveryActivity;
import com.uc56.ucexpress.activitys.delivery.DeliverySearchActivity;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.beans.resp.RespNewQstayDelivery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * E2: the route map. The delivery search hands its waybills to the map; the map groups the
 * pieces by point. (The search hands SignItem rows, which carry no position, while the map reads
 * RespNewQstayDelivery rows: opened from the search it stops with a ClassCastException, so the
 * map is tested here with the rows it reads.)
 */
@RunWith(RobolectricTestRunner.class)
public class MapRouteTest {
    static final String LIST = "/galaxy-mobile-business/ucb/v1/waitSignDetail";
    private AtWork work;

    @Before
    public void setUp() throws Exception {
        work = new AtWork().answer(LIST, "{\"success\":true,\"data\":{\"total\":1,\"list\":[{\"waybillNo\":\"123456789012\",\"dispatchStatus\":1}]}}");
    }

    @After
    public void tearDown() throws Exception {
        work.close();
    }

    @Test
    public void searchedWaybillsAreHandedToTheMap() throws Exception {
        work.main.findViewById(R.id.ll_delivery_count).performClick();
        DeliveryActivity list = AtWork.next(work.main, DeliveryActivity.class);
        work.await(LIST);
        AtWork.until(() -> list.orderListPresenter.lanJob != null);
        list.searchTodayEditText.setText("123456789012");
        list.searchTodayEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        DeliverySearchActivity found = AtWork.next(list, DeliverySearchActivity.class);
        AtWork.until(() -> found.getPageManger().getData().size() == 1);
        found.findViewById(R.id.tv_right).performClick();
        Intent map = AppRun.started(found);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(MapActivity.FROM_PAGE_DELEVRY, map.getIntExtra(MapActivity.PASS_FROM_KEY, 0));
        List<?> rows = (List<?>) map.getSerializableExtra(MapActivity.PASS_DATA_KEY_DELEVERY);
        assertEquals("123456789012", ((SignItem) rows.get(0)).waybillNo);
    }

    private static RespNewQstayDelivery at(double latitude, double longitude) {
        RespNewQstayDelivery row = new RespNewQstayDelivery();
        row.setLatitude(latitude);
        row.setLongitude(longitude);
        return row;
    }

    @Test
    public void piecesAtOnePointShareOneMarker() {
        ArrayList<RespNewQstayDelivery> rows = new ArrayList<>();
        rows.add(at(31.2, 121.4));
        rows.add(at(31.2, 121.4));
        rows.add(at(31.3, 121.5));
        Intent intent = new Intent(work.main, MapActivity.class).putExtra(MapActivity.PASS_FROM_KEY, MapActivity.FROM_PAGE_DELEVRY)
                .putExtra(MapActivity.PASS_DATA_KEY_DELEVERY, rows);
        MapActivity screen = AppRun.open(MapActivity.class, intent);
        assertEquals(screen.getString(R.string.i_want_delivery_piece) + "(3)",
                ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, MapActivity.showNumMap.size());
        assertEquals(Integer.valueOf(2), MapActivity.showNumMap.get("31.2,121.4"));
        assertEquals(Integer.valueOf(1), MapActivity.showNumMap.get("31.3,121.5"));
    }
}
