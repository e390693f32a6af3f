/*
 * Lets the user enter an insured amount and choose a goods type, then returns both to the calling
 * screen with result code 102. The starting amount and selection come from the intent extras MONEY
 * and ITEM, and FROM picks which screen's goods type list feeds the adapter. The adapter reports a
 * choice through setSelect. The nul button returns an empty amount and no item, while upload
 * validates the input first.
 */
package com.uc56.ucexpress.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.bill.BillActivity;
import com.uc56.ucexpress.activitys.openOrder.ModifyOrderActivity;
import com.uc56.ucexpress.activitys.openOrder.OpenOrderActivity;
import com.uc56.ucexpress.adpter.InsuredpriceAdpter;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.util.InputFilterMinMax;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.UIUtil;

import java.util.List;

/**
 * 保价
 */
public class InsuredpriceActivity extends CoreActivity {
    /**
     * Extra keys used both for the incoming values and for the result bundle.
     */
    public static final String MONEY = "money";
    public static final String FROM = "from";

    Button upload;
    TextView nul;
    EditText etInsuredprices;
    RecyclerView recyclerView;

    private DictBean mSelectItem = null;
    private int from;
    public static final String ITEM = "item";
    InsuredpriceAdpter insuredpriceAdpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_insured_price);
        ButterKnife.bind(this);
        initTitle(R.string.Insuredprices);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //限制输入保价的数据
        etInsuredprices.setFilters(new InputFilter[]{new InputFilterMinMax(0, 99999.9f), new InputFilter.LengthFilter(7),new NumRangeInputFilter(1)});
        //把传过来的文字显示出来
        if (!TextUtils.isEmpty(getIntent().getStringExtra(MONEY))) {
            etInsuredprices.setText(getIntent().getStringExtra(MONEY));
        }
        // The selection is restored only when ITEM is present; otherwise mSelectItem stays null.
        if (getIntent().getSerializableExtra(ITEM) != null) {
            mSelectItem = (DictBean) getIntent().getSerializableExtra(ITEM);
        }
        // Defaults to 0 when FROM is missing, which keeps the ModifyOrderActivity list below.
        from = getIntent().getIntExtra(FROM, 0);
        nul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text first means MONEY is returned as an empty string.
                mSelectItem = null;
                etInsuredprices.setText("");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable(ITEM, mSelectItem);
                bundle.putString(MONEY, etInsuredprices.getText().toString());
                intent.putExtras(bundle);
                setResult(102, intent);
                finish();
            }
        });
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //有输入且保价大于0时，校验上限并要求选择货物类型；否则清空所选货物类型
                    if(!TextUtils.isEmpty(etInsuredprices.getText().toString())) {
                        String s = etInsuredprices.getText().toString();
                        // The parsed amount decides the case. Above 50000 is rejected with a
                        // toast, above 0 needs a goods type, and 0 or less drops any selection.
                        // For example, 60000 stays on screen with an error, and 300 with no type
                        // asks for one.
                        if(TStringUtils.toFloat(s) > 0){
                            if(TStringUtils.toFloat(s) > 50000){
                                //保价有误
                                UIUtil.showToast(R.string.insure_money_error);
                                return;
                            }
                            if(mSelectItem == null){
                                Toast.makeText(InsuredpriceActivity.this,"请选择货物类型",Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }else {
                            mSelectItem = null;
                        }
                    }else {
                        mSelectItem = null;
                    }

                // Both buttons return the same bundle shape, so the caller reads ITEM and MONEY
                // the same way after either one.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable(ITEM, mSelectItem);
                bundle.putString(MONEY, etInsuredprices.getText().toString());
                intent.putExtras(bundle);
                setResult(102, intent);
                finish();
            }
        });
        //获取货物类型的列表数据
        List<DictBean> ct03List = ModifyOrderActivity.ct03List;
        // For FROM 1 the OpenOrderActivity list is used, falling back to BillActivity's when it is
        // null; any other value uses ModifyOrderActivity's.
        if(from == 1){
            //新建订单
            ct03List = OpenOrderActivity.ct03List;
            if(ct03List == null){
                ct03List = BillActivity.ct03List;
            }
        }
        insuredpriceAdpter = new InsuredpriceAdpter(this,ct03List , mSelectItem);
        recyclerView.setAdapter(insuredpriceAdpter);
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Takes a chosen goods type, stores it for upload, and passes it to the adapter so the
     * selection it shows matches.
     */
    public void setSelect(DictBean mSelectItem) {
        this.mSelectItem = mSelectItem;
        insuredpriceAdpter.update(mSelectItem);
    }
}
