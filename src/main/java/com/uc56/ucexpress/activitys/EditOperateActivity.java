/*
 * Lets the user choose which operations appear in the common-operations grid, up to 11 entries,
 * and saves all five grids' lists through OperatePresenter. onCreate fills five lists from the
 * presenter singleton, and each list gets its own four-column grid with a tap listener and a
 * long-press shake listener. Tapping an item's rv_show view in the common grid removes it and
 * unmarks the same-titled entry in another grid. The same tap in any other grid toggles that item
 * into or out of the common list. Items are matched across lists by title, and one currTime field
 * debounces taps in all grids.
 */
package com.uc56.ucexpress.activitys;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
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
import com.uc56.ucexpress.adpter.main.OperateListAdapter;
import com.uc56.ucexpress.beans.main.OperateItem;
import com.uc56.ucexpress.presenter.OperatePresenter;
import com.uc56.ucexpress.util.MainOperateUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ComToolbar;
import com.uc56.ucexpress.widgets.DragCallback;

import java.util.ArrayList;

/**
 * Builds its toolbar in code, binds its layout views with ButterKnife, and keeps one list,
 * adapter, tap listener, long-press listener and DragCallback per grid.
 */
public class EditOperateActivity extends CoreActivity {
    private ComToolbar comToolbar;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.rv_common_operate)//常用操作列表
            RecyclerView rvCommonOperate;
    @BindView(R.id.rv_operate)//运营管理列表
            RecyclerView rvOperate;
    @BindView(R.id.rv_common_query)//常用查询列表
            RecyclerView rvCommonQuery;
    @BindView(R.id.rv_net_scan)//网点扫描列表
            RecyclerView rvNetScan;
    @BindView(R.id.rv_net_administer)//网点管理列表
            RecyclerView rvNetAdminister;

    @BindView(R.id.tv_net_administer)//网点管理
            TextView netAdministerTV;
    @BindView(R.id.rl_net_administer)
    RelativeLayout netAdministerRl;

    MainOperateUtils mainOperateUtils = new MainOperateUtils();
    /**
     * Time of the last accepted tap. All five tap listeners share it, so a tap in one grid also
     * blocks taps in every other grid for that listener's debounce window.
     */
    private long currTime;
    /**操作名称和类名集合**/
    ArrayList<OperateItem> commonOperateBeanArrayList = new ArrayList<>();
    /**
     * Each list backs one grid, and all five are handed unchanged to the presenter on save. Items
     * added to the common list are the same objects as in their source list, so setIsSelect on one
     * is seen through both lists.
     */
    ArrayList<OperateItem> operateBeanArrayList = new ArrayList<>();
    ArrayList<OperateItem> commonQueryBeanArrayList = new ArrayList<>();
    ArrayList<OperateItem> netScanBeanArrayList = new ArrayList<>();
    ArrayList<OperateItem> netAdministerBeanArrayList = new ArrayList<>();
    private OperateListAdapter commonOperateListAdapter;
    private OperateListAdapter operateListAdapter;
    private OperateListAdapter commonQueryListAdapter;
    private OperateListAdapter netScanListAdapter;
    private OperateListAdapter netAdministerListAdapter;
    /**
     * Passed to every DragCallback and adapter in initRecyclerView. It is never reassigned here,
     * so every grid gets true.
     */
    private Boolean isCanMove = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_operate);
        // Binding must come after setContentView and before the init calls, because those calls
        // use rl_root and the bound RecyclerViews.
        ButterKnife.bind(this);
        comToolbar = new ComToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left toolbar text closes the screen without saving. The right one saves and
                // then closes.
                if (v.getId() == R.id.tv_left) {
                    finish();
                } else if (v.getId() == R.id.tv_right) {
                    try {
                    // Sends the five lists to the presenter in their current order and contents,
                    // including the common list built up by the taps.
                    OperatePresenter.getIntance().updataOperationList(commonOperateBeanArrayList,operateBeanArrayList,commonQueryBeanArrayList,netScanBeanArrayList,netAdministerBeanArrayList);
                    UIUtil.showToast("保存成功");
                    }catch (Exception e){
                        UIUtil.showToast("保存失败");
                    }
                    // Reached whether or not the save threw, so the caller receives RESULT_OK
                    // whenever the right toolbar text is tapped.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        // The left side shows the cancel text in place of the usual image.
        comToolbar.getLeftImageView().setVisibility(View.GONE);
        comToolbar.getLeftTextView().setText(R.string.cancel);
        comToolbar.getLeftTextView().setVisibility(View.VISIBLE);
        String operate;
        // The count covers the presenter's search, operate and scan lists, plus the net-administer
        // list when it is not null. For example, sizes 5, 8 and 4 with a null net-administer list
        // give the label followed by （17）. The common list is not included in the count.
        if(OperatePresenter.getIntance().getNetAdminister() == null){
            operate = getResources().getString( R.string.new_operate_center)+"（"+(OperatePresenter.getIntance().getSearch().size()+OperatePresenter.getIntance().getOperate().size()+OperatePresenter.getIntance().getScan().size())+"）";
        }else {
             operate = getResources().getString( R.string.new_operate_center)+"（"+(OperatePresenter.getIntance().getSearch().size()+OperatePresenter.getIntance().getOperate().size()+OperatePresenter.getIntance().getScan().size()+OperatePresenter.getIntance().getNetAdminister().size())+"）";
        }
        comToolbar.getTitleTextView().setText(operate);
        comToolbar.getRightTextView().setText(R.string.main_save);
        comToolbar.getRightTextView().setVisibility(View.VISIBLE);

        // Listeners must be built before the init methods run, because those methods pass the
        // listener fields to the adapters. Reversing the order would attach null listeners.
        initChildClickListener();
        initChildLongClickListener();
        initCommonOperate();
        initOperate();
        initCommonQuery();
        initNetScan();
        initNetAdminister();
    }

    /**点击回调**/
    BaseQuickAdapter.OnItemChildClickListener commonOperateChildClickListener;
    BaseQuickAdapter.OnItemChildClickListener operateChildClickListener;
    BaseQuickAdapter.OnItemChildClickListener commonQueryChildClickListener;
    BaseQuickAdapter.OnItemChildClickListener netScanChildClickListener;
    BaseQuickAdapter.OnItemChildClickListener netAdministerChildClickListener;
    /**
     * Builds one tap listener per grid. Each one debounces, checks the position against its list,
     * then branches on which child view was tapped.
     */
    private void initChildClickListener() {
        //常用操作
        commonOperateChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a tap that comes less than 500 ms after the last accepted tap in any
                // grid.
                if(System.currentTimeMillis()- currTime <500){
                    return;
                }
                currTime = System.currentTimeMillis();
                // Guards against a position at or past the current list size, which can happen
                // after a removal shrinks the list.
                if (commonOperateBeanArrayList!=null&&position < commonOperateBeanArrayList.size()) {
                    OperateItem item = commonOperateBeanArrayList.get(position);
                    if(item == null){
                        return;
                    }
                    // The rv_show view of a common item removes it from the common list.
                    if(view.getId() == R.id.rv_show){//从常用中移除
                        dealWithCommonOperate(item,position);
                    } else if (view.getId() == R.id.rl_item) {
                        if (item != null && !TextUtils.isEmpty(item.getTitle()) && TextUtils.isEmpty(item.getType())) {
                        }
                    }
                }
            }
        };
        //运营管理
        operateChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(System.currentTimeMillis()- currTime <500){
                    return;
                }
                currTime = System.currentTimeMillis();
                if (operateBeanArrayList!=null&&position < operateBeanArrayList.size()) {
                    OperateItem item = operateBeanArrayList.get(position);
                    // The rv_show view toggles this item into or out of the common list. Changes
                    // are redrawn through operateListAdapter at this position.
                    if(view.getId() == R.id.rv_show){//选择添加，移除其他相同项目
                        dealWithOtherType( item,operateListAdapter,position);
                    } else if (view.getId() == R.id.rl_item) {
                        if (item != null && !TextUtils.isEmpty(item.getTitle()) && TextUtils.isEmpty(item.getType())) {
                        }
                    }
                }
            }
        };
        //常用查询
        commonQueryChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(System.currentTimeMillis()- currTime <500){
                    return;
                }
                currTime = System.currentTimeMillis();
                if (commonQueryBeanArrayList!=null&&position < commonQueryBeanArrayList.size()) {
                    OperateItem item = commonQueryBeanArrayList.get(position);
                    // Same toggle as the operate grid, with changes redrawn through
                    // commonQueryListAdapter.
                    if(view.getId() == R.id.rv_show){//选择添加，移除其他相同项目
                        dealWithOtherType( item,commonQueryListAdapter,position);
                    } else if (view.getId() == R.id.rl_item) {
                        if (item != null && !TextUtils.isEmpty(item.getTitle()) && TextUtils.isEmpty(item.getType())) {
                        }
                    }
                }
            }
        };
        //网点扫描
        netScanChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The net-scan and net-administer grids use a 100 ms window instead of 500 ms. The
                // window still counts from the last tap accepted in any grid.
                if(System.currentTimeMillis()- currTime <100){
                    return;
                }
                currTime = System.currentTimeMillis();
                if (netScanBeanArrayList!=null&&position < netScanBeanArrayList.size()) {
                    OperateItem item = netScanBeanArrayList.get(position);
                    if(view.getId() == R.id.rv_show){//选择添加，移除其他相同项目
                        dealWithOtherType( item,netScanListAdapter,position);
                    } else if (view.getId() == R.id.rl_item) {
                        if (item != null && !TextUtils.isEmpty(item.getTitle()) && TextUtils.isEmpty(item.getType())) {
                        }
                    }
                }
            }
        };
        // Net-administer grid: same flow as net scan, over netAdministerBeanArrayList.
        netAdministerChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(System.currentTimeMillis()- currTime <100){
                    return;
                }
                currTime = System.currentTimeMillis();
                if (netAdministerBeanArrayList!=null&&position < netAdministerBeanArrayList.size()) {
                    OperateItem item = netAdministerBeanArrayList.get(position);
                    if(view.getId() == R.id.rv_show){//选择添加，移除其他相同项目
                        dealWithOtherType( item,netAdministerListAdapter,position);
                    } else if (view.getId() == R.id.rl_item) {
                        if (item != null && !TextUtils.isEmpty(item.getTitle()) && TextUtils.isEmpty(item.getType())) {
                        }
                    }
                }
            }
        };
    }

    /**长按回调**/

    BaseQuickAdapter.OnItemChildLongClickListener childLongClickListener;
    BaseQuickAdapter.OnItemChildLongClickListener operateChildLongClickListener;
    BaseQuickAdapter.OnItemChildLongClickListener commonQueryChildLongClickListener;
    BaseQuickAdapter.OnItemChildLongClickListener netScanChildLongClickListener;
    BaseQuickAdapter.OnItemChildLongClickListener netAdministerChildLongClickListener;
    /**
     * Builds one long-press listener per grid. Pressing an item's rl_item view plays the shake
     * animation on the child of that grid at the same index. Any exception, such as having no
     * child at that index, is caught and ignored.
     */
    private void initChildLongClickListener() {
        //常用操作
        childLongClickListener = new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_item) {
                    try {
                        Animation carouselAnimation = AnimationUtils.loadAnimation(EditOperateActivity.this, R.anim.shake);
                        // Makes the animation's starting transformation apply before the animation
                        // begins.
                        carouselAnimation.setFillBefore(true);
                        rvCommonOperate.getChildAt(position).startAnimation(carouselAnimation);}catch (Exception e){

                    }

                }
                // Returns false, so the long press is not reported as consumed.
                return false;
            }
        };
        //运营管理
        operateChildLongClickListener = new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_item) {
                    try {
                        Animation carouselAnimation = AnimationUtils.loadAnimation(EditOperateActivity.this, R.anim.shake);
                        carouselAnimation.setFillBefore(true);
                        rvOperate.getChildAt(position).startAnimation(carouselAnimation);}catch (Exception e){

                    }
                }
                return false;
            }
        };
        //常用查询
        commonQueryChildLongClickListener = new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_item) {
                    try {
                        Animation carouselAnimation = AnimationUtils.loadAnimation(EditOperateActivity.this, R.anim.shake);
                        carouselAnimation.setFillBefore(true);
                        rvCommonQuery.getChildAt(position).startAnimation(carouselAnimation);}catch (Exception e){

                    }
                }
                return false;
            }
        };
        //网点扫描
        netScanChildLongClickListener = new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_item) {
                    try {
                        Animation carouselAnimation = AnimationUtils.loadAnimation(EditOperateActivity.this, R.anim.shake);
                        carouselAnimation.setFillBefore(true);
                        rvNetScan.getChildAt(position).startAnimation(carouselAnimation);}catch (Exception e){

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
                        Animation carouselAnimation = AnimationUtils.loadAnimation(EditOperateActivity.this, R.anim.shake);
                        carouselAnimation.setFillBefore(true);
                        rvNetAdminister.getChildAt(position).startAnimation(carouselAnimation);}catch (Exception e){

                    }
                }
                return false;
            }
        };
    }


    /**
     * Finds the first item in the given list whose title equals item's title. It sets that item's
     * isSelect to "2" and refreshes only that row. Returns true on a match, and false for a null
     * list or no match. item's title must not be null, because equals is called on it.
     */
    private boolean dealWithSingle(ArrayList<OperateItem> operateBeanArrayList, OperateListAdapter operateListAdapter,OperateItem item) {
        if(operateBeanArrayList !=null) {
            for (int i = 0; i < operateBeanArrayList.size(); i++) {
                OperateItem items = operateBeanArrayList.get(i);
                if (item.getTitle().equals(items.getTitle())) {
                    items.setIsSelect("2");
                    operateListAdapter.notifyItemChanged(i);
                    return true;
                }
            }
        }
        return false;
    }

    //处理常用操作
    private void dealWithCommonOperate(OperateItem item ,int position) {
        // The entry is removed first, so the common grid updates even when no other list holds the
        // title.
        commonOperateBeanArrayList.remove(position);
        commonOperateListAdapter.notifyDataSetChanged();
        // Searches operate, query, scan and then administer, stopping at the first list with a
        // matching title. Only one same-titled entry is unmarked, even if later lists also hold
        // the title.
        if(!dealWithSingle(operateBeanArrayList,operateListAdapter,item)){
            if(!dealWithSingle(commonQueryBeanArrayList,commonQueryListAdapter,item)){
                if(!dealWithSingle(netScanBeanArrayList,netScanListAdapter,item)){
                    dealWithSingle(netAdministerBeanArrayList,netAdministerListAdapter,item);
                }
            }
        }

    }
    /**
     * Appends to the common list without clearing it first, so this relies on onCreate calling it
     * once.
     */
    private void initCommonOperate() {
        commonOperateBeanArrayList.addAll(OperatePresenter.getIntance().getCommonList());
        commonOperateListAdapter = new OperateListAdapter();
        // Each DragCallback gets its grid's adapter and the root layout rl_root.
        commonOperateCallback = new DragCallback(commonOperateListAdapter, rl_root);
        initRecyclerView(commonOperateListAdapter,commonOperateCallback,rvCommonOperate,commonOperateBeanArrayList);
        commonOperateListAdapter.setOnItemChildClickListener(commonOperateChildClickListener);
        commonOperateListAdapter.setOnItemChildLongClickListener(childLongClickListener);
    }
    private void initOperate() {
        operateBeanArrayList.clear();
        // Clearing first means only the presenter's current operate items are shown.
        operateBeanArrayList.addAll(OperatePresenter.getIntance().getOperate());
        operateListAdapter = new OperateListAdapter();
        operateCallback = new DragCallback(operateListAdapter, rl_root);
        initRecyclerView(operateListAdapter,operateCallback,rvOperate,operateBeanArrayList);
        operateListAdapter.setOnItemChildClickListener(operateChildClickListener);
        operateListAdapter.setOnItemChildLongClickListener(operateChildLongClickListener);
    }
    private void initCommonQuery() {
        commonQueryBeanArrayList.clear();
        commonQueryBeanArrayList.addAll(OperatePresenter.getIntance().getSearch());
        commonQueryListAdapter = new OperateListAdapter();
        commonQueryCallback = new DragCallback(commonQueryListAdapter, rl_root);
        initRecyclerView(commonQueryListAdapter,commonQueryCallback,rvCommonQuery,commonQueryBeanArrayList);
        commonQueryListAdapter.setOnItemChildClickListener(commonQueryChildClickListener);
        commonQueryListAdapter.setOnItemChildLongClickListener(commonQueryChildLongClickListener);
    }
    private void initNetScan() {
        netScanBeanArrayList.clear();
        netScanBeanArrayList.addAll(OperatePresenter.getIntance().getScan());
        netScanListAdapter = new OperateListAdapter();
        netScanCallback = new DragCallback(netScanListAdapter, rl_root);
        initRecyclerView(netScanListAdapter,netScanCallback,rvNetScan,netScanBeanArrayList);
        netScanListAdapter.setOnItemChildClickListener(netScanChildClickListener);
        netScanListAdapter.setOnItemChildLongClickListener(netScanChildLongClickListener);
    }
    private void initNetAdminister() {
        netAdministerBeanArrayList.clear();
        // The presenter may return null here, which is treated as an empty list.
        if(OperatePresenter.getIntance().getNetAdminister()!=null){
            netAdministerBeanArrayList.addAll(OperatePresenter.getIntance().getNetAdminister());
        }
        netAdministerListAdapter = new OperateListAdapter();
        netAdministerCallback = new DragCallback(netAdministerListAdapter, rl_root);
        initRecyclerView(netAdministerListAdapter,netAdministerCallback,rvNetAdminister,netAdministerBeanArrayList);
        netAdministerListAdapter.setOnItemChildClickListener(netAdministerChildClickListener);
        netAdministerListAdapter.setOnItemChildLongClickListener(netAdministerChildLongClickListener);
        // With no net-administer items, both its heading and its container are hidden, so the
        // section takes no space.
        if(netAdministerBeanArrayList.size()==0){
            netAdministerTV.setVisibility(View.GONE);
            netAdministerRl.setVisibility(View.GONE);
        }else{
            netAdministerTV.setVisibility(View.VISIBLE);
            netAdministerRl.setVisibility(View.VISIBLE);
        }
    }
    /**拖动回调**/
    DragCallback commonOperateCallback;
    /**
     * The callbacks are kept as fields, one per grid, each built in its grid's init method.
     */
    DragCallback operateCallback;
    DragCallback commonQueryCallback;
    DragCallback netScanCallback;
    DragCallback netAdministerCallback;

    /**
     * Sets up one grid: a four-column layout, the adapter, an ItemTouchHelper driven by
     * dragCallback, the activity reference, the data list and the move flag. The tap handlers
     * later change the field lists by index and then notify this adapter.
     */
    private void initRecyclerView(OperateListAdapter operateListAdapter, DragCallback dragCallback, RecyclerView recyclerView,ArrayList<OperateItem> mData){
        //声明不可纵向滚动的四列网格布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(EditOperateActivity.this, 4){
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is turned off here, and nested scrolling is off below, so the
                // grid does not scroll by itself.
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(operateListAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Tells RecyclerView that adapter content changes do not change its own size.
        recyclerView.setHasFixedSize(true);
        dragCallback.setIsCanOpen(isCanMove);
        ItemTouchHelper helper = new ItemTouchHelper(dragCallback);
        // Attaching the helper makes dragCallback receive the touch gestures on this grid's items.
        helper.attachToRecyclerView(recyclerView);
        operateListAdapter.setCoreActivity(EditOperateActivity.this);
        // The data is set after the layout manager and adapter are in place, and the move flag is
        // applied after that.
        operateListAdapter.setNewData(mData);
        operateListAdapter.setCanMove(isCanMove);
    }
    //处理事件点击
    private void dealWithOtherType(OperateItem item , OperateListAdapter operateListAdapter, int position) {
        // A chosen item is removed from the common list. The first common entry with the same
        // title is dropped, and the item is marked "2". An unchosen item is marked "1" and
        // appended to the common list, but only while that list has fewer than 11 entries.
        if(item.isChoose()){//此项已选,再点击后，移除此项
            if(commonOperateBeanArrayList !=null) {
                // Removal is by title, not by object, and stops at the first match.
                for (int i = 0; i< commonOperateBeanArrayList.size(); i++){
                    OperateItem operateItem = commonOperateBeanArrayList.get(i);
                    if(item.getTitle().equals(operateItem.getTitle())){
                        commonOperateBeanArrayList.remove(i);
                        commonOperateListAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
            item.setIsSelect("2");
            // position refers to the tapped grid, so only that row is redrawn there. The common
            // grid was fully refreshed above.
            operateListAdapter.notifyItemChanged(position);
        }else{//此项未选，点击后，选中并添加此项
            if(commonOperateBeanArrayList !=null) {
                // The cap is 11. With 10 common entries a tap adds the item, making 11. With 11
                // entries the next tap only shows the most_note toast and changes nothing.
                if (commonOperateBeanArrayList.size() >= 11) {
                    UIUtil.showToast(R.string.most_note);
                } else {
                    item.setIsSelect("1");
                    // The same object is appended, so later isSelect changes made through either
                    // list affect both.
                    commonOperateBeanArrayList.add(item);
                    commonOperateListAdapter.notifyDataSetChanged();
                    // Both grids are refreshed: the common grid in full, and the source grid at
                    // the tapped row only.
                    operateListAdapter.notifyItemChanged(position);
                }
            }
        }
    }
}
