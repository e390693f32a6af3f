/*
 * Shows the current user's PDA task list in a pull-to-refresh RecyclerView. Each row click either
 * reopens a task's scan page or shows that task's scan counts. The root view is inflated without a
 * parent and handed to the host through getRootView. Building the view binds the fields, wires the
 * adapter and refresh callbacks, and then starts a refresh. That refresh runs getData, which fills
 * the adapter and switches the empty note. When the scan page returns OK, the clicked record is
 * marked complete in place and the list is redrawn without a new request.
 */
package com.uc56.ucexpress.presenter.pda.to;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.pda.PdaScanRecordCountActivity;
import com.uc56.ucexpress.activitys.pda.to.ToPiecesScanListActivity;
import com.uc56.ucexpress.adpter.pda.receipt.MyTaskAdapter;
import com.uc56.ucexpress.beans.req.pda.PdaScanCountData;
import com.uc56.ucexpress.beans.resp.ReachMyResp;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.pda.PdaDiffScanData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTaskData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTodoData;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.UIUtil;

import java.util.List;

public class  ToPiecesMyTaskUIPresenter extends PdaToPiecesPresenter {
    /**
     * Inflated once with no parent and attachToParent false, so the host decides where it goes by
     * calling getRootView.
     */
    protected final View rootView;
    public RecyclerView recyclerView;
    public Button uploadBtn;
    XRefreshView xrefreshview;
    View linearNoteView;
    private MyTaskAdapter adapter;

    public ToPiecesMyTaskUIPresenter(CoreActivity activity) {
        super(activity);
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_pending_task, null, false);
        // Binding must happen before initView: every bound field is null until ButterKnife fills
        // it through ToPiecesMyTaskUIPresenter_ViewBinding.
        ButterKnife.bind(this, rootView);
        initView();
    }

    public View getRootView() {
        return rootView;
    }

    private void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(baseActivity));
        adapter = new MyTaskAdapter(baseActivity);
        adapter.setTypeTask(taskType);
        // The listener field is already set at this point, because field initializers run right
        // after super() and before the rest of the constructor body.
        adapter.setClick(listener);
        recyclerView.setAdapter(adapter);
        // This list has no bulk upload; each row is handled on its own through the click listener.
        uploadBtn.setVisibility(View.GONE);

        xrefreshview.setPinnedTime(1000);
        xrefreshview.setMoveForHorizontal(true);
        // Only pull-down refresh is on; load-more is off here, which is why onLoadMore below is
        // empty.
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
        // The adapter and listener are wired first, because this call starts the first load
        // through onRefresh and getData, and that load fills the adapter.
        xrefreshview.startRefresh();
    }

    public void getData() {
        getMyTaskList(new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                // The refresh indicator is stopped before any check, so it ends on every outcome,
                // including a null or unexpected result.
                xrefreshview.stopRefresh();
                if (null != result) {
                    if (result instanceof ReachMyResp) {
                        ReachMyResp resp = (ReachMyResp) result;
                        if (resp.getData() != null) {
                            upData(resp.getData());
                            updateEmpty(resp.getData());
                            return;
                        }
                    }
                }
                // A null result, a result of another type, or a response with null data all fall
                // through to the empty state.
                updateEmpty(null);
            }
        });
    }

    public void updateEmpty(List<RespPdaTaskData> data) {
        // The refresh view stays visible in both branches, so the user can still pull to retry
        // while the empty note shows.
        if (data == null || data.size() == 0) {
            linearNoteView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.VISIBLE);
        } else {
            linearNoteView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }
    }

    private void upData(List<RespPdaTaskData> datas) {
        if (adapter != null) {
            adapter.upData(datas);
        }
    }

    /**
     * Dispatches a row click by task state: an in-progress task reopens its scan page, and any
     * other task shows its scan counts.
     */
    private ViewClickListener listener = new ViewClickListener() {
        @Override
        public void onClick(int position, Object object) {
            if (null == object) {
                return;
            }
            RespPdaTaskData record = (RespPdaTaskData) object;
            if (null == record) {
                return;
            }
            if (record.isTasking()) {
                // 单个上传
                onceDo(record);
            } else {
                // 查看
                look(record.getTaskNo());
            }
        }
    };


    /**
     * Builds the scan page payload from a row: the task number plus the scan list parsed from the
     * JSON array held in utf1. If that parse throws, the exception is ignored and the payload
     * carries only the task number.
     */
    private RespPdaTodoData getTodoData(RespPdaTaskData respPdaTaskData) {

        Gson gson = new Gson();
        RespPdaTodoData respPdaTodoData = new RespPdaTodoData();
        respPdaTodoData.setTaskNo(respPdaTaskData.getTaskNo());
        try {
            List<PdaDiffScanData> list = gson.fromJson(respPdaTaskData.getUtf1(), new TypeToken<List<PdaDiffScanData>>() {
            }.getType());
            respPdaTodoData.setPdaScanVos(list);
        } catch (Exception e) {

        }
        return respPdaTodoData;
    }


    /****
     * 查看
     */
    private void look(String taskNo) {
        // Asks for the scan record of taskNo and opens the count page with it; a non-RespHead or
        // null result does nothing.
        getScanedList(taskNo, new ICallBackResultListener() {

            @Override
            public void onCallBack(Object result) {
                if (null != result && result instanceof RespHead) {
                    // 显示结果
                    RespHead respHead = (RespHead) result;
                    if (respHead.getData() == null) {
                        UIUtil.showToast(R.string.data_empty2);
                        return;
                    }
                    PdaScanCountData pdaScanCountData = null;
                    Gson gson = new Gson();
                    try {
                        // The data object is turned back into text with toString and parsed as
                        // PdaScanCountData. If parsing throws, an empty count object is sent, so
                        // the count page still opens.
                        String result1 = ((RespHead) result).getData().toString();

                        pdaScanCountData = gson.fromJson(result1, PdaScanCountData.class);
                    } catch (Exception e) {
                        pdaScanCountData = new PdaScanCountData();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_count_string", pdaScanCountData);
                    bundle.putString("title", baseActivity.getString(R.string.new_incoming_storage));
                    TActivityUtils.jumpToActivity(baseActivity, PdaScanRecordCountActivity.class, bundle);
                }


            }
        });

    }

    /***
     * 单个操作
     */
    private void onceDo(RespPdaTaskData record) {
        // 进入扫描页面
        Bundle bundle = new Bundle();
        // The scan page reads these bundle keys, so their spelling must match there.
        bundle.putString("key_task_id", record.getTaskNo());
        bundle.putString("key_next_station_code_string", record.getNextStationcode());
        bundle.putString("key_next_station_name_string", record.getNextStation());
        bundle.putSerializable("key_record_codes_string", getTodoData(record));
        baseActivity.goToActivityCamera(ToPiecesScanListActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // Only RESULT_OK counts as done. The record is changed in place and
                // notifyDataSetChanged redraws the row without fetching the list again.
                if (resultCode != Activity.RESULT_OK) return;
                record.setTaskStatusComplete();
                adapter.notifyDataSetChanged();
            }
        });
    }

}
