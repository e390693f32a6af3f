/*
 * Shows the pending collar-piece tasks for one next station. Each refresh calls getPendingTaskList
 * and fills a PendingTaskAdapter that allows up to five selected rows. The upload button joins the
 * selected task numbers and passes them to generateTaskNo. generateTaskNo requests the task detail
 * and, depending on the returned task number, opens the scan-list screen or shows a dialog.
 * Returning from that screen starts a new refresh and sets isDataUpdate, which the host reads and
 * resets through the accessor pair.
 */
package com.uc56.ucexpress.presenter.pda.collar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.pda.collar.CollarPiecesScanListActivity;
import com.uc56.ucexpress.adpter.pda.receipt.PendingTaskAdapter;
import com.uc56.ucexpress.beans.resp.ReachTaskResp;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTaskData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTodoData;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.StringUtil;

import java.util.ArrayList;

public class CollarPiecesPendingTaskUIPresenter extends PdaCollarPiecesPresenter {
    public RecyclerView recyclerView;
    public Button uploadBtn;
    XRefreshView xrefreshview;
    View linearNoteView;
    protected View rootView;
    private PendingTaskAdapter pendingTaskAdapter;
    /**
     * Set once in the constructor and sent with both the list request and the scan-list screen
     * bundle.
     */
    private String nextStation;
    private String nextStationcode;
    /**
     * Becomes true only after returning from the scan-list screen. Nothing in this class resets
     * it; only setDataUpdate does.
     */
    private boolean isDataUpdate = false;

    public CollarPiecesPendingTaskUIPresenter(CoreActivity baseActivity, String nextStationcode, String nextStation) {
        super(baseActivity);
        this.nextStation = nextStation;
        this.nextStationcode = nextStationcode;
        rootView = LayoutInflater.from(baseActivity).inflate(R.layout.layout_pending_task, null, false);
        ButterKnife.bind(this, rootView);
        initView();
    }

    public View getRootView() {
        return rootView;
    }

    public void getData() {
        if (pendingTaskAdapter != null) {
            pendingTaskAdapter.reSetData();
        }
        getPendingTaskList(new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                // The header is closed first, so it closes on every reply, including null or
                // wrong-typed ones.
                xrefreshview.stopRefresh();
                if (obj != null && obj instanceof ReachTaskResp) {
                    ReachTaskResp resp = (ReachTaskResp) obj;
                    if (resp.getData() != null) {
                        // The cast needs the reply data to be an ArrayList at run time; any other
                        // List type throws ClassCastException.
                        upData((ArrayList<RespPdaTaskData>) resp.getData());
                        updateEmpty((ArrayList<RespPdaTaskData>) resp.getData());
                        return;
                    }
                }
                updateEmpty(null);
            }
        }, nextStation, nextStationcode);
    }

    /**
     * taskNos is the comma-joined selection, with a trailing comma. The callback casts the reply
     * to RespHead and its data to RespPdaTodoData without checks. Branches by returned task
     * number: empty, or starting with "900", for example "9001", opens the scan screen; exactly
     * "2" shows a dialog; any other value, for example "17", shows the failure text with that
     * value inserted.
     */
    private void generateTaskNo(String taskNos) {
        getPendingTaskDetail(taskNos, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                RespHead head = (RespHead) obj;
                RespPdaTodoData data = (RespPdaTodoData) head.getData();
                if (data == null) {
                    return;
                }
                String taskNo = data.getTaskNo();
                if (TextUtils.isEmpty(taskNo)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_task_id", data.getTaskNo());
                    bundle.putString("key_next_station_code_string", nextStationcode);
                    bundle.putString("key_next_station_name_string", nextStation);
                    bundle.putSerializable("key_record_codes_string", data);
                    baseActivity.goToActivityCamera(CollarPiecesScanListActivity.class, bundle, new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            // The list refreshes for any result code, not just RESULT_OK.
                            xrefreshview.startRefresh();
                            isDataUpdate = true;
                        }
                    });
                } else if (taskNo.startsWith("900")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_task_id", data.getTaskNo());
                    bundle.putString("key_next_station_code_string", nextStationcode);
                    bundle.putString("key_next_station_name_string", nextStation);
                    bundle.putSerializable("key_record_codes_string", data);
                    baseActivity.goToActivityCamera(CollarPiecesScanListActivity.class, bundle, new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            xrefreshview.startRefresh();
                            isDataUpdate = true;
                        }
                    });

                } else if (TextUtils.equals(taskNo, "2")) {
                    // 任务已生成
                    baseActivity.showConfirmCancelDialog(R.string.to_pieces_aready_ok_task_list, new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                        }
                    });
                } else {
                    // 生成任务失败
                    String detailText = baseActivity.getString(R.string.to_pieces_crt_task_fail_note);
                    // detailText is a format string; the task number fills its placeholder, and
                    // the result is rendered as HTML.
                    String msg = String.format(detailText, StringUtil.getValueEmpty(taskNo));
                    baseActivity.showConfirmDialog(Html.fromHtml(msg));
                }
            }
        });
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseActivity);
        recyclerView.setLayoutManager(layoutManager);
        pendingTaskAdapter = new PendingTaskAdapter(baseActivity);
        pendingTaskAdapter.setType(taskType);
        // The maximum number of selectable rows is passed to the adapter; the upload listener
        // below reads its selection.
        pendingTaskAdapter.setMaxSelectCount(5);
        recyclerView.setAdapter(pendingTaskAdapter);

        // The upload button is the only path into generateTaskNo. listener comes from a field
        // initializer, so it is already set here.
        uploadBtn.setOnClickListener(listener);
        //设置刷新完成以后，headerview固定的时间
        xrefreshview.setPinnedTime(1000);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setAutoLoadMore(false);
        //自动刷新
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
        // Starts the first refresh, which loads the list through getData without a user pull.
        xrefreshview.startRefresh();
    }


    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (pendingTaskAdapter != null) {
                ArrayList<RespPdaTaskData> taskDatas = pendingTaskAdapter.getSeleceList();
                // With nothing selected, the click does nothing and no request is sent.
                if (taskDatas == null || taskDatas.size() <= 0) {
                    return;
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < taskDatas.size(); i++) {
                    // For selected task numbers 11 and 12, this builds "11,12,", trailing comma
                    // included.
                    sb.append(taskDatas.get(i).getTaskNo() + ",");
                }
                generateTaskNo(sb.toString());
            }
        }
    };

    public void updateEmpty(ArrayList<RespPdaTaskData> taskData) {
        if (taskData == null || taskData.size() == 0) {
            // 空页面
            linearNoteView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.VISIBLE);
            // The upload button is hidden while the list is empty. INVISIBLE keeps its space, so
            // the layout does not shift when it reappears.
            uploadBtn.setVisibility(View.INVISIBLE);
        } else {
            linearNoteView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
            uploadBtn.setVisibility(View.VISIBLE);
        }

    }


    private void upData(ArrayList<RespPdaTaskData> taskData) {
        if (pendingTaskAdapter != null) {
            pendingTaskAdapter.upData(taskData);
        }
    }

    /**
     * 记录数据是否有修改
     */
    public boolean isDataUpdate() {
        return isDataUpdate;
    }

    /**
     * 记录数据是否有修改
     */
    public void setDataUpdate(boolean dataUpdate) {
        isDataUpdate = dataUpdate;
    }
}
