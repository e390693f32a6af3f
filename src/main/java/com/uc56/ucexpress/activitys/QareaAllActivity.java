/*
 * Lets the user pick a destination district from every district level in the shared area list, and
 * returns it. onCreate takes the area bean from SingletonLazy. initView starts QueryAllOrg, which
 * merges the four level lists into qArea on a background thread and then creates the adapter with
 * this activity as its click listener. Each edit in the search box starts a QueryOrg task that
 * filters qArea by code or name and puts the result into that adapter. A tapped district is posted
 * on the EventBus and also returned as the area extra.
 */
package com.uc56.ucexpress.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.BaggingScanAdpter;
import com.uc56.ucexpress.beans.logic.AeraListBean;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.util.SingletonLazy;
import com.uc56.ucexpress.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 全国地址
 */
public class QareaAllActivity extends CoreActivity implements ItemClickListener {

    @BindView(R.id.RecyclerOrg)
    RecyclerView RecyclerOrg;
    @BindView(R.id.editText)
    EditText search;
    @BindView(R.id.empty)
    View emptyView;

    /**
     * qArea holds every loaded district; qAreaSearch holds the last filtered result.
     */
    private List<DistrictBean> qArea;
    private List<DistrictBean> qAreaSearch;
    /**
     * Latest search text, written by the watcher on the UI thread and read by QueryOrg in the
     * background.
     */
    private String strName;
    private BaggingScanAdpter bagging_scanAdpter;

    public AeraListBean aeraListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_org);
        ButterKnife.bind(this);
        initTitle("目的地");
        aeraListBean = SingletonLazy.getInstanceLocked().getAreaListBean();
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerOrg.setLayoutManager(linearLayoutManager);
        // Hidden until a load or search ends with no districts.
        emptyView.setVisibility(View.INVISIBLE);
        new QueryAllOrg().execute();
        // The watcher is added after the full load starts; search tasks rely on qArea and on the
        // adapter that this load creates.
        search.addTextChangedListener(watcher);
    }

    @Override
    public void onItemClick(View view, int postion, Object item) {
        DistrictBean districtBean = (DistrictBean) item;
        // The district goes to EventBus subscribers and also back to the caller as the area extra
        // with RESULT_OK.
        EventBus.getDefault().post(districtBean);
        Intent intent = new Intent();
        intent.putExtra("area", districtBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 内容变化监控
     */
    private TextWatcher watcher = new TextWatcher() {
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            strName = s.toString();
            new QueryOrg().execute();
        }
    };


    /**
     * Keeps districts whose code or name contains key. Every string contains the empty string, so
     * clearing the box returns every district; the key 10 matches a district whose code contains
     * 10 even when its name does not.
     */
    public List<DistrictBean> search(String key) {
        List<DistrictBean> newDataList = new ArrayList<>();
        for (int i = 0; i < qArea.size(); i++) {
            if (StringUtil.getValueEmpty(qArea.get(i).getCode()).contains(key) || StringUtil.getValueEmpty(qArea.get(i).getName()).contains(key)) {
                newDataList.add(qArea.get(i));
            }
        }
        return newDataList;
    }

    /**
     * 搜索
     */
    private class QueryOrg extends AsyncTask<String, String, List<DistrictBean>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<DistrictBean> doInBackground(String... params) {
            qAreaSearch = search(strName);
            return qAreaSearch;
        }

        @Override
        protected void onPostExecute(List<DistrictBean> result) {
            // The filtered list takes the place of the adapter's previous list, then the empty
            // view follows its size.
            bagging_scanAdpter.setqOrgs(result);
            bagging_scanAdpter.notifyDataSetChanged();
            if (result == null || result.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 查询全部
     */
    private class QueryAllOrg extends AsyncTask<String, String, List<DistrictBean>> {

        public QueryAllOrg() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<DistrictBean> doInBackground(String... params) {
            // A new list is built on each run, so qArea is replaced, not appended to.
            qArea = new ArrayList<DistrictBean>();
            // Levels one to four are appended in that order only when the bean and its first-level
            // list are present; otherwise qArea stays empty and the empty view is shown.
            if (aeraListBean != null && aeraListBean.getOneList() != null) {
                qArea.addAll(aeraListBean.getOneList());
                qArea.addAll(aeraListBean.getTwoList());
                qArea.addAll(aeraListBean.getThreeList());
                qArea.addAll(aeraListBean.getFourList());
            }
            return qArea;
        }

        @Override
        protected void onPostExecute(List<DistrictBean> result) {
            if (result == null || result.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.INVISIBLE);
            }
            // The adapter is created here, not in initView, so it exists only once this load has
            // finished.
            bagging_scanAdpter = new BaggingScanAdpter(QareaAllActivity.this, result);
            RecyclerOrg.setAdapter(bagging_scanAdpter);
            bagging_scanAdpter.setItemClickListener(QareaAllActivity.this);
        }
    }


}
