/*
 * Edits an existing waybill and submits the edits in two server requests. onCreate reads the
 * WayBillBean and fires dictionary lookups. The batch dictionary reply calls querywaybill, which
 * loads the original bill into saveBeanOld, fills the section presenters and starts the source and
 * destination department chain. Product choice leads to lineOnly, whose route reply triggers
 * business-type, cost, freight and arrival-time queries. Submit runs startSubmit, saveBefore,
 * fee-limit checks and onSubmit2 to onSubmit5; then lastSubmit posts saveBean with changeDataList,
 * and saveWaybill posts the server's answer. Most state is written by asynchronous callbacks, so
 * later steps depend on earlier replies having arrived.
 */
package com.uc56.ucexpress.activitys.openOrder;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import cn.garrevio.common.utils.LogHelper;
import com.google.gson.Gson;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.FileDataActivity;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.activitys.bill.BillImagePresenter;
import com.uc56.ucexpress.activitys.recognition.IntelligentRecognitionActivity;
import com.uc56.ucexpress.adpter.yimi.DeliveryZoneNewAdapter;
import com.uc56.ucexpress.beans.BigDecimalDataResponse;
import com.uc56.ucexpress.beans.BooleanDataResponse;
import com.uc56.ucexpress.beans.IntegerDataResponse;
import com.uc56.ucexpress.beans.MapDataResponse;
import com.uc56.ucexpress.beans.MapDictResponse;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespProductList;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.base.okgo.ImageUploadBean;
import com.uc56.ucexpress.beans.basedata.CalculateWeightBean;
import com.uc56.ucexpress.beans.basedata.CalculateWeightBeanVip;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DeptDistrict;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.basedata.DictListBean;
import com.uc56.ucexpress.beans.basedata.DictListReq;
import com.uc56.ucexpress.beans.basedata.DictParam;
import com.uc56.ucexpress.beans.basedata.ForwardBean;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.DeliveryAreaBean;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneBean;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneRes;
import com.uc56.ucexpress.beans.mobile.GoodsPageRes;
import com.uc56.ucexpress.beans.mobile.VillageConf;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.other.FileBean;
import com.uc56.ucexpress.beans.other.FileBeanPageRes;
import com.uc56.ucexpress.beans.other.VolumeLogReq;
import com.uc56.ucexpress.beans.product.FreightBean;
import com.uc56.ucexpress.beans.product.ProductBean;
import com.uc56.ucexpress.beans.product.ProductListRes;
import com.uc56.ucexpress.beans.product.TowerFeeBeanReq;
import com.uc56.ucexpress.beans.resp.RespParseAddressData;
import com.uc56.ucexpress.beans.route.RouteBean;
import com.uc56.ucexpress.beans.stl.CostFeeBean;
import com.uc56.ucexpress.beans.stl.req.CostFeeRequest;
import com.uc56.ucexpress.beans.waybill.ABNetConfig;
import com.uc56.ucexpress.beans.waybill.CheckLimitDeptBean;
import com.uc56.ucexpress.beans.waybill.ContrabandConfig;
import com.uc56.ucexpress.beans.waybill.GategoryCodeBean;
import com.uc56.ucexpress.beans.waybill.InsuranceConfig;
import com.uc56.ucexpress.beans.waybill.VolumeBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WaybillPageConfig;
import com.uc56.ucexpress.beans.waybill.WaybillPageConfigRes;
import com.uc56.ucexpress.beans.waybill.WaybillRecWaybillVip;
import com.uc56.ucexpress.beans.waybill.WaybillSaveAccountBalance;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveReceiveAddress;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntityExt;
import com.uc56.ucexpress.beans.waybill.modify.ChangeData;
import com.uc56.ucexpress.beans.waybill.modify.WaybillApply;
import com.uc56.ucexpress.beans.waybill.modify.WaybillModifyBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.MyDialogFragment;
import com.uc56.ucexpress.dialog.OpenOrderDialog;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.okgo.UpLoadLogical;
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
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyGoodsInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyOtherPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyRecInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifySendInfoPresenter;
import com.uc56.ucexpress.presenter.modifyOrder.ModifyServicePresenter;
import com.uc56.ucexpress.presenter.systemConfig.SystemConfigPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.Log;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.db.AreaHelper;
import com.uc56.ucexpress.widgets.MyScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.Callback;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for editing an existing waybill. It requires a WayBillBean under KEY_DATA in the
 * launching intent and closes itself when that is missing.
 * 修改运单页面
 * Screen for modifying an existing order. It coordinates the goods, receiver and sender presenters
 * with the product, department, GIS and balance lookups, and each reply writes its results back
 * into those presenters.
 * Screen for editing an existing waybill. Each section presenter reads the shared config loaded
 * here, and changeDataList turns their edits into field-level changes.
 * Screen for changing an existing waybill. It keeps the original saved bill in saveBeanOld and the
 * current route. Per-section input is held by the presenters below.
 * This screen edits an existing waybill. Each section of the form is owned by its own presenter,
 * and lastSubmit gathers from all of them.
 */
public class ModifyOrderActivity extends TakePhotoActivity implements MyDialogFragment.MyDialogFragmentListener {
    // region <属性>

	public DeptBean gisDeptBean;
	//修改运单原来源
	// 数据源类型
	public int dataSourceType;
	public ImageView left_back;
	public TextView title_txt;

	/**
	 * These three show the account balances under keys "1", "2" and "3" of allHttpResourceMap once
	 * the balance request started by initSourceDept returns.
	 */
	public TextView right_txt_1;
	public TextView right_txt_2;
	public TextView right_txt_3;

	//寄件人页面
	public TextView tab_send;
	public TextView tab_rec;
	public TextView tab_goods;
	public TextView tab_other;

	public MyScrollView scrollView;
	
	//一区
	public RelativeLayout layout_send_header;
	public RelativeLayout layout_send_view;
	//二区
	public RelativeLayout layout_rec_header;
	//二区滑动用
	public RelativeLayout layout_rec_view;
	//三区
	public RelativeLayout layout_goods_header;
	//快递信息滑动用
	public RelativeLayout layout_goods_view;
	//四区 其他信息
	public RelativeLayout layout_other_header;
	//其它信息 用
	public RelativeLayout layout_other_view;
    /**
     * Hosts the goods presenter's view and then the service presenter's view. The goods header
     * toggles it, and icon_image3 mirrors its state.
     */
    public LinearLayout layout_goods;
    public ImageView icon_image;
    public ImageView icon_image2;
    public ImageView icon_image3;
    public ImageView icon_image4;
    public ImageView icon_image5;
    public TextView image_text;

    /**
     * Special weight ratio from calculateTowerFeeRatio, kept only when above 0. getTowerFee sends
     * it as the weight when it exceeds the typed weight.
     */
    public BigDecimal towerFeeSpecialValue;

	/**
	 * mTopView holds the tab strip. The scroll listener in initView moves it into
	 * mTopTabViewLayout once scrolling reaches mScrollTabViewLayout's top, and back when scrolled
	 * above it, so the tabs stay visible.
	 */
	public LinearLayout mTopView;
	public LinearLayout mScrollTabViewLayout, mTopTabViewLayout;
	//修改的运单信息
	//改单数据
	/*运单信息*/
	public WayBillBean waybillBean;
	/**
	 * Built anew by lastSubmit from the section presenters and sent in both the apply request and
	 * the update request.
	 */
	public WaybillSaveBean saveBean;
	//原运单保存数据，为空时表示仍在请求中
	public WaybillSaveBean saveBeanOld;
    /**
     * Balances from the second request in initSourceDept. They are shown in the title bar and
     * attached to saveBean as allAccountBalance.
     */
    public WaybillSaveAccountBalance accountBalance;
    /*路由信息*/
    public RouteBean routeBean;
    /**
     * Used as waybillTime for non-DuoDuo orders and as useDate for the discount lookup.
     */
    //运单下单时间
    //订单时间
    public String createrTime;
    /**
     * 业务来源
     */
    //修改运单原 原业务板块
    //来源编码
    /*来源系统**/
    public String bizSource;//订单来源
	//业务类型
	public Integer bizType;
	/**
	 * Set by getDeptNet from the AB network reply and cleared before each lookup. It is read
	 * through getAbNetType, which falls back to abType while it is null.
	 */
	private Integer aBNetType;//网络类型

	/**
	 * Pending requests on baseApi through logApi are cancelled in onDestroy.
	 */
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
	/**
	 * Holds the tower_type entries from the batch dictionary request in getMobileSwitch.
	 */
	public List<DictBean> towerTypeList;
	/**
	 * Starts as the waybill's gisTownShip. receiveDept replaces it with the GIS reply, and
	 * lastSubmit and querywaybill write it into the entity extension.
	 */
	public String intraProvince;
    /**
     * Also the fallback returned by getAbNetType when no network type is set.
     */
    //时效类别
    /*计费接口平台类型*/
    public String abType = "3";
    /**
     * When true, product reselection follows the original waybill's product type.
     * When true, both freight and upstairs fee calculation are skipped.
     */
    public boolean isCP05 = false;
    /**
     * Holds externalParam1 of the waybill_index_status entry keyed 55, or "open" when no such
     * entry arrives.
     */
    public String externalParam1_184 = "open";


	/**
	 * These static fields are shared by every instance of this screen. initData replaces most of
	 * the lists each time a new screen is created.
	 * These static fields are shared by every instance and outlive the activity. Values set by one
	 * screen are still seen by the next.
	 */
	public static boolean driverZoneYh;
	/**
	 * Null until the reply to getTownSwitch arrives. queryStatDeliveryArea uses the new
	 * delivery-zone endpoint only when it is true.
	 */
	public static Boolean driverZoneNew;
	public static List<DictBean> outOrderChannelList;
	public static List<DictBean> payTypeList;//结算方式
	public static List<DictBean> ct02List;//现付结算账户
	public static List<DictBean> bankList;//现付结算账户类型
	public static List<DictBean> ct03List; //月结结算账户
	public static List<DictBean> receiptList;//签收回单
	/**
	 * Replaced by the reply to getStandardDistanceDict. queryStatDeliveryArea reads externalParam1
	 * and externalParam2 of a matching entry for its distance note.
	 */
	public static List<DictBean> sendFeeList;//寄件运费
	/**
	 * This list is created once per process and is not reset in initData, unlike the other static
	 * lists.
	 * Static. It is refilled only when the dictionary returns a non-empty list, so an empty or
	 * null reply keeps the previous values.
	 */
	public static List<String> vipFitList=new ArrayList<>();//挂靠条件
	/**
	 * Filled in getMobileSwitch. This list holds only service keys 1 and 2, while
	 * serviceTypeListVip holds every service type.
	 */
	public static List<DictBean> serviceTypeList;//收派服务
	public static List<DictBean> serviceTypeListVip;//收派服务
	/**
	 * 商品类型
	 */
	public static List<DictBean> goodsDataList;//货物数据
	/**
	 * Static: one product list is shared by every instance of this screen.
	 * Static, so it is shared by every instance. Each successful getAllProduct replaces it with a
	 * new list.
	 */
	public static List<ProductBean> productList;
	/**
	 * Entries of vip_bz_type, except those whose externalParam4 is "1".
	 */
	public static List<DictBean> vipPackerList;
	public static boolean recPhoneSwitch = false;

	public List<DictBean> transitConfigList;
	/**
	 * Holds the waybill_advances_fee_flag entries from the batch config. It is null after a failed
	 * request.
	 */
	public List<DictBean> ct11ConfigList;

	public List<DictBean> goodsTypeList;
	public List<DictBean> goodsLevelList;
	/**
	 * Holds the bz_type entries. setData maps the original package name through it.
	 */
	public static List<DictBean> packingList;
	/**0:放行，1：拦截*/
	public int isEdit_ct05 = 0;
	/**
	 * Edit flags for the CT05 and CT18 fees. findSourceWayBillConfigPage updates them from the
	 * page config for the current businessModel.
	 */
	public int isEdit_ct18 = 1;

	/**
	 * The login info is read when the activity is constructed. onCreate dereferences its user map
	 * without a null check.
	 * Read once, when the activity is constructed.
	 * Read once when the activity is constructed, so a later login change is not seen here.
	 */
	public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
	public boolean sendFeeSwitch = true;
	/**
	 * Set from the mobile dictQuery reply, after which the goods presenter's freight field is
	 * refreshed.
	 */
	public boolean freightSwitch = false;//开关开启：true；关闭：false
	/**
	 * Set from the ysb_kdsjdz dictionary. When true, startSubmit also needs a town wherever the
	 * chosen county has towns.
	 */
	public static Boolean address_4 = false;
	public String standardDistance2 = null;
	/**
	 * Index of the highlighted tab, 0 to 3.
	 */
	private int pagePosition = 0;
	/**
	 * Taken from the original bill's promotion record. getOrderTime uses it in place of
	 * createrTime.
	 */
	private String orderTime;
	/**
	 * Stored by initReceiveDept2 and consumed once by queryBusinessAttribute.
	 */
	boolean showUpstairs;
	private List<FileBean> fileList;
	/**
	 * Allocation codes set by prepareLineOnly. queryProductNew sends them as destForward and
	 * sourceForward when they are non-null.
	 */
	private String destAllot;
	/**
	 * column1 of the original promotion record. A non-empty value narrows the VIP service list in
	 * querywaybill.
	 */
	private String supplierType;
	private String srcAllot;

	/**
	 * Shown by lastSubmit and saveWaybill, and dismissed by their callbacks or by dialogHintFee.
	 */
	ProgressDialogUtil progressDialog = new ProgressDialogUtil(this);
	private String freightFeeParams = "";
	List<VolumeBean> list = new ArrayList<>();
	private SystemConfigPresenter systemConfigPresenter = new SystemConfigPresenter();
	public String weidgetParams = "";
	public String weightParamsCP57 = "";
	/**
	 * False when the first value of consignee_village_lock is "1", otherwise true.
	 */
	public boolean modifySendDistrict = true;
	/**
	 * Toast shown when sender recognition is refused. onCreate replaces it for sources matched by
	 * StringUtil.isGuoGuo.
	 */
	public String pddMessage = "\u62fc\u591a\u591a\u9006\u5411\u5bc4\u4ef6\u8fd0\u5355\u5bc4\u4ef6\u4eba\u4fe1\u606f\u4e0d\u652f\u6301\u4fee\u6539";
	public String guoguoMessage = "\u8be5\u6e20\u9053\u8fd0\u5355\u4e0d\u5141\u8bb8\u5f55\u5165\u6b64\u9879\u8d39\u7528\uff0c\u82e5\u4ea7\u751f\u8d39\u7528\uff0c\u53ef\u5728\u672b\u7aef\u52a0\u6536\u6a21\u5757\u8fdb\u884c\u63d0\u53d6";
	/**
	 * Counts the onClickClose calls coming from delivery-zone dialogs.
	 */
	private int deliveryZoneCount = 0;
	private String lineParams = "";
	/**
	 * Time of the last accepted submit tap, used by the 1500 ms guard in startSubmit.
	 */
	private long lastSubmitClickTime = 0L;
	/**
	 * The CT17 and CT27 entries of the original bill. querywaybill captures them and lastSubmit
	 * resends them.
	 */
	WaybillSaveService ct17 = null;
	WaybillSaveService ct27 = null;
	/**
	 * JSON of the last cost request. queryWayCostFee uses it to skip repeats.
	 */
	private String costParams = "";
	/**
	 * Source page config for the current businessModel. It is null after a failed fetch, which
	 * makes startSubmit skip the page-config required checks.
	 */
	List<WaybillPageConfig> waybillPageConfig;

	//提交
	TextView submit;
	public FrameLayout sendView;
	public FrameLayout recView;
	public FrameLayout layout_other;
	//图片区
	public FrameLayout layout_image;
	public View orderCodeView;
	public TextView orderCodeTextView;
	public View viewLine;
	public TextView waybillCodeEditText;
	//服务选项区域操作
	public ModifyServicePresenter presenterModifyService;
	//货物信息
	//商品信息
	/*运单信息*/
	public ModifyGoodsInfoPresenter modifyGoodsInfoPresenter;
	/*寄件人信息*/
	public ModifySendInfoPresenter modifySendInfoPresenter;
	//发件人收件人信息
	/*收件人信息*/
	public ModifyRecInfoPresenter modifyRecInfoPresenter;
	/**
	 * Created in initView and released in onDestroy like the other presenters.
	 */
	public ModifyAreaPresenter placePresenter;
	//其他-代收货款，保价等
	/*拓展服务*/
	public ModifyOtherPresenter presenterModifyOther;
	/**
	 * Holds three image slots. mAliOssImgArray keeps the uploaded file keys that are saved as
	 * column39.
	 */
	public BillImagePresenter presenterImage;
	//费用计算
	public String ct01VipCode;//CT01 VIP码
	/**
	 * Calculation type from getVipFreight, saved as CT01 column4.
	 */
	public String ct01VipCalculationType;
	/**
	 * The operator's and the destination's business sources joined by "-".
	 */
	public String acrossNetWorkStr;//跨网组单
	public static final String KEY_DATA = "key_data";
	/*优惠价 保留小数*/
	public BigDecimal discountFee;// 优惠金额
    /*塔费*/
    public BigDecimal ct14Fee;// 到达场返货费用
    /*计费重**/
    public BigDecimal calFee;//费用
    /**
     * 业务模式
     */
    //修改运单原业务类型
    //商务类型
    //业务类型
    public int businessModel;
    //实时计算返回的费用结果
    public CostFeeBean costFeeBean;

	/**
	 * Last delivery-zone reply. It is cleared whenever a new destination department is stored.
	 */
	public DeliveryZoneRes.DeliveryZoneData dataZone;
	/**
	 * Holds the town_fee_swtich_flag entries. queryStatDeliveryArea looks for the department code
	 * or destination company among their values.
	 */
	public static List<DictBean> zoneList;
	/*运费 保留小数**/
	public BigDecimal resultFee;
    /*大客户运费**/
    public BigDecimal resultFeeNew;
	/**
	 * Last village lookup result. It is cleared before each lookup and copied into the receive
	 * address.
	 */
	VillageConf villageConfData;
	/**
	 * Set by startSubmit from changeDataList() and posted with the apply request.
	 */
	List<ChangeData> changeDataList;

    // endregion

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_order);
		ButterKnife.bind(this);
		// Any failure reading the extra is swallowed, such as absent extras or a value of another
		// type. waybillBean then stays null and the check below decides.
		try {
			waybillBean = (WayBillBean) getIntent().getExtras().getSerializable(KEY_DATA);
		} catch (Exception e) {
		}
		if (waybillBean == null) {
			UIUtil.showToast("数据异常!");
			finish();
			return;
		}
        // intraProvince starts from the waybill's gisTownShip. receiveDept may replace it with the
        // GIS reply, and lastSubmit writes it back as waybillEntityExt.gisTownShip.
        intraProvince=waybillBean.gisTownShip;
        dataSourceType = waybillBean.getDataSourceType();
        createrTime= waybillBean.getCreaterTime();
        // bizSource comes from the logged-in user's op business source, not from the waybill. It
        // is sent as bizSource or productCategories in most lookups.
        bizSource = loginBean.getUserMap().getOpBizSource();
		// abType copies bizSource, except that "2" becomes "3". So "1" stays "1", "2" gives "3"
		// and "6" stays "6". It is sent as abType and column9, and getAbNetType falls back to it.
		abType = bizSource;
        if ("2".equals(bizSource)) abType = "3";
		// For sources matched by StringUtil.isGuoGuo, the text of the sender-recognition refusal
		// toast is replaced with a message for that channel.
		if(StringUtil.isGuoGuo(dataSourceType)) pddMessage="菜鸟裹裹寄件运单,寄件人信息不支持修改";
		// These three dictionary requests are sent before initData resets sendFeeList and
		// vipPackerList. Their results therefore survive only when the replies are handled after
		// onCreate returns.
		getVipFitDict();
		getStandardDistanceDict();
		getVipPackerDict();
		// initView must run before initData, because initData may call
		// presenterModifyService.showReceiptDetail and the presenters are created in initView.
		initView();
		initData();
		getWaybillIndexStatusDict();
        getCostDict();
        // getTownSwitch sets driverZoneNew, driverZoneYh and zoneList. queryStatDeliveryArea reads
        // them to choose the new or the old delivery-area endpoint.
        getTownSwitch();
        getPddVolume();
        // getMobileSwitch starts loading the original waybill: its batch dictionary success
        // handler ends by calling querywaybill, and no other method in this class calls it.
        getMobileSwitch();

        waybillBean.getOrderNo();
	}

	/**
	 * True when either StringUtil.is228Order or StringUtil.isGuoGuo matches dataSourceType. Such
	 * orders block sender recognition, skip the receipt detail in initData and must have
	 * ct01VipCode before saveBefore continues.
	 */
	public boolean isCaiNiao228Order() {//228菜鸟裹裹下单
	return StringUtil.is228Order(dataSourceType) || StringUtil.isGuoGuo(dataSourceType);
}

    /**
     * For these orders getTowerFee sets both upstairs fees to "0" without asking the server, and
     * startSubmit skips the required-insurance check.
     */
    public boolean isGuoGuoOrder() {//是否是果果下单
		return StringUtil.isGuoGuo(dataSourceType);
	}

    @Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Builds the five section presenters and the image presenter and attaches each root view to
	 * its container. The goods container receives the goods view first and then the service view.
	 * It then installs the scroll listener that follows the visible section.
	 */
	@Override
	public void initView() {
		super.initView();
		title_txt.setText("运单修改");
		waybillCodeEditText.setText(waybillBean.getWaybillNo() + "");

		tab_send.setSelected(true);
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
				// The four thresholds are tested in order and each later match overwrites
				// pagePosition, so the deepest section whose top has scrolled past wins. Scrolling
				// past the goods view top gives 2, even though the send and receive thresholds
				// also hold.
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
				
				// The tab strip sticks once scrollY reaches the tab container's top and returns
				// when scrolled above it. The parent checks keep each move from running twice,
				// since adding a view that already has a parent throws on Android.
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
					if(mTopView.getParent() != mScrollTabViewLayout) {
						mTopTabViewLayout.removeView(mTopView);
						mScrollTabViewLayout.addView(mTopView);
					}
						
				}
			}
		});
	}

	/**
	 * Selects exactly one tab, the one matching pagePosition, in the order send, receive, goods,
	 * other.
	 */
	private void initLabel() {
		tab_send.setSelected(pagePosition == 0);
		tab_rec.setSelected(pagePosition == 1);
		tab_goods.setSelected(pagePosition == 2);
		tab_other.setSelected(pagePosition == 3);
    }

	/**
	 * Resets the static lists for a fresh screen and clears the per-waybill volume and packer
	 * lists kept in shared preferences. It also shows the receipt detail when abType is "1" and
	 * the order is not one matched by isCaiNiao228Order.
	 */
	protected void initData() {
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
		// startSubmit reads packer_list and saveLog reads volume_list. Emptying them here stops
		// values left by an earlier waybill from reaching this one.
		coreSharedUtil.setValue("volume_list", "");//每一条运单的集合重置
		coreSharedUtil.setValue("packer_list", "");//每一条运单的集合重置
		if ("1".equals(abType) && !isCaiNiao228Order()) {
			presenterModifyService.showReceiptDetail();
		}
	}

	/**
	 * Pushes the launched waybill into every section presenter, then resolves display values that
	 * need dictionaries. querywaybill calls it after a successful load and on failure, so the form
	 * still shows the launched waybill when the original bill cannot be read.
	 */
	private void setData() {
		modifyGoodsInfoPresenter.initData(waybillBean);
		modifySendInfoPresenter.initData(waybillBean);
		modifyRecInfoPresenter.initData(waybillBean);
		presenterModifyService.initData(waybillBean);
		presenterModifyOther.initData(waybillBean);

		// The package name is matched against packingList dictValue. The first match passes its
		// value and its key as text, so a key of 3 gives "3". No match leaves the package as the
		// presenter set it.
		String packageName =modifyGoodsInfoPresenter.getPackageName();
		if(!StringUtil.isNullEmpty(packageName)){
			for(DictBean bean:packingList){
				if(packageName.equals(bean.dictValue)){
					modifyGoodsInfoPresenter.setPackageValue(bean.dictValue,bean.dictKey+"");
					break;
				}
			}
		}
		// For each serviceTypeListVip entry whose key equals the waybill's service type, the goods
		// presenter receives its name and key. The false argument is passed through as is.
		presenterModifyService.setBankType();
		for (DictBean bean :serviceTypeListVip){
			if (bean.dictKey == waybillBean.getServiceType()){
				modifyGoodsInfoPresenter.setServiceType(bean.dictValue,bean.dictKey+"",false);
			}
		}
	}
    /**
     * Tab indices written to pagePosition when a tab is tapped. They match the values the scroll
     * listener writes and initLabel reads.
     */
    private static final int TYPE_SLIDE_SEND = 0;
    private static final int TYPE_SLIDE_REC = 1;
    private static final int TYPE_SLIDE_GOODS = 2;
    private static final int TYPE_SLIDE_OTHER = 3;

    /**
     * 点击事件处理
     */
    public void onViewClicked(View v) {
        // Dispatches every click wired to this method by view id. Ids not listed fall to default
        // and do nothing.
        switch (v.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.submit:
                // Focus on the insured or collection amount field is cleared first, so any
                // focus-change handling on them runs before feeChange and startSubmit read the
                // values.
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
                // Each header toggles its section between VISIBLE and GONE and swaps the arrow:
                // right when collapsed, up when expanded.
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
                // The image section opens only after querywaybill has filled saveBeanOld, because
                // that reply loads the stored image keys into the image presenter.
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
                // The scroll target is the section top minus the header height plus 2 pixels, one
                // step past the onScroll threshold, so the listener settles on the same tab. With
                // a top of 900 and a header of 60, it scrolls to 842, which is above the threshold
                // of 840.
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
                // onScroll compares the goods and other sections without subtracting a header, so
                // their targets are just the view top plus 2.
                scrollView.smoothScrollTo((int) layout_goods_view.getX(), (int) layout_goods_view.getY() + 2);
                initLabel();
                break;
            case R.id.tab_other:
                pagePosition = TYPE_SLIDE_OTHER;
                // Unlike the other tabs, this one first expands the other-information section if
                // it is collapsed, so there is content to scroll to.
                if (layout_other.getVisibility() == View.GONE) {
                    layout_other.setVisibility(View.VISIBLE);
                }
                scrollView.smoothScrollTo((int) layout_other_view.getX(), (int) layout_other_view.getY() + 2);
                initLabel();
                break;
            case R.id.tv_intelligent_recognition:
                // Sender recognition is refused with pddMessage for isCaiNiao228Order orders.
                // Otherwise the recognition screen opens with type_string 0, and a parsed address
                // returned under "result" fills the sender section. A missing or wrongly typed
                // result is ignored.
                if (isCaiNiao228Order()) {
                    UIUtil.showToast(pddMessage);
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type_string", 0);
                goToActivityCamera(this, IntelligentRecognitionActivity.class, bundle2, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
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
                // Receiver recognition uses type_string 1. After the parsed address fills the
                // receiver section, getDeptByGis on the receiver presenter looks up a department
                // for it.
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
                            modifyRecInfoPresenter.getDeptByGis();
                        }
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * The waybill number as text. It is sent as waybillNo in the route, fee, delivery-zone,
     * tower-fee and goods-check requests.
     */
    public String getBillCode() {
        return waybillBean.getWaybillNo() + "";
    }

    /**
     * 发货部门Code
     *
     * @return
     */
    public String getSourceDeptCode() {
        // The source getters read the sender presenter's deptBean0, which initSourceDept sets.
        // Until then they give null or false.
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
        // column26 of the source department is compared as text: "11" here and "10" in
        // isSourceDept10. Elsewhere "2" fixes the product to CP05, and "6" on the destination
        // requires self pickup.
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
        // The destination getters read deptBean1 from the receiver presenter, set by the reply in
        // initReceiveDept2. getDestDeptName reads the site text shown on screen instead.
        return modifyRecInfoPresenter.deptBean1 != null ? modifyRecInfoPresenter.deptBean1.deptCode : null;
    }

    /**
     * 目的部门名称
     *
     * @return
     */
    public String getDestDeptName() {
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
        // The int business source is concatenated with "" so it is returned as text; 2 gives "2".
        return modifyRecInfoPresenter.deptBean1 != null ? modifyRecInfoPresenter.deptBean1.bizSource + "" : null;
    }


    /**
     * 付款方式(1:寄付月结 2:寄付现金 3:到付)
     *
     * @return 未选择时默认 1
     */
    public int getPayMethodCode() {
        // The presenter's code is parsed as an int, and 1 is returned when nothing is selected.
        // The checks below also use the codes 2, 3, 4, 5, 6 and 9.
        if (modifyGoodsInfoPresenter.getPayMethodCode() != null) {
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
        // A network type of 2 returns "2". While getDeptNet has set nothing, abType is returned.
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
        return !StringUtil.isNullEmpty(modifyRecInfoPresenter.site_text.getText().toString());
    }

    /**
     * 是否可以修改保价价格
     * 当前时间-下单时间，不超过2小时可修改
     *
     * @return
     */
    public boolean canModifyInsured() {
        // Converts the creation time with getPhoneZoneDate, parses it back, and compares the
        // milliseconds elapsed since then with 2 hours, or 7,200,000 ms. A bill created at 10:00
        // may change insurance at 11:59 but not at 12:00:01.
        Date date = DateHelper.getDate(DateHelper.getPhoneZoneDate(waybillBean.getCreaterTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
        long v = new Date().getTime() - date.getTime();
        Log.LogGson("canModifyInsured", "" + v);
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
        // Blank freight text counts as 0. Any other text goes straight to BigDecimal, so it must
        // be a plain number.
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
        // type 2 reads endAttribute2 and any other value reads endAttribute1. Callers pass
        // businessModel, so a model of 1 or -1 uses endAttribute1. A null department or a blank
        // attribute gives false.
        if (null == byDeptBean) {
            return false;
        }
        String endAttribute = byDeptBean.endAttribute1;
        if (type == 2) {
            endAttribute = byDeptBean.endAttribute2;
        }
        if (StringUtil.isNullEmpty(endAttribute)) {
            return false;
        }
        // For example, endAttribute "4,10" with info "4" is true and with info "1" is false,
        // because split tokens are compared whole.
        if (endAttribute.contains(",")) {
            // 1,2 split 后操作
            if (Arrays.asList(endAttribute.split(",")).contains(info)) {
                return true;
            }
        } else {
            // Without a comma the whole value must equal info. With a comma, only whole tokens
            // match.
            if (endAttribute.equals(info)) {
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
        // Reads startAttribute2 only when businessModel is 2 and startAttribute1 otherwise. While
        // queryBusinessAttribute is pending, businessModel is -1, so attribute1 is read.
        DeptBean sourceBean = getSourceDept();
        if (null == sourceBean) {
            return false;
        }
        String sourceStartAttribute = sourceBean.startAttribute1;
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
            // Same rule as haveEndAttribute: exact match for a single value, exact token match for
            // a comma list.
            if (sourceStartAttribute.equals(info)) {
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
        // queryProductNew returns early for a VIP product outside is1688Order. In that case
        // lineOnly is called here to refresh the route with the product already chosen.
        queryProductNew();
        if (modifySendInfoPresenter.isVipProduct() && !is1688Order()) {
            lineOnly();
        }
    }

    /**
     * Probes the route with product CP02 only to learn allocation codes. When the reply's
     * exception flag is set, srcAllot and destAllot are kept for queryProductNew to send;
     * otherwise, and on failure, both are cleared. queryProductNew runs in every outcome.
     */
    public void prepareLineOnly() {
        if (getDestDeptCode() == null)
            return;
        HashMap<String, String> map = baseApi.initMap();
        map.put("destZoneCode", getDestDeptCode());
        map.put("sourceZoneCode", getSourceDeptCode());
        map.put("productCategories", bizSource);
        map.put("productType", "CP02");
        map.put("orderTime", createrTime);
        map.put("requestSource", "0");
        mobileApi.lineOnlyMobile(map, new RestfulHttpCallback<RespTBase<RouteBean>>() {
            @Override
            public void onSucess(RespTBase<RouteBean> response) {
                super.onSucess(response);
                RouteBean bean = response.getData();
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
        // Needs a source department and a destination code. A source whose column26 is "2" skips
        // the product query and only refreshes the route. A VIP product outside is1688Order keeps
        // the product it already has.
        if (null == modifySendInfoPresenter.deptBean0)
            return;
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

        // Products are looked up for the two departments with the bill weight, the VIP flag "1" or
        // "0", the channel and the creation time. Forward codes, insured value and weight-volume
        // ratio are added when present.
        HashMap map = productApi.initMap();
        map.put("destZoneCityCode", destZoneCode);
        map.put("sourceZoneCityCode", getSourceDeptCode());
        map.put("bizSource", bizSource);
        map.put("abType", abType);
        map.put("weight", modifyGoodsInfoPresenter.getBillWeightString());
        map.put("isVip", modifySendInfoPresenter.isVipPartner()?"1":"0");

        if (srcAllot != null) {
            map.put("sourceForward", srcAllot);
        }
        if (destAllot != null) {
            map.put("destForward", destAllot);
        }
        //回去产品的渠道需要接收一个来源
        map.put("channelSourceCode", dataSourceType + "");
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
                // The reply replaces the static productList shared by all screens. On failure the
                // list is set empty and lineOnly is not called.
                productList = response.data.getMvs();
                if (productList != null && !productList.isEmpty()) {
                    // With no product chosen yet, or when isCP05 is set, each listed product whose
                    // code equals the original product type is set. If none matches, the first
                    // product is set. A list of CP02 and CP12 with original CP12 sets CP12.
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
                        // Otherwise the current choice is kept only if it is still offered. A list
                        // of CP24, CP02, CP12 sets CP12. A list of CP24, CP02 with choice CP30
                        // clears the choice and sets CP02, the first non-CP24 product. A list of
                        // CP24 alone sets CP24 through the final fallback.
                        ProductBean anotherProductBean = null;
                        ProductBean specialProductBean = null;//这个是单独管理的 CP12产品
                        List<String> produceCodes = new ArrayList<>();//编码集合，用于查询是否有当前产品
                        for (ProductBean b : productList) {
                            if (b.productCode.equals("CP12")) {
                                specialProductBean = b;
                            }
                            if (anotherProductBean == null && !b.productCode.equals("CP24")) {
                                anotherProductBean = b;
                            }
                            produceCodes.add(b.productCode);
                        }
                        //清除不可用产品
                        if (modifyGoodsInfoPresenter.selectProduct != null) {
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
                // lineOnly runs after the product is set, so the route request carries the chosen
                // product code.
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

    /**
     * Loads up to 100 products with status "1". Only for a VIP product with a partner does it keep
     * those whose productType appears in the partner's list, in the partner list's order; for
     * everyone else productList ends empty. lineOnly runs after every successful reply.
     */
    public void getAllProduct() {
        HashMap<String, String> hashMap = productApi.initMap();
        hashMap.put("status", "1");
        hashMap.put("pageSize", "100");
        productApi.productQuery(hashMap, new RestfulHttpCallback<ProductListRes>() {
            @Override
            public void onSucess(ProductListRes bean) {
                super.onSucess(bean);
                List<ProductBean> tempList = bean.data.records;
                PartnerVo partnerVo = modifySendInfoPresenter.getPartnerMechanism();
                productList = new ArrayList<>();
                List<String> vipProductType = new ArrayList<>();

                if (partnerVo != null && modifySendInfoPresenter.isVipProduct()) {
                    for (String productType : partnerVo.productTypeList) {
                        for (ProductBean productBean : tempList) {
                            if (productType.equals(productBean.productType)) {
                                // productCode is overwritten with productType, so the partner
                                // list, the selection check and setProduct all compare the same
                                // code.
                                productBean.productCode = productBean.productType;
                                productList.add(productBean);
                                vipProductType.add(productBean.productCode);
                            }
                        }
                    }

                    // A current choice not among the partner's products is cleared. The first kept
                    // product is then set, and nothing is set when none are kept.
                    if (modifyGoodsInfoPresenter.selectProduct != null && !vipProductType.contains(modifyGoodsInfoPresenter.selectProduct)) {
                        modifyGoodsInfoPresenter.selectProduct = null;
                    }

                    ProductBean findProduct = null;
                    if (modifyGoodsInfoPresenter.selectProduct != null) {
                        for (ProductBean items : productList) {
                            if (items.productCode.equals(modifyGoodsInfoPresenter.selectProduct)) {
                                findProduct = items;
                                break;
                            }
                        }
                    }

                    if (findProduct != null) {
                        modifyGoodsInfoPresenter.setProduct(findProduct.productName, findProduct.productCode);
                    } else if (!productList.isEmpty()) {
                        modifyGoodsInfoPresenter.setProduct(productList.get(0).productName, productList.get(0).productType);
                    }
                }

                lineOnly();
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                UIUtil.showToast("Product: " + exception.getMessage());
            }
        });
    }

    /**
     * Sends two independent requests for the operator's department. One fetches its details, whose
     * reply sets the source department and loads the original destination through
     * initReceiveDept2. The other fetches the account balances shown in the title bar.
     */
    public void initSourceDept() {

        baseApi.queryDepartmentByDeptCode(coreData.getDeptCode(), new RestfulHttpCallback<RespTBase<DeptBean>>() {
            @Override
            public void onSucess(RespTBase<DeptBean> bean) {
                super.onSucess(bean);
                DeptBean deptBean = bean.getData();
                if (deptBean == null) {
                    return;
                }
                modifySendInfoPresenter.deptBean0 = deptBean;
                modifySendInfoPresenter.deptDistrict0 = deptBean.districtTheRegionVo;

                // A source department whose column26 is "2" gets product CP05 and a disabled
                // product picker.
                if ("2".equals(deptBean.column26)) {
                    modifyGoodsInfoPresenter.setProduct("内部件", "CP05");
                    modifyGoodsInfoPresenter.product_type.setEnabled(false);
                }
                // clearWarn is true so earlier service and warning text is blanked, and
                // showUpstairs is false.
                initReceiveDept2(waybillBean.getDestZoneCode(), false, true);
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                UIUtil.showToast("始发网点信息获取失败 " + exception.getMessage());
            }
        });

        HashMap<String, String> hashMap = waybillApi.initMap();
        hashMap.put("orgCode", coreData.getDeptCode());

        waybillApi.getAllAccountBalance(hashMap, new RestfulHttpCallback<RespTBase<WaybillSaveAccountBalance>>() {
            @Override
            public void onSucess(RespTBase<WaybillSaveAccountBalance> bean) {
                super.onSucess(bean);
                accountBalance = bean.getData();
                // Each balance is read from keys "1", "2" and "3" of allHttpResourceMap and shown
                // formatted with the labels 主, 子 and 回.
                if (accountBalance != null && accountBalance.allHttpResourceMap != null) {
                    Map map = accountBalance.allHttpResourceMap;
                    right_txt_1.setText("主:" + NumberUtils.getBigDecimalValue(((WaybillSaveAccountBalance.Balance) map.get("1")).accountBalance));
                    right_txt_2.setText("子:" + NumberUtils.getBigDecimalValue(((WaybillSaveAccountBalance.Balance) map.get("2")).accountBalance));
                    right_txt_3.setText("回:" + NumberUtils.getBigDecimalValue(((WaybillSaveAccountBalance.Balance) map.get("3")).accountBalance));
                }
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                UIUtil.showToast(exception.getMessage());
            }
        });

    }

    /**
     * Asks the GIS org query for the destination department of the typed receiver address. It
     * needs the receiver area text, and it expects initSourceDept to have set deptDistrict0, which
     * supplies the source area and the province and city codes.
     */
    public void receiveDept() {
        String area = modifyRecInfoPresenter.recPlaceTextView.getText().toString();
        if (StringUtil.isNullEmpty(area)) {
            return;
        }
        // The dashes are removed from the area text before the street is appended: area "P-C-D"
        // and street "No.5 Road" give "PCDNo.5 Road".
        String address = (area).replace("-", "") + modifyRecInfoPresenter.recAddressEditText.getText().toString();
        DeptDistrict districtTheRegionVo = modifySendInfoPresenter.deptDistrict0;

        HashMap hashMap = baseApi.initMap();
        hashMap.put("address", address);
        hashMap.put("bizSource", bizSource);
        String deliver = modifyGoodsInfoPresenter.getDeliverCode();
        if (deliver != null) {
            hashMap.put("otherAttr", deliver);
        }
        hashMap.put("rangeFlag", "2");
        hashMap.put("shortOutput", "1");
        hashMap.put("bizSystem", "UCB_AHC");
        hashMap.put("sourceComp", loginBean.getCompCode());
        hashMap.put("sourceDeptCode", loginBean.getDeptCode());
        // The source area is the county code, or the city code when the county is empty. The
        // target is the receiver's town code, or the county code when no town is chosen.
        hashMap.put("sourceAreaCode", TextUtils.isEmpty(districtTheRegionVo.theCountyCode) ? districtTheRegionVo.theCityCode : districtTheRegionVo.theCountyCode);
        if (modifyRecInfoPresenter.recAreaTown == null) {
            hashMap.put("targetAreaCode", modifyRecInfoPresenter.recAreaCounty.getCode());
        } else {
            hashMap.put("targetAreaCode", modifyRecInfoPresenter.recAreaTown.getCode());
        }
        // Province and city codes are joined with a comma, as in "110000,110100".
        hashMap.put("receiveDiscrictCode", districtTheRegionVo.theProvinceCode + "," + districtTheRegionVo.theCityCode);
        hashMap.put("arriveDiscrictCode", modifyRecInfoPresenter.recAreaProvince.getCode() + "," + modifyRecInfoPresenter.recAreaCity.getCode());

        // Orders matched by isSpecialDuoDuoOrder also send the receiver name, phone and company.
        // Other orders with an order number send only the data source type, and orders without one
        // send neither.
        if (isSpecialDuoDuoOrder()) {
            hashMap.put("dataSourceType", dataSourceType + "");
            hashMap.put("receiveName", modifyRecInfoPresenter.recNameEditText.getText().toString());
            hashMap.put("receivePhone", modifyRecInfoPresenter.recPhoneEditText.getText().toString());
            hashMap.put("customerName", modifyRecInfoPresenter.recCompanyName());
        } else if (isOrder()) {
            hashMap.put("dataSourceType", dataSourceType + "");
        }

        mobileApi.orgQuery(hashMap, new RestfulHttpCallback<RespTBase<DeptBean>>() {

            @Override
            public void onSucess(RespTBase<DeptBean> bean) {
                super.onSucess(bean);
                // The reply is kept in gisDeptBean for getDriverDistance and getVillageConf, which
                // use its coordinates. A null reply leaves the screen unchanged.
                gisDeptBean = bean.getData();
                if (gisDeptBean == null) {
                    return;
                }
                modifyRecInfoPresenter.setWarnAddress("");

                intraProvince = gisDeptBean.intraProvince;

                // With a department code, the reply sets the service note and shows deptPromptMsg,
                // or else promptWarnMsg. It then loads the department through initReceiveDept2
                // without clearing that warning and shows standardMsgPrompt in a dialog. Without a
                // code it shows deptPromptMsg if present, clears the site and toasts errMessage.
                if (!StringUtil.isNullEmpty(gisDeptBean.deptCode)) {
                    modifyRecInfoPresenter.setDeptSrv(gisDeptBean.deptSrv);
                    if (!StringUtil.isNullEmpty(gisDeptBean.deptPromptMsg)) {
                        modifyRecInfoPresenter.setWarnAddress(gisDeptBean.deptPromptMsg);
                    } else {
                        modifyRecInfoPresenter.setWarnAddress(gisDeptBean.promptWarnMsg);
                    }

                    initReceiveDept2(gisDeptBean.deptCode, false, false);
                    if (!StringUtil.isNullEmpty(gisDeptBean.standardMsgPrompt)) {
                        showConfirmDialog(gisDeptBean.standardMsgPrompt);
                    }
                } else {//dept_code为空：有deptPromptMsg时直接文本提示
                    if (!StringUtil.isNullEmpty(gisDeptBean.deptPromptMsg)) {
                        modifyRecInfoPresenter.setWarnAddress(gisDeptBean.deptPromptMsg);
                    }
                    modifyRecInfoPresenter.saveSiteText(null, null, null);

                    if (!TextUtils.isEmpty(gisDeptBean.errMessage)) {
                        UIUtil.showToast(gisDeptBean.errMessage);
                    }
                }
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                // On failure the street and distance are still refreshed for the destination
                // already chosen, if there is one.
                String destDeptCode = getDestDeptCode();
                if (!TextUtils.isEmpty(destDeptCode)) {
                    modifyRecInfoPresenter.getStreetAndDistance(destDeptCode, true);
                }
            }
        });


    }

    /**
     * Fills vipFitList with the dictValue of each vip_sk entry.
     */
    private void getVipFitDict() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "vip_sk");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> bean) {
                super.onSucess(bean);
                List<DictBean> list = bean.getData();
                if (list != null && (!list.isEmpty())) {
                    vipFitList.clear();
                    for (DictBean item : list) {
                        vipFitList.add(item.dictValue);
                    }
                }
            }
        });
    }

    /**
     * receiveDeptCode must not be null. When it equals the current destination and a route exists,
     * only the street, distance, delivery area and village are refreshed; otherwise the department
     * is loaded again.
     */
    public void initReceiveDept2(String receiveDeptCode, boolean showUpstairs, boolean clearWarn) {

        if (receiveDeptCode.equals(getDestDeptCode()) && routeBean != null) {
            modifyRecInfoPresenter.getStreetAndDistance(receiveDeptCode, true);
            getDriverDistance();
            queryStatDeliveryArea(receiveDeptCode, modifyRecInfoPresenter.deptBean1.bizSource);
            getVillageConf(receiveDeptCode);
            return;
        }

        // showUpstairs is held until queryBusinessAttribute hands it to cbUpstairsCheck and resets
        // it.
        this.showUpstairs = showUpstairs;

        if (clearWarn) {
            modifyRecInfoPresenter.setDeptSrv("");
            modifyRecInfoPresenter.setWarnAddress("");
        }

        baseApi.queryDepartmentByDeptCode(receiveDeptCode, new RestfulHttpCallback<RespTBase<DeptBean>>() {

            @Override
            public void onSucess(RespTBase<DeptBean> bean) {
                super.onSucess(bean);
                DeptBean deptBean = bean.getData();
                if (deptBean == null) {
                    return;
                }
                // dataZone belongs to the previous destination, so it is dropped before the new
                // department is stored.
                dataZone = null;
                modifyRecInfoPresenter.deptBean1 = deptBean;
                modifyRecInfoPresenter.deptDistrict1 = deptBean.districtTheRegionVo;

                // acrossNetWorkStr joins the operator's business source and the destination's, as
                // in "1-2". It is sent as fusionMode and saved on the bill.
                acrossNetWorkStr = bizSource + "-" + deptBean.bizSource;
                modifyRecInfoPresenter.saveSiteText(deptBean.deptName, deptBean.deptCode, deptBean.bizSource);
                getDriverDistance();

                // For operators with business source "1", getDeptNet fetches the AB network type
                // first and then queries the delivery area. Other operators query it directly.
                if ("1".equals(coreData.getOpBizSource())) {
                    getDeptNet(deptBean);
                } else {
                    queryStatDeliveryArea(deptBean.deptCode, deptBean.bizSource);
                }
                getVillageConf(receiveDeptCode);
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                UIUtil.showToast("网点信息获取失败 " + exception.getMessage());
            }
        });

    }

    /**
     * Needs the receiver area text and a destination department. It sends the address, the GIS
     * coordinates when gisDeptBean has them, and source and target area codes built as in
     * receiveDept.
     */
    public void getVillageConf(String deptCode) {
        String area = modifyRecInfoPresenter.recPlaceTextView.getText().toString();
        if (StringUtil.isNullEmpty(area)) {
            return;
        }
        String address = (area).replace("-", "") + modifyRecInfoPresenter.recAddressEditText.getText().toString();
        HashMap hashMap = mobileApi.initMap();
        hashMap.put("provinceCode", modifyRecInfoPresenter.recAreaProvince.getCode());
        hashMap.put("address", address);
        hashMap.put("bizSystem", "YH-GIS-UCB");
        hashMap.put("deptCode", deptCode);

        if (gisDeptBean != null) {
            hashMap.put("gdLng", gisDeptBean.addressLng);
            hashMap.put("gdLat", gisDeptBean.addressLat);
        }
        // This return comes after the coordinates are added but before the reset and the request.
        // So without deptBean1 nothing is sent and villageConfData keeps its old value.
        if (modifyRecInfoPresenter.deptBean1 == null) {
            return;
        }
        hashMap.put("bizSource", modifyRecInfoPresenter.deptBean1.bizSource + "");

        hashMap.put("sourceComp", getSourceCompCode());
        DeptDistrict districtTheRegionVo = modifySendInfoPresenter.deptDistrict0;
        hashMap.put("sourceDeptCode", loginBean.getDeptCode());

        if (districtTheRegionVo != null) {
            hashMap.put("sourceAreaCode", TextUtils.isEmpty(districtTheRegionVo.theCountyCode) ? districtTheRegionVo.theCityCode : districtTheRegionVo.theCountyCode);
        }
        if (modifyRecInfoPresenter.recAreaTown == null) {
            hashMap.put("targetAreaCode", modifyRecInfoPresenter.recAreaCounty.getCode());
        } else {
            hashMap.put("targetAreaCode", modifyRecInfoPresenter.recAreaTown.getCode());
        }

        // villageConfData is cleared before asking, so a failed call leaves no village data for
        // lastSubmit.
        villageConfData = null;
        mobileApi.getVillageConf(hashMap, new RestfulHttpCallback<RespTBase<VillageConf>>(this, true) {
            @Override
            public void onSucess(RespTBase<VillageConf> bean) {
                super.onSucess(bean);
                villageConfData = bean.getData();
                // timerConfMsg is shown on the receiver section. A null reply or message, or a
                // failure, blanks it.
                if (villageConfData != null && villageConfData.timerConfMsg != null) {
                    modifyRecInfoPresenter.setVillage(villageConfData.timerConfMsg);
                } else {
                    modifyRecInfoPresenter.setVillage("");
                }
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                modifyRecInfoPresenter.setVillage("");
            }
        });

    }

    /**
     * Clears aBNetType, then sets it from the AB network config for the operator's and destination
     * departments at creation time.
     */
    private void getDeptNet(DeptBean deptBean) {
        aBNetType = null;
        HashMap map = new HashMap<>();
        map.put("sourceZone", coreData.getDeptCode());
        map.put("destZone", deptBean.deptCode);
        map.put("consignorTime", createrTime);
        map.put("dataSourceType", dataSourceType + "");
        waybillApi.queryNewABNetConfigByZoneCode(map, new RestfulHttpCallback<RespTBase<ABNetConfig>>() {
            @Override
            public void onSucess(RespTBase<ABNetConfig> bean) {
                super.onSucess(bean);
                ABNetConfig abNetConfig = bean.getData();
                if (abNetConfig != null) {
                    aBNetType = abNetConfig.abType;
                }
                // Only a successful reply continues to the delivery-area query. A failure shows
                // the message and ends the chain there.
                queryStatDeliveryArea(deptBean.deptCode, deptBean.bizSource);
            }

            @Override
            public void onFaile(Exception exception) {
                super.onFaile(exception);
                showConfirmDialog(exception.getMessage());
            }
        });
    }

    /**
     * Uses GIS coordinates from the department org to the address when all four are present.
     * Otherwise it sends the destination department code and the dash-free address. A distance of
     * 12.5 is shown as "12.5km", and a missing value or a failure blanks it.
     */
    private void getDriverDistance(){//计算配送距离
        HashMap<String, String> map = waybillApi.initMap();
        map.put("driverFlag", "1");

        if(gisDeptBean != null &&
                gisDeptBean.addressLng != null && gisDeptBean.addressLat != null &&
                gisDeptBean.orgLng != null && gisDeptBean.orgLat != null){
            map.put("startLoc", gisDeptBean.orgLng + "," + gisDeptBean.orgLat);
            map.put("endLoc", gisDeptBean.addressLng + "," + gisDeptBean.addressLat);
        }
        else{
            String address = modifyRecInfoPresenter.getDistrictAddress().replace("-", "");
            String detailAddress = modifyRecInfoPresenter.getDetailAddress();
            map.put("deptCode", getDestDeptCode());
            map.put("address", address+detailAddress);
        }
        gisService.getDriverDistance(map, new RestfulHttpCallback<RespTBase<DeptBean>>() {
            @Override
            public void onSucess(RespTBase<DeptBean> response) {
                super.onSucess(response);
                DeptBean deptBean = response.getData();
                if(deptBean != null && deptBean.distance != null){
                    modifyRecInfoPresenter.setDistance(deptBean.distance.toString() + "km");
                }
                else{
                    modifyRecInfoPresenter.setDistance("");
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                modifyRecInfoPresenter.setDistance("");
            }
        });

    }
    /**
     * 查询派送区域旧接口
     *
     * @param deptCode
     * @param bizSource
     */
    private void queryStatDeliveryAreaOld(final String deptCode, int bizSource) {
        // Older delivery-area lookup by department, business source and full address. When any of
        // the three zone texts or the remark is set, a dialog is shown and the street lookup waits
        // for its callback; otherwise the street lookup runs at once.
        HashMap<String, String> map = mobileApi.initMap();
        map.put("deptCode", deptCode);
        map.put("bizsource", bizSource + "");
        map.put("address", modifyRecInfoPresenter.getDistrictAddress() + modifyRecInfoPresenter.getDetailAddress());
        mobileApi.queryStatDeliveryArea(map, new RestfulHttpCallback<RespTBase<DeliveryAreaBean>>(this, true) {

            @Override
            public void onSucess(RespTBase<DeliveryAreaBean> response) {
                super.onSucess(response);

                final DeliveryAreaBean deliveryAreaBean = response.getData();

                if (deliveryAreaBean != null
                        && (!TextUtils.isEmpty(deliveryAreaBean.joinAddTimeZone) ||
                        !TextUtils.isEmpty(deliveryAreaBean.joinAdditionZone) ||
                        !TextUtils.isEmpty(deliveryAreaBean.undeliveryAreaZone) ||
                        !TextUtils.isEmpty(deliveryAreaBean.remark))) {

                    showDeliveryDialog(deliveryAreaBean, new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            modifyRecInfoPresenter.getStreetAndDistance(deptCode, true);
                        }
                    });
                } else {
                    modifyRecInfoPresenter.getStreetAndDistance(deptCode, true);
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
     * 查询派送区域新接口
     *
     * @param deptCode
     * @param bizSource
     */
    private void queryStatDeliveryArea(final String deptCode, int bizSource) {
        // The new endpoint is used only when driverZoneNew is true and either driverZoneYh is set
        // or zoneList names this department code or the destination company code. Every other case
        // goes to queryStatDeliveryAreaOld.
        if (driverZoneNew != null && driverZoneNew) {
            boolean isCanUse = false;
            if (driverZoneYh) {
                isCanUse = true;
            } else {
                for (DictBean bean : zoneList) {
                    if (deptCode.equals(bean.dictValue) || bean.dictValue.equals(getDestCompCode())) {
                        isCanUse = true;
                        break;
                    }
                }
            }
            if (!isCanUse) {
                queryStatDeliveryAreaOld(deptCode, bizSource);
                return;
            }
            HashMap<String, String> map = mobileApi.initMap();
            map.put("bizSource", loginBean.getOpBizSource());
            map.put("deptCode", deptCode);
            map.put("address", modifyRecInfoPresenter.getDistrictAddress() + modifyRecInfoPresenter.getDetailAddress());
            // abType comes from getAbNetType, so the AB network type found by getDeptNet takes
            // precedence over abType.
            map.put("abType", getAbNetType());
            map.put("preciseDescFlag", "1");//生成一句话描述  预约到达时间提示：1
            if (!StringUtil.isNullEmpty(getBillCode()))
                map.put("waybillNo", getBillCode());
            // The source area name and code come from the sender area, using the town code when
            // one is chosen and the county code otherwise. The street name is sent only together
            // with a receiver town.
            if (modifySendInfoPresenter.sendAreaProvince != null) {
                map.put("sourceArea", modifySendInfoPresenter.sendAreaProvince.getName());
                String sourceAreaCode = (modifySendInfoPresenter.sendAreaTown != null) ? modifySendInfoPresenter.sendAreaTown.getCode() : modifySendInfoPresenter.sendAreaCounty.getCode();
                map.put("sourceAreaCode", sourceAreaCode);
            }
            if (modifyRecInfoPresenter.recAreaTown == null) {
                map.put("targetAreaCode", modifyRecInfoPresenter.recAreaCounty.getCode());
            } else {
                map.put("targetAreaCode", modifyRecInfoPresenter.recAreaTown.getCode());
                map.put("streetName", modifyRecInfoPresenter.recAreaTown.getName());
            }
            mobileApi.getDeliveryZone(map, new RestfulHttpCallback<DeliveryZoneRes>() {
                @Override
                public void onSucess(DeliveryZoneRes response) {
                    super.onSucess(response);
                    // When the reply holds no data, nothing further happens: neither the dialog
                    // nor the street lookup runs.
                    dataZone = response.data;
                    //显示派送派送区域，确定后才下一步
                    if (dataZone != null) {
                        List<String> keywords = dataZone.keywords;
                        List<DeliveryZoneBean> list = dataZone.list;
                        List<DeliveryZoneBean> list1 = new ArrayList<>();
                        List<DeliveryZoneBean> list2 = new ArrayList<>();
                        if (keywords == null) keywords = new ArrayList<>();
                        String similarAddDesc = dataZone.similarAddDesc;
                        // A non-empty zone list opens a dialog that cannot be cancelled. This
                        // activity is its listener and continues in onClickClose. An empty list
                        // goes straight to the street lookup.
                        if (null != list && !list.isEmpty()) {//页面直接顯示
                            //收件检查
                            String toastRes = "收件地址在该到达网点可能处于加收范围，请注意核实";
                            // The prompt gains a distance note from the first sendFeeList entry
                            // whose dictValue equals the destination company and whose two
                            // external params are both set. The note joins externalParam2,
                            // externalParam1 and "km内不加收", so "A" and "5" give "(注:A5km内不加收)".
                            for (DictBean d : sendFeeList) {
                                if (getDestCompCode() != null
                                        && getDestCompCode().equals(d.dictValue)
                                        && !StringUtil.isNullEmpty(d.externalParam1)
                                        && !StringUtil.isNullEmpty(d.externalParam2)) {
                                    toastRes = "收件地址在该到达网点可能处于加收范围，" +
                                            "请注意核实!(注:" +
                                            d.externalParam2 +
                                            d.externalParam1
                                            + "km内不加收)";
                                    break;
                                }
                            }
                            // Zones with matchFlag 1 go to the first adapter and all others to the
                            // second. Both adapters receive the reply's keywords.
                            for (DeliveryZoneBean dz : list) {
                                if (dz.matchFlag == 1) list1.add(dz);
                                else list2.add(dz);
                            }
                            DeliveryZoneNewAdapter adapter1 = new DeliveryZoneNewAdapter(list1, keywords, true);
                            DeliveryZoneNewAdapter adapter2 = new DeliveryZoneNewAdapter(list2, keywords, false);
                            MyDialogFragment fragment = new MyDialogFragment(
                                    toastRes,
                                    dataZone.servicePhone,
                                    dataZone.specialOverdaysZone,
                                    dataZone.overtimeZone,
                                    deptCode,
                                    adapter1,
                                    adapter2,
                                    similarAddDesc
                            );
                            fragment.setShowsDialog(true);
                            fragment.setOnClickListener(ModifyOrderActivity.this);
                            fragment.setCancelable(false);
                            fragment.show(getFragmentManager(), "ModifyOrderActivity");
                        } else {
                            modifyRecInfoPresenter.getStreetAndDistance(deptCode, true);
                        }
                    }

                }

                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);
                    showConfirmDialog(e.getMessage());
                }
            });
        } else {
            queryStatDeliveryAreaOld(deptCode, bizSource);
        }
    }
    @Override
    public void onClickClose(String deptCode) {
        // The counter is never reset, so the first close does nothing and every later close
        // refreshes the street and distance for deptCode.
        deliveryZoneCount++;
        if (deliveryZoneCount > 1) {
            modifyRecInfoPresenter.getStreetAndDistance(deptCode, true);
        }
    }

    /*** 查询揽件商务类型*/
    public void queryBusinessAttribute() {
        // businessModel is set to -1 first, so any reply other than -1 counts as a change and the
        // whole dependent block reruns after each successful query. Both departments must be
        // loaded.
        businessModel = -1;
        HashMap<String, String> map = baseApi.initMap();
        map.put("targetDeptCode", modifyRecInfoPresenter.deptBean1.deptCode);
        map.put("srcDeptCode", modifySendInfoPresenter.deptBean0.deptCode);
        map.put("bizSource", bizSource);

        baseApi.queryBusinessAttribute(map, new RestfulHttpCallback<IntegerDataResponse>() {
            @Override
            public void onSucess(IntegerDataResponse response) {
                super.onSucess(response);
                if (businessModel != response.getData()) {
                    businessModel = response.getData();
                    // The new model drives the freight field, the goods list, the batch
                    // dictionaries and the page config. The edit flags below are then derived from
                    // the department attributes.
                    modifyGoodsInfoPresenter.setFreightEnable();
                    goodsInfoPage();
                    batchDictConfigValueListByParam();//查询ct字段
                    findSourceWayBillConfigPage();//查询发件配置
                    // ct09 needs start and end attribute "4". ct10 needs start "6" and a pay code
                    // other than "5" and "9". ct13 needs start "8", and ct11 needs start "5" with
                    // pay code "2".
                    if (haveStartAttribute("4") && haveEndAttribute("4", businessModel, getDestDeptBean())) {
                        presenterModifyOther.ct09Edit(1);
                    } else {
                        presenterModifyOther.ct09Edit(0);
                    }
                    String payMethodCode = modifyGoodsInfoPresenter.getPayMethodCode();
                    if (haveStartAttribute("6") && !"5".equals(payMethodCode) && !"9".equals(payMethodCode)) {
                        presenterModifyOther.ct10Edit(1);
                    } else {
                        presenterModifyOther.ct10Edit(0);
                    }

                    if (haveStartAttribute("8")) {
                        presenterModifyOther.ct13Edit(1);
                    } else {
                        presenterModifyOther.ct13Edit(0);
                    }
                    // The held showUpstairs value is applied once and then reset, so later runs
                    // pass false.
                    modifyGoodsInfoPresenter.cbUpstairsCheck(showUpstairs);//是否上楼
                    showUpstairs = false;
                    if (haveStartAttribute("5") && "2".equals(payMethodCode)) {
                        presenterModifyOther.ct11Edit(1);
                    } else {
                        presenterModifyOther.ct11Edit(0);
                    }

                    // For a forwarded bill in business model 1, editing of ct02 follows whether
                    // the receiver presenter's isCollect is "1".
                    if (modifyRecInfoPresenter.isForward() && businessModel == 1) {
                        presenterModifyService.ct02Edit("1".equals(modifyRecInfoPresenter.isCollect));
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }
    /**
     * Needs a destination and a product. routeBean is cleared before asking, so startSubmit
     * refuses while the request is pending or after it fails.
     */
    public void lineOnly() {
        if (getDestDeptCode() == null || modifyGoodsInfoPresenter.getProductCode() == null) return;
        HashMap<String, String> map = baseApi.initMap();
        map.put("destZoneCode", modifyRecInfoPresenter.deptBean1.deptCode);
        map.put("sourceZoneCode", modifySendInfoPresenter.deptBean0.deptCode);
        map.put("productCategories", bizSource);
        map.put("productType", modifyGoodsInfoPresenter.getProductCode());
        map.put("orderTime", createrTime);
        map.put("requestSource", "0");


        routeBean = null;

        mobileApi.lineOnlyMobile(map, new RestfulHttpCallback<RespTBase<RouteBean>>() {
            @Override
            public void onSucess(RespTBase<RouteBean> response) {
                super.onSucess(response);
                RouteBean routeBean = response.getData();
                // A set exception flag on the reply means the route is used: it is stored, submit
                // is enabled, and business type, freight, route config and limit checks follow. An
                // unset flag keeps routeBean null and shows exceptionMsg.
                if (routeBean.exception) {
                    ModifyOrderActivity.this.routeBean = routeBean;
                    submit.setEnabled(true);
                    queryBizType();
                    // For VIP partners and is1688Order bills, freight is fetched here only when
                    // calculateMarketingWeightRatio returns null. Other bills always fetch it,
                    // without a loading dialog.
                    if (modifySendInfoPresenter.isVipPartner() || is1688Order()) {
                        if (modifyGoodsInfoPresenter.calculateMarketingWeightRatio() == null) getFreightFee(false);
                    } else {
                        getFreightFee(false);
                    }
                    matchRouteConfig();
                    limitDeptCheck(getDestDeptCode(), routeBean != null ? routeBean.route : null);
                } else {
                    ModifyOrderActivity.this.routeBean = null;
                    UIUtil.showToast(routeBean.exceptionMsg);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // On failure submit is re-enabled and modifyRouterInit is set on the waybill.
                // routeBean stays null, so startSubmit still refuses.
                waybillBean.modifyRouterInit = true;
                UIUtil.showToast(e.getMessage());
                submit.setEnabled(true);
            }
        });
    }

    /**
     * Looks up the route level from the stored route's srcAllot, the company, the receiver town or
     * county code and the destination. The level, or 0 on failure, decides the product code that
     * planTime sends.
     */
    private void matchRouteConfig() {
        HashMap<String, String> map = baseApi.initMap();
        map.put("sourceCode", routeBean.srcAllot);
        map.put("sourceCompanyCode", loginBean.getCompCode());
        map.put("addressCode", modifyRecInfoPresenter.getRecCountyTownCode());
        map.put("deptCode", getDestDeptCode());
        routeApi.matchRouteConfig(map, new RestfulHttpCallback<RespTBase<RouteBean>>() {
            @Override
            public void onSucess(RespTBase<RouteBean> response) {
                super.onSucess(response);
                RouteBean routeBean = response.getData();
                planTime(routeBean.routeLevel);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                planTime(0);
            }
        });

    }

    /**
     * 预计到达时间
     */
    public void planTime(int levelFlag) {
        // Fetches the expected arrival for the current route. productCategories maps bizSource "1"
        // to "0" and "2" to "1", and passes any other value through. A positive level sends CP44,
        // otherwise the chosen product.
        if (routeBean == null) {
            return;
        }

        HashMap map = baseApi.initMap();
        map.put("destZoneCode", getDestDeptCode());
        map.put("sourceZoneCode", getSourceDeptCode());
        map.put("deptCode", getSourceDeptCode());
        map.put("route", routeBean.route);
        map.put("waybill", getBillCode());
        map.put("streeCode", modifyRecInfoPresenter.getRecCountyTownCode());
        map.put("startTime", DateHelper.getPhoneZoneDate(createrTime, "yyyy-MM-dd HH:mm:ss"));
        map.put("serveType", modifyGoodsInfoPresenter.getServiceTypeCode());
        map.put("destAdrerssName", modifyRecInfoPresenter.getDistrictAddress() + modifyRecInfoPresenter.getDetailAddress());

        if ("1".equals(bizSource)) {
            map.put("productCategories", "0");
        } else if ("2".equals(bizSource)) {
            map.put("productCategories", "1");
        } else {
            map.put("productCategories", bizSource);
        }

        if (levelFlag > 0) {
            map.put("productCode", "CP44");
        } else {
            map.put("productCode", modifyGoodsInfoPresenter.getProductCode());
        }

        routeApi.planTime(map, new RestfulHttpCallback<RespTBase<RouteBean>>() {
            @Override
            public void onSucess(RespTBase<RouteBean> response) {
                super.onSucess(response);

                RouteBean routeBean = response.getData();
                // arriveDate and signEffect are copied onto the route only while one is still
                // stored. lastSubmit saves them as column10 "signEffect,arriveDate".
                if (null != ModifyOrderActivity.this.routeBean) {
                    ModifyOrderActivity.this.routeBean.arriveDate = routeBean.arriveDate;
                    ModifyOrderActivity.this.routeBean.signEffect = routeBean.signEffect;
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }


    /**
     * Loads the source department's page config for the current businessModel. The CT05 and CT18
     * fee edit flags take isEdit from the last matching entry, or keep their earlier values when
     * none matches. CT18 is applied only when bizSource is "1".
     */
    public void findSourceWayBillConfigPage() {
        HashMap<String, String> params = baseApi.initMap();
        params.put("deptCode", getSourceDeptCode());
        params.put("bizSource", bizSource);
        params.put("compCode", getCompCode());
        params.put("pageType", businessModel + "");

        waybillApi.getWayBillConfigPage(params, new RestfulHttpCallback<WaybillPageConfigRes>() {
            @Override
            public void onSucess(WaybillPageConfigRes res) {
                super.onSucess(res);
                /**
                 * 检测该页面控件是否能改
                 */
                waybillPageConfig = res.getData().getMvs();

                for (WaybillPageConfig item : waybillPageConfig) {
                    if (item.pageColumnCode.equals("serviceList['CT05'].inFeeAmt") && item.pageType == businessModel) {
                        isEdit_ct05 = item.isEdit;
                    }
                    if (item.pageColumnCode.equals("serviceList['CT18'].inFeeAmt") && item.pageType == businessModel) {
                        isEdit_ct18 = item.isEdit;
                    }
                }
                presenterModifyOther.ct05Edit(isEdit_ct05);
                if (bizSource.equals("1")) {
                    presenterModifyOther.ct18Edit(isEdit_ct18);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // A failed fetch sets waybillPageConfig to null, so startSubmit skips the
                // required-insurance and required-packing checks.
                waybillPageConfig = null;
                UIUtil.showToast(e.getMessage());
            }
        });
    }


    /**
     * Searches the first page, up to 10 records, of goods matching the consign name, and stores
     * them as goodsDataList for the goods presenter's search.
     */
    public void goodsInfoPage() {
        HashMap<String, String> params = baseApi.initMap();
        params.put("name", modifyGoodsInfoPresenter.getConsignName());
        params.put("currentPage", "1");
        params.put("pageSize", "10");
        mobileApi.goodsInfoPage(params, new RestfulHttpCallback<GoodsPageRes>() {
            @Override
            public void onSucess(GoodsPageRes res) {
                super.onSucess(res);
                List<GategoryCodeBean> list = res.data.records;
                if (list == null) {
                    list = new ArrayList<>();
                }
                goodsDataList = goodsBean2Dict(list);
                modifyGoodsInfoPresenter.searchGoodsData();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Each goods record becomes a DictBean with its code as key and its name as value, in the same
     * order.
     */
    private List<DictBean> goodsBean2Dict(List<GategoryCodeBean> list) {
        List<DictBean> tempList = new ArrayList<>();
        DictBean dictBean;
        for (GategoryCodeBean item : list) {
            dictBean = new DictBean();
            dictBean.dictKey = item.getCode();
            dictBean.dictValue = item.name;
            tempList.add(dictBean);
        }
        return tempList;
    }

    /**
     * Requests six dictionaries in one call. Each DictParam differs only in dictionaryCode and
     * shares bizSource, businessModel and the company code.
     */
    public void batchDictConfigValueListByParam() {
        DictListReq req = new DictListReq();

        DictParam param = new DictParam();
        param.bizSource = bizSource;
        param.businessModel = businessModel + "";
        param.compCode = getCompCode();
        param.dictionaryCode = "pay_type";
        req.pay_type = param;

        param = new DictParam();
        param.bizSource = bizSource;
        param.businessModel = businessModel + "";
        param.compCode = getCompCode();
        param.dictionaryCode = "return_prescription";
        req.return_prescription = param;

        param = new DictParam();
        param.bizSource = bizSource;
        param.businessModel = businessModel + "";
        param.compCode = getCompCode();
        param.dictionaryCode = "special_items";
        req.special_items = param;

        param = new DictParam();
        param.bizSource = bizSource;
        param.businessModel = businessModel + "";
        param.compCode = getCompCode();
        param.dictionaryCode = "signback_type";
        req.signback_type = param;

        param = new DictParam();
        param.bizSource = bizSource;
        param.businessModel = businessModel + "";
        param.compCode = getCompCode();
        param.dictionaryCode = "jituowu_type";
        req.jituowu_type = param;

        param = new DictParam();
        param.bizSource = bizSource;
        param.businessModel = businessModel + "";
        param.compCode = getCompCode();
        param.dictionaryCode = "waybill_advances_fee_flag";
        req.waybill_advances_fee_flag = param;

        mobileApi.queryBatchDictConfigValueListByParam(req, new RestfulHttpCallback<MapDictResponse>() {
            @Override
            public void onSucess(MapDictResponse response) {
                super.onSucess(response);

                DictListBean dictListBean = null;
                DictListBean dictListBean1 = null;
                DictListBean dictListBean2 = null;
                DictListBean dictListBean3 = null;
                DictListBean dictListBean4 = null;
                DictListBean dictListBean5 = null;
                // The reply is a list of maps. For each code the first map that holds it wins, and
                // later maps are ignored.
                for (Map<String, DictListBean> item : response.data) {
                    if (dictListBean == null) {
                        dictListBean = item.get("pay_type");
                    }
                    if (dictListBean1 == null) {
                        dictListBean1 = item.get("return_prescription");
                    }
                    if (dictListBean2 == null) {
                        dictListBean2 = item.get("special_items");
                    }
                    if (dictListBean3 == null) {
                        dictListBean3 = item.get("signback_type");
                    }
                    if (dictListBean5 == null) {
                        dictListBean5 = item.get("jituowu_type");
                    }
                    if (dictListBean4 == null) {
                        dictListBean4 = item.get("waybill_advances_fee_flag");
                    }
                }
                // Each found dictionary replaces its list and refreshes its presenter: pay_type
                // goes into payTypeList, return_prescription into ct02List, special_items into
                // ct03List, signback_type into receiptList and waybill_advances_fee_flag into
                // ct11ConfigList. A code absent from the reply keeps the previous list.
                if (dictListBean != null) {
                    payTypeList = dictListBean.data;
                    modifyGoodsInfoPresenter.setPayMethod();
                }
                if (dictListBean1 != null) {
                    ct02List = dictListBean1.data;
                    presenterModifyService.setReturnPrescription();
                }
                if (dictListBean2 != null) {
                    ct03List = dictListBean2.data;
                }
                if (dictListBean3 != null) {
                    receiptList = dictListBean3.data;
                    presenterModifyService.initReceiptLayout();
                }
                if (dictListBean4 != null) {
                    ct11ConfigList = dictListBean4.data;
                    presenterModifyOther.ct11ConfigOK();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // On failure ct11ConfigList is cleared and the presenter is still notified.
                ct11ConfigList = null;
                presenterModifyOther.ct11ConfigOK();
            }
        });
    }

    /**
     * Checks the collection amount against the destination's limit before onSubmit3. Only the
     * first "serviceList['CT02'].attribute5" entry with this businessModel and a column1 decides:
     * a limit of "5000" blocks "6000" and lets "5000" pass. No such entry lets the submit
     * continue, and a failure stops it.
     */
    public void getWayBillConfigPage(final String collGoodsPayment) {
        HashMap<String, String> params = baseApi.initMap();
        params.put("deptCode", modifyRecInfoPresenter.deptBean1.deptCode);
        params.put("bizSource", modifyRecInfoPresenter.deptBean1.bizSource + "");
        params.put("compCode", modifyRecInfoPresenter.deptBean1.compCode);
        params.put("pageType", businessModel + "");

        waybillApi.getWayBillConfigPage(params, new RestfulHttpCallback<WaybillPageConfigRes>() {
            @Override
            public void onSucess(WaybillPageConfigRes res) {
                super.onSucess(res);
                for (WaybillPageConfig item : res.getData().getMvs()) {
                    if (!item.pageColumnCode.equals("serviceList['CT02'].attribute5")) {
                        continue;
                    }
                    String len = item.column1;
                    if (item.pageType != businessModel || len == null) {
                        continue;
                    }
                    BigDecimal ctLen = new BigDecimal(len);
                    if (new BigDecimal(collGoodsPayment).compareTo(ctLen) > 0) {
                        showConfirmDialog("代收金额超出限额范围:" + len);
                        return;
                    }
                    break;
                }
                onSubmit3();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * 查询业务分类
     */
    public void queryBizType() {
        // Needs both departments, both districts and a stored route. The reply's business type is
        // stored and triggers queryWayCostFee with the goods-price and message fees but not CT06.
        HashMap<String, String> params = baseApi.initMap();
        params.put("destDeptCode", modifyRecInfoPresenter.deptBean1.deptCode);
        params.put("srcDeptCode", modifySendInfoPresenter.deptBean0.deptCode);
        params.put("bizSource", bizSource);
        params.put("waybillRoute", routeBean.route);
        params.put("destProvinceCode", modifyRecInfoPresenter.deptDistrict1.theProvinceCode);
        params.put("srcProvinceCode", modifySendInfoPresenter.deptDistrict0.theProvinceCode);

        routeApi.bizType(params, new RestfulHttpCallback<IntegerDataResponse>(this, true) {
            @Override
            public void onSucess(IntegerDataResponse response) {
                super.onSucess(response);
                bizType = response.getData();
                queryWayCostFee(true, true, false);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * 校验目的地限流网点
     */

    public void limitDeptCheck(String destZoneCode, String routeCode) {
        // Only warns: a non-empty message from the limit check opens a dialog, and nothing here
        // stops the submit. dataSourceType is sent as "3" for every bill.
        if (destZoneCode == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("sourceZoneCode", loginBean.getDeptCode());
        params.put("destZoneCode", destZoneCode);
        params.put("routeCode", routeCode);
        params.put("dataSourceType", "3");

        waybillApi.checkLimitDept(params, new RestfulHttpCallback<RespTBase<CheckLimitDeptBean>>() {
            @Override
            public void onSucess(RespTBase<CheckLimitDeptBean> response) {
                super.onSucess(response);
                CheckLimitDeptBean data = response.getData();
                if (data == null || TextUtils.isEmpty(data.message)) {
                    return;
                }
                showConfirmDialog("目的地为到达限流区域，限流原因为：" + data.message);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("checkLimitDept: " + e.getMessage());
            }
        });

    }

    /**
     * Builds the field-level change list in a fixed order: sender, receiver, goods, supplier,
     * service, other, then images and business model. It needs saveBeanOld, and for CP42 also its
     * waybillVip and a selected supplier. Any exception is left to startSubmit.
     */
    protected List<ChangeData> changeDataList() throws Exception {
        List<ChangeData> changeDataList = new ArrayList<>();
        modifySendInfoPresenter.changeDataList(changeDataList, waybillBean);
        modifyRecInfoPresenter.changeDataList(changeDataList, waybillBean);
        modifyGoodsInfoPresenter.changeDataList(changeDataList, waybillBean);

        //VIP网点供应商
        if (TextUtils.equals("CP42", modifyGoodsInfoPresenter.getProductCode())) {
            // A changed CP42 supplier records three changes, for supplier number, name and
            // column1, each paired with the old waybillVip column 5, 6 or 7.
            if (!TextUtils.equals(saveBeanOld.waybillVip.column5, modifyGoodsInfoPresenter.selectSupplier.supplierNo)) {
                ChangeData changeDataOld = new ChangeData("waybillVip.column5", saveBeanOld.waybillVip.column5, modifyGoodsInfoPresenter.selectSupplier.supplierNo);
                ChangeData changeData = new ChangeData("waybillVip.column6", saveBeanOld.waybillVip.column6, modifyGoodsInfoPresenter.selectSupplier.supplierName);
                ChangeData changeData1 = new ChangeData("waybillVip.column7", saveBeanOld.waybillVip.column7, modifyGoodsInfoPresenter.selectSupplier.column1);
                changeDataList.add(changeDataOld);
                changeDataList.add(changeData);
                changeDataList.add(changeData1);
            }
        }

        presenterModifyService.changeDataList(changeDataList, waybillBean);
        presenterModifyOther.changeDataList(changeDataList);


        String images = presenterImage.getImages();
        WaybillSaveWaybillEntityExt waybillEntityExt = saveBeanOld.waybillEntityExt;
        // With no stored image keys, any non-null image string counts as a change, so no old keys
        // and new "k1,k2" records null to "k1,k2". With stored keys, any difference counts,
        // including a new null.
        if (waybillEntityExt == null || StringUtil.isNullEmpty(waybillEntityExt.column39)) {
            if (images != null) {
                ChangeData changeDataImage = new ChangeData("waybillEntity.waybillEntityExt", waybillEntityExt == null ? null : waybillEntityExt.column39, images);
                changeDataList.add(changeDataImage);
            }
        } else {
            if (!waybillEntityExt.column39.equals(images)) {
                ChangeData changeDataImage = new ChangeData("waybillEntity.waybillEntityExt", waybillEntityExt.column39, images);
                changeDataList.add(changeDataImage);
            }
        }

        // businessModel is compared as a number and recorded as text, as in "1" to "2".
        if (businessModel != waybillBean.getBusinessModel()) {
            ChangeData changeData = new ChangeData("waybillEntity.businessModel", waybillBean.getBusinessModel() + "", businessModel + "");
            changeDataList.add(changeData);
        }
        return changeDataList;
    }


    /**
     * Shows returnTip when the goods name and note match an insurance rule. It runs only with an
     * insured amount above 0 and an insurance type chosen, and ignores failures.
     */
    public void matchGoodsInsuranceConfig() {
        if (TStringUtils.toFloat(presenterModifyService.getInsuredPrice()) <= 0) {
            return;
        }
        if (presenterModifyService.dictBeanCt03 == null) {
            return;
        }

        HashMap<String, String> requestParams = waybillApi.initMap();
        requestParams.put("goodsName", modifyGoodsInfoPresenter.getConsignName());
        requestParams.put("goodsBak", presenterModifyService.getNote());
        waybillApi.matchGoodsInsuranceConfig(requestParams, new RestfulHttpCallback<RespTBase<InsuranceConfig>>() {
            @Override
            public void onSucess(RespTBase<InsuranceConfig> response) {
                super.onSucess(response);
                InsuranceConfig msg = response.getData();
                if (msg != null) {
                    showConfirmDialog(msg.returnTip);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    protected void startSubmit() {
        // Taps within 1500 ms of the last accepted one are dropped. After a tap accepted at 1000,
        // a tap at 2400 is ignored and one at 2600 passes. Only accepted taps update the time.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastSubmitClickTime <= 1500) {
            return;
        }
        lastSubmitClickTime = currentTime;
        String collGoodsPayment = presenterModifyService.getCollGoodsPayment();
        // haveCollPayment is true only for a non-empty amount that is not 0, so "0.00" counts as
        // no collection.
        boolean haveCollPayment = !TextUtils.isEmpty(collGoodsPayment) && TStringUtils.toFloat(collGoodsPayment) != 0;
        if (collGoodsFlag() == false && haveCollPayment) {
            showConfirmDialog("该地区不支持代收款，请删除代收款金额");
            return;
        }
        // routeBean is null while lineOnly is pending or after it failed, so a route is required
        // before any other check.
        if (null == routeBean) {
            UIUtil.showToast("路由异常，请重新选择目的网点");
            return;
        }
        String productCode = modifyGoodsInfoPresenter.getProductCode();
        if (productCode == null) {
            UIUtil.showToast("请选择产品类型");
            return;
        }

        //产品为协议时,如果供应商为空,不允许提交
        if (TextUtils.equals(productCode, "CP42")) {
            if (modifyGoodsInfoPresenter.selectSupplier == null) {
                UIUtil.showToast("请选择供应商");
                return;
            }
        }


        String serviceTypeCode = modifyGoodsInfoPresenter.getServiceTypeCode();
        if (serviceTypeCode == null) {
            UIUtil.showToast("请选择服务方式");
            return;
        }
        // Service codes "1" and "3" need end attribute "10" on the destination, and "2" and "4"
        // need "9". The type argument is businessModel, so business model 2 reads endAttribute2.
        if (!this.haveEndAttribute("10", businessModel, this.getDestDeptBean()) && ("1".equals(serviceTypeCode) || "3".equals(serviceTypeCode))) {
            UIUtil.showToast("网点未开派送，运单服务方式为【xx到门】，不允许开单/改单");
            return;
        }

        if (!this.haveEndAttribute("9", businessModel, this.getDestDeptBean()) && ("2".equals(serviceTypeCode) || "4".equals(serviceTypeCode))) {
            UIUtil.showToast("网点未开自提，运单服务方式为【xx到港】，不允许开单/改单");
            return;
        }

        //省市区4级地址乡镇信息判空
        if (address_4) {
            // With address_4 set, a county is required, and a town too whenever AreaHelper lists
            // towns under that county. Without it only the county is required.
            if (modifyRecInfoPresenter.recAreaCounty == null) {
                UIUtil.showToast("请录入准确的省市区乡镇信息");
                return;
            }
            if (modifyRecInfoPresenter.recAreaTown == null &&
                    AreaHelper.getDistrictBeanByParent(modifyRecInfoPresenter.recAreaCounty.getCode()) != null) {
                showConfirmDialog("请录入准确的4级乡镇信息");
                return;
            }
        } else {
            if (modifyRecInfoPresenter.recAreaCounty == null) {
                UIUtil.showToast("请录入准确的省市区乡镇信息");
                return;
            }
        }

        if (modifySendInfoPresenter.sendAreaCounty == null) {
            UIUtil.showToast("寄件省市区初始化异常");
            return;
        }
        // saveBeanOld is null until querywaybill succeeds. changeDataList and lastSubmit both read
        // it.
        if (saveBeanOld == null) {
            showConfirmDialog("运单信息查询失败，请重新进入改单界面");
            return;
        }

        final String goodsFreight = modifyGoodsInfoPresenter.goodFreightEditText.getText().toString().trim();
        if (TextUtils.isEmpty(goodsFreight)) {
            showConfirmDialog("请输入运费");
            return;
        }

        // Pay codes other than 1 and 3 need a freight above 0.
        int payMethodCode = this.getPayMethodCode();
        if (payMethodCode != 1 && payMethodCode != 3) {
            if (modifyGoodsInfoPresenter.getGoodFreight() <= 0) {
                this.showConfirmDialog(R.string.good_freight_not_empty);
                return;
            }
        }


        // A destination whose column26 is "6" accepts only the self-pickup service.
        if ("6".equals(modifyRecInfoPresenter.deptBean1.column26) && !modifyGoodsInfoPresenter.isSelf()) {
            showConfirmDialog("当前目的网点只支持送货方式为分拨自提");
            return;
        }

        // The change list is built here and kept in the field for lastSubmit. An exception stops
        // the submit after logging, and an empty list stops it with a toast.
        try {
            this.changeDataList = this.changeDataList();
        } catch (Exception e) {
            e.printStackTrace();
            Log.LogGson("开单修改数据: ", "--------");
            return;
        }

        android.util.Log.e("开单修改数据: ", new Gson().toJson(changeDataList));
        if (changeDataList == null || changeDataList.size() == 0) {
            UIUtil.showToast("没有修改任何数据");
            return;
        }

        // Missing destination attributes are collected by the private haveEndAttribute: "8" for
        // pay code 2, "7" always, "3" with a receipt type and "1" with a collection amount.
        // Missing "7" and "3" gives 目的网点没有到件属性,回单属性,请修改目的网点对应属性! followed by CR LF.
        StringBuilder errorMsg = new StringBuilder();
        if (payMethodCode == 2) {
            if (!this.haveEndAttribute("8")) {
                errorMsg.append("到付属性,");
            }
        }
        if (!this.haveEndAttribute("7")) {
            errorMsg.append("到件属性,");
        }
        String receiptType = presenterModifyService.getReceiptType();
        if (receiptType != null) {
            if (!this.haveEndAttribute("3")) {
                errorMsg.append("回单属性,");
            }
        }

        // The amount is read again. These checks test only for non-empty text, so "0" still counts
        // as a collection here, unlike in haveCollPayment.
        collGoodsPayment = presenterModifyService.getCollGoodsPayment();
        if (!TextUtils.isEmpty(collGoodsPayment)) {
            if (!this.haveEndAttribute("1")) {
                errorMsg.append("代收属性,");
            }
        }

        //判断目的网点是否有配置价格
        float insuredPrice = TStringUtils.toFloat(presenterModifyService.getInsuredPrice());
        // Outside is1688Order, a VIP partner with an insured amount above 0 needs the VIP CT03
        // price.
        if (!is1688Order()) {
            if (insuredPrice > 0 && presenterModifyService.ct03VipInFee == null && modifySendInfoPresenter.isVipPartner()) {
                showConfirmDialog("保价：" + "未获取到配置价格，请联系营销中心");
                return;
            }
        }


        if (!TextUtils.isEmpty(errorMsg.toString())) {
            String s = "目的网点没有" + errorMsg.toString() + "请修改目的网点对应属性!";
            errorMsg = new StringBuilder(s);
            errorMsg.append("\r\n");
        }

        if (!TextUtils.isEmpty(errorMsg.toString())) {
            showConfirmDialog(errorMsg.toString());
            return;
        }


        // Rules per pay code: 6 needs non-zero send and arrived amounts, 4 needs a receipt type,
        // and 5 and 9 need a collection amount.
        if (payMethodCode == 6) {
            BigDecimal sendPay = modifyGoodsInfoPresenter.getSendPay();
            BigDecimal arrivedPay = modifyGoodsInfoPresenter.getArrivedPay();
            if (BigDecimal.ZERO.compareTo(sendPay) == 0) {
                showConfirmDialog("2边付，寄付金额需要大于0");
                return;
            }
            if (BigDecimal.ZERO.compareTo(arrivedPay) == 0) {
                showConfirmDialog("2边付，到付金额需要大于0");
                return;
            }
        } else if (payMethodCode == 4) {
            if (receiptType == null) {
                showConfirmDialog("回单付，请选择回单类型");
                return;
            }
        } else if (payMethodCode == 5) {
            if (TextUtils.isEmpty(collGoodsPayment)) {
                showConfirmDialog("代收扣，请输入代收金额");
                return;
            }
        } else if (payMethodCode == 9) {
            if (TextUtils.isEmpty(collGoodsPayment)) {
                showConfirmDialog("2边代收扣，请输入代收金额");
                return;
            }
        }

        //入仓件需已获取原运单信息
        if (waybillBean.getWarehouseFlag() == 1) {
            if (saveBeanOld == null) {
                showConfirmDialog("入仓件信息请求中，请稍后重试");
                return;
            }
        }

        // When the person section is hidden, a partner organization must be chosen.
        if (modifySendInfoPresenter.isPersonVisible() == false) {
            if (modifySendInfoPresenter.partnerMechanism == null) {
                showConfirmDialog(R.string.please_option_org);
                return;
            }
        }

        // With a collection amount, CT02 needs a bank type, a repayment period found among the
        // ct02List values, and a card number of 12 to 20 characters. Eleven characters are refused
        // and twenty accepted.
        if (!TextUtils.isEmpty(collGoodsPayment)) {
            WaybillSaveService ct02 = presenterModifyService.getCt02Service();
            if (ct02.bankName == null) {
                showConfirmDialog("银行卡类型，不能为空");
                return;
            } else if (ct02.repaymentAging == null) {
                showConfirmDialog("代收款返款时效，不能为空");
                return;
            } else if (ct02List != null) {
                boolean isHave = false;
                for (DictBean bean : ct02List) {
                    if (bean.dictValue.equals(ct02.repaymentAging)) {
                        isHave = true;
                        break;
                    }
                }
                if (!isHave) {
                    showConfirmDialog("代收款返款时效:" + ct02.repaymentAging + "未维护，请重新选择时效");
                    return;
                }
            }

            if (ct02.attribute4 == null) {
                showConfirmDialog("银行卡号，不能为空");
                return;
            } else {
                if (ct02.attribute4.length() < 12 || ct02.attribute4.length() > 20) {
                    showConfirmDialog("银行卡号位数12-20位");
                    return;
                }
            }
        }

        String topFeeText = presenterModifyOther.getUpstairsFee();
        // Upstairs service needs a stair type, a goods type and, for goods type 2, a longest side.
        // Outside VIP partners and is1688Order, the entered fee may not exceed ct14Fee from the
        // server: with 30, a fee of 25 passes and 35 is refused. An empty fee counts as 0.
        if (modifyGoodsInfoPresenter.isUpstairs()) {
            if (modifyGoodsInfoPresenter.towerTypeValue == null) {
                UIUtil.showToast("请选择上楼费：楼梯类型");
                return;
            }
            if (modifyGoodsInfoPresenter.goodsTypeValue == null) {
                UIUtil.showToast("请选择上楼费：货物类型");
                return;
            }
            if (modifyGoodsInfoPresenter.goodsTypeValue == 2) {
                if (modifyGoodsInfoPresenter.length == null) {
                    UIUtil.showToast("请输入上楼费：床垫最长边");
                    return;
                }
            }

            if (topFeeText == null) {
                topFeeText = "0";
            }
            //非vip且非1688订单，上楼费不能大于原价
            if (!modifySendInfoPresenter.isVipPartner() && !is1688Order()) {
                //如果原价不为空 上楼费大于原价 不能提交
                if (ct14Fee != null) {
                    BigDecimal topFee = new BigDecimal(topFeeText);
                    if (topFee.compareTo(ct14Fee) > 0) {
                        UIUtil.showToast("上楼费只允许改小，不能改大，有差异需目的网点走末端提取功能申请");
                        return;
                    }
                }
            }
        }

        // Forwarded bills may not use service codes "1" or "3" or pay code 2. They need a fee
        // above 0 in business model 2, and in model 1 only when the company code is "xinjiang".
        // With the forward switch at 2, the fee must equal forwardFeeIntegerValue.
        if (modifyRecInfoPresenter.isForward()) {
            if ("1".equals(serviceTypeCode) || "3".equals(serviceTypeCode)) {
                UIUtil.showToast("转寄单不支持到门服务");
                return;
            }
            String forwardFee = presenterModifyOther.getForwardFee();
            if (forwardFee == null || new BigDecimal(forwardFee).compareTo(BigDecimal.ZERO) <= 0) {
                if (this.businessModel == 2) {
                    //转寄费必须大于0
                    UIUtil.showToast("企业外的转寄件, 转寄费必须大于0");
                    return;
                } else {
                    if (this.businessModel == 1) {
                        if (loginBean.getCompCode().equals("xinjiang")) {
                            //转寄费必须大于0
                            UIUtil.showToast("新疆省企业内的转寄件, 转寄费必须大于0");
                            return;
                        }
                    }
                }
            }
            //转寄费不能到付
            if (payMethodCode == 2) {
                UIUtil.showToast("转寄件, 不支持到付");
                return;
            }
            //转寄开关为2时，转寄费须等于报价计算结果
            ForwardBean forwardBean = presenterModifyOther.forwardBean;
            if (forwardBean != null) {
                int forwardSwitch = this.businessModel == 1 ? forwardBean.enterpriseSwitch : forwardBean.outsideTheEnterprise;
                if (forwardSwitch == 2) {
                    // BigDecimal compareTo ignores scale, so a quoted 20 matches "20.00". A null
                    // fee fails the check.
                    BigDecimal definitValue = new BigDecimal(forwardBean.forwardFeeIntegerValue);
                    if (forwardFee == null || definitValue.compareTo(new BigDecimal(forwardFee)) != 0) {
                        UIUtil.showToast("转寄费必须等于报价计算结果:" + forwardBean.forwardFeeIntegerValue);
                        return;
                    }
                }
            }
        }

        // A checked CT53 invoice option needs its fee to have been computed.
        boolean ct53 = presenterModifyOther.cb_ct53.isChecked();
        if (ct53) {
            //发票税费必须已试算
            if (presenterModifyOther.getCT53Fee() == null) {
                UIUtil.showToast("发票税费获取失败");
                return;
            }

        }

        //判断目的网点是否有配置价格
        if (modifySendInfoPresenter.isPersonVisible() == false) {
            // VIP partner bills with a hidden person section also need a volume, a package, and a
            // VIP price for each service in use. That covers warehouse, receipt, collection,
            // notice, large, count, unpack and power-check fees, plus packing when a packer code
            // was stored.
            if (modifySendInfoPresenter.isVipPartner()) {
                //体积必填
                if (!modifyGoodsInfoPresenter.haveVolume()) {
                    showConfirmDialog("请输入体积");
                    return;
                }

                if (!modifyGoodsInfoPresenter.havePackage()) {
                    showConfirmDialog("货物包装必填");
                    return;
                }

                if (presenterModifyOther.ct18OldFee != null && presenterModifyOther.ct18VipFee == null) {
                    showConfirmDialog("入仓费：" + "未获取到配置价格，请联系营销中心");
                    return;
                }

                if (presenterModifyService.ct04InFee != null && presenterModifyService.ct04VipInFee == null) {
                    showConfirmDialog("回单服务费：" + "未获取到配置价格，请联系营销中心");
                    return;
                }

                if (!StringUtil.isNullEmpty(collGoodsPayment) && presenterModifyService.ct02VipInFee == null) {
                    showConfirmDialog("代收服务费：" + "未获取到配置价格，请联系营销中心");
                    return;
                }

                if (presenterModifyOther.cb_ct09.isChecked()) {
                    if (presenterModifyOther.ct09VipFee == null) {
                        showConfirmDialog("等通知服务费：" + "未获取到配置价格，请联系营销中心");
                        return;
                    }
                }

                if (presenterModifyOther.cb_large.isChecked()) {
                    if (presenterModifyOther.ct16VipFee == null) {
                        showConfirmDialog("大件服务费：" + "未获取到配置价格，请联系营销中心");
                        return;
                    }
                }

                if (presenterModifyOther.cb_ct62.isSelected()) {
                    if (presenterModifyOther.ct62VipFee == null) {
                        showConfirmDialog("清点服务费：" + "未获取到配置价格，请联系营销中心");
                        return;
                    }
                }

                if (presenterModifyOther.cb_ct63.isSelected()) {
                    if (presenterModifyOther.ct63VipFee == null) {
                        showConfirmDialog("拆托服务费：" + "未获取到配置价格，请联系营销中心");
                        return;
                    }
                }

                if (presenterModifyOther.cb_ct64.isChecked()) {
                    if (presenterModifyOther.ct64VipFee == null) {
                        showConfirmDialog("通电验机费：" + "未获取到配置价格，请联系营销中心");
                        return;
                    }
                }

                //包装费 判断是否传了包材code 再校验CT05
                String packer_code = coreSharedUtil.getValue("packer_list", "");
                // Packing then needs a fee id, or, when the packing fee is editable, an entered
                // fee.
                if (!TextUtils.isEmpty(packer_code)) {
                    if (presenterModifyOther.ct05FeeId == null) {
                        if (presenterModifyOther.ct05FeeEdit) {
                            if (presenterModifyOther.getCT05Fee() == null) {
                                showConfirmDialog("请输入包装费");
                                return;
                            }
                        } else {
                            showConfirmDialog("包装费：" + "未获取到配置价格，请联系营销中心");
                            return;
                        }
                    }
                }
            }
        }

        // The page config can make insurance and packing required, and for each the last entry for
        // this businessModel wins. Required insurance skips isGuoGuoOrder bills and needs a
        // non-zero amount.
        if (waybillPageConfig != null) {
            int CT03 = 0;
            int FETE = 0;
            for (WaybillPageConfig baseDbHelper : waybillPageConfig) {
                if (baseDbHelper.pageColumnCode.equals("serviceList['CT03'].outFeeAmt")
                        && baseDbHelper.pageType == businessModel) {
                    CT03 = baseDbHelper.isNotNull;
                }
                if (baseDbHelper.pageColumnCode.equals("waybillEntity.packingSpecification") &&
                        baseDbHelper.pageType == businessModel) {
                    FETE = baseDbHelper.isNotNull;
                }
            }
            if (CT03 == 1) {
                if (false == isGuoGuoOrder()) {
                    if (StringUtil.isNullEmpty(presenterModifyService.getInsuredPrice())) {
                        showConfirmDialog("保价必填");
                        return;
                    }
                    BigDecimal insure = new BigDecimal(presenterModifyService.getInsuredPrice());
                    if (insure.compareTo(BigDecimal.ZERO) == 0) {
                        showConfirmDialog("保价不能为0");
                        return;
                    }
                }
            }

            if (FETE == 1) {
                //货物包装必填
                boolean havePackage1 = modifyGoodsInfoPresenter.havePackage();
                if (!havePackage1) {
                    showConfirmDialog("货物包装必填");
                    return;
                }
            }
        }

        //到付的时候运费不能小于到付手续费
        if (payMethodCode == 2 && modifyGoodsInfoPresenter.rb_freight.isChecked()) {
            // With pay code 2 and the fixed-price option, a freight below the arrived handling fee
            // is refused, and the dialog's callback clears the freight. Freight 8 against a fee of
            // 10 is refused.
            String arrivedFee = presenterModifyOther.getArrivedFee();
            if (arrivedFee != null && new BigDecimal(goodsFreight).compareTo(new BigDecimal(arrivedFee)) < 0) {
                showConfirmCancelDialog("到付运费不能小于到付手续费", "我知道了", new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object value) {
                        modifyGoodsInfoPresenter.clearGoodFreight();
                    }
                });
                return;
            }
        }

        //业务来源为2或6时的保价上限校验
        if (bizSource.equals("2") || bizSource.equals("6")) {
            // For bizSource "2" or "6", an insured amount above getInsuredPriceMax is refused. The
            // message depends on the CT03 type: key 1, key 4, or any other type or none.
            if (!StringUtil.isNullEmpty(presenterModifyService.getInsuredPrice())) {//保价不为空
                BigDecimal insuredValue = new BigDecimal(presenterModifyService.getInsuredPrice());
                if (insuredValue.compareTo(presenterModifyService.getInsuredPriceMax()) == 1) {
                    if (presenterModifyService.dictBeanCt03 != null) {
                        if (presenterModifyService.dictBeanCt03.dictKey == 1) {
                            showConfirmDialog("示例快运业务普货保价不得大于10万");
                            return;
                        } else if (presenterModifyService.dictBeanCt03.dictKey == 4) {
                            showConfirmDialog("示例快运业务易碎品保价不得大于5万");
                            return;
                        } else {
                            showConfirmDialog("示例快运业务其它类型保价不得大于10万");
                            return;
                        }
                    } else {
                        showConfirmDialog("示例快运业务其它类型保价不得大于10万");
                        return;
                    }
                }
            }
        }

        // All checks have passed, so saveBefore continues with the weight and count checks.
        saveBefore();
    }

    // region <最后一步提交>

    /**
     * 提交前的校验：重量、件数及费用计算状态
     */
    private void saveBefore() {

        // Weight must be present and above 0, and the count must be present and at most 999. A
        // weight above the transfer weight starts a recalculation and stops, so the user taps
        // again: weight 12 against a transfer weight of 10 recalculates, while 10 passes.
        BigDecimal transferWeight = modifyGoodsInfoPresenter.getTransferWeight();
        String weight = modifyGoodsInfoPresenter.goodWeightEditText.getText().toString().trim();
        //验证重量
        if (!modifyGoodsInfoPresenter.haveGoodsWeight()) {
            showConfirmDialog("请填写重量");
            return;
        }
        //验证总件数
        String count = modifyGoodsInfoPresenter.goodCountEditText.getText().toString();
        if (StringUtil.isNullEmpty(count)) {
            showConfirmDialog("请填写件数");
            return;
        }
        if (new BigDecimal(count).compareTo(new BigDecimal(999)) > 0) {
            showConfirmDialog("件数不能大于999");
            return;
        }
        BigDecimal goodsWeight = new BigDecimal(weight);
        if (BigDecimal.ZERO.compareTo(goodsWeight) == 0) {
            showConfirmDialog("填写重量必须大于0");
            return;
        }
        //重量大于计费重量时重新计算
        if (goodsWeight.compareTo(transferWeight) > 0) {
            UIUtil.showToast("费用计算中，请稍后重试...");
            modifyGoodsInfoPresenter.calWeidget();
            return;
        }
        //体积输入框仍有焦点时，先让其失去焦点触发计算
        if (modifyGoodsInfoPresenter.haveVolumeFocus()) {
            // A focused volume field is unfocused to start its calculation, and the submit stops
            // for a retry.
            modifyGoodsInfoPresenter.goodVolumeEditText.clearFocus();
            UIUtil.showToast("费用计算中，请稍后重试...");
            return;
        }

        // isCaiNiao228Order bills need ct01VipCode from getVipFreight. Without it, the fee error
        // dialog offers a retry.
        if (isCaiNiao228Order() && ct01VipCode == null) {
            dialogHintFeeError();
            return;
        }

        //校验是否允许继续提交
        queryContrabandConfig();
        // The contraband check carries the chain forward, while the limit check runs alongside it
        // and only warns.
        String destDeptCode = getDestDeptCode();
        RouteBean routeBean = this.routeBean;
        limitDeptCheck(destDeptCode, routeBean != null ? routeBean.route : null);
    }



    public void dialogHintFeeError() { //运费获取错误
        showReturnConfirmDialog(Html.fromHtml("运费获取失败，请点击确定按钮重试<br><font color='#FF0000'>(如果仍然异常，请重新进入录单页面重试)</font>")
                , new ICallBackListener() {
                    @Override
                    public void onCallBack() {
                        // The retry asks for the freight again with a loading dialog.
                        getFreightFee(true);
                    }
                });
    }

    /**
     * 是否允许继续提交
     */
    private void queryContrabandConfig() {
        // Checks the goods name and packing against the destination's contraband rules. A match
        // opens a dialog and the chain resumes from its callback. No match, or a failure, resumes
        // at once.
        HashMap<String, String> hashMap = waybillApi.initMap();
        hashMap.put("destZoneCode", getDestDeptCode());
        hashMap.put("consignName", modifyGoodsInfoPresenter.getConsignName());
        hashMap.put("packingSpecification", modifyGoodsInfoPresenter.et_package.getText().toString());//包装规格
        waybillApi.queryContrabandConfig(hashMap, new RestfulHttpCallback<RespTBase<ContrabandConfig>>(this, true) {
            @Override
            public void onSucess(RespTBase<ContrabandConfig> data) {
                super.onSucess(data);
                ContrabandConfig contrabandConfig = data.getData();
                if (!StringUtil.isNullEmpty(contrabandConfig.contrabandName)) {
                    showConfirmDialog(contrabandConfig.contrabandName, new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            queryContrabandConfigDone();
                        }
                    });
                } else {
                    queryContrabandConfigDone();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                queryContrabandConfigDone();
            }
        });
    }

    /**
     * An entered CT11 fee has its limit checked first. Otherwise the chain moves on to CT10.
     */
    private void queryContrabandConfigDone() {
        String ct11Fee = presenterModifyOther.getCT11Fee();
        if (ct11Fee != null) {
            findCT11Fee(ct11Fee);
        } else {
            findCT11Done();
        }
    }

    private void findCT11Fee(final String ct11Fee) {
        // Fetches the CT11 upper limit for the current freight. An entered fee above it stops the
        // submit with the limit shown, so a limit of 50 refuses 60. A failure skips the limit and
        // continues.
        HashMap<String, String> hashMap = presenterModifyOther.CT00Fee("CT11");
        hashMap.put("freight", "" + modifyGoodsInfoPresenter.getGoodFreight());//运费
        hashMap.put("bizSource", bizSource);

        productApi.getSalServiceFee(hashMap, new RestfulHttpCallback<BigDecimalDataResponse>() {
            @Override
            public void onSucess(BigDecimalDataResponse data) {
                super.onSucess(data);
                BigDecimal bfee = new BigDecimal(ct11Fee);
                if (bfee.compareTo(data.getData()) > 0) {
                    UIUtil.showToast("垫运费最大限额：" + NumberUtils.getBigDecimalValue_2(data.getData()));
                } else {
                    findDF11Fee(ct11Fee);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                findDF11Fee(ct11Fee);
            }
        });
    }

    /**
     * Prices the DF11 fee for the entered CT11 amount and stores it, formatted by
     * getBigDecimalValue_2, as the tag of the ct11_fee view. A failure stores null. The chain
     * continues in both cases.
     */
    public void findDF11Fee(final String ct11Fee) {
        HashMap<String, String> hashMap = presenterModifyOther.CT00Fee("DF11");
        hashMap.put("sectionVal", ct11Fee);
        hashMap.put("bizSource", bizSource);

        productApi.getSalServiceFee(hashMap, new RestfulHttpCallback<BigDecimalDataResponse>() {
            @Override
            public void onSucess(BigDecimalDataResponse data) {
                super.onSucess(data);
                presenterModifyOther.ct11_fee.setTag(NumberUtils.getBigDecimalValue_2(data.getData()));
                findCT11Done();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                presenterModifyOther.ct11_fee.setTag(null);
                findCT11Done();
            }
        });
    }

    /**
     * A CT10 fee is checked next. Otherwise the send fee is confirmed.
     */
    private void findCT11Done() {
        String ct10Fee = presenterModifyOther.getCT10Fee();
        if (ct10Fee != null) {
            findCT10Fee(ct10Fee);
        } else {
            findCT58Fee();
        }
    }

    /**
     * Works like the CT11 check but for CT10, with a loading dialog. Here a failure stops the
     * submit and shows a limit of 0.
     */
    private void findCT10Fee(final String ct10Fee) {
        HashMap<String, String> hashMap = presenterModifyOther.CT00Fee("CT10");
        hashMap.put("freight", "" + modifyGoodsInfoPresenter.getGoodFreight());//运费
        hashMap.put("bizSource", bizSource);

        productApi.getSalServiceFee(hashMap, new RestfulHttpCallback<BigDecimalDataResponse>(this, true) {
            @Override
            public void onSucess(BigDecimalDataResponse data) {
                super.onSucess(data);
                BigDecimal bfee = new BigDecimal(ct10Fee);
                if (bfee.compareTo(data.getData()) > 0) {
                    UIUtil.showToast("佣金外返最大限额：" + NumberUtils.getBigDecimalValue_2(data.getData()));
                } else {
                    findCT58Fee();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("佣金外返最大限额：" + 0);
            }
        });
    }

    /**
     * 揽件费确认
     */
    private void findCT58Fee() {
        String senfee = presenterModifyOther.getSendFee();
        // When compareStr does not match the send fee with zero, a countdown dialog using the
        // receiver presenter's keyword opens and onSubmit2 runs from its callback. Otherwise
        // onSubmit2 runs directly.
        if (!NumberUtils.compareStr(BigDecimal.ZERO, senfee)) {
            showCountDownDialog(StringUtil.getStringValue(modifyRecInfoPresenter.sendFeeKeyword), senfee, new ICallBackListener() {

                @Override
                public void onCallBack() {
                    onSubmit2();
                }
            });
        } else {
            onSubmit2();
        }
    }

    /**
     * 确认开单信息
     */
    private void onSubmit2() {
        // Shows the pay method, collection, weight and count for confirmation. Only a Boolean true
        // continues, and it goes through the collection limit check when a collection amount
        // exists.
        String collGoodsPayment = presenterModifyService.getCollGoodsPayment();
        String payMethod = modifyGoodsInfoPresenter.payMethodTextView.getText().toString().trim();
        String goodWeight = modifyGoodsInfoPresenter.goodWeightEditText.getText().toString().trim();
        String goodCount = modifyGoodsInfoPresenter.goodCountEditText.getText().toString().trim();

        OpenOrderDialog dialog = new OpenOrderDialog(this);
        dialog.showConfirmation(new ICallBackResultListener() {
            @Override
            public void onCallBack(Object data) {
                if (data != null && data instanceof Boolean) {
                    if ((Boolean) data) {
                        // 有代收货款时先获取运单配置
                        if (!TextUtils.isEmpty(collGoodsPayment)) {
                            getWayBillConfigPage(collGoodsPayment);
                        } else {
                            onSubmit3();
                        }
                    }
                }
            }
        }, payMethod, collGoodsPayment, goodWeight, goodCount, modifyGoodsInfoPresenter.goodFreightEditText);
    }

    /**
     * Private variant used by startSubmit. It chooses the attribute by businessModel and returns
     * false without a destination. Comma lists are split and compared token by token.
     */
    private boolean haveEndAttribute(String atr) {
        DeptBean destDeptBean = getDestDeptBean();
        if (destDeptBean == null) {
            return false;
        }
        String endAtr = destDeptBean.endAttribute1;
        if (businessModel == 2) {
            endAtr = destDeptBean.endAttribute2;
        }
        if (!StringUtil.isNullEmpty(endAtr)) {
            if (endAtr.contains(",")) {
                if (Arrays.asList(endAtr.split(",")).contains(atr)) {
                    return true;
                }
            } else {
                if (endAtr.contains(atr)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 收件人目的网点
     *
     * @return 目的网点，没有时为 null
     */
    public DeptBean getDestDeptBean() {
        if (modifyRecInfoPresenter.deptBean1 != null) {
            return modifyRecInfoPresenter.deptBean1;
        }
        return null;
    }

    /**
     * 检测运费和实际收取费用
     */
    private void onSubmit3() {
        // Compares the fixed price with the system total: goodsTotalFee minus freight, plus
        // discountFee or else resultFee when both resultFee and calFee exist. A total of 120,
        // freight 100 and resultFee 90 gives 110. With the fixed-price option on and 110 above
        // 100, the user must confirm.
        BigDecimal feeTotal = modifyGoodsInfoPresenter.goodsTotalFee;
        String value = modifyGoodsInfoPresenter.goodFreightEditText.getText().toString().trim();
        value = TextUtils.isEmpty(value) ? "0" : modifyGoodsInfoPresenter.goodFreightEditText.getText().toString().trim();
        BigDecimal freight = new BigDecimal(value);
        BigDecimal newFee = feeTotal.subtract(freight);//费用合计减去运费
        if (resultFee != null && calFee != null) {
            if (discountFee == null) {
                newFee = newFee.add(resultFee);
            } else {
                newFee = newFee.add(discountFee);
            }
        }
        if (modifyGoodsInfoPresenter.rb_freight.isChecked() &&
                newFee.compareTo(freight) > 0) {
            showConfirmCancelDialog("当前一口价结果低于系统自动计算的费用合计 " + newFee + ",是否确认按此收费",
                    new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object obj) {
                            if ((Boolean) obj) {
                                onSubmit4();
                            } else {
                                modifyGoodsInfoPresenter.goodFreightEditText.requestFocus();
                            }
                        }
                    });
        } else {
            onSubmit4();
        }
    }

    /**
     * 查询新AB网开关配置，在配置的时间段内按结算方式决定是否继续判断AB网
     */
    private void onSubmit4() {
        // Reads switch_new_ab_net. An entry whose value equals the operator's company, and whose
        // begin and end times both parse, opens the window only while the current time lies
        // strictly between them.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "1");
        hashMap.put("dictCode", "switch_new_ab_net");
        baseApi.queryDict(hashMap, new RestfulHttpCallback<RespTListBase<DictBean>>(this, true) {
            @Override
            public void onSucess(RespTListBase<DictBean> data) {
                super.onSucess(data);
                boolean useNewAbNetTimeCfg = false;
                for (DictBean bean : data.getData()) {
                    if (coreData.getCompCode().equals(bean.dictValue)) {
                        if (!StringUtil.isNullEmpty(bean.externalParam1) && !StringUtil.isNullEmpty(bean.externalParam2)) {
                            Date beginTime = DateHelper.getDate(bean.externalParam1, "yyyy-MM-dd HH:mm:ss");
                            Date endTime = DateHelper.getDate(bean.externalParam2, "yyyy-MM-dd HH:mm:ss");
                            if (beginTime != null && endTime != null && beginTime.getTime() < new Date().getTime() && new Date().getTime() < endTime.getTime()) {
                                useNewAbNetTimeCfg = true;
                            }
                        }
                    }
                }
                if (useNewAbNetTimeCfg) {
                    // Inside the window, settle mode 1 skips the AB network check and submits
                    // directly. Without a cost result the AB network check still runs.
                    if (costFeeBean == null || costFeeBean.settleMode != 1) {
                        onSubmit5();
                    } else {
                        lastSubmit();
                    }
                } else {
                    onSubmit5();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * 查询AB网配置，B网运单不允许修改
     */
    private void onSubmit5() {
        // Final AB check using the operator's and destination departments and the current time.
        // dataSourceType is the bill's when it has an order number, else "3". Type 2 blocks the
        // submit; any other type, or no config, continues; a failure stops with a toast.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sourceZone", coreData.getDeptCode());
        hashMap.put("destZone", modifyRecInfoPresenter.getDestDeptCode());
        hashMap.put("consignorTime", DateHelper.convertTimeToGmt());
        if (waybillBean.getOrderNo() != null) {
            hashMap.put("dataSourceType", dataSourceType + "");
        } else {
            hashMap.put("dataSourceType", "3");
        }
        waybillApi.queryNewABNetConfigByZoneCode(hashMap, new RestfulHttpCallback<RespTBase<ABNetConfig>>() {
            @Override
            public void onSucess(RespTBase<ABNetConfig> data) {
                super.onSucess(data);
                ABNetConfig abNetConfig = data.getData();
                if (abNetConfig != null) {
                    if (abNetConfig.abType == 2) {
                        showConfirmDialog("不允许操作修改为B网运单");
                    } else {
                        lastSubmit();
                    }
                } else {
                    lastSubmit();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }
    // endregion

    private void lastSubmit() {
        // Builds saveBean from the sections and the original bill, then posts the change request.
        // saveBeanOld must hold waybillEntity and receiveAddress, whose record versions are
        // copied, and routeBean must be set.
        String waybillNo = waybillBean.getWaybillNo() + "";
        String orderNo = (waybillBean.getOrderNo() != null) ? waybillBean.getOrderNo() : null;
        int waybillVersion = saveBeanOld.waybillEntity.recordVersion;
        int recVersion = saveBeanOld.receiveAddress.recordVersion;
        //备注
        String note = presenterModifyService.getNote();

        {
            WaybillSaveWaybillEntityExt waybillEntityExt = new WaybillSaveWaybillEntityExt();
            //重量比
            BigDecimal volumeRatio = modifyGoodsInfoPresenter.volumeRatio;
            // The weight-volume ratio is sent only when the goods presenter has one.
            if (volumeRatio != null) {
                waybillEntityExt.weightVolumeRatio = NumberUtils.getBigDecimalValue_0(volumeRatio);
            }

            //乡镇编码
            waybillEntityExt.gisTownShip = intraProvince;
            // column39 carries the current image keys from the image presenter.
            waybillEntityExt.column39 = presenterImage.getImages();
            waybillEntityExt.customerWeightRatioNo = modifyGoodsInfoPresenter.getCustomerWeightRatioNo();
            waybillEntityExt.weightRatioNo = modifyGoodsInfoPresenter.getWeightRatioNo();
            waybillEntityExt.specialWeightRatioNo = modifyGoodsInfoPresenter.getSpecialWeightRatioNo();
            WaybillRecWaybillVip receiveWaybillVip = new WaybillRecWaybillVip();
            receiveWaybillVip.vipVolume = modifyGoodsInfoPresenter.generalVolume;
            receiveWaybillVip.vipChargeableWeight = modifyGoodsInfoPresenter.generalWeight;
            if (TextUtils.equals("CP42", modifyGoodsInfoPresenter.getProductCode())) {
                if (modifyGoodsInfoPresenter.selectSupplier != null) {
                    receiveWaybillVip.column5 = modifyGoodsInfoPresenter.selectSupplier.supplierNo;
                    receiveWaybillVip.column6 = modifyGoodsInfoPresenter.selectSupplier.supplierName;
                    receiveWaybillVip.column7 = modifyGoodsInfoPresenter.selectSupplier.column1;
                }
            }

            saveBean = new WaybillSaveBean();
            saveBean.waybillNo = waybillNo;
            // The long and fresh options become flags of 1 or 0, and sendPicFlag is set to true.
            saveBean.longerFlag = presenterModifyService.isSuperLong() ? 1 : 0;
            saveBean.freshFlag = presenterModifyService.isFresh() ? 1 : 0;
            saveBean.acrossNetWorkStr = acrossNetWorkStr;
            saveBean.contractAreaCode = waybillBean.contractAreaCode;
            saveBean.waybillEntityExt = waybillEntityExt;
            saveBean.sendPicFlag = true;

            WaybillSaveWaybillEntity waybillEntity = new WaybillSaveWaybillEntity();
            waybillEntity.waybillNo = saveBean.waybillNo;
            waybillEntity.orderNo = orderNo;
            waybillEntity.creater = waybillBean.getCreater();
            waybillEntity.goodsNo = waybillBean.getGoodsNo();
            // For waybill type 5 the related waybill number is kept. A receipt type further down
            // also copies it.
            if (waybillBean.getWaybillType() == 5) {
                waybillEntity.relationWaybillNo = waybillBean.getRelationWaybillNo();
            }
            waybillEntity.recordVersion = waybillVersion;
            waybillEntity.bizSource = bizSource;
            waybillEntity.businessModel = businessModel;
            if (bizType != null) {
                waybillEntity.bizType = bizType;
            }

            int payType;
            // payType keeps the pay code for the CT57 rule further down.
            payType = waybillEntity.paymentType = getPayMethodCode();


            waybillEntity.productType = modifyGoodsInfoPresenter.getProductCode();
            waybillEntity.serviceType = modifyGoodsInfoPresenter.getServiceTypeCode();
            waybillEntity.serviceName = modifyGoodsInfoPresenter.getServiceTypeName();

            // column8 is "2" for upstairs and "3" for self pickup. With both set, "3" wins because
            // it is assigned last.
            if (modifyGoodsInfoPresenter.isUpstairs()) {
                waybillEntity.column8 = "2";
            }
            if (modifyGoodsInfoPresenter.isSelf()) {
                waybillEntity.column8 = "3";
            }

            waybillEntity.consignor = waybillBean.getConsignor();
            waybillEntity.consignorTime = createrTime;

            waybillEntity.memo = note;

            // realWeight is the typed weight, chargeableWeight the bill weight and transferWeight
            // the transfer weight. printNum equals the quantity.
            waybillEntity.realWeight = modifyGoodsInfoPresenter.goodWeightEditText.getText().toString().trim();
            waybillEntity.chargeableWeight = modifyGoodsInfoPresenter.getBillWeight();
            saveBean.transferWeight = modifyGoodsInfoPresenter.getTransferWeight();

            waybillEntity.quantity = modifyGoodsInfoPresenter.goodCountEditText.getText().toString();
            waybillEntity.printNum = waybillEntity.quantity;

            waybillEntity.consignCode = modifyGoodsInfoPresenter.getConsignCode();
            waybillEntity.consignName = modifyGoodsInfoPresenter.getConsignName();
            waybillEntity.column9 = abType;
            waybillEntity.dataSourceType = dataSourceType;
            // column10 is "signEffect,arriveDate" only when planTime has supplied both.
            if (routeBean != null && routeBean.arriveDate != null && routeBean.signEffect != null) {
                waybillEntity.column10 = routeBean.signEffect + "," + routeBean.arriveDate;
            }
            waybillEntity.isBigGoods = waybillBean.getIsBigGoods();
            waybillEntity.manualFlag = waybillBean.getManualFlag();
            // Forward code and name are added only for forwarded bills.
            waybillEntity.waybillType = modifyRecInfoPresenter.waybillType();
            if (modifyRecInfoPresenter.isForward()) {
                waybillEntity.forwardCode = modifyRecInfoPresenter.getForwardCode();
                waybillEntity.forwardName = modifyRecInfoPresenter.forward_name.getText().toString();
            }
            waybillEntity.waybillStatus = waybillBean.getWaybillStatus() + "";
            waybillEntity.chargeableUnit = waybillBean.getChargeableUnit();

            waybillEntity.volume = modifyGoodsInfoPresenter.getGoodsVolume();
            waybillEntity.packingSpecification = modifyGoodsInfoPresenter.et_package.getText().toString();
            waybillEntity.routeCode = routeBean.route;
            waybillEntity.routeName = routeBean.routeName;

            waybillEntity.consigneePhone = modifyRecInfoPresenter.recPhoneEditText.getText().toString().trim();
            waybillEntity.consignee = modifyRecInfoPresenter.recNameEditText.getText().toString().trim();
            waybillEntity.toCompCode = getDestCompCode();
            waybillEntity.destZoneCode = getDestDeptCode();
            waybillEntity.destZoneName = getDestDeptName();

            waybillEntity.destProvinceCode = modifyRecInfoPresenter.recAreaProvince.getCode();
            waybillEntity.destDeptProvinceCode = modifyRecInfoPresenter.deptDistrict1.theProvinceCode;
            waybillEntity.sourceProvinceCode = modifySendInfoPresenter.deptDistrict0.theProvinceCode;
            waybillEntity.sourceZoneCode = getSourceDeptCode();
            waybillEntity.sourceZoneName = getSourceDeptName();
            waybillEntity.compCode = getCompCode();
            waybillEntity.sender = modifySendInfoPresenter.getSendName();
            waybillEntity.sendPhone = modifySendInfoPresenter.senderPhoneEditText.getText().toString().trim();

            // The address record carries the receiver and sender details, phone types of 1 and the
            // original record version. The sender district code goes into both sendAdddressCode
            // and sendAddressCode.
            WaybillSaveReceiveAddress receiveAddress = new WaybillSaveReceiveAddress();
            receiveAddress.waybillNo = waybillNo;
            receiveAddress.recordVersion = recVersion;
            receiveAddress.consignCode = waybillEntity.consignCode;
            receiveAddress.consigneeAddressCode = modifyRecInfoPresenter.getRecCountyTownCode();
            receiveAddress.consigneeAddress = modifyRecInfoPresenter.recAddressEditText.getText().toString().trim();
            receiveAddress.consigneePhone = waybillEntity.consigneePhone;
            receiveAddress.consigneeCompName = modifyRecInfoPresenter.recCompanyEditText.getText().toString();
            receiveAddress.consignee = waybillEntity.consignee;
            receiveAddress.consigneePhoneType = 1;

            receiveAddress.senderAddress = modifySendInfoPresenter.mechAddressEditText.getText().toString().trim();
            receiveAddress.sender = waybillEntity.sender;
            receiveAddress.sendPhone = waybillEntity.sendPhone;
            receiveAddress.sendCompName = modifySendInfoPresenter.getCompanyName();
            receiveAddress.sendAdddressCode = modifySendInfoPresenter.getSendCountyTownCode();
            receiveAddress.sendAddressCode = modifySendInfoPresenter.getSendCountyTownCode();
            receiveAddress.sendPhoneType = 1;

            receiveAddress.idCardNumber = waybillBean.getIdCardNumber();
            receiveAddress.consigneeIdCardNumber = waybillBean.getConsigneeIdCardNumber();
            receiveAddress.column3 = waybillBean.getColumn3();
            // column2 holds the partner id when the person section is hidden.
            if (!modifySendInfoPresenter.isPersonVisible()) {
                receiveAddress.column2 = modifySendInfoPresenter.getPartnerId();
            }

            // Village code, name and self-take type come from the last village lookup, if there
            // was one.
            if (villageConfData != null) {
                receiveAddress.villageCode = villageConfData.villageCode;
                receiveAddress.villageName = villageConfData.villageName;
                receiveAddress.selfTakerType = villageConfData.selfTakeType;
            }
            // Cost fields come from the last cost reply: srcDeptPayFeeAmt, compMode and
            // settleMode.
            if (costFeeBean != null) {
                waybillEntity.waybillCost = costFeeBean.srcDeptPayFeeAmt;
                waybillEntity.column6 = costFeeBean.compMode + "";
                waybillEntity.column7 = costFeeBean.settleMode + "";
            }


            // By default the total stays goodsTotalFee, donate equals the total and arrived equals
            // the freight text. With the fixed-price option the freight leaves the total: total
            // 150 and freight 100 give total 50, donate 100 and arrived 0.
            BigDecimal ct01FeeTemp = new BigDecimal(modifyGoodsInfoPresenter.goodFreightEditText.getText().toString());
            BigDecimal totalFee = modifyGoodsInfoPresenter.goodsTotalFee;
            BigDecimal donatePayAble = totalFee.add(BigDecimal.ZERO);//donate付费
            BigDecimal arrivedPayAble = ct01FeeTemp;//arrived付费
            if (modifyGoodsInfoPresenter.rb_freight.isChecked()) {
                totalFee = totalFee.subtract(ct01FeeTemp);
                donatePayAble = ct01FeeTemp.add(BigDecimal.ZERO);
                arrivedPayAble = BigDecimal.ZERO;
            }


            List<WaybillSaveService> serviceList = new ArrayList<>();
            WaybillSaveService ct01Service = new WaybillSaveService();
            ct01Service.serviceTypeCode = "CT01";
            ct01Service.waybillNo = waybillNo;
            // CT01 inFeeAmt is the arrived amount, and column1 "true" marks the fixed-price
            // option.
            ct01Service.inFeeAmt = NumberUtils.getBigDecimalValue_2(arrivedPayAble);//"付费(元)"
            if (modifyGoodsInfoPresenter.rb_freight.isChecked()) {
                ct01Service.column1 = "true";
            }

            // When resultFee and calFee are known, no discount sets attributes 4, 5 and 8 to
            // calFee and 9 and 10 to resultFee. A discount sets 4 and 10 to it and 5, 8 and 9 to
            // calFee. attribute4 becomes the arrived amount when that differs, so resultFee 90
            // with arrived 85 gives attribute4 85.
            if (resultFee != null && calFee != null) {
                if (discountFee == null) {
                    ct01Service.attribute4 = calFee.toString();
                    ct01Service.attribute5 = calFee.toString();
                    ct01Service.attribute8 = calFee.toString();
                    ct01Service.attribute9 = NumberUtils.getBigDecimalValue_2(resultFee);
                    ct01Service.attribute10 = NumberUtils.getBigDecimalValue_2(resultFee);
                    if (resultFee.compareTo(arrivedPayAble) != 0) {
                        ct01Service.attribute4 = NumberUtils.getBigDecimalValue_2(arrivedPayAble);
                    }
                } else {
                    ct01Service.attribute4 = NumberUtils.getBigDecimalValue_2(discountFee);
                    ct01Service.attribute5 = calFee.toString();
                    ct01Service.attribute8 = calFee.toString();
                    ct01Service.attribute9 = calFee.toString();
                    ct01Service.attribute10 = NumberUtils.getBigDecimalValue_2(discountFee);
                    if (discountFee.compareTo(arrivedPayAble) != 0) {
                        ct01Service.attribute4 = NumberUtils.getBigDecimalValue_2(arrivedPayAble);
                    }
                }
            }

            ct01Service.biRecordVersion = recVersion;
            // For is1688Order bills, column5 is resultFee only when ct01VipCode exists, and an
            // empty column5 stops with the VIP fee dialog. The VIP partner block below may
            // overwrite these columns.
            if (is1688Order()) {
                if (ct01VipCode != null) {
                    ct01Service.column5 = NumberUtils.getBigDecimalValue_2(resultFee);
                    ct01Service.column2 = ct01VipCode;

                }
                ct01Service.column4 = ct01VipCalculationType;
                ct01Service.column6 = NumberUtils.getBigDecimalValue_2(resultFeeNew);
                if (StringUtil.isNullEmpty(ct01Service.column5)) {
                    String check = "vip运单费用异常，请重新进入开单页面重试";
                    showConfirmDialog(check);
                    return;
                }
            }

            // VIP partners copy resultFee, resultFeeNew, the scheme code and the calculation type,
            // and stop when resultFee leaves column5 empty.
            if (modifySendInfoPresenter.isVipPartner()) {
                ct01Service.column5 = NumberUtils.getBigDecimalValue_2(resultFee);
                ct01Service.column6 = NumberUtils.getBigDecimalValue_2(resultFeeNew);
                ct01Service.column2 = ct01VipCode;
                ct01Service.column4 = ct01VipCalculationType;
                if (StringUtil.isNullEmpty(ct01Service.column5)) {
                    String check = "vip运单费用异常，请重新进入开单页面重试";
                    showConfirmDialog(check);
                    return;
                }
            }

            // column5 reuses the CT01 amount set above, and column7 holds resultFee.
            if (modifySendInfoPresenter.isVipFit()) {
                ct01Service.column5 = ct01Service.inFeeAmt;
                ct01Service.column6 = NumberUtils.getBigDecimalValue_2(resultFeeNew);
                ct01Service.column7 = NumberUtils.getBigDecimalValue_2(resultFee);
                // The ratio is arrived amount over result fee, at 4 decimals rounded HALF_UP; 45
                // over 50 gives 0.9000. A missing or zero resultFee stops the submit with the fee
                // error dialog.
                if (resultFee == null || resultFee.compareTo(BigDecimal.ZERO) == 0) {
                    showConfirmDialog("vip运单费用异常，请重新进入开单页面重试");
                    return;
                }
                BigDecimal ratio = arrivedPayAble.divide(resultFee, 4, RoundingMode.HALF_UP);
                ct01Service.column8 = ratio.toString();
                if (StringUtil.isNullEmpty(ct01Service.column5)) {
                    String check = "vip运单费用异常，请重新进入开单页面重试";
                    showConfirmDialog(check);
                    return;
                }
            }


            // A collection or insurance amount needs its fee status flag from the service
            // presenter; without it dialogHintFee stops the submit. Insurance also needs a type.
            String ct02Fee = presenterModifyService.getCollGoodsPayment();
            if (!TextUtils.isEmpty(ct02Fee)) {
                if (!presenterModifyService.ct02InFeeStatus) {
                    dialogHintFee();
                    return;
                }
                WaybillSaveService wss_ct02 = presenterModifyService.getCt02Service();
                wss_ct02.waybillNo = waybillNo;
                serviceList.add(wss_ct02);
            }

            String insuredPrice = presenterModifyService.getInsuredPrice();
            if (!StringUtil.isNullEmpty(insuredPrice)) {
                if (!presenterModifyService.ct03InFeeStatus) {
                    dialogHintFee();
                    return;
                }
                if (presenterModifyService.dictBeanCt03 == null) {
                    showConfirmDialog("请选择保价类型");
                    return;
                }
                WaybillSaveService wss_ct03 = presenterModifyService.getCt03Service(waybillNo, insuredPrice);
                serviceList.add(wss_ct03);
            }


            // A receipt type adds CT04 and sets the related waybill number.
            if (presenterModifyService.getReceiptType() != null) {
                waybillEntity.relationWaybillNo = waybillBean.getRelationWaybillNo();
                WaybillSaveService wss_ct04 = presenterModifyService.getCt04Service(waybillNo);
                serviceList.add(wss_ct04);
            }
            // The other section adds its own service entries.
            List<WaybillSaveService> list = presenterModifyOther.serviceFeeList(waybillNo);
            serviceList.addAll(list);

            // Pay code 2 with no arrived fee, outside CP05, gets a CT57 entry unless one is
            // already present. Its attribute1 is the arrived cost and inFeeAmt is "0"; VIP
            // partners also get columns 5 and 6 as "0".
            if (payType == 2 && presenterModifyOther.getArrivedFee() == null && !isCP05) {
                boolean isAutoHas = false;
                for (WaybillSaveService wss : serviceList) {
                    if ("CT57".equals(wss.serviceTypeCode)) {
                        isAutoHas = true;
                        break;
                    }
                }
                if (!isAutoHas) {
                    WaybillSaveService wss_ct57 = new WaybillSaveService();
                    wss_ct57.serviceTypeCode = "CT57";
                    wss_ct57.waybillNo = waybillNo;
                    wss_ct57.attribute1 = NumberUtils.getBigDecimalValue_2(modifyGoodsInfoPresenter.getArrivedCostValue());
                    wss_ct57.inFeeAmt = "0";
                    if (modifySendInfoPresenter.isVipPartner()) {
                        wss_ct57.column5 = "0";
                        wss_ct57.column6 = "0";
                    }
                    serviceList.add(wss_ct57);
                }
            }
            // The CT17 and CT27 entries from the original bill are resent unchanged.
            if (ct17 != null) {
                serviceList.add(ct17);
            }

          if (ct27 != null){
                serviceList.add(ct27);
            }

            // arriveFee holds the CT02 collection amount, or 0 when that is empty.
            BigDecimal arriveFee = BigDecimal.ZERO;
            String arrivedFeeStr = ct02Fee;
            if (!TextUtils.isEmpty(arrivedFeeStr)) {
                arriveFee = new BigDecimal(arrivedFeeStr);
            }

            //运单主要费用开始
            //总运费
            waybillEntity.totalFreight = totalFee;
            //donate付费 -- 寄送人付款总金额
            waybillEntity.donationPaymentAmount = donatePayAble;
            // Take a total of 50 and a collection of 200. Pay code 2 gives donation 0 and paid
            // 250. Pay code 9 with a CT03 fee of 5 gives paid 245 and payment 5. Pay code 6 takes
            // the send and arrived amounts, pay code 1 keeps the defaults, and other codes give
            // donation 0 and payment 50.
            if (arriveFee.compareTo(BigDecimal.ZERO) != 0) {
                //已付款总金额
                waybillEntity.paidPaymentAmount = arriveFee;
            }

            if (waybillEntity.paymentType == 6) {
                //多种付款方式
                donatePayAble = modifyGoodsInfoPresenter.getSendPay();
                waybillEntity.donationPaymentAmount = donatePayAble;
                arrivedPayAble = modifyGoodsInfoPresenter.getArrivedPay();
                waybillEntity.paidPaymentAmount = arrivedPayAble;
            } else if (waybillEntity.paymentType == 2) {
                waybillEntity.donationPaymentAmount = BigDecimal.ZERO;
                waybillEntity.paidPaymentAmount = totalFee.add(arriveFee);
            } else if (waybillEntity.paymentType == 1) {
                //此方式下金额保持不变
            } else {
                //其他付款方式
                waybillEntity.donationPaymentAmount = BigDecimal.ZERO;
                //应收款金额
                waybillEntity.paymentAmount = totalFee;
                if (waybillEntity.paymentType == 9) {
                    //保价费
                    BigDecimal ct03Fee = new BigDecimal(presenterModifyService.getCt03Fee());
                    waybillEntity.donationPaymentAmount = BigDecimal.ZERO;
                    //已付款总金额
                    waybillEntity.paidPaymentAmount = (totalFee.add(arriveFee)).subtract(ct03Fee);
                    //到付款总金额
                    waybillEntity.paymentAmount = ct03Fee;
                }
            }
            // Pay code 3 with the fixed-price option moves the donate amount into payment and
            // clears donation.
            if (modifyGoodsInfoPresenter.rb_freight.isChecked() && waybillEntity.paymentType == 3) {
                waybillEntity.paymentAmount = donatePayAble;
                waybillEntity.donationPaymentAmount = BigDecimal.ZERO;
            }
            // CT01 attributes 1 to 3 mirror donation, paid and payment. Pay code 2 with the
            // fixed-price option recomputes paid as freight plus collection, so 100 and 200 give
            // 300.
            ct01Service.attribute1 = NumberUtils.getBigDecimalValue_2(waybillEntity.donationPaymentAmount);
            ct01Service.attribute2 = NumberUtils.getBigDecimalValue_2(waybillEntity.paidPaymentAmount);
            if (modifyGoodsInfoPresenter.rb_freight.isChecked() && waybillEntity.paymentType == 2) {
                BigDecimal ct01PaidPaymentAmount = new BigDecimal(modifyGoodsInfoPresenter.goodFreightEditText.getText().toString()).add(arriveFee);
                ct01Service.attribute2 = NumberUtils.getBigDecimalValue_2(ct01PaidPaymentAmount);
                waybillEntity.paidPaymentAmount = ct01PaidPaymentAmount;
            }
            ct01Service.attribute3 = NumberUtils.getBigDecimalValue_2(waybillEntity.paymentAmount);
            //运单主要费用结束

            serviceList.add(ct01Service);

            // The VIP record is attached only for VIP partners and is1688Order bills. Warehouse
            // bills reuse the original warehouse record.
            if (modifySendInfoPresenter.isVipPartner() || is1688Order()) {
                saveBean.waybillVip = receiveWaybillVip;
            }
            saveBean.waybillEntity = waybillEntity;
            saveBean.receiveAddress = receiveAddress;
            saveBean.serviceList = serviceList;
            saveBean.allAccountBalance = accountBalance;
            if (waybillBean.getWarehouseFlag() == 1) {
                saveBean.waybillWarehouse = saveBeanOld.waybillWarehouse;
            }
        }
        //新建 运单修改申请实体
        WaybillApply waybillApply = new WaybillApply();
        // The waybill number must parse as a long.
        waybillApply.setWaybillNo(Long.parseLong(waybillNo));
        //线路信息
        waybillApply.setSourceZoneCode(waybillBean.getSourceZoneCode());
        //业务类型
        waybillApply.setBizType(bizType);
        //运单修改申请
        waybillApply.setApplyContent("备注修改为：" + note);
        // The apply request carries the operator's department, and its content is the note
        // prefixed with 备注修改为：.
        waybillApply.deptCode = coreData.getDeptCode();

        // First request: the server works out the change info from the apply, the new bill and the
        // local change list. Both callbacks dismiss the progress dialog.
        progressDialog.showProgressDialog();
        String url = "https://waybill.example/galaxy-waybill-business/waybillApply/dealApplyChangeInfo";
        String json = GsonHelper.objectToString(new WaybillModifyBean(waybillApply, saveBean, changeDataList));
        PostStringBuilder postBuilder = OkHttpUtils.postString().url(url).content(json);
        // The session cookie and the company, department and user codes come from the login info.
        postBuilder.addHeader("cookie", "CASTGC=" + loginBean.getCASTGC());
        postBuilder.addHeader("CompCode", loginBean.getCompCode());
        postBuilder.addHeader("DeptCode", loginBean.getDeptCode());
        postBuilder.addHeader("UserCode", loginBean.getUserCode());
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        postBuilder.mediaType(mediaType).build().execute(new Callback() {
            @Override
            public boolean validateReponse(Response response, int id) {
                // A 500 reply is accepted so that its JSON body still reaches onResponse and its
                // message can be shown. Other codes use the default check.
                if (response.code() == 500) {
                    return true;
                }
                return super.validateReponse(response, id);
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body is parsed as a JSONObject, and a body that is not JSON makes the
                // constructor throw.
                String str = response.body().string().trim();
                return new JSONObject(str);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                UIUtil.showToast(e.getMessage());
            }

            @Override
            public void onResponse(Object response, int id) {
                progressDialog.dismiss();
                JSONObject json = ((JSONObject) response);
                LogHelper.e(json);
                String data = "";
                try {
                    // With no success key, data stays "" and is parsed as is. A false success
                    // shows the first errorMessages entry, else msg, else a default message.
                    if (!json.isNull("success")) {
                        boolean isSuccess = json.getBoolean("success");
                        if (isSuccess) {
                            data = json.getString("data");
                        } else {
                            String msg = "";
                            if (!json.isNull("errorMessages") && json.getJSONArray("errorMessages").length() > 0)
                                msg = json.getJSONArray("errorMessages").getString(0);
                            else if (!json.isNull("msg"))
                                msg = json.getString("msg");
                            else
                                msg = "服务器数据返回失败！";
                            UIUtil.showToast(msg);
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    UIUtil.showToast(e.getMessage());
                    return;
                }

                // The reply must hold waybillApply. Its content and three fees are copied onto the
                // local apply, and the nested fields are cleared before sending. The server's
                // changInfo, not the local list, goes to saveWaybill.
                WaybillApply apply = GsonHelper.jsonToClazz(data, WaybillApply.class);
                if (apply == null || apply.waybillApply == null) {
                    UIUtil.showToast("服务器数据返回失败！");
                    return;
                }
                String content = apply.waybillApply.getApplyContent();
                List<ChangeData> changInfo = apply.changInfo;
                Log.log("getApplyContent=== ", content + " " + apply.waybillApply.labelFee);
                waybillApply.setChangeData(changInfo);
                waybillApply.setApplyContent(content);
                waybillApply.labelFee = apply.waybillApply.labelFee;
                waybillApply.applyFee = apply.waybillApply.applyFee;
                waybillApply.formalitiesFee = apply.waybillApply.formalitiesFee;
                waybillApply.changInfo = null;
                waybillApply.waybillApply = null;
                saveWaybill(waybillApply, saveBean, apply.changInfo);
            }
        });
    }

    public void dialogHintFee() {
        progressDialog.dismiss();
        // Re-enables the submit view and shows the fee hint. It is called when the fee status for
        // CT02 or CT03 is missing.
        findViewById(R.id.submit).setEnabled(true);
        showConfirmDialog(R.string.choose_site_for_fee);
    }

    public void saveWaybill(WaybillApply waybillApply, WaybillSaveBean base, List<ChangeData> changeDataList) {
        // Second request: saves the apply, the bill and the server's change list. On success the
        // returned bill's version is raised by one and returned as extra "bill" with RESULT_OK
        // before the screen finishes.
        String json = GsonHelper.objectToString(new WaybillModifyBean(waybillApply, base, changeDataList));
        progressDialog.showProgressDialog();
        //创建一个新请求.
        OkHttpUtils.postString()
                .url("https://waybill-service.example/galaxy-mobile-business/ucb/waybill/update1")
                .content(json)
                .addHeader("cookie", "CASTGC=" + loginBean.getCASTGC())
                .addHeader("CompCode", loginBean.getCompCode())
                .addHeader("DeptCode", loginBean.getDeptCode())
                .addHeader("UserCode", loginBean.getUserCode())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new Callback() {
                    @Override
                    public boolean validateReponse(okhttp3.Response response, int i) {
                        if (response.code() == 500) {
                            return true;
                        }
                        return super.validateReponse(response, i);
                    }

                    @Override
                    public Object parseNetworkResponse(okhttp3.Response response, int i) throws Exception {
                        String s = response.body().string().trim();
                        return new JSONObject(s);
                    }

                    @Override
                    public void onError(Call call, Exception arg1, int id) {
                        progressDialog.dismiss();
                        UIUtil.showToast("改单失败啦" + arg1.getMessage());

                    }

                    @Override
                    public void onResponse(Object response, int i) {
                        progressDialog.dismiss();
                        JSONObject json = (JSONObject) response;
                        LogHelper.e(json);
                        String data = null;
                        // A reply without a success key continues with empty data and still
                        // reports success. A false success shows the server message as in the
                        // first request.
                        if (json.isNull("success")) {
                            data = "";
                        } else {
                            try {
                                boolean success = json.getBoolean("success");
                                if (!success) {
                                    String msg = "服务器数据返回失败！";
                                    if (!json.isNull("errorMessages") && json.getJSONArray("errorMessages").length() > 0) {
                                        msg = json.getJSONArray("errorMessages").getString(0);
                                    } else if(!json.isNull("msg")) {
                                        msg = json.getString("msg");
                                    }
                                    UIUtil.showToast(msg);
                                    return;
                                }

                                data = json.getString("data");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                UIUtil.showToast(e.getMessage());
                                return;
                            }
                        }
                        if (data == null) {
                            UIUtil.showToast("服务器数据返回失败！");
                            return;
                        }
                        UIUtil.showToast(R.string.modify_success);
                        Intent intent = new Intent();
                        // The bill is returned only when it parses with a waybill number.
                        // Otherwise the result intent has no extra.
                        WayBillBean billBean = GsonHelper.jsonToClazz(data, WayBillBean.class);
                        if (null != billBean && billBean.getWaybillNo() != null) {
                            intent.putExtra("bill", billBean);
                            billBean.setRecordVersion(billBean.getRecordVersion() + 1);

                        }
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                });
    }

    /**
     * Loads the original saved bill, which starts the form fill, so most later steps wait on it.
     */
    public void querywaybill() {
        HashMap params = baseApi.initMap();
        params.put("waybillNo", waybillBean.getWaybillNo() + "");
        params.put("bizSource", waybillBean.getBizSource() + "");
        waybillApi.querywaybill(params, new RestfulHttpCallback<RespTBase<WaybillSaveBean>>(this, true) {
            @Override
            public void onSucess(RespTBase<WaybillSaveBean> base) {
                super.onSucess(base);
                // Setting saveBeanOld marks the original as loaded for the image section,
                // changeDataList and lastSubmit. The promotion's orderTime and column1 fill
                // orderTime and supplierType.
                saveBeanOld = base.getData();
                OrderItem waybillPromotion = saveBeanOld.waybillPromotion;
                if (waybillPromotion!=null){
                    if (waybillPromotion.orderTime!=null){
                        orderTime = waybillPromotion.orderTime;
                    }
                    if (waybillPromotion.column1!=null){
                        supplierType = waybillPromotion.column1;
                    }
                }
                // A non-empty supplierType narrows serviceTypeListVip to the entries of
                // serviceTypeList, those with keys 1 and 2.
                if (!StringUtil.isNullEmpty(supplierType)){
                    serviceTypeListVip.clear();
                    serviceTypeListVip.addAll(serviceTypeList);
                }

                // The order matters: VIP data is set before setData fills the sections, then
                // initSourceDept starts the department chain and the stored service lists reach
                // the three presenters.
                modifyGoodsInfoPresenter.initData(saveBeanOld.waybillVip, waybillBean.getProductType());

                setData();
                initSourceDept();
                modifyGoodsInfoPresenter.setServiceListAttribute();
                modifyGoodsInfoPresenter.upstairsSelfListener();
                modifyGoodsInfoPresenter.initData(saveBeanOld.serviceList);
                presenterModifyService.initData(saveBeanOld.serviceList);
                presenterModifyOther.initData(saveBeanOld.serviceList);

                // CT17 and CT27 are captured for resending. If either exists, feeChange runs once
                // more on the goods presenter.
                for(WaybillSaveService service:saveBeanOld.serviceList){
                    if(service.serviceTypeCode.equals("CT17")){
                        ct17 = service;
                    }
                    if(service.serviceTypeCode.equals("CT27")){
                        ct27 = service;
                    }
                }

                if(ct17 != null || ct27 != null){
                    modifyGoodsInfoPresenter.feeChange();
                }

                WaybillSaveWaybillEntityExt entityExt = saveBeanOld.waybillEntityExt;
                if (entityExt != null) {
                    // The stored image keys in column39 are split on commas into the image
                    // presenter's slots in order, so "k1,k2" fills slots 0 and 1.
                    entityExt.gisTownShip = intraProvince;
                    if (!StringUtil.isNullEmpty(entityExt.column39)) {
                        String[] split = entityExt.column39.split(",");
                        for (int i = 0; i < split.length; i++) {
                            presenterImage.mAliOssImgArray[i] = split[i];
                        }
                        presenterImage.showChooseReceiptImg();
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // On failure only setData runs. saveBeanOld stays null, initSourceDept is not
                // started here, and submit keeps refusing.
                setData();
            }
        });
    }

    private void getWaybillIndexStatusDict() {
        HashMap<String, String> dictParam = new HashMap<>();
        dictParam.put("type", "1");
        dictParam.put("dictCode", "waybill_index_status");
        baseApi.queryDict(dictParam, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> base) {
                super.onSucess(base);
                List<DictBean> data = base.getData();
                if (data != null && !data.isEmpty()) {
                    for (DictBean dictBean : data) {
                        // externalParam1 of the entry keyed 55 replaces externalParam1_184.
                        // Without such an entry the value stays "open".
                        if (dictBean.dictKey == 55) {
                            externalParam1_184 = dictBean.externalParam1;
                        }
                    }
                }
            }
        });
    }

    private void getVipPackerDict() {
        HashMap<String, String> dictParam = new HashMap<>();
        dictParam.put("type", "1");
        dictParam.put("dictCode", "vip_bz_type");
        baseApi.queryDict(dictParam, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> base) {
                super.onSucess(base);
                List<DictBean> data = base.getData();

                if (data != null && !data.isEmpty()) {
                    for (DictBean dictBean : data) {
                        // Entries whose externalParam4 is "1" are skipped.
                        if ("1".equals(dictBean.externalParam4)) {
                            continue;
                        }
                        vipPackerList.add(dictBean);
                    }
                }

            }
        });
    }

    private void getStandardDistanceDict() {
        HashMap<String, String> dictParam = new HashMap<>();
        dictParam.put("type", "1");
        dictParam.put("dictCode", "charge_provinc_km_config");
        baseApi.queryDict(dictParam, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> base) {
                super.onSucess(base);
                // Replaces sendFeeList with the reply, which queryStatDeliveryArea scans for the
                // distance note.
                sendFeeList = base.getData();
            }
        });
    }

    private void getCostDict() {
        HashMap<String, String> dictParam = new HashMap<>();
        dictParam.put("type", "1");
        dictParam.put("dictCode", "ywt_sjsmcb");
        baseApi.queryDict(dictParam, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> base) {
                super.onSucess(base);
                List<DictBean> data = base.getData();
                if (data != null && !data.isEmpty()) {
                    for (DictBean dictBean : data) {
                        // Hides the cost layout when an entry names this department and names
                        // either no employee or the current one.
                        if (coreData.getDeptCode().equals(dictBean.externalParam1)) {
                            if (StringUtil.isNullEmpty(dictBean.externalParam2) || coreData.getYmEmpCode().equals(dictBean.externalParam2)) {
                                presenterModifyService.hideCostLayout();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends three requests: the freight switch, the transit extraction list, and a batch of
     * dictionaries whose success handler ends in querywaybill.
     */
    private void getMobileSwitch() {
        HashMap<String, String> mobileSwitch = new HashMap<>();
        mobileSwitch.put("orgCode", loginBean.getDeptCode());

        mobileApi.dictQuery(mobileSwitch, new RestfulHttpCallback<BooleanDataResponse>() {
            @Override
            public void onSucess(BooleanDataResponse response) {
                super.onSucess(response);
                freightSwitch = response.getData();
                modifyGoodsInfoPresenter.setFreightEnable();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
        HashMap<String, String> dictParam = new HashMap<>();
        dictParam.put("type", "1");
        dictParam.put("dictCode", "transit_extract_config");
        baseApi.queryDict(dictParam, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> base) {
                super.onSucess(base);
                transitConfigList = base.getData();
            }
        });
        HashMap<String, String> mobileConfig = new HashMap<>();
        mobileConfig.put("type", "1");
        mobileConfig.put("dictCode", "tower_type,goods_type,goods_level,service_type,bz_type,bank_type,consignee_village_lock,ysb_kdsjdz");
        mobileApi.queryBatchDistValues(mobileConfig, new RestfulHttpCallback<MapDataResponse>() {
            @Override
            public void onSucess(MapDataResponse response) {
                super.onSucess(response);
                Map<String, Map<String, String>> data = response.data;
                Set<String> strings = data.keySet();
                for (String request : strings) {
                    Map<String, String> map = data.get(request);
                    List<DictBean> dictBeans = mapToDict(map);
                    // ysb_kdsjdz sets address_4 and consignee_village_lock sets
                    // modifySendDistrict, both from whether the first value is "1". The other
                    // codes fill their lists.
                    if ("ysb_kdsjdz".equals(request)) {
                        if (dictBeans != null && !dictBeans.isEmpty()) {
                            address_4 = "1".equals(dictBeans.get(0).dictValue);
                        }
                    }
                    if ("consignee_village_lock".equals(request)) {
                        if (dictBeans != null && !dictBeans.isEmpty()) {
                            DictBean dictBean = dictBeans.get(0);
                            modifySendDistrict = !"1".equals(dictBean.dictValue);

                        }
                    }
                    if ("tower_type".equals(request)) {
                        towerTypeList = dictBeans;
                    }
                    if ("goods_type".equals(request)) {
                        goodsTypeList = dictBeans;
                    }
                    if ("goods_level".equals(request)) {
                        goodsLevelList = dictBeans;
                    }
                    if ("bz_type".equals(request)) {
                        packingList = dictBeans;
                    }
                    if("bank_type".equals(request)){
                        bankList = dictBeans;
                    }
                    // Keys 1 and 2 go to both service lists, and other keys only to the VIP list.
                    // Keys 1, 2 and 3 give serviceTypeList 1, 2 and serviceTypeListVip 1, 2, 3, in
                    // map order.
                    if ("service_type".equals(request)) {
                        serviceTypeList.clear();
                        serviceTypeListVip.clear();
                        for (DictBean dictBean : dictBeans) {
                            if (dictBean.dictKey == 1 || dictBean.dictKey == 2) {
                                serviceTypeList.add(dictBean);
                            }
                            serviceTypeListVip.add(dictBean);

                        }
                    }

                }
                // querywaybill runs after the lists are in place, because setData reads
                // packingList and serviceTypeListVip.
                querywaybill();
            }
        });
    }

    private void getPddVolume() {
        HashMap<String, String> dictParam = new HashMap<>();
        dictParam.put("type", "1");
        dictParam.put("dictCode", "pdd_volume_limit");
        baseApi.queryDict(dictParam, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> base) {
                super.onSucess(base);
                List<DictBean> data = base.getData();
                if (data == null || data.size() == 0) {
                    return;
                }
                // Shows the volume entry when the first entry's externalParam1 is "open".
                if ("open".equals(data.get(0).externalParam1)) {
                    modifyGoodsInfoPresenter.showVolumeLayer();
                }
            }
        });
    }

    /**
     * ywt_tsqyjs turns driverZoneNew on when its first value is "1". town_fee_swtich_flag fills
     * zoneList and sets the static driverZoneYh when any value is "open". Nothing in this class
     * sets driverZoneYh back to false.
     */
    private void getTownSwitch() {
        HashMap<String, String> mobileConfig = new HashMap<>();
        mobileConfig.put("type", "1");
        mobileConfig.put("dictCode", "ywt_tsqyjs,town_fee_swtich_flag");
        mobileApi.queryBatchDistValues(mobileConfig, new RestfulHttpCallback<MapDataResponse>() {
            @Override
            public void onSucess(MapDataResponse response) {
                super.onSucess(response);
                Map<String, Map<String, String>> data = response.data;
                Set<String> strings = data.keySet();
                for (String request : strings) {
                    Map<String, String> map = data.get(request);
                    List<DictBean> dictBeans = mapToDict(map);
                    if ("ywt_tsqyjs".equals(request)) {
                        if (dictBeans != null && !dictBeans.isEmpty()) {
                            driverZoneNew = "1".equals(dictBeans.get(0).dictValue);
                        }
                    }
                    if ("town_fee_swtich_flag".equals(request)) {
                        zoneList = dictBeans;
                        for (DictBean zone : zoneList) {
                            if ("open".equals(zone.dictValue)) {
                                driverZoneYh = true;
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Each key is parsed as an int for dictKey, so keys must be numeric. The order follows the
     * map's key iteration.
     */
    private List<DictBean> mapToDict(Map<String, String> map) {
        ArrayList<DictBean> dictBeans = new ArrayList<>();
        Set<String> strings = map.keySet();
        for (String s : strings) {
            DictBean dictBean = new DictBean();
            dictBean.dictKey = Integer.parseInt(s);
            dictBean.dictValue = map.get(s);
            dictBeans.add(dictBean);
        }
        return dictBeans;
    }



    /*运费盈营销重量比例*/
    public void calculateTowerFeeRatio() {
        // Fetches the special weight ratio for the upstairs fee, then calls getTowerFee on success
        // and on failure. The customer code is sent for is1688Order bills, or when the person
        // section is hidden, whenever a partner exists.
        String destDeptCode = getDestDeptCode();

        HashMap<String, String> map = baseApi.initMap();
        if (is1688Order()) {
            if (modifySendInfoPresenter.getPartnerMechanism() != null) {
                map.put("customerCode", modifySendInfoPresenter.getPartnerId());
            }
        } else if (!modifySendInfoPresenter.isPersonVisible()) {
            if (modifySendInfoPresenter.getPartnerMechanism() != null) {
                map.put("customerCode", modifySendInfoPresenter.getPartnerId());
            }
        }

        String productCode = modifyGoodsInfoPresenter.getProductCode();
        if (productCode != null) {
            map.put("productCode", productCode);
        }

        map.put("channelType", "" + dataSourceType);//渠道代码
        // 计价方式
        map.put("calculationType", "2");
        map.put("sourceCompCode", getCompCode());// 始发地公司编码
        map.put("destCompCode", getDestCompCode());// 目的地公司编码
        map.put("volumeValue", modifyGoodsInfoPresenter.getGoodsVolumeString());//体积
        map.put("destDeptCode", destDeptCode);// 目的地网点编码
        //计费重量
        map.put("weightValue", modifyGoodsInfoPresenter.goodWeightEditText.getText().toString());
        if (StringUtil.isDuoDuoOrder(dataSourceType)) {
            map.put("waybillTime", getOrderTime());//单据日期
        } else {
            map.put("waybillTime", createrTime);
        }


        baseApi.calculateMarketingWeightRatio(map, new RestfulHttpCallback<RespTBase<CalculateWeightBeanVip>>() {

            @Override
            public void onSucess(RespTBase<CalculateWeightBeanVip> respTBase) {
                super.onSucess(respTBase);
                CalculateWeightBean internalCalculate = respTBase.getData().internalCalculate;
                if (internalCalculate != null) {//盈营销
                    towerFeeSpecialValue = internalCalculate.special;//比例
                }

                // Only a ratio above 0 is kept, rounded by getValueModel_2. A null or zero ratio
                // becomes null.
                if (towerFeeSpecialValue != null && towerFeeSpecialValue.compareTo(BigDecimal.ZERO) == 1) {//null,0都不处理
                    towerFeeSpecialValue = NumberUtils.getValueModel_2(towerFeeSpecialValue);
                } else {
                    towerFeeSpecialValue = null;
                }
                getTowerFee();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                towerFeeSpecialValue = null;
                getTowerFee();
            }

        });
    }

    /*获取运费塔费*/
    public void getTowerFee() {

        TowerFeeBeanReq body = new TowerFeeBeanReq();

        // Any missing input clears the CT14 fee and stops: no destination, CP05, no upstairs, no
        // stair or goods type, neither weight nor volume, or a hidden person section without a
        // partner.
        if (modifyRecInfoPresenter.deptBean1 == null || isCP05) {
            clearCT14();
            return;
        }
        if (!modifyGoodsInfoPresenter.isUpstairs()) {
            clearCT14();
            return;
        }
        if (modifyGoodsInfoPresenter.towerTypeValue == null) {
            clearCT14();
            return;
        }
        if (modifyGoodsInfoPresenter.goodsTypeValue == null) {
            clearCT14();
            return;
        }
        String volumeString = modifyGoodsInfoPresenter.goodVolumeEditText.getText().toString().trim();
        String weightString = modifyGoodsInfoPresenter.goodWeightEditText.getText().toString().trim();

        //没有重量和体积
        if (TextUtils.isEmpty(weightString) && TextUtils.isEmpty(volumeString)) {
            clearCT14();
            return;
        }

        if (modifyGoodsInfoPresenter.quantityLarge != null) {
            /*大件数量*/
            body.bigNum = "" + modifyGoodsInfoPresenter.quantityLarge;
        }
        /*中大件数量*/
        if (modifyGoodsInfoPresenter.quantityLarge2 != null) {
            body.bigNum2 = "" + modifyGoodsInfoPresenter.quantityLarge2;
        }
        /*床垫长度*/
        if (modifyGoodsInfoPresenter.length != null) {
            body.mattressLength = "" + modifyGoodsInfoPresenter.length;
        }
        /*塔类型*/
        body.towerType = "" + modifyGoodsInfoPresenter.towerTypeValue;

        /*搬运上楼层数**/
        if (modifyGoodsInfoPresenter.goodsLevel != null) {
            body.floorNum = "" + modifyGoodsInfoPresenter.goodsLevel;
        }
        if (modifyGoodsInfoPresenter.goodsTypeValue != null) {
            /*货物类型*/
            body.goodsType = new String[]{"" + modifyGoodsInfoPresenter.goodsTypeValue};
        }
        if (!modifySendInfoPresenter.isPersonVisible()) {//非个人客户
            if (modifySendInfoPresenter.getPartnerMechanism() == null) {
                clearCT14();
                return;
            }
            body.custCode = modifySendInfoPresenter.getPartnerId();//客户编码
            /*客户号*/
            body.customerCode = modifySendInfoPresenter.getPartnerId();

        }
        body.num = modifyGoodsInfoPresenter.goodCount();

        /*计费重：有盈营销比例时，比例值大于重量取比例值，否则取重量保留两位小数*/
        if (towerFeeSpecialValue == null) {
            // Without a special ratio the weight is the bill weight. With one, the larger value
            // wins: ratio 15 and weight 10 send "15", weight 20 sends the rounded 20, and an empty
            // weight sends the ratio.
            body.weight = modifyGoodsInfoPresenter.getBillWeight().toString();//没有盈营销比例
        } else if (TextUtils.isEmpty(weightString) || towerFeeSpecialValue.compareTo(new BigDecimal(weightString)) > 0) {
            body.weight = towerFeeSpecialValue.toString();
        } else {
            body.weight = NumberUtils.getValueModel_2(new BigDecimal(weightString)).toString();
        }

        // The fee request uses the current time and the destination's business source and company.
        body.waybillTime = DateHelper.convertTimeToGmt();

        body.waybillNo = getBillCode();
        body.destDeptCode = getDestDeptCode();
        body.compCode = getDestCompCode();
        body.sourceDeptCode = getSourceDeptCode();
        body.bizSource = getDestBizSource();
        body.abType = getAbNetType();
        body.productCode = modifyGoodsInfoPresenter.getProductCode();
        body.productType = body.productCode;

        // The old fee is cleared before asking. isGuoGuoOrder bills get both fees set to "0" and
        // no request is sent.
        clearCT14();
        if (isGuoGuoOrder()) {
            presenterModifyOther.setUpstairsFeeOld("0");
            presenterModifyOther.setUpstairsFeeVip("0", null);
            return;
        }

        productApi.getTowerFee(body, new RestfulHttpCallback<BigDecimalDataResponse>() {
            @Override
            public void onSucess(BigDecimalDataResponse respTBase) {
                super.onSucess(respTBase);
                // A returned fee is shown as the standard price. VIP partners and is1688Order
                // bills also fetch the VIP price when the partner upstairs switch is 2 or the fee
                // is above 0, and non-VIP bills make the fee editable.
                ct14Fee = respTBase.getData();
                if (ct14Fee != null) {
                    presenterModifyOther.setUpstairsFeeOld(NumberUtils.getBigDecimalValue_2(ct14Fee));
                    if (modifySendInfoPresenter.isVipPartner() || is1688Order()) {
                        if (modifySendInfoPresenter.getPartnerUpstairSwitch() == 2 || ct14Fee.compareTo(BigDecimal.ZERO) > 0) {
                            getTowerFeeVip(body, ct14Fee);
                        }
                    }
                    if (!modifySendInfoPresenter.isVipPartner()) {
                        presenterModifyOther.ct14Edit(1);
                    }
                } else {
                    // With no fee in the reply, or after a failure, 0 is shown and the VIP price
                    // is fetched only when the switch is 2.
                    presenterModifyOther.setUpstairsFeeOld(NumberUtils.getBigDecimalValue_2(new BigDecimal(0)));
                    if (modifySendInfoPresenter.isVipPartner() || is1688Order()) {
                        if (modifySendInfoPresenter.getPartnerUpstairSwitch() == 2) {
                            getTowerFeeVip(body, new BigDecimal(0));
                        }
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                presenterModifyOther.setUpstairsFeeOld(NumberUtils.getBigDecimalValue_2(new BigDecimal(0)));
                if (modifySendInfoPresenter.isVipPartner() || is1688Order()) {
                    if (modifySendInfoPresenter.getPartnerUpstairSwitch() == 2) {
                        getTowerFeeVip(body, new BigDecimal(0));
                    }
                }
            }

        });
    }

    private void getTowerFeeVip(TowerFeeBeanReq towerFeeBean, BigDecimal fee) {
        // Reuses the CT14 request with feeType "2" and the general weight, converted to a string
        // map through a Gson round trip.
        towerFeeBean.feeType = "2";
        if (modifyGoodsInfoPresenter.generalWeight != null) {
            towerFeeBean.weight = "" + modifyGoodsInfoPresenter.generalWeight;
        }
        HashMap<String, String> hashMap = GsonHelper.jsonToClazz(GsonHelper.objectToString(GsonHelper.ConvertObjToMap(towerFeeBean)), HashMap.class);
        productApi.getProductNewVasFee(hashMap, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> freightBeanRespTBase) {
                super.onSucess(freightBeanRespTBase);
                FreightBean valueBean = freightBeanRespTBase.getData();
                // A VIP price is shown with its scheme code. Without one, the standard fee is used
                // when the switch is 2. A failure first sets 0 and then applies the same fallback.
                if (valueBean != null && valueBean.getResultFee() != null) {
                    BigDecimal freightVip =valueBean.getResultFee();
                    String schemeCode = valueBean.getSchemeCode();

                    presenterModifyOther.setUpstairsFeeVip(NumberUtils.getBigDecimalValue_2(freightVip), schemeCode);
                } else {//vip 接口不返回有走 非vip接口的返回
                    if (modifySendInfoPresenter.isVipPartner() || is1688Order()) {
                        if (modifySendInfoPresenter.getPartnerUpstairSwitch() == 2) {
                            presenterModifyOther.setUpstairsFeeVip(NumberUtils.getBigDecimalValue_2(fee), null);
                        }
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                presenterModifyOther.setUpstairsFeeVip(NumberUtils.getBigDecimalValue_2(new BigDecimal(0)), null);
                if (modifySendInfoPresenter.isVipPartner() || is1688Order()) {
                    if (modifySendInfoPresenter.getPartnerUpstairSwitch() == 2) {
                        presenterModifyOther.setUpstairsFeeVip(NumberUtils.getBigDecimalValue_2(fee), null);
                    }
                }
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    public boolean useVipFee() {
        return presenterModifyOther.useVipFee();
    }

    /**
     * Resets CT14: the fee becomes null, both displayed prices go blank and editing is turned off.
     */
    private void clearCT14() {
        ct14Fee = null;
        presenterModifyOther.setUpstairsFeeOld("");
        presenterModifyOther.setUpstairsFeeVip(null, null);
        presenterModifyOther.ct14Edit(0);
    }

    /*获取折扣价格*/
    public void getFreightDiscount() {
        // Needs a destination, a route and resultFee, plus a weight or a volume. It looks up a
        // discount on resultFee, sending product CP02 when none is chosen.
        HashMap<String, String> map = productApi.initMap();
        String destDeptCode = getDestDeptCode();
        if (destDeptCode == null) {
            return;
        }
        if (routeBean == null) {
            return;
        }
        if (resultFee == null) {
            return;
        }

        String productCode = modifyGoodsInfoPresenter.getProductCode();
        map.put("fee", resultFee.toString());
        String volumeString = modifyGoodsInfoPresenter.goodVolumeEditText.getText().toString().trim();
        String weightString = modifyGoodsInfoPresenter.goodWeightEditText.getText().toString().trim();

        //没有重量和体积
        if (TextUtils.isEmpty(weightString) && TextUtils.isEmpty(volumeString)) {
            return;
        }

        map.put("goodsType", modifyGoodsInfoPresenter.getConsignCode());
        map.put("route", routeBean.route);
        map.put("weight", modifyGoodsInfoPresenter.getBillWeightString());
        map.put("useDate", createrTime);
        if (productCode == null) {
            map.put("productType", "CP02");
            map.put("productCode", "CP02");
        } else {
            map.put("productType", productCode);
            map.put("productCode", productCode);
        }

        map.put("compCode", getCompCode());
        map.put("deliveryFee", "0");
        map.put("bizSource", bizSource);

        productApi.getSalePriceDiscount(map, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> freightBeanRespTBase) {
                super.onSucess(freightBeanRespTBase);
                FreightBean freightBean = freightBeanRespTBase.getData();
                // A missing fee, or one equal to resultFee, means no discount, and the freight is
                // then refreshed. A failure clears the discount without refreshing.
                if (freightBean == null || freightBean.getFee() == null || freightBean.getFee().compareTo(resultFee) == 0) {
                    discountFee = null;
                } else {
                    discountFee = freightBean.getFee();
                }
                modifyGoodsInfoPresenter.setDuoDuoFreight();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                discountFee = null;
            }
        });
    }


    //    多多订单：orderNo有值且来源为135/149/150/184/185/186
    public boolean isDuoDuoOrder() {
        // Needs an order number and one of six source types.
        if (waybillBean.getOrderNo() != null) {
            if (dataSourceType == 135 ||
                    dataSourceType == 149 ||
                    dataSourceType == 150 ||
                    dataSourceType == 184 ||
                    dataSourceType == 185 ||
                    dataSourceType == 186) {
                return true;
            }
        }
        return false;
    }

    public boolean isSpecialDuoDuoOrder() {
        // True only for source type 184 with an order number.
        if (waybillBean.getOrderNo() != null) {
            if (dataSourceType == 184) {
                return true;
            }
        }
        return false;
    }

    public boolean isOrder() {
        if (waybillBean.getOrderNo() != null) {
            return true;
        }
        return false;
    }

    public boolean is1688Order() {
        // True when the launched waybill's customerType is "11".
        return "11".equals(waybillBean.customerType);
    }

    /*获取费用 检查开单页面是否完成在调用*/
    public void getFreightFee(boolean loading) {
        // Skipped for CP05 or without a route. The upstairs fee starts first, through the ratio
        // for isVip9Or12 partners, before the remaining guards, so it runs even when the freight
        // request cannot.
        if (isCP05) {
            return;
        }
        if (routeBean == null) {
            return;
        }
        if (modifySendInfoPresenter.isVip9Or12()) {//先取塔费比例，再计算塔费
            calculateTowerFeeRatio();
        } else {
            getTowerFee();
        }

        String payTypeFeeName = modifyGoodsInfoPresenter.getPayMethodCode();
        if (payTypeFeeName == null) {
            return;
        }
        HashMap<String, String> map = productApi.initMap();
        // A hidden person section needs a partner for customerCode. A pay code, a destination and
        // a weight or volume are also required.
        if (!modifySendInfoPresenter.isPersonVisible()) {
            if (modifySendInfoPresenter.getPartnerMechanism() == null) {
                return;
            }
            map.put("customerCode", modifySendInfoPresenter.getPartnerId());
        }
        map.put("payType", payTypeFeeName);

        map.put("goodsNumber", modifyGoodsInfoPresenter.goodCount());
        String destDeptCode = getDestDeptCode();
        if (destDeptCode == null) {
            return;
        }

        String volumeString = modifyGoodsInfoPresenter.goodVolumeEditText.getText().toString().trim();
        String weightString = modifyGoodsInfoPresenter.goodWeightEditText.getText().toString().trim();

        //没有重量和体积
        if (TextUtils.isEmpty(weightString) && TextUtils.isEmpty(volumeString)) {
            return;
        }
        map.put("goodsType", modifyGoodsInfoPresenter.getConsignCodeOrNull());
        map.put("sourceDeptCode", getSourceDeptCode());
        map.put("destDeptCode", getDestDeptCode());

        if (StringUtil.isDuoDuoOrder(dataSourceType)) {
            map.put("waybillTime", getOrderTime());
        } else {
            map.put("waybillTime", createrTime);
        }
        map.put("productType", modifyGoodsInfoPresenter.getProductName());
        map.put("productCode", modifyGoodsInfoPresenter.getProductCode());
        map.put("serviceMode", modifyGoodsInfoPresenter.getServiceTypeName());
        map.put("volume", modifyGoodsInfoPresenter.getGoodsVolumeString());
        map.put("compCode", getCompCode());
        map.put("waybillNo", getBillCode());
        map.put("bizSource", bizSource);//来源系统
        map.put("channelSourceCode", "" + dataSourceType);//运单渠道代码

        // VIP partners, is1688Order and StringUtil.isDuoDuoOrder bills send the general volume,
        // and replace the weight with the general weight when one is set.
        map.put("weight", modifyGoodsInfoPresenter.getBillWeightString());
        //多多、1688及大客户
        if (modifySendInfoPresenter.isVipPartner() || is1688Order() || StringUtil.isDuoDuoOrder(dataSourceType)) {
            if (modifyGoodsInfoPresenter.generalVolume != null) {
                map.put("bigCustomerVolume", "" + modifyGoodsInfoPresenter.generalVolume);
            }
            if (modifyGoodsInfoPresenter.generalWeight != null) {
                map.put("weight", "" + modifyGoodsInfoPresenter.generalWeight);
            }


        }

        // Standard freight is requested for all bills except StringUtil.isDuoDuoOrder ones. The
        // VIP price is requested for VIP partners, those bills and is1688Order bills. A VIP
        // partner bill therefore sends both: the standard reply fills resultFeeNew and the VIP
        // reply fills resultFee.
        if (!StringUtil.isDuoDuoOrder(dataSourceType)) {
            getProductFreight(map, loading);
        }
        if (modifySendInfoPresenter.isVipPartner() || StringUtil.isDuoDuoOrder(dataSourceType) || is1688Order()) {
            getVipFreight(map, loading);
        }
    }

    private void getProductFreight(HashMap<String, String> map, boolean loading) {
        productApi.getProductFreight(map, new RestfulHttpCallback<RespTBase<FreightBean>>(this, loading) {
            @Override
            public void onSucess(RespTBase<FreightBean> na) {
                super.onSucess(na);
                FreightBean freightBean = na.getData();

                // For VIP partners and is1688Order bills only resultFeeNew is touched. Other bills
                // set calFee and resultFee and then work out discountFee.
                if (freightBean == null || freightBean.getResultFee() == null) {
                    if (modifySendInfoPresenter.isVipPartner() || is1688Order()) {
                        resultFeeNew = null;
                    } else {
                        calFee = null;
                        resultFee = null;
                        discountFee = null;
                    }
                } else {
                    if (modifySendInfoPresenter.isVipPartner() || is1688Order()) {
                        resultFeeNew = freightBean.getResultFee();
                    } else {
                        calFee = freightBean.getCalFee();
                        resultFee = freightBean.getResultFee();

                        PartnerVo partnerVo = modifySendInfoPresenter.getPartnerMechanism();
                        //客户信息尚未初始化完成
                        if (!modifySendInfoPresenter.isPersonVisible() && partnerVo != null && !modifySendInfoPresenter.partnerVoInit) {
                            return;
                        }
                        if (!modifySendInfoPresenter.isPersonVisible() && partnerVo != null && partnerVo.getDiscount() != null && partnerVo.getDiscount().compareTo(BigDecimal.ZERO) != 0) {
                            BigDecimal discount = partnerVo.getDiscount();//如果有折扣用折扣*运费
                            // A partner discount is a percentage: resultFee 200 with discount 85
                            // gives 170, rounded by getValueModel_2. No discount, or a discount of
                            // 0, asks getFreightDiscount instead.
                            BigDecimal bigDecimal = resultFee.multiply(discount).divide(new BigDecimal(100));

                            discountFee = NumberUtils.getValueModel_2(bigDecimal);
                            modifyGoodsInfoPresenter.setDuoDuoFreight();
                        } else {
                            getFreightDiscount();
                        }
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // On failure the fields are cleared, and only the non-VIP case refreshes the
                // freight.
                if (modifySendInfoPresenter.isVipPartner() || is1688Order()) {
                    resultFeeNew = null;
                } else {
                    calFee = null;
                    resultFee = null;
                    discountFee = null;
                    modifyGoodsInfoPresenter.setDuoDuoFreight();
                }
            }
        });
    }

    private void getVipFreight(HashMap<String, String> queryParam, boolean vipFlag) {
        // Adds the sender and receiver district codes to the shared map. The boolean only controls
        // the loading dialog.
        queryParam.put("sourceDistrict", modifySendInfoPresenter.getSendCountyTownCode());
        queryParam.put("destDistrict", modifyRecInfoPresenter.getRecCountyTownCode());
        productApi.getVipFreight(queryParam, new RestfulHttpCallback<RespTBase<FreightBean>>(this, vipFlag) {
            @Override
            public void onSucess(RespTBase<FreightBean> bean) {
                super.onSucess(bean);
                FreightBean freightBean = bean.getData();
                if (freightBean != null && freightBean.getResultFee() != null) {
                    calFee = freightBean.getCalFee();
                    resultFee = freightBean.getResultFee();
                    // Stores the scheme code and calculation type for CT01, and the discount
                    // follows as in getProductFreight.
                    ct01VipCode = freightBean.getSchemeCode();
                    ct01VipCalculationType = freightBean.calculationType;
                    //这里有两种情况：1.多多计算折扣，2.官网计算折扣
                    PartnerVo partnerMechanism = modifySendInfoPresenter.getPartnerMechanism();
                    if (!modifySendInfoPresenter.isPersonVisible() && partnerMechanism != null && !modifySendInfoPresenter.partnerVoInit) {
                        return;
                    }
                    if (!modifySendInfoPresenter.isPersonVisible() && partnerMechanism != null && partnerMechanism.getDiscount() != null && partnerMechanism.getDiscount().compareTo(BigDecimal.ZERO) != 0) {
                        BigDecimal discount = partnerMechanism.getDiscount();
                        BigDecimal multiply = resultFee.multiply(discount).divide(new BigDecimal(100));
                        discountFee = NumberUtils.getValueModel_2(multiply);
                        //设置运费
                        modifyGoodsInfoPresenter.setDuoDuoFreight();
                    } else {
                        getFreightDiscount();
                    }
                } else {
                    // A reply without a fee clears all five fields. A failure also refreshes the
                    // freight.
                    calFee = null;
                    resultFee = null;
                    discountFee = null;
                    ct01VipCode = null;
                    ct01VipCalculationType = null;
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                calFee = null;
                resultFee = null;
                discountFee = null;
                ct01VipCode = null;
                ct01VipCalculationType = null;
                modifyGoodsInfoPresenter.setDuoDuoFreight();
            }
        });
    }

    public void queryWayCostFee(Boolean calGoodPriceFee, Boolean calMessageFee, Boolean calCT06Fee) {
        // Needs both departments, a route and bizType from queryBizType.
        if (getSourceDeptCode() == null || getDestDeptCode() == null || routeBean == null) return;
        if (bizType == null) return;

        CostFeeRequest req = new CostFeeRequest();
        if (!modifySendInfoPresenter.isPersonVisible() && modifySendInfoPresenter.getPartnerMechanism() != null) {
            req.custCode = modifySendInfoPresenter.getPartnerId();
        }
        BigDecimal volumeRatio = modifyGoodsInfoPresenter.volumeRatio;
        if (volumeRatio != null) {
            req.weightVolumeRatio = NumberUtils.getBigDecimalValue_0(volumeRatio);
        }

        req.consignorTime = createrTime;
        req.compCode = getCompCode();
        // contractAreaCode comes from the login user's contractor org code.
        req.contractAreaCode = loginBean.getUserMap().getContractorOrgCode();
        req.businessModel = businessModel + "";
        req.bizType = bizType + "";
        req.sourceZoneCode = getSourceDeptCode();
        req.destZoneCode = getDestDeptCode();

        req.serviceType = modifyGoodsInfoPresenter.getServiceTypeCode();

        req.chargeableWeight = modifyGoodsInfoPresenter.getBillWeightString();
        req.transferWeight = modifyGoodsInfoPresenter.getTransferWeight().toString();
        req.routeCode = routeBean.route;
        req.productType = modifyGoodsInfoPresenter.getProductCode();
        req.productCode = req.productType;

        req.volume = modifyGoodsInfoPresenter.getGoodsVolumeString();

        // An empty consign code is sent as 标准件.
        if (StringUtil.isNullEmpty(modifyGoodsInfoPresenter.getConsignCode())) {
            req.consignCode = "标准件";
        } else {
            req.consignCode = modifyGoodsInfoPresenter.getConsignCode();
        }
        req.quantity = modifyGoodsInfoPresenter.goodCount();

        req.toCompCode = getDestCompCode();
        req.dataSourceType = dataSourceType + "";

        if (modifyRecInfoPresenter.getRecCountyTownCode() != null) {
            req.consigneeAddressCode = modifyRecInfoPresenter.getRecCountyTownCode();
        }
        if (modifyRecInfoPresenter.recAreaTown != null) req.districtTownsCode = modifyRecInfoPresenter.recAreaTown.getCode();
        if (modifySendInfoPresenter.sendAreaTown != null) req.senderTownsCode = modifySendInfoPresenter.sendAreaTown.getCode();
        req.paymentType = getPayMethodCode() + "";
        req.fusionMode = acrossNetWorkStr;
        req.bizSource = bizSource;
        req.waybillNo = getBillCode();
        req.totalFreight = NumberUtils.getBigDecimalValue_2(modifyGoodsInfoPresenter.goodsTotalFee);

        List<WaybillSaveService> serviceList = presenterModifyService.serviceFeeList();
        serviceList.addAll(presenterModifyOther.serviceFeeList(getBillCode()));
        req.serviceFeeList = serviceList;

        // returnAndForwardFlag "3" marks a destination that differs from the original one.
        if (!getDestDeptCode().equals(waybillBean.getDestZoneCode())) req.returnAndForwardFlag = "3";//标识转寄

        String strTemp = GsonHelper.objectToString(req);
        // A call with all three flags null is skipped when its JSON equals costParams. Otherwise
        // the JSON is remembered for the next call.
        if (calGoodPriceFee == null && calMessageFee == null && calCT06Fee == null && strTemp.equals(costParams)) return;
        costParams = strTemp;
        //计算成本和转移件费
        stlApi.calcWayCostFeeAndSendFee(req, new RestfulHttpCallback<RespTBase<CostFeeBean>>() {
            @Override
            public void onSucess(RespTBase<CostFeeBean> bean) {
                super.onSucess(bean);
                costFeeBean = bean.getData();
                // A reply without transferCostFee counts as failed and clears costFeeBean.
                if (costFeeBean == null || costFeeBean.transferCostFee == null) {
                    costFeeBean = null;
                    UIUtil.showToast("成本获取失败");
                    return;
                }
                StringBuilder costStr = new StringBuilder();
                // Each cost detail list becomes "name:amount;" from its items 1 and 2, so [x, 运费,
                // 10] gives 运费:10;.
                if (costFeeBean.sumFeeTypeDetailConfigs != null) {
                    for (ArrayList<String> list : costFeeBean.sumFeeTypeDetailConfigs) {
                        costStr.append(list.get(1));
                        costStr.append(":");
                        costStr.append(list.get(2));
                        costStr.append(";");
                    }
                }
                presenterModifyService.setCost("成本信息：" + NumberUtils.getBigDecimalValue_2(costFeeBean.srcDeptPayFeeAmt), costStr.toString());

                // The flags choose the follow-up fee queries: goods price runs ten service fees,
                // message runs CT19 and CT21, and the CT06 flag runs CT06 alone.
                if (calGoodPriceFee != null && calGoodPriceFee) {
                    presenterModifyOther.queryCT60Fee();//计算货款手续费
                    presenterModifyOther.queryForwardFee();//计费转寄费
                    presenterModifyOther.queryCT06Fee();//代配送费
                    presenterModifyService.queryCT03Fee();//计算保价费
                    presenterModifyService.queryCT04Fee();//计算保险费
                    presenterModifyOther.queryCT16FeeVip();//超长超重超大附加费
                    presenterModifyOther.queryCT62Fee();//计算提货费
                    presenterModifyOther.queryCT63Fee();//延误费
                    presenterModifyOther.queryCT64FeeVip();//偏远费
                    presenterModifyOther.queryCT05Fee();//包装费
                }

                if (calMessageFee != null && calMessageFee) {
                    presenterModifyOther.queryCT19Fee();//三重复核费
                    presenterModifyOther.queryCT21Fee();//短信费
                }

                if (calCT06Fee != null && calCT06Fee) {
                    presenterModifyOther.queryCT06Fee();//代配送费
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // A failure clears costParams so the next call is not skipped.
                costFeeBean = null;
                costParams = "";
                presenterModifyService.setCost("成本信息：", "");
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    public BigDecimal getCT17CT27Fee() {
        // Sums inFeeAmt of the CT17 and CT27 entries from the original bill: 5 and 3 give 8. A
        // missing entry counts as 0.
        BigDecimal sum = BigDecimal.ZERO;
        if (ct17 != null) {
            sum = sum.add(new BigDecimal(ct17.inFeeAmt));
        }
        if (ct27 != null) {
            sum = sum.add(new BigDecimal(ct27.inFeeAmt));
        }
        return sum;
    }

    private void saveLog() {
        // Sends a volume log only when volume_list in shared preferences holds entries.
        String json = coreSharedUtil.getValue("volume_list", "");
        if (!TextUtils.isEmpty(json)) {
            list = GsonHelper.jsonToList(json, VolumeBean.class);
        }
        if (list.isEmpty()) {
            return;
        }
        BigDecimal count = BigDecimal.ZERO;
        VolumeLogReq req = new VolumeLogReq();
        req.waybillNo = getBillCode();
        req.orgCode = coreData.getDeptCode();
        req.orgName = coreData.getDeptName();
        req.operationName = coreData.getUserName();
        req.operationCode = coreData.getUserCode();
        req.operationTime = DateHelper.convertTimeToGmt();
        logApi.saveLogBillRecordLog(req, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase bean) {
                super.onSucess(bean);

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    /**
     * 单证列表
     */
    public void queryFile(String businessType, String title) {
        // Opens FileDataActivity with the records as JSON and the title when the reply has
        // records. Otherwise nothing happens.
        HashMap<String, String> queryParam = waybillApi.initMap();
        queryParam.put("channelType", "YWT");
        queryParam.put("networkCode", coreData.getDeptCode());
        queryParam.put("platformRangeCode", coreData.getOpBizSource());
        queryParam.put("keyWordCode", businessType);
        uctApi.querySimplifyAdministrationPage(queryParam, new RestfulHttpCallback<FileBeanPageRes>() {
            @Override
            public void onSucess(FileBeanPageRes bean) {
                super.onSucess(bean);
                FileBeanPageRes.FilePage data = bean.data;
                if (data != null) {
                    fileList = data.records;
                    if (fileList != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("data", GsonHelper.objectToString(fileList));
                        bundle.putString("title", title);
                        goToActivityMap(FileDataActivity.class, bundle);
                    }
                }

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    public String getOrderTime() {
        // Returns the promotion's orderTime when set, else createrTime.
        return orderTime != null ? orderTime : createrTime;
    }

    /**
     * Description：运单状态是否为 3、4、5
     */
    public boolean getWaybillStatusDelively() {
        Integer waybillStatus = waybillBean.getWaybillStatus();
        // True for waybill status 3, 4 or 5.
        boolean result = waybillStatus == 3 || waybillStatus == 4 || waybillStatus == 5;
        return result;
    }

    @Override
    protected Boolean getEleSign() {
        return false;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the first image is used. The slot follows clickViewId: camera_two gives 1,
        // camera_three gives 2, and camera_one or anything else gives 0. index is fixed before the
        // upload, so the slot does not change if clickViewId changes meanwhile.
        ArrayList<TImage> images = result.getImages();
        if (images == null || images.size() == 0)
            return;
        TImage tmg = images.get(0);
        final int index;
        switch (presenterImage.clickViewId) {
            case R.id.camera_one:
            default:
                index = 0;
                break;
            case R.id.camera_two:
                index = 1;
                break;
            case R.id.camera_three:
                index = 2;
                break;

        }
        List<File> files = new ArrayList<>();
        File file = new File(tmg.getCompressPath());
        files.add(file);
        UpLoadLogical.getInstance().uploadImages(this, files, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object data) {
                // A null upload result is ignored. Otherwise the local image and the first file
                // key fill the slot, the redraw is posted to the UI thread, and clickViewId is
                // reset.
                if (data == null) return;
                ImageUploadBean bean = (ImageUploadBean) data;
                presenterImage.mLocalImgArray[index] = tmg;
                presenterImage.mAliOssImgArray[index] = bean.getData().get(0).getFileKey();
                runOnUiThread(() -> presenterImage.showChooseReceiptImg());
                presenterImage.clickViewId = 0;
            }
        });
    }

    @Override
    protected String getWidth() {
        // Width and height fall back to the parent's values when the config throws. The photo size
        // has no such fallback.
        try {
            return systemConfigPresenter.getSignReceiptPhotoWidth() + "";
        } catch (Exception e) {
            return super.getWidth();
        }
    }

    @Override
    protected String getHeight() {
        try {
            return systemConfigPresenter.getSignReceiptPhotoHeight() + "";
        } catch (Exception e) {
            return super.getHeight();
        }
    }

    @Override
    protected String getPhotoSize() {
        return systemConfigPresenter.getSignPhotoSize() + "";
    }

    /**
     * 校验商品的是否被允许
     */
    public void waybillGoodsValid() {
        // Needs a destination and a consign code. A non-empty reply is shown as a toast, and
        // failures are ignored.
        if (TextUtils.isEmpty(getDestDeptCode())) {
            return;
        }
        if (TextUtils.isEmpty(modifyGoodsInfoPresenter.getConsignCodeOrNull()))
            return;
        HashMap<String, String> map = new HashMap<>();
        map.put("waybillNo", getBillCode());
        map.put("sourceZoneCode", getSourceDeptCode());
        map.put("destZoneCode", getDestDeptCode());
        map.put("consignCode", modifyGoodsInfoPresenter.getConsignCodeOrNull());
        map.put("compCode", getCompCode());
        map.put("consignorTime", DateHelper.convertTimeToGmt());

        productApi.waybillGoodsValid(map, new RestfulHttpCallback<RespTBase<String>>() {
            @Override
            public void onSucess(RespTBase<String> rsp) {
                super.onSucess(rsp);
                if (!TextUtils.isEmpty(rsp.getData())) UIUtil.showToast(rsp.getData());
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });

    }

    /**
     * Returns true here, so the region check for collection amounts in startSubmit passes.
     */
    public boolean collGoodsFlag() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests on the services are cancelled and the presenters are released.
        baseApi.cancelAll();
        routeApi.cancelAll();
        waybillApi.cancelAll();
        mobileApi.cancelAll();
        productApi.cancelAll();
        crmApi.cancelAll();
        stlApi.cancelAll();
        gisService.cancelAll();
        logApi.cancelAll();
        modifySendInfoPresenter = null;
        modifyRecInfoPresenter = null;
        modifyGoodsInfoPresenter = null;
        presenterModifyService = null;
        presenterModifyOther = null;
        placePresenter = null;
    }

}
