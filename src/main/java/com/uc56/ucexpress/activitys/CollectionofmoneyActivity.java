/*
 * Lets the user enter a payment amount and review the bank account details, then hands them back
 * to the calling screen as a result. onCreate reads the amount, an order, a waybill, a partner and
 * a WaybillSaveService from the intent extras. initBankInfo then fills the bank views from
 * whichever of those has data, masking the card number through getBankCardV. When MONEY_EDIT is
 * true, the time and bank pickers open PickDataActivity and write their picks into the shared
 * resultIntent; otherwise those controls are hidden and the card view is disabled. The upload
 * button adds the amount, and in edit mode the checked card number, then finishes with result code
 * 101.
 */
package com.uc56.ucexpress.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.order.BankCardData;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.util.InputFilterMinMax;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.widgets.ClearEditText;

public class CollectionofmoneyActivity extends CoreActivity {
    ClearEditText collGoodsPaymentEditText;
    Button upload;
    TextView rmb;
    TextView meijin;
    TextView aomenyuan;
    TextView zhipiao;
    TextView taib;
    TextView gangb;

    ConstraintLayout bank_layout;
    TextView person;
    TextView bankType;
    TextView bankCard;
    public FrameLayout bank_card_image;
    TextView bankName;
    public FrameLayout bank_name_right;
    TextView bankBranch;
    TextView bankTime;
    ImageView bank_time_image;
    /**
     * Filled step by step by both picker callbacks and the upload button, and sent back as the
     * result; picks made before upload are kept in it.
     */
    Intent resultIntent = new Intent();
    /**
     * Code of the repayment period loaded from the order or the waybill; the time picker records a
     * pick only when it differs from this.
     */
    String indexStr;
    protected OrderItem respWaitSigIn;
    protected WayBillBean wayBillBean;
    protected PartnerVo partnerVo;
    public static final String MONEY = "money";
    public static final String MONEY_EDIT = "money_edit";
    private WaybillSaveService ct02Service;
    /**
     * True only in edit mode. A missing MONEY_EDIT extra reads as false, which makes the bank
     * section read-only.
     */
    private boolean bankCardNameEdit;
    /**
     * Holds the last value passed to getBankCardV, so after initBankInfo it is the unmasked card
     * number behind the text in bankCard.
     */
    private String bankCardNoReal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collectionofmoney);
        initTitle(R.string.Collectionofmoney);
        ButterKnife.bind(this);

        // The platform LengthFilter caps the text at 7 characters. The other two filters are app
        // utilities, given the bounds 0 and 99999.99 and the argument 2; Android runs all of them
        // in array order on each edit.
        collGoodsPaymentEditText.setFilters(new InputFilter[]{new InputFilterMinMax((float) 0.0, (float) 99999.99),
                new InputFilter.LengthFilter(7), new NumRangeInputFilter(2)});
        // Prefills only when a non-empty amount was passed in; otherwise the field stays blank.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(MONEY))) {
            collGoodsPaymentEditText.setText(getIntent().getStringExtra(MONEY));
        }
        respWaitSigIn = initWaitSigIn();
        wayBillBean = initWayBillBean();
        partnerVo = initPartnerVo();
        ct02Service = (WaybillSaveService) getIntent().getSerializableExtra("ct02");
        bankCardNameEdit = getIntent().getExtras().getBoolean(MONEY_EDIT);
        // Must run after the four init calls above, because it reads respWaitSigIn, wayBillBean,
        // partnerVo and ct02Service to choose its source.
        initBankInfo();
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount goes back exactly as typed, under the key "note", and may be empty.
                resultIntent.putExtra("note", collGoodsPaymentEditText.getText().toString());
                if (bankCardNameEdit) {
                    String bankCardNoStr = bankCard.getText().toString().trim();
                    // A masked number still in the view stands for the real one it was made from,
                    // so that number is checked for 12-20 digits and returned.
                    if (bankCardNoStr.equals(getBankCardV(bankCardNoReal))) {
                        bankCardNoStr = bankCardNoReal;
                    }
                    // For example, a 16-digit number passes, but an 11-digit one shows the dialog
                    // and returns, leaving the screen open with no result set.
                    if (bankCardNoStr.length() < 12 || bankCardNoStr.length() > 20) {
                        showConfirmDialog("银行卡号位数12-20位");
                        return;
                    }
                    resultIntent.putExtra("bank_card", bankCardNoStr);
                }
                // Callers must check for 101, not RESULT_OK, to pick up these extras.
                setResult(101, resultIntent);
                finish();
            }
        });
        // Only edit mode wires the pickers. The card number itself stays editable because bankCard
        // is disabled only in the else branch.
        if (bankCardNameEdit) {
            bank_time_image.setOnClickListener(timeClickListener);
            bankTime.setOnClickListener(timeClickListener);
            bankName.setOnClickListener(bankClickListener);
            bank_name_right.setOnClickListener(bankClickListener);
        } else {
            bank_time_image.setVisibility(View.GONE);
            bank_name_right.setVisibility(View.GONE);
            bank_card_image.setVisibility(View.GONE);
            bankCard.setEnabled(false);
        }
    }

    View.OnClickListener timeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // Type 5 asks PickDataActivity for the time list; the bank listener below sends 10.
            bundle.putInt("type", 5);
            TActivityUtils.jumpToActivityForResult(CollectionofmoneyActivity.this, PickDataActivity.class, bundle, new TActivityUtils.IActivityResult() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    if (resultCode != RESULT_OK)
                        return;
                    String timeName = data.getStringExtra("pick");
                    // A result without an "index" extra counts as index 1.
                    int index = data.getIntExtra("index", 1);
                    // Re-picking the index already loaded leaves both the view and resultIntent
                    // unchanged, so the caller gets no "index" or "name" extras for it.
                    if (indexStr == null || Integer.parseInt(indexStr) != index) {
                        resultIntent.putExtra("index", index);
                        resultIntent.putExtra("name", timeName);
                        bankTime.setText(timeName);
                    }
                }
            });
        }
    };
    View.OnClickListener bankClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 10);
            TActivityUtils.jumpToActivityForResult(CollectionofmoneyActivity.this, PickDataActivity.class, bundle, new TActivityUtils.IActivityResult() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    if (resultCode != RESULT_OK)
                        return;
                    String bank_name = data.getStringExtra("pick");
                    int index = data.getIntExtra("index", 1);
                    // Unlike the time pick, every bank pick is recorded, even one equal to the
                    // bank already shown.
                    resultIntent.putExtra("bank_index", index);
                    resultIntent.putExtra("bank_name", bank_name);
                    bankName.setText(bank_name);
                }
            });
        }
    };

    /**
     * Returns null when the extra is absent or not an OrderItem, because the NullPointerException
     * or ClassCastException is swallowed. The two methods below follow the same pattern for their
     * keys.
     */
    protected OrderItem initWaitSigIn() {
        try {
            return (OrderItem) getIntent().getExtras().getSerializable("bill");
        } catch (Exception e) {

        }
        return null;
    }

    protected WayBillBean initWayBillBean() {
        try {
            return (WayBillBean) getIntent().getExtras().getSerializable("billModify");
        } catch (Exception e) {

        }
        return null;
    }


    protected PartnerVo initPartnerVo() {
        try {
            return (PartnerVo) getIntent().getExtras().getSerializable("partnerVo");
        } catch (Exception e) {

        }
        return null;
    }


    private void initBankInfo() {
        String bankCardHolderStr = null;
        String bankAccountNatureStr = null;
        String bankCardNoStr = null;
        String bankTypeStr = null;
        String subBranchStr = null;
        String repaymentAgingStr = null;
        // The order's bank card data is loaded first, so it shows only when none of the three
        // sources below applies.
        if (respWaitSigIn != null && respWaitSigIn.getBankCardData() != null) {
            BankCardData bankCardData = respWaitSigIn.getBankCardData();
            bankCardHolderStr = bankCardData.getAccountName();
            bankAccountNatureStr = bankCardData.getAccountType();
            bankCardNoStr = bankCardData.getBankCardNo();
            bankCardNoStr = getBankCardV(bankCardNoStr);
            bankTypeStr = bankCardData.getBankType();
            subBranchStr = bankCardData.getOpenSubBranch();
            repaymentAgingStr = respWaitSigIn.getRepaymentAging();
            indexStr = respWaitSigIn.getRepaymentAgingCode();
        }
        // Partner, waybill and ct02 data take precedence over the order's bank card data
        if (partnerVo != null) {
            bankCardHolderStr = partnerVo.getBankNameA();
            if (partnerVo.getBankAccountA() != null) {
                // "0" selects the first label and any other non-null value the second; null gives
                // an empty label.
                bankAccountNatureStr = "0".equals(partnerVo.getBankAccountA()) ? "对公" : "对私";
            } else {
                bankAccountNatureStr = "";
            }
            bankCardNoStr = partnerVo.getBankNumberA();
            bankCardNoStr = getBankCardV(bankCardNoStr);
            bankTypeStr = partnerVo.getBankType();
            subBranchStr = partnerVo.getBankSubBranchA();
            repaymentAgingStr = partnerVo.getQuidcoAgingText();
        } else if (wayBillBean != null && wayBillBean.getBankCardNo() != null) {
            bankCardHolderStr = wayBillBean.getBankCardHolder();
            if (wayBillBean.getBankAccountNature() != null) {
                bankAccountNatureStr = "0".equals(wayBillBean.getBankAccountNature()) ? "对公" : "对私";
            } else {
                bankAccountNatureStr = "";
            }
            bankCardNoStr = wayBillBean.getBankCardNo();
            bankCardNoStr = getBankCardV(bankCardNoStr);
            bankTypeStr = wayBillBean.getBankTypeName();
            subBranchStr = wayBillBean.getSubBranch();
            repaymentAgingStr = wayBillBean.getRepaymentAgingName();
            // The partner branch takes no period code, so indexStr keeps the order's code, or
            // null.
            indexStr = wayBillBean.getRepaymentAging();
        } else if (ct02Service != null) {
            // The ct02 branch shows attribute4 unmasked and leaves the account nature and branch
            // blank.
            bankCardHolderStr = ct02Service.attribute3;
            bankAccountNatureStr = "";
            bankCardNoStr = ct02Service.attribute4;
            bankTypeStr = ct02Service.bankName;
            subBranchStr = "";
            repaymentAgingStr = ct02Service.repaymentAging;
        }
        // Fields that no source set are still null here, so their views show empty text.
        person.setText(bankCardHolderStr);
        bankType.setText(bankAccountNatureStr);
        bankCard.setText(bankCardNoStr);
        bankName.setText(bankTypeStr);
        bankBranch.setText(subBranchStr);
        bankTime.setText(repaymentAgingStr);
    }

    /**
     * Keeps the first and last 4 characters and stars out the middle, so the length is unchanged.
     * For example, "1234567890123456" becomes "1234********3456". Null, empty or shorter-than-8
     * input is returned as is, and exactly 8 characters gets no stars. The input is kept as the real
     * number that upload returns while the view still holds its masked form.
     */
    private String getBankCardV(String bankAccountStr) {
        String bankCardNoStr = bankAccountStr;
        bankCardNoReal = bankAccountStr;
        StringBuilder stringBuilder = new StringBuilder("");
        if (!StringUtil.isNullEmpty(bankCardNoStr) && bankCardNoStr.length() >= 8) {
            String aStr = bankCardNoStr.substring(0, 4);
            String bStr = bankCardNoStr.substring(bankCardNoStr.length() - 4, bankCardNoStr.length());
            stringBuilder.append(aStr);
            // Writes one star per character beyond 8; for a 19-character number that is 11 stars.
            for (int i = 0; i < bankCardNoStr.length() - 8; i++) {
                stringBuilder.append("*");
            }
            stringBuilder.append(bStr);
            bankCardNoStr = stringBuilder.toString();
        }
        return bankCardNoStr;
    }


    @Override
    public void initView() {
        super.initView();

    }

    /**
     * Clears the selected state of all six currency text views at once.
     */
    public void setColor() {
        rmb.setSelected(false);
        meijin.setSelected(false);
        aomenyuan.setSelected(false);
        zhipiao.setSelected(false);
        taib.setSelected(false);
        gangb.setSelected(false);
    }

}
