/*
 * Tests of the home tab. Each test starts from a Staff login whose Before method answers the
 * collect, delivery, order, risk-money, menu and privilege queries with fixed data; FKHD is the
 * only menu and the only privilege. Single tests replace some of these answers before they open
 * the main screen. openUntilRiskBadge opens the screen and waits until the grid holds risk_value.
 * The tests then check shown texts, started screens and the parameters of recorded requests.
 */
package com.uc56.ucexpress.fragments.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.delivery.DeliveryActivity;
import com.uc56.ucexpress.activitys.message.MessageCategoryNewActivity;
import com.uc56.ucexpress.activitys.order.OrderNewActivity;
import com.uc56.ucexpress.activitys.today.TodayAcceptedActivity;
import com.uc56.ucexpress.activitys.webView.activity.DajianQcWebAcNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * A4: the home tab shows the day's counts, the risk badge on its grid item (it opens 风控) and the bottom badge;
 * the jobs listed in the dictionaries count the whole outlet; a closed risk badge stays closed; the
 * counts and the messages row open their lists.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Each answer appends its data and one closing brace, so OK + "12}" becomes
     * {"success":true,"data":12}.
     */
    private static final String OK = "{\"success\":true,\"data\":";
    private Staff staff;
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        staff = new Staff().logIn();
        // searchType=1 answers 12, shown as the collected count. searchType=2 answers 1500;
        // because it exceeds 999, txt_sign shows "999+".
        staff.answers.put("/galaxy-mobile-business/ucb/queryCollectCount?searchType=1", OK + "12}");
        staff.answers.put("/galaxy-mobile-business/ucb/queryCollectCount?searchType=2", OK + "1500}");
        staff.answers.put("/galaxy-mobile-business/ucb/home/waitSignCount", OK + "{\"total\":7}}");
        staff.answers.put("/galaxy-order-business/order/ywtQueryOrderCount", OK + "{\"wyslTotal\":5}}");
        // The risk money 150.5 is shown on the badge with a yen sign in front.
        staff.answers.put("/galaxy-qc-v2-business/api/risk/controller/queryRiskMoneyByDeptCode", OK + "150.5}");
        staff.answers.put("/ympMenu/queryMenu", OK + "{\"menuLists\":[{\"menuCode\":\"FKHD\",\"sorted\":1}]}}");
        // FKHD is a plugin-type privilege with a main router and a path; tapping its risk image
        // must start DajianQcWebAcNew.
        staff.answers.put("/galaxy-user-business/http/userEmployee/queryUserJobAndPrivilege", OK + "[{\"assignedList\":["
                + "{\"privilegeCode\":\"FKHD\",\"privilegeName\":\"风控\",\"menuType\":2,\"pluginType\":3,"
                + "\"pluginRouterMain\":\"https://qc.example/galaxy-qc-2.0-www/\",\"pluginRouterPath\":\"risk/index.html\"}]}]}");
    }

    /** Opens the main screen and waits until the risk badge is on the grid. */
    private void openUntilRiskBadge() throws Exception {
        main = staff.openMain();
        // The wait ends only once the grid has bound the risk item; before that, findViewById
        // returns null.
        AppRun.untilClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.risk_value) != null;
            }
        });
    }

    @After
    public void stop() throws Exception {
        staff.stop();
    }

    /**
     * Reads the text of a TextView on the main screen; a view that is missing or is not a TextView
     * throws.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void theDaysCountsAndTheRiskBadgeShow() throws Exception {
        // The abnormal answer goes with the bottom badge bottom_num_1 becoming visible below.
        staff.answers.put("/galaxy-qc-v2-business/qc2/abn/abnormal/queryAbnormalAppPage", OK + "{\"notifyCount\":3,\"dealCount\":1}}");
        openUntilRiskBadge();
        // The four counts arrive through separate requests, so the test waits until each label
        // holds its number before the exact-text checks.
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(R.id.txt_sign).contains("999+") && text(R.id.tv_delivery_count).contains("7") && text(R.id.txt_lanPiece).contains("12")
                        && text(R.id.tv_take_piece_count).contains("5");
            }
        });
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.bottom_num_1).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("已揽收 12", text(R.id.txt_lanPiece));
        assertEquals("已派送 999+", text(R.id.txt_sign));
        assertEquals("待派送 7", text(R.id.tv_delivery_count));
        assertEquals("待揽收 5", text(R.id.tv_take_piece_count));
        assertEquals("\u00a5150.5", text(R.id.risk_value));
        String collect = staff.waitFor("/galaxy-mobile-business/ucb/queryCollectCount?searchType=1");
        // The collect request must carry the user's zone A01 as sourceZoneCode and the user code
        // U1001 as creater.
        assertTrue(collect, collect.contains("sourceZoneCode=A01") && collect.contains("creater=U1001"));
        OnScreen.tap(main.findViewById(R.id.risk_image));
        assertEquals(DajianQcWebAcNew.class.getName(), AppRun.started(main).getComponent().getClassName());
    }

    @Test
    public void theRiskBadgeSitsOnTheRiskItemBeyondTheFirstRow() throws Exception {
        // Four ordinary menus M1..M4, sorted 1..4, come before FKHD at sort 5, so the risk item is
        // not among the first four entries.
        String menus = "", privileges = "";
        for (int i = 1; i <= 4; i++) {
            menus += "{\"menuCode\":\"M" + i + "\",\"sorted\":" + i + "},";
            privileges += "{\"privilegeCode\":\"M" + i + "\",\"privilegeName\":\"功能" + i + "\",\"menuType\":2},";
        }
        staff.answers.put("/ympMenu/queryMenu", OK + "{\"menuLists\":[" + menus + "{\"menuCode\":\"FKHD\",\"sorted\":5}]}}");
        staff.answers.put("/galaxy-user-business/http/userEmployee/queryUserJobAndPrivilege", OK + "[{\"assignedList\":[" + privileges
                + "{\"privilegeCode\":\"FKHD\",\"privilegeName\":\"风控\",\"menuType\":2,\"pluginType\":3}]}]}");
        openUntilRiskBadge();
        RecyclerView grid = main.findViewById(R.id.rv_main);
        // The row is found by its 风控 name rather than by position, and that row must hold the risk
        // badge.
        assertNotNull(OnScreen.withText(grid, R.id.tv_name, "风控").findViewById(R.id.risk_value));
    }

    /** A group the app type puts on the home grid goes before the chosen shortcuts, which keep their order. */
    @Test
    public void aGroupOnTheHomeGridDoesNotSplitTheShortcuts() throws Exception {
        // The app type names G1. G1 is a menuType 1 group, and M1 and M2 are menuType 2 children
        // of G1 with descp 1 and 2.
        staff.answers.put("/ympAppType/findAppTypeByAppCode", OK + "[{\"menuCode\":\"G1\"}]}");
        staff.answers.put("/ympMenu/queryMenu", OK + "{\"menuLists\":[{\"menuCode\":\"M1\",\"sorted\":1},{\"menuCode\":\"M2\",\"sorted\":2}]}}");
        staff.answers.put("/galaxy-user-business/http/userEmployee/queryUserJobAndPrivilege", OK + "[{\"assignedList\":["
                + "{\"privilegeCode\":\"G1\",\"privilegeName\":\"常用\",\"menuType\":1,\"descp\":\"1\"},"
                + "{\"privilegeCode\":\"M1\",\"privilegeName\":\"功能1\",\"menuType\":2,\"parentCode\":\"G1\",\"descp\":\"1\"},"
                + "{\"privilegeCode\":\"M2\",\"privilegeName\":\"功能2\",\"menuType\":2,\"parentCode\":\"G1\",\"descp\":\"2\"}]}]}");
        main = staff.openMain();
        RecyclerView grid = Staff.homeGrid(main, 4);
        String names = "";
        for (int i = 0; i < 4; i++) {
            names += ((TextView) OnScreen.row(grid, i).findViewById(R.id.tv_name)).getText() + " ";
        }
        // Expected order: the group name first, then the shortcuts M1 and M2 in their own order,
        // then the "more" entry.
        assertEquals("常用 功能1 功能2 " + main.getString(R.string.main_more) + " ", names);
    }

    @Test
    public void aJobListedInTheDictionariesCountsTheWholeOutlet() throws Exception {
        String dict = "/galaxy-basedict-business/api/dict/queryDict?dictCode=";
        // J01 is listed both as a job that counts collected and signed items and as a job that
        // counts waiting ones.
        staff.answers.put(dict + "ucb_collect_sign_jobs", OK + "[{\"dictValue\":\"J01\"}]}");
        staff.answers.put(dict + "ucb_wait_collect_sign_jobs", OK + "[{\"dictValue\":\"J01\"}]}");
        main = staff.openMain();
        String collect = staff.waitFor("/galaxy-mobile-business/ucb/queryCollectCount?searchType=1");
        String delivery = staff.waitFor("/galaxy-mobile-business/ucb/home/waitSignCount");
        String orders = staff.waitFor("/galaxy-order-business/order/ywtQueryOrderCount");
        // With the job listed, the collect request drops creater, and the delivery and order
        // requests drop salesmanCode, so each count covers the whole outlet.
        assertFalse(collect, collect.contains("creater="));
        assertFalse(delivery, delivery.contains("salesmanCode"));
        assertFalse(orders, orders.contains("salesmanCode"));
    }

    @Test
    public void theCountsAndTheMessagesOpenTheirLists() throws Exception {
        main = staff.openMain();
        OnScreen.tap(main.findViewById(R.id.ll_lanPiece));
        assertEquals(TodayAcceptedActivity.class.getName(), AppRun.started(main).getComponent().getClassName());
        OnScreen.tap(main.findViewById(R.id.ll_sign));
        // The sign count opens its list with the extra pageType 1.
        assertEquals(1, AppRun.started(main).getIntExtra("pageType", 0));
        OnScreen.tap(main.findViewById(R.id.ll_take_piece_count));
        assertEquals(OrderNewActivity.class.getName(), AppRun.started(main).getComponent().getClassName());
        OnScreen.tap(main.findViewById(R.id.ll_delivery_count));
        assertEquals(DeliveryActivity.class.getName(), AppRun.started(main).getComponent().getClassName());
        OnScreen.tap(main.findViewById(R.id.ll_message));
        assertEquals(MessageCategoryNewActivity.class.getName(), AppRun.started(main).getComponent().getClassName());
    }

    @Test
    public void aClosedRiskBadgeStaysClosedForTheDay() throws Exception {
        openUntilRiskBadge();
        // Closing the badge must remove risk_value from the view tree at once.
        OnScreen.tap(main.findViewById(R.id.risk_close));
        assertNull(main.findViewById(R.id.risk_value));
        // The main screen is reopened with fresh records. The test waits for both the collect
        // query and the privilege query, then requires that no risk-money query was sent.
        staff.sent.clear();
        main = staff.openMain();
        staff.waitFor("/galaxy-mobile-business/ucb/queryCollectCount?searchType=1");
        staff.waitFor("/galaxy-user-business/http/userEmployee/queryUserJobAndPrivilege");
        assertFalse(staff.has("/galaxy-qc-v2-business/api/risk/controller/queryRiskMoneyByDeptCode"));
    }
}
