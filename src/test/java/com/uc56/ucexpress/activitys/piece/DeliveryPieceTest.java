package com.uc56.ucexpress.activitys.piece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.AtWork;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.sign.SignActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** E5: after a tap on a push message the login opens the old delivery list; a row is signed in SignActivity. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryPieceTest {
    static final String LIST = "/galaxy-mobile-business/ucb/waitSignDetail";
    static final String WAYBILL = "/galaxy-waybill-business/api/waybill/queryWybillExtendVoByWaybillNoArray";
    static final String CONFIG = "/galaxy-mobile-business/dictionary/queryBatchDistValues";
    static final String DISPATCH = "/galaxy-dms-business/http/dispatch/queryDeliveryPaymentListToApp";
    static final String STOCK = "/galaxy-wms-business/inventoryTest/queryInventoryDms";
    static final String RISK = "/galaxy-qc-v2-business/qc2/risk/queryRiskControlWaybillNoCount";
    static final String SIGN = "/galaxy-dms-business/delivery/http/nologin/updateSignByUcb";
    private AtWork work;

    @Before
    public void setUp() throws Exception {
        work = new AtWork(true).bizSource("1")
                .answer(LIST, "{\"success\":true,\"data\":{\"total\":1,\"list\":[{\"waybillNo\":\"123456789012\",\"consigneeName\":\"李四\"}]}}")
                .answer(WAYBILL, "{\"success\":true,\"data\":{\"waybillExtendList\":[{\"waybillNo\":123456789012,\"destZoneCode\":\"A01\","
                        + "\"quantity\":1,\"consignee\":\"李四\",\"consigneePhone\":\"13900000000\",\"serviceType\":1,\"waybillType\":1,\"singBack\":false}]}}")
                .answer(CONFIG, "{\"success\":true,\"data\":{\"sign_image_upload\":{\"1\":\"C01\"}}}")
                .answer(DISPATCH, "{\"success\":true,\"data\":[{\"waybillNo\":\"123456789012\",\"yingshouheji\":0}]}")
                .answer(STOCK, "{\"success\":true,\"data\":{\"nowInventory\":1}}")
                .answer(RISK, "{\"success\":true,\"data\":false}");
    }

    @After
    public void tearDown() throws Exception {
        work.close();
    }

    private SignActivity signFromTheList() throws Exception {
        assertEquals(DeliveryPiece.class.getName(), work.first.getComponent().getClassName());
        DeliveryPiece list = AppRun.open(DeliveryPiece.class, work.first);
        assertTrue(work.await(LIST).contains("\"salesmanCode\":\"U1001\""));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AtWork.until(() -> list.deliveryPieceAdapter.getAdapterItemCount() == 1);
        View row = OnScreen.row(rows, 0);
        assertEquals("123456789012", ((TextView) row.findViewById(R.id.txt_waybill)).getText().toString());
        OnScreen.tap(row.findViewById(R.id.txt_sign));
        SignActivity screen = AtWork.next(list, SignActivity.class);
        AtWork.until(() -> "李四".equals(((TextView) screen.findViewById(R.id.tv_name)).getText().toString()));
        return screen;
    }

    @Test
    public void rowOfThePushedListIsSigned() throws Exception {
        SignActivity screen = signFromTheList();
        OnScreen.tap(screen.findViewById(R.id.upload));
        String sent = work.await(SIGN);
        assertTrue(sent, sent.contains("\"waybillNo\":\"123456789012\"") && sent.contains("\"signExpressType\":\"101\"")
                && sent.contains("\"signerMobile\":\"13900000000\""));
        AtWork.until(() -> "签收成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void waybillWithRiskToReviewWaitsForTheCourier() throws Exception {
        work.answer(RISK, "{\"success\":true,\"data\":true}");
        SignActivity screen = signFromTheList();
        OnScreen.tap(screen.findViewById(R.id.upload));
        AtWork.until(() -> AtWork.dialogText().contains("该运单存在风控数据待复核"));
        assertTrue(work.sent(SIGN).isEmpty());
    }
}
