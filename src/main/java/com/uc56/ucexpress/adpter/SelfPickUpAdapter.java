/*
 * Feeds a list widget with distribution rows whose label depends on the mode set by
 * setWhichDistribution. The modes show the province, city or distribution-centre name, or a mixed
 * list with province names before diffIndex and city names from there on. A row is coloured as
 * selected when its code at the shown level matches the selected item's code, ignoring case. The
 * mode, diffIndex and selection are plain fields that getView reads on every bind, so after
 * changing them the caller must refresh the list before rows redraw.
 */
package com.uc56.ucexpress.adpter;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.dao.BmsDistribution;

import java.util.ArrayList;
import java.util.List;

public class SelfPickUpAdapter extends BaseAdapter {

  private List<BmsDistribution> dataList= new ArrayList<>();
  private BmsDistribution selectedItem = null;
  /**
   * Display mode, 0 to 3 as listed in getView. Any other value makes getView return the row
   * without touching its label or colour.
   */
  private int whichDistribution = 0;
  /**
   * Only read in mode 3: rows before this position are provinces, and rows at or after it are
   * cities.
   */
  private int diffIndex = 0;

  public SelfPickUpAdapter(List<BmsDistribution> dataList) {
    setDataList(dataList);
  }

  public void setDataList(List<BmsDistribution> dataList) {
    this.dataList.clear();
    if (dataList != null && !dataList.isEmpty())
      this.dataList.addAll(dataList);
  }

  public void setWhichDistribution(int whichDistribution) {
    this.whichDistribution = whichDistribution;
  }

  public void setDiffIndex(int diffIndex) {
    this.diffIndex = diffIndex;
  }

  public void setSelectedItem(BmsDistribution selectedItem) {
    this.selectedItem = selectedItem;
  }

  @Override
  public int getCount() {
    return dataList==null?0:dataList.size();
  }

  @Override
  public BmsDistribution getItem(int position) {
    return dataList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Row ids are each entry's own id, not its position.
    return dataList.get(position).getId();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    if(convertView == null){
      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.self_pickup_item, parent, false);
      holder = new ViewHolder();
      holder.tvArea = (TextView)convertView.findViewById(R.id.tv_area);
      convertView.setTag(holder);
    }else{
      holder = (ViewHolder) convertView.getTag();
    }
    BmsDistribution model = getItem(position);
    // Stays false when nothing is selected or either code is null, so such rows take the normal
    // colour.
    boolean selected = false;
    // 0: province, 1: city, 2: distribution center, 3: provinces before diffIndex, cities after
    switch (whichDistribution){
      case 0:
        holder.tvArea.setText(model.getProvinceName());
        if (selectedItem == null || selectedItem.getProvinceCode() == null || model.getProvinceCode() == null){
          break;
        } else if (selectedItem.getProvinceCode().equalsIgnoreCase(model.getProvinceCode()))
          selected = true;
        break;
      case 1:
        holder.tvArea.setText(model.getCityName());
        if (selectedItem == null || selectedItem.getCityCode() == null || model.getCityCode() == null){
          break;
        } else if (selectedItem.getCityCode().equalsIgnoreCase(model.getCityCode()))
          selected = true;
      break;
      case 2:
        holder.tvArea.setText(model.getDistributionCenterName());
        if (selectedItem == null || selectedItem.getDistributionCenterCode() == null || model.getDistributionCenterCode() == null){
          break;
        } else if (selectedItem.getDistributionCenterCode().equalsIgnoreCase(model.getDistributionCenterCode()))
          selected = true;
        break;
      case 3:
        // With diffIndex 3, positions 0, 1 and 2 show and compare province names and codes, and
        // position 3 onward uses city ones.
        if (position < diffIndex){
          holder.tvArea.setText(model.getProvinceName());
          if (selectedItem == null || selectedItem.getProvinceCode() == null || model.getProvinceCode() == null){
            break;
          } else if (selectedItem.getProvinceCode().equalsIgnoreCase(model.getProvinceCode()))
            selected = true;
        } else {
          holder.tvArea.setText(model.getCityName());
          if (selectedItem == null || selectedItem.getCityCode() == null || model.getCityCode() == null){
            // A break inside this if leaves the whole switch, so control still reaches the colour
            // step below, as when the branch ends normally.
            break;
          } else if (selectedItem.getCityCode().equalsIgnoreCase(model.getCityCode()))
            selected = true;
        }
      break;
      // Returns before the colour step, so a recycled row keeps whatever text and colour it last
      // had.
      default:
        return convertView;
    }
    // The colour is set on every bind because rows are recycled. Without this, a reused view could
    // keep a previous row's highlight.
    int colorVanle = ContextCompat.getColor(holder.tvArea.getContext(), selected?R.color.orange_btn:R.color.color_one_level);
    holder.tvArea.setTextColor(colorVanle);
    return convertView;
  }

  private class ViewHolder {
    TextView tvArea;
  }
}
