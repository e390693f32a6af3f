package com.uc56.ucexpress.activitys.openOrder;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.activitys.bill.BillImagePresenter;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneRes;
import com.uc56.ucexpress.beans.mobile.VillageConf;
import com.uc56.ucexpress.beans.other.FileBean;
import com.uc56.ucexpress.beans.product.ProductBean;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.beans.stl.CostFeeBean;
import com.uc56.ucexpress.beans.waybill.VolumeBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WaybillPageConfig;
import com.uc56.ucexpress.beans.waybill.WaybillSaveAccountBalance;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.beans.waybill.modify.ChangeData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.https.pub.UctService;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.CrmService;
import com.uc56.ucexpress.https.ywt.GisService;
import com.uc56.ucexpress.https.ywt.LogService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.ProductService;
import com.uc56.ucexpress.https.ywt.RouteService;
import com.uc56.ucexpress.https.ywt.StlService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyGoodsInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyOtherPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyRecInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifySendInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyServicePresenter;
import com.uc56.ucexpress.presenter.systemConfig.SystemConfigPresenter;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.MyScrollView;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Screen for editing an existing waybill. It requires a WayBillBean under KEY_DATA in the
 * launching intent and closes itself when that is missing.
 */
public class ModifyOrderActivity extends TakePhotoActivity implements MyDialogFragment.MyDialogFragmentListener {

	public DeptBean gisDeptBean;
	public int dataSourceType;
	public ImageView left_back;
	public TextView title_txt;

	public TextView right_txt_1;
	public TextView right_txt_2;
	public TextView right_txt_3;

	public TextView tab_send;
	public TextView tab_rec;
	public TextView tab_goods;
	public TextView tab_other;

	public MyScrollView scrollView;
	
	public RelativeLayout layout_send_header;
	public RelativeLayout layout_send_view;
	public RelativeLayout layout_rec_header;
	public RelativeLayout layout_rec_view;
	public RelativeLayout layout_goods_header;
	public RelativeLayout layout_goods_view;
	public RelativeLayout layout_other_header;
	public RelativeLayout layout_other_view;
    public LinearLayout layout_goods;
    public ImageView icon_image;
    public ImageView icon_image2;
    public ImageView icon_image3;
    public ImageView icon_image4;
    public ImageView icon_image5;
    public TextView image_text;

    public BigDecimal towerFeeSpecialValue;

	public LinearLayout mTopView;
	public LinearLayout mScrollTabViewLayout, mTopTabViewLayout;
	public WayBillBean waybillBean;
	public WaybillSaveBean saveBean;
	public WaybillSaveBean saveBeanOld;
    public WaybillSaveAccountBalance accountBalance;
    public RouteBean routeBean;
    public String createrTime;
    public String bizSource;//订单来源
	public Integer bizType;
	private Integer aBNetType;//网络类型

	public BaseDataService baseApi = new BaseDataService();
	public WaybillService waybillApi = new WaybillService();
    public RouteService routeApi = new RouteService();
	public ProductService productApi = new ProductService();
    public MobileService mobileApi = new MobileService();
    public CrmService crmApi = new CrmService();
    public StlService stlApi = new StlService();
	public GisService gisService = new GisService();
    public LogService logApi = new LogService();
    public UctService uctApi = new UctService();
	public List<DictBean> towerTypeList;
	public String intraProvince;
    public String abType = "3";
    public boolean isCP05 = false;
    public String externalParam1_184 = "open";


	/**
	 * These static fields are shared by every instance of this screen. initData replaces most of
	 * the lists each time a new screen is created.
	 */
	public static boolean driverZoneYh;
	public static Boolean driverZoneNew;
	public static List<DictBean> outOrderChannelList;
	public static List<DictBean> payTypeList;//结算方式
	public static List<DictBean> ct02List;//现付结算账户
	public static List<DictBean> bankList;//现付结算账户类型
	public static List<DictBean> ct03List; //月结结算账户
	public static List<DictBean> receiptList;//签收回单
	public static List<DictBean> sendFeeList;//寄件运费
	/**
	 * This list is created once per process and is not reset in initData, unlike the other static
	 * lists.
	 */
	public static List<String> vipFitList=new ArrayList<>();//挂靠条件
	public static List<DictBean> serviceTypeList;//收派服务
	public static List<DictBean> serviceTypeListVip;//收派服务
	public static List<DictBean> goodsDataList;//货物数据
	public static List<ProductBean> productList;
	public static List<DictBean> vipPackerList;
	public static boolean recPhoneSwitch = false;

	public List<DictBean> transitConfigList;
	public List<DictBean> ct11ConfigList;

	public List<DictBean> goodsTypeList;
	public List<DictBean> goodsLevelList;
	public static List<DictBean> packingList;
	/**0:放行，1：拦截*/
	public int isEdit_ct05 = 0;
	public int isEdit_ct18 = 1;

	/**
	 * The login info is read when the activity is constructed. onCreate dereferences its user map
	 * without a null check.
	 */
	public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
	public boolean sendFeeSwitch = true;
	public boolean freightSwitch = false;//开关开启：true；关闭：false
	public static Boolean address_4 = false;
	public String standardDistance2 = null;
	private int pagePosition = 0;
	private String orderTime;
	boolean showUpstairs;
	private List<FileBean> fileList;
	private String destAllot;
	private String supplierType;
	private String srcAllot;

	ProgressDialogUtil progressDialog = new ProgressDialogUtil(this);
	private String freightFeeParams = "";
	List<VolumeBean> list = new ArrayList<>();
	private SystemConfigPresenter systemConfigPresenter = new SystemConfigPresenter();
	public String weidgetParams = "";
	public String weightParamsCP57 = "";
	public boolean modifySendDistrict = true;
	public String pddMessage = "\u62fc\u591a\u591a\u9006\u5411\u5bc4\u4ef6\u8fd0\u5355\u5bc4\u4ef6\u4eba\u4fe1\u606f\u4e0d\u652f\u6301\u4fee\u6539";
	public String guoguoMessage = "\u8be5\u6e20\u9053\u8fd0\u5355\u4e0d\u5141\u8bb8\u5f55\u5165\u6b64\u9879\u8d39\u7528\uff0c\u82e5\u4ea7\u751f\u8d39\u7528\uff0c\u53ef\u5728\u672b\u7aef\u52a0\u6536\u6a21\u5757\u8fdb\u884c\u63d0\u53d6";
	private int deliveryZoneCount = 0;
	private String lineParams = "";
	private long lastSubmitClickTime = 0L;
	WaybillSaveService ct17 = null;
	WaybillSaveService ct27 = null;
	private String costParams = "";
	List<WaybillPageConfig> waybillPageConfig;

	TextView submit;
	public FrameLayout sendView;
	public FrameLayout recView;
	public FrameLayout layout_other;
	public FrameLayout layout_image;
	public View orderCodeView;
	public TextView orderCodeTextView;
	public View viewLine;
	public TextView waybillCodeEditText;
	public ModifyServicePresenter presenterModifyService;
	public ModifyGoodsInfoPresenter modifyGoodsInfoPresenter;
	public ModifySendInfoPresenter modifySendInfoPresenter;
	public ModifyRecInfoPresenter modifyRecInfoPresenter;
	public ModifyAreaPresenter placePresenter;
	public ModifyOtherPresenter presenterModifyOther;
	public BillImagePresenter presenterImage;
	public String ct01VipCode,ct01VipCalculationType,acrossNetWorkStr;
	public static final String KEY_DATA = "key_data";
	public BigDecimal discountFee;// 优惠金额
    public BigDecimal ct14Fee;// 到达场返货费用
    public BigDecimal calFee;//费用
    public int businessModel;
    public CostFeeBean costFeeBean;

	public DeliveryZoneRes.DeliveryZoneData dataZone;
	public static List<DictBean> zoneList;
	public BigDecimal resultFee;
    public BigDecimal resultFeeNew;
	VillageConf villageConfData;
	List<ChangeData> changeDataList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_order);
		ButterKnife.bind(this);
		// Any failure reading the extra, such as missing extras or a wrong type, is swallowed.
		// Such a failure leaves waybillBean null, and the null check below handles it.
		try {
			waybillBean = (WayBillBean) getIntent().getExtras().getSerializable(KEY_DATA);
		} catch (Exception e) {
		}
		// Nothing below may run without a waybill, because initView and initData both dereference
		// it.
		if (waybillBean == null) {
			UIUtil.showToast("数据异常!");
			finish();
			return;
		}
        intraProvince=waybillBean.gisTownShip;
        dataSourceType = waybillBean.getDataSourceType();
        createrTime= waybillBean.getCreaterTime();
        bizSource = loginBean.getUserMap().getOpBizSource();
		// abType follows bizSource, except that "2" is mapped to "3". If bizSource is null, abType
		// becomes null and the "1" check in initData is false.
		abType = bizSource;
        if ("2".equals(bizSource)) abType = "3";
		// The message is replaced before any presenter is built, so presenters only ever see the
		// GuoGuo text for those orders.
		if(StringUtil.isGuoGuo(dataSourceType)) pddMessage="菜鸟裹裹寄件运单,寄件人信息不支持修改";
		getVipFitDict();
		getStandardDistanceDict();
		getVipPackerDict();
		// initView must run before initData, because initData calls presenterModifyService, which
		// is created in initView.
		initView();
		initData();
		getWaybillIndexStatusDict();
        getCostDict();
        getTownSwitch();
        getPddVolume();
        getMobileSwitch();

        waybillBean.getOrderNo();
	}

	/**
	 * This is true for 228 orders and also for every GuoGuo order, so it is a superset of
	 * isGuoGuoOrder.
	 */
	public boolean isCaiNiao228Order() {//228菜鸟裹裹下单
	return StringUtil.is228Order(dataSourceType) || StringUtil.isGuoGuo(dataSourceType);
}

    public boolean isGuoGuoOrder() {//是否是果果下单
		return StringUtil.isGuoGuo(dataSourceType);
	}

    @Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void initView() {
		super.initView();
		title_txt.setText("运单修改");
		waybillCodeEditText.setText(waybillBean.getWaybillNo() + "");

		tab_send.setSelected(true);
		// placePresenter is created before the other presenters, which receive this activity as a
		// constructor argument.
		placePresenter = new ModifyAreaPresenter(this);
		modifySendInfoPresenter = new ModifySendInfoPresenter(this);//寄件people
		sendView.addView(modifySendInfoPresenter.getRootView());
		modifyRecInfoPresenter = new ModifyRecInfoPresenter(this);//收件people
		recView.addView(modifyRecInfoPresenter.getRootView());
		presenterModifyService = new ModifyServicePresenter(this);//业务
		modifyGoodsInfoPresenter = new ModifyGoodsInfoPresenter(this);//product
		layout_goods.addView(modifyGoodsInfoPresenter.getRootView());
		layout_goods.addView(presenterModifyService.getRootView());
		presenterModifyOther = new ModifyOtherPresenter(this);//other
		layout_other.addView(presenterModifyOther.getRootView());
		presenterImage = new BillImagePresenter(this, 3);
		layout_image.addView(presenterImage.getRootView());

		scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
			@Override
			public void onScroll(int scrollY, int exceedScrollY) {
				// The checks run from top to bottom without else, so the last section whose top
				// has been passed wins. Send and rec subtract their header height; goods and other
				// compare against the view top alone.
				if(scrollY > layout_send_view.getY() - layout_send_header.getHeight()) {
					pagePosition = 0;
					initLabel();
				}
				if(scrollY > layout_rec_view.getY() - layout_rec_header.getHeight()) {
					pagePosition = 1;
					initLabel();
				}
				if(scrollY > layout_goods_view.getY()) {
					pagePosition = 2;
					initLabel();
				}
				if(scrollY > layout_other_view.getY()) {
					pagePosition = 3;
					initLabel();
				}
				
				// The tab strip lives in mScrollTabViewLayout until it scrolls past the top of the
				// screen, and then moves to mTopTabViewLayout.
				int location = mScrollTabViewLayout.getTop();
				//当屏幕上方条目已经滚在 layout_list 标签时候，把标签放置在顶部
				if(scrollY > 0 && scrollY >= location) {
					//由于标签View 被放在另外一个Layout中，这里我们需要加个判断，不允许多次 add标签
					if(mTopView.getParent() != mTopTabViewLayout) {
						//从原来的布局中移除
						mScrollTabViewLayout.removeView(mTopView);
						//添加至顶部标签布局
						mTopTabViewLayout.addView(mTopView);
					}
				} else {
					// This is the reverse move for scrolling back up. The parent check keeps
					// addView from being called on a view that still has a parent, which Android
					// rejects.
					if(mTopView.getParent() != mScrollTabViewLayout) {
						mTopTabViewLayout.removeView(mTopView);
						mScrollTabViewLayout.addView(mTopView);
					}
						
				}
			}
		});
	}

	/**
	 * Exactly one tab is selected when pagePosition is 0 to 3. Any other value deselects all tabs.
	 */
	private void initLabel() {
		tab_send.setSelected(pagePosition == 0);
		tab_rec.setSelected(pagePosition == 1);
		tab_goods.setSelected(pagePosition == 2);
		tab_other.setSelected(pagePosition == 3);
    }

	protected void initData() {
		// Every list is recreated so that entries left over from a previously opened waybill are
		// not reused.
		receiptList = new ArrayList<>();
		payTypeList = new ArrayList<>();
		ct02List = new ArrayList<>();
		bankList = new ArrayList<>();
		ct03List = new ArrayList<>();
		sendFeeList = new ArrayList<>();
		outOrderChannelList = new ArrayList<>();
		productList = new ArrayList<>();
        serviceTypeList = new ArrayList<>();
        serviceTypeListVip = new ArrayList<>();
		goodsDataList = new ArrayList<>();
		packingList = new ArrayList<>();
		zoneList = new ArrayList<>();
		vipPackerList=new ArrayList<>();
		coreSharedUtil.setValue("volume_list", "");//每一条运单的集合重置
		coreSharedUtil.setValue("packer_list", "");//每一条运单的集合重置
		// The receipt detail is shown only when abType is "1" and the order is neither a 228 nor a
		// GuoGuo order.
		if ("1".equals(abType) && !isCaiNiao228Order()) {
			presenterModifyService.showReceiptDetail();
		}
	}

	/**
	 * The presenters must be filled before the lookups below, because the package name is read
	 * back from the goods presenter. Both lookups do nothing while packingList or
	 * serviceTypeListVip is still empty.
	 */
	private void setData() {
		modifyGoodsInfoPresenter.initData(waybillBean);
		modifySendInfoPresenter.initData(waybillBean);
		modifyRecInfoPresenter.initData(waybillBean);
		presenterModifyService.initData(waybillBean);
		presenterModifyOther.initData(waybillBean);

		String packageName =modifyGoodsInfoPresenter.getPackageName();
		// An empty or null package name skips the lookup. Otherwise only the first entry whose
		// dictValue matches is applied, with its dictKey passed as a string.
		if(!StringUtil.isNullEmpty(packageName)){
			for(DictBean bean:packingList){
				if(packageName.equals(bean.dictValue)){
					modifyGoodsInfoPresenter.setPackageValue(bean.dictValue,bean.dictKey+"");
					break;
				}
			}
		}
		presenterModifyService.setBankType();
		// There is no break here, so every matching entry is applied. If there are duplicate keys,
		// the last match decides the service type.
		for (DictBean bean :serviceTypeListVip){
			if (bean.dictKey == waybillBean.getServiceType()){
				modifyGoodsInfoPresenter.setServiceType(bean.dictValue,bean.dictKey+"",false);
			}
		}
	}

}
