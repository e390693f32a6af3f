/*
 * Shows a row of menu names with one of them highlighted as selected, tracked by position in
 * index. A tap passes the tapped position to the listener and then selects it. Every row is then
 * redrawn, so only the new position stays highlighted.
 */
package com.uc56.ucexpress.activitys.mian;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.main.PrivilegeBean;

import java.util.List;

public class MenuTopAdapter extends BaseQuickAdapter<PrivilegeBean, BaseViewHolder> {
    OnTopMenuClickListener listener;
    /**
     * Position of the selected item; the first item is selected at the start.
     */
    int index = 0;

    public MenuTopAdapter(List<PrivilegeBean> top5List) {
        super(R.layout.item_menu_top, top5List);
    }

    public interface OnTopMenuClickListener{
        void onItemChildClick(int position);
    }

    public void setListener(OnTopMenuClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PrivilegeBean item) {
        final TextView textName = helper.getView(R.id.tv_recycler_name);
        textName.setText(item.privilegeName);
        // The selected state is set in both branches, because recycled views may still carry an
        // earlier state.
        if(helper.getAdapterPosition() == index){
            textName.setSelected(true);
        }else{
            textName.setSelected(false);
        }
        textName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onItemChildClick(helper.getAdapterPosition());
                }
                setIndex(helper.getAdapterPosition());
            }
        });
    }

    /**
     * Redraws all rows so the old selection is cleared as well as the new one set.
     */
    public void setIndex(int pos){
        this.index = pos;
        notifyDataSetChanged();
    }

}
