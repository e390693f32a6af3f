package com.uc56.ucexpress;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** What the user sees and does: the rows a list shows on the screen, a tap that the user can reach. */
public final class OnScreen {
    private OnScreen() {
    }

    /** Runs the app until the list shows at least one row with the view id; returns that row. */
    public static View first(final RecyclerView list, final int id) throws Exception {
        final View[] row = new View[1];
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layOut(list);
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (list.getChildAt(i).findViewById(id) != null) {
                        row[0] = list.getChildAt(i);
                        return true;
                    }
                }
                return false;
            }
        });
        return row[0];
    }

    /** Runs the app until a row shows the text in the view id; returns that row. */
    public static View withText(final RecyclerView list, final int id, final String text) throws Exception {
        final View[] row = new View[1];
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int at = 0; at < list.getAdapter().getItemCount(); at++) {
                    list.scrollToPosition(at);
                    layOut(list);
                    for (int i = 0; i < list.getChildCount(); i++) {
                        View view = list.getChildAt(i).findViewById(id);
                        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                            row[0] = list.getChildAt(i);
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        return row[0];
    }

    /**
     * Taps the view as a user can, and lets the screen settle (bound clicks ignore a second tap in
     * one frame). Fails when the user could not reach the view: not shown, of no size, or outside
     * its window with no scrolling parent to bring it in.
     */
    public static void tap(View view) {
        reach(view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Fails when the user could not reach the view (as tap says); for views that read touches, not clicks. */
    public static void reach(View view) {
        ShadowLooper.idleMainLooper();
        String what = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(what + " is not shown (" + view.getWidth() + "x" + view.getHeight() + ")");
        }
        if (!inView(view)) {
            throw new AssertionError(what + " is outside its window, with nothing to scroll");
        }
    }

    /** The view shows in its window, or a parent that scrolls and shows can bring it in. */
    private static boolean inView(View view) {
        if (view.getGlobalVisibleRect(new Rect())) {
            return true;
        }
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof ScrollView || parent instanceof NestedScrollView || parent instanceof HorizontalScrollView
                    || parent instanceof RecyclerView || parent instanceof AbsListView) {
                return inView((View) parent);
            }
        }
        return false;
    }

    /** Runs the app until a popup showing the view id is up (popups here show after a short delay); returns it. */
    public static PopupWindow popupWith(final int id) throws Exception {
        final PopupWindow[] popup = new PopupWindow[1];
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                popup[0] = showingWith(id);
                return popup[0] != null;
            }
        });
        return popup[0];
    }

    /** The showing popup that holds the view id, the one shown last first (a loading popup may show over it). */
    private static PopupWindow showingWith(int id) {
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            if (window.getClass().getName().equals(PopupWindow.class.getName() + "$PopupDecorView") && window.findViewById(id) != null) {
                PopupWindow popup = ReflectionHelpers.getField(window, "this$0");
                if (popup.isShowing()) {
                    return popup;
                }
            }
        }
        return null;
    }

    /** The handheld's scanner reports a code, as its broadcast does (see CoreActivity.registReceiver). */
    public static void scan(String code) {
        Intent scanned = new Intent("nlscan.action.SCANNER_RESULT");
        scanned.putExtra("SCAN_BARCODE1", code);
        RuntimeEnvironment.getApplication().sendBroadcast(scanned);
        ShadowLooper.idleMainLooper();
    }

    /** The message of the dialog the screen shows last, if it is showing. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView content = dialog.findViewById(com.afollestad.materialdialogs.R.id.md_content);
        return content == null ? null : content.getText().toString();
    }

    /** Row position of a list as shown on a phone screen (the list scrolled to it and laid out). */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out again at the size its screen gives it (after a scroll). */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }
}
