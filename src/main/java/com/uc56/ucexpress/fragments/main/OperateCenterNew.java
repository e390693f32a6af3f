/*
 * Builds the operations menu screen: a horizontal strip of chosen items plus four 4-column grids.
 * Each grid holds the entries of assignedAll whose parentCode equals one fixed code. onCreateView
 * binds the views, then fills assignedAll and the label strip before the four grid sections,
 * because every section filter reads assignedAll. All four sections go through initRecyclerView2
 * and have their own click listener, and each listener hands the tapped bean to openMenu. initData
 * refills the same lists in place and notifies the adapters; the edit button opens
 * EditMenuActivity and asks MainActivity to refresh on RESULT_OK.
 */
package com.uc56.ucexpress.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.mian.EditMenuActivity;
import com.uc56.ucexpress.adpter.main.MenuListAdapter;
import com.uc56.ucexpress.adpter.main.MenuTopAdapter;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.presenter.OperatePresenter;
import com.uc56.ucexpress.util.ListUtil;
import com.uc56.ucexpress.util.MainOperateUtils;
import com.uc56.ucexpress.widgets.DragCallback;
import com.uc56.ucexpress.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 功  能: 功能菜单模块
 */

public class OperateCenterNew extends BaseFragment {


    /**
     * The view fields are package-private so OperateCenterNew_ViewBinding can assign them when
     * ButterKnife.bind runs. They are null before onCreateView and again after unbind.
     */
    TitleBar titleBar;
    RelativeLayout rl_root;
    RecyclerView labels;
    TextView tvEdit;
    LinearLayout linCommonOperate;
    RecyclerView rvOperate;
    RecyclerView rvCommonQuery;
    RecyclerView rvNetScan;
    RecyclerView rvNetAdminister;
    TextView netAdministerTV;
    RelativeLayout netAdministerRl;
    // net_administer
    View netAdministerView;

    /**
     * Turns a tapped bean into an activity launch through mutualJumpOpenActivity.
     */
    MainOperateUtils mainOperateUtils = new MainOperateUtils();
    /**
     * Time in milliseconds of the last accepted grid tap. All four click listeners share it, so a
     * tap in one grid also throttles taps in the others.
     */
    private long currTime;
    /**
     * Beans with isChooseItem set, shown in the label strip; cleared and refilled on each
     * initCommonOperateData call.
     */
    private List<PrivilegeBean> commonOperateData = new ArrayList<>();
    private MenuListAdapter operateAdapter;
    DragCallback operateCallback;
    BaseQuickAdapter.OnItemChildClickListener operateChildClickListener;
    /**
     * Each section list is handed to its adapter once and later cleared and refilled in place.
     * None of them is reassigned in this class.
     */
    private List<PrivilegeBean> operateData = new ArrayList<>();
    private MenuListAdapter commonQueryAdapter;
    DragCallback commonQueryCallback;
    BaseQuickAdapter.OnItemChildClickListener commonQueryChildClickListener;
    private List<PrivilegeBean> commonQueryData = new ArrayList<>();
    private MenuListAdapter netScanAdapter;
    DragCallback netScanCallback;
    BaseQuickAdapter.OnItemChildClickListener netScanChildClickListener;
    private List<PrivilegeBean> netScanData = new ArrayList<>();
    private MenuListAdapter netAdministerAdapter;
    DragCallback netAdministerCallback;
    BaseQuickAdapter.OnItemChildClickListener netAdministerChildClickListener;
    private List<PrivilegeBean> netAdministerData = new ArrayList<>();
    /**
     * Taken from BMSApplication.sBMSApplication.assignedAll through ListUtil.depCopy. It is null
     * until initCommonOperateData runs, and every section filter iterates it.
     */
    List<PrivilegeBean> assignedAll;
    /**
     * Drag switch passed to each DragCallback and MenuListAdapter. It starts false and is not
     * changed in this class, so dragging stays off.
     */
    private Boolean isCanMove = false;

    public OperateCenterNew() {
        // Required empty public constructor
    }

    /**
     * Factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment OperateCenterNew.
     */
    public static OperateCenterNew newInstance() {
        OperateCenterNew fragment = new OperateCenterNew();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_operate_center, container, false);
        // Fills the view fields through the binding class. It must run before the titleBar and
        // RecyclerView calls below, which would otherwise hit null fields.
        ButterKnife.bind(this, view);
        titleBar.getLeftImageView().setVisibility(View.GONE);
        titleBar.getTitleTextView().setText(R.string.new_operate_center);
        // initCommonOperateData must come first: it assigns assignedAll, which the label strip and
        // every section filter read.
        initCommonOperateData();
        initLabels();
        initOperate();
        initCommonQuery();
        initNetScan();
        initNetAdminister();
        return view;
    }

    /**
     * Label strip data is every bean of assignedAll with isChooseItem set, in assignedAll's order. It
     * is empty when none is chosen.
     */
    private void initCommonOperateData() {
        // The application list is read again on every call, so flags changed elsewhere show up
        // when initData runs.
        assignedAll = ListUtil.depCopy(BMSApplication.sBMSApplication.assignedAll);
        commonOperateData.clear();
        for (PrivilegeBean bean : assignedAll) {
            if (bean.isChooseItem) {
                commonOperateData.add(bean);
            }
        }
    }

    private void initLabels() {
        // A new adapter is built on each call, and that is how initData refreshes the strip
        // instead of notifying an old adapter.
        MenuTopAdapter labelsAdapter = new MenuTopAdapter(getActivity(), commonOperateData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labels.setLayoutManager(layoutManager);
        labels.setAdapter(labelsAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports a UI event for this screen on every visibility change, both to visible and to
        // hidden.
        BMSApplication.sBMSApplication.onMobclickAgentUIEvent(R.string.new_operate_center);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initOperate() {

        // 初始化数据
        initOperateData();
        // 初始化adapter
        operateAdapter = new MenuListAdapter();
        operateCallback = new DragCallback(operateAdapter, rl_root);
        initRecyclerView2(operateAdapter, operateCallback, rvOperate, operateData);
        operateChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap less than 500 ms after the last accepted tap in any grid is dropped. For
                // example, after a tap accepted at 10000 ms, a tap at 10300 ms is ignored and one
                // at 10600 ms passes.
                if ((System.currentTimeMillis() - currTime) < 500) {
                    return;
                }
                currTime = System.currentTimeMillis();
                // The bound check skips a position that is past the current list, for example
                // position 5 when the list holds 5 items.
                if (operateData != null && position < operateData.size()) {
                    PrivilegeBean bean = operateData.get(position);
                    switch (view.getId()) {
                        // Only the rl_item child opens a menu. Other child ids do nothing, and a
                        // bean with an empty privilegeName is ignored.
                        case R.id.rl_item:
                            if (bean != null && !TextUtils.isEmpty(bean.privilegeName)) {
                                openMenu(bean);
                            }
                            break;
                    }
                }
            }
        };
        operateAdapter.setOnItemChildClickListener(operateChildClickListener);

        // When the presenter reports isCheckSum as true, a sum request is sent while the operate
        // grid is set up.
        if (OperatePresenter.getIntance().isCheckSum()) {
            OperatePresenter.getIntance().getICSSumReqeust();
        }
    }

    private void initOperateData() {
        operateData.clear();
        for (PrivilegeBean bean : assignedAll) {
            // Putting the constant first keeps a null parentCode from throwing. Matching beans
            // keep assignedAll's order.
            if ("UCBczl".equals(bean.parentCode)) {
                operateData.add(bean);
            }
        }
    }

    private void initCommonQuery() {
        // 初始化数据
        initCommonQueryData();
        // 初始化adapter
        commonQueryAdapter = new MenuListAdapter();
        commonQueryCallback = new DragCallback(commonQueryAdapter, rl_root);
        initRecyclerView2(commonQueryAdapter, commonQueryCallback, rvCommonQuery, commonQueryData);
        commonQueryChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This grid uses the same 500 ms window and the same shared currTime as the
                // operate grid.
                if ((System.currentTimeMillis() - currTime) < 500) {
                    return;
                }
                currTime = System.currentTimeMillis();
                if (commonQueryData != null && position < commonQueryData.size()) {
                    PrivilegeBean bean = commonQueryData.get(position);
                    switch (view.getId()) {
                        case R.id.rl_item:
                            if (bean != null && !TextUtils.isEmpty(bean.privilegeName)) {
                                openMenu(bean);
                            }
                            break;
                    }
                }
            }
        };
        commonQueryAdapter.setOnItemChildClickListener(commonQueryChildClickListener);
    }

    private void initCommonQueryData() {
        commonQueryData.clear();
        for (PrivilegeBean bean : assignedAll) {
            if ("cycx".equals(bean.parentCode)) {
                commonQueryData.add(bean);
            }
        }
    }

    private void initNetScan() {
        // 初始化数据
        initNetScanData();
        // 初始化adapter
        netScanAdapter = new MenuListAdapter();
        netScanCallback = new DragCallback(netScanAdapter, rl_root);
        initRecyclerView2(netScanAdapter, netScanCallback, rvNetScan, netScanData);
        netScanChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This grid and the net administer grid use a 100 ms window on the shared
                // currTime. For example, an operate tap accepted at 10000 ms blocks a net scan tap
                // at 10050 ms but not one at 10150 ms.
                if ((System.currentTimeMillis() - currTime) < 100) {
                    return;
                }
                currTime = System.currentTimeMillis();
                if (netScanData != null && position < netScanData.size()) {
                    PrivilegeBean bean = netScanData.get(position);
                    switch (view.getId()) {
                        case R.id.rl_item:
                            if (bean != null && !TextUtils.isEmpty(bean.privilegeName)) {
                                openMenu(bean);
                            }
                            break;
                    }
                }
            }
        };
        netScanAdapter.setOnItemChildClickListener(netScanChildClickListener);
    }

    private void initNetScanData() {
        netScanData.clear();
        for (PrivilegeBean bean : assignedAll) {
            if ("wdsm".equals(bean.parentCode)) {
                netScanData.add(bean);
            }
        }
    }

    private void initNetAdminister() {
        // 初始化数据
        initNetAdministerData();
        // 初始化adapter
        netAdministerAdapter = new MenuListAdapter();
        netAdministerCallback = new DragCallback(netAdministerAdapter, rl_root);
        initRecyclerView2(netAdministerAdapter, netAdministerCallback, rvNetAdminister, netAdministerData);
        netAdministerChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if ((System.currentTimeMillis() - currTime) < 100) {
                    return;
                }
                currTime = System.currentTimeMillis();
                if (netAdministerData != null && position < netAdministerData.size()) {
                    PrivilegeBean bean = netAdministerData.get(position);
                    switch (view.getId()) {
                        case R.id.rl_item:
                            if (bean != null && !TextUtils.isEmpty(bean.privilegeName)) {
                                openMenu(bean);
                            }
                            break;
                    }
                }
            }
        };
        netAdministerAdapter.setOnItemChildClickListener(netAdministerChildClickListener);
    }


    private void openMenu(PrivilegeBean bean) {
        // Casts the host to MainActivity, so the fragment must be attached to a MainActivity when
        // an item is tapped; the third argument is passed as null.
        mainOperateUtils.mutualJumpOpenActivity(bean, (MainActivity) getActivity(), null);
    }

    private void initNetAdministerData() {
        netAdministerData.clear();
        for (PrivilegeBean bean : assignedAll) {
            if ("wdgl".equals(bean.parentCode)) {
                netAdministerData.add(bean);
            }
        }
    }

    /**
     * Shared grid setup: sets the layout, binds the adapter to the section's list and attaches an
     * ItemTouchHelper driven by callback.
     */
    private void initRecyclerView2(MenuListAdapter adapter, DragCallback callback, RecyclerView recyclerView, List<PrivilegeBean> data) {
        //创建4列且不可垂直滚动的GridLayoutManager
        GridLayoutManager mLayoutManager1 = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setLayoutManager(mLayoutManager1);
        //设置adapter
        recyclerView.setAdapter(adapter);
        // With nested scrolling off and vertical scrolling refused by the layout manager, the grid
        // does not scroll by itself.
        recyclerView.setNestedScrollingEnabled(false);
        //每个item的高度是固定的，设置这个选项可以提高性能
        recyclerView.setHasFixedSize(true);
        //设置是否可以被滑动默认false
        callback.setIsCanOpen(isCanMove);
        // The helper is attached whatever isCanMove is. Whether a drag starts depends on the
        // isCanMove value given to both callback and adapter.
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        //绑定到recyclerView
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // getActivity() is passed here, so this setup needs the fragment to be attached.
        adapter.setCoreActivity(getActivity());
        // The adapter receives the section's own list, and initData relies on this: it refills
        // that list and then calls notifyDataSetChanged.
        adapter.setNewData(data);
        //设置是否可以被拖拽
        adapter.setCanMove(isCanMove);
    }

    /**
     * Wired to tv_edit by the binding class. The host must be a CoreActivity, and on RESULT_OK a
     * MainActivity whose upDateUI is called.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                ((CoreActivity) getActivity()).goToActivityCamera(EditMenuActivity.class, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            ((MainActivity) getActivity()).upDateUI();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Refresh path: reads assignedAll again, rebuilds the label strip, refills each section list
     * in place and notifies each adapter that exists. The null checks cover calls made before
     * onCreateView has created the adapters. An exception in any step ends the refresh before the
     * later sections are reached.
     */
    public void initData() {
        try {
            initCommonOperateData();
            initLabels();
            initOperateData();
            if (operateAdapter != null) {
                operateAdapter.notifyDataSetChanged();
            }
            initCommonQueryData();
            if (commonQueryAdapter != null) {
                commonQueryAdapter.notifyDataSetChanged();
            }
            initNetScanData();
            if (netScanAdapter != null) {
                netScanAdapter.notifyDataSetChanged();
            }
            initNetAdministerData();
            if (netAdministerAdapter != null) {
                netAdministerAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only the operate and net scan grids are notified here. Their lists are not rebuilt, so only
     * changes to the beans already in them show.
     */
    public void upMenuUI() {
        if (operateAdapter != null) {
            operateAdapter.notifyDataSetChanged();
        }
        if (netScanAdapter != null) {
            netScanAdapter.notifyDataSetChanged();
        }
    }
}
