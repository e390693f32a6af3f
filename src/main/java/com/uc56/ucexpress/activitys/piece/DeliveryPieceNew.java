/*
 * Shows a searchable, pull-to-refresh list of pending delivery items for the logged-in user and
 * department, with the item count in the title. The list can also be reached through barcode
 * scanning, a map screen and a sort screen. Every reload goes through xrefreshview.startRefresh
 * into XRefreshViewListener.onRefresh, which replaces pageManger, resets problemTag and calls
 * getListData. getListData picks the mobile or Yh request by build flavor. Each success callback
 * appends rows to pageManger, hands the list to the adapter and rebuilds the title count.
 * pageManger is shared with the sort screen through the static DeliveryPieceSort.pageManger and is
 * passed to MapActivity. An optional one-minute timer rebinds the rows until onDestroy cancels it.
 */
package com.uc56.ucexpress.activitys.piece;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TAppUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MapActivity;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.pda.delivery.DeliveryTimeSetActivity;
import com.uc56.ucexpress.adpter.piece.DeliveryPieceNewAdapter;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.beans.dms.SignItemMobileRes;
import com.uc56.ucexpress.beans.dms.SignItemRes;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.other.PageManger;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.DeliveryFiltrateDialog;
import com.uc56.ucexpress.dialog.guide.GuideDialog;
import com.uc56.ucexpress.https.api4_0.CollectApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.pub.BiService;
import com.uc56.ucexpress.https.ywt.DmsService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.sign.SignPresenter;
import com.uc56.ucexpress.speech.floatView.FloatVoicePresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.amap.AMapUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.uc56.ucexpress.widgets.xrefresh.XRefreshViewHeader;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 派件---新流程
 */
public class DeliveryPieceNew extends CoreActivity {

  /**
   * Intent extra key for the count shown in the title when the screen opens; it defaults to 0 when
   * absent.
   */
  public static final String TODAY_DELIVERY_COUNT = "todayDeliveryCount";

  @BindView(R.id.linear_note_view) protected View linearNoteView;
  @BindView(R.id.xrefreshview) public XRefreshView xrefreshview;
  @BindView(R.id.tv_option_lable_sort) TextView optionLableTextView;
  @BindView(R.id.rv_data) RecyclerView recyclerView;
  @BindView(R.id.et_search) FilterFaceEditText searchEditText;
  @BindView(R.id.tv_option_lable_sort) TextView lableSortTv;
  DeliveryPieceNewAdapter deliveryPieceAdapter;
  @BindView(R.id.linear_select) LinearLayout linear_select;
  protected DeliveryFiltrateDialog deliveryFiltrateDialog;

  /**
   * Holds the rows currently shown. onRefresh replaces it with a new instance, and the sort screen
   * may replace it with a clone.
   */
  protected PageManger<SignItem> pageManger = new PageManger();

  private int todayDeliveryCount=0;

  /**
   * A waybill code passed in under the "code" extra; when it is non-empty it is pre-filled into
   * the search box before the first load.
   */
  private String scanCode="";

  protected CollectApi collectApi = null;
  private DmsService dmsApi = new DmsService();
  private BiService biApi = new BiService();
  private MobileService mobileApi = new MobileService();
  /**
   * The login info is read once, when the activity is constructed, and supplies salesmanCode and
   * dispatchDept to the pub and mobile requests.
   */
  LoginInfoBean daoInfoYh = BMSApplication.sBMSApplication.getDaoInfoYh();
  /**
   * The query tag sent as problemTag. It starts each refresh at "1" and may switch to "2" for a
   * single retry.
   */
  private String problemTag = "1";

  private SignPresenter signPresenter;

  //浮动语音
  private FloatVoicePresenter floatVoicePresenter;

    /**
     * The time of the last accepted title-bar click, used to drop a second click that comes within
     * 1000 ms.
     */
    private long lastClick=0;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The extras are read before setContentView, so the title and search box can be filled right
    // after ButterKnife binds the views.
    todayDeliveryCount=getIntent().getIntExtra(TODAY_DELIVERY_COUNT,0);
    scanCode = getIntent().getStringExtra("code");
    setContentView(R.layout.activity_delivery_piece);
    ButterKnife.bind(this);
    initTitle(getString(R.string.i_want_delivery_piece)+"("+todayDeliveryCount+")");
    if(!TextUtils.isEmpty(scanCode)){
      searchEditText.setText(scanCode);
    }
    initView();
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    stopTimerCount();//取消定时件
    if (signPresenter != null) {
      signPresenter.release();
    }
    signPresenter = null;

  }

  /**
   * Writes the count into the title text and also stores it as the view's tag, which
   * updateDeliveryCountLableByDecrement reads back.
   */
  public void updateDeliveryCountLable(int totalCount) {
    titleBar.getTitleTextView().setText(getString(R.string.i_want_delivery_piece)+"("+totalCount+")");
    titleBar.getTitleTextView().setTag(totalCount);
  }

  /**递减数量统计
   */
  public void updateDeliveryCountLableByDecrement() {
    // Does nothing unless the tag holds an Integer, which in this class is only set by
    // updateDeliveryCountLable.
    if(null!=titleBar.getTitleTextView().getTag()&&titleBar.getTitleTextView().getTag() instanceof Integer){
      int totalCount=(int) titleBar.getTitleTextView().getTag();
      totalCount=totalCount-1;
      // Clamps at zero. With a tag of 3 the title becomes 2; with a tag of 0 the result of -1 is
      // shown as 0.
      updateDeliveryCountLable(totalCount<0?0:totalCount);
    }
  }

  @Override public void initView() {
    super.initView();
    signPresenter = new SignPresenter(this);
    titleBar.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(final View v) {
        // Any title-bar click within 1000 ms of the last accepted one is ignored, so a double tap
        // cannot finish the screen or open the map twice.
        if(System.currentTimeMillis()-lastClick<=1000){
          return;
        }
        lastClick=System.currentTimeMillis();

        if(v==titleBar.getLeftImageView()) {
          finish();
        }else if(v.getId() == R.id.tv_right){
          //判断是否开启位置服务
          if (!AMapUtil.isLocServiceEnable(DeliveryPieceNew.this)) {
            UIUtil.showToast("请开启位置服务");
            return;
          }
          // The map opens only when location service is on and the list has rows. The rows are
          // sent as "showListDelevery", with fromPage set to 2.
          if(pageManger!=null&&pageManger.getData()!=null&&!pageManger.getData().isEmpty()) {
            Bundle bundle=new Bundle();
            bundle.putInt("fromPage", 2);
            bundle.putSerializable("showListDelevery", pageManger.getData());
            TActivityUtils
                .jumpToActivityForResult(DeliveryPieceNew.this, MapActivity.class, bundle,new TActivityUtils.IActivityResult() {
                  @Override public void onActivityResult(int requestCode, Intent data) {
                    // When the callback value equals RESULT_OK, the list is reloaded 200 ms later
                    // through postDelayRequestData.
                    if(requestCode==RESULT_OK){
                      postDelayRequestData();
                    }
                  }
                });
          }
        }
      }
    });

    //浮动语音
    floatVoicePresenter=new FloatVoicePresenter(this);
    floatVoicePresenter.addListener(searchEditText);

    deliveryFiltrateDialog=new DeliveryFiltrateDialog();
    recyclerView.setLayoutManager(new LinearLayoutManager(this));

    // The adapter shares signPresenter with this activity, and its callback restarts the refresh,
    // which reloads the whole list.
    deliveryPieceAdapter = new DeliveryPieceNewAdapter(this,recyclerView,signPresenter, new ICallBackResultListener() {
      @Override
      public void onCallBack(Object obj) {
        xrefreshview.startRefresh();
      }
    });
    recyclerView.setAdapter(deliveryPieceAdapter);

    xrefreshview.setPinnedTime(0);
    xrefreshview.setMoveForHorizontal(true);
    xrefreshview.setPullLoadEnable(true);
    xrefreshview.setAutoLoadMore(false);
    // The later call disables pull-load, overriding the setPullLoadEnable(true) two lines above.
    xrefreshview.setPullLoadEnable(false);
    deliveryPieceAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
    xrefreshview.setCustomHeaderView(new XRefreshViewHeader(this));
    xrefreshview.enableReleaseToLoadMore(false);
    xrefreshview.enableRecyclerViewPullUp(true);//设置上拉加载
    xrefreshview.enablePullUpWhenLoadCompleted(true);
    // The list stays hidden until a request callback, success or failure, sets it to VISIBLE.
    xrefreshview.setVisibility(View.GONE);

    xrefreshview.setXRefreshViewListener(new XRefreshViewListener());
    // This first refresh runs the initial load through onRefresh, using whatever scanCode put into
    // the search box.
    xrefreshview.startRefresh();

    // The keyboard action key triggers a search, but only while isGetDataing reports no request in
    // progress; otherwise a wait toast is shown.
    EditViewUtils.listenSoftAction(searchEditText, new EditViewUtils.ISoftAction() {
      @Override public void actionDo() {
        TAppUtils.hideInput(searchEditText);
        if(isGetDataing()){
          UIUtil.showToast(R.string.doing_please_wait);
          return;
        }
        searchData();
      }
    });
    // Hiding the soft keyboard also starts a search. Opening it does nothing.
    EditViewUtils.listenSoftInput(searchEditText, new EditViewUtils.ISoftInput() {
      @Override public void softInputStatus(boolean showing) {
        if(showing)return;
        searchData();
      }
    });
    searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        floatVoicePresenter.onFocusChange(v, hasFocus);
      }
    });
    // The periodic rebind timer starts only when DeliveryTimeSetActivity.getFirstChoice() returns
    // non-zero, and onDestroy stops it.
    if(DeliveryTimeSetActivity.getFirstChoice()!=0) {
      startTimerCount();//定时器
    }
  }

  @OnClick({ R.id.img_scan,
      R.id.tv_option_lable_sort})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_scan:
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.waybill_scan));
        goToActivityCamera(this, ScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {

          @Override public void onActivityResult(int requestCode, Intent data) {
            TAppUtils.hideInput(searchEditText);
            // A scan result fills the search box and searches only when the callback value is
            // RESULT_OK and the "code" extra is non-empty.
            if (requestCode != RESULT_OK) {
              return;
            }
            String scanCode = data.getStringExtra("code");
            if(!TextUtils.isEmpty(scanCode)){
              searchEditText.setText(scanCode);
              searchData();
            }
          }
        });
        break;
      case R.id.tv_option_lable_sort:
        // Sorting is skipped when there are no rows to sort.
        if (pageManger == null || pageManger.getData() == null || pageManger.getData().isEmpty()) {
          return;
        }
        // The sort screen works on a clone stored in its static field, so edits there do not touch
        // this activity's list until they are accepted.
        DeliveryPieceSort.pageManger = null;
        DeliveryPieceSort.pageManger = pageManger.clone();
        TActivityUtils.jumpToActivityForResult(this, DeliveryPieceSort.class, new TActivityUtils.IActivityResult() {
          @Override public void onActivityResult(int requestCode, Intent data) {
            if (DeliveryPieceSort.pageManger == null) {
              return;
            }
            if (requestCode == RESULT_OK) {
              // On RESULT_OK a second clone is taken back, and the count label, adapter and empty
              // view are updated from it.
              pageManger = DeliveryPieceSort.pageManger.clone();
              updateDeliveryCountLable(pageManger.getTotalCount());
              deliveryPieceAdapter.setData(pageManger.getData());
              deliveryPieceAdapter.notifyDataSetChanged();
              updateEmpty();
            }
            // The static copy is released and cleared whatever the result, so no stale list stays
            // in DeliveryPieceSort between visits.
            DeliveryPieceSort.pageManger.release();
            DeliveryPieceSort.pageManger = null;
          }
        });
        break;
    }
  }

  /**
   * Shows the empty note when there are no rows and the list otherwise. The list becomes INVISIBLE
   * rather than GONE in the empty case.
   */
  public void updateEmpty(){
    if(pageManger!=null&&pageManger.getData()!=null&&!pageManger.getData().isEmpty()) {
      linearNoteView.setVisibility(View.GONE);
      xrefreshview.setVisibility(View.VISIBLE);
    }else{
      linearNoteView.setVisibility(View.VISIBLE);
      xrefreshview.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Restarts the refresh after 200 ms, posted on xrefreshview so it runs on the UI thread.
   */
  public void postDelayRequestData(){
    xrefreshview.postDelayed(new Runnable() {
      @Override public void run() {
        xrefreshview.startRefresh();
      }
    }, 200);
  }

  public PageManger getPageManger(){
    return pageManger;
  }

  /**
   * Reports a request in progress whenever collectApi is non-null.
   */
  public boolean isGetDataing(){
    return collectApi!=null;
  }

  private int lastSearchTime=0;

  /**
   * Starts a fresh load by stopping any load-more and restarting the refresh, which runs
   * onRefresh.
   */
  public void searchData(){
    if(collectApi!=null)return;
    // A search is skipped when lastSearchTime is non-zero and less than or equal to 1000 ms have
    // passed since it.
    if(lastSearchTime!=0&&(System.currentTimeMillis()-lastSearchTime)<=1000){
      return;
    }else{
      xrefreshview.stopLoadMore();
      xrefreshview.startRefresh();
    }
  }

  private GuideDialog guideDialog = null;

  /**
   * Shows the guide dialog once. After it shows, the preference flag is cleared, so later calls
   * find isDeliveryPieceFirst false.
   */
  private void showGuide() {
    if ((DeliveryPieceNew.isDeliveryPieceFirst()) && titleBar != null) {
      titleBar.postDelayed(new Runnable() {
        @Override public void run() {
          if(guideDialog==null){
            guideDialog=new GuideDialog();
          }
          guideDialog.showDeliveryPiece(DeliveryPieceNew.this);
          DeliveryPieceNew.setDeliveryPieceFirst(false);
        }
      }, 0);
    }
  }

  private static final String KEY_DELIVERY_PIECE_FIRST = "key_delivery_piece_first";

  /**
   * Reads the first-visit flag from app preferences, defaulting to true when it has never been
   * stored.
   */
  public static boolean isDeliveryPieceFirst() {
    return BMSApplication.sBMSApplication.getAppPreferencesUtil()
        .getValue(KEY_DELIVERY_PIECE_FIRST, true);
  }

  public static void setDeliveryPieceFirst(boolean first) {
    BMSApplication.sBMSApplication.getAppPreferencesUtil()
        .setValue(KEY_DELIVERY_PIECE_FIRST, first);
  }

  private int lastGetTime=0;

  /**
   * Release-flavor builds use the mobile endpoint, and other builds use the DMS endpoint in
   * getListDataYh.
   */
  private void getListData(){
    if(StringUtil.isReleaseFLAVOR()){
      getListDataMobile();
    }else{
      getListDataYh();
    }

  }

  /**
   * Requests the list from DmsService, filtered by the untrimmed search text as waybillNo. It
   * returns early when less than or equal to 1000 ms have passed since lastGetTime.
   */
  public void getListDataYh() {

    if(System.currentTimeMillis()-lastGetTime<=1000){
      return;
    }
    HashMap<String, String> params = new HashMap<>();
    params.put("waybillNo", searchEditText.getText().toString());
    params.put("isSignTaskByApp", "1");
    params.put("checkedHiddenRecNo", "true");
    dmsApi.queryDeliveryPaymentListToApp(params, new RestfulHttpCallback<RespTListBase<SignItem>>() {
      @Override public void onSucess(RespTListBase<SignItem> base) {
        super.onSucess(base);
        List<SignItem> data = base.getData();
        // A null list clears the page and shows a toast. A non-null empty list instead falls
        // through and leaves a count of 0.
        if (data == null) {
          UIUtil.showToast(R.string.data_empty2);
          pageManger.reset();
          deliveryPieceAdapter.setData(pageManger.getData());
          xrefreshview.stopRefresh(true);
          xrefreshview.setVisibility(View.VISIBLE);
          return;
        }
        // Rows are appended, which relies on onRefresh having just replaced pageManger with an
        // empty instance.
        pageManger.getData().addAll(data);
        deliveryPieceAdapter.setData(pageManger.getData());
        deliveryPieceAdapter.notifyDataSetChanged();

        // The response is treated as one complete page, so totalPage is set to 1 and totalCount to
        // the number of rows received.
        pageManger.setTotalPage(1);

        pageManger.setTotalCount(pageManger.getData().size());
        xrefreshview.stopRefresh(true);
        xrefreshview.setVisibility(View.VISIBLE);
        //更新title 加载数量
        initTitle(getString(R.string.i_want_delivery_piece) + "(" + pageManger.getTotalCount() + ")");
      }

      // On failure the existing rows are kept; the spinner stops and the list becomes visible, so
      // the user can pull again.
      @Override public void onFaile(Exception e) {
        super.onFaile(e);
        UIUtil.showToast(e.getMessage());
        xrefreshview.stopRefresh(true);
        xrefreshview.setVisibility(View.VISIBLE);
      }
    });

  }

  /**
   * Requests page 1 with 10 rows from BiService. The search text is trimmed into mergeCondition,
   * and the request also sends the current problemTag, the user code and the department.
   */
  public void getListDataPub() {

    HashMap<String, String> params = new HashMap<>();
    params.put("pageNo", "1");
    params.put("pageSize", "10");
    params.put("mergeCondition", searchEditText.getText().toString().trim());
    params.put("problemTag", problemTag);
    params.put("type", "0");
    // The date range runs from the date for an offset of -2 passed to DateHelper.getDifferenceTime
    // up to today, both formatted as yyyy-MM-dd.
    params.put("startTime", DateHelper.getDateToString(DateHelper.getDifferenceTime(-2), "yyyy-MM-dd"));
    params.put("endTime", DateHelper.getDateToString((new Date()).getTime(), "yyyy-MM-dd"));
    params.put("salesmanCode", daoInfoYh.getUserCode());
    params.put("dispatchDept", daoInfoYh.getDeptCode());

    biApi.delivery_waybill_detail(params, new RestfulHttpCallback<SignItemRes>() {
      @Override public void onSucess(SignItemRes base) {
        super.onSucess(base);
        List<SignItem> data = base.data.records;

        if (data == null || data.isEmpty()) {
          // The first empty answer with problemTag "1" triggers exactly one retry with "2".
          // problemTag is set back to "1" when the next refresh starts.
          if("1".equals(problemTag)) {
            problemTag = "2";
            getListDataPub();
            return;
          }
          UIUtil.showToast(R.string.data_empty2);
          pageManger.reset();
          deliveryPieceAdapter.setData(pageManger.getData());
          xrefreshview.stopRefresh(true);
          xrefreshview.setVisibility(View.VISIBLE);
          return;
        }
        pageManger.getData().addAll(data);
        deliveryPieceAdapter.setData(pageManger.getData());
        deliveryPieceAdapter.notifyDataSetChanged();

        pageManger.setTotalPage(1);

        pageManger.setTotalCount(pageManger.getData().size());
        xrefreshview.stopRefresh(true);
        xrefreshview.setVisibility(View.VISIBLE);
        //更新title 加载数量
        initTitle(getString(R.string.i_want_delivery_piece) + "(" + pageManger.getTotalCount() + ")");
      }

      @Override public void onFaile(Exception e) {
        super.onFaile(e);
        UIUtil.showToast(e.getMessage());
        xrefreshview.stopRefresh(true);
        xrefreshview.setVisibility(View.VISIBLE);
      }
    });
  }

  /**
   * Builds the same parameters as getListDataPub but calls MobileService.waitSignDetail and reads
   * rows from data.list rather than data.records.
   */
  public void getListDataMobile() {

    HashMap<String, String> params = new HashMap<>();
    params.put("pageNo", "1");
    params.put("pageSize", "10");
    params.put("mergeCondition", searchEditText.getText().toString().trim());
    params.put("problemTag", problemTag);
    params.put("type", "0");
    params.put("startTime", DateHelper.getDateToString(DateHelper.getDifferenceTime(-2), "yyyy-MM-dd"));
    params.put("endTime", DateHelper.getDateToString((new Date()).getTime(), "yyyy-MM-dd"));
    params.put("salesmanCode", daoInfoYh.getUserCode());
    params.put("dispatchDept", daoInfoYh.getDeptCode());

    mobileApi.waitSignDetail(params, new RestfulHttpCallback<SignItemMobileRes>() {
      @Override public void onSucess(SignItemMobileRes base) {
        super.onSucess(base);
        List<SignItem> data = base.data.list;

        // The same one-time fallback as the pub request. An empty answer for tag "1" re-sends with
        // "2", and only a second empty answer resets the list and shows the toast.
        if (data == null || data.isEmpty()) {
          if("1".equals(problemTag)) {
            problemTag = "2";
            getListDataMobile();
            return;
          }
          UIUtil.showToast(R.string.data_empty2);
          pageManger.reset();
          deliveryPieceAdapter.setData(pageManger.getData());
          xrefreshview.stopRefresh(true);
          xrefreshview.setVisibility(View.VISIBLE);
          return;
        }
        // Appends into the fresh pageManger, then pins totalPage to 1 and totalCount to the row
        // count.
        pageManger.getData().addAll(data);
        deliveryPieceAdapter.setData(pageManger.getData());
        deliveryPieceAdapter.notifyDataSetChanged();

        pageManger.setTotalPage(1);

        pageManger.setTotalCount(pageManger.getData().size());
        xrefreshview.stopRefresh(true);
        xrefreshview.setVisibility(View.VISIBLE);
        //更新title 加载数量
        initTitle(getString(R.string.i_want_delivery_piece) + "(" + pageManger.getTotalCount() + ")");
      }

      @Override public void onFaile(Exception e) {
        super.onFaile(e);
        UIUtil.showToast(e.getMessage());
        xrefreshview.stopRefresh(true);
        xrefreshview.setVisibility(View.VISIBLE);
      }
    });
  }

  //定时器逻辑
  private CountDownTimer countDownTimer;

  /**
   * The duration of Integer.MAX_VALUE ms (about 24.8 days) keeps the countdown running for the
   * life of the screen. It ticks every 60000 ms.
   */
  private void startTimerCount() {
    countDownTimer =
        new CountDownTimer(Integer.MAX_VALUE, 60000) {//1分钟刷新一次列表
          @Override
          public void onTick(long millisUntilFinished) {
            // Each tick rebinds the visible rows only while isActivityByStatus is true. Any
            // exception thrown here is swallowed, so a tick cannot crash the screen.
            try {
              if (!isActivityByStatus()) {
                return;
              }
              if(deliveryPieceAdapter!=null)
                deliveryPieceAdapter.notifyDataSetChanged();
            }catch (Exception ex) {

            }
          }

          @Override
          public void onFinish() {

          }
        }.start();
  }

  /**
   * Cancels the timer and drops the reference, so calling it again, or when no timer was started,
   * does nothing.
   */
  private void stopTimerCount() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    countDownTimer = null;
  }

  /**
   * Receives the refresh and load-more events from xrefreshview and drives every list request.
   */
  class XRefreshViewListener extends XRefreshView.SimpleXRefreshListener {
    @Override public void onRefresh(boolean isPullDown) {
      // A new PageManger is created before the request, so the callbacks append into an empty list
      // and the old rows are discarded.
      pageManger = new PageManger<SignItem>();
      // The tag is reset before getListData; otherwise a "2" left by an earlier retry would be
      // sent first and the "1" query skipped.
      problemTag = "1";
      pageManger.setCondition(searchEditText.getText().toString());
      getListData();
      // The load-more footer is hidden and load-more is stopped, because each refresh loads the
      // list as a single page.
      deliveryPieceAdapter.getCustomLoadMoreView().setVisibility(View.GONE);
      xrefreshview.setAutoLoadMore(false);
      xrefreshview.stopLoadMore(true);
      deliveryPieceAdapter.notifyDataSetChanged();
    }

    /**
     * When pageManger reports no more pages, load-more is stopped and marked complete instead of
     * sending another request.
     */
    @Override public void onLoadMore(boolean isPullUp) {
      if (!pageManger.hasMore()) {
        xrefreshview.stopLoadMore(true);
        xrefreshview.setLoadComplete(true);
        return;
      }
      // Advances the page index before requesting again through the same flavor-selected method.
      pageManger.increasePageIndex();
      getListData();
    }
  }

}
