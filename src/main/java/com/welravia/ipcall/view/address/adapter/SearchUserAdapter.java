/*
 * Lists users found by a search in a RecyclerView, showing each user's name, avatar, carrier and
 * whichever number contains the search key, with the key highlighted. The caller sets the key with
 * setSearchKey and the rows with setData or clearnData; only the last two refresh the list, so a
 * new key alone shows up only when rows are bound again. Each ViewHolder reads the shared mData
 * and mSearchKey when it binds, and tapping a row opens CallTypeChooseDlg with that user's name
 * and extension.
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
import com.welravia.ipcall.helper.AvatarHelper;
import com.welravia.ipcall.helper.PhoneNoHelper;
import com.welravia.ipcall.helper.TextHtmlHelper;
import com.welravia.ipcall.view.call.CallTypeChooseDlg;
import com.welravia.ipcall.widget.RecvHolder;
import com.welravia.ipcall.widget.TextImgView;
import com.kl.voip.biz.data.model.McExtUser;

import java.util.ArrayList;
import java.util.List;

public class SearchUserAdapter extends RecyclerView.Adapter<RecvHolder> {
    private final String TAG = SearchUserAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * The adapter owns this list: setData copies the entries into it, so later changes to the
     * caller's list don't reach the adapter until setData is called again.
     */
    private List<McExtUser> mData = new ArrayList<>();
    /**
     * Starts empty, and an empty key is contained in every string, so the extension is chosen and
     * nothing is highlighted until a key is set.
     */
    private String mSearchKey;

    public SearchUserAdapter(Context mContext) {
        this.mContext = mContext;
        mSearchKey = "";
    }

    public void setSearchKey(String key) {
        this.mSearchKey = key;
    }

    public void setData(List<McExtUser> data) {
        mData.clear();
        // A null or empty input leaves the list cleared, so the view shows no rows.
        if (null != data && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null for a position at or past the end instead of throwing; for example, pos 3 with
     * 3 users gives null.
     */
    public McExtUser getItem(int pos) {
        if (pos < mData.size()) {
            return mData.get(pos);
        } else {
            return null;
        }
    }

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
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecvHolder holder, int position) {
        // Hands binding to the holder, which reads mData at this position.
        holder.bindItem(holder, position);
    }


    class ViewHolder extends RecvHolder {
        public TextImgView tivAvatar; //头像
        public TextView tvName; //用户名(显示)
        public TextView tvPhone; //电话号码
        public TextView tvOperator; //运营商

        public ViewHolder(View itemView, int type) {
            super(itemView, type);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tivAvatar = itemView.findViewById(R.id.tiv_avatar);
            tvOperator = itemView.findViewById(R.id.tv_operator);
        }


        @Override
        public void bindItem(RecvHolder holder, final int position) {
            McExtUser user = mData.get(position);
            AvatarHelper.setTextImg(user, tivAvatar);
            String phoneNo = user.getExtNo();
            // Shows the first of extension, mobile and landline that contains the key, and falls
            // back to the extension; for example, key "138" with extension "8001" and mobile
            // "13812345678" shows the mobile.
            if (user.getExtNo().contains(mSearchKey)) {
                phoneNo = user.getExtNo();
            } else if (!TextUtils.isEmpty(user.getMobile())
                    && user.getMobile().contains(mSearchKey)) {
                phoneNo = user.getMobile();
            } else if (!TextUtils.isEmpty(user.getTel())
                    && user.getTel().contains(mSearchKey)) {
                phoneNo = user.getTel();
            }
            // The highlight and the carrier lookup both use the number chosen above.
            TextHtmlHelper.showTextHighlight(tvPhone, phoneNo, mSearchKey, R.color.tab_title_color_press);
            PhoneNoHelper.getNumberAttr(phoneNo, tvOperator);
            tvName.setText(user.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog always gets the extension, even when the row shows a mobile or
                    // landline number.
                    new CallTypeChooseDlg(mContext, mData.get(position).getName(), mData.get(position).getExtNo()).show();
                }
            });
        }
    }

}
