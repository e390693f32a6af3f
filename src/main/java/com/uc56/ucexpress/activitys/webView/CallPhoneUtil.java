package com.uc56.ucexpress.activitys.webView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.uc56.ucexpress.activitys.base.CoreActivity;

/**
 * Calling a number: call dials it (an IP call when the IP-call account is signed in, see
 * CoreActivity.callPhoneDialog), dialog asks first, SystemCallView opens the phone's dialer.
 */
public class CallPhoneUtil {

    public static void call(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) return;
        if (context instanceof Activity) {
            CoreActivity.callPhoneDialog((Activity) context, phone);
        } else {
            SystemCallView(context, phone);
        }
    }

    /** Asks "拨打 phone？" under the title (or "拨打电话"), and calls on yes. */
    public static void dialog(final Activity activity, final String phone, String title) {
        if (TextUtils.isEmpty(phone)) return;
        new MaterialDialog.Builder(activity)
                .title(TextUtils.isEmpty(title) ? "拨打电话" : title)
                .content("拨打 " + phone + "？")
                .positiveText("拨打")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        call(activity, phone);
                    }
                })
                .show();
    }

    /** Opens the phone's dialer with the number filled in. */
    public static void SystemCallView(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
