/*
 * Shows a two-level pick list built from a BaseNetInfoBean passed in the launching Intent under
 * "baseNetInfoBean". Each CompanyWrap becomes a CompanyItem header, and its DeptItem branches
 * become that header's sub-items. onCreate binds recyclerView before initView runs. initView reads
 * the extra and calls generateCompany to fill selectList. Only after that does it build a
 * SelectDataAdapter over the list and expand every header. The choice itself is returned by the
 * adapter's click handler, which sets the activity result and finishes.
 */
package com.uc56.ucexpress.activitys.online;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.online.adapter.SelectDataAdapter;
import com.uc56.ucexpress.activitys.online.beans.CompanyItem;
import com.uc56.ucexpress.activitys.online.beans.CompanyWrap;
import com.uc56.ucexpress.activitys.online.beans.DeptItem;
import com.uc56.ucexpress.beans.resp.online.BaseNetInfoBean;
import com.uc56.ucexpress.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectDataActivity extends CoreActivity {

    RecyclerView recyclerView;

    private SelectDataAdapter dataAdapter;

    /**
     * Company headers built by generateCompany. This stays null when any level of the nested org
     * data is missing.
     */
    private ArrayList<CompanyItem> selectList;

    BaseNetInfoBean baseNetInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_goods_data);
        // Binding must come before initView, because initView uses the recyclerView field that
        // binding assigns.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        baseNetInfoBean = (BaseNetInfoBean) getIntent().getSerializableExtra("baseNetInfoBean");
        generateCompany();
        // Null covers missing org data and empty covers a company list with no entries. In both
        // cases no title or adapter is set up.
        if (selectList == null || selectList.isEmpty()) return;
        initTitle("转件公司");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter takes a list of MultiItemEntity, so the CompanyItem list is copied into a
        // list of that wider type.
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        list.addAll(selectList);
        dataAdapter = new SelectDataAdapter(list, this);
        recyclerView.setAdapter(dataAdapter);
        // Each header's branches are inserted into the list directly after it, so the screen opens
        // fully expanded.
        dataAdapter.expandAll();
    }

    /**
     * 转件公司
     */
    private void generateCompany() {
        // Each level of the nested response is checked in turn, so a missing level leaves
        // selectList null instead of throwing.
        if (baseNetInfoBean.getData().getBaseOrgVo() == null ||
                baseNetInfoBean.getData().getBaseOrgVo().getData() == null
                || baseNetInfoBean.getData().getBaseOrgVo().getData().getWaybillApplySubscriptionCols() == null) return;
        List<CompanyWrap> companys = baseNetInfoBean.getData().getBaseOrgVo().getData().getWaybillApplySubscriptionCols();
        selectList = new ArrayList<>();
        for (CompanyWrap com : companys) {
            CompanyItem item = new CompanyItem();
            item.setCpCode(com.getCpCode());
            item.setCpName(com.getCpName());
            item.setCpType(com.getCpType());
            item.setPartnerCode(com.getPartnerCode());
            List<DeptItem> deptList = com.getBranchAccountCols();
            // Branch names are rewritten in place on the DeptItem objects taken from the response.
            // Each becomes the company name followed by whatever StringUtil.getDeptName returns
            // for that branch.
            for (DeptItem deptItem : deptList) {
                deptItem.setBranchName(item.getCpName() + StringUtil.getDeptName(deptItem));
            }
            // The response's own DeptItem list becomes the header's children without copying.
            item.setSubItems(deptList);
            selectList.add(item);
        }
    }
}
