/*
 * Shows scanned waybill rows (PdaDiffScanData) in a RecyclerView, each with a checkbox, the
 * waybill code, the collect time and an editable weight. Ticks are kept apart from the list in a
 * map keyed by scan code, so the selection survives row recycling and list changes. The setters
 * and select methods change only the list and the map: none of them refreshes the view. Each tick
 * change, whether from a checkbox or from selectAll, selectOne or resetSelect, calls the listener
 * with R.id.choose_cb and a null view so the host can refresh totals. Weight edits are written
 * straight back into the bound item.
 */
package com.uc56.ucexpress.adpter.pda.send;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.pda.PdaDiffScanData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.InputFilterMinMax;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.ListSwipeMenuLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneKeyRecSendScanAdapter extends BaseRecyclerAdapter<OneKeyRecSendScanAdapter.MyViewHolder> {

    protected RecyclerView recyclerView;
    private List<PdaDiffScanData> scanDataList = new ArrayList<>();
    /**
     * Maps scan code to ticked state; false means explicitly unticked and a missing key counts as
     * unticked. Rows sharing a scan code share one entry, so they are ticked and unticked
     * together.
     */
    private Map<String, Boolean> selectHashMap = new HashMap<>();

    private ViewClickListener itemClickListener;

    public OneKeyRecSendScanAdapter(RecyclerView recyclerView, ViewClickListener itemClickListener) {

        this.recyclerView = recyclerView;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the caller's list object itself, so later add and delete calls change that same list.
     * Old map entries are not cleared; each item marked as expected (isShould) with a non-empty
     * code is ticked on top of them.
     */
    public void setScanDataList(List<PdaDiffScanData> data) {
        scanDataList = data;
        if (data != null && !data.isEmpty()) {
            data.forEach(item -> {
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getScanCode())) {
                        // 如果是应到，则选中
                        if (item.isShould()) {
                            selectHashMap.put(item.getScanCode(), true);
                        }
                    }
                }
            });
        }
    }

    public List<PdaDiffScanData> getScanDataList() {
        return scanDataList;
    }

    /**
     * Puts the new item at the top, but only when the list already has items: on a null or empty
     * list the item is dropped. The new row starts unticked unless its code is already in the map.
     */
    public void addScanDataList(PdaDiffScanData data) {
        if (scanDataList != null && !scanDataList.isEmpty()) {
            if (data != null) {
                scanDataList.add(0, data);
            }
        }
    }

    /**
     * Builds a fresh list in list order, keeping rows whose code maps to true; rows with no entry
     * or a false entry are left out.
     */
    public List<PdaDiffScanData> getSelectedData() {
        List<PdaDiffScanData> data = new ArrayList<>();
        if (scanDataList != null && !scanDataList.isEmpty()) {

            scanDataList.forEach(item -> {
                if (item != null) {
                    if (selectHashMap.containsKey(item.getScanCode())) {
                        if (selectHashMap.get(item.getScanCode())) {
                            data.add(item);
                        }
                    }
                }
            });
        }
        return data;
    }

    /**
     * Works out the count by building the selected list and then emptying it, since the list is
     * only a temporary.
     */
    public int getSelectedCount() {
        List<PdaDiffScanData> selectedData = getSelectedData();
        int selectedCount = 0;
        if (selectedData != null) {
            selectedCount = selectedData.size();
            selectedData.clear();
        }
        return selectedCount;
    }

    /**
     * Walks from the end so removing index i does not shift the indices still to be visited. Map
     * entries of removed rows stay in place, and no change notification is sent.
     */
    public void delSelectedData() {
        if (selectHashMap != null && !selectHashMap.isEmpty()) {

            if (scanDataList != null && !scanDataList.isEmpty()) {

                for (int i = scanDataList.size() - 1; i >= 0; i--) {
                    PdaDiffScanData item = scanDataList.get(i);
                    if (item != null) {
                        if (!TextUtils.isEmpty(item.getScanCode())) {
                            if (selectHashMap.containsKey(item.getScanCode())) {
                                if (selectHashMap.get(item.getScanCode())) {
                                    scanDataList.remove(i);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads only the map, so an entry still true for a row already removed by delSelectedData also
     * counts here.
     */
    public boolean hasSelectedData() {
        if (selectHashMap != null && !selectHashMap.isEmpty()) {

            for (Map.Entry<String, Boolean> entry : selectHashMap.entrySet()) {
                String key = entry.getKey();
                boolean value = selectHashMap.get(key);
                if (value) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares sizes only: with 5 rows and 5 of them ticked the result is true. An empty selection
     * is always false, even when the list is empty.
     */
    public boolean isAllSelected() {
        List<PdaDiffScanData> selectedData = getSelectedData();
        if (selectedData == null || selectedData.isEmpty()) {
            return false;
        }
        boolean result = selectedData.size() == scanDataList.size();
        selectedData.clear();
        return result;
    }

    /**
     * Ticks every row that has a non-empty code. With an empty or null list it clears the map
     * instead.
     */
    public void selectAll() {
        if (scanDataList != null && !scanDataList.isEmpty()) {
            scanDataList.forEach(item -> {
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getScanCode())) {
                        selectHashMap.put(item.getScanCode(), true);
                    }
                }
            });
        } else {
            selectHashMap.clear();
        }
        if (itemClickListener != null) {
            itemClickListener.onClick(R.id.choose_cb, null);
        }
    }

    /**
     * With a null or zero-length argument it returns before notifying the listener. Each code is
     * ticked whether or not a row with that code is in the list.
     */
    public void selectOne(String... scanCode) {
        if (scanCode != null) {
            if (scanCode.length == 0) {
                return;
            }
            Arrays.stream(scanCode).forEach(item -> {
                selectHashMap.put(item, true);
            });
        } else {
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.onClick(R.id.choose_cb, null);
        }
    }


    public void resetSelect() {
        selectHashMap.clear();
        if (itemClickListener != null) {
            itemClickListener.onClick(R.id.choose_cb, null);
        }
    }

    @Override
    public int getAdapterItemCount() {
        return scanDataList == null ? 0 : scanDataList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, boolean isItem) {
        // Uses the position directly as a list index, so it relies on the list size matching
        // getAdapterItemCount.
        PdaDiffScanData item = scanDataList.get(position);
        holder.swipeMenuLayout.setSwipeEnable(false);
        holder.swipeMenuLayout.setRecyclerView(recyclerView);

        // Detaches the old listener first: the holder may be recycled, and setChecked below would
        // otherwise fire the previous row's listener and write this row's state under that row's
        // code.
        holder.chooseCb.setOnCheckedChangeListener(null);
        if (selectHashMap.containsKey(item.getScanCode())) {
            if (selectHashMap.get(item.getScanCode())) {
                holder.chooseCb.setChecked(true);
            } else {
                holder.chooseCb.setChecked(false);
            }
        } else {
            holder.chooseCb.setChecked(false);
        }
        holder.billCodeTv.setText(getString(R.string.waybill_) + item.getScanCode());
        TextViewCopyTools.copyTextView(holder.billCodeTv, true);

        if (!TextUtils.isEmpty(item.getCreateTime())) {
            holder.timeTv.setText(getString(R.string.collect_time_) + item.getCreateTime());
        } else {
            holder.timeTv.setText("");
        }
        initWeightView(holder, item);

        // Captures this row's item, so a toggle stores true or false under its own code before
        // notifying the host.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectHashMap.put(item.getScanCode(), isChecked);
                if (itemClickListener != null) {
                    itemClickListener.onClick(R.id.choose_cb, null);
                }
            }
        };
        holder.chooseCb.setOnCheckedChangeListener(listener);
    }

    /**
     * The watcher is built once per holder and cached under the R.id.weight_cet tag, so rebinding
     * reuses it instead of stacking listeners. The plain tag holds the scan code of the row now
     * bound, and the watcher writes the weight only when that tag equals the scan code of the item
     * now bound to the holder.
     */
    private void initWeightView(MyViewHolder holder, PdaDiffScanData item) {
        TextWatcher watcher = (TextWatcher) (holder.weightCET.getTag(R.id.weight_cet));
        if (watcher == null) {
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String tag = (String) (holder.weightCET.getTag());
                    if (TextUtils.isEmpty(tag)) {
                        return;
                    }
                    String text = holder.weightCET.getText().toString();
                    if (TextUtils.equals(tag, holder.boundItem.getScanCode())) {
                        holder.boundItem.setWeight(text);
                    }
                }
            };
            holder.weightCET.setTag(R.id.weight_cet, watcher);
        }
        // The watcher is removed before setText so that loading the new item's weight does not
        // fire afterTextChanged. It is added back once the tag and boundItem point to the new row.
        holder.weightCET.removeTextChangedListener(watcher);
        holder.boundItem = item;
        holder.weightCET.setTag(item.getScanCode());
        holder.weightCET.setText(StringUtil.getValueEmpty(item.getWeight()));
        holder.weightCET.addTextChangedListener(watcher);

        // Limits input to between 0 and 9999.99. A length of 7 fits exactly "9999.99", the widest
        // allowed value.
        holder.weightCET.setFilters(new InputFilter[]{new InputFilterMinMax((float) 0.00, (float) 9999.99), new InputFilter.LengthFilter(7),
                new NumRangeInputFilter(2)});

    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_one_key_rec_send_scan_item, parent, false));
    }

    /**
     * boundItem is set by initWeightView on each bind and is what the shared weight watcher writes
     * to.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public ListSwipeMenuLayout swipeMenuLayout;
        public CheckBox chooseCb;
        public TextView billCodeTv;
        public TextView timeTv;
        public ClearEditText weightCET;
        public View delView;
        public PdaDiffScanData boundItem;

        public MyViewHolder(View view) {
            super(view);
            swipeMenuLayout = (ListSwipeMenuLayout) view.findViewById(R.id.swipeMenuLayout);
            chooseCb = (CheckBox) view.findViewById(R.id.choose_cb);
            billCodeTv = (TextView) view.findViewById(R.id.billcode_tv);
            timeTv = (TextView) view.findViewById(R.id.time_tv);
            weightCET = (ClearEditText) view.findViewById(R.id.weight_cet);
            delView = view.findViewById(R.id.del_tv);

        }
    }

    /**
     * Reads resources through the application-wide instance, not the holder's context.
     */
    private String getString(int resID) {
        return BMSApplication.sBMSApplication.getString(resID);
    }

    private int getColor(int resID) {
        return BMSApplication.sBMSApplication.getResources().getColor(resID);
    }

}
