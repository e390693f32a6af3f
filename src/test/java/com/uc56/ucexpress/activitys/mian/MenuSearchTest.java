/*
 * Checks the menu search screen against a privilege list of one group and three functions; M1
 * carries aliases and M2's name comes from the app's resources. The setup waits for assignedAll to
 * hold all four entries, then opens the search from the menu tab. The type helper sets the query,
 * drains the main looper so the filter runs, and returns the results list that each test reads or
 * taps.
 */
package com.uc56.ucexpress.activitys.mian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.WaybilltrackingActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** A5: a function found by the menu search opens; names rank before aliases; keywords are kept. */
@RunWith(RobolectricTestRunner.class)
public class MenuSearchTest {
    private static final String OK = "{\"success\":true,\"data\":";
    private Staff staff;
    private MenuSearchActivity search;

    /** Logs in with three functions and a group, and opens the search from the menu tab. */
    @Before
    public void openFromTheMenuTab() throws Exception {
        staff = new Staff().logIn();
        // M2 takes its name from the app's own string, so the ranking check compares against
        // exactly the text the screen shows.
        String tracking = BMSApplication.sBMSApplication.getString(R.string.new_Waybill_tracking);
        staff.answers.put("/galaxy-user-business/http/userEmployee/queryUserJobAndPrivilege", OK + "[{\"assignedList\":["
                + "{\"privilegeCode\":\"G1\",\"privilegeName\":\"运单跟踪组\",\"menuType\":1},"
                + "{\"privilegeCode\":\"M1\",\"privilegeName\":\"查件\",\"aliases\":\"运单跟踪,轨迹\",\"menuType\":2,\"parentCode\":\"G1\"},"
                + "{\"privilegeCode\":\"M2\",\"privilegeName\":\"" + tracking + "\",\"menuType\":2,\"parentCode\":\"G1\"},"
                + "{\"privilegeCode\":\"M3\",\"privilegeName\":\"签收\",\"menuType\":2,\"parentCode\":\"G1\"}]}]}");
        final MainActivity main = staff.openMain();
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Four entries are the group plus three functions; searching before they arrive
                // would filter an incomplete list.
                return BMSApplication.sBMSApplication.assignedAll.size() == 4;
            }
        });
        OnScreen.tap(main.findViewById(R.id.line_oprate));
        OnScreen.tap(main.findViewById(R.id.search_layout));
        search = AppRun.open(MenuSearchActivity.class, AppRun.started(main));
    }

    @After
    public void stop() throws Exception {
        staff.stop();
    }

    private RecyclerView type(String text) {
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
        // Drains queued main-thread work so the list reflects the new text before it is read.
        ShadowLooper.idleMainLooper();
        return search.findViewById(R.id.recyclerView);
    }

    private String name(RecyclerView rows, int i) {
        // Reads the laid-out child at i, not the adapter item, so i must be on screen.
        return ((TextView) rows.getChildAt(i).findViewById(R.id.app_name)).getText().toString();
    }

    @Test
    public void aFoundFunctionOpensAndTheSearchIsRecorded() throws Exception {
        RecyclerView rows = type("签");
        // Exactly one function matches this query.
        assertEquals(1, rows.getChildCount());
        OnScreen.tap(rows.getChildAt(0));
        // Opening a found function records the query in the ympBusinessRecord/add request.
        assertTrue(staff.body("/ympBusinessRecord/add").contains("签"));
        type("运单跟踪");
        // The rows variable is the same RecyclerView that type refilled, so child 0 is the first
        // result of the new query.
        OnScreen.tap(rows.getChildAt(0));
        assertEquals(WaybilltrackingActivity.class.getName(), AppRun.started(search).getComponent().getClassName());
    }

    @Test
    public void namesRankBeforeAliasesAndGroupsAreLeftOut() {
        RecyclerView rows = type("运单跟踪");
        // Two hits, M2 by name and M1 by alias; G1 is left out although its name contains the
        // query.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(search.getString(R.string.new_Waybill_tracking), name(rows, 0));
        assertEquals("查件", name(rows, 1));
        // A query matching nothing hides the list and shows mEmptyView.
        type("没有");
        assertEquals(View.VISIBLE, search.findViewById(R.id.mEmptyView).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void aKeywordIsKeptAsAChipThatSearchesAgain() {
        type("轨迹");
        // Clearing the query brings back the kept keyword chips.
        type("");
        TagFlowLayout chips = search.findViewById(R.id.id_flowlayout);
        assertTrue(chips.getChildCount() > 0);
        View chip = chips.getChildAt(0);
        assertEquals("轨迹", ((TextView) chip).getText().toString());
        // The chip puts its keyword back in the field and searches again; only M1 has it as an
        // alias, so one row.
        OnScreen.tap(chip);
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("轨迹", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
    }
}
