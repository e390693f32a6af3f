/*
 * Lists a meeting's participants in a BaseAdapter-style view, reusing row views through a
 * ViewHolder stored in the view tag. The current user is shown as "mine". A participant with an
 * empty name has name and avatar filled by UserHelper from the number; otherwise the stored name
 * is used. Each bind also asks UserHelper to check the number when it is not a phone number.
 * Tapping any participant other than yourself attaches the matching McUser, or null, and opens
 * MeetingUserDlg.
 */
package com.welravia.ipcall.view.meeting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.CustomerAdapter;
import com.welravia.ipcall.data.ipcall.McUserDao;
import com.welravia.ipcall.data.model.McUser;
import com.welravia.ipcall.data.model.MeetingUser;
import com.welravia.ipcall.helper.AvatarHelper;
import com.welravia.ipcall.helper.PhoneNoHelper;
import com.welravia.ipcall.helper.SipSdkHelper;
import com.welravia.ipcall.helper.UserHelper;
import com.welravia.ipcall.view.meeting.MeetingUserDlg;
import com.welravia.ipcall.widget.TextImgView;

import java.util.ArrayList;
import java.util.List;

public class HistoryMeetingDetailsAdapter extends CustomerAdapter {
    private final String TAG = HistoryMeetingDetailsAdapter.class.getSimpleName();
    /**
     * Public and mutable; setData copies into it, and a null argument throws on addAll.
     */
    public List<MeetingUser> mListData = new ArrayList<>();
    public Context mContext;

    public HistoryMeetingDetailsAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<MeetingUser> data) {
        mListData.clear();
        mListData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int i) {
        // No bounds check; an index outside the list throws IndexOutOfBoundsException.
        return mListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable across setData calls.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the item root's layout params from XML are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.view_meeting_details_item, null);
            viewHolder.tivAvatar = view.findViewById(R.id.tiv_avatar);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Checked in order: self first, then an empty stored name falls back to a lookup by
        // number, and otherwise the stored name is used for both the text and the avatar.
        if (SipSdkHelper.getInstance().isSelf(mListData.get(i).getSipAccount()))  {
            viewHolder.tvName.setText(mContext.getString(R.string.mine));
            AvatarHelper.setTextImg(mContext.getString(R.string.mine), viewHolder.tivAvatar);
        } else if(TextUtils.isEmpty(mListData.get(i).getName()))
            UserHelper.setMcUserNameOnTv(mListData.get(i).getNumber(), viewHolder.tvName, viewHolder.tivAvatar);
        else {
            viewHolder.tvName.setText(mListData.get(i).getName());
            AvatarHelper.setTextImg(mListData.get(i).getName(), viewHolder.tivAvatar);
        }
        // Runs on every bind, including rebinds of a recycled row.
        checkUser(mListData.get(i).getNumber());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SipSdkHelper.getInstance().isSelf(mListData.get(i).getSipAccount())) {
                    McUser user = McUserDao.getInstance().getUserByNumber(mListData.get(i).getNumber());
                    MeetingUser meetingUser = mListData.get(i);
                    // The MeetingUser is the list's own object and is changed in place; clearing
                    // ext when no McUser is found stops a value from an earlier tap from being
                    // kept.
                    if (user != null)
                        meetingUser.setExt(user);
                    else
                        meetingUser.setExt(null);
                    new MeetingUserDlg(mContext, meetingUser).show();
                }
            }
        });
        return view;
    }

    /**
     * The UserHelper check is made only when PhoneNoHelper.isNotNumber reports that the value is
     * not a phone number.
     */
    private void checkUser(String number) {
        if (PhoneNoHelper.isNotNumber(number)) {
            UserHelper.checkMcUserByIpAcc(number);
        }
    }

    public List<MeetingUser> getListData() {
        return mListData;
    }

    private class ViewHolder {
        private TextImgView tivAvatar;
        private TextView tvName;
    }

}
