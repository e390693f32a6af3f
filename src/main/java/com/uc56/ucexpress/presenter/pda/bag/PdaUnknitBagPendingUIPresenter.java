/*
 * Builds the screen that shows the one pending unpack task for a given set of bags and lets the
 * user start it. The constructor inflates the layout, binds the views and calls initView, whose
 * pull-to-refresh starts at once and runs getData. getData asks the parent presenter for the
 * pending task and shows it as a single-row list, filled in with the bag codes, next-station and
 * asset values from the constructor. The upload button runs onceDo, which sends those values plus
 * the taskId kept by the last refresh to getScanList. Depending on the task number returned, it
 * then shows a dialog, opens the scan-list screen, or shows an error.
 */
package com.uc56.ucexpress.presenter.pda.bag;

import android.app.Activity;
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
import com.uc56.ucexpress.activitys.pda.bagging.UnknitBaggingScanListActivity;
import com.uc56.ucexpress.adpter.pda.UnknitBagAdapter;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTaskData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTodoData;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class PdaUnknitBagPendingUIPresenter extends PdaUnknitBagPresenter {
    protected View rootView;//根view
    public RecyclerView recyclerView;
    XRefreshView xrefreshview;
    View linearNoteView;
    public Button uploadBtn;

    /**
     * Time in milliseconds of the last accepted click; onViewClicked compares against it to drop
     * repeated taps.
     */
    private long lastClick = 0;
    /**
     * These four values are fixed at construction. They go into every pending-task and scan-list
     * request, onto the task shown in the list, and into the bundle for the scan screen.
     */
    private String bagCodesString;
    private String nextSitCode;
    private String nextSitCodeName;
    private String assetsCode;


    private UnknitBagAdapter unknitBagAdapter;

    /**
     * Task number from the latest successful refresh. It stays null until one finishes, and
     * becomes null or empty when the server has no task. onceDo sends it unchanged.
     */
    private String taskId;

    /**
     * The fields are set before initView because the refresh it starts calls getData, which reads
     * them. ButterKnife.bind must run before initView, or recyclerView, xrefreshview and uploadBtn
     * would still be null there.
     */
    public PdaUnknitBagPendingUIPresenter(CoreActivity coreActivity, String bagCodes, String nextSitCode, String nextSitCodeName, String assetsCode) {
        super(coreActivity);

        this.bagCodesString = bagCodes;
        this.nextSitCode = nextSitCode;
        this.nextSitCodeName = nextSitCodeName;
        this.assetsCode = assetsCode;
        rootView = LayoutInflater.from(baseActivity).inflate(R.layout.layout_task_list, null, false);
        ButterKnife.bind(this, rootView);

        initView();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Clicks within 600 ms of the last accepted one are ignored. For example, a click at 1000 sets
     * lastClick to 1000, a click at 1500 is dropped (1600 > 1500), and a click at 1601 goes
     * through.
     */
    public void onViewClicked(View view) {
        if (lastClick + 600 > System.currentTimeMillis())
            return;
        lastClick = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.upload:
                onceDo();
                break;
        }
    }

    /**
     * 初始化recycler
     */
    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(baseActivity));
        unknitBagAdapter = new UnknitBagAdapter(0);
        recyclerView.setAdapter(unknitBagAdapter);
        xrefreshview.setPinnedTime(1000);
        xrefreshview.setMoveForHorizontal(true);
        // Load-more is switched off, so onLoadMore stays empty. Each pull-down reloads the single
        // pending task through getData.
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
        // Starts the first load as soon as the screen is built, so callers need not call getData
        // themselves.
        xrefreshview.startRefresh();

        // The adapter reports a boolean state, and that state alone enables or disables the upload
        // button.
        unknitBagAdapter.setStateListener(new ICallBackResultListener() {
            @Override
            public void onCallBack(Object o) {
                if ((boolean) o) {
                    uploadBtn.setEnabled(true);
                } else {
                    uploadBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * A null task or an empty task number counts as empty: the note view appears and the upload
     * button becomes invisible but keeps its space. The refresh view stays visible in both cases,
     * so the user can pull again.
     */
    public void updateEmpty(RespPdaTaskData sendData) {
        if (sendData == null || TextUtils.isEmpty(sendData.getTaskNo())) {
            linearNoteView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.VISIBLE);
            uploadBtn.setVisibility(View.INVISIBLE);
        } else {
            linearNoteView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
            uploadBtn.setVisibility(View.VISIBLE);
        }
    }

    private void getData() {
        getPendingTaskList(new ICallBackResultListener() {
            @Override
            public void onCallBack(Object respHead) {
                // Refresh stops first so the spinner ends whatever the response turns out to be.
                xrefreshview.stopRefresh();
                if (respHead != null && respHead instanceof RespHead) {
                    if (((RespHead) respHead).getData() != null) {
                        RespPdaTaskData sendData = (RespPdaTaskData) ((RespHead) respHead).getData();
                        // taskId is stored before the empty check, so a response without a task
                        // number also clears the id that onceDo will send.
                        taskId = sendData.getTaskNo();
                        if (TextUtils.isEmpty(taskId)) {
                            unknitBagAdapter.setDatas(null);
                            unknitBagAdapter.notifyDataSetChanged();
                            updateEmpty(null);
                            return;
                        }
                        // The server's task is filled in with the values given to this screen
                        // before it becomes the adapter's only row.
                        sendData.setNextStation(nextSitCodeName);
                        sendData.setNextStationcode(nextSitCode);
                        sendData.setDataCode(bagCodesString);
                        sendData.setAssetNo(assetsCode);
                        List<RespPdaTaskData> sendDataList = new ArrayList<>();
                        sendDataList.add(sendData);
                        updateEmpty(sendData);
                        unknitBagAdapter.setDatas(sendDataList);
                        unknitBagAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                // Reached when the response is null (a failed request) or carries no data. The
                // list is cleared and shown as empty.
                unknitBagAdapter.setDatas(null);
                unknitBagAdapter.notifyDataSetChanged();
                updateEmpty(null);
            }
        }, bagCodesString, nextSitCode, nextSitCodeName, assetsCode);
    }


    /**
     * 执行一键卸包
     */
    private void onceDo() {

        // Sends the bag, station and asset values with the current taskId. The returned task
        // number picks one of three outcomes: "2" shows a dialog, a "900" prefix opens the scan
        // list, and anything else shows a failure message.
        getScanList(bagCodesString, nextSitCode, nextSitCodeName, assetsCode, taskId, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object respHead) {
                // A null response means the presenter already showed any error toast, so nothing
                // more happens here.
                if (respHead != null && respHead instanceof RespHead) {
                    if (((RespHead) respHead).getData() != null) {
                        RespPdaTodoData sendData = (RespPdaTodoData) ((RespHead) respHead).getData();
                        if (sendData != null && !TextUtils.isEmpty(sendData.getTaskNo())) {
                            if (sendData.getTaskNo().equalsIgnoreCase("2")) {//已经完成
                                baseActivity.showConfirmCancelDialog(R.string.bag_aready_ok_task_list, new ICallBackListener() {
                                    @Override
                                    public void onCallBack() {

                                    }
                                });
                            } else if (sendData.getTaskNo().startsWith("900")) {//成功返回taskId
                                // The scan screen receives the new task number, the same station,
                                // asset and bag values, and the whole response object.
                                Bundle bundle = new Bundle();
                                bundle.putString("key_task_id", sendData.getTaskNo());
                                bundle.putString("key_next_station_code_string", nextSitCode);
                                bundle.putString("key_next_station_name_string", nextSitCodeName);
                                bundle.putString("key_assets_code_string", assetsCode);
                                bundle.putString("key_bag_code", bagCodesString);
                                bundle.putSerializable("key_record_codes_string", sendData);
                                baseActivity.goToActivityCamera(UnknitBaggingScanListActivity.class, bundle, new TActivityUtils.IActivityResult() {
                                    @Override
                                    public void onActivityResult(int resultCode, Intent data) {

                                        // On return the list is cleared whatever the result.
                                        // RESULT_OK closes the host activity; any other code
                                        // leaves an empty list until the user refreshes.
                                        updateEmpty(null);
                                        unknitBagAdapter.setDatas(null);
                                        unknitBagAdapter.notifyDataSetChanged();

                                        switch (resultCode) {
                                            case Activity.RESULT_OK:
                                                baseActivity.finish();
                                                break;
                                        }
                                    }
                                });
                            } else {
                                // The task number is put into the failure text, an empty value is
                                // handled by StringUtil.getValueEmpty, and the text is shown as
                                // HTML.
                                String info = String.format(baseActivity.getString(R.string.unknitbag_crt_task_fail_note), StringUtil.getValueEmpty(sendData.getTaskNo()));
                                baseActivity.showConfirmDialog(Html.fromHtml(info));
                            }
                        } else {
                            UIUtil.showToast(R.string.data_error);
                        }
                    }
                }
            }
        });
    }
}
