package com.uc56.ucexpress.activitys.openOrder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.activitys.recognition.IntelligentRecognitionActivity;
import com.uc56.ucexpress.beans.base.RespProductList;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.product.ProductBean;
import com.uc56.ucexpress.beans.resp.RespParseAddressData;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.beans.waybill.VolumeBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.ProductService;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyGoodsInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyRecInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifySendInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyServicePresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.Log;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.MyScrollView;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 修改运单页面
 */
public class ModifyOrderActivity extends TakePhotoActivity implements MyDialogFragment.MyDialogFragmentListener {
    private static final int TYPE_SLIDE_SEND = 0;
    private static final int TYPE_SLIDE_REC = 1;
    private static final int TYPE_SLIDE_GOODS = 2;
    private static final int TYPE_SLIDE_OTHER = 3;
    //提交
    TextView submit;
    /**
     * Set before initLabel is called, so initLabel sees the tab that was just chosen.
     */
    private int pagePosition = TYPE_SLIDE_SEND;
    public String createrTime;//运单下单时间

    //一区
    public RelativeLayout layout_send_header;
    public FrameLayout sendView;
    public ImageView icon_image;
    public TextView tab_send;  //寄件人页面

    //二区
    public RelativeLayout layout_rec_header;
    public FrameLayout recView;
    public ImageView icon_image2;
    public TextView tab_rec;

    //三区
    public RelativeLayout layout_goods_header;
    public ImageView icon_image3;
    public TextView tab_goods;
    /**
     * Static: one product list is shared by every instance of this screen.
     */
    public static List<ProductBean> productList = null;
    public LinearLayout layout_goods;

    //四区 其他信息
    public RelativeLayout layout_other_header;
    public ImageView icon_image4;
    public TextView tab_other;
    public FrameLayout layout_other;


    //图片区
    public FrameLayout layout_image;
    public RelativeLayout layout_rec_view;  //二区滑动用
    public RelativeLayout layout_goods_view;  //快递信息滑动用
    public RelativeLayout layout_other_view;  //其它信息 用
    public RelativeLayout layout_send_view;

    public ImageView icon_image5;

    public TextView image_text;

    public ModifyServicePresenter presenterModifyService;

    public ModifyRecInfoPresenter modifyRecInfoPresenter;

    public ModifySendInfoPresenter modifySendInfoPresenter;

    public ModifyGoodsInfoPresenter modifyGoodsInfoPresenter;

    public BaseDataService baseApi = new BaseDataService();
    public ProductService productApi = new ProductService();
    public MobileService mobileApi = new MobileService();

    //原运单保存数据，为空时表示仍在请求中
    public WaybillSaveBean saveBeanOld;

    public WayBillBean waybillBean;//修改的运单信息
    public int businessModel;       //修改运单原业务类型
    public int dataSourceType;        //修改运单原来源
    public String bizSource;        //修改运单原 原业务板块
    /**
     * Also the fallback returned by getAbNetType when no network type is set.
     */
    public String abType = "3";            //时效类别

    /**
     * When true, product reselection follows the original waybill's product type.
     */
    public boolean isCP05 = false;
    public String pddMessage = "拼多多逆向寄件运单寄件人信息不支持修改";

    public ImageView left_back;

    public MyScrollView scrollView;

    /**
     * Null means no forwarding value is sent with the product query.
     */
    private String srcAllot;
    private String destAllot;
    private Integer aBNetType;

    /**
     * Read once, when the activity is constructed.
     */
    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();

    List<VolumeBean> list = new ArrayList<>();

    /**
     * 点击事件处理
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.submit:
                // Focus is dropped first, so anything tied to these fields losing focus happens
                // before fees are recomputed and the form is submitted.
                if(presenterModifyService.insuredPriceEditText.hasFocus()){
                    presenterModifyService.insuredPriceEditText.clearFocus();
                }
                if(presenterModifyService.collGoodsPaymentEditText.hasFocus()){
                    presenterModifyService.collGoodsPaymentEditText.clearFocus();
                }
                modifyGoodsInfoPresenter.feeChange();
                startSubmit();
                break;
            case R.id.layout_send_header:
                if (sendView.getVisibility() == View.VISIBLE) {
                    sendView.setVisibility(View.GONE);
                    icon_image.setImageResource(R.mipmap.ic_arrow_right_black);

                } else {
                    sendView.setVisibility(View.VISIBLE);
                    icon_image.setImageResource(R.mipmap.ic_arrow_up_black);
                }
                break;
            case R.id.layout_rec_header:
                if (recView.getVisibility() == View.VISIBLE) {
                    recView.setVisibility(View.GONE);
                    icon_image2.setImageResource(R.mipmap.ic_arrow_right_black);

                } else {
                    recView.setVisibility(View.VISIBLE);
                    icon_image2.setImageResource(R.mipmap.ic_arrow_up_black);

                }
                break;
            case R.id.layout_goods_header:
                if (layout_goods.getVisibility() == View.VISIBLE) {
                    layout_goods.setVisibility(View.GONE);
                    icon_image3.setImageResource(R.mipmap.ic_arrow_right_black);

                } else {
                    layout_goods.setVisibility(View.VISIBLE);
                    icon_image3.setImageResource(R.mipmap.ic_arrow_up_black);

                }
                break;
            case R.id.layout_other_header:
                if (layout_other.getVisibility() == View.VISIBLE) {
                    layout_other.setVisibility(View.GONE);
                    icon_image4.setImageResource(R.mipmap.ic_arrow_right_black);
                } else {
                    layout_other.setVisibility(View.VISIBLE);
                    icon_image4.setImageResource(R.mipmap.ic_arrow_up_black);
                }
                break;
            case R.id.layout_image_header:
                // Until the original waybill data arrives, the image section cannot be opened or
                // closed.
                if (saveBeanOld == null) {
                    UIUtil.showToast("运单信息请求中，稍后重试");
                    return;
                }
                if (layout_image.getVisibility() == View.VISIBLE) {
                    layout_image.setVisibility(View.GONE);
                    image_text.setVisibility(View.GONE);
                    icon_image5.setImageResource(R.mipmap.ic_arrow_right_black);
                } else {
                    layout_image.setVisibility(View.VISIBLE);
                    image_text.setVisibility(View.VISIBLE);
                    icon_image5.setImageResource(R.mipmap.ic_arrow_up_black);
                }

                break;
            case R.id.tab_send:
                pagePosition = TYPE_SLIDE_SEND;
                // The send and receive targets subtract their header height, while the goods and
                // other targets do not. Example: a view at y=500 with a 60-pixel header scrolls to
                // 442.
                scrollView.smoothScrollTo((int) layout_send_view.getX(), (int) layout_send_view.getY() - layout_send_header.getHeight() + 2);
                initLabel();
                break;
            case R.id.tab_rec:
                pagePosition = TYPE_SLIDE_REC;
                scrollView.smoothScrollTo((int) layout_rec_view.getX(), (int) layout_rec_view.getY() - layout_rec_header.getHeight() + 2);
                initLabel();
                break;
            case R.id.tab_goods:
                pagePosition = TYPE_SLIDE_GOODS;
                scrollView.smoothScrollTo((int) layout_goods_view.getX(), (int) layout_goods_view.getY() + 2);
                initLabel();
                break;
            case R.id.tab_other:
                pagePosition = TYPE_SLIDE_OTHER;
                // The other section is expanded before scrolling, because a GONE view has no
                // laid-out position to scroll to.
                if (layout_other.getVisibility() == View.GONE) {
                    layout_other.setVisibility(View.VISIBLE);
                }
                scrollView.smoothScrollTo((int) layout_other_view.getX(), (int) layout_other_view.getY() + 2);
                initLabel();
                break;
            case R.id.tv_intelligent_recognition:
                // Only the sender side is blocked for this order type. Receiver recognition below
                // has no such check.
                if (isCaiNiao228Order()) {
                    UIUtil.showToast(pddMessage);
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type_string", 0);
                goToActivityCamera(this, IntelligentRecognitionActivity.class, bundle2, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // A missing or wrongly typed result extra is ignored. The cast failure is
                        // swallowed and the null check returns.
                        if (resultCode == RESULT_OK && data != null) {
                            RespParseAddressData bean = null;
                            try {
                                bean = (RespParseAddressData) data.getSerializableExtra("result");
                            } catch (Exception e) {
                            }
                            if (null == bean) return;
                            modifySendInfoPresenter.initParseAddressData(bean,false);
                        }
                    }
                });

                break;
            case R.id.tv_intelligent_recognition2:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("type_string", 1);
                goToActivityCamera(this, IntelligentRecognitionActivity.class, bundle3, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK && data != null) {
                            RespParseAddressData bean = null;
                            try {
                                bean = (RespParseAddressData) data.getSerializableExtra("result");
                            } catch (Exception e) {
                            }
                            if (null == bean) return;
                            modifyRecInfoPresenter.initParseAddressData2(bean);
                            // The destination department is looked up again from the newly parsed
                            // receiver address.
                            modifyRecInfoPresenter.getDeptByGis();
                        }
                    }
                });

                break;
            default:
                break;
        }
    }

    public String getBillCode() {
        // String concatenation turns a null number into the text "null" rather than returning
        // null.
        return waybillBean.getWaybillNo() + "";
    }

    /**
     * 发货部门Code
     *
     * @return
     */
    public String getSourceDeptCode() {
        // deptBean0 is null until a source department is chosen. These getters then return null or
        // false.
        return modifySendInfoPresenter.deptBean0 != null ? modifySendInfoPresenter.deptBean0.deptCode : null;
    }

    /**
     * 发货部门NAme
     *
     * @return
     */
    public String getSourceDeptName() {
        return modifySendInfoPresenter.deptBean0 != null ? modifySendInfoPresenter.deptBean0.deptName : null;
    }

    /**
     * 是否是驿站
     *
     * @return
     */
    public boolean isSourceDept11() {
        // column26 "11" marks a station, "10" a pickup point (see isSourceDept10), and "2"
        // short-cuts queryProductNew.
        return modifySendInfoPresenter.deptBean0 != null ? "11".equals(modifySendInfoPresenter.deptBean0.column26) : false;
    }

    /**
     * 是否是自提点
     * @return
     */
    public boolean isSourceDept10() {
        return modifySendInfoPresenter.deptBean0 != null ? "10".equals(modifySendInfoPresenter.deptBean0.column26) : false;
    }

    /**
     * 目的部门Code
     *
     * @return
     */
    public String getDestDeptCode() {
        return modifyRecInfoPresenter.deptBean1 != null ? modifyRecInfoPresenter.deptBean1.deptCode : null;
    }

    /**
     * 目的部门名称
     *
     * @return
     */
    public String getDestDeptName() {
        // Reads the on-screen site label, not deptBean1. The name can therefore be non-empty while
        // getDestDeptCode returns null.
        return modifyRecInfoPresenter.site_text.getText() != null ? modifyRecInfoPresenter.site_text.getText().toString() : null;
    }

    /**
     * 当前操作人所属 公司Code（后台不看）
     *
     * @return
     */
    public String getCompCode() {
        return loginBean.getCompCode();
    }

    /**
     * 发货部门 所属 公司Code（后台不看）
     *
     * @return
     */
    public String getSourceCompCode() {
        return modifySendInfoPresenter.deptBean0 != null ? modifySendInfoPresenter.deptBean0.compCode : null;
    }

    /**
     * 目的部门 所属 公司Code（后台不看）
     *
     * @return
     */
    public String getDestCompCode() {
        return modifyRecInfoPresenter.deptBean1 != null ? modifyRecInfoPresenter.deptBean1.compCode : null;
    }

    /**
     * 到达部门业务线
     *
     * @return
     */
    public String getDestBizSource() {
        // A null bizSource on the bean becomes the text "null".
        return modifyRecInfoPresenter.deptBean1 != null ? modifyRecInfoPresenter.deptBean1.bizSource + "" : null;
    }


    /**
     * 付款方式(1:寄付月结 2:寄付现金 3:到付)
     *
     * @return 未选择时默认 1
     */
    public int getPayMethodCode() {
        if (modifyGoodsInfoPresenter.getPayMethodCode() != null) {
            // A code that is not numeric makes parseInt throw NumberFormatException. Only null
            // falls back to 1.
            return Integer.parseInt(modifyGoodsInfoPresenter.getPayMethodCode());
        }
        return 1;
    }

    /**
     * 获取网络类型,没有时返回abType
     *
     * @return
     */
    public String getAbNetType() {
        // Falls back to abType, which defaults to "3".
        if (aBNetType != null) {
            return aBNetType + "";
        }
        return abType;
    }

    /**
     * 目的网点是否存在
     *
     * @return
     */
    public boolean hasSiteCode() {
        // An empty site label means no destination site has been chosen.
        return !StringUtil.isNullEmpty(modifyRecInfoPresenter.site_text.getText().toString());
    }

    /**
     * 是否可以修改保价价格
     * 当前时间-下单时间，不超过2小时可修改
     *
     * @return
     */
    public boolean canModifyInsured() {
        Date date = DateHelper.getDate(DateHelper.getPhoneZoneDate(waybillBean.getCreaterTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
        long v = new Date().getTime() - date.getTime();
        Log.LogGson("canModifyInsured", "" + v);
        // Allows a change up to 2 * 60 * 60 * 1000 = 7,200,000 ms after the order time. A creation
        // time later than the phone clock gives a negative difference, which also counts as
        // allowed.
        return v <= 2 * 60 * 60 * 1000;
    }

    /**
     * 记录是否为CP05
     *
     * @param canClick
     */
    public void cp05View(boolean canClick) {
        this.isCP05 = canClick;
    }

    /**
     * 获取输入运费
     *
     * @return
     */
    public BigDecimal getFreightValue() {
        // A blank freight counts as 0. Text that is not a number makes the BigDecimal constructor
        // throw NumberFormatException.
        String freight = TextUtils.isEmpty(modifyGoodsInfoPresenter.goodFreightEditText.getText().toString().trim()) ?
                "0" : modifyGoodsInfoPresenter.goodFreightEditText.getText().toString().trim();
        return new BigDecimal(freight);
    }


    /**
     * 到达部门是否有此属性
     *
     * @param type 1，2 两个版本
     * @param info 属性值
     * @return
     */
    public boolean haveEndAttribute(String info, int type, DeptBean byDeptBean) {
        if (null == byDeptBean) {
            return false;
        }
        String endAttribute = byDeptBean.endAttribute1;
        // Any type other than 2 reads endAttribute1.
        if (type == 2) {
            endAttribute = byDeptBean.endAttribute2;
        }
        if (StringUtil.isNullEmpty(endAttribute)) {
            return false;
        }
        if (endAttribute.contains(",")) {
            // 1,2 split 后操作
            if (Arrays.asList(endAttribute.split(",")).contains(info)) {
                return true;
            }
        } else {
            // Without a comma the check is a substring test, so info "1" matches a value of "12".
            // With a comma, only whole tokens match.
            if (endAttribute.contains(info)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 发货部门是否有某权限
     *
     * @param info
     * @return
     */
    public boolean haveStartAttribute(String info) {
        DeptBean sourceBean = getSourceDept();
        if (null == sourceBean) {
            return false;
        }
        String sourceStartAttribute = sourceBean.startAttribute1;
        // Only business model 2 uses startAttribute2. Every other model reads startAttribute1.
        if (businessModel == 2) {
            sourceStartAttribute = sourceBean.startAttribute2;
        }

        if (StringUtil.isNullEmpty(sourceStartAttribute)) {
            return false;
        }
        if (sourceStartAttribute.contains(",")) {
            // 1,2 split 后操作
            if (Arrays.asList(sourceStartAttribute.split(",")).contains(info)) {
                return true;
            }
        } else {
            // Same rule as haveEndAttribute: substring match for a single value, exact token match
            // for a comma list.
            if (sourceStartAttribute.contains(info)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取寄件部门信息
     *
     * @return
     */
    public DeptBean getSourceDept() {
        if (null != modifySendInfoPresenter.deptBean0) {
            return modifySendInfoPresenter.deptBean0;
        }
        return null;
    }


    /**
     * 所有的重量变化的地方
     */
    public void weightChange() {
        queryProductNew();
        // The condition matches the early return in queryProductNew. Without this call, a VIP
        // non-1688 order would get no follow-up after a weight change.
        if (modifySendInfoPresenter.isVipProduct() && !is1688Order()) {
            lineOnly();
        }
    }

    public void prepareLineOnly() {
        // Needs a destination department. The source code may still be null and is sent as is.
        if (getDestDeptCode() == null)
            return;
        HashMap<String, String> map = baseApi.initMap();
        map.put("destZoneCode", getDestDeptCode());
        map.put("sourceZoneCode", getSourceDeptCode());
        map.put("productCategories", bizSource);
        map.put("productType", "CP02");
        map.put("orderTime", createrTime);
        map.put("requestSource", "0");
        // Every outcome ends in queryProductNew, so the product query always runs with the
        // forwarding state just set. A failure clears that state.
        mobileApi.lineOnlyMobile(map, new RestfulHttpCallback<RespTBase<RouteBean>>() {
            @Override
            public void onSucess(RespTBase<RouteBean> response) {
                super.onSucess(response);
                RouteBean bean = response.getData();
                // The forwarding values are kept only when the route reports an exception.
                // Otherwise they are cleared so queryProductNew omits sourceForward and
                // destForward.
                if (!bean.exception) {
                    srcAllot = null;
                    destAllot = null;
                    queryProductNew();
                } else {
                    srcAllot = bean.srcAllot;
                    destAllot = bean.destAllot;
                    queryProductNew();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                srcAllot = null;
                destAllot = null;
                queryProductNew();
            }
        });
    }

    /**
     * 查询时效产品
     */
    public void queryProductNew() {
        if (null == modifySendInfoPresenter.deptBean0)
            return;
        // Source departments whose column26 is "2" skip the product query and go straight to
        // lineOnly.
        if ("2".equals(modifySendInfoPresenter.deptBean0.column26)) {
            lineOnly();
            return;
        }
        String destZoneCode = getDestDeptCode();
        if (destZoneCode == null)
            return;

        //1688不控制
        if (!is1688Order() && modifySendInfoPresenter.isVipProduct())
            return;

        HashMap map = productApi.initMap();
        map.put("destZoneCityCode", destZoneCode);
        map.put("sourceZoneCityCode", getSourceDeptCode());
        map.put("bizSource", bizSource);
        map.put("abType", abType);
        map.put("weight", modifyGoodsInfoPresenter.getBillWeightString());
        map.put("isVip", modifySendInfoPresenter.isVipPartner()?"1":"0");

        // Both values are null unless the last prepareLineOnly call found a route exception. Null
        // keys are left out of the request.
        if (srcAllot != null) {
            map.put("sourceForward", srcAllot);
        }
        if (destAllot != null) {
            map.put("destForward", destAllot);
        }
        //回去产品的渠道需要接收一个来源
        map.put("channelSourceCode", dataSourceType + "");
        // The order time is sent so the transit time is computed for when the order was placed.
        map.put("waybillTime", createrTime); //下单时间用于刷时效
        //VIP类型9、12或未填保价时不传保价
        if (!(modifySendInfoPresenter.isVipType9() || modifySendInfoPresenter.isVipType12()) && !StringUtil.isNullEmpty(presenterModifyService.getInsuredPrice())) {
            map.put("declaredValue", presenterModifyService.getInsuredPrice()); //保价
        }
        //重量体积比参数
        if (modifyGoodsInfoPresenter.volumeRatio != null) {
            map.put("weightVolumeRatio", NumberUtils.getBigDecimalValue_0(NumberUtils.getValueModel_2(modifyGoodsInfoPresenter.volumeRatio)));
        }
        productApi.getProductByZone(map, new RestfulHttpCallback<RespProductList>() {
            @Override
            public void onSucess(RespProductList response) {
                super.onSucess(response);
                // productList is static and shared by every instance. It is replaced on each
                // success, and set to an empty list, never null, on failure.
                productList = response.data.getMvs();
                if (productList != null && !productList.isEmpty()) {
                    // With no product shown yet, or on a CP05 order, the original waybill's
                    // product is chosen again. The loop does not break, so the last matching entry
                    // wins. With no match, the first product is used.
                    if (StringUtil.isNullEmpty(modifyGoodsInfoPresenter.getProductName()) || isCP05) {
                        boolean haveChoose = false;
                        for (ProductBean b : productList) {
                            if (waybillBean.getProductType().equals(b.productCode)) {
                                modifyGoodsInfoPresenter.setProduct(b.productName, b.productCode);
                                haveChoose = true;
                            }
                        }
                        if (!haveChoose) {
                            modifyGoodsInfoPresenter.setProduct(productList.get(0).productName, productList.get(0).productCode);
                        }
                    } else {
                        ProductBean anotherProductBean = null;
                        ProductBean specialProductBean = null;//这个是单独管理的 CP12产品
                        List<String> produceCodes = new ArrayList<>();//编码集合，用于查询是否有当前产品
                        for (ProductBean b : productList) {
                            // If several entries carry CP12, the last one is kept. CP12 always
                            // wins over the product the user already chose.
                            if (b.productCode.equals("CP12")) {
                                specialProductBean = b;
                            }
                            // Keeps the first product that is not CP24, as the last-resort choice.
                            if (anotherProductBean == null && !b.productCode.equals("CP24")) {
                                anotherProductBean = b;
                            }
                            produceCodes.add(b.productCode);
                        }
                        //清除不可用产品
                        if (modifyGoodsInfoPresenter.selectProduct != null) {
                            // A selected product missing from the new list is cleared so it cannot
                            // be re-applied.
                            if (!produceCodes.contains(modifyGoodsInfoPresenter.selectProduct)) {
                                modifyGoodsInfoPresenter.selectProduct = null;
                            }
                        }
                        //重新设置正确产品
                        ProductBean productBean = null;
                        if (modifyGoodsInfoPresenter.selectProduct != null) {
                            for (ProductBean b : productList) {
                                if (b.productCode.equals(modifyGoodsInfoPresenter.selectProduct)) {
                                    productBean = b;
                                    break;
                                }
                            }
                        }
                        //优先 CP12，其次已选产品，再次首个非 CP24 产品
                        if (specialProductBean != null) {
                            modifyGoodsInfoPresenter.setProduct(specialProductBean.productName, specialProductBean.productCode);
                        } else if (productBean != null) {
                            modifyGoodsInfoPresenter.setProduct(productBean.productName, productBean.productCode);
                        } else if (anotherProductBean != null) {
                            modifyGoodsInfoPresenter.setProduct(anotherProductBean.productName, anotherProductBean.productCode);
                        } else {
                            modifyGoodsInfoPresenter.setProduct(productList.get(0).productName, productList.get(0).productCode);
                        }
                    }
                }
                // Runs after every successful response, even an empty one. The failure branch does
                // not call it.
                lineOnly();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                productList = new ArrayList<>();
            }
        });
    }
}
