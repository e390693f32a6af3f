/*
 * Exercises the background print queue of UcePrinterPresenter. Each startPrint call adds one group
 * of labels, and groups print in order on the saved Bluetooth printer. The static lists listPrint
 * and oKlist hold the waiting and the finished groups. Setup pairs a UC888 printer and serves a
 * template, and it answers each label-data request from the waybill number in that request, so
 * every page can be traced to its group. Tests hold and release served answers to keep groups
 * waiting, then read what PrinterSocket received, the floating panel, PrintActivity and the posted
 * messages. tearDown clears the presenter, a singleton shared by all tests.
 */
package com.uc56.ucexpress.backgroundprinting.service.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.BluePrinter;
import com.uc56.ucexpress.Labels;
import com.uc56.ucexpress.OnScreen;
import printer.PrinterSocket;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Served;
import com.uc56.ucexpress.Shown;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.activitys.billprint.BillPrintActivity;
import com.uc56.ucexpress.backgroundprinting.service.PrintActivity;
import com.uc56.ucexpress.backgroundprinting.service.view.FloatLayout;
import com.uc56.ucexpress.beans.event.EventMainActivityToast;
import com.uc56.ucexpress.presenter.blue.PrinterDeviceManagerPresenter;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * F9: every print goes through the background print queue: groups of labels wait (at most five),
 * print one after the other on the saved printer while a floating panel shows the state.
 */
@RunWith(RobolectricTestRunner.class)
public class UcePrinterPresenterTest {
    private Served served;
    private BillPrintActivity screen;
    private PrinterOpenPresenter groups;
    /**
     * Registered on the default EventBus in setUp and unregistered in tearDown.
     */
    private final Messages messages = new Messages();

    /** The messages the app posts for its main screen to show. */
    public static class Messages {
        final List<String> shown = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(EventMainActivityToast event) {
            shown.add(event.getMessage());
        }
    }

    @Before
    public void setUp() throws Exception {
        Staff.logInAtBizSourceOne();
        BluePrinter.pair("UC888-01");
        // start() is left to each test so that a test can add answers or hold label data first.
        served = new Served()
                .answer(Labels.TEMPLATE, Labels.layout(Labels.text("consignee", 2, 3), Labels.barcode("childNo", 2, 10)));
        served.answer(Labels.LABEL_DATA, new Served.Answer() {
            @Override
            public String to(String request) {
                // Pulls the 12-digit waybillNo out of the request query; for
                // waybillNo=100000000003 the result is 100000000003.
                String no = request.replaceAll(".*waybillNo=(\\d{12}).*", "$1");
                // no.substring(11) is the last digit, so waybill 100000000001 gets consignee 收件人1
                // and its page can be matched to its group.
                return Labels.data("{\"waybillNo\":\"" + no + "\",\"quantity\":\"1\",\"sourceZoneCode\":\"A01\","
                        + "\"productType\":\"CP01\",\"businessModel\":\"1\",\"consignee\":\"收件人" + no.substring(11) + "\"}");
            }
        });
        screen = AppRun.open(BillPrintActivity.class, new Intent(RuntimeEnvironment.getApplication(), BillPrintActivity.class));
        groups = new PrinterOpenPresenter(screen);
        EventBus.getDefault().register(messages);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(messages);
        served.stop();
        // Empties the singleton's queue so that listPrint and oKlist start empty in the next test.
        UcePrinterPresenter.getInstance().clearPrint();
    }

    private UceBillInfo[] group(String waybill) {
        return groups.doPrintAllChild(waybill, 1).toArray(new UceBillInfo[0]);
    }

    private static TextView panel() {
        // The floating panel is added through the window manager and not to an activity, so it is
        // looked for among the views that the shadow holds; null means no panel is shown.
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view instanceof FloatLayout) {
                return ((FloatLayout) view).getmFloatView();
            }
        }
        return null;
    }

    @Test
    public void aGroupPrintsInTheBackgroundWhileThePanelShowsTheState() throws Exception {
        served.start();
        // A one-element array lets the anonymous listener set a flag that the test reads
        // afterwards.
        final boolean[] told = new boolean[1];
        UcePrinterPresenter.getInstance().startPrint(new UcePrinterPresenter.IPResultListener() {
            @Override
            public void onPrintResult() {
                told[0] = true;
            }
        }, true, group("100000000001"));
        // Waits for the print to finish before the written output is read.
        BluePrinter.printed();
        assertTrue(PrinterSocket.written(), PrinterSocket.written().contains("收件人1"));
        // The child number is the waybill number with suffix 001.
        assertTrue(PrinterSocket.written().contains("100000000001001"));
        assertEquals(screen.getString(R.string.print_finish), panel().getText().toString());

        PrintActivity printScreen = AppRun.open(PrintActivity.class, new Intent(screen, PrintActivity.class));
        // PrintActivity reports how many tasks this run printed; one group makes one task.
        assertTrue(Shown.texts(printScreen.getWindow().getDecorView()).contains("此次共打印1个任务"));
        // Confirming on PrintActivity is what calls the listener and empties the finished list.
        OnScreen.tap(printScreen.findViewById(R.id.tv_sure));
        assertTrue(told[0]);
        assertTrue(UcePrinterPresenter.oKlist.isEmpty());
    }

    @Test
    public void atMostFiveGroupsWaitAndTheyPrintInTurn() throws Exception {
        // Holding label data keeps the first group from finishing, so the later groups stay queued
        // instead of printing at once.
        served.hold(Labels.LABEL_DATA).start();
        UcePrinterPresenter queue = UcePrinterPresenter.getInstance();
        for (int i = 1; i <= 6; i++) {
            // Waybills 100000000001 to 100000000006: the sixth goes past the limit of five.
            queue.startPrint(null, true, group("10000000000" + i));
        }
        // The queue-full toast is posted to the main looper, so the looper is idled before the
        // toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("当前后台打印任务数已满，请等待打印完成后再进行操作", ShadowToast.getTextOfLatestToast());
        assertEquals(5, UcePrinterPresenter.listPrint.size());

        served.release();
        BluePrinter.printed();
        String pages = PrinterSocket.written();
        int last = -1;
        for (int i = 1; i <= 5; i++) {
            // Each page carries "false" followed by its child number, for example false
            // 100000000003001; every index must be greater than the one before, so the pages came
            // out in queue order.
            int at = pages.indexOf("false 10000000000" + i + "001");
            assertTrue(pages, at > last);
            last = at;
        }
        // The refused sixth group is not printed later either.
        assertFalse(pages.contains("100000000006001"));
        assertEquals(5, UcePrinterPresenter.oKlist.size());
    }

    @Test
    public void aSceneTwentyTwoCopyPrintsItsSendData() throws Exception {
        // Stub data is a separate answer from label data; its consignee 收件人22 tells this page
        // apart from a normal label, which would show 收件人1.
        served.answer(Labels.STUB_DATA, Labels.data("{\"waybillNo\":\"100000000001\",\"consignee\":\"收件人22\"}")).start();
        UceBillInfo[] copy = group("100000000001");
        // The copy that printBillArray adds for child code 22: produce type 55 on the bare waybill number.
        copy[0].setProduceType(55);
        copy[0].setBillCode("100000000001");
        UcePrinterPresenter.getInstance().startPrint(null, true, copy);
        BluePrinter.printed();
        assertTrue(PrinterSocket.written(), PrinterSocket.written().contains("收件人22"));
    }

    @Test
    public void theSameGroupIsNotQueuedTwice() throws Exception {
        served.hold(Labels.LABEL_DATA).start();
        UceBillInfo[] labels = group("100000000001");
        UcePrinterPresenter.getInstance().startPrint(null, true, labels);
        // The same array is queued twice; the second call is refused with a toast and the list
        // keeps one group.
        UcePrinterPresenter.getInstance().startPrint(null, true, labels);
        ShadowLooper.idleMainLooper();
        assertEquals("请不要重复添加", ShadowToast.getTextOfLatestToast());
        assertEquals(1, UcePrinterPresenter.listPrint.size());
        // Releasing and waiting lets the held request finish before the test ends.
        served.release();
        BluePrinter.printed();
    }

    @Test
    public void aPrinterThatDoesNotConnectGetsNothingUntilItComesBack() throws Exception {
        // Replaces the printer from setUp with a JLP351 name; refuse makes connections fail.
        BluePrinter.pair("JLP351-01");
        PrinterSocket.refuse = true;
        served.start();
        UcePrinterPresenter.getInstance().startPrint(null, true, group("100000000001"));
        final PrintActivity printScreen = AppRun.open(PrintActivity.class, new Intent(screen, PrintActivity.class));
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The screen's status refresh (every 2.5 s) may replace 出错了 for a while: both are waited for.
                String shown = Shown.texts(printScreen.getWindow().getDecorView());
                return shown.contains("蓝牙连接失败") && shown.contains("出错了");
            }
        });
        // While the connection fails nothing is written, and the group stays waiting instead of
        // moving to the finished list.
        assertEquals("", PrinterSocket.written());
        assertEquals(1, UcePrinterPresenter.listPrint.size());
        assertTrue(UcePrinterPresenter.oKlist.isEmpty());

        // Letting connections succeed is enough for the waiting group to print, with no new
        // startPrint call.
        PrinterSocket.refuse = false;
        BluePrinter.printed();
        assertEquals(1, UcePrinterPresenter.oKlist.size());
        assertTrue(PrinterSocket.written().length() > 0);
    }

    @Test
    public void aSignedWaybillsLabelIsRefusedWithTheReason() throws Exception {
        // The server refuses with its own message, but the app posts its own wording, which names
        // the waybill, through EventBus.
        served.answer(Labels.LABEL_DATA, "{\"success\":false,\"message\":\"运单已签收，无法补印标签\"}").start();
        UcePrinterPresenter.getInstance().startPrint(null, true, group("100000000001"));
        BluePrinter.printed();
        assertTrue(messages.shown.toString(), messages.shown.contains("运单100000000001已签收，无法补打主/子单"));
        // No page output is written for the refused label.
        assertFalse(PrinterSocket.written().contains("page"));
    }

    @Test
    public void withoutASavedPrinterThePrinterChoiceOpens() throws Exception {
        // An empty default BLE address counts as no saved printer, so the presenter opens printer
        // choice instead.
        PrinterDeviceManagerPresenter.setDefaultBle("");
        served.start();
        UcePrinterPresenter.getInstance().startPrint(null, true, group("100000000001"));
        Intent next = AppRun.started(screen);
        assertEquals(PrintActivity.class.getName(), next.getComponent().getClassName());
        PrintActivity choice = AppRun.open(PrintActivity.class, next);
        assertEquals(View.VISIBLE, choice.findViewById(R.id.linear_devices_list).getVisibility());
        // The group stays queued and nothing is written until a printer is picked.
        assertEquals(1, UcePrinterPresenter.listPrint.size());
        assertEquals("", PrinterSocket.written());
    }
}
