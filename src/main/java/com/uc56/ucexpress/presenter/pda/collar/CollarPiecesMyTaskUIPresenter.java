/*
 * Shows the "my task" list for collar-piece scanning. The constructor inflates
 * layout_pending_task, binds its views through ButterKnife and runs initView, which starts a
 * refresh; each refresh calls getMyTaskList and fills a MyTaskAdapter. Row clicks reach the shared
 * listener, which picks one of three flows from the button id and the task state: one-key arrival,
 * the scan-list screen for a task in progress, or the scan-count screen for other tasks. Each flow
 * ends by changing the RespPdaTaskData object held by the adapter and calling
 * notifyDataSetChanged, so the row updates without refetching the list.
 */
package com.uc56.ucexpress.presenter.pda.collar;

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
import com.uc56.ucexpress.activitys.pda.collar.CollarPiecesScanListActivity;
import com.uc56.ucexpress.adpter.pda.receipt.MyTaskAdapter;
import com.uc56.ucexpress.beans.base.RespBase;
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

public class CollarPiecesMyTaskUIPresenter extends PdaCollarPiecesPresenter {
    /**
     * These four view fields are set by CollarPiecesMyTaskUIPresenter_ViewBinding from the
     * inflated layout. They are null again after unbind.
     */
    public RecyclerView recyclerView;
    public Button uploadBtn;
    XRefreshView xrefreshview;
    View linearNoteView;
    protected View rootView;
    /**
     * Created once in initView. upData and every result callback below use this same instance.
     */
    private MyTaskAdapter adapter;


    public CollarPiecesMyTaskUIPresenter(CoreActivity baseActivity) {
        super(baseActivity);
        // The view is inflated with a null parent and false, so it is not attached here; the
        // caller places getRootView where it wants.
        rootView = LayoutInflater.from(baseActivity).inflate(R.layout.layout_pending_task, null, false);
        // Binding must come before initView, because initView uses recyclerView, uploadBtn and
        // xrefreshview at once.
        ButterKnife.bind(this, rootView);
        initView();
    }

    public View getRootView() {
        return rootView;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseActivity);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MyTaskAdapter(baseActivity);
        adapter.setTypeTask(taskType);
        // listener is set by a field initializer, which Java runs after super() and before the
        // constructor body, so it is already non-null when initView passes it here.
        adapter.setClick(listener);
        recyclerView.setAdapter(adapter);
        // This page has no upload action, so the shared layout's button stays hidden.
        uploadBtn.setVisibility(View.GONE);
        //设置刷新完成以后，headerview固定的时间
        xrefreshview.setPinnedTime(1000);
        xrefreshview.setMoveForHorizontal(true);
        // Load-more is off and onLoadMore is empty, so the list only ever changes through
        // pull-down refresh and getData.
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
        // Starts the first refresh, which reaches getData through the listener set above, so the
        // list loads without a user pull.
        xrefreshview.startRefresh();
    }

    public void getData() {
        getMyTaskList(new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                // The header is closed before any checks, so it closes on every reply, including a
                // null or wrong-typed one.
                xrefreshview.stopRefresh();
                if (obj != null && obj instanceof ReachMyResp) {
                    ReachMyResp resp = (ReachMyResp) obj;
                    if (resp.getData() != null) {
                        upData(resp.getData());
                        updateEmpty(resp.getData());
                        return;
                    }
                }
                // A null reply, a reply of another type, or one with null data lands here. The
                // empty note is shown, but upData is skipped, so the adapter keeps whatever rows
                // it already had.
                updateEmpty(null);
            }
        });
    }

    public void updateEmpty(List<RespPdaTaskData> taskData) {
        // The note is shown for both null and an empty list. The refresh view stays visible in
        // both branches, so the user can still pull to retry.
        if (taskData == null || taskData.size() == 0) {
            // 空页面
            linearNoteView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.VISIBLE);
        } else {
            linearNoteView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }

    }

    private void upData(List<RespPdaTaskData> taskData) {
        if (adapter != null) {
            adapter.upData(taskData);
        }
    }

    /**
     * Builds the payload for the scan-list screen from a row. It copies the task number and parses
     * utf1 as a JSON array of PdaDiffScanData. A null utf1 gives null scan data. A parse exception
     * leaves the scan data unset, but the task number is still returned.
     */
    private RespPdaTodoData getTodoData(RespPdaTaskData taskData) {
        Gson gson = new Gson();
        RespPdaTodoData data = new RespPdaTodoData();
        data.setTaskNo(taskData.getTaskNo());
        List<PdaDiffScanData> scanData;
        try {
            scanData = gson.fromJson(taskData.getUtf1(), new TypeToken<List<PdaDiffScanData>>() {
            }.getType());
            data.setPdaScanVos(scanData);
        } catch (Exception ex) {

        }
        return data;
    }

    /**
     * Fetches the scanned counts for the task, then opens PdaScanRecordCountActivity with them.
     */
    private void look(final RespPdaTaskData taskData) {
        getScanedList(taskData.getTaskNo(), new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                // A reply that is not a RespHead is dropped without a message; a RespHead with
                // null data shows a toast instead.
                if (obj == null || !(obj instanceof RespHead)) {
                    return;
                }
                if (((RespHead) obj).getData() == null) {
                    UIUtil.showToast(R.string.data_empty2);
                    return;
                }
                PdaScanCountData countStr;
                Gson gson = new Gson();
                try {
                    // The data object is turned back into text with toString and parsed again. If
                    // that fails, an empty PdaScanCountData is used, so the count screen still
                    // opens.
                    String pdaText = ((RespHead) obj).getData().toString();
                    countStr = new Gson().fromJson(pdaText, PdaScanCountData.class);
                } catch (Exception ex) {
                    countStr = new PdaScanCountData();
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_count_string", countStr);
                bundle.putInt("key_task_type_string", taskType);
                bundle.putString("key_task_id", taskData.getTaskNo());
                bundle.putBoolean("key_one_key_arrivaled_string", taskData.isOneKeyArrivaled());
                bundle.putString("title", baseActivity.getString(R.string.collar_pieces_scan));
                TActivityUtils.jumpToActivityForResult(baseActivity, PdaScanRecordCountActivity.class,
                        bundle,
                        new TActivityUtils.IActivityResult() {
                            @Override
                            public void onActivityResult(int resultCode, Intent data) {
                                // Only RESULT_OK marks the row as one-key arrived; cancelling
                                // leaves it unchanged.
                                if (resultCode != Activity.RESULT_OK) {
                                    return;
                                }
                                taskData.setOneKeyArrivaled();
                                adapter.notifyDataSetChanged();
                            }
                        });
            }
        });
    }


    /**
     * Opens the camera scan-list screen for a task that is in progress, passing its station fields
     * and the getTodoData payload. RESULT_OK marks the row complete.
     */
    private void onceDo(final RespPdaTaskData taskData) {
        Bundle bundle = new Bundle();
        bundle.putString("key_task_id", taskData.getTaskNo());
        bundle.putString("key_next_station_code_string", taskData.getNextStationcode());
        bundle.putString("key_next_station_name_string", taskData.getNextStation());
        bundle.putSerializable("key_record_codes_string", getTodoData(taskData));
        baseActivity.goToActivityCamera(CollarPiecesScanListActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                taskData.setTaskStatusComplete();
                adapter.notifyDataSetChanged();
            }
        });
    }


    private ViewClickListener listener = new ViewClickListener() {

        @Override
        public void onClick(int btnId, Object data) {
            // Clicks whose data is not a RespPdaTaskData are ignored.
            if (data == null || !(data instanceof RespPdaTaskData)) {
                return;
            }
            RespPdaTaskData taskData = (RespPdaTaskData) data;
            // A btnId of -1 is the one-key arrival action. Any other id opens a screen: onceDo
            // while isTasking is true, otherwise look.
            if (btnId == -1) {
                doOneKeyArrival(taskData);
            } else {
                if (taskData.isTasking()) {
                    onceDo(taskData);
                } else {
                    look(taskData);
                }
            }
        }
    };

    private void doOneKeyArrival(final RespPdaTaskData taskData) {
        oneKeyArrival(taskData.getTaskNo(), new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                // Any RespBase reply counts as success here; its contents are not checked before
                // the row is marked arrived.
                if (obj == null || !(obj instanceof RespBase)) {
                    return;
                }
                taskData.setOneKeyArrivaled();
                adapter.notifyDataSetChanged();
            }
        });
    }

}
