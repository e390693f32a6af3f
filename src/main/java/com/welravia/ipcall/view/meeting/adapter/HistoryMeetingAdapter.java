/*
 * Shows past meetings in a RecyclerView, one row per Meeting, from a private list that setData
 * fills by copying. Each row shows the title, a short start time, the participant count in
 * brackets and up to four participant initials. Tapping the row opens
 * HistoryMeetingDetailsActivity with the Meeting. The hold button opens ConfirMeetingDlg. The
 * delete button asks for confirmation first, then removes the meeting from MeetingDao, its call
 * logs from IpCallLogDao and the row from the list, and calls OnDataRemoveAllListener once the
 * list becomes empty.
 */
package com.welravia.ipcall.view.meeting.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.R;
import com.welravia.ipcall.data.ipcall.IpCallLogDao;
import com.welravia.ipcall.data.ipcall.MeetingDao;
import com.welravia.ipcall.data.model.Meeting;
import com.welravia.ipcall.data.model.MeetingUser;
import com.welravia.ipcall.helper.DateHelper;
import com.welravia.ipcall.helper.PhoneDisplay;
import com.welravia.ipcall.helper.SipSdkHelper;
import com.welravia.ipcall.view.meeting.ConfirMeetingDlg;
import com.welravia.ipcall.view.meeting.HistoryMeetingDetailsActivity;
import com.welravia.ipcall.widget.RecvHolder;
import com.welravia.ipcall.widget.dlg.CustomerDlg;

import java.util.ArrayList;
import java.util.List;

public class HistoryMeetingAdapter extends RecyclerView.Adapter<RecvHolder> {

    private Context mContext;

    /**
     * The adapter owns this list: setData copies elements into it, so later changes to the
     * caller's list are not seen; getData hands out this same list, so callers who change it must
     * notify the adapter themselves.
     */
    private List<Meeting> mListData = new ArrayList<>();
    /**
     * Optional; null is checked before use, and it is only called from the delete confirmation.
     */
    private OnDataRemoveAllListener mListener;

    public HistoryMeetingAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null or empty list leaves the adapter empty; every call redraws all rows rather than
     * computing a diff.
     */
    public void setData(List<Meeting> list) {
        mListData.clear();
        if (list != null && list.size() > 0) {
            mListData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null for a position outside the list instead of throwing.
     */
    public Meeting getItem(int position) {
        if (position >= 0 && position < mListData.size()) {
            return mListData.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    class ContactHolder extends RecvHolder {

        RelativeLayout rlAvatarNor;
        RelativeLayout rlAvatarError;

        private TextView tvName;
        private TextView tvStartTime;
        private TextView tvEndTime;
        private TextView tvHolding;
        private TextView tvDel;
        private TextView tvPersonName, tvPersonNameSecond, tvPersonNameThree, tvPersonNameFour, tvPersonNameSix;
        private TextView tvCount;

        private LinearLayout mLlContent;

        public ContactHolder(View view, int viewType) {
            super(view, viewType);

            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
            tvEndTime = (TextView) view.findViewById(R.id.tv_end_time);
            tvHolding = (TextView) view.findViewById(R.id.tv_hold);
            tvDel = (TextView) view.findViewById(R.id.tv_del);
            tvPersonName = (TextView) view.findViewById(R.id.tv_name_first);
            tvPersonNameSecond = (TextView) view.findViewById(R.id.tv_name_second);
            tvPersonNameThree = (TextView) view.findViewById(R.id.tv_name_three);
            tvPersonNameFour = (TextView) view.findViewById(R.id.tv_name_four);
            tvPersonNameSix = (TextView) view.findViewById(R.id.tv_name_six);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            rlAvatarNor = (RelativeLayout) view.findViewById(R.id.rl_avatar_nor);
            rlAvatarError= (RelativeLayout) view.findViewById(R.id.re_avatar_error);

            mLlContent = view.findViewById(R.id.ll_content);
            // Runs once per holder; the title's maximum width is the screen width in pixels minus
            // 222dp converted to pixels.
            tvName.setMaxWidth(PhoneDisplay.SCREEN_WIDTH_PIXELS - PhoneDisplay.dp2px(222));
        }

        @Override
        public void bindItem(final RecvHolder holder, final int position) {
            // Holders are recycled, so all five initial views are hidden first; only the views
            // that setPersonName fills below become visible again, and initials from an earlier
            // row cannot linger.
            tvPersonName.setVisibility(View.GONE);
            tvPersonNameSecond.setVisibility(View.GONE);
            tvPersonNameThree.setVisibility(View.GONE);
            tvPersonNameFour.setVisibility(View.GONE);
            tvPersonNameSix.setVisibility(View.GONE);
            final Meeting meeting = mListData.get(position);
            // createTime is parsed with Long.valueOf, so a non-numeric value throws
            // NumberFormatException during binding.
            tvStartTime.setText(DateHelper.getMeetingShortTime(Long.valueOf(meeting.getCreateTime())));
            tvName.setText(meeting.getTitle());
            tvCount.setText("(" + meeting.getUserList().size() + ")");
            // Fewer than three users show the fallback avatar block with no initials. Exactly
            // three use the six, three and four views. More than three show the first four users
            // in order. For example, 5 users give "(5)" and four initials, and the fifth user is
            // not shown.
            if (meeting.getUserList().size() < 3){
                rlAvatarNor.setVisibility(View.GONE);
                rlAvatarError.setVisibility(View.VISIBLE);
            }else if (meeting.getUserList().size() == 3){
                rlAvatarNor.setVisibility(View.VISIBLE);
                rlAvatarError.setVisibility(View.GONE);
                setPersonName(tvPersonNameSix,meeting.getUserList().get(0));
                setPersonName(tvPersonNameThree,meeting.getUserList().get(1));
                setPersonName(tvPersonNameFour,meeting.getUserList().get(2));
            }else if (meeting.getUserList().size() > 3){
                rlAvatarNor.setVisibility(View.VISIBLE);
                rlAvatarError.setVisibility(View.GONE);
                setPersonName(tvPersonName,meeting.getUserList().get(0));
                setPersonName(tvPersonNameSecond,meeting.getUserList().get(1));
                setPersonName(tvPersonNameThree,meeting.getUserList().get(2));
                setPersonName(tvPersonNameFour,meeting.getUserList().get(3));
            }

            mLlContent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent it = new Intent(mContext, HistoryMeetingDetailsActivity.class);
                    // The whole Meeting is passed under the key "data_extra".
                    it.putExtra("data_extra", meeting);
                    mContext.startActivity(it);
                }
            });

            tvHolding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; this stays correct after a delete
                    // only because the rows that follow are rebound below.
                    new ConfirMeetingDlg(mContext, mListData.get(position)).show();
                }
            });

            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomerDlg.CustomerDlgBuilder.with(mContext).content(mContext.getString(R.string.confirm_del_meeting)).listener(new CustomerDlg.DlgListener() {
                        @Override
                        public boolean onConfirm() {

                            // The meeting is looked up again by position rather than reusing the
                            // one captured at bind time.
                            Meeting meeting = mListData.get(position);
                            // The database row is deleted first, then the call logs that share its
                            // series number, and only then the in-memory row.
                            MeetingDao.getInstance().deleteById(meeting.getId());
                            IpCallLogDao.getInstance().deleteByMeetingSeriNo(meeting.getMeetingSeriNo());
                            mListData.remove(position);
                            notifyItemRemoved(position);
                            // After the removal, the rows from position onward are rebound, so
                            // their click listeners capture their new indices; without this, a
                            // later tap could act on the wrong meeting or go past the end of the
                            // list.
                            notifyItemRangeChanged(position, getItemCount());
                            // Only the delete that empties the list fires onRemoveAll; setData
                            // with an empty list does not.
                            if (mListData.size() == 0) {
                                if (mListener != null) {
                                    mListener.onRemoveAll();
                                }
                            }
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

    @Override
    public RecvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ContactHolder(LayoutInflater.from(mContext).inflate(R.layout.meeting_history_list_item, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecvHolder holder, int position) {
        holder.bindItem(holder, position);
    }

    /**
     * Appends "  (count)" to groupName and applies the h4 size, in pixels because dip is false,
     * and the black_333 colour only to that suffix. Example: "Team" with 5 gives "Team  (5)", with
     * both spans covering indices 4 to 9. groupName must be non-null because its length is read.
     */
    public static void showText(TextView name, String groupName, int count) {
        String countStr = "  (" + count + ")";
        SpannableString str = new SpannableString(groupName + countStr);
        str.setSpan(new AbsoluteSizeSpan(IpApp.getApplication()
                .getResources().getDimensionPixelOffset(R.dimen.h4), false),
                groupName.length(), groupName.length() + countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(IpApp.getApplication().getResources().getColor(R.color.black_333)),
                groupName.length(), groupName.length() + countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        name.setText(str);
    }

    /**
     * The current user's own account is shown with the "mine" string instead of the stored name.
     * Only the first UTF-16 character is displayed. An empty name leaves the view visible but
     * blank.
     */
    private void setPersonName(TextView tv, MeetingUser meetingUser){
        String name = meetingUser.getName();
        if (SipSdkHelper.getInstance().isSelf(meetingUser.getSipAccount())) {
            name = mContext.getString(R.string.mine);
        }
        tv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(name)) {
            tv.setText(name.substring(0, 1));
        } else {
            tv.setText("");
        }
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<Meeting> getData() {
        return mListData;
    }

    public interface OnDataRemoveAllListener {
        void onRemoveAll();
    }

    public void setOnDataRemoveAllListener(OnDataRemoveAllListener listener) {
        mListener = listener;
    }
}
