/*
 * Lets the user pick a start and end date, checks the range, and queries notices for the user's
 * organisation over that range, listing each one by creation time and title. Both dates are held
 * as year, 1-based month and day fields. The date dialogs write these fields and validation reads
 * them, but the text shown in the two date views is what gets sent to the server. initData sets up
 * a seven-day range ending today and fires the first query after a short delay, and the query
 * button runs it again. Each response replaces the adapter's data, and tapping a row opens the
 * detail screen with that notice's id.
 */
package com.uc56.ucexpress.activitys;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.req.ReqDataQNotice;
import com.uc56.ucexpress.beans.req.ReqQNotice;
import com.uc56.ucexpress.beans.resp.RespDataQNotice;
import com.uc56.ucexpress.beans.resp.RespQNotice;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.Discover;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.util.Calendar;
import java.util.Date;

public class NoticeQueryActivity extends CoreActivity {
    TextView mStartTimeTextView;
    TextView mEndTimeTextView;
    RecyclerView mRecyclerView;
    View mEmptyView;

    /**
     * Months in these fields are 1-based, so January is 1. They are converted to the 0-based form
     * only when handed to DatePickerDialog or Date.
     */
    private int mStartYear, mStartMonth, mStartDay;
    private int mEndYear, mEndMonth, mEndDay;
    /**
     * Holds the dialog currently shown, so that opening a new one can dismiss it first and only
     * one is open at a time.
     */
    private DatePickerDialog mDatePickerDialog;

    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_query);
        // Binding must happen before initView and initData, because both dereference the bound
        // list and text views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.Announcement_inquiries);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads mRespQNotice directly, so it reports zero items until the first
        // response arrives.
        mRecyclerView.setAdapter(new NotifceAdapter());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called from the click listeners on the start, end and query views. Any other id is ignored.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                showDateDialog(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        mStartYear = year;
                        // The picker delivers 0-based months, so 1 is added to keep the stored
                        // value 1-based. For example, picking March gives monthOfYear 2, which is
                        // stored as 3.
                        mStartMonth = monthOfYear + 1;
                        mStartDay = dayOfMonth;
                        mStartTimeTextView.setText(mStartYear + "-" + mStartMonth + "-" + mStartDay);
                    }
                }, mStartYear, mStartMonth - 1, mStartDay);
                break;

            case R.id.tv_end_time:
                showDateDialog(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        mEndYear = year;
                        mEndMonth = monthOfYear + 1;
                        mEndDay = dayOfMonth;
                        mEndTimeTextView.setText(mEndYear + "-" + mEndMonth + "-" + mEndDay);
                    }
                }, mEndYear, mEndMonth - 1, mEndDay);
                break;

            case R.id.query:
                deNet();
                break;
        }
    }

    /**
     * Returns false and shows a toast at the first check that fails: start after end, a span over
     * 31 days as measured by DateUtil.getDaysOfTwo, or a start later than today.
     */
    private boolean isValidData() {
        // Compares year first, then month, then day. Start month 3, day 1 against end month 2, day
        // 28 in the same year fails on the month test, while equal dates pass.
        if (mStartYear > mEndYear
                || (mStartYear == mEndYear && mStartMonth > mEndMonth)
                || (mStartYear == mEndYear && mStartMonth == mEndMonth && mStartDay > mEndDay)) {
            UIUtil.showToast(R.string.warn_start_end_time);
            return false;
        }
        // stored months are 1-based, Date expects 0-based months
        Date dStartDate = new Date(mStartYear, mStartMonth - 1, mStartDay);
        Date dEndDate = new Date(mEndYear, mEndMonth - 1, mEndDay);
        if (DateUtil.getDaysOfTwo(dStartDate, dEndDate) > 31) {
            UIUtil.showToast(R.string.warn_31_day);
            return false;
        }

        // Only the start date is checked against today, so an end date after today passes this
        // test.
        Calendar calendar = Calendar.getInstance();
        int mNowYear = calendar.get(Calendar.YEAR);
        int mNowMonth = calendar.get(Calendar.MONTH) + 1;
        int mNowDay = calendar.get(Calendar.DAY_OF_MONTH);
        if ((mStartYear > mNowYear)
                || (mStartYear == mNowYear && mStartMonth > mNowMonth)
                || (mStartYear == mNowYear && mStartMonth == mNowMonth && mStartDay > mNowDay)) {
            UIUtil.showToast(R.string.note_date_today);
            return false;
        }
        return true;
    }

    /**
     * Sets the range to today minus six days through today, which is seven days counting both
     * ends.
     */
    private void initData() {
        Calendar calendar = Calendar.getInstance();
        mEndYear = calendar.get(Calendar.YEAR);
        mEndMonth = calendar.get(Calendar.MONTH) + 1;
        mEndDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar.add rolls over month and year boundaries. For example, day 3 minus six lands
        // near the end of the previous month, and the stored year, month and day follow it.
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        mStartYear = calendar.get(Calendar.YEAR);
        mStartMonth = calendar.get(Calendar.MONTH) + 1;
        mStartDay = calendar.get(Calendar.DAY_OF_MONTH);

        mStartTimeTextView.setText(mStartYear + "-" + mStartMonth + "-" + mStartDay);
        mEndTimeTextView.setText(mEndYear + "-" + mEndMonth + "-" + mEndDay);
        // Posted on the list view with a 500 ms delay instead of being called directly, so the
        // first query runs only after onCreate has returned.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                deNet();
            }
        }, 500);
    }

    /**
     * Dismisses any dialog still showing, then opens a new one with the AppTheme_AppDate style.
     * The second int goes into DatePickerDialog's month argument, so callers pass the 0-based
     * month. dateSetListener receives the user's choice.
     */
    private void showDateDialog(DatePickerDialog.OnDateSetListener dateSetListener, int mYear1, int year, int mDay) {
        if (mDatePickerDialog != null) {
            mDatePickerDialog.dismiss();
        }
        mDatePickerDialog = null;
        mDatePickerDialog = new DatePickerDialog(this, R.style.AppTheme_AppDate, dateSetListener, mYear1, year, mDay);
        mDatePickerDialog.show();
    }

    class NotifceAdapter extends RecyclerView.Adapter<NotifceAdapter.NoticeViewHolder> {

        @Override
        public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NoticeViewHolder(LayoutInflater.from(NoticeQueryActivity.this).inflate(R.layout.layout_waybill_notify_item, parent, false));
        }

        @Override
        public void onBindViewHolder(NoticeViewHolder holder, int position) {
            // position indexes the array from the latest response, and getItemCount keeps it
            // within that array's length.
            final RespDataQNotice respDataQNotice = mRespQNotice.getNte()[position];
            holder.tvTime.setText(respDataQNotice.getCreateTime());
            holder.tvName.setText(respDataQNotice.getTitle());
                // The listener captures this row's notice, so a recycled holder gets a fresh
                // listener each time it is bound.
                holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("notice_id", respDataQNotice.getNoticeId());
                    //此处要传一个id过去
                    TActivityUtils.jumpToActivity(NoticeQueryActivity.this, NoticeDetailActivity.class, bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 both when no response has arrived and when reading the notice array
            // throws, for example when getNte() returns null.
            try {
                return mRespQNotice == null ? 0 : mRespQNotice.getNte().length;
            } catch (Exception e) {
                return 0;
            }
        }

        class NoticeViewHolder extends RecyclerView.ViewHolder {
            TextView tvTime;
            TextView tvName;
            View view;

            public NoticeViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                tvTime = (TextView) itemView.findViewById(R.id.tv_public_time);
                tvName = (TextView) itemView.findViewById(R.id.tv_notice_name);
            }
        }
    }

    /**
     * Holds the latest query response. It is null before the first reply and after a failure, and
     * in both cases the list is empty.
     */
    private RespQNotice mRespQNotice;

    /**
     * Validation runs first, so an invalid range shows a toast and sends no request. The request
     * carries the organisation code from the application's stored info.
     */
    public void deNet() {
        if (!isValidData()) {
            return;
        }
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent(getTitleTxt());
        // The range is sent as the start text plus 00:00:00 through the end text plus 23:59:59, so
        // both end days are covered in full. Months and days are not zero-padded, because the text
        // views are filled that way.
        ReqDataQNotice reqDataQNotice = new ReqDataQNotice(BMSApplication.sBMSApplication.getDaoInfo().getOrgCode(), mStartTimeTextView.getText().toString() + " 00:00:00", mEndTimeTextView.getText().toString() + " 23:59:59");
        ReqQNotice reqQNotice = new ReqQNotice("qNotice", reqDataQNotice);
        new Discover().noticeQuery(reqQNotice, new HttpCallback<RespQNotice>(this, true) {
            @Override
            public void onSucess(RespQNotice o) {
                super.onSucess(o);
                mRespQNotice = o;
                if (mRecyclerView != null) {
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
                // The empty view shows whenever the adapter reports no items, including a
                // successful reply whose notice array is empty or missing.
                mEmptyView.setVisibility(mRecyclerView.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getErrorRecourceId());
                }
                // Clearing the response on failure removes rows left from an earlier query, so the
                // list never shows results for a different range.
                mRespQNotice = null;
                if (mRecyclerView != null) {
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
                mEmptyView.setVisibility(mRecyclerView.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
