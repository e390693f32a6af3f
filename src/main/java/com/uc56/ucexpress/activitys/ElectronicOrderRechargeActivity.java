/*
 * Lets the user pick a holder type, an application type and an order type from three RadioView
 * groups, then loads the matching balance rows into a RecyclerView and tops up a chosen row. The
 * choices cascade: the holder type sets which application types are offered, the application type
 * sets which order types are offered, and picking an order type calls getData to fetch rows.
 * Tapping a row opens a recharge dialog, and its request goes to recharge. When recharge succeeds,
 * the row's balance is raised locally and the list is redrawn. dataList is the list behind both
 * the adapter and the dialog, and adapter positions index into it.
 */
package com.uc56.ucexpress.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.ElectronRechargeAdapter;
import com.uc56.ucexpress.beans.base.okgo.ElectronicsBalanceBean;
import com.uc56.ucexpress.beans.req.ElectronicRechargeReq;
import com.uc56.ucexpress.beans.resp.ElectronBalance;
import com.uc56.ucexpress.beans.resp.RechargeType;
import com.uc56.ucexpress.dialog.ElectronRechargeDialog;
import com.uc56.ucexpress.https.okgo.ElectronicsBalanceLogical;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.ElectronicRechargePresent;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.radio.RadioView;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子面单充值
 */
public class ElectronicOrderRechargeActivity extends CoreActivity {

    @BindView(R.id.account_type)
    RadioView accRadio;
    @BindView(R.id.account_person_type)
    RadioView personRadio;
    @BindView(R.id.order_type)
    RadioView orderRadio;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(2131297809)
    View emptyView;
    @BindView(R.id.tv_1)
    TextView text1;
    @BindView(R.id.tv_2)
    TextView text2;
    @BindView(R.id.tv_3)
    TextView text3;

    private ElectronRechargeAdapter adapter;
    private ElectronRechargeDialog dialog;
    /**
     * allList holds the three order types (main, sub and return order, codes 1 to 3); mainList
     * holds only the main-order object, which it shares with allList.
     */
    private List<RechargeType> allList = new ArrayList<>();
    private List<RechargeType> mainList = new ArrayList<>();

    /**
     * allAccountList holds all six application types; singleAccountList holds only the code "2"
     * entry, which is offered when the holder type is "3" or "4".
     */
    private List<RechargeType> allAccountList = new ArrayList<>();
    private List<RechargeType> singleAccountList = new ArrayList<>();

    /**
     * Rows currently shown; the index from a row tap points into this list, so it must hold the
     * same rows the adapter was last given.
     */
    private List<ElectronBalance.BalanceInfos> dataList = new ArrayList<>();
    private ElectronicRechargePresent rechargePresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_recharge);
        ButterKnife.bind(this);
        initTitle("电子面单充值");
        // Must run before initView, which hands these lists to the radio groups; otherwise the
        // radios would receive empty lists.
        initOrderType();
        initView();
    }

    @Override
    public void initView() {
        super.initView();

        accRadio.setModel(3);
        accRadio.setOnClick(accRadioClick);
        accRadio.setData(allAccountList);
        orderRadio.setModel(1);
        orderRadio.setOnClick(orderRadioClick);
        orderRadio.setData(allList);

        // The holder-type radio is given a single option, the customer type with code "2".
        RechargeType last = new RechargeType();
        last.setName("客户电子面单");
        last.setCode("2");
        List<RechargeType> rechargeTypes = new ArrayList<>();
        rechargeTypes.add(last);
        personRadio.setModel(2);
        personRadio.setOnClick(personRadioClick);
        personRadio.setData(rechargeTypes);

        adapter = new ElectronRechargeAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The adapter reports taps through this listener, passing the row position.
        adapter.setCallBack(iCallBackResultListener);
        rechargePresent = new ElectronicRechargePresent(this);
    }

    /**
     * Handles a row tap, where object is the row position as an Integer. It marks that row
     * selected and creates the dialog on first use, then reuses it. A non-null dialog result is
     * the recharge request, which is passed to recharge with the same row index.
     */
    private ICallBackResultListener iCallBackResultListener = new ICallBackResultListener() {
        @Override
        public void onCallBack(Object object) {
            if (object != null) {
                int index = (int) object;
                adapter.setSelected(index);
                if (dialog == null) {
                    dialog = new ElectronRechargeDialog(ElectronicOrderRechargeActivity.this);
                }

                dialog.showRechargeDialog(dataList.get(index), new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object object) {
                        if (object != null) {
                            ElectronicRechargeReq req = (ElectronicRechargeReq) object;
                            recharge(req, index);
                        }
                    }
                });
            }
        }
    };

    /**
     * Runs when the holder type changes: code "2" (customer) offers all six application types,
     * while "3" (site) and "4" (salesman) offer only one. It then clears the order-type choice and
     * the rows so that no rows from the previous holder type remain, empties the adapter and
     * relabels the column headers.
     */
    private RadioView.RadioOnclick personRadioClick = new RadioView.RadioOnclick() {
        @Override
        public void onSelected(String selected) {
            // 2-客户，3-网点，4-业务员
            if (selected.equals("2")) {
                accRadio.setData(allAccountList);
            } else if (selected.equals("3") || selected.equals("4")) {
                accRadio.setData(singleAccountList);
            }
            orderRadio.clearSelected();
            dataList.clear();
            if (adapter != null) {
                // Passing null empties the adapter; the flag is true only when the holder type is
                // "4".
                adapter.setData(null, personRadio.getSelected().equals("4"));
            }
            changeTextShow();
        }
    };

    /**
     * Sends the requested quantity and the row to the server. The index was captured when the
     * dialog opened, so dataList must still hold the same rows when the reply arrives.
     */
    private void recharge(ElectronicRechargeReq req, int index) {
        ElectronicsBalanceLogical.getInstance().getBalanceRecharge(
                ElectronicOrderRechargeActivity.this,
                req.getQuantity(),
                dataList.get(index),
                new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object object) {
                        if (object == null) return;
                        // Balance is updated locally instead of re-fetched. For example, a balance
                        // of "120" with a quantity of 50 becomes "170".
                        int oldBalance = TStringUtils.toInt(dataList.get(index).getAccountBalance());
                        int rechargeValue = req.getQuantity();
                        String balance = (oldBalance + rechargeValue) + "";
                        dataList.get(index).setAccountBalance(balance);
                        if (adapter != null) {
                            adapter.setData(dataList, personRadio.getSelected().equals("4"));
                        }
                    }
                });
    }
    /**
     * Application type "2" allows all three order types; any other code allows only the main
     * order.
     */
    private RadioView.RadioOnclick accRadioClick = new RadioView.RadioOnclick() {
        @Override
        public void onSelected(String selected) {
            if (selected.equals("2")) {
                // 主单+子单+回单
                orderRadio.setData(allList);
            } else {
                orderRadio.setData(mainList);
            }
        }
    };


    /**
     * Picking an order type starts the fetch; selected is the order-type code.
     */
    private RadioView.RadioOnclick orderRadioClick = new RadioView.RadioOnclick() {
        @Override
        public void onSelected(String selected) {
            getData(selected);
        }
    };

    private void initOrderType() {
        RechargeType rechargeType = new RechargeType();
        rechargeType.setName("主单");
        rechargeType.setCode("1");
        RechargeType rechargeType1 = new RechargeType();
        rechargeType1.setName("子单");
        rechargeType1.setCode("2");
        RechargeType rechargeType2 = new RechargeType();
        rechargeType2.setName("回单");
        rechargeType2.setCode("3");
        allList.add(rechargeType);
        allList.add(rechargeType1);
        allList.add(rechargeType2);
        mainList.add(rechargeType);

        // 电子面单申请类型
        // 2-优速达，1-菜鸟,3-京东,4-拼多多，5-抖音，6-优速新菜鸟
        RechargeType accType1 = new RechargeType();
        accType1.setName("优速达");
        accType1.setCode("2");
        RechargeType accType2 = new RechargeType();
        accType2.setName("菜鸟");
        accType2.setCode("1");
        RechargeType accType3 = new RechargeType();
        accType3.setName("京东");
        accType3.setCode("3");
        RechargeType accType4 = new RechargeType();
        accType4.setName("拼多多");
        accType4.setCode("4");
        RechargeType accType5 = new RechargeType();
        accType5.setName("抖音");
        accType5.setCode("5");
        RechargeType accType6 = new RechargeType();
        accType6.setName("优速新菜鸟");
        accType6.setCode("6");
        // Display order differs from code order: the code "2" entry comes first, followed by codes
        // 1, 3, 4, 5 and 6.
        allAccountList.add(accType1);
        allAccountList.add(accType2);
        allAccountList.add(accType3);
        allAccountList.add(accType4);
        allAccountList.add(accType5);
        allAccountList.add(accType6);

        // The same object used in allAccountList, so both lists share the code "2" entry.
        singleAccountList.add(accType1);

    }

    /**
     * 获取电子面单余额数据
     * 此处传的accountType参数，是对应的电子面单申请类型
     */
    private void getData(String orderType) {
        // The application type is read from the radio at request time and sent with fixed "2" and
        // "1" values and the chosen order type.
        String accountType = accRadio.getSelected();
        ElectronicsBalanceLogical.getInstance().getElectornSiteBalance(
                this,
                "2",
                accountType,
                orderType,
                "1",
                new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object object) {
                        if (object == null) return;
                        // Cleared before the status check, so a failed reply leaves no rows.
                        dataList.clear();
                        ElectronicsBalanceBean electronicsBalanceBean = (ElectronicsBalanceBean) object;
                        // Status "2000" means success. An empty result shows emptyView in place of
                        // the list.
                        if (electronicsBalanceBean.getStatus().equals("2000")) {
                            dataList.addAll(electronicsBalanceBean.getData());
                            if (dataList == null || dataList.isEmpty()) {
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                if (adapter != null) {
                                    adapter.setData(dataList, personRadio.getSelected().equals("4"));
                                }
                            }
                        } else {
                            // On failure, the empty list is pushed to the adapter and the server's
                            // message is shown as a toast.
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            if (adapter != null) {
                                adapter.setData(dataList, personRadio.getSelected().equals("4"));
                            }
                            UIUtil.showToast(electronicsBalanceBean.getMessage());
                        }
                    }
                }
        );
    }

    /**
     * Header labels follow the holder type; any other code leaves the labels as they are.
     */
    private void changeTextShow() {
        if (personRadio.getSelected().equals("4")) {
            // 业务员
            text1.setText("业务员编号");
            text2.setText("业务员名称");
            text3.setText("所属机构");
        } else if (personRadio.getSelected().equals("3")) {
            // 网点
            text1.setText("承包区编号");
            text2.setText("承包区名称");
            text3.setText("所属网点");
        } else if (personRadio.getSelected().equals("2")) {
            // 客户
            text1.setText("客户编号");
            text2.setText("客户名称");
            text3.setText("所属网点/承包区");
        }
    }

    @Override
    public String getApplicationCode() {
        return "dzmdczy";
    }

    @Override
    public String getApplicationName() {
        return "电子面单充值";
    }
}
