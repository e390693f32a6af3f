/*
 * Shows suppliers found by a partial name match in a paged list and returns the supplier the user
 * taps to the calling screen as the result. Page 1 is requested on creation and again whenever the
 * search box loses focus. Closing the soft keyboard clears that focus, so it also starts a new
 * search. Typing only records the text in strName. Scrolling to the end asks for the next page,
 * and pageIndex and strName are the shared state that every request reads.
 */
package com.uc56.ucexpress.activitys.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.yimi.SupplierListAdapter;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.resp.Supplier;
import com.uc56.ucexpress.beans.resp.SupplierPageRes;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.ProductService;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ClearEditText;

import java.util.HashMap;
import java.util.List;

public class SupplierListActivity extends CoreActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Extra key under which the chosen Supplier is put into the result Intent.
     */
    public static String CHOOSEPART = "choosepart";

    SwipeRefreshLayout mSwipeContainer;//下拉刷新
    RecyclerView orgRecyclerView;
    ClearEditText  searchEditText;
    LinearLayout linearNote;
    TextView tv_note;

    /**
     * Updated on every text change but sent only with the next request, so typing alone never
     * queries the server.
     */
    private String strName="";
    private SupplierListAdapter adapter;

    /**
     * One-based page number. Load-more raises it before the request, and a failed load-more lowers
     * it again.
     */
    private int pageIndex = 1;
    ProductService productApi=new ProductService();

    public LoginInfoBean loginBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_dept);
        // Must run after setContentView and before initView, since it assigns the view fields that
        // initView uses.
        ButterKnife.bind(this);
        initTitle("供应商列表");
        searchEditText.setHint("请输入供应商名称");

        loginBean= BMSApplication.sBMSApplication.getDaoInfoYh();
        initView();
        // Disabled after initView has set the refresh listener, so pull-to-refresh is off by
        // default and onRefresh runs only if the container is re-enabled.
        mSwipeContainer.setEnabled(false);
        initData();
    }

    @Override
    public void initView() {
        super.initView();

        mSwipeContainer.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orgRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SupplierListAdapter();
        adapter.setOnLoadMoreListener(this);
        orgRecyclerView.setAdapter(adapter);

        linearNote.setVisibility(View.VISIBLE);
        tv_note.setText("");

        // Losing focus restarts the search from page 1 with the current strName; gaining focus
        // does nothing.
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){

                }else{
                    initData();
                }
            }
        });
        // When the keyboard hides, focus is cleared, which fires the focus listener above, so
        // dismissing the keyboard acts as "search".
        EditViewUtils.listenSoftInput(searchEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isOpen) {
                if(isOpen){

                }else{
                    searchEditText.clearFocus();
                }
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                strName=editable.toString();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position indexes the adapter's current data list, so the cast relies on that
                // list holding only Supplier items.
                Supplier bean=(Supplier)baseQuickAdapter.getData().get(position);
                Intent data = new Intent();
                data.putExtra(CHOOSEPART, bean);
                // Returns RESULT_OK with the supplier and closes the screen; the caller reads it
                // under CHOOSEPART.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Any new search or refresh resets to page 1, so the response replaces the list rather than
     * appending to it.
     */
    private void initData() {
        pageIndex=1;
        getPartnerListByServer();
    }

    private void getPartnerListByServer() {
        HashMap<String,String> map=productApi.initMap();
        map.put("currentPage",""+pageIndex);
        // Page size is fixed at 20 records per request.
        map.put("pageSize","20");
        map.put("supplierName",strName);

        productApi.getLikeSupplierName(map,new RestfulHttpCallback<SupplierPageRes>(this,true) {
            @Override
            public void onSucess(SupplierPageRes result) {
                super.onSucess(result);
                stopRefresh();
                List<Supplier> items =result.data.records;
                // Page 1 replaces the whole list with the new records; later pages are appended
                // only when non-empty.
                if (pageIndex==1){
                    adapter.setNewData(items);
                }else{
                    if(items==null || items.isEmpty()){
                    }else{
                        adapter.addData(items);
                    }
                }
                // The last page ends loading; for example with totalPage 3, the response for page
                // 3 calls loadMoreEnd, while pages 1 and 2 call loadMoreComplete.
                if (pageIndex==result.data.totalPage)
                    adapter.loadMoreEnd();
                else
                    adapter.loadMoreComplete();

                // The empty-state note is shown only when the adapter holds no items after this
                // response.
                if (adapter.getData()==null || adapter.getData().isEmpty()){
                    linearNote.setVisibility(View.VISIBLE);
                }else
                    linearNote.setVisibility(View.GONE);

                // Turns load-more back on, because onRefresh switches it off while a refresh is
                // running.
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                // Rolls the page back so a retry asks for the same page; for example, failing on
                // page 3 leaves pageIndex at 2, and the next load-more requests 3 again. A page 1
                // failure keeps it at 1.
                if (pageIndex > 1) {
                    pageIndex -= 1;
                    adapter.loadMoreFail();
                }
                UIUtil.showToast(ex.getMessage());
            }
        });

    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex += 1;
        getPartnerListByServer();
    }

    @Override
    public void onRefresh() {
        initData();
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
    }

    /**
     * Stops the spinner only if it is showing; it is called on success, before the list is
     * updated.
     */
    public void stopRefresh() {
        if (mSwipeContainer.isRefreshing()) {
            mSwipeContainer.setRefreshing(false);
        }
    }
}
