/*
 * Shows the full detail of one waybill in a fragment. setBillInfo receives the bill and the
 * caller's login context, fills the fields that billInfo alone supplies through initView, and
 * starts three independent requests whose callbacks overwrite or extend what initView wrote. The
 * full waybill record from querywaybill drives the fee and warehouse sections, either directly
 * through setOtherInfo or through a CRM partner lookup and a department lookup that decide whether
 * setOtherInfoVip reads inFeeAmt or column6 for certain fees. When billInfo.inRouterLine is false,
 * names, addresses and phone numbers are shown masked, and a self-pickup dictionary can force the
 * recipient phone to be masked and block calling it. Revealing the recipient's details goes
 * through decryptInfoLog, which must succeed before lookRecInfo is called, and an invisible
 * AcceptedDetailScreenShotView mirrors billInfo for the bitmap capture in saveImage.
 */
package com.uc56.ucexpress.activitys.billdetail;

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
import com.uc56.ucexpress.fragments.waybill.WaybillImagePresenter;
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

public class WaybillDetailFragment extends BaseFragment {
    /**
     * The warehouse block fields from here through tv_reservation_time are written only by
     * setWaybillWareHouse, and only when the full waybill record carries a waybillWarehouse;
     * linear_warehouse_info is made visible at the same time.
     */
    @BindView(R.id.tv_warehouse_type)
    TextView tv_warehouse_type;
    @BindView(R.id.tv_warehouse_name)
    TextView tv_warehouse_name;
    @BindView(R.id.et_product_bill_code)
    TextView et_product_bill_code;
    @BindView(R.id.et_reservation_code)
    TextView et_reservation_code;
    @BindView(R.id.tv_reservation_time)
    TextView tv_reservation_time;
    /**
     * Quantity, real weight and volume are filled by initView directly from billInfo, not by any
     * network response.
     */
    @BindView(R.id.recipientQuantityCountTextView)
    TextView qtyCountTextView;
    @BindView(R.id.realWeightTextView)
    TextView realWeightTextView;
    @BindView(R.id.bulkWeightTextView)
    TextView bulkWeightTextView;
    //收件公司名称
    @BindView(R.id.recipientCompanyNameTextView)
    TextView recCompanyTextView;
    //收件人
    @BindView(R.id.tv_rec_person)
    TextView recPersonTextView;
    @BindView(R.id.tv_remark)
    TextView remarkTextView;
    //收件人电话
    @BindView(R.id.tv_rec_phone)
    TextView tv_rec_phone;
    /**
     * Holds the recipient's virtual number; initView hides its container virtual_number when
     * billInfo has no such number.
     */
    @BindView(R.id.virtual_rec_phone)
    TextView virtual_rec_phone;

    //发件人公司名称
    @BindView(R.id.senderCompanyNameTextView)
    TextView sendCompanyTextView;
    //发件人
    @BindView(R.id.tv_sender_person)
    TextView tvSendPerson;
    //发件人地址
    @BindView(R.id.senderAddressTextView)
    TextView sendAddressTextView;
    //发件人电话
    @BindView(R.id.tv_send_phone)
    TextView tv_send_phone;
    //收件人地址
    @BindView(R.id.recipientAddressTextView)
    TextView recAddressTextView;
    /**
     * Keeps its layout text when billInfo.getTransferWeight() is null, because initView writes it
     * only for a non-null value.
     */
    @BindView(R.id.transfer_weight)
    TextView transfer_weight;
    @BindView(R.id.charge_weight)
    TextView charge_weight;
    /**
     * initView writes the express fee here. In the VIP path setOtherInfoVip later overwrites it
     * with the CT01 service's inFeeAmt or column6, while setOtherInfo leaves it untouched.
     */
    @BindView(R.id.tv_ct01)
    TextView tv_ct01;
    @BindView(R.id.tv_ct02)
    TextView tv_ct02;
    @BindView(R.id.tv_ct02_type)
    TextView tv_ct02_type;
    /**
     * Holds billInfo's total freight, but findPageByDeptCodeAndCode replaces it and tv_topay with
     * "--" for partner customer types 9 or 12 when the payment type ext is "1" or "3", overwriting
     * what initView wrote.
     */
    @BindView(R.id.tv_total_fee)
    TextView tv_total_fee;
    @BindView(R.id.tv_ct04)
    TextView tv_ct04;

    /**
     * Becomes visible through addPddImage once the voucher query returns media; after that, clicks
     * on the header toggle it between VISIBLE and GONE.
     */
    @BindView(R.id.layout_file)
    ConstraintLayout layout_file;

    @BindView(R.id.layout_file_header)
    RelativeLayout layout_file_header;

    @BindView(R.id.layout_file_wrap)
    LinearLayout layout_file_wrap;

    /**
     * Toggled between VISIBLE and GONE by clicks on R.id.layout_other in onViewClick.
     */
    @BindView(R.id.layout_other_info)
    LinearLayout layout_other_info;

    @BindView(R.id.tv_ct04_type)
    TextView tv_ct04_type;//回单类型
    @BindView(R.id.tv_ct04Detail)
    TextView tv_ct04Detail;//回单类型详情
    @BindView(R.id.tv_ct03)
    TextView tv_ct03;
    @BindView(R.id.tv_ct03_type)
    TextView tv_ct03_type;
    /**
     * Shows the amount matching the payment type ext chosen in initView, and keeps its current
     * text when that amount is null or the type is not "1", "2" or "3".
     */
    @BindView(R.id.tv_topay)
    TextView tv_topay;
    @BindView(R.id.tv_topay_hint)
    TextView tv_topay_hint;
    @BindView(R.id.server_type)
    TextView server_type;
    @BindView(R.id.goods_name)
    TextView goods_name;
    @BindView(R.id.tv_packager)
    TextView tv_packager;//商品包装
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type; //付款方式
    @BindView(R.id.tv_product)
    TextView tv_product;//产品类型
    /**
     * Set to "是" when the CT01 service's column1 is the string "true" and to "否" otherwise, in
     * both fee renderers.
     */
    @BindView(R.id.tv_yikoujia)
    TextView tv_yikoujia;
    /**
     * Back-to-top button. It is hidden at creation, shown once the scroll offset passes 20 pixels,
     * and hidden again when tapped through R.id.img_main_top.
     */
    @BindView(R.id.server_top)
    ImageView topImageView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.virtual_number)
    LinearLayout virtual_number;
    @BindView(R.id.image_send_phone)
    ImageView image_send_phone;
    @BindView(R.id.image_rec_phone)
    ImageView image_rec_phone;
    @BindView(R.id.image_virtual_rec_phone)
    ImageView image_virtual_phone;
    /**
     * Keeps its layout text unless billInfo has a non-empty order number.
     */
    @BindView(R.id.order_no)
    TextView order_no;
    //关联运单
    @BindView(R.id.relation_no)
    TextView relation_no;
    //代收货款
    @BindView(R.id.goods_payment_info)
    LinearLayout goods_payment_info;
    @BindView(R.id.bank_name)
    TextView bank_name;
    @BindView(R.id.bank_person)
    TextView bank_person;
    @BindView(R.id.bank_card)
    TextView bank_card;
    //上楼费
    @BindView(R.id.upstairs_fee)
    TextView upstairs_fee;
    //默认
    @BindView(R.id.ct58_fee)
    TextView ct58_fee;
    //补充运费
    @BindView(R.id.ct60_fee)
    TextView ct60_fee;
    //保价费
    @BindView(R.id.ct05_fee)
    TextView ct05_fee;
    //超大件费
    @BindView(R.id.large_fee)
    TextView large_fee;
    //前程运费
    @BindView(R.id.forward_fee)
    TextView forward_fee;
    //到付费
    @BindView(R.id.arrived_fee)
    TextView arrived_fee;
    //包装费
    @BindView(R.id.ct53_fee)
    TextView ct53_fee;
    //签回单
    @BindView(R.id.ct21_fee)
    TextView ct21_fee;
    /**
     * Like ct13_fee below, always filled from the service's inFeeAmt, whichever renderer runs.
     */
    @BindView(R.id.ct15_fee)
    TextView ct15_fee;
    @BindView(R.id.ct13_fee)
    TextView ct13_fee;
    //空换空
    @BindView(R.id.ct11_fee)
    TextView ct11_fee;
    //提货同条码
    @BindView(R.id.ct19_fee)
    TextView ct19_fee;
    //修仓服务费
    @BindView(R.id.ct10_fee)
    TextView ct10_fee;
    //信息出码
    @BindView(R.id.ct18_fee)
    TextView ct18_fee;
    //通知提货
    @BindView(R.id.ct09_fee)
    TextView ct09_fee;
    //返单物流
    @BindView(R.id.ct06_fee)
    TextView ct06_fee;
    //开箱验货
    @BindView(R.id.ct62_fee)
    TextView ct62_fee;
    //代收货款
    @BindView(R.id.ct63_fee)
    TextView ct63_fee;

    /**
     * In VIP mode this is filled from the CT64 service's inFeeAmt, otherwise from column6;
     * setOtherInfo always uses inFeeAmt.
     */
    @BindView(R.id.ct64_fee)
    TextView ct64_fee;

    /**
     * Checked and disabled when the CT09 service's attribute1 is "0". It is enabled with a
     * listener only when the bill's source zone code equals deptCode; otherwise it stays as the
     * layout sets it.
     */
    @BindView(R.id.notify_goods)
    CheckBox notify_goods;
    //领导查看
    @BindView(R.id.rec_look)
    TextView rec_look;
    /**
     * initView makes it visible when vipOnlinePayStatus is "1", keeping the layout's image, or
     * "2", using ic_paystatus_2.
     */
    @BindView(R.id.pay_status)
    ImageView pay_status;
    //文件
    @BindView(R.id.pdd_image_layout)
    FrameLayout pdd_image_layout;
    /**
     * setWaybillWareHouse writes this from column8. When it reads exactly "送货上楼", the CT14 service
     * extends it with the elevator label.
     */
    @BindView(R.id.deliver_type)
    TextView deliver_type;
    @BindView(R.id.wrap_layout)
    RelativeLayout wrap_layout;//需要截屏的View
    /**
     * Becomes visible only when the full waybill record includes warehouse data.
     */
    @BindView(R.id.linear_warehouse_info)
    LinearLayout linear_warehouse_info;
    /**
     * Each fragment creates its own service clients. baseApi also supplies the parameter map for
     * querywaybill and saveNoticeButton, although those requests are sent elsewhere.
     */
    BaseDataService baseApi = new BaseDataService();
    OrderService orderApi = new OrderService();
    MobileService mobileApi = new MobileService();
    public WaybillService waybillApi = new WaybillService();
    public CrmService crmApi = new CrmService();
    /**
     * Null until a voucher response with at least one OrderImages entry arrives; addPddImage
     * depends on it being set.
     */
    private WaybillImagePresenter imagePresenter;
    /**
     * Built in setBillInfo and read by refreshScreenShotView and saveImage, so both need
     * setBillInfo to have run with an attached activity first.
     */
    private AcceptedDetailScreenShotView screenShotView;
    /**
     * Null until querywaybill succeeds. setOtherInfo and setOtherInfoVip return early on null, and
     * findPageByDeptCodeAndCode writes customerType into it.
     */
    public WaybillSaveBean waybillBean;
    /**
     * The bill passed to setBillInfo. initView reads it, and callbacks add the payment type name
     * and the composed sender and consignee addresses before refreshing the screenshot view.
     */
    private WayBillBean billInfo;
    /**
     * Compared with the bill's source zone code to decide whether the notify-pickup checkbox can
     * be used; initSourceDept uses coreData's department code instead.
     */
    private String deptCode;
    /**
     * Sent as userCode when saveNoticeButton records a notify-pickup trigger.
     */
    private String userCode;
    /**
     * Login context. Its company, department and user codes go into the notify request headers,
     * and its employee and department details go into the sensitive-data log.
     */
    LoginInfoBean coreData;
    /**
     * Set to true by initDictPickup when a matching self-pickup entry is on. From then on, the
     * recipient phone, virtual phone and reveal actions only show recPhoneMessage; nothing in this
     * class sets it back to false.
     */
    private boolean tv_rec_phone_dict = false;
    /**
     * The dictionary's externalParam2 text shown by those blocked actions; nothing is shown when
     * it is empty.
     */
    private String recPhoneMessage = "";

    /**
     * Stores the bill and login context, then adds the invisible screenshot view and starts
     * loading, but only when the fragment has an activity. onCreateView must already have bound
     * the views, because wrap_layout and every field initView writes are used here. When
     * getActivity() is null, everything is stored but nothing is loaded or shown, and this method
     * does not retry later. Each call made with an activity adds one more screenshot view to
     * wrap_layout and sends all three requests again.
     */
    public void setBillInfo(WayBillBean billInfo, String userCode, String deptCode, String cookie, String workNum, LoginInfoBean core) {
        this.userCode = userCode;
        this.billInfo = billInfo;
        this.deptCode = deptCode;
        this.cookie = cookie;
        this.workNum = workNum;
        this.coreData = core;

        if (getActivity() != null) {
            screenShotView = new AcceptedDetailScreenShotView(getActivity());
            wrap_layout.addView(screenShotView);
            // INVISIBLE keeps the view measured and laid out inside wrap_layout while hiding it,
            // unlike GONE.
            screenShotView.setVisibility(View.INVISIBLE);
            // The three requests run independently and their callbacks can arrive in any order.
            // initView runs right after starting them, so callbacks can overwrite what it wrote,
            // such as tv_ct01 in VIP mode or tv_total_fee set to "--".
            querywaybill();
            queryWaybillList();
            queryPddImage();
            initView();
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; all
     * data arrives later through setBillInfo.
     */
    public WaybillDetailFragment() {
    }

    /**
     * Sent as the CASTGC cookie value in saveNoticeButton's request.
     */
    private String cookie;
    /**
     * Passed as workNum when lookRecInfo asks for the decrypted recipient details.
     */
    private String workNum;

    /**
     * Takes no arguments and sets no Bundle, so a fragment created here has no bill until
     * setBillInfo is called.
     */
    public static WaybillDetailFragment newInstance() {
        WaybillDetailFragment fragment = new WaybillDetailFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding here makes the view fields usable by setBillInfo and by everything it starts.
        View v = inflater.inflate(R.layout.fragment_waybil_detail, container, false);
        ButterKnife.bind(this, v);
        showTop(false);
        try {
            // View.setOnScrollChangeListener exists only from API 23, so on older devices the
            // back-to-top button stays hidden. Any exception from wiring the listener is swallowed
            // and the view is still returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                        // For example, scrolling to scrollY 21 shows the button, and scrolling
                        // back to 20 or less hides it.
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
        return v;
    }

    /**
     * Reveals the file section, its header and its wrapper, then attaches the presenter's root
     * view. It must run after imagePresenter is built, which queryPddImage ensures by calling it
     * last.
     */
    private void addPddImage() {
        layout_file.setVisibility(View.VISIBLE);
        layout_file_header.setVisibility(View.VISIBLE);
        layout_file_wrap.setVisibility(View.VISIBLE);
        pdd_image_layout.addView(imagePresenter.getRootView());
    }

    /**
     * Fetches the voucher media attached to this waybill and, when there is any, loads it into a
     * new WaybillImagePresenter shown inside the file section. A failure shows the exception
     * message as a toast.
     */
    public void queryPddImage() {
        HashMap<String, String> map = orderApi.initMap();
        map.put("waybillNo", billInfo.getWaybillNo() + "");
        orderApi.queryOrderOrdVoucher(map, new RestfulHttpCallback<RespTBase<PddOrderImages>>() {
            @Override
            public void onSucess(RespTBase<PddOrderImages> resp) {
                super.onSucess(resp);
                PddOrderImages data = resp.getData();
                // On a null payload or a null or empty list the presenter is never created and
                // addPddImage is not called, so the file section keeps its layout default.
                if (data == null) {
                    return;
                }
                // Only the first OrderImages entry is read; any further entries are ignored.
                List<OrderImages> images = data.data;
                if (images == null || images.isEmpty()) {
                    return;
                }
                // The callback passed here does nothing, so presenter events get no reaction in
                // this fragment.
                imagePresenter = new WaybillImagePresenter((CoreActivity) getActivity(), 3, new ICallBackListener() {
                    @Override
                    public void onCallBack() {

                    }
                });
                // One running index fills the presenter arrays across the three media kinds:
                // pictures take the first slots, then videos, then audio. For example, picture
                // ["p1","p2"], video ["v1"] and audio "[]" give slot 0 image p1, slot 1 image p2
                // and slot 2 video v1, and index ends at 3.
                int index = 0;
                OrderImages image = images.get(0);
                String img1 = image.picture;
                String img2 = image.video;
                String img3 = image.audio;
                // Each kind is a JSON array string of addresses, and a null, empty or literal "[]"
                // value is skipped without parsing. The same string goes into both the local and
                // the OSS array, and mTypeArray records its kind.
                if (!StringUtil.isNullEmpty(img1) && !"[]".equals(img1)) {
                    List<String> imgs = GsonHelper.jsonToList(img1, String.class);
                    for (String imageLong : imgs) {
                        imagePresenter.mLocalImgArray[index] = imageLong;
                        imagePresenter.mAliOssImgArray[index] = imageLong;
                        imagePresenter.mTypeArray[index] = "image";
                        index++;
                    }
                }

                if (!StringUtil.isNullEmpty(img2) && !"[]".equals(img2)) {
                    List<String> imgs = GsonHelper.jsonToList(img2, String.class);
                    for (String img : imgs) {
                        imagePresenter.mLocalImgArray[index] = img;
                        imagePresenter.mAliOssImgArray[index] = img;
                        imagePresenter.mTypeArray[index] = "video";
                        index++;
                    }
                }
                if (!StringUtil.isNullEmpty(img3) && !"[]".equals(img3)) {
                    List<String> imgs = GsonHelper.jsonToList(img3, String.class);
                    for (String img : imgs) {
                        imagePresenter.mLocalImgArray[index] = img;
                        imagePresenter.mAliOssImgArray[index] = img;
                        imagePresenter.mTypeArray[index] = "audio";
                        index++;
                    }
                }

                // showChooseReceiptImg runs before addPddImage attaches the root view.
                imagePresenter.showChooseReceiptImg();
                addPddImage();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Looks up this waybill through the list endpoint to fill the product type, payment type,
     * insurance type and bank fields. Only the first record of page 1 is used, with a page size of
     * 10 and a filter on this waybill number.
     */
    public void queryWaybillList() {

        HashMap<String, String> map = waybillApi.initMap();
        map.put("currentPage", "1");
        map.put("pageSize", "10");
        map.put("waybillNoArr", "" + billInfo.getWaybillNo());
        waybillApi.queryWaybillList(map, new RestfulHttpCallback<WayBillBeanQueryRes>(getContext(), true) {
            @Override
            public void onSucess(WayBillBeanQueryRes data) {
                super.onSucess(data);
                List<WayBillBean> list = data.data.records;
                WayBillBean bean = list.get(0);
                tv_product.setText(bean.getProductTypeName());
                tv_pay_type.setText(bean.paymentTypeNameExt);
                tv_ct03_type.setText(StringUtil.getStringValue(bean.getInsureTypeName()));
                TextViewCopyTools.copyTextView(tv_product, true);
                TextViewCopyTools.copyTextView(tv_pay_type, true);
                TextViewCopyTools.copyTextView(tv_ct03_type, true);
                bank_name.setText(StringUtil.getStringValue(bean.getBankTypeName()));
                bank_person.setText(StringUtil.getStringValue(bean.getBankCardHolder()));
                bank_card.setText(StringUtil.getStringValue(bean.getBankCardNo()));

                TextViewCopyTools.copyTextView(bank_name, true);
                TextViewCopyTools.copyTextView(bank_person, true);
                TextViewCopyTools.copyTextView(bank_card, true);
                // Copying the payment type name back into billInfo and refreshing lets the
                // screenshot view show it too.
                billInfo.setPaymentTypeName(bean.paymentTypeNameExt);
                refreshScreenShotView();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("queryWaybillList " + e.getMessage());
            }
        });
    }

    /**
     * Loads the full waybill record into waybillBean, then decides how fees are rendered. When the
     * receive address has a column2 code and neither StringUtil.is228Order nor StringUtil.isGuoGuo
     * accepts the data source type, a CRM partner lookup decides; otherwise setOtherInfo runs
     * straight away. The parameter map comes from baseApi while the request goes through
     * waybillApi.
     */
    public void querywaybill() {

        HashMap<String, String> map = baseApi.initMap();
        map.put("waybillNo", "" + billInfo.getWaybillNo());
        map.put("bizSource", "" + billInfo.getBizSource());
        waybillApi.querywaybill(map, new RestfulHttpCallback<RespTBase<WaybillSaveBean>>() {
            @Override
            public void onSucess(RespTBase<WaybillSaveBean> data) {
                super.onSucess(data);
                waybillBean = data.getData();
                WaybillSaveReceiveAddress address = waybillBean.receiveAddress;

                if (!StringUtil.isNullEmpty(address.column2) && !StringUtil.is228Order(waybillBean.waybillEntity.dataSourceType) && !StringUtil.isGuoGuo(waybillBean.waybillEntity.dataSourceType)) {

                    findPageByDeptCodeAndCode(address.column2);

                } else {
                    setOtherInfo();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("运单信息 " + e.getMessage());
            }
        });
    }

    /**
     * Queries the CRM partner list by the receive address's column2 code with addressType "1" and
     * acts on the first partner only. Customer types 9, 12 and 11 go to initSourceDept, and any
     * other type goes to setOtherInfo. Types 9 and 12 also set tv_topay and tv_total_fee to "--"
     * for payment type ext "1" or "3", and start initDictPickup for service type 2 or 4. A null or
     * empty list runs neither renderer, and a failure falls back to setOtherInfo after the toast.
     */
    private void findPageByDeptCodeAndCode(String column2) {
        HashMap<String, String> map = crmApi.initMap();
        map.put("code", column2);
        map.put("addressType", "1");
        crmApi.queryListByCustCode(map, new RestfulHttpCallback<RespTListBase<PartnerVo>>(getContext(), true) {
            @Override
            public void onSucess(RespTListBase<PartnerVo> data) {
                super.onSucess(data);
                List<PartnerVo> datas = data.getData();

                if (datas != null && !datas.isEmpty()) {
                    PartnerVo partnerVo = datas.get(0);
                    // Stored as text; for example, customer type 9 becomes "9".
                    waybillBean.customerType = partnerVo.getCustomerType() + "";

                    if (partnerVo.getCustomerType() == 9 || partnerVo.getCustomerType() == 12 || partnerVo.getCustomerType() == 11) {
                        initSourceDept();
                    } else {
                        setOtherInfo();
                    }
                    if (partnerVo.getCustomerType() == 9 || partnerVo.getCustomerType() == 12) {
                        if ("1".equals(billInfo.getPaymentTypeExt()) || "3".equals(billInfo.getPaymentTypeExt())) {
                            tv_topay.setText("--");
                            tv_total_fee.setText("--");
                        }
                    }

                    // For example, type 12 with service type 4 and payment type ext "3" starts the
                    // department lookup, sets both totals to "--" and queries the self-pickup
                    // dictionary.
                    if (partnerVo.getCustomerType() == 9 || partnerVo.getCustomerType() == 12) {
                        if (billInfo.getServiceType() == 2 || billInfo.getServiceType() == 4) {
                            initDictPickup();
                        }
                    }
                }

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());

                setOtherInfo();
            }
        });
    }

    //物流价格VIP查询
    public void initSourceDept() {

        // Looks up the logged-in department from coreData rather than the deptCode field. column26
        // equal to "10" or "11" selects VIP mode, and any other value, including null, makes the
        // same fee codes use column6. A failure falls back to setOtherInfo, which uses inFeeAmt
        // for every fee.
        baseApi.queryDepartmentByDeptCode(coreData.getDeptCode(), new RestfulHttpCallback<RespTBase<DeptBean>>(getContext(), true) {
            @Override
            public void onSucess(RespTBase<DeptBean> data) {
                super.onSucess(data);
                DeptBean d = data.getData();
                String provinceCode = d.column26;
                if ("10".equals(provinceCode) || "11".equals(provinceCode)) {
                    setOtherInfoVip(true);
                } else {
                    setOtherInfoVip(false);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                setOtherInfo();
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so the button frees its space when hidden.
     */
    public void showTop(boolean isShow) {
        topImageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Only forwards to BaseFragment; no events are handled here.
     */
    @Override
    public void processEvent(TEvent event) {
        super.processEvent(event);
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE through RxPermissions before capturing. On grant,
     * ScreenShotUtil renders the screenshot view's scroll view into a bitmap, which is recycled
     * here once the call returns unless it is null or already recycled. On denial, BMSApplication
     * shows the storage-permission hint. This requires setBillInfo to have built screenShotView.
     */
    public void saveImage() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    Bitmap bitmap = ScreenShotUtil.getBitmapByView(screenShotView.getScrollView());
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                } else {
                    BMSApplication.showPermission(getActivity(), R.string.please_sdcard_permissions);
                }
            }
        });

    }

    /**
     * Pushes the current billInfo to the screenshot view. Callers run it after each change to
     * billInfo's derived text, so the capture shows the latest values.
     */
    private void refreshScreenShotView() {
        screenShotView.setData(billInfo);
    }

    /**
     * Handles every bound click. While tv_rec_phone_dict is true, the three recipient phone
     * actions are blocked: they show recPhoneMessage if it has text and return before any call or
     * decryption.
     */
    @OnClick({R.id.layout_file_header, R.id.layout_other, R.id.img_main_top, R.id.image_send_phone, R.id.image_rec_phone, R.id.rec_look,
            R.id.image_virtual_rec_phone, R.id.relation_no
    })
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.image_send_phone:

                CoreActivity.callPhoneDialog(getActivity(), billInfo.getSendPhone());
                break;
            // Revealing first logs a decrypt record with code "7"; lookRecInfo runs only after
            // that log succeeds.
            case R.id.rec_look:
                if (tv_rec_phone_dict) {
                    if (!StringUtil.isNullEmpty(recPhoneMessage)) UIUtil.showToast(recPhoneMessage);
                    return;
                }
                decryptInfoLog("7");
                break;
            case R.id.image_rec_phone:
                if (tv_rec_phone_dict) {
                    if (!StringUtil.isNullEmpty(recPhoneMessage)) UIUtil.showToast(recPhoneMessage);
                    return;
                }
                // Dials whatever tv_rec_phone shows at tap time. That is the full number from
                // billInfo, since initView shows this icon only when inRouterLine is true, or the
                // decrypted number after lookRecInfo.
                CoreActivity.callPhoneDialog(getActivity(), tv_rec_phone.getText().toString());
                break;
            case R.id.image_virtual_rec_phone:
                if (tv_rec_phone_dict) {
                    if (!StringUtil.isNullEmpty(recPhoneMessage)) UIUtil.showToast(recPhoneMessage);
                    return;
                }
                CoreActivity.callPhoneDialog(getActivity(), billInfo.getRecipientVirtualNumber());
                break;
            // addPddImage makes this header visible; tapping it collapses or expands layout_file.
            case R.id.layout_file_header:
                if (layout_file.getVisibility() == View.VISIBLE) {
                    layout_file.setVisibility(View.GONE);
                } else {
                    layout_file.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_other:
                if (layout_other_info.getVisibility() == View.VISIBLE) {
                    layout_other_info.setVisibility(View.GONE);
                } else {
                    layout_other_info.setVisibility(View.VISIBLE);
                }
                break;
            // Scrolls to the top and hides the button at once, instead of waiting for the scroll
            // listener.
            case R.id.img_main_top:
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                showTop(false);
                break;
            // Opens a new detail screen for the related waybill number under the key "waybill_no"
            // and finishes the current activity, so back navigation does not return to this bill.
            case R.id.relation_no:
                Bundle bundle = new Bundle();
                bundle.putSerializable("waybill_no", relation_no.getText().toString());
                TActivityUtils.jumpToActivity(getActivity(), WaybillDetailsMainActivity.class, bundle);
                getActivity().finish();
                break;
        }
    }

    /**
     * Fills everything billInfo alone can supply, and masks names, addresses and phones when
     * billInfo.inRouterLine is false. A null billInfo leaves every field at its layout text.
     */
    @Override
    public void initView() {
        if (billInfo == null) {
            return;
        }
        qtyCountTextView.setText(billInfo.getQuantity() + "");
        realWeightTextView.setText(billInfo.getRealWeight().toString() + "kg");
        // An empty volume string falls back to "0.00m³".
        String volumeStr = StringUtil.getValueEmpty(billInfo.getVolume());
        if (!TextUtils.isEmpty(volumeStr)) {
            bulkWeightTextView.setText(volumeStr + "m³");
        } else {
            bulkWeightTextView.setText("0.00m³");
        }
        charge_weight.setText(StringUtil.toDoubleFloatString(billInfo.getChargeableWeight() + "") + "kg");
        if (billInfo.getTransferWeight() != null) {
            transfer_weight.setText(StringUtil.toDoubleFloatString(billInfo.getTransferWeight() + "") + "kg");
        }
        TextViewCopyTools.copyTextView(qtyCountTextView, true);
        TextViewCopyTools.copyTextView(realWeightTextView, true);
        TextViewCopyTools.copyTextView(bulkWeightTextView, true);
        TextViewCopyTools.copyTextView(charge_weight, true);
        TextViewCopyTools.copyTextView(transfer_weight, true);

        // Masking keeps only the first character and appends "**"; for example, a company name
        // "Harbor Logistics" is shown as "H**". An empty result is left as it is.
        String consignCompName = StringUtil.getText(billInfo.getSendCompName());
        //判断是否需要截取字符
        if (!billInfo.inRouterLine && !StringUtil.isNullEmpty(consignCompName)) {
            consignCompName = consignCompName.substring(0, 1) + "**";
        }
        sendCompanyTextView.setText(consignCompName);

        String name = StringUtil.getText(billInfo.getSender());
        if (!billInfo.inRouterLine && !StringUtil.isNullEmpty(name)) {
            name = name.substring(0, 1) + "**";
        }
        tvSendPerson.setText(name);
        TextViewCopyTools.copyTextView(sendCompanyTextView, true);
        TextViewCopyTools.copyTextView(tvSendPerson, true);
        // Builds the sender address by walking up the district table from the send address code.
        // With a level-4 code and three ancestors, the names are joined from the top ancestor down
        // and followed by the street text. A code of another level with two ancestors gives
        // grandparent, parent and own name before the street. With fewer ancestors, only the
        // parent, if found, and the code's own name come before it. When inRouterLine is false,
        // the street text is replaced by "****".
        String address = StringUtil.getValueEmpty(billInfo.getSenderAddress());
        DistrictBean bean = AreaHelper.getDistrictBean(billInfo.getSendAddressCode());
        if (bean != null) {
            DistrictBean bean1 = AreaHelper.getDistrictBean(String.valueOf(bean.getParentcode()));
            // A parent missing from the table leaves bean1 null; then only the code's own name is
            // shown.
            DistrictBean bean2 = bean1 == null ? null : AreaHelper.getDistrictBean(String.valueOf(bean1.getParentcode()));
            //>=三级
            if (bean2 != null) {
                DistrictBean bean3 = AreaHelper.getDistrictBean(String.valueOf(bean2.getParentcode()));
                // Level type 4 adds the third ancestor bean3, so the chain then has four names
                // before the street part.
                if (bean.getLeveltype() == 4) {
                    addressSender = bean3.getName() + bean2.getName() + bean1.getName() + bean.getName() + address;
                    if (!billInfo.inRouterLine) {
                        addressSender = bean3.getName() + bean2.getName() + bean1.getName() + bean.getName() + "****";
                    }

                } else {
                    addressSender = bean2.getName() + bean1.getName() + bean.getName() + address;
                    if (!billInfo.inRouterLine) {
                        addressSender = bean2.getName() + bean1.getName() + bean.getName() + "****";
                    }
                }
            } else {
                addressSender = (bean1 == null ? "" : bean1.getName()) + bean.getName() + address;
                if (!billInfo.inRouterLine) {
                    addressSender = (bean1 == null ? "" : bean1.getName()) + bean.getName() + "****";
                }
            }

            // The composed string is also stored in billInfo's sender address ext and mirrored to
            // the screenshot view.
            sendAddressTextView.setText(addressSender);
            billInfo.setSenderAddressExt(addressSender);
            refreshScreenShotView();
        } else {
            // An unknown code shows the stored address text as it is, and neither the ext value
            // nor the screenshot view is updated.
            sendAddressTextView.setText(address);
        }
        TextViewCopyTools.copyTextView(sendAddressTextView, true);
        String consignNameStr = StringUtil.getText(billInfo.getConsigneeCompName());
        //判断是否需要截取字符
        if (!billInfo.inRouterLine && !StringUtil.isNullEmpty(consignNameStr)) {
            consignNameStr = consignNameStr.substring(0, 1) + "**";
        }
        recCompanyTextView.setText(consignNameStr);
        String consigneeName = StringUtil.getText(billInfo.getConsignee());
        //判断是否需要截取字符
        if (!billInfo.inRouterLine && !StringUtil.isNullEmpty(consigneeName)) {
            consigneeName = consigneeName.substring(0, 1) + "**";
        }
        recPersonTextView.setText(consigneeName);
        TextViewCopyTools.copyTextView(recCompanyTextView, true);
        TextViewCopyTools.copyTextView(recPersonTextView, true);
        // Same district walk as the sender address, here for the consignee, with the result stored
        // in addressArrived and in billInfo's consignee address ext.
        String consign_address = StringUtil.getValueEmpty(billInfo.getConsigneeAddress());
        DistrictBean recBean = AreaHelper.getDistrictBean(billInfo.getConsigneeAddressCode());

        if (recBean != null) {
            DistrictBean recBean1 = AreaHelper.getDistrictBean(String.valueOf(recBean.getParentcode()));
            DistrictBean recBean2 = recBean1 == null ? null : AreaHelper.getDistrictBean(String.valueOf(recBean1.getParentcode()));
            //>=三级
            if (recBean2 != null) {
                DistrictBean recBean3 = AreaHelper.getDistrictBean(String.valueOf(recBean2.getParentcode()));
                if (recBean.getLeveltype() == 4) {
                    addressArrived = recBean3.getName() + recBean2.getName() + recBean1.getName() + recBean.getName() + consign_address;
                    if (!billInfo.inRouterLine) {
                        addressArrived = recBean3.getName() + recBean2.getName() + recBean1.getName() + recBean.getName() + "****";
                    }
                } else {
                    addressArrived = recBean2.getName() + recBean1.getName() + recBean.getName() + consign_address;
                    if (!billInfo.inRouterLine) {
                        addressArrived = recBean2.getName() + recBean1.getName() + recBean.getName() + "****";
                    }
                }
            } else {
                addressArrived = (recBean1 == null ? "" : recBean1.getName()) + recBean.getName() + consign_address;
                if (!billInfo.inRouterLine) {
                    addressArrived = (recBean1 == null ? "" : recBean1.getName()) + recBean.getName() + "****";
                }
            }

            recAddressTextView.setText(addressArrived);
            billInfo.setConsigneeAddressExt(addressArrived);
            refreshScreenShotView();
        } else {
            recAddressTextView.setText(consign_address);
        }
        TextViewCopyTools.copyTextView(recAddressTextView, true);
        remarkTextView.setText(StringUtil.getText(billInfo.getMemo()));
        TextViewCopyTools.copyTextView(remarkTextView, true);
        // An empty sender phone hides both the number and its call icon. Otherwise the call icon
        // shows only when inRouterLine is true. Without it, the icon is hidden and the number goes
        // through StringUtil.getEncryptionPhone unless it already contains '*', so a masked value
        // is not masked twice.
        if (TextUtils.isEmpty(billInfo.getSendPhone())) {
            tv_send_phone.setVisibility(View.INVISIBLE);
            image_send_phone.setVisibility(View.GONE);

        } else {
            String sendPhone = billInfo.getSendPhone();
            if (billInfo.inRouterLine) {
                image_send_phone.setVisibility(View.VISIBLE);
            } else {
                image_send_phone.setVisibility(View.GONE);
                if (!sendPhone.contains("*")) {

                    sendPhone = StringUtil.getEncryptionPhone(sendPhone);
                }
            }
            tv_send_phone.setText(sendPhone);
        }
        // Same rule for the consignee phone; initDictPickup may later replace this text with a
        // masked number whatever inRouterLine is.
        if (TextUtils.isEmpty(billInfo.getConsigneePhone())) {
            tv_rec_phone.setVisibility(View.INVISIBLE);
            image_rec_phone.setVisibility(View.GONE);
        } else {
            String consigneePhone = billInfo.getConsigneePhone();
            if (billInfo.inRouterLine) {
                image_rec_phone.setVisibility(View.VISIBLE);
            } else {
                image_rec_phone.setVisibility(View.GONE);
                if (!consigneePhone.contains("*")) {

                    consigneePhone = StringUtil.getEncryptionPhone(consigneePhone);
                }
            }

            tv_rec_phone.setText(consigneePhone);
        }

        // Without a virtual number the whole row is hidden. With one, the same masking rule as the
        // other phones applies, and the call icon is hidden when inRouterLine is false.
        if (TextUtils.isEmpty(billInfo.getRecipientVirtualNumber())) {
            virtual_number.setVisibility(View.GONE);
        } else {
            virtual_rec_phone.setText(billInfo.getRecipientVirtualNumber());
            if (!billInfo.inRouterLine) {
                if (!billInfo.getRecipientVirtualNumber().contains("*")) {

                    virtual_rec_phone.setText(StringUtil.getEncryptionPhone(billInfo.getRecipientVirtualNumber()));
                }
                image_virtual_phone.setVisibility(View.GONE);
            }
        }
        // The reveal button is offered only when inRouterLine is true.
        if (!billInfo.inRouterLine) {
            rec_look.setVisibility(View.GONE);
        }
        TextViewCopyTools.copyTextView(tv_send_phone, true);
        TextViewCopyTools.copyTextView(tv_rec_phone, true);
        TextViewCopyTools.copyTextView(virtual_rec_phone, true);
        server_type.setText(StringUtil.getServiceType(billInfo.getServiceType()));
        goods_name.setText(StringUtil.getStringValue(billInfo.getConsignName()));
        tv_packager.setText(StringUtil.getStringValue(billInfo.getPackingSpecification()));

        // The return-bill type and the related waybill number are written only when the bill
        // requires a sign-back.
        if (billInfo.getSingBack()) {
            tv_ct04_type.setText(StringUtil.getSingBackType(billInfo.getSingBackType()));
            tv_ct04.setText(billInfo.getRelationWaybillNo());
        }
        if (billInfo.getExpressFee() != null) {
            tv_ct01.setText(billInfo.getExpressFee().toString());
        }
        tv_total_fee.setText(billInfo.getTotalFreight().toString());
        // The payment type ext picks the caption and the amount: "1" shows the donation payment
        // amount, "2" the paid payment amount and "3" the payment amount. An unset amount keeps
        // tv_topay's current text.
        if ("1".equals(billInfo.getPaymentTypeExt())) {
            tv_topay_hint.setText("寄付合计");
            if (billInfo.getDonationPaymentAmount() != null) {
                tv_topay.setText("" + billInfo.getDonationPaymentAmount());
            }

        } else if ("2".equals(billInfo.getPaymentTypeExt())) {
            tv_topay_hint.setText("到付合计");
            if (billInfo.getPaidPaymentAmount() != null) {
                tv_topay.setText("" + billInfo.getPaidPaymentAmount());
            }


        } else if ("3".equals(billInfo.getPaymentTypeExt())) {
            tv_topay_hint.setText("付款金额");
            if (billInfo.getPaymentAmount() != null) {
                tv_topay.setText("" + billInfo.getPaymentAmount());
            }
        } else {
            // Any other payment type clears the caption and leaves tv_topay untouched.
            tv_topay_hint.setText("");
        }
        if (billInfo.getInsuranceFee() != null) {
            tv_ct03.setText(billInfo.getInsuranceFee().toString());
        }

        // Any non-null goods charge fee, zero included, reveals the bank block that
        // queryWaybillList fills.
        if (billInfo.getGoodsChargeFee() != null) {
            tv_ct02.setText(billInfo.getGoodsChargeFee().toString());
            goods_payment_info.setVisibility(View.VISIBLE);
        }
        TextViewCopyTools.copyTextView(server_type, true);
        TextViewCopyTools.copyTextView(goods_name, true);
        TextViewCopyTools.copyTextView(tv_packager, true);
        TextViewCopyTools.copyTextView(tv_ct04_type, true);
        TextViewCopyTools.copyTextView(tv_ct04, true);
        TextViewCopyTools.copyTextView(tv_ct01, true);
        TextViewCopyTools.copyTextView(tv_total_fee, true);
        TextViewCopyTools.copyTextView(tv_ct03, true);
        TextViewCopyTools.copyTextView(tv_ct02, true);
        // Any status other than "1" or "2" leaves the icon as the layout sets it.
        if (!StringUtil.isNullEmpty(billInfo.vipOnlinePayStatus)) {
            if (billInfo.vipOnlinePayStatus.equals("1")) {
                pay_status.setVisibility(View.VISIBLE);
            } else if (billInfo.vipOnlinePayStatus.equals("2")) {
                pay_status.setVisibility(View.VISIBLE);
                pay_status.setImageResource(R.mipmap.ic_paystatus_2);
            }
        }

        if (!StringUtil.isNullEmpty(billInfo.getOrderNo())) {
            order_no.setText(billInfo.getOrderNo());
        }

        // The related waybill number is also the click target that opens that waybill's own detail
        // screen.
        if (!StringUtil.isNullEmpty(billInfo.getRelationWaybillNo())) {
            relation_no.setText(billInfo.getRelationWaybillNo());
        }
    }

    //查询自提
    private void initDictPickup() {
        // Reads the self_pickup_service dictionary and stops at the first entry whose
        // externalParam1 is "on" and whose dictValue is either "all" or equal to billInfo's
        // column2. That match masks the consignee phone, sets tv_rec_phone_dict and keeps the
        // entry's externalParam2 as the message. A null list, no match or a failure changes
        // nothing.
        HashMap<String, String> paramenter = new HashMap();
        paramenter.put("type", "1");
        paramenter.put("dictCode", "self_pickup_service");
        baseApi.queryDict(paramenter, new RestfulHttpCallback<RespTListBase<DictBean>>() {

            @Override
            public void onSucess(RespTListBase<DictBean> data) {
                super.onSucess(data);

                List<DictBean> list = data.getData();
                if (list == null) {
                    return;
                }
                for (DictBean bean : list) {
                    // Entries are checked in list order, so whichever matching entry comes first
                    // supplies the message. For example, with a bill column2 of "A1", an entry
                    // ("A1", on) listed before ("all", on) is the one used.
                    if ("all".equals(bean.dictValue) && "on".equals(bean.externalParam1)) {
                        String phone =
                                StringUtil.getEncryptionPhone(billInfo.getConsigneePhone());
                        tv_rec_phone.setText(phone);
                        tv_rec_phone_dict = true;
                        recPhoneMessage = bean.externalParam2;
                        break;

                    } else if (billInfo.getColumn2().equals(bean.dictValue) && "on".equals(bean.externalParam1)) {
                        String phone =
                                StringUtil.getEncryptionPhone(billInfo.getConsigneePhone());
                        tv_rec_phone.setText(phone);
                        tv_rec_phone_dict = true;
                        recPhoneMessage = bean.externalParam2;
                        break;
                    }
                }

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);

            }
        });
    }

    /**
     * Holds the last sender address composed by initView; it stays "" when the send address code
     * is not found.
     */
    String addressSender = "";
    /**
     * Holds the last consignee address composed by initView, under the same rule.
     */
    String addressArrived = "";

    /**
     * Renders the delivery type and the warehouse pickup block from waybillBean. Both fee
     * renderers call it before looping over services, so deliver_type already reads "送货上楼" when a
     * CT14 service appends its elevator label.
     */
    private void setWaybillWareHouse() {
        WaybillSaveWaybillEntity entity = waybillBean.waybillEntity;
        //2：送货上楼，3：分拨自提
        if (entity.column8 != null) {
            if ("2".equals(entity.column8)) {
                deliver_type.setText("送货上楼");
            }
            if ("3".equals(entity.column8)) {
                deliver_type.setText("分拨自提");
            }
            TextViewCopyTools.copyTextView(deliver_type, true);
        }
        //到仓自提：有值才显示
        WaybillWareHouse wareHouse = waybillBean.waybillWarehouse;
        // The warehouse type text arrives later from the warehouse_type dictionary, while the
        // name, codes and reservation window are written immediately.
        if (wareHouse != null) {
            getWareHouseTypeList(wareHouse.getWarehouseType());
            tv_warehouse_name.setText(wareHouse.warehouseName);
            et_product_bill_code.setText(wareHouse.getOrderCode());
            et_reservation_code.setText(wareHouse.getReserveCode());
            // The window is the start and end times, each formatted as "yyyy-MM-dd HH:mm:ss" in
            // the phone's time zone and joined by "-".
            tv_reservation_time.setText(DateHelper.getPhoneZoneDate(wareHouse.getReserveTime(), "yyyy-MM-dd HH:mm:ss") + "-" + DateHelper.getPhoneZoneDate(wareHouse.getReserveEndTime(), "yyyy-MM-dd HH:mm:ss"));
            TextViewCopyTools.copyTextView(tv_warehouse_name, true);
            TextViewCopyTools.copyTextView(et_product_bill_code, true);
            TextViewCopyTools.copyTextView(et_reservation_code, true);
            TextViewCopyTools.copyTextView(tv_reservation_time, true);
            linear_warehouse_info.setVisibility(View.VISIBLE);
        }

    }

    // isVip 为 true 时部分费用显示 inFeeAmt，否则显示 column6
    private void setOtherInfoVip(boolean isVip) {

        // Called only from initSourceDept's success callback; the null check covers a record that
        // came back without data.
        if (waybillBean == null) {
            return;
        }
        // Warehouse rendering runs before the null check on serviceList, so it still happens for a
        // bill with no services.
        setWaybillWareHouse();
        List<WaybillSaveService> list = waybillBean.serviceList;
        if (list == null) {
            return;
        }
        // The checks are independent ifs, not else-ifs, so one service can match several blocks;
        // CT09, for example, drives both the notify checkbox and ct09_fee. isVip chooses inFeeAmt
        // or column6 for CT01, CT58, CT14, CT09, CT18, CT05, CT16, CT62, CT63 and CT64, and every
        // other fee code uses inFeeAmt.
        for (WaybillSaveService service : list) {
            if (service.serviceTypeCode.equals("CT02")) {

                getReturnPrescription(service.attribute1);//获取返单类型
            }
            //通知提货
            if (service.serviceTypeCode.equals("CT09")) {
                // attribute1 "0" locks the box checked. Otherwise only a user whose deptCode
                // equals the bill's source zone code gets an enabled box; checking it calls
                // saveNoticeButton, and unchecking does nothing. The listener is added without
                // changing the checked state, so adding it sends nothing.
                if ("0".equals(service.attribute1)) {
                    notify_goods.setChecked(true);
                    notify_goods.setEnabled(false);

                } else if (billInfo.getSourceZoneCode().equals(deptCode)) {
                    notify_goods.setEnabled(true);
                    notify_goods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            if (isChecked) {
                                saveNoticeButton();
                            }
                        }
                    });
                }
            }

            //1,运费-是否已扣
            if (service.serviceTypeCode.equals("CT01")) {
                // For example, a CT01 service with inFeeAmt "12" and column6 "10" shows "12" in
                // tv_ct01 when isVip is true and "10" when it is false.
                String inFeeAmt = "";
                if (isVip) {
                    inFeeAmt = service.inFeeAmt;
                } else {
                    inFeeAmt = service.column6;
                }

                if ("true".equals(service.column1)) {
                    tv_yikoujia.setText("是");
                } else {
                    tv_yikoujia.setText("否");

                }
                tv_ct01.setText(inFeeAmt);
                TextViewCopyTools.copyTextView(tv_ct01, true);
            }
            //20:默认
            if (service.serviceTypeCode.equals("CT58")) {
                String inFeeAmt = "";
                if (isVip) {
                    inFeeAmt = service.inFeeAmt;
                } else {
                    inFeeAmt = service.column6;
                }
                ct58_fee.setText(inFeeAmt);
                TextViewCopyTools.copyTextView(ct58_fee, true);
            }
            //22:上楼费
            if (service.serviceTypeCode.equals("CT14")) {
                String inFeeAmt = "";
                if (isVip) {
                    inFeeAmt = service.inFeeAmt;
                } else {
                    inFeeAmt = service.column6;
                }
                upstairs_fee.setText(inFeeAmt);
                TextViewCopyTools.copyTextView(upstairs_fee, true);

                // attribute1 "1" labels the floor delivery 电梯, and any other value 无电梯. For
                // example, column8 "2" with attribute1 "1" gives "送货上楼(电梯)". The exact-match check
                // means a second CT14 service finds the suffixed text and appends nothing.
                String type = StringUtil.getStringValue(service.attribute1);
                String name = "";
                if ("1".equals(type)) {
                    name = "电梯";
                } else {
                    name = "无电梯";
                }

                if ("送货上楼".equals(deliver_type.getText().toString())) {
                    deliver_type.setText("送货上楼(" + name + ")");
                }

            }
            //52:通知提货
            if (service.serviceTypeCode.equals("CT09")) {
                String inFeeAmt = "";
                if (isVip) {
                    inFeeAmt = service.inFeeAmt;
                } else {
                    inFeeAmt = service.column6;
                }
                ct09_fee.setText(inFeeAmt);
                TextViewCopyTools.copyTextView(ct09_fee, true);
            }
            //信息出码
            if (service.serviceTypeCode.equals("CT18")) {
                String inFeeAmt = "";
                if (isVip) {
                    inFeeAmt = service.inFeeAmt;
                } else {
                    inFeeAmt = service.column6;
                }
                ct18_fee.setText(inFeeAmt);
                TextViewCopyTools.copyTextView(ct18_fee, true);
            }
            //保价费
            if (service.serviceTypeCode.equals("CT05")) {
                String inFeeAmt = "";
                if (isVip) {
                    inFeeAmt = service.inFeeAmt;
                } else {
                    inFeeAmt = service.column6;
                }
                ct05_fee.setText(inFeeAmt);
                TextViewCopyTools.copyTextView(ct05_fee, true);
            }
            //54:超大件费
            if (service.serviceTypeCode.equals("CT16")) {
                String inFeeAmt = "";
                if (isVip) {
                    inFeeAmt = service.inFeeAmt;
                } else {
                    inFeeAmt = service.column6;
                }
                large_fee.setText(inFeeAmt);
                TextViewCopyTools.copyTextView(large_fee, true);
            }

            //08:前程运费
            if (service.serviceTypeCode.equals("CT08")) {
                forward_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(forward_fee, true);
            }
            //57：到付
            if (service.serviceTypeCode.equals("CT57")) {
                arrived_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(arrived_fee, true);
            }
            //CT53：包装费
            if (service.serviceTypeCode.equals("CT53")) {

                ct53_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(ct53_fee, true);
            }
            //回单服务
            if (service.serviceTypeCode.equals("CT04")) {
                setCt04Detail(service);
            }
            //签回单
            if (service.serviceTypeCode.equals("CT21")) {
                ct21_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(ct21_fee, true);
            }
            //修仓服务费
            if (service.serviceTypeCode.equals("CT10")) {
                ct10_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(ct10_fee, true);
            }
            if (service.serviceTypeCode.equals("CT13")) {
                ct13_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(ct13_fee, true);
            }
            //提货同条码
            if (service.serviceTypeCode.equals("CT19")) {
                ct19_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(ct19_fee, true);
            }
            if (service.serviceTypeCode.equals("CT15")) {
                ct15_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(ct15_fee, true);
            }
            //CT60：补充运费
            if (service.serviceTypeCode.equals("CT60")) {
                ct60_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(ct60_fee, true);
            }
            //CT06：返单物流
            if (service.serviceTypeCode.equals("CT06")) {
                ct06_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(ct06_fee, true);
            }
            //CT11：空换空
            if (service.serviceTypeCode.equals("CT11")) {
                ct11_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(ct11_fee, true);
            }
            //CT62：开箱验货
            if (service.serviceTypeCode.equals("CT62")) {
                // CT62 through CT64 return to the isVip choice between inFeeAmt and column6.
                String s = "";
                if (isVip) {
                    s = service.inFeeAmt;
                } else {
                    s = service.column6;
                }
                ct62_fee.setText(s);
                TextViewCopyTools.copyTextView(ct62_fee, true);
            }

            //CT63：代收货款费
            if (service.serviceTypeCode.equals("CT63")) {
                String s = "";
                if (isVip) {
                    s = service.inFeeAmt;
                } else {
                    s = service.column6;
                }
                ct63_fee.setText(s);
                TextViewCopyTools.copyTextView(ct63_fee, true);
            }

            //CT64：运单签名费
            if (service.serviceTypeCode.equals("CT64")) {
                String s = "";
                if (isVip) {
                    s = service.inFeeAmt;
                } else {
                    s = service.column6;
                }
                ct64_fee.setText(s);
                TextViewCopyTools.copyTextView(ct64_fee, true);
            }
        }
    }

    /**
     * Standard renderer, used when no VIP decision applies or a lookup fails. It runs the same
     * warehouse step and service loop as setOtherInfoVip, but every fee comes from inFeeAmt, and
     * the CT01 block only sets tv_yikoujia, leaving tv_ct01 with the express fee from initView.
     */
    private void setOtherInfo() {

        if (waybillBean == null) {
            return;
        }
        // As in the VIP path, the warehouse block is drawn first so the CT14 elevator suffix can
        // find "送货上楼".
        setWaybillWareHouse();
        List<WaybillSaveService> list = waybillBean.serviceList;
        if (list == null) {
            return;
        }
        for (WaybillSaveService service : list) {
            if (service.serviceTypeCode.equals("CT02")) {

                getReturnPrescription(service.attribute1);//获取返单类型
            }
            //通知提货
            if (service.serviceTypeCode.equals("CT09")) {
                if ("0".equals(service.attribute1)) {
                    notify_goods.setChecked(true);
                    notify_goods.setEnabled(false);

                } else if (billInfo.getSourceZoneCode().equals(deptCode)) {
                    notify_goods.setEnabled(true);
                    notify_goods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            if (isChecked) {
                                saveNoticeButton();
                            }
                        }
                    });
                }
            }

            //1,运费-是否已扣
            if (service.serviceTypeCode.equals("CT01")) {
                if ("true".equals(service.column1)) {
                    tv_yikoujia.setText("是");
                } else {
                    tv_yikoujia.setText("否");

                }
            }
            //20:默认
            if (service.serviceTypeCode.equals("CT58")) {
                String inFeeAmt = service.inFeeAmt;
                ct58_fee.setText(inFeeAmt);
                TextViewCopyTools.copyTextView(ct58_fee, true);
            }
            //22:上楼费
            if (service.serviceTypeCode.equals("CT14")) {
                String inFeeAmt = service.inFeeAmt;
                upstairs_fee.setText(inFeeAmt);
                TextViewCopyTools.copyTextView(upstairs_fee, true);

                String type = StringUtil.getStringValue(service.attribute1);
                String name = "";
                if ("1".equals(type)) {
                    name = "电梯";
                } else {
                    name = "无电梯";
                }

                if ("送货上楼".equals(deliver_type.getText().toString())) {
                    deliver_type.setText("送货上楼(" + name + ")");
                }

            }
            //52:通知提货
            if (service.serviceTypeCode.equals("CT09")) {
                String inFeeAmt = service.inFeeAmt;
                ct09_fee.setText(inFeeAmt);
                TextViewCopyTools.copyTextView(ct09_fee, true);
            }
            //信息出码
            if (service.serviceTypeCode.equals("CT18")) {
                String inFeeAmt = service.inFeeAmt;
                ct18_fee.setText(inFeeAmt);
                TextViewCopyTools.copyTextView(ct18_fee, true);
            }
            //保价费
            if (service.serviceTypeCode.equals("CT05")) {
                String inFeeAmt = service.inFeeAmt;
                ct05_fee.setText(inFeeAmt);
                TextViewCopyTools.copyTextView(ct05_fee, true);
            }
            //54:超大件费
            if (service.serviceTypeCode.equals("CT16")) {
                String inFeeAmt = service.inFeeAmt;
                large_fee.setText(inFeeAmt);
                TextViewCopyTools.copyTextView(large_fee, true);
            }

            //08:前程运费
            if (service.serviceTypeCode.equals("CT08")) {
                forward_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(forward_fee, true);
            }
            //57：到付
            if (service.serviceTypeCode.equals("CT57")) {
                arrived_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(arrived_fee, true);
            }
            //CT53：包装费
            if (service.serviceTypeCode.equals("CT53")) {

                ct53_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(ct53_fee, true);
            }
            //回单服务
            if (service.serviceTypeCode.equals("CT04")) {
                setCt04Detail(service);
            }
            //签回单
            if (service.serviceTypeCode.equals("CT21")) {
                ct21_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(ct21_fee, true);
            }
            //修仓服务费
            if (service.serviceTypeCode.equals("CT10")) {
                ct10_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(ct10_fee, true);
            }
            if (service.serviceTypeCode.equals("CT13")) {
                ct13_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(ct13_fee, true);
            }
            //提货同条码
            if (service.serviceTypeCode.equals("CT19")) {
                ct19_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(ct19_fee, true);
            }
            if (service.serviceTypeCode.equals("CT15")) {
                ct15_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(ct15_fee, true);
            }
            //CT60：补充运费
            if (service.serviceTypeCode.equals("CT60")) {
                ct60_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(ct60_fee, true);
            }
            //CT06：返单物流
            if (service.serviceTypeCode.equals("CT06")) {
                ct06_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(ct06_fee, true);
            }
            //CT11：空换空
            if (service.serviceTypeCode.equals("CT11")) {
                ct11_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(ct11_fee, true);
            }
            //CT62：开箱验货费
            if (service.serviceTypeCode.equals("CT62")) {
                ct62_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(ct62_fee, true);
            }
            //CT63：代收货款费
            if (service.serviceTypeCode.equals("CT63")) {
                ct63_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(ct63_fee, true);
            }
            //CT64：运单签名费
            if (service.serviceTypeCode.equals("CT64")) {
                ct64_fee.setText(service.inFeeAmt);
                TextViewCopyTools.copyTextView(ct64_fee, true);
            }
        }

    }

    /**
     * Builds the return-bill requirements line for a CT04 service. Flags equal to "1" are joined
     * with "、" in a fixed order, then column1 follows after "；". For example, attribute7 "1",
     * attribute8 "0", attribute9 "1" and column1 "two copies" give "签名/日期、仓库回执单；two copies"; with
     * no flag set it is just "two copies", and with nothing set the detail is cleared to "".
     */
    private void setCt04Detail(WaybillSaveService service) {
        // attribute7：签名/日期，attribute8：盖章，attribute9：仓库回执单，值为 "1" 时显示
        // column1：回单其他要求
        String result = "";
        String attribute7 = service.attribute7;
        if ("1".equals(attribute7)) {
            result = "签名/日期";
        }

        String attribute8 = service.attribute8;
        if ("1".equals(attribute8)) {
            if (StringUtil.isNullEmpty(result)) {
                result = "盖章";
            } else {
                result += "、盖章";
            }

        }

        String attribute9 = service.attribute9;
        if ("1".equals(attribute9)) {
            if (StringUtil.isNullEmpty(result)) {
                result = "仓库回执单";
            } else {
                result += "、仓库回执单";
            }
        }

        String column1 = service.column1;
        if (!StringUtil.isNullEmpty(column1)) {
            if (StringUtil.isNullEmpty(result)) {
                result = column1;
            } else {
                result = result + "；" + column1;
            }
        }
        tv_ct04Detail.setText(result);

    }

    /**
     * Resolves a CT02 service's attribute1 against the return_prescription dictionary and writes
     * the first matching dictValue into tv_ct02_type. A null or empty list leaves the field
     * unchanged, and no failure handler is added beyond the base callback.
     */
    private void getReturnPrescription(String value) {
        HashMap<String, String> paramenter = new HashMap();
        paramenter.put("type", "1");
        paramenter.put("dictCode", "return_prescription");
        baseApi.queryDict(paramenter, new RestfulHttpCallback<RespTListBase<DictBean>>() {

            @Override
            public void onSucess(RespTListBase<DictBean> data) {
                super.onSucess(data);

                List<DictBean> list = data.getData();
                if (list == null || list.isEmpty()) {
                    return;
                }
                for (DictBean bean : list) {
                    // An empty attribute1 matches nothing; otherwise it is compared numerically with
                    // dictKey. Each CT02 service sends its own dictionary request.
                    if (!StringUtil.isNullEmpty(value) && bean.dictKey == Integer.parseInt(value)) {
                        tv_ct02_type.setText(bean.dictValue);
                        TextViewCopyTools.copyTextView(tv_ct02_type, true);
                        break;
                    }
                }

            }
        });
    }

    /**
     * Resolves the warehouse type number against the warehouse_type dictionary and shows the first
     * entry whose dictKey equals it. No match or a failure leaves the field unchanged.
     */
    private void getWareHouseTypeList(int type) {
        HashMap<String, String> paramenter = new HashMap();
        paramenter.put("type", "1");
        paramenter.put("dictCode", "warehouse_type");
        baseApi.queryDict(paramenter, new RestfulHttpCallback<RespTListBase<DictBean>>() {

            @Override
            public void onSucess(RespTListBase<DictBean> data) {
                super.onSucess(data);

                List<DictBean> list = data.getData();
                if (list == null) {
                    return;
                }
                for (DictBean bean : list) {
                    if (bean.dictKey == type) {
                        tv_warehouse_type.setText(bean.dictValue);
                        TextViewCopyTools.copyTextView(tv_warehouse_type, true);
                        break;
                    }
                }

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);

            }
        });
    }

    //通知提货
    private void saveNoticeButton() {

        // Records a notify-pickup trigger for this waybill with the user code and the current time
        // from DateHelper.convertTimeToGmt. The form is posted directly through OkHttpUtils, with
        // the stored cookie sent as CASTGC and the company, department and user codes from
        // coreData sent as headers.
        HashMap<String, String> map = baseApi.initMap();
        map.put("waybillNo", "" + billInfo.getWaybillNo());
        map.put("userCode", userCode);
        map.put("triggerTime", DateHelper.convertTimeToGmt());
        PostFormBuilder builder = (PostFormBuilder) OkHttpUtils.post().params(map).url("https://waybill.example/galaxy-waybill-business//sys/waybill/saveNoticeButton").addHeader("Cookie", "CASTGC=" + cookie).addHeader("CompCode", coreData.getCompCode()).addHeader("DeptCode", coreData.getDeptCode()).addHeader("UserCode", coreData.getUserCode());
        builder.build().execute(new Callback() {
            @Override
            public boolean validateReponse(Response response, int id) {
                // A 500 status counts as a valid response, so its body is still parsed and judged
                // by its "success" field; other statuses use the library's default check.
                if (response.code() == 500) {
                    return true;
                } else {
                    return super.validateReponse(response, id);
                }
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The trimmed body must be a JSON object; anything else throws here.
                String string = response.body().string().trim();
                return new JSONObject(string);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A request error and a rejected status both show the same generic failure toast.
                UIUtil.showToast("请求失败");
            }

            @Override
            public void onResponse(Object response, int id) {
                JSONObject jsondata = (JSONObject) response;
                LogHelper.e(jsondata);
                // A missing or null "success" shows nothing. On true, the box is locked checked.
                // On false, only the failure toast appears and the box keeps the checked state the
                // user gave it, so trying again means unchecking and checking it.
                if (!jsondata.isNull("success")) {
                    try {
                        boolean isSuccess = jsondata.getBoolean("success");
                        if (!isSuccess) {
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

    //采用敏感信息查询
    private void lookRecInfo() {

        // Asks for the decrypted consignee name and phone, passing the data source type as
        // orderChannel, workNum, and "App" as orderSource. Both values must be non-null for either
        // to be shown; on success they replace the masked text in the recipient name and phone
        // fields, which image_rec_phone then dials.
        HashMap<String, String> map = orderApi.initMap();
        map.put("waybillNo", "" + billInfo.getWaybillNo());
        map.put("orderChannel", "" + billInfo.getDataSourceType());
        map.put("workNum", workNum);
        map.put("orderSource", "App");
        orderApi.ywtDecryptInfo(map, new RestfulHttpCallback<RespTBase<WayBillBean>>() {
            @Override
            public void onSucess(RespTBase<WayBillBean> data) {
                super.onSucess(data);
                WayBillBean info = data.getData();
                if (info.getConsignee() == null || info.getConsigneePhone() == null) {
                    return;
                }
                recPersonTextView.setText(info.getConsignee());
                tv_rec_phone.setText(info.getConsigneePhone());
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    //敏感信息记录接口
    private void decryptInfoLog(String decryptCode) {
        // Logs a sensitive-data access for this waybill with the employee and department from
        // coreData, the given decrypt code, the "运单跟踪" index and source code "2". Only a
        // successful log leads to lookRecInfo, so the decrypted details are never requested
        // without a log entry; a failure shows its message and reveals nothing.
        HashMap<String, String> map = orderApi.initMap();
        map.put("empCode", coreData.getYmEmpCode());
        map.put("empName", coreData.getUserName());
        map.put("deptCode", coreData.getDeptCode());
        map.put("deptName", coreData.getDeptName());
        map.put("waybillNo", billInfo.getWaybillNo() + "");
        map.put("decryptCode", decryptCode);
        map.put("decryptIndex", "运单跟踪");
        map.put("sourceCode", "2");
        mobileApi.sensitiveSave(map, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase data) {
                super.onSucess(data);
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
     * Adds nothing beyond the base class.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
