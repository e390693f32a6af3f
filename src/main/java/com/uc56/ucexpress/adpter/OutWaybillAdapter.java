/*
 * Shows outbound child waybills with their external box number and print state, and keeps a
 * multi-select set keyed by child number. Row taps, the choose mark, selectAll and
 * resetSelectStatus change that set and then call the listener with null, while the print button
 * calls it with the row's bean, so a null argument means the selection changed and a bean means
 * that row should be printed. The getter methods walk the current data in order and return the
 * selected child numbers or beans, optionally split by whether a box number is present.
 * setPrintList marks rows as printed from a list of child numbers.
 */
package com.uc56.ucexpress.adpter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.OutWaybillBean;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OutWaybillAdapter extends BaseQuickAdapter<OutWaybillBean, BaseViewHolder> {
    /**
     * When this is anything other than 1, printing a row requires its outBoxNo to be filled in.
     */
    int childNum;
    /**
     * Holds the selected rows by childNo; rows sharing a childNo share one entry, and the map
     * keeps its entries when the data list is replaced.
     */
    private HashMap<String, OutWaybillBean> selectsHashMap = new HashMap<>();
    ICallBackListener listener;

    public OutWaybillAdapter(List<OutWaybillBean> data) {
        super(R.layout.layout_out_waybill, data);
    }

    public void setListener(ICallBackListener listener) {
        this.listener = listener;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }

    public void setPrintList(List<String> list) {
        for (OutWaybillBean scanBean : mData) {
            // Only unprinted rows are flipped to printed; a printed row is never set back to
            // unprinted here.
            if (list.contains(scanBean.childNo) && scanBean.isPrint == 0) {
                scanBean.isPrint = 1;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, OutWaybillBean item) {
        LinearLayout layout_waybill = helper.getView(R.id.layout_waybill);
        TextView waybill_no = helper.getView(R.id.waybill_no);
        waybill_no.setText(item.childNo);
        TextView out_box = helper.getView(R.id.out_box);
        out_box.setText(item.outBoxNo);
        TextView print_status = helper.getView(R.id.print_status);
        // isPrint 1 means printed; any other value is shown as not printed, in red.
        print_status.setText(item.isPrint == 1 ? "已打印" : "未打印");
        if (item.isPrint == 1) {
            print_status.setTextColor(0xff333333);
        } else {
            print_status.setTextColor(0xffff0000);
        }
        Button print_bt = helper.getView(R.id.print_bt);
        final TextView chooseTv = (TextView) helper.getView(R.id.chooseTv);
        // Restores the mark from the map because the holder may be recycled from another row.
        chooseTv.setSelected(isSelect(item.childNo));
        View.OnClickListener imageClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == chooseTv || v == layout_waybill) {
                    // Toggles the view first and then mirrors its new state into the map, so the
                    // view and the map stay in step.
                    chooseTv.setSelected(!chooseTv.isSelected());
                    if (chooseTv.isSelected()) {
                        selectsHashMap.put(item.childNo, item);
                    } else {
                        selectsHashMap.remove(item.childNo);
                    }
                    if (listener != null) {
                        listener.onCallBack(null);
                    }
                }
                if (v == print_bt) {
                    // With childNum 1 the box check is skipped; e.g. with childNum 3 and an empty
                    // outBoxNo a toast is shown and no callback is made.
                    if (childNum != 1) {
                        if (StringUtil.isNullEmpty(item.outBoxNo)) {
                            UIUtil.showToast("请先绑定外部箱号");
                            return;
                        }
                    }
                    if (listener != null) {
                        listener.onCallBack(item);
                    }
                }

            }
        };
        chooseTv.setOnClickListener(imageClick);
        layout_waybill.setOnClickListener(imageClick);
        print_bt.setOnClickListener(imageClick);
    }

    /**
     * 重置
     */
    public void resetSelectStatus() {
        selectsHashMap.clear();
        notifyDataSetChanged();
        if (listener != null) {
            listener.onCallBack(null);
        }
    }

    /**
     * 全选
     */
    public void selectAll() {
        List<OutWaybillBean> itemDatas = getData();
        if (itemDatas.isEmpty()) return;
        for (int i = 0; i < itemDatas.size(); i++) {
            OutWaybillBean multipleBean = itemDatas.get(i);
            if (multipleBean != null) {
                selectsHashMap.put(multipleBean.childNo, multipleBean);
            }
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onCallBack(null);
        }
    }

    /**
     * 获取选中数量
     */
    public int getSelectedCount() {
        return selectsHashMap.size();
    }

    /**
     * 判断是否全选
     */
    public boolean isAlReadySelected() {
        List<OutWaybillBean> itemDatas = getData();
        // Selection counts as complete only when the map is as big as the data; e.g. 3 of 3 rows
        // selected returns true, while an empty list returns false.
        return (!selectsHashMap.isEmpty() && !itemDatas.isEmpty() && selectsHashMap.size() == itemDatas.size());
    }

    /**
     * 判断当前是否选中
     *
     * @param numbers 子单号
     */
    public boolean isSelect(String numbers) {
        // An empty child number is never treated as selected.
        return !TextUtils.isEmpty(numbers) && !selectsHashMap.isEmpty() && selectsHashMap.get(numbers) != null;
    }

    /**
     * 获取选中的条目
     */
    public List<OutWaybillBean> getSelectedList() {
        final List<OutWaybillBean> itemDatas = getData();
        // Returns null, not an empty list, when there is no data; with data but nothing selected
        // the result is empty.
        if (itemDatas.isEmpty()) return null;
        final List<OutWaybillBean> beans = new ArrayList<>();
        for (int i = 0; i < itemDatas.size(); i++) {
            OutWaybillBean multipleBean = itemDatas.get(i);
            final String numbers = multipleBean.childNo;
            // Walking the data instead of the map keeps the display order and skips selections
            // whose rows are no longer in the data.
            if (!TextUtils.isEmpty(numbers) && selectsHashMap.containsKey(numbers)) {
                beans.add(multipleBean);
            }
        }
        return beans;
    }

    /**
     * 获取选中的子单号
     */
    public List<String> getSelectedChild() {
        final List<OutWaybillBean> itemDatas = getData();
        if (itemDatas.isEmpty()) return null;
        final List<String> beans = new ArrayList<>();
        for (int i = 0; i < itemDatas.size(); i++) {
            OutWaybillBean multipleBean = itemDatas.get(i);
            final String numbers = multipleBean.childNo;
            if (!TextUtils.isEmpty(numbers) && selectsHashMap.containsKey(numbers)) {
                beans.add(numbers);
            }
        }
        return beans;
    }

    /**
     * 获取选中的子单号 有箱号
     */
    public List<String> getHaveBoxChild() {
        final List<OutWaybillBean> itemDatas = getData();
        if (itemDatas.isEmpty()) return null;
        final List<String> beans = new ArrayList<>();
        for (int i = 0; i < itemDatas.size(); i++) {
            OutWaybillBean multipleBean = itemDatas.get(i);
            final String numbers = multipleBean.childNo;
            // Same walk as getSelectedChild, keeping only rows that have a box number;
            // getNoBoxChild keeps the rest, so together they cover every selected row with a
            // non-empty child number.
            if (!StringUtil.isNullEmpty(multipleBean.outBoxNo) && !TextUtils.isEmpty(numbers) && selectsHashMap.containsKey(numbers)) {
                beans.add(numbers);
            }
        }
        return beans;
    }

    /**
     * 获取选中的子单号 无箱号
     */
    public List<String> getNoBoxChild() {
        final List<OutWaybillBean> itemDatas = getData();
        if (itemDatas.isEmpty()) return null;
        final List<String> beans = new ArrayList<>();
        for (int i = 0; i < itemDatas.size(); i++) {
            OutWaybillBean multipleBean = itemDatas.get(i);
            final String numbers = multipleBean.childNo;
            if (StringUtil.isNullEmpty(multipleBean.outBoxNo) && !TextUtils.isEmpty(numbers) && selectsHashMap.containsKey(numbers)) {
                beans.add(numbers);
            }
        }
        return beans;
    }

    /**
     * Receives null after any selection change, and the row's bean when its print button is
     * accepted.
     */
    public interface ICallBackListener {
        void onCallBack(OutWaybillBean item);
    }
}
