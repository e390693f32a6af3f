/*
 * Shows a two-level list of file groups passed in as JSON, and reports each file the user opens to
 * the server. initView parses the "data" extra and copies each group's adminList into its
 * sub-items. It then hands the groups, with the user's employee code and user name, to an
 * expandable adapter. The adapter's read callback leads to fileRead, which posts a record
 * containing the file id and the user's network.
 */
package com.uc56.ucexpress.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.FileListAdapter;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.other.FileBean;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileDataActivity extends CoreActivity {



    RecyclerView recyclerView;

    private List<FileBean> selectList;

    private String title;

    private BaseDataService dataService = new BaseDataService();

    private FileListAdapter dataAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to follow setContentView because the generated binding looks up recyclerView
        // in the window's decor view.
        setContentView(R.layout.activity_list_data);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    public void initView() {
        super.initView();
        String source = getIntent().getStringExtra("data");
        title = getIntent().getStringExtra("title");
        if (source != null) {
            selectList = GsonHelper.jsonToList(source, FileBean.class);
        }
        // A missing extra or an empty list ends setup early, so neither the title nor the adapter
        // is set.
        if (selectList == null || selectList.isEmpty()) {
            return;
        }
        for (FileBean bean : selectList) {
            // Each group's sub-items come from adminList, which is what lets the adapter expand
            // the group into child rows.
            bean.setSubItems(bean.adminList);
        }

        initTitle(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        list.addAll(selectList);
        dataAdapter = new FileListAdapter(list,coreData.getYmEmpCode(),coreData.getUserName(),this);
        recyclerView.setAdapter(dataAdapter);
        // Called after setAdapter so that every group opens expanded.
        dataAdapter.expandAll();
        dataAdapter.setFileReadCallback(new FileListAdapter.FileReadCallback() {
            @Override
            public void readFile(String simplifyId) {
                fileRead(simplifyId);
            }
        });

    }

    /**
     * The request starts from dataService.initMap and adds the file id, the user's network code
     * and name, and a fixed channel type. The success handler only calls super, so the response
     * itself is not used here.
     */
    private void fileRead(String simplifyId){
        HashMap<String, String> map = dataService.initMap();
        map.put("simplifyId", simplifyId);
        // 用户信息
        map.put("networkCode", coreData.getDeptCode());
        map.put("networkName", coreData.getDeptName());
        map.put("channelType", "YWT");
        dataService.addPdfRecord(map, new RestfulHttpCallback<RespBase>(){
            @Override
            public void onSucess(RespBase o) {
                super.onSucess(o);
            }
        });

    }


}
