/*
 * Shows scan records in a RecyclerView with swipeable rows and tracks which rows are checked in a
 * separate map keyed by scan code, not in the records themselves. Row checkboxes, selectAll and
 * resetSelect all report a selection change to the listener with the checkbox id and a null
 * payload, so the host can recount. Row delete and risk buttons send the record or its scan code
 * through the same listener. The query methods split selected records by whether scanType is set.
 * The delete methods remove rows in place from the list reference given to setScanDataList, so the
 * caller's list shrinks as well.
 */
package com.uc56.ucexpress.adpter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.dao.ScanBase;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.widgets.ListSwipeMenuLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 派件扫描
public class DeliverScanAdapter extends BaseRecyclerAdapter<DeliverScanAdapter.MyViewHolder> {

    /**
     * Rows being shown; replaced wholesale by setScanDataList and shortened in place by the delete
     * methods.
     */
    private List<ScanBase> scanDataList = new ArrayList<>();
    //单号-是否选中
    private Map<String, Boolean> selectHashMap = new HashMap<>();
    /**
     * Receives choose_cb, del_tv and risk_bt events; every call site checks it for null, so it may
     * be omitted.
     */
    private ViewClickListener itemClickListener;
    /**
     * Handed to each row's swipe layout in onBindViewHolder.
     */
    private RecyclerView recyclerView;

    public DeliverScanAdapter(RecyclerView recyclerView,ViewClickListener listener) {
        this.recyclerView = recyclerView;
        itemClickListener = listener;
    }

    /**
     * Stores the given reference without copying and leaves selectHashMap untouched, so selections
     * for codes not in the new list remain and still make hasSelectedData return true.
     */
    public void setScanDataList(List<ScanBase> dataList) {
        scanDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 返回所有选中结果，包含APP和手工
     */
    public List<ScanBase> getSelectedData() {
        // A row counts as selected only when its code is in the map with value true; containsKey
        // is checked first because get on a missing key yields null, which cannot be unboxed to
        // boolean.
        List<ScanBase> list = new ArrayList<>();
        if (scanDataList != null && !scanDataList.isEmpty()) {
            for (ScanBase scanBase : scanDataList) {
                if (scanBase != null &&
                        selectHashMap.containsKey(scanBase.getScanCode()) &&
                        selectHashMap.get(scanBase.getScanCode())) {
                    list.add(scanBase);
                }
            }
        }
        return list;
    }

    /**
     * 返回选中APP结果
     */
    public List<ScanBase> getSelectedAppData() {
        // A non-null scanType marks an APP record; getSelectedH5Data takes the null-scanType
        // complement, so the two results together match getSelectedData.
        List<ScanBase> list = new ArrayList<>();
        if (scanDataList != null && !scanDataList.isEmpty()) {
            for (ScanBase scanBase : scanDataList) {
                if (scanBase != null &&
                        selectHashMap.containsKey(scanBase.getScanCode()) &&
                        selectHashMap.get(scanBase.getScanCode()) && scanBase.getScanType() != null) {
                    list.add(scanBase);
                }
            }
        }

        return list;
    }

    /**
     * 返回选中手工参数结果
     */
    public List<ScanBase> getSelectedH5Data() {
        // Same selection test as getSelectedData, keeping only records whose scanType is null.
        List<ScanBase> list = new ArrayList<>();
        if (scanDataList != null && !scanDataList.isEmpty()) {
            for (ScanBase scanBase : scanDataList) {
                if (scanBase != null &&
                        selectHashMap.containsKey(scanBase.getScanCode()) &&
                        selectHashMap.get(scanBase.getScanCode()) && scanBase.getScanType() == null) {
                    list.add(scanBase);
                }
            }
        }
        return list;
    }

    /**
     * 删除APP选中项
     */
    public void delSelectedAppData() {
        if (selectHashMap == null || selectHashMap.isEmpty()) {
            return;
        }
        if (scanDataList == null || scanDataList.isEmpty()) {
            return;
        }
        ScanBase pdaDiffScanData;
        // Walks backwards so that removing index i does not shift the indexes still to visit; map
        // entries for removed codes are kept.
        for (int i = scanDataList.size() - 1; i >= 0; i--) {
            pdaDiffScanData = scanDataList.get(i);
            if (pdaDiffScanData != null &&
                    !TextUtils.isEmpty(pdaDiffScanData.getScanCode()) &&
                    selectHashMap.containsKey(pdaDiffScanData.getScanCode()) &&
                    selectHashMap.get(pdaDiffScanData.getScanCode()) &&
                    pdaDiffScanData.getScanType() != null) {
                scanDataList.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 删除选中项
     */
    public void delSelectedData(List<String> billCodeList) {
        if (selectHashMap == null || selectHashMap.isEmpty()) {
            return;
        }
        if (scanDataList == null || scanDataList.isEmpty()) {
            return;
        }
        ScanBase pdaDiffScanData;
        // billCodeList works as a keep list: a selected row is removed unless its code is listed,
        // and an empty list removes every selected row; for example, selected A and B with
        // billCodeList [B] removes only A. billCodeList must not be null.
        for (int i = scanDataList.size() - 1; i >= 0; i--) {
            pdaDiffScanData = scanDataList.get(i);
            if (pdaDiffScanData != null &&
                    !TextUtils.isEmpty(pdaDiffScanData.getScanCode()) &&
                   (billCodeList.isEmpty()  || !billCodeList.contains(pdaDiffScanData.getScanCode()))&&
                    selectHashMap.containsKey(pdaDiffScanData.getScanCode()) &&
                    selectHashMap.get(pdaDiffScanData.getScanCode())) {
                scanDataList.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 是否有选中的项
     */
    public boolean hasSelectedData() {
        // Returns true on the first true value, including values for codes that are no longer in
        // the list.
        if (selectHashMap != null && !selectHashMap.isEmpty()) {
            for (Map.Entry<String, Boolean> stringBooleanEntry : selectHashMap.entrySet()) {
                String key = stringBooleanEntry.getKey();
                if (selectHashMap.get(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 选中的数量和总数量是否相等
     */
    public boolean isAllSelected() {
        // Compares the selected row count with the total; three rows with three selected give
        // true, and an empty selection gives false even when the list is empty.
        List<ScanBase> list = getSelectedData();
        if (list.isEmpty()) {
            return false;
        }
        // scanDataList is non-null here because a non-empty selection can only come from a
        // non-empty list.
        boolean result = list.size() == scanDataList.size();
        list.clear();
        return result;
    }

    /**
     * 设置全选
     */
    public void selectAll() {
        // Rows with an empty scan code are skipped, so isAllSelected stays false while such a row
        // exists; an empty or null list clears the map instead.
        if (scanDataList != null && !scanDataList.isEmpty()) {
            for (ScanBase data : scanDataList) {
                if (data != null && !TextUtils.isEmpty(data.getScanCode())) {
                    selectHashMap.put(data.getScanCode(),true);
                }
            }
        }else {
            selectHashMap.clear();
        }
        // No notifyDataSetChanged is called, so visible checkboxes change only when the host
        // triggers a rebind after this callback.
        if (itemClickListener != null) {
            itemClickListener.onClick(R.id.choose_cb, null);
        }
    }

    /**
     * 清空选中状态
     */
    public void resetSelect() {
        selectHashMap.clear();
        if (itemClickListener != null) {
            itemClickListener.onClick(R.id.choose_cb, null);
        }
    }

    /**
     * Only sets risk_status to true, never back to false; scanDataList and its elements must be
     * non-null.
     */
    public void setRiskData(List<String> billCodeList){
        for (ScanBase data : scanDataList) {
            if (billCodeList.contains(data.getScanCode())){
                data.risk_status = true;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_delivery_scan_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, boolean isItem) {
        // Stops binding when there is no data, leaving the holder's previous content.
        if (scanDataList == null || scanDataList.isEmpty()) {
            return;
        }
        final ScanBase pdaDiffScanData = scanDataList.get(position);

        holder.swipeMenuLayout.setSwipeEnable(true);
        holder.swipeMenuLayout.setRecyclerView(recyclerView);
        // Detaches the old listener before setChecked, so restoring state on a recycled holder
        // does not write into the map under the previous row's code.
        holder.chooseCb.setOnCheckedChangeListener(null);
        if (selectHashMap.containsKey(pdaDiffScanData.getScanCode()) && selectHashMap.get(pdaDiffScanData.getScanCode())) {
            holder.chooseCb.setChecked(true);
        } else {
            holder.chooseCb.setChecked(false);
        }
        holder.billCodeTv.setText(pdaDiffScanData.getScanCode());
        TextViewCopyTools.copyTextView(holder.billCodeTv, true);
        // The time label is a string resource prefix followed by the raw scan date.
        holder.timeTv.setText(getString(R.string.scan_time__) + pdaDiffScanData.getScanDate());
        // Length goes into the quantity view, with "-" when absent.
        if (pdaDiffScanData.getLength() != null) {
            holder.quantity.setText(StringUtil.getValueEmpty(pdaDiffScanData.getLength()));
        } else {
            holder.quantity.setText("-");
        }
        if (pdaDiffScanData.getWidth() != null) {
            holder.store_quantity.setText(StringUtil.getValueEmpty(pdaDiffScanData.getWidth()));
            // Width and scan quantity must both hold integer text. The scanned count shown is
            // capped at width: width 5 with scanQuantity 7 shows 5, and width 5 with scanQuantity
            // 3 shows 3.
            int width = Integer.parseInt(pdaDiffScanData.getWidth());
            int scanQuantity = Integer.parseInt(pdaDiffScanData.getScanQuantity());
            if (scanQuantity > width) {
                holder.scan_quantity.setText(width + "");
            } else {
                holder.scan_quantity.setText(scanQuantity + "");
            }
        } else {
            holder.store_quantity.setText("-");
            holder.scan_quantity.setText("-");
        }

        // The risk button appears only for records flagged by setRiskData.
        if (pdaDiffScanData.risk_status) {
            holder.risk_bt.setVisibility(View.VISIBLE);
        }else {
            holder.risk_bt.setVisibility(View.GONE);
        }
        // Captures this row's record and writes false as well as true, which is why the selection
        // checks test the value and not only the key.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectHashMap.put(pdaDiffScanData.getScanCode(), isChecked);
                if (itemClickListener != null) {
                    itemClickListener.onClick(R.id.choose_cb, null);
                }
            }
        };
        holder.chooseCb.setOnCheckedChangeListener(onCheckedChangeListener);
        // The adapter does not remove the row itself; the host receives the whole record and
        // decides.
        holder.delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(R.id.del_tv, pdaDiffScanData);
                }
            }
        });
        // Only the scan code is passed for the risk action, not the record.
        holder.risk_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(R.id.risk_bt, pdaDiffScanData.getScanCode());
                }
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return scanDataList == null ? 0 : scanDataList.size();
    }

    /**
     * Caches the row views that are found once in the constructor and reused on every bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public ListSwipeMenuLayout swipeMenuLayout;
        //选择框
        public CheckBox chooseCb;
        //运单号
        public TextView billCodeTv;
        //扫描时间
        public TextView timeTv;
        //进仓件数
        public TextView quantity;
        //存仓件数
        public TextView store_quantity;
        //扫描件数
        public TextView scan_quantity;
        //删除
        public View delView;
        //高风险物品
        public Button risk_bt;

        public MyViewHolder(View view) {
            super(view);
            swipeMenuLayout = view.findViewById(R.id.swipeMenuLayout);
            chooseCb = view.findViewById(R.id.choose_cb);
            billCodeTv = view.findViewById(R.id.billcode_tv);
            timeTv = view.findViewById(R.id.time_tv);
            quantity = view.findViewById(R.id.quantity);
            store_quantity = view.findViewById(R.id.store_quantity);
            scan_quantity = view.findViewById(R.id.scan_quantity);
            delView = view.findViewById(R.id.del_tv);
            risk_bt = view.findViewById(R.id.risk_bt);
        }
    }

    /**
     * Resolves strings through the application singleton, so the adapter needs no Context.
     */
    private String getString(int resId) {
        return BMSApplication.sBMSApplication.getString(resId);
    }

    private int getColor(int id) {
        return BMSApplication.sBMSApplication.getResources().getColor(id);
    }
}
