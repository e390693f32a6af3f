/*
 * Binds the WebView with id yimi_webview from a view tree into the activity's myWebview field, and
 * clears that field again on unbind.
 */
package com.uc56.ucexpress.activitys.webView.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;

public class DaJianLocationActivity_ViewBinding implements Unbinder {
    private DaJianLocationActivity target;

    public DaJianLocationActivity_ViewBinding(DaJianLocationActivity target) {
        // With no source view given, the lookup runs over the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public DaJianLocationActivity_ViewBinding(DaJianLocationActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a WebView.
        target.myWebview = Utils.findRequiredViewAsType(source, R.id.yimi_webview, "field 'myWebview'", WebView.class);
    }

    @Override
    public void unbind() {
        DaJianLocationActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myWebview = null;
    }
}
