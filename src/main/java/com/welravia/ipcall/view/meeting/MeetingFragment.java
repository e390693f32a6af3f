/*
 * Shows the stored meeting history as a list, with a year-MM label that follows the list and can
 * jump it to a chosen month. It also opens the hold-meeting screen once the account passes its
 * checks. bindView records the current time and wires the views. afterCreate then loads meetings
 * from MeetingDao on a worker thread and registers a local receiver that reloads them on
 * "refresh_meeting_log". mCurSelectedTime is shared by the scroll listener, the picker's confirm
 * handler and the picker's starting position. The empty-state mask is shown after a load that
 * returns nothing, or when the adapter reports its last item removed.
 */
package com.welravia.ipcall.view.meeting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.CustomerFragment;
import com.welravia.ipcall.data.cache.IpAccountCache;
import com.welravia.ipcall.data.cache.SipConfigCache;
import com.welravia.ipcall.data.ipcall.MeetingDao;
import com.welravia.ipcall.data.model.Meeting;
import com.welravia.ipcall.helper.IpL;
import com.welravia.ipcall.helper.ToastHelper;
import com.welravia.ipcall.view.meeting.adapter.HistoryMeetingAdapter;
import com.welravia.ipcall.widget.recyclerView.SwipeRecyclerView;
import com.welravia.ipcall.widget.timepc.TimePickerDlg;
import com.welravia.ipcall.widget.timepc.TimePickerStyle;
import com.kl.voip.biz.VoipManager;

import java.util.Calendar;
import java.util.List;

public class MeetingFragment extends CustomerFragment {
    public final static  String                   TAG           = MeetingFragment.class.getSimpleName();
    private              HistoryMeetingAdapter    mAdapter;
    private              SwipeRecyclerView        mRecyclerView;
    /**
     * Millisecond time of the month the list is showing. It starts at now, is updated by scrolling
     * and by a successful picker search, and seeds the picker.
     */
    private              long                     mCurSelectedTime;
    private              TextView                 mTvTime;
    private              BroadcastReceiver        mReceiver;
    /**
     * Empty-state mask; it is visible whenever there are no meetings to list.
     */
    private              RelativeLayout           mReMask;
    private              TextView                 mTvHoldMeeting;

    public MeetingFragment() {
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_history_meeting, null);
        return root;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        // Set before initView so the picker starts at today until a scroll or a search changes it.
        mCurSelectedTime = System.currentTimeMillis();
        initView();

    }

    private void initView() {
        mReMask = (RelativeLayout)getView().findViewById(R.id.re_mask);
        mTvHoldMeeting = (TextView)getView().findViewById(R.id.tv_hold_meeting);
        mRecyclerView = (SwipeRecyclerView)getView().findViewById(R.id.recycler_view);
        mTvTime = (TextView)getView().findViewById(R.id.tv_time);
        // The adapter starts empty; rows arrive only when loadData finishes on the UI thread.
        mAdapter = new HistoryMeetingAdapter(getActivity());
        mTvTime.setOnClickListener(this);
        mTvHoldMeeting.setOnClickListener(this);
        initScroll();
        mRecyclerView.setAdapter(mAdapter);
        Calendar calendar=Calendar.getInstance();
        int    year    =calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added and single digits are zero-padded; MONTH 2
        // becomes 3 and shows as "-03".
        int    month = calendar.get(Calendar.MONTH) + 1;
        mTvTime.setText(year + "-" + (month < 10 ? ("0" + month) : month));
        mAdapter.setOnDataRemoveAllListener(new HistoryMeetingAdapter.OnDataRemoveAllListener() {
            @Override
            public void onRemoveAll() {
                // Removing the last row from the adapter shows the mask without a reload.
                mReMask.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initScroll() {
        // The layout manager is overridden so that smoothScrollToPosition, which searchMeeting
        // calls, moves quickly and lands the target row at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller linearSmoothScroller =
                        new LinearSmoothScroller(recyclerView.getContext()) {
                            @Override
                            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                // Milliseconds per pixel: 10 ms per inch divided by the screen
                                // dpi. At 480 dpi that gives about 0.021 ms per pixel, faster than
                                // the library default of 25 ms per inch.
                                return 10f/displayMetrics.densityDpi;
                            }
                            @Override
                            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                                // Always returns the offset from the row's start to the list's
                                // start, so the target snaps to the top whatever snapPreference
                                // asks for.
                                return boxStart - viewStart;
                            }
                        };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // On each scroll-state change, the label and mCurSelectedTime follow the first visible
        // meeting.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager ll = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int position = ll.findFirstVisibleItemPosition();
                // A position the adapter returns null for leaves the label and the stored time
                // unchanged.
                if(mAdapter.getItem(position)==null){
                    return;
                }

                Meeting item = mAdapter.getItem(position);
                Calendar ca = Calendar.getInstance();
                // createTime holds epoch milliseconds as text. When it is empty, the calendar
                // stays at now, so the label shows the current month.
                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    ca.setTimeInMillis(Long.parseLong(item.getCreateTime()));
                }
                mCurSelectedTime = ca.getTimeInMillis();
                int year = ca.get(Calendar.YEAR);
                int month = ca.get(Calendar.MONTH) + 1;
                mTvTime.setText(year + "-" + (month < 10 ? ("0" + month) : month));
            }
        });

    }


    @Override
    protected void afterCreate() {
        super.afterCreate();
        loadData();
        initReceiver();
    }

    private void loadData() {
        // Reading and formatting run off the main thread, and the result is posted to the UI
        // thread. This runs at start and again on every refresh broadcast.
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<Meeting> meetingList = MeetingDao.getInstance().getMeetingList();
                for (int i = 0; i < meetingList.size(); i++) {
                    // User lists are formatted here on the worker thread, before the adapter ever
                    // sees the meetings.
                    meetingList.get(i).formatUserList();
                }
                Activity activity = getActivity();
                // If the fragment has detached by the time the query ends, the result is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result only shows the mask; the adapter keeps whatever rows it
                        // already had.
                        if(meetingList.size()==0){
                            mReMask.setVisibility(View.VISIBLE);
                            return;
                        }
                        mReMask.setVisibility(View.GONE);
                        mAdapter.setData(meetingList);
                    }
                });
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mTvTime) {
            // The picker opens at mCurSelectedTime. On confirm, the list scrolls to the first
            // meeting in the chosen month if one exists.
            TimePickerDlg.TimePickerBuilder.with(getActivity())
                    .style(new TimePickerStyle().setStayTime(mCurSelectedTime))
                    .cancelStr(getString(R.string.time_picker_cancel))
                    .confirmStr(getString(R.string.time_picker_confirm))
                    .titleStr(getString(R.string.time_picker_title))
                    .listener(new TimePickerDlg.OnTimeSelectedListener() {
                        @Override
                        public boolean onConfirm(Calendar calendar) {
                            // Only a month found in the list updates the label and the stored
                            // time. Otherwise a toast names that month in the same year-MM form.
                            if(searchMeeting(calendar)){
                                mCurSelectedTime=calendar.getTimeInMillis();
                                int year = calendar.get(Calendar.YEAR);
                                int month = calendar.get(Calendar.MONTH) + 1;
                                mTvTime.setText(year + "-" + (month < 10 ? ("0" + month) : month));
                            }else{
                                int year = calendar.get(Calendar.YEAR);
                                int month = calendar.get(Calendar.MONTH) + 1;
                                ToastHelper.toast(String.format(getString(R.string.meeting_no_month_history),year + "-" + (month < 10 ? ("0" + month) : month)));
                            }
                            return true;
                        }
                    })
                    .show();
        }else if(v==mTvHoldMeeting){
            // Each failed precondition has already shown its own toast, so this just stops.
            if(!checkCall()){
                return;
            }
            startActivity(new Intent(getActivity(),HoldMeetingActivity.class));
        }
    }

    /**
     * 检查下是否具备召开电话会议的条件
     */
    private boolean checkCall() {
        // Checks run in order: a stored failure message, missing voip user info, no logged-in
        // McUser, then offline state. The first check that fails shows its toast and returns
        // false.
        if(!TextUtils.isEmpty(SipConfigCache.getXmFailedMsg())){
            ToastHelper.toast(SipConfigCache.getXmFailedMsg());
        }else if(VoipManager.getInstance().getUserInfo()==null){
            ToastHelper.toast(R.string.xmpp_auth_config_error);
        }else if (IpAccountCache.getMcUser()==null){
            ToastHelper.toast(R.string.call_ymdd_user_null_alert);
        }else if(IpAccountCache.isOutline()){
            ToastHelper.toast(R.string.not_login_alert);
        }else{
            return true;
        }
        return false;
    }

    /**
     * Walks the adapter in list order for the first meeting whose createTime has the same year and
     * month as mmdd, then smooth-scrolls to it. Both sides use the zero-based Calendar.MONTH, so
     * no +1 is needed here. Rows with an empty createTime are skipped, and the result tells
     * whether a match was found.
     */
    private boolean searchMeeting(Calendar mmdd) {
        int year = mmdd.get(Calendar.YEAR);
        int month = mmdd.get(Calendar.MONTH);

        IpL.d(TAG,year+"-"+month);
        // Stays -1 when no row matches.
        int positionYtmp = -1;
        Calendar ca = Calendar.getInstance();
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (TextUtils.isEmpty(mAdapter.getItem(i).getCreateTime())) {
                continue;
            }
            ca.setTimeInMillis(Long.parseLong(mAdapter.getItem(i).getCreateTime()));
            if(ca.get(Calendar.YEAR)==year&&ca.get(Calendar.MONTH)==month){
                positionYtmp=i;
                break;
            }
        }
        if (positionYtmp >= 0) {
            mRecyclerView.smoothScrollToPosition(positionYtmp);
            return true;
        } else {
            return false;
        }
    }
    private void initReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadData();
            }
        };
        // The action string must match the one senders broadcast for a reload to happen.
        IntentFilter filter = new IntentFilter("refresh_meeting_log");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only once afterCreate has run, so it is unregistered only in that
        // case.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        }
    }

}
