/*
 * Runs a PDA scanning screen for a one-key receive-and-send dispatch. It takes vehicle data and a
 * next-station code from the launching intent and loads the scan list through
 * PdaOneKeyRecSendPresenter on refresh. Waybills can be added by typing, through the camera
 * barcode screen, or by reselecting rows already listed. Scan records live in the presenter and
 * selection lives in OneKeyRecSendScanAdapter, and updateUI recomputes the counters and button
 * states from both. Upload sends the selected records with the vehicle data and, once the result
 * listener runs, finishes with RESULT_OK.
 */
package com.uc56.ucexpress.activitys.pda.send;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.pda.PdaOneKeyRecSendBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.pda.send.OneKeyRecSendScanAdapter;
import com.uc56.ucexpress.beans.resp.pda.PdaDiffScanData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaOneKeyRecSendScanData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaSendVehicleData;
import com.uc56.ucexpress.dialog.SendScanDialog;
import com.uc56.ucexpress.dialog.blue.ScalerDialog;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.BillVolidatePresenter;
import com.uc56.ucexpress.presenter.pda.send.PdaOneKeyRecSendPresenter;
import com.uc56.ucexpress.services.DBUpdateServer;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.InputFilterMinMax;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.NumberLetterEditText;
import com.uc56.ucexpress.widgets.xrefresh.XRefreshViewHeader;

import java.util.List;

public class OneKeyRecSendScanActivity extends CoreActivity {

  @BindView(R.id.waybill_code)
  public NumberLetterEditText waybillEditText;
  @BindView(R.id.xrefreshview)
  public XRefreshView xrefreshview;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.empty_note_view)
  protected View linearNoteView;//列表空白页
  @BindView(R.id.weight_et)
  protected ClearEditText weightEditText;
  @BindView(R.id.long_term_cb)
  public CheckBox longTermCheckBox;
  @BindView(R.id.upload_txt)
  public TextView uploadTextView;
  @BindView(R.id.should_scan_count_tv)
  public TextView shouldScanCountTextView;
  @BindView(R.id.more_scan_count_tv)
  public TextView moreScanCountTextView;
  @BindView(R.id.choose_filter_btn)
  TextView chooseFilterBtn;
  @BindView(R.id.had_choose_filter_tv)
  TextView hadChooseFilterTv;
  /**
   * Tracks which rows of the presenter's scan list are selected; the chosen count, the select-all
   * state and the upload button are all read from it.
   */
  protected OneKeyRecSendScanAdapter oneKeyRecSendScanAdapter;
  /**
   * Owns the scan records and does loading, lookup and upload; it is created in initData, so it is
   * null until then.
   */
  protected PdaOneKeyRecSendPresenter pdaOneKeyRecSendPresenter;
  /**
   * Validates a newly typed waybill with the server before it is added to the local list.
   */
  protected BillVolidatePresenter billVolidatePresenter;
  /**
   * Vehicle data from the intent, carrying the next station set in onCreate; it is passed both to
   * the barcode screen and to upload.
   */
  private RespPdaSendVehicleData respPdaSendVehicleData;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    respPdaSendVehicleData = (RespPdaSendVehicleData) getIntent().getSerializableExtra("key_pda_send_create_data");
    String nextStationCode = getIntent().getStringExtra("key_next_station_code_string");
    String nextStationName = getIntent().getStringExtra("key_next_station_name_string");
    // Both vehicle data and a non-empty next-station code are required, while the station name is
    // copied even if empty or null.
    if (respPdaSendVehicleData == null || TextUtils.isEmpty(nextStationCode)) {
      UIUtil.showToast(R.string.data_error);
      finish();
      return;
    }
    respPdaSendVehicleData.setNextStationCode(nextStationCode);
    respPdaSendVehicleData.setNextStationName(nextStationName);
    // The layout is set and views bound only after validation, so an early finish never touches
    // the bound fields.
    setContentView(R.layout.activity_send_one_key_rec_send_scan);
    ButterKnife.bind(this);
    initView();
    initData();
  }

  @Override
  public void initView() {
    super.initView();
    initTitle(R.string.send_out);
    billVolidatePresenter = new BillVolidatePresenter(this);
    //设置强制大写显示
    waybillEditText.setTransformationMethod(new AllCapTransformationMethod(true));
    // LengthFilter caps the weight at seven characters, which is exactly the length of 9999.99,
    // the upper value given to InputFilterMinMax.
    weightEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 9999.99f),
            new InputFilter.LengthFilter(7), new NumRangeInputFilter(2)});
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // A row checkbox click only calls updateUI, so the chosen count, select-all button and upload
    // button follow the adapter's new selection.
    oneKeyRecSendScanAdapter = new OneKeyRecSendScanAdapter(recyclerView, new ViewClickListener() {
      @Override
      public void onClick(int viewId, Object object) {
        switch (viewId) {
          case R.id.choose_cb:
            updateUI();
            break;
        }
      }
    });
    recyclerView.setAdapter(oneKeyRecSendScanAdapter);
    xrefreshview.setPinnedTime(0);
    xrefreshview.setMoveForHorizontal(true);
    // Loading more is disabled and onLoadMore is empty; only a refresh reloads data, through
    // getData.
    xrefreshview.setPullLoadEnable(false);
    xrefreshview.setAutoLoadMore(false);
    xrefreshview.setPullLoadEnable(false);
    oneKeyRecSendScanAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
    xrefreshview.setCustomHeaderView(new XRefreshViewHeader(this));
    xrefreshview.enableReleaseToLoadMore(false);
    xrefreshview.enableRecyclerViewPullUp(true);
    xrefreshview.enablePullUpWhenLoadCompleted(true);
    // Hidden until the first getData callback makes it visible.
    xrefreshview.setVisibility(View.GONE);
    xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
      @Override
      public void onRefresh(boolean isPullDown) {
        getData();
      }

      @Override
      public void onLoadMore(boolean isSilence) {
      }
    });
    //运单号输入框回车
    waybillEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any of these IME actions, or a hardware Enter key-down, submits the code; other events
        // return false so default handling runs. An empty field still returns true, consuming the
        // action without a lookup.
        if ((actionId == EditorInfo.IME_ACTION_DONE)
                || (actionId == EditorInfo.IME_ACTION_NEXT)
                || (actionId == EditorInfo.IME_ACTION_SEND)
                || (actionId == EditorInfo.IME_ACTION_GO)
                || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode())
                && (KeyEvent.ACTION_DOWN == event.getAction()))) {
          // The code is trimmed and upper-cased to match the forced-uppercase display, so " ab12 "
          // is looked up as "AB12".
          final String billCode = waybillEditText.getText().toString().trim().toUpperCase();
          if (TextUtils.isEmpty(billCode)) {
            return true;
          }
          checkCodeAndAddData(billCode, weightEditText.getText().toString(), longTermCheckBox.isChecked());
          return true;
        }
        return false;
      }
    });
    // Hiding the soft keyboard is a second submit path into checkCodeAndAddData; showing it, or
    // hiding it with an empty field, does nothing.
    EditViewUtils.listenSoftInput(waybillEditText, new EditViewUtils.ISoftInput() {
      @Override
      public void softInputStatus(boolean isShow) {
        if (isShow) {
          return;
        }
        final String billCode = waybillEditText.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(billCode)) {
          return;
        }
        checkCodeAndAddData(billCode, weightEditText.getText().toString(), longTermCheckBox.isChecked());
      }
    });
    uploadTextView.setText(R.string.one_key_upload);

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The field is static, so the reset is visible to any other code that reads
    // DBUpdateServer.sTaskingId.
    DBUpdateServer.sTaskingId = "";//释放占用taskingId
  }

  protected void initData() {
    pdaOneKeyRecSendPresenter = new PdaOneKeyRecSendPresenter(this);
    // The refresh started here reaches getData through the listener installed in initView, so
    // initView must run first.
    xrefreshview.startRefresh();
  }

  @OnClick({R.id.img_scan
          , R.id.blue_data_tv, R.id.upload_txt
          , R.id.choose_filter_btn
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // The weight field is replaced only when the scale dialog returns a String.
      case R.id.blue_data_tv:
        new ScalerDialog(this).showScalerValue(new ICallBackResultListener() {
          @Override
          public void onCallBack(Object object) {
            if (object != null && object instanceof String) {
              weightEditText.setText((String) object);
            }
          }
        });
        break;
      case R.id.img_scan:
        // The barcode activity reads the presenter from a static field, set before each launch, so
        // it works on the same presenter as this screen.
        PdaOneKeyRecSendBarcodeActivity.pdaOneKeyRecSendPresenter = pdaOneKeyRecSendPresenter;
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.send_out_scan));
        bundle.putString("KEY_WEIGHT_PARAMS", weightEditText.getText().toString());
        bundle.putInt("key_task_type", 2);
        // The long-term checkbox is sent as 1 when checked and 0 otherwise, the same encoding
        // checkCodeAndAddData uses.
        bundle.putInt("key_long_term_params", longTermCheckBox.isChecked() ? 1 : 0);
        bundle.putSerializable("key_pda_send_create_data", respPdaSendVehicleData);
        //其他货号/运单号
        goToActivityCamera(PdaOneKeyRecSendBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
          @Override
          public void onActivityResult(int resultCode, Intent data) {
            switch (resultCode) {
              // Only RESULT_OK is handled; any other result code leaves the screen unchanged.
              case Activity.RESULT_OK:
                if (data != null) {
                  // The weight returned by the barcode screen replaces the field, so a change made
                  // there carries back.
                  weightEditText.setText(data.getStringExtra("KEY_WEIGHT_PARAMS"));
                }
                updateUI();
                List<String> selectBarcode = data == null ? null : data.getStringArrayListExtra("KEY_RESULT_LIST_PARAMS");
                if (null != oneKeyRecSendScanAdapter) {
                  if (null != selectBarcode && !selectBarcode.isEmpty()) {
                    // Every returned code is selected in one call; an empty or absent list only
                    // leads to a redraw.
                    oneKeyRecSendScanAdapter.selectOne(selectBarcode.toArray(new String[selectBarcode.size()]));
                  }
                  oneKeyRecSendScanAdapter.notifyDataSetChanged();
                }
                break;
            }
          }
        });
        break;
      case R.id.upload_txt:
        uploadData();
        break;
      case R.id.choose_filter_btn:
        // The button toggles between selecting all rows and clearing the selection; updateUI later
        // re-syncs its state from isAllSelected.
        chooseFilterBtn.setSelected(!chooseFilterBtn.isSelected());
        if (chooseFilterBtn.isSelected()) {
          oneKeyRecSendScanAdapter.selectAll();
        } else {
          oneKeyRecSendScanAdapter.resetSelect();
        }
        oneKeyRecSendScanAdapter.notifyDataSetChanged();
        break;
    }
  }

  /**
   * Handles one waybill in three cases: already in the presenter's list, already scanned by PDA,
   * or new. A listed code is reselected and takes the current weight and over-length flag, a
   * PDA-scanned one is rejected, and a new one is added only after server validation.
   */
  protected void checkCodeAndAddData(final String billCode, final String weight, final boolean isOverLength) {
    if (TextUtils.isEmpty(billCode)) {
      return;
    }
    PdaDiffScanData pdaDiffScanData = pdaOneKeyRecSendPresenter.getPdaScanByBillCode(billCode);
    if (pdaDiffScanData != null) {
      UIUtil.showToast(String.format(getString(R.string.billcode_aready_selected), billCode));
      //选中处理
      clearDataAndShowInput();
      //覆盖重量信息
      pdaDiffScanData.setWeight(weight);
      // The long-term checkbox becomes the over-length flag, 1 when checked and 0 otherwise.
      pdaDiffScanData.setOverLengthFlag(isOverLength ? 1 : 0);
      oneKeyRecSendScanAdapter.selectOne(billCode);
      oneKeyRecSendScanAdapter.notifyDataSetChanged();
      // getData gives the adapter the presenter's own scan list, so the presenter's index is the
      // row position to scroll to.
      int index = pdaOneKeyRecSendPresenter.getIndexByBillCode(billCode);
      recyclerView.scrollToPosition(index);
    } else {
      // A code missing from the list but reported by hasScanByPda gets a toast and is not added.
      if (pdaOneKeyRecSendPresenter.hasScanByPda(billCode)) {
        UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), billCode));
        clearDataAndShowInput();
      } else {
        billVolidatePresenter.doVolidateBillAndBagSend(billCode, "0", new ICallBackResultListener() {
          @Override
          public void onCallBack(Object object) {
            waybillEditText.setText("");
            // The field was cleared above whatever the answer; anything but Boolean true (null,
            // another type, or false) stops here without adding.
            if (object == null || !(object instanceof Boolean) || !(Boolean) object) {
              return;
            }
            // After the presenter adds the code, it is selected, the list redrawn and scrolled to
            // its first row, and input is cleared for the next scan.
            pdaOneKeyRecSendPresenter.addScanList(billCode, weight, isOverLength);
            oneKeyRecSendScanAdapter.selectOne(billCode);
            oneKeyRecSendScanAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            clearDataAndShowInput();
          }
        });
      }
    }
  }

  /**
   * Uploads only the rows selected in the adapter; nothing happens before initData has created the
   * presenter or when no row is selected.
   */
  protected void uploadData() {
    if (null == pdaOneKeyRecSendPresenter) {
      return;
    }
    List<PdaDiffScanData> selectedData = oneKeyRecSendScanAdapter.getSelectedData();
    if (null == selectedData || selectedData.isEmpty()) {
      return;
    }
    int totalTemp = selectedData.size();
    int selectedCount = oneKeyRecSendScanAdapter.getSelectedCount();
    pdaOneKeyRecSendPresenter.uploadOneKeyRecSendList(selectedData, respPdaSendVehicleData, new ICallBackResultListener() {
      @Override
      public void onCallBack(Object result) {
        // Only a RespPdaOneKeyRecSendScanData result continues; any other result leaves the screen
        // open with its selection as is.
        if (result != null && result instanceof RespPdaOneKeyRecSendScanData) {
          RespPdaOneKeyRecSendScanData responseData = (RespPdaOneKeyRecSendScanData) result;
          oneKeyRecSendScanAdapter.notifyDataSetChanged();
          updateUI();
          // The success toast, RESULT_OK and finish happen only when showUploadSuccessData invokes
          // this listener, either directly or from its dialog.
          showUploadSuccessData(responseData, new ICallBackListener() {
            @Override
            public void onCallBack() {
              UIUtil.showToast(R.string.upload_sucess);
              setResult(Activity.RESULT_OK);
              finish();
            }
          });
        }
      }
    });
  }

  /**
   * 展示上传结果对话框
   */
  private void showUploadSuccessData(RespPdaOneKeyRecSendScanData responseData, ICallBackListener listener) {
    //不展示拦截弹框
    if (responseData != null && !responseData.isValidData()) {
      // Data reported as not valid skips the dialog and continues at once; a null response does
      // not take this branch and is handed to the dialog.
      if (listener != null) {
        listener.onCallBack();
      }
      return;
    }
    // Finishing the screen now depends on SendScanDialog calling the listener it is given.
    new SendScanDialog(this).showSendInterceptor(responseData, listener);
  }

  /**
   * 更新界面数据（本地数据统计刷新）
   */
  private void updateUI() {
    // Counters are rebuilt from scratch on each call rather than updated step by step, so any path
    // that changes the list or selection can call this.
    List<PdaDiffScanData> scanDataList = pdaOneKeyRecSendPresenter.getScanList();

    int currCount, appendCount;
    currCount = appendCount = 0;
    // A record counts as expected when isShould is true and as extra otherwise; three true and one
    // false give counts of 3 and 1.
    for (PdaDiffScanData item : scanDataList) {
      if (item.isShould()) {
        currCount += 1;
      } else {
        appendCount += 1;
      }
    }

    //应发数量
    shouldScanCountTextView.setText(getString(R.string.should_send_) + "" + currCount);
    //多发数量
    moreScanCountTextView.setText(getString(R.string.more_send_) + "" + appendCount);
    //已选数量
    int chooseCount = oneKeyRecSendScanAdapter.getSelectedCount();
    hadChooseFilterTv.setText(getString(R.string.already_choose) + "" + chooseCount);
    // The select-all button follows isAllSelected, so ticking every row by hand also shows it as
    // selected.
    chooseFilterBtn.setSelected(oneKeyRecSendScanAdapter.isAllSelected());
    //上传按钮状态
    uploadTextView.setEnabled(oneKeyRecSendScanAdapter.hasSelectedData());
  }

  private void clearDataAndShowInput() {
    // The clear and refocus are posted to run 300 ms later on the field rather than at once.
    waybillEditText.postDelayed(new Runnable() {
      @Override
      public void run() {
        //清除输入框数据
        waybillEditText.setText("");
        waybillEditText.requestFocus();
      }
    }, 300);
  }

  /**
   * 获取数据（首次加载数据、刷新数据）
   */
  private void getData() {
    // On callback the refresh indicators stop, the adapter takes the presenter's current scan
    // list, counters are recomputed and the list is shown.
    pdaOneKeyRecSendPresenter.getOneKeyRecSendList(new ICallBackListener() {
      @Override
      public void onCallBack() {
        xrefreshview.stopRefresh();
        xrefreshview.stopLoadMore();
        oneKeyRecSendScanAdapter.setScanDataList(pdaOneKeyRecSendPresenter.getScanList());
        oneKeyRecSendScanAdapter.notifyDataSetChanged();
        updateUI();
        xrefreshview.setVisibility(View.VISIBLE);
      }
    });
  }

}
