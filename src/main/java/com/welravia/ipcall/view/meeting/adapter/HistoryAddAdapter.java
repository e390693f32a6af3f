/*
 * Backs a list of meeting users whose ext holds a SelfInputUser. Each row shows a check state and
 * can be swiped to reveal a delete button. The owner pushes three lists through setters that copy
 * them: rows to show, people picked now, and people who cannot be picked; rows are matched to the
 * last two by number. Row taps ask the listener to add or remove, with picked plus unpickable
 * capped at 9. Deleting a row asks for confirmation, then removes it from the database, from this
 * list and from the selection.
 */
package com.welravia.ipcall.view.meeting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.data.ipcall.SelfInputUserDao;
import com.welravia.ipcall.data.model.MeetingUser;
import com.welravia.ipcall.data.model.SelfInputUser;
import com.welravia.ipcall.helper.ToastHelper;
import com.welravia.ipcall.widget.RecvHolder;
import com.welravia.ipcall.widget.dlg.CustomerDlg;
import com.welravia.ipcall.widget.recyclerView.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class HistoryAddAdapter extends RecyclerView.Adapter<RecvHolder> {

    private SelectedActionListenr mListener;
    private Context mContext;
    private List<MeetingUser> mDataList;
    // 已经选择的人员列表
    private List<MeetingUser> mSelectedUserList = new ArrayList<>();

    // 已经选择的人员列表 给不可点击灰色 check用
    private List<MeetingUser> mUnSelectedUserList = new ArrayList<>();


    public HistoryAddAdapter(Context context) {
        mDataList = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * 设置已经选择的人，即已经置灰的人的数据源
     */
    public void setUnSelectedData(List<MeetingUser> data) {
        // Copies the entries, so later changes to the caller's list only show after another call.
        // Passing null would throw from addAll.
        mUnSelectedUserList.clear();
        mUnSelectedUserList.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(List<MeetingUser> data) {
        mDataList.clear();
        // A null or empty list leaves the adapter with no rows.
        if (data != null && data.size() > 0) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置本次新选择的人
     */
    public void setSelectedData(List<MeetingUser> data) {
        mSelectedUserList.clear();
        mSelectedUserList.addAll(data);
        notifyDataSetChanged();
    }

    public MeetingUser getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        if (position < mDataList.size()) {
            return mDataList.get(position);
        } else {
            return null;
        }
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public RecvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactHolder holder = new ContactHolder(LayoutInflater.from(mContext).inflate(R.layout.item_history_add_list, parent, false), viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecvHolder holder, int position) {
        holder.bindItem(holder, position);
    }

    /**
     * 判断当前联系人是否已经在列表中（不可选人）
     */
    private boolean checkIsUnSelected(MeetingUser user) {
        // Linear scan comparing numbers with equals. Stops at the first match.
        boolean isUnSelected = false;
        for (int i = 0; i < mUnSelectedUserList.size(); i++) {
            MeetingUser unSelectContact = mUnSelectedUserList.get(i);
            if (unSelectContact.getNumber().equals(user.getNumber())) {
                isUnSelected = true;
                break;
            }
        }
        return isUnSelected;
    }


    class ContactHolder extends RecvHolder {
        public LinearLayout mLLBack;
        public ImageView ivCheck;
        public TextView tvName;
        public TextView tvPhone;
        public TextView tivAvatar;
        private TextView tvDel;
        private SwipeItemLayout swipeItemLayout;

        public ContactHolder(View itemView, int viewType) {
            super(itemView, viewType);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tivAvatar = (TextView) itemView.findViewById(R.id.tiv_avatar);
            ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
            tvDel = (TextView) itemView.findViewById(R.id.tv_del);
            mLLBack = (LinearLayout) itemView.findViewById(R.id.ll_content);
            swipeItemLayout = (SwipeItemLayout) itemView.findViewById(R.id.swipe_layout);
        }

        @Override
        public void bindItem(RecvHolder holder, final int position) {
            final MeetingUser contact = mDataList.get(position);
            // Expects a non-empty name, because the avatar shows its first character.
            tivAvatar.setText(contact.getName().substring(0, 1));
            tvName.setText(contact.getName());

            // Keeps only letters and digits for display, so "+1 (555) 010-0000" shows as
            // "15550100000". Matching still uses the unstripped number.
            String phone = contact.getNumber().replaceAll("[^0-9a-zA-Z]", "");
            tvPhone.setText(phone);

            // The unpickable check comes first, so a number in both lists shows gray and cannot be
            // clicked or swiped. Other rows show checked or unchecked depending on the picked
            // list.
            if (checkIsUnSelected(contact)) {
                mLLBack.setEnabled(false);
                mLLBack.setClickable(false);
                swipeItemLayout.setSwipeEnable(false);
                ivCheck.setImageResource(R.mipmap.ic_check_gray);
            } else {
                if (checkIsExist(contact)) {
                    mLLBack.setEnabled(true);
                    mLLBack.setClickable(true);
                    ivCheck.setImageResource(R.mipmap.ic_check_yes);
                    swipeItemLayout.setSwipeEnable(true);
                } else {
                    mLLBack.setEnabled(true);
                    mLLBack.setClickable(true);
                    ivCheck.setImageResource(R.mipmap.ic_check_no);
                    swipeItemLayout.setSwipeEnable(true);
                }
            }
            // A row already picked is removed. Otherwise a new pick is refused with a toast once
            // picked plus unpickable reaches 9: for example, 4 already in the call and 5 picked
            // blocks any further pick. The position is the one captured when the row was bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkIsExist(contact)) {
                        if (mListener != null) {
                            mListener.removePerson(position, contact);
                        }
                    } else if (mSelectedUserList.size() + mUnSelectedUserList.size() >= 9) {
                        ToastHelper.toast(R.string.max_choose_person_toast);
                    } else {
                        mListener.addPerson(position, contact);

                    }
                }
            });

            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerDlg.CustomerDlgBuilder.with(mContext)
                            .content(mContext.getString(R.string.confirm_del_hand_input))
                            .listener(new CustomerDlg.DlgListener() {
                                @Override
                                public boolean onConfirm() {
                                    //删除数据库
                                    SelfInputUser selfInputUser = (SelfInputUser) mDataList.get(position).getExt();
                                    SelfInputUserDao.getInstance().deleteById(selfInputUser.getId());

                                    mDataList.remove(position);
                                    if (mListener != null) {
                                        mListener.removePerson(position, contact);
                                    }
                                    notifyDataSetChanged();
                                    return true;
                                }

                                @Override
                                public boolean onCancel() {
                                    return true;
                                }
                            }).show();
                }
            });

        }
    }


    /**
     * The add path in the row click calls this listener without a null check, so it must be set
     * before rows are clicked.
     */
    public void setListener(SelectedActionListenr listener) {
        this.mListener = listener;
    }


    /**
     * 判断当前联系人是否已经在列表中
     */
    private boolean checkIsExist(MeetingUser user) {
        // Same number-equality scan as checkIsUnSelected, but against the people picked now.
        boolean isExist = false;
        for (int i = 0; i < mSelectedUserList.size(); i++) {
            MeetingUser selectContact = mSelectedUserList.get(i);
            if (selectContact.getNumber().equals(user.getNumber())) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * Callbacks the owner uses to keep its own picked list. The adapter only learns of a change
     * when the owner calls setSelectedData again.
     */
    public interface SelectedActionListenr {

        public void addPerson(int position, MeetingUser contact);

        public void removePerson(int position, MeetingUser contact);
    }
}
