/*
 * Builds the work-center tab: a horizontal row of common-operation labels and four four-column
 * grids (operations, common queries, network scan, network management), each filled from lists
 * supplied by the OperatePresenter singleton. onCreateView binds the views. For each section it
 * then fills the list, creates an adapter with a DragCallback attached through ItemTouchHelper,
 * and sets a debounced item-click listener. initData lets callers refresh every section later by
 * refilling the same list objects and notifying the adapters. onResume registers a listener
 * through which the presenter can refresh the operations grid, and the edit button opens an
 * editing screen and asks MainActivity to update on success.
 */
package com.uc56.ucexpress.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.EditOperateActivity;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.main.CenterLablesAdapter;
import com.uc56.ucexpress.adpter.main.OperateListAdapter;
import com.uc56.ucexpress.beans.main.OperateItem;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.presenter.OperatePresenter;
import com.uc56.ucexpress.util.MainOperateUtils;
import com.uc56.ucexpress.widgets.DragCallback;
import com.uc56.ucexpress.widgets.TitleBar;

import java.util.ArrayList;

/*
 * 作业中心
 *
 */
public class OperateCenter extends BaseFragment {
    MainOperateUtils mainOperateUtils = new MainOperateUtils();
    /**
     * These are the backing lists for the sections. They are only cleared and refilled in place,
     * never reassigned, so the lists handed to the adapters in initRecyclerView stay the same
     * objects.
     */
    ArrayList<OperateItem> commonOperateBeanArrayList = new ArrayList<>();
    ArrayList<OperateItem> operateBeanArrayList = new ArrayList<>();
    ArrayList<OperateItem> commonQueryBeanArrayList = new ArrayList<>();
    ArrayList<OperateItem> netScanBeanArrayList = new ArrayList<>();
    ArrayList<OperateItem> netAdministerBeanArrayList = new ArrayList<>();

    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.ll_camera_activity)
    LinearLayout linCommonOperate;
    @BindView(R.id.rv_operate)
    RecyclerView rvOperate;
    @BindView(R.id.rv_common_query)
    RecyclerView rvCommonQuery;
    @BindView(R.id.rv_net_scan)
    RecyclerView rvNetScan;
    @BindView(R.id.rv_net_administer)
    RecyclerView rvNetAdminister;
    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.labels)
    RecyclerView labels;
    @BindView(R.id.tv_netAdminister)
    TextView netAdministerTV;
    @BindView(R.id.rl_netAdminister)
    RelativeLayout netAdministerRl;
    @BindView(R.id.view_netAdminister)
    View netAdministerView;

    /**
     * The adapters are null until onCreateView runs, which is why initData and iCallBackListener
     * check for null before notifying.
     */
    private OperateListAdapter operateListAdapter;
    DragCallback operateCallback;
    private OperateListAdapter commonQueryListAdapter;
    DragCallback commonQueryCallback;
    DragCallback netScanCallback;
    DragCallback netAdministerCallback;
    private OperateListAdapter netScanListAdapter;
    private OperateListAdapter netAdministerListAdapter;

    BaseQuickAdapter.OnItemChildClickListener operateChildClickListener;
    BaseQuickAdapter.OnItemChildClickListener commonQueryChildClickListener;
    BaseQuickAdapter.OnItemChildClickListener netScanChildClickListener;
    BaseQuickAdapter.OnItemChildClickListener netAdministerChildClickListener;

    /**
     * Time of the last accepted tap. All four grid listeners share it, so a tap in one grid also
     * throttles taps in the others.
     */
    private long currTime;


    public static OperateCenter newInstance() {
        return new OperateCenter();
    }

    public static final String ENABLECANMOVE = "enableCanMove";
    /**
     * Starts false and is not changed in this class, so drag reordering is passed as disabled to
     * every DragCallback and adapter.
     */
    private Boolean isCanMove = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operate_center, container, false);
        ButterKnife.bind(this, view);

        titleBar.getLeftImageView().setVisibility(View.GONE);
        titleBar.getTitleTextView().setText(R.string.new_operate_center);

        // initCommonOperateData must run before initLabels, because the labels adapter is built
        // over commonOperateBeanArrayList. Each later init* step likewise loads its own list
        // before creating its adapter.
        initCommonOperateData();
        initLabels();
        initOperate();
        initCommonQuery();
        initNetScan();
        initNetAdminister();
        return view;
    }

    private void initLabels() {
        // A new adapter is created on every call, so initData replaces the labels adapter instead
        // of notifying the old one.
        CenterLablesAdapter centerLablesAdapter = new CenterLablesAdapter(getActivity(), commonOperateBeanArrayList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labels.setLayoutManager(linearLayoutManager);
        labels.setAdapter(centerLablesAdapter);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports the UI event on every visibility change, both when the tab becomes visible and
        // when it is hidden.
        BMSApplication.sBMSApplication.onMobclickAgentUIEvent(R.string.new_operate_center);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on each resume, so presenter callbacks reach this fragment's
        // iCallBackListener.
        OperatePresenter.getIntance().setCallBack(iCallBackListener);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 初始化常用操作数据
     */
    private void initCommonOperateData() {
        // Clearing before addAll keeps repeated calls from duplicating entries.
        commonOperateBeanArrayList.clear();
        commonOperateBeanArrayList.addAll(OperatePresenter.getIntance().getCommonList());
    }

    /**
     * Of all the section init steps, this is the only one that may also send a request through the
     * presenter.
     */
    private void initOperate() {
        initOperateData();
        operateListAdapter = new OperateListAdapter();
        operateCallback = new DragCallback(operateListAdapter, rl_root);
        initRecyclerView(operateListAdapter, operateCallback, rvOperate, operateBeanArrayList);

        operateChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Debounce: a tap within 500 ms of the last accepted tap in any grid is dropped.
                // Example: with a tap accepted at 10000 ms, a tap at 10300 ms gives 300 < 500 and
                // returns, while a tap at 10600 ms passes and resets currTime.
                if (System.currentTimeMillis() - currTime < 500) {
                    return;
                }
                currTime = System.currentTimeMillis();
                // Positions at or beyond the current list size are ignored. This can happen after
                // the list has been refilled with fewer items.
                if (operateBeanArrayList != null && position < operateBeanArrayList.size()) {
                    OperateItem operateBean = operateBeanArrayList.get(position);
                    switch (view.getId()) {
                        case R.id.rl_item:
                            if (operateBean != null && !TextUtils.isEmpty(operateBean.getTitle())) {
                                if (TextUtils.isEmpty(operateBean.getType())){
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

        };
        operateListAdapter.setOnItemChildClickListener(operateChildClickListener);

        //获取盘点统计数据
        if (OperatePresenter.getIntance().isCheckSum()) {
            OperatePresenter.getIntance().getICSSumReqeust();
        }
    }

    /**
     * 初始化作业中心
     */
    private void initOperateData() {
        operateBeanArrayList.clear();
        operateBeanArrayList.addAll(OperatePresenter.getIntance().getOperate());
    }

    /**
     * 初始化常用查询
     */
    private void initCommonQuery() {
        initCommonQueryData();
        commonQueryListAdapter = new OperateListAdapter();
        commonQueryCallback = new DragCallback(commonQueryListAdapter, rl_root);
        initRecyclerView(commonQueryListAdapter, commonQueryCallback, rvCommonQuery, commonQueryBeanArrayList);

        commonQueryChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Same 500 ms rule and the same shared currTime as the operations grid.
                if (System.currentTimeMillis() - currTime < 500) {
                    return;
                }
                currTime = System.currentTimeMillis();
                if (commonQueryBeanArrayList != null && position < commonQueryBeanArrayList.size()) {
                    OperateItem operateBean = commonQueryBeanArrayList.get(position);
                    switch (view.getId()) {
                        case R.id.rl_item:
                            if (operateBean != null && !TextUtils.isEmpty(operateBean.getTitle())) {
                                if (TextUtils.isEmpty(operateBean.getType())){
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

        };

        commonQueryListAdapter.setOnItemChildClickListener(commonQueryChildClickListener);
    }

    /**
     * 初始化常用查询数据
     */
    private void initCommonQueryData() {
        commonQueryBeanArrayList.clear();
        commonQueryBeanArrayList.addAll(OperatePresenter.getIntance().getSearch());

    }

    /**
     * 网络扫描
     */

    private void initNetScan() {
        initNetScanData();
        netScanListAdapter = new OperateListAdapter();
        netScanCallback = new DragCallback(netScanListAdapter, rl_root);
        initRecyclerView(netScanListAdapter, netScanCallback, rvNetScan, netScanBeanArrayList);

        netScanChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This grid uses a 100 ms window. A tap 150 ms after the last accepted tap passes
                // here but would be dropped by the operations or query grids.
                if (System.currentTimeMillis() - currTime < 100) {
                    return;
                }
                currTime = System.currentTimeMillis();
                if (netScanBeanArrayList != null && position < netScanBeanArrayList.size()) {
                    OperateItem operateBean = netScanBeanArrayList.get(position);
                    switch (view.getId()) {
                        case R.id.rl_item:
                            if (operateBean != null && !TextUtils.isEmpty(operateBean.getTitle())) {
                                if (TextUtils.isEmpty(operateBean.getType())){
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

        };
        netScanListAdapter.setOnItemChildClickListener(netScanChildClickListener);
    }

    private void initNetScanData() {
        netScanBeanArrayList.clear();
        netScanBeanArrayList.addAll(OperatePresenter.getIntance().getScan());
    }

    /**
     * 网点管理
     */
    private void initNetAdminister() {
        initNetAdministerData();
        netAdministerListAdapter = new OperateListAdapter();
        netAdministerCallback = new DragCallback(netAdministerListAdapter, rl_root);
        initRecyclerView(netAdministerListAdapter, netAdministerCallback, rvNetAdminister, netAdministerBeanArrayList);

        netAdministerChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Same 100 ms window as the network scan grid.
                if (System.currentTimeMillis() - currTime < 100) {
                    return;
                }
                currTime = System.currentTimeMillis();
                if (netAdministerBeanArrayList != null && position < netAdministerBeanArrayList.size()) {
                    OperateItem operateBean = netAdministerBeanArrayList.get(position);
                    switch (view.getId()) {
                        case R.id.rl_item:
                            if (operateBean != null && !TextUtils.isEmpty(operateBean.getTitle())) {
                                if (TextUtils.isEmpty(operateBean.getType())){
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

        };
        netAdministerListAdapter.setOnItemChildClickListener(netAdministerChildClickListener);
    }

    private void initNetAdministerData() {
        netAdministerBeanArrayList.clear();
        // The null check lets a missing list leave this section empty instead of throwing.
        if (OperatePresenter.getIntance().getNetAdminister() != null)
            netAdministerBeanArrayList.addAll(OperatePresenter.getIntance().getNetAdminister());
        // An empty list hides netAdministerTV, netAdministerRl and netAdministerView together.
        // Otherwise all three are shown, so a later refresh can bring back a section that was
        // hidden earlier.
        if (netAdministerBeanArrayList.size() == 0) {
            netAdministerTV.setVisibility(View.GONE);
            netAdministerRl.setVisibility(View.GONE);
            netAdministerView.setVisibility(View.GONE);
        }else {
            netAdministerTV.setVisibility(View.VISIBLE);
            netAdministerRl.setVisibility(View.VISIBLE);
            netAdministerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数据重载监听器
     */
    private ICallBackListener iCallBackListener = new ICallBackListener() {
        @Override
        public void onCallBack() {
            // Only the operations adapter is notified here. The other grids are refreshed through
            // initData.
            if (operateListAdapter != null) {
                operateListAdapter.notifyDataSetChanged();
            }
        }
    };

    private void initRecyclerView(OperateListAdapter listAdapter, DragCallback callback, RecyclerView rv, ArrayList<OperateItem> list) {
        // Four columns per row, with vertical scrolling turned off in the layout manager and
        // nested scrolling disabled below, so the grid does not scroll on its own. For example, 10
        // items lay out as 3 rows of 4, 4 and 2.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setAdapter(listAdapter);
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);

        //item触摸滑动事件
        callback.setIsCanOpen(isCanMove);
        ItemTouchHelper moveHelper = new ItemTouchHelper(callback);
        moveHelper.attachToRecyclerView(rv);

        listAdapter.setCoreActivity(getActivity());
        // The adapter receives the fragment's own list, which the data methods later refill before
        // each notify.
        listAdapter.setNewData(list);
        listAdapter.setCanMove(isCanMove);
    }

    @OnClick(value = R.id.tv_edit)
    public void onViewClicked(View view) {
        // The cast expects the host to be a CoreActivity. On RESULT_OK the host is also cast to
        // MainActivity to refresh its UI.
        if (view.getId() == R.id.tv_edit) {
            ((CoreActivity) getActivity()).goToActivityCamera(EditOperateActivity.class, new TActivityUtils.IActivityResult() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        ((MainActivity) getActivity()).upDateUI();
                    }
                }
            });

        }
    }

    /**
     * 开放出去的初始化方法
     */
    public void initData() {
        // Refreshes the sections in order: labels first, then each grid's list followed by a
        // notify on its adapter if one exists. Any exception, such as a view field that is not yet
        // bound, ends the refresh at that step and is not rethrown.
        try {
            initCommonOperateData();
            initLabels();
            initOperateData();
            if (operateListAdapter != null) {
                operateListAdapter.notifyDataSetChanged();
            }
            initCommonQueryData();
            if (commonQueryListAdapter != null) {
                commonQueryListAdapter.notifyDataSetChanged();
            }
            initNetScanData();
            if (netScanListAdapter != null) {
                netScanListAdapter.notifyDataSetChanged();
            }
            initNetAdministerData();
            if (netAdministerListAdapter != null) {
                netAdministerListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }
}
