package com.uc56.ucexpress.activitys.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TAppUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.CollectionAllActivity;
import com.uc56.ucexpress.activitys.MerchantPrintFilterActivity;
import com.uc56.ucexpress.activitys.PickDataActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.CollectDeptBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.amap.AMSLocationRealTime;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.util.OpenOrderUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ClearEditText;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SignNewActivity extends SignBaseActivity implements AMSLocationRealTime.ILocation {

    private int clickReceiptViewId;
    TextView collCodeTextView;
    TextView collNameTextView;
    ImageView ct62_add;
    ImageView ct62_img;
    ImageView ct63_add;
    ImageView ct63_img;
    DictBean dictBean;
    List<DictBean> dictList;
    ImageView electron_add;
    ImageView electron_img;
    private boolean isAll;
    LinearLayout layout_quantity;
    Boolean newDetailView;
    private String signMan;
    ImageView sign_add;
    ImageView sign_img;
    private WayBillBean wayBillBean;
    LoginInfoBean daoInfoYh = BMSApplication.sBMSApplication.getDaoInfoYh();
    String imageUploadHistory = "";
    /**
     * Three receipt slots, paired by index with mReceiptAliOssImgArray. The delete handlers keep
     * filled slots packed at the front, so a null slot is always followed only by null slots.
     */
    private TImage[] mReceiptImgArray = {null, null, null};
    private String[] mReceiptAliOssImgArray = {null, null, null};

    ClearEditText et_input_sign_peopel;

    TextView service_type;
    TextView waybill_detail;

    Button toPayBt, tvCt02Bt;
    View viewLine;
    TextView upload;

    LinearLayout fee_layout;


    TextView image_history;

    /**
     * The soft keyboard is hidden first so that no dialog or screen opened below appears behind
     * the input method.
     */
    public void onViewClicked(View view) {
        TAppUtils.hideInput(this);
        switch (view.getId()) {
            case R.id.tv_refresh://刷新运单信息
                // A refresh is allowed only when the loaded bill is the one now entered. The
                // bean's number is compared as a string, so a number typed after the last query is
                // rejected.
                if (wayBillBean != null && getWaybillNo().equals(String.valueOf(wayBillBean.getWaybillNo()))) {
                    refreshInventory();
                } else {
                    UIUtil.showToast("请先查询运单信息");
                }
                break;
            case R.id.all_fee_relat:
                if (fee_layout.getVisibility() == View.GONE) {
                    fee_layout.setVisibility(View.VISIBLE);
                } else {
                    fee_layout.setVisibility(View.GONE);
                }
                break;
            case R.id.coll_linear:
                Bundle bundle = new Bundle();
                bundle.putString("deptCode", daoInfoYh.getDeptCode());
                TActivityUtils.jumpToActivityForResult(SignNewActivity.this, CollectionAllActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // -1 is the value of RESULT_OK. The chosen collection point also becomes
                        // the signer name, along with its phone number.
                        if (resultCode == -1) {
                            if (data != null) {
                                try {
                                    CollectDeptBean collectDeptBean = (CollectDeptBean) data.getSerializableExtra("key_result");
                                    collNameTextView.setText(collectDeptBean.collectName);
                                    collCodeTextView.setText(collectDeptBean.collectCode);
                                    collectTel = collectDeptBean.collectTel;
                                    signMan = collectDeptBean.collectName;
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                });
                break;
            case R.id.problem_tv:
                problemDialogData();
                break;

            case R.id.refresh_code:
                refreshCode();
                break;
            case R.id.image_history:
                if (!StringUtil.isNullEmpty(imageUploadHistory)) {
                    String[] array = imageUploadHistory.split(",");
                    photoMethodUrl(new ArrayList<>(Arrays.asList(array)));
                }
                break;
            case R.id.iv_to_people_manager://代签人管理
                TActivityUtils.jumpToActivityForResult(SignNewActivity.this, SignPeopleManagerAc.class, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // getSignList runs whether or not a person was picked, so the list reloads
                        // even when the manager screen returns no data.
                        if (resultCode == RESULT_OK) {
                            if (data != null)
                                try {
                                    String content = data.getStringExtra("key_result");
                                    et_input_sign_peopel.setText(StringUtil.getValueEmpty(content));
                                    signMan = et_input_sign_peopel.getText().toString().trim();
                                    getSignList();
                                } catch (Exception e) {
                                }
                            else {
                                getSignList();
                            }
                        }
                    }
                });

                break;

            case R.id.cash_tv:
                initPayViewByType(0);
                break;
            case R.id.alipay_tv:
                initPayViewByType(1);
                break;
            case R.id.refresh_tv:
                getThirdPayStatus(true, getPayScen(), null);
                break;
            // The button's selected state decides the action: selected cancels the CT02 order,
            // unselected creates it. The same rule applies to toPayBt below.
            case R.id.tv_ct02_cancel:
                //CT02 取消建单
                if (tvCt02Bt.isSelected()) {
                    ct02Cancel(tvCt02Bt);
                } else {
                    ct02Collection(tvCt02Bt);
                }
                break;
            case R.id.to_pay_cancel:
                //取消建单
                if (toPayBt.isSelected()) {
                    ct02Cancel(toPayBt);
                } else {
                    ct02Collection(toPayBt);
                }
                break;
            case R.id.refresh_location:
                // The old location listener is destroyed before a new one starts, so two listeners
                // never report at once.
                if (realTimeLocation != null) {
                    realTimeLocation.onDestroy();
                }
                startLocation();
                break;
            case R.id.txt_print://标签补打
                if (wayBillBean == null) {
                    return;
                }
                // The label rows are added to a static list that MerchantPrintFilterActivity
                // reads. They must be in place before the jump.
                ArrayList list = new ArrayList<>();
                list.addAll(printPresenter.doPrintReceiveArray(wayBillBean.getWaybillNo() + "", wayBillBean.getBizSource() + ""));
                Intent intent = new Intent(this, MerchantPrintFilterActivity.class);
                intent.putExtra("num", 1);
                intent.putExtra("type", 2);
                MerchantPrintFilterActivity.mQueryListFilter.addAll(list);
                TActivityUtils.jumpToActivity(this, intent);
                break;
            case R.id.txt_problem://问题件上报
                if (wayBillBean == null) {
                    return;
                }
                Bundle urlBundle = new Bundle();
                urlBundle.putString("bill_code", wayBillBean.getWaybillNo() + "");
                // The waybill number is appended right after the route for "wtjsb", so that route
                // is expected to end where the bill number goes.
                urlBundle.putString("load_url", BMSApplication.sBMSApplication.getPrivilegeRoute("wtjsb") + wayBillBean.getWaybillNo() + "&system=ucb");
                urlBundle.putString("menu_code", "wtjsb");
                goToActivityWebQc(urlBundle, null);
                break;
            case R.id.housing_sign_tv:
                initSignUI("103");
                break;
            case R.id.collection_point_sign_tv:
                initSignUI("104");
                break;
            case R.id.self_sign_tv://本人签收
                initSignUI("101");
                break;
            case R.id.substitue_sign_tv://他人代签
                initSignUI("102");
                break;
            case R.id.peers_sign_tv://同行代收
                initSignUI("106");
                break;
            case R.id.return_sign_tv://退货签收
                initSignUI("107");
                break;
            case R.id.housing_in_sign_tv://入仓件签收
                // Only a loaded bill with flag 0 is blocked. With no bill loaded, the 108 sign UI
                // still opens.
                if (wayBillBean != null) {
                    if (wayBillBean.getWarehouseFlag() == 0) {
                        UIUtil.showToast("不是入仓件的单子不能进行入仓件签收");
                        return;
                    }
                }
                initSignUI("108");
                break;
            case R.id.waybill_detail:
                if (wayBillBean == null || StringUtil.isNullEmpty(getWaybillNo())) {
                    return;
                }
                String billCode = wayBillBean.getWaybillNo() + "";
                if (TextUtils.isEmpty(billCode)) {
                    return;
                }
                // The flag is read again on each click, and false is used when it is unset.
                newDetailView = coreSharedUtil.getValue("ydgz_open", false);
                OpenOrderUtils.jumpBillDetailActivity(this, billCode, newDetailView, null);
                break;
            case R.id.distance_wenhao:
                distanceDialog();
                break;
            case R.id.service_type:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 13);
                // from=1 is sent only when isAll is set. Otherwise the picker gets just type 13.
                if (isAll) {
                    bundle1.putInt("from", 1);
                }
                TActivityUtils.jumpToActivityForResult(SignNewActivity.this, PickDataActivity.class, bundle1, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != RESULT_OK)
                            return;
                        String content = data.getStringExtra("pick");
                        // When the picker returns no index, 1 is used. The index is kept as the
                        // view's tag, and indexes 1 and 2 hide the quantity row.
                        int index = data.getIntExtra("index", 1);
                        service_type.setText(content);
                        service_type.setTag(index);
                        if (index == 1 || index == 2) {
                            layout_quantity.setVisibility(View.GONE);
                        } else {
                            layout_quantity.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            case R.id.sign_add://选择电子签名照片
                startChooseSignImage(R.id.sign_add);
                break;
            case R.id.sign_img://查看电子签名
                startLookSignImg();
                break;
            case R.id.sign_del_img://删除电子签名
                showSignImg(R.id.sign_del_img, null);
                break;
            case R.id.ct62_img://查看ct62
                startLookCt62Img();
                break;
            case R.id.ct63_img://查看ct63
                startLookCt63Img();
                break;
            case R.id.ct62_add://选择ct62
                startChooseSignImage(R.id.ct62_add);
                break;
            case R.id.ct63_add://选择ct63
                startChooseSignImage(R.id.ct63_add);
                break;
            case R.id.ct62_del_img://删除ct62
                showCT62Img(R.id.ct62_del_img, null);
                break;
            case R.id.ct63_del_img://删除ct63
                showCT63Img(R.id.ct63_del_img, null);
                break;
            case R.id.electron_img://查看电子签码
                startLookElectronicImg();
                break;
            case R.id.electron_add://选择电子签码
                // A sign item must be loaded before the electronic sign code can be taken. A blank
                // waybill number does nothing.
                if (receRespWaitSigIn == null) {
                    UIUtil.showToast("无效的运单");
                    return;
                }
                // -1 marks the electronic sign camera as open. The return handler resets it to 0
                // whatever the result, including a cancel.
                clickReceiptViewId = -1;
                if (!TextUtils.isEmpty(getWaybillNo())) {
                    Bundle args = new Bundle();
                    args.putString("key_billcode", getWaybillNo());
                    CoreActivity.goToActivityCameraMap(this, NewElectronSignActivity.class, args, new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            clickReceiptViewId = 0;
                            if (data != null) {
                                if (resultCode == RESULT_OK) {
                                    TResult tResult = (TResult) data.getSerializableExtra("key_result");
                                    if (tResult == null) {
                                        return;
                                    }
                                    showElectronicImg(R.id.electron_add, tResult);
                                }
                            }
                        }
                    });
                }
                break;
            case R.id.electron_del_img://删除电子签码
                showElectronicImg(R.id.electron_del_img, null);
                break;
            case R.id.camera_receipt_one://图片一
                // An empty slot opens the picker and a filled slot opens the viewer. Because slots
                // stay packed, only the first empty slot is normally reachable.
                if (mReceiptImgArray[0] == null) {
                    startChooseReceiptImg(view.getId());
                } else {
                    startLookReceiptImg(0);
                }
                break;
            case R.id.camera_receipt_one_del_img://删除
                //用户删除图片一
                mReceiptImgArray[0] = mReceiptImgArray[1];
                mReceiptAliOssImgArray[0] = mReceiptAliOssImgArray[1];
                mReceiptImgArray[1] = mReceiptImgArray[2];
                mReceiptAliOssImgArray[1] = mReceiptAliOssImgArray[2];
                mReceiptImgArray[2] = null;
                mReceiptAliOssImgArray[2] = null;
                showChooseReceiptImg();
                break;
            case R.id.camera_receipt_two://点击图片二
                if (mReceiptImgArray[1] == null) {
                    startChooseReceiptImg(view.getId());
                } else {
                    startLookReceiptImg(1);
                }
                break;
            case R.id.camera_receipt_two_del_img://删除图片二
                // Same left shift from slot 2 into slot 1, for example [A, B, C] becomes [A, C,
                // null].
                mReceiptImgArray[1] = mReceiptImgArray[2];
                mReceiptAliOssImgArray[1] = mReceiptAliOssImgArray[2];
                mReceiptImgArray[2] = null;
                mReceiptAliOssImgArray[2] = null;
                showChooseReceiptImg();
                break;
            case R.id.camera_receipt_three://点击图片三
                if (mReceiptImgArray[2] == null) {
                    startChooseReceiptImg(view.getId());
                } else {
                    startLookReceiptImg(2);
                }
                break;
            case R.id.camera_receipt_three_del_img://删除图片三
                mReceiptImgArray[2] = null;
                mReceiptAliOssImgArray[2] = null;
                showChooseReceiptImg();
                break;
        }
    }

    public SignItem receRespWaitSigIn = null;

    /**
     * The dictionary is fetched once and then cached in dictList, so later taps open the dialog
     * without a request. On failure dictList stays null and the next tap tries again.
     */
    private void problemDialogData() {
        if (dictList != null) {
            problemDialog();
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "1");
            params.put("dictCode", "abnormal_report_type");
            baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>(SignNewActivity.this, true) {
                @Override
                public void onSucess(RespTListBase<DictBean> resultBean) {
                    super.onSucess(resultBean);
                    // A placeholder with key -1 is put at index 0, so the first choice in the
                    // dialog is always "no selection".
                    DictBean bean = new DictBean();
                    bean.dictKey = -1;
                    bean.dictValue = "暂不选择";
                    dictList = resultBean.getData();
                    dictList.add(0, bean);
                    problemDialog();
                }

                @Override
                public void onFaile(Exception err) {
                    UIUtil.showToast(err.getMessage());
                }
            });
        }
    }

    private void problemDialog() {
        DictListDialog problemDialog = new DictListDialog(this, "异常上报类型", dictList, new DictListDialog.SelectDict() {
            @Override
            public void select(DictBean value) {
                dictBean = value;
            }
        });
        // The current dictBean is passed in so the dialog can show the earlier choice. A pick
        // replaces it through the callback.
        problemDialog.showSelectPrintFilterPopWindow(viewLine, dictBean);
    }

    // 说明签收距离的判定规则
    private void distanceDialog() {
        showReturnConfirmDialog2(Html.fromHtml("1,\u7b7e\u6536\u5730\u5740\u8ddd\u6536\u4ef6\u5730\u5740\u76f4\u7ebf\u8ddd\u79bb\u57283km\u5185\u7b7e\u6536\u4e3a\u5373\u6d3e\u5373\u7b7e\uff0c\u8d85\u8fc73km\u5224\u5b9a\u4e3a\u975e\u5373\u6d3e\u5373\u7b7e<br>2,\u5f00\u5355\u586b\u5199\u7684\u6536\u4ef6\u5730\u5740\u65e0\u5750\u6807\u7684\u60c5\u51b5\u4e0d\u8003\u6838\uff0c\u6b64\u65f6\u4e0d\u663e\u793a\u8ddd\u6536\u4ef6\u5730\u5740\u7684\u8ddd\u79bb<br>3,\u5b9a\u4f4d\u83b7\u53d6\u81ea\u624b\u673a\u8bbe\u5907\uff0c\u82e5\u5b9a\u4f4d\u4e0d\u51c6\u786e\u8bf7\u68c0\u67e5\u624b\u673a\u662f\u5426\u7ed9\u58f9\u7f51\u901a\u5f00\u542f\u7cbe\u51c6\u5b9a\u4f4d\u6388\u6743\uff0c\u624b\u673a\u7f51\u7edc\u4fe1\u53f7\u7b49\u3002"),
                "\u6211\u77e5\u9053\u4e86", new ICallBackListener() {
                    @Override
                    public void onCallBack() {
                    }
                });
    }

    private String collectTel = "";

    public BaseDataService baseApi = new BaseDataService();

    private PrinterOpenPresenter printPresenter;

    /**
     * 判断是否是到付cto2
     *
     * @return
     */
    private boolean isCollectPayCt02() {
        // A missing tag counts as not cash-on-delivery CT02. Only a tag whose text is exactly "0"
        // counts.
        return upload.getTag() != null && "0".equals(upload.getTag().toString());
    }

    private int getPayScen() {
        // Payment scene 0 is used for cash-on-delivery CT02 and 1 for every other case, including
        // no tag.
        int scen = isCollectPayCt02() ? 0 : 1;
        return scen;
    }
}
