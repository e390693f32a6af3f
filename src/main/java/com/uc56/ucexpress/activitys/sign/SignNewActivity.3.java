package com.uc56.ucexpress.activitys.sign;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TResult;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.PhotoViewActivity;
import com.uc56.ucexpress.beans.WaybillStoreBean;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.base.okgo.ImageUploadBean;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.qc.RiskDetail;
import com.uc56.ucexpress.beans.qc.RiskWaybill;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.okgo.UpLoadLogical;
import com.uc56.ucexpress.https.ywt.DmsService;
import com.uc56.ucexpress.https.ywt.PayService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.amap.AMSLocationRealTime;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.io.File;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;

public class SignNewActivity extends SignBaseActivity implements AMSLocationRealTime.ILocation {

    /**
     * 是否必须上传图片
     */
    private boolean needImage = true;

    /**
     * Amounts start at zero and are compared with compareTo, so scale differences such as 0 and
     * 0.00 are treated as equal.
     */
    private BigDecimal toPayMoney = BigDecimal.ZERO;
    private BigDecimal ct02PayMoney = BigDecimal.ZERO;
    private String signMan;
    private boolean completeToPay;
    private boolean completeCt02Pay;
    private WayBillBean wayBillBean;
    private int clickReceiptViewId;
    /**
     * Holds three receipt image keys; only index 0 decides whether a receipt was uploaded.
     */
    private String[] mReceiptAliOssImgArray = {null, null, null};

    public SignItem receRespWaitSigIn = null;

    protected String signImageUrl;

    protected String signImageLocal;
    protected String ct62ImageLocal;

    protected boolean backBillCodeFlag = false;

    //清点
    protected String ct62ImageUrl;
    protected String ct63ImageUrl;

    private DmsService dmsApi = new DmsService();
    private PayService payApi = new PayService();
    LoginInfoBean daoInfoYh = BMSApplication.sBMSApplication.getDaoInfoYh();
    /**
     * Validates the sign-off form in a fixed order and stops at the first failed check. Most
     * failure paths call enableUpload() so the user can submit again. Only when every check passes
     * does it go on to payment handling and updateSignByUcb().
     */
    protected void uploadCommon() {
        if (receRespWaitSigIn == null) {
            UIUtil.showToast("无效的运单");
            enableUpload();
            return;
        }
        if (storeBean == null) {
            toastError();
            enableUpload();
            return;
        }

        boolean isSendEle = false;
        boolean isSendBackBill = false;
        if(wayBillBean != null) {
            Integer waybillFlag = wayBillBean.getWaybillFlag();
            if(waybillFlag != null && (waybillFlag == 1 || waybillFlag == 2)){
                showConfirmDialog("该运单已作废/中止，请查验");
                return;
            }
            if(!wayBillBean.getDestZoneCode().equals(daoInfoYh.getDeptCode())){
                showConfirmDialog("当前登陆网点与运单目的网点不一致，请查验");
                return;
            }
            // column9 "2" selects the branch with no image checks and "1" the receipt branch. Any
            // other value, or a missing wayBillBean, uses the default checks.
            isSendEle = "2".equals(wayBillBean.getColumn9());
            isSendBackBill = "1".equals(wayBillBean.getColumn9());
        }

        //校验上传运单号
        if (!getWaybillNo().equals(receRespWaitSigIn.waybillNo)) {
            showConfirmDialog("运单信息未刷新，请退出页面重新进入");
            enableUpload();
            return;
        }

        //签收校验上传图片或电子签名
        CrtSign crtSign = initCrtSign();
        if (crtSign == null) {
            enableUpload();
            return;
        }

        if(isSendBackBill){
            if (needImage && !haveElectronicImage() && !haveSignImage()) {
                UIUtil.showToast("请上传签名面单/电子签名图片");
                enableUpload();
                return;
            }
            // A receipt image is required only when the waybill needs a signed receipt and its
            // receipt type is in signBackTypeList. Only slot 0 is checked.
            if (receRespWaitSigIn.getSignback() && !signBackTypeList.isEmpty() && signBackTypeList.contains(receRespWaitSigIn.signBackType) && mReceiptAliOssImgArray[0] == null) {
                UIUtil.showToast("请上传回单图片");
                enableUpload();
                return;
            }

            //清点费用上传费用
            if (needImage && (wayBillBean.countingFee != null && wayBillBean.countingFee.compareTo(BigDecimal.ZERO) !=0) && (ct62ImageUrl == null)
                    && (wayBillBean.ct63Infee != null)&& (ct63ImageUrl == null)) {
                showConfirmDialog("该运单有清点费和拆托费，请上传对应的服务凭证图片");
                enableUpload();
                return;
            }

            //清点费用上传费用
            if (needImage && (wayBillBean.countingFee != null && wayBillBean.countingFee.compareTo(BigDecimal.ZERO) !=0) && (ct62ImageUrl == null)) {
                showConfirmDialog("该运单有清点费，请上传对应的服务凭证图片");
                enableUpload();
                return;
            }

            //拆托费用上传费用
            if (needImage && (wayBillBean.ct63Infee != null) && (ct63ImageUrl == null)) {
                showConfirmDialog("该运单有拆托费，请上传对应的服务凭证图片");
                enableUpload();
                return;
            }
            //end 费用
        }else if (isSendEle){

        }else{
            if (needImage && !haveElectronicImage() && !haveSignImage()) {
                UIUtil.showToast("请上传签名面单/电子签名图片");
                enableUpload();
                return;
            }

            //查询是否需要上传回单
            if (backBillCodeFlag && mReceiptAliOssImgArray[0] == null) {
                UIUtil.showToast("请上传回单图片");
                enableUpload();
                return;
            }

            //清点费用上传费用
            if (needImage && wayBillBean != null && (wayBillBean.countingFee != null && wayBillBean.countingFee.compareTo(BigDecimal.ZERO) !=0) && (ct62ImageUrl == null)
                    && (wayBillBean.ct63Infee != null)&& (ct63ImageUrl == null)) {
                showConfirmDialog("该运单有清点费和拆托费，请上传对应的服务凭证图片");
                enableUpload();
                return;
            }

            //清点费用上传费用
            if (needImage && wayBillBean != null && (wayBillBean.countingFee != null && wayBillBean.countingFee.compareTo(BigDecimal.ZERO) !=0) && (ct62ImageUrl == null)) {
                showConfirmDialog("该运单有清点费，请上传对应的服务凭证图片");
                enableUpload();
                return;
            }

            //拆托费用上传费用
            if (needImage && wayBillBean != null && (wayBillBean.ct63Infee != null) && (ct63ImageUrl == null)) {
                showConfirmDialog("该运单有拆托费，请上传对应的服务凭证图片");
                enableUpload();
                return;
            }
            //end 费用
        }

        //最多传三张图
        ArrayList<String> imageArray = presenterImage.getImageArray();
        // The limit applies only when at least one goods image exists. Two goods images plus both
        // voucher images gives 4, which is rejected. Voucher images alone are never counted here.
        if (!imageArray.isEmpty()) {
            int size = imageArray.size();
            if (ct62ImageUrl != null) {
                size++;
            }
            if (ct63ImageUrl != null) {
                size++;
            }
            if (size > 3) {
                showConfirmDialog("签收货物图片、清点/拆托图片共计不能超过3张");
                enableUpload();
                return;
            }
        }

        String name = tv_name.getText().toString().trim();
        if (StringUtil.isNullEmpty(name)) {
            UIUtil.showToast("请输入签收人");
            enableUpload();
            return;
        }

        String phone = tv_phone.getText().toString();
        if (StringUtil.isNullEmpty(phone)) {
            UIUtil.showToast("请输入签收电话");
            enableUpload();
            return;
        }

        if (layout_quantity.getVisibility() == View.VISIBLE && StringUtil.isNullEmpty(tv_quantity.getText().toString().trim())) {
            UIUtil.showToast("请输入异常件数");
            enableUpload();
            return;
        }


        // "102" reads the proxy signer from the input box. "104" relies on signMan having been set
        // earlier by a selection. "101" and "106" copy the receiver name. Any other code keeps
        // whatever signMan already holds.
        if (mSignManNum.equals("102")) {
            signMan = et_input_sign_peopel.getText().toString().trim();
            if (TextUtils.isEmpty(signMan)) {
                showConfirmDialog("请输入或选择代签人");
                enableUpload();
                return;
            }
        } else if (mSignManNum.equals("104")) {
            if (TextUtils.isEmpty(signMan)) {
                UIUtil.showToast("请选择代收点");
                enableUpload();
                return;
            }
        } else if(mSignManNum.equals("101") || mSignManNum.equals("106")){//公共签收人直接用收件人
            signMan = name;
        }


        // The two scan-pay flags may differ only when the other amount is zero. If the to-pay
        // amount was scan-paid and the collection amount is 50, the upload is blocked. If the
        // collection amount is 0, the upload continues.
        if (completeToPay != completeCt02Pay) {
            if (completeToPay && ct02PayMoney != null && ct02PayMoney.compareTo(BigDecimal.ZERO) != 0) {
                enableUpload();
                showConfirmDialog("到付款扫码付款，代收款也必须扫码付款");
                return;
            } else if (completeCt02Pay && toPayMoney != null && toPayMoney.compareTo(BigDecimal.ZERO) != 0) {
                enableUpload();
                showConfirmDialog("代收款扫码付款，到付款也必须扫码付款");
                return;
            }
        }

        //场景
        if (!isRequestPayAndNoPayed()) {
            updateSignByUcb();
        } else {
            // enableUpload() runs before the result is checked, so the button is usable again
            // whether the dialog was confirmed or not. After confirmation the unpaid state is
            // checked again. If it is still unpaid, the third-party status is queried; otherwise
            // the waybill is signed directly.
            showCheckPayDialog(new ICallBackResultListener() {
                @Override
                public void onCallBack(Object data) {
                    enableUpload();
                    if (data != null && data instanceof Boolean && (boolean) data) {
                        if (isRequestPayAndNoPayed()) {
                            payStatus();
                        } else {
                            updateSignByUcb();
                        }
                    }
                }
            });
        }
    }

    /**
     * Queries the collection amount (type 0) first and then the to-pay amount (type 1), each only
     * when it is non-zero. A null result at any step ends the chain without signing. When both
     * amounts are zero, the waybill is signed immediately.
     */
    private void payStatus() {
        if (ct02PayMoney != null && ct02PayMoney.compareTo(BigDecimal.ZERO) != 0) {
            getThirdPayStatus(true, 0, data -> {
                if (data == null)
                    return;
                if (toPayMoney != null && toPayMoney.compareTo(BigDecimal.ZERO) != 0) {
                    getThirdPayStatus(true, 1, d -> {
                        if (d == null)
                            return;
                        updateSignByUcb();
                    });
                } else {
                    updateSignByUcb();
                }


            });
        } else if (toPayMoney != null && toPayMoney.compareTo(BigDecimal.ZERO) != 0) {
            getThirdPayStatus(true, 1, data -> {
                if (data == null)
                    return;
                updateSignByUcb();
            });
        } else {
            updateSignByUcb();
        }


    }

    private void warnHint2() {
        HashMap<String, String> map = payApi.initMap();
        map.put("waybillNo", getWaybillNo());
        dmsApi.queryRiskListByWaybillNos(map, new RestfulHttpCallback<RespTListBase<RiskWaybill>>(this, true) {

            @Override
            public void onSucess(RespTListBase<RiskWaybill> entity) {
                super.onSucess(entity);
                List<RiskWaybill> data = entity.getData();
                if (data == null || data.isEmpty())
                    return;
                String money = "";
                boolean has0011 = false;
                boolean hasNo0011 = false;
                // Only the first returned waybill's risks are used. If several FK0011 entries
                // exist, money ends up holding the last one's value.
                List<RiskDetail> riskList = data.get(0).riskList;
                for (RiskDetail detail : riskList) {
                    if ("FK0011".equals(detail.dutyCategory)) {
                        has0011 = true;
                        money = detail.money;
                    } else {
                        hasNo0011 = true;
                    }
                }
                String content = "";
                if (has0011) {
                    content = "该单号疑似“差重差方”，请点击“前往处理”进行复称，若属实您将获“<font color='#FF0000'>" + money + "</font> ”元奖励与更高派费，具体金额以核实结果为准";
                }
                if (hasNo0011) {
                    if (!StringUtil.isNullEmpty(content)) {
                        // Joins the two warnings with an HTML line break because the content is
                        // rendered through Html.fromHtml.
                        content += "<br>";
                    }
                    content += "该单号票存在“风控风险”可能对您造成损失，请点击“前往处理”按钮进行处理该风险";
                }
                showDialog2("温馨提示", Html.fromHtml(content), "继续签收", "前往处理", new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object data) {
                        // A true result re-enables upload, logs a screenshot and opens the risk
                        // handling page for this waybill.
                        if ((boolean) data) {
                            enableUpload();
                            screenShotLog("风控跳转", "签收");
                            goToActivityWebQcRiskList(getWaybillNo(), null);
                        }
                    }
                });

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    //有未支付的款项时弹窗确认，确认结果通过回调返回
    public void showCheckPayDialog(ICallBackResultListener listener) {
        // When nothing is unpaid, no dialog is shown and the listener gets true at once.
        if (!isRequestPayAndNoPayed()) {
            if (listener != null)
                listener.onCallBack(true);
            return;
        }
        // The positive button tags the content view with true before it reports true. The dismiss
        // listener uses that tag to tell a confirmation apart from any other dismissal, so the
        // listener hears exactly one result.
        CustomDialog dialog = new CustomDialog(new CustomBuilder(this).content(R.string.sign_info).onPositive((d, which) -> {
            if (d.getContentView() != null) {
                d.getContentView().setTag(true);
            }
            if (listener != null)
                listener.onCallBack(true);
        }));
        dialog.show();
        dialog.setOnDismissListener(dialog1 -> {

            if (dialog.getContentView() == null || dialog.getContentView().getTag() == null) {
                if (listener != null)
                    listener.onCallBack(false);
            }
        });
        // The dialog cannot be cancelled, so only its own buttons close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }


    /**
     * Opens the local copy, but only after the upload has set signImageUrl. Both values are set
     * together in the upload callback.
     */
    protected void startLookSignImg() {
        if (signImageUrl != null) {
            try {
                Bundle b = new Bundle();
                File file = new File(signImageLocal);
                URL url = file.toURL();
                b.putString("file_path", url.toString());
                TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On add, the view switches to the preview state right away while the upload is still running.
     * The preview is cleared until the upload callback loads the local file. If preparing the
     * files throws, the key is cleared and the view is left unchanged.
     */
    protected void showSignImg(int viewId, TResult result) {
        switch (viewId) {
            case R.id.sign_add://图片添加
                try {
                    List<File> files = resultToPath(result, null);
                    final String localImgPath = files.get(0).getPath();
                    UpLoadLogical.getInstance().uploadImages(this, files, new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object data) {
                            if (data == null)
                                return;
                            ImageUploadBean imageUploadBean = (ImageUploadBean) data;
                            // Only the first returned file key and the first local path are kept.
                            signImageUrl = imageUploadBean.getData().get(0).getFileKey();
                            signImageLocal = localImgPath;
                            // The image is loaded through runOnUiThread because the upload
                            // callback is not assumed to run on the UI thread.
                            runOnUiThread(() -> Glide.with(BMSApplication.sBMSApplication).load(localImgPath).into(sign_img));
                        }
                    });
                } catch (Exception e) {
                    signImageUrl = null;
                    return;
                }
                try {
                    sign_img.setImageBitmap(null);
                    sign_view.setVisibility(View.VISIBLE);
                    sign_add.setVisibility(View.GONE);
                    clickReceiptViewId = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.sign_del_img://图片删除
                try {
                    sign_view.setVisibility(View.GONE);
                    sign_add.setVisibility(View.VISIBLE);
                    // Delete clears only the key; the stale local path is harmless because viewing
                    // is gated on the key.
                    signImageUrl = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }


    }

    /**
     * Same flow as showSignImg for the counting voucher image. Its key is what the fee checks and
     * the three-image limit look at.
     */
    protected void showCT62Img(int viewId, TResult result) {
        switch (viewId) {
            case R.id.ct62_add://图片添加
                try {
                    List<File> files = resultToPath(result, "qingdian-android-");
                    final String localImgPath = files.get(0).getPath();
                    UpLoadLogical.getInstance().uploadImages(this, files, new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object data) {
                            if (data == null)
                                return;
                            ImageUploadBean imageUploadBean = (ImageUploadBean) data;
                            ct62ImageUrl = imageUploadBean.getData().get(0).getFileKey();
                            ct62ImageLocal = localImgPath;
                            runOnUiThread(() -> Glide.with(BMSApplication.sBMSApplication).load(localImgPath).into(ct62_img));
                        }
                    });
                } catch (Exception e) {
                    ct62ImageUrl = null;
                    return;
                }
                try {
                    ct62_img.setImageBitmap(null);
                    ct62_view.setVisibility(View.VISIBLE);
                    ct62_add.setVisibility(View.GONE);
                    clickReceiptViewId = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ct62_del_img://图片删除
                try {
                    ct62_view.setVisibility(View.GONE);
                    ct62_add.setVisibility(View.VISIBLE);
                    ct62ImageUrl = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }


    }

    /**
     * Opens the local counting voucher image only once its upload key is set.
     */
    protected void startLookCt62Img() {
        if (ct62ImageUrl != null) {
            try {
                Bundle b = new Bundle();
                File file = new File(ct62ImageLocal);
                URL url = file.toURL();
                b.putString("file_path", url.toString());
                TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public List<String> signBackTypeList = new ArrayList<String>();
    public UploadImagePresenter presenterImage;
    WaybillStoreBean storeBean;

    @BindView(R.id.et_input_sign_peopel)
    ClearEditText et_input_sign_peopel;
    @BindView(R.id.tv_name)
    FilterFaceEditText tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.sign_add)
    ImageView sign_add;
    @BindView(R.id.sign_img)
    ImageView sign_img;

    @BindView(R.id.sign_view)
    ConstraintLayout sign_view;

    @BindView(R.id.ct62_add)
    ImageView ct62_add;
    @BindView(R.id.ct62_img)
    ImageView ct62_img;

    @BindView(R.id.ct62_view)
    ConstraintLayout ct62_view;
    @BindView(R.id.layout_quantity)
    LinearLayout layout_quantity;
    @BindView(R.id.tv_quantity)
    TextView tv_quantity;
}
