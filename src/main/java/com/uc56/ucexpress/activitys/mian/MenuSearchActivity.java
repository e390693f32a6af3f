/*
 * Lets the user search the app's menus by name or alias and keeps a search history. The searchable
 * menus are the menuType 2 entries in the application's assigned privileges. Each text change in
 * et_search runs searchMenu, which saves the query under "menu_data", redraws the history tags
 * through setHistoryData and rebuilds the result list with name matches ahead of alias-only
 * matches. Tapping a history tag replays its query. Tapping a result lets the adapter call
 * baiduMdj with the last query before the menu opens. setData, sList and mVals are rebuilt from
 * the preference on every setHistoryData call.
 */
package com.uc56.ucexpress.activitys.mian;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jph.takephoto.uitl.TUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.beans.mobile.YmpData;
import com.uc56.ucexpress.beans.other.GoodsData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.client.YmpDataApi;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.MyTextWatcher;
import com.uc56.ucexpress.util.ListUtil;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class MenuSearchActivity extends CoreActivity {


    RecyclerView recyclerView;
    LinearLayout mEmptyView;
    TextView tv_note;
    TagFlowLayout mFlowLayout;
    TextView tv_expand;


    ImageView img_left;


    LinearLayout layout_search;
    FilterFaceEditText et_search;
    TextView tv_search;

    ImageView ic_delete;



    YmpDataApi ympDataApi = new YmpDataApi();

    /**
     * Source for every search; it is taken from the application's assignedAll when the activity is
     * constructed.
     */
    List<PrivilegeBean> allList = ListUtil.depCopy(BMSApplication.sBMSApplication.assignedAll);

    /**
     * Rows currently shown; searchMenu clears and refills it, then hands it to the adapter.
     */
    List<PrivilegeBean> list = new ArrayList<>();

    private MenuSearchAdapter dataAdapter;

    /**
     * Full text of the history tags in display order; the tag click listener indexes it by
     * position, so it must match the array given to the TagAdapter.
     */
    private String[] mVals = {};
    /**
     * History entries as saved to the preference: the entries kept by setHistoryData, plus the
     * newest query until the next reload.
     */
    private HashSet setData = new HashSet<GoodsData>();
    ArrayList<String> sList = new ArrayList<String>();

    SharedPreferencesUtil appPreferencesUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();

    /**
     * Whether the history tags are shown expanded; tv_expand toggles it and clearing the history
     * resets it to false.
     */
    boolean expand = false;

    /**
     * Last non-empty query after truncation to 20 characters; baiduMdj sends it.
     */
    String searchKey = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_data);
        ButterKnife.bind(this);
        initView();

    }


    @Override
    public void initView() {
        super.initView();

        layout_search.setVisibility(View.VISIBLE);

        ic_delete.setVisibility(View.VISIBLE);

        // Without assigned menus nothing else here runs: no title, adapter or listeners are set.
        if (allList == null || allList.isEmpty()) {
            return;
        }
        // Only menuType 2 entries are searchable, and before any search all of them are listed.
        for (PrivilegeBean bean : allList) {
            if (bean.menuType == 2) {
                list.add(bean);
            }
        }

        //初始化标题样式
        initTitle("菜单搜索");


        tv_note.setText("搜索无结果");

        setHistoryData(expand);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataAdapter = new MenuSearchAdapter();
        dataAdapter.setNewData(list);
        recyclerView.setAdapter(dataAdapter);
        // A tap on a result sends the current searchKey before the adapter opens the menu.
        dataAdapter.setListener(new ICallBackListener() {
            @Override
            public void onCallBack() {
                baiduMdj();
            }
        });

        et_search.addTextChangedListener(new MyTextWatcher(et_search){
            @Override
            public void textChanged(String myText) {
                super.textChanged(myText);
                // The search always uses the field's full current text, not just the part that
                // changed.
                searchMenu(et_search.getText().toString());
            }
        });

        ic_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmCancelDialog("是否删除所有历史记录", new ICallBackListener() {
                    @Override
                    public void onCallBack() {

                        // An empty stored value makes setHistoryData clear the tags; tv_expand
                        // stays hidden until the flow layout's expand callback shows it again.
                        appPreferencesUtil.setValue("menu_data", "");
                        expand = false;
                        tv_expand.setText(expand ? "收起" : "展开");
                        tv_expand.setVisibility(View.GONE);
                        setHistoryData(expand);

                    }
                });
            }
        });

        tv_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expand = !expand;
                tv_expand.setText(expand ? "收起" : "展开");
                setHistoryData(expand);
            }
        });



        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MenuSearchActivity.this.finish();
            }
        });


    }


    /**
     * Sends one event describing the search. searchKey is serialized to JSON as the data entry,
     * along with the employee and department from coreData and the device brand and model. Both
     * callbacks only call their super methods, so success or failure changes nothing here.
     */
    private void baiduMdj(){

        YmpData ympData = new YmpData();

        ympData.searchKeywords = searchKey;

        HashMap map = new HashMap();
        map.put("appName", "操作");
        map.put("name", "搜索");
        map.put("sysCode", "UCB-AHC");
        map.put("data", GsonHelper.objectToString(ympData));
        map.put("empCode", coreData.getYmEmpCode());
        map.put("empName", coreData.getUserName());
        map.put("orgId", coreData.getDeptCode());
        map.put("orgName", coreData.getDeptName());
        map.put("version", "2.8.7");
        map.put("deviceName", TUtils.getDeviceBrand() + TUtils.getSystemModel());

        ympDataApi.dataBuried(map, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase result) {
                super.onSucess(result);

            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);

            }
        });

    }




    /**
     * Saves non-empty text to the history, then filters the menus. Empty text leaves the list
     * cleared, so the empty view with its no-results note shows instead of the full menu list.
     */
    private void searchMenu(String text) {

        if (!StringUtil.isNullEmpty(text)) {
            // Queries are capped at 20 characters, and the capped text is both saved and matched;
            // a 25-character query keeps only its first 20.
            if (text.length() > 20) {
                text = text.substring(0, 20);
            }

            GoodsData data = new GoodsData(new Date().getTime(), text);
            // Removing before adding lets an entry equal to the new one be replaced by it, so the
            // stored entry carries the latest timestamp.
            if (setData.contains(data)) {
                setData.remove(data);
            }
            setData.add(data);
            // The whole set is saved. setHistoryData then reloads it and keeps at most 16 entries,
            // so older ones drop out on the next save.
            String keywords = GsonHelper.objectToString(setData);
            appPreferencesUtil.setValue("menu_data", keywords);
            setHistoryData(expand);

            searchKey = text;

        }


        if (allList == null || allList.isEmpty()) {
            return;
        }

        list.clear();

        //以"菜单名称"及别名为条件，名称匹配的排在前面
        if (!StringUtil.isNullEmpty(text)){

            // Name matches go to key1List. Alias matches go to key2List only if they are not
            // already name matches, so a menu matching on both appears once, in the first group.
            List<PrivilegeBean> key1List = new ArrayList<>();
            List<PrivilegeBean> key2List = new ArrayList<>();
            for (PrivilegeBean bean : allList) {
                if (bean.menuType == 2 && bean.privilegeName.contains(text)){
                    key1List.add(bean);
                }

                if (bean.menuType == 2 && StringUtil.getStringValue(bean.aliases).contains(text) && !key1List.contains(bean)){
                    key2List.add(bean);
                }
            }

            list.addAll(key1List);
            list.addAll(key2List);
        }


        dataAdapter.setNewData(list);
        // Exactly one of the empty view and the list is visible.
        mEmptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);


    }

    /**
     * Reads the saved history, sorts it by GoodsData's natural order and keeps the first 16 as
     * both setData and the tag texts, then rebinds the flow layout. expand is passed to the
     * layout, and only the layout's expand callback makes tv_expand visible.
     */
    private void setHistoryData(boolean expand){

        String  string = appPreferencesUtil.getValue("menu_data", "");

        mVals = new String[0];
        setData.clear();
        sList.clear();
        if (!StringUtil.isNullEmpty(string)) {
            HashSet savedSet = GsonHelper.jsonToSet(string, GoodsData.class);

            List<GoodsData> lista = new ArrayList<GoodsData>(savedSet);
            Collections.sort(lista);

            // Example: with 20 saved entries 16 are shown; with 5 entries all 5 are shown.
            int listLen = 16;   //默认只显示前16个
            if (lista.size() < listLen) {
                listLen = lista.size();
            }
            for (int i = 0; i < listLen; i++) {
                GoodsData data = lista.get(i);
                setData.add(data);
                sList.add(data.getName());
            }
            mVals = sList.toArray(new String[sList.size()]);
        }

        mFlowLayout.setExpand(expand);
        mFlowLayout.setExpandCallback(new FlowLayout.ExpandCallback() {
            @Override
            public void callBack() {
                tv_expand.setVisibility(View.VISIBLE);
            }
        });
        mFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv_flow_key,
                        mFlowLayout, false);
                // Tags show at most six characters plus an ellipsis, so "abcdefgh" shows as
                // "abcdef...", while clicks still use the full text in mVals.
                tv.setText(s.length() > 6 ? s.substring(0, 6) + "..." : s);
                return tv;
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Puts the query in the field with the cursor at its end and searches it, which
                // also makes it the newest history entry.
                String keywords = mVals[position];
                et_search.setText(keywords);
                et_search.setSelection(keywords.length());
                searchMenu(keywords);
                return true;
            }
        });

    }

}
