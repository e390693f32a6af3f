package com.uc56.ucexpress.activitys.sign;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jph.takephoto.model.TImage;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.MapDataResponse;
import com.uc56.ucexpress.beans.WaybillStoreBean;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.beans.stl.QrCodeBean;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.DmsService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.PayService;
import com.uc56.ucexpress.listener.amap.AMSLocationRealTime;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.FileUtil;
import com.uc56.ucexpress.util.waterimage.TImageFile;
import com.uc56.ucexpress.util.waterimage.WaterMaskUtil2;
import com.uc56.ucexpress.util.waterimage.WaterMaskView;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SignNewActivity extends SignBaseActivity implements AMSLocationRealTime.ILocation {

    public boolean isSelfSign = false;
    /**
     *扫描之后，按钮显示的条码
     */
    TextView waybill_detail;
    ConstraintLayout layout_fee_wrap;
    LinearLayout layout_fee_header;


    /**
     * 控件：立即签收-是否上楼
     */
    CheckBox upstairs_check;
    CheckBox area_check;
    /**
     * 立即签收
     */
    TextView upload;

    TextView collNameTextView;
    FilterFaceEditText noteEditText;
    TextView moneyTextView;
    /**
     * 控件：到付布局
     */
    ConstraintLayout toPayLayout;
    /**
     * 到付金额
     */
    TextView tv_toFee;
    Button toPayBt;
    ImageView toPayImage;
    Button tvCt02Bt;
    TextView tv_ct02Fee;
    /**
     * 第三方货款 头部布局
     */
    LinearLayout ct62ct63_hint;

    ConstraintLayout layout_ct62;
    TextView tv_ct62_hint;
    /**
     * 第三方货款布局
     */
    ConstraintLayout layout_ct63;
    /**
     * 标题提示
     */
    TextView tv_ct63_hint;

    TextView tv_storeFee;

    /** 存储门店 */
    TextView tvStoreValue;

    /** 代收货款 */
    ConstraintLayout tvCt02Layout;
    ImageView tvCt02Image;

    LinearLayout layout_address;
    //上一次历史单号
    TextView image_history;
    LinearLayout image_history_hint;

    /* 电子签名图片 */
    String electronicHistory;
    protected String electronicImageUrl;
    protected String electronicImageLocal;

    /**
     * 应收合计
     */
    private BigDecimal yingshouheji = BigDecimal.ZERO;
    /**
     * 到付
     */
    private BigDecimal toPayMoney = BigDecimal.ZERO;
    /**
     * 代收货款
     */
    private BigDecimal ct02PayMoney = BigDecimal.ZERO;
    /**
     * This is compared against the payment status in payComplete to decide whether the pay view
     * must be rebuilt.
     */
    private int selectPayType = 0;
    /**
     * 待签收表详情
     */
    public SignItem receRespWaitSigIn = null;
    DictBean dictBean;
    /**
     * 存储门店
     */
    WaybillStoreBean storeBean;
    private DmsService dmsApi = new DmsService();
    private PayService payApi = new PayService();
    private MobileService mobileApi = new MobileService();
    /**
     * 是否已点击立即签收按钮
     */
    private boolean signClick = false;
    /**
     * 配置项
     */
    private boolean isHuiSen;

    protected boolean backBillCodeFlag;
    public List<String> signBackTypeList = new ArrayList<>();
    protected String currentAddress = "";

    /**
     * This is switched off by the sign_image_upload config when the company matches.
     */
    private boolean needImage = true;
    String imageUploadHistory = "";

    /**
     * These record whether each payment and the dms step finished for the current waybill.
     * clearData() resets them.
     */
    private boolean completeToPay;//到付
    private boolean completeCt02Pay;//代收
    private boolean completeDms;//dms

    public UploadImagePresenter presenterImage;

    private int clickReceiptViewId;
    private Integer lockType;

    /**
     * Three receipt photo slots are filled through getIndex(). The second array is reset together
     * with this one and also has three slots.
     */
    private TImage[] mReceiptImgArray = {null, null, null};
    private String[] mReceiptAliOssImgArray = {null, null, null};


    /**
     * Returns the screen to the state it has before any scan. The receipt files are deleted before
     * their arrays are replaced, because the paths are lost once the arrays are swapped.
     */
    protected void clearData() {

        if(customHelper!=null){
            customHelper.deleteFile();
        }

        image_history.setVisibility(View.GONE);
        image_history_hint.setVisibility(View.GONE);
        imageUploadHistory = "";
        electronicHistory = "";
        selectPayType = 0;
        yingshouheji = BigDecimal.ZERO;
        toPayMoney = null;
        ct02PayMoney = null;
        moneyTextView.setText("￥0.0");
        moneyTextView.setTextColor(getResources().getColor(R.color.main_front_color_gray));
        enableUpload();
        collNameTextView.setText("");
        signPresenter.resetData();
        noteEditText.setText("");
        tv_toFee.setText("0");
        tv_ct02Fee.setText("0");
        tv_storeFee.setText("0");
        backBillCodeFlag = false;
        if(mReceiptImgArray[0] != null){
            FileUtil.deleteFileByPath(mReceiptImgArray[0].getOriginalPath());
        }
        if(mReceiptImgArray[1] != null){
            FileUtil.deleteFileByPath(mReceiptImgArray[1].getOriginalPath());
        }
        if(mReceiptImgArray[2] != null){
            FileUtil.deleteFileByPath(mReceiptImgArray[2].getOriginalPath());
        }
        // Both arrays keep exactly three slots, and the index and limit logic rely on that length.
        mReceiptImgArray = new TImage[]{null, null, null};
        mReceiptAliOssImgArray = new String[]{null, null, null};
        electronicImageUrl = null;
        electronicImageLocal = null;
        showElectronicImg(R.id.electron_del_img, null);

        showSignImg(R.id.sign_del_img, null);
        showCT62Img(R.id.ct62_del_img, null);
        showCT63Img(R.id.ct63_del_img, null);
        presenterImage.reset();
        area_check.setChecked(false);
        upstairs_check.setChecked(false);

        showChooseReceiptImg();
        judgeReceiptCameraBox();

        receRespWaitSigIn = null;
        storeBean = null;
        isSelfSign=false;
        completeToPay = false;
        completeCt02Pay = false;
        completeDms = false;
        // Resetting signClick allows the next waybill's sign button to be used again.
        signClick = false;

        waybill_detail.setVisibility(View.GONE);
        tvCt02Layout.setVisibility(View.GONE);
        tvCt02Bt.setEnabled(true);
        tvCt02Bt.setSelected(false);
        tvCt02Bt.setText("去收款");
        tvCt02Image.setVisibility(View.INVISIBLE);
        toPayLayout.setVisibility(View.GONE);
        toPayBt.setEnabled(true);
        toPayBt.setSelected(false);
        toPayBt.setText("去收款");
        toPayImage.setVisibility(View.INVISIBLE);
        tvStoreValue.setVisibility(View.GONE);
        lockType = null;
        upload.setTag(null);
        signBackTypeList.clear();

        layout_fee_header.setVisibility(View.GONE);
        layout_fee_wrap.setVisibility(View.GONE);
        ct62ct63_hint.setVisibility(View.GONE);
        layout_ct62.setVisibility(View.GONE);
        tv_ct62_hint.setVisibility(View.GONE);
        layout_ct63.setVisibility(View.GONE);
        tv_ct63_hint.setVisibility(View.GONE);

        layout_address.setVisibility(View.GONE);

        dictBean = null;
    }

    @Override
    protected String getPhotoLimit() {
        if(clickReceiptViewId == R.id.sign_add) {
            return "1";
        }
        // The limit is "3 minus the slot index": 1 for the signature tap or id -1, the image
        // presenter's index for id 0, otherwise this activity's receipt slot index. For example,
        // with receipt slots 0 and 1 filled, getIndex() returns 2 and the limit is "1".
        return "" + (clickReceiptViewId == -1 ? 1
                : 3 - (clickReceiptViewId == 0 ? presenterImage.getIndex() : getIndex()));
    }

    @Override
    protected String getPhotoSize() {
        // Id 0 uses the general photo settings. Every other id uses the receipt settings and falls
        // back to the general ones if the receipt lookup throws.
        if (clickReceiptViewId == 0) {
            return super.getPhotoSize();
        } else {
            try {
                return super.getPhotoReceiptSize();
            } catch (Exception e) {
                return super.getPhotoSize();
            }
        }
    }

    @Override
    protected String getWidth() {
        if (clickReceiptViewId == 0) {
            return super.getWidth();
        } else {
            try {
                return super.getReceiptWidth();
            } catch (Exception e) {
                return super.getWidth();
            }
        }
    }

    @Override
    protected String getHeight() {
        if (clickReceiptViewId == 0) {
            return super.getHeight();
        } else {
            try {
                return super.getReceiptHeight();
            } catch (Exception e) {
                return super.getHeight();
            }
        }
    }

    /**
     * Returns the first empty receipt slot (0 to 2), or 3 when all are filled. It is a position,
     * not a count, so "3 minus it" equals the free slots only while slots are filled from the
     * front.
     */
    public int getIndex() {
        if(mReceiptImgArray[0] == null) {
            return 0;
        }
        if(mReceiptImgArray[1] == null) {
            return 1;
        }
        if(mReceiptImgArray[2] == null) {
            return 2;
        }
        return 3;
    }

    @Override
    protected Boolean getEleSign() {
        return false;
    }

    /**
     * 构建后，所有水印的宿主View
     */
    private WaterMaskView waterMaskView;

    private Bitmap sourBitmap, watermarkBitmap, waterBitmap;
    /**
     * 赋值waterMaskView与 由其构建的水印，在保存水印照片前，必须调用
     */
    private void buildWaterView() {
        waterMaskView = new WaterMaskView(this);
        ViewGroup.LayoutParams viewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        waterMaskView.setLayoutParams(viewLayoutParams);

        waterMaskView.setNameText(coreData.getUserName());
        waterMaskView.setTimeText(DateHelper.GetSysTime());
        waterMaskView.setDeptText(currentAddress);

        waterBitmap = WaterMaskUtil2.convertViewToBitmap(waterMaskView);
    }
    /**
     * buildWaterView() must run first, because this reads waterBitmap. The source is scaled so
     * that its shorter side equals the watermark's width. For example, a 4000x3000 photo with an
     * 800-wide watermark gets a scale of 800/3000, and the int compound assignment truncates the
     * result to 1066x800. The watermark is then halved and drawn 10 pixels in from the
     * bottom-right corner.
     */
    private void saveWaterMask(){
        int width = sourBitmap.getWidth();
        int height = sourBitmap.getHeight();
        float w = waterBitmap.getWidth();
        float h = waterBitmap.getHeight();
        float scaleWidth = w / width;
        if (width > height) {
            scaleWidth = w / height;
        }

        width *= scaleWidth;
        height *= scaleWidth;
        sourBitmap = WaterMaskUtil2.zoomBitmap(sourBitmap, width, height);
        waterBitmap = WaterMaskUtil2.zoomBitmap(waterBitmap, (int) (w / 2), (int) (h / 2));
        watermarkBitmap = WaterMaskUtil2.createWaterMaskRightBottom(this, sourBitmap, waterBitmap, 10, 10);

    }

    /**
     * @param oldImagePath 原路径
     * @param tempName     临时命名-主要用于 取图片时快速 命名规则
     * @desc：批量进行图片进行操作 //文件随机或者固定命名
     */
    private List<String> waterImageStart(String oldImagePath, String tempName) {
        List<String> oldPathList = new ArrayList<>();
        oldPathList.add(oldImagePath);

        List<String> newPathList = new ArrayList<>();
        buildWaterView();
        for (int i = 0; i < oldPathList.size(); i++) {
            sourBitmap = BitmapFactory.decodeFile(oldPathList.get(i));
            if (sourBitmap != null) {
                saveWaterMask();

                String newFileName = tempName == null ? "sign_" + i + "_" : tempName;
                try {
                    // createTempFile rejects a prefix shorter than 3 characters. That exception
                    // lands in the catch below and falls back to the original image.
                    File mNewImgFile = File.createTempFile(newFileName, ".jpg");
                    Uri fileUri = Uri.fromFile(mNewImgFile);

                    TImageFile.writeToFile(watermarkBitmap, fileUri);
                    newPathList.add(mNewImgFile.getAbsolutePath());

                } catch (Exception e) {
                    Log.e("newPathList--", e.getMessage());
                }

            }
        }

        List<String> listRight = !newPathList.isEmpty() ? newPathList : oldPathList;
        // The bitmaps are dropped after each call so the next photo starts from a fresh watermark
        // built by buildWaterView().
        sourBitmap = null;
        waterBitmap = null;
        watermarkBitmap = null;
        return listRight;
    }

    private void getFundResult() {
        // payScen 1 is checked against the to-pay state. Any other value is treated as collection
        // on delivery. Only status 20000 counts as paid, and either result is passed on to
        // payComplete.
        final int payScen = getPayScen();
        HashMap<String, String> map = payApi.initMap();
        map.put("bizNo", getWaybillNo());
        map.put("logicFlag", "1");
        map.put("payScen", payScen + "");
        payApi.findPayQrCodeStatus(map, new RestfulHttpCallback<QrCodeBean>(this, true) {
            @Override
            public void onSucess(QrCodeBean respBase) {
                super.onSucess(respBase);
                if (payScen == 1) {
                    completeToPay = respBase.getStatus() == 20000;
                    if(completeToPay) {
                        payComplete(1, payScen);
                    } else {
                        payComplete(0, payScen);
                    }
                } else {
                    completeCt02Pay = respBase.getStatus() == 20000;
                    if (completeCt02Pay) {
                        payComplete(1, payScen);
                    } else {
                        payComplete(0, payScen);
                    }
                }

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                showConfirmDialog(e.getMessage());

            }
        });
    }

    /**
     * payType 0 locks the collection button and payType 1 locks the to-pay button. Both only
     * change when payStatus is 1. The pay view is rebuilt only when the status differs from
     * selectPayType, and any exception from the rebuild is swallowed.
     */
    private void payComplete(int payStatus, int payType) {
        if (1 == payStatus) {
            if (payType == 0) {
                tvCt02Bt.setEnabled(false);
                tvCt02Bt.setText("取消收款");
                tvCt02Image.setVisibility(View.VISIBLE);
            }
            if (payType == 1) {
                toPayBt.setEnabled(false);
                toPayBt.setText("取消收款");
                toPayImage.setVisibility(View.VISIBLE);
            }
        }
        try {
            if (selectPayType != payStatus) {
                initPayViewByType(payStatus);
            }
            initPayViewByData();
        } catch (Exception e) {

        }
    }

    private void getUcbConfig() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        // The three dictionary codes are fetched in one request.
        map.put("dictCode", "sign_image_upload,hs_qr_code_pay,ywt_sign_back_type");

        mobileApi.queryBatchDistValues(map, new RestfulHttpCallback<MapDataResponse>() {
            @Override
            public void onSucess(MapDataResponse respBase) {
                super.onSucess(respBase);

                Map<String, Map<String, String>> mapMap = respBase.data;
                Iterator iterator = mapMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    Map<String, String> map = mapMap.get(key);

                    List<DictBean> dictBeans = mapToDict(map);
                    // If any value matches the current company code, a photo is no longer required
                    // for signing.
                    if ("sign_image_upload".equals(key)) {
                        if (!dictBeans.isEmpty()) {
                            for (DictBean dictBean : dictBeans) {
                                if (dictBean.dictValue.equals(coreData.getCompCode())) {
                                    needImage = false;
                                    break;
                                }
                            }
                        }
                    }
                    if ("hs_qr_code_pay".equals(key)) {
                        if (!dictBeans.isEmpty()) {
                            String value = dictBeans.get(0).dictValue;
                            // This can only switch isHuiSen off, never on. Value "3" always
                            // switches it off, and value "2" switches it off only for platform
                            // relationship "1".
                            if (isHuiSen) {
                                if ("3".equals(value)) {
                                    isHuiSen = false;
                                }
                                if ("2".equals(value) && "1".equals(coreData.getUserMap().getPlatformRelationship())) {
                                    isHuiSen = false;
                                }
                            }
                        }
                    }
                    if ("ywt_sign_back_type".equals(key)) {
                        if (!dictBeans.isEmpty()) {
                            for (DictBean dictBean : dictBeans) {
                                // Entries are appended without clearing first. The list is only
                                // emptied in clearData(), so a second fetch before a reset would
                                // add duplicates.
                                signBackTypeList.add(dictBean.dictKey + "");
                            }

                        }
                    }

                }
                // Validation runs on both success and failure. When the fetch fails, the defaults
                // stay in place, such as needImage staying true.
                volidateCommonSign(getWaybillNo());
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                volidateCommonSign(getWaybillNo());
            }
        });
    }

    private List<DictBean> mapToDict(Map<String, String> mapValue) {
        List<DictBean> dictBeans = new ArrayList<>();
        Iterator iterator = mapValue.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            DictBean dictBean = new DictBean();
            // Every key must be an integer string, otherwise parseInt throws
            // NumberFormatException. The list order follows the map's iteration order.
            dictBean.dictKey = Integer.parseInt(key);
            dictBean.dictValue = mapValue.get(key);
            dictBeans.add(dictBean);
        }
        return dictBeans;
    }

    private void lockScan(int status) {
        // lockType is recorded before the request and is kept whatever the outcome. It goes back
        // to null only in clearData().
        lockType = status;
        HashMap<String, String> map = payApi.initMap();
        map.put("waybillNo", getWaybillNo());
        map.put("optType", status + "");
        dmsApi.lockScan(map, new RestfulHttpCallback<RespBase>(this, true) {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);

            }
        });
    }
    @Override
    public String getApplicationCode() {
        return "qs";
    }

    @Override
    public String getApplicationId() {
        return "110";
    }

    @Override
    public String getApplicationName() {
        return "签收";
    }

    @Override
    protected void removeChooseImg() {

    }

    @Override
    protected void showChooseImg() {

    }

    @Override
    protected boolean getPdaScan() {
        return true;
    }

}
