/*
 * Shows one waybill's full details: piece count, weights, sender and receiver, fees, value-added
 * services, warehouse data and attached order media. The host must call setBillInfo after the view
 * exists. It stores the bill and the login context, adds a hidden screenshot view, starts three
 * independent requests, and fills most views at once from the passed WayBillBean. The querywaybill
 * reply stores waybillBean and then chooses a route: straight to setOtherInfo, or through a
 * customer lookup and a department lookup to setOtherInfoVip, which can take fees from a different
 * column. Shared flags such as tv_rec_phone_dict, set by later replies, change what the phone and
 * view buttons do when clicked.
 */
package com.uc56.ucexpress.fragments.waybill;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garrevio.common.utils.LogHelper;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.event.TEvent;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.WaybilltrackingDetails;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.order.OrderImages;
import com.uc56.ucexpress.beans.order.PddOrderImages;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillBeanQueryRes;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveReceiveAddress;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
import com.uc56.ucexpress.beans.waybill.WaybillWareHouse;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.CrmService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.OrderService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.ScreenShotUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.db.AreaHelper;
import com.uc56.ucexpress.widgets.AcceptedDetailScreenShotView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 **********************************************************************************
 *
 * Description: 运单信息
 *
 *
 **********************************************************************************
 */
public class WaybillInfo extends BaseFragment {

    @BindView(R.id.qtyCountTextView)
    TextView qtyCountTextView;
    @BindView(R.id.realWeightTextView)
    TextView realWeightTextView;
    @BindView(R.id.bulkWeightTextView)
    TextView bulkWeightTextView;
    @BindView(R.id.charge_weight)
    TextView charge_weight;
    @BindView(R.id.transfer_weight)
    TextView transfer_weight;

    @BindView(R.id.sendCompanyTextView)
    TextView sendCompanyTextView;
    @BindView(R.id.tvSendPerson)
    TextView tvSendPerson;
    @BindView(R.id.sendAddressTextView)
    TextView sendAddressTextView;
    @BindView(R.id.recCompanyTextView)
    TextView recCompanyTextView;
    @BindView(R.id.recPersonTextView)
    TextView recPersonTextView;
    @BindView(R.id.recAddressTextView)
    TextView recAddressTextView;
    @BindView(R.id.remarkTextView)
    TextView remarkTextView;

    @BindView(R.id.tv_send_phone)
    TextView tv_send_phone;
    @BindView(R.id.image_send_phone)
    ImageView image_send_phone;

    @BindView(R.id.tv_rec_phone)
    TextView tv_rec_phone;
    @BindView(R.id.image_rec_phone)
    ImageView image_rec_phone;

    @BindView(R.id.server_type)
    TextView server_type;
    @BindView(R.id.goods_name)
    TextView goods_name;
    @BindView(R.id.tv_packager)
    TextView tv_packager;
    @BindView(R.id.tv_product)
    TextView tv_product;

    @BindView(R.id.tv_ct04_type)
    TextView tv_ct04_type;
    @BindView(R.id.tv_ct04)
    TextView tv_ct04;
    @BindView(R.id.tv_ct04Detail)
    TextView tv_ct04Detail;
    @BindView(R.id.tv_ct01)
    TextView tv_ct01;
    @BindView(R.id.tv_total_fee)
    TextView tv_total_fee;
    @BindView(R.id.tv_topay)
    TextView tv_topay;
    @BindView(R.id.tv_ct03)
    TextView tv_ct03;//保价费
    @BindView(R.id.tv_ct03_type)
    TextView tv_ct03_type;// 保价种类
    @BindView(R.id.tv_ct02_type)
    TextView tv_ct02_type;// 退货处理方式
    @BindView(R.id.tv_ct02)
    TextView tv_ct02;//退货费
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_topay_hint)
    TextView tv_topay_hint;

    // 账号
    @BindView(R.id.bank_name)
    TextView bank_name;
    @BindView(R.id.bank_person)
    TextView bank_person;
    @BindView(R.id.bank_card)
    TextView bank_card;
    /**
     * The account block (bank name, holder, card) is shown or hidden by tapping layout_other in
     * onViewClick.
     */
    @BindView(R.id.layout_other)
    LinearLayout layout_other_info;

    /**
     * Row that holds the receiver's virtual number; initView sets it to GONE when the bill has no
     * virtual number.
     */
    @BindView(R.id.virtual_number)
    LinearLayout virtual_number;
    @BindView(R.id.image_virtual_phone)
    ImageView image_virtual_phone;
    @BindView(R.id.virtual_rec_phone)
    TextView virtual_rec_phone;
    @BindView(R.id.rec_look)
    TextView rec_look;
    /**
     * Container that holds the off-screen AcceptedDetailScreenShotView, which setBillInfo adds.
     */
    @BindView(R.id.warp_layout)
    RelativeLayout wrap_layout;

    @BindView(R.id.scrollview)
    ScrollView scrollView;
    /**
     * Back-to-top button; the scroll listener shows it once the scroll offset passes 20 px, and
     * tapping it scrolls up and hides it again.
     */
    @BindView(R.id.img_main_top)
    ImageView topImageView;

    // 其他信息
    @BindView(R.id.tv_ct05_fee)
    TextView ct05_fee;//气调费
    @BindView(R.id.tv_ct06_fee)
    TextView ct06_fee; // 个性面单费
    @BindView(R.id.tv_ct08_fee)
    TextView forward_fee; // 送货转寄费
    @BindView(R.id.tv_ct09_fee)
    TextView ct09_fee; // 通知物品明细费
    @BindView(R.id.tv_ct10_fee)
    TextView ct10_fee; // 反打单费
    @BindView(R.id.tv_ct11_fee)
    TextView ct11_fee; // 定时送货费
    @BindView(R.id.tv_ct13_fee)
    TextView ct13_fee; // 打包费
    @BindView(R.id.tv_ct14_fee)
    TextView upstairs_fee; // 送货上楼费
    @BindView(R.id.tv_ct15_fee)
    TextView ct15_fee; // 当日达费
    @BindView(R.id.tv_ct16_fee)
    TextView large_fee; // 大件超长超重费
    @BindView(R.id.tv_ct18_fee)
    TextView ct18_fee; // 电子路单费
    @BindView(R.id.tv_ct19_fee)
    TextView ct19_fee; // 落地配费
    @BindView(R.id.tv_ct21_fee)
    TextView ct21_fee; //重复件核对费 (清关派送费)
    @BindView(R.id.tv_ct53_fee)
    TextView ct53_fee; // 上门收货费
    @BindView(R.id.tv_ct57_fee)
    TextView arrived_fee; // 到付件处理费
    @BindView(R.id.tv_ct58_fee)
    TextView ct58_fee; // 取货费
    @BindView(R.id.tv_ct60_fee)
    TextView ct60_fee; // 产地储藏费
    @BindView(R.id.tv_ct62_fee)
    TextView ct62_fee; // 离岛运费
    @BindView(R.id.tv_ct63_fee)
    TextView ct63_fee; //通关处理费
    @BindView(R.id.tv_ct64_fee)
    TextView ct64_fee; // 国际回单处理费

    //其他信息
    @BindView(R.id.layout_file)
    ConstraintLayout layout_file;
    /**
     * Tapping this header shows or hides layout_file; addPddImage also forces the whole section
     * visible when media arrives.
     */
    @BindView(R.id.layout_file_header)
    RelativeLayout layout_file_header;
    @BindView(R.id.layout_file_line)
    View layout_file_line;
    @BindView(R.id.tv_reservation_time)
    TextView tv_reservation_time; //预约时间
    @BindView(R.id.et_product_bill_code)
    TextView et_product_bill_code;//商品单号
    @BindView(R.id.et_reservation_code)
    TextView et_reservation_code;
    @BindView(R.id.tv_warehouse_name)
    TextView tv_warehouse_name;
    @BindView(R.id.tv_warehouse_type)
    TextView tv_warehouse_type;
    @BindView(R.id.deliver_type)
    TextView deliver_type;

    /**
     * Payment badge, shown only when vipOnlinePayStatus is "1" (layout image) or "2"
     * (ic_paystatus_2).
     */
    @BindView(R.id.pay_status)
    ImageView pay_status;
    /**
     * Notify-goods checkbox; the service loops enable it for the sending department only, and
     * checking it posts saveNoticeButton.
     */
    @BindView(R.id.notify_goods)
    CheckBox notify_goods;
    /**
     * Shows 是 or 否 from the CT01 service's column1 flag.
     */
    @BindView(R.id.tv_yikoujia)
    TextView tv_yikoujia;


    @BindView(R.id.order_no)
    TextView order_no;
    /**
     * Tapping the relation number opens tracking for that number and closes the current activity.
     */
    @BindView(R.id.relation_no)
    TextView relation_no;

    @BindView(R.id.imagePresenter)
    FrameLayout pdd_image_layout; // 拼多多影像件
    /**
     * Created only when queryPddImage receives at least one media record, so it stays null
     * otherwise; addPddImage relies on it being set.
     */
    private WaybillImagePresenter imagePresenter; // 拼多多影像件 专用

    /**
     * Built by initView from the district chain plus the detail address, or masked with "****".
     */
    String addressSender = ""; // 寄件地址
    String addressArrived = ""; // 收件地址
    /**
     * Per-fragment service clients; each request builds its parameter map through the client's
     * initMap, except for the dictionary lookups.
     */
    BaseDataService baseApi = new BaseDataService();
    OrderService orderApi = new OrderService();
    MobileService mobileApi = new MobileService();
    public WaybillService waybillApi = new WaybillService();
    public CrmService crmApi = new CrmService();

    /**
     * Set only by setBillInfo. initView returns early when it is null, but the query methods and
     * click handlers read it directly, so they must not run before setBillInfo.
     */
    private WayBillBean billInfo; // 运单信息
    /**
     * Used as the userCode parameter of saveNoticeButton.
     */
    private String userCode;
    /**
     * Compared with the bill's source zone code to decide whether the notify checkbox can be used.
     */
    private String deptCode;
    /**
     * Sent as the CASTGC cookie value in the saveNoticeButton request header.
     */
    private String cookie;
    /**
     * Sent as workNum when the decrypted receiver data is requested.
     */
    private String workNum; //员工编码
    /**
     * Login context. It supplies the company, department and user codes for headers and logs, and
     * the department code for initSourceDept.
     */
    LoginInfoBean coreData;
    /**
     * Kept INVISIBLE inside wrap_layout. refreshScreenShotView re-feeds it billInfo, and saveImage
     * captures its scroll view.
     */
    private AcceptedDetailScreenShotView screenShotView;
    /**
     * Becomes true once initDictPickup finds an enabled masking rule. After that, the receiver
     * call, virtual call and view buttons show recPhoneMessage instead of acting.
     */
    private boolean tv_rec_phone_dict = false;//标识收件人电话是否脱敏
    /**
     * Message taken from the matching rule's externalParam2; it may be empty, in which case the
     * guarded buttons do nothing.
     */
    private String recPhoneMessage = "";//收件人电话被脱敏后提示信息
    /**
     * Entry point that stores the bill and login context. The screenshot view must be created
     * before the queries and initView, because refreshScreenShotView dereferences it. The three
     * requests are asynchronous, so initView fills the views first, and the replies overwrite
     * parts of them later in whatever order they arrive.
     */
    public void setBillInfo(WayBillBean info, String useCode, String deptCode, String cookie,String workNum, LoginInfoBean coreData) {
        this.userCode = useCode;
        this.billInfo = info;
        this.deptCode = deptCode;
        this.cookie = cookie;
        this.workNum=workNum;
        this.coreData = coreData;

        // When the fragment is not attached, the fields are kept but nothing is loaded or drawn,
        // and nothing here retries.
        if (getActivity() == null) {
            return;
        }
        screenShotView = new AcceptedDetailScreenShotView(getActivity());
        wrap_layout.addView(screenShotView);
        // INVISIBLE rather than GONE keeps the view measured and laid out, so a bitmap can still
        // be taken of it.
        screenShotView.setVisibility(View.INVISIBLE);
        querywaybill(); // 请求运单信息
        queryWaybillList();//请求运单列表信息
        queryPddImage(); // 请求拼多多影像件
        initView();
    }

    /**
     * No argument bundle is used; all data arrives through setBillInfo.
     */
    public static WaybillInfo newInstance() {
        WaybillInfo fragment = new WaybillInfo();
        return fragment;
    }

    public void showTop(boolean show) {
        topImageView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds no handling of its own; events go to BaseFragment.
     */
    @Override
    public void processEvent(TEvent event) {
        super.processEvent(event);
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE through RxPermissions. When it is granted, it captures the
     * screenshot view's scroll content with ScreenShotUtil and recycles the returned bitmap if it
     * is still live.
     */
    public void saveImage() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            Bitmap bitmap = ScreenShotUtil.getBitmapByView(screenShotView.getScrollView());
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        } else {
                            // When permission is refused, it shows the application's SD-card
                            // permission prompt instead.
                            BMSApplication.showPermission(getActivity(), R.string.please_sdcard_permissions);
                        }
                    }
                });
    }

    /**
     * Called after every change made to billInfo here, so the hidden screenshot view shows the
     * same data as the visible page.
     */
    private void refreshScreenShotView() {
        screenShotView.setData(billInfo);
    }

    // 初始化得到拼多多影像件
    public void queryPddImage() {
        // Requests the order's media records (pictures, videos, audio) for this waybill number.
        HashMap<String, String> doMap = orderApi.initMap();
        doMap.put("waybillNo", billInfo.getWaybillNo() + "");
        orderApi.queryOrderOrdVoucher(doMap, new RestfulHttpCallback<RespTBase<PddOrderImages>>() {
            @Override
            public void onSucess(RespTBase<PddOrderImages> pddOrderImages) {
                super.onSucess(pddOrderImages);
                PddOrderImages data = pddOrderImages.getData();
                // With no data or an empty record list, nothing is built and the file section
                // keeps its layout state.
                if (data == null) {
                    return;
                }
                List<OrderImages> orderImages = data.data;
                if (orderImages == null || orderImages.isEmpty()) return;
                imagePresenter = new WaybillImagePresenter((CoreActivity) getActivity(),3, new ICallBackListener() {
                    @Override
                    public void onCallBack() {

                    }
                });
                // Only the first media record is used; any further records are ignored.
                OrderImages imagedata = orderImages.get(0);
                String img = imagedata.picture;
                String video = imagedata.video;
                String audio = imagedata.audio;
                // One running index n fills the presenter's slot arrays in order: images, then
                // videos, then audio, with no gaps. For example, two image URLs and one video URL
                // fill slots 0 and 1 with "image" and slot 2 with "video". The total count must
                // fit the presenter's array length.
                int n = 0;
                // Null, empty or literal "[]" fields are skipped. Otherwise the field is parsed as
                // a JSON list of URL strings.
                if (!StringUtil.isNullEmpty(img) && !"[]".equals(img)) {
                    List<String> urllist = GsonHelper.jsonToList(img, String.class);
                    for (String url : urllist) {
                        // The same URL goes into both the local and the Ali OSS array at index n,
                        // with its media type in mTypeArray at that same index.
                        imagePresenter.mLocalImgArray[n] = url;
                        imagePresenter.mAliOssImgArray[n] = url;
                        imagePresenter.mTypeArray[n] = "image";
                        n++;
                    }
                }
                if (!StringUtil.isNullEmpty(video) && !"[]".equals(video)) {
                    List<String> urllist = GsonHelper.jsonToList(video, String.class);
                    for (String url : urllist) {
                        imagePresenter.mLocalImgArray[n] = url;
                        imagePresenter.mAliOssImgArray[n] = url;
                        imagePresenter.mTypeArray[n] = "video";
                        n++;
                    }
                }
                if (!StringUtil.isNullEmpty(audio) && !"[]".equals(audio)) {
                    List<String> urllist = GsonHelper.jsonToList(audio, String.class);
                    for (String url : urllist) {
                        imagePresenter.mLocalImgArray[n] = url;
                        imagePresenter.mAliOssImgArray[n] = url;
                        imagePresenter.mTypeArray[n] = "audio";
                        n++;
                    }
                }
                // Called only after every slot is filled, so the presenter draws the complete set
                // before its root view is attached.
                imagePresenter.showChooseReceiptImg();
                addPddImage();

            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });
    }

    // 添加拼多多影像件
    private void addPddImage() {
        layout_file.setVisibility(View.VISIBLE);
        layout_file_header.setVisibility(View.VISIBLE);
        layout_file_line.setVisibility(View.VISIBLE);
        pdd_image_layout.addView(imagePresenter.getRootView());

    }

    /**
     * Looks up this single waybill through the list query: page 1, size 10, filtered by its
     * number. It reads only the first record, so the reply must contain at least one.
     */
    public void queryWaybillList(){
        HashMap<String, String> doMap =waybillApi.initMap();
        doMap.put("currentPage","1");
        doMap.put("pageSize","10");
        doMap.put("waybillNoArr",billInfo.getWaybillNo()+"");
        waybillApi.queryWaybillList(doMap, new RestfulHttpCallback<WayBillBeanQueryRes>(getContext(),true) {
            @Override
            public void onSucess(WayBillBeanQueryRes wayBillBeanQueryRes) {
                super.onSucess(wayBillBeanQueryRes);
                WayBillBean data=wayBillBeanQueryRes.data.records.get(0);
                tv_product.setText(data.getProductTypeName()); // 运输产品
                tv_pay_type.setText(data.paymentTypeNameExt); // 付款方式
                tv_ct03_type.setText(StringUtil.getStringValue(data.getInsureTypeName())); // 保价类型
                TextViewCopyTools.copyTextView(tv_product, true);
                TextViewCopyTools.copyTextView(tv_pay_type, true);
                TextViewCopyTools.copyTextView(tv_ct03_type, true);
                bank_name.setText(StringUtil.getStringValue(data.getBankTypeName())); // 银行类型
                bank_person.setText(StringUtil.getStringValue(data.getBankCardHolder())); // 户主
                bank_card.setText(StringUtil.getStringValue(data.getBankCardNo())); // 账号
                TextViewCopyTools.copyTextView(bank_name, true);
                TextViewCopyTools.copyTextView(bank_person, true);
                TextViewCopyTools.copyTextView(bank_card, true);
                // Copies the payment type name back into billInfo and refreshes the screenshot
                // view, so the captured image shows the name returned by the list query.
                billInfo.setPaymentTypeName(data.paymentTypeNameExt);
                refreshScreenShotView();


            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast( "queryWaybillList "+error.getMessage());

            }
        });
    }

    //得到运单信息
    public void querywaybill() {
        // Loads the full saved waybill for this number and biz source and keeps it in waybillBean,
        // which setOtherInfo and setOtherInfoVip read.
        HashMap<String, String> doMap = baseApi.initMap();
        doMap.put("waybillNo", billInfo.getWaybillNo() + "");
        doMap.put("bizSource", billInfo.getBizSource() + "");
        waybillApi.querywaybill(doMap, new RestfulHttpCallback<RespTBase<WaybillSaveBean>>() {
            @Override
            public void onSucess(RespTBase<WaybillSaveBean> waybillSaveBeanRespTBase) {
                super.onSucess(waybillSaveBeanRespTBase);
                waybillBean = waybillSaveBeanRespTBase.getData();
                WaybillSaveReceiveAddress receiveAddress = waybillBean.receiveAddress;
              // Without a customer code in receiveAddress.column2, or for data source types that
              // StringUtil.is228Order or isGuoGuo accept, fees are filled directly. Otherwise the
              // customer behind that code is looked up first.
              if(StringUtil.isNullEmpty(receiveAddress.column2)||
                      StringUtil.is228Order(waybillBean.waybillEntity.dataSourceType)
                      ||StringUtil.isGuoGuo(waybillBean.waybillEntity.dataSourceType)){
                  setOtherInfo();
              }else{
                  findPageByDeptCodeAndCode(receiveAddress.column2);
              }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast("运单信息 " + error.getMessage());
            }
        });

    }

    /**
     * Looks up the customer by code with addressType "1", using the first match. Customer types 9,
     * 11 and 12 go through initSourceDept, and every other type goes to setOtherInfo. With an
     * empty result, none of the service and fee fields are filled. On failure it falls back to
     * setOtherInfo.
     */
    private void findPageByDeptCodeAndCode(String code){
        HashMap<String,String> data = crmApi.initMap();
        data.put("code",code);
        data.put("addressType","1");
        crmApi.queryListByCustCode(data, new RestfulHttpCallback<RespTListBase<PartnerVo>>(getContext(),true) {
            @Override
            public void onSucess(RespTListBase<PartnerVo> partnerDaoVoRespTListBase) {
                super.onSucess(partnerDaoVoRespTListBase);
                List<PartnerVo> dataList = partnerDaoVoRespTListBase.getData();
                if (dataList == null||dataList.isEmpty()) return;
                PartnerVo bean = dataList.get(0);
                // The type is also written into waybillBean as text.
                waybillBean.customerType =bean.getCustomerType()+"";
                if(bean.getCustomerType()!=9&&bean.getCustomerType()!=12&&bean.getCustomerType()!=11){
                    setOtherInfo();
                }else{
                    // 查询网点信息
                    initSourceDept();
                }

                // 客户类型为9或12且付款方式为1或3时不显示金额
                if((bean.getCustomerType()==9||bean.getCustomerType()==12)&&
                        (("1").equals(billInfo.getPaymentTypeExt())||("3").equals(billInfo.getPaymentTypeExt()))){
                    // This overwrites the amounts initView has already shown. Example: type 12
                    // with payment type "3" shows "--" in both fields, while type 11 keeps the
                    // amounts.
                    tv_topay.setText("--");//应收金额
                    tv_total_fee.setText("--");//合计运费
                }

                // 查询收件人电话脱敏规则
                if((bean.getCustomerType()==9||bean.getCustomerType()==12) && (billInfo.getServiceType() == 2 || billInfo.getServiceType() == 4)){
                    // Only types 9 or 12 with service type 2 or 4 check the dictionary for a
                    // receiver phone masking rule.
                    initDictPickup();
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
                setOtherInfo();
            }
        });
    }

    /**
     * Looks up the logged-in user's department, taken from coreData, not the bill's. A column26
     * value of "10" or "11" calls setOtherInfoVip(true), any other value calls it with false, and
     * a failure falls back to setOtherInfo.
     */
    public void initSourceDept() {
        baseApi.queryDepartmentByDeptCode(coreData.getDeptCode(), new RestfulHttpCallback<RespTBase<DeptBean>>(getContext(), true) {
            @Override
            public void onSucess(RespTBase<DeptBean> deptBeanRespTBase) {
                super.onSucess(deptBeanRespTBase);
                DeptBean deptBean = deptBeanRespTBase.getData();
                String type = deptBean.column26;
                if ("10".equals(type) || "11".equals(type)){
                    setOtherInfoVip(true);
                }else {
                    setOtherInfoVip(false);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
                setOtherInfo();
            }
        });
    }


    /**
     * Inflates and binds the layout, then starts with the back-to-top button hidden.
     * View.setOnScrollChangeListener exists only from API 23, hence the version check. On older
     * devices the button never appears by scrolling, and any exception while attaching the
     * listener is ignored.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page_waybillinfo, container, false);
        ButterKnife.bind(this, view);
        showTop(false);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Scroll offsets above 20 px show the button; offsets of 20 px or less
                        // hide it.
                        if (scrollY > 20) {
                            showTop(true);
                        } else {
                            showTop(false);
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
        return view;
    }

    /**
     * Handles every clickable view. The receiver call, virtual call and view actions are blocked
     * while tv_rec_phone_dict is true.
     */
    @OnClick({R.id.img_main_top, R.id.image_rec_phone, R.id.image_send_phone, R.id.image_virtual_rec_phone, R.id.rec_look, R.id.layout_file_header, R.id.layout_other,R.id.relation_no})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_send_phone:
                // Dials the raw sender number from billInfo, not the possibly masked text.
                // initView only shows this icon for router-line bills.
                CoreActivity.callPhoneDialog(getActivity(), billInfo.getSendPhone());
                break;
            case R.id.image_rec_phone:
                if(tv_rec_phone_dict){
                    if(!StringUtil.isNullEmpty(recPhoneMessage)){
                        UIUtil.showToast(recPhoneMessage);
                    }
                }else{
                    // Dials whatever tv_rec_phone shows at that moment, which is the full number
                    // after lookRecInfo has revealed it.
                    CoreActivity.callPhoneDialog(getActivity(), tv_rec_phone.getText().toString());
                }
                break;
            case R.id.image_virtual_rec_phone:
                if(tv_rec_phone_dict){
                    if(!StringUtil.isNullEmpty(recPhoneMessage)){
                        UIUtil.showToast(recPhoneMessage);
                    }
                }else{
                    CoreActivity.callPhoneDialog(getActivity(), billInfo.getRecipientVirtualNumber());
                }
                break;
            case R.id.rec_look:
                if(tv_rec_phone_dict){
                    if(!StringUtil.isNullEmpty(recPhoneMessage)){
                        UIUtil.showToast(recPhoneMessage);
                    }
                }else{
                    // Records the access with code "7" first; the receiver data is revealed only
                    // after that record is saved successfully.
                    decryptInfoLog("7"); // 解密日志
                }

                break;
            case R.id.img_main_top:
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                showTop(false);
                break;
            case R.id.layout_file_header:
                // 其他信息
                if (layout_file.getVisibility() == View.VISIBLE) {
                    layout_file.setVisibility(View.GONE);
                } else {
                    layout_file.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_other:
                // 账号信息
                if (layout_other_info.getVisibility() == View.VISIBLE) {
                    layout_other_info.setVisibility(View.GONE);
                } else {
                    layout_other_info.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.relation_no:
                Bundle bundle=new Bundle();
                // The relation number is passed as a serializable string under "waybill_no".
                bundle.putSerializable("waybill_no",relation_no.getText().toString());
                TActivityUtils.jumpToActivity(getActivity(), WaybilltrackingDetails.class, bundle);
                // The current activity is finished after the jump, so Back does not return to this
                // bill.
                getActivity().finish();
                break;
        }
    }

    /**
     * Fills the page from billInfo alone, before any reply arrives. When billInfo.inRouterLine is
     * false, details are masked: names keep their first character plus "**" (for example "ABC"
     * becomes "A**"), addresses end in "****" instead of the detail text, phones go through
     * getEncryptionPhone unless they already contain "*", and the dial and view icons are hidden.
     */
    @Override
    public void initView() {
        if (billInfo == null) return;
        qtyCountTextView.setText(billInfo.getQuantity() + ""); // 件数
        realWeightTextView.setText(billInfo.getRealWeight().toString() + "kg");// 实重
        // An empty volume string is shown as "0.00m³" instead of a bare unit.
        String volume = StringUtil.getValueEmpty(billInfo.getVolume());
        if (!TextUtils.isEmpty(volume)) {
            bulkWeightTextView.setText(volume + "m³");// 体积
        } else {
            bulkWeightTextView.setText("0.00m³");// 体积
        }

        charge_weight.setText(StringUtil.toDoubleFloatString(billInfo.getChargeableWeight() + "") + "kg");// 计费重
        if(billInfo.getTransferWeight() != null){
            transfer_weight.setText(StringUtil.toDoubleFloatString(billInfo.getTransferWeight() + "") + "kg"); // 转换重量
        }
        TextViewCopyTools.copyTextView(qtyCountTextView, true);
        TextViewCopyTools.copyTextView(realWeightTextView, true);
        TextViewCopyTools.copyTextView(bulkWeightTextView, true);
        TextViewCopyTools.copyTextView(charge_weight, true);
        TextViewCopyTools.copyTextView(transfer_weight, true);

        String sendCompName = StringUtil.getText(billInfo.getSendCompName());//寄件位公司
        // Masking applies only to non-empty names, so substring(0, 1) always has a character to
        // take.
        if (!billInfo.inRouterLine && !StringUtil.isNullEmpty(sendCompName)) {
            sendCompName = sendCompName.substring(0, 1) + "**";
        }
        sendCompanyTextView.setText(sendCompName);

        String senderName = StringUtil.getText(billInfo.getSender());//寄件位个人；
        if (!billInfo.inRouterLine && !StringUtil.isNullEmpty(senderName)) {
            senderName = senderName.substring(0, 1) + "**";
        }
        tvSendPerson.setText(senderName);

        TextViewCopyTools.copyTextView(sendCompanyTextView, true);
        TextViewCopyTools.copyTextView(tvSendPerson, true);

        // Walks up from the district code through parent codes to up to three ancestors. When the
        // district's level type is 4 and a third ancestor exists, four names are joined, from the
        // top ancestor down. Otherwise a found grandparent gives three names, and failing that the
        // parent (if any) plus the district. Example: a chain P, C, X, S with S at level 4 gives
        // "PCXS" followed by the detail address or "****".
        String address = StringUtil.getValueEmpty(billInfo.getSenderAddress());//地址
        DistrictBean sendBean = AreaHelper.getDistrictBean(billInfo.getSendAddressCode());
        if (sendBean != null) {
            DistrictBean parentBean = AreaHelper.getDistrictBean(String.valueOf(sendBean.getParentcode()));
            DistrictBean parentpBean = parentBean == null ? null : AreaHelper.getDistrictBean(String.valueOf(parentBean.getParentcode()));
            if (parentpBean != null) {
                DistrictBean parentppBean = AreaHelper.getDistrictBean(String.valueOf(parentpBean.getParentcode()));
                if (sendBean.getLeveltype() == 4 && parentppBean != null) {
                    addressSender = parentppBean.getName() + parentpBean.getName() + parentBean.getName() + sendBean.getName() + address;
                    if (!billInfo.inRouterLine) {
                        addressSender = parentppBean.getName() + parentpBean.getName() + parentBean.getName() + sendBean.getName() + "****";
                    }
                } else {
                    addressSender = parentpBean.getName() + parentBean.getName() + sendBean.getName() + address;
                    if (!billInfo.inRouterLine) {
                        addressSender = parentpBean.getName() + parentBean.getName() + sendBean.getName() + "****";
                    }
                }
            } else {
                addressSender = (parentBean == null ? "" : parentBean.getName()) + sendBean.getName() + address;
                if (!billInfo.inRouterLine) {
                    addressSender = (parentBean == null ? "" : parentBean.getName()) + sendBean.getName() + "****";
                }
            }
            // The composed text is also stored as the bill's sender address ext for the screenshot
            // view. Without a district match, the raw address string is shown and the ext field is
            // left unchanged.
            sendAddressTextView.setText(addressSender);
            billInfo.setSenderAddressExt(addressSender);
            refreshScreenShotView();

        } else {
            sendAddressTextView.setText(address);
        }
        TextViewCopyTools.copyTextView(sendAddressTextView, true);

        // The receiver side repeats the sender rules: the company and person are masked to their
        // first character when not on the router line.
        String receiveCompName = StringUtil.getText(billInfo.getConsigneeCompName());//收件位公司
        if (!billInfo.inRouterLine && !StringUtil.isNullEmpty(receiveCompName)) {
            receiveCompName = receiveCompName.substring(0, 1) + "**";
        }
        recCompanyTextView.setText(receiveCompName);

        String consignee = StringUtil.getText(billInfo.getConsignee());//收件位个人；
        if (!billInfo.inRouterLine && !StringUtil.isNullEmpty(consignee)) {
            consignee = consignee.substring(0, 1) + "**";
        }
        recPersonTextView.setText(consignee);
        TextViewCopyTools.copyTextView(recCompanyTextView, true);
        TextViewCopyTools.copyTextView(recPersonTextView, true);

        // Builds the receiver address the same way as the sender's, from the consignee district
        // code, and stores the result in the consignee address ext.
        String address2 = StringUtil.getValueEmpty(billInfo.getConsigneeAddress());//地址
        DistrictBean sendBean2 = AreaHelper.getDistrictBean(billInfo.getConsigneeAddressCode());
        if (sendBean2 != null) {
            DistrictBean parentBean2 = AreaHelper.getDistrictBean(String.valueOf(sendBean2.getParentcode()));
            DistrictBean parentpBean2 = parentBean2 == null ? null : AreaHelper.getDistrictBean(String.valueOf(parentBean2.getParentcode()));
            if (parentpBean2 != null) {
                DistrictBean parentppBean2 = AreaHelper.getDistrictBean(String.valueOf(parentpBean2.getParentcode()));
                if (sendBean2.getLeveltype() == 4 && parentppBean2 != null) {
                    addressArrived = parentppBean2.getName() + parentpBean2.getName() + parentBean2.getName() + sendBean2.getName() + address2;
                    if (!billInfo.inRouterLine) {
                        addressArrived = parentppBean2.getName() + parentpBean2.getName() + parentBean2.getName() + sendBean2.getName() + "****";
                    }
                } else {
                    addressArrived = parentpBean2.getName() + parentBean2.getName() + sendBean2.getName() + address2;
                    if (!billInfo.inRouterLine) {
                        addressArrived = parentpBean2.getName() + parentBean2.getName() + sendBean2.getName() + "****";
                    }
                }

            } else {
                addressArrived = (parentBean2 == null ? "" : parentBean2.getName()) + sendBean2.getName() + address2;
                if (!billInfo.inRouterLine) {
                    addressArrived = (parentBean2 == null ? "" : parentBean2.getName()) + sendBean2.getName() + "****";
                }
            }
            recAddressTextView.setText(addressArrived);
            billInfo.setConsigneeAddressExt(addressArrived);
            refreshScreenShotView();

        } else {
            recAddressTextView.setText(address2);
        }
        TextViewCopyTools.copyTextView(recAddressTextView, true);
        remarkTextView.setText(StringUtil.getText(billInfo.getMemo()));
        TextViewCopyTools.copyTextView(remarkTextView, true);


        // 寄件位电话
        if (TextUtils.isEmpty(billInfo.getSendPhone())) {
            tv_send_phone.setVisibility(View.INVISIBLE);
            image_send_phone.setVisibility(View.GONE);
        } else {
            String sendPhone = billInfo.getSendPhone();
            // On the router line, the full number is shown together with the dial icon. Otherwise
            // the icon is hidden and the number is masked once, since a "*" means it is already
            // masked.
            if(billInfo.inRouterLine){
                image_send_phone.setVisibility(View.VISIBLE);
            }else{
                image_send_phone.setVisibility(View.GONE);
                if(!sendPhone.contains("*")){
                    sendPhone = StringUtil.getEncryptionPhone(sendPhone);
                }

            }
            tv_send_phone.setText(sendPhone);
        }
        // 收件位电话
        if (TextUtils.isEmpty(billInfo.getConsigneePhone())) {
            tv_rec_phone.setVisibility(View.INVISIBLE);
            image_rec_phone.setVisibility(View.GONE);
        } else {
            String recPhone = billInfo.getConsigneePhone();
            if(billInfo.inRouterLine){
                image_rec_phone.setVisibility(View.VISIBLE);
            }else{
                image_rec_phone.setVisibility(View.GONE);
                if(!recPhone.contains("*")){
                    recPhone = StringUtil.getEncryptionPhone(recPhone);
                }

            }
            tv_rec_phone.setText(recPhone);

        }
        // The virtual number row is removed when there is no number. Otherwise it is shown in full
        // on the router line, or masked with the call icon hidden.
        if (TextUtils.isEmpty(billInfo.getRecipientVirtualNumber())) {
            virtual_number.setVisibility(View.GONE);
        } else {
            virtual_rec_phone.setText(billInfo.getRecipientVirtualNumber());
            if(!billInfo.inRouterLine){
                if(!billInfo.getRecipientVirtualNumber().contains("*")) {
                    virtual_rec_phone.setText(StringUtil.getEncryptionPhone(billInfo.getRecipientVirtualNumber()));
                }
                image_virtual_phone.setVisibility(View.GONE);
            }
        }
        // The reveal button is offered only on the router line.
        if (!billInfo.inRouterLine) {
            rec_look.setVisibility(View.GONE);
        }
        TextViewCopyTools.copyTextView(tv_send_phone, true);
        TextViewCopyTools.copyTextView(tv_rec_phone, true);
        TextViewCopyTools.copyTextView(virtual_rec_phone, true);

        server_type.setText(StringUtil.getServiceType(billInfo.getServiceType()));

        goods_name.setText(StringUtil.getStringValue(billInfo.getConsignName()));
        tv_packager.setText(StringUtil.getStringValue(billInfo.getPackingSpecification()));

        // 签单返还
        if (billInfo.getSingBack()){
            tv_ct04_type.setText(StringUtil.getSingBackType(billInfo.getSingBackType()));
            tv_ct04.setText(billInfo.getRelationWaybillNo());
        }

        // 快递运费
        if (billInfo.getExpressFee() != null){
            tv_ct01.setText(billInfo.getExpressFee().toString());
        }

        // Total freight is shown unconditionally, so getTotalFreight must not be null.
        tv_total_fee.setText(billInfo.getTotalFreight().toString()); // 合计运费

        // 应收金额
        if ("1".equals(billInfo.getPaymentTypeExt())) {
            tv_topay_hint.setText("寄付合计");
            if (billInfo.getDonationPaymentAmount() != null) {
                tv_topay.setText(billInfo.getDonationPaymentAmount() + "");
            }
        } else if ("2".equals(billInfo.getPaymentTypeExt())) {
            tv_topay_hint.setText("到付合计");
            if (billInfo.getPaidPaymentAmount() != null) {
                tv_topay.setText(billInfo.getPaidPaymentAmount() + "");
            }
        } else if ("3".equals(billInfo.getPaymentTypeExt())) {
            tv_topay_hint.setText("付款金额");
            if (billInfo.getPaymentAmount() != null) {
                tv_topay.setText(billInfo.getPaymentAmount() + "");
            }
        } else {
            tv_topay_hint.setText("");
        }

        // 保价费用
        if (billInfo.getInsuranceFee() != null){
            tv_ct03.setText(billInfo.getInsuranceFee().toString());
        }

        // 退货费用
        if (billInfo.getGoodsChargeFee() != null){
            tv_ct02.setText(billInfo.getGoodsChargeFee().toString());
        }

        // 复制
        TextViewCopyTools.copyTextView(server_type, true);
        TextViewCopyTools.copyTextView(goods_name, true);
        TextViewCopyTools.copyTextView(tv_packager, true);
        TextViewCopyTools.copyTextView(tv_ct04_type, true);
        TextViewCopyTools.copyTextView(tv_ct04, true);
        TextViewCopyTools.copyTextView(tv_ct01, true);
        TextViewCopyTools.copyTextView(tv_total_fee, true);
        TextViewCopyTools.copyTextView(tv_ct03, true);
        TextViewCopyTools.copyTextView(tv_ct02, true);

        // VIP在线支付状态
        if (!StringUtil.isNullEmpty(billInfo.vipOnlinePayStatus)) {
            if (billInfo.vipOnlinePayStatus.equals("1")) {
                pay_status.setVisibility(View.VISIBLE);
            } else if(billInfo.vipOnlinePayStatus.equals("2")) {
                pay_status.setVisibility(View.VISIBLE);
                pay_status.setImageResource(R.mipmap.ic_paystatus_2);
            }
        }
        if (!StringUtil.isNullEmpty(billInfo.getOrderNo())) {
            order_no.setText(billInfo.getOrderNo()); // 订单编号
        }
        if (!StringUtil.isNullEmpty(billInfo.getRelationWaybillNo())) {
            relation_no.setText(billInfo.getRelationWaybillNo()); // 关联运单编号
        }

    }

    // 查询字典表中是否包含收件人电话脱敏规则的网点
    private void initDictPickup(){
        HashMap<String,String> param = new HashMap<>();
        param.put("type","1");
        param.put("dictCode","self_pickup_service");
        baseApi.queryDict(param, new RestfulHttpCallback<RespTListBase<DictBean>>(){
            @Override
            public void onSucess(RespTListBase<DictBean> dictBeanRespTListBask) {
                super.onSucess(dictBeanRespTListBask);
                List<DictBean> list = dictBeanRespTListBask.getData();
                if(list == null){
                    return;
                }
                for(DictBean bean : list){
                    //收件人电话脱敏
                    if("all".equals(bean.dictValue)
                            && "on".equals(bean.externalParam1)){
                        String encryptionPhone = StringUtil.getEncryptionPhone(billInfo.getConsigneePhone());
                        tv_rec_phone.setText(encryptionPhone);
                        tv_rec_phone_dict = true;
                        recPhoneMessage = bean.externalParam2;
                        break;
                    }else if(billInfo.getColumn2().equals(bean.dictValue)
                            && "on".equals(bean.externalParam1)){
                        String encryptionPhone = StringUtil.getEncryptionPhone(billInfo.getConsigneePhone());
                        tv_rec_phone.setText(encryptionPhone);
                        tv_rec_phone_dict = true;
                        recPhoneMessage = bean.externalParam2;
                        break;
                    }

                }

            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);

            }
        });
    }

    /**
     * Full saved waybill from querywaybill. It is null until that reply arrives, and the fee
     * fillers return early while it is null.
     */
    public WaybillSaveBean waybillBean;

    /**
     * Sets the delivery method from column8 ("2" or "3"; other values leave the text alone) and
     * the warehouse block. Both service loops run this first, so deliver_type already reads "送货上楼"
     * when the CT14 entry appends its elevator note.
     */
    private void setWaybillWareHouse(){
        // 送货方式
        WaybillSaveWaybillEntity waybillEntity = waybillBean.waybillEntity;
        if(waybillEntity.column8 != null){
            if("2".equals(waybillEntity.column8)){
                deliver_type.setText("送货上楼");
            }
            if("3".equals(waybillEntity.column8)){
                deliver_type.setText("分拨自提");
            }
            TextViewCopyTools.copyTextView(deliver_type, true);
        }
        //仓储配送
        WaybillWareHouse waybillWarehouse = waybillBean.waybillWarehouse;
        if(waybillWarehouse != null){
            // The warehouse type label arrives later, from a separate dictionary lookup.
            getWareHouseTypeList(waybillWarehouse.getWarehouseType()); // 仓库类型
            tv_warehouse_name.setText(waybillWarehouse.warehouseName); // 仓库名称
            et_product_bill_code.setText(waybillWarehouse.getOrderCode()); // 商品单号
            et_reservation_code.setText(waybillWarehouse.getReserveCode()); // 预约单号
            // 预约开始时间
            tv_reservation_time.setText(DateHelper.getPhoneZoneDate(waybillWarehouse.getReserveTime(),
                    "yyyy-MM-dd HH:mm:ss") +
                    "-" + DateHelper.getPhoneZoneDate(waybillWarehouse.getReserveEndTime(),
                    "yyyy-MM-dd HH:mm:ss")); // 预约结束时间
            TextViewCopyTools.copyTextView(tv_warehouse_name, true);
            TextViewCopyTools.copyTextView(et_product_bill_code, true);
            TextViewCopyTools.copyTextView(et_reservation_code, true);
            TextViewCopyTools.copyTextView(tv_reservation_time, true);
        }
    }

    /**
     * Fills service options and fees for customer types 9, 11 and 12. For CT01, CT58, CT14, CT09,
     * CT18, CT05, CT16, CT62, CT63 and CT64, a non-contract department shows column6 instead of
     * inFeeAmt; the other codes always use inFeeAmt. Example: inFeeAmt "12" and column6 "10" show
     * "10" when isContractCustomer is false. Unlike setOtherInfo, it also overwrites tv_ct01.
     */
    private void setOtherInfoVip(boolean isContractCustomer){
        if (waybillBean==null){
            return;
        }
        setWaybillWareHouse();

        List<WaybillSaveService> serviceList = waybillBean.serviceList;

        if(serviceList == null){
            return;
        }
        // Each entry is tested against every code in separate if statements, so a CT09 entry both
        // sets the checkbox and fills its fee.
        for(WaybillSaveService bean : serviceList){
            if(bean.serviceTypeCode.equals("CT02")){ // 退货处方
                getReturnPrescription(bean.attribute1); // 处理退货类别
            }

            if(bean.serviceTypeCode.equals("CT09")){ // 通知物品 ：CT09
                // An attribute1 of "0" means the notice is already recorded: the box is checked
                // and locked. Otherwise it becomes usable only when the bill's source zone equals
                // the current department, and checking it sends saveNoticeButton.
                if("0".equals(bean.attribute1)){
                    notify_goods.setChecked(true);
                    notify_goods.setEnabled(false);
                }else{
                    // 寄件网点与当前网点一致时可勾选通知
                    if(billInfo.getSourceZoneCode().equals(deptCode)){
                        notify_goods.setEnabled(true);
                        notify_goods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if(isChecked){
                                    saveNoticeButton();
                                }
                            }
                        });
                    }
                }

            }
            if(bean.serviceTypeCode.equals("CT01")){ // 快递费  ：CT01
                String value = bean.inFeeAmt;
                if(!isContractCustomer){ // 其他网点类型取column6的金额
                    value= bean.column6;
                }
                if("true".equals(bean.column1)){
                    tv_yikoujia.setText("是");
                }else{
                    tv_yikoujia.setText("否");
                }
                tv_ct01.setText(value);
                TextViewCopyTools.copyTextView(tv_ct01, true);
            }

            if(bean.serviceTypeCode.equals("CT58")){ // 取货费  ：CT58
                String value= bean.inFeeAmt;
                if(!isContractCustomer){ // 其他网点类型取column6的金额
                    value= bean.column6;
                }
                ct58_fee.setText(value);
                TextViewCopyTools.copyTextView(ct58_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT14")){ // 送货上楼费  ：CT14
                String value= bean.inFeeAmt;
                if(!isContractCustomer){ // 其他网点类型取column6的金额
                    value= bean.column6;
                }
                upstairs_fee.setText(value);
                TextViewCopyTools.copyTextView(upstairs_fee, true);
                String type = StringUtil.getStringValue(bean.attribute1);
                String hasOrNo;
                if ("1".equals(type)) {
                    hasOrNo = "电梯";
                } else {
                    hasOrNo = "无电梯";
                }
                // The elevator note is appended only while the text is exactly "送货上楼", so a
                // repeated CT14 entry cannot append it twice.
                if ("送货上楼".equals(deliver_type.getText().toString())) {
                    deliver_type.setText("送货上楼(" + hasOrNo + ")");
                }
            }

            if(bean.serviceTypeCode.equals("CT09")){ // 通知物品明细费  ：CT09
                String value= bean.inFeeAmt;
                if(!isContractCustomer){ // 其他网点类型取column6的金额
                    value= bean.column6;
                }
                ct09_fee.setText(value);
                TextViewCopyTools.copyTextView(ct09_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT18")){ // 电子路单费  ：CT18
                String value= bean.inFeeAmt;
                if(!isContractCustomer){ // 其他网点类型取column6的金额
                    value= bean.column6;
                }
                ct18_fee.setText(value);
                TextViewCopyTools.copyTextView(ct18_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT05")){ // 气调费  ：CT05
                String value= bean.inFeeAmt;
                if(!isContractCustomer){ // 其他网点类型取column6的金额
                    value= bean.column6;
                }
                ct05_fee.setText(value);
                TextViewCopyTools.copyTextView(ct05_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT16")){ // 大件超长超重费  ：CT16
                String value= bean.inFeeAmt;
                if(!isContractCustomer){ // 其他网点类型取column6的金额
                    value= bean.column6;
                }
                large_fee.setText(value);
                TextViewCopyTools.copyTextView(large_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT08")){ // 送货转寄费  ：CT08
                forward_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(forward_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT57")){ // 到付件处理费  ：CT57
                arrived_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(arrived_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT53")){ // 上门收货费  ：CT53
                ct53_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct53_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT21")){ // 重复件核对费  ：CT21
                ct21_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct21_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT10")){ // 反打单费  ：CT10
                ct10_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct10_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT13")){ // 打包费  ：CT13
                ct13_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct13_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT19")){ // 落地配费  ：CT19
                ct19_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct19_fee, true);
            }
            if(bean.serviceTypeCode.equals("CT15")){ // 当日达费  ：CT15
                ct15_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct15_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT60")){ // 产地储藏费  ：CT60
                ct60_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct60_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT06")){ // 客户个性化面单费  ：CT06
                ct06_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct06_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT11")){ // 定时送货费  ：CT11
                ct11_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct11_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT62")){ // 离岛运费：CT62
                String value= bean.inFeeAmt;
                if(!isContractCustomer){ // 其他网点类型取column6的金额
                    value= bean.column6;
                }
                ct62_fee.setText(value);
                TextViewCopyTools.copyTextView(ct62_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT63")){ // 通关处理费：CT63
                String value= bean.inFeeAmt;
                if(!isContractCustomer){ // 其他网点类型取column6的金额
                    value= bean.column6;
                }
                ct63_fee.setText(value);
                TextViewCopyTools.copyTextView(ct63_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT64")){ // 国际回单处理费：CT64
                String value= bean.inFeeAmt;
                if(!isContractCustomer){ // 其他网点类型取column6的金额
                    value= bean.column6;
                }
                ct64_fee.setText(value);
                TextViewCopyTools.copyTextView(ct64_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT04")){ // 签单返还
                setCt04Detail(bean);
            }

        }
    }

    /**
     * Fills service options and fees for every other customer route and for the fallbacks, always
     * from inFeeAmt. For CT01, only the flat-price flag is set here, so tv_ct01 keeps the express
     * fee written by initView.
     */
    private void setOtherInfo() {
        if(waybillBean==null){
            return;
        }

        setWaybillWareHouse();
        List<WaybillSaveService> serviceList = waybillBean.serviceList;
        if(serviceList == null){
            return;
        }
        for (WaybillSaveService bean : serviceList) {
            if(bean.serviceTypeCode.equals("CT02")){ // 退货处方
                getReturnPrescription(bean.attribute1); // 处理退货类别
            }

            // Uses the same notify-goods rules as setOtherInfoVip: locked when attribute1 is "0",
            // otherwise usable only by the sending department.
            if(bean.serviceTypeCode.equals("CT09")){ // 通知物品 ：CT09
                if("0".equals(bean.attribute1)){
                    notify_goods.setChecked(true);
                    notify_goods.setEnabled(false);
                }else{
                    // 寄件网点与当前网点一致时可勾选通知
                    if(billInfo.getSourceZoneCode().equals(deptCode)){
                        notify_goods.setEnabled(true);
                        notify_goods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if(isChecked){
                                    saveNoticeButton();
                                }
                            }
                        });
                    }
                }

            }
            if(bean.serviceTypeCode.equals("CT01")){ // 快递费  ：CT01
                if("true".equals(bean.column1)){
                    tv_yikoujia.setText("是");
                }else{
                    tv_yikoujia.setText("否");
                }

            }

            if(bean.serviceTypeCode.equals("CT58")){ // 取货费  ：CT58
                ct58_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct58_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT14")){ // 送货上楼费  ：CT14
                upstairs_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(upstairs_fee, true);
                String type = StringUtil.getStringValue(bean.attribute1);
                String hasOrNo;
                if ("1".equals(type)) {
                    hasOrNo = "电梯";
                } else {
                    hasOrNo = "无电梯";
                }
                // As in setOtherInfoVip, the elevator note attaches only to the exact "送货上楼" text
                // set by setWaybillWareHouse.
                if ("送货上楼".equals(deliver_type.getText().toString())) {
                    deliver_type.setText("送货上楼(" + hasOrNo + ")");
                }
            }

            if(bean.serviceTypeCode.equals("CT09")){ // 通知物品明细费  ：CT09
                ct09_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct09_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT18")){ // 电子路单费  ：CT18
                ct18_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct18_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT05")){ // 气调费  ：CT05
                ct05_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct05_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT16")){ // 大件超长超重费  ：CT16
                large_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(large_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT08")){ // 送货转寄费  ：CT08
                forward_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(forward_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT57")){ // 到付件处理费  ：CT57
                arrived_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(arrived_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT53")){ // 上门收货费  ：CT53
                ct53_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct53_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT21")){ // 重复件核对费  ：CT21
                ct21_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct21_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT10")){ // 反打单费  ：CT10
                ct10_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct10_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT13")){ // 打包费  ：CT13
                ct13_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct13_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT19")){ // 落地配费  ：CT19
                ct19_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct19_fee, true);
            }
            if(bean.serviceTypeCode.equals("CT15")){ // 当日达费  ：CT15
                ct15_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct15_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT60")){ // 产地储藏费  ：CT60
                ct60_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct60_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT06")){ // 客户个性化面单费  ：CT06
                ct06_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct06_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT11")){ // 定时送货费  ：CT11
                ct11_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct11_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT62")){ // 离岛运费：CT62
                ct62_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct62_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT63")){ // 通关处理费：CT63
                ct63_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct63_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT64")){ // 国际回单处理费：CT64
                ct64_fee.setText(bean.inFeeAmt);
                TextViewCopyTools.copyTextView(ct64_fee, true);
            }

            if(bean.serviceTypeCode.equals("CT04")){ // 签单返还
                setCt04Detail(bean);
            }
        }


    }

    /**
     * 签单返还详情
     * */
    private void setCt04Detail(WaybillSaveService bean ){
        String content = "";
        if("1".equals(bean.attribute7)){
            content ="签名/日期";
        }
        if("1".equals(bean.attribute8)){
            if(StringUtil.isNullEmpty(content)){
                content = "盖章";
            }else{
                content = content+"、盖章";
            }
        }
        if("1".equals(bean.attribute9)){
            if(StringUtil.isNullEmpty(content)){
                content = "仓库回执单";
            }else{
                content = content+"、仓库回执单";
            }
        }
        if(!StringUtil.isNullEmpty(bean.column1)){
            if(StringUtil.isNullEmpty(content)){
                content = bean.column1;
            }else{
                content = content+"；"+bean.column1;
            }
        }
        tv_ct04Detail.setText(content);
    }

    // 获取退货处方信息
    private void getReturnPrescription(String value) {
        HashMap<String, String> param = new HashMap<>();
        param.put("type", "1");
        param.put("dictCode", "return_prescription");
        baseApi.queryDict(param, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> dictBeanRespTListBask) {
                super.onSucess(dictBeanRespTListBask);
                List<DictBean> list = dictBeanRespTListBask.getData();
                if (list == null || list.isEmpty()) {
                    return;
                }
                for (DictBean bean : list) {
                    if (!StringUtil.isNullEmpty(value) && bean.dictKey == Integer.parseInt(value)) {
                        tv_ct02_type.setText(bean.dictValue);
                        TextViewCopyTools.copyTextView(tv_ct02_type, true);
                        break;
                    }
                }

            }
        });
    }

    // 仓储配送 获取仓库类型
    private void getWareHouseTypeList(int type) {
        HashMap<String, String> param = new HashMap<>();
        param.put("type", "1");
        param.put("dictCode", "warehouse_type");
        baseApi.queryDict(param, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> dictBeanRespTListBask) {
                super.onSucess(dictBeanRespTListBask);
                List<DictBean> list = dictBeanRespTListBask.getData();
                if (list == null) return;
                for (DictBean bean : list) {
                    if (bean.dictKey == type) {
                        tv_warehouse_type.setText(bean.dictValue);
                        TextViewCopyTools.copyTextView(tv_warehouse_type, true);
                        break;
                    }
                }

            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);

            }
        });

    }

    // 保存通知物品
    private void saveNoticeButton() {
        HashMap<String, String> param = baseApi.initMap();
        param.put("waybillNo", billInfo.getWaybillNo() + "");
        param.put("userCode", userCode);
        String timeStr = DateHelper.convertTimeToGmt();
        param.put("triggerTime", timeStr);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().params(param).url("https://waybill-api.example/galaxy-waybill-business//sys/waybill/saveNoticeButton")
                .addHeader("Cookie", "CASTGC=" + cookie)
                .addHeader("CompCode", coreData.getCompCode())
                .addHeader("DeptCode", coreData.getDeptCode())
                .addHeader("UserCode", coreData.getUserCode());
        postFormBuilder.build().execute(new Callback() {
            @Override
            public boolean validateReponse(Response response, int id) {
                // A 500 status is accepted as valid, so its body is still parsed for the success
                // flag instead of going to onError. Other statuses use the library's default
                // check.
                if (response.code() == 500) {
                    return true;
                } else {
                    return super.validateReponse(response, id);
                }
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body is trimmed and parsed as a JSON object.
                String res = response.body().string().trim();
                JSONObject jsonObject = new JSONObject(res);
                return jsonObject;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                UIUtil.showToast("请求失败");
            }

            @Override
            public void onResponse(Object obj, int id) {
                JSONObject jsonObject = (JSONObject) obj;
                LogHelper.e(jsonObject);
                // With no success key the reply is only logged. True locks the checkbox in the
                // checked state, and false shows the failure toast while leaving the box enabled,
                // so it can be toggled again to retry.
                if (!jsonObject.isNull("success")) {
                    try {
                        boolean status = jsonObject.getBoolean("success");
                        if (!status) {
                            UIUtil.showToast("请求失败");
                        } else {
                            UIUtil.showToast("请求成功");
                            notify_goods.setEnabled(false);
                            notify_goods.setChecked(true);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        UIUtil.showToast(e.getMessage());
                    }
                }

            }
        });
    }

    /**
     * Asks for the decrypted receiver using the waybill number, the data source type as the
     * channel, the employee number and the "App" source. The name and phone are replaced only when
     * both are non-null, and the address stays masked.
     */
    private void lookRecInfo() {
        HashMap<String, String> param = orderApi.initMap();
        param.put("waybillNo", billInfo.getWaybillNo() + "");
        param.put("orderChannel", billInfo.getDataSourceType() + "");
        param.put("workNum", workNum);
        param.put("orderSource", "App"); // App端请求为 App；
        orderApi.ywtDecryptInfo(param, new RestfulHttpCallback<RespTBase<WayBillBean>>() {
            @Override
            public void onSucess(RespTBase<WayBillBean> rs) {
                super.onSucess(rs);
                WayBillBean bean = rs.getData();
                if (bean.getConsignee() == null || bean.getConsigneePhone() == null) {
                    return;

                } else {
                    recPersonTextView.setText(bean.getConsignee());
                    tv_rec_phone.setText(bean.getConsigneePhone());
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    //日志记录
    private void decryptInfoLog(String code) {
        HashMap<String, String> param = orderApi.initMap();
        param.put("empCode", coreData.getYmEmpCode() );
        param.put("empName", coreData.getUserName() );
        param.put("deptCode", coreData.getDeptCode() );
        param.put("deptName", coreData.getDeptName() );
        param.put("waybillNo", billInfo.getWaybillNo() + "");
        param.put("decryptCode", code);
        param.put("decryptIndex", "运单跟踪"); // 运单跟踪
        param.put("sourceCode", "2");
        mobileApi.sensitiveSave(param, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase rs) {
                super.onSucess(rs);
                lookRecInfo();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Adds nothing beyond the base teardown; the pending request callbacks still hold this
     * fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
