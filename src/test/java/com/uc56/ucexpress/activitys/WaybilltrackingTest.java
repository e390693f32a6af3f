/*
 * Tracks waybills from the search screen against a local Served backend and checks the detail
 * screens and the remembered search list. setUp logs in and makes a fresh Served for each test.
 * Each test registers its answers with chained answer calls before calling start. search opens the
 * search screen, types a number and taps search, then returns that screen so the caller can open
 * whatever it started. serveTheWaybill supplies the waybill, its three scans, the scan-type names
 * and a signing image, and the ydgz_open preference switches the search to the newer detail
 * screen. history reads the saved search list straight from the default shared preferences.
 */
package com.uc56.ucexpress.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Served;
import com.uc56.ucexpress.Shown;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.activitys.billdetail.WaybillDetailsMainActivity;
import com.uc56.ucexpress.config.BMSApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** G1: a waybill is tracked; its scans show newest first, and the searches are remembered. */
@RunWith(RobolectricTestRunner.class)
public class WaybilltrackingTest {
    private static final String WAYBILL = "/galaxy-waybill-business/api/waybill/queryWybillExtendVoByWaybillNoArray";
    private static final String TRACE = "/galaxy-trace-business/waybillTrack/queryHandTrackInfo";
    /**
     * A single DICT answer serves the dict requests, so serveTheWaybill tells them apart by the
     * request text.
     */
    private static final String DICT = "/galaxy-basedict-business/api/dict/queryDict";
    private Served served;

    @Before
    public void setUp() throws Exception {
        Staff.logInAtBizSourceOne();
        served = new Served();
    }

    @After
    public void tearDown() throws Exception {
        served.stop();
    }

    /**
     * One scan of waybill 123456789012 with the given type code, time and department; the operator
     * and route are the same in every scan.
     */
    private static String scan(String type, String time, String dept) {
        return "{\"waybillNo\":\"123456789012\",\"operTypeCode\":\"" + type + "\",\"createrTime\":\"" + time + "\","
                + "\"operDeptName\":\"" + dept + "\",\"operatorName\":\"张三[U1001]\",\"realRoute\":\"始发[A01]-终点[B02]\"}";
    }

    /** The remembered searches, as stored. */
    private static String[] history() {
        // The list is stored under the key bill as an array string; with nothing stored the
        // default [] is read.
        String stored = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("bill", "[]");
        // Strips brackets and quotes and splits on commas, so ["a","b"] becomes {a, b}; an empty
        // list [] gives one empty string, not zero entries.
        return stored.replaceAll("[\\[\\]\"]", "").split(",");
    }

    /**
     * Each call opens a new search screen from a plain intent; the field is tapped before its text
     * is set, and the button then starts the lookup.
     */
    private WaybilltrackingActivity search(String code) {
        WaybilltrackingActivity screen = AppRun.open(WaybilltrackingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WaybilltrackingActivity.class));
        OnScreen.tap(screen.findViewById(R.id.waybill_code));
        ((EditText) screen.findViewById(R.id.waybill_code)).setText(code);
        OnScreen.tap(screen.findViewById(R.id.bill_button));
        return screen;
    }

    /** The waybill 123456789012 from A01 to B02, with its scans (received, sent, one more) and their names. */
    private void serveTheWaybill() throws Exception {
        // The waybill runs A01 to B02, and the trace lists its scans newest first: type 2 at
        // 12:00, type 24 at 11:00 and type 1 at 10:00. The signing answer further down holds one
        // image path, which the images screen later shows as one row.
        served.answer(WAYBILL, "{\"success\":true,\"data\":{\"waybillExtendList\":[{\"waybillNo\":123456789012,\"waybillStatus\":3,"
                + "\"sourceZoneCode\":\"A01\",\"destZoneCode\":\"B02\",\"routeCode\":\"A01,B02\",\"bizSource\":1,\"quantity\":1,\"waybillType\":1}]}}")
                .answer(TRACE, "{\"success\":true,\"data\":[" + scan("2", "2026-12-14 12:00:00", "A01[始发网点]") + ","
                        + scan("24", "2026-12-14 11:00:00", "A01[始发网点]") + "," + scan("1", "2026-12-14 10:00:00", "A01[始发网点]") + "]}")
                .answer(DICT, new Served.Answer() {
                    @Override
                    public String to(String request) {
                        // Only the scan-type dict request gets names, for codes 1 and 2; every
                        // other dict code gets an empty list.
                        return request.contains("oper_type_code")
                                ? "{\"success\":true,\"data\":[{\"dictKey\":1,\"dictValue\":\"收件\"},{\"dictKey\":2,\"dictValue\":\"装车\"}]}"
                                : "{\"success\":true,\"data\":[]}";
                    }
                })
                .answer("/galaxy-dms-business/delivery/sign/getDeliverySignEntity", "{\"success\":true,\"data\":{\"imageUpload\":\"sign/a.jpg\"}}")
                .start();
    }

    @Test
    public void aWaybillsScansShowNewestFirst() throws Exception {
        serveTheWaybill();
        WaybilltrackingActivity screen = search("123456789012");
        // The search starts the older detail screen with the searched number in the waybill_no
        // extra.
        Intent next = AppRun.started(screen);
        assertEquals(WaybilltrackingDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("123456789012", next.getStringExtra("waybill_no"));

        WaybilltrackingDetails details = AppRun.open(WaybilltrackingDetails.class, next);
        final WaybilltrackingDetails shown = details;
        // Steps the main looper in 20 ms slices until the scans list exists and has rows, since
        // the trace reply arrives after the screen opens.
        AppRun.until(new Callable<Boolean>() {
            public Boolean call() {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                RecyclerView scans = (RecyclerView) shown.findViewById(R.id.recyclerView);
                return scans != null && scans.getAdapter() != null && scans.getAdapter().getItemCount() > 0;
            }
        });
        RecyclerView scans = (RecyclerView) details.findViewById(R.id.recyclerView);
        assertTrue(served.last(TRACE).contains("waybillNo=123456789012"));
        // Three scans are served but two rows are expected, so one scan gets no row of its own;
        // row 0 is the newest and row 1 is the 10:00 type-1 scan from A01.
        assertEquals(2, scans.getAdapter().getItemCount());
        String newest = Shown.texts(OnScreen.row(scans, 0));
        String oldest = Shown.texts(OnScreen.row(scans, 1));
        assertTrue(newest, newest.contains("扫描类型：发件"));
        assertTrue(oldest, oldest.contains("扫描类型：收件") && oldest.contains("始发网点") && oldest.contains("已收件"));
        seeTheRoute(details.findViewById(R.id.look_track));
        // The signing's picture opens the waybill's images.
        AppRun.until(() -> !(Shadows.shadowOf(details.<View>findViewById(R.id.sign_pic)).getOnClickListener() instanceof DebouncingOnClickListener));
        OnScreen.tap(details.findViewById(R.id.sign_pic));
        WaybillTrackingImages images = AppRun.open(WaybillTrackingImages.class, AppRun.started(details));
        assertEquals(1, ((RecyclerView) images.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** 路由 shows the scans' route in a dialog, which its close shuts. */
    private static void seeTheRoute(View lookTrack) {
        // Needs only the route button's view, so it serves both the older and the newer detail
        // screen.
        OnScreen.tap(lookTrack);
        Dialog route = ShadowDialog.getLatestDialog();
        OnScreen.tap(route.findViewById(R.id.menu_close));
        assertFalse(route.isShowing());
    }

    @Test
    public void searchesAreRememberedNewestFirstAndAtMostTen() throws Exception {
        // Served starts with no answers, and the list is built from the searches alone.
        served.start();
        // i runs from 0 through 10, eleven searches for 100000000010 to 100000000020, one more
        // than the list keeps.
        for (int i = 0; i <= 10; i++) {
            search("1000000000" + (10 + i));
        }
        String[] codes = history();
        // Ten remain, newest first: 100000000020 leads and 100000000011 is last, while
        // 100000000010, the first one searched, has dropped off.
        assertEquals(10, codes.length);
        assertEquals("100000000020", codes[0]);
        assertEquals("100000000011", codes[9]);

        // Searching a kept number again moves it to the front without a second copy and pushes the
        // previous head to second place.
        search("100000000015");
        codes = history();
        assertEquals("100000000015", codes[0]);
        assertEquals("100000000020", codes[1]);
        assertEquals(1, java.util.Collections.frequency(java.util.Arrays.asList(codes), "100000000015"));
    }

    /** With the newer detail screen (ydgz_open): 路由 shows the scans' route and closes; on the detail page 其他信息 folds its part away. */
    @Test
    public void theNewerDetailScreenShowsTheRouteAndTheDetails() throws Exception {
        // With ydgz_open set, the search starts WaybillDetailsMainActivity, which is opened from
        // the intent the search started.
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue("ydgz_open", true);
        serveTheWaybill();
        WaybillDetailsMainActivity details = AppRun.open(WaybillDetailsMainActivity.class, AppRun.started(search("123456789012")));
        AppRun.until(() -> details.findViewById(R.id.look_track) != null);
        // The track part is the route button's parent, and its own recyclerView is looked up
        // within it rather than across the whole screen.
        View track = (View) details.findViewById(R.id.look_track).getParent();
        AppRun.until(() -> ((RecyclerView) track.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        seeTheRoute(track.findViewById(R.id.look_track));
        // The TabLayout's first child holds the tabs, so child 1 of it is the second tab.
        OnScreen.tap(((ViewGroup) ((TabLayout) details.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(1));
        ViewPager pages = details.findViewById(R.id.viewpager);
        // The pager slides to the tab frame by frame; Robolectric draws no frames, so each is stepped here.
        AppRun.untilClock(() -> {
            pages.computeScroll();
            // The second page sits one pager width to the right, so scrollX equal to the width
            // means the slide has finished.
            return pages.getScrollX() == pages.getWidth();
        });
        OnScreen.tap(details.findViewById(R.id.layout_other));
        // isShown is false once the part or any of its parents is hidden.
        assertFalse(details.findViewById(R.id.layout_other_info).isShown());
    }

    /** With the newer detail screen: a waybill off this outlet's planned route, whose scan carries no route, still shows its tabs. */
    @Test
    public void theNewerDetailScreenOpensForAScanWithoutARoute() throws Exception {
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue("ydgz_open", true);
        // The waybill runs B02 to C03, away from A01, and its one scan carries no realRoute field.
        served.answer(WAYBILL, "{\"success\":true,\"data\":{\"waybillExtendList\":[{\"waybillNo\":123456789012,\"waybillStatus\":3,"
                + "\"sourceZoneCode\":\"B02\",\"destZoneCode\":\"C03\",\"routeCode\":\"B02,C03\",\"bizSource\":1,\"quantity\":1,\"realWeight\":1,\"singBack\":false,\"waybillType\":1}]}}")
                .answer(TRACE, "{\"success\":true,\"data\":[{\"waybillNo\":\"123456789012\",\"operTypeCode\":\"1\","
                        + "\"createrTime\":\"2026-12-14 10:00:00\",\"operDeptName\":\"B02[网点]\",\"operatorName\":\"张三[U1001]\"}]}")
                .answer(DICT, request -> request.contains("oper_type_code")
                        ? "{\"success\":true,\"data\":[{\"dictKey\":1,\"dictValue\":\"收件\"}]}" : "{\"success\":true,\"data\":[]}")
                .start();
        WaybillDetailsMainActivity details = AppRun.open(WaybillDetailsMainActivity.class, AppRun.started(search("123456789012")));
        AppRun.until(() -> details.findViewById(R.id.look_track) != null);
        View track = (View) details.findViewById(R.id.look_track).getParent();
        AppRun.until(() -> ((RecyclerView) track.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        // The screen lists the scan without showing the trace error toast.
        assertFalse(ShadowToast.showedToast("轨迹接口报错"));
    }
}
