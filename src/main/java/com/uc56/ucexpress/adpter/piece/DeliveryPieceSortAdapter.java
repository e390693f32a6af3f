/*
 * Adapter that lists pending delivery entries and lets the user reorder them in three ways:
 * dragging a row by its handle, tapping "top" to move it first, or tapping "bottom" to move it
 * last. All three change mDatas in place, and getSortedList hands out that same list, so callers
 * read the order the user chose. Dragging begins when the handle's touch listener calls the
 * OnStartDragListener, which then drives onItemMove.
 */
package com.uc56.ucexpress.adpter.piece;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.resp.RespDataQStayDelivery;
import com.uc56.ucexpress.listener.drag.BaseRecyclerViewAdapter;
import com.uc56.ucexpress.listener.drag.ItemTouchHelperAdapter;
import com.uc56.ucexpress.listener.drag.ItemTouchHelperViewHolder;
import com.uc56.ucexpress.listener.drag.OnStartDragListener;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class DeliveryPieceSortAdapter extends BaseRecyclerViewAdapter<DeliveryPieceSortAdapter.TaskViewHolder, RespDataQStayDelivery> implements ItemTouchHelperAdapter {
    private final OnStartDragListener mDragStartListener;
    /**
     * Only context is assigned here; coreActivity and recyclerView are not set by this class.
     */
    protected Context context;
    protected CoreActivity coreActivity;
    protected RecyclerView recyclerView;
    //为 false 时去掉条目背景
    private boolean mIsNeedClickBackground;

    public DeliveryPieceSortAdapter(Context context, OnStartDragListener dragListener, boolean isNeedClickBackground) {
        super(context);
        this.context = context;
        mDragStartListener = dragListener;
        mIsNeedClickBackground = isNeedClickBackground;
    }

    public void setData(Vector<RespDataQStayDelivery> mData) {
        setDataSource(mData);
    }

    /**
     * Returns the live backing list, not a copy, so it reflects every reorder made so far.
     */
    public List<RespDataQStayDelivery> getSortedList() {
        return mDatas;
    }

    @Override
    public DeliveryPieceSortAdapter.TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TaskViewHolder holder = new TaskViewHolder(getItemView(R.layout.layout_delivery_piece_sort_item, parent));
        return holder;
    }

    @Override
    public void onBindViewHolder(final DeliveryPieceSortAdapter.TaskViewHolder holder, final int position) {
        try {
            // A null entry returns before any listener is attached, so that row gets neither the
            // top/bottom handlers nor a row click handler.
            final RespDataQStayDelivery resp = mDatas.get(position);
            if (resp == null) {
                return;
            }
            holder.bindData(resp);
            if (!mIsNeedClickBackground) {
                // View.setBackground exists only from API 16, so older devices keep the
                // background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.getItemView().setBackground(null);
                }
            }
            //点击置顶和置低
            initClickView(holder, resp, position);
        } catch (Exception ignored) {
        }

        // The position is read when the click happens, because top, bottom and drag moves can
        // change it after binding.
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(null, holder.getLayoutPosition(), mDatas.get(holder.getLayoutPosition())));
    }

    //置顶/置底点击间隔控制，1秒内重复点击忽略
    private long lastClickTime = 0;

    /**
     * 点击置顶置低
     */
    private void initClickView(TaskViewHolder holder, final RespDataQStayDelivery resp, final int index) {


        View.OnClickListener topTvLis = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime <= 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                // A row already first is left as it is.
                if (mDatas.indexOf(resp) == 0) {
                    return;
                }
                try {
                    // remove(Object) drops the first equal entry, then it is reinserted at the
                    // front, e.g. [A, B, C] with C tapped becomes [C, A, B].
                    mDatas.remove(resp);
                    mDatas.add(0, resp);
                } catch (Exception e) {
                }
                // Every row is rebound, so each row's listeners capture its new position and
                // entry.
                notifyDataSetChanged();
            }
        };

        View.OnClickListener bottomTvLis = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime <= 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                // For a single-entry list this index is also 0, so the tap returns here.
                if (mDatas.indexOf(resp) == mDatas.size() - 1) {
                    return;
                }
                try {
                    if (mDatas.size() > 1) {
                        // Removing and appending moves the entry to the end, e.g. [A, B, C] with A
                        // tapped becomes [B, C, A].
                        mDatas.remove(resp);
                        mDatas.add(resp);
                    }
                } catch (Exception e) {
                }
                notifyDataSetChanged();
            }
        };
        holder.topTv.setOnClickListener(topTvLis);
        holder.bottomTv.setOnClickListener(bottomTvLis);

    }


    class TaskViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        View view;
        TextView txtWaybill;
        TextView txtReceiverCompany;
        TextView txtReceiverName;
        TextView txtReceiverAddres;

        TextView topTv;
        TextView bottomTv;
        TextView touchTv;

        public TaskViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            txtWaybill = itemView.findViewById(R.id.txt_waybill);
            txtReceiverCompany = itemView.findViewById(R.id.txt_receiver_company);
            txtReceiverName = itemView.findViewById(R.id.txt_receiver_name);
            txtReceiverAddres = itemView.findViewById(R.id.txt_receiver_addres);

            topTv = itemView.findViewById(R.id.top_text);
            bottomTv = itemView.findViewById(R.id.bottom_text);
            touchTv = itemView.findViewById(R.id.touch_text);
        }

        private View getItemView() {
            return itemView;
        }

        private void bindData(RespDataQStayDelivery resp) {
            // Holders are recycled, so the handle's visibility and listener are set again on each
            // bind.
            touchTv.setVisibility(View.VISIBLE);
            touchTv.setOnTouchListener((view, motionEvent) -> {
                if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(this);
                }
                // Returning false leaves the touch event unconsumed, so other touch handling still
                // receives it.
                return false;
            });

            txtWaybill.setText(StringUtil.getValueEmpty(resp.getBillCode()));
            txtReceiverCompany.setText(resp.getReceiverCompany());
            txtReceiverName.setText(StringUtil.getValueEmpty(resp.getReceiverName()));
            TextViewCopyTools.copyTextView(txtWaybill, true);
            txtReceiverAddres.setText(resp.getReceiverPlaceAddress());
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }
    }


    @Override
    public void onItemMove(final int fromPosition, final int toPosition) {
        // The two entries exchange places, e.g. moving from 2 to 1 in [A, B, C] gives [A, C, B];
        // notifyItemMoved then animates the row rather than rebinding the whole list.
        Collections.swap(mDatas, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    public RespDataQStayDelivery getItem(int position) {
        // Reads the live list, so the result follows any reordering already made.
        return mDatas.get(position);
    }
}
