/*
 * Builds the pending receipt-task screen from an inflated layout and drives it against the server.
 * The constructor binds the views and calls initView, which wires the adapter and upload button,
 * sets pull-to-refresh so a pull-down calls getData, and starts a refresh at once. getData clears
 * the adapter, asks the server for tasks of this type and next station, fills the adapter and
 * toggles the empty view. The upload button joins the selected task numbers for generateTaskNo,
 * which opens the scan screen for a returned task number starting with "900" and reloads the list
 * when that screen returns RESULT_OK.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TToastUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.pda.receipt.RecReachScanActivity;
import com.uc56.ucexpress.adpter.pda.receipt.PendingTaskAdapter;
import com.uc56.ucexpress.beans.resp.ReachDetailsResp;
import com.uc56.ucexpress.beans.resp.ReachTaskResp;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTaskData;
import com.uc56.ucexpress.https.api4_0.PdaScanApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.util.UIUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>描述：（回单--待处理任务presenter）<p>
 *
 */

public class ReceiptPendingTaskPresenter {

    private CoreActivity coreActivity;
    protected View rootView;
    /**
     * Set by ButterKnife.bind in the constructor; null before binding and after unbind.
     */
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    @BindView(R.id.upload) public Button uploadBtn;
    @BindView(R.id.xrefreshview) XRefreshView xrefreshview;
    @BindView(R.id.linearNoteView) View linearNoteView;
    private PendingTaskAdapter pendingTaskAdapter;
    private int taskType;
    private String nextStation;
    private String nextStationcode;
    private PdaScanApi pdaScanApi = new PdaScanApi();

    public ReceiptPendingTaskPresenter(CoreActivity coreActivity, int taskType,
                                       String nextStationcode, String nextStation) {
        this.coreActivity = coreActivity;
        this.nextStation = nextStation;
        this.taskType = taskType;
        this.nextStationcode = nextStationcode;
        // Inflated without a parent, so the caller must place getRootView into its own container.
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.layout_pending_task, null, false);
        // Binding must come before initView, which uses every bound view.
        ButterKnife.bind(this, rootView);
        initView();
    }

    public View getRootView() {
        return rootView;
    }

    public void getData() {
        if (pendingTaskAdapter != null) {
            // Cleared before the request so stale tasks are not shown while loading or after a
            // failure.
            pendingTaskAdapter.reSetData();
        }
        pdaScanApi.pdaBackRecFindTask(String.valueOf(taskType), nextStationcode, nextStation,
            new RestfulHttpCallback<ReachTaskResp>(coreActivity, true) {

                @Override
                public void onSucess(ReachTaskResp reachTaskResp) {
                    super.onSucess(reachTaskResp);
                    // Both callbacks stop the refresh animation, so the pull-down indicator ends
                    // whichever way the request finishes.
                    xrefreshview.stopRefresh();
                    if (reachTaskResp != null && reachTaskResp.getData() != null) {
                        // A non-null data list fills the adapter; a null response or null data
                        // only shows the empty view and leaves the adapter as reset above.
                        upData((ArrayList<RespPdaTaskData>) reachTaskResp.getData());
                        updateEmpty((ArrayList<RespPdaTaskData>) reachTaskResp.getData());
                    } else {
                        updateEmpty(null);
                    }
                }

                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);
                    if (e instanceof UceError) {
                        UIUtil.showToast(((UceError) e).getMessageOrError());
                    }
                    xrefreshview.stopRefresh();
                    // On failure the list stays cleared and the empty view appears.
                    updateEmpty(null);
                }
            });
    }

    //生成任务号
    private void generateTaskNo(String taskIds) {
        pdaScanApi.pdaBackRecFindTaskTodoDetail(nextStation, nextStationcode, taskIds,
            new RestfulHttpCallback<ReachDetailsResp>(coreActivity, true) {
                @Override
                public void onSucess(ReachDetailsResp reachTaskResp) {
                    super.onSucess(reachTaskResp);
                    // With a non-empty task number there are three outcomes: a "900" prefix opens
                    // RecReachScanActivity, the value "2" shows the already-done message, and any
                    // other value is shown as the task that already holds these items. A failed
                    // response, null data or an empty task number does nothing.
                    if (reachTaskResp.isSuccess()) {
                        ReachDetailsResp.ReachData mData = reachTaskResp.getData();
                        if (mData != null && !TextUtils.isEmpty(reachTaskResp.getData().getTaskNo())) {
                            if (mData.getTaskNo().startsWith("900")) {
                                Bundle bundle = new Bundle();
                                // The scan records, task number and next station go in the bundle;
                                // the records list must be Serializable for this cast to succeed.
                                bundle.putSerializable("records", (Serializable) mData.getPdaScanVos());
                                bundle.putString("taskNo", mData.getTaskNo());
                                bundle.putString("nextStationcode", nextStationcode);
                                bundle.putString("nextStation", nextStation);
                                TActivityUtils.jumpToActivityForResult(coreActivity, RecReachScanActivity.class, bundle,
                                    new TActivityUtils.IActivityResult() {

                                        @Override
                                        public void onActivityResult(int resultCode, Intent data) {
                                            // Only RESULT_OK reloads the pending list; a cancelled
                                            // scan screen leaves it unchanged.
                                            if (resultCode == Activity.RESULT_OK) {
                                                getData();
                                            }
                                        }
                                    });
                            } else if (TextUtils.equals(mData.getTaskNo(), "2")) {
                                TToastUtils.makeText(coreActivity, recyclerView.getResources()
                                    .getString(R.string.bag_aready_ok_task_list));
                            } else {
                                TToastUtils.makeText(coreActivity, "当前已由" + mData.getTaskNo() + "创建回单发件任务，不可重复操作");
                            }
                        }
                    }
                }

                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);
                    if (e instanceof UceError) {
                        UIUtil.showToast(((UceError) e).getMessageOrError());
                    }
                }
            });
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (pendingTaskAdapter != null) {
                ArrayList<RespPdaTaskData> reList = pendingTaskAdapter.getSeleceList();
                if (reList == null || reList.size() <= 0) {
                    return;
                }
                // Joins the selected task numbers, each followed by a comma, so tasks T1 and T2
                // give "T1,T2,". An empty selection sends nothing.
                StringBuilder value = new StringBuilder();
                for (int i = 0; i < reList.size(); i++) {
                    value.append(reList.get(i).getTaskNo() + ",");
                }
                generateTaskNo(value.toString());
            }
        }
    };

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(coreActivity));
        pendingTaskAdapter = new PendingTaskAdapter(coreActivity);
        recyclerView.setAdapter(pendingTaskAdapter);
        uploadBtn.setOnClickListener(listener);
        xrefreshview.setPinnedTime(1000);
        xrefreshview.setMoveForHorizontal(true);
        // Pull-up loading is disabled and onLoadMore is empty, so data loads only through
        // pull-down refresh.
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
        // Starts the first load as soon as the view is built.
        xrefreshview.startRefresh();
    }

    /**
     * 更改列表缺省页显示
     *
     * @param reList
     */
    public void updateEmpty(ArrayList<RespPdaTaskData> reList) {
        // An empty or null list shows the note view and hides the upload button with INVISIBLE,
        // which keeps its layout space; otherwise the note is GONE and the button is shown.
        if (reList == null || reList.size() == 0) {
            linearNoteView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.VISIBLE);
            uploadBtn.setVisibility(View.INVISIBLE);
        } else {
            linearNoteView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
            uploadBtn.setVisibility(View.VISIBLE);
        }
    }

    private void upData(ArrayList<RespPdaTaskData> reList) {
        if (pendingTaskAdapter != null) {
            pendingTaskAdapter.upData(reList);
        }
    }
}
