/*
 * Feeds a ListView in the scan-difference dialog, showing each ReachDetails scan code in a colour
 * chosen by its sType. Inflated rows keep their holder in the view tag, so recycled views skip
 * findViewById.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.receipt.ReachDetails;

import java.util.ArrayList;

//扫描差异弹窗的适配器
public class DialogDiffScanAdapter extends BaseAdapter {

    private ArrayList<ReachDetails> list;
    private Context context;
    public DialogDiffScanAdapter(Context context, ArrayList<ReachDetails> list) {
        this.list = list;
        this.context = context;
    }

     /**
      * 0 is blue, 1 is black and 2 is red; any other value leaves the colour unchanged, so a
      * recycled view keeps its previous colour.
      */
     private void setStatsu(MviewHolder mViewHolder,int sType) {
         switch (sType){
               case 0://正常
                   mViewHolder.scanTV.setTextColor(context.getResources().getColor(R.color.blue));
                     break;
               case 1://按理论已扫 实际未扫
                   mViewHolder.scanTV.setTextColor(context.getResources().getColor(R.color.black));
                     break;
               case 2://未扫
                   mViewHolder.scanTV.setTextColor(context.getResources().getColor(R.color.red));
                     break;
         }

     }

     @Override
    public int getCount() {
         return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {

        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MviewHolder mViewHolder;
        // A new row is inflated only when the ListView offers no view to reuse.
        if (view == null) {

            view = View.inflate(parent.getContext(),R.layout.layout_dialog_diff_scan_item,null);
            mViewHolder = new MviewHolder(view);
            view.setTag(mViewHolder);
        } else {

            mViewHolder = (MviewHolder) view.getTag();
        }
        // Only reached with an empty list if a position is requested beyond getCount, which
        // reports 0 in that case.
        if(list == null || list.size() == 0){
            return null;
        }
        ReachDetails data = list.get(position);
        // A null entry leaves the recycled view's previous text and colour in place.
        if(data != null){
            setStatsu(mViewHolder,data.getsType());
            mViewHolder.scanTV.setText(data.getScanCode());
        }
        return view;
    }
    /**
     * Used only as a plain holder stored in the view tag.
     */
    public class MviewHolder extends RecyclerView.ViewHolder{
        private  TextView  scanTV;
        public MviewHolder(View itemView) {
            super(itemView);
            scanTV = itemView.findViewById(R.id.dialog_diff_scan_text);
        }
    }

}
