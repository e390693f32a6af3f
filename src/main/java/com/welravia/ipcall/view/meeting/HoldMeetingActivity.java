/*
 * Collects the participants for a new meeting in a grid and hands the finished Meeting to
 * MeetingHelper to create it. The grid starts with one entry for the current user. Local
 * broadcasts add participants, either one hand-typed contact or a whole list, and the delete
 * dialog removes them. Every change goes through initData, which refreshes the count label and the
 * hold button's look. Tapping hold checks the title, the participant count and the account and
 * network state, then asks for microphone permission before the Meeting is built. The receiver
 * registered in bindView is unregistered in onDestroy, so the two calls must stay paired.
 */
package com.welravia.ipcall.view.meeting;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.R;
import com.welravia.ipcall.base.CustomerActivity;
import com.welravia.ipcall.base.permission.GrantPermission;
import com.welravia.ipcall.base.permission.PermissionResultListener;
import com.welravia.ipcall.data.cache.IpAccountCache;
import com.welravia.ipcall.data.cache.SipConfigCache;
import com.welravia.ipcall.data.model.McUser;
import com.welravia.ipcall.data.model.Meeting;
import com.welravia.ipcall.data.model.MeetingUser;
import com.welravia.ipcall.data.model.SelfInputUser;
import com.welravia.ipcall.helper.BroadcastReceiverMgr;
import com.welravia.ipcall.helper.CallHelper;
import com.welravia.ipcall.helper.MeetingHelper;
import com.welravia.ipcall.helper.StrUtils;
import com.welravia.ipcall.helper.TextHtmlHelper;
import com.welravia.ipcall.helper.ToastHelper;
import com.welravia.ipcall.view.meeting.adapter.MeetingNumberAdapter;
import com.welravia.ipcall.widget.dlg.CustomerDlg;
import com.kl.voip.biz.VoipManager;

import java.util.ArrayList;
import java.util.List;

public class HoldMeetingActivity extends CustomerActivity implements View.OnClickListener, MeetingNumberAdapter.OnItemDeleteListener {
    public static final String TAG = MeetingFragment.class.getSimpleName();
    private MeetingNumberAdapter mAdapter;
    private GridView mGrdiView;
    private TextView mTvMeetingNumber;
    private TextView mTvHoldMeeting;
    private EditText mEdMeetingName;
    private TextView mTvHolderName;
    private TextView mTvMeetingName;
    private TextView mTvJoiner;

    private boolean mIsHand = false;

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_meeting);
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        // Order matters: initView must create mAdapter and find mTvMeetingNumber before initData
        // reads them, and the receiver is registered last so an early broadcast finds the adapter
        // ready.
        initHeader();
        initView();
        initData();
        registerReceiver();
    }

    private void initHeader() {
        mTvHeaderTitle.setText(R.string.hold_meeting_title);
        mLLHeaderLeft.setOnClickListener(this);
        mLlHeaderRight.setVisibility(View.GONE);
    }

    private void initView() {
        mGrdiView = findViewById(R.id.grid_numbers);
        mTvMeetingNumber = findViewById(R.id.tv_meeting_number);
        mTvHoldMeeting = findViewById(R.id.tv_hold_meeting);
        mEdMeetingName = findViewById(R.id.ed_meeting_name);
        mTvHolderName = findViewById(R.id.tv_holder_name);
        mTvMeetingName = findViewById(R.id.tv_meeting_name);
        mTvJoiner = findViewById(R.id.tv_joiner);
        mAdapter = new MeetingNumberAdapter(HoldMeetingActivity.this);
        mAdapter.setListener(this);
        mGrdiView.setAdapter(mAdapter);
        mTvHoldMeeting.setOnClickListener(this);

        // The default title is set before the TextWatcher is attached, so this first setText does
        // not run checkStatus; initData runs it afterwards.
        mEdMeetingName.setText(String.format(getString(R.string.meeting_def_title_format), IpAccountCache.getMcUserName()));
        mTvHolderName.setText(IpAccountCache.getMcUserName());
        mEdMeetingName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the title re-evaluates the hold button style.
                checkStatus();
            }
        });
        // Highlights the "*" inside each label's layout text in red, marking the title and
        // participants as required.
        TextHtmlHelper.showTextHighlight(mTvMeetingName, mTvMeetingName.getText().toString(),
                "*", "#ff3b30");
        TextHtmlHelper.showTextHighlight(mTvJoiner, mTvJoiner.getText().toString(),
                "*", "#ff3b30");

        // Seeds the grid with a single entry for the current user, named with the "mine" string
        // and with an empty number.
        List<MeetingUser> data = new ArrayList<>();
        MeetingUser user = new MeetingUser();
        user.setName(getString(R.string.mine));
        user.setNumber("");
        data.add(user);
        mAdapter.setData(data);

    }

    /**
     * LocalBroadcastManager delivers only broadcasts sent inside this app process. One action
     * carries a single hand-entered contact and the other carries a list of members.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cmb.ipcall.refresh.hand.input");
        intentFilter.addAction("com.cmb.ipcall.add.meeting.number");
        LocalBroadcastManager.getInstance(HoldMeetingActivity.this).registerReceiver(myBroadcast, intentFilter);
    }

    @Override
    public void onClick(View v) {
        if (v == mTvHoldMeeting) {
            if (StrUtils.isEmpty(mEdMeetingName.getText().toString())) {
                ToastHelper.toast(R.string.meeting_title_toast);
                return;
            }

            // The adapter must report at least 4 items; with 3 the toast is shown and nothing else
            // happens.
            if (mAdapter.getCount() < 4) {
                ToastHelper.toast(R.string.meeting_person_number_toast);
                return;
            }

            // checkCall shows its own toast for whichever condition failed.
            if (!checkCall()) {
                return;
            }
            requestPermission(new PermissionResultListener() {
                                  @Override
                                  public void onPermissionsResult(int requestCode, List<GrantPermission> permissionInfoList) {
                                      // Permission counts as granted only when exactly one result
                                      // comes back and its granted flag is 0. Any other result
                                      // shows the denied dialog instead.
                                      if (permissionInfoList.size() == 1 && permissionInfoList.get(0).getGranted() == 0) {
                                          List<MeetingUser> data = mAdapter.getListData();
                                          Meeting meeting = new Meeting();
                                          // The creation time is the epoch milliseconds as a
                                          // string. The member count is taken from data.size()
                                          // before the creator entry is added to the user list.
                                          meeting.setCreateTime(System.currentTimeMillis() + "");
                                          meeting.setCreateUserName(IpAccountCache.getMcUserName());
                                          meeting.setCreatedUserId(IpAccountCache.getAccount());
                                          meeting.setTitle(mEdMeetingName.getText().toString());
                                          meeting.setMemberCount(data.size() + "");
                                          meeting.setUserList(data);
                                          // getMcUser was checked for null by checkCall just
                                          // before the permission request, which the code here
                                          // relies on.
                                          McUser mcUser = IpAccountCache.getMcUser();
                                          MeetingUser u = new MeetingUser();
                                          u.setName(mcUser.getName());
                                          u.setNumber(IpAccountCache.getAccount());
                                          u.setSipAccount(IpAccountCache.getAccount());
                                          // The creator is placed first in the user list, with the
                                          // account serving as both the number and the SIP
                                          // account.
                                          meeting.getUserList().add(0, u);
                                          MeetingHelper.getInstance().createMeeting(HoldMeetingActivity.this, meeting);
                                      } else {
                                          showPermissionDeniedDlg(R.string.call_out_need_audio_record_permission);
                                      }
                                  }
                              }, new String[]{Manifest.permission.RECORD_AUDIO}
            );
        } else if (v == mLLHeaderLeft) {
            finish();
        }
    }

    /**
     * Runs the checks in a fixed order, and the first one that fails shows its toast and returns
     * false. For example, with no network only the no-network toast appears, even if the account
     * is also missing. Returns true only when every check passes.
     */
    private boolean checkCall() {
        boolean result = false;
        if (!IpApp.isNetworkAvailable()) {
            ToastHelper.toast(R.string.no_network);
        } else if (!TextUtils.isEmpty(SipConfigCache.getXmFailedMsg())) {
            ToastHelper.toast(SipConfigCache.getXmFailedMsg());
        } else if (VoipManager.getInstance().getUserInfo() == null) {
            ToastHelper.toast(R.string.xmpp_auth_config_error);
        } else if (IpAccountCache.getMcUser() == null) {
            ToastHelper.toast(R.string.call_ymdd_user_null_alert);
        } else if (IpAccountCache.isOutline()) {
            ToastHelper.toast(R.string.not_login_alert);
        } else if (BroadcastReceiverMgr.isCalling()) {
            ToastHelper.toast(R.string.mobile_calling);
        } else  {
            result = true;
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsHand) {
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with registerReceiver in bindView. Without it the receiver
        // would keep referencing this activity after it is destroyed.
        LocalBroadcastManager.getInstance(HoldMeetingActivity.this).unregisterReceiver(myBroadcast);
        super.onDestroy();
    }

    //删除参会人员提示对话框
    @Override
    public void onItemDelete(final int position) {
        // The participant at position is removed only when the user confirms. initData then
        // refreshes the count label and the button style.
        CustomerDlg.CustomerDlgBuilder.with(this)
                .content(getString(R.string.confirm_del_person))
                .listener(new CustomerDlg.DlgListener() {
                    @Override
                    public boolean onConfirm() {
                        mAdapter.removeItem(position);
                        initData();
                        return true;
                    }

                    @Override
                    public boolean onCancel() {
                        return true;
                    }
                })
                .show();
    }

    private void initData() {
        // Fills the count label from the adapter's data size and the constant 9 passed to the
        // string resource.
        mTvMeetingNumber.setText(getResources().getString(R.string.meeting_nummber, mAdapter.getDataSize(), 9));
        checkStatus();
    }

    private void checkStatus() {
        // The threshold matches onClick: a blank trimmed title, or 3 or fewer items, shows the
        // normal background. Otherwise the active background is shown and the button is enabled.
        if (StrUtils.isEmpty(mEdMeetingName.getText().toString().trim()) || mAdapter.getCount() <= 3) {
            mTvHoldMeeting.setBackgroundResource(R.drawable.common_blue_bg_5_normal_shape);
        } else {
            mTvHoldMeeting.setBackgroundResource(R.drawable.meeting_list_recreate_bg);
            mTvHoldMeeting.setClickable(true);
            mTvHoldMeeting.setEnabled(true);
        }

    }

    private BroadcastReceiver myBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // While a call is in progress, both kinds of broadcast are ignored, so participants
            // sent then are dropped.
            if (CallHelper.getInstance().isInCalling()) {
                return;
            }

            if (intent.getAction().equals("com.cmb.ipcall.refresh.hand.input")) {
                mIsHand = true;
                // Expects a SelfInputUser serialized under "data_extra". The original object is
                // kept as the new entry's ext.
                SelfInputUser sInputUser = (SelfInputUser) intent.getSerializableExtra("data_extra");
                MeetingUser user = new MeetingUser();
                user.setName(sInputUser.getName());
                user.setNumber(sInputUser.getPhone());
                user.setExt(sInputUser);
                List<MeetingUser> data = new ArrayList<>();
                data.add(user);
                mAdapter.addData(data);
                initData();
            } else if (intent.getAction().equals("com.cmb.ipcall.add.meeting.number")) {
                // Expects a serialized List<MeetingUser> under the same "data_extra" key, and
                // appends it as received.
                List<MeetingUser> members = (List<MeetingUser>) intent.getSerializableExtra("data_extra");
                mAdapter.addData(members);
                initData();
            }
        }
    };
}
