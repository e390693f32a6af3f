/*
 * Shows the meeting members passed in the launching intent as a list, or a mask view instead when
 * there are none. Extras are read in onBaseCreate, views are found in initHeader, the adapter is
 * built with the member count in initView, and the data is applied in initData. bindView runs
 * these last three in that order because each step uses what the previous one set up.
 */
package com.welravia.ipcall.view.meeting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.CustomerActivity;
import com.welravia.ipcall.data.model.MeetingUser;
import com.welravia.ipcall.view.meeting.adapter.HoldMeetingKickOutUserListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HoldMeetingKickOutUserListActivity extends CustomerActivity {
    public static final String TAG = HoldMeetingKickOutUserListActivity.class.getName();
    /**
     * Package-private intent key, so callers in this package supply the member count under it.
     */
    static final String MEMBER_COUNT = "member_count";
    private RecyclerView mRecyclerView;
    private HoldMeetingKickOutUserListAdapter mAdapter;
    private List<MeetingUser> mListUserData = new ArrayList<>();
    private LinearLayout mLinearMask;
    private int mMeetingMemberCount = 0;

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hold_meeting_kick_out_list);
        // The member list arrives serialized under "data_extra" and may be null when the extra is
        // absent.
        mListUserData = (List<MeetingUser>) getIntent().getSerializableExtra("data_extra");
        // Defaults to 0 when the launching intent has no count.
        mMeetingMemberCount = getIntent().getIntExtra(MEMBER_COUNT, 0);
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        initHeader();
        initView();
        initData();
    }

    private void initHeader() {
        mTvHeaderTitle.setText(getString(R.string.meeting_kickout_user_list));
        mLlHeaderRight.setVisibility(View.GONE);
        // The RecyclerView and the mask are looked up here, so initView and initData depend on
        // initHeader running first.
        mRecyclerView = findViewById(R.id.recv_content);
        mLinearMask = findViewById(R.id.ll_mask);
        mLLHeaderLeft.setOnClickListener(this);
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HoldMeetingKickOutUserListAdapter(this, mMeetingMemberCount);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // A null or empty list shows the mask and hides the list, and no data is passed to the
        // adapter.
        if (null == mListUserData || 0 == mListUserData.size()) {
            mLinearMask.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            return;
        }

        mAdapter.setData(mListUserData);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mLLHeaderLeft) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
