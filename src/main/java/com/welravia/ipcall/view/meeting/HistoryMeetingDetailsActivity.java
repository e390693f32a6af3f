/*
 * Shows one past meeting passed in as "data_extra": its title, its creator, a grid of participants
 * and a button to hold it again. beforeCreate loads the meeting and finishes early when it is
 * missing, so later steps can rely on mMeeting being set. The hold button is shown only when the
 * meeting's isMyCreated value is "1". It opens ConfirMeetingDlg, which runs the actual checks and
 * the start.
 */
package com.welravia.ipcall.view.meeting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.CustomerActivity;
import com.welravia.ipcall.data.model.Meeting;
import com.welravia.ipcall.helper.UserHelper;
import com.welravia.ipcall.view.meeting.adapter.HistoryMeetingDetailsAdapter;

/**
 * 会议详情界面
 */

public class HistoryMeetingDetailsActivity extends CustomerActivity {

    private Meeting mMeeting;
    private HistoryMeetingDetailsAdapter mAdapter;
    private GridView mGrdiView;
    private TextView mTvHoldMeeting;
    private TextView mTvMeetingTitle;
    private TextView mTvHolder;
    private boolean mIsMyMeeting;

    @Override
    protected boolean beforeCreate(Bundle savedInstanceState) {
        mMeeting = (Meeting) getIntent().getSerializableExtra("data_extra");
        if (mMeeting == null) {
            finish();
            return false;
        }
        // Any value other than the exact string "1", including null, counts as a meeting not
        // created by this user.
        mIsMyMeeting = "1".equals(mMeeting.getIsMyCreated());
        return super.beforeCreate(savedInstanceState);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_history_meeting_details);

    }

    @Override
    protected void bindView(Bundle savedInstanceState) {

        initHeader();
        initView();

    }


    /**
     * 初始化View
     */
    private void initView() {
        mTvHoldMeeting = findViewById(R.id.tv_hold_meeting);
        mTvMeetingTitle = findViewById(R.id.tv_meeting_title);
        mTvHolder = findViewById(R.id.tv_initiate_name);
        mGrdiView = findViewById(R.id.grid_numbers);
        mAdapter = new HistoryMeetingDetailsAdapter(this);
        mGrdiView.setAdapter(mAdapter);
        mTvHoldMeeting.setOnClickListener(this);
        mTvMeetingTitle.setText(mMeeting.getTitle());
        // When the stored creator name is empty, UserHelper looks the name up from the creator's
        // user id and writes it into mTvHolder. Otherwise the stored name is shown directly.
        if (TextUtils.isEmpty(mMeeting.getCreateUserName())) {
            UserHelper.setMcUserNameOnTv(mMeeting.getCreatedUserId(), mTvHolder, null);
        } else {
            mTvHolder.setText(mMeeting.getCreateUserName());
        }
        mAdapter.setData(mMeeting.getUserList());
        if (mIsMyMeeting) {
            mTvHoldMeeting.setVisibility(View.VISIBLE);
        } else {
            mTvHoldMeeting.setVisibility(View.GONE);
        }
    }


    private void initHeader() {
        mLLHeaderLeft.setOnClickListener(this);
        mTvHeaderTitle.setText(R.string.history_meeting_details_title);
        mLlHeaderRight.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mLLHeaderLeft) {
            finish();
        } else if (v == mTvHoldMeeting) {
            // A new dialog is built on each tap with this activity as its context. The dialog
            // later casts that context to PermissionActivity when confirming.
            ConfirMeetingDlg confirMeetingDlg = new ConfirMeetingDlg(this, mMeeting);
            confirMeetingDlg.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The participant grid is redrawn each time the screen resumes.
        mAdapter.notifyDataSetChanged();
    }
}
