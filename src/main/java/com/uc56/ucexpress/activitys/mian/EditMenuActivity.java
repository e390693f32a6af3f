/*
 * Builds an editor where the user picks and orders the shortcuts shown in a common group, then
 * sends that order to the server. onCreate creates the tap and long-press listeners first, then
 * fills the common list and four category lists from the beans in assignedAll and binds each list
 * to a draggable grid. Taps in a category grid toggle a bean into or out of the common list. Taps
 * in the common grid remove a bean and clear its flag in a category grid. Saving numbers the
 * common list by position, writes assignedAll back into the application's list and posts the
 * order, closing the screen on either outcome.
 */
package com.uc56.ucexpress.activitys.mian;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.main.MenuListAdapter;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.main.MenuBean;
import com.uc56.ucexpress.beans.main.MenuBeanRes;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.YmpApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.util.ListUtil;
import com.uc56.ucexpress.util.MainOperateUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ComToolbar;
import com.uc56.ucexpress.widgets.DragCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Edit screen for the home menu. It shows five four-column grids. The common group holds every
 * assignedAll item with isChooseItem set, and each other grid holds the items whose parentCode matches
 * its code. A bean can sit in the common grid and in its category grid at once, so toggling
 * isChooseItem shows in both.
 */
public class EditMenuActivity extends CoreActivity {

    private ComToolbar comToolbar;

    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.rv_common_operate)
    RecyclerView rvCommonOperate;
    @BindView(R.id.rv_operate)
    RecyclerView rvOperate;
    @BindView(R.id.rv_common_query)
    RecyclerView rvCommonQuery;
    @BindView(R.id.rv_net_scan)
    RecyclerView rvNetScan;
    @BindView(R.id.tv_net_administer)
    TextView netAdministerTV;
    @BindView(R.id.rv_net_administer)
    RecyclerView rvNetAdminister;
    @BindView(R.id.rl_net_administer)
    RelativeLayout netAdministerRl;

    private MenuListAdapter commonOperateAdapter;
    private MenuListAdapter operateAdapter;
    private MenuListAdapter commonQueryAdapter;
    private MenuListAdapter netScanAdapter;
    private MenuListAdapter netAdministerAdapter;

    DragCallback commonOperateCallback;
    DragCallback operateCallback;
    DragCallback commonQueryCallback;
    DragCallback netScanCallback;
    DragCallback netAdministerCallback;

    /**
     * Read once in onCreate; supplies the department code, user code and user name that
     * saveMenuSort puts on the request.
     */
    private LoginInfoBean loginInfoBean;
    MainOperateUtils mainOperateUtils = new MainOperateUtils();
    /**
     * Every data list below holds beans taken from this list, not new ones, so a flag or
     * displayOrder changed through any grid is seen here too; on save its contents replace the
     * application's assignedAll.
     */
    List<PrivilegeBean> assignedAll = ListUtil.depCopy(BMSApplication.sBMSApplication.assignedAll);
    private List<PrivilegeBean> commonOperateData = new ArrayList<>();
    private List<PrivilegeBean> operateData = new ArrayList<>();
    private List<PrivilegeBean> commonQueryData = new ArrayList<>();
    private List<PrivilegeBean> netScanData = new ArrayList<>();
    private List<PrivilegeBean> netAdministerData = new ArrayList<>();

    /**
     * Timestamp of the last accepted tap, shared by all five grids, so a tap in one grid also
     * blocks a tap in another grid inside the debounce window.
     */
    private long currTime;

    /**
     * Passed unchanged to every DragCallback and adapter in initRecyclerView2, so all five grids
     * share one drag setting.
     */
    private Boolean isCanMove = true;
    private YmpApi ympApi = new YmpApi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_operate);
        ButterKnife.bind(this);

        loginInfoBean = BMSApplication.sBMSApplication.getDaoInfoYh();

        // tv_left closes the screen without saving anything, while tv_right saves the common order
        // and then closes.
        comToolbar = new ComToolbar(this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_left) {
                    EditMenuActivity.this.finish();
                } else if (v.getId() == R.id.tv_right) {
                    saveMenuSort();
                }
            }
        });
        comToolbar.getLeftImageView().setVisibility(View.GONE);
        comToolbar.getLeftTextView().setText(R.string.cancel);
        comToolbar.getLeftTextView().setVisibility(View.VISIBLE);
        comToolbar.getRightTextView().setText(R.string.main_save);
        comToolbar.getRightTextView().setVisibility(View.VISIBLE);

        // The listener fields must be filled before the init methods run, because those methods
        // hand the current field values to the adapters and would otherwise pass null.
        initChildClickListener();
        initChildLongClickListener();
        initCommonOperate();
        initOperate();
        initCommonQuery();
        initNetScan();
        initNetAdminister();
        // The common list is left out of the count, for example 5 operate, 3 query, 4 scan and 0
        // admin items give the title suffix （12）.
        int nums = operateData.size() + commonQueryData.size() + netScanData.size() + netAdministerData.size();
        String title = getResources().getString(R.string.new_operate_center) + "（" + nums + "）";
        comToolbar.getTitleTextView().setText(title);
    }

    private void saveMenuSort(){
        MenuBeanRes.MenuBeanWrap menuBeanReq = new MenuBeanRes.MenuBeanWrap();
        menuBeanReq.orgCode = loginInfoBean.getDeptCode();
        menuBeanReq.empCode = loginInfoBean.getUserCode();
        menuBeanReq.empName = loginInfoBean.getUserName();
        List<MenuBean> menuLists = new ArrayList<>();
        // The sort index is the bean's current position in the common list, so the order after
        // dragging is the order that is saved, and index 0 is the first cell.
        for (int i = 0; i < commonOperateData.size(); i++) {
            //保存 常用运营中心分组下 的图标项
            PrivilegeBean privilegeBeanIm = commonOperateData.get(i);
            MenuBean menuBean = new MenuBean();
            menuBean.menuCode = privilegeBeanIm.privilegeCode;
            menuBean.sorted = i;
            menuLists.add(menuBean);
            // The same index is stored as a string on the bean, which also sits in assignedAll, so
            // the new order is copied to the application below.
            privilegeBeanIm.displayOrder = "" + i;
        }
        menuBeanReq.menuLists = menuLists;
        // The application list is replaced before the request is sent, so the local order and
        // flags stay in effect even when the save fails.
        BMSApplication.sBMSApplication.assignedAll.clear();
        BMSApplication.sBMSApplication.assignedAll.addAll(assignedAll);
        ympApi.saveMenu(menuBeanReq, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase data) {
                super.onSucess(data);
                UIUtil.showToast("保存成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("保存失败");
                // The failure path also sets RESULT_OK and finishes, just as the success path
                // does, after a different toast.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    private void initChildClickListener() {
        commonOperateChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps less than 500 ms after the last accepted tap are dropped, for example taps
                // at 1000 and 1300 ms keep only the first; an accepted tap resets the shared
                // timestamp.
                if (System.currentTimeMillis() - currTime < 500) {
                    return;
                }
                currTime = System.currentTimeMillis();
                // The position is checked against the list size because the list may have shrunk
                // since the row was drawn; the tap only acts on the rv_show child.
                if (commonOperateData != null && position < commonOperateData.size()) {
                    PrivilegeBean privilegeBean = commonOperateData.get(position);
                    if (privilegeBean == null) {
                        return;
                    }
                    if (view.getId() == R.id.rv_show) {
                        dealWithCommonOperate(privilegeBean, position);
                    }
                }
            }
        };
        operateChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (System.currentTimeMillis() - currTime < 500) {
                    return;
                }
                currTime = System.currentTimeMillis();
                if (operateData != null && position < operateData.size()) {
                    PrivilegeBean privilegeBean = operateData.get(position);
                    if (view.getId() == R.id.rv_show) {
                        dealWithOtherType(privilegeBean, operateAdapter, position);
                    }
                }
            }
        };
        commonQueryChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (System.currentTimeMillis() - currTime < 500) {
                    return;
                }
                currTime = System.currentTimeMillis();
                if (commonQueryData != null && position < commonQueryData.size()) {
                    PrivilegeBean privilegeBean = commonQueryData.get(position);
                    if (view.getId() == R.id.rv_show) {
                        dealWithOtherType(privilegeBean, commonQueryAdapter, position);
                    }
                }
            }
        };
        netScanChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The two network grids use a 100 ms window instead of 500 ms, but they read and
                // write the same shared timestamp.
                if (System.currentTimeMillis() - currTime < 100) {
                    return;
                }
                currTime = System.currentTimeMillis();
                if (netScanData != null && position < netScanData.size()) {
                    PrivilegeBean privilegeBean = netScanData.get(position);
                    if (view.getId() == R.id.rv_show) {
                        dealWithOtherType(privilegeBean, netScanAdapter, position);
                    }
                }
            }
        };
        netAdministerChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (System.currentTimeMillis() - currTime < 100) {
                    return;
                }
                currTime = System.currentTimeMillis();
                if (netAdministerData != null && position < netAdministerData.size()) {
                    PrivilegeBean privilegeBean = netAdministerData.get(position);
                    if (view.getId() == R.id.rv_show) {
                        dealWithOtherType(privilegeBean, netAdministerAdapter, position);
                    }
                }
            }
        };
    }

    /**
     * Filled by initChildClickListener and initChildLongClickListener; childLongClickListener
     * serves the common grid.
     */
    BaseQuickAdapter.OnItemChildClickListener commonOperateChildClickListener;
    BaseQuickAdapter.OnItemChildLongClickListener childLongClickListener;
    BaseQuickAdapter.OnItemChildClickListener operateChildClickListener;
    BaseQuickAdapter.OnItemChildLongClickListener operateChildLongClickListener;
    BaseQuickAdapter.OnItemChildClickListener commonQueryChildClickListener;
    BaseQuickAdapter.OnItemChildLongClickListener commonQueryChildLongClickListener;
    BaseQuickAdapter.OnItemChildClickListener netScanChildClickListener;
    BaseQuickAdapter.OnItemChildLongClickListener netScanChildLongClickListener;
    BaseQuickAdapter.OnItemChildClickListener netAdministerChildClickListener;
    BaseQuickAdapter.OnItemChildLongClickListener netAdministerChildLongClickListener;

    private void initChildLongClickListener() {
        childLongClickListener = new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a long press on the rl_item child starts the shake animation.
                if (view.getId() == R.id.rl_item) {
                    try {
                        Animation animation = AnimationUtils.loadAnimation(EditMenuActivity.this, R.anim.shake);
                        animation.setFillBefore(true);
                        // getChildAt takes the adapter position as an index of the grid's child
                        // views; any exception, such as no child at that index, is ignored and the
                        // shake is skipped.
                        rvCommonOperate.getChildAt(position).startAnimation(animation);
                    } catch (Exception e) {
                    }
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        };
        operateChildLongClickListener = new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_item) {
                    try {
                        Animation animation = AnimationUtils.loadAnimation(EditMenuActivity.this, R.anim.shake);
                        animation.setFillBefore(true);
                        rvOperate.getChildAt(position).startAnimation(animation);
                    } catch (Exception e) {
                    }
                }
                return false;
            }
        };
        commonQueryChildLongClickListener = new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_item) {
                    try {
                        Animation animation = AnimationUtils.loadAnimation(EditMenuActivity.this, R.anim.shake);
                        animation.setFillBefore(true);
                        rvCommonQuery.getChildAt(position).startAnimation(animation);
                    } catch (Exception e) {
                    }
                }
                return false;
            }
        };
        netScanChildLongClickListener = new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_item) {
                    try {
                        Animation animation = AnimationUtils.loadAnimation(EditMenuActivity.this, R.anim.shake);
                        animation.setFillBefore(true);
                        rvNetScan.getChildAt(position).startAnimation(animation);
                    } catch (Exception e) {
                    }
                }
                return false;
            }
        };
        netAdministerChildLongClickListener = new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_item) {
                    try {
                        Animation animation = AnimationUtils.loadAnimation(EditMenuActivity.this, R.anim.shake);
                        animation.setFillBefore(true);
                        rvNetAdminister.getChildAt(position).startAnimation(animation);
                    } catch (Exception e) {
                    }
                }
                return false;
            }
        };
    }

    /**
     * Scans the list for the first bean whose privilegeName equals the given bean's name, clears
     * its isChooseItem, redraws only that row and returns true. It returns false for a null or
     * empty list or when no name matches.
     */
    private boolean dealWithSingle(List<PrivilegeBean> data, MenuListAdapter menuListAdapter, PrivilegeBean privilegeBean){
        if(data != null && data.size() >0 ) {
            for (int i = 0; i < data.size(); i++) {
                PrivilegeBean privilegeBeanTemp = data.get(i);
                if (privilegeBean.privilegeName.equals(privilegeBeanTemp.privilegeName)) {
                    privilegeBeanTemp.isChooseItem = false;
                    menuListAdapter.notifyItemChanged(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The bean is removed from the common grid first. Its flag is then cleared in the first
     * category list that has the same name, checked in the order operate, query, scan, admin, and
     * the search stops at the first match. When no list matches, only the removal happens.
     */
    private void dealWithCommonOperate(PrivilegeBean privilegeBean, int position) {
        //1.是自己 只清除自己 2. 不是自己 操作别人
        commonOperateData.remove(position);
        commonOperateAdapter.notifyDataSetChanged();
        if(dealWithSingle(operateData, operateAdapter, privilegeBean)){ //如果找到它则执行了单个清除
            return;
        }if(dealWithSingle(commonQueryData, commonQueryAdapter, privilegeBean)){
            return;
        }if(dealWithSingle(netScanData, netScanAdapter, privilegeBean)){
            return;
        }if(dealWithSingle(netAdministerData, netAdministerAdapter, privilegeBean)){
            return;
        }
    }

    /**
     * Collections.sort needs PrivilegeBean to be Comparable, and the common grid's starting order
     * comes from that comparison.
     */
    private void initCommonOperate() {
        for (int i = 0; i < assignedAll.size(); i++) {
            PrivilegeBean privilegeBean = assignedAll.get(i);
            if(privilegeBean.isChooseItem){
                commonOperateData.add(privilegeBean);
            }
        }
        Collections.sort(commonOperateData);
        commonOperateAdapter = new MenuListAdapter();
        // Each grid has its own DragCallback and ItemTouchHelper, so items are dragged only within
        // one grid.
        commonOperateCallback = new DragCallback(commonOperateAdapter, rl_root);
        initRecyclerView2(commonOperateAdapter, commonOperateCallback, rvCommonOperate, commonOperateData);
        commonOperateAdapter.setOnItemChildClickListener(commonOperateChildClickListener);
        commonOperateAdapter.setOnItemChildLongClickListener(childLongClickListener);
    }

    private void initOperate() {
        for (int i = 0; i < assignedAll.size(); i++) {
            PrivilegeBean privilegeBean = assignedAll.get(i);
            // A bean lands in this grid only when its parentCode equals this literal exactly, and
            // the same bean may also be in the common list.
            if ("UCBczl".equals(privilegeBean.parentCode)) {
                operateData.add(privilegeBean);
            }
        }
        operateAdapter = new MenuListAdapter();
        operateCallback = new DragCallback(operateAdapter, rl_root);
        initRecyclerView2(operateAdapter, operateCallback, rvOperate, operateData);
        operateAdapter.setOnItemChildClickListener(operateChildClickListener);
        operateAdapter.setOnItemChildLongClickListener(operateChildLongClickListener);
    }

    private void initCommonQuery() {
        for (int i = 0; i < assignedAll.size(); i++) {
            PrivilegeBean privilegeBean = assignedAll.get(i);
            if ("cycx".equals(privilegeBean.parentCode)) {
                commonQueryData.add(privilegeBean);
            }
        }
        Collections.sort(commonQueryData);
        commonQueryAdapter = new MenuListAdapter();
        commonQueryCallback = new DragCallback(commonQueryAdapter, rl_root);
        initRecyclerView2(commonQueryAdapter, commonQueryCallback, rvCommonQuery, commonQueryData);
        commonQueryAdapter.setOnItemChildClickListener(commonQueryChildClickListener);
        commonQueryAdapter.setOnItemChildLongClickListener(commonQueryChildLongClickListener);
    }

    private void initNetScan() {
        for (int i = 0; i < assignedAll.size(); i++) {
            PrivilegeBean privilegeBean = assignedAll.get(i);
            if ("wdsm".equals(privilegeBean.parentCode)) {
                netScanData.add(privilegeBean);
            }
        }
        netScanAdapter = new MenuListAdapter();
        netScanCallback = new DragCallback(netScanAdapter, rl_root);
        initRecyclerView2(netScanAdapter, netScanCallback, rvNetScan, netScanData);
        netScanAdapter.setOnItemChildClickListener(netScanChildClickListener);
        netScanAdapter.setOnItemChildLongClickListener(netScanChildLongClickListener);
    }

    private void initNetAdminister() {
        for (int i = 0; i < assignedAll.size(); i++) {
            PrivilegeBean privilegeBean = assignedAll.get(i);
            if ("wdgl".equals(privilegeBean.parentCode)) {
                netAdministerData.add(privilegeBean);
            }
        }
        netAdministerAdapter = new MenuListAdapter();
        netAdministerCallback = new DragCallback(netAdministerAdapter, rl_root);
        initRecyclerView2(netAdministerAdapter, netAdministerCallback, rvNetAdminister, netAdministerData);
        netAdministerAdapter.setOnItemChildClickListener(netAdministerChildClickListener);
        netAdministerAdapter.setOnItemChildLongClickListener(netAdministerChildLongClickListener);
        // With no admin items, its label and container are hidden so no empty section is shown.
        if (netAdministerData.size() == 0) {
            netAdministerTV.setVisibility(View.GONE);
            netAdministerRl.setVisibility(View.GONE);
        } else {
            netAdministerTV.setVisibility(View.VISIBLE);
            netAdministerRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up one grid: the adapter, its drag helper, the activity link, the data list and the
     * drag flag. The DragCallback must already wrap this same adapter.
     */
    private void initRecyclerView2(MenuListAdapter operateAdapter, DragCallback operateCallback, RecyclerView recyclerView, List<PrivilegeBean> data) {
        // Four columns with vertical scrolling turned off, so this grid never scrolls on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(operateAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        operateCallback.setIsCanOpen(isCanMove);
        ItemTouchHelper helper = new ItemTouchHelper(operateCallback);
        helper.attachToRecyclerView(recyclerView);
        operateAdapter.setCoreActivity(this);
        operateAdapter.setNewData(data);
        operateAdapter.setCanMove(isCanMove);
    }

    /**
     * Toggles a category bean. A chosen bean loses its first same-name entry in the common list
     * and its flag is cleared. An unchosen bean is flagged and added to the end of the common
     * list, unless the limit below is reached. Its row in the category grid is redrawn either way,
     * except when the add is refused.
     */
    private void dealWithOtherType(PrivilegeBean privilegeBean, MenuListAdapter adapterTemp, int position) {
        //1.是常用运营中心  2.不是常用运营中心
        if (privilegeBean.isChooseItem) {
            if (commonOperateData != null) {
                for (int i = 0; i < commonOperateData.size(); i++) {
                    PrivilegeBean privilegeBeanTemp = commonOperateData.get(i);
                    if (privilegeBean.privilegeName.equals(privilegeBeanTemp.privilegeName)) {
                        // Only the first match is removed and the loop stops right after, so the
                        // removal never shifts the index the loop is still using.
                        commonOperateData.remove(i);
                        commonOperateAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

            privilegeBean.isChooseItem = false;
            adapterTemp.notifyItemChanged(position);
        } else {
            if (commonOperateData != null) {

                // An add is refused once the common list holds 11 or more items: at 10 the add
                // goes through and gives 11, and the next add shows the most_note toast.
                if (commonOperateData.size() >= 11) {
                    UIUtil.showToast(R.string.most_note);
                } else {
                    privilegeBean.isChooseItem = true;
                    commonOperateData.add(privilegeBean);
                    commonOperateAdapter.notifyDataSetChanged();
                    adapterTemp.notifyItemChanged(position);
                }
            }
        }
    }
}
