/*
 * Drives the home-shortcut editor under Robolectric through a logged-in Staff session. Each test
 * scripts the privilege and saved-menu answers, opens the main screen and reaches
 * EditMenuNewActivity through the grid's last cell. It then taps rows in the all-apps list and
 * checks the shortcut list, the saveMenu request body and the app-wide assignedHome. The Staff
 * made before each test is shared by every helper and stopped after it.
 */
package com.uc56.ucexpress.activitys.mian;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.config.BMSApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** A6: the home shortcuts are edited from the grid's "more" cell and saved to the server. */
@RunWith(RobolectricTestRunner.class)
public class EditMenuTest {
    /**
     * Success envelope prefix: each answer appends its data and the closing brace of the outer
     * object.
     */
    private static final String OK = "{\"success\":true,\"data\":";
    private Staff staff;
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        staff = new Staff().logIn();
    }

    @After
    public void stop() throws Exception {
        staff.stop();
    }

    /** The user's privileges: one group G1 and the given items in it; the first is a home shortcut. */
    private void privileges(int items) {
        // G1 is the only menuType 1 entry; every item is a menuType 2 child of it. For items = 2
        // the list is G1, M1 (displayOrder 1) and M2 (displayOrder 2).
        StringBuilder list = new StringBuilder("{\"privilegeCode\":\"G1\",\"privilegeName\":\"常用\",\"menuType\":1,\"descp\":\"1\"}");
        for (int i = 1; i <= items; i++) {
            list.append(",{\"privilegeCode\":\"M").append(i).append("\",\"privilegeName\":\"功能").append(i)
                    .append("\",\"menuType\":2,\"parentCode\":\"G1\",\"displayOrder\":\"").append(i).append("\"}");
        }
        staff.answers.put("/galaxy-user-business/http/userEmployee/queryUserJobAndPrivilege", OK + "[{\"assignedList\":[" + list + "]}]}");
        // The saved menu holds only M1 at sorted 0, so the home grid starts with one shortcut
        // followed by the editing cell.
        staff.answers.put("/ympMenu/queryMenu", OK + "{\"menuLists\":[{\"menuCode\":\"M1\",\"sorted\":0}]}}");
    }

    /** Opens the editor the way the user does: the last cell of the home grid. */
    private EditMenuNewActivity openEditor() throws Exception {
        main = staff.openMain();
        RecyclerView grid = Staff.homeGrid(main, 2);
        // Child 1 is the cell after the single M1 shortcut, the one that starts the editor.
        OnScreen.tap(grid.getChildAt(1).findViewById(R.id.rl_item));
        // The editor is built from the intent main actually started, so it opens with the extras
        // the tap supplied.
        return AppRun.open(EditMenuNewActivity.class, AppRun.started(main));
    }

    /** The row of the all-apps grid whose name is the text. */
    private View row(EditMenuNewActivity editor, int list, String name) {
        // Only laid-out children are searched, so a row scrolled out of view fails with "no row".
        RecyclerView rows = editor.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.tv_name);
            // Rows without a tv_name view are skipped; contentEquals compares the CharSequence
            // directly.
            if (text != null && name.contentEquals(text.getText())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void anAddedShortcutIsSavedInItsNewOrder() throws Exception {
        privileges(2);
        final EditMenuNewActivity editor = openEditor();
        // Tapping rv_show on the M2 row adds it, taking the shortcut list from 1 to 2.
        OnScreen.tap(row(editor, R.id.recycle_view, "功能2").findViewById(R.id.rv_show));
        assertEquals(2, ((RecyclerView) editor.findViewById(R.id.rv_common_operate)).getAdapter().getItemCount());
        OnScreen.tap(editor.findViewById(R.id.tv_right));
        JSONObject save = new JSONObject(staff.body("/ympMenu/saveMenu"));
        assertEquals("U1001", save.getString("empCode"));
        assertEquals("A01", save.getString("orgCode"));
        JSONArray menus = save.getJSONArray("menuLists");
        assertEquals(2, menus.length());
        // The kept shortcut M1 stays at sorted 0 and the added M2 follows at 1.
        assertEquals("M1", menus.getJSONObject(0).getString("menuCode"));
        assertEquals(0, menus.getJSONObject(0).getInt("sorted"));
        assertEquals("M2", menus.getJSONObject(1).getString("menuCode"));
        assertEquals(1, menus.getJSONObject(1).getInt("sorted"));
        // The save answer arrives asynchronously, so the test waits for the editor to finish
        // before reading its result.
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return editor.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(editor).getResultCode());
        // The app-wide home list is replaced by the saved order: 2 entries, M2 second.
        assertEquals(2, BMSApplication.sBMSApplication.assignedHome.size());
        assertEquals("M2", BMSApplication.sBMSApplication.assignedHome.get(1).privilegeCode);
    }

    @Test
    public void aChosenAppTappedAgainLeavesTheShortcuts() throws Exception {
        privileges(2);
        EditMenuNewActivity editor = openEditor();
        // M1 is already a shortcut, so tapping it again removes it and leaves 0.
        OnScreen.tap(row(editor, R.id.recycle_view, "功能1").findViewById(R.id.rv_show));
        assertEquals(0, ((RecyclerView) editor.findViewById(R.id.rv_common_operate)).getAdapter().getItemCount());
    }

    @Test
    public void aTwentiethShortcutIsRefused() throws Exception {
        privileges(20);
        // M1 to M19 are saved; of the 20 privileges only M20 is left to add.
        StringBuilder menus = new StringBuilder();
        for (int i = 1; i <= 19; i++) {
            menus.append(i > 1 ? "," : "").append("{\"menuCode\":\"M").append(i).append("\",\"sorted\":").append(i).append("}");
        }
        staff.answers.put("/ympMenu/queryMenu", OK + "{\"menuLists\":[" + menus + "]}}");
        main = staff.openMain();
        final RecyclerView grid = main.findViewById(R.id.rv_main);
        AppRun.untilClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 19 shortcuts plus the editing cell make 20 adapter items.
                return grid.getAdapter() != null && grid.getAdapter().getItemCount() == 20;
            }
        });
        AppRun.untilClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Position 19 must be bound before its view can be tapped, so the test waits for
                // the grid to lay it out.
                return grid.findViewHolderForAdapterPosition(19) != null;
            }
        });
        OnScreen.tap(grid.findViewHolderForAdapterPosition(19).itemView.findViewById(R.id.rl_item));
        EditMenuNewActivity editor = AppRun.open(EditMenuNewActivity.class, AppRun.started(main));
        OnScreen.tap(row(editor, R.id.recycle_view, "功能20").findViewById(R.id.rv_show));
        // A twentieth shortcut is refused with the most_note toast and the list stays at 19.
        assertEquals(editor.getString(R.string.most_note), ShadowToast.getTextOfLatestToast());
        assertEquals(19, ((RecyclerView) editor.findViewById(R.id.rv_common_operate)).getAdapter().getItemCount());
    }
}
