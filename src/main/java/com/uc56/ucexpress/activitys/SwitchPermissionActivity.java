/*
 * A settings screen that shows on/off buttons and persists each one when it is tapped. Most
 * switches are booleans held in the app preferences through the static isX/setX pairs below, which
 * default to true when unset, so other code can read them without opening this screen. A few
 * switches are kept by PushPresenter instead. After the buttons are seeded, two dictionary queries
 * compare the logged-in user's job with the server's entries to decide whether the freight row and
 * the order-voice row appear. The freight path then loads the current freight value from the
 * server and dismisses the shared progress dialog.
 */
package com.uc56.ucexpress.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.time.DisturbTimeSettingActivity;
import com.uc56.ucexpress.beans.BooleanDataResponse;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.FreightSwitch;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.presenter.PushPresenter;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.util.HashMap;

/**
 * 设置界面
 */
public class SwitchPermissionActivity extends CoreActivity {

    /**
     * Preference keys for the locally stored switches, each used by an isX/setX pair below. The
     * public ones can also be referenced from other classes.
     */
    private static final String KEY_HD_MODE = "Scan_HD_Switch";
    private static final String KEY_HD_CAMERA2_MODE = "Scan_HD_Camera2_Mode";
    public static final String KEY_FLOAT_VOICE_MODE = "Float_Voice_Mode";
    public static final String KEY_CRASH_COLLECTION_MODE = "Crash_Collection_Mode";
    public static final String KEY_OPEN_ORDER_FAIL_NOTIFY = "key_open_order_fail_notify";
    public static final String VOICE_BROADCAST = "voice_broadcast";
    public static final String BOARD_IDENTIFY = "board_identify";
    public static final String KEY_SWIPE_BACK_ENABLE = "key_swipe_back_enable";
    public static final String KEY_SYSTEM_CAMERA = "key_system_camera";
    public static final String KEY_OPEN_QC_NOTIFY = "key_open_qc_notify";
    /**
     * Each Button's selected state is the on/off value of one switch. Clicks on the surrounding
     * rows only change the explanation shown in tvIntro.
     */
    TextView tvIntro;
    Button cbVoiceBroadcast;
    LinearLayout linearVoiceBroadcast;
    Button cbPasteBoardIdentify;
    LinearLayout linearPasteBoardIdentify;
    Button swipeBackBtn;
    Button cbHdScan;
    LinearLayout linearHdScan;
    Button floatVoiceBtn;
    Button collectCrashBtn;
    Button jpushOpenOrderFailVoiceBtn;
    Button systemCameraBtn;
    LinearLayout systemCameraLinear;
    LinearLayout layout_order_voice;
    Button cb_order_voice;
    TextView disturbTv;
    TextView disturbTimeTv;
    LinearLayout disturbLayout;
    Button disturbBtn;

    Button print_btn;
    Button bt_waybill_print;

    Button cb_jpush_open_qc_voice;

    LinearLayout freight_switch_layout;
    Button cb_freight_switch;

    /**
     * Starts false for each instance and is set true only by getMobileSwitch when a dictionary
     * value matches the user's job. Nothing resets it afterwards.
     */
    private boolean mobileSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_permission);
        ButterKnife.bind(this);
        initView();
        initTitle();

        // Buttons are seeded from stored values before any network call. The local getters default
        // to true, so on a fresh install these switches show as on.
        cbVoiceBroadcast.setSelected(isVBSwitch());
        cbHdScan.setSelected(isHDSwitch());
        cbPasteBoardIdentify.setSelected(isBISwitch());
        floatVoiceBtn.setSelected(isFloatVoiceSwitch());
        collectCrashBtn.setSelected(isCollectCrashSwitch());
        jpushOpenOrderFailVoiceBtn.setSelected(isOpenOrderFailVoiceSwitch());
        cb_jpush_open_qc_voice.setSelected(isOpenQcSwitch());
        disturbBtn.setSelected(PushPresenter.getInstance().isNotDisturbSwitch());
        cb_order_voice.setSelected(PushPresenter.getInstance().isOrderVoiceSwitch());
        print_btn.setSelected(PushPresenter.getInstance().isNotPrintSwitch());
        bt_waybill_print.setSelected(PushPresenter.getInstance().isWaterPrintSwitch());
        swipeBackBtn.setSelected(isSwipeBackSwitch());
        systemCameraBtn.setSelected(isSystemCameraSwitch());

        //按岗位决定是否显示运费开关和订单语音开关
        getMobileSwitch();
        // Both dictionary requests are sent without waiting for each other. Only the
        // getMobileSwitch chain dismisses the progress dialog; getOrderSwitch never touches it.
        getOrderSwitch();
        // The dialog is posted 5 ms later instead of being shown inline. It stays up until the
        // freight lookup chain finishes or fails.
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.showProgressDialog();
            }
        }, 5);

    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Each switch case reads the current selected state, inverts it, stores the new value and
     * usually sets an explanation. For example, if cbHdScan is selected, a click deselects it and
     * setHDSwitch(false) stores false under KEY_HD_MODE, so the next isHDSwitch() returns false.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_voice_broadcast:
                Boolean status = cbVoiceBroadcast.isSelected();
                cbVoiceBroadcast.setSelected(!status);
                setVBSwitch(cbVoiceBroadcast.isSelected());
                tvIntro.setText(getString(R.string.voice_broadcast_note));
                break;
            case R.id.cb_paste_board_identify:
                Boolean identifyStatus = cbPasteBoardIdentify.isSelected();
                cbPasteBoardIdentify.setSelected(!identifyStatus);
                setBISwitch(cbPasteBoardIdentify.isSelected());
                tvIntro.setText(getString(R.string.paste_board_identify_note));
                break;
            case R.id.cb_hd_scan:
                Boolean hdScanStatus = cbHdScan.isSelected();
                cbHdScan.setSelected(!hdScanStatus);
                setHDSwitch(cbHdScan.isSelected());
                tvIntro.setText(getString(R.string.hd_scan_note));
                break;
            case R.id.float_voice_btn:
                Boolean fvStatus = floatVoiceBtn.isSelected();
                floatVoiceBtn.setSelected(!fvStatus);
                setFloatVoiceSwitch(floatVoiceBtn.isSelected());
                tvIntro.setText(getString(R.string.input_voice_float_note));
                break;
            case R.id.cb_collect_crash:
                Boolean ccStatus = collectCrashBtn.isSelected();
                collectCrashBtn.setSelected(!ccStatus);
                setCollectCrashSwitch(collectCrashBtn.isSelected());
                tvIntro.setText(getString(R.string.collect_crash_data_note));
                break;
            case R.id.cb_jpush_open_qc_voice:
                Boolean ccOpenQcVoice = cb_jpush_open_qc_voice.isSelected();
                cb_jpush_open_qc_voice.setSelected(!ccOpenQcVoice);
                setOpenQcSwitch(cb_jpush_open_qc_voice.isSelected());
                tvIntro.setText("当大件问题件消息推送时，壹网通语音播报");
                break;

            case R.id.cb_jpush_open_order_fail_voice:
                Boolean jpOpenOrderFailVoice = jpushOpenOrderFailVoiceBtn.isSelected();
                jpushOpenOrderFailVoiceBtn.setSelected(!jpOpenOrderFailVoice);
                setOpenOrderFailVoiceSwitch(jpushOpenOrderFailVoiceBtn.isSelected());
                tvIntro.setText(getString(R.string.jpush_open_order_fail_voice_note));
                break;

            // The PushPresenter-backed switches store their value through that singleton and leave
            // tvIntro unchanged.
            case R.id.cb_order_voice:
                Boolean cb_order_voice_open = cb_order_voice.isSelected();
                cb_order_voice.setSelected(!cb_order_voice_open);
                PushPresenter.getInstance().setOrderVoiceSwitch(cb_order_voice.isSelected());
                break;
            case R.id.cb_not_disturb:
                Boolean notDisturb = disturbBtn.isSelected();
                disturbBtn.setSelected(!notDisturb);
                PushPresenter.getInstance().setNotDisturbSwitch(disturbBtn.isSelected());
                break;
            case R.id.print_btn:
                Boolean print = print_btn.isSelected();
                print_btn.setSelected(!print);
                PushPresenter.getInstance().setNotPrintSwitch(print_btn.isSelected());
                break;
            case R.id.bt_waybill_print:
                Boolean bt_waybill_print_select = bt_waybill_print.isSelected();
                bt_waybill_print.setSelected(!bt_waybill_print_select);
                PushPresenter.getInstance().setWaterPrintSwitch(bt_waybill_print.isSelected());
                break;
            case R.id.cb_swipe_back:
                swipeBackBtn.setSelected(!swipeBackBtn.isSelected());
                setSwipeBackSwitch(swipeBackBtn.isSelected());
                tvIntro.setText(getString(R.string.swipe_back_activity_note));
                break;
            case R.id.linear_swipe_back:
                tvIntro.setText(getString(R.string.swipe_back_activity_note));
                break;
            case R.id.linear_voice_broadcast:
                tvIntro.setText(getString(R.string.voice_broadcast_note));
                break;
            case R.id.linear_paste_board_identify:
                tvIntro.setText(getString(R.string.paste_board_identify_note));
                break;
            case R.id.linear_hd_scan:
                tvIntro.setText(getString(R.string.hd_scan_note));
                break;
            case R.id.linear_float_voice:
                tvIntro.setText(getString(R.string.input_voice_float_note));
                break;
            case R.id.linear_collect_crash:
                tvIntro.setText(getString(R.string.collect_crash_data_note));
                break;
            case R.id.linear_jpush_open_order_fail_voice:
                tvIntro.setText(getString(R.string.jpush_open_order_fail_voice_note));
                break;
            case R.id.linear_not_disturb:
                tvIntro.setText(getString(R.string.notice_not_disturb_note));
                break;
            // Opens the time editor, and the label is refreshed when that screen returns.
            case R.id.disturb_time_tv:
                settingDisturbTime();
                break;
            case R.id.cb_system_camera:
                systemCameraBtn.setSelected(!systemCameraBtn.isSelected());
                setSystemCameraSwitch(systemCameraBtn.isSelected());
                tvIntro.setText(getString(R.string.enable_take_photo_activity_note));
                break;
            case R.id.linear_system_camera:
                tvIntro.setText(getString(R.string.enable_take_photo_activity_note));
                break;
            // The freight switch is flipped inside dictSave, which also sends the new value to the
            // server instead of storing it locally.
            case R.id.cb_freight_switch:
                dictSave();
                break;

            case R.id.layout_waybill_print:
                tvIntro.setText("控制面单是否打印水印, 关闭后不再打印水印");
                break;

            case R.id.linear_print:
                tvIntro.setText("当预览开关开启时，提交开单后跳转至预览页面，选择打印配置。关闭时，开单后将直接调用已连接打印机进行打印");
                break;

            default:
        }
    }

    /**
     * Hides the label when PushPresenter reports no valid quiet period. Otherwise it formats the
     * first two entries before "--" and the last two after it, so [22, 0, 7, 30] becomes
     * "22:00--07:30". INVISIBLE keeps the label's space in the layout.
     */
    private void showDisturbTime() {
        if (!PushPresenter.getInstance().isValidNotDisturbTime()) {
            disturbTimeTv.setText("");
            disturbTimeTv.setVisibility(View.INVISIBLE);
            return;
        }
        // Indexes 0 to 3 are read, so the array must hold at least four values whenever
        // isValidNotDisturbTime() is true.
        int[] ts = PushPresenter.getInstance().getNotDisturbTime();
        disturbTimeTv.setText(getValueByTime(ts[0]) + ":" + getValueByTime(ts[1]) + "--" + getValueByTime(ts[2]) + ":" + getValueByTime(ts[3]));
        disturbTimeTv.setVisibility(View.VISIBLE);
    }

    /**
     * Starts DisturbTimeSettingActivity with no extras. The callback ignores resultCode and data
     * and always redraws from PushPresenter's stored time, so a cancelled edit simply shows the
     * unchanged period.
     */
    private void settingDisturbTime() {
        TActivityUtils.jumpToActivityForResult(this, DisturbTimeSettingActivity.class, null, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                showDisturbTime();
            }
        });
    }

    /**
     * Zero-pads values below 10 to two characters, for example 5 becomes "05" and 12 stays "12".
     */
    private String getValueByTime(int v) {
        if (v < 10) {
            return "0" + v;
        }
        return v + "";
    }

    /*是否开启语音播报*/
    public static boolean isVBSwitch() {
        // Returns true when the key has never been written.
        return BMSApplication.sBMSApplication
                .getAppPreferencesUtil()
                .getValue(VOICE_BROADCAST, true);
    }

    public static void setVBSwitch(boolean isOpen) {
        BMSApplication.sBMSApplication
                .getAppPreferencesUtil()
                .setValue(VOICE_BROADCAST, isOpen);
    }

    /*是否开启粘板识别*/
    public static boolean isBISwitch() {
        // Defaults to true when unset.
        return BMSApplication.sBMSApplication
                .getAppPreferencesUtil()
                .getValue(BOARD_IDENTIFY, true);
    }

    public static void setBISwitch(boolean isOpen) {
        BMSApplication.sBMSApplication
                .getAppPreferencesUtil()
                .setValue(BOARD_IDENTIFY, isOpen);
    }

    /*是否开启高清扫码*/
    public static boolean isHDSwitch() {
        // Defaults to true when unset.
        return BMSApplication.sBMSApplication
                .getAppPreferencesUtil()
                .getValue(KEY_HD_MODE, true);
    }

    public static void setHDSwitch(boolean isOpen) {
        BMSApplication.sBMSApplication
                .getAppPreferencesUtil()
                .setValue(KEY_HD_MODE, isOpen);
    }

    /**
     * Returns the constant false; the stored KEY_HD_CAMERA2_MODE value is not read here.
     */
    public static boolean isCamera2Mode() {
        return false;
    }

    /**
     * Only writes the preference, and isCamera2Mode does not consult it.
     */
    public static void setCamera2Mode(boolean isOpen) {
        BMSApplication.sBMSApplication
                .getAppPreferencesUtil()
                .setValue(KEY_HD_CAMERA2_MODE, isOpen);
    }

    /*是否开启输入语音*/
    public static boolean isFloatVoiceSwitch() {
        // Defaults to true when unset.
        return BMSApplication.sBMSApplication
                .getAppPreferencesUtil()
                .getValue(KEY_FLOAT_VOICE_MODE, true);
    }

    public static void setFloatVoiceSwitch(boolean isOpen) {
        BMSApplication.sBMSApplication
                .getAppPreferencesUtil()
                .setValue(KEY_FLOAT_VOICE_MODE, isOpen);
    }

    /*是否开启手机日志收集*/
    public static boolean isCollectCrashSwitch() {
        // Defaults to true when unset.
        return BMSApplication.sBMSApplication
                .getAppPreferencesUtil()
                .getValue(KEY_CRASH_COLLECTION_MODE, true);
    }

    public static void setCollectCrashSwitch(boolean isOpen) {
        BMSApplication.sBMSApplication
                .getAppPreferencesUtil()
                .setValue(KEY_CRASH_COLLECTION_MODE, isOpen);
    }

    /*是否开启推送订单失败语音校验，*/
    public static void setOpenOrderFailVoiceSwitch(boolean isOpen) {
        BMSApplication.sBMSApplication
                .getAppPreferencesUtil()
                .setValue(KEY_OPEN_ORDER_FAIL_NOTIFY, isOpen);
    }

    /**
     * Defaults to true when unset, matching the initial button state in onCreate.
     */
    public static boolean isOpenOrderFailVoiceSwitch() {
        return BMSApplication.sBMSApplication
                .getAppPreferencesUtil()
                .getValue(KEY_OPEN_ORDER_FAIL_NOTIFY, true);
    }

    /*是否开启推送大件问题件消息语音校验，*/
    public static void setOpenQcSwitch(boolean isOpen) {
        BMSApplication.sBMSApplication
                .getAppPreferencesUtil()
                .setValue(KEY_OPEN_QC_NOTIFY, isOpen);
    }

    public static boolean isOpenQcSwitch() {
        // Defaults to true when unset.
        return BMSApplication.sBMSApplication
                .getAppPreferencesUtil()
                .getValue(KEY_OPEN_QC_NOTIFY, true);
    }

    /*是否开启边缘右滑*/
    public static void setSwipeBackSwitch(boolean isOpen) {
        BMSApplication.sBMSApplication
                .getAppPreferencesUtil()
                .setValue(KEY_SWIPE_BACK_ENABLE, isOpen);
    }

    public static boolean isSwipeBackSwitch() {
        // Defaults to true when unset.
        return BMSApplication.sBMSApplication
                .getAppPreferencesUtil()
                .getValue(KEY_SWIPE_BACK_ENABLE, true);
    }

    /*是否开启使用系统相机拍照*/
    public static void setSystemCameraSwitch(boolean isOpen) {
        BMSApplication.sBMSApplication
                .getAppPreferencesUtil()
                .setValue(KEY_SYSTEM_CAMERA, isOpen);
    }

    public static boolean isSystemCameraSwitch() {
        // Defaults to true when unset.
        return BMSApplication.sBMSApplication
                .getAppPreferencesUtil()
                .getValue(KEY_SYSTEM_CAMERA, true);
    }

    /**
     * Queries dictionary type "1", code "ysb_yfxg". The freight row is kept only if some entry's
     * dictValue equals the user's job; in that case dictQuery loads its state and dismisses the
     * dialog. An empty list or no match hides the row.
     */
    private void getMobileSwitch() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "1");
        map.put("dictCode", "ysb_yfxg");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> data) {
                super.onSucess(data);
                for (DictBean dictBean : data.getData()) {
                    // dictValue is the receiver of equals, so a null getJob() simply fails to
                    // match.
                    if (dictBean.dictValue.equals(loginBean.getJob())) {
                        mobileSwitch = true;
                        break;
                    }
                }
                if (!mobileSwitch) {
                    freight_switch_layout.setVisibility(View.GONE);
                    tvIntro.setText(getString(R.string.voice_broadcast_note));
                    // The dialog is dismissed here because dictQuery, which would otherwise close
                    // it, is skipped on this branch.
                    progressDialog.dismiss();
                } else {
                    dictQuery();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Created during construction with this activity as context, before onCreate runs. The same
     * dialog instance is shared by every request in this class.
     */
    ProgressDialogUtil progressDialog = new ProgressDialogUtil(this);

    /**
     * Fetches the freight switch for the user's department code. The server's boolean becomes the
     * button's selected state directly.
     */
    private void dictQuery() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("orgCode", loginBean.getDeptCode());
        mobileApi.dictQuery(map, new RestfulHttpCallback<BooleanDataResponse>() {
            @Override
            public void onSucess(BooleanDataResponse data) {
                super.onSucess(data);
                cb_freight_switch.setSelected(data.getData());
                progressDialog.dismiss();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Same dictionary lookup with code "order_message_push_task". It can only make the order-voice
     * row visible and never hides it, so on no match or failure the row keeps its visibility from
     * the layout.
     */
    private void getOrderSwitch() {

        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "order_message_push_task");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> data) {
                super.onSucess(data);
                for (DictBean dictBean : data.getData()) {
                    if (dictBean.dictValue.equals(loginBean.getJob())) {
                        layout_order_voice.setVisibility(View.VISIBLE);
                        break;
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
     * Flips the button before the request is sent, then maps the new state to the server's value:
     * selected sends "0" and unselected sends "1". For example, tapping an unselected switch
     * selects it and saves switchValue "0" for the user's department.
     */
    private void dictSave() {
        String freightSearch;
        Boolean status = cb_freight_switch.isSelected();
        cb_freight_switch.setSelected(!status);
        tvIntro.setText(getString(R.string.freight_switch));
        if (cb_freight_switch.isSelected()) {
            freightSearch = "0";
        } else {
            freightSearch = "1";
        }
        FreightSwitch freightSwitch = new FreightSwitch();
        freightSwitch.orgCode = loginBean.getDeptCode();
        freightSwitch.switchValue = freightSearch;
        // Converts the bean into a map and round-trips it through JSON to get the HashMap that
        // dictSave accepts as its request body.
        String json = GsonHelper.objectToString(GsonHelper.ConvertObjToMap(freightSwitch));
        HashMap map = GsonHelper.jsonToClazz(json, HashMap.class);

        mobileApi.dictSave(map, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase data) {
                super.onSucess(data);
                progressDialog.dismiss();
                UIUtil.showToast("开关保存成功");
            }

            // Only the error is shown, and the flipped button state stays on screen.
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Initialized once per activity instance. loginBean is read from the application at
     * construction, so getJob() and getDeptCode() reflect the login at that moment.
     */
    private MobileService mobileApi = new MobileService();
    public BaseDataService baseApi = new BaseDataService();
    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();

}
