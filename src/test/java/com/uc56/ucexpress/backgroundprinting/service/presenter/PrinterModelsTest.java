/*
 * Checks that one label, sent through the background print presenter, reaches the driver chosen
 * for the paired Bluetooth printer. Setup serves label data for one waybill and a template with a
 * consignee text and a child-number barcode. print() opens BillPrintActivity, builds the child
 * labels with PrinterOpenPresenter, queues them and waits on BluePrinter.printed(). Two tests
 * choose the driver by the name's prefix and read what that SDK stub recorded. The third pairs a
 * name that matches no prefix, so the model that PrinterSocket reports decides.
 */
package com.uc56.ucexpress.backgroundprinting.service.presenter;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.qr.print.PrintPP_CPCL;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.BluePrinter;
import com.uc56.ucexpress.Labels;
import printer.PrinterSocket;
import com.uc56.ucexpress.Served;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.activitys.billprint.BillPrintActivity;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

/** The printer's Bluetooth name (or, failing that, the model it reports) picks the driver. */
@RunWith(RobolectricTestRunner.class)
public class PrinterModelsTest {
    private Served served;

    @Before
    public void setUp() throws Exception {
        Staff.logInAtBizSourceOne();
        served = new Served()
                .answer(Labels.LABEL_DATA, Labels.data("{\"waybillNo\":\"123456789012\",\"quantity\":\"1\",\"sourceZoneCode\":\"A01\","
                        + "\"productType\":\"CP01\",\"businessModel\":\"1\",\"consignee\":\"Wang Wu\"}"))
                .answer(Labels.TEMPLATE, Labels.layout(Labels.text("consignee", 2, 3), Labels.barcode("childNo", 2, 10)))
                .start();
    }

    @After
    public void tearDown() throws Exception {
        served.stop();
    }

    private void printOn(String name) throws Exception {
        // Pairing comes first because the driver is picked from the paired name when printing
        // starts.
        BluePrinter.pair(name);
        print();
    }

    private void print() throws Exception {
        BillPrintActivity screen = AppRun.open(BillPrintActivity.class, new Intent(RuntimeEnvironment.getApplication(), BillPrintActivity.class));
        // With a quantity of 1, doPrintAllChild gives the single child label of the waybill,
        // turned into the array that startPrint takes.
        UceBillInfo[] labels = new PrinterOpenPresenter(screen).doPrintAllChild("123456789012", 1).toArray(new UceBillInfo[0]);
        // No result listener is passed; completion is awaited by BluePrinter.printed() instead.
        UcePrinterPresenter.getInstance().startPrint(null, true, labels);
        BluePrinter.printed();
    }

    @Test
    public void anHmPrinterGetsTheLabelThroughItsSdk() throws Exception {
        printOn("HM-A300-01");
        String sent = HPRTPrinterHelper.sent().toString();
        // 123456789012001 is the waybill number followed by child suffix 001, which is what the
        // barcode field prints.
        assertTrue(sent, sent.contains("Wang Wu") && sent.contains("123456789012001"));
    }

    @Test
    public void aQr386PrinterGetsTheLabelThroughItsSdk() throws Exception {
        printOn("QR-386A-01");
        String sent = PrintPP_CPCL.sent().toString();
        assertTrue(sent, sent.contains("Wang Wu") && sent.contains("123456789012001"));
    }

    @Test
    public void aPrinterWhoseNameSaysNothingIsAskedItsModel() throws Exception {
        BluePrinter.pair("Label-01");
        // The model the socket reports when asked, since the name Label-01 names no known driver.
        PrinterSocket.model = "B-I";
        print();
        String written = PrinterSocket.written();
        // The FORM and PRINT lines, separated by CRLF, show the whole page was written to the
        // socket.
        assertTrue(written, written.contains("Wang Wu") && written.contains("123456789012001") && written.contains("FORM\r\nPRINT"));
    }
}
