/*
 * Lists pending tasks for one next station, the code and name given to the constructor, so the
 * user can select some and create a scan task from them. Refresh works as in the my-task
 * presenter: the refresh view's onRefresh runs getData, which requests the list by station and
 * fills the adapter. The upload button joins the selected task numbers and sends them to
 * getPendingTaskDetail. The returned task number then picks a branch: open the scan page, show a
 * confirm dialog, or show a failure message. When the scan page returns, the list refreshes and
 * isDataUpdate is set for the host to read and clear.
 */
package com.uc56.ucexpress.presenter.pda.to;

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
import com.uc56.ucexpress.activitys.pda.to.ToPiecesScanListActivity;
import com.uc56.ucexpress.adpter.pda.receipt.PendingTaskAdapter;
import com.uc56.ucexpress.beans.resp.ReachTaskResp;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTaskData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTodoData;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.StringUtil;

import java.util.ArrayList;

public class ToPiecesPendingTaskUIPresenter extends PdaToPiecesPresenter {
    protected final View rootView;
    public RecyclerView recyclerView;
    public Button uploadBtn;
    XRefreshView xrefreshview;
    View linearNoteView;
    private PendingTaskAdapter pendingTaskAdapter;
    /**
     * Becomes true after a scan page returns and stays true until the host clears it with
     * setDataUpdate.
     */
    private boolean isDataUpdate = false;
    private String nextStationcode, nextStation;

    public ToPiecesPendingTaskUIPresenter(CoreActivity activity, String nextStationcode, String nextStation) {
        super(activity);
        // The station fields are set before initView, because initView starts a refresh and
        // getData sends these two values.
        this.nextStation = nextStation;
        this.nextStationcode = nextStationcode;
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_pending_task, null, false);
        ButterKnife.bind(this, rootView);
        initView();
    }

    public View getRootView() {
        return rootView;
    }

    public void getData() {
        if (pendingTaskAdapter != null) {
            // The adapter is reset before each request and is filled again by upData when the
            // response arrives.
            pendingTaskAdapter.reSetData();
        }
        getPendingTaskList(new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                // The refresh stops first, so the indicator ends on every outcome.
                xrefreshview.stopRefresh();
                if (null != result) {
                    if (result instanceof ReachTaskResp) {
                        ReachTaskResp resp = (ReachTaskResp) result;
                        if (resp.getData() != null) {
                            upData((ArrayList<RespPdaTaskData>) resp.getData());
                            updateEmpty((ArrayList<RespPdaTaskData>) resp.getData());
                            return;
                        }
                    }
                }
                // A null result, a non-ReachTaskResp result, or null data all show the empty
                // state.
                updateEmpty(null);
            }
        }, nextStation, nextStationcode);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (pendingTaskAdapter == null) {
                return;
            }
            ArrayList<RespPdaTaskData> list = pendingTaskAdapter.getSeleceList();
            // With nothing selected, nothing is sent.
            if (list == null || list.size() <= 0) {
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            // Each number is followed by a comma, so the selection A and B becomes "A,B," with a
            // trailing comma.
            for (int i = 0; i < list.size(); i++) {
                stringBuilder.append(list.get(i).getTaskNo() + ",");
            }
            generateTaskNo(stringBuilder.toString());

        }
    };

    private void generateTaskNo(String taskNo) {
        getPendingTaskDetail(taskNo, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                // The detail response carries a RespPdaTodoData, and its task number decides which
                // branch runs below.
                RespHead respHead = (RespHead) result;
                RespPdaTodoData data = (RespPdaTodoData) respHead.getData();
                if (data == null) {
                    return;
                }
                String taskNo = data.getTaskNo();
                if (TextUtils.isEmpty(data.getTaskNo())) {

                    Bundle bundle = new Bundle();
                    bundle.putString("key_task_id", data.getTaskNo());
                    bundle.putString("key_next_station_code_string", nextStationcode);
                    bundle.putString("key_next_station_name_string", nextStation);
                    bundle.putSerializable("key_record_codes_string", data);
                    baseActivity.goToActivityCamera(ToPiecesScanListActivity.class, bundle, new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            // The list refreshes whatever the result code is, and the flag tells
                            // the host that a scan session came back.
                            xrefreshview.startRefresh();
                            isDataUpdate = true;
                        }
                    });

                } else if (taskNo.startsWith("900")) {

                    // 900 开头的任务号，进入扫描页面
                    Bundle bundle = new Bundle();
                    bundle.putString("key_task_id", data.getTaskNo());
                    bundle.putString("key_next_station_code_string", nextStationcode);
                    bundle.putString("key_next_station_name_string", nextStation);
                    bundle.putSerializable("key_record_codes_string", data);
                    baseActivity.goToActivityCamera(ToPiecesScanListActivity.class, bundle, new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            xrefreshview.startRefresh();
                            isDataUpdate = true;
                        }
                    });


                } else if (TextUtils.equals(taskNo,"2")) {
                    // For the task number "2" a confirm dialog is shown, and its callback does
                    // nothing.
                    baseActivity.showConfirmCancelDialog(R.string.to_pieces_aready_ok_task_list,new ICallBackListener() {
                        @Override
                        public void onCallBack() {

                        }
                    });

                } else {

                    // 生成任务失败
                    String msg = String.format(baseActivity.getString(R.string.to_pieces_crt_task_fail_note), StringUtil.getValueEmpty(taskNo));
                    baseActivity.showConfirmDialog(Html.fromHtml(msg));


                }
            }
        });
    }

    private void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(baseActivity));
        pendingTaskAdapter = new PendingTaskAdapter(baseActivity);
        pendingTaskAdapter.setType(taskType);
        // The adapter is given a selection limit of 5.
        pendingTaskAdapter.setMaxSelectCount(5);
        recyclerView.setAdapter(pendingTaskAdapter);
        // Tapping upload sends the selected tasks; a row click does not act on its own here.
        uploadBtn.setOnClickListener(listener);

        xrefreshview.setPinnedTime(1000);
        xrefreshview.setMoveForHorizontal(true);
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
        // The adapter and listeners are wired first, because this call starts the first load
        // through onRefresh and getData.
        xrefreshview.startRefresh();
    }

    public void updateEmpty(ArrayList<RespPdaTaskData> data) {
        if (data == null || data.size() == 0) {
            linearNoteView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.VISIBLE);
            // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
            uploadBtn.setVisibility(View.INVISIBLE);
        } else {
            linearNoteView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
            uploadBtn.setVisibility(View.VISIBLE);
        }
    }

    private void upData(ArrayList<RespPdaTaskData> datas) {
        if (pendingTaskAdapter != null) {
            pendingTaskAdapter.upData(datas);
        }
    }

    /**
     * Read by the host to learn that a scan page has returned since the flag was last cleared.
     */
    public boolean isDataUpdate() {
        return isDataUpdate;
    }

    public void setDataUpdate(boolean dataUpdate) {
        isDataUpdate = dataUpdate;
    }
}
