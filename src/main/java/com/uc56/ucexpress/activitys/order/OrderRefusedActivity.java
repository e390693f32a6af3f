/*
 * Lets the user pick one reason from a server-supplied dictionary list and submit it, either to
 * refuse accepting an order (OrderType 0) or to report a failed pickup (OrderType 1). onCreate
 * reads orderNo and the type from the intent, sets up the list and loads the matching dictionary.
 * The adapter's click callback records selectPosition and marks the chosen row through operType.
 * onViewClicked, bound to the commit button, checks the choice and the free text, builds an
 * OrderAcceptRequest and sends it through OrderService. On success the order number goes back to
 * the caller with RESULT_OK and the screen closes; on a reported failure the button is enabled
 * again.
 */
package com.uc56.ucexpress.activitys.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.StringDataResponse;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.order.OrderAcceptRequest;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.OrderService;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ItemDecoration;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class OrderRefusedActivity extends CoreActivity {

    /**
     * These four views are assigned by OrderRefusedActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, so they stay null until that call.
     */
    RecyclerView mRecycleView;
    Button commitButton;
    EditText otherText;
    TextView refused;
    /**
     * The order being acted on. It is sent as the only entry of orderNoArray and echoed back in
     * the result intent, and it stays null if the intent has no extras.
     */
    String orderNo;
    private OrderService orderService = new OrderService();
    public BaseDataService baseApi = new BaseDataService();

    /**
     * Rows shown in the list. The dictionary callback replaces the whole list, and selectPosition
     * indexes into it.
     */
    public List<OrderAcceptRequest> orderRefusedList;
    OrderRefusedAdapter mAdapter;
    private LoginInfoBean loginInfoBean;

    //-1:未选择；其他为选择的position
    int selectPosition = -1;
    private int orderType;//0：接单，1：揽收

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refused);
        ButterKnife.bind(this);
        // The login info supplies the driver code, name and phone that are sent with an accept
        // refusal.
        loginInfoBean = BMSApplication.sBMSApplication.getDaoInfoYh();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderNo = bundle.getString("orderNo");
            // A missing OrderType reads as 0, the accept-refusal flow. Only 1 switches the title,
            // while any value other than 0 loads and submits the pickup-failure variant.
            orderType = bundle.getInt("OrderType", 0);
        }
        // In pickup mode both the title and the list header label switch to failure wording.
        initTitle(orderType == 1 ? "揽货失败" : "拒绝原因");
        if (orderType == 1) {
            refused.setText("失败类型");
        }
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ItemDecoration itemDecoration = new ItemDecoration(LinearLayoutManager.VERTICAL);
        itemDecoration.setColor(getResources().getColor(R.color.D9D9D9));
        mRecycleView.addItemDecoration(itemDecoration);
        // The adapter starts on an empty list; the dictionary callback swaps in the loaded rows
        // later.
        orderRefusedList = new ArrayList<OrderAcceptRequest>();
        mAdapter = new OrderRefusedAdapter(orderRefusedList, this);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnClickListener(new OrderRefusedAdapter.OnClickListener() {
            @Override
            public void onClickListener(int position) {
                // Marks exactly one row: operType 1 for the tapped position and 0 for the rest,
                // then refreshes the adapter so each row redraws. For example, tapping position 2
                // in a 4-row list leaves operType values 0,0,1,0.
                selectPosition = position;
                for (int i = 0; i < orderRefusedList.size(); i++) {
                    orderRefusedList.get(i).operType = (position == i) ? 1 : 0;
                }
                mAdapter.setNewData(orderRefusedList);
            }
        });
        if (orderType == 0) {
            getAcceptData();
        } else {
            getLanshouData();
        }
    }

    /**
     * 接单拒绝原因
     */
    private void getAcceptData() {
        // Asks the dictionary service for the 'orderreturn' entries. The callback converts them to
        // rows and replaces both the field and the adapter data.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "orderreturn");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> bean) {
                super.onSucess(bean);
                List<DictBean> list = bean.getData();
                orderRefusedList = dict2OrderAcceptRequest(list);
                mAdapter.setNewData(orderRefusedList);

            }
        });
    }

    /**
     * 揽收失败类型
     */
    private void getLanshouData() {
        // Same request as getAcceptData but with dictCode 'deliveryfailure', feeding the same
        // conversion.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "deliveryfailure");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> bean) {
                super.onSucess(bean);
                List<DictBean> list = bean.getData();
                orderRefusedList = dict2OrderAcceptRequest(list);
                mAdapter.setNewData(orderRefusedList);

            }
        });
    }

    /**
     * Maps each dictionary entry to a row. dictValue becomes the displayed reason, and dictKey,
     * turned into a string, becomes the code that onViewClicked compares with '8' or '7'. The rows
     * are then sorted by OrderAcceptRequest's natural ordering, so the displayed order follows its
     * compareTo rather than the server order.
     */
    private List<OrderAcceptRequest> dict2OrderAcceptRequest(List<DictBean> list) {
        List<OrderAcceptRequest> orderAcceptList = new ArrayList<OrderAcceptRequest>();
        for (DictBean dictBean : list) {
            OrderAcceptRequest orderAccept = new OrderAcceptRequest();
            orderAccept.reason = dictBean.dictValue;
            orderAccept.lanshouFailureCode = dictBean.dictKey+"";
            orderAccept.orderNo = dictBean.orderNo;
            orderAcceptList.add(orderAccept);
        }
        Collections.sort(orderAcceptList);
        return orderAcceptList;
    }

    public void onViewClicked() {
        // The button is disabled first so a second tap cannot submit twice. Each early return
        // below enables it again, and the network failure callbacks do the same.
        commitButton.setEnabled(false);
        String otherTextString = otherText.getText().toString();
        if (selectPosition == -1) {
            UIUtil.showToast(orderType == 1 ? "请选择失败类型" : "请选择拒绝类型");
            commitButton.setEnabled(true);
            return;
        }
        // The selected row's code decides whether free text is required: code '8' when refusing an
        // order, code '7' when reporting a pickup failure. If that code is chosen and the text box
        // is empty, submission stops.
        String code = orderRefusedList.get(selectPosition).lanshouFailureCode;
        if (orderType == 0) {
            if ("8".equals(code) && "".equals(otherTextString)) {
                UIUtil.showToast("请描述原因");
                commitButton.setEnabled(true);
                return;
            }
        } else {
            if ("7".equals(code) && "".equals(otherTextString)) {
                UIUtil.showToast("请描述原因");
                commitButton.setEnabled(true);
                return;
            }
        }
        // The 50-character limit applies to every code, including the codes where the typed text
        // is the whole reason.
        if (otherTextString.length() > 50) {
            UIUtil.showToast("原因描述，不能大于50个字");
            commitButton.setEnabled(true);
            return;
        }
        OrderAcceptRequest request = new OrderAcceptRequest();
        // The service takes an array of order numbers; this screen always sends exactly one.
        String[] orderNoArray = new String[1];
        orderNoArray[0] = orderNo;
        request.orderNoArray = orderNoArray;
        if (orderType == 0) {
            //失败 operType 11
            request.operType = 11;
            // For code '8' the typed text alone is the reason. Otherwise the text follows the
            // dictionary reason after a ';'. For example, reason 'A' with text 'late' gives
            // 'A;late', and empty text gives 'A;'.
            if ("8".equals(code)) {
                request.acceptFailureReason = otherTextString;
            } else {
                request.acceptFailureReason = orderRefusedList.get(selectPosition).reason + ";" + otherTextString;
            }
            request.acceptFailureCode = orderRefusedList.get(selectPosition).lanshouFailureCode;
            request.driverCode = loginInfoBean.getUserCode();
            request.driverName = loginInfoBean.getUserName();
            request.driverPhone = loginInfoBean.getPhoneNum();
            mobileOrderAccept(request);
        } else {
            // Pickup failures use operType 6 and fill reason and lanshouFailureCode instead of the
            // accept-failure fields. Code '7' takes the typed text alone, the same way '8' does
            // above.
            request.operType = 6;
            if ("7".equals(code)) {
                request.reason = otherTextString;
            } else {
                request.reason = orderRefusedList.get(selectPosition).reason + ";" + otherTextString;
            }
            request.lanshouFailureCode = orderRefusedList.get(selectPosition).lanshouFailureCode;
            mobileLanhuoOrder(request);
        }
    }

    /**
     * 接单
     */
    public void mobileOrderAccept(OrderAcceptRequest request) {
        // On success, shows the server's message, returns orderNo with RESULT_OK and closes. On
        // failure, shows the error and enables the button again so the user can retry.
        orderService.mobileOrderAccept(request, new RestfulHttpCallback<StringDataResponse>(this, true) {
            @Override
            public void onSucess(StringDataResponse bean) {
                super.onSucess(bean);
                UIUtil.showToast(bean.getData());
                Intent intent = new Intent();
                intent.putExtra("orderNo", orderNo);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(Call call, Throwable e) {
                super.onFailure(call, e);
                UIUtil.showToast(e.getMessage());
                commitButton.setEnabled(true);
            }
        });
    }

    /**
     * 揽货
     */
    public void mobileLanhuoOrder(OrderAcceptRequest request) {
        // Same result handling as mobileOrderAccept, except that failures arrive through onFaile
        // with an Exception.
        orderService.mobileLanhuoOrder(request, new RestfulHttpCallback<StringDataResponse>(this, true) {
            @Override
            public void onSucess(StringDataResponse bean) {
                super.onSucess(bean);
                UIUtil.showToast(bean.getData());
                Intent intent = new Intent();
                intent.putExtra("orderNo", orderNo);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                commitButton.setEnabled(true);
            }
        });
    }


    /**
     * Reads the raw order_refused resource line by line, joins the lines without separators and
     * parses the result as a JSON array of OrderAcceptRequest. Returns null for an empty or
     * unparsable list and on any read error, so callers must check for null.
     */
    public List<OrderAcceptRequest> getOrderRefusedString() {
        InputStream stream = getResources().openRawResource(R.raw.order_refused);
        try {
            InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(reader);
            StringBuffer stringBuffer = new StringBuffer();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
            List<OrderAcceptRequest> list = GsonHelper.jsonToList(stringBuffer.toString(), OrderAcceptRequest.class);
            if (list == null || list.isEmpty()) {
                return null;
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same reading and parsing as getOrderRefusedString, applied to the raw freight_failure
     * resource, with the same null cases.
     */
    public List<OrderAcceptRequest> getFreightFailureString() {
        InputStream stream = getResources().openRawResource(R.raw.freight_failure);
        try {
            InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(reader);
            StringBuffer stringBuffer = new StringBuffer();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
            List<OrderAcceptRequest> list = GsonHelper.jsonToList(stringBuffer.toString(), OrderAcceptRequest.class);
            if (list == null || list.isEmpty()) {
                return null;
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
