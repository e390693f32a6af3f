/*
 * Handles signing for several pieces at once on top of SignActivity. It reads the delivery record
 * passed in the intent under "delivery_data", and if that record is missing it shows an error
 * toast and closes the screen. The record's status decides whether the main bill counts as signed.
 * With status "10" it counts only when the public uploadBill list holds the record's bill code.
 * Any other status returns false, and a missing record or status defers to the parent. A sign
 * click runs doUpload, and uploadCommon as overridden here asks for payment confirmation before
 * the batch upload.
 */
package com.uc56.ucexpress.activitys.sign;

import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;
import cn.quavotia.bridge_h5.LogHelper;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.RespNewQstayDelivery;
import com.uc56.ucexpress.beans.resp.RespValidatePieceSign;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.UIUtil;

import java.util.List;

public class MorePieceSignActivty extends SignActivity {

  protected RespNewQstayDelivery respWaitSigInData;

  private RespValidatePieceSign cacheRespValidatePieceSign;
  private String cachePicId;
  public List<String> uploadBill;

  @Override
  public void initView() {
    super.initView();
    findViewById(R.id.sacn_image).setVisibility(View.GONE);
    respWaitSigInData = (RespNewQstayDelivery) getIntent().getSerializableExtra("delivery_data");
    // Returns after finish because finish does not stop this method, so setPieceDataView never
    // runs without a record.
    if (respWaitSigInData == null) {
      UIUtil.showToast(R.string.data_error);
      finish();
      return;
    }
    setPieceDataView();
  }

  @Override
  protected boolean isSignContainMainCode() {
    LogHelper.i("isSignContainMainCode" + respWaitSigInData);
    if (respWaitSigInData == null || respWaitSigInData.getStatus() == null) {
      return super.isSignContainMainCode();
    } else {
      // Example: status "10" with uploadBill ["A","B"] and bill code "B" gives true, while status
      // "20" gives false without reading uploadBill.
      if ("10".equals(respWaitSigInData.getStatus())) {
        LogHelper.i("提交中可选主单");
        final boolean uploadDataHasMainBill = isUploadDataHasMainBill();
        LogHelper.i("提交中选中了主单" + uploadBill);
        return uploadDataHasMainBill;
      } else {
        return false;
      }

    }

  }


  @Override
  protected boolean isPayMethodShow() {
    // With no waybill number the payment method stays hidden; otherwise the parent decides.
    if (TextUtils.isEmpty(getWaybillNo())) {
      return false;
    } else {
      return super.isPayMethodShow();
    }
  }

  @Override
  protected void removeChooseImg() {
    super.removeChooseImg();
    // Clears the cached picture id together with the chosen image, so the cache no longer points
    // at the removed image.
    cachePicId = "";
  }

  @Override
  protected void uploadCommon() {
    enableUpload();
    showCheckPayDialog(new ICallBackResultListener() {
      @Override
      public void onCallBack(Object o) {
        // Only an explicit Boolean true goes on to the upload; null, false or any other type ends
        // the step without a message.
        if (o != null && o instanceof Boolean) {
          if ((Boolean) o) {
            uploadMoreSign();
          }
        }
      }
    });
  }

  //签收
  @OnClick(R.id.sign_check)
  public void onViewClick(View view) {
    doUpload();
  }

  private void uploadMoreSign() {


  }

  /**
   * 设置批量签收包裹的展示数据
   */
  private void setPieceDataView() {

  }

  /**
   * 提交的数据中是否包含了主单号
   */
  private boolean isUploadDataHasMainBill() {
    // 取出主单号和提交签收编号中的主单号进行对比
    if (uploadBill == null || uploadBill.isEmpty()) {
      return false;
    }
    for (String billNumber : uploadBill) {
      // Stops at the first entry that equals the record's bill code; empty entries never count as
      // a match.
      if (!TextUtils.isEmpty(billNumber) && TextUtils.equals(billNumber, respWaitSigInData.getBillCode())) {
        return true;
      }
    }
    return false;
  }


}
