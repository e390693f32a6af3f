/*
 * Exercises handing a waybill over to a partner carrier online. AtWork serves scripted answers for
 * the bill check, the partner base info and the apply endpoints. apply() opens the screen from the
 * menu, types the waybill number, fires a global layout to trigger the check, and moves to
 * ChangePieceApplyActivity. Tests replace one answer before apply to vary the bill or partner
 * data, then inspect form fields, popups, toasts, dialogs and the body sent to APPLY.
 */
package com.uc56.ucexpress.activitys.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.AtWork;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** E7: handing a piece over to a partner carrier online. */
@RunWith(RobolectricTestRunner.class)
public class OnlineChangePieceTest {
    static final String CHECK = "/galaxy-mobile-business/ucb/peerTrun/checkPeerTrun2";
    static final String BASE = "/galaxy-mobile-business/ucb/peerTrun/qBaseInfo";
    static final String APPLY = "/galaxy-mobile-business/ucb/peerTrun/crtPeerInfo";
    /**
     * Tests derive variants by string replace, so the substrings "13900000000" and the recMobile
     * entry with its trailing comma must stay as written.
     */
    static final String BILL = "{\"success\":true,\"data\":{\"billCode\":\"123456789012\",\"qty\":2,\"weight\":3.5,\"recUserName\":\"李四\","
            + "\"recMobile\":\"13900000000\",\"recProvinceCode\":\"31\",\"recProvinceName\":\"上海\",\"recCityCode\":\"3101\",\"recCityName\":\"上海市\","
            + "\"recCountyCode\":\"310101\",\"recCountyName\":\"黄浦区\",\"recAddress\":\"南京路1号\",\"goodsName\":\"文件\",\"recOrgCode\":\"A01\"}}";
    /**
     * One subscription (cpCode SF, partnerCode P01) with one branch B1 / S1 and one shipping
     * address; the closing run "]}]}]}}}}" is the anchor used to append a second branch.
     */
    static final String PARTNER = "{\"success\":true,\"data\":{\"baseOrgVo\":{\"data\":{\"authInfo\":{\"userName\":\"张三\",\"userMobile\":\"13800000000\"},"
            + "\"waybillApplySubscriptionCols\":[{\"cpCode\":\"SF\",\"cpName\":\"伙伴快运\",\"partnerCode\":\"P01\",\"branchAccountCols\":[{\"branchCode\":\"B1\","
            + "\"branchName\":\"浦东营业部\",\"serializeCode\":\"S1\",\"shippAddressCols\":[{\"province\":\"上海\",\"city\":\"上海市\",\"district\":\"浦东新区\",\"detail\":\"世纪大道2号\"}]}]}]}}}}";
    private AtWork work;

    @Before
    public void setUp() throws Exception {
        // The default APPLY answer carries an empty error list, which the success path expects.
        work = new AtWork().answer(CHECK, BILL).answer(BASE, PARTNER).answer(APPLY, "{\"success\":true,\"data\":{\"data\":{\"error\":[]}}}");
    }

    @After
    public void tearDown() throws Exception {
        work.close();
    }

    private ChangePieceApplyActivity apply() throws Exception {
        OnlineChangePieceActivity screen = work.menu(R.string.online_change_piece, OnlineChangePieceActivity.class);
        // Tapping first gives the field focus, as a user's typing would.
        OnScreen.tap(screen.waybillCode);
        screen.waybillCode.setText("123456789012");
        // The bill check is fired from a global-layout listener, so setText alone would not send
        // it.
        screen.waybillCode.getViewTreeObserver().dispatchOnGlobalLayout();
        assertTrue(work.await(CHECK).contains("\"billCode\":\"123456789012\""));
        return AtWork.next(screen, ChangePieceApplyActivity.class);
    }

    @Test
    public void pieceIsHandedToThePartnerCarrier() throws Exception {
        ChangePieceApplyActivity form = apply();
        assertEquals("123456789012", form.billTv.getText().toString());
        assertEquals("李四", form.personEd.getText().toString());
        // The company field joins the subscription's cpName and the first branch's name with a
        // hyphen.
        assertEquals("伙伴快运-浦东营业部", form.companyTv.getText().toString());
        OnScreen.tap(form.markEd);
        form.markEd.setText("轻放");
        OnScreen.tap(form.findViewById(R.id.submit));
        String sent = work.await(APPLY);
        // qty is sent as the string "2" though BILL gives a number; cnPeerCode comes from cpCode,
        // peerCode from partnerCode, and the sender name and address from authInfo and the first
        // shipping address.
        assertTrue(sent, sent.contains("\"billCode\":\"123456789012\"") && sent.contains("\"peerRemark\":\"轻放\"") && sent.contains("\"cnPeerCode\":\"SF\"")
                && sent.contains("\"peerCode\":\"P01\"") && sent.contains("\"recTelephone\":\"13900000000\"")
                && sent.contains("\"sendUserName\":\"张三\"") && sent.contains("\"sendAddress\":\"世纪大道2号\"") && sent.contains("\"qty\":\"2\""));
        AtWork.until(() -> AtWork.dialogText().contains("提交成功，是否打印面单？"));
    }

    @Test
    public void billWithoutReceiverPhoneOpensTheForm() throws Exception {
        // Removing the entry with its comma keeps BILL valid JSON.
        work.answer(CHECK, BILL.replace("\"recMobile\":\"13900000000\",", ""));
        ChangePieceApplyActivity form = apply();
        ShadowLooper.idleMainLooper();
        assertEquals("李四", form.personEd.getText().toString());
        assertEquals("", form.iphoneEd.getText().toString());
    }

    /** A receiver phone with hidden digits: the form asks for them, and a digit taken back at once does no harm. */
    @Test
    public void aMaskedReceiverPhoneIsCompletedFromTheHiddenDigits() throws Exception {
        // The masked number hides four digits.
        work.answer(CHECK, BILL.replace("13900000000", "139****0000"));
        ChangePieceApplyActivity form = apply();
        View modify = OnScreen.popupWith(R.id.phone_public).getContentView();
        EditText hidden = modify.findViewById(R.id.phone_public);
        hidden.setText("12");
        // Two typed digits fill the first two hidden places: 139 + 12 + ** + 0000.
        assertEquals("13912**0000", ((TextView) modify.findViewById(R.id.phone)).getText().toString());
        hidden.setText("5556");
        hidden.setText("555");
        // The 300 ms idle lets any delayed handling of the shortened text run before the fourth
        // digit returns; the result must still be 139 + 5556 + 0000.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        hidden.setText("5556");
        OnScreen.tap(modify.findViewById(R.id.tv_submit));
        assertEquals("13955560000", form.iphoneEd.getText().toString());
    }

    /** A masked receiver phone submitted short of its hidden digits is not taken, and the popup stays for them. */
    @Test
    public void aMaskedReceiverPhoneShortOfItsDigitsIsNotTaken() throws Exception {
        work.answer(CHECK, BILL.replace("13900000000", "139****0000"));
        ChangePieceApplyActivity form = apply();
        PopupWindow popup = OnScreen.popupWith(R.id.phone_public);
        ((EditText) popup.getContentView().findViewById(R.id.phone_public)).setText("12");
        OnScreen.tap(popup.getContentView().findViewById(R.id.tv_submit));
        // With 2 of 4 hidden digits, submit leaves the masked value in the form.
        assertEquals("139****0000", form.iphoneEd.getText().toString());
        assertTrue(popup.isShowing());
    }

    @Test
    public void pieceIsHandedToTheChosenBranch() throws Exception {
        // Inserts a second branch, B2 / S2, with its own address after B1.
        work.answer(BASE, PARTNER.replace("]}]}]}}}}", "]},{\"branchCode\":\"B2\",\"branchName\":\"闵行营业部\",\"serializeCode\":\"S2\","
                + "\"shippAddressCols\":[{\"province\":\"上海\",\"city\":\"上海市\",\"district\":\"闵行区\",\"detail\":\"莘庄路8号\"}]}]}]}}}}"));
        ChangePieceApplyActivity form = apply();
        OnScreen.tap(form.companyTv);
        // The company field starts a chooser for a result; answering it with dept_code B2 selects
        // the second branch.
        Intent request = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(form).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("dept_code", "B2"));
        OnScreen.tap(form.findViewById(R.id.submit));
        String sent = work.await(APPLY);
        // Both the serializeCode and the sendAddress follow the chosen branch.
        assertTrue(sent, sent.contains("\"serializeCode\":\"S2\"") && sent.contains("\"sendAddress\":\"莘庄路8号\""));
    }

    /** Through the stand-ins alone: the seed's waybill gives its receiver's district and street apart. */
    @Test
    public void theReceiversDistrictAndStreetComeApart() throws Exception {
        // Logs in with Session(true) and opens the screen with an empty intent rather than through
        // the menu; the waybill's data comes from the seeded records, not from the AtWork answers.
        new Session(true).logIn();
        OnlineChangePieceActivity screen = AppRun.open(OnlineChangePieceActivity.class, new Intent());
        OnScreen.tap(screen.waybillCode);
        screen.waybillCode.setText("880000000103");
        screen.waybillCode.getViewTreeObserver().dispatchOnGlobalLayout();
        ChangePieceApplyActivity form = AtWork.next(screen, ChangePieceApplyActivity.class);
        // placeTv joins province, city and district with hyphens, while addressEd keeps only the
        // street.
        assertEquals("北京-北京市-东城区", form.placeTv.getText().toString());
        assertEquals("和平里东街3号", form.addressEd.getText().toString());
    }

    @Test
    public void partnerRefusalIsShown() throws Exception {
        // Even with success true, a non-empty error list makes its failReason a toast.
        work.answer(APPLY, "{\"success\":true,\"data\":{\"data\":{\"error\":[{\"failReason\":\"该地址不在伙伴服务范围\"}]}}}");
        ChangePieceApplyActivity form = apply();
        OnScreen.tap(form.findViewById(R.id.submit));
        work.await(APPLY);
        AtWork.until(() -> "该地址不在伙伴服务范围".equals(ShadowToast.getTextOfLatestToast()));
        // A refused hand-over must not show the success dialog.
        assertTrue(!AtWork.dialogText().contains("提交成功"));
    }

    @Test
    public void receiverPhoneAndPersonAreRequired() throws Exception {
        ChangePieceApplyActivity form = apply();
        // A five-digit phone fails the format check and shows idcard_sender_phone_format.
        form.iphoneEd.setText("12345");
        OnScreen.tap(form.findViewById(R.id.submit));
        assertTrue(AtWork.dialogText().contains(form.getString(R.string.idcard_sender_phone_format)));
        form.iphoneEd.setText("13900000000");
        // The phone is then valid, so the empty receiver is the only fault; idling lets the text
        // changes settle before the second submit.
        form.personEd.setText("");
        ShadowLooper.idleMainLooper();
        OnScreen.tap(form.findViewById(R.id.submit));
        assertTrue(AtWork.dialogText().contains("收件人不能为空"));
        // Neither refused submit reaches APPLY.
        assertTrue(work.sent(APPLY).isEmpty());
    }

    @Test
    public void pieceAlreadyHandedOverOffersItsLabel() throws Exception {
        // A refused check carrying this message makes the screen offer the label instead of
        // opening the form.
        work.answer(CHECK, "{\"success\":false,\"message\":\"单号已登记转件\"}");
        OnlineChangePieceActivity screen = work.menu(R.string.online_change_piece, OnlineChangePieceActivity.class);
        screen.waybillCode.setText("123456789012");
        screen.waybillCode.getViewTreeObserver().dispatchOnGlobalLayout();
        AtWork.until(() -> AtWork.dialogText().contains("此件已转件，是否打印面单"));
        // The partner base info is never requested for a piece already handed over.
        assertTrue(work.sent(BASE).isEmpty());
        // tv_right then leads to ChangePieceRecordActivity.
        OnScreen.tap(screen.findViewById(R.id.tv_right));
        AtWork.next(screen, ChangePieceRecordActivity.class);
    }
}
