/*
 * Feeds a RecyclerView of the device's local contacts, one ContactHolder row per LocalContact in
 * mData. It also supplies the sticky headers: getHeaderId groups rows by the first letter of their
 * English sort name, and HeaderHolder shows that letter. Tapping a row opens CallTypeChooseDlg for
 * the contact's name and number. The list is filled only through setData, which copies the
 * caller's items and refreshes every row.
 */
package com.welravia.ipcall.view.address.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.data.model.LocalContact;
import com.welravia.ipcall.helper.AvatarHelper;
import com.welravia.ipcall.helper.ContactHelper;
import com.welravia.ipcall.helper.PhoneNoHelper;
import com.welravia.ipcall.view.call.CallTypeChooseDlg;
import com.welravia.ipcall.widget.RecvHolder;
import com.welravia.ipcall.widget.TextImgView;
import com.welravia.ipcall.widget.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地联系人Adapter
 */
public class LocalContactAdapter extends RecyclerView.Adapter<RecvHolder> implements StickyRecyclerHeadersAdapter<RecvHolder> {

    /**
     * Header id for names that start with anything outside A–Z; 999 lies above the letter codes
     * 65–90, so it never collides with a letter group.
     */
    private final int SPECIAL_ALPHABET = 999;

    /**
     * The adapter's own copy of the caller's data; never null.
     */
    private List<LocalContact> mData = new ArrayList<>();
    private Context mContext;


    public LocalContactAdapter(Context context) {
        mContext = context;
    }

    /**
     * Null or empty input just clears the list.
     */
    public void setData(List<LocalContact> data) {
        mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing when the position is past the end.
     */
    public LocalContact getItem(int position) {
        if (position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    @Override
    public RecvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.contact_local_list_item, parent, false);
        RecvHolder viewHolder = new ContactHolder(view, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecvHolder holder, int position) {
        holder.bindItem(holder, position);
    }


    /**
     * The header id is the char code of the uppercased first letter: "zhang" gives 'Z', which is
     * 90, while "3D Studio" gives 999. An empty or null English name gives -1.
     */
    @Override
    public long getHeaderId(int position) {
        if (!TextUtils.isEmpty(mData.get(position).getEngName())) {
            if (mData.get(position).getEngName().toUpperCase().charAt(0) >= 'A'
                    && mData.get(position).getEngName().toUpperCase().charAt(0) <= 'Z') {
                return mData.get(position).getEngName().toUpperCase().charAt(0);
            } else {
                return SPECIAL_ALPHABET; //代表是非A~Z的代码
            }
        } else {
            return -1; //代表名称为空
        }
    }

    /**
     * Header holders pass -1 as view type, since headers are not among the adapter's row view
     * types.
     */
    @Override
    public RecvHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.contact_alpha_header_item, parent, false);
        RecvHolder viewHolder = new HeaderHolder(view, -1);
        return viewHolder;
    }

    @Override
    public void onBindHeaderViewHolder(RecvHolder holder, int position) {
        holder.bindItem(holder, position);
    }


    class HeaderHolder extends RecvHolder {
        TextView tvName;

        public HeaderHolder(View itemView, int viewType) {
            super(itemView, viewType);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }

        /**
         * The header text comes from ContactHelper.getAlphaBySortKey, applied to the same English
         * name that getHeaderId uses for this position.
         */
        @Override
        public void bindItem(RecvHolder holder, int position) {
            String name = ContactHelper.getAlphaBySortKey(mData.get(position).getEngName());
            tvName.setText(name);
        }
    }

    class ContactHolder extends RecvHolder {

        public TextView tvName;
        public TextView tvPhone;
        public TextImgView tivAvatar;
        public TextView tvOperator;

        public ContactHolder(View itemView, int viewType) {
            super(itemView, viewType);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tivAvatar = (TextImgView) itemView.findViewById(R.id.tiv_avatar);
            tvOperator = (TextView) itemView.findViewById(R.id.tv_operator);
        }


        /**
         * Fills the avatar, Chinese name, number and the number's attribution label. The click
         * handler reads mData again by the bound position when the tap happens.
         */
        @Override
        public void bindItem(RecvHolder holder, int position) {
            LocalContact localContact = mData.get(position);
            AvatarHelper.setTextImg(localContact, tivAvatar);
            tvName.setText(localContact.getChinName());
            tvPhone.setText(localContact.getPhoneNo());
            PhoneNoHelper.getNumberAttr(localContact.getPhoneNo(), tvOperator);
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
