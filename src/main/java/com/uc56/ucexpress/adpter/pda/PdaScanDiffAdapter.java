/*
 * Shows a scan-comparison list in a RecyclerView whose rows each hold either a PdaDiffScanData or
 * a ReachDetailsBase object. Either update method replaces the whole backing list and triggers a
 * full refresh. onBindViewHolder checks each row's runtime type and hands it to the matching
 * overload. Both overloads fill the same row layout with the code, the formatted scan time, and a
 * count text whose colour comes from the item's state: "1/1" black, "0/1" blue, "1/0" red. A click
 * on a row's delete view passes that row's item to the shared ViewClickListener.
 */
package com.uc56.ucexpress.adpter.pda;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.pda.PdaDiffScanData;
import com.uc56.ucexpress.beans.resp.receipt.ReachDetailsBase;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.widgets.ListSwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class PdaScanDiffAdapter extends RecyclerView.Adapter<PdaScanDiffAdapter.MyViewHolder> {
    /**
     * Typed as Object so both item kinds can share one list. It is only created here and cleared,
     * never reassigned, and getData hands out this same instance, so changes made through it show
     * up on the next refresh.
     */
    private List<Object> mDatas = new ArrayList<>();
    private Context context;
    /**
     * Given to every row's swipe layout on each bind.
     */
    protected RecyclerView recyclerView;
    private ViewClickListener viewClickListener;
    private boolean swipeEnable = false;//是否可以侧滑删除

    public PdaScanDiffAdapter(Context context, RecyclerView recyclerView, ViewClickListener viewClickListener) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.viewClickListener = viewClickListener;
    }

    /**
     * No refresh is triggered here, so only rows bound after this call pick up the new value.
     */
    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    /**
     * Replaces every row with the given items. Because both update methods clear first, calling
     * one after the other never mixes the two item kinds.
     */
    public void updataDataDiffScanData(List<PdaDiffScanData> data) {
        // 把新数据添加给mDatas
        mDatas.clear();
        // A null list leaves the adapter empty, and getItemCount then returns 0.
        if (data != null) {
            for (PdaDiffScanData tmp : data) {
                mDatas.add(tmp);
            }
        }
        // 刷新adapter
        this.notifyDataSetChanged();
    }

    public void updataDataReachDetails(List<ReachDetailsBase> data) {
        // 把新数据添加给mDatas
        mDatas.clear();
        if (data != null) {
            for (ReachDetailsBase tmp : data) {
                mDatas.add(tmp);
            }
        }
        // 刷新adapter
        this.notifyDataSetChanged();
    }

    public List<Object> getData() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false applies the parent's layout params without attaching the
        // view, since RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bill_scan, parent, false);
        MyViewHolder myHolder = new MyViewHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Object item = mDatas.get(position);
        // Swipe settings are reapplied on every bind because holders are recycled. A holder last
        // bound as "0/1" had swipe switched off, and without this reset it would stay off for its
        // next row.
        holder.swipeMenuLayout.setRecyclerView(recyclerView);
        holder.swipeMenuLayout.setSwipeEnable(swipeEnable);
        TextViewCopyTools.copyTextView(holder.waybillcodeTextView, true);
        // Only these two types are filled in. An item of any other type leaves the holder's text,
        // colours and delete listener as they were.
        if (item instanceof PdaDiffScanData) {
            onBindViewHolder(holder, position, (PdaDiffScanData) item);
        } else if (item instanceof ReachDetailsBase) {
            onBindViewHolder(holder, position, (ReachDetailsBase) item);
        }

    }

    /**
     * isShould and isScaned select one of three states. For example, isShould true and isScaned
     * false gives "0/1" in blue and turns swipe off for that row. When both are false, no branch
     * runs and the count text and colours stay as the recycled holder last showed them.
     */
    public void onBindViewHolder(MyViewHolder holder, final int position, final PdaDiffScanData item) {
        holder.waybillcodeTextView.setText(item.getScanCode());

        holder.weightTextView.setVisibility(View.VISIBLE);
        holder.timeTextView.setText(DateUtil.getYMDHM(item.getScanDate()));

        if (item.isShould()&&item.isScaned()) {
            holder.weightTextView.setText("1/1");
            holder.waybillcodeTextView.setTextColor(getColor(R.color.black));
            holder.weightTextView.setTextColor(getColor(R.color.black));
            holder.timeTextView.setTextColor(getColor(R.color.black));
        } else if (item.isShould()&&!item.isScaned()) {
            //  应到未到
            holder.weightTextView.setText("0/1");
            holder.waybillcodeTextView.setTextColor(getColor(R.color.blue));
            holder.weightTextView.setTextColor(getColor(R.color.blue));
            holder.timeTextView.setTextColor(getColor(R.color.blue));
            // This is the only state that overrides the adapter-wide swipe flag set in
            // onBindViewHolder.
            holder.swipeMenuLayout.setSwipeEnable(false);
        } else if (!item.isShould()&&item.isScaned()) {
            holder.weightTextView.setText("1/0");
            holder.waybillcodeTextView.setTextColor(getColor(R.color.red));
            holder.weightTextView.setTextColor(getColor(R.color.red));
            holder.timeTextView.setTextColor(getColor(R.color.red));
        }
        // The listener captures this bind's item, so a delete click reports the item the row
        // showed when it was bound. It is set again on every bind, replacing the listener left
        // from the holder's previous row.
        View.OnClickListener onclik = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v.getId() == R.id.delect_tv) {
                    if (null != viewClickListener) {
                        // The id passed on is always R.id.delect_tv, because this listener is only
                        // attached to the delete view.
                        viewClickListener.onClick(v.getId(), item);
                    }
                }
            }
        };
        holder.deleteView.setOnClickListener(onclik);
    }
    /**
     * sType 1, 0 and 2 map to "1/1" black, "0/1" blue and "1/0" red. Any other value leaves text
     * and colours unchanged. Unlike the PdaDiffScanData overload, the 0 state does not turn swipe
     * off.
     */
    public void onBindViewHolder(MyViewHolder holder, final int position, final ReachDetailsBase item) {
        holder.waybillcodeTextView.setText(item.getScanCode());

        holder.weightTextView.setVisibility(View.VISIBLE);

        holder.timeTextView.setText(DateUtil.getYMDHM(item.getScanDate()));

        if (item.getsType() == 1) {
            holder.weightTextView.setText("1/1");
            holder.waybillcodeTextView.setTextColor(getColor(R.color.black));
            holder.weightTextView.setTextColor(getColor(R.color.black));
            holder.timeTextView.setTextColor(getColor(R.color.black));
        } else if (item.getsType() == 0) {
            //  应到未到
            holder.weightTextView.setText("0/1");
            holder.waybillcodeTextView.setTextColor(getColor(R.color.blue));
            holder.weightTextView.setTextColor(getColor(R.color.blue));
            holder.timeTextView.setTextColor(getColor(R.color.blue));
        } else if (item.getsType() == 2) {
            holder.weightTextView.setText("1/0");
            holder.waybillcodeTextView.setTextColor(getColor(R.color.red));
            holder.weightTextView.setTextColor(getColor(R.color.red));
            holder.timeTextView.setTextColor(getColor(R.color.red));
        }
        View.OnClickListener onclik = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v.getId() == R.id.delect_tv) {
                    if (null != viewClickListener) {
                        viewClickListener.onClick(v.getId(), item);
                    }
                }
            }
        };
        holder.deleteView.setOnClickListener(onclik);
    }

    private int getColor(int resId) {
        // Resolves the colour through the static application instance rather than the context
        // field.
        return BMSApplication.sBMSApplication.getResources().getColor(resId);
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding does no repeated
     * searches.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View layoutView;
        TextView waybillcodeTextView;
        TextView weightTextView;
        TextView timeTextView;

        ListSwipeMenuLayout swipeMenuLayout;//删除布局
        View deleteView;//删除按钮


        public MyViewHolder(View view) {
            super(view);
            layoutView = view.findViewById(R.id.layout);
            waybillcodeTextView = (TextView) view.findViewById(R.id.waybillcode_tv);
            weightTextView = (TextView) view.findViewById(R.id.weight_tv);
            timeTextView = (TextView) view.findViewById(R.id.time_tv);

            deleteView = view.findViewById(R.id.delect_tv);
            swipeMenuLayout = (ListSwipeMenuLayout) view.findViewById(R.id.swipeMenuLayout);
        }
    }

}
