/*
 * Shows details for one empty-line promotion. The line data and current date come in through the
 * Intent, and the activity closes with a toast if either is missing. initData fills the header
 * text and copies the route codes and promotion date into pageManger. The pull-to-refresh list
 * pages through results: a refresh resets pageManger, a load-more increases its page index, and
 * both call getData. getData passes pageManger to the presenter and merges each returned page into
 * pageManger's data list, which the adapter displays.
 */
package com.uc56.ucexpress.activitys.empty;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.empty.WarehouseDetailsAdapter;
import com.uc56.ucexpress.beans.req.empty.EmptyPageManger;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyLineData;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyWarehouseDetail;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyWarehouseDetailData;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.empty.EmptyWarehousePresenter;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.xrefresh.XRefreshViewHeader;

public class WarehouseDetailsActivity extends CoreActivity {

    public RecyclerView recyclerView;
    XRefreshView xrefreshview;
    View linearNoteView;
    TextView dateTextView;
    TextView weightTextView;
    TextView sendTextView;
    TextView toTextView;
    TextView leftTextView;
    TextView rightTextView;
    private WarehouseDetailsAdapter warehouseDetailsAdapter;
    private EmptyPageManger<RespEmptyWarehouseDetailData> pageManger = new EmptyPageManger<>();
    private EmptyWarehousePresenter emptyWarehousePresenter;
    private RespEmptyLineData respEmptyLineData;
    public final static String KEY_DATA = "key_data";
    public final static String KEY_CUR_DATE = "key_cur_date";
    private String curDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        respEmptyLineData = (RespEmptyLineData) getIntent().getSerializableExtra(KEY_DATA);
        curDate = getIntent().getStringExtra(KEY_CUR_DATE);
        // An empty date string counts as missing, the same as null. The method returns before
        // setContentView, so initView and initData never see null line data.
        if (respEmptyLineData == null || TextUtils.isEmpty(curDate)) {
            UIUtil.showToast(R.string.data_error);
            finish();
            return;
        }
        setContentView(R.layout.activity_warehouse_details);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.special_details);
        emptyWarehousePresenter = new EmptyWarehousePresenter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        warehouseDetailsAdapter = new WarehouseDetailsAdapter(new ViewClickListener() {
            @Override
            public void onClick(int pos, Object obj) {

            }
        });
        recyclerView.setAdapter(warehouseDetailsAdapter);
        xrefreshview.setPinnedTime(1000);
        xrefreshview.setMoveForHorizontal(true);
        // Pull-up loading starts disabled. getData turns auto load-more on only after a response
        // shows more pages remain.
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.setAutoRefresh(true);
        xrefreshview.setPullRefreshEnable(true);
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setCustomHeaderView(new XRefreshViewHeader(this));
        // A refresh resets the pager state and so starts from the first page again. A load-more
        // only advances the page index, so its rows are appended to the ones already held.
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                pageManger.reset();
                getData(pageManger);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                pageManger.increasePageIndex();
                getData(pageManger);
            }
        });

        // This starts the first refresh straight away, which runs onRefresh and so the first
        // getData call.
        xrefreshview.startRefresh();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void getData(final EmptyPageManger pageManger) {
        // With no more pages, getData stops both spinners and marks loading complete without
        // making a request.
        if (pageManger == null || !pageManger.hasMore()) {
            xrefreshview.stopRefresh();
            xrefreshview.stopLoadMore();
            xrefreshview.setAutoLoadMore(false);
            xrefreshview.stopLoadMore(true);
            return;
        }
        emptyWarehousePresenter.getEmptyWarehouseDetails(pageManger, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                xrefreshview.stopRefresh();
                xrefreshview.stopLoadMore();
                // Any null or unexpected response is treated as a failure, so the adapter data and
                // the page totals stay as they were.
                if (obj == null || !(obj instanceof RespEmptyWarehouseDetail)) {
                    // Back one page, so the next load-more asks for the failed page again.
                    pageManger.setPageIndex(pageManger.getPageIndex() - 1);
                    updateEmpty();
                    return;
                }
                RespEmptyWarehouseDetail respEmptyWarehouseDetail = (RespEmptyWarehouseDetail) obj;
                // An empty or null page adds nothing, but the totals below are still updated from
                // the response.
                if (respEmptyWarehouseDetail.getData() != null && !respEmptyWarehouseDetail.getData().isEmpty()) {
                    pageManger.getData().addAll(respEmptyWarehouseDetail.getData());
                }
                // hasMore depends on these totals, so they must be set before the check below.
                pageManger.setTotalPage(respEmptyWarehouseDetail.getTotalPageNo());
                pageManger.setTotalCount(respEmptyWarehouseDetail.getTotal());

                // The adapter is given pageManger's own accumulated list, so it shows every page
                // loaded since the last reset.
                warehouseDetailsAdapter.setData(pageManger.getData());
                warehouseDetailsAdapter.notifyDataSetChanged();
                updateEmpty();
                xrefreshview.stopRefresh(true);
                // Auto load-more follows the totals. For example, when 3 pages exist and page 1
                // has loaded, more remain and auto load-more turns on. Once the last page has
                // loaded, loading is marked complete.
                if (pageManger.hasMore()) {
                    xrefreshview.setAutoLoadMore(true);
                    xrefreshview.stopLoadMore(false);
                } else {
                    xrefreshview.setAutoLoadMore(false);
                    xrefreshview.stopLoadMore(true);
                }
            }
        });
    }

    /**
     * Fills the header from the Intent data. The route codes and promotion date set on pageManger
     * at the end are the filters that getData sends to the presenter.
     */
    private void initData() {
        dateTextView.setText(respEmptyLineData.getPromotionDate());
        String weightNote = String.format(getString(R.string.warehouse_details_weight_label), StringUtil.getOneOrZeroDotValue(respEmptyLineData.getLeftWeight()), respEmptyLineData.getPublishPositions());
        weightTextView.setText(Html.fromHtml(weightNote));
        sendTextView.setText(respEmptyLineData.getStartCenterName());
        toTextView.setText(respEmptyLineData.getEndCenterName());
        float costDiscount = TStringUtils.toFloat(respEmptyLineData.getCostDiscount());
        String str = StringUtil.getOneOrZeroDotValue(respEmptyLineData.getPromotionalPrice()) + " 元/kg";
        leftTextView.setText(str);
        str = String.format(getString(R.string.proportion_s), StringUtil.getOneOrZeroDotValue(respEmptyLineData.getDotRatio()) + ":" + StringUtil.getOneOrZeroDotValue(respEmptyLineData.getExpressRatio()));
        rightTextView.setText(str);
        // The ratio text is set, but the view is kept INVISIBLE, so it still takes its space in
        // the layout.
        rightTextView.setVisibility(View.INVISIBLE);
        pageManger.setStartCenterCode(respEmptyLineData.getStartCenterCode());
        pageManger.setEndCenterCode(respEmptyLineData.getEndCenterCode());
        pageManger.setPublishTime(respEmptyLineData.getPromotionDate());
    }

    /**
     * The note view appears only when no rows are held. The refresh view stays visible in both
     * branches, so a pull-to-refresh stays possible on an empty list.
     */
    private void updateEmpty() {
        if (pageManger == null || pageManger.getData() == null || pageManger.getData().isEmpty()) {
            linearNoteView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.VISIBLE);
        } else {
            linearNoteView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }
    }

}
