/*
 * Lists waybills in two row layouts, where type 0 means the scanned count equals the piece count.
 * Ticked rows are tracked in a map keyed by waybill number. Tapping a row's choose area toggles
 * its entry and calls the listener with null, and tapping the row body calls the listener with
 * that item. popPosition 0 limits select-all and the all-selected test to type-0 rows, and any
 * other value covers every row.
 */
package com.uc56.ucexpress.activitys.scanwaybill;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScanWaybillAdapter extends BaseMultiItemQuickAdapter<ScanWaybillBean, BaseViewHolder> {
    /**
     * Rows sharing a waybill number share one selection. Entries stay until resetSelectStatus or
     * selectAll runs, and getSelectedCount counts them even after their row leaves the data.
     */
    private HashMap<String, ScanWaybillBean> selectsHashMap = new HashMap<>();
    ICallBackListener listener;
    int popPosition = 0;

    public void setListener(ICallBackListener listener) {
        this.listener = listener;
    }

    public void setPopPosition(int popPosition) {
        this.popPosition = popPosition;
    }

    public ScanWaybillAdapter(List<ScanWaybillBean> data) {
        super(data);
        addItemType(0, R.layout.layout_scan_waybill0);
        addItemType(1, R.layout.layout_scan_waybill1);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanWaybillBean item) {
        LinearLayout layout_waybill = helper.getView(R.id.layout_waybill);
        FrameLayout choose_layout = helper.getView(R.id.choose_layout);
        TextView chooseTv = helper.getView(R.id.chooseTv);
        // Selection is read back from the map on every bind because row views are recycled.
        chooseTv.setSelected(isSelect(item.waybillNo));
        helper.setText(R.id.waybill_tv, item.waybillNo);
        helper.setText(R.id.quantity_tv, item.quantity);
        helper.setText(R.id.scan_tv, item.scan);


        // A fresh listener per bind replaces the old one, so a recycled view reports the item it
        // now shows.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == choose_layout) {
                    chooseTv.setSelected(!chooseTv.isSelected());
                    if (chooseTv.isSelected())
                        selectsHashMap.put(item.waybillNo, item);
                    else
                        selectsHashMap.remove(item.waybillNo);
                    // null tells the listener the selection changed, rather than that a row was
                    // opened.
                    if (listener != null)
                        listener.onCallBack(null);
                }

                if (view == layout_waybill)
                    if (listener != null)
                        listener.onCallBack(item);
            }
        };

        choose_layout.setOnClickListener(onClickListener);
        layout_waybill.setOnClickListener(onClickListener);
    }


    /**
     * 重置所有选择的条目
     */
    public void resetSelectStatus() {
        selectsHashMap.clear();
        notifyDataSetChanged();
        if (listener != null)
            listener.onCallBack(null);
    }

    /**
     * 全选（popPosition 为 0 时只选已扫描到齐的条目）
     */
    public void selectAll() {
        // Clearing first drops entries for rows no longer in the data. Example: with popPosition
        // 0, rows A (scan 3, quantity 3) and B (scan 1, quantity 3) leave only A selected.
        selectsHashMap.clear();
        List<ScanWaybillBean> data = getData();
        // On empty data the map is still cleared, but the list is not refreshed and the listener
        // is not called.
        if (data.isEmpty()) return;
        for (int i = 0; i < data.size(); i++) {
            ScanWaybillBean item = data.get(i);
            if (item == null)
                continue;

            if (popPosition == 0) {
                if (item.getItemType() == 0) {
                    selectsHashMap.put(item.waybillNo, item);
                }
            } else {
                selectsHashMap.put(item.waybillNo, item);
            }
        }
        notifyDataSetChanged();
        if (listener != null)
            listener.onCallBack(null);
    }

    /**
     * 获取所有已扫描到齐的数据
     */
    public List<ScanWaybillBean> getDaoqiList() {
        List<ScanWaybillBean> data = getData();
        // Returns null, not an empty list, when there is no data; an empty list means no row is
        // complete.
        if (data.isEmpty()) return null;
        List<ScanWaybillBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ScanWaybillBean item = data.get(i);
            if (item.getItemType() == 0)
                list.add(item);
        }
        return list;
    }

    public int getSelectedCount() {
        return selectsHashMap.size();
    }

    /**
     * 是否全选
     */
    public boolean isAlReadySelected() {
        if (popPosition == 0) {
            List<ScanWaybillBean> daoqiList = getDaoqiList();
            // False when nothing is selected or no row is complete.
            if (selectsHashMap == null || selectsHashMap.isEmpty() || daoqiList == null || daoqiList.isEmpty()) {
                return false;
            }

            // Cannot be null here, since a non-empty complete list means the data is non-empty.
            List<String> selectedChild = getSelectedChild();
            boolean isAllMatch = true;
            // Only complete rows must be ticked, so ticking A alone in the example above gives
            // true.
            for (ScanWaybillBean item : daoqiList) {
                if (!selectedChild.contains(item.waybillNo)) {
                    isAllMatch = false;
                    break;
                }
            }
            return isAllMatch;
        } else {
            List<ScanWaybillBean> data = getData();
            // Compares counts only, e.g. 4 rows and 4 map entries give true.
            return !selectsHashMap.isEmpty() && !data.isEmpty() && selectsHashMap.size() == data.size();
        }
    }


    public boolean isSelect(String waybillCode) {
        return !TextUtils.isEmpty(waybillCode) && !selectsHashMap.isEmpty() && selectsHashMap.get(waybillCode) != null;
    }

    /**
     * 选中的条目
     */
    public List<ScanWaybillBean> getSelectedList() {
        List<ScanWaybillBean> data = getData();
        if (data.isEmpty()) return null;
        List<ScanWaybillBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ScanWaybillBean item = data.get(i);
            String waybillNo = item.waybillNo;
            if (TextUtils.isEmpty(waybillNo) || !selectsHashMap.containsKey(waybillNo))
                continue;
            list.add(item);
        }
        return list;
    }

    /**
     * 根据waybill  获取 Item
     *
     * @param parent_waybill
     */
    public ScanWaybillBean getItemByWaybill(String parent_waybill) {
        List<ScanWaybillBean> data = getData();
        if (data.isEmpty()) return null;
        for (int i = 0; i < data.size(); i++) {
            ScanWaybillBean item = data.get(i);
            // parent_waybill must not be null, since equals is called on it; the first row with a
            // matching number is returned.
            if (parent_waybill.equals(item.waybillNo))
                return item;
        }
        return null;
    }

    /**
     * 选中条目的运单号
     */
    public List<String> getSelectedChild() {
        List<ScanWaybillBean> data = getData();
        // Same filter as getSelectedList, including null on empty data, but it returns numbers; a
        // number shared by two ticked rows appears twice.
        if (data.isEmpty()) return null;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            String waybillNo = data.get(i).waybillNo;
            if (TextUtils.isEmpty(waybillNo) || !selectsHashMap.containsKey(waybillNo))
                continue;
            list.add(waybillNo);
        }
        return list;
    }

    public interface ICallBackListener {
        void onCallBack(ScanWaybillBean item);
    }
}
