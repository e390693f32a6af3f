/*
 * Shows contact search results, one row per LocalContact, with the part of the phone number that
 * matches mSearchKey highlighted in the pressed tab color. setSearchKey only stores the key, and
 * rows pick it up the next time they are bound, for instance after setData triggers its full
 * refresh, so the key should be set before the results. Tapping a row opens CallTypeChooseDlg for
 * that contact.
 */
package com.welravia.ipcall.view.address.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.data.model.LocalContact;
import com.welravia.ipcall.helper.AvatarHelper;
import com.welravia.ipcall.helper.PhoneNoHelper;
import com.welravia.ipcall.helper.TextHtmlHelper;
import com.welravia.ipcall.view.call.CallTypeChooseDlg;
import com.welravia.ipcall.widget.RecvHolder;
import com.welravia.ipcall.widget.TextImgView;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人搜索adapter
 */
public class SearchContactAdapter extends RecyclerView.Adapter<RecvHolder> {

    private List<LocalContact> mData = new ArrayList<>();
    private Context mContext;
    /**
     * Current search text; it starts empty so highlighting has a non-null key before any search.
     */
    private String mSearchKey;

    public SearchContactAdapter(Context context) {
        mContext = context;
        mSearchKey = "";
    }

    public void setSearchKey(String key) {
        mSearchKey = key;
    }

    /**
     * Copies the given results, treating null or empty as no results, then redraws every row.
     */
    public void setData(List<LocalContact> data) {
        mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Positions past the end return null.
     */
    public LocalContact getItem(int position) {
        if (position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Empties the results and refreshes the list.
     */
    public void clearnData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    @Override
    public RecvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_contact_list_item, parent, false);
        RecvHolder viewHolder = new ViewHolder(view, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecvHolder holder, int position) {
        holder.bindItem(holder, position);
    }

    class ViewHolder extends RecvHolder {

        public TextView tvName;
        public TextView tvPhone;
        public TextImgView tivAvatar;
        public TextView tvOperator;

        public ViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tivAvatar = (TextImgView) itemView.findViewById(R.id.tiv_avatar);
            tvOperator = (TextView) itemView.findViewById(R.id.tv_operator);
        }

        /**
         * The phone number goes through TextHtmlHelper.showTextHighlight with the current key
         * instead of a plain setText. The name is shown as is, and the operator label is looked up
         * from the number.
         */
        @Override
        public void bindItem(RecvHolder holder, int position) {
            LocalContact localContact = mData.get(position);
            AvatarHelper.setTextImg(localContact, tivAvatar);
            TextHtmlHelper.showTextHighlight(tvPhone, localContact.getPhoneNo(), mSearchKey, R.color.tab_title_color_press);
            PhoneNoHelper.getNumberAttr(localContact.getPhoneNo(), tvOperator);
            tvName.setText(localContact.getChinName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallTypeChooseDlg dlg = new CallTypeChooseDlg(mContext, mData.get(position).getChinName(),
                            mData.get(position).getPhoneNo());
                    dlg.show();
                }
            });
        }
    }
}
