/*
 * Backs a dial-screen RecyclerView that mixes four kinds of rows in one List<Object>: directory
 * users (McExtUser), local contacts, call-log entries and conferences. getItemViewType picks a
 * type from each element's class, and onCreateViewHolder inflates the matching layout and holder.
 * Each holder's bindItem casts its element back and wires clicks that open a call-type dialog, a
 * details screen or a join-meeting dialog. The search key from setSearchKey is shared by the
 * contact and user rows to choose and highlight a number. Deleting a call-log row updates the
 * database and the list, and reports through OnDataRemoveAllListener once the list is empty.
 */
package com.welravia.ipcall.view.call.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.data.ipcall.IpCallLogDao;
import com.welravia.ipcall.data.ipcall.MeetingDao;
import com.welravia.ipcall.data.model.IpCallLog;
import com.welravia.ipcall.data.model.LocalContact;
import com.welravia.ipcall.data.model.Meeting;
import com.welravia.ipcall.helper.AvatarHelper;
import com.welravia.ipcall.helper.BroadcastReceiverMgr;
import com.welravia.ipcall.helper.DateHelper;
import com.welravia.ipcall.helper.EncryptHelper;
import com.welravia.ipcall.helper.MeetingHelper;
import com.welravia.ipcall.helper.PhoneDisplay;
import com.welravia.ipcall.helper.PhoneNoHelper;
import com.welravia.ipcall.helper.TextHtmlHelper;
import com.welravia.ipcall.helper.ToastHelper;
import com.welravia.ipcall.view.call.CallPhoneDetailsActivity;
import com.welravia.ipcall.view.call.CallTypeChooseDlg;
import com.welravia.ipcall.view.meeting.HistoryMeetingDetailsActivity;
import com.welravia.ipcall.widget.BaseRecvAdapter;
import com.welravia.ipcall.widget.RecvHolder;
import com.welravia.ipcall.widget.TextImgView;
import com.welravia.ipcall.widget.dlg.CustomerDlg;
import com.kl.voip.biz.data.model.McExtUser;
import com.kl.voip.biz.data.model.conf.McConference;

import java.util.ArrayList;
import java.util.List;

public class IpDialListAdapter extends BaseRecvAdapter<RecvHolder> {

    private final String TAG = IpDialListAdapter.class.getSimpleName();
    /**
     * Holds objects of any type. Only the four classes tested in getItemViewType get a real row;
     * any other element gets an empty placeholder view.
     */
    private List<Object> mData;
    private Context      mContext;

    /**
     * The view-type codes are 1 to 4, and onCreateViewHolder compares against these same values. A
     * new row kind needs a constant, a class test in getItemViewType and a branch there.
     */
    private final int T_USER          = 0x01;
    private final int T_LOCALCONTACT  = 0x02;
    private final int T_CALLOG        = 0x03;
    private final int T_IN_MEETING    = 0x04;

    /**
     * Starts as an empty string. An empty key is contained in every string, so UserHolder then
     * shows the extension number.
     */
    private String mSearchKey;

    /**
     * Only stores the key and returns the adapter for chaining. Rows already on screen keep their
     * old highlight until they are bound again, for example after setData. The key must not be
     * null, because UserHolder passes it to String.contains, which throws NullPointerException on
     * null.
     */
    public IpDialListAdapter setSearchKey(String searchKey) {
        mSearchKey = searchKey;
        return this;
    }

    public IpDialListAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
        mSearchKey = "";
    }

    /**
     * Null leaves zero rows. The elements are copied by reference into the adapter's own list, and
     * every row is redrawn.
     */
    public void setData(List<Object> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Classes are tested in this order, so an element that matches more than one class takes the
     * first type. Any other element falls back to the superclass result.
     */
    @Override
    public int getItemViewType(int position) {
        if (mData.get(position) instanceof McExtUser) {
            return T_USER;
        } else if (mData.get(position) instanceof LocalContact) {
            return T_LOCALCONTACT;
        } else if (mData.get(position) instanceof IpCallLog) {
            return T_CALLOG;
        } else if (mData.get(position) instanceof McConference) {
            return T_IN_MEETING;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecvHolder holder, int position) {
        holder.bindItem(holder, position);
    }

    @Override
    public RecvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (T_CALLOG == viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_call_phone_list_item, parent, false), viewType);
        } else if (T_LOCALCONTACT == viewType) {
            return new LocalContactHolder(LayoutInflater.from(mContext).inflate(R.layout.view_cal_phone_dial_seaerch_list_item, parent, false), viewType);
        } else if (T_USER == viewType) {
            return new UserHolder(LayoutInflater.from(mContext).inflate(R.layout.view_cal_phone_dial_seaerch_list_item, parent, false), viewType);
        } else if (T_IN_MEETING == viewType) {
            return new InMeetingHolder(LayoutInflater.from(mContext).inflate(R.layout.view_call_phone_meeting_item, parent, false), viewType);
        } else {

            // Fallback for any type other than the four constants. It is an empty LinearLayout
            // whose bindItem does nothing, so the row shows blank instead of reaching a cast.
            return new RecvHolder(new LinearLayout(mContext), viewType) {
                @Override
                public void bindItem(RecvHolder holder, int position) {
                }
            };
        }
    }

    /**
     * Row for one IpCallLog entry. The warning icon opens details, the body starts a call or opens
     * a meeting, and tvDel deletes the entry after confirmation.
     */
    public class ViewHolder extends RecvHolder {
        private LinearLayout llContent;
        private ImageView    ivDialState;
        private TextView     tvTime;
        private TextView     tvOperator;
        private TextView     tvName;
        private ImageView    ivWarning;
        private TextView     tvDel;
        TextView         tvMeetingTag;
        RelativeLayout mReBack;

        public ViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
            ivDialState = (ImageView) itemView.findViewById(R.id.iv_phone_state);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvOperator = (TextView) itemView.findViewById(R.id.tv_operator);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivWarning = (ImageView) itemView.findViewById(R.id.ic_warning);
            tvDel = (TextView) itemView.findViewById(R.id.tv_del);
            tvMeetingTag = (TextView) itemView.findViewById(R.id.tv_meeting_tag);
        }

        @Override
        public void bindItem(RecvHolder holder, final int position) {
            final IpCallLog ipCallLog = (IpCallLog) mData.get(position);

            // The stored number is passed through EncryptHelper.decoder before its attribute is
            // written into tvOperator.
            PhoneNoHelper.getNumberAttr(EncryptHelper.decoder(ipCallLog.getCallNumber()), tvOperator);
            // Color, max width and the meeting tag are reset on every bind because holders are
            // recycled. Status 1 then turns the name red, and a meeting entry gives it the press
            // color.
            tvName.setTextColor(mContext.getResources().getColor(R.color.black_333));
            if ("1".equals(ipCallLog.getStatus())) {
                ivDialState.setImageResource(R.mipmap.ic_dial_in_fail);
                tvName.setTextColor(mContext.getResources().getColor(R.color.red_ff3b30));
            } else if ("2".equals(ipCallLog.getStatus())) {
                ivDialState.setImageResource(R.mipmap.ic_dial_in);
            } else if ("3".equals(ipCallLog.getStatus())) {
                ivDialState.setImageResource(R.mipmap.ic_dial_out_fail);
            } else if ("4".equals(ipCallLog.getStatus())) {
                ivDialState.setImageResource(R.mipmap.ic_dial_out_fail);
            } else if ("5".equals(ipCallLog.getStatus())) {
                ivDialState.setImageResource(R.mipmap.ic_dial_out_fail);
            } else if ("6".equals(ipCallLog.getStatus())) {
                ivDialState.setImageResource(R.mipmap.ic_dial_out);
            } else if ("7".equals(ipCallLog.getStatus())) {
                ivDialState.setImageResource(R.mipmap.ic_dial_out);
            } else if ("8".equals(ipCallLog.getStatus())) {
                ivDialState.setImageResource(R.mipmap.ic_dial_in);
            }

            // When the meeting tag is shown, the name gets 45 dp less room, because 160 instead of
            // 115 dp is subtracted from the screen width, so the tag fits beside it.
            tvName.setMaxWidth(PhoneDisplay.SCREEN_WIDTH_PIXELS - PhoneDisplay.dp2px(115.0F));
            tvMeetingTag.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(ipCallLog.getDisplayName())) {
                if (TextUtils.isEmpty(ipCallLog.getMeetingSeriNo())) {
                    String name = ipCallLog.getDisplayName();
                    // For example, a recent unaccepted count of 3 shows as "name (3)"; a count of
                    // 1 or 0 adds nothing.
                    if (ipCallLog.getRecentUnAcceptCount() > 1) {
                        name = name + " (" + ipCallLog.getRecentUnAcceptCount() + ")";
                    }
                    tvName.setText(name);
                } else {
                    tvName.setMaxWidth(PhoneDisplay.SCREEN_WIDTH_PIXELS - PhoneDisplay.dp2px(160.0F));
                    tvMeetingTag.setVisibility(View.VISIBLE);
                    tvName.setTextColor(mContext.getResources().getColor(R.color.tab_title_color_press));
                    tvName.setText(ipCallLog.getDisplayName());
                }
            } else {
                String count = "";
                if (ipCallLog.getRecentUnAcceptCount() > 1) {
                    count = " (" + ipCallLog.getRecentUnAcceptCount() + ")";
                }
                // Without a display name, the helper shows the number followed by the same count
                // suffix, such as " (3)".
                EncryptHelper.decoderNumberOnTv(ipCallLog.getCallNumber(), count, tvName);
            }

            // createTime must be a decimal string; otherwise Long.parseLong throws
            // NumberFormatException during the bind.
            tvTime.setText(DateHelper.getCallLogShortTime(Long.parseLong(ipCallLog.getCreateTime())));


            // Listeners are replaced on every bind, so each click acts on the ipCallLog captured
            // here rather than on whatever a recycled holder showed before.
            ivWarning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(ipCallLog.getMeetingSeriNo())) {
                        Intent intent = new Intent(mContext, CallPhoneDetailsActivity.class);
                        intent.putExtra("data_extra", ipCallLog);
                        mContext.startActivity(intent);
                    } else {
                        // If no meeting matches the serial number, the click does nothing.
                        Meeting meeting = MeetingDao.getInstance().getMeetingIdByMeetingSeriNo(ipCallLog.getMeetingSeriNo());
                        if (meeting != null) {
                            Intent intent = new Intent(mContext, HistoryMeetingDetailsActivity.class);
                            intent.putExtra("data_extra", meeting);
                            mContext.startActivity(intent);
                        }
                    }

                }
            });

            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (TextUtils.isEmpty(ipCallLog.getMeetingSeriNo())) {
                        // Entries without a meeting serial number open the call-type dialog with
                        // the display name and the decoded number.
                        CallTypeChooseDlg customerDlg = new CallTypeChooseDlg(mContext, ipCallLog.getDisplayName(), EncryptHelper.decoder(ipCallLog.getCallNumber()));
                        customerDlg.show();
                    } else {
                        Meeting meeting = MeetingDao.getInstance().getMeetingIdByMeetingSeriNo(ipCallLog.getMeetingSeriNo());
                        if (meeting != null) {
                            Intent intent = new Intent(mContext, HistoryMeetingDetailsActivity.class);
                            intent.putExtra("data_extra", meeting);
                            mContext.startActivity(intent);
                        }
                    }


                }
            });

            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CustomerDlg.CustomerDlgBuilder.with(mContext)
                            .content(mContext.getString(R.string.confirm_del_calllog))
                            .listener(new CustomerDlg.DlgListener() {
                                @Override
                                public boolean onConfirm() {
                                    // Entries whose user id is legal are deleted by that id.
                                    // Others are deleted by the stored number, passed as is rather
                                    // than decoded.
                                    if (ipCallLog.isMcUseLegal()) {
                                        IpCallLogDao.getInstance().deleteByUserId(ipCallLog.getMcUserId());
                                    } else {
                                        IpCallLogDao.getInstance().deleteByNumber(ipCallLog.getCallNumber());
                                    }

                                    // position was captured at bind time. notifyItemRangeChanged
                                    // rebinds the rows from here on, so their delete listeners
                                    // capture their new, shifted positions before the next delete.
                                    mData.remove(position);
                                    notifyItemRemoved(position);
                                    notifyItemRangeChanged(position, getItemCount());

                                    // Fires only when a deletion empties the list, not when
                                    // setData is given an empty list.
                                    if (mData.size() == 0 && mListener != null) {
                                        mListener.onRemoveAll();
                                    }

                                    return true;
                                }

                                @Override
                                public boolean onCancel() {
                                    return true;
                                }
                            })
                            .show();
                }
            });
        }
    }


    public class LocalContactHolder extends RecvHolder {
        TextImgView tivAvatar;
        TextView    tvName;
        TextView    tvPhone;
        TextView    tvNumberAttr;

        public LocalContactHolder(View itemView, int viewType) {
            super(itemView, viewType);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tivAvatar = (TextImgView) itemView.findViewById(R.id.tiv_avatar);
            tvNumberAttr = (TextView) itemView.findViewById(R.id.tv_number_attr);
        }

        @Override
        public void bindItem(RecvHolder holder, final int position) {
            final LocalContact localContact = (LocalContact) mData.get(position);
            tvName.setText(localContact.getChinName());

            PhoneNoHelper.getNumberAttr(localContact.getPhoneNo(), tvNumberAttr);
            AvatarHelper.setTextImg(localContact, tivAvatar);
            // Shows the contact's number with the part that matches mSearchKey marked in the
            // tab_title_color_press color.
            TextHtmlHelper.showTextHighlight(tvPhone, localContact.getPhoneNo(), mSearchKey, R.color.tab_title_color_press);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping opens the call-type dialog with the contact's name and number.
                    CallTypeChooseDlg callTypeChooseDlg = new CallTypeChooseDlg(mContext, localContact.getChinName(), localContact.getPhoneNo());
                    callTypeChooseDlg.show();
                }
            });
        }
    }


    public class UserHolder extends RecvHolder {
        TextImgView tivAvatar;
        TextView    tvName;
        TextView    tvPhone;
        TextView    tvNumberAttr;

        public UserHolder(View itemView, int viewType) {
            super(itemView, viewType);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tivAvatar = (TextImgView) itemView.findViewById(R.id.tiv_avatar);
            tvNumberAttr = (TextView) itemView.findViewById(R.id.tv_number_attr);
        }

        @Override
        public void bindItem(RecvHolder holder, int position) {
            final McExtUser user = (McExtUser) mData.get(position);
            tvName.setText(user.getName());
            // show whichever number matched the search key, the extension number by default
            String phone = user.getExtNo();
            // For example, with the key "138", an extension without it but a mobile containing it
            // shows the mobile. If no number contains the key, the extension stays.
            if (user.getExtNo().contains(mSearchKey)) {
                phone = user.getExtNo();
            } else if (!TextUtils.isEmpty(user.getMobile()) && user.getMobile().contains(mSearchKey)) {
                phone = user.getMobile();
            } else if (!TextUtils.isEmpty(user.getTel()) && user.getTel().contains(mSearchKey)) {
                phone = user.getTel();
            }
            PhoneNoHelper.getNumberAttr(phone, tvNumberAttr);
            AvatarHelper.setTextImg(user.getName(), tivAvatar);
            TextHtmlHelper.showTextHighlight(tvPhone, phone, mSearchKey, R.color.tab_title_color_press);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The call always goes to the extension number, even when the row displayed
                    // the mobile or tel number.
                    CallTypeChooseDlg callTypeChooseDlg = new CallTypeChooseDlg(mContext, user.getName(), user.getExtNo());
                    callTypeChooseDlg.show();
                }
            });
        }
    }


    /**
     * Row for a conference, showing its title; tapping it offers to join.
     */
    public class InMeetingHolder extends RecvHolder {

        TextView tvName;

        public InMeetingHolder(View itemView, int viewType) {
            super(itemView, viewType);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void bindItem(RecvHolder holder, int position) {
            final McConference conference = (McConference) mData.get(position);
            tvName.setText(conference.getTitle());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // While BroadcastReceiverMgr reports a call in progress, the tap only shows a
                    // toast and no join dialog opens.
                    if (BroadcastReceiverMgr.isCalling()) {
                        ToastHelper.toast(R.string.mobile_calling);
                        return;
                    }

                    MeetingHelper.getInstance().showJoinMeetingDlg(mContext, conference);
                }
            });
        }
    }

    /**
     * Scans every element and returns 0 for an empty list.
     */
    public int getConferenceCount() {
        int conferenceCount = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) instanceof McConference) {
                conferenceCount++;
            }
        }
        return conferenceCount;
    }



    /**
     * Optional. When null, emptying the list by deletion notifies no one.
     */
    private OnDataRemoveAllListener mListener;

    public void setOnDataRemoveAllListener(OnDataRemoveAllListener listener) {
        mListener = listener;
    }

    public interface OnDataRemoveAllListener {
        void onRemoveAll();
    }

}
