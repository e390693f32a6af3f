/*
 * Runs the whole app under Robolectric from the login screen: the staff member signs in, the home
 * grid must list seven entries, a waybill is entered and printed, then tracked and signed, with
 * the backend's record checked at the end. The waybill number the bill screen fills in is kept and
 * carries each later step: the printer output, the tracking query, the scan on the signing screen
 * and the backend lookup. The helpers below tap a control and then open the screen the app starts
 * from that tap, so each step runs on the activity the previous one returned.
 */
package com.uc56.ucexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import backend.Backend;
import printer.PrinterSocket;

import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.activitys.WaybilltrackingActivity;
import com.uc56.ucexpress.activitys.WaybilltrackingDetails;
import com.uc56.ucexpress.activitys.bill.BillActivity;
import com.uc56.ucexpress.activitys.bill.BillActivityTest;
import com.uc56.ucexpress.activitys.order.OrderPrintActivity;
import com.uc56.ucexpress.activitys.recognition.IntelligentRecognitionActivity;
import com.uc56.ucexpress.activitys.sign.NewElectronSignActivity;
import com.uc56.ucexpress.activitys.sign.SignNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

/**
 * The program from its start with the stand-ins of stubs/host alone (no scripted answers): the
 * seed's member of staff logs in, and a waybill is entered, printed, tracked and signed, on a
 * screen of Robolectric's default size.
 */
@RunWith(RobolectricTestRunner.class)
public class FromStartTest {

    @Test
    public void aWaybillFromLoginToSigning() throws Exception {
        // Signs in on the launched login screen with the session's account and opens the main
        // screen the login starts.
        MainActivity main = AppRun.open(MainActivity.class, Session.atStandIns(Start.launch(NewLoginActivity.class), Session.ACCOUNT, Session.PASSWORD));
        RecyclerView grid = main.findViewById(R.id.rv_main);
        // The clock runs while waiting, because withText below reads the adapter's item count and
        // cannot work before the grid has an adapter.
        AppRun.untilClock(() -> grid.getAdapter() != null);
        // Each entry must appear in some row; withText scrolls through every adapter position to
        // find it.
        for (String name : new String[]{"无订单开单(新)", "签收", "运单跟踪", "风控", "收件扫描", "发件扫描", "电子面单打印"}) {
            OnScreen.withText(grid, R.id.tv_name, name);
        }

        BillActivity bill = menu(main, "无订单开单(新)", BillActivity.class);
        EditText number = bill.findViewById(R.id.waybill_code);
        // The app fills in the waybill number itself; the test waits for it and keeps it as no for
        // every later step.
        AppRun.until(() -> number.length() > 0);
        OnScreen.tap(number);
        String no = number.getText().toString();
        // The first address comes back on the tracking screen, and the second text's name is the
        // one the signing screen fills in and the backend stores.
        recognise(bill, R.id.tv_intelligent_recognition, "李四 13900000000 北京市东城区长安街1号");
        recognise(bill, R.id.tv_intelligent_recognition2, "王五 13700000000 北京市东城区东四北大街1号");
        type(bill, R.id.et_good_weight, "3");
        type(bill, R.id.et_good_name, "衣服");
        bill.findViewById(R.id.et_freight).requestFocus();
        BillActivityTest.awaitRoute(bill);
        OnScreen.tap(bill.findViewById(R.id.submit));
        // Submitting shows a popup holding the weight count, and the bill goes on only when its
        // own submit button is tapped.
        OnScreen.tap(OnScreen.popupWith(R.id.tv_weight_count).getContentView().findViewById(R.id.tv_submit));
        OrderPrintActivity print = next(bill, OrderPrintActivity.class);
        OnScreen.tap(print.findViewById(R.id.ok));
        // Print data written to the printer socket must hold the number; printed then waits until
        // every queued group is printed.
        AppRun.untilClock(() -> PrinterSocket.written().contains(no));
        BluePrinter.printed();

        WaybilltrackingActivity tracking = menu(main, "运单跟踪", WaybilltrackingActivity.class);
        OnScreen.tap(tracking.findViewById(R.id.waybill_code));
        ((EditText) tracking.findViewById(R.id.waybill_code)).setText(no);
        OnScreen.tap(tracking.findViewById(R.id.bill_button));
        WaybilltrackingDetails details = next(tracking, WaybilltrackingDetails.class);
        // The details list may not exist yet, so it is checked for null before its adapter's count
        // is read.
        AppRun.untilClock(() -> details.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) details.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        String step = Shown.texts(OnScreen.row(details.findViewById(R.id.recyclerView), 0));
        String shown = Shown.texts(details.getWindow().getDecorView());
        // The address is shown with a 北京 prefix before the text that was pasted, on a line of its
        // own.
        assertTrue(shown, shown.contains(no) && shown.contains("\n北京北京市东城区长安街1号\n"));
        // The outlet holds the waybill it collected (the print memo of a held piece).
        AppRun.until(() -> ReflectionHelpers.<Boolean>getField(details, "haveInventoryInfo"));
        assertTrue(step, step.contains("扫描类型：收件") && step.contains("【张三】已收件"));

        SignNewActivity sign = menu(main, "签收", SignNewActivity.class);
        OnScreen.tap(sign.findViewById(R.id.waybill_code));
        OnScreen.scan(no);
        AppRun.until(() -> "王五".equals(((EditText) sign.findViewById(R.id.tv_name)).getText().toString()));
        OnScreen.tap(sign.findViewById(R.id.tv_name));
        OnScreen.tap(sign.findViewById(R.id.electron_add));
        NewElectronSignActivity pad = next(sign, NewElectronSignActivity.class);
        AppRun.until(() -> ((ViewGroup) pad.findViewById(R.id.container_layout)).getChildCount() > 0);
        draw(pad.findViewById(R.id.mSignView));
        OnScreen.tap(pad.findViewById(R.id.tv_sign_submit));
        AtWork.returnResult(sign, pad);
        // The signing screen is only tapped once the signature file has reached the backend and
        // the latest popup is no longer showing.
        AppRun.until(() -> Backend.running().requests.toString().contains("/uploadFiles")
                && !Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        OnScreen.tap(sign.findViewById(R.id.upload));
        // Signing is complete only when the backend's record for the number says signed.
        AppRun.until(() -> "signed".equals(Backend.running().waybill(no).get("state").getAsString()));
        assertEquals("王五", Backend.running().waybill(no).get("signName").getAsString());
    }

    /** Taps the home grid's entry and opens the screen it starts (the grid ignores a tap within 500 ms of the last). */
    private static <T extends Activity> T menu(MainActivity main, String name, Class<T> screen) throws Exception {
        // The grid ignores a tap within 500 ms of the last one.
        Thread.sleep(500);
        OnScreen.tap(OnScreen.withText(main.findViewById(R.id.rv_main), R.id.tv_name, name).findViewById(R.id.rl_item));
        return next(main, screen);
    }

    /** Opens the screen of the class that the app starts next (a guide it shows meanwhile is passed by). */
    private static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        Intent intent = AppRun.started(from);
        // Intents for other classes, such as a guide screen, are skipped until the wanted class is
        // started.
        while (!screen.getName().equals(intent.getComponent().getClassName())) {
            intent = AppRun.started(from);
        }
        return AppRun.open(screen, intent);
    }

    /** Pastes the sender's or receiver's text into the recognition screen and takes what it reads. */
    private static void recognise(BillActivity bill, int button, String text) throws Exception {
        OnScreen.tap(bill.findViewById(button));
        IntelligentRecognitionActivity read = next(bill, IntelligentRecognitionActivity.class);
        ((EditText) read.findViewById(R.id.et_content)).setText(text);
        OnScreen.tap(read.findViewById(R.id.tv_intelligent_recognition));
        // The read finishes once a name appears in the name field.
        AppRun.until(() -> ((EditText) read.findViewById(R.id.et_name)).length() > 0);
        OnScreen.tap(read.findViewById(R.id.submit));
        AtWork.returnResult(bill, read);
    }

    private static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        OnScreen.tap(field);
        // The field takes focus before its text is set, as it would when a user types.
        field.requestFocus();
        field.setText(text);
    }

    /** A stroke of the finger across the signing pad. */
    private static void draw(View pad) {
        // Every event shares one time, which obtain takes as both down time and event time.
        long at = SystemClock.uptimeMillis();
        // Each point is an action, then x, then y: down at (20, 40), a move to (80, 20), and up at
        // (140, 60).
        int[][] stroke = {{MotionEvent.ACTION_DOWN, 20, 40}, {MotionEvent.ACTION_MOVE, 80, 20}, {MotionEvent.ACTION_UP, 140, 60}};
        for (int[] point : stroke) {
            pad.dispatchTouchEvent(MotionEvent.obtain(at, at, point[0], point[1], point[2], 0));
        }
    }
}
