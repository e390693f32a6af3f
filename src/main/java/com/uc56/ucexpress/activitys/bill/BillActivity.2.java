package com.uc56.ucexpress.activitys.bill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.openOrder.BaseOrderOpenActivity;
import com.uc56.ucexpress.activitys.recognition.IntelligentRecognitionActivity;
import com.uc56.ucexpress.activitys.temp.TempListActivity;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;
import com.uc56.ucexpress.beans.resp.RespParseAddressData;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.dialog.OpenOrderDialog;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.OptionsPickerPresenter;
import com.uc56.ucexpress.presenter.RecognitionPresenter;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.speech.floatView.FloatVoicePresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.uc56.ucexpress.widgets.MyScrollView;
import java.math.BigDecimal;

/**
 * Waybill entry screen with collapsible sender, receiver, goods and service, other, and image
 * sections. A tab strip follows the scroll position, and tapping a tab scrolls to its section.
 */
public class BillActivity extends BaseOrderOpenActivity implements MyDialogFragment.MyDialogFragmentListener {

    public FilterFaceEditText waybillCodeEditText;

    public View scanBillView;
    public RelativeLayout layout_setting;
    public TextView getBillView;
    public TextView tab_send;
    public TextView tab_rec;
    public TextView tab_goods;
    public TextView tab_other;
    public MyScrollView scrollView;
    public RelativeLayout layout_send_view;
    public RelativeLayout layout_send_header;
    public RelativeLayout layout_rec_view;
    public RelativeLayout layout_rec_header;
    public RelativeLayout layout_goods_view;
    public LinearLayout layout_goods;
    public RelativeLayout layout_goods_header;
    public FrameLayout layout_other;
    public RelativeLayout layout_other_view;
    public RelativeLayout layout_other_header;
    public ImageView icon_image;
    public ImageView icon_image2;
    public ImageView icon_image3;
    public ImageView icon_image4;
    public ImageView icon_image5;

    public FrameLayout layout_image;
    public TextView image_text;

    public LinearLayout mScrollTabViewLayout;
    public LinearLayout mTopTabViewLayout;
    public LinearLayout mTopView;

    public BillPresenterSend openSendPresenter;

    public BillPresenterRec openRecPresenter;

    public BillPresenterGoods openGoodsPresenter;

    public BillPresenterService presenterService;

    public BillPresenterOther presenterOther;

    public BillImagePresenter presenterImage;

    public OptionsPickerPresenter optionsPickerPresenter;

    public FloatVoicePresenter floatVoicePresenter;

    public RecognitionPresenter recognitionPresenter;

    public BillOrderPresenter orderPresenter;

    public PrinterOpenPresenter printerOpenPresenter;

    public BillAreaPresenter placePresenter;

    public FrameLayout sendView;
    public FrameLayout recView;
    public TextView agreementLableTextView;

    private boolean readSender;

    /**
     * Label of the get-number button. onViewClicked compares the button's current text with this
     * value to choose its action, so the label must match it exactly.
     */
    private String bill_auto = "获取";

    protected  View.OnFocusChangeListener billCodeFocusChangeListener = null;

    // 锁定运单号输入，隐藏获取与扫码按钮
    private void waybillLock() {
        waybillCodeEditText.setKeyListener(null);
        TextViewCopyTools.copyTextView(waybillCodeEditText, true);
        waybillCodeEditText.setOnFocusChangeListener(null);
        waybillCodeEditText.setFocusable(false);
        waybillCodeEditText.setFocusableInTouchMode(false);
        getBillView.setVisibility(View.INVISIBLE);
        scanBillView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initView() {
        super.initView();
        optionsPickerPresenter = new OptionsPickerPresenter(this);
        floatVoicePresenter = new FloatVoicePresenter(this);
        printerOpenPresenter = new PrinterOpenPresenter(this);
        placePresenter = new BillAreaPresenter(this);
        orderPresenter = new BillOrderPresenter(this);
        recognitionPresenter = new RecognitionPresenter(this);
        openSendPresenter = new BillPresenterSend(this);
        // Sections are filled with presenter root views. Within layout_goods, the add order sets
        // the display order, so goods appear above service.
        sendView.addView(openSendPresenter.getRootView());
        openRecPresenter = new BillPresenterRec(this);
        recView.addView(openRecPresenter.getRootView());

        presenterService = new BillPresenterService(this);
        openGoodsPresenter = new BillPresenterGoods(this);
        layout_goods.addView(openGoodsPresenter.getRootView());
        layout_goods.addView(presenterService.getRootView());
        presenterOther = new BillPresenterOther(this);
        layout_other.addView(presenterOther.getRootView());
        presenterImage = new BillImagePresenter(this, 3);
        layout_image.addView(presenterImage.getRootView());

        waybillCodeEditText.setTransformationMethod(new AllCapTransformationMethod(true));
        agreementLableTextView.setText(Html.fromHtml("客户已阅读并同意 <b><font color='#666666'>《运送服务协议》</font></b>"));
        // 运单号失去焦点时校验
        billCodeFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                if (!waybillCodeEditText.isEnabled()) {
                    return;
                }
                // AllCapTransformationMethod changes only how the text is shown, so the stored
                // text is upper-cased here before checking.
                String billCode = waybillCodeEditText.getText().toString().toUpperCase();
                // An empty field fails the check silently. Only non-empty invalid text shows the
                // scan error toast.
                if (!WaybillUtils.openOrderCheckMainBill(billCode)) {
                    if (!TextUtils.isEmpty(billCode)) {
                        UIUtil.showToast(R.string.scan_error);
                    }
                    return;
                }
                orderPresenter.volidateMainBill(billCode, null);
            }
        };
        waybillCodeEditText.setOnFocusChangeListener(billCodeFocusChangeListener);
        EditViewUtils.listenSoftInput(waybillCodeEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isOpen) {
                // Closing the keyboard while the field has focus clears the focus. That fires the
                // focus listener above, so hiding the keyboard validates the number just as
                // leaving the field does.
                if (!isOpen && waybillCodeEditText.isFocused() && waybillCodeEditText.isEnabled()) {
                    waybillCodeEditText.clearFocus();
                }
            }
        });

        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY, int delY) {
                float l = scrollY;
                // The checks run in page order, and each later match overwrites pagePosition, so
                // the last section whose top has been scrolled past wins. Send and receive
                // subtract their header height. Goods and other compare against the section's own
                // top.
                if (l > layout_send_view.getY() - layout_send_header.getHeight()) {
                    pagePosition = 0;
                    initLabel();
                }
                if (l > layout_rec_view.getY() - layout_rec_header.getHeight()) {
                    pagePosition = 1;
                    initLabel();
                }
                if (l > layout_goods_view.getY()) {
                    pagePosition = 2;
                    initLabel();
                }
                if (l > layout_other_view.getY()) {
                    pagePosition = 3;
                    initLabel();
                }

                //顶部标签条固定标签部分
                int toTop = mScrollTabViewLayout.getTop();//布局到顶部的距离
                // mTopView moves between the scrolling layout and the fixed top layout. The parent
                // check makes the move happen once per crossing, not on every scroll event. The
                // view is removed from its old parent before addView, because Android throws if a
                // view already has a parent.
                if (scrollY > 0 && scrollY >= toTop) {//上移出可见区
                    if (mTopView.getParent() != mTopTabViewLayout) {
                        mScrollTabViewLayout.removeView(mTopView);
                        mTopTabViewLayout.addView(mTopView);
                    }
                } else {//回到原位
                    if (mTopView.getParent() != mScrollTabViewLayout) {
                        mTopTabViewLayout.removeView(mTopView);
                        mScrollTabViewLayout.addView(mTopView);
                    }
                }
            }
        });

    }

    // 延时读取剪贴板内容并解析地址
    private void readCopyBoard() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String copyData = recognitionPresenter.getCopyData();
                if (!StringUtil.isNullEmpty(copyData)) {
                    recognitionPresenter.shearPlateParse(copyData, new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object o) {
                            if (!(o instanceof RespParseAddressData)) {
                                return;
                            }
                            RespParseAddressData parseAddressData = (RespParseAddressData) o;
                            if (parseAddressData.isRecType()) {
                                openRecPresenter.initParseAddressData2(parseAddressData);
                                openRecPresenter.getDeptByGis();
                            } else {
                                openSendPresenter.initParseAddressData(parseAddressData, false);
                            }
                        }
                    });
                }
            }
        }, 100L);
    }


    /**
     * Index of the selected tab: 0 send, 1 receive, 2 goods, 3 other. Both scrolling and tab taps
     * set it.
     */
    private int pagePosition = 0;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_setting:
                goToActivityCamera(BillIdSettingActivity.class);
                break;
            case R.id.img_getbill:
                String s = getBillView.getText().toString();
                // The button text doubles as state. When it reads bill_auto, a tap requests a
                // number. Otherwise a tap clears and re-enables the field, restores the label and
                // shows the scan button again.
                if (bill_auto.equals(s)) {
                    orderPresenter.getMainBillYH(true);
                } else {
                    waybillCodeEditText.setText("");
                    waybillCodeEditText.setEnabled(true);
                    getBillView.setText(bill_auto);
                    scanBillView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_scan:
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.waybill_scan));
                bundle.putBoolean("misOPENMAINBILL", true);//主单和快捷单过滤
                goToActivityCamera(ScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // The scanned code is written to the field only after validation calls
                        // back with a non-null result, so a rejected code leaves the field
                        // unchanged.
                        if (resultCode == RESULT_OK) {
                            final String code = data.getStringExtra("code");
                            orderPresenter.volidateMainBill(code, new ICallBackResultListener() {
                                @Override
                                public void onCallBack(Object o) {
                                    if (o != null) {
                                        waybillCodeEditText.setText(code);
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.tab_send:
                pagePosition = 0;
                // The extra 2 pixels land just past the strict greater-than threshold in onScroll,
                // so the listener keeps this tab selected. For example, with the view at y=500 and
                // a 60 px header, the target is 442 and the threshold is 440.
                scrollView.smoothScrollTo((int) layout_send_view.getX(), (int) layout_send_view.getY() - layout_send_header.getHeight() + 2);
                initLabel();
                break;
            case R.id.tab_rec:
                pagePosition = 1;
                scrollView.smoothScrollTo((int) layout_rec_view.getX(), (int) layout_rec_view.getY() - layout_rec_header.getHeight() + 2);
                initLabel();
                break;
            case R.id.tab_goods:
                pagePosition = 2;
                scrollView.smoothScrollTo((int) layout_goods_view.getX(), (int) layout_goods_view.getY() + 2);
                initLabel();
                break;
            case R.id.tab_other:
                pagePosition = 3;
                // The other section may have been collapsed by its header or by cp05View. It is
                // shown first so there is content to scroll to.
                if (layout_other.getVisibility() == View.GONE) {
                    layout_other.setVisibility(View.VISIBLE);
                }
                scrollView.smoothScrollTo((int) layout_other_view.getX(), (int) layout_other_view.getY() + 2);
                initLabel();
                break;
            case R.id.layout_send_header:
                if (sendView.getVisibility() == View.VISIBLE) {
                    sendView.setVisibility(View.GONE);
                    icon_image.setImageResource(R.mipmap.ic_arrow_right_black);
                } else {
                    sendView.setVisibility(View.VISIBLE);
                    icon_image.setImageResource(R.mipmap.ic_arrow_up_black);
                }
                break;
            case R.id.layout_rec_header:
                if (recView.getVisibility() == View.VISIBLE) {
                    recView.setVisibility(View.GONE);
                    icon_image2.setImageResource(R.mipmap.ic_arrow_right_black);
                } else {
                    recView.setVisibility(View.VISIBLE);
                    icon_image2.setImageResource(R.mipmap.ic_arrow_up_black);
                }
                break;
            case R.id.layout_goods_header:
                if (layout_goods.getVisibility() == View.VISIBLE) {
                    layout_goods.setVisibility(View.GONE);
                    icon_image3.setImageResource(R.mipmap.ic_arrow_right_black);
                } else {
                    layout_goods.setVisibility(View.VISIBLE);
                    icon_image3.setImageResource(R.mipmap.ic_arrow_up_black);
                }
                break;
            case R.id.layout_other_header:
                if (layout_other.getVisibility() == View.VISIBLE) {
                    layout_other.setVisibility(View.GONE);
                    icon_image4.setImageResource(R.mipmap.ic_arrow_right_black);
                } else {
                    layout_other.setVisibility(View.VISIBLE);
                    icon_image4.setImageResource(R.mipmap.ic_arrow_up_black);
                }
                break;

            case R.id.layout_image_header:
                if (layout_image.getVisibility() == View.VISIBLE) {
                    layout_image.setVisibility(View.GONE);
                    image_text.setVisibility(View.GONE);
                    icon_image5.setImageResource(R.mipmap.ic_arrow_right_black);
                } else {
                    layout_image.setVisibility(View.VISIBLE);
                    image_text.setVisibility(View.VISIBLE);
                    icon_image5.setImageResource(R.mipmap.ic_arrow_up_black);
                }
                break;
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.submit://开单
                // Focus is cleared on the insured-price and collect-payment fields so that any
                // focus-loss handling on them runs before feeChange and beforeStartSubmit.
                if(presenterService.insuredPriceEditText.hasFocus()){
                    presenterService.insuredPriceEditText.clearFocus();
                }
                if(presenterService.collGoodsPaymentEditText.hasFocus()){
                    presenterService.collGoodsPaymentEditText.clearFocus();
                }
                openGoodsPresenter.feeChange();
                beforeStartSubmit(true);
                break;

            case R.id.temp_read://草稿箱
                goToActivityCamera(TempListActivity.class, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // Only data is checked, not resultCode. A chosen draft reopens this screen
                        // with the draft in the "temp" extra, and this instance finishes.
                        if (data != null) {
                            WaybillSaveBean bean = (WaybillSaveBean) data.getSerializableExtra("temp");
                            if (bean != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("temp", bean);
                                goToActivityCamera(BillActivity.class, bundle, null);
                                finish();
                            }
                        }
                    }
                });
                break;
            case R.id.temp_submit://草稿箱草稿保存
                tempSubmit();
                break;
            case R.id.tv_intelligent_recognition://智能识别发
                // For this order type the sender cannot be edited, so sender recognition is
                // blocked. The receiver button below has no such check.
                if (isCaiNiao228Order()) {// 菜鸟228原运单寄件人信息不支持修改
                    UIUtil.showToast(pddMessage);
                    return;
                }
                bundle = new Bundle();
                // 0 is passed here and 1 for the receiver button. The result goes to the sender
                // presenter.
                bundle.putInt("type_string", 0);
                goToActivityCamera(this, IntelligentRecognitionActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            if (data != null) {
                                RespParseAddressData parseAddressData = null;
                                // A missing or non-matching result leaves parseAddressData null,
                                // and the callback returns without changes.
                                try {
                                    parseAddressData = (RespParseAddressData) data.getSerializableExtra("result");
                                } catch (Exception e) {
                                }
                                if (parseAddressData == null)
                                    return;
                                openSendPresenter.initParseAddressData(parseAddressData, false);
                            }
                        }
                    }
                });
                break;
            case R.id.tv_intelligent_recognition2://智能识别收
                bundle = new Bundle();
                bundle.putInt("type_string", 1);
                goToActivityCamera(this, IntelligentRecognitionActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            if (data != null) {
                                RespParseAddressData parseAddressData = null;
                                try {
                                    parseAddressData = (RespParseAddressData) data.getSerializableExtra("result");
                                } catch (Exception e) {
                                }
                                if (parseAddressData == null)
                                    return;
                                // The parsed address is applied before getDeptByGis is called.
                                openRecPresenter.initParseAddressData2(parseAddressData);
                                openRecPresenter.getDeptByGis();
                            }
                        }
                    }
                });
                break;
            case R.id.tv_agreement_lable:
                new OpenOrderDialog(this).showTransportAgreenment(null);
                break;
            case R.id.tv_right:
                queryFile("1,2,3,4","开单相关制度");
                break;
        }
    }

    public boolean isCP05 = false;

    /**
     * When true, the other section is hidden and its header disabled. When false, only the header
     * is re-enabled; the section stays hidden until the header is tapped. isCP05 keeps the latest
     * value.
     */
    public void cp05View(boolean isCP05) {
        this.isCP05 = isCP05;
        if (isCP05) {
            layout_other_header.setEnabled(false);
            layout_other.setVisibility(View.GONE);
        } else {
            layout_other_header.setEnabled(true);
        }
    }

    /**
     * Exactly one tab is selected for pagePosition 0 to 3. Any other value deselects all four.
     */
    private void initLabel() {
        tab_send.setSelected(pagePosition == 0);
        tab_rec.setSelected(pagePosition == 1);
        tab_goods.setSelected(pagePosition == 2);
        tab_other.setSelected(pagePosition == 3);
    }

    public String pddMessage = "拼多多逆向寄件运单寄件人信息不支持修改";

    /**
     * 扫码回调
     *
     * @param code
     */
    @Override
    public void setBarcode(String code) {
        super.setBarcode(code);
        waybillCodeEditText.setText(code);
        if (!waybillCodeEditText.isEnabled()) {
            return;
        }
        String billCode = waybillCodeEditText.getText().toString().toUpperCase();
        if (!WaybillUtils.openOrderCheckMainBill(billCode)) {
            if (!TextUtils.isEmpty(billCode)) {
                UIUtil.showToast(R.string.scan_error);
            }
            return;
        }
        orderPresenter.volidateMainBill(billCode, null);
    }

    @Override
    public void onLocAdress(RespWaitSigIn respWaitSigIn) {
        super.onLocAdress(respWaitSigIn);
        if (respWaitSigIn == null) {
            return;
        }
        //经纬度
        try {
            // One try covers both coordinates. If the longitude conversion throws, the latitude
            // keeps its previous value too, and the address step below still runs.
            currentLon = Double.parseDouble(NumberUtils.getBigDecimalValue(new BigDecimal(respWaitSigIn.getLongitude()), 8, "0"));
            currentLat = Double.parseDouble(NumberUtils.getBigDecimalValue(new BigDecimal(respWaitSigIn.getLatitude()), 8, "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(respWaitSigIn.getAddress())) {
            return;
        }
        // While readSender is true, the located address does not overwrite the sender's address
        // field or area.
        if (readSender)
            return;
        openSendPresenter.mechAddressEditText.setText(respWaitSigIn.getAddress());
        placePresenter.initAreaSendRec(respWaitSigIn.getAddress(), true, true);
    }
}
