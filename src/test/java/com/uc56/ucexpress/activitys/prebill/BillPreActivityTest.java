/*
 * Tests of quick waybill entry (BillPreActivity) against a LocalServer serving the WaybillDesk
 * replies set in logIn. Those replies cover department A01, the generated number 880000000025,
 * balances, a goods list holding 衣服 (code 1701), pay types and two address-parsing replies.
 * fillQuickBill waits for the number and the default pay method, then fills the sender and
 * consignee through the recognition screen. It also picks the goods and types weight 3.
 * submitToLabel submits to PrePrintActivity and taps ok, which sends the quick save. The tests
 * check the saved body, the refusal of a malformed sender phone, and a refused save that leaves ok
 * usable.
 */
package com.uc56.ucexpress.activitys.prebill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import backend.LocalServer;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.WaybillDesk;
import com.uc56.ucexpress.activitys.GoodsPageDataActivity;
import com.uc56.ucexpress.activitys.recognition.IntelligentRecognitionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** C4: quick waybill entry from the menu: the parties read from pasted text, the goods weighed, saved and labelled. */
@RunWith(RobolectricTestRunner.class)
public class BillPreActivityTest {
    private final WaybillDesk desk = new WaybillDesk();
    private LocalServer server;

    @Before
    public void logIn() throws Exception {
        new Session().logIn();
        // Both the top-level and userMap copies of the business source are set to "1".
        Staff.set("opBizSource", "1");
        Staff.set("userMap.opBizSource", "1");
        desk.answer("/queryDepartmentByDeptCode/A01", "{\"success\":true,\"data\":{\"deptCode\":\"A01\",\"deptName\":\"测试网点\","
                + "\"compCode\":\"C01\",\"districtTheRegionVo\":{\"theProvinceCode\":\"110000\",\"theCityCode\":\"110100\",\"theCountyCode\":\"110101\"}}}");
        desk.answer("/sys/waybill/generateWaybill", "{\"success\":true,\"data\":\"880000000025\"}");
        // Only account type 1 has a balance, 500; types 2 and 3 are at zero.
        desk.answer("/serial/getAllAccountBalance", "{\"success\":true,\"data\":{\"allHttpResourceMap\":{\"1\":{\"accountBalance\":500},"
                + "\"2\":{\"accountBalance\":0},\"3\":{\"accountBalance\":0}}}}");
        desk.answer("/queryDict", "{\"success\":true,\"data\":[]}");
        desk.answer("/goods/info/page", "{\"success\":true,\"data\":{\"records\":[{\"code\":1701,\"name\":\"衣服\"}]}}");
        desk.answer("/dictionary/queryBatchDistValues", "{\"success\":true,\"data\":{\"pay_type\":{\"1\":\"寄付\",\"2\":\"到付\"}}}");
        // The middle argument pairs each parsing reply with the name in the pasted text, so the
        // two recognitions get different parties.
        desk.answer("/address/analysisByGis", "王五", "{\"success\":true,\"data\":{\"phoneName\":\"王五\",\"phoneNumber\":\"13700000000\","
                + "\"provinceName\":\"上海\",\"provinceCode\":\"310000\",\"cityName\":\"上海市\",\"cityCode\":\"310100\",\"areaName\":\"黄浦区\","
                + "\"areaCode\":\"310101\",\"address\":\"南京路2号\"}}");
        desk.answer("/address/analysisByGis", "李四", "{\"success\":true,\"data\":{\"phoneName\":\"李四\",\"phoneNumber\":\"13900000000\","
                + "\"provinceName\":\"北京\",\"provinceCode\":\"110000\",\"cityName\":\"北京市\",\"cityCode\":\"110100\",\"areaName\":\"东城区\","
                + "\"areaCode\":\"110101\",\"address\":\"长安街1号\"}}");
        server = new LocalServer(desk);
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /** Taps a recognise link, pastes the text into the recognition screen, lets it parse and takes its result back. */
    static void recognise(Activity screen, int link, String text) throws Exception {
        // The link starts IntelligentRecognitionActivity for a result.
        OnScreen.tap(screen.findViewById(link));
        Intent intent = AppRun.started(screen);
        final IntelligentRecognitionActivity reader = AppRun.open(IntelligentRecognitionActivity.class, intent);
        ((EditText) reader.findViewById(R.id.et_content)).setText(text);
        OnScreen.tap(reader.findViewById(R.id.tv_intelligent_recognition));
        // The name field fills only after the parsing reply arrives.
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) reader.findViewById(R.id.et_name)).getText().length() > 0;
            }
        });
        OnScreen.tap(reader.findViewById(R.id.submit));
        // Robolectric does not return results by itself, so the reader's code and intent are
        // handed to the screen here. Idling the looper lets the screen apply them before the next
        // step.
        Shadows.shadowOf(screen).receiveResult(intent, Shadows.shadowOf(reader).getResultCode(), Shadows.shadowOf(reader).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Opens quick entry from the menu and fills it as the courier does; returns the screen. */
    private static BillPreActivity fillQuickBill() throws Exception {
        final BillPreActivity screen = AppRun.open(BillPreActivity.class, new Intent());
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "880000000025".equals(screen.waybillCodeEditText.getText().toString())
                        && "寄付".equals(((TextView) screen.findViewById(R.id.tv_pay_method)).getText().toString());
            }
        });
        // The first link fills the sender and the second the consignee, as the saved body shows
        // with 李四 sending to 王五.
        recognise(screen, R.id.tv_intelligent_recognition, "李四 13900000000 北京市东城区长安街1号");
        recognise(screen, R.id.tv_intelligent_recognition2, "王五 13700000000 上海市黄浦区南京路2号");
        // Tapping the goods field starts GoodsPageDataActivity for a result.
        OnScreen.tap(screen.findViewById(R.id.et_good_name));
        Intent pick = AppRun.started(screen);
        GoodsPageDataActivity goods = AppRun.open(GoodsPageDataActivity.class, pick);
        OnScreen.tap(OnScreen.withText((RecyclerView) goods.findViewById(R.id.RecyclerOrg), R.id.text_view, "衣服"));
        Shadows.shadowOf(screen).receiveResult(pick, Shadows.shadowOf(goods).getResultCode(), Shadows.shadowOf(goods).getResultIntent());
        // The field is tapped before its text is set, as a courier would focus it first.
        OnScreen.tap(screen.findViewById(R.id.et_good_weight));
        ((EditText) screen.findViewById(R.id.et_good_weight)).setText("3");
        return screen;
    }

    /** Submits; the entry goes to the label screen, where saving comes before printing. */
    private static PrePrintActivity submitToLabel(BillPreActivity screen) throws Exception {
        OnScreen.tap(screen.findViewById(R.id.submit));
        Intent print = AppRun.started(screen);
        assertEquals(PrePrintActivity.class.getName(), print.getComponent().getClassName());
        PrePrintActivity label = AppRun.open(PrePrintActivity.class, print);
        // Tapping ok sends the quick save; the label is printed only after saving.
        OnScreen.tap(label.findViewById(R.id.ok));
        return label;
    }

    @Test
    public void aQuickWaybillIsSavedWithThePartiesReadFromText() throws Exception {
        BillPreActivity screen = fillQuickBill();
        // The sender's place shows province, city and district from the parse joined by dashes.
        assertEquals("北京-北京市-东城区", ((TextView) screen.findViewById(R.id.tv_mech_place)).getText().toString());
        submitToLabel(screen);
        String save = desk.await("/ucb/waybill/quickSave");
        // The first argument is the body, shown on failure. The consignee address joins province,
        // city and district with dashes, then appends the street with no separator, e.g.
        // 上海-上海市-黄浦区南京路2号. Weight goes as the string "3".
        assertTrue(save, save.contains("\"waybillNo\":\"880000000025\"") && save.contains("\"sender\":\"李四\"")
                && save.contains("\"sendPhone\":\"13900000000\"") && save.contains("\"consignee\":\"王五\"")
                && save.contains("\"consigneeAddressAll\":\"上海-上海市-黄浦区南京路2号\"") && save.contains("\"consignName\":\"衣服\"")
                && save.contains("\"consignCode\":\"1701\"") && save.contains("\"realWeight\":\"3\"")
                && save.contains("\"paymentTypeName\":\"寄付\"") && save.contains("\"sourceZoneCode\":\"A01\""));
    }

    @Test
    public void aSenderPhoneThatIsNoNumberIsRefused() throws Exception {
        BillPreActivity screen = fillQuickBill();
        OnScreen.tap(screen.findViewById(R.id.et_sender_phone));
        ((EditText) screen.findViewById(R.id.et_sender_phone)).setText("12345");
        OnScreen.tap(screen.findViewById(R.id.submit));
        assertEquals(screen.getString(R.string.idcard_sender_phone_format), OnScreen.dialogText());
        // The dialog stops submission, so no label screen is started.
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aRefusedQuickSaveIsShownAndCanBeTriedAgain() throws Exception {
        // The quick save is refused with a message.
        desk.answer("/ucb/waybill/quickSave", "{\"success\":false,\"message\":\"运单号已存在\"}");
        final PrePrintActivity label = submitToLabel(fillQuickBill());
        desk.await("/ucb/waybill/quickSave");
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "运单号已存在".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After a refusal ok is enabled again, so saving can be tried once more.
        assertTrue(label.findViewById(R.id.ok).isEnabled());
    }
}
