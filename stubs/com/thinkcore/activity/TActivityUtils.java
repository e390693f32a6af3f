// Stand-in for the com.thinkcore activity library, which no registry serves: navigation between
// screens with extras, and results delivered to a callback instead of onActivityResult.
package com.thinkcore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class TActivityUtils {

    /** Receives the result of a screen opened with jumpToActivityForResult. */
    public interface IActivityResult {
        void onActivityResult(int resultCode, Intent data);
    }

    public static void jumpToActivity(Context context, Class<?> cls) {
        jumpToActivity(context, cls, null);
    }

    public static void jumpToActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        jumpToActivity(context, intent);
    }

    public static void jumpToActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the screen in a new task, so any context may start it. */
    public static void jumpToNewActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void jumpToActivityForResult(TAppActivity activity, Class<?> cls, IActivityResult result) {
        jumpToActivityForResult(activity, cls, null, result);
    }

    public static void jumpToActivityForResult(TAppActivity activity, Class<?> cls, Bundle bundle, IActivityResult result) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        jumpToActivityForResult(activity, intent, result);
    }

    public static void jumpToActivityForResult(TAppActivity activity, Intent intent, IActivityResult result) {
        activity.startActivityForResult(intent, result);
    }
}
