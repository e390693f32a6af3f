/*
 * Binds partner entries into a quick-adapter list, showing each partner's code and name. A check
 * mark appears on the entry whose code matches the chosen partner's, ignoring case. Taps go to the
 * registered ItemClickListener with the tapped partner, and setSelectQOrgs swaps the chosen
 * partner and redraws every row.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.dao.PartnerVo;

public class SendMechNameAdpter extends BaseQuickAdapter<PartnerVo, BaseViewHolder>{

    private Context context;
    private PartnerVo mChoosePartnerVo;
    public ItemClickListener itemClickListener;

    public SendMechNameAdpter(Context context, PartnerVo partnerVo){
        super(R.layout.adapter_tothe_warehousing);
        mChoosePartnerVo = partnerVo;
        this.context = context;
    }

    public void setSelectQOrgs(PartnerVo selectQOrgs){
        mChoosePartnerVo = selectQOrgs;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerVo item) {
        if (item == null)
            return;
        // Concatenating with an empty string turns the code into text, even when it is null.
        helper.setText(R.id.orgId, item.getCode()+"");
        helper.setText(R.id.orgName, item.getPartnerName());
        // Visibility is set in both branches because row views are reused and could otherwise keep
        // an old check mark.
        if(mChoosePartnerVo != null && mChoosePartnerVo.getCode().equalsIgnoreCase(item.getCode())){
            helper.setVisible(R.id.iv_check_mark,true);
        }else{
            helper.setVisible(R.id.iv_check_mark,false);
        }
        final PartnerVo partnerVo = item;
        // A new listener is attached on each bind so the click reports this row's partner, not a
        // partner from the view's earlier use. With no listener registered, taps do nothing.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    itemClickListener.onItemClick(partnerVo);
                }
            }
        });
    }

    public interface ItemClickListener {

        /**
         * callback method to be invoked when an item in this view has been
         * clicked
         */
        void onItemClick(PartnerVo partnerVo);

    }
}
