/*
 * Shows the details of one signed-for waybill that the launching intent carries as a serialized
 * RespDataTodaySigned under SIGNITEM. onCreate inflates the layout, binds the annotated view
 * fields through ButterKnife, and then calls initsign. initsign either closes the screen with a
 * toast when the extra is missing, or fills each label with a null-safe string. For the sender and
 * the receiver, the width of the name view depends on how long the matching phone number is.
 */
package com.uc56.ucexpress.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thinkcore.utils.TScreenUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.resp.RespDataTodaySigned;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.MathUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.UIUtil;

public class SignDetailActivity extends CoreActivity {


    /**
     * Intent extra key. Callers must store a Serializable RespDataTodaySigned under it, or the
     * screen closes at once.
     */
    public static final String SIGNITEM ="signitem";
    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null before that call. The
     * binding throws if any of these ids is missing from activity_sign_detail.
     */
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.waybillcodeTv)
    TextView waybillcodeTv;
    @BindView(R.id.timemoneyTv)
    TextView timemoneyTv;
    @BindView(R.id.ordersignerTv)
    TextView ordersignerTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.senderNameTv)
    TextView senderNameTv;
    @BindView(R.id.senderPhoneTv)
    TextView senderPhoneTv;
    @BindView(R.id.senderAddressTv)
    TextView senderAddressTv;
    @BindView(R.id.receiverNameTv)
    TextView receiverNameTv;
    @BindView(R.id.receiverPhoneTv)
    TextView receiverPhoneTv;
    @BindView(R.id.receiverAddressTv)
    TextView receiverAddressTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.weightTv)
    TextView weightTv;
    @BindView(R.id.volumeTv)
    TextView volumeTv;
    @BindView(R.id.landetainll)
    LinearLayout landetainll;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * Set once in initsign from the intent. A null value means the activity finishes without
     * filling any view.
     */
    private RespDataTodaySigned respDataTodaySigned;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_detail);
        // Must run after setContentView and before initsign, which writes to the bound views.
        // Skipping it would leave every view field null.
        ButterKnife.bind(this);
        initsign();
        // Runs after initsign returns, even on the missing-data path, because finish() only
        // schedules the close and does not stop onCreate.
        viewLine.setVisibility(View.GONE);
    }

    private void initsign(){
        initTitle(R.string.sign_detail);
        landetainll.setVisibility(View.GONE);
        // Returns null when the key is absent. A Serializable of another type stored under the key
        // makes the cast throw.
        respDataTodaySigned = (RespDataTodaySigned) getIntent().getSerializableExtra(SIGNITEM);

        if(respDataTodaySigned == null)
        {
            UIUtil.showToast(R.string.data_empty);
            finish();
            // Skips every setText call below. The views keep their layout defaults until the
            // activity closes.
            return;
        }

        // Each null text field becomes "", so a label shows only its prefix instead of the word
        // "null" that string concatenation would produce.
        String waybillcodeStr = respDataTodaySigned.getBillCode() == null    ? "" : respDataTodaySigned.getBillCode();
        waybillcodeTv.setText(waybillcodeStr);
        TextViewCopyTools.copyTextView(waybillcodeTv,true);

        String timeMoney = "总费用：￥" + MathUtil.moneyFormat(respDataTodaySigned.getMoney());
        timemoneyTv.setText(timeMoney);

        String orderStr = respDataTodaySigned.getSignMan() == null    ? "" : respDataTodaySigned.getSignMan();
        String sign = "签收方：" + orderStr;
        ordersignerTv.setText(sign);

        String timeStr = respDataTodaySigned.getCreateTime() == null    ? "" : respDataTodaySigned.getCreateTime();
        // A missing create time reaches DateUtil.getYMDHM as an empty string, and its result for
        // "" is what follows the label.
        String timeSign = "签收时间：" + DateUtil.getYMDHM(timeStr);
        timeTv.setText(timeSign);

        String SenderNameStr = respDataTodaySigned.getSendName() == null    ? "" : respDataTodaySigned.getSendName();
        String senderName = "寄件人：" + SenderNameStr;
        senderNameTv.setText(senderName);

        String senderPhoneStr = respDataTodaySigned.getSendPhone() == null    ? ""
                : respDataTodaySigned.getSendPhone();
        senderPhoneTv.setText(senderPhoneStr);
        // A phone number of 15 or more characters narrows the name view to dip2px(80). An
        // 11-character number, an empty one or a null one (already turned into "") gets
        // dip2px(160).
        if (!TextUtils.isEmpty(senderPhoneStr) && senderPhoneStr.length() >= 15) {
            ViewGroup.LayoutParams lp = senderNameTv.getLayoutParams();
            lp.width = (int) TScreenUtils.dip2px(mContext, 80);
            senderNameTv.setLayoutParams(lp);

        } else {
            ViewGroup.LayoutParams lp = senderNameTv.getLayoutParams();
            lp.width = (int) TScreenUtils.dip2px(mContext, 160);
            senderNameTv.setLayoutParams(lp);
        }
        TextViewCopyTools.copyTextView(senderPhoneTv,true);

        String senderAddressStr1 = respDataTodaySigned.getSendProvince() == null    ? "" : respDataTodaySigned.getSendProvince();
        String senderAddressStr2 = respDataTodaySigned.getSendCity() == null    ? "" : respDataTodaySigned.getSendCity();
        String senderAddressStr3 = respDataTodaySigned.getSendCounty() == null    ? "" : respDataTodaySigned.getSendCounty();
        String senderAddressStr4 = respDataTodaySigned.getSendAddress() == null    ? "" : respDataTodaySigned.getSendAddress();
        // Province, city, county and address are joined with no separator, and missing parts
        // simply drop out. If all four are null, only the label prefix is shown.
        String senderAddress = "寄件地址：" + senderAddressStr1 + senderAddressStr2 + senderAddressStr3 + senderAddressStr4;
        senderAddressTv.setText(senderAddress);

        String receiverNameStr = respDataTodaySigned.getReceiverName() == null    ? "" : respDataTodaySigned.getReceiverName();

        String receiverName = "收件人：" + receiverNameStr;
        receiverNameTv.setText(receiverName);

        String receiverPhoneStr = respDataTodaySigned.getReceiverPhone() == null    ? ""
                : respDataTodaySigned.getReceiverPhone();
        receiverPhoneTv.setText(receiverPhoneStr);
        // Same width rule as for the sender: 15 or more characters gives 80dp, anything shorter
        // gives 160dp.
        if (!TextUtils.isEmpty(receiverPhoneStr) && receiverPhoneStr.length() >= 15) {
            ViewGroup.LayoutParams lp = receiverNameTv.getLayoutParams();
            lp.width = (int) TScreenUtils.dip2px(mContext, 80);
            receiverNameTv.setLayoutParams(lp);
        } else {

            ViewGroup.LayoutParams lp = receiverNameTv.getLayoutParams();
            lp.width = (int) TScreenUtils.dip2px(mContext, 160);
            receiverNameTv.setLayoutParams(lp);

        }
        TextViewCopyTools.copyTextView(receiverPhoneTv,true);

        String receiverQuStr1 = respDataTodaySigned.getReceiverProvince() == null    ? "" : respDataTodaySigned.getReceiverProvince();
        String receiverQuStr2 = respDataTodaySigned.getReceiverCity() == null    ? "" : respDataTodaySigned.getReceiverCity();
        String receiverQuStr3 = respDataTodaySigned.getReceiverCounty() == null    ? "" : respDataTodaySigned.getReceiverCounty();
        String receiverQuStr5 = respDataTodaySigned.getReceiverAddress() == null    ? "" : respDataTodaySigned.getReceiverAddress();
        // Joined the same way as the sender address, with no separators and null parts omitted.
        String receiverQu = receiverQuStr1 + receiverQuStr2 + receiverQuStr3 + receiverQuStr5;
        String receiverAddress = "收件地址：" + receiverQu;
        receiverAddressTv.setText(receiverAddress);

    }


}
