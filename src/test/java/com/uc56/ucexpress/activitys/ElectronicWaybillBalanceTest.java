/*
 * Drives the customer account recharge screen and the balance screen against a scripted server for
 * two paths: the account page query and the recharge. Each test logs in and gets a new server
 * first, and after it the main looper is drained and the server stopped. openAccount is the shared
 * way into a recharge: it scripts one account, picks the first choice in each of three groups,
 * checks the query those picks send, waits for the single row and taps it until the popup shows.
 * Tests then fill or dismiss that popup, or rescript the page to check refusals.
 */
package com.uc56.ucexpress.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.ScriptedReplies;
import com.uc56.ucexpress.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.concurrent.Callable;

/** H4: the e-waybill balance query and the recharge of a customer's account. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicWaybillBalanceTest {
    private static final String PAGE = "/serial/account/getAccountPage";
    private static final String RECHARGE = "/serial/account/customerRecharge";
    private ScriptedReplies server;
    private ElectronicOrderRechargeActivity recharge;

    @Before
    public void logIn() throws Exception {
        new Session().logIn();
        server = new ScriptedReplies();
    }

    @After
    public void stop() throws Exception {
        // Runs main-thread work still queued from the test before the server is stopped.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    /**
     * Taps the view with id radio1 inside the given group; every pick in this class takes that
     * first choice.
     */
    private static void pick(View radios) {
        OnScreen.tap(radios.findViewById(R.id.radio1));
    }

    /** Chooses customer, the first account type and main orders, then taps the listed account. */
    private PopupWindow openAccount() throws Exception {
        server.answer(PAGE, "{\"status\":\"2000\",\"data\":[{\"id\":\"acc1\",\"orgName\":\"测试网点\",\"partnerName\":\"客户甲\","
                + "\"partnerId\":\"P1\",\"platformType\":2,\"billCodeType\":1,\"accountBalance\":\"120\",\"orgCode\":\"A01\",\"sellerId\":\"S1\"}]}");
        recharge = AppRun.open(ElectronicOrderRechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElectronicOrderRechargeActivity.class));
        pick(recharge.findViewById(R.id.account_person_type));
        pick(recharge.findViewById(R.id.account_type));
        pick(recharge.findViewById(R.id.order_type));
        // Waits for the page query that the picks trigger and URL-decodes its body, so its JSON
        // fields can be matched as plain text: the picks must yield accountProperty 2,
        // platformType 2 and billCodeType 1, with enabled 1.
        String query = URLDecoder.decode(server.awaitBody(PAGE), "UTF-8");
        assertTrue(query, query.contains("\"accountProperty\":\"2\"") && query.contains("\"platformType\":\"2\"")
                && query.contains("\"billCodeType\":\"1\"") && query.contains("\"enabled\":\"1\""));
        final RecyclerView list = recharge.findViewById(R.id.recyclerView);
        // The row is tapped only once the adapter holds the one scripted account.
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
        OnScreen.tap(OnScreen.first(list, R.id.custom_layout).findViewById(R.id.custom_layout));
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PopupWindow shown = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return shown != null && shown.isShowing();
            }
        });
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Creates and binds a new holder for position 0 straight from the adapter, so the text read
     * reflects the adapter's current data even if the list has not laid out a new row.
     */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        return row.itemView;
    }

    @Test
    public void rechargeIsSentAndAddedToTheAccountShown() throws Exception {
        PopupWindow dialog = openAccount();
        server.answer(RECHARGE, "{\"status\":\"2000\",\"data\":\"充值成功\"}");
        ((EditText) dialog.getContentView().findViewById(R.id.et_good_volume)).setText("30");
        OnScreen.tap(dialog.getContentView().findViewById(R.id.tv_submit));
        String sent = URLDecoder.decode(server.awaitBody(RECHARGE), "UTF-8");
        // The recharge goes as name=value fields, unlike the JSON page query: the typed amount 30,
        // the account id acc1 and its partner P1.
        assertTrue(sent, sent.contains("orderCount=30") && sent.contains("id=acc1") && sent.contains("partnerId=P1"));
        final RecyclerView list = recharge.findViewById(R.id.recyclerView);
        // The balance shown must become the scripted 120 plus the 30 recharged, that is 150, read
        // through a freshly bound row.
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "150".equals(((TextView) row(list).findViewById(R.id.custom_money_tv)).getText().toString());
            }
        });
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
    }

    /** The system closes the popup (as the back key does); the account tapped next is the one recharged. */
    @Test
    public void afterTheSystemClosedThePopupTheNextAccountTappedIsRecharged() throws Exception {
        // Dismissing the popup without using its own buttons mimics the system closing it; the
        // first account must not stay the target afterwards.
        openAccount().dismiss();
        // A page of two accounts replaces the first reply, and picking the order type again makes
        // the screen query once more.
        server.answer(PAGE, "{\"status\":\"2000\",\"data\":[{\"id\":\"acc1\",\"partnerName\":\"客户甲\",\"platformType\":2,\"billCodeType\":1},"
                + "{\"id\":\"acc2\",\"partnerName\":\"客户乙\",\"partnerId\":\"P2\",\"platformType\":2,\"billCodeType\":1,\"accountBalance\":\"80\"}]}");
        pick(recharge.findViewById(R.id.order_type));
        final RecyclerView list = recharge.findViewById(R.id.recyclerView);
        ScriptedReplies.until(() -> list.getAdapter().getItemCount() == 2);
        // Taps the second row, acc2 with partner P2. The popup must name that customer, and the
        // recharge must carry acc2 and P2.
        OnScreen.tap(OnScreen.row(list, 1).findViewById(R.id.custom_layout));
        PopupWindow dialog = OnScreen.popupWith(R.id.et_good_volume);
        assertEquals("客户名称：客户乙", ((TextView) dialog.getContentView().findViewById(R.id.dialog_recharge_user)).getText().toString());
        ((EditText) dialog.getContentView().findViewById(R.id.et_good_volume)).setText("10");
        OnScreen.tap(dialog.getContentView().findViewById(R.id.tv_submit));
        String sent = URLDecoder.decode(server.awaitBody(RECHARGE), "UTF-8");
        assertTrue(sent, sent.contains("id=acc2") && sent.contains("partnerId=P2"));
    }

    @Test
    public void rechargeOfNothingIsRefused() throws Exception {
        PopupWindow dialog = openAccount();
        // Submitting with the amount left empty must be refused on the device: a toast asks for a
        // count, the popup stays open and no recharge request is recorded.
        OnScreen.tap(dialog.getContentView().findViewById(R.id.tv_submit));
        ShadowLooper.idleMainLooper();
        assertEquals("请输入充值数量", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(server.find(RECHARGE));
    }

    @Test
    public void refusedBalanceQueryShowsTheServerMessage() throws Exception {
        // Status 5001 is a refusal, and its message text is what the screen should toast.
        server.answer(PAGE, "{\"status\":\"5001\",\"message\":\"账户服务维护中\"}");
        ElectronicsBalanceActivity balance = AppRun.open(ElectronicsBalanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElectronicsBalanceActivity.class));
        // Waits first for the query itself, then for the toast that the refused reply produces,
        // and expects the balance date to stay empty.
        server.await(PAGE);
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "账户服务维护中".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("", ((TextView) balance.findViewById(R.id.balance_date)).getText().toString());
    }

    @Test
    public void aRefusedRefetchLeavesNoEarlierRowToTap() throws Exception {
        openAccount();
        // With the one-row list from openAccount on screen, the next page query is refused.
        server.answer(PAGE, "{\"status\":\"5001\",\"message\":\"账户服务维护中\"}");
        pick(recharge.findViewById(R.id.order_type));
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "账户服务维护中".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The list is hidden on refusal, so the earlier acc1 row can no longer be tapped.
        assertEquals(View.GONE, recharge.findViewById(R.id.recyclerView).getVisibility());
    }
}
