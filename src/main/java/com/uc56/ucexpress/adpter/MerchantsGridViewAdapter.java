/*
 * Backs a grid of text labels and highlights the cell whose position equals mSelect by setting its
 * TextView selected. setSelect moves the highlight and redraws every cell. Item ids are simply the
 * positions.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uc56.ucexpress.R;

import java.util.ArrayList;

public class MerchantsGridViewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> mData;
    /**
     * Position of the highlighted cell; a value outside 0 to count-1, such as -1, highlights no
     * cell.
     */
    private int mSelect;

    public MerchantsGridViewAdapter(Context context, ArrayList<String> data, int select) {
        this.context = context;
        this.mData = data;
        this.mSelect = select;
    }

    /**
     * Redraws every cell, because the previously highlighted cell is not remembered separately.
     */
    public void setSelect(int select) {
        mSelect = select;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a missing view is inflated; recycled views keep their old selected state, which the
        // branches below reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R
                    .layout.layout_merchants_gridview_item, parent, false);
        }
        TextView tvState = (TextView) convertView.findViewById(R.id.tv_state);
        tvState.setText(mData.get(position));
        // Exactly one cell matches, e.g. with mSelect 2 the third cell is selected and every other
        // cell is cleared.
        if (position == mSelect) {
            tvState.setSelected(true);
        } else {
            tvState.setSelected(false);
        }
        return convertView;
    }
}
