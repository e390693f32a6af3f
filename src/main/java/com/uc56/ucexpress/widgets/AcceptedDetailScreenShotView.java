/*
 * Fills an inflated waybill detail layout from a WayBillBean, so the whole record can be shown
 * inside a ScrollView, including a one-dimensional barcode of the waybill number. Each constructor
 * inflates the layout into this LinearLayout and binds the annotated view fields, and that must be
 * done before setData is called. setData runs initData, initWaybillInfo and initBackbillInfo in
 * turn, each writing labelled text into its own group of views. It then shows the logo pair for
 * the business source and draws the barcode. The stored context is used only to convert dip widths
 * to pixels when sizing the name views.
 */
package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.WriterException;
import com.thinkcore.utils.TScreenUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.scancore.zxing.QRCodeEncoder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;

import java.math.BigDecimal;

public class AcceptedDetailScreenShotView extends LinearLayout {
    @BindView(R.id.waybillcodeTv)
    TextView waybillcodeTv;
    @BindView(R.id.timemoneyTv)
    TextView timemoneyTv;
    @BindView(R.id.ordersignerTv)
    TextView ordersignerTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.weightTv)
    TextView weightTv;
    @BindView(R.id.volumeTv)
    TextView volumeTv;
    @BindView(R.id.landetainll)
    LinearLayout landetainll;
    @BindView(R.id.sendCompanyTv)
    TextView sendCompanyTv;
    @BindView(R.id.senderNameTv)
    TextView senderNameTv;
    @BindView(R.id.senderPhoneTv)
    TextView senderPhoneTv;
    @BindView(R.id.senderAddressTv)
    TextView senderAddressTv;
    @BindView(R.id.recCompanyTv)
    TextView recCompanyTv;
    @BindView(R.id.receiverNameTv)
    TextView receiverNameTv;
    @BindView(R.id.receiverPhoneTv)
    TextView receiverPhoneTv;
    @BindView(R.id.receiverAddressTv)
    TextView receiverAddressTv;
    @BindView(R.id.countTv)
    TextView countTv;
    @BindView(R.id.detailLl)
    LinearLayout detailLl;
    @BindView(R.id.dest_siteTv)
    TextView destSiteTv;
    @BindView(R.id.pay_methodTv)
    TextView payMethodTv;
    @BindView(R.id.gp_moneyTv)
    TextView gpMoneyTv;
    @BindView(R.id.carriage_moneyTv)
    TextView carriageMoneyTv;
    @BindView(R.id.weight_tv)
    TextView weight_Tv;
    @BindView(R.id.tv_backbill)
    TextView tvBackbill;
    @BindView(R.id.backbillRl)
    LinearLayout backbillRl;
    @BindView(R.id.senderPhoneIv)
    ImageView senderPhoneIv;
    @BindView(R.id.receiverPhoneIv)
    ImageView receiverPhoneIv;
    @BindView(R.id.Sendcustomer)
    TextView Sendcustomer;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Top and bottom logo blocks come in pairs keyed by the business source value; setData makes
     * the pair for 1, 2 or 6 visible and leaves the others as the layout declares them.
     */
    @BindView(R.id.logo_top_1)
    LinearLayout logo_top_1;
    @BindView(R.id.logo_top_2)
    LinearLayout logo_top_2;
    @BindView(R.id.logo_top_6)
    LinearLayout logo_top_6;

    @BindView(R.id.logo_bottom_1)
    RelativeLayout logo_bottom_1;
    @BindView(R.id.logo_bottom_2)
    RelativeLayout logo_bottom_2;
    @BindView(R.id.logo_bottom_6)
    RelativeLayout logo_bottom_6;

    /**
     * The barcode image and its caption are both derived from the waybill number at the end of
     * setData.
     */
    @BindView(R.id.barCode_view)
    ImageView barCode_view;
    @BindView(R.id.barCode_tv)
    TextView barCode_tv;
    /**
     * Holds what inflate returns; because the layout is attached to this view, that is this view
     * itself.
     */
    private View view;
    /**
     * Kept for the dip-to-pixel conversion when resizing the sender and receiver name views.
     */
    private Context context;

    /**
     * All three constructors end in initView, so the bound fields exist however the view is
     * created, whether from code or from XML.
     */
    public AcceptedDetailScreenShotView(Context context) {
        super(context);
        initView(context);
    }

    public AcceptedDetailScreenShotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AcceptedDetailScreenShotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the layout's children are added under this view, and inflate
        // returns this view rather than the layout's own root.
        view = inflater.inflate(R.layout.view_lan_detail_screenshot, this, true);
        // Fills the @BindView fields; an id missing from the layout makes construction fail here
        // rather than later in setData.
        ButterKnife.bind(this, view);
    }

    /**
     * 设置数据
     */
    public void setData(WayBillBean wayBillBean) {
        // All text is written before the logos and the barcode. A WriterException from barcode
        // encoding is rethrown unchecked, so an encoding failure reaches the caller after the text
        // fields are already filled.
        initData(wayBillBean);
        initWaybillInfo(wayBillBean);
        initBackbillInfo(wayBillBean);
        // Visibility is only switched on here. A value other than 1, 2 or 6 shows no logo pair,
        // and nothing in this method hides a pair again.
        if (wayBillBean.getBizSource() == 1) {
            logo_top_1.setVisibility(View.VISIBLE);
            logo_bottom_1.setVisibility(View.VISIBLE);
        }
        if (wayBillBean.getBizSource() == 2) {
            logo_top_2.setVisibility(View.VISIBLE);
            logo_bottom_2.setVisibility(View.VISIBLE);
        }
        if (wayBillBean.getBizSource() == 6) {
            logo_top_6.setVisibility(View.VISIBLE);
            logo_bottom_6.setVisibility(View.VISIBLE);
        }
        barCode_tv.setText("运单号 " + wayBillBean.getWaybillNo());
        try {
            // String concatenation turns a null waybill number into the four-letter text null, so
            // the encoder always receives a non-null string.
            String str = "" + wayBillBean.getWaybillNo();
            Bitmap mBitmap = QRCodeEncoder.CreateOneDCode(str);
            barCode_view.setImageBitmap(mBitmap);
        } catch (WriterException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Exposes the ScrollView from the inflated layout so callers can reach its scrolled content.
     */
    public ScrollView getScrollView() {
        return scrollView;
    }

    private void initData(WayBillBean wayBillBean) {
        // Because of the concatenation with an empty string, a null waybill number is displayed as
        // the text null instead of throwing.
        String waybillCode = wayBillBean.getWaybillNo() + "";
        waybillcodeTv.setText(waybillCode);
        TextViewCopyTools.copyTextView(waybillcodeTv, true);
        String orderNo = wayBillBean.getOrderNo();
        // Both null and empty order numbers take the placeholder branch, since TextUtils.isEmpty
        // accepts null.
        if (TextUtils.isEmpty(orderNo)) {
            ordersignerTv.setText("订单号：无");
        } else {
            ordersignerTv.setText("订单号：" + orderNo);
        }
        // The creation time string is read with the pattern yyyy-MM-dd HH:mm:ss and shown again as
        // MM-dd HH:mm, which drops the year and the seconds.
        long longDate = DateHelper.getPhoneZoneLongDate(wayBillBean.getCreaterTime(), "yyyy-MM-dd HH:mm:ss");
        String showS = DateHelper.getDateToString(longDate, "MM-dd HH:mm");
        timeTv.setText("揽件时间：" + showS);
        countTv.setText("件数：" + wayBillBean.getQuantity());
    }

    /**
     * 运单信息
     */
    private void initWaybillInfo(WayBillBean wayBillBean) {
        //客户
        String sendCustomer = wayBillBean.getColumn2();
        // A non-null column2 name overrides the raw column2 value even when that name is an empty
        // string, because only null is tested.
        String customerNameTemp = wayBillBean.getColumn2Name();
        if (customerNameTemp != null) {
            sendCustomer = customerNameTemp;
        }
        Sendcustomer.setText("寄件客户: " + StringUtil.getStringValue(sendCustomer));

        //发件人公司
        String senderCompany = StringUtil.getValueEmpty(wayBillBean.getSendCompName());
        sendCompanyTv.setText("寄件公司：" + senderCompany);
        String senderName = StringUtil.getValueEmpty(wayBillBean.getSender());
        senderNameTv.setText("寄件人：" + senderName);
        // A value that already contains an asterisk is shown unchanged; any other value goes
        // through getEncryptionPhone before display.
        String senderPhone = StringUtil.getValueEmpty(wayBillBean.getSendPhone());
        if (!senderPhone.contains("*")) {
            senderPhone = StringUtil.getEncryptionPhone(senderPhone);
        }
        senderPhoneTv.setText(senderPhone);
        // The width test uses the displayed, possibly masked string. At 15 or more characters the
        // name view shrinks to 80dp to leave room for the phone; otherwise it gets 160dp. For
        // example, a 14-character value keeps 160dp and a 15-character one drops to 80dp.
        if (!TextUtils.isEmpty(senderPhone) && senderPhone.length() >= 15) {
            ViewGroup.LayoutParams params = senderNameTv.getLayoutParams();  //获取控件的布局参数
            params.width = (int) (TScreenUtils.dip2px(context, 80));   //将宽设置为
            senderNameTv.setLayoutParams(params);    //将设置好的布局参数应用到控件中
        } else {
            ViewGroup.LayoutParams params = senderNameTv.getLayoutParams();  //获取控件的布局参数
            params.width = (int) (TScreenUtils.dip2px(context, 160));   //将宽设置为
            senderNameTv.setLayoutParams(params);    //将设置好的布局参数应用到控件中
        }
        // The phone icon is only ever made visible here, and only for a non-empty phone string.
        if (!TextUtils.isEmpty(senderPhone)) {
            senderPhoneIv.setVisibility(View.VISIBLE);
        }
        TextViewCopyTools.copyTextView(senderPhoneTv, true);
        String senderAddress = StringUtil.getValueEmpty(wayBillBean.getSenderAddress());
        String senderAddressExt = StringUtil.getValueEmpty(wayBillBean.getSenderAddressExt());
        // The extended address replaces the base address whenever it is non-empty.
        if (!TextUtils.isEmpty(senderAddressExt)) {
            senderAddress = senderAddressExt;
        }
        senderAddressTv.setText("寄件地址：" + senderAddress);

        //收件人
        String consigneeCompany = StringUtil.getValueEmpty(wayBillBean.getConsigneeCompName());
        recCompanyTv.setText("收件公司：" + consigneeCompany);

        String consigneeName = StringUtil.getValueEmpty(wayBillBean.getConsignee());
        receiverNameTv.setText("收件人：" + consigneeName);

        String consigneePhone = StringUtil.getValueEmpty(wayBillBean.getConsigneePhone());
        // The receiver phone follows the same rule as the sender phone: a value containing an
        // asterisk is left as it is, and any other value goes through getEncryptionPhone.
        if (!consigneePhone.contains("*")) {
            consigneePhone = StringUtil.getEncryptionPhone(consigneePhone);
        }
        receiverPhoneTv.setText(consigneePhone);
        // The receiver name width uses the same 15-character threshold, 80dp versus 160dp,
        // measured on the displayed phone string.
        if (!TextUtils.isEmpty(consigneePhone) && consigneePhone.length() >= 15) {
            ViewGroup.LayoutParams params = receiverNameTv.getLayoutParams();  //获取控件的布局参数
            params.width = (int) (TScreenUtils.dip2px(context, 80));   //将宽设置为
            receiverNameTv.setLayoutParams(params);    //将设置好的布局参数应用到控件中
        } else {
            ViewGroup.LayoutParams params = receiverNameTv.getLayoutParams();  //获取控件的布局参数
            params.width = (int) (TScreenUtils.dip2px(context, 160));   //将宽设置为
            receiverNameTv.setLayoutParams(params);    //将设置好的布局参数应用到控件中
        }
        if (!TextUtils.isEmpty(consigneePhone)) {
            receiverPhoneIv.setVisibility(View.VISIBLE);
        }
        TextViewCopyTools.copyTextView(receiverPhoneTv, true);

        String consigneeAddress = StringUtil.getValueEmpty(wayBillBean.getConsigneeAddress());
        String consigneeAddressExt = StringUtil.getValueEmpty(wayBillBean.getConsigneeAddressExt());
        // As for the sender, a non-empty extended address wins over the base consignee address.
        if (!TextUtils.isEmpty(consigneeAddressExt)) {
            consigneeAddress = consigneeAddressExt;
        }
        receiverAddressTv.setText("收件地址：" + consigneeAddress);

        //货物名称
        String goodsName = StringUtil.getValueEmpty(wayBillBean.getConsignName());
        nameTv.setText(goodsName);

        //重量
        String goodsWeight = StringUtil.getValueEmpty(wayBillBean.getRealWeight());
        if (!TextUtils.isEmpty(goodsWeight)) {
            weightTv.setText(StringUtil.toDoubleFloatString(goodsWeight) + "kg");
        } else {
            weightTv.setText("0.00kg");
        }
        // 体积
        String volumeWeight = StringUtil.getValueEmpty(wayBillBean.getVolume());
        if (!TextUtils.isEmpty(volumeWeight)) {
            // Volume is shown as given, with no reformatting, followed by a cubic-metre unit; an
            // empty value falls back to 0.000 with the same unit.
            volumeTv.setText(volumeWeight + "m\u00B3");
        } else {
            volumeTv.setText("0.000m\u00B3");
        }

        String weight = StringUtil.getValueEmpty(wayBillBean.getChargeableWeight());
        // Chargeable weight is also shown unformatted, unlike the real weight above.
        if (!TextUtils.isEmpty(weight)) {
            weight_Tv.setText(weight + "kg");
        } else {
            weight_Tv.setText("0.00kg");
        }

        destSiteTv.setText(StringUtil.getValueEmpty(wayBillBean.getDestZoneName()));
        payMethodTv.setText(wayBillBean.getPaymentTypeName());
        // The goods charge fee is turned into text and passed through TStringUtils.toFloat before
        // it is shown after the currency sign.
        gpMoneyTv.setText("￥" + TStringUtils.toFloat(wayBillBean.getGoodsChargeFee() + ""));
        // The payment type extension code picks the carriage amount. With 1 it shows the donation
        // payment amount, and with 2 it shows the paid amount minus the goods charge fee. Any
        // other value, including null, shows the payment amount.
        if ("1".equals(wayBillBean.getPaymentTypeExt())) {
            BigDecimal paidPaymentAmount = wayBillBean.getDonationPaymentAmount();
            carriageMoneyTv.setText("￥" + TStringUtils.toFloat(paidPaymentAmount + ""));
        } else if ("2".equals(wayBillBean.getPaymentTypeExt())) {
            BigDecimal goodsChargeFee = wayBillBean.getGoodsChargeFee();
            BigDecimal paidPaymentAmount = wayBillBean.getPaidPaymentAmount();
            // A null paid amount prints a fixed zero. A null goods charge fee counts as zero, so a
            // paid amount of 100.00 with no fee prints ￥ 100.00.
            if (paidPaymentAmount == null) {
                carriageMoneyTv.setText("￥ 0");
            } else {
                if (goodsChargeFee == null) {
                    goodsChargeFee = BigDecimal.ZERO;
                }
                // BigDecimal subtraction keeps the larger scale of the two operands, so 100.00
                // minus 30.5 prints ￥ 69.50. Unlike the other branches, this one skips toFloat and
                // puts a space after the sign.
                BigDecimal bill = paidPaymentAmount.subtract(goodsChargeFee);
                carriageMoneyTv.setText("￥ " + bill.toString());
            }
        } else {
            BigDecimal paymentAmount = wayBillBean.getPaymentAmount();
            carriageMoneyTv.setText("￥" + TStringUtils.toFloat(paymentAmount + ""));
        }
    }

    private void initBackbillInfo(WayBillBean wayBillBean) {
        // The related waybill row appears only when a related waybill number exists; a null or
        // empty number hides the row with GONE, which also removes its space from the layout.
        if (TextUtils.isEmpty(wayBillBean.getRelationWaybillNo())) {
            backbillRl.setVisibility(View.GONE);
        } else {
            tvBackbill.setText(wayBillBean.getRelationWaybillNo());
            backbillRl.setVisibility(View.VISIBLE);
        }
    }
}
