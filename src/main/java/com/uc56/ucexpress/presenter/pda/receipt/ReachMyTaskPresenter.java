/*
 * Builds and drives a pull-to-refresh list of the user's arrival tasks. The constructor inflates
 * the layout, binds the four views through ButterKnife and sets up the list. Its final
 * startRefresh fires onRefresh, which calls getData to load tasks from PdaScanApi into
 * MyTaskAdapter and show or hide the empty note. Tapping an in-progress task opens the scan screen
 * with records parsed from the task's JSON, and the list reloads when that screen returns
 * RESULT_OK. Tapping any other task opens the completed-task screen.
 */
package com.uc56.ucexpress.presenter.pda.receipt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.pda.receipt.ReachCompletedTaskActivity;
import com.uc56.ucexpress.activitys.pda.receipt.RecReachScanActivity;
import com.uc56.ucexpress.adpter.pda.receipt.MyTaskAdapter;
import com.uc56.ucexpress.beans.resp.ReachMyResp;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTaskData;
import com.uc56.ucexpress.beans.resp.receipt.ReachDetails;
import com.uc56.ucexpress.https.api4_0.PdaScanApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.UIUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReachMyTaskPresenter {

    public RecyclerView recyclerView;

    public Button uploadBtn;

    protected View rootView;

    XRefreshView xrefreshview;

    View linearNoteView;
    private CoreActivity coreActivity;

    private PdaScanApi pdaScanApi = new PdaScanApi();

    private MyTaskAdapter adapter;

    /**
     * Row click handler given to the adapter. The bean is the row's RespPdaTaskData, and a null
     * bean is ignored.
     */
    private ViewClickListener listener = new ViewClickListener() {
        @Override
        public void onClick(int position, Object bean) {
            if (bean == null) {
                return;
            }
            RespPdaTaskData item = (RespPdaTaskData) bean;
            if (item == null) {
                return;
            }
            if (item.isTasking()) {
                Bundle bundle = new Bundle();
                // getUtf1 holds the task's records as a JSON array of ReachDetails. An empty
                // string leaves the list empty.
                String jsonStr = item.getUtf1();
                List<ReachDetails> mDetailsList = new ArrayList<>();
                if (!TextUtils.isEmpty(jsonStr)) {
                    Gson gson = new Gson();
                    try {
                        // Any exception here is swallowed. Text that cannot be parsed leaves the
                        // list empty, and the scan screen still opens.
                        mDetailsList.addAll(gson.fromJson(jsonStr.trim(), new TypeToken<List<ReachDetails>>() {
                        }.getType()));
                    } catch (Exception e) {
                    }
                }
                // The cast holds because ArrayList is Serializable.
                bundle.putSerializable("records", (Serializable) mDetailsList);
                bundle.putString("taskNo", item.getTaskNo());
                bundle.putString("nextStationcode", item.getTaskDepartmentcode());
                bundle.putString("nextStation", item.getTaskDepartment());
                // The list reloads only when the opened screen returns RESULT_OK. Any other result
                // leaves it unchanged.
                TActivityUtils.jumpToActivityForResult(coreActivity, RecReachScanActivity.class, bundle,
                        new TActivityUtils.IActivityResult() {
                            @Override
                            public void onActivityResult(int resultCode, Intent data) {
                                if (resultCode == Activity.RESULT_OK) {
                                    getData();
                                }
                            }
                        });
            } else {
                Intent intent = new Intent(coreActivity, ReachCompletedTaskActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("taskNo", item.getTaskNo());
                // taskType goes into the bundle as a string, not an int.
                bundle.putString("taskType", String.valueOf(item.getTaskType()));
                intent.putExtras(bundle);
                TActivityUtils.jumpToActivity(coreActivity, intent);

            }
        }
    };

    /**
     * Returns the layout inflated in the constructor, for the host to attach.
     */
    public View getRootView() {
        return rootView;
    }

    public ReachMyTaskPresenter(CoreActivity coreActivity) {
        this.coreActivity = coreActivity;
        // Inflated without a parent, so the host sets the layout params when it adds the view.
        this.rootView = LayoutInflater.from(coreActivity).inflate(R.layout.layout_pending_task, null, false);
        // Binding must come before initView, which dereferences the bound fields.
        ButterKnife.bind(this, rootView);
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(coreActivity));

        //创建适配器
        adapter = new MyTaskAdapter(coreActivity);
        adapter.setClick(listener);

        recyclerView.setAdapter(adapter);

        uploadBtn.setVisibility(View.GONE);
        xrefreshview.setPinnedTime(1000);
        xrefreshview.setMoveForHorizontal(true);
        // Paging is off. onLoadMore is empty, and each refresh reloads the whole list.
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.setAutoRefresh(true);
        xrefreshview.setPullRefreshEnable(true);
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                getData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
            }
        });

        // Starting the refresh fires onRefresh, which makes the first getData call. The list
        // therefore loads as soon as the presenter is built.
        xrefreshview.startRefresh();
    }

    /**
     * Public so the host can force a reload. Each call passes the server's current list to the
     * adapter.
     */
    public void getData() {
        pdaScanApi.pdaBackRecFindTaskMy(new RestfulHttpCallback<ReachMyResp>(coreActivity, true) {
            @Override
            public void onSucess(ReachMyResp data) {
                super.onSucess(data);
                // The refresh is stopped on both success and failure, so the view never stays in
                // its loading state.
                xrefreshview.stopRefresh();
                // A missing body leaves the adapter rows as they were and shows the empty note.
                if (data == null || data.getData() == null) {
                    updateEmpty(null);
                    return;
                }
                upData((ArrayList<RespPdaTaskData>) data.getData());
                updateEmpty((ArrayList<RespPdaTaskData>) data.getData());
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                if (ex instanceof UceError) {
                    UIUtil.showToast(((UceError) ex).getMessageOrError());
                }
                xrefreshview.stopRefresh();
                // On failure the adapter keeps its previous rows, yet the empty note is shown.
                updateEmpty(null);
            }
        });

    }

    /**
     * Null or empty input shows the note view. The refresh view stays visible in both cases, so
     * pull-to-refresh still works over the note.
     */
    public void updateEmpty(ArrayList<RespPdaTaskData> mTaskDataList) {
        if (mTaskDataList == null || mTaskDataList.size() == 0) {
            linearNoteView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.VISIBLE);
        } else {
            linearNoteView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }
    }

    private void upData(ArrayList<RespPdaTaskData> datas) {
        if (adapter != null) {
            adapter.upData(datas);
        }
    }
}
