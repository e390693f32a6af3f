/*
 * Feeds a list widget with district rows, each showing the district's name in a highlight colour
 * when its base-data id matches the selected district and in the normal colour otherwise. The
 * caller replaces rows with setDataList and marks a choice with setSelectedItem. Neither method
 * redraws the list, so the caller must notify the adapter before the change shows.
 */
package com.uc56.ucexpress.adpter;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.ormlite.area.DistrictBean;

import java.util.ArrayList;
import java.util.List;

public class SelectorAdapter extends BaseAdapter {

    /**
     * The adapter owns this list: setDataList copies the entries in, so later changes to the
     * caller's list don't reach it. A null or empty argument leaves it empty.
     */
    private List<DistrictBean> dataList= new ArrayList<>();
    private DistrictBean selectedItem = null;

    public SelectorAdapter(List<DistrictBean> dataList) {
        setDataList(dataList);
    }

    public void setDataList(List<DistrictBean> dataList) {
        this.dataList.clear();
        if (dataList != null && !dataList.isEmpty())
            this.dataList.addAll(dataList);
    }

    public void setSelectedItem(DistrictBean selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public int getCount() {
        return dataList==null?0:dataList.size();
    }

    @Override
    public DistrictBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are each district's base-data id, not its position.
        return dataList.get(position).getBaseDataId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.jd_ui_selector_item, parent, false);
            holder = new ViewHolder();
            holder.tvArea = (TextView)convertView.findViewById(R.id.tv_area);
            holder.ivCheckMark = (ImageView)convertView.findViewById(R.id.iv_check_mark);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        DistrictBean model = getItem(position);
        holder.tvArea.setText(model.getName());
        // Matching is by id, not by object identity, so a selection taken from another list
        // instance still highlights. With no selection, every row uses the normal colour.
        boolean selected = (selectedItem != null && selectedItem.getBaseDataId() == model.getBaseDataId());
        int colorId = selected?R.color.orange_btn:R.color.color_one_level;
        int colorVanle = ContextCompat.getColor(holder.tvArea.getContext(), colorId);
        holder.tvArea.setTextColor(colorVanle);
        return convertView;
    }

    private class ViewHolder {
        TextView tvArea;
        ImageView ivCheckMark;
    }
}
