/*
 * Binds the X5WebView with id yimi_webview from a view tree into the base activity's myWebview
 * field, and clears it again when unbound.
 */
package com.uc56.ucexpress.activitys.webView.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.x5web.X5WebView;

public class DaJianWebBaseActivity_ViewBinding implements Unbinder {
    private DaJianWebBaseActivity target;

    public DaJianWebBaseActivity_ViewBinding(DaJianWebBaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DaJianWebBaseActivity_ViewBinding(DaJianWebBaseActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or is not an X5WebView.
        target.myWebview = Utils.findRequiredViewAsType(source, R.id.yimi_webview, "field 'myWebview'", X5WebView.class);
    }

    @Override
    public void unbind() {
        DaJianWebBaseActivity target = this.target;
        // Calling unbind twice fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myWebview = null;
    }
}
