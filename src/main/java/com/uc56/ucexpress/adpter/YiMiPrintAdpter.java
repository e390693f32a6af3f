/*
 * Adapter for the electronic-waybill print list. Each row shows a child waybill with its kind
 * label and a check mark, and the adapter tracks which waybills are chosen for printing. Selection
 * lives in a map from each item's key to a flag, not in the items. updataData marks every new item
 * selected, row taps toggle one item, and selectAll, selectOne and resetSelect change selection in
 * bulk. Items of type 1 and 29 share one selection, written under two keys at once. Each selection
 * change reports to the ViewClickListener with the id R.id.choose_cb, so the host can recount
 * through getSelectedCount or isAllSelected.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.RespYiMiBillData;
import com.uc56.ucexpress.listener.ViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电子面单亿迈打印Adpter
 */

public class YiMiPrintAdpter extends RecyclerView.Adapter<YiMiPrintAdpter.ElePrintViewHolder>{
    public static int TYPE_DEFAULT =0;
    public static int TYPE_BIG_GOODS =1;
    /**
     * Selection flags are keyed by ChildInfo.getKey(), and a missing key counts as unselected. The
     * map is not trimmed when the list changes; it is only cleared by resetSelect or by selectAll
     * on an empty list.
     */
    private Map<String,Boolean> selectHashMap=new HashMap<>();
    private List<RespYiMiBillData.ChildInfo> childInfoList;
    private Context mContext;
    private ViewClickListener itemClickListener;
    public YiMiPrintAdpter(Context context,ViewClickListener itemClickListener){
        mContext=context;
        this.itemClickListener=itemClickListener;
    }
    /**
     * Replaces the list and selects every item, overriding earlier deselections of the same keys,
     * before redrawing.
     */
    public void updataData(List<RespYiMiBillData.ChildInfo> data) {
        this.childInfoList=data;
        if (childInfoList != null && !childInfoList.isEmpty()) {
            for (RespYiMiBillData.ChildInfo childInfo : childInfoList) {
                //默认选中单号
                selectOne(childInfo);
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public ElePrintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.adapter_ele_print,parent,false);
        return new ElePrintViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ElePrintViewHolder holder, final int position) {
        if (childInfoList == null || position >= childInfoList.size()) {
            return;
        }
        final RespYiMiBillData.ChildInfo childInfo=childInfoList.get(position);
        if (childInfo==null){return;}
        // Reads the flag from the map rather than from the view, so a recycled holder shows the
        // right state.
        if (selectHashMap.containsKey(childInfo.getKey()) && selectHashMap.get(childInfo.getKey())){
            holder.chooseTv.setSelected(true);
        }else {
            holder.chooseTv.setSelected(false);
        }
        initViewType(holder,childInfo);
        holder.waybillcodeTv.setText(childInfo.getChildCode());
        holder.itemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.chooseTv.setSelected(!holder.chooseTv.isSelected());
                YiMiPrintAdpter.this.selectOne(holder.chooseTv.isSelected(),childInfo);
                if (itemClickListener!=null){itemClickListener.onClick(R.id.choose_cb,null);}
                // A full redraw is needed so that the paired type 1 or 29 row, changed through its
                // second key, also updates.
                notifyDataSetChanged();
            }
        });
    }
    private void initViewType(ElePrintViewHolder holder, RespYiMiBillData.ChildInfo childInfo){
        holder.produceTypeTv.setVisibility(View.VISIBLE);
        // Types 1, 29 and 5 get fixed labels. Any other type, including null, shows the child
        // label plus its index minus one; for example, index "3" shows the child label followed by
        // 2.
        if (childInfo.getType()!=null && childInfo.getType()==1){
            holder.produceTypeTv.setText(mContext.getString(R.string.MAIN));
        }else
        if (childInfo.getType()!=null && childInfo.getType()==29){
            holder.produceTypeTv.setText(mContext.getString(R.string.RECE));
        }else
        if (childInfo.getType()!=null && childInfo.getType()==5){
            holder.produceTypeTv.setText(mContext.getString(R.string.BACK));
        }else{
            holder.produceTypeTv.setText(mContext.getString(R.string.CHILD)+(TStringUtils.toInt(childInfo.getIndex())-1));
        }
    }
    @Override
    public int getItemCount() {
        return childInfoList==null?0:childInfoList.size();
    }
    public List<RespYiMiBillData.ChildInfo> getSelectedData(){
        List<RespYiMiBillData.ChildInfo> selects=new ArrayList<>();
        if (childInfoList != null && !childInfoList.isEmpty()) {
            for (RespYiMiBillData.ChildInfo childInfo : childInfoList) {
                // Null items and items with no entry in the map are skipped, so they never count
                // as selected.
                if (childInfo==null || !selectHashMap.containsKey(childInfo.getKey())){continue;}
                if (selectHashMap.get(childInfo.getKey())){
                    selects.add(childInfo);
                }
            }
        }
        return selects;
    }

    /**
     * 获取所有选中的数据数量
     */
    public int getSelectedCount(){
        List<RespYiMiBillData.ChildInfo> selects=getSelectedData();
        int selectCount=selects.size();
        selects.clear();
        return selectCount;
    }
    /**
     * False when nothing is selected. Otherwise it is true only when the selected count equals the
     * list size; for example, 3 of 3 gives true, and a null entry in the list keeps it false.
     */
    public boolean isAllSelected() {
        List<RespYiMiBillData.ChildInfo> selects = getSelectedData();
        if (selects == null || selects.isEmpty()) {
            return false;
        }
        boolean is = selects.size() == childInfoList.size();
        selects.clear();
        return is;
    }
    public void selectAll() {
        if (childInfoList != null && !childInfoList.isEmpty()) {
            for (RespYiMiBillData.ChildInfo childInfo : childInfoList) {
                // Items without a child code keep whatever flag they had.
                if (childInfo != null && !TextUtils.isEmpty(childInfo.getChildCode())) {
                    selectOne(childInfo);
                }
            }
        }else {
            // With no items the map is emptied, so stale selections do not outlive the list.
            selectHashMap.clear();
        }
        // This report comes in addition to the one that each selectOne call makes.
        if (itemClickListener!=null){itemClickListener.onClick(R.id.choose_cb,null);}
    }
    public void selectOne(boolean isSelect,RespYiMiBillData.ChildInfo... childInfos) {
        // An empty call changes nothing and does not report.
        if (childInfos == null || childInfos.length == 0) {return;}
        for (RespYiMiBillData.ChildInfo childInfo : childInfos) {
            // For child code "AB", the flag is written under the keys "AB1" and "AB29".
            // getSelectedData and onBindViewHolder find the pair only where getKey returns these
            // same strings.
            if (childInfo.getType()!=null && (childInfo.getType()==1 || childInfo.getType()==29)) {
                //主单和收单同时更新
                selectHashMap.put(childInfo.getChildCode() + 1, isSelect);
                selectHashMap.put(childInfo.getChildCode() + 29, isSelect);
            }else {
                selectHashMap.put(childInfo.getKey(), isSelect);
            }
        }
        if (itemClickListener!=null){itemClickListener.onClick(R.id.choose_cb,null);}
    }
    public void selectOne(RespYiMiBillData.ChildInfo... childInfos) {
        selectOne(true,childInfos);
    }
    public void resetSelect(){
        // Only the map is cleared, so rows already drawn keep their check marks until the adapter
        // is refreshed.
        selectHashMap.clear();
        if (itemClickListener!=null){itemClickListener.onClick(R.id.choose_cb,null);}
    }
    public class ElePrintViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout itemLl;
        public TextView chooseTv,produceTypeTv,waybillcodeTv;
        public ElePrintViewHolder(View itemView) {
            super(itemView);
            chooseTv=(TextView) itemView.findViewById(R.id.chooseTv);
            produceTypeTv=(TextView) itemView.findViewById(R.id.produceTypeTv);
            waybillcodeTv=(TextView) itemView.findViewById(R.id.waybillcodeTv);
            itemLl=(LinearLayout) itemView.findViewById(R.id.itemLl);
        }
    }
}
