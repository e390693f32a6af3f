/*
 * Lists meeting users in a RecyclerView so that one can be invited back into the meeting. setData
 * fills the list, and each bound row shows the user's initial, name and number with separators
 * stripped. Tapping a row either reports that the meeting is full, based on the member count given
 * at construction, or asks for confirmation. On confirm, it sends a local broadcast carrying that
 * user and closes the hosting Activity.
 */
package com.welravia.ipcall.view.meeting.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.data.model.MeetingUser;
import com.welravia.ipcall.helper.ToastHelper;
import com.welravia.ipcall.widget.RecvHolder;
import com.welravia.ipcall.widget.dlg.CustomerDlg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HoldMeetingKickOutUserListAdapter extends RecyclerView.Adapter<RecvHolder> {

    /**
     * Fixed at construction and never updated, so the full-meeting check uses the count from when
     * the adapter was created.
     */
    private int mMemberCount;
    private List<MeetingUser> mUserDataList = new ArrayList<>();
    private Context mContext;

    public HoldMeetingKickOutUserListAdapter(Context context, int memberCount) {
        mContext = context;
        mMemberCount = memberCount;
    }

    /**
     * Copies the list, so later changes to the caller's list do not affect the adapter; null or
     * empty input clears it.
     */
    public void setData(List<MeetingUser> userList) {
        mUserDataList.clear();
        if (userList != null && userList.size() > 0) {
            mUserDataList.addAll(userList);
        }
        notifyDataSetChanged();
    }


    /**
     * Returns null for positions past the end instead of throwing.
     */
    public MeetingUser getItem(int position) {
        if (position < mUserDataList.size()) {
            return mUserDataList.get(position);
        } else {
            return null;
        }

    }

    @Override
    public int getItemCount() {
        return mUserDataList.size();
    }

    @Override
    public RecvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Each row gets a ContactHolder, which binds itself through bindItem when onBindViewHolder
        // is called.
        RecvHolder holder = new ContactHolder(inflater.inflate(R.layout.item_kickout_user_list, parent, false), viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecvHolder holder, int position) {
        holder.bindItem(holder, position);
    }

    class ContactHolder extends RecvHolder {
        public TextView tvName;
        public TextView tvPhone;
        public TextView tivAvatar;


        public ContactHolder(View itemView, int viewType) {
            super(itemView, viewType);

            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tivAvatar = (TextView) itemView.findViewById(R.id.tiv_avatar);
        }

        @Override
        public void bindItem(RecvHolder holder, int position) {
            final MeetingUser contact = mUserDataList.get(position);
            // Uses the first character of the name as the avatar text, so every user needs a
            // non-empty name.
            tivAvatar.setText(contact.getName().substring(0,1));
            tvName.setText(contact.getName());
            // Removes everything but ASCII letters and digits, so "+1 (555) 010-2030" is shown as
            // "15550102030".
            tvPhone.setText(contact.getNumber().replaceAll("[^0-9a-zA-Z]", ""));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nine or more members blocks re-inviting.
                    if (mMemberCount >= 9) {
                        ToastHelper.toast(R.string.meeting_members_full);
                    } else {
                        String content = String.format(mContext.getString(R.string.re_invite_meeting_member), contact.getName());
                        CustomerDlg.CustomerDlgBuilder.with(mContext).content(content).listener(new CustomerDlg.DlgListener() {
                            @Override
                            public boolean onConfirm() {
                                List<MeetingUser> data = new ArrayList<>();
                                data.add(contact);
                                // On confirm, sends a one-element user list on this action through
                                // LocalBroadcastManager, so only receivers in this app process get
                                // it. It then finishes the context, which must therefore be an
                                // Activity.
                                Intent intent = new Intent("com.cmb.ipcall.add.meeting.number");
                                intent.putExtra("data_extra", (Serializable) data);
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                ((Activity) mContext).finish();
                                return true;
                            }

                            @Override
                            public boolean onCancel() {
                                return true;
                            }
                        }).show();
                    }

                }
            });
        }
    }
}
