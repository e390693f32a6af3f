/*
 * Singleton support for the floating call button shown while a call runs in the background. It
 * checks and requests the overlay permission, can shrink an activity window to one pixel, detects
 * an ongoing call, and subscribes to call-state events. getInstance creates the single instance on
 * first use. startCallForBackground stores the call id and FloatButtonView and registers the
 * instance with ListenerDispatch, and destoryCall removes it, so the two are called as a pair.
 * Call detection walks the process's live activities by reflection into the framework's
 * ActivityThread.
 */
package com.welravia.ipcall.widget.floatButton;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.view.call.CallInActivity;
import com.welravia.ipcall.view.call.CallOutActivity;
import com.welravia.ipcall.view.call.helper.CallInHelper;
import com.welravia.ipcall.view.call.helper.CallOutHelper;
import com.kl.voip.biz.data.model.sip.CallingMediaType;
import com.kl.voip.biz.data.model.sip.CallingState;
import com.kl.voip.biz.listener.CallStateListener;
import com.kl.voip.biz.listener.ListenerDispatch;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 通话中退到后台的浮窗工具类
 */
public class FloatButtonHelper implements CallStateListener {
    private static FloatButtonHelper mInstance = null;
    private Context mContext;
    private String mCallId;//通话id
    private FloatButtonView mFloatButtonView;
    private boolean mIsCalling = false; //判断是不是在通话中(包含电话通话)

    public static FloatButtonHelper getInstance() {
        if (mInstance == null)
            mInstance = new FloatButtonHelper();
        return mInstance;
    }

    public boolean isCanShowFloatingView(Context context) {
        // Below API 23 overlay windows need no runtime grant, so the result is true; from then on
        // the system setting decides.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public boolean canDrawOverlays(Context context, boolean triggerPermission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(context)) return true;
            // Only when asked and not yet granted is the system overlay settings screen for this
            // package opened; the result is still false because any grant comes later.
            if (triggerPermission) {
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + context.getPackageName()));
                // A Service context has no task of its own, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                if (context instanceof Service)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return false;
        } else {
            return true;
        }
    }

    public void hideCurrentActivity(Activity mActivity) {
        Window mWindow = mActivity.getWindow();
        WindowManager.LayoutParams mLayoutParams;
        // Pins the window to the top-left corner and sizes it 1 by 1 pixel, leaving the activity
        // running but practically invisible.
        mWindow.setGravity(Gravity.TOP | Gravity.LEFT);
        mLayoutParams = mWindow.getAttributes();
        mLayoutParams.x = 0;
        mLayoutParams.y = 0;
        mLayoutParams.height = 1;
        mLayoutParams.width = 1;
        mWindow.setAttributes(mLayoutParams);
    }


    public boolean isCalling() {
        boolean inCall = false;
        List<Activity> list = getAllActivitys();
        for (Activity item : list) {
            String temp = item.getClass().getSimpleName();
            // True if any live activity is a call screen or either call helper reports a call; the
            // helper checks sit inside the loop, so when no activities are found the result is
            // false.
            if (temp.equals(CallInActivity.class.getSimpleName())
                    || temp.equals(CallOutActivity.class.getSimpleName())
                    || CallInHelper.getInstance().isCallIng()
                    || CallOutHelper.getInstance().isCallIng()) {
                inCall = true;
                continue;
            }
        }
        return inCall;
    }

    public List<Activity> getAllActivitys() {
        List<Activity> mList = new ArrayList<>();
        try {
            // Reads ActivityThread.currentActivityThread and its private mActivities map by
            // reflection, then the activity field of each record; on any failure the exception is
            // printed and the list holds whatever was collected so far, possibly nothing.
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Method mActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread");
            mActivityThread.setAccessible(true);
            Object activityThread = mActivityThread.invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);

            for (Object activityRecord : activities.entrySet()) {
                Object view = ((Map.Entry) activityRecord).getValue();
                Class activityRecordClass = view.getClass();
                Field activityField = activityRecordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(view);
                mList.add(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mList;
    }

    private boolean isServiceRunning() {
        if (TextUtils.isEmpty("com.cmb.ipcall.widget.floatButton.FloatButtonService")) {
            return false;
        }
        ActivityManager mgr = (ActivityManager) IpApp.getApplication().getSystemService(
                Context.ACTIVITY_SERVICE);
        // getRunningServices(30) returns at most 30 entries, so a service past that count is not
        // found.
        ArrayList<ActivityManager.RunningServiceInfo> tempList = (ArrayList<ActivityManager.RunningServiceInfo>) mgr.getRunningServices(30);
        for (int i = 0; i < tempList.size(); i++) {
            if (tempList.get(i).service.getClassName().toString().equals("com.cmb.ipcall.widget.floatButton.FloatButtonService")) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onCallStateChange(CallingState callingState, boolean isTalk, String callId) {
        if ((callingState != null) && !TextUtils.isEmpty(mCallId) && !mCallId.equals(callId)) {

        }
    }

    @Override
    public void onNotifyCallMediaState(CallingMediaType call, String callId) {

    }

    /**
     * 开始通话监听
     *
     * @param callId
     * @param floatButtonView
     */
    public void startCallForBackground(String callId, FloatButtonView floatButtonView) {
        mCallId = callId;
        mFloatButtonView = floatButtonView;
        // From here on onCallStateChange and onNotifyCallMediaState receive call events until
        // destoryCall removes the listener.
        ListenerDispatch.addCallStatusListener(this);
    }

    //结束通话监听
    public void destoryCall() {
        ListenerDispatch.removeCallStatusListener(this);
    }
}
