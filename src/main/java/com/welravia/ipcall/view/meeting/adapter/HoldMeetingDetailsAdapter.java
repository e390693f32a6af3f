/*
 * Backs the member grid of a meeting in progress: each cell shows one conference member's resolved
 * name, mute or speaking icon, and call-state mask. When the meeting is the user's own, one extra
 * tile is added to open the add-member dialog. setData, setMcUser and setItemVolume each update
 * shared state and then request a refresh. They share one flag, so any burst of updates results in
 * a single delayed notifyDataSetChanged. getView resolves each member's name from the local
 * account check, the number-keyed MeetingUser map and the McUser map, in that order.
 */
package com.welravia.ipcall.view.meeting.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.CustomerAdapter;
import com.welravia.ipcall.data.cache.IpAccountCache;
import com.welravia.ipcall.data.model.McUser;
import com.welravia.ipcall.data.model.MeetingUser;
import com.welravia.ipcall.helper.AvatarHelper;
import com.welravia.ipcall.helper.IpL;
import com.welravia.ipcall.helper.JsonHelper;
import com.welravia.ipcall.helper.SipSdkHelper;
import com.welravia.ipcall.view.meeting.MeetingDetailsAddDlg;
import com.welravia.ipcall.widget.TextImgView;
import com.kl.voip.biz.data.model.conf.McConfMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HoldMeetingDetailsAdapter extends CustomerAdapter {
    private final String TAG = HoldMeetingDetailsAdapter.class.getSimpleName();

    public Context mContext;
    /**
     * Members in display order, with the entry for the logged-in account moved to index 0 by
     * sortParticipator; getView indexes this list directly by position.
     */
    public List<McConfMember> mListData = new ArrayList<>();
    /**
     * Set by setData; when true, getCount reports one more row than there are members so that the
     * last row becomes the add tile.
     */
    private boolean mIsSelfMeeting;
    /**
     * True while a delayed refresh is pending; setData, setMcUser and setItemVolume check it so
     * that only the first caller in a burst posts a refresh.
     */
    private boolean mIsNotfData;
    /**
     * Account-to-volume values written by setItemVolume; getView reads the member's own energy
     * instead.
     */
    private Map<String, Integer> mVolumeMap;
    /**
     * Keyed by extension number; supplies the fallback display name and the extension info passed
     * to the add dialog.
     */
    private Map<String, McUser> mMcUserMap;
    /**
     * MeetingUser entries keyed by call number or extension number; getView also adds alias
     * entries under the extension number.
     */
    private Map<String, MeetingUser> mUserMap;

    public HoldMeetingDetailsAdapter(Context context) {
        mContext = context;
        mIsSelfMeeting = false;
        mVolumeMap = new HashMap<>();
        mMcUserMap = new HashMap<>();
        mUserMap = new HashMap<>();
    }

    /**
     * Replaces the member list, re-sorts it and schedules a refresh 200 ms later unless one is
     * already pending. For example, a setMcUser call followed 50 ms later by setData yields a
     * single refresh at the 100 ms mark that the first call scheduled.
     */
    public synchronized void setData(List<McConfMember> data, boolean isSelfMeeting) {
        mIsSelfMeeting = isSelfMeeting;
        mListData.clear();
        if (data != null) {
            mListData.addAll(data);
        }
        sortParticipator();
        if (mIsNotfData == false) {
            mIsNotfData = true;
            // A no-argument Handler binds to the calling thread's Looper, so these methods must
            // run on a thread with a Looper (normally the UI thread) for the refresh to fire.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                    mIsNotfData = false;
                }
            }, 200);
        }
    }

    /**
     * Stores the McUser under its account and schedules a refresh in 100 ms if none is pending; a
     * later put for the same account replaces the earlier one.
     */
    public synchronized void setMcUser(String account, McUser userInfo) {
        mMcUserMap.put(account, userInfo);
        if (mIsNotfData == false) {
            mIsNotfData = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                    mIsNotfData = false;
                }
            }, 100);
        }
    }

    /**
     * Copies into the existing map rather than replacing it, so a null argument simply leaves the
     * map empty.
     */
    public void setUserMap(Map<String, MeetingUser> userMap) {
        mUserMap.clear();
        if (userMap != null) {
            mUserMap.putAll(userMap);
        }
    }

    /**
     * Keys the entry by the user's number; an existing entry with the same number is overwritten.
     */
    public void puUserMap(MeetingUser user) {
        mUserMap.put(user.getNumber(), user);
    }


    /**
     * Moves the member whose extension matches the cached account to the front of the list; the
     * list keeps its relative order otherwise.
     */
    private void sortParticipator() {
        McConfMember selfMember = null;
        for (int index = 0; index < mListData.size(); index++) {
            if (IpAccountCache.getAccount().equals(mListData.get(index).getExtNo())) {
                selfMember = mListData.get(index);
                mListData.remove(index);
                // Stepping back compensates for the removal shifting later items left, so the next
                // element is not skipped.
                index--;
            }
        }
        if (selfMember != null) {
            mListData.add(0, selfMember);
        }
    }


    /**
     * With a self meeting and 3 members this returns 4, and position 3 is the add tile.
     */
    @Override
    public int getCount() {
        if (mIsSelfMeeting) {
            return mListData.size() + 1;
        } else {
            return mListData.size();
        }

    }

    @Override
    public McConfMember getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Views are recycled, so each branch below resets the visibility, text and click listener it
     * relies on rather than assuming a fresh layout.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_meeting_details_numbe_item, null);
            viewHolder.tivAvatar = convertView.findViewById(R.id.tiv_avatar);
            viewHolder.ivStatus = convertView.findViewById(R.id.ic_status);
            viewHolder.tvMask = convertView.findViewById(R.id.tv_mask_text);
            viewHolder.tvName = convertView.findViewById(R.id.tv_name);
            viewHolder.rlAvatar = convertView.findViewById(R.id.rl_avatar);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // This position exists only when getCount added the extra slot, that is, in a self
        // meeting.
        if (position == mListData.size()) {
            viewHolder.tivAvatar.getTv().setText("");
            viewHolder.ivStatus.setVisibility(View.GONE);
            viewHolder.tvMask.setVisibility(View.GONE);
            viewHolder.tvName.setText("");
            viewHolder.tivAvatar.getIv().setImageResource(R.mipmap.ic_meeting_details_add);
            viewHolder.tivAvatar.getIv().setVisibility(View.VISIBLE);
            // The tile is hidden with INVISIBLE rather than GONE, so it still occupies its grid
            // cell.
            if (isCanAddMember()) {
                convertView.setVisibility(View.VISIBLE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the current member list for the add dialog, resolving each name
                        // with the same priority getView uses.
                        List<MeetingUser> users = new ArrayList<>();
                        for (int index = 0; index < mListData.size(); index++) {
                            MeetingUser user = new MeetingUser();
                            user.setNumber(mListData.get(index).getCallNumber());
                            user.setName(mListData.get(index).getName());

                            String displayName = mListData.get(index).getName();
                            if (SipSdkHelper.getInstance().isSelf(mListData.get(index).getExtNo())) {
                                displayName = mContext.getString(R.string.meeting_display_me);
                            } else if (mUserMap.get(mListData.get(index).getCallNumber()) != null) {
                                displayName = mUserMap.get(mListData.get(index).getCallNumber()).getName();
                                // Also stores the entry under the extension number so later
                                // lookups by extension find it.
                                mUserMap.put(mListData.get(index).getExtNo(), mUserMap.get(mListData.get(index).getCallNumber()));
                            } else if (mUserMap.get(mListData.get(index).getExtNo()) != null) {
                                displayName = mUserMap.get(mListData.get(index).getExtNo()).getName();
                            }
                            user.setName(displayName);

                            McUser mcUser = mMcUserMap.get(mListData.get(index).getExtNo());
                            // Extension info is attached only for other members, never for the
                            // local user.
                            if (mcUser != null && !SipSdkHelper.getInstance().isSelf(mListData.get(index).getExtNo())) {
                                user.setExt(mcUser);
                            }

                            users.add(user);
                        }
                        IpL.d(TAG, "yst user-" + JsonHelper.toJson(users));
                        new MeetingDetailsAddDlg(mContext, users).show();
                    }
                });
            } else {
                convertView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Undoes a possible INVISIBLE left on this recycled view by the add tile.
            convertView.setVisibility(View.VISIBLE);
            McConfMember item = mListData.get(position);
            // Name priority is: the local "me" string, then mUserMap by call number, then mUserMap
            // by extension, then the McUser name. For example, a member with extension 8001 found
            // in neither map but present in mMcUserMap shows that McUser's name. If no McUser
            // exists, an empty string is shown. The member's own name is kept only when the
            // extension is empty.
            String displayName = item.getName();
            if (SipSdkHelper.getInstance().isSelf(item.getExtNo())) {
                displayName = mContext.getString(R.string.meeting_display_me);
            } else if (mUserMap.get(item.getCallNumber()) != null) {
                displayName = mUserMap.get(item.getCallNumber()).getName();
                mUserMap.put(item.getExtNo(), mUserMap.get(item.getCallNumber()));
            } else if (mUserMap.get(item.getExtNo()) != null) {
                displayName = mUserMap.get(item.getExtNo()).getName();
            } else if (!TextUtils.isEmpty(item.getExtNo())) {
                McUser mcUser = mMcUserMap.get(item.getExtNo());
                if (mcUser != null) {
                    displayName = mcUser.getName();
                } else {
                    displayName = "";
                }
            }

            // Builds the avatar text from the resolved name, so an empty name yields an empty
            // avatar label.
            AvatarHelper.setTextImg(displayName, viewHolder.tivAvatar);
            viewHolder.tvName.setText(displayName);

            // A muted member always shows the no-speak icon; otherwise the icon appears only while
            // speaking. The state switch below may then hide it again.
            viewHolder.ivStatus.setVisibility(View.VISIBLE);
            if (item.isMute()) {
                viewHolder.ivStatus.setVisibility(View.VISIBLE);
                viewHolder.ivStatus.setImageResource(R.mipmap.ic_meeting_details_no_speak);
            } else {
                // An energy above 400 counts as speaking; at exactly 400 the icon is hidden.
                if (item.getEnergy() > 400) {
                    viewHolder.ivStatus.setImageResource(R.mipmap.ic_meeting_details_volume);
                    viewHolder.ivStatus.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivStatus.setVisibility(View.GONE);
                }

            }


            // Every state except connected and holding dims the avatar text to half opacity and
            // shows the mask overlay; the calling, idle and failure states also set the mask text.
            switch (item.getState()) {

                case STATE_CALLING:
                    viewHolder.tivAvatar.getIv().setVisibility(View.INVISIBLE);
                    viewHolder.tivAvatar.getTv().setAlpha(0.5f);
                    viewHolder.tvMask.setVisibility(View.VISIBLE);
                    viewHolder.tvMask.setText(mContext.getString(R.string.meeting_calling));
                    viewHolder.ivStatus.setVisibility(View.GONE);
                    break;
                case STATE_CONNECTED:
                    viewHolder.tivAvatar.getIv().setVisibility(View.VISIBLE);
                    viewHolder.tivAvatar.getTv().setAlpha(1f);
                    viewHolder.tvMask.setVisibility(View.GONE);
                    break;

                case STATE_IDLE:
                    viewHolder.tivAvatar.getIv().setVisibility(View.INVISIBLE);
                    viewHolder.tivAvatar.getTv().setAlpha(0.5f);
                    viewHolder.tvMask.setVisibility(View.VISIBLE);
                    viewHolder.tvMask.setText(mContext.getString(R.string.meeting_outline));
                    viewHolder.ivStatus.setVisibility(View.GONE);
                    break;
                case STATE_FAIL:
                    viewHolder.tvMask.setVisibility(View.VISIBLE);
                    viewHolder.tivAvatar.getIv().setVisibility(View.INVISIBLE);
                    viewHolder.tivAvatar.getTv().setAlpha(0.5f);
                    viewHolder.tvMask.setText(mContext.getString(R.string.meeting_call_failure));
                    viewHolder.ivStatus.setVisibility(View.GONE);
                    break;
                case STATE_READY:

                    viewHolder.tivAvatar.getIv().setVisibility(View.INVISIBLE);
                    viewHolder.tivAvatar.getTv().setAlpha(0.5f);
                    viewHolder.tvMask.setVisibility(View.VISIBLE);
                    viewHolder.ivStatus.setVisibility(View.GONE);
                    break;
                case STATE_HOLDING:
                    viewHolder.tivAvatar.getIv().setVisibility(View.VISIBLE);
                    viewHolder.tivAvatar.getTv().setAlpha(1f);
                    viewHolder.tvMask.setVisibility(View.GONE);
                    break;
                default:
                    viewHolder.tivAvatar.getTv().setVisibility(View.INVISIBLE);
                    viewHolder.tivAvatar.getTv().setAlpha(0.5f);
                    viewHolder.tvMask.setVisibility(View.VISIBLE);
                    viewHolder.tvMask.setText("");
                    viewHolder.ivStatus.setVisibility(View.GONE);
                    break;
            }

            // Applied after the switch so the local user's cell is always drawn undimmed and
            // unmasked, whatever the reported state.
            if (SipSdkHelper.getInstance().isSelf(item.getExtNo())) {
                viewHolder.tivAvatar.getIv().setVisibility(View.VISIBLE);
                viewHolder.tivAvatar.getTv().setAlpha(1f);
                viewHolder.tvMask.setVisibility(View.GONE);
            }

            // Replaces any add-tile listener left on a recycled view and forwards the click to the
            // base adapter's onItemClick.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position, v);
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the child views found at inflation; it is stored as the row's tag and fetched back
     * when the row is recycled.
     */
    private class ViewHolder {
        TextImgView tivAvatar;
        private ImageView ivStatus;
        private TextView tvMask;
        private TextView tvName;
        private RelativeLayout rlAvatar;
    }

    /**
     * Hides the add tile only when the list holds exactly nine members.
     */
    private boolean isCanAddMember() {
        if (mListData.size() == 9) {
            return false;
        }
        return true;
    }


    /**
     * Linear search by extension number that returns the first match or null; account must be
     * non-null, since it is the receiver of equals.
     */
    public McConfMember getParticipator(String account) {
        for (int index = 0; index < mListData.size(); index++) {
            if (account.equals(mListData.get(index).getExtNo())) {
                return mListData.get(index);
            }
        }
        return null;
    }

    /**
     * Records the volume and schedules a refresh in 300 ms unless one is already pending.
     */
    public synchronized void setItemVolume(String account, int volume) {
        mVolumeMap.put(account, volume);
        if (mIsNotfData == false) {
            mIsNotfData = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                    mIsNotfData = false;
                }
            }, 300);
        }
    }

    /**
     * Looks up by either a call number or an extension, since getView stores aliases under both.
     */
    public MeetingUser getMeetingUser(String number) {
        return mUserMap.get(number);
    }
}
