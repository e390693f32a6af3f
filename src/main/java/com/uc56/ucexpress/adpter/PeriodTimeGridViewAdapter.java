/*
 * Backs a grid of time-slot strings. Every position up to and including mLimit is shown in a grey
 * colour and cannot be clicked, and only later positions can be highlighted. updata moves the
 * highlighted position and redraws the grid.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uc56.ucexpress.R;

import java.util.ArrayList;

public class PeriodTimeGridViewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> mData;
    /**
     * Highlighted position; it only takes effect when it is greater than mLimit.
     */
    private int mSelect;
    /**
     * Last disabled position. With mLimit 2, positions 0 to 2 are disabled and positions 3 onward
     * are enabled.
     */
    private int mLimit;

    public PeriodTimeGridViewAdapter(Context context, ArrayList<String> mData,int mSelect,int mLimit) {
        this.context = context;
        this.mData = mData;
        this.mSelect = mSelect;
        this.mLimit = mLimit;
    }

    public void updata(int mSelect) {
        this.mSelect = mSelect;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_period_time_gridview_item, parent, false);
            //注意此处为false
            TextView freshTextView = (TextView) convertView.findViewById(R.id.tv_time);
            // The original text colours are saved in the view's tag at inflation, so a recycled
            // cell that was greyed can get them back later.
            freshTextView.setTag(freshTextView.getTextColors());
        }

        TextView textView = (TextView) convertView.findViewById(R.id.tv_time);
        textView.setText(mData.get(position));
        // Disabled cells are forced unselected with the fixed grey colour, even when mSelect
        // points at them.
        if (position <= mLimit) {
            textView.setSelected(false);
            textView.setTextColor(context.getResources().getColor(R.color.linecolorBg));
        }else {
            // Restores the colours saved at inflation before the selection state is applied.
            textView.setTextColor((ColorStateList) textView.getTag());
            if (position == mSelect){
                textView.setSelected(true);
            }else {
                textView.setSelected(false);
            }
        }
        return convertView;
    }
    @Override
    public boolean isEnabled(int position){
        // Matches the greying in getView, so disabled cells ignore clicks.
        return position > mLimit;
    }

}
