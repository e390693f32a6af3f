/*
 * Checks whether any location provider is on and, if none is, shows a dialog that offers to open
 * the location settings. The result reaches the caller through the listener as a boolean. True
 * means the caller may go on: the service is on, the check threw, or the user pressed cancel.
 * False means the user chose to open the settings.
 */
package com.uc56.ucexpress.presenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;

public class GpsPresenter {
    private Context context;

    public GpsPresenter(Context context) {
        this.context = context;
    }

    /**
     * 根据网络和GPS判断定位服务是否开启了
     */
    public static boolean isLocServiceEnable(Context context) {
        // Either provider is enough; for example, with GPS off but network location on, this
        // returns true.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * Despite its name, this only tests whether a provider is enabled; it asks for no runtime
     * permission.
     */
    public void checkLocationPermission(final ICallBackResultListener listener) {

        try {
            if (!isLocServiceEnable(context)) {
                showLocErrorDialog(0,listener);
            }else{
                if (listener != null)
                    listener.onCallBack(true);
            }
        } catch (Exception e) {
            // Any exception while querying the providers counts as enabled, so the caller still
            // goes on with true.
            if (listener != null)
                listener.onCallBack(true);
        }
    }

    /**
     * Only state 0 sets the location-settings action; any other value leaves the intent with no
     * action for the first start attempt.
     */
    public void showLocErrorDialog(final int state, final ICallBackResultListener listener) {
        CustomDialog customDialog = new CustomDialog(new CustomBuilder()
                .content("定位服务未开启")
                .positiveText("开启")
                .negativeText("取消")
                .neutralText("")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The listener gets false before the settings screen opens, so the caller
                        // stops instead of going on without location.
                        if (listener != null)
                            listener.onCallBack(false);

                        Intent intent = new Intent();
                        if (state == 0){
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        }
                        // This flag is needed because context need not be an Activity, and Android
                        // requires NEW_TASK to start an activity from a non-Activity context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            // If no activity handles the first intent, the general settings screen
                            // is tried; a second failure is only logged.
                            intent.setAction(Settings.ACTION_SETTINGS);
                            try {
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Cancel reports true, so the caller goes on without location.
                        if (listener != null)
                            listener.onCallBack(true);
                    }
                })
        );

        // With back and outside taps disabled, the dialog closes only through the two buttons, and
        // each of them calls the listener.
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();

    }
}
