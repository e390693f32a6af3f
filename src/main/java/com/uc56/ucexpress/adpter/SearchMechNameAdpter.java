/*
 * Shows partners, by id and name, in a RecyclerView and puts a check mark on the row that matches
 * the currently chosen partner. Callers replace the list and the choice together with setqOrgs, or
 * only the choice with setSelectQOrgs, and both refresh every row. Row clicks go to an
 * ItemClickListener set after construction, along with the clicked view, position and partner. The
 * adapter does not change the selection on click, so the caller must pass back the new choice.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.listener.ItemClickListener;

import java.util.List;

public class SearchMechNameAdpter extends RecyclerView.Adapter<SearchMechNameAdpter.MviewHolder> {

    private List<PartnerVo> mPartnerVoList;
    private PartnerVo mChoosePartnerVo;

    private Context context;
    private ItemClickListener itemClickListener;
    public SearchMechNameAdpter(Context context, List<PartnerVo> qOrgs, PartnerVo mChoosePartnerVo) {
        this.mPartnerVoList = qOrgs;
        this.mChoosePartnerVo = mChoosePartnerVo;
        this.context = context;
    }

    public void setqOrgs(List<PartnerVo> qOrgs, PartnerVo mChoosePartnerVo) {
        this.mPartnerVoList = qOrgs;
        this.mChoosePartnerVo = mChoosePartnerVo;
        notifyDataSetChanged();
    }

    public void setSelectQOrgs(PartnerVo mChoosePartnerVo) {
        this.mChoosePartnerVo = mChoosePartnerVo;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public SearchMechNameAdpter.MviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the inflater does not apply the layout_ attributes on
        // the item root.
        View view = View.inflate(parent.getContext(), R.layout.adapter_search_mechname, null);
        SearchMechNameAdpter.MviewHolder mviewHolder = new SearchMechNameAdpter.MviewHolder(view);
        return mviewHolder;

    }

    @Override
    public void onBindViewHolder(SearchMechNameAdpter.MviewHolder holder, int position) {
        PartnerVo partnerVo = null;
        // The index is checked against the list, so an out-of-range position or a null entry
        // leaves the row unbound.
        if (position >= 0 && position < mPartnerVoList.size())
            partnerVo = mPartnerVoList.get(position);
        if (partnerVo == null) {
            return;
        }
        // Concatenating with an empty string turns the id into text, and a null id shows as the
        // text "null".
        holder.orgId.setText("" + partnerVo.getPartnerId());
        holder.orgName.setText(partnerVo.getPartnerName());
        // Ids are compared ignoring case, and both must be non-empty; a chosen id "ab12" marks the
        // row whose id is "AB12". INVISIBLE keeps the mark's space, so the row layout does not
        // shift.
        if (mChoosePartnerVo != null
                && !TextUtils.isEmpty(mChoosePartnerVo.getPartnerId())
                && !TextUtils.isEmpty(partnerVo.getPartnerId())
                && mChoosePartnerVo.getPartnerId().equalsIgnoreCase(partnerVo.getPartnerId())) {
            holder.ivCheckMark.setVisibility(View.VISIBLE);
        } else {
            holder.ivCheckMark.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (mPartnerVoList == null) {
            return 0;
        }
        return mPartnerVoList.size();
    }

    public class MviewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout bg;
        public TextView orgId;
        public TextView orgName;
        ImageView ivCheckMark;

        public MviewHolder(final View itemView) {
            super(itemView);
            orgId = itemView.findViewById(R.id.orgId);
            orgName = itemView.findViewById(R.id.orgName);

            bg = itemView.findViewById(R.id.bg);
            ivCheckMark = itemView.findViewById(R.id.iv_check_mark);
            // The click reads getLayoutPosition at click time rather than the bound position. It
            // does nothing until a listener is set, and any exception from the list lookup or the
            // listener is caught and ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(itemView, getLayoutPosition(), mPartnerVoList.get(getLayoutPosition()));
                        }
                    } catch (Exception ex) {

                    }
                }
            });

        }
    }
}
