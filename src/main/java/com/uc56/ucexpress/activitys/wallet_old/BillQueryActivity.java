/*
 * Shows one account's wallet transaction history for a chosen day range or month, loading it page
 * by page and summing it into three totals. onCreate reads the account id, binds the views and
 * starts with the current month. deNet builds or reuses the page request and sends it; its
 * callback advances the page, feeds appendData and clears the in-flight marker. mReqWalletTrade
 * marks a request in flight and mReqDataWalletTrade holds the paging state, and picking a new date
 * nulls both so the next deNet starts over. Scrolling near the end and picking a date are the two
 * later triggers for deNet.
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

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TTimeUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.req.ReqDataWalletTrade;
import com.uc56.ucexpress.beans.req.ReqWalletTrade;
import com.uc56.ucexpress.beans.resp.RespDataWalletTrade;
import com.uc56.ucexpress.beans.resp.RespWalletTrade;
import com.uc56.ucexpress.https.AntLoan;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.util.MathUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.TitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * description: 流水查询（交易历史）
 */

public class BillQueryActivity extends CoreActivity {
    TextView pickDateTextView;
    RecyclerView mRecyclerView;
    View mEmptyView;
    TitleBar titleBar;
    TextView sendFeeTotalCountTextView;
    TextView errorCountTextView;
    TextView withdrawalCountTextView;

    /**
     * mReqWalletTrade is non-null only while a request is in flight; mReqDataWalletTrade keeps the
     * range and the next page number, and is null when a fresh query is due.
     */
    private String mAccountId = "";
    private long startDate;
    private long endDate;
    private ReqWalletTrade mReqWalletTrade;
    private ReqDataWalletTrade mReqDataWalletTrade;
    /**
     * Accumulates every page received for the current range; the adapter reads it directly.
     */
    private List<RespDataWalletTrade> mWalletTradeLists = new ArrayList<>();
    /**
     * Total page count from the last response; it is zero before the first response of a query.
     */
    private int mTotalPageSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras, and accountId is sent with every request.
        mAccountId = bundle.getString("accountId");
        setContentView(R.layout.activity_wallet_old_billing_query);
        ButterKnife.bind(this);

        mEmptyView.setVisibility(View.GONE);
        initView();
        initData();
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_pickDate:
                TActivityUtils.jumpToActivityForResult(BillQueryActivity.this, PickDateActivity.class, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent intent) {
                        // Any other result code leaves the current range and list untouched.
                        if (resultCode == RESULT_OK) {
                            startDate = intent.getLongExtra("startTime", 0);
                            endDate = intent.getLongExtra("endTime", 0);
                            int type = intent.getIntExtra("type", 0);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(startDate);
                            // Type 0 is a day range: it shows one year-month-day when start and
                            // end fall on the same day, otherwise start 至 end. Any other type
                            // shows only the start's year-month. Calendar months are zero-based,
                            // hence the +1.
                            if (type == 0) {
                                String startTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                                if (TTimeUtils.isSameDay(startDate, endDate)) {
                                    pickDateTextView.setText(startTime);
                                } else {
                                    calendar.setTimeInMillis(endDate);
                                    String endTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                                    pickDateTextView.setText(startTime + " 至 " + endTime);
                                }
                            } else {
                                String startTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
                                pickDateTextView.setText(startTime);
                            }
                            // Clearing both fields makes deNet start a new query from page 1. A
                            // response still arriving for the old request then fails its req check
                            // and is dropped.
                            mReqDataWalletTrade = null;
                            mReqWalletTrade = null;
                            deNet();
                        }
                    }
                });
                break;
        }
    }

    public void initView() {
        super.initView();
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    finish();
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new BillAdapter());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Loads only when nothing is in flight and the last visible row is within two of
                // the end. With 10 rows, last visible position 8 gives 10 < 11 and loads; position
                // 7 gives 10 < 10 and does not.
                if (mReqWalletTrade == null) {
                    if (totalItemCount > 0 && totalItemCount < lastVisibleItem + 3) {
                        deNet();
                    }
                }
            }
        });
    }

    private void initData() {
        Calendar calendar = Calendar.getInstance();
        // The first query covers the current month; times holds that month's first and last
        // instant.
        long[] times = TTimeUtils.getMinMaxByMonth(calendar.getTimeInMillis());
        startDate = times[0];
        endDate = times[1];
        pickDateTextView.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
        // The first load runs 500 ms later rather than directly inside onCreate.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                deNet();
            }
        }, 500);
    }

    private void appendData(RespWalletTrade trade) {
        // Only the histrade of the first list entry is appended; a null or empty response adds
        // nothing.
        if (trade != null && trade.getList() != null && !trade.getList().isEmpty() &&
                !trade.getList().get(0).getHistrade().isEmpty()) {
            mWalletTradeLists.addAll(trade.getList().get(0).getHistrade());
            float sendFeeTotal = 0f;
            float errorTotal = 0f;
            float withdrawalTotal = 0f;
            // Totals are recomputed over every accumulated item, not just the new page. Amounts
            // are divided by 100, so 1250 adds 12.5. The first matching keyword decides the
            // bucket, so an item containing both 派费 and 投诉 counts as a send fee. Items matching no
            // keyword are left out of all totals.
            for (int i = 0; i < mWalletTradeLists.size(); i++) {
                RespDataWalletTrade item = mWalletTradeLists.get(i);
                if (item.getDataString().contains("派费")) {
                    sendFeeTotal += (item.getTradeMoney() / 100f);
                } else if (item.getDataString().contains("错签") || item.getDataString().contains("投诉")) {
                    errorTotal += (item.getTradeMoney() / 100f);
                } else if (item.getDataString().contains("提现")) {
                    withdrawalTotal += (item.getTradeMoney() / 100f);
                }
            }

            mRecyclerView.getAdapter().notifyDataSetChanged();
            sendFeeTotalCountTextView.setText("" + MathUtil.moneyFormat(sendFeeTotal));
            errorCountTextView.setText("" + MathUtil.moneyFormat(errorTotal));
            withdrawalCountTextView.setText("" + MathUtil.moneyFormat(withdrawalTotal));
        } else {
            // The totals show 0 only when nothing has been received at all; otherwise the totals
            // from earlier pages stay.
            if (mWalletTradeLists.isEmpty()) {
                sendFeeTotalCountTextView.setText("0");
                errorCountTextView.setText("0");
                withdrawalCountTextView.setText("0");
            }
        }
    }

    public void deNet() {
        // Only one request runs at a time; calls made during a load are ignored.
        if (mReqWalletTrade != null) {
            return;
        }

        // Stops paging once a query has run and either reported zero pages or moved past the last
        // one. With 2 pages, after page 2 the next page is 3, which is greater than 2.
        if (mReqDataWalletTrade != null && (mTotalPageSize == 0 || mReqDataWalletTrade.getCurrentPage() > mTotalPageSize)) {
            //请求过 但是上拉刷新 直接返回不再请求
            return;
        }

        String startTime = TTimeUtils.getFullTime(startDate);
        String endTime = TTimeUtils.getFullTime(endDate);
        // A fresh query resets the page count, asks for 500 rows starting at page 1, and empties
        // the list before sending.
        if (mReqDataWalletTrade == null) {
            mTotalPageSize = 0;
            mReqDataWalletTrade = new ReqDataWalletTrade(mAccountId, startTime, endTime);
            mReqDataWalletTrade.setPageSize(500);
            mReqDataWalletTrade.setCurrentPage(1);
            mWalletTradeLists.clear();
            mRecyclerView.getAdapter().notifyDataSetChanged();
        } else {
            // A follow-up page refreshes its range strings from startDate and endDate.
            mReqDataWalletTrade.setTradeBeginTime(startTime);
            mReqDataWalletTrade.setTradeEndTime(endTime);
        }
        final ReqWalletTrade req = new ReqWalletTrade("qWallettradeRet", mReqDataWalletTrade);
        mReqWalletTrade = req;
        new AntLoan().accountInfo(mReqWalletTrade, new HttpCallback<RespWalletTrade>(this, true) {
            @Override
            public void onSucess(RespWalletTrade respWalletTrade) {
                super.onSucess(respWalletTrade);
                // Drops a response whose request was replaced or cleared meanwhile, for example by
                // a new date pick.
                if (req != mReqWalletTrade) {
                    return;
                }
                mTotalPageSize = respWalletTrade.getTotalPage();
                // The page is advanced before appendData so the next deNet asks for the following
                // one.
                mReqDataWalletTrade.setCurrentPage(mReqDataWalletTrade.getCurrentPage() + 1);
                appendData(respWalletTrade);
                mReqWalletTrade = null;
                // The empty view appears only when no item has been received for this query.
                mEmptyView.setVisibility(mRecyclerView.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // The error toast is shown even for a stale request, because it comes before the
                // req check.
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getErrorRecourceId());
                }

                if (req != mReqWalletTrade) {
                    return;
                }
                // Clearing the marker without advancing the page lets the next scroll retry the
                // same page.
                mReqWalletTrade = null;
                mEmptyView.setVisibility(mRecyclerView.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillViewHolder> {

        @Override
        public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BillViewHolder(LayoutInflater.from(BillQueryActivity.this).inflate(R.layout.layout_wallet_old_billing_item, parent, false));
        }

        @Override
        public void onBindViewHolder(BillViewHolder holder, int position) {
            RespDataWalletTrade walletTrade = mWalletTradeLists.get(position);
            holder.tvTime.setText(MathUtil.timeFormat(walletTrade.getCreateTime()));
            // tradeMoney is divided by 100 here as in the totals, so 250 gives 2.5.
            float money = walletTrade.getTradeMoney() / 100f;
            holder.tvTransactionBrief.setText(walletTrade.getDataString());
            // Complaint rows show a fixed label and an unsigned amount, then money is negated so a
            // positive complaint amount leaves tvMoney disabled. For example, 500 is shown through
            // moneyFormat(5.0) and then becomes -5.0.
            if (walletTrade.getDataString().contains("投诉")) {
                holder.tvTransactionBrief.setText(R.string.complaint);
                holder.tvMoney.setText(MathUtil.moneyFormat(money));
                money = -money;
            } else {
                // Other rows above 0.1 get a leading + and an enabled tvMoney. Rows at 0.1 or
                // below, including negatives, show no sign and are disabled.
                if (money > 0.1) {
                    holder.tvMoney.setText((money > 0 ? "+" : "") + MathUtil.moneyFormat(money));
                } else {
                    holder.tvMoney.setText(MathUtil.moneyFormat(money));
                }
            }
            holder.tvMoney.setEnabled(money > 0.1);
        }

        @Override
        public int getItemCount() {
            return mWalletTradeLists.size();
        }

        class BillViewHolder extends RecyclerView.ViewHolder {
            TextView tvTransactionBrief;
            TextView tvTime;
            TextView tvMoney;
            View view;

            public BillViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;
                // The three text views are looked up once per holder and reused whenever the
                // holder is rebound.
                tvTransactionBrief = itemView.findViewById(R.id.tv_value1);
                tvTime = itemView.findViewById(R.id.tv_value2);
                tvMoney = itemView.findViewById(R.id.tv_value3);
            }
        }
    }
}
