/*
 * Loads tomorrow's pending-pickup list page by page into the inherited adapter and pull-to-refresh
 * view. It reuses the today presenter's screen with the today flag set to 0 and the print bar
 * hidden. getData runs one tomorrowWaitList request at a time. The inherited collectApi field is
 * non-null while a request is in flight, and each callback clears it first so that a later call
 * can proceed.
 */
package com.uc56.ucexpress.presenter.piece;

import android.view.View;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.piece.TakePiece;
import com.uc56.ucexpress.beans.other.PageManger;
import com.uc56.ucexpress.beans.resp.RespTakePiece;
import com.uc56.ucexpress.https.api4_0.CollectApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.util.UIUtil;

//明日待取件
public class TomorrowTakePresenter extends TodayTakePresenter {

    private int lastGetTime = 0;

    public TomorrowTakePresenter(TakePiece coreActivity) {
        super(coreActivity);
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter and the inherited isToday field are both switched to 0 only after
        // super.initView() has built the shared views.
        takePieceAdapter.setIsToday(0);
        isToday = 0;
        lieaner_print_view.setVisibility(View.GONE);
    }


    @Override
    public void getData(final PageManger pageManger) {
        if(System.currentTimeMillis() - lastGetTime <= 1500) return;

        // A non-null collectApi means a request is still running, so repeated refresh or load-more
        // triggers are dropped instead of loading the same page twice. A null pageManger is
        // ignored the same way.
        if (collectApi != null || pageManger == null) {
            return;
        }

        if (!pageManger.hasMore())//没有更多数据
            return;

        collectApi = new CollectApi();
        collectApi.tomorrowWaitList(pageManger, new RestfulHttpCallback<RespTakePiece>(coreActivity, false) {
            @Override
            public void onSucess(RespTakePiece piece) {
                collectApi = null;
                super.onSucess(piece);
                if (piece.getData() != null && !piece.getData().isEmpty()) {

                    // Results are appended, so pageManger's list grows page by page. An empty or
                    // null page adds nothing, but the totals below are still updated.
                    pageManger.getData().addAll(piece.getData());
                }
                pageManger.setTotalPage(piece.getTotalPageNo());
                pageManger.setTotalCount(piece.getTotal());

                coreActivity.updateTomorrowCountLable(piece.getTotal());

                takePieceAdapter.setData(pageManger.getData());
                takePieceAdapter.notifyDataSetChanged();

                updateEmpty();

                xrefreshview.stopRefresh(true);
                xrefreshview.setVisibility(View.VISIBLE);

                // hasMore is read again after setTotalPage, so auto load-more stays on only while
                // further pages remain.
                if (pageManger.hasMore()) {
                    xrefreshview.setAutoLoadMore(true);
                    xrefreshview.stopLoadMore(false);
                } else {
                    xrefreshview.setAutoLoadMore(false);
                    xrefreshview.stopLoadMore(true);
                }

            }

            @Override
            public void onFaile(Exception e) {
                collectApi = null;
                super.onFaile(e);
                // On failure the page index is stepped back, while a cancel leaves it unchanged.
                pageManger.decreasePageIndex();
                if (e instanceof UceError) {
                    UceError error = (UceError) e;
                    UIUtil.showToast(error.getErrorRecourceId());
                }

                xrefreshview.stopRefresh();
                xrefreshview.stopLoadMore();

                updateEmpty();
            }

            @Override
            public void onCancel() {
                collectApi = null;
                super.onCancel();

                xrefreshview.stopRefresh();
                xrefreshview.stopLoadMore();

                updateEmpty();
            }
        });


    }

}
