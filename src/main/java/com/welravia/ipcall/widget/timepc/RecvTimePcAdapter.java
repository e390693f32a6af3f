/*
 * Supplies the rows of a time column: the data items, with empty padding rows before and after
 * them. The row height and the amount of padding both come from the item style, so setItemStyle
 * must run before any row has a height. Adapter positions are shifted by the padding count to
 * reach the data.
 */
package com.welravia.ipcall.widget.timepc;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a time column, with empty rows before and after them so that the first and the
 * last item can reach the middle of the column.
 */
public class RecvTimePcAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<TimePcModel> mData = new ArrayList<>();
    private TimePickerStyle.ItemStyle mStyle;

    public void setItemStyle(TimePickerStyle.ItemStyle style) {
        mStyle = style;
        notifyDataSetChanged();
    }

    public void setData(List<TimePcModel> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public TimePcModel getItem(int position) {
        return mData.get(position);
    }

    int getDataCount() {
        return mData.size();
    }

    int getItemHeight() {
        return mStyle == null ? 0 : mStyle.itemHeight;
    }

    /**
     * Empty rows on each side: half of what the column shows besides the middle row.
     */
    int getPadCount() {
        // With no style, or an item height of zero, there is no padding and no division by zero.
        if (mStyle == null || mStyle.itemHeight <= 0) {
            return 0;
        }
        // With a parent height of 300 and an item height of 60, five rows show, giving two padding
        // rows on each side, so data item 0 sits at adapter position 2.
        return (mStyle.parentHeight / mStyle.itemHeight) / 2;
    }

    @Override
    public int getItemCount() {
        return mData.size() + 2 * getPadCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        tv.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tv = (TextView) holder.itemView;
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItemHeight()));
        int index = position - getPadCount();
        // Padding rows fall outside the data range and show empty text.
        tv.setText(index >= 0 && index < mData.size() ? mData.get(index).getValue() : "");
        if (mStyle != null) {
            tv.setBackgroundColor(mStyle.backgroundColor);
            tv.setTextColor(mStyle.textColor);
            if (mStyle.textSize > 0) {
                tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, mStyle.textSize);
            }
        }
    }
}
