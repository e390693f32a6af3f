/*
 * Shows a list of discounted empty-vehicle lines in one of two modes: a time axis filtered by a
 * chosen date, or a line axis filtered by a start and an end center. The constructor inflates the
 * layout, binds the views and runs initView, which sets up the date picker, the list adapter and
 * the pull-to-refresh view, then starts a first refresh. Each refresh fills the shared pageManger
 * with either the date range or the center codes and calls getData, which appends each returned
 * page to pageManger's rows and hands them to the adapter. The active mode is read from whether
 * timeOptionsImageView is visible, as set by initTabUI. The tags of the start and end text views
 * hold the chosen centers and decide whether a server query runs or filterLine narrows the loaded
 * rows locally.
 */
package com.uc56.ucexpress.presenter.empty;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.empty.WarehouseDetailsActivity;
import com.uc56.ucexpress.adpter.empty.TimeLimitedDiscountAdapter;
import com.uc56.ucexpress.beans.other.OptionPickerItem;
import com.uc56.ucexpress.beans.req.empty.EmptyPageManger;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyLine;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyLineData;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyOrg;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyOrgNoteData;
import com.uc56.ucexpress.dialog.OptionDialog;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.DatePickerPresenter;
import com.uc56.ucexpress.presenter.OptionsPickerPresenter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.xrefresh.XRefreshViewHeader;

import java.util.List;
import java.util.Vector;

/**
 * 空车预报->限时优惠
 */
public class TimeLimitedConcessionsUIPresenter extends EmptyWarehousePresenter {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Shows either every loaded row from pageManger or the subset built by filterLine.
     */
    private TimeLimitedDiscountAdapter timeLimitedDiscountAdapter;
    //下拉組件
    @BindView(R.id.xrefreshview)
    XRefreshView xrefreshview;
    /**
     * Empty-state note that updateEmpty shows whenever no rows are loaded.
     */
    @BindView(R.id.linear_note_layout)
    View linearNoteView;

    /**
     * Its visibility is the mode flag: VISIBLE means time axis, and onRefresh and filterLine both
     * test it.
     */
    @BindView(R.id.options_time_img)
    ImageView timeOptionsImageView;
    @BindView(R.id.options_line_img)
    ImageView lineOptionsImageView;
    /**
     * Container of the start and end pickers, shown by initTabUI only in line mode.
     */
    @BindView(R.id.line_linear)
    View lineContanterView;

    @BindView(R.id.date_tv)
    TextView dateTextView;
    /**
     * Its tag holds the chosen start RespEmptyOrgNoteData; a null tag means no start center has
     * been picked yet.
     */
    @BindView(R.id.start_tv)
    TextView startTextView;
    /**
     * Its tag holds the chosen end RespEmptyOrgNoteData; a null tag means no end center has been
     * picked yet.
     */
    @BindView(R.id.end_tv)
    TextView endTextView;

    /**
     * Query parameters and accumulated rows, shared by onRefresh, onLoadMore, getData, filterLine
     * and updateEmpty.
     */
    private EmptyPageManger<RespEmptyLineData> pageManger = new EmptyPageManger<>();

    private DatePickerPresenter datePickerPresenter;
    /**
     * Index of the last start center picked; it is passed to the next showPickerView call for the
     * start list.
     */
    private int recordStartLine = 0;
    private int recordEndLine = 0;
    /**
     * Set when a query returns no RespEmptyLine, so the next onLoadMore asks for the same page
     * again instead of advancing.
     */
    private boolean lastPageFailed = false;

    /**
     * Offers the time axis at index 0 and the line axis at index 1; onViewClick relies on this
     * order.
     */
    private OptionDialog headOptionDialog;

    protected View rootView;

    /**
     * Views must be bound before initView runs, because initView configures them and ends by
     * starting a refresh.
     */
    public TimeLimitedConcessionsUIPresenter(CoreActivity coreActivity) {
        super(coreActivity);
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.layout_empty_limited_time_discount, null, false);
        ButterKnife.bind(this, rootView);
        initView();
    }

    public View getRootView() {
        return rootView;
    }

    @OnClick({R.id.options_linear, R.id.start_rela, R.id.end_rela, R.id.date_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // After a date is picked the label is updated before the refresh, and onRefresh then
            // reads the new date from the picker.
            case R.id.date_tv:
                //时间
                datePickerPresenter.showDateDialog(new ICallBackListener() {
                    @Override
                    public void onCallBack() {
                        dateTextView.setText(datePickerPresenter.getCurDateString());
                        xrefreshview.startRefresh();
                    }
                });
                break;
            case R.id.start_rela:
                //出发线路
                getEmptyOrgList(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object result) {
                        if (result != null && (result instanceof RespEmptyOrg)) {
                            final RespEmptyOrg respEmptyOrg = (RespEmptyOrg) result;
                            List<String> optionItem = respEmptyOrg.getStartCenterOrgCodeList();
                            if (optionItem == null || optionItem.isEmpty()) {
                                UIUtil.showToast(R.string.data_empty);
                                return;
                            }
                            OptionsPickerPresenter optionsPickerPresenter = new OptionsPickerPresenter(coreActivity);
                            optionsPickerPresenter.showPickerView(R.string.start_line, optionItem, recordStartLine, new ICallBackResultListener() {
                                @Override
                                public void onCallBack(Object result) {
                                    final OptionPickerItem optionPickerItem = (OptionPickerItem) result;
                                    recordStartLine = optionPickerItem.options1;
                                    RespEmptyOrgNoteData data = respEmptyOrg.getStartCenterOrgCodes().get(optionPickerItem.options1);
                                    if (data == null) {
                                        return;
                                    }
                                    startTextView.setText(data.getOrgName());
                                    startTextView.setTag(data);
                                    // With both ends chosen the server is queried; with only the
                                    // start chosen, filterLine narrows the rows already loaded by
                                    // start name.
                                    if (endTextView.getTag() != null) {
                                        //不需要再过滤了
                                        xrefreshview.startRefresh();
                                    } else {
                                        filterLine();
                                    }
                                }
                            });
                        }
                    }
                });

                break;
            case R.id.end_rela:
                //目的地线路
                getEmptyOrgList(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object result) {
                        if (result != null && (result instanceof RespEmptyOrg)) {
                            final RespEmptyOrg respEmptyOrg = (RespEmptyOrg) result;
                            List<String> optionItem = respEmptyOrg.getEndCenterOrgCodeList();
                            if (optionItem == null || optionItem.isEmpty()) {
                                UIUtil.showToast(R.string.data_empty);
                                return;
                            }
                            OptionsPickerPresenter optionsPickerPresenter = new OptionsPickerPresenter(coreActivity);
                            optionsPickerPresenter.showPickerView(R.string.end_line, optionItem, recordEndLine, new ICallBackResultListener() {
                                @Override
                                public void onCallBack(Object result) {
                                    final OptionPickerItem optionPickerItem = (OptionPickerItem) result;
                                    recordEndLine = optionPickerItem.options1;
                                    RespEmptyOrgNoteData data = respEmptyOrg.getEndCenterOrgCodes().get(optionPickerItem.options1);
                                    if (data == null) {
                                        return;
                                    }
                                    endTextView.setText(data.getOrgName());
                                    endTextView.setTag(data);
                                    // A server query runs only once the start is also known;
                                    // otherwise the loaded rows are filtered by end name.
                                    if (startTextView.getTag() != null) {
                                        //不需要再过滤了
                                        xrefreshview.startRefresh();
                                    } else {
                                        filterLine();
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.options_linear:
                // The result is the chosen index: 0 selects time mode and anything else line mode.
                // The UI is switched first, so the visibility check in onRefresh sees the new
                // mode.
                headOptionDialog.showDialog(rootView.findViewById(R.id.options_linear), 300, new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object result) {
                        int index = TStringUtils.toInt(result);
                        initTabUI(index == 0);
                        initTabData(index == 0);

                    }
                });
                break;

        }
    }

    private void initView() {
        headOptionDialog = new OptionDialog(new String[]{coreActivity.getString(R.string.time_axis), coreActivity.getString(R.string.line_axis)});
        datePickerPresenter = new DatePickerPresenter(coreActivity);
        datePickerPresenter.setMaxAfterDay(7);
        datePickerPresenter.setMaxBeforeDay(0);
        dateTextView.setText(datePickerPresenter.getTodayDateString());
        //recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(coreActivity));
        // A row click opens WarehouseDetailsActivity with the row under "key_data" and the
        // picker's current date under "key_cur_date"; null or other data types are ignored.
        timeLimitedDiscountAdapter = new TimeLimitedDiscountAdapter(new ViewClickListener() {
            @Override
            public void onClick(int clickType, Object baseData) {
                if (baseData == null || (!(baseData instanceof RespEmptyLineData))) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_data", (RespEmptyLineData) baseData);
                bundle.putString("key_cur_date", datePickerPresenter.getCurDateString());
                TActivityUtils.jumpToActivity(coreActivity, WarehouseDetailsActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(timeLimitedDiscountAdapter);
        xrefreshview.setPinnedTime(1000);
        xrefreshview.setMoveForHorizontal(true);
        // Loading more starts off; getData turns auto load-more on only while pageManger reports
        // further pages.
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.setAutoRefresh(true);
        xrefreshview.setPullRefreshEnable(true);
        xrefreshview.enableReleaseToLoadMore(false);  // 松开加载更多
        xrefreshview.enableRecyclerViewPullUp(true);  // 开启recyclerView滑动到底部时，上拉加载更多
        xrefreshview.enablePullUpWhenLoadCompleted(true); // 打开上拉加载功能（数据全部加载完毕时）
        xrefreshview.setCustomHeaderView(new XRefreshViewHeader(coreActivity));
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            // In line mode a query needs both centers, so a missing one shows a toast and ends the
            // refresh with no request; time mode has no such precondition.
            @Override
            public void onRefresh(boolean isPullDown) {

                if (timeOptionsImageView.getVisibility() == View.VISIBLE) {

                } else {
                    if (startTextView.getTag() == null ||
                            endTextView.getTag() == null) {
                        UIUtil.showToast(R.string.please_option_line);
                        xrefreshview.stopRefresh();
                        return;
                    }
                }

                // Each refresh begins a new query: pageManger is reset, then given either the date
                // range (time mode) or the start and end center codes (line mode).
                pageManger.reset();
                if (timeOptionsImageView.getVisibility() == View.VISIBLE) {
                    pageManger.setDate(true);
                    // Element 0 becomes the begin time and element 1 the end time of the query.
                    String[] beginAndEndTime = datePickerPresenter.getCurDateForStartEnd();
                    pageManger.setBeginTime(beginAndEndTime[0]);
                    pageManger.setEndTime(beginAndEndTime[1]);
                } else {
                    pageManger.setDate(false);
                    if (startTextView.getTag() != null) {
                        RespEmptyOrgNoteData noteData = (RespEmptyOrgNoteData) startTextView.getTag();
                        pageManger.setStartCenterCode(noteData.getBaseOrgCode());
                    }
                    if (endTextView.getTag() != null) {
                        RespEmptyOrgNoteData noteData = (RespEmptyOrgNoteData) endTextView.getTag();
                        pageManger.setEndCenterCode(noteData.getBaseOrgCode());
                    }
                }
                getData(pageManger);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                // Moves to the next page, or asks for the same page again when the last request
                // failed. Its rows are appended to those already loaded.
                if (!lastPageFailed) {
                    pageManger.increasePageIndex();
                }
                getData(pageManger);
            }
        });
        xrefreshview.startRefresh();
    }

    public void setVisible() {

    }

    /**
     * When there are no more pages, both indicators stop and load-more is marked complete without
     * sending a request.
     */
    public void getData(final EmptyPageManger pageManger) {

        if (pageManger == null || !pageManger.hasMore()) {
            xrefreshview.stopRefresh();
            xrefreshview.stopLoadMore();
            xrefreshview.setAutoLoadMore(false);
            xrefreshview.stopLoadMore(true);
            return;
        }

        getEmptyLineQuery(this.pageManger, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object object) {
                xrefreshview.stopRefresh();
                xrefreshview.stopLoadMore();
                // On success the page's rows are appended to pageManger's list, the totals are
                // stored, the full list goes to the adapter, and then filterLine may narrow it.
                if (object != null && (object instanceof RespEmptyLine)) {
                    lastPageFailed = false;
                    RespEmptyLine respEmptyLine = (RespEmptyLine) object;
                    if (respEmptyLine.getData() != null && !respEmptyLine.getData().isEmpty()) {
                        pageManger.getData().addAll(respEmptyLine.getData());
                    }
                    pageManger.setTotalPage(respEmptyLine.getTotalPageNo());
                    pageManger.setTotalCount(respEmptyLine.getTotal());
                    timeLimitedDiscountAdapter.setData(pageManger.getData());
                    timeLimitedDiscountAdapter.notifyDataSetChanged();
                    filterLine();
                    updateEmpty();
                    xrefreshview.stopRefresh(true);
                    // Load-more stays armed only while pages remain; otherwise the view is told
                    // that loading is complete.
                    if (pageManger.hasMore()) {
                        xrefreshview.setAutoLoadMore(true);
                        xrefreshview.stopLoadMore(false);
                    } else {
                        xrefreshview.setAutoLoadMore(false);
                        xrefreshview.stopLoadMore(true);
                    }
                } else {
                    // On failure the loaded rows stay as they are, and the flag makes the next
                    // load-more retry the same page.
                    lastPageFailed = true;
                    updateEmpty();
                }
            }
        });
    }


    /**
     * 是否有数据
     */
    public void updateEmpty() {
        // The note is shown only when no rows are loaded. The refresh view stays visible in both
        // branches, so pulling down still works on an empty list.
        if (pageManger == null || pageManger.getData() == null || pageManger.getData().isEmpty()) {
            linearNoteView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.VISIBLE);
        } else {
            linearNoteView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every mode-specific view is hidden first and then the chosen mode's views are shown; this
     * leaves timeOptionsImageView's visibility as the mode flag.
     */
    private void initTabUI(boolean isTime) {
        timeOptionsImageView.setVisibility(View.GONE);
        dateTextView.setVisibility(View.GONE);
        lineOptionsImageView.setVisibility(View.GONE);
        lineContanterView.setVisibility(View.GONE);
        startTextView.setVisibility(View.GONE);
        endTextView.setVisibility(View.GONE);
        if (isTime) {
            timeOptionsImageView.setVisibility(View.VISIBLE);
            dateTextView.setVisibility(View.VISIBLE);
        } else {
            lineOptionsImageView.setVisibility(View.VISIBLE);
            lineContanterView.setVisibility(View.VISIBLE);
            startTextView.setVisibility(View.VISIBLE);
            endTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Time mode refreshes at once. In line mode with no start center yet, the first start center
     * from the org list becomes the default and only a local filter runs, since onRefresh would
     * refuse a query while no end is chosen.
     */
    private void initTabData(boolean isTime) {
        if (isTime) {
            xrefreshview.startRefresh();
        } else {
            if (startTextView.getTag() == null) {
                //获取出发接口
                getEmptyOrgList(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object object) {
                        if (object == null || !(object instanceof RespEmptyOrg)) {
                            return;
                        }
                        RespEmptyOrg respEmptyOrg = (RespEmptyOrg) object;
                        if (respEmptyOrg.getStartCenterOrgCodes() == null || respEmptyOrg.getStartCenterOrgCodes().isEmpty()) {
                            return;
                        }
                        RespEmptyOrgNoteData data = respEmptyOrg.getStartCenterOrgCodes().get(0);
                        if (data == null) {
                            return;
                        }
                        startTextView.setText(data.getOrgName());
                        startTextView.setTag(data);
                        filterLine();
                    }
                });
            } else {
                // The start tag is non-null on this branch, so in effect this waits until an end
                // center is also chosen.
                if (startTextView.getTag() == null
                        || endTextView.getTag() == null) {
                    return;
                }
                xrefreshview.startRefresh();
            }

        }
    }

    /**
     * Filters locally only in line mode with exactly one end chosen, matching that end's center
     * name against the org name ignoring case; rows with an empty name are skipped. Example: with
     * start "A" chosen, rows whose start names are "a" and "B" leave only the first. The result is
     * a new Vector, so pageManger's full list stays intact.
     */
    private void filterLine() {
        if (pageManger == null || pageManger.getData() == null || pageManger.getData().isEmpty()) {
            return;
        }
        if (timeOptionsImageView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (startTextView.getTag() != null && endTextView.getTag() == null) {
            RespEmptyOrgNoteData data = (RespEmptyOrgNoteData) startTextView.getTag();
            Vector<RespEmptyLineData> filterLine = new Vector<>();
            for (RespEmptyLineData item : pageManger.getData()) {
                if (item == null
                        || TextUtils.isEmpty(item.getStartCenterName())) {
                    continue;
                }
                if (item.getStartCenterName().equalsIgnoreCase(data.getOrgName())) {
                    filterLine.add(item);
                }
            }
            timeLimitedDiscountAdapter.setData(filterLine);
            timeLimitedDiscountAdapter.notifyDataSetChanged();
        } else if (endTextView.getTag() != null && startTextView.getTag() == null) {
            RespEmptyOrgNoteData data = (RespEmptyOrgNoteData) endTextView.getTag();
            Vector<RespEmptyLineData> filterLine = new Vector<>();
            for (RespEmptyLineData item : pageManger.getData()) {
                if (item == null
                        || TextUtils.isEmpty(item.getEndCenterName())) {
                    continue;
                }
                if (item.getEndCenterName().equalsIgnoreCase(data.getOrgName())) {
                    filterLine.add(item);
                }
            }
            timeLimitedDiscountAdapter.setData(filterLine);
            timeLimitedDiscountAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void release() {

    }
}
