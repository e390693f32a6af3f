/*
 * Lists fee records for a chosen date range, loaded in pages of 500 from a remote query, with
 * counts and sums shown above the list. initView starts from yesterday's range and schedules the
 * first load; the title bar's right image opens PickDateActivity to choose a new range; scrolling
 * near the end loads the next page. Every load goes through deNet, where mReqWalletDirect marks a
 * query in flight and mReqDataWalletDirect holds the range and next page. Each reply is appended
 * to mWalletDirectList, which both the adapter and the totals read.
 */
package com.uc56.ucexpress.activitys.wallet_old;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TTimeUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.req.ReqDataWalletDirect;
import com.uc56.ucexpress.beans.req.ReqWalletDirect;
import com.uc56.ucexpress.beans.resp.RespDataWalletDirect;
import com.uc56.ucexpress.beans.resp.RespWalletDirect;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.Discover;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.util.MathUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.TitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SendDirectFeeQueryActivity extends CoreActivity {

    @BindView(R.id.tv_pickdate)
    TextView mTimeTextView;  //开始时间
    @BindView(2131297809)
    View mEmptyView;
    @BindView(R.id.tv_sign_votes)
    TextView mSignVotesTextView; //签收票数
    @BindView(R.id.tv_error_sign_votes)
    TextView mErrorSignVotesTextView;  //异常签收票数
    @BindView(R.id.tv_total_income)
    TextView mTotalIncomeTextView;  //总收入
    @BindView(R.id.tv_send_fee_total_count)
    TextView sendFeeTotalCountTextView; //派费合计
    @BindView(R.id.tv_error_total_count)
    TextView errorTotalCountTextView;//异常附加费合计
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;//列表
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * Non-null only while a query is in flight; deNet and the scroll listener both return early
     * while it is set, so at most one page is requested at a time.
     */
    private ReqWalletDirect mReqWalletDirect;
    /**
     * Holds the range and next page number of the current query; null makes the next deNet start
     * over from page 1 with an empty list.
     */
    private ReqDataWalletDirect mReqDataWalletDirect;
    /**
     * All records loaded for the current range across every page; adapter rows and totals are both
     * read from it.
     */
    private List<RespDataWalletDirect> mWalletDirectList = new ArrayList<>();
    /**
     * Page count from the last successful reply; it stays 0 until the first page of a range is
     * answered.
     */
    private int mTotalPageSize = 0;

    //起始时间戳
    private long startDate;
    //截至时间戳
    private long endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_old_send_direct_fee_query);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // The click source is compared with the title bar's left and right images; a click from
        // any other view does nothing.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == titleBar.getLeftImageView()){
                    finish();
                }else if(v == titleBar.getRightImageView()){
                    // 选择日期
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    // PickDateActivity is opened with type 0 and answers with startTime, endTime
                    // and type extras; any result other than RESULT_OK leaves the range and list
                    // untouched.
                    TActivityUtils.jumpToActivityForResult(SendDirectFeeQueryActivity.this, PickDateActivity.class, bundle, new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            if(resultCode != RESULT_OK){
                                return;
                            }
                            startDate = data.getLongExtra("startTime", 0);
                            endDate = data.getLongExtra("endTime", 0);
                            int type = data.getIntExtra("type", 0);

                            Calendar cal = Calendar.getInstance();
                            cal.setTimeInMillis(startDate);
                            //上方时间赋值
                            if (type == 0) {
                                // Calendar months are zero-based, hence the +1: a month index of 2
                                // is shown as 3.
                                String startDateStr = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
                                if (TTimeUtils.isSameDay(startDate, endDate)) {
                                    //只有一天
                                    mTimeTextView.setText(startDateStr);
                                } else {
                                    //开始结束都有
                                    cal.setTimeInMillis(endDate);
                                    String endDateStr = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
                                    mTimeTextView.setText(startDateStr + " 至 " + endDateStr);
                                }
                            } else {
                                // Any type other than 0 shows only the year and month of the
                                // start.
                                String startDateStr = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1);
                                mTimeTextView.setText(startDateStr);
                            }

                            // Dropping the request data makes deNet start over with the new range.
                            // If a query is still in flight, deNet returns at once, and that
                            // query's callback then sees its request data replaced and calls deNet
                            // again.
                            mReqDataWalletDirect = null;
                            deNet();
                        }
                    });
                }
            }
        });
        initData();

        SendDirectAdapter adapter = new SendDirectAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int size = manager.getItemCount();
                int pos = manager.findLastVisibleItemPosition();
                if (mReqWalletDirect != null) {
                    return;
                }
                // Loads the next page once the last visible row is within the last two. With 500
                // rows, position 498 gives 500 < 501 and loads, while 497 gives 500 < 500 and does
                // not. size > 0 keeps an empty list from triggering loads.
                if (size > 0 && size < (pos + 3)) {
                    deNet();
                }
            }
        });
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                deNet();
            }
        }, 500);
    }

    private void initData() {
        Calendar cal = Calendar.getInstance();
        // Steps back one day from now; getMinMaxByDay turns that moment into the two bounds stored
        // as startDate and endDate.
        cal.add(Calendar.DAY_OF_YEAR, -1);
        long[] minMax = TTimeUtils.getMinMaxByDay(cal.getTimeInMillis());
        startDate = minMax[0];
        endDate = minMax[1];

        mTimeTextView.setText(cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1)+ "-" + cal.get(Calendar.DAY_OF_MONTH));
        mSignVotesTextView.setText("0");
        mErrorSignVotesTextView.setText("0");
        mTotalIncomeTextView.setText("￥0.0");
        sendFeeTotalCountTextView.setText("0");
        errorTotalCountTextView.setText("0");
    }

    private void appendData(RespWalletDirect respWalletDirect) {
        // A null, listless or empty reply adds nothing. If the list is still empty, only the two
        // fee sums are reset to "0".
        if (respWalletDirect != null && respWalletDirect.getList() != null && !respWalletDirect.getList().isEmpty()) {
            mWalletDirectList.addAll(respWalletDirect.getList());
            mRecyclerView.getAdapter().notifyDataSetChanged();

            int signVotes = 0; //成功签收票数
            int errorVotes = 0; //异常签收票数
            float income = 0.0f; //总收入
            float normalPiao = 0.0f; //派费合计
            float errorPiao = 0.0f; //异常附加费合计
            // Totals are recomputed over the whole list, not only the new page, so after page 2
            // they cover pages 1 and 2.
            for (RespDataWalletDirect direct : mWalletDirectList) {
                float p = 0.0f;
                try {
                    // A cost that cannot be parsed counts as 0.
                    p = Float.parseFloat(direct.getDeliveryEmpCost());
                } catch (Exception e) {
                }
                income += p;
                // Flag "T" counts as an error sign and "F" as a normal one, ignoring case; any
                // other flag adds to income only. Example: costs 5 (T), 3 (F) and 2 (X) give one
                // vote of each kind, income 10, fee sum 3 and error sum 5.
                if (direct.getErrorSignFlag().equalsIgnoreCase("T")) {
                    errorVotes += 1;
                    errorPiao += p;
                } else if (direct.getErrorSignFlag().equalsIgnoreCase("F")) {
                    signVotes += 1;
                    normalPiao  += p;
                }
            }

            mSignVotesTextView.setText("" + signVotes);
            mErrorSignVotesTextView.setText("" + errorVotes);
            mTotalIncomeTextView.setText("￥" + MathUtil.moneyFormat(income));
            sendFeeTotalCountTextView.setText(MathUtil.moneyFormat(normalPiao));
            errorTotalCountTextView.setText(MathUtil.moneyFormat(errorPiao));
        } else {
            if (mWalletDirectList.isEmpty()) {
                sendFeeTotalCountTextView.setText("0");
                errorTotalCountTextView.setText("0");
            }
        }
    }


    public void deNet() {
        if (mReqWalletDirect != null) {
            return;
        }
        // Stops once the range is exhausted: with 3 total pages, the reply to page 3 raises the
        // current page to 4, and 4 > 3 blocks further calls. It also blocks while mTotalPageSize
        // is 0 (a range whose first query failed or reported no pages) until a new range is
        // picked.
        if (mReqDataWalletDirect != null && (mTotalPageSize == 0 || mReqDataWalletDirect.getCurrentPage() > mTotalPageSize)) {
            return;
        }

        // Bounds are formatted from the current startDate and endDate on every call, so every page
        // of a range asks for the same times.
        String beginTime = TTimeUtils.getFullTime(startDate);
        String endTime   = TTimeUtils.getFullTime(endDate);

        // A new range resets the page count, starts at page 1 with 500 records per page, and
        // empties the list and totals before the first reply arrives.
        if (mReqDataWalletDirect == null) {
            mTotalPageSize = 0;
            mReqDataWalletDirect = new ReqDataWalletDirect(BMSApplication.sBMSApplication.getDaoInfo().getOrgCode(),
                    BMSApplication.sBMSApplication.getDaoInfo().getEmpCode(), beginTime,endTime);
            mReqDataWalletDirect.setPageSize(500);
            mReqDataWalletDirect.setCurrentPage(1);
            //数据和页码初始化
            mWalletDirectList.clear();
            mRecyclerView.getAdapter().notifyDataSetChanged();

            mSignVotesTextView.setText("0");
            mErrorSignVotesTextView.setText("0");
            mTotalIncomeTextView.setText("￥0.0");
            sendFeeTotalCountTextView.setText("0");
            errorTotalCountTextView.setText("0");
        } else {
            mReqDataWalletDirect.setbeginTime(beginTime);
            mReqDataWalletDirect.setendTime(endTime);
        }
        // Keeps the request data this call used, so the callbacks can tell whether the range was
        // replaced while the query was in flight.
        final ReqDataWalletDirect reqData = mReqDataWalletDirect;
        mReqWalletDirect = new ReqWalletDirect("qWalletAccRet", mReqDataWalletDirect);
        Discover discover = new Discover();
        discover.sendDirectFeeQuery(mReqWalletDirect, new HttpCallback<RespWalletDirect>(this,true) {
            @Override
            public void onSucess(RespWalletDirect data) {
                super.onSucess(data);
                // A reply for a range that has since been replaced is dropped, and the new range
                // is loaded instead.
                if (reqData != mReqDataWalletDirect) {
                    mReqWalletDirect = null;
                    deNet();
                    return;
                }
                mTotalPageSize = data.getTotalPage();
                // The page number advances only after a successful reply, so a page that failed is
                // requested again by the next deNet.
                mReqDataWalletDirect.setCurrentPage(mReqDataWalletDirect.getCurrentPage() + 1);
                appendData(data);
                mReqWalletDirect = null;

                mEmptyView.setVisibility(mRecyclerView.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // Only a UceError carries a message resource to show; other failures show no toast
                // here.
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getErrorRecourceId());
                }
                // Cleared before the range check so that the deNet below is not blocked by this
                // finished query.
                mReqWalletDirect = null;
                if (reqData != mReqDataWalletDirect) {
                    deNet();
                    return;
                }

                // The empty view is shown only when no rows are loaded.
                mEmptyView.setVisibility(mRecyclerView.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }


    /**
     * Reads mWalletDirectList at bind time, so every change to that list must be followed by a
     * notify call, as appendData and deNet do.
     */
    class SendDirectAdapter extends RecyclerView.Adapter<SendDirectAdapter.SendDirectViewHolder> {
        @Override
        public SendDirectAdapter.SendDirectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SendDirectAdapter.SendDirectViewHolder(LayoutInflater.from(SendDirectFeeQueryActivity.this).inflate(R.layout.layout_wallet_old_billing_item, parent, false));

        }

        @Override
        public void onBindViewHolder(SendDirectAdapter.SendDirectViewHolder holder, int position) {
            RespDataWalletDirect detail = mWalletDirectList.get(position);
            holder.tvType.setText(detail.getErrorSignFlagString());
            holder.tvNumber.setText(detail.getBillCode());
            // A null cost is shown as 0. A cost containing "-" gets no "+" sign and its TextView
            // is disabled; any other cost gets "+" and stays enabled.
            String cost = detail.getDeliveryEmpCost() == null ? "0" : detail.getDeliveryEmpCost();
            holder.tvIncome.setText((cost.contains("-") ? "" : "+") + MathUtil.moneyFormat(cost));
            holder.tvIncome.setEnabled(!cost.contains("-"));
        }

        @Override
        public int getItemCount() {
            return mWalletDirectList.size();
        }

        class SendDirectViewHolder extends RecyclerView.ViewHolder {

            TextView tvType;
            TextView tvNumber;
            TextView tvIncome;
            View view;

            public SendDirectViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                tvType = itemView.findViewById(R.id.tv_value1);
                tvNumber = itemView.findViewById(R.id.tv_value2);
                tvIncome = itemView.findViewById(R.id.tv_value3);

            }
        }
    }

}
