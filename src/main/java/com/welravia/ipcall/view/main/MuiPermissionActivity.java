package com.welravia.ipcall.view.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Opened from the notice that calls cannot come in on a MIUI phone: shows MIUI's permission
 * editor for this app (the app's settings where that is missing) and closes.
 */
public class MuiPermissionActivity extends Activity {
    private static final String[] EDITORS = {
            "com.miui.permcenter.permissions.PermissionsEditorActivity",
            "com.miui.permcenter.permissions.AppPermissionsEditorActivity"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean shown = false;
        for (int i = 0; i < EDITORS.length && !shown; i++) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", EDITORS[i]);
                intent.putExtra("extra_pkgname", getPackageName());
                startActivity(intent);
                shown = true;
            } catch (Exception e) {
                shown = false;
            }
        }
        if (!shown) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
        finish();
    }
}
