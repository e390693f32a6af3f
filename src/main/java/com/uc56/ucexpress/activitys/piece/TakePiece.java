/*
 * Shows pickup work as a two-page pager, one page per presenter (today and tomorrow), and sends
 * every toolbar action to whichever page is active. The active page is decided only by the
 * selected state of todayTextView, which initLabel sets together with the pager position. Each
 * action then checks isToday() and calls the matching presenter, mostly searchData(). Both
 * presenters report selection changes through one shared UpDataCallback that refreshes the
 * selected count, the select-all state and the print button. Sort order and the first-run guide
 * flag persist in app preferences, while batch mode lives in mBatchStatus and is reset on every
 * page change.
 */
package com.uc56.ucexpress.activitys.piece;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TAppUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MapActivity;
import com.uc56.ucexpress.activitys.OrderReardActivity;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.ViewPagerAdapter;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.other.DataWaitCount;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.guide.GuideDialog;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.HomePresenter;
import com.uc56.ucexpress.presenter.piece.TodayTakePresenter;
import com.uc56.ucexpress.presenter.piece.TomorrowTakePresenter;
import com.uc56.ucexpress.speech.floatView.FloatVoicePresenter;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.amap.AMapUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.util.List;

public class TakePiece extends CoreActivity {
    /**
     * Intent extra read in onCreate to choose the starting page; when it is absent, today opens.
     */
    public static final String ISTODAY = "isToday";
    public static final String TODAY_COUNT = "todayCollectCount";
    /**
     * Preferences key for the sort direction: true means descending, and a missing value reads as
     * false (ascending).
     */
    public static final String KEY_SORT = "today_sort";
    /**
     * Preferences key that stays true until the guide dialog has been shown once.
     */
    private static final String KEY_TAKE_PIECE_FIRST = "key_take_piece_first";
    public FilterFaceEditText searchTodayEditText;
    public ViewPager viewPager;
    TextView todayTextView;
    TextView tomorrowTextView;
    TextView sortLabelTextView;
    LinearLayout batchLl;
    TextView printBtn;
    TextView chooseBtn;
    LinearLayout chooseLayout;
    TextView changeLableTv;
    TextView choose_out, choose_out_tv;
    public TodayTakePresenter todayTakePresenter;
    public TomorrowTakePresenter tomorrowTakePresenter;
    private FloatVoicePresenter floatVoicePresenter;
    private HomePresenter homePresenter;
    TextView tvChoose;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Holds only the starting page from the intent; after initView the current page is read from
     * todayTextView instead.
     */
    private boolean isToday = true;
    /**
     * Batch state switched by the change-label click: 0 runs batchTransfer, which stores 1, and 1
     * runs unBatchTransfer, which stores 0 and shows batchLl. upDataStatus pushes it into the
     * active presenter's adapter.
     */
    private int mBatchStatus = 1;
    /**
     * Whether external orders are included; choose_out is drawn selected when this is false, and
     * each toggle passes the value to todayTakePresenter.
     */
    public boolean outOrder = true;
    private GuideDialog guideDialog = null;
    /**
     * Registered with both presenters, it reads isToday() at call time, so it reflects the visible
     * page whichever presenter fired. The print button is enabled only while something is
     * selected: 0 selected disables it, 2 selected enables it.
     */
    private UpDataCallback todayUpdata = new UpDataCallback() {
        @Override
        public void onUpdata() {
            if (isToday()) {
                tvChoose.setText("已选：" + todayTakePresenter.getSelectedCount());
                chooseBtn.setSelected(todayTakePresenter.isAlReadySelected());
                printBtn.setEnabled(todayTakePresenter.getSelectedCount() == 0 ? false : true);
            } else {
                tvChoose.setText("已选：" + tomorrowTakePresenter.getSelectedCount());
                chooseBtn.setSelected(tomorrowTakePresenter.isAlReadySelected());
                printBtn.setEnabled(tomorrowTakePresenter.getSelectedCount() == 0 ? false : true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before layout so initView can open the requested page; the default true opens
        // today.
        isToday = getIntent().getBooleanExtra(ISTODAY, true);
        setContentView(R.layout.activity_take_piece);
        // Fills the annotated view fields through TakePiece_ViewBinding, so every view access
        // below depends on this running first.
        ButterKnife.bind(this);
        sharedPreferencesUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
        homePresenter = new HomePresenter(this);
        todayTakePresenter = new TodayTakePresenter(this);
        tomorrowTakePresenter = new TomorrowTakePresenter(this);
        floatVoicePresenter = new FloatVoicePresenter(this);
        // initTitle and initView run before the callbacks are attached at the end, and initView
        // already starts a search through initLabel.
        initTitle(getString(R.string.i_want_take_piece));
        initView();
        showGuide();
        todayTakePresenter.setCallBack(todayUpdata);
        tomorrowTakePresenter.setCallBack(todayUpdata);
        // Syncs the toggle's look with the starting value of outOrder (true), so it starts
        // unselected.
        choose_out.setSelected(!outOrder);
    }

    @Override
    public void initTitle(String title) {
        super.initTitle(title);
        // One listener serves the whole title bar; the clicked view tells the back arrow apart
        // from the right-hand text.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    finish();
                } else if (v.getId() == R.id.tv_right) {
                    // The map screen is not opened while location services are off.
                    if(!AMapUtil.isLocServiceEnable(TakePiece.this)){
                        UIUtil.showToast("请开启位置服务");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // If the visible page has no loaded data, nothing opens; otherwise that page's
                    // data goes in as showList, with fromPage 1.
                    if (isToday()) {
                        if (todayTakePresenter.getPageManger().getData().isEmpty())
                            return;
                        bundle.putSerializable("showList", todayTakePresenter.getPageManger().getData());
                    } else {
                        if (tomorrowTakePresenter.getPageManger().getData().isEmpty())
                            return;
                        bundle.putSerializable("showList", tomorrowTakePresenter.getPageManger().getData());
                    }
                    bundle.putInt("fromPage", 1);
                    // Whatever result code the map screen returns, the visible page reloads,
                    // posted on todayTextView's queue.
                    TActivityUtils.jumpToActivityForResult(TakePiece.this, MapActivity.class, bundle, new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            //返回后延时0.2秒重新加载数据
                            todayTextView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isToday()) {
                                        todayTakePresenter.searchData();
                                    } else {
                                        tomorrowTakePresenter.searchData();
                                    }
                                }
                            }, 200);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Page 0 is today's view and page 1 is tomorrow's; initLabel relies on this order.
        viewPager.setAdapter(new ViewPagerAdapter(todayTakePresenter.getRootView(), tomorrowTakePresenter.getRootView()));
        // Selects the starting tab, moves the pager, starts a search and resets batch mode.
        initLabel(isToday);

        //搜索输入回车。
        EditViewUtils.listenSoftAction(searchTodayEditText, new EditViewUtils.ISoftAction() {
            @Override
            public void actionDo() {
                // The keyboard done action searches the visible page, but while that presenter is
                // still loading it shows a toast instead, so requests do not overlap.
                TAppUtils.hideInput(searchTodayEditText);
                if (isToday()) {
                    if (todayTakePresenter.isGetDataing()) {
                        UIUtil.showToast(R.string.doing_please_wait);
                        return;
                    }
                    todayTakePresenter.searchData();
                } else {
                    if (tomorrowTakePresenter.isGetDataing()) {
                        UIUtil.showToast(R.string.doing_please_wait);
                        return;
                    }
                    tomorrowTakePresenter.searchData();
                }
            }
        });

        //监听软键盘隐藏时刷新数据
        EditViewUtils.listenSoftInput(searchTodayEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isShow) {
                // Only the hide transition starts a search; unlike the done action, this path does
                // not check whether the presenter is still loading.
                if (isShow)
                    return;
                if (isToday()) {
                    todayTakePresenter.searchData();
                } else {
                    tomorrowTakePresenter.searchData();
                }
            }
        });

        //语音相关
        floatVoicePresenter.addListener(searchTodayEditText);
        // Focus changes are forwarded so the floating voice input can follow the search box.
        searchTodayEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                floatVoicePresenter.onFocusChange(v, hasFocus);
            }
        });
        // Shows the stored sort direction before any user action.
        updateSortLabel();
    }

    /**
     * Single click handler for every view wired in TakePiece_ViewBinding; each case acts on the
     * page that isToday() reports at the moment of the click.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_today:
                initLabel(true);
                break;
            case R.id.tv_tomorrow:
                initLabel(false);
                break;
            case R.id.chooseLl:
                selectAll();
                break;
            case R.id.tv_chang_label:
                // Only the values 0 and 1 are handled; any other value makes this click do
                // nothing.
                if (mBatchStatus == 0) {
                    batchTransfer();
                } else if (mBatchStatus == 1) {//取消批量
                    unBatchTransfer();
                }
                break;
            case R.id.img_scan: {
                // The scanner's result fills the search box and searches the visible page; a scan
                // that does not return RESULT_OK, or returns an empty code, leaves the box
                // untouched.
                final Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.waybill_scan));
                bundle.putBoolean("misOPENMAINBILL", false);
                CoreActivity.goToActivityCamera(this, ScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            TAppUtils.hideInput(searchTodayEditText);
                            String barcode = data.getStringExtra("code");
                            if (!TextUtils.isEmpty(barcode)) {
                                searchTodayEditText.setText(barcode);
                                if (isToday()) {
                                    todayTakePresenter.searchData();
                                } else {
                                    tomorrowTakePresenter.searchData();
                                }
                            }
                        }
                    }
                });
            }
            break;
            case R.id.linear_sort:
                // Toggling is refused while the visible presenter is loading, so the stored order
                // and the label stay unchanged mid-request.
                if (isToday()) {
                    if (todayTakePresenter.isGetDataing()) {
                        UIUtil.showToast(R.string.doing_please_wait);
                        return;
                    }
                } else {
                    if (tomorrowTakePresenter.isGetDataing()) {
                        UIUtil.showToast(R.string.doing_please_wait);
                        return;
                    }
                }
                // Flips the stored flag, so false (ascending) becomes true (descending) and back;
                // the label update and a fresh search follow.
                setSort(!isSortForDesc());
                updateSortLabel();
                if (isToday()) {
                    todayTakePresenter.searchData();
                } else {
                    tomorrowTakePresenter.searchData();
                }
                break;
            case R.id.printBtn:
                List<OrderItem> orderItems;
                if (isToday()) {
                    orderItems = todayTakePresenter.getSelectedList();
                } else {
                    orderItems = tomorrowTakePresenter.getSelectedList();
                }
                // Nothing opens when no item is selected.
                if (orderItems == null || orderItems.isEmpty()) {
                    return;
                }
                // The shared static list is cleared before filling so items from an earlier batch
                // do not stay in it.
                OrderReardActivity.mBatchList.clear();
                OrderReardActivity.mBatchList.addAll(orderItems);
                Bundle bundle = new Bundle();
                bundle.putBoolean("type", true);
                TActivityUtils.jumpToActivityForResult(this, OrderReardActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // Only a successful result leaves batch mode, clears selections and
                        // reloads; a cancel keeps the current selection.
                        if (resultCode == RESULT_OK) {
                            unBatchTransfer();
                            if (isToday()) {
                                todayTakePresenter.searchData();
                            } else {
                                tomorrowTakePresenter.searchData();
                            }
                        }
                    }
                });
                break;
            case R.id.choose_out:
                // Only todayTakePresenter gets the new value, whichever page is visible.
                outOrder = !outOrder;
                choose_out.setSelected(!outOrder);
                todayTakePresenter.setOutOrder(outOrder);
                break;
        }
    }

    /**
     * selectToday true selects today: pager page 0 with the left arrow shown. false selects tomorrow:
     * page 1 with the right arrow.
     */
    private void initLabel(boolean selectToday) {
        todayTextView.setSelected(selectToday);
        tomorrowTextView.setSelected(!selectToday);

        findViewById(R.id.img_up_left).setVisibility(selectToday ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.img_up_right).setVisibility(selectToday ? View.INVISIBLE : View.VISIBLE);
        viewPager.setCurrentItem(selectToday ? 0 : 1, true);

        // Every tab switch reloads the chosen page and then resets batch mode and selections on
        // it; unBatchTransfer reads isToday(), which the lines above have already changed.
        if (selectToday) {
            todayTakePresenter.searchData();
        } else {
            tomorrowTakePresenter.searchData();
        }
        unBatchTransfer();
    }

    /**
     * true:今日；
     * false:明日
     */
    public boolean isToday() {
        // The tab's selected state, set only in initLabel, is the single source for which page is
        // active; the isToday field is not consulted.
        return todayTextView.isSelected();
    }

    public String getSearchContent() {
        return searchTodayEditText.getText().toString();
    }


    public void updateTodayCountLable(int count) {
        // The count is also stored as the view's tag so the decrement method can work from the
        // last number shown.
        titleBar.getTitleTextView().setText(getString(R.string.i_want_take_piece) + "(" + count + ")");
        titleBar.getTitleTextView().setTag(count);
    }

    /**
     * Lowers the shown count by one, held at zero or above: tag 3 shows 2, and tag 0 gives -1,
     * which is clamped to 0. With no integer tag yet, nothing changes.
     */
    public void updateTodayCountLableByDecrement() {
        if (titleBar.getTitleTextView().getTag() != null &&
                titleBar.getTitleTextView().getTag() instanceof Integer) {
            int c = (int) titleBar.getTitleTextView().getTag() - 1;
            updateTodayCountLable(c < 0 ? 0 : c);
        }
    }

    public void updateTomorrowCountLable(int count) {
        tomorrowTextView.setText(getString(R.string.tomorrow_booking) + "(" + count + ")");
        tomorrowTextView.setTag(count);
    }

    /**
     * Same clamped decrement for the tomorrow tab, using that tab's own tag.
     */
    public void updateTomorrowCountLableByDecrement() {
        if (tomorrowTextView.getTag() != null &&
                tomorrowTextView.getTag() instanceof Integer) {
            int c = (int) tomorrowTextView.getTag() - 1;
            updateTomorrowCountLable(c < 0 ? 0 : c);
        }
    }

    public void updateData() {
        // Both tab counts come from one request; a null result, or one that is not a
        // DataWaitCount, leaves the labels as they are.
        homePresenter.getTomorrowCount(new ICallBackResultListener() {
            @Override
            public void onCallBack(Object o) {
                if (o == null) {
                    return;
                }
                if (o instanceof DataWaitCount) {
                    updateTodayCountLable(((DataWaitCount) o).getTodayCollectCount());
                    updateTomorrowCountLable(((DataWaitCount) o).getTomorryCollectCount());
                }
            }
        });
    }

    private void showGuide() {
        // Runs only on first use, and the flag is cleared once the dialog is shown, so later
        // launches skip it.
        if (!isTakePieceFirst() || titleBar == null) {
            return;
        }
        // Posting with zero delay queues the dialog to show after onCreate has returned.
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (guideDialog == null) {
                    // The dialog is created lazily on first show.
                    guideDialog = new GuideDialog();
                }
                guideDialog.showTakePiece(TakePiece.this);
                setTakePieceFirst(false);
            }
        }, 0);

    }

    public void updateSortLabel() {
        sortLabelTextView.setText(getSortString());
    }

    public String getSortString() {
        return isSortForDesc() ? "降序" : "升序";
    }

    /**
     * 降序
     */
    public boolean isSortForDesc() {
        // Defaults to false, so without a stored value the list sorts ascending.
        return sharedPreferencesUtil.getValue(KEY_SORT, false);
    }

    public void setSort(boolean value) {
        sharedPreferencesUtil.setValue(KEY_SORT, value);
    }

    /**
     * Overwrites the today tab text, the external-orders label and the title in one step; unlike
     * updateTodayCountLable, this method sets no tag itself.
     */
    public void setTitleCount(int Count, int OutOrderCount, int TodayOrderCount) {
        choose_out_tv.setText("展示外部订单(" + OutOrderCount + ")");
        todayTextView.setText("待揽列表(" + TodayOrderCount + ")");
        setTitleString("我要揽件(" + Count + ")");
    }

    /**
     * Static so the first-run flag can be read from the app-wide preferences without an instance;
     * it defaults to true.
     */
    public static boolean isTakePieceFirst() {
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_TAKE_PIECE_FIRST, true);
    }

    public static void setTakePieceFirst(boolean take_piece_first) {
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_TAKE_PIECE_FIRST, take_piece_first);
    }

    /**
     * Stores status 1, hides the batch bar and passes the status to the visible page's adapter.
     */
    private void batchTransfer() {
        mBatchStatus = 1;
        changeLableTv.setText(mContext.getString(R.string.batch_order_transfer));
        batchLl.setVisibility(View.GONE);
        upDataStatus();
    }

    /**
     * Stores status 0, shows the batch bar, hides the change-label text, and clears the select-all
     * state and the visible page's selections; the other page keeps its own selections.
     */
    public void unBatchTransfer() {
        changeLableTv.setVisibility(View.GONE);
        mBatchStatus = 0;
        batchLl.setVisibility(View.VISIBLE);
        upDataStatus();
        chooseBtn.setSelected(false);// 取消批量选中
        if (isToday()) {
            todayTakePresenter.reSetSelected();
        } else {
            tomorrowTakePresenter.reSetSelected();
        }
    }

    /**
     * Only the visible page's adapter gets the status.
     */
    private void upDataStatus() {
        if (isToday()) {
            todayTakePresenter.setAdapterBatchStatus(mBatchStatus);
        } else {
            tomorrowTakePresenter.setAdapterBatchStatus(mBatchStatus);
        }
    }

    private void selectAll() {
        // Flips the select-all button first and then passes its new state to the visible page, so
        // the button and the presenter agree.
        chooseBtn.setSelected(!chooseBtn.isSelected());
        if (isToday()) {
            todayTakePresenter.setSelectAll(chooseBtn.isSelected());
        } else {
            tomorrowTakePresenter.setSelectAll(chooseBtn.isSelected());
        }
    }

    /**
     * Presenters call this when their selection changes; todayUpdata is the one implementation
     * here.
     */
    public interface UpDataCallback {
        void onUpdata();
    }
}
