/*
 * Shows one waybill's pieces as an unsigned list and a signed list. The mode comes from the
 * jumpPath intent extra, and the RespNewQstayDelivery arrives as data_info. initMold picks which
 * panels appear and how the two adapters are built, and initBaseData fills the counts and lists
 * and selects every unsigned item. Item clicks keep the bottom bar counts in step through
 * setBottomSelect. A code typed into waybillEdi or scanned goes through checkBillCode, which
 * either warns or moves the matching item to the top and highlights it. The sign button returns
 * the selected bill codes under SELECTED_LIST with RESULT_OK and closes the screen.
 */
package com.uc56.ucexpress.activitys.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.OneScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.SignDetailsAdapter;
import com.uc56.ucexpress.beans.resp.RespNewQstayDelivery;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.piece.SignDetailsPresenter;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.CustomListView;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.util.ArrayList;
import java.util.List;

/****************
 *
 * 功能描述:    签收详情页面
 *
 ****************/
public class SignDetailsActivity extends CoreActivity {
    /**
     * Values of jumpPath; they are also passed to SignDetailsAdapter as its second argument.
     */
    public static final int DELIVERY_LIST = 1;
    public static final int SIGN_PAGE = 2;
    public static final int TODAY_SIGN = 3;
    TextView mainWayBill;
    TextView queryLogistic;
    TextView allCount;
    TextView alreadyCount;
    TextView notCount;
    LinearLayout scanLayout;
    FilterFaceEditText waybillEdi;
    ImageView scanImg;
    CustomListView notList;
    CustomListView alreadyList;
    LinearLayout signLayout;
    LinearLayout chooseLayout;
    TextView chooseTv;
    TextView selectedTv;
    TextView signTv;
    TextView show2Text;
    TextView show1Text;
    View lineView;
    ScrollView scrollView;

    public static final String SELECTED_LIST = "selectedList";

    /**
     * Stays -1 only when the caller omits the extra, which onCreate rejects.
     */
    private int jumpPath = -1;
    private SignDetailsAdapter notAdapter, adapter;
    private SignDetailsPresenter presenter;
    private RespNewQstayDelivery respWaitSigIn;
    /**
     * Clicks on unsigned-list items only refresh the bottom bar.
     */
    private ViewClickListener listener = new ViewClickListener() {
        @Override
        public void onClick(int position, Object model) {
            setBottomSelect();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        respWaitSigIn = (RespNewQstayDelivery) (getIntent().getSerializableExtra("data_info"));
        jumpPath = getIntent().getIntExtra("jumpPath", -1);
        // Both extras are required; without either one, the screen shows an error toast and closes
        // before any layout is set.
        if (respWaitSigIn == null || jumpPath == -1) {
            UIUtil.showToast(R.string.data_error);
            finish();
            return;
        }

        setContentView(R.layout.activity_sign_details);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.signs_details);
        presenter = new SignDetailsPresenter();
        initMold();
        initBaseData();
        // The code is checked when the field loses focus. The field is cleared only if the text is
        // a valid bill number, so an invalid entry stays for correction.
        waybillEdi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) return;
                String bill = waybillEdi.getText().toString();
                if (!TextUtils.isEmpty(bill)) {
                    checkBillCode(bill);
                    if (WaybillUtils.isBill(waybillEdi.getText().toString())) {
                        waybillEdi.setText("");
                    }
                }
            }
        });
        // Hiding the keyboard clears the field's focus, which fires the focus listener above and
        // so submits the typed code.
        EditViewUtils.listenSoftInput(this, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isSoftInputShow) {
                if (!isSoftInputShow) {
                    if (waybillEdi.isFocused()) {
                        waybillEdi.clearFocus();
                    }
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sign_detail_querylogistic_text://查看物流
                queryLogistic();
                break;
            case R.id.sign_filter_Btn:
                // Returns the bill codes currently selected in the unsigned list to the caller.
                Intent i = new Intent();
                i.putStringArrayListExtra(SELECTED_LIST, addBillCodeList());
                setResult(RESULT_OK, i);
                finish();
                break;
            case R.id.ll_choose_filter://设置全选
                setSelectAll();
                break;
            case R.id.img_scan:
                signScan();
                break;
        }
    }

    private void initMold() {
        // In the delivery list and today modes, the scan row, the sign bar and its divider are
        // hidden. Only SIGN_PAGE builds the unsigned adapter with 1 as its first argument; the
        // other modes use 2.
        if (jumpPath == DELIVERY_LIST || jumpPath == TODAY_SIGN) {
            scanLayout.setVisibility(View.GONE);
            signLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            notAdapter = new SignDetailsAdapter(2, jumpPath);
            adapter = new SignDetailsAdapter(2, SIGN_PAGE);
        } else if (jumpPath == SIGN_PAGE) {
            scanLayout.setVisibility(View.VISIBLE);
            signLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            notAdapter = new SignDetailsAdapter(1, DELIVERY_LIST);
            adapter = new SignDetailsAdapter(2, SIGN_PAGE);
        }
        // The lines below assume one of the three branches above assigned both adapters.
        notList.setAdapter(notAdapter);
        alreadyList.setAdapter(adapter);
        notAdapter.setCallBack(listener);
    }

    private void initBaseData() {
        mainWayBill.setText(respWaitSigIn.getBillCode());
        allCount.setText("总件数：" + StringUtil.getValueEmpty(respWaitSigIn.getQty()));
        alreadyCount.setText("已签：" + StringUtil.getValueEmpty(respWaitSigIn.getSignedQty() + ""));
        show1Text.setText("未签收(" + respWaitSigIn.getWaitSignedQty() + ")");
        show2Text.setText("已签收(" + StringUtil.getValueEmpty(respWaitSigIn.getSignedQty() + "") + ")");

        // INVISIBLE hides the header but keeps its space in the layout.
        if (respWaitSigIn.getUntreatedList().size() == 0) {
            show1Text.setVisibility(View.INVISIBLE);
        } else {
            show1Text.setVisibility(View.VISIBLE);
        }
        // Each mode fills the unsigned list from a different source. Today's sign asks the
        // presenter to derive the not-delivered items, the delivery list uses the untreated list,
        // and the sign page uses the untreated self-delivery list. Only today's mode shows the
        // count in red under a different label.
        if (jumpPath == TODAY_SIGN) {
            notCount.setText("未签：" + respWaitSigIn.getWaitSignedQty());
            notCount.setTextColor(notCount.getResources().getColor(R.color.red));
            notAdapter.setData(presenter.getNotDeliverySignList(respWaitSigIn));
        } else if (jumpPath == DELIVERY_LIST) {
            notCount.setText("待签：" + respWaitSigIn.getWaitSignedQty());
            notCount.setTextColor(notCount.getResources().getColor(R.color.actionsheet_blue));
            notAdapter.setData(respWaitSigIn.getUntreatedList());
        } else if (jumpPath == SIGN_PAGE) {
            notCount.setText("待签：" + respWaitSigIn.getWaitSignedQty());
            notCount.setTextColor(notCount.getResources().getColor(R.color.actionsheet_blue));
            notAdapter.setData(respWaitSigIn.getUntreatedSelfDeliveryList());
        }
        if (respWaitSigIn.getCompletedList().size() == 0) {
            show2Text.setVisibility(View.INVISIBLE);
        } else {
            show2Text.setVisibility(View.VISIBLE);
        }
        adapter.setData(respWaitSigIn.getCompletedList());
        // Every unsigned item starts selected, and this call also sets the bottom bar for the
        // first time.
        setSelectAll();
    }


    private void setSelectAll() {
        if (notAdapter != null) {
            notAdapter.setSelectAll();
        }
        setBottomSelect();
    }

    private void setBottomSelect() {
        if (notAdapter == null) return;
        // The sign button is enabled only with at least one selection, and the select-all box is
        // checked when every item is selected. For example, 3 of 3 checks it and 2 of 3 unchecks
        // it. An empty list gives 0 of 0, which checks it while the button stays disabled.
        selectedTv.setText("已选：" + notAdapter.getSeleceCount());
        signTv.setEnabled(notAdapter.getSeleceCount() == 0 ? false : true);
        chooseTv.setSelected(notAdapter.getSeleceCount() == notAdapter.getCount());
    }

    private void queryLogistic() {
        if (TextUtils.isEmpty(respWaitSigIn.getBillCode())) return;
    }

    private void signScan() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.signs_scan));
        // On RESULT_OK the scanner's code extra is checked like a typed code; a cancelled or empty
        // scan is ignored.
        goToActivityCamera(OneScanBarcodeActivity.class, bundle,
                new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            String code = data.getStringExtra("code");
                            if (!TextUtils.isEmpty(code)) {
                                checkBillCode(code);
                            }
                        }
                    }
                });
    }

    /**
     * 包含当前items并高亮此条数据
     */
    private void checkBillCode(String code) {
        // An empty result means nothing to do, and "notIn" means the code is not among the pieces
        // waiting to sign. Any other value is a match to locate.
        String result = presenter.checkCode(code, respWaitSigIn);
        if (TextUtils.isEmpty(result)) {
            return;
        } else if (TextUtils.equals(result, "notIn")) {
            showConfirmDialog("运单号" + code + "不是待签运单，请确认");
        } else {
            // Whatever the mode, only the untreated self-delivery list is searched for a match to
            // move. The matched item is sorted to the front, the view scrolls to the top and the
            // adapter highlights it.
            if (!TextUtils.isEmpty(presenter.backCode(code, respWaitSigIn.getUntreatedSelfDeliveryList()))) {
                if (notAdapter != null) {
                    notAdapter.setData(presenter.sortData(code, notAdapter.getData()));
                    scrollView.smoothScrollTo(0, 0);
                    notAdapter.setHeighLight();
                }
            } else if (!TextUtils.isEmpty(presenter.backCode(code, respWaitSigIn.getCompletedList()))) {
                // A code found only among completed items is reported as already signed, with the
                // checkCode result in the message. A code in neither list gets no feedback.
                showConfirmDialog("该运单" + result + "已签收");
            }
        }
    }

    private ArrayList<String> addBillCodeList() {
        ArrayList<String> resultList = new ArrayList<>();
        if (notAdapter == null) return resultList;
        // Codes are returned in the order the adapter reports the selection; with no adapter the
        // list is empty.
        List<RespNewQstayDelivery> selectedList = notAdapter.getSeleceList();
        for (int i = 0; i < selectedList.size(); i++) {
            resultList.add(selectedList.get(i).getBillCode());
        }
        return resultList;
    }
}
