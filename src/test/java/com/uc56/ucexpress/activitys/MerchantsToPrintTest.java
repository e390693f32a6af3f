/*
 * Prints merchant orders end to end in a Robolectric app. Each test starts logged in, with a
 * printer paired and the print filter emptied. It opens the merchant print list and drives it by
 * taps on view ids. The first test follows the list through the filter screen to the printer
 * socket and checks both the printed bytes and the requests sent. The second sets a backend rule
 * for the partner query by page, so a later page fails, and checks that the list stays and the
 * same page is asked for again.
 */
package com.uc56.ucexpress.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.BluePrinter;
import com.uc56.ucexpress.Labels;
import com.uc56.ucexpress.OnScreen;
import printer.PrinterSocket;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;

import backend.Backend;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * F3: the day's merchant orders (of all states, the default filter) are listed and printed together
 * with the orders' own values, through the stand-ins alone.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantsToPrintTest {

    @Before
    public void setUp() throws Exception {
        new Session(true).logIn();
        BluePrinter.pair("UC888-01");
        // The filter list is static, so it is cleared before each test or a filter left by another
        // test would carry over.
        MerchantPrintFilterActivity.mQueryListFilter.clear();
    }

    @Test
    public void theDaysOrdersPrintWithTheirOwnValues() throws Exception {
        final MerchantsToPrintActivity screen = AppRun.open(MerchantsToPrintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchantsToPrintActivity.class));
        // Idles 200 ms of simulated time first, so work delayed when the screen opens can run
        // before the count is polled.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Waits for a count of two orders, the same number the filter intent must carry as "num".
        AppRun.until(new Callable<Boolean>() {
            public Boolean call() {
                return "总票数：2".equals(((TextView) screen.findViewById(R.id.tv_count)).getText().toString());
            }
        });

        OnScreen.tap(screen.findViewById(R.id.tv_right));
        OnScreen.tap(screen.findViewById(R.id.chooseLl));
        OnScreen.tap(screen.findViewById(R.id.printBtn));
        // The print button starts the filter screen instead of printing, so that screen is opened
        // by hand from the recorded intent.
        Intent next = AppRun.started(screen);
        assertEquals(MerchantPrintFilterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("num", 0));
        MerchantPrintFilterActivity filter = AppRun.open(MerchantPrintFilterActivity.class, next);
        OnScreen.tap(filter.findViewById(R.id.print_filter_Btn));
        BluePrinter.printed();

        String pages = PrinterSocket.written();
        // Both orders' numbers and names must be in the printed bytes; the failure message shows
        // everything written.
        assertTrue(pages, pages.contains("880000000066001") && pages.contains("沈六") && pages.contains("880000000074001") && pages.contains("杨八"));
        String asked = Backend.running().requests.toString();
        // No request may carry the label or dispatch data named by Labels.
        assertTrue(asked, !asked.contains(Labels.LABEL_DATA) && !asked.contains(Labels.DISPATCH_DATA));
    }

    /** 筛选's partner list: a later page that failed leaves the list shown and is asked for again from its footer. */
    @Test
    public void aFailedLaterPageOfPartnersIsAskedForAgain() throws Exception {
        final String partners = "/customer/api/queryCustListByDeptCode";
        // Page 1 answers with one partner out of three pages; every other page is refused with a
        // timeout message, so page 2 always fails.
        Backend.running().on(partners, call -> "1".equals(call.param("currentPage"))
                ? Backend.ok(new JsonParser().parse("{\"currentPage\":1,\"totalPage\":3,\"records\":[{\"code\":\"K1\",\"partnerName\":\"甲商家\"}]}"))
                : Backend.refused("查询超时"));
        MerchantsToPrintActivity print = AppRun.open(MerchantsToPrintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchantsToPrintActivity.class));
        OnScreen.tap(print.findViewById(R.id.tv_filter));
        ConditionFilterActivity screen = AppRun.open(ConditionFilterActivity.class, AppRun.started(print, ConditionFilterActivity.class));
        RecyclerView list = screen.findViewById(R.id.rv_customer);
        AppRun.until(() -> list.getChildCount() > 0);
        // Reaching the row after the only partner leads to the page-2 request, whose refusal is
        // awaited as a toast.
        OnScreen.row(list, 1);
        AppRun.until(() -> ShadowToast.showedToast("查询超时"));
        assertEquals(View.VISIBLE, list.getVisibility());
        // The log is cleared so the checks below see only the retry, not the first failed request.
        Backend.running().requests.clear();
        OnScreen.tap(OnScreen.row(list, 1));
        AppRun.until(() -> Backend.running().requests.toString().contains(partners));
        String asked = Backend.running().requests.toString();
        // The retry must repeat currentPage=2; a page counter moved past the failed page would ask
        // for 3.
        assertTrue(asked, asked.contains("currentPage=2"));
    }
}
