/*
 * Lets the user build a list of packing rows, each typed from a dictionary chosen on a picker
 * screen, shows a running volume summary, and returns the total volume to the caller. The rows are
 * restored from and saved back to shared preferences under "packer_list", with "packer_type" set
 * to 0 for row mode or 1 for a single free-form fee entry. The radio group switches between the
 * row list and a fee/remark form. The title bar's right text checks the active mode, saves it and
 * finishes with the total and an edit flag. Adapter callbacks start type picking, delete a row or
 * just recompute, and getTotal rebuilds the total and the summary text.
 */
package com.uc56.ucexpress.activitys.openOrder;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.PickDataActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.bill.BillActivity;
import com.uc56.ucexpress.adpter.PackerAdapter2;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.waybill.PackerBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PackerActivity2 extends CoreActivity  {
    private LinearLayout volume_layout;
    private TextView volume_text;
    private RecyclerView recyclerView;
    public RadioGroup ct05_group;
    public EditText ct05_fee;
    public EditText ct05_remark;
    public ConstraintLayout ct05_layout;
    /**
     * Sum of every row's volume, rebuilt from zero by getTotal and returned as the "total" extra.
     */
    BigDecimal total = BigDecimal.ZERO;
    /**
     * Comma-joined name-plus-quantity text of the complete rows, rebuilt by getTotal.
     */
    StringBuffer stringResult = new StringBuffer();
    private PackerAdapter2 adapter;
    private SharedPreferencesUtil mSharedUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
    /**
     * The same list object is handed to the adapter, so edits made there are seen here; it is
     * replaced when restoring and rebuilt into a new adapter on add or delete.
     */
    List<PackerBean> list = new ArrayList<>();
    /**
     * Dictionary entries for the picked type, taken from the static list of the screen chosen by
     * from.
     */
    List<DictBean> dataArray = new ArrayList<>();
    /**
     * 1 selects BillActivity's dictionary list, any other value selects ModifyOrderActivity's; it
     * is also forwarded to the picker.
     */
    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packer2);
        initTitle("VIP包装费计算器");
        from = getIntent().getIntExtra("from", 0);
        titleBar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    finish();
                } else if (v == titleBar.getRightTextView()){
                    // Stays true in fee/remark mode; in row mode it starts false and becomes true
                    // only if some row carries externalParam4 "1".
                    boolean edit = true;
                    if (isLeft()){
                        List<PackerBean> notOkList = new ArrayList<>();
                        List<PackerBean> notSureOk = new ArrayList<>();
                        List<PackerBean> data = new ArrayList<>();
                        data.addAll(list);
                        edit = false;
                        for (PackerBean bean : data) {
                            // Each row lands in at most one list: incomplete rows first, then
                            // complete rows that fail the stricter check, whose message asks for
                            // non-zero length, width, height and count.
                            if (!bean.isOk()){
                                notOkList.add(bean);
                            } else if (!bean.isRealOk()) {
                                notSureOk.add(bean);
                            }
                            if ("1".equals(bean.externalParam4)){
                                edit = true;
                            }
                        }
                        // Incomplete rows are reported before zero-value rows, and either case
                        // returns without saving or finishing.
                        if (!notOkList.isEmpty()){
                            showConfirmDialog("请完善包装信息");
                            return;
                        }
                        if (!notSureOk.isEmpty()){
                            showConfirmDialog("长/宽/高/件数,不能输出0；请完善包装信息");
                            return;
                        }
                        // Only a fully valid row list is saved, with type 0 marking row mode.
                        mSharedUtil.setValue("packer_list", GsonHelper.objectToString(data));
                        mSharedUtil.setValue("packer_type", 0);
                    } else {
                        // Fee mode replaces the saved list with one synthetic row holding the fee
                        // and remark, with type 1.
                        List<PackerBean> data = new ArrayList<>();
                        String remark = ct05_remark.getText().toString();
                        String fee = ct05_fee.getText().toString();
                        if (StringUtil.isNullEmpty(fee)){
                            showConfirmDialog("请输入包装费");
                            return;
                        }
                        if (StringUtil.isNullEmpty(remark)){
                            showConfirmDialog("请输入备注说明");
                            return;
                        }
                        PackerBean bean = new PackerBean();
                        bean.setName("其他包装");
                        bean.setRemark_detail(remark);
                        bean.setFee(fee);
                        data.add(bean);

                        mSharedUtil.setValue("packer_list", GsonHelper.objectToString(data));
                        mSharedUtil.setValue("packer_type", 1);
                    }

                    Intent intent = new Intent();
                    intent.putExtra("total", NumberUtils.getBigDecimalValue_2(total));
                    intent.putExtra("edit", edit);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        volume_layout = findViewById(R.id.volume_layout);
        volume_text = findViewById(R.id.volume_text);
        recyclerView = findViewById(R.id.recyclerView);
        ct05_fee = findViewById(R.id.tv_fee);
        ct05_remark = findViewById(R.id.tv_remark);
        ct05_layout = findViewById(R.id.other_layout);
        ct05_group = findViewById(R.id.radio_group);
        ct05_fee.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});

        // Restores the rows saved by an earlier confirm or delete; with nothing saved, list keeps
        // its empty initial value.
        String list_data = mSharedUtil.getValue("packer_list","");
        if (!TextUtils.isEmpty(list_data)) {
            list = GsonHelper.jsonToList(list_data, PackerBean.class);
        }
        // Seeds one blank row whether nothing was saved or the saved list was empty, so the screen
        // always opens with a row to fill.
        if (list.isEmpty()){
            addOneData();
        }
        initAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Left button shows the row list and volume summary; any other button shows the fee/remark
        // form instead.
        ct05_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                if (id == R.id.rb_left){
                    ct05_layout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    volume_layout.setVisibility(View.VISIBLE);
                } else {
                    ct05_layout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    volume_layout.setVisibility(View.GONE);
                }
            }
        });
        // Shows the summary for restored rows right away.
        getTotal();
    }
    private boolean checkInput() {
        return true;
    }

    /**
     * Any checked id other than rb_left, including no selection, counts as fee mode.
     */
    private boolean isLeft(){
        return ct05_group.getCheckedRadioButtonId() == R.id.rb_left;
    }

    /**
     * Callback contract: a non-null position means that row wants a packing type picked; a null
     * position with a bean means delete it; both null means only recompute the summary.
     */
    private void initAdapter() {
        adapter = new PackerAdapter2(list, new PackerAdapter2.NotifyDataListener() {
            @Override
            public void callBack(PackerBean packerBean, Integer position) {
                if (position != null){
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", from);
                    bundle.putInt("type", 14);
                    TActivityUtils.jumpToActivityForResult(PackerActivity2.this, PickDataActivity.class, bundle, new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            if (resultCode != RESULT_OK)
                                return;

                            // Defaults to 1 when the picker omits the index.
                            int index = data.getIntExtra("index", 1);
                            if (from == 1){
                                dataArray = BillActivity.vipPackerList;
                            } else {
                                dataArray = ModifyOrderActivity.vipPackerList;
                            }
                            // Finds the first dictionary entry whose key equals the picked index
                            // and stops there; with no match the row is left unchanged.
                            for (DictBean bean : dataArray) {
                                if (bean.dictKey != index)
                                    continue;

                                // Picking the type the row already has does nothing, so dimensions
                                // the user typed are kept.
                                if (!packerBean.getPackingType().equals("" + bean.dictKey)){
                                    packerBean.setName(bean.dictValue);
                                    packerBean.setPackingType("" + bean.dictKey);
                                    // A row is editable only when the entry presets none of the
                                    // three dimensions.
                                    packerBean.isEdit = bean.externalParam1 == null && bean.externalParam2 == null && bean.externalParam3 == null;
                                    // Each preset dimension is parsed with getTextValue; empty or
                                    // unparsable presets leave the row's current value.
                                    if (getTextValue(bean.externalParam1) != null)
                                        packerBean.setLongValue(getTextValue(bean.externalParam1));
                                    if (getTextValue(bean.externalParam2) != null)
                                        packerBean.setWidthValue(getTextValue(bean.externalParam2));
                                    if (getTextValue(bean.externalParam3) != null)
                                        packerBean.setHeightValue(getTextValue(bean.externalParam3));

                                    // On a preset row any missing dimension becomes 1; for example
                                    // presets 0.5 and 0.4 with no height give height 1.
                                    if (!packerBean.isEdit){
                                        if (bean.externalParam1 == null)
                                            packerBean.setLongValue(new BigDecimal(1));
                                        if (bean.externalParam2 == null)
                                            packerBean.setWidthValue(new BigDecimal(1));
                                        if (bean.externalParam3 == null)
                                            packerBean.setHeightValue(new BigDecimal(1));
                                    }

                                    // Copied so the confirm step can raise the edit flag for this
                                    // type.
                                    packerBean.externalParam4 = bean.externalParam4;
                                    packerBean.getResultVolume();
                                }
                                break;
                            }
                            // Refreshes this row, then recomputes the summary text and total.
                            adapter.notifyItemChanged(position);
                            getTotal();
                        }
                    });
                } else if (packerBean != null){
                    deleteOneData(packerBean);
                } else {
                    getTotal();
                }
            }
        });
        // The add footer rebuilds the whole adapter around the grown list instead of notifying one
        // insert.
        View footer = LayoutInflater.from(this).inflate(R.layout.adapter_packer_footer, null);
        TextView tv_add = footer.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addOneData();
                initAdapter();
                recyclerView.setAdapter(adapter);
            }
        });
        adapter.addFooterView(footer);
    }

    /**
     * The new row's index equals the list size before adding, which is its position, matching the
     * renumbering in deleteOneData.
     */
    private void addOneData() {
        PackerBean packerBean = new PackerBean(null, "", null, null, null, null);
        packerBean.setIndex(list.size());
        packerBean.isEdit = true;
        list.add(packerBean);
    }

    /**
     * Removes the row, renumbers indexes 0 to n-1, rebuilds the adapter, saves the list at once
     * and recomputes; deleting the last row leaves an empty list with no blank row added.
     */
    private void deleteOneData(PackerBean packerBean) {
        if (packerBean == null) {
            return;
        }
        list.remove(packerBean);
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIndex(i);
            }
        }
        initAdapter();
        recyclerView.setAdapter(adapter);
        mSharedUtil.setValue("packer_list", GsonHelper.objectToString(list));
        getTotal();
    }

    /**
     * Every row's volume goes into the total, even incomplete ones, but only complete rows appear
     * in the text; for rows A qty 2 and B qty 1 the text reads "A2,B1; 共" plus the total and "m³".
     */
    private void getTotal() {
        total = BigDecimal.ZERO;
        stringResult = new StringBuffer();
        for (PackerBean bean : list) {
            total = bean.getVolumeValue().add(total);
            if (bean.isOk()) {
                // The first entry gets no leading comma.
                if (StringUtil.isNullEmpty(stringResult.toString())) {
                    stringResult.append(bean.getName()+bean.getQuantityValue());
                } else {
                    stringResult.append(",");
                    stringResult.append(bean.getName()+bean.getQuantityValue());
                }
            }
        }
        // A zero total clears the text even when complete rows have names.
        if (total.compareTo(BigDecimal.ZERO) == 0){
            volume_text.setText("");
        } else {
            volume_text.setText(stringResult.toString()+"; 共"+NumberUtils.getBigDecimalValue_2(total)+"m³");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Turns a preset dimension string into a number, returning null for null, empty or unparsable
     * text; "0.6" gives 0.6 and "abc" gives null.
     */
    private BigDecimal getTextValue(String textValue) {
        if (StringUtil.isNullEmpty(textValue)){
            return null;
        } else {
            try {
                return new BigDecimal(textValue);
            } catch (Exception e){
                return null;
            }
        }
    }
}
