package com.uc56.ucexpress;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.NewLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * A phone of 360x740 dp with real graphics: from the start, the sign-in, each tab, and each screen
 * and dialog that a tap on a tab opens show every control they offer with a size, inside the
 * window or a scrolling parent, and on top where a touch on it lands.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneWalkTest {
    private final Set<String> faults = new LinkedHashSet<>();

    @Test
    public void everyControlFromTheStartCanBeTouched() throws Exception {
        NewLoginActivity login = Start.launch(NewLoginActivity.class);
        check(login.getWindow().getDecorView(), "login");
        MainActivity main = AppRun.open(MainActivity.class, Session.atStandIns(login, Session.ACCOUNT, Session.PASSWORD));
        AppRun.untilClock(() -> ((RecyclerView) main.findViewById(R.id.rv_main)).getAdapter() != null);
        for (int tab : new int[]{R.id.line_home, R.id.line_oprate, R.id.line_find, R.id.line_myself}) {
            touch(main.findViewById(tab));
            View page = main.findViewById(R.id.fragment_content);
            for (int id : new int[]{R.id.rv_main, R.id.recycle_view}) {
                RecyclerView list = page.findViewById(id);
                for (int at = 0; list != null && list.isShown() && at < list.getAdapter().getItemCount(); at++) {
                    for (int item = 0; item < shortcuts(OnScreen.row(list, at), new ArrayList<View>()).size(); item++) {
                        open(main, shortcuts(OnScreen.row(list, at), new ArrayList<View>()).get(item));
                    }
                }
            }
            for (View control : controls(page, new ArrayList<View>())) {
                if (control.isShown()) {
                    open(main, control);
                }
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** The shortcuts (rl_item) of a row of the home grid or the menu, in the lists inside the row too. */
    private static List<View> shortcuts(View view, List<View> out) {
        if (view.getId() == R.id.rl_item) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shortcuts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Taps a control of the main screen (its grid ignores a tap within 500 ms of the last), then
     * checks the screens and the dialog that the tap opened, and closes them.
     */
    private void open(Activity from, View control) throws InterruptedException {
        Thread.sleep(500);
        touch(control);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            check(dialog.getWindow().getDecorView(), "a dialog");
            dialog.dismiss();
        }
        for (Intent next; (next = Shadows.shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(from.getPackageName())) {
                try {
                    Activity screen = AppRun.open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                    check(screen.getWindow().getDecorView(), screen.getClass().getSimpleName());
                    screen.finish();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Taps the control as a finger would, where the touch lands on it. */
    private void touch(View control) {
        List<String> found = check(control.getRootView(), control, "the main screen");
        faults.addAll(found);
        if (!found.isEmpty()) {
            return;
        }
        control.performClick();
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private void check(View root, String where) {
        for (View control : controls(root, new ArrayList<View>())) {
            if (control.isShown()) {
                faults.addAll(check(root, control, where));
            }
        }
    }

    /** The control has a size, lies in the window or in a parent that scrolls, and gets a touch on its middle. */
    private static List<String> check(View root, View control, String where) {
        List<String> found = new ArrayList<>();
        String what = name(control) + " on " + where;
        Rect shown = new Rect();
        if (control.getWidth() == 0 || control.getHeight() == 0) {
            found.add(what + " is 0 px");
        } else if (!control.getGlobalVisibleRect(shown)) {
            if (!scrolls(control)) {
                found.add(what + " is off the screen");
            }
        } else {
            View hit = hit(root, shown.centerX(), shown.centerY());
            if (hit != null && hit != control && !isWithin(hit, control)) {
                found.add(what + " is covered by " + name(hit));
            }
        }
        return found;
    }

    /** The view that a touch at the point reaches: the topmost clickable one, as a view group hands touches on. */
    private static View hit(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View hit = hit(((ViewGroup) view).getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    private static boolean isWithin(View view, View parent) {
        for (Object at = view; at instanceof View; at = ((View) at).getParent()) {
            if (at == parent) {
                return true;
            }
        }
        return false;
    }

    private static boolean scrolls(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (((View) parent).canScrollVertically(1) || ((View) parent).canScrollVertically(-1)
                    || ((View) parent).canScrollHorizontally(1) || ((View) parent).canScrollHorizontally(-1)) {
                return true;
            }
        }
        return false;
    }

    /** The controls of a screen: views that take a tap or typing (lists' rows and the tab bar aside). */
    private static List<View> controls(View view, List<View> out) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view.hasOnClickListeners() || view instanceof EditText) {
                out.add(view);
            }
            if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    controls(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }
        return out;
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }
}
