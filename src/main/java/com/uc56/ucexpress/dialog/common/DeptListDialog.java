/*
 * Shows a searchable, paged department list in a popup below an anchor view and reports the picked
 * DeptBean through DeptCallBack. showModifyPopWindow builds the view and triggers the first load.
 * Searching, the adapter's load-more callback and that first load all lead to searchSitePage,
 * which queries MobileService.fuzzyQueryDeptsByCustomPage using the shared pageIndex. The adapter
 * is created once in the constructor and reused across shows, so old rows stay until a page-1
 * response replaces them.
 */
package com.uc56.ucexpress.dialog.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.yimi.DeptListAdapter;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.bi.DeptBeanPageRes;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.util.RecyclerViewUtils;
import com.uc56.ucexpress.util.ScreenUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ClearEditText;

import java.util.HashMap;
import java.util.List;

public class DeptListDialog implements BaseQuickAdapter.RequestLoadMoreListener {
    private PopupWindow modifyPopWindow;
    private CoreActivity coreActivity;
    DeptCallBack dialogCallBack;
    DeptListAdapter adapter;
    MobileService mobileApi;
    ClearEditText editText;
    String belongComp;
    /**
     * One-based page of the latest request; refreshPage resets it, load-more advances it, and a
     * failed later page rolls it back.
     */
    private int pageIndex = 1;

    public DeptListDialog(CoreActivity activity, MobileService mobileApi, String belongComp) {
        this.coreActivity = activity;
        this.mobileApi = mobileApi;
        this.belongComp = belongComp;
        adapter = new DeptListAdapter();
    }

    /**
     * 显示
     */
    public void showModifyPopWindow(View anchor, DeptCallBack dialogCallBack) {
        // Ignored while the activity is gone or the popup is showing; otherwise the previous
        // callback is replaced.
        if (coreActivity == null || coreActivity.isFinishing()) return;
        if (modifyPopWindow != null && modifyPopWindow.isShowing()) return;
        this.dialogCallBack = dialogCallBack;
        LayoutInflater mLayoutInflater = (LayoutInflater) coreActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = mLayoutInflater.inflate(R.layout.dialog_dept_list, null);
        editText = popView.findViewById(R.id.editText);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, Done, Go or an Enter key-down restart paging from page 1 with the
                // current text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    refreshPage();
                    return true;
                }
                return false;
            }
        });
        int[] positions = new int[2];
        anchor.getLocationOnScreen(positions);
        int[] deviceSize = ScreenUtil.getScreen(coreActivity, ScreenUtil.SCREEN_HEIGHT);
        // Half of the first value returned for SCREEN_HEIGHT, e.g. 1920 gives a popup 960 px tall.
        int height = deviceSize[0] / 2;
        modifyPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        RecyclerView recyclerView = popView.findViewById(R.id.recycle_view);
        RecyclerViewUtils.initVertical(coreActivity, recyclerView, 0, R.color.color_divide_line, false);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        modifyPopWindow.setFocusable(true);
        modifyPopWindow.setOutsideTouchable(false);
        modifyPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Below API 24 the window drops down from the anchor; from 24 on it is placed at x 0 and
        // just under the anchor's bottom edge, e.g. an anchor at y 300 that is 120 tall gives y
        // 420.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            modifyPopWindow.showAsDropDown(anchor, 0, 0);
        } else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);//左上角
            modifyPopWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        }
        // Any dismissal calls back with null, so after an item click the caller gets the chosen
        // bean first and then null.
        modifyPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dialogCallBack != null) {
                    dialogCallBack.callBack(null);
                }
                if (modifyPopWindow != null) {
                    modifyPopWindow.dismiss();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (dialogCallBack != null) {
                    // Casts the clicked row taken from the adapter's current data, which holds
                    // DeptBean rows.
                    dialogCallBack.callBack((DeptBean) adapter.getData().get(position));
                }
                modifyPopWindow.dismiss();
            }
        });
        // editText has just been re-inflated, so this first load searches with empty text from
        // page 1.
        refreshPage();
    }

    public interface DeptCallBack {
        void callBack(DeptBean deptBean);
    }

    /**
     * 是否显示
     */
    public boolean isShowing() {
        return modifyPopWindow != null && modifyPopWindow.isShowing();
    }

    /**
     * Starts over at page 1, whose response replaces the adapter data.
     */
    public void refreshPage() {
        pageIndex = 1;
        searchSitePage();
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter when the list reaches its end; asks for the next page.
        pageIndex++;
        searchSitePage();
    }

    /**
     * 网点绑定分页查询--多个网点
     */
    private void searchSitePage() {
        // Sends the page number as a string with a page size of 20, filtered by belongComp, the
        // fixed department type list and the search text.
        HashMap parameters = mobileApi.initMap();
        parameters.put("belongComp", belongComp);
        parameters.put("deptTypeArrays", "2,3,4,10");
        parameters.put("searchParam", editText.getText().toString());
        parameters.put("currentPage", pageIndex + "");
        parameters.put("pageSize", "20");
        mobileApi.fuzzyQueryDeptsByCustomPage(parameters, new RestfulHttpCallback<DeptBeanPageRes>() {
            @Override
            public void onSucess(DeptBeanPageRes reposeBean) {
                super.onSucess(reposeBean);
                DeptBeanPageRes.PageData data = reposeBean.data;
                if (data != null) {
                    List<DeptBean> records = data.records;
                    // Page 1 replaces the rows, even with a null list; later pages only append
                    // non-empty lists.
                    if (pageIndex == 1) {
                        adapter.setNewData(records);
                    } else {
                        if (records != null && !records.isEmpty()) {
                            adapter.addData(records);
                        }
                    }
                    // Load-more ends when the page just loaded equals totalPage, e.g. page 3 of 3;
                    // otherwise the adapter may ask again. A response without data leaves the
                    // adapter untouched.
                    if (pageIndex == data.totalPage) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    adapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                // A failed later page is undone so the next load-more retries it, e.g. page 4
                // failing drops pageIndex back to 3; a failed page 1 only shows the toast.
                if (pageIndex > 1) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                UIUtil.showToast(exception.getMessage());
            }
        });
    }
}
