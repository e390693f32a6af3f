/*
 * Sets up push notifications and stores the user's notification and printing preferences. init
 * keeps the Context, starts JPush with a notification builder that vibrates, flashes the light and
 * auto-cancels, and then calls initMiPush, initGTPush and initPushTime in that order. Callers take
 * the one shared object from getInstance and must call init before any method that passes context
 * to the push SDK. getPushToken combines the cached registration IDs into one JSON string. The
 * switches and a JSON list of do-not-disturb periods live in the application's preference store,
 * and isInNotDisturbTime checks the selected periods against a timestamp, including periods that
 * wrap past midnight.
 */
package com.uc56.ucexpress.presenter;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.os.Process;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.beans.other.DisturbTime;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.jpush.TagAliasOperatorHelper;
import com.uc56.ucexpress.presenter.base.BasePresenter;
import com.uc56.ucexpress.util.JsonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushPresenter extends BasePresenter {

    public static final String TAG = PushPresenter.class.getSimpleName();

    /**
     * Created lazily by getInstance and cleared by release; after release the next getInstance
     * returns a new object whose context stays null until init runs again.
     */
    private static PushPresenter instance = null;

    private Context context;

    //获取jpush注册id
    private String jpushId = "";

    //获取小米推送 regId
    private String miRegId = "";

    //个推 clientId (个推已关闭, initGTPush 不注册, 故一直为空)
    private String gtId = "";

    /**
     * Must run before setTag, getJpushId, resumePush or the silence-time setters, since each of
     * them hands context to the push SDK; JPush starts first, so jpushId is read right after
     * JPushInterface.init.
     */
    public void init(Context context) {
        this.context = context;

        initJPush();
        initMiPush();
        initGTPush();//关闭个推

        initPushTime();

    }


    //设置标签
    public void setTag(String phone, String cpoId) {
        /**
         * 设置标签
         */
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        tagAliasBean.tags = new ArraySet<>();
        // The tags are held in a set, so if the phone and cpoId are equal only one tag is sent.
        tagAliasBean.tags.add(phone);
        tagAliasBean.tags.add(cpoId);
        // sequence++ reads the shared static counter and then increments it, so each call hands
        // the helper a new sequence number.
        TagAliasOperatorHelper.getInstance().handleAction(context, TagAliasOperatorHelper.sequence++, tagAliasBean);

    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from creating two instances.
     */
    public static PushPresenter getInstance() {
        if (instance == null) {
            synchronized (PushPresenter.class) {
                if (instance == null) {
                    instance = new PushPresenter();
                }
            }
        }

        return instance;
    }

    public void release() {
        instance = null;
    }

    public static boolean jpushClick = false;

    private void initGTPush() {
    }

    private void resumeGTPush() {
        initGTPush();
    }

    private void initJPush() {
        JPushInterface.setDebugMode(false);
        //init sdk
        JPushInterface.init(context);
        // If this returns an empty string, getJpushId repeats the lookup on each later call until
        // it gets a value.
        jpushId = JPushInterface.getRegistrationID(context);

        Log.i("jpushId", jpushId);


        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this.context);
        builder.developerArg0 = "developerArg2";
        // FLAG_AUTO_CANCEL removes the notification when the user taps it, and FLAG_SHOW_LIGHTS
        // with DEFAULT_LIGHTS uses the device's default light pattern.
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;

        builder.notificationDefaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  // 设置为震动、呼吸灯闪烁

        JPushInterface.setDefaultPushNotificationBuilder(builder);
        // The same builder is registered as the default and under builder id 2, so notifications
        // that name that id look the same as default ones.
        JPushInterface.setPushNotificationBuilder(2,builder);
    }

    /**
     * A null array or one without exactly four ints is ignored; the order is startHour, startMin,
     * endHour, endMin, e.g. {22, 0, 7, 30}.
     */
    private void setPushAccepTime(int[] info) {
        if (info != null && info.length == 4) {
            setJPushAccepTime(info[0], info[1], info[2], info[3]);
            setMiPushAccepTime(info[0], info[1], info[2], info[3]);
        }
    }

    private void setPushAccepTime() {
        setJPushAccepTime(0, 0, 0, 0);
        setMiPushAccepTime(0, 0, 0, 0);
    }

    private void setJPushAccepTime(int[] info) {
        if (info != null && info.length == 4) {
            setJPushAccepTime(info[0], info[1], info[2], info[3]);
        }
    }

    /**
     * 极光推送 设置静默时间
     */
    private void setJPushAccepTime(int startHour, int startMin, int endHour, int endMin) {
        JPushInterface.setSilenceTime(context, startHour, startMin, endHour, endMin);
    }


    /**
     * Returns the cached ID and asks JPush again only while the cache is empty; once an ID is
     * non-empty it is never refreshed.
     */
    public String getJpushId() {
        if (TextUtils.isEmpty(jpushId)) {
            jpushId = JPushInterface.getRegistrationID(context);
        }
        return jpushId;
    }

    /**
     * True only when the running-process list has an entry with this process's pid whose name
     * equals the package name, that is, when the code runs in the app's main process.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 小米推送初始化
     */

    public void initMiPush() {
        getMIPushId();
    }

    private void setMiPushAccepTime(int[] info) {
        if (info != null && info.length == 4) {
            int startHour = info[0];
            int startMin = info[1];
            int endHour = info[2];
            int endMin = info[3];
            setMiPushAccepTime(startHour, startMin, endHour, endMin);
        }
    }

    /**
     * 小米推送 设置接收时间
     *
     * @param startHour
     * @param startMin
     * @param endHour
     * @param endMin
     */
    private void setMiPushAccepTime(int startHour, int startMin, int endHour, int endMin) {
    }

    public String getGTId() {
        return gtId;
    }

    public String getMIPushId() {
        return miRegId;
    }

    public void setMiRegId(String miRegId) {
        this.miRegId = miRegId;
    }

    public void initPushTime() {
    }

    /**
     * Resumes JPush delivery first, then reruns the other setup steps in the same order as init.
     */
    public void resumePush() {
        JPushInterface.resumePush(context);
        initMiPush();
        resumeGTPush();

        initPushTime();
    }

    public static final String KEY_WATER = "key_water";//水单开关

    public void setWaterPrintSwitch(boolean b) {
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_WATER, b);
    }

    public boolean isWaterPrintSwitch() {
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_WATER, true);
    }


    /**
     * Each switch is a boolean preference; when a key was never written, KEY_NOT_PRINT and
     * KEY_WATER read as true, and KEY_NOT_DISTURB and KEY_ORDER_VOICE read as false.
     */
    public static final String KEY_NOT_PRINT = "key_not_print";//打印开关
    public static final String KEY_NOT_DISTURB = "not_disturb_switch";//免打扰开关
    public static final String KEY_ORDER_VOICE = "key_order_voice";//订单语音开关
    public static final String KEY_NOT_DISTURB_TIME = "not_disturb_time";//勿扰时间
    public static final String KEY_NOT_DISTURB_LIST = "not_disturb_list";//勿扰时间列表

    public void setNotPrintSwitch(boolean b) {
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_NOT_PRINT, b);
    }

    public boolean isNotPrintSwitch() {
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_NOT_PRINT, true);
    }

    public void setNotDisturbSwitch(boolean b) {
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_NOT_DISTURB, b);
    }

    public boolean isNotDisturbSwitch() {
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_NOT_DISTURB, false);
    }

    public void setOrderVoiceSwitch(boolean b) {
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_ORDER_VOICE, b);
    }

    public boolean isOrderVoiceSwitch() {
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_ORDER_VOICE, false);
    }


    public void setNotDisturbTime(Date start, Date end) {
        // Only the hour and minute of each Date are kept, in the default time zone; the date part
        // and the seconds are dropped.
        setNotDisturbTime(start.getHours(), start.getMinutes(), end.getHours(), end.getMinutes());
    }

    public void setNotDisturbTime(int startHour, int startMinute, int endHour, int endMinute) {
        // Example: 22:30 to 7:05 becomes "22,30" and "7,5" and is stored as "22,30,7,5", without
        // zero padding.
        setNotDisturbTime(startHour + "," + startMinute, endHour + "," + endMinute);
    }

    public void setNotDisturbTime(String startHour, String startMinute, String endHour, String endMinute) {
        // The string parts are joined as given, with no checks or padding, so "07" stays "07".
        setNotDisturbTime(startHour + "," + startMinute, endHour + "," + endMinute);
    }


    private void setNotDisturbTime(String startTime, String endTime) {
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_NOT_DISTURB_TIME, (startTime + "," + endTime));
    }


    /**
     * Takes the first saved entry whose selected flag is set and splits its start and end on ':';
     * "22:30" and "07:00" give {22, 30, 7, 0}. Returns null when the list is empty, no entry is
     * selected, or either time does not split into exactly two parts.
     */
    public int[] getNotDisturbTime() {
        List<DisturbTime> list = getTimeList();
        if (list.isEmpty()) {
            return null;
        }
        DisturbTime time = null;
        for (int i = 0; i < list.size(); i++) {
            DisturbTime disturbTime = list.get(i);
            if (disturbTime.getSelected()) {
                time = disturbTime;
                break;
            }
        }
        if (time == null) {
            return null;
        }
        String[] start = time.getStartTime().split(":");
        String[] end = time.getEndTime().split(":");
        return end != null && end.length == 2 && start != null && start.length == 2 ? new int[]{TStringUtils.toInt(start[0]), TStringUtils.toInt(start[1]), TStringUtils.toInt(end[0]), TStringUtils.toInt(end[1])} : null;
    }

    public boolean isValidNotDisturbTime() {
        int[] times = getNotDisturbTime();
        // A period of 00:00 to 00:00 counts as not set, so {0,0,0,0} gives false, and so does a
        // null result.
        return times != null && times.length == 4 ? !(times[0] == 0 && times[1] == 0 && times[2] == 0 && times[3] == 0) : false;
    }

    public boolean isInNotDisturbTime() {
        long now = System.currentTimeMillis();
        return isInNotDisturbTime(now);
    }

    public boolean isInNotDisturbTime(long time) {
        // Needs both the switch and a non-zero period; validity is judged only on the first
        // selected entry, while the loop below checks every selected entry.
        if (!isValidNotDisturbTime() || !isNotDisturbSwitch()) {
            return false;
        }
        List<DisturbTime> list = getTimeList();
        if (list.isEmpty()) {
            return false;
        }
        boolean flag = false;
        // Returns true at the first selected entry whose range holds the time; a selected entry
        // whose start or end does not split into two parts ends the check with false, even if a
        // later entry would match.
        for (int i = 0; i < list.size(); i++) {
            DisturbTime disturbTime = list.get(i);
            if (disturbTime.getSelected()) {
                String[] start = disturbTime.getStartTime().split(":");
                String[] end = disturbTime.getEndTime().split(":");
                if (end == null || end.length != 2 || start == null || start.length != 2) {
                    return false;
                }
                flag = DisturbTimeList(time, new int[]{TStringUtils.toInt(start[0]), TStringUtils.toInt(start[1]), TStringUtils.toInt(end[0]), TStringUtils.toInt(end[1])});
                if (flag) {
                    flag = DisturbTimeList(time, new int[]{TStringUtils.toInt(start[0]), TStringUtils.toInt(start[1]), TStringUtils.toInt(end[0]), TStringUtils.toInt(end[1])});
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * 判断列表值
     */
    private boolean DisturbTimeList(long time, int[] times) {
        if (times == null) {
            return false;
        }
        int startHour = times[0];
        int startMinute = times[1];
        int endHour = times[2];
        int endMinute = times[3];
        // Start and end are built on today's date from the hour and minute; the end is set to
        // second 59 so the whole end minute counts as inside.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.HOUR_OF_DAY, startHour);
        startCalendar.set(Calendar.MINUTE, startMinute);
        startCalendar.set(Calendar.SECOND, 0);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.HOUR_OF_DAY, endHour);
        endCalendar.set(Calendar.MINUTE, endMinute);
        endCalendar.set(Calendar.SECOND, 59);
        // 跨越午夜的时间段：凌晨时段从前一天开始计算
        if (endHour < startHour) {
            if (time < startCalendar.getTimeInMillis()) {
                startCalendar.add(Calendar.DAY_OF_YEAR, -1);
            } else {
                endCalendar.add(Calendar.DAY_OF_YEAR, 1);
            }
        }
        return time >= startCalendar.getTimeInMillis() && time <= endCalendar.getTimeInMillis();
    }

    //发送给服务器 : 格式为  {"jpush":"<jpushId>","mi":"<miRegId>"}
    public String getPushToken() {

        String regId = getJpushId();

        String miRegId = getMIPushId();

        // An empty string comes back only when both IDs are empty; if just one is empty, it is
        // still sent as an empty value under its key.
        if (TextUtils.isEmpty(regId) && TextUtils.isEmpty(miRegId)) {
            return "";
        }

        Map<Object, Object> m = new HashMap<>();
        m.put("jpush", regId);
        m.put("mi", miRegId);

        String token = JsonUtils.getJSONString(m);

        return token;
    }

    public void saveTimeList(List<DisturbTime> list) {
        // A null list leaves the stored value unchanged; any other list, an empty one included,
        // replaces it as JSON.
        if (list == null) {
            return;
        }
        String Str = JsonUtils.getJSONString(list);
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_NOT_DISTURB_LIST, Str);
    }

    /**
     * Always returns a new mutable list, which is empty when nothing is stored and also when the
     * stored text fails to parse, because the exception is caught and only printed.
     */
    public List<DisturbTime> getTimeList() {
        List<DisturbTime> list = new ArrayList<>();
        String timeList = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_NOT_DISTURB_LIST, "");
        if (TextUtils.isEmpty(timeList)) {
            return list;
        }
        try {
            Gson gson = new Gson();
            list.addAll(gson.fromJson(timeList, new TypeToken<List<DisturbTime>>() {
            }.getType()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
