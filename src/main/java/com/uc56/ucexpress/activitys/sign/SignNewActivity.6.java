package com.uc56.ucexpress.activitys.sign;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jph.takephoto.model.TImage;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.PhotoViewActivity;
import com.uc56.ucexpress.beans.dao.CrtSign;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.amap.AMSLocationRealTime;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.CustomDialog;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SignNewActivity extends SignBaseActivity implements AMSLocationRealTime.ILocation {
    ImageView payImage;
    LinearLayout scanPayView;
    TextView cashTextView;
    TextView alipayTextView;
    ImageView toPayImage;
    Button toPayBt;
    ImageView tvCt02Image;
    Button tvCt02Bt;
    TextView upload;
    Button cash_tv_submit;
    TextView cash_tv_content;
    LinearLayout layout_screenShot;
    FrameLayout layoutPayRefresh;
    LinearLayout layoutPayCodeRefresh;
    TextView tv_code_time;
    TextView refreshCodeView;
    TextView refreshTextView;
    TextView payStatusTextView;

    private BigDecimal toPayMoney = BigDecimal.ZERO;
    private BigDecimal ct02PayMoney = BigDecimal.ZERO;
    private boolean completeToPay;
    private boolean completeCt02Pay;
    private int selectPayType = 0;
    private String signMan;

    ClearEditText et_input_sign_peopel;
    RecyclerView recyclerView;

    List<String> mData = new ArrayList<>();
    SignPeopleSelectAdapter adapter;

    TextView housingSignTextView;
    TextView selfSignTextView;
    TextView substituteSignTextView;
    TextView collectionPointSignTextView;
    TextView peersSignTextView;
    TextView returnSignTextView;
    TextView signHousingIn;

    LinearLayout ll_daiqian;
    LinearLayout linOther;
    LinearLayout collView;
    LinearLayout noteView;
    FilterFaceEditText noteEditText;
    TextView collNameTextView;
    SharedPreferencesUtil preferencesUtil;

    LoginInfoBean daoInfoYh =  BMSApplication.sBMSApplication.getDaoInfoYh();
    private TImage[] mReceiptImgArray = new TImage[]{null, null, null};
    private String[] mReceiptAliOssImgArray = new String[]{null, null, null};
    private String collectTel = "";

    /**
     * Opens the payment dialog for one of the two amounts. The upload tag records which button
     * opened it: 0 for the tvCt02Bt button, 1 for any other. Both refresh handlers treat a null
     * tag as stale waybill data and refuse to query.
     */
    private void ct02Collection(View v) {
        if (v == tvCt02Bt) {
            upload.setTag(0);
        } else {
            upload.setTag(1);
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.dialog_sign_pay_code, null);
        builder.customView(view, false);
        builder.canceledOnTouchOutside(false);
        ImageView ivClear = (ImageView) view.findViewById(R.id.iv_clear);
        TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // This field is replaced each time a dialog opens. The cancel listener clears it, so the
        // screenshot button checks it for null before hiding the layout.
        layout_screenShot = (LinearLayout) view.findViewById(R.id.layout_screenShot);
        Button btScreenShot = (Button) view.findViewById(R.id.bt_screenShot);
        cash_tv_content = (TextView) view.findViewById(R.id.tv_content);
        cash_tv_submit = (Button) view.findViewById(R.id.tv_submit);
        scanPayView = (LinearLayout) view.findViewById(R.id.scan_pay_view);
        payImage = (ImageView) view.findViewById(R.id.pay_image);
        layoutPayRefresh = (FrameLayout) view.findViewById(R.id.layout_pay_refresh);
        layoutPayCodeRefresh = (LinearLayout) view.findViewById(R.id.layout_pay_code_refresh);
        tv_code_time = (TextView) view.findViewById(R.id.tv_code_time);
        refreshCodeView = (TextView) view.findViewById(R.id.refresh_code);
        refreshTextView = (TextView) view.findViewById(R.id.refresh_tv);
        payStatusTextView = (TextView) view.findViewById(R.id.pay_status_tv);
        cashTextView = (TextView) view.findViewById(R.id.cash_tv);
        alipayTextView = (TextView) view.findViewById(R.id.alipay_tv);
        if (noScanCode()) {
            alipayTextView.setVisibility(View.GONE);
        }
        final CustomDialog dialog = new CustomDialog(builder);
        dialog.show();

        //根据类型，设置付款金额
        if (isCollectPayCt02()) {
            tvMoney.setText(ct02PayMoney.toString());
            tvTitle.setText("代收货款(元)");
        } else {
            tvMoney.setText(toPayMoney.toString());
            tvTitle.setText("到付款(元)");
        }

        StringBuilder htmlContent = new StringBuilder("请确认客户的付款方式，如果是现金付款，请当面点清金额并确保无误；如果是通过微信/支付宝转账，请确认已到账。");
        htmlContent.append("<font color='#FF0000'>请务必在签收之前，完成收款确认，以避免后续纠纷和不必要的麻烦。</font>");
        cash_tv_content.setText(Html.fromHtml(htmlContent.toString()));

        builder.cancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                layout_screenShot = null;
            }
        });

        // Submit and the clear icon share this handler. Both close the dialog and stop the
        // pay-code timer. Only submit marks the current amount as collected by selecting its
        // button and showing its image. enableUpload runs in either case, so the upload state
        // always matches the button states.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                stopTimerPayCode();
                if (cash_tv_submit == view) {
                    if (isCollectPayCt02()) {
                        tvCt02Bt.setText("取消交款");
                        tvCt02Bt.setSelected(true);
                        tvCt02Image.setVisibility(View.VISIBLE);
                    } else {
                        toPayBt.setText("取消交款");
                        toPayBt.setSelected(true);
                        toPayImage.setVisibility(View.VISIBLE);
                    }
                }
                enableUpload();
            }
        };

        View.OnClickListener onRefresh = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCode();
            }
        };

        refreshTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (upload.getTag() == null) {
                    UIUtil.showToast("运单数据未刷新，请退出界面重新进入");
                    return;
                }
                getThirdPayStatus(true, getPayScen(), null);
            }
        });

        // Both amounts must be paid the same way. Cash is refused for one amount once the other
        // has been completed by scan.
        cashTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCollectPayCt02()) {
                    if (completeToPay) {
                        UIUtil.showToast("到付款扫码付款，代收款也必须扫码付款");
                        return;
                    }
                } else {
                    if (completeCt02Pay) {
                        UIUtil.showToast("代收款扫码付款，到付款也必须扫码付款");
                        return;
                    }
                }
                initPayViewByType(0);
                stopTimerPayCode();
            }
        });
        // Scan payment is refused for one amount once the other has been confirmed in cash, which
        // is shown by its button being selected.
        alipayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCollectPayCt02() && toPayBt.isSelected()) {
                    UIUtil.showToast("到付款现金付款，代收款也必须现金付款");
                    return;
                }
                if (!isCollectPayCt02() && tvCt02Bt.isSelected()) {
                    UIUtil.showToast("代收款现金付款，到付款也必须现金付款");
                    return;
                }
                initPayViewByType(1);
            }
        });

        btScreenShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout_screenShot != null) {
                    layout_screenShot.setVisibility(View.GONE);
                }
            }
        });
        layoutPayCodeRefresh.setOnClickListener(onRefresh);
        refreshCodeView.setOnClickListener(onRefresh);
        cash_tv_submit.setOnClickListener(clickListener);
        ivClear.setOnClickListener(clickListener);
        // The third-party status is only queried when the shown amount is non-zero and scanning is
        // allowed. Scene 0 is passed for the collect-on-delivery amount and scene 1 for the to-pay
        // amount. selectPayType becomes 1 when the other amount is already completed.
        if (isCollectPayCt02()) {
            if (ct02PayMoney.compareTo(BigDecimal.ZERO) != 0) {
                if (!noScanCode()) {
                    getThirdPayStatus(true, 0, null);
                    if (completeToPay) {
                        selectPayType = 1;
                    }
                    initQBillPayInfo();
                }
            }
        } else {
            if (toPayMoney.compareTo(BigDecimal.ZERO) != 0) {
                if (!noScanCode()) {
                    getThirdPayStatus(true, 1, null);
                    if (completeCt02Pay) {
                        selectPayType = 1;
                    }
                    initQBillPayInfo();
                }
            }
        }
    }

    /**
     * Confirm dialog for undoing a collected amount. Only submit reverts the matching button to
     * unselected and hides its image. Clear and cancel just close the dialog. enableUpload runs
     * after any of the three.
     */
    private void ct02Cancel(final Button itemView) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.dialog_sign_cancel, null);
        builder.customView(view, false);
        ImageView ivClear = (ImageView) view.findViewById(R.id.iv_clear);
        Button cash_tv_cancle = (Button) view.findViewById(R.id.tv_cancel);
        final Button cash_tv_submit = (Button) view.findViewById(R.id.tv_submit);
        final CustomDialog dialog = new CustomDialog(builder);
        dialog.show();
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (cash_tv_submit == view) {
                    if (itemView == toPayBt) {
                        toPayBt.setSelected(false);
                        toPayBt.setText("确认交款");
                        toPayImage.setVisibility(View.INVISIBLE);
                    }
                    if (itemView == tvCt02Bt) {
                        tvCt02Bt.setSelected(false);
                        tvCt02Bt.setText("确认交款");
                        tvCt02Image.setVisibility(View.INVISIBLE);
                    }
                }
                enableUpload();
            }
        };

        cash_tv_submit.setOnClickListener(clickListener);
        ivClear.setOnClickListener(clickListener);
        cash_tv_cancle.setOnClickListener(clickListener);
    }

    /**
     * A false result from the status query offers a new payment through doCheckBeforeAppSign("1").
     * A null or true result leaves the dialog as it is.
     */
    private void refreshCode() {
        if (upload.getTag() == null) {
            UIUtil.showToast("运单数据未刷新，请退出界面重新进入");
            return;
        }
        getThirdPayStatus(true, getPayScen(), new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                if (obj != null && !(Boolean) obj) {
                    showConfirmCancelDialog("是否重新支付", new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            doCheckBeforeAppSign("1");
                        }
                    });
                }
            }
        });
    }

    private void showRefresh(boolean flag) {
        layoutPayRefresh.setVisibility(flag ? View.VISIBLE : View.GONE);
        layoutPayCodeRefresh.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * position must lie within mReceiptImgArray, which holds three slots (0 to 2). An empty slot,
     * or one without a compressed path, returns without opening the viewer.
     */
    protected void startLookReceiptImg(int position) {
        if (mReceiptImgArray != null && mReceiptImgArray.length > 0) {
            String filePath = null;
            if (mReceiptImgArray[position] != null && mReceiptImgArray[position].getCompressPath() != null) {
                filePath = mReceiptImgArray[position].getCompressPath();
            }
            if (filePath == null) return;
            try {
                Bundle bundle = new Bundle();
                bundle.putString("file_path", new File(filePath).toURL().toString());
                TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the proxy-signer list. On first use the saved list is empty, so it is seeded from
     * the resource array and stored as JSON. Later calls read it back from that stored JSON. "+"
     * is always appended last as the entry that opens the manager.
     */
    public void getSignList() {
        mData.clear();
        String usualSign = preferencesUtil.getValue("replace_person", "");
        if (TextUtils.isEmpty(usualSign)) {
            List<String> proxySignlist = Arrays.asList(BMSApplication.sBMSApplication.getApplicationContext().getResources().getStringArray(R.array.sign_people_manager_list));
            preferencesUtil.setValue("replace_person", GsonHelper.objectToString(proxySignlist));
            mData.addAll(proxySignlist);
        } else {
            List<String> proxySignlist = GsonHelper.jsonToList(usualSign, String.class);
            mData.addAll(proxySignlist);
        }
        mData.add("+");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears every sign-type selection, then selects the one matching the code. A code not listed
     * here, such as 107, leaves all options unselected and keeps the previous signMan.
     * enableUpload runs last, so it sees the new mSignManNum.
     */
    private void initSignUI(String signManNum) {
        this.mSignManNum = signManNum;
        selfSignTextView.setSelected(false);
        substituteSignTextView.setSelected(false);
        collectionPointSignTextView.setSelected(false);
        housingSignTextView.setSelected(false);
        peersSignTextView.setSelected(false);
        returnSignTextView.setSelected(false);
        signHousingIn.setSelected(false);
        linOther.setVisibility(View.VISIBLE);
        collView.setVisibility(View.GONE);
        noteView.setVisibility(View.GONE);
        if (mSignManNum.equals("101")) {
            initTitle(R.string.sign_self);
            signMan = getResources().getString(R.string.sign_self_d);
            selfSignTextView.setSelected(true);
            ll_daiqian.setVisibility(View.GONE);
        } else if (mSignManNum.equals("102")) {
            initTitle(R.string.sign_substitute);
            signMan = et_input_sign_peopel.getText().toString().trim();
            substituteSignTextView.setSelected(true);
            ll_daiqian.setVisibility(View.VISIBLE);
            // Substitute signing rebuilds the grid and its adapter on every selection.
            initLayout();
        } else if (mSignManNum.equals("103")) {
            initTitle(R.string.sign_housing_box);
            signMan = getResources().getString(R.string.sign_housing_box_d);
            housingSignTextView.setSelected(true);
            ll_daiqian.setVisibility(View.GONE);
        } else if (mSignManNum.equals("104")) {
            initTitle(R.string.sign_collection);
            signMan = collNameTextView.getText().toString().trim();
            collView.setVisibility(View.VISIBLE);
            collectionPointSignTextView.setSelected(true);
            ll_daiqian.setVisibility(View.GONE);
        }  else if (mSignManNum.equals("106")) {
            initTitle(R.string.sign_peers);
            signMan = getResources().getString(R.string.sign_peers_d);
            peersSignTextView.setSelected(true);
            ll_daiqian.setVisibility(View.GONE);
        } else if (mSignManNum.equals("108")) {
            initTitle(R.string.sign_housing_in);
            signMan = "入仓";
            signHousingIn.setSelected(true);
            ll_daiqian.setVisibility(View.GONE);
        }
        enableUpload();
    }

    private void initLayout() {
        int columnCount = 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columnCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        //创建并设置Adapter
        adapter = new SignPeopleSelectAdapter(mData);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any entry other than "+" fills the signer input. The loop below only acts when
                // the tapped position is the last one, which is always "+".
                if(!mData.get(position).equals("+")) {
                    et_input_sign_peopel.setText(mData.get(position));
                    signMan = et_input_sign_peopel.getText().toString().trim();
                }
                for (int i = 0; i < mData.size(); i++) {
                    if (position == mData.size() - 1) {
                        if (position == i) {
                            TActivityUtils.jumpToActivityForResult(SignNewActivity.this, SignPeopleManagerAc.class, new TActivityUtils.IActivityResult() {
                                @Override
                                public void onActivityResult(int resultCode, Intent data) {
                                    if(data!= null){
                                        try {
                                            String signName = data.getStringExtra("key_result");
                                            et_input_sign_peopel.setText(StringUtil.getValueEmpty(signName));
                                            signMan = et_input_sign_peopel.getText().toString().trim();
                                            // The list is reloaded whether or not a name came
                                            // back, so edits saved by the manager screen are
                                            // picked up.
                                            getSignList();
                                        }catch (Exception e){

                                        }
                                    }else{
                                        //本地 sharep 保存
                                        getSignList();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Only the first 12 characters are used. For example, "123456789012345" gives "123456789012",
     * and shorter input is returned unchanged.
     */
    protected String getWaybillNo() {
        String no = mWaybillCode.getText().toString().trim();
        if (no.length() > 12) {
            return no.substring(0, 12);
        } else {
            return no;
        }
    }

    private boolean isReturnSign() {
        return !TextUtils.isEmpty(mSignManNum) && mSignManNum.equalsIgnoreCase("107");
    }

    /**
     * This stays true until both completion flags are set. A zero amount does not by itself count
     * as paid here.
     */
    private boolean isRequestPayAndNoPayed() {
        return isRequestPay() && (!completeToPay || !completeCt02Pay);
    }

    /**
     * Payment is required only when scanning is allowed and at least one amount is greater than
     * zero. Null and negative amounts are treated as nothing to collect.
     */
    private boolean isRequestPay() {
        if (!noScanCode() && ((ct02PayMoney != null && ct02PayMoney.compareTo(BigDecimal.ZERO) > 0) || (toPayMoney != null && toPayMoney.compareTo(BigDecimal.ZERO) > 0))) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when no bill code can be determined. Callers must handle that before
     * submitting.
     */
    private CrtSign initCrtSign() {
        String billCode = judeBillCode();
        if (TextUtils.isEmpty(billCode)) {
            return null;
        }
        return getCrtSignbyUI(billCode);
    }

    protected CrtSign getCrtSignbyUI(String billCode) {
        CrtSign crtSign = new CrtSign();
        crtSign.setBillCode(billCode);  //获取运单号
        // "02" is only used for the return-sign code 107. Every other sign type is sent as "01".
        crtSign.setSignType(isReturnSign() ? "02" : "01");  //是否签收或者退签
        crtSign.setSignDate(ServiceTimePresenter.getDate());   //获取签收日期
        crtSign.setSignSite(daoInfoYh.getDeptCode());  //获取deptcode
        crtSign.setDeliveryEmp(daoInfoYh.getUserCode());   //获取code
        // For substitute (102) and collection point (104), the name is read again from the input.
        // The user may have edited it after initSignUI ran.
        if (mSignManNum.equals("102")) {
            signMan = et_input_sign_peopel.getText().toString().trim();
        }
        if (mSignManNum.equals("104")) {
            signMan = collNameTextView.getText().toString().trim();
        }
        // Inner spaces are kept and newlines removed. An empty or null name is passed through
        // without the newline strip.
        if (!TextUtils.isEmpty(StringUtil.saveStrInnerSpace(signMan))){
            crtSign.setSignMan(StringUtil.saveStrInnerSpace(signMan).replaceAll("\\n", ""));
        }else{
            crtSign.setSignMan(StringUtil.saveStrInnerSpace(signMan));
        }
        crtSign.setGpAddress(getGpsAddress());  //获取GPS位置
        crtSign.setSignTypeDetail(mSignManNum);  //获取code
        // A collect phone number is only sent for collection-point signing, and only when one was
        // captured.
        if(mSignManNum.equalsIgnoreCase("104")){
            if(!TextUtils.isEmpty(collectTel)){
                crtSign.setCollectTel(collectTel);
            }
        }
        crtSign.setRemark(noteEditText.getText().toString());  //获取签收备注信息
        // The sign way is set only for electronic signing. Otherwise it is left unset.
        if (isEleSign()) {
            crtSign.setSignWay("1");
        }
        crtSign.setOperTimes(getOperationTimeString());
        // Only slots with both a local image and an uploaded id are sent. For example, filled
        // slots 0 and 2 give "id0,id2". The trailing comma is dropped, and with no images the
        // value is "".
        StringBuffer receiptBuffer = new StringBuffer();
        for (int i = 0; i < mReceiptAliOssImgArray.length; i++) {
            if (mReceiptAliOssImgArray[i] != null && mReceiptImgArray[i] != null) {
                receiptBuffer.append(mReceiptAliOssImgArray[i]);
                receiptBuffer.append(",");
            }
        }
        if (receiptBuffer.length() > 0) {
            receiptBuffer = receiptBuffer.deleteCharAt(receiptBuffer.length() - 1);
        }
        crtSign.setBackBillPicIds(receiptBuffer.toString());
        return crtSign;
    }


}
