/*
 * Lets the user choose a goods name and returns it to the caller as a GategoryCodeBean under
 * CHOOSE_BEAN in the result intent. The name can come from a paged server search, from a history
 * of up to ten earlier choices shown as tags, or from the typed text itself. strName follows the
 * search box, and a search from page 1 runs whenever the box loses focus; the Enter key and a
 * closing keyboard both clear focus. pageIndex is shared by the first-page search, load-more and
 * failure rollback. The history is kept as JSON in preferences under "goods_data_new";
 * setHistoryData reads it and the confirm and tag paths rewrite it.
 */
package com.uc56.ucexpress.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.yimi.GoodsPageAdapter;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.GoodsPageRes;
import com.uc56.ucexpress.beans.waybill.GategoryCodeBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class GoodsPageDataActivity extends CoreActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {



    /**
     * The current search text, sent as "name"; onCreate replaces null with empty, and each edit
     * updates it.
     */
    private String strName = "";

    TagFlowLayout mFlowLayout;

    LinearLayout linearNote;

    TextView tv_note;

    /**
     * The 1-based page of the latest request: initData resets it, load-more increments it, and a
     * failed later page decrements it.
     */
    private int pageIndex = 1;

    ClearEditText searchEditText;

    SwipeRefreshLayout mSwipeContainer;

    RecyclerView orgRecyclerView;

    private GoodsPageAdapter adapter;
    public MobileService mobileApi = new MobileService();

    /**
     * Read from the "type" extra (default 0); when it is 1, onViewClick refuses to confirm until a
     * list item has been chosen.
     */
    private int type;

    public static String CHOOSE_BEAN = "choose_bean";


    /**
     * -1 means no list row has been chosen; a row click sets it and losing focus resets it.
     */
    private int selectPosition = -1;

    private String[] mVals = new String[]{};
    private HashSet setData = new HashSet();
    ArrayList<String> sList = new ArrayList<>();
    /**
     * History entries with the most recent first, kept at no more than ten by setHistoryData and
     * onViewClick.
     */
    ArrayList<GategoryCodeBean> historyList = new ArrayList<>();
    SharedPreferencesUtil appPreferencesUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_page_data);
        ButterKnife.bind(this);
        initTitle("货物品名");
        searchEditText.setHint("输入关键词");


        loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        type = getIntent().getIntExtra("type",0);
        strName = getIntent().getStringExtra("name");
        if(TextUtils.isEmpty(strName)){
            strName = "";
        }


        // Runs after strName is set so the box is pre-filled; initView also starts the first
        // search.
        initView();
        // Set after initView, which blanked the note; the note is only visible while the first
        // page has no results.
        tv_note.setText("未找到您想要的货物，可点击下方确定按钮直接使用您输入的名称");
        tv_note.setTextColor(Color.RED);
        // Pull-to-refresh is disabled, so a swipe never reaches onRefresh.
        mSwipeContainer.setEnabled(false);
        setHistoryData();


    }
    public LoginInfoBean loginBean;

    @Override
    public void initView() {
        super.initView();
        mSwipeContainer.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orgRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new GoodsPageAdapter();
        adapter.setOnLoadMoreListener(this);
        orgRecyclerView.setAdapter(adapter);


        linearNote.setVisibility(View.VISIBLE);
        tv_note.setText("");


        if(!TextUtils.isEmpty(strName)){
            searchEditText.setText(strName);
        }
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){

                }else {
                    // Losing focus clears the selection and restarts the search from page 1 with
                    // the current text.
                    selectPosition = -1;
                    initData();
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {           // 以下三种均为作用软键盘回车键
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions can arrive with a null event, hence the null check. These keys only
                // clear focus, and the focus listener then runs the search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()) {
                    searchEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });

        // Closing the keyboard also clears focus, so hiding it triggers a search too.
        EditViewUtils.listenSoftInput(searchEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isOpen) {
                if (!isOpen){
                    searchEditText.clearFocus();
                }
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only records the text; a search waits until focus is lost.
                strName = s.toString();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row click marks only rows with the same code as selected, then returns that
                // row at once. This path does not update the history.
                selectPosition = position;
               List<GategoryCodeBean> list = GoodsPageDataActivity.this.adapter.getData();
               GategoryCodeBean more = list.get(position);
               for (GategoryCodeBean bean:list) {
                    if(bean.getCode().equals(more.getCode())){
                        bean.select = true;
                    }else {
                        bean.select = false;
                    }

                }
                GoodsPageDataActivity.this.adapter.notifyDataSetChanged();

                Intent intent =new Intent();
                intent.putExtra(CHOOSE_BEAN,more);
                setResult(Activity.RESULT_OK, intent);
                finish();

            }
        });

        initData();


    }

    public void onViewClick(View view){
        GategoryCodeBean data = null;
        // With nothing selected and type 1, it stops with a toast. Otherwise it uses the first
        // result only if its name or code equals the typed text; for example, typing "Books"
        // returns a first row named "Books", while typing "Boo" returns a new bean with only the
        // name "Boo".
        if(selectPosition == -1){
            if (type == 1){
                UIUtil.showToast("请先选择货物品类");
                return;
            }
            List<GategoryCodeBean> list = this.adapter.getData();
            if(!list.isEmpty()){
                data = list.get(0);
                if(!data.name.equals(strName) && !data.getCode().toString().equals(strName)){
                    data = new GategoryCodeBean();
                    data.name = strName;
                }
            }else {
                data = new GategoryCodeBean();
                data.name = strName;
            }

        }else{
            // Uses the row recorded by the item click.
            data = this.adapter.getData().get(selectPosition);
        }
        GategoryCodeBean code = null;
        // History entries are matched by name. A match moves to the front; otherwise the new entry
        // goes in front and, when the list already holds ten, the last one is dropped first, so
        // ten stays ten.
        for (GategoryCodeBean bean:historyList) {
            if(bean.name.equals(data.name)){
                code = bean;
                break;
            }
        }
        if(code != null){
            historyList.remove(code);
            historyList.add(0,code);
        }else {
            if(historyList.size() >= 10){
                historyList.remove(historyList.size()-1);
            }
            historyList.add(0,data);
        }

        // Saved under the same key that setHistoryData reads, so the next visit shows the new
        // order.
        String data_des = GsonHelper.objectToString(historyList);
        appPreferencesUtil.setValue("goods_data_new",data_des);
        Intent intent =new Intent();
        intent.putExtra(CHOOSE_BEAN,data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void initData() {
        pageIndex = 1;
        searchPageData();
    }

    private void searchPageData() {
        HashMap<String ,String> data = new HashMap<>();
        data.put("name",strName);
        // Requests 30 records per 1-based page.
        data.put("currentPage",pageIndex+"");
        data.put("pageSize","30");
        mobileApi.goodsInfoPage(data, new RestfulHttpCallback<GoodsPageRes>(this,false) {

            @Override
            public void onSucess(GoodsPageRes data) {
                super.onSucess(data);
                stopRefresh();
                List<GategoryCodeBean> list = data.data.records;
                if (list == null){
                    list = new ArrayList<>();
                }
                // The first page replaces the list and shows the note only when it is empty; later
                // pages are appended.
                if (pageIndex == 1) {
                    adapter.setNewData(list);
                    if (list.isEmpty()){
                        linearNote.setVisibility(View.VISIBLE);
                    }else {
                        linearNote.setVisibility(View.GONE);
                    }
                } else {
                    if (list != null && !list.isEmpty()) {
                        adapter.addData(list);
                    }
                }
                // Paging stops once the page just loaded equals totalPage; for example, with
                // totalPage 3 the third page ends load-more.
                if(pageIndex == data.data.totalPage){
                    adapter.loadMoreEnd();
                }else {
                    adapter.loadMoreComplete();
                }
                adapter.setEnableLoadMore(true);

            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                // Rolling back a failed later page makes the next load-more retry that same page;
                // a failed first page only shows a toast.
                if (pageIndex > 1) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                UIUtil.showToast(ex.getMessage());
            }

        });
    }


    @Override
    public void onLoadMoreRequested() {
        // The page number is advanced before the request, and onFaile undoes it if the request
        // fails.
        pageIndex ++;
        searchPageData();

    }


    @Override
    public void onRefresh() {
        initData();
        // Load-more is switched off during a refresh; a successful response switches it back on.
        adapter.setEnableLoadMore(false);
    }

    /**
     * 结束刷新状态
     */
    public void stopRefresh(){
        if(mSwipeContainer.isRefreshing()){
            mSwipeContainer.setRefreshing(false);
        }
    }


    private void setHistoryData() {

        // With nothing stored, no tags are built and the tag adapter gets an empty array.
        String data =  appPreferencesUtil.getValue("goods_data_new","");
        if(!StringUtil.isNullEmpty(data)){
            mVals = new String[]{};
            List<GategoryCodeBean> list = GsonHelper.jsonToList(data,GategoryCodeBean.class);
            // Loads at most ten entries. sList and historyList are appended to in the same order,
            // so tag position i matches historyList entry i.
            int count = list.size() < 10 ? list.size():10;
            for (int i = 0; i < count; i++) {
                sList.add(list.get(i).name);
                historyList.add(list.get(i));
            }
            mVals = sList.toArray(new String[sList.size()]);
        }

        mFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv_flow,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tag positions index historyList directly. The tapped entry moves to the front,
                // is saved, and is returned without a search.
                GategoryCodeBean nowBean = historyList.get(position);
                historyList.remove(nowBean);
                historyList.add(0,nowBean);
                String data = GsonHelper.objectToString(historyList);
                appPreferencesUtil.setValue("goods_data_new",data);
                Intent intent =new Intent();
                intent.putExtra(CHOOSE_BEAN,nowBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
                return true;
            }
        });

    }


}
