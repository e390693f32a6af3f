/*
 * Shows message templates as a single-choice list whose choice is held by the presenter as a
 * 1-based row number, with 0 meaning nothing is chosen. Each row's text comes from the presenter's
 * getMsgTemplate applied to the item with an empty second argument. Checking or unchecking a box
 * updates the presenter and rebinds every row, so any earlier choice unchecks.
 */
package com.uc56.ucexpress.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.presenter.DeliveryMsgTempPresenter;

import java.util.List;

/*
 *消息模板列表
 */
public class DeliveryMsgTempListAdpter extends BaseRecyclerAdapter<DeliveryMsgTempListAdpter.MyViewHolder> {
    private List<String> mDatas;
    private DeliveryMsgTempPresenter deliveryMsgTempPresenter;
    public DeliveryMsgTempListAdpter(DeliveryMsgTempPresenter deliveryMsgTempPresenter) {
        this.deliveryMsgTempPresenter = deliveryMsgTempPresenter;
    }


    /**
     * Does not call notifyDataSetChanged; the caller must refresh after setting data.
     */
    public void setDatas(List<String> mDatas) {
        this.mDatas = mDatas;
    }


    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = View.inflate(parent.getContext(), R.layout.item_delivery_message_temp, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position, boolean isItem) {
        String item = mDatas.get(position);
        BMSApplication.sBMSApplication.getDaoInfo();
        holder.contentTv.setText(deliveryMsgTempPresenter.getMsgTemplate(item,""));

        // The listener is cleared before setChecked so that restoring state does not call
        // setFirstChoice during binding.
        holder.chooseCb.setOnCheckedChangeListener(null);
        if (deliveryMsgTempPresenter.getFirstChoice() == 0) {
            holder.chooseCb.setChecked(false);
        } else {
            // The stored choice is position plus one; a stored 3 checks the row at position 2.
            holder.chooseCb.setChecked(position + 1 == deliveryMsgTempPresenter.getFirstChoice());
        }

        holder.chooseCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking stores 0. Checking another row overwrites the choice, and the full
                // rebind then clears the previous box.
                deliveryMsgTempPresenter.setFirstChoice(isChecked ? position+1 : 0);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView contentTv;
        public CheckBox chooseCb;

        public MyViewHolder(View view) {
            super(view);
            contentTv = view.findViewById(R.id.content_tv);
            chooseCb = view.findViewById(R.id.choose_cb);
        }
    }

    private String getString(int resId) {
        return BMSApplication.sBMSApplication.getString(resId);
    }
}
