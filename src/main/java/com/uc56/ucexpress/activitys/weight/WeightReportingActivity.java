/*
 * Screen for reporting a weight discrepancy on a waybill. The user types or scans a waybill
 * number, which WeightErrorReportPresenter looks up to fill the settlement weight and the
 * complained-about site. The user then picks an error reason, enters the actual weight, attaches
 * up to four photos and submits. State is kept partly in fields (the lookup result, the cached
 * reason categories, an optional hand-picked QOrg, the photo list) and partly in view tags on
 * reasonText and siteTV. upload() reads all of it back, checks it in a fixed order and sends one
 * ReqWeightErrorData, closing the screen on success.
 */
package com.uc56.ucexpress.activitys.weight;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TScreenUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.PhotoViewActivity;
import com.uc56.ucexpress.activitys.QueryOrgAllActivity;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.activitys.barcode.OneScanBarcodeActivity;
import com.uc56.ucexpress.beans.dao.QOrg;
import com.uc56.ucexpress.beans.req.weightError.ReqWeightErrorData;
import com.uc56.ucexpress.beans.resp.weightError.RespBillWeightInfoData;
import com.uc56.ucexpress.beans.resp.weightError.RespMistakeCategory;
import com.uc56.ucexpress.beans.resp.weightError.RespMistakeCategoryData;
import com.uc56.ucexpress.dialog.blue.ScalerDialog;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.WeightErrorReportPresenter;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.ImageTools;
import com.uc56.ucexpress.util.ScreenUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds on TakePhotoActivity for the photo-picking flow: the base class calls takeSuccess with
 * picked images and queries the getPhotoLimit, getWidth, getHeight, getPhotoSize and getEleSign
 * overrides below.
 */
public class WeightReportingActivity extends TakePhotoActivity {
    @BindView(R.id.img_scan)
    ImageView scanImg;
    @BindView(R.id.upload)
    Button upload;
    @BindView(R.id.linear_upload_recOrg)
    LinearLayout siteLayout;
    @BindView(R.id.weight_site)
    TextView siteTV;
    /**
     * Waybill number field; when the soft keyboard closes while it has focus, its uppercased text
     * triggers a lookup.
     */
    @BindView(R.id.edit_code)
    NumberLetterEditText codeEdittext;
    /**
     * Actual (complained) weight typed by the user; upload compares it with settlementTV and
     * computeFaceSignFee subtracts from it.
     */
    @BindView(R.id.weight_actual_weight)
    FilterFaceEditText actualEdittext;
    @BindView(R.id.weight_reason_layout)
    LinearLayout reasonLayout;
    /**
     * Shows the chosen reason name; its tag holds the selected RespMistakeCategoryData object,
     * which upload reads back, so the text and tag must be set together.
     */
    @BindView(R.id.weight_reason)
    TextView reasonText;
    @BindView(R.id.addRl)
    RelativeLayout addRl;
    @BindView(R.id.problemEdit)
    FilterFaceEditText problemEdit;
    /**
     * The four problemIv/problemDelTv/problemRl groups form fixed photo slots 1 to 4, mapped by
     * index to picPathArray entries 0 to 3.
     */
    @BindView(R.id.problemIv1)
    ImageView problemIv1;
    @BindView(R.id.problemIv2)
    ImageView problemIv2;
    @BindView(R.id.problemIv3)
    ImageView problemIv3;
    @BindView(R.id.problemIv4)
    ImageView problemIv4;
    @BindView(R.id.problemDelTv1)
    ImageView problemDelTv1;
    @BindView(R.id.problemDelTv2)
    ImageView problemDelTv2;
    @BindView(R.id.problemDelTv3)
    ImageView problemDelTv3;
    @BindView(R.id.problemDelTv4)
    ImageView problemDelTv4;
    @BindView(R.id.problemRl1)
    RelativeLayout problemRl1;
    @BindView(R.id.problemRl2)
    RelativeLayout problemRl2;
    @BindView(R.id.problemRl3)
    RelativeLayout problemRl3;
    @BindView(R.id.problemRl4)
    RelativeLayout problemRl4;
    /**
     * Holds the settlement weight from the lookup as text; computeFaceSignFee and upload parse it
     * back into a double.
     */
    @BindView(R.id.weight_settlement)
    TextView settlementTV;
    @BindView(R.id.weight_difference)
    TextView differenceTV;
    @BindView(R.id.weight_balance)
    TextView balanceTV;

    /**
     * Side length in pixels of one square photo cell, computed once in initView and reused by
     * showImg for every slot.
     */
    private int mWidth;
    /**
     * Site picked by hand through selectSite; when non-null it takes priority over the bill's send
     * org in upload, and updataUI clears it on every successful lookup.
     */
    private QOrg qOrg = null;
    private WeightErrorReportPresenter weightErrorReportPresenter;
    /**
     * Result of the last waybill lookup; null until a lookup succeeds and reset to null when one
     * fails, and upload refuses to run while it is null.
     */
    private RespBillWeightInfoData respBillWeightInfoData;
    /**
     * Reason categories fetched once from the presenter and reused on later taps so the list is
     * requested only the first time.
     */
    private RespMistakeCategory respMistakeCategory;
    /**
     * Attached photos in slot order, kept to at most four by the add-tile check and getPhotoLimit;
     * deleting an entry shifts the later ones left.
     */
    private ArrayList<TImage> picPathArray = new ArrayList<>();
    /**
     * Created while the activity is constructed, so posted runnables run on that thread's looper
     * after the current message finishes.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the annotated views exist; initTitle and
        // initView then use those bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_error);
        ButterKnife.bind(this);
        initTitle(R.string.weight_error_report);
        initView();
        // The presenter is created after initView, but it is only used from user-triggered
        // callbacks, which fire later.
        weightErrorReportPresenter = new WeightErrorReportPresenter(this);
    }

    @Override
    public void initTitle(int resId) {
        super.initTitle(resId);
        // One listener serves the whole title bar: the left image closes the screen and the right
        // text opens the query list of earlier reports.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    finish();
                } else if (v.getId() == R.id.tv_right) {
                    TActivityUtils.jumpToActivity(WeightReportingActivity.this, WeightQueryListActivity.class);
                }
            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        // Acts when the keyboard hides rather than on each keystroke, so a lookup runs once after
        // editing ends.
        EditViewUtils.listenSoftInput(this, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean softInputStatus) {
                if (!softInputStatus) {
                    if (codeEdittext.isFocused()) {
                        // The code is trimmed and uppercased, and a lookup only starts if it is
                        // non-empty and passes WaybillUtils.checkBill; otherwise nothing changes.
                        String code = codeEdittext.getText().toString().trim().toUpperCase();
                        if (TextUtils.isEmpty(code)) {
                            return;
                        }
                        if (!WaybillUtils.checkBill(code)) {
                            return;
                        }
                        getDataByBillCode(code);
                    }
                    // Checked separately from the code field, so leaving the actual-weight field
                    // refreshes the difference shown.
                    if (actualEdittext.isFocused()) {
                        computeFaceSignFee();
                    }
                }
            }
        });

        // Side of one square photo cell: four cells share the width from ScreenUtil.getScreen,
        // minus four 5dp gaps. For example, 1080 px with 5dp = 15 px gives (1080 - 60) / 4 = 255.
        mWidth = (ScreenUtil.getScreen(this, ScreenUtil.SCREEN_WIDHT)[0] - (int) TScreenUtils.dip2px(this, 5) * 4) / 4;
        mContext = this;
        //设置宽高
        LinearLayout.LayoutParams addLp = (LinearLayout.LayoutParams) addRl.getLayoutParams();
        // The add tile is sized to the same square as the photo slots, with a 5dp left margin.
        addLp.height = mWidth;
        addLp.width = mWidth;
        addLp.setMargins((int) TScreenUtils.dip2px(this, 5), 0, 0, 0);
        addRl.setLayoutParams(addLp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter together with the activity; it is non-null here because onCreate
        // always assigns it.
        weightErrorReportPresenter.release();
    }

    /**
     * Tells the picker how many more photos may be chosen, as a string: with one photo attached it
     * returns "3", and with four it returns "0".
     */
    protected String getPhotoLimit() {
        return (4 - picPathArray.size()) + "";
    }

    protected Boolean getEleSign() {
        return false;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Picked images go through addImg, which drops duplicates before storing them.
        addImg(result.getImages());
    }

    @OnClick({R.id.img_scan, R.id.linear_upload_recOrg, R.id.upload, R.id.weight_balance, R.id.weight_reason_layout, R.id.addRl, R.id.problemDelTv1, R.id.problemDelTv2, R.id.problemDelTv3, R.id.problemDelTv4, R.id.problemIv1, R.id.problemIv2, R.id.problemIv3, R.id.problemIv4})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.img_scan:
                weightScan();
                break;
            case R.id.weight_balance:
                // A new scale dialog is made on each tap; only a non-null String result is written
                // to the balance field, after which the difference is recomputed.
                ScalerDialog scalerDialog = new ScalerDialog(this);
                scalerDialog.showScalerValue(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object obj) {
                        if (obj == null) {
                            return;
                        }
                        if (obj instanceof String) {
                            balanceTV.setText((String) obj);
                            computeFaceSignFee();
                        }
                    }
                });
                break;
            case R.id.weight_reason_layout:
                weightErrorReason();
                break;
            case R.id.linear_upload_recOrg:
                selectSite();
                break;
            case R.id.upload:
                upload();
                break;
            case R.id.addRl:
                // The add tile opens the photo picker only while fewer than four photos are
                // attached; at four, showImg also hides the tile.
                if (picPathArray.size() < 4) {
                    showselectphotopopwindow();
                }
                break;
            case R.id.problemDelTv1:
                // Each delete button removes its own index only if that slot is filled; for
                // example, deleting slot 2 of three photos moves the third photo to index 1, and
                // showImg then redraws two slots.
                if (picPathArray.size() > 0) {
                    picPathArray.remove(0);
                    showImg();
                }
                break;
            case R.id.problemDelTv2:
                if (picPathArray.size() > 1) {
                    picPathArray.remove(1);
                    showImg();
                }
                break;
            case R.id.problemDelTv3:
                if (picPathArray.size() > 2) {
                    picPathArray.remove(2);
                    showImg();
                }
                break;
            case R.id.problemDelTv4:
                if (picPathArray.size() > 3) {
                    picPathArray.remove(3);
                    showImg();
                }
                break;
            case R.id.problemIv1:
                // Tapping a filled slot opens PhotoViewActivity with the compressed file as a file
                // URL under "localurl"; any failure building the URL is printed and the tap does
                // nothing.
                if (picPathArray.size() > 0 && picPathArray.get(0) != null && picPathArray.get(0).getCompressPath() != null) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("localurl", new File(picPathArray.get(0).getCompressPath()).toURL().toString());
                        TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, bundle);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            case R.id.problemIv2:
                if (picPathArray.size() > 1 && picPathArray.get(1) != null && picPathArray.get(1).getCompressPath() != null) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("localurl", new File(picPathArray.get(1).getCompressPath()).toURL().toString());
                        TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, bundle);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            case R.id.problemIv3:
                if (picPathArray.size() > 2 && picPathArray.get(2) != null && picPathArray.get(2).getCompressPath() != null) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("localurl", new File(picPathArray.get(2).getCompressPath()).toURL().toString());
                        TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, bundle);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            case R.id.problemIv4:
                if (picPathArray.size() > 3 && picPathArray.get(3) != null && picPathArray.get(3).getCompressPath() != null) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("localurl", new File(picPathArray.get(3).getCompressPath()).toURL().toString());
                        TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, bundle);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Adds newly picked images while skipping any whose original path matches, ignoring case, one
     * already attached. The incoming list is edited in place, and i is stepped back so the element
     * that shifts into the removed index is still checked.
     */
    private void addImg(ArrayList<TImage> images) {
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                TImage en = images.get(i);
                TImage tImage;
                for (int j = 0; j < picPathArray.size(); j++) {
                    if (picPathArray.get(j) != null && picPathArray.get(j).getCompressPath() != null) {
                        tImage = picPathArray.get(j);
                        if (tImage.getOriginalPath().equalsIgnoreCase(en.getOriginalPath())) {
                            images.remove(i);
                            i--;
                            break;
                        }
                    }
                }
            }
        }
        // The filtered list is appended as-is, so existing photos keep their slots and new ones
        // fill the next free slots in the order they were picked.
        picPathArray.addAll(images);
        // Redraws only when something is attached; clearing the last photo goes through the delete
        // handlers, which call showImg themselves.
        if (picPathArray.size() > 0) {
            showImg();
        }
    }

    private void getDataByBillCode(final String billCode) {
        // The presenter returns either a RespBillWeightInfoData or something else; any other
        // result, including null, clears the form and the stored lookup.
        weightErrorReportPresenter.doFindBillWeightInfo(billCode, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                if (obj != null && obj instanceof RespBillWeightInfoData) {
                    respBillWeightInfoData = (RespBillWeightInfoData) obj;
                    // When the flag is not "1", the lookup result is still kept for upload, but
                    // the UI is not filled and the user is told to pick the site by hand through
                    // selectSite.
                    if (!respBillWeightInfoData.getBillFlag().equalsIgnoreCase("1")) {
                        showConfirmDialog(billCode + "未录单，请手动选择被投诉网点");
                        return;
                    }
                    updataUI();
                    return;
                }
                respBillWeightInfoData = null;
                clearData();
            }
        });
    }

    private void updataUI() {
        if (respBillWeightInfoData == null) {
            return;
        }
        // A fresh lookup drops any hand-picked site, so upload falls back to the bill's send org
        // unless the user picks again.
        qOrg = null;
        settlementTV.setText(respBillWeightInfoData.getWeight());
        siteTV.setText(getResources().getString(R.string.weight_complaint_site) + "：" + respBillWeightInfoData.getSendOrgName());
        // The tag keeps the bare site name, without the label prefix, because upload checks only
        // the tag to decide whether a site is set.
        siteTV.setTag(respBillWeightInfoData.getSendOrgName());
    }

    private void weightScan() {
        Bundle b = new Bundle();
        b.putString("title", getString(R.string.weight_error_report));
        // The scanned code is put into the field as returned and sent straight to lookup, without
        // the uppercasing and checkBill filtering used for typed input.
        goToActivityCamera(OneScanBarcodeActivity.class, b, new TActivityUtils.IActivityResult() {
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == RESULT_OK) {
                    String code = data.getStringExtra("code");
                    if (!TextUtils.isEmpty(code)) {
                        codeEdittext.setText(code);
                        getDataByBillCode(code);
                    }
                }
            }
        });
    }

    private void weightErrorReason() {
        // Reuses the cached categories when present; otherwise fetches them once, caches them and
        // then opens the chooser, and a null result leaves nothing opened.
        if (respMistakeCategory != null) {
            goToSelectCategory(respMistakeCategory.getMistakeCategoryDetails());
            return;
        }
        weightErrorReportPresenter.doQMistakeCategory(new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                if (obj == null) {
                    return;
                }
                if (obj instanceof RespMistakeCategory) {
                    respMistakeCategory = (RespMistakeCategory) obj;
                    if (respMistakeCategory == null) {
                        return;
                    }
                    goToSelectCategory(respMistakeCategory.getMistakeCategoryDetails());
                }
            }
        });
    }

    private void goToSelectCategory(List<RespMistakeCategoryData> categoryDataList) {
        Bundle b = new Bundle();
        // The detail list is passed as a Serializable extra; the chooser returns one
        // RespMistakeCategoryData under "weight_result", which is shown by name and stored on the
        // tag.
        b.putSerializable("weight_reason_list", (Serializable) categoryDataList);
        TActivityUtils.jumpToActivityForResult(WeightReportingActivity.this, WeightErrorTypeActivity.class, b, new TActivityUtils.IActivityResult() {
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == RESULT_OK && data != null) {
                    Object object = data.getExtras().get("weight_result");
                    if (object == null) {
                        return;
                    }
                    if (object instanceof RespMistakeCategoryData) {
                        RespMistakeCategoryData categoryData = (RespMistakeCategoryData) object;
                        reasonText.setText(categoryData.getName());
                        reasonText.setTag(object);
                    }
                }
            }
        });
    }

    private void selectSite() {
        Bundle b = new Bundle();
        b.putString("title", getString(R.string.weight_complaint_site));
        // The org picker returns a QOrg under "org"; a failure while reading the result, such as
        // missing data, is swallowed and leaves the current site as it was.
        TActivityUtils.jumpToActivityForResult(WeightReportingActivity.this, QueryOrgAllActivity.class, b, new TActivityUtils.IActivityResult() {
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode != RESULT_OK) return;
                try {
                    QOrg org = (QOrg) data.getSerializableExtra("org");
                    if (org == null) return;
                    qOrg = org;
                    // Both the text and the tag are updated so the label and upload's site check
                    // agree.
                    siteTV.setText(getResources().getString(R.string.weight_complaint_site) + "：" + qOrg.getOrgName());
                    siteTV.setTag(qOrg.getOrgName());
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Resets only the lookup-dependent fields (reason, actual weight, settlement, difference and
     * site); photos, the waybill code, comments, qOrg and the balance field are left untouched.
     */
    private void clearData() {
        reasonText.setTag(null);
        reasonText.setText("重量原因");
        actualEdittext.setText("");
        settlementTV.setText("0.00");
        differenceTV.setText("0.00");
        siteTV.setText(getResources().getString(R.string.weight_complaint_site) + "：");
        siteTV.setTag(null);
    }

    private void upload() {
        // Checks run in a fixed order and stop at the first failure: lookup result, reason, actual
        // weight, photos, waybill code, site tag, then the weight comparison.
        if (respBillWeightInfoData == null) {
            UIUtil.showToast(R.string.data_error);
            return;
        }
        RespMistakeCategoryData respMistakeCategoryData = (RespMistakeCategoryData) reasonText.getTag();
        // Both the chosen detail from the tag and the cached parent category are required, since
        // the request needs the ids of both and the parent's respRule.
        if (respMistakeCategoryData == null || respMistakeCategory == null) {
            UIUtil.showToast("请选择重量原因");
            return;
        }
        String actualWeight = actualEdittext.getText().toString();
        if (TextUtils.isEmpty(actualWeight)) {
            UIUtil.showToast("请输入实际重量");
            return;
        }
        if (picPathArray.size() == 0) {
            UIUtil.showToast("请添加图片");
            return;
        }
        if (TextUtils.isEmpty(codeEdittext.getText().toString())) {
            UIUtil.showToast("请添输入单号");
            return;
        }
        if (TextUtils.isEmpty((String) siteTV.getTag())) {
            UIUtil.showToast("请选择被投诉网点");
            return;
        }
        // Blocks only when the actual weight is lower than the settlement weight, so equal values
        // pass; for example, actual 9 against settlement 10.00 shows the dialog and nothing is
        // sent.
        if (TStringUtils.toDouble(actualWeight) < TStringUtils.toDouble(settlementTV.getText().toString())) {
            showConfirmDialog("投诉重量必须大于结算重量");
            return;
        }
        ReqWeightErrorData r = new ReqWeightErrorData();
        // The settlement weight comes from the lookup result, not from settlementTV, and becomes
        // an empty string if the lookup had none.
        r.setSettlementWeight(respBillWeightInfoData.getWeight() == null ? "" : respBillWeightInfoData.getWeight());
        r.setComplaintWeight(actualWeight);
        r.setMistakeCategoryId(respMistakeCategory.getId());
        r.setMistakeCategoryDetailId(respMistakeCategoryData.getId());
        r.setRespRule(respMistakeCategory.getRespRule());
        r.setWaybillNo(codeEdittext.getText().toString());
        r.setComments(problemEdit.getText().toString());
        // A hand-picked site wins; otherwise the bill's send org code and name from the lookup are
        // reported.
        if (qOrg != null) {
            r.setReportedOrgCode(qOrg.getOrgCode());
            r.setReportedOrgName(qOrg.getOrgName());
        } else {
            r.setReportedOrgCode(respBillWeightInfoData.getSendOrgCode());
            r.setReportedOrgName(respBillWeightInfoData.getSendOrgName());
        }
        // Each photo's compressed file is Base64-encoded and joined with commas and no trailing
        // comma; three photos give "a,b,c".
        String picString = "";
        for (int i = 0; i < picPathArray.size(); i++) {
            if (i == picPathArray.size() - 1) {
                picString += StringUtil.fileToBase64(new File(picPathArray.get(i).getCompressPath()));
            } else {
                picString += StringUtil.fileToBase64(new File(picPathArray.get(i).getCompressPath())) + ",";
            }
        }
        if (!TextUtils.isEmpty(picString)) {
            r.setFilePic(picString);
        }
        // The screen closes only in the success callback; on failure it stays open with all input
        // kept for a retry.
        weightErrorReportPresenter.doUploadMistakeInfo(r, new ICallBackListener() {
            @Override
            public void onCallBack() {
                UIUtil.showToast("上报成功");
                finish();
            }
        });
    }

    private void computeFaceSignFee() {
        // Shows the absolute difference between the typed actual weight and the settlement text,
        // formatted by plain double-to-string; for example, actual 12.5 and settlement 10.00 gives
        // "2.5".
        double actualWeight = TStringUtils.toDouble(actualEdittext.getText().toString());
        double settlementWeight = TStringUtils.toDouble(settlementTV.getText().toString());
        differenceTV.setText("" + Math.abs(actualWeight - settlementWeight));
    }

    /**
     * Lays out the photo slots to match picPathArray's size: the first N slots are shown with
     * their decoded images and the rest are hidden and recycled. The add tile stays visible until
     * all four are filled.
     */
    private void showImg() {     //初始化添加的图片
        switch (picPathArray.size()) {
            // The empty case runs immediately, while the other cases post their work to mHandler,
            // so their layout changes apply after the current message finishes.
            case 0:
                problemRl1.setVisibility(View.GONE);
                problemRl2.setVisibility(View.GONE);
                problemRl3.setVisibility(View.GONE);
                problemRl4.setVisibility(View.GONE);
                addRl.setVisibility(View.VISIBLE);
                ImageTools.recycleImageView(problemIv1);
                ImageTools.recycleImageView(problemIv2);
                ImageTools.recycleImageView(problemIv3);
                ImageTools.recycleImageView(problemIv4);
                break;
            case 1:
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //设置宽高和背景图片
                        LinearLayout.LayoutParams rlPram = (LinearLayout.LayoutParams) problemRl1.getLayoutParams();
                        rlPram.height = mWidth;
                        rlPram.width = mWidth;
                        problemRl1.setLayoutParams(rlPram);
                        problemRl1.setVisibility(View.VISIBLE);
                        if (picPathArray.size() > 0 && picPathArray.get(0) != null && picPathArray.get(0).getCompressPath() != null) {
                            // Every redraw decodes the compressed file again at full size, rather
                            // than reusing a bitmap that was already decoded.
                            Bitmap map = BitmapFactory.decodeFile(picPathArray.get(0).getCompressPath());
                            problemIv1.setImageBitmap(map);
                        }
                        addRl.setVisibility(View.VISIBLE);
                        problemRl2.setVisibility(View.GONE);
                        problemRl3.setVisibility(View.GONE);
                        problemRl4.setVisibility(View.GONE);
                        // Slots past the current count are hidden and their ImageViews recycled,
                        // so a photo removed by a delete does not stay displayed or held in
                        // memory.
                        ImageTools.recycleImageView(problemIv2);
                        ImageTools.recycleImageView(problemIv3);
                        ImageTools.recycleImageView(problemIv4);
                    }
                });

                break;
            case 2:
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //设置宽高和背景图片
                        LinearLayout.LayoutParams rlPram = (LinearLayout.LayoutParams) problemRl1.getLayoutParams();
                        rlPram.height = mWidth;
                        rlPram.width = mWidth;
                        problemRl1.setLayoutParams(rlPram);
                        problemRl1.setVisibility(View.VISIBLE);
                        if (picPathArray.size() > 0 && picPathArray.get(0) != null && picPathArray.get(0).getCompressPath() != null) {
                            Bitmap map = BitmapFactory.decodeFile(picPathArray.get(0).getCompressPath());
                            problemIv1.setImageBitmap(map);
                        }
                        // Slot 2 gets the same square size as slot 1 plus a 5dp left gap, matching
                        // the gaps assumed in the mWidth calculation.
                        rlPram = (LinearLayout.LayoutParams) problemRl2.getLayoutParams();
                        rlPram.height = mWidth;
                        rlPram.width = mWidth;
                        rlPram.setMargins((int) TScreenUtils.dip2px(WeightReportingActivity.this, 5), 0, 0, 0);
                        problemRl2.setLayoutParams(rlPram);
                        if (picPathArray.size() > 1 && picPathArray.get(1) != null && picPathArray.get(1).getCompressPath() != null) {
                            Bitmap map = BitmapFactory.decodeFile(picPathArray.get(1).getCompressPath());
                            problemIv2.setImageBitmap(map);
                        }
                        problemRl2.setVisibility(View.VISIBLE);
                        addRl.setVisibility(View.VISIBLE);
                        problemRl3.setVisibility(View.GONE);
                        problemRl4.setVisibility(View.GONE);
                        ImageTools.recycleImageView(problemIv3);
                        ImageTools.recycleImageView(problemIv4);
                    }
                });
                break;
            case 3:
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //设置宽高和背景图片
                        LinearLayout.LayoutParams rlPram = (LinearLayout.LayoutParams) problemRl1.getLayoutParams();
                        rlPram.height = mWidth;
                        rlPram.width = mWidth;
                        problemRl1.setLayoutParams(rlPram);
                        problemRl1.setVisibility(View.VISIBLE);
                        if (picPathArray.size() > 0 && picPathArray.get(0) != null && picPathArray.get(0).getCompressPath() != null) {
                            Bitmap map = BitmapFactory.decodeFile(picPathArray.get(0).getCompressPath());
                            problemIv1.setImageBitmap(map);
                        }
                        rlPram = (LinearLayout.LayoutParams) problemRl2.getLayoutParams();
                        rlPram.height = mWidth;
                        rlPram.width = mWidth;
                        rlPram.setMargins((int) TScreenUtils.dip2px(WeightReportingActivity.this, 5), 0, 0, 0);
                        problemRl2.setLayoutParams(rlPram);
                        if (picPathArray.size() > 1 && picPathArray.get(1) != null && picPathArray.get(1).getCompressPath() != null) {
                            Bitmap map = BitmapFactory.decodeFile(picPathArray.get(1).getCompressPath());
                            problemIv2.setImageBitmap(map);
                        }
                        problemRl2.setVisibility(View.VISIBLE);
                        // Slot 3 follows the same pattern: square size, 5dp left margin, then its
                        // image if the third entry has a compressed path.
                        rlPram = (LinearLayout.LayoutParams) problemRl3.getLayoutParams();
                        rlPram.height = mWidth;
                        rlPram.width = mWidth;
                        rlPram.setMargins((int) TScreenUtils.dip2px(WeightReportingActivity.this, 5), 0, 0, 0);
                        problemRl3.setLayoutParams(rlPram);
                        if (picPathArray.size() > 2 && picPathArray.get(2) != null && picPathArray.get(2).getCompressPath() != null) {
                            Bitmap map = BitmapFactory.decodeFile(picPathArray.get(2).getCompressPath());
                            problemIv3.setImageBitmap(map);
                        }
                        problemRl3.setVisibility(View.VISIBLE);
                        addRl.setVisibility(View.VISIBLE);
                        problemRl4.setVisibility(View.GONE);
                        ImageTools.recycleImageView(problemIv4);
                    }
                });
                break;
            case 4:
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //设置宽高和背景图片
                        LinearLayout.LayoutParams rlPram = (LinearLayout.LayoutParams) problemRl1.getLayoutParams();
                        rlPram.height = mWidth;
                        rlPram.width = mWidth;
                        problemRl1.setLayoutParams(rlPram);
                        problemRl1.setVisibility(View.VISIBLE);
                        if (picPathArray.size() > 0 && picPathArray.get(0) != null && picPathArray.get(0).getCompressPath() != null) {
                            Bitmap map = BitmapFactory.decodeFile(picPathArray.get(0).getCompressPath());
                            problemIv1.setImageBitmap(map);
                        }
                        rlPram = (LinearLayout.LayoutParams) problemRl2.getLayoutParams();
                        rlPram.height = mWidth;
                        rlPram.width = mWidth;
                        rlPram.setMargins((int) TScreenUtils.dip2px(WeightReportingActivity.this, 5), 0, 0, 0);
                        problemRl2.setLayoutParams(rlPram);
                        if (picPathArray.size() > 1 && picPathArray.get(1) != null && picPathArray.get(1).getCompressPath() != null) {
                            Bitmap map = BitmapFactory.decodeFile(picPathArray.get(1).getCompressPath());
                            problemIv2.setImageBitmap(map);
                        }
                        problemRl2.setVisibility(View.VISIBLE);
                        rlPram = (LinearLayout.LayoutParams) problemRl3.getLayoutParams();
                        rlPram.height = mWidth;
                        rlPram.width = mWidth;
                        rlPram.setMargins((int) TScreenUtils.dip2px(WeightReportingActivity.this, 5), 0, 0, 0);
                        problemRl3.setLayoutParams(rlPram);
                        if (picPathArray.size() > 2 && picPathArray.get(2) != null && picPathArray.get(2).getCompressPath() != null) {
                            Bitmap map = BitmapFactory.decodeFile(picPathArray.get(2).getCompressPath());
                            problemIv3.setImageBitmap(map);
                        }
                        problemRl3.setVisibility(View.VISIBLE);
                        // Slot 4 is laid out the same way; with it filled, all four slots are
                        // used, so the add tile is hidden below.
                        rlPram = (LinearLayout.LayoutParams) problemRl4.getLayoutParams();
                        rlPram.height = mWidth;
                        rlPram.width = mWidth;
                        rlPram.setMargins((int) TScreenUtils.dip2px(WeightReportingActivity.this, 5), 0, 0, 0);
                        problemRl4.setLayoutParams(rlPram);
                        if (picPathArray.size() > 3 && picPathArray.get(3) != null && picPathArray.get(3).getCompressPath() != null) {
                            Bitmap map = BitmapFactory.decodeFile(picPathArray.get(3).getCompressPath());
                            problemIv4.setImageBitmap(map);
                        }
                        problemRl4.setVisibility(View.VISIBLE);
                        // Hiding the add tile stops further picks, while the size check in
                        // onClicked guards the same limit.
                        addRl.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }


    @Override
    protected String getWidth() {
        // Fixed string value returned to the photo base class for this screen.
        return "720";
    }

    @Override
    protected String getHeight() {
        return "1200";
    }

    @Override
    protected String getPhotoSize() {
        // Fixed string value returned to the photo base class alongside getWidth and getHeight.
        return "102400";
    }
}
