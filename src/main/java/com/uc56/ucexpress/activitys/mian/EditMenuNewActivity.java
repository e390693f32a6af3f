/*
 * Lets the user edit the home screen's quick-function menu: the upper grid holds the chosen
 * entries and can be dragged, and the lower grid lists every function grouped under section
 * headers. Both grids work on the lists allList and homeList, which are taken from the
 * application's assignedAll and assignedHome when the activity is built. Taps in either grid keep
 * commonOperateData and each entry's isChooseItem flag in step. Saving writes the edited lists
 * back to the application and posts the new order to the server. onCreate must bind views and
 * create the listeners before the adapters that use them are built.
 */
package com.uc56.ucexpress.activitys.mian;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.main.MenuListAdapter;
import com.uc56.ucexpress.beans.AllAppSection;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.main.MenuBean;
import com.uc56.ucexpress.beans.main.MenuBeanRes;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.YmpApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.util.ListUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ComToolbar;
import com.uc56.ucexpress.widgets.DragCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditMenuNewActivity extends CoreActivity {
    private ComToolbar comToolbar;
    RecyclerView rvCommonOperate;
    private MenuListAdapter commonOperateAdapter;
    private AllAppItemAdapter allAppItemAdapter;
    RecyclerView recycle_view;
    //回调接口
    DragCallback commonOperateCallback;
    RelativeLayout rl_root;
    //展示的 所有数据
    List<PrivilegeBean> allList = ListUtil.depCopy(BMSApplication.sBMSApplication.assignedAll);;
    //快捷功能 数据
    List<PrivilegeBean> homeList = ListUtil.depCopy(BMSApplication.sBMSApplication.assignedHome);
    /**
     * The current quick-function list in display order; the upper adapter is given this list as
     * its data, and saveMenuSort derives each entry's sort index from its position here.
     */
    private List<PrivilegeBean> commonOperateData = new ArrayList<>();
    /**
     * Replaced by the grouped list (headers followed by their items) each time initOperate runs.
     */
    private ArrayList<AllAppSection> contentListBefore = new ArrayList<>();
    private ArrayList<AllAppSection> headerSections = new ArrayList<>();
    /**
     * Time of the last accepted tap in the upper grid, used to ignore a second tap within 500 ms.
     */
    private long currTime;
    /**
     * Passed to both the drag callback and the adapter so dragging is enabled for the upper grid.
     */
    private Boolean isCanMove = true;
    private LoginInfoBean loginInfoBean;
    private YmpApi ympApi = new YmpApi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_new);
        // Must run before anything below, because it fills rl_root, rvCommonOperate and
        // recycle_view.
        ButterKnife.bind(this);
        loginInfoBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        comToolbar = new ComToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_left) {
                    finish();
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
        //初始化点击
        initChildClickListener();
        initChildLongClickListener();
        initCommon();
        // initOperate has to run before initOperateClick, because initOperate replaces
        // contentListBefore with the grouped list that the lower adapter is then built on.
        initOperate();
        initOperateClick();
        String title = getResources().getString(R.string.new_operate_center);
        comToolbar.getTitleTextView().setText(title);
        initView();
    }

    /**
     * 保存首页快捷操作设置
     */
    private void saveMenuSort() {
        MenuBeanRes.MenuBeanWrap body = new MenuBeanRes.MenuBeanWrap();
        body.orgCode = loginInfoBean.getDeptCode();
        body.empCode = loginInfoBean.getUserCode();
        body.empName = loginInfoBean.getUserName();
        List<MenuBean> menuLists = new ArrayList<>();
        // Each position becomes the sort index, so a list of three entries is sent as sorted 0, 1,
        // 2 and gets displayOrder "0", "1", "2".
        for (int i = 0; i < commonOperateData.size(); i++) {
            PrivilegeBean privilegeBean = commonOperateData.get(i);
            MenuBean menuBean = new MenuBean();
            menuBean.menuCode = privilegeBean.privilegeCode;
            menuBean.sorted = i;
            menuLists.add(menuBean);
            privilegeBean.displayOrder=""+i;
        }
        body.menuLists = menuLists;
        //先保存一份数据到本地
        BMSApplication.sBMSApplication.assignedAll.clear();
        BMSApplication.sBMSApplication.assignedAll.addAll(allList);
        BMSApplication.sBMSApplication.assignedHome.clear();
        BMSApplication.sBMSApplication.assignedHome.addAll(commonOperateData);
        ympApi.saveMenu(body, new RestfulHttpCallback<RespBase>(this,true) {
            @Override
            public void onSucess(RespBase resultJson) {
                super.onSucess(resultJson);
                UIUtil.showToast("保存成功");
                EditMenuNewActivity.this.setResult(Activity.RESULT_OK);
                EditMenuNewActivity.this.finish();
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("保存失败");
                // Failure also returns RESULT_OK and closes the screen, the same as success, after
                // showing a failure toast.
                EditMenuNewActivity.this.setResult(Activity.RESULT_OK);
                EditMenuNewActivity.this.finish();
            }
        });
    }

    /**
     * 点击事件初始化
     */
    BaseQuickAdapter.OnItemChildClickListener commonOperateChildClickListener;
    BaseQuickAdapter.OnItemChildLongClickListener childLongClickListener;

    private void initChildClickListener() {
        commonOperateChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps arriving less than 500 ms after the previous accepted one are dropped.
                if (System.currentTimeMillis() - currTime < 500) {
                    return;
                }
                currTime = System.currentTimeMillis();
                // A stale position from a list that has already shrunk is ignored here.
                if (commonOperateData == null || position >= commonOperateData.size()) {
                    return;
                }
                PrivilegeBean menuBean = commonOperateData.get(position);
                if (menuBean == null) {
                    return;
                }
                if (view.getId() == R.id.rv_show) {
                    dealWithCommonOperate(menuBean, position);
                }
            }
        };
    }

    /**
     * 长按
     */
    private void initChildLongClickListener() {
        childLongClickListener = new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_item) {
                    try {
                        Animation shake = AnimationUtils.loadAnimation(EditMenuNewActivity.this, R.anim.shake);
                        shake.setFillBefore(true);
                        // getChildAt indexes the RecyclerView's attached child views, and any
                        // exception thrown while loading or starting the shake is swallowed.
                        rvCommonOperate.getChildAt(position).startAnimation(shake);
                    } catch (Exception e) {
                    }
                }
                // Returning false reports the long click as not consumed.
                return false;
            }
        };
    }

    /**
     * 全部数据点击事件
     */
    private void initOperateClick() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recycle_view.setLayoutManager(layoutManager);
        allAppItemAdapter = new AllAppItemAdapter(R.layout.adapter_oper_show, R.layout.section_header_item, contentListBefore);
        recycle_view.setAdapter(allAppItemAdapter);
        allAppItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AllAppSection allAppSection = allAppItemAdapter.getItem(position);
                PrivilegeBean tempMenuBean = null;
                if (allAppSection != null) {
                    tempMenuBean = allAppSection.t;
                }
                if (view.getId() == R.id.rv_show) {
                    // A chosen entry is removed from the quick list, matched by privilegeName;
                    // only the first match is removed.
                    if (tempMenuBean.isChooseItem) {
                        //添加新的列表之后，并置位，在此删除
                        if (commonOperateData != null) {
                            for (int i = 0; i < commonOperateData.size(); i++) {
                                PrivilegeBean operateShowBean = commonOperateData.get(i);
                                if (tempMenuBean.privilegeName.equals(operateShowBean.privilegeName)) {
                                    commonOperateData.remove(i);
                                    commonOperateAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                        tempMenuBean.isChooseItem = false;
                        allAppItemAdapter.notifyItemChanged(position);
                    } else {
                        if (commonOperateData != null) {
                            // Caps the quick list at 19 entries; with 19 already present, only the
                            // toast is shown.
                            if (commonOperateData.size() >= 19) {
                                UIUtil.showToast(R.string.most_note);
                            } else {
                                tempMenuBean.isChooseItem = true;
                                allAppItemAdapter.notifyItemChanged(position);
                                // The Gson round-trip creates a separate PrivilegeBean, so the
                                // quick-list entry is a different object from the one in the lower
                                // grid; with five entries present, it gets displayOrder "5".
                                PrivilegeBean operateShowBean = GsonHelper.jsonToClazz(GsonHelper.objectToString(tempMenuBean), PrivilegeBean.class);
                                operateShowBean.displayOrder = ""+commonOperateData.size();
                                commonOperateData.add(operateShowBean);
                                commonOperateAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 删除常用操作
     *
     * @param menuBean
     */
    private void dealWithCommonOperate(PrivilegeBean menuBean, int position) {
        // Removes by adapter position, then clears isChooseItem on every allList entry with the
        // same privilegeCode so the lower grid shows it as unchosen.
        commonOperateData.remove(position);
        commonOperateAdapter.notifyDataSetChanged();
        for (PrivilegeBean operateShowBean : allList) {
            if (operateShowBean.privilegeCode.equals(menuBean.privilegeCode)) {
                operateShowBean.isChooseItem = false;
            }
        }
        refreshAllApp();
    }

    /**
     * 常用操作部分数据
     */
    private void initCommon() {
        commonOperateData.addAll(homeList);
        // Sorted once at start using PrivilegeBean's own ordering; after that, the order comes
        // from the user's drags and additions.
        Collections.sort(commonOperateData);
        commonOperateAdapter = new MenuListAdapter();
        commonOperateCallback = new DragCallback(commonOperateAdapter,rl_root);
        initRecyclerView2(commonOperateAdapter, commonOperateCallback, rvCommonOperate, commonOperateData);
        commonOperateAdapter.setOnItemChildClickListener(commonOperateChildClickListener);
        commonOperateAdapter.setOnItemChildLongClickListener(childLongClickListener);
    }

    /**
     * 初始化
     */
    private void initRecyclerView2(MenuListAdapter adapter, DragCallback callback, RecyclerView rv, List<PrivilegeBean> data) {
        // Vertical scrolling in this grid is turned off, and nested scrolling is disabled on the
        // view below.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                //禁止纵向滑动
                return false;
            }
        };
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);
        callback.setIsCanOpen(isCanMove);
        // The ItemTouchHelper drives drag reordering through the given DragCallback.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rv);
        adapter.setCoreActivity(this);
        adapter.setNewData(data);
        adapter.setCanMove(isCanMove);
    }


    /**
     * 刷新头部 全部应用内容
     */
    private void refreshAllApp() {
        initOperate();
        // setNewData is needed because initOperate assigns a new list object, which the adapter
        // would not otherwise see.
        allAppItemAdapter.setNewData(contentListBefore);
    }

    /**
     * 获取 头部，以及内容 数据
     */
    private void initOperate() {
        getAllAppData();
        contentListBefore = getGroupData(contentListBefore);
    }


    /**
     * 所有模块分类
     */
    private ArrayList<AllAppSection> getAllAppData() {
        // Both lists are cleared first, so repeated calls rebuild from allList rather than
        // appending.
        contentListBefore.clear();
        headerSections.clear();
        List<PrivilegeBean> menuBeanList = new ArrayList<>();
        List<PrivilegeBean> headerBeanList = new ArrayList<>();
        for (PrivilegeBean privilegeBean : allList) {
            // Entries whose menuType is neither 1 nor 2 appear in neither list.
            if (privilegeBean.menuType == 2) {
                menuBeanList.add(privilegeBean);
            }
            if (privilegeBean.menuType == 1) {
                headerBeanList.add(privilegeBean);
            }
        }
        //头部显示 menuType 等于 1,内容部分显示 menuType 等于2
        Collections.sort(headerBeanList);
        for (PrivilegeBean mainMenuBean : headerBeanList) {
            AllAppSection AllAppSection = new AllAppSection(true, mainMenuBean.privilegeName, mainMenuBean.privilegeCode);
            headerSections.add(AllAppSection);
        }
        Collections.sort(menuBeanList);
        for (PrivilegeBean childMenuBean : menuBeanList) {
            AllAppSection allAppSection = new AllAppSection(childMenuBean);
            contentListBefore.add(allAppSection);
        }
        return contentListBefore;
    }


    /**
     * 分组后数据处理
     *
     * @param contentList
     * @return
     */
    private ArrayList<AllAppSection> getGroupData(ArrayList<AllAppSection> contentList) {
        ArrayList<AllAppSection> contentListAfter = new ArrayList<>();
        // Headers keep their sorted order, and each is followed by the items whose header code
        // matches and whose code is not empty; a header with no items is left out. For example,
        // headers A and B with items a1 and a2 under A give A, a1, a2, then the closing blank
        // header, and B is dropped.
        for (AllAppSection headerSection : headerSections) {
            ArrayList<AllAppSection> temp = new ArrayList<>();
            temp.add(headerSection);
            String headerCode = headerSection.getHeaderCode();
            for (AllAppSection appSection : contentList) {
                if (appSection.getHeaderCode().equals(headerCode) && !TextUtils.isEmpty(appSection.getCode())) {
                    temp.add(appSection);
                }
            }
            if (temp.size() == 1) {
                temp.remove(headerSection);
            } else {
                contentListAfter.addAll(temp);
            }
        }

        // A header section with empty name and code is always appended as the last entry.
        contentListAfter.add(new AllAppSection(true, "", ""));
        return contentListAfter;
    }

}
