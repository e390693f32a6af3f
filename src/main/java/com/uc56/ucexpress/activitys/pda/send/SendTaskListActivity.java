/*
 * Shows a paged list of dispatch tasks, fetched page by page through the presenter and appended
 * into one page manager whose list also feeds the adapter. onCreate must bind views before
 * initView, and initView must create the presenter and set the page size before the first getData.
 * Later pages load only through XRefreshView's automatic load-more, which calls getData again
 * until the page manager reports no more pages. Tapping a task opens either the scan screen, for a
 * task in progress, or the scan record list. When the scan screen returns OK, the task is marked
 * complete in place and the list is redrawn.
 */
package com.uc56.ucexpress.activitys.pda.send;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.pda.SendTaskListAdpter;
import com.uc56.ucexpress.beans.resp.RespPageManger;
import com.uc56.ucexpress.beans.resp.pda.RespPdaPage;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTaskData;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.pda.send.PdaSendPresenter;

import java.util.List;

public class SendTaskListActivity  extends CoreActivity {


    /**
     * Created at the end of initView; getData's delayed runnable relies on it being set by then.
     */
    private PdaSendPresenter pdaSendPresenter;
    /**
     * Holds the current page number, total pages, page size and the list of every task loaded so
     * far.
     */
    private RespPageManger<RespPdaTaskData> respPageManger = new RespPageManger<RespPdaTaskData>();
    XRefreshView xrefreshview;
    RecyclerView recyclerView;
    View mEmptyView;

    private SendTaskListAdpter sendTaskListAdpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lists_refresh);
        ButterKnife.bind(this);
        initTitle(R.string.send_out);
        initView();
        getData();
    }

    @Override
    public void initView() {
        super.initView();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no data; setDatas in getData supplies the page manager's list once at least
        // one task has loaded.
        sendTaskListAdpter = new SendTaskListAdpter(this, null);
        recyclerView.setAdapter(sendTaskListAdpter);

        sendTaskListAdpter.setViewClickListener(new ViewClickListener() {
            @Override
            public void onClick(int pos, Object o) {
                // Clicks that carry no task object are ignored.
                if (o == null) {
                    return;
                }

                final RespPdaTaskData respPdaSendTaskData = (RespPdaTaskData) o;

                Bundle bundle = new Bundle();
                bundle.putString("key_task_id", respPdaSendTaskData.getTaskNo());
                bundle.putString("key_carNumber", respPdaSendTaskData.getCarNumber());
                bundle.putString("key_vehicleNumber", respPdaSendTaskData.getCarMark());
                bundle.putString("key_next_station_code_string", respPdaSendTaskData.getNextStationcode());
                // The task state is 1 while the task is in progress and 0 otherwise, and the same
                // flag picks the screen to open.
                bundle.putInt("key_task_state", respPdaSendTaskData.isTasking() ? 1 : 0);
                TActivityUtils.jumpToActivityForResult(SendTaskListActivity.this, respPdaSendTaskData.isTasking() ? SendLibraryScanActivity.class : ScanRecordListActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int i, Intent intent) {


                        // Only a task still in progress, coming back from the scan screen with
                        // RESULT_OK, changes status; the clicked object is updated and the whole
                        // list is redrawn.
                        if (respPdaSendTaskData.isTasking() && i == RESULT_OK) {
                            respPdaSendTaskData.setTaskStatusComplete();
                            sendTaskListAdpter.notifyDataSetChanged();
                        }

                    }
                });
            }
        });
        // Pull-down refresh is off, so new data arrives only through automatic load-more at the
        // bottom of the list.
        xrefreshview.setPinnedTime(1000);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(true);
        xrefreshview.setAutoRefresh(false);
        xrefreshview.setPullRefreshEnable(false);
        sendTaskListAdpter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setVisibility(View.VISIBLE);

        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // With no page left, the footer is stopped and set to its load-complete state
                // instead of requesting again.
                if (!respPageManger.hasMore()) {
                    xrefreshview.stopLoadMore(true);
                    xrefreshview.setLoadComplete(true);

                    return;
                }
                getData();
            }
        });

        pdaSendPresenter = new PdaSendPresenter(this);
        // Every request reads this size of 20.
        respPageManger.setPageSize(20);
    }

    /**
     * The empty view replaces the list whenever no task has been loaded, including after a failed
     * or empty first page.
     */
    public void updateEmpty() {
        if (respPageManger == null || respPageManger.getData() == null || respPageManger.getData().isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }

    }

    private void getData() {
        // Guard checked when the call is made; the runnable itself does not check again.
        if (!respPageManger.hasMore()) {
            return;
        }
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is computed inside the runnable. It moves forward only after a valid
                // response, so a failed call asks for the same page next time. For example,
                // pageNum 0 requests page 1, and a valid reply sets pageNum to 1.
                final int page = respPageManger.getPageNum() + 1;

                pdaSendPresenter.getTaskListV1(page, respPageManger.getPageSize(), new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object o) {
                        // Both spinners are stopped before the result is checked, so a failed call
                        // does not leave the footer loading.
                        xrefreshview.stopRefresh();
                        xrefreshview.stopLoadMore();
                        // A null or wrongly typed result keeps the tasks already loaded and only
                        // updates visibility.
                        if (o == null || !(o instanceof RespPdaPage)) {
                            updateEmpty();
                            return;
                        }
                        RespPdaPage respPdaClientPage = (RespPdaPage) o;
                        // The total page count comes from each response, so hasMore follows the
                        // server's latest figure.
                        respPageManger.setTotalPage(respPdaClientPage.getTotalPageNo());
                        respPageManger.setPageNum(page);
                        if (respPdaClientPage.getData() != null && !respPdaClientPage.getData().isEmpty()) {
                            for (RespPdaTaskData data : (List<RespPdaTaskData>)respPdaClientPage.getData()) {
                                respPageManger.getData().add(data);
                            }
                        }
                        updateEmpty();
                        // While nothing has loaded, the adapter is left without data and the empty
                        // view set above stays visible.
                        if (respPageManger.getData().isEmpty()) {
                            return;
                        }
                        sendTaskListAdpter.setDatas(respPageManger.getData());
                        sendTaskListAdpter.notifyDataSetChanged();
                        // After the last page is appended, the footer is marked complete so auto
                        // load-more stops asking.
                        if (!respPageManger.hasMore()) {
                            xrefreshview.stopLoadMore(true);
                            xrefreshview.setLoadComplete(true);
                        }
                    }
                });

            }
        }, 100);
    }
}
