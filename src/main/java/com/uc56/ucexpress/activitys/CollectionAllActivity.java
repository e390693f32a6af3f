/*
 * Lets the user pick a collection area belonging to the department code passed in the intent's
 * deptCode extra. onCreate hides the empty note and initView starts the request; on success the
 * full list goes into qCollectAreas and a CollectionAdpter shows it, with this activity as its
 * click listener. Typing filters the full list into qCollSearch and hands that to the adapter. A
 * tap returns the chosen bean under KEY_RESULT with RESULT_OK and finishes.
 */
package com.uc56.ucexpress.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.CollectionAdpter;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.CollectDeptBean;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionAllActivity extends CoreActivity implements ItemClickListener {
    /**
     * Intent extra key under which the picked CollectDeptBean is returned to the caller.
     */
    public static final String KEY_RESULT = "key_result";
    String deptCode;
    /***
     * 初始化组件
     */
    RecyclerView RecyclerOrg;
    EditText search;
    LinearLayout linearNote;

    BaseDataService baseApi = new BaseDataService();
    private List<CollectDeptBean> qCollectAreas;
    private List<CollectDeptBean> qCollSearch;
    private String strName;
    private CollectionAdpter collectionAdpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_org);
        ButterKnife.bind(this);
        // The note stays hidden unless the server returns null data.
        linearNote.setVisibility(View.GONE);
        Bundle data = getIntent().getExtras();
        deptCode = data.getString("deptCode");
        initTitle(R.string.collect_list);
        initView();
    }


    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerOrg.setLayoutManager(linearLayoutManager);
        search.addTextChangedListener(watcher);
        initNetWork();
    }
    /*
     *   点击每项，返回选中结果
     */
    @Override
    public void onItemClick(View view, int position, Object item) {
        CollectDeptBean bean = (CollectDeptBean) item;
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /******
     *  通过输入文字 匹配数据
     */
    public List<CollectDeptBean> search(String text) {
        List<CollectDeptBean> tempData = new ArrayList<>();
        if (qCollectAreas != null && !qCollectAreas.isEmpty()) {
            for (int i = 0; i < qCollectAreas.size(); i++) {
                if (String.valueOf(qCollectAreas.get(i).collectCode).contains(text) || StringUtil.getValueEmpty(qCollectAreas.get(i).collectName).contains(text)) {
                    tempData.add(qCollectAreas.get(i));
                }
            }
        }
        return tempData;
    }

    /*
     *   输入文字 改变触发
     * */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            strName = s.toString();
            // Typing before the list has loaded does nothing, which also keeps the still-null
            // adapter from being used.
            if (qCollectAreas != null && !qCollectAreas.isEmpty()) {
                qCollSearch = search(strName);
                collectionAdpter.setqOrgs(qCollSearch);
                collectionAdpter.notifyDataSetChanged(); // 不要忘记更新适配器对象数据
            }
        }
    };
    /***
     * 获取揽收区域数据
     */
    private void initNetWork(){
        HashMap<String, String> param = baseApi.initMap();

        param.put("marryDeptCode",deptCode);
        baseApi.getCollectAreaList(param, new RestfulHttpCallback<RespTListBase<CollectDeptBean>>() {
            @Override
            public void onSucess(RespTListBase<CollectDeptBean> result) {
                super.onSucess(result);
                // Null data shows the note and leaves the recycler without an adapter; an empty
                // list gets an adapter with no rows and the note stays hidden.
                if (result.getData()==null){
                    linearNote.setVisibility(View.VISIBLE);
                    return;
                }
                qCollectAreas=result.getData();
                // The adapter starts on the full list; later filtering swaps its list through
                // setqOrgs.
                collectionAdpter=new CollectionAdpter(CollectionAllActivity.this,qCollectAreas);
                RecyclerOrg.setAdapter(collectionAdpter);
                collectionAdpter.setItemClickListener(CollectionAllActivity.this);
                collectionAdpter.notifyDataSetChanged();
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                // Failures only show the error message; no adapter is set.
                UIUtil.showToast(error.getMessage());
            }
        });
    }

}
