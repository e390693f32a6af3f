/*
 * Sets up the app's process-wide state and helpers for a single Android Application subclass.
 * onCreate does its work only in the main process: it starts the scanner broadcast, speech, push,
 * database, image loading, calling, browser-core and HTTP clients, caps the font scale and
 * prepares a beep player. Login data is kept as a DaoInfo record with id 1, in the database when
 * it is valid and always in the "bmsdatabase" preferences; reads try the database first and fall
 * back to preferences. The site org and sys type are cached from the database until reset() clears
 * them, which the login path does before rewriting DaoInfo. The class also builds the permission
 * and settings dialogs and mutes text-to-speech during phone calls through a call-state listener.
 */
package com.uc56.ucexpress.config;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.model.LatLng;
import com.welravia.ipcall.helper.IpCallHelper;
import com.iflytek.cloud.SpeechUtility;
import com.lahm.library.EasyProtectorLib;
import com.lahm.library.VirtualApkCheckUtil;
import com.lahm.library.VirtualCheckCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.sdk.QbSdk;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.activity.TAppActivity;
import com.thinkcore.log.TLog;
import com.thinkcore.storage.TStorageUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.activity.LibAppActivity;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.SwitchPermissionActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.bill.BillActivity;
import com.uc56.ucexpress.activitys.openOrder.OpenOrderActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.dao.QOrg;
import com.uc56.ucexpress.beans.dao.QSysType;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.login.LoginInfoUserMap;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.beans.resp.RespLogin;
import com.uc56.ucexpress.crash.CrashSender;
import com.uc56.ucexpress.dao.QOrgDao;
import com.uc56.ucexpress.dao.QSysTypeDao;
import com.uc56.ucexpress.https.YmpApi;
import com.uc56.ucexpress.https.base.NewHttpCallback;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.presenter.PushPresenter;
import com.uc56.ucexpress.presenter.TextToSpeech.TextToSpeechPresenter;
import com.uc56.ucexpress.presenter.WxPresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.presenter.gis.GisPresenter;
import com.uc56.ucexpress.services.SpeakJobIntentServiceNative;
import com.uc56.ucexpress.util.DeviceUtil;
import com.uc56.ucexpress.util.ScannerHelper;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.ToastUtil.AlterWindowUtil;
import com.uc56.ucexpress.util.ToastUtil.ToastCompat;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.okhttp.AuthImageDownloader;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

import rx.functions.Action1;

/**
 * Crash reports collected by ACRA are handed to the CrashSender factory.
 */
@ReportsCrashes(reportSenderFactoryClasses = CrashSender.class)
public class BMSApplication extends Application {

	/**
	 * Public slot that other classes read and write; nothing in this class assigns it.
	 */
	public LatLng lastPosition;

	/**
	 * Holds the last reverse-geocoded location result; it is set and read outside this class.
	 */
	public RespWaitSigIn lastRegeocodeResult; //地理位置

	/**
	 * Set as the first step of onCreate, before the process check, so it is non-null in every
	 * process once onCreate has started.
	 */
	public static BMSApplication sBMSApplication;

	// APP_ID 替换为你的应用从官方网站申请到的合法appID
	public static final String APPID = "YOUR_WECHAT_APP_ID";
	public static final String DD_APP_ID = "YOUR_DINGTALK_APP_ID";//钉钉appid
	private IWXAPI iwxapi;
	private WxPresenter wxPresenter;

	private TextToSpeechPresenter textToSpeechPresenter;

	private static final long DEFAULT_MILLISECONDS = 30 * 1000;

	private SharedPreferencesUtil sharedPreferencesUtil;

	/**
	 * Cache filled by getQSysType and cleared by reset().
	 */
	private QSysType mQSysType;
	/**
	 * Cache filled by getSite with the operating org and cleared by reset().
	 */
	private QOrg mQOrgSite;

	/**
	 * Backs DaoInfo persistence and the "yh_user" login JSON. onCreate fills it only in the main
	 * process; getDatabasePreferencesUtil creates it lazily otherwise.
	 */
	private SharedPreferencesUtil mSharedPreferencesUtil;

	/**
	 * Static flag shared through the class; nothing shown here changes it from false.
	 */
	public static Boolean logined = false;

	/**
	 * Created when the class loads, then replaced by mediaInit at the end of onCreate.
	 */
	public static MediaPlayer mediaPlayer = new MediaPlayer();



	/**
	 * Replaces the static player with a new one bound to the raw beep resource through an
	 * android.resource URI. prepare() is synchronous, so the sound is ready to play as soon as
	 * this returns. Any failure is swallowed and leaves an unprepared player in mediaPlayer.
	 */
	public void mediaInit() {
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(sBMSApplication, Uri.parse("android.resource://" + sBMSApplication.getPackageName() + "/" + R.raw.beep));
			mediaPlayer.prepare();
		} catch (Exception e) {

		}

	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the process check so static helpers such as ympBuried can still reach
		// the instance in secondary processes.
		sBMSApplication = this;


		String packageName = getPackageName();
		// onCreate runs once in every process of the app. Comparing the process name with the
		// package name limits SDK setup to the main process. A null name, which getProcessName
		// returns on read failure, also counts as "not main".
		String processName = getProcessName(android.os.Process.myPid());
		Log.e("YmApp",processName+"-"+android.os.Process.myPid());
		if (!packageName.equals(processName)) {
			return;
		}

		// Scanner setup runs first; the broadcast then turns on the broadcast delivery mode for
		// scan results by default.
		NewWorldMachineAdaptation.getInstance().openScan();
		ScannerHelper.sendBroadcast(this, "com.android.scanner.ENABLED", "enabled", true);//默认初始化广播通信方式

		SpeechUtility.createUtility(this, "appid=" + "YOUR_IFLYTEK_APP_ID");


		// Uses the same preferences file as getDatabasePreferencesUtil, so both paths share one
		// SharedPreferencesUtil over "bmsdatabase".
		SharedPreferences appDatabase = getSharedPreferences("bmsdatabase", Context.MODE_PRIVATE);
		mSharedPreferencesUtil = new SharedPreferencesUtil(BMSApplication.this, appDatabase);

		//语音播报
		this.textToSpeechPresenter = new TextToSpeechPresenter(this);
		wxPresenter = new WxPresenter();

		//数据库初始化
		GreenDaoPresenter.getInstance().init();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
			StrictMode.setVmPolicy(builder.build());
		}

		//图片加载
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.imageDownloader(new AuthImageDownloader(BMSApplication.this))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		// The image loader runs threads at priority NORM_PRIORITY - 2 (5 - 2 = 3) and serves the
		// newest request first (LIFO). It keeps only one decoded size per URI in memory and names
		// disk-cache files by MD5. Downloads go through AuthImageDownloader.
		ImageLoader.getInstance().init(config);

		PushPresenter.getInstance().init(this);


		// Registers the call-state listener that switches text-to-speech off while the phone rings
		// or a call is active.
		registerPhoneStateListener();
		initX5();
		IpCallHelper.init(this, getString(R.string.call_msg_server_url),
				getString(R.string.call_biz_server_url), getString(R.string.call_sip_server_url),
				getString(R.string.call_domain));

		// Two separate HTTP stacks are configured. OkHttpUtils uses 15-second connect and read
		// timeouts, and OkGo uses the 30-second DEFAULT_MILLISECONDS timeouts.
		initOkHttpUtil();
		initOkGo();

		//初始化播报
		SpeakJobIntentServiceNative.initTTs();

		//调用初始化方法
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

		// The port-listening virtual-environment check only logs when it finds a suspect; more()
		// runs the other checks synchronously.
		VirtualApkCheckUtil.getSingleInstance().checkByPortListening(getPackageName(), new VirtualCheckCallback() {
			@Override
			public void findSuspect() {
				Log.e("VirtualApkCheckUtil","-VirtualApkCheckUtil");
			}
		});

		// Caps the user's font scale so layouts stay usable. For example, a system scale of 1.5
		// becomes 1.3, while 1.3 or less is left alone.
		Configuration configuration = getResources().getConfiguration();
		if (configuration.fontScale>1.3){
			configuration.fontScale=(float)1.3;
			getResources().updateConfiguration(configuration,
					getResources().getDisplayMetrics());
		}

		// Runs last, after sBMSApplication is set, because mediaInit reads the package name
		// through it.
		mediaInit();
	}

	/**
	 * 读取指定进程的进程名
	 */
	private String getProcessName(int pid) {
		BufferedReader reader = null;
		FileReader fileReader = null;
		try {
			// /proc/<pid>/cmdline holds the process name followed by NUL padding; only the first
			// line is read.
			fileReader = new FileReader("/proc/" + pid + "/cmdline");
			reader = new BufferedReader(fileReader);
			String processName = reader.readLine();
			if (!TextUtils.isEmpty(processName)) {
				// trim() strips every char at or below U+0020, which includes the trailing NUL
				// bytes. Without it the name would not equal the package name.
				processName = processName.trim();
			}
			return processName;
		} catch (Exception e) {
			// Any read failure yields null, which onCreate treats as a non-main process.
			return null;
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
				if (fileReader != null) {
					fileReader.close();
				}
			} catch (IOException e) {
			}
		}
	}

	private void initOkHttpUtil() {
		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkHttpUtil");
		loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BASIC);
		loggingInterceptor.setColorLevel(Level.INFO);
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.addInterceptor(loggingInterceptor)
				.addInterceptor(new Interceptor() {
					@Override
					public okhttp3.Response intercept(Chain chain) throws IOException {
						Request originalRequest = chain.request();
						Request request = originalRequest.newBuilder()
								.build();
						return chain.proceed(request);
					}
				})
				.connectTimeout(15, TimeUnit.SECONDS)
				.readTimeout(15, TimeUnit.SECONDS)
				.build();

		OkHttpUtils.initClient(okHttpClient);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		if (null != textToSpeechPresenter)
			textToSpeechPresenter.release();
		if (null != wxPresenter) {
			wxPresenter.release();
		}
		GisPresenter.clear();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		GisPresenter.clear();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Crash reporting is set up at attach time, before onCreate, so a crash during onCreate
		// can still be reported. MultiDex is installed at this same earliest hook.
		ACRA.init(this);
		MultiDex.install(base);
	}

	public String getStringContent(int id) {
		return getString(id);
	}

	public DaoInfo getDaoInfo() {
		DaoInfo daoInfo = null;
		// The record always lives under primary key 1. The database copy is preferred, and the
		// preferences copy written by setDaoInfo is used when the database is not valid or holds
		// no row.
		if (GreenDaoPresenter.getInstance().isDBValid()) {
			daoInfo = GreenDaoPresenter.getInstance().getDaoSession().getDaoInfoDao().load(1l);
		}
		if (daoInfo == null) {
			daoInfo = mSharedPreferencesUtil.getDaoInfo();

		}

		return daoInfo;
	}
	/**
	 * Extracts the value between the first '=' and the following ';'. For example, "CASTGC=abc123;
	 * Path=/" splits on '=' into ["CASTGC", "abc123; Path", "/"], and "abc123; Path" split on ';'
	 * gives "abc123". A null or empty cookie returns "".
	 */
	public static String getCastgc(String yinhe_cookie){//过滤出castgc =xxxxxxxxxxxxx
		if(!StringUtil.isNullEmpty(yinhe_cookie)){
			String [] temp=yinhe_cookie.split("=");
			String [] temp1=temp[1].split(";");
			return temp1[0];
		}
		return "";
	}
	/**
	 * Fills in the login bean from stored cookie, token and user fields, then saves it as JSON
	 * under "yh_user", which getDaoInfoYh reads back.
	 */
	public void setDaoInfoYh(LoginInfoBean daoInfo){
		daoInfo.setCASTGC(getCastgc(getAppPreferencesUtil().getValue("yinhe_cookie", "")));
		daoInfo.setToken(getAppPreferencesUtil().getValue("dld_token", ""));
		daoInfo.setEmpCode(daoInfo.getUserCode());
		daoInfo.setEmpName(daoInfo.getUserName());
		// Biz source and work number are copied only when the user map is present; otherwise those
		// fields keep their current values.
		LoginInfoUserMap loginInfoUserMap = daoInfo.getUserMap();
		if (loginInfoUserMap != null){
			daoInfo.setOpBizSource(loginInfoUserMap.getOpBizSource());
			daoInfo.setYmEmpCode(loginInfoUserMap.getYmWorkNum());
		}
		String usreInfo= GsonHelper.objectToString(daoInfo);
		mSharedPreferencesUtil.setValue("yh_user",usreInfo);
	}
	public LoginInfoBean getDaoInfoYh(){
		// Returns whatever GsonHelper makes of the stored JSON; when nothing was saved, the input
		// is the default "".
		String value= mSharedPreferencesUtil.getValue("yh_user","");
		LoginInfoBean loginInfoBean=GsonHelper.jsonToClazz(value,LoginInfoBean.class);
		return loginInfoBean;
	}

	/**
	 * 登录更新登录信息
	 *
	 * @param resp
	 * @param userName
	 * @param password
	 */
	public DaoInfo setDaoInfo(RespLogin resp, String userName, String password) {
		// Clears the cached site and sys type first, because they are derived from the org code
		// that this login may change.
		reset();
		String wxPath = "";
		String empId = "";

		String siteCode = "";

		// Three values are taken from the previous login before it is overwritten, for the
		// carry-over rules applied after the copy.
		DaoInfo daoInfo = getDaoInfo();
		if (daoInfo != null) {
			wxPath = daoInfo.getWxQrcodeUrl();
			siteCode = daoInfo.getQkAccOrgCode();
			empId = daoInfo.getEmpId();
		}
		// On first login a blank record is created with id 1, the same key getDaoInfo loads.
		if (daoInfo == null)
			daoInfo = new DaoInfo(1l, null, null, null, null, null, null,
					null, -1, true, null, null, null, null, null,
					null, null, null, null, null, null, null, null,
					null, null, null, null, null, null, null,
					null, null, null, null, null, null,
					null, null, null, null, null, null, null, null
			);
		// The server response is copied field by field over the existing record, so fields not set
		// here keep their old values.
		daoInfo.setDeviceId(resp.getData().getDeviceId());
		daoInfo.setEncryptKey(resp.getData().getEncryptKey());
		daoInfo.setOrgCode(resp.getData().getOrgCode());//部门代码
		daoInfo.setEmpCode(resp.getData().getEmpCode());//员工代码
		daoInfo.setEmpName(resp.getData().getEmpName());//员工名称
		daoInfo.setOrgName(resp.getData().getOrgName());//部门名称
		daoInfo.setIsSavePassword(true);
		daoInfo.setPassword(password);//当前登录的密码
		daoInfo.setPhone(userName);//当前登录的用户名
		daoInfo.setEmpId(resp.getData().getEmpId());
		daoInfo.setOrgId(resp.getData().getOrgId());
		daoInfo.setSignFlag(resp.getData().getSignFlag());
		daoInfo.setEmpIsRealFlag(resp.getData().getEmpIsRealFlag());
		daoInfo.setIsBillChange(resp.getData().getIsBillChange());
		daoInfo.setOmgOrgId(resp.getData().getOmgOrgId());//运营组织编码
		daoInfo.setOmgOrgName(resp.getData().getOmgOrgName());//运营组织名称
		daoInfo.setOmgEmpId(resp.getData().getOmgEmpId());//运营用户id
		daoInfo.setOmgEmpCode(resp.getData().getOmgEmpCode());//运营用户工号
		daoInfo.setOmgEmpName(resp.getData().getOmgEmpName());//运营用户名称
		daoInfo.setOmgOrgCode(resp.getData().getOmgOrgCode());//运营用户部门编码
		daoInfo.setSendProvince(resp.getData().getSendProvince());
		daoInfo.setSendProvinceCode(resp.getData().getSendProvinceCode());
		daoInfo.setThreeSegmentCode(resp.getData().getThreeSegmentCode());
		daoInfo.setSocketId(resp.getData().getSocketId());
		daoInfo.setOmgOtherOrgIdStr(resp.getData().getOmgOtherOrgIdStr());
		daoInfo.setComeCode(resp.getData().getComeCode());
		daoInfo.setOmgOrgType(resp.getData().getOmgOrgType());
		daoInfo.setHrEmpCode(resp.getData().getHrEmpCode());
		daoInfo.setQkAccOrgCode(resp.getData().getQkAccOrgCode());
		daoInfo.setPositionFlag(resp.getData().getPositionFlag());
		daoInfo.setYmEmpCode(resp.getData().getYmEmpCode());
		daoInfo.setHandlePersonCode(resp.getData().getHandlePersonCode());
		daoInfo.setHandlePersonName(resp.getData().getHandlePersonName());
		daoInfo.setFinanceOrgCode(resp.getData().getFinanceOrgCode());
		daoInfo.setFinanceOrgName(resp.getData().getFinanceOrgName());
		daoInfo.setFinanceCenterOrgCode(resp.getData().getFinanceCenterOrgCode());
		daoInfo.setFinanceCenterOrgName(resp.getData().getFinanceCenterOrgName());
		daoInfo.setOrgSource(resp.getData().getOrgSource());
		daoInfo.setOrgStatus(resp.getData().getOrgStatus());
		daoInfo.setBusinessFlag(resp.getData().getBusinessFlag());
		daoInfo.setWxQrcodeUrl(resp.getData().getWxUrl());

		//切换用户，微信号置空
		if (!TextUtils.isEmpty(wxPath)) {
			// The cached QR content is cleared only when an earlier QR URL existed and differs
			// (ignoring case) from the new one. A first login with an empty previous URL clears
			// nothing.
			if (!wxPath.equalsIgnoreCase(resp.getData().getWxUrl())) {
				daoInfo.setWxQrcodeContent("");
			}
		}
		// 切换用户siteCode置空
		if (empId.equals(resp.getData().getEmpId())) {  // 同一账号不置空
			// qkAccOrgCode was just overwritten from the response. Here the previous value is
			// restored when the employee id is unchanged, so re-logging in as the same person
			// keeps the chosen site. With no previous record, empId is "", which matches only an
			// empty id.
			daoInfo.setQkAccOrgCode(siteCode);
		}

		// The same record is written to both the database and the preferences copy.
		setDaoInfo(daoInfo);
		return daoInfo;
	}

	public void setDaoInfo(DaoInfo daoInfo) {
		// The database write is skipped when the database is not valid; the preferences write
		// below always runs, so getDaoInfo still finds the record.
		if (GreenDaoPresenter.getInstance().isDBValid()) {
			GreenDaoPresenter.getInstance().getDaoSession().getDaoInfoDao().insertOrReplace(daoInfo);
		}

		mSharedPreferencesUtil.putDaoInfo(daoInfo);
	}

	public void reset() {
		mQOrgSite = null;
		mQSysType = null;
	}

	public QOrg getSite() {
		// After the first successful lookup the site is served from the cache until reset(). A
		// null result is not cached, so the query runs again on the next call.
		if (mQOrgSite != null) return mQOrgSite;
		if (!GreenDaoPresenter.getInstance().isDBValid()) return null;
		DaoInfo daoInfo = getDaoInfo();
		QOrgDao qOrgDao = GreenDaoPresenter.getInstance().getDaoSession().getQOrgDao();
		// Looks up orgs by the logged-in org code and uses only the first match, then climbs to
		// its operating org.
		List<QOrg> qOrgs = qOrgDao.queryBuilder().where(QOrgDao.Properties.OrgCode.eq(daoInfo.getOrgCode())).list();
		if (qOrgs == null || qOrgs.size() == 0) return null;
		QOrg qOrg = getOprateQorg(qOrgDao, qOrgs.get(0));
		mQOrgSite = qOrg;
		return qOrg;
	}

	/**
	 * 获得代表营业部的org
	 *
	 * @param qOrgDao
	 * @param child
	 * @return
	 */
	public QOrg getOprateQorg(QOrgDao qOrgDao, QOrg child) {
		// Walks up the parent chain until it reaches an org whose type is 21 or lower. For
		// example, a type-30 org whose parent has type 21 resolves to the parent. If a parent id
		// has no row, the result is null.
		if (child.getOrgType() <= 21) return child;

		List<QOrg> parents = qOrgDao.queryBuilder().where(QOrgDao.Properties.OrgId.eq(child.getParentOrg())).list();
		if (parents == null || parents.size() == 0) return null;
		// Recurses once per level of the hierarchy, so the depth equals the number of ancestors
		// visited.
		return getOprateQorg(qOrgDao, parents.get(0));
	}


	//getQSysType
	public QSysType getQSysType() {

		// Cached like getSite; it returns null when the database is invalid or no row has the
		// fixed type name.
		if (mQSysType != null) return mQSysType;

		if (!GreenDaoPresenter.getInstance().isDBValid()) return null;
		QSysTypeDao qSysTypeDao = GreenDaoPresenter.getInstance().getDaoSession().getQSysTypeDao();
		// Matches the type by its exact fixed name and takes the first row.
		List<QSysType> qSysTypes = qSysTypeDao.queryBuilder().where(QSysTypeDao.Properties.TypeName.eq("汽运")).list();
		if (qSysTypes == null || qSysTypes.size() == 0) return null;
		mQSysType = qSysTypes.get(0);
		return mQSysType;
	}

	/**
	 * Public string slots read and written by other classes; both start as "".
	 */
	public String APP_COOKIE = "";

	public String KEY_EMP = "";

	/**
	 * 当前保持的所有功能权限
	 */
	public List<PrivilegeBean> assignedAll = new ArrayList<>();

	/**
	 * 工作台权限
	 */
	public List<PrivilegeBean> assignedHome = new ArrayList<>();


	/**
	 * Returns the route only for the first privilege with this code whose pluginType is 3, joining
	 * pluginRouterMain and pluginRouterPath. A matching code with another pluginType is skipped,
	 * and no match returns null.
	 */
	public String getPrivilegeRoute(String privilegeCode) {
		for (PrivilegeBean privilegeBean : assignedAll) {
			if (privilegeBean.privilegeCode.equals(privilegeCode) && privilegeBean.pluginType == 3)
				return StringUtil.getStringValue(privilegeBean.pluginRouterMain)
						+ StringUtil.getStringValue(privilegeBean.pluginRouterPath);
		}

		return null;
	}

	public PrivilegeBean getPrivilegeBean(String privilegeCode) {
		// Returns the first entry in assignedAll with the code, or null. Entries with a null
		// privilegeCode would throw here.
		for (PrivilegeBean privilegeBean : assignedAll) {
			if (privilegeBean.privilegeCode.equals(privilegeCode))
				return privilegeBean;
		}

		return null;
	}


	public TextToSpeechPresenter getTextToSpeechPresenter() {
		return textToSpeechPresenter;
	}

	/**
	 * Static flag shared by every showFloatWindowPermission dialog; it is reset before launching
	 * settings and set once the state listener sees state 4.
	 */
	static Boolean isPause = false;

	public void modifyEvent(Object type) {
		// String.valueOf turns Integer ids into strings too, so this path and
		// onMobclickAgentUIEvent always take the String branch below.
		onMobclickAgentEvent("waybillModify", String.valueOf(type));
	}

	public void onMobclickAgentUIEvent(Object type) {
		onMobclickAgentEvent("saomiaojiemian", String.valueOf(type));
	}

	public void onMobclickAgentNetEvent(Object type) {
		// Passes the raw object, so an Integer here is resolved as a string resource id.
		onMobclickAgentEvent("saomiaonet", type);
	}

	public void onMobclickAgentJpushEvent(Object type) {
		onMobclickAgentEvent("jpush", type);
	}

	private void onMobclickAgentEvent(String event, Object type) {
		// An empty event name or null type makes the call do nothing.
		if (TextUtils.isEmpty(event) || type == null) {
			return;
		}
		try {
			String typeString = "";
			// Strings are filtered through StringUtil.filterNotTitle, and Integers are looked up
			// as resources. Any other type leaves typeString empty and returns early. A resource
			// id that does not exist throws, and the exception is swallowed.
			if (type instanceof String) {
				typeString = StringUtil.filterNotTitle(String.valueOf(type));
			} else if (type instanceof Integer) {
				typeString = getResources().getString(TStringUtils.toInt(type));
			}
			if (TextUtils.isEmpty(typeString)) return;
			Map<String, String> map = new HashMap<>();
			map.put("type", typeString);
			Log.e("Application>typeString", typeString);
		} catch (Exception e) {
		}

	}

	/**
	 * Ensures file logging is enabled at most once per process.
	 */
	private boolean bInitCrash = false;

	/**
	 * 初始化崩溃日志
	 */
	public void initCrash() {
		// File logging starts only if external storage is present and the crash-collection switch
		// is on. Later calls after success do nothing.
		if (TStorageUtils.isExternalStoragePresent() && SwitchPermissionActivity.isCollectCrashSwitch()
				&& !bInitCrash) {
			TLog.enablePrintToFileLogger(this, true);
			bInitCrash = true;
		}
	}



	public void resumeJpushPermission(final Activity activity) {
		// RxPermissions emits one combined Boolean for all requested permissions.
		final RxPermissions rxPermissions = new RxPermissions(activity);
		rxPermissions.request(Manifest.permission.INTERNET,
				Manifest.permission.WAKE_LOCK,
				Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_SETTINGS,
				Manifest.permission.VIBRATE,
				Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
				Manifest.permission.ACCESS_NETWORK_STATE,
				Manifest.permission.ACCESS_WIFI_STATE)
				.subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean isGranted) {
						// Push is resumed and the call-state listener registered again whether or
						// not the permissions were granted.
						PushPresenter.getInstance().resumePush();
						registerPhoneStateListener();


						boolean isOpen = true;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
							isOpen = ToastCompat.isNotificationEnabled(activity);
						}
						// The combined result is ignored; only storage read/write, phone state and
						// notification enablement decide whether to prompt. Notifications count as
						// enabled before API 19.
						if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
								|| !rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
								|| !rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)
								|| !isOpen) {
							// The dialog cannot be dismissed by tapping outside or pressing back,
							// so the user must pick a button; only the positive button has an
							// action.
							CustomDialog dialog = new CustomDialog(
									new CustomBuilder(activity)
											.content("未授权通知相关权限！点击确定去设置“壹网通2.0”通知相关权限")
											.title("提示")
											.positiveText("确定")
											.neutralText("")
											.negativeText("取消")
											.onPositive(new MaterialDialog.SingleButtonCallback() {
												@Override
												public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
													try {
														ToastCompat.miui(activity);
													} catch (Exception e) {

													}
												}
											})
							);
							dialog.setCanceledOnTouchOutside(false);
							dialog.setCancelable(false);
							dialog.show();
						}
					}
				});
	}

	public void resumeAudioSettingPermission(final Activity activity) {
		if (activity == null) return;
		final RxPermissions rxPermissions = new RxPermissions(activity);
		rxPermissions.request(Manifest.permission.MODIFY_AUDIO_SETTINGS)
				.subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean isGranted) {
						// Without the permission the user only sees a failure toast and the volume
						// is left unchanged.
						if (isGranted) {
							try {
								// Makes the activity's hardware volume keys control the music
								// stream, the same stream raised below.
								activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
								AudioManager mAudioManager = (AudioManager) BMSApplication.this.getSystemService(Context.AUDIO_SERVICE);

								int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
								int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);  //获取当前值
								// When the music stream is already at maximum, the volume call and
								// its feedback sound are skipped.
								if (currentVolume == maxVolume) {
									return;
								}
								// Sets the music stream to its maximum and plays the system
								// feedback sound.
								mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_PLAY_SOUND);
							} catch (Exception e) {

							}
						} else {
							UIUtil.showToast(R.string.get_permission_fail);
						}
					}
				});
	}

	/**
	 * Shows a single-button prompt that cannot be cancelled; tapping the button runs
	 * ToastCompat.miui for the activity.
	 */
	public static void showPermission(final Activity activity, String string) {
		CustomDialog dialog = new CustomDialog(
				new CustomBuilder(activity)
						.content(string)
						.title("提示")
						.positiveText("")
						.neutralText("确定")
						.negativeText("")
						.onNeutral(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								try {
									ToastCompat.miui(activity);
								} catch (Exception e) {

								}
							}
						})

		);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Same prompt as above with resource text. After the miui call (errors ignored), the optional
	 * callback runs, so callers can continue their work once the user confirms.
	 */
	public static void showPermission(final Activity activity, int string, final ICallBackListener callBackListener) {
		CustomDialog dialog = new CustomDialog(
				new CustomBuilder(activity)
						.content(string)
						.title("提示")
						.positiveText("")
						.neutralText("确定")
						.negativeText("")
						.onNeutral(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								try {
									ToastCompat.miui(activity);
								} catch (Exception e) {

								}
								//在执行任务
								if (callBackListener != null)
									callBackListener.onCallBack();
							}
						})

		);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Same as the callback variant with no follow-up action.
	 */
	public static void showPermission(final Activity activity, int string) {
		showPermission(activity, string, null);
	}

	/**
	 * 悬浮窗权限提示
	 *
	 * @param activity
	 */
	public static void showFloatWindowPermission(final Activity activity, int string) {
		CustomDialog dialog = new CustomDialog(
				new CustomBuilder(activity)
						.content(string)
						.title("提示")
						.positiveText("")
						.neutralText("确定")
						.negativeText("")
						.onNeutral(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								try {
									// The action name is read through reflection, so where the
									// field does not exist the exception falls into the catch and
									// a toast is shown. A non-TAppActivity caller also ends up in
									// that catch through the cast below.
									Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
									Uri rui = Uri.parse("package:" + activity.getPackageName());
									Intent intent = new Intent(field.get(null).toString(), rui);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									// Cleared before launching settings so a state left over from
									// an earlier prompt cannot finish the activity.
									isPause = false;
									TActivityUtils.jumpToActivityForResult((TAppActivity) activity, intent, new TActivityUtils.IActivityResult() {
										@Override
										public void onActivityResult(int resultCode, Intent data) {
											// Only order-opening and bill screens react to the
											// return from settings. Each of them gets a state
											// listener under a fixed key.
											if (activity instanceof OpenOrderActivity || activity instanceof BillActivity) {
												((CoreActivity) activity).addStateListener("ImportOpenOrder_float_window", new LibAppActivity.IStateListener() {
													@Override
													public void onState(int state) {
														// State 4 arms the flag. After that, state 2
														// finishes the activity and state 5 shows a print
														// note toast; before state 4 both are ignored.
														if (state == 4) {
															isPause = true;
														} else if (isPause && state == 2) {
															activity.finish();
														} else if (isPause && state == 5) {
															UIUtil.showToast(R.string.print_note);
														}
													}
												});
											}
										}
									});
								} catch (Exception e) {
									UIUtil.showToast(R.string.show_float_window_error);
								}
							}
						})

		);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	public static void loginPermission(final Activity activity) {

		// Asks for network and phone-state permissions at login. It then also checks notifications
		// and the floating-window op, which are not runtime permissions.
		final RxPermissions rxPermissions = new RxPermissions(activity);
		rxPermissions.request(Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE)
				.subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean isGranted) {

						boolean isOpen = true;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
							isOpen = ToastCompat.isNotificationEnabled(activity);
						}

						// Any one of missing phone-state permission, disabled notifications or a
						// blocked floating window brings up the same non-cancellable prompt.
						if (!rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)
								|| !isOpen ||
								!AlterWindowUtil.isFloatWindowOpAllowed(activity)
								) {
							CustomDialog dialog = new CustomDialog(
									new CustomBuilder(activity)
											.content("未授权获取手机信息、通知、悬浮窗等相关权限！点击确定去设置“壹网通”相关权限")
											.title("提示")
											.positiveText("")
											.neutralText("确定")
											.negativeText("")
											.onNeutral(new MaterialDialog.SingleButtonCallback() {
												@Override
												public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
													try {
														ToastCompat.miui(activity);
													} catch (Exception e) {

													}
												}
											})

							);
							dialog.setCanceledOnTouchOutside(false);
							dialog.setCancelable(false);
							dialog.show();
						}
					}
				});
	}

	public SharedPreferencesUtil getAppPreferencesUtil() {
		// Lazily opens a preferences file named after the app_name string; this store holds values
		// such as "yinhe_cookie" and "dld_token".
		if (null == sharedPreferencesUtil) {
			SharedPreferences common = getSharedPreferences(getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
			sharedPreferencesUtil = new SharedPreferencesUtil(BMSApplication.this, common);
		}

		return sharedPreferencesUtil;
	}

	public SharedPreferencesUtil getDatabasePreferencesUtil() {
		// Creates the "bmsdatabase" store on demand, which covers processes where onCreate
		// returned before setting it.
		if (null == mSharedPreferencesUtil) {
			SharedPreferences appDatabase = getSharedPreferences("bmsdatabase", Context.MODE_PRIVATE);
			mSharedPreferencesUtil = new SharedPreferencesUtil(BMSApplication.this, appDatabase);
		}
		return mSharedPreferencesUtil;
	}


	public WxPresenter getWxPresenter() {
		return wxPresenter;
	}

	public static void onPageStart(String classN) {
	}

	public static void onPageEnd(String classN) {
	}

	UcePhoneStateListener ucePhoneStateListener = null;


	/**
	 * Each call creates a new listener object and stores it in the field; exceptions from the
	 * telephony service are swallowed.
	 */
	public void registerPhoneStateListener() {
		try {
			ucePhoneStateListener = new UcePhoneStateListener();
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			if (null != tm) {
				// Only call-state changes are delivered, so onServiceStateChanged below is not
				// triggered by this registration.
				tm.listen(ucePhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
			}

		} catch (Exception exp) {

		}
	}

	/**
	 * 通话状态变化监听
	 */
	public class UcePhoneStateListener extends PhoneStateListener {
		@Override
		public void onServiceStateChanged(ServiceState serviceState) {
			super.onServiceStateChanged(serviceState);
		}

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			// Speech is allowed again when the line goes idle. Ringing and off-hook both disable
			// it and stop any speech in progress, so prompts never play over a call.
			switch (state) {
				case TelephonyManager.CALL_STATE_IDLE: //电话闲置
					if (null != textToSpeechPresenter) {
						textToSpeechPresenter.setEnable(true);
					}
					break;
				case TelephonyManager.CALL_STATE_RINGING://响铃
					if (null != textToSpeechPresenter) {
						textToSpeechPresenter.setEnable(false);
						textToSpeechPresenter.stop();
					}
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK://摘机
					if (null != textToSpeechPresenter) {
						textToSpeechPresenter.setEnable(false);
						textToSpeechPresenter.stop();
					}
					break;
			}
		}
	}

	private void initX5() {
		QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
			@Override
			public void onCoreInitFinished() {
			}

			@Override
			public void onViewInitFinished(boolean arg0) {
				Log.d("X5", " onViewInitFinished is " + arg0);
			}
		};
		// Initialises the browser core environment; the callback only logs whether the view init
		// succeeded.
		QbSdk.initX5Environment(getApplicationContext(), cb);
	}


	/**
	 * Sends a tracking event with the app version, fixed app name and system code, and the event
	 * name. Employee and org fields are added only when a login record exists.
	 */
	public void ympBuried(String event) {
		DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
		Map<String, String> parameters = new HashMap<>();
		parameters.put("version", DeviceUtil.getAppInfo(this));
		parameters.put("appName", "壹网通");
		parameters.put("sysCode", "UCB");
		parameters.put("name", event);
		if (daoInfo != null) {
			parameters.put("empCode", daoInfo.getEmpCode());
			parameters.put("empName", daoInfo.getEmpName());
			parameters.put("provincialArea", daoInfo.getFinanceCenterOrgName());
			parameters.put("orgId", daoInfo.getOmgOrgId());
			parameters.put("orgName", daoInfo.getOmgOrgName());
		}
		// The callbacks only call the base implementation, so success or failure of the report
		// changes nothing here.
		new YmpApi().dataBuried(parameters, new NewHttpCallback<RespBase>(this, false) {
			@Override
			public void onSucess(RespBase result) {
				super.onSucess(result);
			}

			@Override
			public void onFaile(Exception e) {
				super.onFaile(e);

			}
		});
	}

	private void initOkGo() {

		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		//log相关
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor("OkGo");
		//log打印级别，决定了log显示的详细程度
		interceptor.setPrintLevel(HttpLoggingInterceptor.Level.BASIC);
		//log颜色级别，决定了log在控制台显示的颜色
		interceptor.setColorLevel(Level.INFO);
		builder.addInterceptor(interceptor);

		// All three timeouts are 30 000 ms (30 * 1000).
		builder.readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
		builder.writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
		builder.connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);

		// Cookies are kept through a database-backed store, so OkGo requests reuse them across app
		// restarts.
		builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));

		//-------------------------------------------------------------------------------------//

		OkGo.getInstance().init(this)                       //必须调用初始化
				.setOkHttpClient(builder.build())   //建议设置OkHttpClient，不设置将使用默认的
				.setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式，默认不使用缓存，可以不传
				.setCacheTime(-1)   //全局统一缓存时间，默认永不过期，可以不传
				.setRetryCount(3);//全局统一超时重连次数，默认为三次，那么最差情况下会请求4次(一次原始请求，三次重连请求)，不需要可以设置为0

	}

	public boolean more() {
		// Counts how many of five virtual-environment checks report a hit. For example, if only
		// the same-UID check fires, people is 1 and the method returns true.
		int people = 0;
		if (VirtualApkCheckUtil.getSingleInstance().checkByPrivateFilePath(this, null)) {
			people++;
		}
		if (VirtualApkCheckUtil.getSingleInstance().checkByOriginApkPackageName(this, null)) {
			people++;
		}
		if (VirtualApkCheckUtil.getSingleInstance().checkByHasSameUid(null)) {
			people++;
		}
		if (VirtualApkCheckUtil.getSingleInstance().checkByMultiApkPackageName(null)) {
			people++;
		}
		if (EasyProtectorLib.checkIsRunningInVirtualApk(getPackageName(), null)) {
			people++;
		}

		// True if at least one check reports a hit; the exact count is not exposed.
		return people != 0;
	}

}
