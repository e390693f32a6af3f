/*
 * Shows local contacts as checkable rows, grouped under sticky alphabet headers except in search
 * mode. The caller fills it through setData and two lists of meeting users: those already chosen
 * and those locked in a way that cannot be toggled. Rows are matched to these lists by phone
 * number to pick the gray, checked or empty mark. A tap only asks the listener to add or remove
 * the contact, because the adapter never edits its own selection lists. The caller must push the
 * new list back with setSelectedData, whose notifyDataSetChanged redraws every row.
 */
package com.welravia.ipcall.view.meeting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.data.cache.IpAccountCache;
import com.welravia.ipcall.data.model.LocalContact;
import com.welravia.ipcall.data.model.MeetingUser;
import com.welravia.ipcall.helper.ContactHelper;
import com.welravia.ipcall.helper.PhoneNoHelper;
import com.welravia.ipcall.helper.TextHtmlHelper;
import com.welravia.ipcall.helper.ToastHelper;
import com.welravia.ipcall.widget.RecvHolder;
import com.welravia.ipcall.widget.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择本地联系人
 */
public class SelectedContactAdapter extends RecyclerView.Adapter<RecvHolder>
        implements StickyRecyclerHeadersAdapter<RecvHolder> {

    private Context mContext;
    private List<LocalContact> mData;
    /**
     * Users already picked; a contact whose phone number equals one of their numbers gets the
     * checked icon, and tapping it asks the listener to remove it.
     */
    private List<MeetingUser> mSelectedUserList = new ArrayList<>();
    /**
     * Users that cannot be toggled; matching rows are disabled with a gray mark, and their count
     * still counts toward the nine-person cap checked on tap.
     */
    private List<MeetingUser> mUnSelectedUserList = new ArrayList<>();
    /**
     * When true, getHeaderId returns -1 for every row, so search results are not split by initial
     * letter.
     */
    private boolean isSearch = false;
    /**
     * Text highlighted inside each row's phone number; it starts empty, and nothing here resets it
     * when setData changes.
     */
    private String mSearchKey;

    /**
     * Shared header id for English names whose first letter is not A–Z; it is above every letter
     * code ('Z' is 90), so all such contacts fall into one group.
     */
    private static final int SPECIAL_ALPHABET = 999;

    public SelectedContactAdapter(Context aContext) {
        mData = new ArrayList<>();
        mContext = aContext;
        mSearchKey = "";
    }

    public void setSearchKey(String searchKey) {
        mSearchKey = searchKey;
    }

    /**
     * Copies the given items into the adapter's own list; null or empty input leaves the list
     * empty, and the search flag switches header mode at the same time.
     */
    public void setData(List<LocalContact> aData, boolean search) {
        isSearch = search;
        mData.clear();
        if (aData != null && aData.size() > 0) {
            mData.addAll(aData);
        }
        notifyDataSetChanged();
    }

    /**
     * aData must not be null, because addAll is called on it directly.
     */
    public void setUnSelectedData(List<MeetingUser> aData) {
        mUnSelectedUserList.clear();
        mUnSelectedUserList.addAll(aData);
        notifyDataSetChanged();
    }

    public void setSelectedData(List<MeetingUser> aData) {
        mSelectedUserList.clear();
        mSelectedUserList.addAll(aData);
        notifyDataSetChanged();
    }

    /**
     * Returns null for an index at or past the end; a negative index still throws from List.get.
     */
    public LocalContact getItem(int index) {
        if (index < mData.size()) {
            return mData.get(index);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(mContext).inflate(
                R.layout.meeting_selected_contact_item, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecvHolder holder, int position) {
        holder.bindItem(holder, position);
    }

    /**
     * The id comes from the upper-cased first character of the English name. For example, "li"
     * gives 'L' (76), "3abc" gives 999 and an empty name gives -1, the same value used in search
     * mode.
     */
    @Override
    public long getHeaderId(int position) {
        if (isSearch) {
            return -1;
        }
        LocalContact contact = mData.get(position);
        if (!TextUtils.isEmpty(contact.getEngName())) {
            if (contact.getEngName().toUpperCase().charAt(0) >= 'A'
                    && contact.getEngName().toUpperCase().charAt(0) <= 'Z') {
                return contact.getEngName().toUpperCase().charAt(0);
            } else {
                return SPECIAL_ALPHABET;
            }
        } else {
            return -1;
        }
    }

    @Override
    public RecvHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(mContext).inflate(
                R.layout.contact_alpha_header_item, parent, false), -1);
    }

    @Override
    public void onBindHeaderViewHolder(RecvHolder holder, int position) {
        holder.bindItem(holder, position);
    }

    class ContactHolder extends RecvHolder {

        public TextView tivAvatar;
        public TextView tvName;
        public TextView tvPhone;
        public TextView tvOperator;
        public ImageView ivCheck;
        public RelativeLayout mReBack;

        public ContactHolder(View itemView, int viewType) {
            super(itemView, viewType);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);

            tivAvatar = (TextView) itemView.findViewById(R.id.tiv_avatar);
            ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
            mReBack = (RelativeLayout) itemView.findViewById(R.id.re_back);

            tvOperator = (TextView) itemView.findViewById(R.id.tv_operator);
        }

        @Override
        public void bindItem(RecvHolder h, final int position) {
            final LocalContact contact = mData.get(position);
            // The avatar shows the first character of the Chinese name, so that name must be
            // non-empty, or substring(0, 1) throws.
            tivAvatar.setText(contact.getChinName().substring(0, 1));
            tvName.setText(contact.getChinName());
            // The helper receives the phone number and the tvOperator view to fill.
            PhoneNoHelper.getNumberAttr(contact.getPhoneNo(), tvOperator);
            TextHtmlHelper.showTextHighlight(tvPhone, contact.getPhoneNo(),
                    mSearchKey, R.color.tab_title_color_press);


            // 根据选择状态显示正确样式
            if (checkIsUnSelected(contact)) {
                itemView.setEnabled(false);
                itemView.setClickable(false);
                ivCheck.setImageResource(R.mipmap.ic_check_gray);
            } else if (checkIsExist(contact)) {
                // 已选
                itemView.setEnabled(true);
                itemView.setClickable(true);
                ivCheck.setImageResource(R.mipmap.ic_check_yes);
            } else {
                // 未选
                itemView.setEnabled(true);
                itemView.setClickable(true);
                ivCheck.setImageResource(R.mipmap.ic_check_no);
            }

            // A new listener is set on each bind, so it captures this row's current contact and
            // position rather than those of a recycled view.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The user's own number is rejected before any add or remove, with a toast.
                    if (IpAccountCache.isSelfNumber(contact.getPhoneNo())) {
                        ToastHelper.toast(R.string.hand_input_self_toast);
                        return;
                    }

                    // Membership is checked again at tap time against the current selected list,
                    // not the state at bind time.
                    if (checkIsExist(contact)) {
                        if (mListener != null) {
                            mListener.removePerson(position, contact);
                        }
                    } else {
                        // 检查人数是否已满
                        if ((mSelectedUserList.size() + mUnSelectedUserList.size()) >= 9) {
                            ToastHelper.toast(R.string.max_choose_person_toast);
                            return;
                        }

                        // Only requests the add; the check mark changes once the caller calls
                        // setSelectedData with the new list.
                        mListener.addPerson(position, contact);
                    }

                }
            });

        }


    }

    class HeaderHolder extends RecvHolder {

        private TextView tvName;

        public HeaderHolder(View itemView, int viewType) {
            super(itemView, viewType);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void bindItem(RecvHolder h, final int position) {
            // The header shows the letter derived from the English name of the contact at this
            // position.
            LocalContact contact = mData.get(position);
            tvName.setText(ContactHelper.getAlphaBySortKey(contact.getEngName()));
        }
    }

    /**
     * Linear scan using exact string equality, so numbers written in different formats do not
     * match.
     */
    private boolean checkIsExist(LocalContact contact) {
        boolean isExist = false;
        for (int i = 0; i < mSelectedUserList.size(); i++) {
            if (mSelectedUserList.get(i).getNumber().equals(contact.getPhoneNo())) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * Same exact-number scan as checkIsExist, but over the locked list.
     */
    private boolean checkIsUnSelected(LocalContact contact) {
        boolean isExist = false;
        for (int i = 0; i < mUnSelectedUserList.size(); i++) {
            if (mUnSelectedUserList.get(i).getNumber().equals(contact.getPhoneNo())) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    private SelectedActionListenr mListener;

    public void setListener(SelectedActionListenr listener) {
        mListener = listener;
    }

    /**
     * Receives taps with the row position and contact; the receiver owns the selection and sends
     * it back through setSelectedData.
     */
    public interface SelectedActionListenr {
        public void addPerson(int pos, LocalContact contact);

        public void removePerson(int position, LocalContact contact);
    }


}
