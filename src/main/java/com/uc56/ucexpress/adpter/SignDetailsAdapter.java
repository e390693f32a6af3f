/*
 * Lists delivery bills for a sign-off screen and tracks the bills the user has ticked in a map
 * keyed by bill code. showType decides whether rows can be ticked (1) or are read-only (2), and
 * modelStatus picks text colours for pending, signed or abnormal bills. A row click toggles the
 * bill in the map, redraws the list and reports the bill to the ViewClickListener. Callers read
 * ticks back with getSeleceCount and getSeleceList and clear them with reSetData. An optional
 * highlight darkens the first row until the next row click or cancleHeighLight.
 */
package com.uc56.ucexpress.adpter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.RespNewQstayDelivery;
import com.uc56.ucexpress.listener.ViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 签收详情Adapter
 */
public class SignDetailsAdapter extends BaseAdapter {

    public static final int MODEL_NOT=1;
    public static final int MODEL_COMPLETE=2;

    /**
     * Read by showViewByStatus as MODEL_NOT, MODEL_COMPLETE or 3. Other values leave text colours
     * as the row view last had them.
     */
    private int modelStatus; //1 待签收 2 已签收 3 状态异常

    /**
     * Value 1 shows the tick box and attaches click handling in setType, and 2 hides the tick box.
     * Any other value does neither.
     */
    private int showType; //1 可操作 2 不可操作
    /**
     * Kept by reference, so changes to the caller's list show on the next redraw. A null list is
     * treated as empty.
     */
    private List<RespNewQstayDelivery> dataList;
    private ViewClickListener clickListener;
    /**
     * Holds only ticked bills, each mapped to true. Unticking removes the key instead of storing
     * false, so the map size is the tick count.
     */
    private Map<String,Boolean> selectMap=new HashMap<>();
    /**
     * When true, row 0 gets a dark background, and the next row click only clears this flag
     * instead of toggling a tick.
     */
    private boolean firstItemHeighLight=false;   //是否设置第一条高亮

    public  SignDetailsAdapter(int showType,int status){
        this.showType=showType;
        this.modelStatus = status;
    }

    public void setData(List<RespNewQstayDelivery> dataList){
        this.dataList=dataList;
        notifyDataSetChanged();
    }

    /**
     * Doesn't redraw; the highlight appears on the next getView, for example after setData.
     */
    public void setHeighLight(){
        firstItemHeighLight=true;
    }

    public void cancleHeighLight(){
        firstItemHeighLight=false;
        notifyDataSetChanged();
    }

    public void setCallBack(ViewClickListener callBack){
        this.clickListener=callBack;
    }

    public int getSeleceCount(){
        return selectMap.size();
    }

    /**
     * Clears the ticks without redrawing, so boxes still look ticked until the list is refreshed.
     */
    public void reSetData(){
        selectMap.clear();
    }

    /**
     * Walks dataList rather than the map so the result keeps list order. Ticked bill codes that
     * are no longer in the list are left out.
     */
    public List<RespNewQstayDelivery> getSeleceList(){
        List<RespNewQstayDelivery> list=new ArrayList<>();
        if(selectMap.size()==0)return list;
        if(dataList==null)return list;
        for(RespNewQstayDelivery delivery:dataList){
            if(!isExitsSelected(delivery.getBillCode())) continue;
            list.add(delivery);
        }
        return list;
    }

    public List<RespNewQstayDelivery> getData() {
        return dataList;
    }

    /**
     * Returns false for bill codes not in the map.
     */
    public boolean isSelected(String billCode){
        if(selectMap.containsKey(billCode)){
            return selectMap.get(billCode);
        }
        return false;
    }

    public void setSelect(String billCode){
        selectMap.put(billCode,true);
        notifyDataSetChanged();
    }
    public void removeSelected(String billCode){
        selectMap.remove(billCode);
        notifyDataSetChanged();
    }

    /**
     * Works as a toggle. With 5 rows and 5 ticks it clears them all; with 5 rows and 3 ticks it
     * ticks all 5. A null or empty list does nothing.
     */
    public void setSelectAll(){
        if(dataList==null)return;
        if(dataList.size()==0)return;
        if(selectMap.size()==dataList.size()){
            selectMap.clear();
        }else{
            for(int i=0;i<dataList.size();i++){
                selectMap.put(dataList.get(i).getBillCode(),true);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList==null?0:dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList==null?null:dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as row ids.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MviewHolder holder;
        if(convertView==null){
            // Inflated with a null parent, so the root layout parameters from the XML are not
            // applied.
            convertView=View.inflate(parent.getContext(), R.layout.item_sign_handle,null);
            holder=new  MviewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (MviewHolder) convertView.getTag();
        }
        if(dataList==null||dataList.get(position)==null)return null;
        // The background is set on every bind, white included, because a recycled view may still
        // carry row 0's dark colour.
        if(firstItemHeighLight){
            if(position==0)holder.layout.setBackgroundColor(holder.layout.getResources().getColor(R.color.black_alpha_60));
            else holder.layout.setBackgroundColor(holder.layout.getResources().getColor(R.color.white));
        }else{
            holder.layout.setBackgroundColor(holder.layout.getResources().getColor(R.color.white));
        }
        final RespNewQstayDelivery delivery=dataList.get(position);
        holder.billTv.setText("运单号："+delivery.getBillCode());
        holder.problemFlagTV.setVisibility(delivery.isProblemFlag() ?View.VISIBLE:View.GONE);
        holder.sendName.setText(delivery.getDeliveryMan());
        // Empty or null times hide their line so a reused row doesn't show an old time.
        if(TextUtils.isEmpty(delivery.getDeliveryTime())){
            holder.sendTime.setVisibility(View.GONE);
        }else {
            holder.sendTime.setVisibility(View.VISIBLE);
            holder.sendTime.setText("派件时间："+delivery.getDeliveryTime());
        }
        if(TextUtils.isEmpty(delivery.getSignTime())){
            holder.signLayout.setVisibility(View.GONE);
        }else{
            holder.signLayout.setVisibility(View.VISIBLE);
            holder.signTime.setText("签收时间："+delivery.getSignTime());
        }
        holder.signName.setText(delivery.getSignMan());
        holder.signTv.setText("签/派："+delivery.computeSign());
        // The tick state comes from the map, not the view, so recycled rows show their own bill's
        // state.
        holder.chooesTv.setSelected(isExitsSelected(delivery.getBillCode()));
        final  MviewHolder finalHolder = holder;
        setType(finalHolder,delivery);
        return convertView;
    }

    /**
     * Applies the colours for modelStatus. For showType 1 it also shows the tick box and attaches
     * a click handler bound to this row's holder and bill.
     */
    private void setType(final MviewHolder finalHolder, final RespNewQstayDelivery childsDelivery) {
        if(showType==1){
            showViewByStatus(finalHolder,modelStatus,childsDelivery);
            finalHolder.chooesTv.setVisibility(View.VISIBLE);
        finalHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v==finalHolder.layout){
                    // While the highlight is on, a click on any row only clears it: no tick
                    // changes and no callback.
                    if (firstItemHeighLight) {
                        cancleHeighLight();
                        return;
                    }
                    // Reads the box before it is flipped: a ticked box removes the bill and an
                    // unticked one adds it. Both calls redraw the list.
                    if(finalHolder.chooesTv.isSelected()){
                        removeSelected(childsDelivery.getBillCode());
                    }else {
                        setSelect(childsDelivery.getBillCode());
                    }
                    // Flips the box at once so it matches the map before the redraw reaches this
                    // row.
                    finalHolder.chooesTv.setSelected(!finalHolder.chooesTv.isSelected());
                    if (clickListener!=null){
                        // The listener gets 0 and the bill after the map is updated, so
                        // getSeleceCount already counts this click.
                        clickListener.onClick(0,childsDelivery);
                    }
                }
            }
        });
        }else if(showType==2){
            showViewByStatus(finalHolder,modelStatus,childsDelivery);
            finalHolder.chooesTv.setVisibility(View.GONE);
        }
    }

    /**
     * Pending (1) and abnormal (3) share a scheme: an orange bill number, black details, and blue
     * or red sign text. Bills that are not self-delivered then turn all six texts gray. Signed (2)
     * makes everything gray.
     */
    private void showViewByStatus(MviewHolder holder, int status,RespNewQstayDelivery delivery) {
        if(status==MODEL_NOT){//待签收状态
            holder.billTv.setTextColor(holder.sendTime.getResources().getColor(R.color.main_front_color_orange));
            holder.sendTime.setTextColor(holder.sendTime.getResources().getColor(R.color.black));
            holder.sendName.setTextColor(holder.sendTime.getResources().getColor(R.color.black));
            holder.signName.setTextColor(holder.sendTime.getResources().getColor(R.color.black));
            holder.signTime.setTextColor(holder.sendTime.getResources().getColor(R.color.black));
            holder.signTv.setTextColor(holder.sendTime.getResources().getColor(R.color.actionsheet_blue));
            if(!delivery.isSelfDelivery()){
                holder.sendTime.setTextColor(holder.sendTime.getResources().getColor(R.color.main_front_color_gray));
                holder.sendName.setTextColor(holder.sendTime.getResources().getColor(R.color.main_front_color_gray));
                holder.signName.setTextColor(holder.sendTime.getResources().getColor(R.color.main_front_color_gray));
                holder.signTime.setTextColor(holder.sendTime.getResources().getColor(R.color.main_front_color_gray));
                holder.signTv.setTextColor(holder.sendTime.getResources().getColor(R.color.main_front_color_gray));
                holder.billTv.setTextColor(holder.sendTime.getResources().getColor(R.color.main_front_color_gray));
            }
        }else if(status==MODEL_COMPLETE){
            holder.billTv.setTextColor(holder.sendTime.getResources().getColor(R.color.main_front_color_gray));
            holder.sendTime.setTextColor(holder.sendTime.getResources().getColor(R.color.main_front_color_gray));
            holder.sendName.setTextColor(holder.sendTime.getResources().getColor(R.color.main_front_color_gray));
            holder.signName.setTextColor(holder.sendTime.getResources().getColor(R.color.main_front_color_gray));
            holder.signTime.setTextColor(holder.sendTime.getResources().getColor(R.color.main_front_color_gray));
            holder.signTv.setTextColor(holder.sendTime.getResources().getColor(R.color.main_front_color_gray));
        }else if(status==3){ //签收异常状态
            holder.billTv.setTextColor(holder.sendTime.getResources().getColor(R.color.main_front_color_orange));
            holder.sendTime.setTextColor(holder.sendTime.getResources().getColor(R.color.black));
            holder.sendName.setTextColor(holder.sendTime.getResources().getColor(R.color.black));
            holder.signName.setTextColor(holder.sendTime.getResources().getColor(R.color.black));
            holder.signTime.setTextColor(holder.sendTime.getResources().getColor(R.color.black));
            holder.signTv.setTextColor(holder.sendTime.getResources().getColor(R.color.red));
            if(!delivery.isSelfDelivery()){
                holder.sendTime.setTextColor(holder.sendTime.getResources().getColor(R.color.main_front_color_gray));
                holder.sendName.setTextColor(holder.sendTime.getResources().getColor(R.color.main_front_color_gray));
                holder.signName.setTextColor(holder.sendTime.getResources().getColor(R.color.main_front_color_gray));
                holder.signTime.setTextColor(holder.sendTime.getResources().getColor(R.color.main_front_color_gray));
                holder.signTv.setTextColor(holder.sendTime.getResources().getColor(R.color.main_front_color_gray));
                holder.billTv.setTextColor(holder.sendTime.getResources().getColor(R.color.main_front_color_gray));
            }
        }
    }

    /**
     * Only checks that the key exists, which agrees with isSelected because the map stores only
     * true values.
     */
    private boolean isExitsSelected(String billCode) {
        return selectMap.containsKey(billCode);
    }

    /**
     * Caches the row's views once at inflation. getView keeps the holder in the view's tag and
     * reuses it when the view is recycled.
     */
    public class MviewHolder extends RecyclerView.ViewHolder{
        private TextView chooesTv;
        private TextView billTv;
        private TextView signTv;
        private TextView sendTime;
        private TextView sendName;
        private TextView signTime;
        private TextView signName;
        private TextView problemFlagTV;
        private LinearLayout layout;
        private RelativeLayout sendLayout;
        private RelativeLayout signLayout;
        public MviewHolder(View itemView) {
            super(itemView);
            chooesTv= (TextView) itemView.findViewById(R.id.chooseTv);
            billTv=(TextView) itemView.findViewById(R.id.item_sign_bill_tv);
            signTv=(TextView) itemView.findViewById(R.id.item_sign_sign_tv);
            sendTime=(TextView) itemView.findViewById(R.id.item_sign_send_time);
            sendName=(TextView) itemView.findViewById(R.id.item_sign_send_name);
            signTime=(TextView) itemView.findViewById(R.id.item_sign_sign_time);
            signName=(TextView) itemView.findViewById(R.id.item_sign_sign_name);
            layout=(LinearLayout)itemView.findViewById(R.id.item_layout);
            sendLayout=(RelativeLayout) itemView.findViewById(R.id.item_sign_send_layout);
            signLayout=(RelativeLayout) itemView.findViewById(R.id.item_sign_sign_layout);
            problemFlagTV=(TextView)itemView.findViewById(R.id.problem_flag_tv);
        }
    }



}
