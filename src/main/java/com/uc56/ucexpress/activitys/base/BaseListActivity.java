/*
 * Builds a refreshable, paged list screen on the shared list layout. setupView binds the views,
 * takes the adapter from the subclass, wires pull-to-refresh and adapter load-more, and wraps the
 * adapter in a QuickAdapterDecorator sized by getPageLimit. The decorator's overrides feed back
 * the page number, end the refresh and stamp the refresh time. A refresh then starts by itself, so
 * subclasses load data in their refresh and load-more handlers.
 */
package com.uc56.ucexpress.activitys.base;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.view.BaseLoadMoreView;
import com.uc56.ucexpress.view.QuickAdapterDecorator;
import com.uc56.ucexpress.view.RefreshHeaderView;

public abstract class BaseListActivity<T> extends BaseActivity implements EasyRefreshLayout.EasyEvent, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {

    public ConstraintLayout constraintLayout;
    public EasyRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View rl_no_data;
    public RelativeLayout rl_background;
    public View iv_back;
    public TextView tv_title;
    public TextView tv_no_data_tips;
    public TextView tv_right;
    //刷新头
    protected RefreshHeaderView refreshHeaderView;
    protected BaseQuickAdapter<T, BaseViewHolder> baseQuickAdapter;
    protected QuickAdapterDecorator<T> mQuickAdapterDecorator;
    /**
     * Page to request next; reset to 1 on refresh and otherwise changed only by the decorator
     * through setCurrPage.
     */
    protected int currPage = 1;
    /**
     * True from the moment a refresh is requested until the decorator calls refreshComplete.
     */
    protected boolean isRefreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        setupView();
    }

    public void setupView() {
        constraintLayout = findViewById(R.id.cl_root);
        refreshLayout = findViewById(R.id.b_refresh);
        recyclerView = findViewById(R.id.rv);
        rl_no_data = findViewById(R.id.rl_no_data);
        rl_background = findViewById(R.id.rl_background);
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        tv_no_data_tips = findViewById(R.id.tv_no_data_tips);
        tv_right = findViewById(R.id.tv_right);
        iv_back.setOnClickListener(this);
        rl_background.setOnClickListener(this);
        tv_title.setText(getTitleString());
        tv_no_data_tips.setText(getNoDataTip());
        // Fetched during onCreate and used at once below, so the subclass must return a non-null
        // adapter here.
        baseQuickAdapter = getBaseQuickAdapter();

        // The refresh layout's own load-more is off; paging comes from the adapter's load-more
        // listener bound to recyclerView below.
        refreshLayout.setLoadMoreModel(LoadModel.NONE);
        refreshHeaderView = new RefreshHeaderView(this);
        baseQuickAdapter.setOnItemChildClickListener(this);
        baseQuickAdapter.setOnItemChildLongClickListener(this);
        baseQuickAdapter.setLoadMoreView(getLoadMoreView());
        baseQuickAdapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setRefreshHeadView(refreshHeaderView);
        refreshLayout.addEasyEvent(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(baseQuickAdapter);

        // The decorator gets the empty-data view and the page size; its overrides route its events
        // back into this activity's fields.
        mQuickAdapterDecorator = new QuickAdapterDecorator<T>(recyclerView, baseQuickAdapter, rl_no_data, getPageLimit()) {
            @Override
            public View getRootView() {
                // Null when showWaterMark is false.
                return showWaterMark() ? constraintLayout : null;
            }

            @Override
            public void refreshComplete() {
                // Stops the header, clears the flag, then runs the subclass hook, so the hook sees
                // a finished refresh.
                refreshLayout.refreshComplete();
                isRefreshing = false;
                onRefreshComplete();
            }

            @Override
            public void setCurrPage(int currPage) {
                BaseListActivity.this.currPage = currPage;
            }

            @Override
            public void updateRefreshTime() {
                refreshHeaderView.setLastRefreshSuccessTime(System.currentTimeMillis());
            }
        };
        // Set before the posted auto-refresh so the flag is already true while the first load is
        // pending.
        isRefreshing = true;
        // Posting defers autoRefresh to a later pass of the UI thread, after onCreate returns; the
        // refresh then reaches onRefreshing.
        constraintLayout.post(() -> refreshLayout.autoRefresh());
    }

    public LoadMoreView getLoadMoreView() {
        return new BaseLoadMoreView();
    }

    /**
     * 子类重写此方法设置对应的数据适配器
     */
    public abstract BaseQuickAdapter<T, BaseViewHolder> getBaseQuickAdapter();

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return baseQuickAdapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {//返回
            onBackClick();
        }
    }

    public void onBackClick() {
        finish();
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning false leaves long presses on item children unhandled by default.
        return false;
    }

    protected abstract int getPageLimit();

    @Override
    public void onRefreshing() {
        // A refresh restarts at page 1; subclass overrides that load data should call this to keep
        // currPage and isRefreshing right.
        currPage = 1;
        isRefreshing = true;
        rl_background.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * 子类重写这个方法设置需不需要为当前页面屏幕添加水印功能
     */
    public boolean showWaterMark() {
        // The default true passes constraintLayout to the decorator's getRootView.
        return true;
    }

    public String getTitleString() {
        return "";
    }

    public String getNoDataTip() {
        return "暂无数据";
    }

    /**
     * Hook run after each completed refresh, empty by default.
     */
    public void onRefreshComplete() {

    }
}
