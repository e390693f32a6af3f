/*
 * Shows a paged, searchable list of held waybills fetched from MobileService and returns the one
 * the user picks to the caller. searchData starts an XRefreshView refresh. The refresh listener
 * replaces pageManger and calls getData for the first page, and load-more advances the page index
 * and calls getData again. Each successful response appends records to pageManger's list and hands
 * that list to TempListAdapter. The adapter's delete button removes the row locally, then this
 * activity sends the server delete. The read button ends the activity with the chosen bean as the
 * "temp" extra and RESULT_OK.
 */
package com.uc56.ucexpress.activitys.temp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.thinkcore.utils.TAppUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.mobile.TempDeleteArray;
import com.uc56.ucexpress.beans.mobile.TempPageRes;
import com.uc56.ucexpress.beans.other.PageManger;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.uc56.ucexpress.widgets.xrefresh.XRefreshViewHeader;

import java.util.ArrayList;
import java.util.HashMap;

/***
 * 暂存调取
 *
 */
public class TempListActivity extends CoreActivity {


    public FilterFaceEditText searchEditText;
    //刷新布局
    protected XRefreshView xrefreshview;
    protected RecyclerView recyclerView;
    protected TempListAdapter adapter;
    protected View linearNoteView;

    //网络请求接口
    private MobileService mobileApi = new MobileService();
    //分页管理
    protected PageManger<WaybillSaveBean> pageManger = new PageManger<WaybillSaveBean>();

    private int lastGetTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_list);
        ButterKnife.bind(this);
        initTitle("暂存调取");
        initView();
    }

    /**
     * Of the title bar's views, only the left image has an action, which closes the activity.
     */
    @Override
    public void initTitle(String title) {
        super.initTitle(title);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {//back
                    finish();
                } else {
                    v.getId();
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        //RECYCLER
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The click callback carries either a waybill number, for a delete, or a whole bean, for a
        // pick. The adapter never sets both.
        adapter = new TempListAdapter(this, pageManger.getData(), new TempListAdapter.TempClickListener() {
            @Override
            public void click(String id, WaybillSaveBean saveBean) {
                // By the time this runs, the adapter has already removed the row, so this only
                // sends the server delete.
                if (id != null) {
                    deleteWaybill(id);
                }
                if (saveBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("temp", saveBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        //刷新，滑动标记
        xrefreshview.setPinnedTime(0);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(true);
        // Auto load-more stays off until a response shows that more pages exist.
        xrefreshview.setAutoLoadMore(false);
        //底部加载更多
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        // The list stays hidden until the first response arrives; every getData callback makes it
        // visible.
        xrefreshview.setCustomHeaderView(new XRefreshViewHeader(this));
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        // Both success paths and the failure path of getData set the list visible again.
        xrefreshview.setVisibility(View.GONE);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                //刷新 重置分页
                pageManger = new PageManger<>();
                // The adapter keeps showing the old list until getData's success callback hands it
                // the new manager's list.
                getData(pageManger);
                // The footer is hidden and load-more is marked finished, so the new search starts
                // from a closed footer.
                adapter.getCustomLoadMoreView().setVisibility(View.GONE);
                xrefreshview.setAutoLoadMore(false);
                xrefreshview.stopLoadMore(true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // When no pages remain, the footer is closed as complete and no request is made.
                if (!pageManger.hasMore()) {
                    xrefreshview.stopLoadMore(true);
                    xrefreshview.setLoadComplete(true);
                    return;
                }
                // The index is advanced before the request is made; onFaile steps it back.
                pageManger.increasePageIndex();
                getData(pageManger);
            }
        });
        //默认查询
        searchData();

        //监听软键盘状态
        EditViewUtils.listenSoftInput(searchEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isShowKeyboard) {
                // Hiding the keyboard with a non-empty query runs a fresh search; an empty query
                // leaves the current list alone.
                if (isShowKeyboard) {

                } else {
                    if (TextUtils.isEmpty(searchEditText.getText().toString()))
                        return;
                    searchData();
                }
            }
        });

        //监听软键盘事件
        EditViewUtils.listenSoftAction(searchEditText, new EditViewUtils.ISoftAction() {
            @Override
            public void actionDo() {
                // The keyboard action hides the keyboard and then searches, again only when the
                // text is not empty.
                TAppUtils.hideInput(searchEditText);
                if (TextUtils.isEmpty(searchEditText.getText().toString()))
                    return;
                searchData();
            }
        });
    }

    /**
     * Requests one page of 10 records at pageManger's current index, filtered by the trimmed
     * search text, and returns without a request when the manager reports no more pages. The
     * parameter hides the field. The refresh and load-more listeners both pass the field itself,
     * so the callbacks update the shared manager.
     */
    public void getData(final PageManger pageManger) {

        long currentTime = System.currentTimeMillis();
        if(currentTime - lastGetTime <= 1000)
            return;
        if (!pageManger.hasMore())
            return;
        final HashMap<String, String> params = mobileApi.initMap();
        params.put("pageSize", "10");
        params.put("currentPage", "" + pageManger.getPageIndex());
        params.put("nameOrNo", searchEditText.getText().toString().trim());
        mobileApi.tempList(params, new RestfulHttpCallback<TempPageRes>(this, true) {
            @Override
            public void onSucess(TempPageRes response) {
                super.onSucess(response);
                // An empty page shows a toast, resets the manager, hands its list to the adapter
                // and ends the refresh, without changing load-more state.
                if(response.data.records == null || response.data.records.size() == 0){
                    UIUtil.showToast(R.string.data_empty2);
                    pageManger.reset();
                    adapter.setData(pageManger.getData());
                    adapter.notifyDataSetChanged();
                    xrefreshview.stopRefresh(true);
                    xrefreshview.setVisibility(View.VISIBLE);
                    return;
                }

                // totalPage is stored after the append, so the hasMore check below reads the
                // server's page count for this search.
                pageManger.getData().addAll(response.data.records);
                adapter.setData(pageManger.getData());
                adapter.notifyDataSetChanged();
                pageManger.setTotalPage(response.data.totalPage);
                xrefreshview.stopRefresh(true);
                xrefreshview.setVisibility(View.VISIBLE);
                //判断是否还有更多数据
                if (pageManger.hasMore()) {
                    // If more pages remain, auto load-more is switched on and stopLoadMore(false)
                    // leaves the footer ready for the next page. Otherwise the footer is closed as
                    // complete.
                    xrefreshview.setAutoLoadMore(true);
                    xrefreshview.stopLoadMore(false);
                } else {
                    //没有更多数据，默认不加载了
                    xrefreshview.setAutoLoadMore(false);
                    xrefreshview.stopLoadMore(true);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // Back one page, so the next load-more asks for the failed page again.
                pageManger.setPageIndex(pageManger.getPageIndex() - 1);
                // The error message is shown as a toast and the refresh ends, so the list is
                // usable again.
                UIUtil.showToast(e.getMessage());
                xrefreshview.stopRefresh(true);
                xrefreshview.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sends a delete for one waybill number, wrapped in a one-item list. Success needs no further
     * step, and failure only shows a toast; the row the adapter removed stays removed either way.
     */
    private void deleteWaybill(String id) {
        TempDeleteArray tempDeleteArray = new TempDeleteArray();
        ArrayList<String> waybillList = new ArrayList<>();
        waybillList.add(id);
        tempDeleteArray.wayBillNos = waybillList;
        mobileApi.tempDelete(tempDeleteArray, new RestfulHttpCallback<RespBase>(this, true) {
            @Override
            public void onSucess(RespBase response) {
                super.onSucess(response);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    //查询数据
    public void searchData() {
        // Stops any load-more first; startRefresh then fires onRefresh, which issues the
        // first-page request.
        xrefreshview.stopLoadMore();
        xrefreshview.startRefresh();
    }

    /**
     * With no manager or an empty list, the note view replaces the list. INVISIBLE keeps the
     * list's layout space while it is hidden.
     */
    public void updateEmpty() {
        if (pageManger == null || pageManger.getData() == null || pageManger.getData().isEmpty()) {
            linearNoteView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.INVISIBLE);
        } else {
            linearNoteView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }
    }
}
