/*
 * Shows remembered waybill codes as rows, and a tap on a row asks WaybilltrackingActivity to
 * request that code. The row layout gets a plain click listener. The code TextView gets a touch
 * listener that feeds a gesture detector, so a confirmed single tap on the text also sends the
 * request. updateData swaps the whole list and redraws all rows.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.WaybilltrackingActivity;
import com.uc56.ucexpress.util.TextViewCopyTools;

import java.util.List;

public class MemoryWaybillAdpter extends RecyclerView.Adapter<MemoryWaybillAdpter.MemoryWaybillAdpterViewHolder> {

    private Context mContext;
    List<String> mapList;


    LayoutInflater mLayoutInflater;

    public MemoryWaybillAdpter(Context context, List<String> mapList) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mapList = mapList;
    }

    /**
     * Replaces the list reference and redraws everything; rows are not diffed.
     */
    public void updateData(List<String> mapList) {
        this.mapList = mapList;
        notifyDataSetChanged();
    }

    @Override
    public MemoryWaybillAdpterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemoryWaybillAdpterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MemoryWaybillAdpterViewHolder holder, final int position) {
        if (mapList == null || position > mapList.size()) {
            return;
        }
        holder.txtBillcode.setText(mapList.get(position));
        TextViewCopyTools.copyTextView(holder.txtBillcode, true);
        // position is captured at bind time, so the click reads that index from whatever list
        // mapList refers to when the click happens.
        holder.lLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WaybilltrackingActivity) mContext).request(mapList.get(position));
            }
        });
        // A fresh detector is built on every bind, so each rebind replaces the text's touch
        // handling with one tied to the current position.
        final GestureDetectorCompat mDetector = new GestureDetectorCompat(mContext, new GestureDetector.SimpleOnGestureListener());
        mDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            // Called only after the detector rules out a double tap, so a quick double tap on the
            // text sends no request from here.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                ((WaybilltrackingActivity) mContext).request(mapList.get(position));
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
        holder.txtBillcode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDetector.onTouchEvent(event);
                // Returning false leaves the touch unconsumed, so the TextView's own touch
                // handling and listeners still receive the event.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mapList.size();
    }

    public class MemoryWaybillAdpterViewHolder extends RecyclerView.ViewHolder {


        TextView txtBillcode;
        LinearLayout lLayoutItem;
        View view;

        public MemoryWaybillAdpterViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
