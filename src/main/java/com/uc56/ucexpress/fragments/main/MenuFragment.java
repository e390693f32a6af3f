/*
 * Builds a two-pane operations menu: a horizontal strip of top-level categories above a vertical
 * list in which each row holds one category's entries. initOperate splits the privilege list by
 * menuType into categories (1) and entries (2), sorts each, then groups entries under the category
 * whose privilegeCode equals their parentCode. headerSections and headerContentList stay
 * index-aligned and are shared by both adapters. Scroll listeners keep the highlighted category
 * and the visible content row in step. Tapping an entry or a search control hides the hint image
 * and opens another screen.
 */
package com.uc56.ucexpress.fragments.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.garrevio.common.utils.LogHelper;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.mian.MenuHeaderAdapter;
import com.uc56.ucexpress.activitys.mian.MenuSearchActivity;
import com.uc56.ucexpress.activitys.mian.MenuTopAdapter;
import com.uc56.ucexpress.beans.AllAppSection;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.util.ListUtil;
import com.uc56.ucexpress.util.MainOperateUtils;
import com.uc56.ucexpress.widgets.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MenuFragment extends BaseFragment {

    TitleBar titleBar;
    RelativeLayout rl_root;
    RecyclerView recycle_top;
    LinearLayout search_layout;
    RecyclerView recycle_view;
    ImageView ic_hand_hint;
    Handler handlerAnimator;
    /**
     * Does the navigation for a tapped entry in openMenu.
     */
    MainOperateUtils mainOperateUtils = new MainOperateUtils();

    /**
     * Read from the application object when the fragment is constructed, and it is the only source
     * initOperate reads.
     */
    List<PrivilegeBean> allList = ListUtil.depCopy(BMSApplication.sBMSApplication.assignedAll);
    private ArrayList<PrivilegeBean> contentListBefore = new ArrayList<>();
    /**
     * Category beans (menuType 1) in sorted order. Index i matches headerContentList.get(i) and
     * position i in both adapters.
     */
    private ArrayList<PrivilegeBean> headerSections = new ArrayList<>();
    /**
     * One list of entries per category, in the same order as headerSections.
     */
    private ArrayList<ArrayList<PrivilegeBean>> headerContentList = new ArrayList<>();
    private MenuTopAdapter topAdapter;
    private MenuHeaderAdapter allAppItemAdapter;

    public static MenuFragment newInstance() {
        return new MenuFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        // Binding must come before the view fields below are touched, since they are still null
        // until then.
        ButterKnife.bind(this,view);
        titleBar.getLeftImageView().setVisibility(View.GONE);
        titleBar.getTitleTextView().setText(R.string.new_operate_center);
        titleBar.getRightImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ic_hand_hint.setVisibility(View.GONE);
                ((CoreActivity) getActivity()).goToActivityCamera(MenuSearchActivity.class);
            }
        });
        LogHelper.e("MenuFragment=--onCreateView");
        // The shared lists are filled before initClick hands them to the adapters, so both
        // adapters start with data.
        initOperate();
        initClick();
        return view;
    }

    /**
     * Only read in onResume, where null counts as false.
     */
    Boolean valueScale;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports the event on every visibility change, whether the fragment becomes visible or
        // hidden.
        BMSApplication.sBMSApplication.onMobclickAgentUIEvent(R.string.new_operate_center);
    }

    public void initData() {
    }

    @Override
    public void onResume(){
        super.onResume();
        if (valueScale != null && valueScale) {
            ic_hand_hint.setVisibility(View.GONE);
        }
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
     * Animates a float property of ic_hand_hint through the given values over 5000 ms and hides
     * the image when the animation ends. For example, ("alpha", 1f, 0f) fades it out over five
     * seconds and then sets it GONE.
     */
    private void setObjectAnimatorOfFloat(String propertyName, float... values) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ic_hand_hint, propertyName, values);
        objectAnimator.setDuration(5000);//设置属性动画时间
        objectAnimator.start();//动画启动
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ic_hand_hint.setVisibility(View.GONE);
            }
        });
    }

    private void openMenu(PrivilegeBean privilegeBean) {
        // The hosting activity is cast to MainActivity, so any other host throws
        // ClassCastException here.
        mainOperateUtils.mutualJumpOpenActivity(privilegeBean, (MainActivity) getActivity(),null);
    }

    private void initClick() {
        LinearLayoutManager layoutManagerTop = new LinearLayoutManager(getContext());
        layoutManagerTop.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle_top.setLayoutManager(layoutManagerTop);
        topAdapter = new MenuTopAdapter(headerSections);
        recycle_top.setAdapter(topAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(layoutManager);
        allAppItemAdapter = new MenuHeaderAdapter(R.layout.item_home_content, headerSections,headerContentList);
        allAppItemAdapter.setCanMove(false);
        recycle_view.setAdapter(allAppItemAdapter);
        topAdapter.setListener(new MenuTopAdapter.OnTopMenuClickListener() {
            @Override
            public void onItemChildClick(int position) {
                // The content listener is detached so the jump below does not report a scroll and
                // move the top strip. post queues the re-attachment behind the pending scroll, so
                // the jump itself is not reported.
                recycle_view.clearOnScrollListeners();
                recycle_view.scrollToPosition(position);
                recycle_view.post(new Runnable() {
                    @Override
                    public void run() {
                        recycle_view.addOnScrollListener(onScrollListener);
                    }
                });
            }
        });
        allAppItemAdapter.setClickListener(new MenuHeaderAdapter.OnMenuClickListener() {
            @Override
            public void onItemChildClick(PrivilegeBean info) {
                // Ignores a tap within 100 ms of the last accepted one. currTime starts at 0, so
                // the first tap always passes.
                if (System.currentTimeMillis() - currTime < 100) return;
                currTime = System.currentTimeMillis();
                // Entries with a null or empty privilegeName do nothing, and the hint stays as it
                // is.
                if (info != null && !TextUtils.isEmpty(info.privilegeName)) {
                    openMenu(info);
                    ic_hand_hint.setVisibility(View.GONE);
                }

            }
        });
        // The top-strip click handler above reads this field only when a tap occurs, which is
        // after initClick has assigned it.
        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Acts only when the first visible content row changes, then highlights and
                // reveals the matching tab. For example, scrolling until row 3 reaches the top
                // sets tab 3. This relies on content rows mapping one-to-one to headerSections
                // indices.
                if (contentPosition != layoutManager.findFirstVisibleItemPosition()) {
                    contentPosition = layoutManager.findFirstVisibleItemPosition();
                    topAdapter.setIndex(contentPosition);
                    //滑动指示器
                    recycle_top.scrollToPosition(contentPosition);
                }
            }
        };

        recycle_view.addOnScrollListener(onScrollListener);
        recycle_top.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reacts only while the strip itself is being dragged or is settling. The
                // scrollToPosition jumps made by the content listener leave it idle, so they do
                // not feed back into the content list.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                        && topPosition != layoutManagerTop.findFirstVisibleItemPosition()) {
                    topPosition = layoutManagerTop.findFirstVisibleItemPosition();
                    topAdapter.setIndex(topPosition);
                    recycle_view.scrollToPosition(topPosition);
                }
            }
        });
        search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ic_hand_hint.setVisibility(View.GONE);
                ((CoreActivity) getActivity()).goToActivityCamera(MenuSearchActivity.class);
            }
        });

    }

    /**
     * Only redraws the content list from the current lists. It rebuilds neither headerSections nor
     * headerContentList and does not refresh the top strip.
     */
    public void upMenuUI() {
        if (allAppItemAdapter!=null) {
            allAppItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Kept as a field so the top-strip handler can detach and re-attach the same instance.
     */
    RecyclerView.OnScrollListener onScrollListener;
    private Boolean isCanMove = false;
    private void initOperate() {
        // getAllAppData clears, refills and returns contentListBefore itself. getGroupData must
        // run afterwards because it reads contentListBefore and headerSections.
        contentListBefore = getAllAppData();
        getGroupData();
    }

    /**
     * 初始化数据 获取所有的应用数据
     */
    private ArrayList<PrivilegeBean> getAllAppData() {
        // Both lists are cleared first, so a repeated call rebuilds them rather than appending.
        contentListBefore.clear();
        headerSections.clear();
        List<PrivilegeBean> list = new ArrayList<>();
        List<PrivilegeBean> list0 = new ArrayList<>();
        for (PrivilegeBean bean : allList) {
            // Beans whose menuType is neither 1 nor 2 are dropped.
            if (bean.menuType == 2) {
                list.add(bean);
            }
            if (bean.menuType == 1) {
                list0.add(bean);
            }

        }
        // Collections.sort uses PrivilegeBean's natural ordering, so the order rule lives in that
        // class.
        Collections.sort(list0);
        for (PrivilegeBean mPrivilege : list0) {
            AllAppSection section = new AllAppSection(true, mPrivilege.privilegeName, mPrivilege.privilegeCode);
            headerSections.add(mPrivilege);
        }
        //同一类型的优先级进行排序
        Collections.sort(list);
        for (PrivilegeBean mPrivilege : list) {
            contentListBefore.add(mPrivilege);
        }
        return contentListBefore;
    }

    /**
     * 获取分组数据
     */
    private void getGroupData() {
        List<PrivilegeBean> listGroup = new ArrayList<>();
        // Cleared so that index alignment with headerSections holds on a rebuild.
        headerContentList.clear();
        for (PrivilegeBean privilege : headerSections) {
            ArrayList<PrivilegeBean> list = new ArrayList<>();
            // Each category scans every entry, so the cost is categories × entries.
            String key = privilege.privilegeCode;   //分组key
            for (PrivilegeBean cPrivilege : contentListBefore) {
                // An entry with a null parentCode throws NullPointerException here, and entries
                // with an empty privilegeCode are skipped. For example, categories A and B with
                // entries x(A), y(B) and z(A) give [[x, z], [y]].
                if (cPrivilege.parentCode.equals(key) && !TextUtils.isEmpty(cPrivilege.privilegeCode)) {
                    list.add(cPrivilege);
                }
            }
            // Added even when empty, so a category without entries still keeps its index.
            headerContentList.add(list);
        }
    }


    public void startAnimation(boolean isJJ) {

    }

    /**
     * The last first-visible index seen by each listener. Both start at 0, so settling on row 0
     * first changes nothing.
     */
    int contentPosition = 0;
    int topPosition = 0;
    /**
     * Time in milliseconds of the last accepted entry tap, used for the 100 ms guard.
     */
    private long currTime;

}
