/*
 * Lists previously hand-entered users from SelfInputUserDao and lets the user pick some to add to
 * a meeting. A background thread converts each SelfInputUser into a MeetingUser, then on the UI
 * thread hands that list, the running selection and the intent's "un_selected" list to
 * HistoryAddAdapter. The adapter reports taps through addPerson and removePerson, which update
 * mSelectedUserList, push it back to the adapter and refresh the count label. Confirm broadcasts
 * the selection locally and returns its size to the caller as result 1001.
 */
package com.welravia.ipcall.view.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.CustomerActivity;
import com.welravia.ipcall.data.ipcall.SelfInputUserDao;
import com.welravia.ipcall.data.model.MeetingUser;
import com.welravia.ipcall.data.model.SelfInputUser;
import com.welravia.ipcall.view.meeting.adapter.HistoryAddAdapter;
import com.welravia.ipcall.widget.recyclerView.SwipeRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HistoryAddActivity extends CustomerActivity implements HistoryAddAdapter.SelectedActionListenr {

    private SwipeRecyclerView mRecyclerView;
    private HistoryAddAdapter mAdapter;
    /**
     * Users picked on this screen. The list is passed to the adapter after every change.
     */
    private List<MeetingUser> mSelectedUserList = new ArrayList<>();
    private List<MeetingUser> mUnSelectedUserList = new ArrayList<>();
    private TextView mTvConfirm;
    private RelativeLayout mReBottom;
    private TextView mTvNumber;
    /**
     * Filled by the background loader, then handed to the adapter on the UI thread.
     */
    private List<MeetingUser> mListMeetingUser = new ArrayList<>();


    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_history_add);
        mSelectedUserList = new ArrayList<>();
        // Users already chosen before this screen opened. They count toward the total in
        // showSelectedNumber, which calls size() on them, so the extra has to be present.
        mUnSelectedUserList = (List<MeetingUser>) getIntent().getSerializableExtra("un_selected");

    }

    @Override
    protected void bindView(Bundle savedInstanceState) {

        initHeader();
        initView();
        showSelectedNumber();
    }


    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HistoryAddAdapter(this);
        mAdapter.setListener(HistoryAddActivity.this);
        mRecyclerView.setAdapter(mAdapter);

    }


    private void initHeader() {
        mTvHeaderTitle.setText(getString(R.string.history_add));
        mLlHeaderRight.setVisibility(View.GONE);
        // The views are looked up here rather than in initView. bindView calls initHeader first,
        // so mRecyclerView exists before initView configures it.
        mRecyclerView = findViewById(R.id.recyclerView);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTvNumber = (TextView) findViewById(R.id.tv_number);
        mReBottom = (RelativeLayout) findViewById(R.id.re_bottom);
        mLLHeaderLeft.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);

        // Returning true consumes every touch on the bottom bar, so those touches are not handled
        // by views underneath it.
        mReBottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        // The DAO is read off the main thread. The adapter is only touched inside runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                List<SelfInputUser> selfList = SelfInputUserDao.getInstance().getUserList();

                for (SelfInputUser selfInputUser : selfList) {
                    MeetingUser meetingUser = new MeetingUser();
                    // The original SelfInputUser is kept as the ext object alongside the copied
                    // number and name.
                    meetingUser.setExt(selfInputUser);
                    meetingUser.setNumber(selfInputUser.getPhone());
                    meetingUser.setName(selfInputUser.getName());
                    mListMeetingUser.add(meetingUser);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        mAdapter.setData(mListMeetingUser);
                        mAdapter.setSelectedData(mSelectedUserList);
                        mAdapter.setUnSelectedData(mUnSelectedUserList);
                    }
                });

            }
        }).start();


    }

    /**
     * 显示选中
     */
    private void showSelectedNumber() {
        // The total is users already chosen plus users picked here, e.g. 2 + 3 gives 5. It is
        // formatted with 9 as the second argument of select_join_nummber.
        String str = getResources().getString(R.string.select_join_nummber,
                mUnSelectedUserList.size() + mSelectedUserList.size(), 9);
        mTvNumber.setText(str);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLocalContactAndNotify();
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
        } else if (v == mTvConfirm) {
            Intent intent = new Intent();
            // HandInputActivity reads this count under code 1001. The broadcast carries the
            // selected users themselves.
            intent.putExtra("data_extra", mSelectedUserList.size());
            setResult(1001, intent);
            sendAddBroadCast();
            finish();
        }
    }


    /**
     * 隐藏已点击的
     * @param meetingUser
     */
    public void removeData(MeetingUser meetingUser) {

        // Matches by number rather than by object identity, and removes only the first entry with
        // that number.
        for (int i = 0; i < mSelectedUserList.size(); i++) {
            MeetingUser selectedUser = mSelectedUserList.get(i);
            if (selectedUser.getNumber().equals(meetingUser.getNumber())) {
                mSelectedUserList.remove(i);
                break;
            }
        }
        mAdapter.setSelectedData(mSelectedUserList);
    }

    /**
     * 回调接口
     * @param position
     * @param meetingUser
     */
    @Override
    public void addPerson(int position, MeetingUser meetingUser) {
        // Appends the tapped user, resyncs the adapter's selection and refreshes the count label.
        mSelectedUserList.add(meetingUser);
        mAdapter.setSelectedData(mSelectedUserList);
        showSelectedNumber();

    }

    /**
     * 回调接口
     * @param position
     * @param meetingUser
     */
    @Override
    public void removePerson(int position, MeetingUser meetingUser) {
        removeData(meetingUser);
        showSelectedNumber();
    }


    /**
     * 获取本地内容
     */
    private void getLocalContactAndNotify() {
    }

    /**
     * 发送广播
     */
    private void sendAddBroadCast() {
        // The whole selection list is sent as a Serializable in "data_extra". Receivers must
        // register this exact action string with LocalBroadcastManager.
        Intent intent = new Intent("com.cmb.ipcall.add.meeting.number");
        intent.putExtra("data_extra", (Serializable) mSelectedUserList);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }
}
