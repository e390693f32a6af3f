/*
 * Applies one page of loaded data to a BaseQuickAdapter list: it switches between the list and an
 * empty-state view, replaces or appends rows, and tells the adapter whether more pages may follow.
 * A page shorter than the page size ends load-more; a full page allows another load. The next page
 * number and refresh completion go back through CallBack, and a reset with data stamps the refresh
 * header's time. Callers pass each fetched page, whether it replaces the list, and its page
 * number.
 */
package com.uc56.ucexpress.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;

import java.util.List;

/**
 * BaseQuickAdapter 分页封装
 */

public class QuickAdapterDecorator<T> {

    private final RecyclerView mRecyclerView;
    private final BaseQuickAdapter<T,BaseViewHolder> mQuickAdapter ;
    private final View mErrorView ;
    private CallBack mCallBack ;
    private RefreshHeaderView headerView ;
    /**
     * Page size; a page with fewer items than this is treated as the last one.
     */
    private int limit = 10 ;

    /**
     * Only the public constructor sets the header and callback; when they are absent, time stamps
     * and callbacks are skipped.
     */
    private QuickAdapterDecorator(RecyclerView recyclerView, BaseQuickAdapter<T,BaseViewHolder> adapter, View errorView){
        mRecyclerView = recyclerView ;
        mQuickAdapter = adapter ;
        mErrorView = errorView ;
    }

    public QuickAdapterDecorator(RecyclerView recyclerView, BaseQuickAdapter<T,BaseViewHolder> adapter,View errorView,RefreshHeaderView headerView,CallBack callBack,int limit /*分页大小*/){
        this(recyclerView,adapter,errorView);
        this.limit = limit ;
        this.headerView = headerView;
        this.mCallBack = callBack ;
    }

    protected QuickAdapterDecorator(RecyclerView recyclerView, BaseQuickAdapter<T,BaseViewHolder> adapter,View errorView,int limit /*分页大小*/){
        this(recyclerView,adapter,errorView);
        this.limit = limit ;
    }

    /**
     *
     * 接口数据处理 分页
     * @param list  回调的数据
     * @param isReset 是否重置列表
     * @param pageIndex 页码
     */
    public void onGetData(List<T> list, boolean isReset,final int pageIndex){

        // The empty state shows only for an empty first page; an empty later page keeps the
        // existing rows visible.
        if((list == null || list.size() == 0) && pageIndex == 1){
            mErrorView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            if (getRootView() != null){
                getRootView().setBackgroundColor(getRootView().getResources().getColor(R.color.white));
            }
        }else{
            mErrorView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            getRootView();
        }

        // Reports the next page to request, e.g. after page 1 the caller is told 2.
        setCurrPage(pageIndex + 1);

        if(list != null && list.size() != 0){
            // Example with limit 10: a reset with 7 items replaces the list and ends load-more,
            // while 10 items leaves load-more open.
            if(isReset){
                updateRefreshTime();
                mQuickAdapter.setNewData(list);
                if(list != null && list.size() < limit){
                    mQuickAdapter.loadMoreEnd();
                }
            }else{
                // Appended pages follow the same rule: 4 items are added and loading ends, 10
                // items are added and another load is allowed.
                if(list.size() < limit){
                    mQuickAdapter.addData(list);
                    mQuickAdapter.loadMoreEnd();
                }else if(list.size() >= limit){
                    mQuickAdapter.addData(list);
                    mQuickAdapter.loadMoreComplete();
                }else{
                    mQuickAdapter.loadMoreFail();
                }
            }
            refreshComplete();
        }else{
            // Nothing returned: stop the refresh indicator and stop further load-more requests.
            refreshComplete();
            mQuickAdapter.loadMoreEnd();
        }
    }

    /**
     * Returns null here, so the white-background step in onGetData runs only when a subclass
     * returns a view.
     */
    public View getRootView(){
        return null;
    }

    public void updateRefreshTime(){
        if (headerView != null){
            headerView.setLastRefreshSuccessTime(System.currentTimeMillis());
        }
    }

    public void refreshComplete(){
        if(mCallBack != null){
            mCallBack.onRefreshComplete();
        }
    }

    public void setCurrPage(int pageIndex){
        if(mCallBack != null){
            mCallBack.onGetCurrPage(pageIndex);
        }
    }

    public interface CallBack{
        void onRefreshComplete();
        void onGetCurrPage(int pageIndex);
    }
}
